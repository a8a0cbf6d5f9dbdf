-- nxpproductquality.db (ProductQualityDBAdapter): quality data of the orderable parts of each
-- basic type. chemicalcontentlink names the chemical-content page of the part.
CREATE TABLE tblproductquality (
  _id INTEGER PRIMARY KEY,
  typeid TEXT NOT NULL,
  typenumber TEXT NOT NULL,
  orderablepartnumber TEXT NOT NULL,
  chemicalcontent TEXT NOT NULL,
  chemicalcontentlink TEXT NOT NULL,
  rohslficonid TEXT NOT NULL,
  leadfreeconversiondate TEXT NOT NULL,
  rhfvalue TEXT NOT NULL,
  fit TEXT NOT NULL,
  mtbf TEXT NOT NULL,
  msl_lf TEXT NOT NULL,
  msl TEXT NOT NULL
);
INSERT INTO tblproductquality VALUES (1, 'AXQ2101', 'AXQ2101-18', 'AXQ2101-18R', 'AXQ2101-18R chemical content', 'axq2101-18r', 'RoHS compliant', '2011-03-01', 'Halogen free', '2.1', '4.8E8 h', '1', '1');
INSERT INTO tblproductquality VALUES (2, 'AXQ2101', 'AXQ2101-33', 'AXQ2101-33R', 'AXQ2101-33R chemical content', 'axq2101-33r', 'RoHS compliant', '2011-03-01', 'Halogen free', '2.1', '4.8E8 h', '1', '1');
INSERT INTO tblproductquality VALUES (3, 'BXQ2105', 'BXQ2105-33', 'BXQ2105-33R', 'BXQ2105-33R chemical content', 'bxq2105-33r', 'RoHS compliant', '2010-06-15', 'Halogen free', '3.4', '2.9E8 h', '2', '2');
INSERT INTO tblproductquality VALUES (4, 'CXQ3300', 'CXQ3300', 'CXQ3300R', 'CXQ3300R chemical content', 'cxq3300r', 'RoHS compliant', '2012-01-10', 'Halogen free', '4.0', '2.5E8 h', '3', '3');
INSERT INTO tblproductquality VALUES (5, '5XQ3390', '5XQ3390', '5XQ3390R', '5XQ3390R chemical content', '', 'RoHS compliant', '2013-09-02', 'Not yet rated', '5.2', '1.9E8 h', '1', '1');
INSERT INTO tblproductquality VALUES (6, 'LXQ4410', 'LXQ4410', 'LXQ4410R', 'LXQ4410R chemical content', 'lxq4410r', 'RoHS compliant', '2010-11-20', 'Halogen free', '1.8', '5.6E8 h', '1', '1');
INSERT INTO tblproductquality VALUES (7, 'MXQ4420', 'MXQ4420', 'MXQ4420R', 'MXQ4420R chemical content', 'mxq4420r', 'RoHS compliant', '2010-11-20', 'Halogen free', '1.9', '5.3E8 h', '1', '1');
INSERT INTO tblproductquality VALUES (8, 'PXQ5501', 'PXQ5501', 'PXQ5501R', 'PXQ5501R chemical content', 'pxq5501r', 'RoHS compliant', '2012-05-07', 'Halogen free', '1.2', '8.3E8 h', '1', '1');
INSERT INTO tblproductquality VALUES (9, 'TXQ5510', 'TXQ5510', 'TXQ5510R', 'TXQ5510R chemical content', 'txq5510r', 'RoHS compliant', '2013-09-02', 'Halogen free', '1.5', '6.7E8 h', '2', '2');
