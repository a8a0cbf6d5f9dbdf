package com.ralvelor.techbench;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Stand-in for the vendor's servers (stubs/): a web server on 127.0.0.1:80 that serves the files of one folder by
 * path, for every host name (stubs/hosts sends them all here), and answers 404 for anything it lacks. site() fills
 * that folder from the repo: a home page of 3000+ characters (the online probes), the database zips that the build
 * made (target/assets) under the path of R.string.update_url, the news feed and its images, and a placeholder for
 * each PDF and image path that the data (src/main/data/*.sql) names, the banner among them. By hand, as root, from
 * the repo after a build: java stubs/com/ralvelor/techbench/StubServer.java
 */
public final class StubServer {
	private static final Pattern NAMED = Pattern.compile("'(?:https?://[^/']*)?(/[^'\\s]*\\.(?:pdf|png))'");

	private StubServer() {
	}

	/** Serves the folder on 127.0.0.1:80 until stop(0). */
	static HttpServer start(Path root) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/", x -> {
			Path f = root.resolve(x.getRequestURI().getPath().substring(1)).normalize();
			if (Files.isDirectory(f))
				f = f.resolve("index.html");
			byte[] body = f.startsWith(root) && Files.isRegularFile(f) ? Files.readAllBytes(f) : null;
			x.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			if (body != null)
				try (OutputStream out = x.getResponseBody()) {
					out.write(body);
				}
			x.close();
		});
		server.start();
		return server;
	}

	/** Makes the server's folder from the repo's files. */
	static Path site(Path repo) throws IOException {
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
		return root;
	}

	private static void placeholder(Path f) throws IOException {
		Files.createDirectories(f.getParent());
		if (f.toString().endsWith(".pdf"))
			Files.writeString(f, "%PDF-1.4\n% placeholder for " + f.getFileName() + "\n%%EOF\n");
		else
			ImageIO.write(new BufferedImage(200, 60, BufferedImage.TYPE_INT_RGB), "png", f.toFile());
	}

	public static void main(String[] args) throws IOException {
		Path root = site(Paths.get(args.length > 0 ? args[0] : ".").toAbsolutePath());
		start(root);
		System.out.println("Serving " + root + " on http://127.0.0.1:80/");
	}
}
