-- nxpproductorder_A_B.db (ProductOrderDBAdapter): where to buy the orderable parts of the basic
-- types whose type id starts with A-B. _id is unique across the six order files, because
-- it becomes the cart row's _id.
CREATE TABLE tblproductorder (
  _id INTEGER PRIMARY KEY,
  typeid TEXT NOT NULL,
  typenumber TEXT NOT NULL,
  orderingcode TEXT NOT NULL,
  orderablepartnumber TEXT NOT NULL,
  region TEXT NOT NULL,
  distributor TEXT NOT NULL,
  url TEXT NOT NULL
);
INSERT INTO tblproductorder VALUES (1, 'AXQ2101', 'AXQ2101-18', 'OC-2101-18', 'AXQ2101-18R', 'Europe', 'Example Components', 'http://www.vendor.example/buy/AXQ2101-18R-EU');
INSERT INTO tblproductorder VALUES (2, 'AXQ2101', 'AXQ2101-18', 'OC-2101-18', 'AXQ2101-18R', 'Americas', 'Sample Electronics Supply', 'http://www.vendor.example/buy/AXQ2101-18R-US');
INSERT INTO tblproductorder VALUES (3, 'AXQ2101', 'AXQ2101-33', 'OC-2101-33', 'AXQ2101-33R', 'Europe', 'Example Components', 'http://www.vendor.example/buy/AXQ2101-33R-EU');
INSERT INTO tblproductorder VALUES (4, 'AXQ2101', 'AXQ2101-33', 'OC-2101-33', 'AXQ2101-33R', 'Americas', 'Sample Electronics Supply', 'http://www.vendor.example/buy/AXQ2101-33R-US');
INSERT INTO tblproductorder VALUES (5, 'BXQ2105', 'BXQ2105-33', 'OC-2105-33', 'BXQ2105-33R', 'Europe', 'Example Components', 'http://www.vendor.example/buy/BXQ2105-33R-EU');
INSERT INTO tblproductorder VALUES (6, 'BXQ2105', 'BXQ2105-33', 'OC-2105-33', 'BXQ2105-33R', 'Americas', 'Sample Electronics Supply', 'http://www.vendor.example/buy/BXQ2105-33R-US');
