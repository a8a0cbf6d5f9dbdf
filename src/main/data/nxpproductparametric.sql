-- nxpproductparametric.db: unpacked by NXPInstaller, queried by nothing that runs (FilterPreSelectionDBAdapter
-- has no caller); the parametric table in its plainest form, empty.
CREATE TABLE tblproductparametric (
  field1 TEXT NOT NULL,
  field2 TEXT NOT NULL,
  field3 TEXT NOT NULL,
  field4 TEXT NOT NULL,
  field5 TEXT NOT NULL,
  field6 TEXT NOT NULL,
  field7 TEXT NOT NULL,
  field8 TEXT NOT NULL,
  field9 TEXT NOT NULL,
  field10 TEXT NOT NULL,
  field11 TEXT NOT NULL,
  field12 TEXT NOT NULL,
  field13 TEXT NOT NULL,
  field14 TEXT NOT NULL,
  field15 TEXT NOT NULL
);
