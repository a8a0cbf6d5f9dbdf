package com.ralvelor.techbench;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.Closeable;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Stand-in for the vendor's servers (stubs/): a web server on 127.0.0.1, http on port 80 and https on 443, that
 * serves the files of one folder by path for every host name (stubs/hosts sends them all here), leading slashes
 * merged as common servers do, and answers 404 for anything it lacks. site() fills that folder from the repo: a
 * home page of 3000+ characters (the online probes), the database zips that the build made (target/assets) under
 * the path of R.string.update_url, the news feed and its images, a placeholder for each PDF and image path that the
 * data (src/main/data/*.sql) names, the banner among them, and beside it a certificate store (stub.p12, password
 * "stubstub") made at run time for the host names of stubs/hosts. start() tells its own JVM to trust it. By hand, as
 * root, from the repo after a build: java stubs/com/ralvelor/techbench/StubServer.java
 */
public final class StubServer implements Closeable {
	private static final Pattern NAMED = Pattern.compile("'(?:https?://[^/']*)?(/[^'\\s]*\\.(?:pdf|png))'");
	private static final char[] PASSWORD = "stubstub".toCharArray();
	private final ServerSocket http;
	private final ServerSocket https;
	private final Path root;

	private StubServer(Path root) throws Exception {
		this.root = root;
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (FileInputStream in = new FileInputStream(root.resolveSibling(root.getFileName() + ".p12").toFile())) {
			keys.load(in, PASSWORD);
		}
		KeyManagerFactory k = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		k.init(keys, PASSWORD);
		TrustManagerFactory t = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		t.init(keys);
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(k.getKeyManagers(), t.getTrustManagers(), null);
		HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
		InetAddress local = InetAddress.getByName("127.0.0.1");
		http = new ServerSocket(80, 50, local);
		https = tls.getServerSocketFactory().createServerSocket(443, 50, local);
		for (ServerSocket s : new ServerSocket[] { http, https })
			new Thread(() -> serve(s), "stub " + s.getLocalPort()).start();
	}

	/** Serves the folder that site() made until close(). */
	static StubServer start(Path root) throws Exception {
		return new StubServer(root);
	}

	private void serve(ServerSocket socket) {
		while (!socket.isClosed())
			try (Socket s = socket.accept()) {
				answer(s);
			} catch (Exception e) {
				// closed, or a client that went away
			}
	}

	private void answer(Socket s) throws IOException {
		BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
		String request = in.readLine();
		for (String header = in.readLine(); header != null && !header.isEmpty(); header = in.readLine())
			;
		String path = request == null ? "" : request.split(" ")[1].split("\\?")[0].replaceFirst("^/+", "");
		Path f = root.resolve(path).normalize();
		if (Files.isDirectory(f))
			f = f.resolve("index.html");
		boolean found = f.startsWith(root) && Files.isRegularFile(f);
		byte[] body = found ? Files.readAllBytes(f) : new byte[0];
		OutputStream out = s.getOutputStream();
		out.write(((found ? "HTTP/1.1 200 OK" : "HTTP/1.1 404 Not Found") + "\r\nContent-Length: "
				+ body.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
		out.write(body);
		out.flush();
	}

	@Override
	public void close() throws IOException {
		http.close();
		https.close();
	}

	/** Makes the server's folder from the repo's files, and its certificate store beside it. */
	static Path site(Path repo) throws Exception {
		Path root = Files.createTempDirectory("stub-site");
		Files.writeString(root.resolve("index.html"), "<html><body>" + "Stand-in home page. ".repeat(160) + "</body></html>");
		Path zips = Files.createDirectories(root.resolve("UpdateAndroid/dbfiles"));
		try (var s = Files.list(repo.resolve("target/assets"))) {
			for (Path z : (Iterable<Path>) s::iterator)
				if (z.toString().endsWith(".zip") && !z.endsWith("newslist.zip"))
					Files.copy(z, zips.resolve(z.getFileName()));
		}
		Path images = Files.createDirectories(root.resolve("updateIpad/dbfiles/productimages"));
		try (var s = Files.list(repo.resolve("src/main/data/newslist"))) {
			for (Path f : (Iterable<Path>) s::iterator)
				Files.copy(f, (f.endsWith("newslist.xml") ? root.resolve("UpdateAndroid") : images).resolve(f.getFileName()));
		}
		try (var s = Files.list(repo.resolve("src/main/data"))) {
			for (Path sql : (Iterable<Path>) s::iterator)
				if (sql.toString().endsWith(".sql"))
					for (Matcher m = NAMED.matcher(Files.readString(sql)); m.find();)
						placeholder(root.resolve(m.group(1).substring(1)));
		}
		StringBuilder names = new StringBuilder();
		for (String line : Files.readAllLines(repo.resolve("stubs/hosts")))
			if (line.startsWith("127.0.0.1"))
				for (String name : line.substring(9).trim().split("\\s+"))
					names.append(names.length() == 0 ? "SAN=dns:" : ",dns:").append(name);
		Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
				"-genkeypair", "-keystore", root.resolveSibling(root.getFileName() + ".p12").toString(), "-storetype",
				"PKCS12", "-storepass", new String(PASSWORD), "-alias", "stub", "-keyalg", "RSA", "-validity", "30",
				"-dname", "CN=stub", "-ext", names.toString()).inheritIO().start();
		if (keytool.waitFor() != 0)
			throw new IOException("keytool failed");
		return root;
	}

	private static void placeholder(Path f) throws IOException {
		Files.createDirectories(f.getParent());
		if (f.toString().endsWith(".pdf"))
			Files.writeString(f, "%PDF-1.4\n% placeholder for " + f.getFileName() + "\n%%EOF\n");
		else {
			BufferedImage image = new BufferedImage(200, 60, BufferedImage.TYPE_INT_RGB);
			Graphics g = image.getGraphics();
			g.setColor(Color.LIGHT_GRAY);
			g.fillRect(0, 0, 200, 60);
			ImageIO.write(image, "png", f.toFile());
		}
	}

	public static void main(String[] args) throws Exception {
		Path root = site(Paths.get(args.length > 0 ? args[0] : ".").toAbsolutePath());
		start(root);
		System.out.println("Serving " + root + " on 127.0.0.1, http port 80 and https port 443; certificate store "
				+ root.resolveSibling(root.getFileName() + ".p12") + ", password stubstub");
	}
}
