-- nxpproductorder_C_K.db (ProductOrderDBAdapter): where to buy the orderable parts of the basic
-- types whose type id starts with C-K. _id is unique across the six order files, because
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
INSERT INTO tblproductorder VALUES (7, 'CXQ3300', 'CXQ3300', 'OC-3300-00', 'CXQ3300R', 'Europe', 'Example Components', 'http://www.vendor.example/buy/CXQ3300R-EU');
INSERT INTO tblproductorder VALUES (8, 'CXQ3300', 'CXQ3300', 'OC-3300-00', 'CXQ3300R', 'Americas', 'Sample Electronics Supply', 'http://www.vendor.example/buy/CXQ3300R-US');
