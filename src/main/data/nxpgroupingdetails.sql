-- nxpgroupingdetails.db (GroupingBasicTypeDBAdapter): families and series.
-- tblgrouping links a grouping to a product-tree node in two ways the code uses:
--   series of a leaf:     tblgroupingdetails.tblgroupingid = tblgrouping.id
--   families of a node:   tblgroupingdetails.groupingid    = tblgrouping.groupingid
-- basictypes is a comma list (no spaces) of the type ids in tblfiltersummary.
CREATE TABLE tblgrouping (
  id INTEGER PRIMARY KEY,
  groupingid TEXT NOT NULL,
  categoryid TEXT NOT NULL
);
INSERT INTO tblgrouping VALUES (1, 'S110', '101');
INSERT INTO tblgrouping VALUES (2, 'S120', '102');
INSERT INTO tblgrouping VALUES (3, 'S210', '201');
INSERT INTO tblgrouping VALUES (4, 'S220', '202');
INSERT INTO tblgrouping VALUES (5, 'F100', '10');
INSERT INTO tblgrouping VALUES (6, 'F200', '20');
INSERT INTO tblgrouping VALUES (7, 'F100', '1');
INSERT INTO tblgrouping VALUES (8, 'F200', '1');
CREATE TABLE tblgroupingdetails (
  groupingid TEXT NOT NULL,
  grouping_name TEXT NOT NULL,
  description TEXT NOT NULL,
  basictypes TEXT NOT NULL,
  haschild TEXT NOT NULL,
  grouping_type TEXT NOT NULL,
  groupingparentid TEXT NOT NULL,
  tblgroupingid INTEGER
);
INSERT INTO tblgroupingdetails VALUES ('F100', 'XQ power family', 'Regulators and chargers for battery-powered equipment', 'AXQ2101,BXQ2105,CXQ3300,5XQ3390', 'Y', 'Family', '', NULL);
INSERT INTO tblgroupingdetails VALUES ('F200', 'XQ interface family', 'Bus transceivers and temperature sensors', 'LXQ4410,MXQ4420,PXQ5501,TXQ5510', 'Y', 'Family', '', NULL);
INSERT INTO tblgroupingdetails VALUES ('S110', 'XQ21 LDO series', 'Low-dropout linear regulators, 150 mA to 500 mA', 'AXQ2101,BXQ2105', 'N', 'Series', 'F100', 1);
INSERT INTO tblgroupingdetails VALUES ('S120', 'XQ33 charger series', 'Single-cell lithium battery chargers', 'CXQ3300', 'N', 'Series', 'F100', 2);
INSERT INTO tblgroupingdetails VALUES ('S210', 'XQ44 transceiver series', 'Two-wire bus transceivers up to 1 Mbit/s', 'LXQ4410,MXQ4420', 'N', 'Series', 'F200', 3);
INSERT INTO tblgroupingdetails VALUES ('S220', 'XQ55 sensor series', 'Digital temperature sensors with two-wire interface', 'PXQ5501', 'N', 'Series', 'F200', 4);
