-- nxpproductorder_0_9.db (ProductOrderDBAdapter): where to buy the orderable parts of the basic
-- types whose type id starts with 0-9. _id is unique across the six order files, because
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
INSERT INTO tblproductorder VALUES (9, '5XQ3390', '5XQ3390', 'OC-3390-00', '5XQ3390R', 'Europe', 'Example Components', 'http://www.vendor.example/buy/5XQ3390R-EU');
INSERT INTO tblproductorder VALUES (10, '5XQ3390', '5XQ3390', 'OC-3390-00', '5XQ3390R', 'Americas', 'Sample Electronics Supply', 'http://www.vendor.example/buy/5XQ3390R-US');
