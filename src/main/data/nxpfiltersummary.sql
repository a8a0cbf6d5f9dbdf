-- nxpfiltersummary.db (ProductFilterDBAdapter): one row per basic type. pid is the leaf node of
-- the product tree; isgroupingavailable is 'Y' for types that belong to a series and 'N' for
-- types listed on their own. packageimageurl's last segment, lower-cased, names the image in
-- assets/nxppackage/.
CREATE TABLE tblfiltersummary (
  _id INTEGER PRIMARY KEY,
  pid TEXT NOT NULL,
  typeid TEXT NOT NULL,
  typenumber TEXT NOT NULL,
  description TEXT NOT NULL,
  package TEXT NOT NULL,
  packageimageurl TEXT NOT NULL,
  isgroupingavailable TEXT NOT NULL
);
INSERT INTO tblfiltersummary VALUES (1, '101', 'AXQ2101', 'AXQ2101', '150 mA low-dropout linear regulator, fixed output', 'DFN6', 'http://www.vendor.example/images/packages/DFN6.png', 'Y');
INSERT INTO tblfiltersummary VALUES (2, '101', 'BXQ2105', 'BXQ2105', '500 mA low-dropout linear regulator with enable input', 'SO8', 'http://www.vendor.example/images/packages/SO8.png', 'Y');
INSERT INTO tblfiltersummary VALUES (3, '102', 'CXQ3300', 'CXQ3300', 'Single-cell lithium battery charger, 1 A', 'QFN16', 'http://www.vendor.example/images/packages/QFN16.png', 'Y');
INSERT INTO tblfiltersummary VALUES (4, '102', '5XQ3390', '5XQ3390', 'Battery charge status monitor with LED driver', 'SO8', 'http://www.vendor.example/images/packages/SO8.png', 'N');
INSERT INTO tblfiltersummary VALUES (5, '201', 'LXQ4410', 'LXQ4410', 'Two-wire bus transceiver, 1 Mbit/s, with standby mode', 'SO8', 'http://www.vendor.example/images/packages/SO8.png', 'Y');
INSERT INTO tblfiltersummary VALUES (6, '201', 'MXQ4420', 'MXQ4420', 'Two-wire bus transceiver with wake-up input', 'SO8', 'http://www.vendor.example/images/packages/SO8.png', 'Y');
INSERT INTO tblfiltersummary VALUES (7, '202', 'PXQ5501', 'PXQ5501', 'Digital temperature sensor with two-wire interface', 'DFN6', 'http://www.vendor.example/images/packages/DFN6.png', 'Y');
INSERT INTO tblfiltersummary VALUES (8, '202', 'TXQ5510', 'TXQ5510', 'Temperature sensor with thermostat output', 'QFN16', 'http://www.vendor.example/images/packages/QFN16.png', 'N');
