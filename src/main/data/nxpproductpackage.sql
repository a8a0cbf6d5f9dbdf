-- nxpproductpackage.db (ProductPackageDBAdapter): the orderable parts of each basic type with
-- their package, packing and marking. ProductPackage opens the package page for a row by the
-- upper-cased package name.
CREATE TABLE tblproductpackage (
  _id INTEGER PRIMARY KEY,
  typeid TEXT NOT NULL,
  typenumber TEXT NOT NULL,
  orderablepartnumber TEXT NOT NULL,
  orderingcode TEXT NOT NULL,
  status TEXT NOT NULL,
  package TEXT NOT NULL,
  packing TEXT NOT NULL,
  marking TEXT NOT NULL
);
INSERT INTO tblproductpackage VALUES (1, 'AXQ2101', 'AXQ2101-18', 'AXQ2101-18R', 'OC-2101-18', 'Production', 'DFN6', 'Reel 7 in, 3000 pcs', 'A18');
INSERT INTO tblproductpackage VALUES (2, 'AXQ2101', 'AXQ2101-33', 'AXQ2101-33R', 'OC-2101-33', 'Production', 'DFN6', 'Reel 7 in, 3000 pcs', 'A33');
INSERT INTO tblproductpackage VALUES (3, 'BXQ2105', 'BXQ2105-33', 'BXQ2105-33R', 'OC-2105-33', 'Production', 'SO8', 'Reel 13 in, 2500 pcs', 'B2105');
INSERT INTO tblproductpackage VALUES (4, 'CXQ3300', 'CXQ3300', 'CXQ3300R', 'OC-3300-00', 'Production', 'QFN16', 'Reel 7 in, 4000 pcs', 'C3300');
INSERT INTO tblproductpackage VALUES (5, '5XQ3390', '5XQ3390', '5XQ3390R', 'OC-3390-00', 'Development', 'SO8', 'Tube, 100 pcs', '53390');
INSERT INTO tblproductpackage VALUES (6, 'LXQ4410', 'LXQ4410', 'LXQ4410R', 'OC-4410-00', 'Production', 'SO8', 'Reel 13 in, 2500 pcs', 'L4410');
INSERT INTO tblproductpackage VALUES (7, 'MXQ4420', 'MXQ4420', 'MXQ4420R', 'OC-4420-00', 'Production', 'SO8', 'Reel 13 in, 2500 pcs', 'M4420');
INSERT INTO tblproductpackage VALUES (8, 'PXQ5501', 'PXQ5501', 'PXQ5501R', 'OC-5501-00', 'Production', 'DFN6', 'Reel 7 in, 3000 pcs', 'P55');
INSERT INTO tblproductpackage VALUES (9, 'TXQ5510', 'TXQ5510', 'TXQ5510R', 'OC-5510-00', 'Development', 'QFN16', 'Reel 7 in, 4000 pcs', 'T5510');
