-- nxpgroupingquality.db (GroupingQualityDBAdapter): quality data of the orderable parts of each
-- series (the same parts as tblproductquality).
CREATE TABLE tblgroupingquality (
  _id INTEGER PRIMARY KEY,
  groupingid TEXT NOT NULL,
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
INSERT INTO tblgroupingquality VALUES (1, 'S110', 'AXQ2101-18', 'AXQ2101-18R', 'AXQ2101-18R chemical content', 'axq2101-18r', 'RoHS compliant', '2011-03-01', 'Halogen free', '2.1', '4.8E8 h', '1', '1');
INSERT INTO tblgroupingquality VALUES (2, 'S110', 'AXQ2101-33', 'AXQ2101-33R', 'AXQ2101-33R chemical content', 'axq2101-33r', 'RoHS compliant', '2011-03-01', 'Halogen free', '2.1', '4.8E8 h', '1', '1');
INSERT INTO tblgroupingquality VALUES (3, 'S110', 'BXQ2105-33', 'BXQ2105-33R', 'BXQ2105-33R chemical content', 'bxq2105-33r', 'RoHS compliant', '2010-06-15', 'Halogen free', '3.4', '2.9E8 h', '2', '2');
INSERT INTO tblgroupingquality VALUES (4, 'S120', 'CXQ3300', 'CXQ3300R', 'CXQ3300R chemical content', 'cxq3300r', 'RoHS compliant', '2012-01-10', 'Halogen free', '4.0', '2.5E8 h', '3', '3');
INSERT INTO tblgroupingquality VALUES (5, 'S210', 'LXQ4410', 'LXQ4410R', 'LXQ4410R chemical content', 'lxq4410r', 'RoHS compliant', '2010-11-20', 'Halogen free', '1.8', '5.6E8 h', '1', '1');
INSERT INTO tblgroupingquality VALUES (6, 'S210', 'MXQ4420', 'MXQ4420R', 'MXQ4420R chemical content', 'mxq4420r', 'RoHS compliant', '2010-11-20', 'Halogen free', '1.9', '5.3E8 h', '1', '1');
INSERT INTO tblgroupingquality VALUES (7, 'S220', 'PXQ5501', 'PXQ5501R', 'PXQ5501R chemical content', 'pxq5501r', 'RoHS compliant', '2012-05-07', 'Halogen free', '1.2', '8.3E8 h', '1', '1');
