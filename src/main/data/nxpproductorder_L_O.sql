-- nxpproductorder_L_O.db (ProductOrderDBAdapter): where to buy the orderable parts of the basic
-- types whose type id starts with L-O. _id is unique across the six order files, because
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
INSERT INTO tblproductorder VALUES (11, 'LXQ4410', 'LXQ4410', 'OC-4410-00', 'LXQ4410R', 'Europe', 'Example Components', 'http://www.vendor.example/buy/LXQ4410R-EU');
INSERT INTO tblproductorder VALUES (12, 'LXQ4410', 'LXQ4410', 'OC-4410-00', 'LXQ4410R', 'Americas', 'Sample Electronics Supply', 'http://www.vendor.example/buy/LXQ4410R-US');
INSERT INTO tblproductorder VALUES (13, 'MXQ4420', 'MXQ4420', 'OC-4420-00', 'MXQ4420R', 'Europe', 'Example Components', 'http://www.vendor.example/buy/MXQ4420R-EU');
INSERT INTO tblproductorder VALUES (14, 'MXQ4420', 'MXQ4420', 'OC-4420-00', 'MXQ4420R', 'Americas', 'Sample Electronics Supply', 'http://www.vendor.example/buy/MXQ4420R-US');
