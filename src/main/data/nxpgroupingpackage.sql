-- nxpgroupingpackage.db (GroupingPackageDBAdapter): the orderable parts of each series with
-- their package, packing and marking (the same parts as tblproductpackage).
CREATE TABLE tblgroupingpackage (
  _id INTEGER PRIMARY KEY,
  groupingid TEXT NOT NULL,
  typenumber TEXT NOT NULL,
  orderablepartnumber TEXT NOT NULL,
  orderingcode TEXT NOT NULL,
  status TEXT NOT NULL,
  package TEXT NOT NULL,
  packing TEXT NOT NULL,
  marking TEXT NOT NULL
);
INSERT INTO tblgroupingpackage VALUES (1, 'S110', 'AXQ2101-18', 'AXQ2101-18R', 'OC-2101-18', 'Production', 'DFN6', 'Reel 7 in, 3000 pcs', 'A18');
INSERT INTO tblgroupingpackage VALUES (2, 'S110', 'AXQ2101-33', 'AXQ2101-33R', 'OC-2101-33', 'Production', 'DFN6', 'Reel 7 in, 3000 pcs', 'A33');
INSERT INTO tblgroupingpackage VALUES (3, 'S110', 'BXQ2105-33', 'BXQ2105-33R', 'OC-2105-33', 'Production', 'SO8', 'Reel 13 in, 2500 pcs', 'B2105');
INSERT INTO tblgroupingpackage VALUES (4, 'S120', 'CXQ3300', 'CXQ3300R', 'OC-3300-00', 'Production', 'QFN16', 'Reel 7 in, 4000 pcs', 'C3300');
INSERT INTO tblgroupingpackage VALUES (5, 'S210', 'LXQ4410', 'LXQ4410R', 'OC-4410-00', 'Production', 'SO8', 'Reel 13 in, 2500 pcs', 'L4410');
INSERT INTO tblgroupingpackage VALUES (6, 'S210', 'MXQ4420', 'MXQ4420R', 'OC-4420-00', 'Production', 'SO8', 'Reel 13 in, 2500 pcs', 'M4420');
INSERT INTO tblgroupingpackage VALUES (7, 'S220', 'PXQ5501', 'PXQ5501R', 'OC-5501-00', 'Production', 'DFN6', 'Reel 7 in, 3000 pcs', 'P55');
