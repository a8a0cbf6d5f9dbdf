-- nxpcart.db: the cart, written by the app (NXPCartDBAdapter); starts empty.
-- _id is the _id of the ordering row the part came from; it is not a primary key here because the
-- six nxpproductorder_*.db files number their rows each on their own.

CREATE TABLE tblCart (
  _id INTEGER,
  typeid TEXT,
  typenumber TEXT,
  status TEXT,
  url TEXT,
  distributor TEXT,
  orderablepartnumber TEXT,
  orderingcode TEXT,
  region TEXT
);
