-- nxpgroupingapplication.db (GroupProductDBAdapterApplication): the Applications text of a
-- series, an HTML fragment shown in a WebView.
CREATE TABLE tblgroupingapplication (
  _id INTEGER PRIMARY KEY,
  groupingid TEXT NOT NULL,
  application TEXT NOT NULL
);
INSERT INTO tblgroupingapplication VALUES (1, 'S110', '<ul><li>Sensor modules</li><li>Microcontroller supplies</li></ul>');
INSERT INTO tblgroupingapplication VALUES (2, 'S120', '<ul><li>Portable speakers</li><li>Handheld tools</li></ul>');
INSERT INTO tblgroupingapplication VALUES (3, 'S210', '<ul><li>Industrial control networks</li><li>Building automation</li></ul>');
INSERT INTO tblgroupingapplication VALUES (4, 'S220', '<ul><li>Thermal monitoring of boards</li><li>Data loggers</li></ul>');
