-- nxpgroupingfeature.db (GroupProductDBAdapterFeature): the Features text of a series, an HTML
-- fragment shown in a WebView.
CREATE TABLE tblgroupingfeature (
  _id INTEGER PRIMARY KEY,
  groupingid TEXT NOT NULL,
  feature TEXT NOT NULL
);
INSERT INTO tblgroupingfeature VALUES (1, 'S110', '<ul><li>Output current 150 mA to 500 mA</li><li>Low dropout</li><li>Thermal shutdown</li></ul>');
INSERT INTO tblgroupingfeature VALUES (2, 'S120', '<ul><li>Charge current up to 1 A</li><li>Charge timer</li></ul>');
INSERT INTO tblgroupingfeature VALUES (3, 'S210', '<ul><li>Data rate up to 1 Mbit/s</li><li>Low-current standby</li></ul>');
INSERT INTO tblgroupingfeature VALUES (4, 'S220', '<ul><li>Accuracy 0.5 &deg;C</li><li>Two-wire interface</li></ul>');
