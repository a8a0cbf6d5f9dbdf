-- nxpproductparametric_Q_Z.db (ProductParametricDBAdapter): parameters of the basic types whose
-- type id starts with Q-Z. field1 is the product-tree leaf, field2 the type id. Per type one
-- heading row (field3 = 'TypeNumber', field4.. the parameter names, '' after the last one) and
-- one value row per type number (field3), with the values in the same columns.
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
INSERT INTO tblproductparametric VALUES ('202', 'TXQ5510', 'TypeNumber', 'Accuracy (C)', 'Resolution (bit)', 'Supply voltage (V)', 'Output', 'Package', '', '', '', '', '', '', '');
INSERT INTO tblproductparametric VALUES ('202', 'TXQ5510', 'TXQ5510', '1.0', '-', '2.7 - 5.5', 'Thermostat', 'QFN16', '', '', '', '', '', '', '');
