-- nxpgroupingdocuments.db: unpacked by NXPInstaller, opened by no code. The documents of each
-- series; url is a path on the document host, like tbldatasheet.datasheet.
CREATE TABLE tblgroupingdocuments (
  _id INTEGER PRIMARY KEY,
  groupingid TEXT NOT NULL,
  title TEXT NOT NULL,
  url TEXT NOT NULL
);
INSERT INTO tblgroupingdocuments VALUES (1, 'S110', 'AXQ2101 data sheet', '/documents/data_sheet/AXQ2101.pdf');
INSERT INTO tblgroupingdocuments VALUES (2, 'S110', 'BXQ2105 data sheet', '/documents/data_sheet/BXQ2105.pdf');
INSERT INTO tblgroupingdocuments VALUES (3, 'S120', 'CXQ3300 data sheet', '/documents/data_sheet/CXQ3300.pdf');
INSERT INTO tblgroupingdocuments VALUES (4, 'S210', 'LXQ4410 data sheet', '/documents/data_sheet/LXQ4410.pdf');
INSERT INTO tblgroupingdocuments VALUES (5, 'S210', 'MXQ4420 data sheet', '/documents/data_sheet/MXQ4420.pdf');
INSERT INTO tblgroupingdocuments VALUES (6, 'S220', 'PXQ5501 data sheet', '/documents/data_sheet/PXQ5501.pdf');
