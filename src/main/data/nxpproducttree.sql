-- nxpproducttree.db (ProductTreeDBAdapter): the product-by-function tree shown by ProductByFn.
-- The root node is "1"; its children are the top nodes, whose children are the leaf categories
-- that tblfiltersummary.pid and tblgrouping.categoryid refer to.
CREATE TABLE tblproductbyfunction (
  _id INTEGER PRIMARY KEY,
  parentid TEXT NOT NULL,
  productid TEXT NOT NULL,
  description TEXT NOT NULL,
  isactive INTEGER NOT NULL
);
INSERT INTO tblproductbyfunction VALUES (1, '1', '10', 'Power management', 1);
INSERT INTO tblproductbyfunction VALUES (2, '1', '20', 'Interface and sensing', 1);
INSERT INTO tblproductbyfunction VALUES (3, '10', '101', 'Voltage regulators', 1);
INSERT INTO tblproductbyfunction VALUES (4, '10', '102', 'Battery chargers', 1);
INSERT INTO tblproductbyfunction VALUES (5, '20', '201', 'Bus transceivers', 1);
INSERT INTO tblproductbyfunction VALUES (6, '20', '202', 'Temperature sensors', 1);
