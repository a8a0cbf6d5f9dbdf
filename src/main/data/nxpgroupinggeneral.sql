-- nxpgroupinggeneral.db (GroupProductDBAdapterGeneral): the General text of a family or series,
-- an HTML fragment shown in a WebView.
CREATE TABLE tblgroupinggeneral (
  _id INTEGER PRIMARY KEY,
  groupingid TEXT NOT NULL,
  general TEXT NOT NULL
);
INSERT INTO tblgroupinggeneral VALUES (1, 'F100', '<p>The XQ power family covers linear regulators, battery chargers and charge monitors for small battery-powered equipment.</p>');
INSERT INTO tblgroupinggeneral VALUES (2, 'F200', '<p>The XQ interface family covers two-wire bus transceivers and digital temperature sensors.</p>');
INSERT INTO tblgroupinggeneral VALUES (3, 'S110', '<p>The XQ21 series are low-dropout linear regulators from 150 mA to 500 mA with low quiescent current.</p>');
INSERT INTO tblgroupinggeneral VALUES (4, 'S120', '<p>The XQ33 series charge a single lithium cell from a 5 V supply.</p>');
INSERT INTO tblgroupinggeneral VALUES (5, 'S210', '<p>The XQ44 series are differential two-wire bus transceivers for data rates up to 1 Mbit/s.</p>');
INSERT INTO tblgroupinggeneral VALUES (6, 'S220', '<p>The XQ55 series are digital temperature sensors with a two-wire interface.</p>');
