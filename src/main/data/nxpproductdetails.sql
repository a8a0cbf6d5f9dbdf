-- nxpproductdetails.db (ProductDetailsDBAdapter): block diagrams and datasheets of basic types.
-- blockdiagram is a path under /documents/block_diagram/ whose file is bundled in
-- assets/product_blockdiagram/, except BXQ2105's, which is downloaded; datasheet is a path appended to http://www.vendor.example.
CREATE TABLE tblblockdiagram (
  _id INTEGER PRIMARY KEY,
  typeid TEXT NOT NULL,
  blockdiagram TEXT NOT NULL
);
INSERT INTO tblblockdiagram VALUES (1, 'AXQ2101', '/documents/block_diagram/axq2101_bd.png');
INSERT INTO tblblockdiagram VALUES (2, 'CXQ3300', '/documents/block_diagram/cxq3300_bd.png');
INSERT INTO tblblockdiagram VALUES (3, 'LXQ4410', '/documents/block_diagram/lxq4410_bd.png');
INSERT INTO tblblockdiagram VALUES (4, 'PXQ5501', '/documents/block_diagram/pxq5501_bd.png');
INSERT INTO tblblockdiagram VALUES (5, 'BXQ2105', '/documents/block_diagram/bxq2105_bd.png');
CREATE TABLE tbldatasheet (
  _id INTEGER PRIMARY KEY,
  typeid TEXT NOT NULL,
  datasheet TEXT NOT NULL
);
INSERT INTO tbldatasheet VALUES (1, 'AXQ2101', '/documents/data_sheet/AXQ2101.pdf');
INSERT INTO tbldatasheet VALUES (2, 'BXQ2105', '/documents/data_sheet/BXQ2105.pdf');
INSERT INTO tbldatasheet VALUES (3, 'CXQ3300', '/documents/data_sheet/CXQ3300.pdf');
INSERT INTO tbldatasheet VALUES (4, '5XQ3390', '/documents/data_sheet/5XQ3390.pdf');
INSERT INTO tbldatasheet VALUES (5, 'LXQ4410', '/documents/data_sheet/LXQ4410.pdf');
INSERT INTO tbldatasheet VALUES (6, 'MXQ4420', '/documents/data_sheet/MXQ4420.pdf');
INSERT INTO tbldatasheet VALUES (7, 'PXQ5501', '/documents/data_sheet/PXQ5501.pdf');
INSERT INTO tbldatasheet VALUES (8, 'TXQ5510', '/documents/data_sheet/TXQ5510.pdf');
