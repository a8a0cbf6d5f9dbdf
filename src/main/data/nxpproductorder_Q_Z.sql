-- nxpproductorder_Q_Z.db (ProductOrderDBAdapter): where to buy the orderable parts of the basic
-- types whose type id starts with Q-Z. _id is unique across the six order files, because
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
INSERT INTO tblproductorder VALUES (17, 'TXQ5510', 'TXQ5510', 'OC-5510-00', 'TXQ5510R', 'Europe', 'Example Components', 'http://www.vendor.example/buy/TXQ5510R-EU');
INSERT INTO tblproductorder VALUES (18, 'TXQ5510', 'TXQ5510', 'OC-5510-00', 'TXQ5510R', 'Americas', 'Sample Electronics Supply', 'http://www.vendor.example/buy/TXQ5510R-US');
