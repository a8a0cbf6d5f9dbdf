-- nxplink.db: links read by key through NXPLinkDBAdapter.getUrlLink(key) (last matching row wins).
-- aboutnxp: the page About shows; nxpvideo and technicalsupport: read by About, not shown;
-- bannerimage: URL of the banner image, its last segment is the file name under files/;
-- bannerurl: the page NXPLink opens when the banner is tapped.

CREATE TABLE tblnxplink (
  key TEXT NOT NULL,
  value TEXT NOT NULL
);

INSERT INTO tblnxplink (key, value) VALUES
  ('aboutnxp', 'http://www.vendor.example/about/index.html'),
  ('nxpvideo', 'http://www.vendor.example/video/index.html'),
  ('technicalsupport', 'http://www.vendor.example/support/index.html'),
  ('bannerimage', 'http://updates.example/updateIpad/dbfiles/productimages/banner.png'),
  ('bannerurl', 'http://www.vendor.example/techbench/index.html');
