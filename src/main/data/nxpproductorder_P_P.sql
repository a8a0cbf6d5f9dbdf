-- nxpproductorder_P_P.db (ProductOrderDBAdapter): where to buy the orderable parts of the basic
-- types whose type id starts with P. _id is unique across the six order files, because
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
INSERT INTO tblproductorder VALUES (15, 'PXQ5501', 'PXQ5501', 'OC-5501-00', 'PXQ5501R', 'Europe', 'Example Components', 'http://www.vendor.example/buy/PXQ5501R-EU');
INSERT INTO tblproductorder VALUES (16, 'PXQ5501', 'PXQ5501', 'OC-5501-00', 'PXQ5501R', 'Americas', 'Sample Electronics Supply', 'http://www.vendor.example/buy/PXQ5501R-US');
