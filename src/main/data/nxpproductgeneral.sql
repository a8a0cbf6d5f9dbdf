-- nxpproductgeneral.db (ProductDBAdapterGeneral): the General text of a basic type, an HTML
-- fragment shown in a WebView.
CREATE TABLE tblproductgeneral (
  _id INTEGER PRIMARY KEY,
  typeid TEXT NOT NULL,
  general TEXT NOT NULL
);
INSERT INTO tblproductgeneral VALUES (1, 'AXQ2101', '<p>The AXQ2101 is a low-dropout linear regulator that delivers up to 150 mA from a 2.2 V to 5.5 V input. Fixed outputs of 1.8 V and 3.3 V are offered, with 2% output accuracy over temperature.</p>');
INSERT INTO tblproductgeneral VALUES (2, 'BXQ2105', '<p>The BXQ2105 is a 500 mA low-dropout linear regulator with an enable input and a power-good output. Its quiescent current is 40 &micro;A.</p>');
INSERT INTO tblproductgeneral VALUES (3, 'CXQ3300', '<p>The CXQ3300 charges a single lithium cell at up to 1 A from a 5 V supply, with constant-current and constant-voltage phases and a charge timer.</p>');
INSERT INTO tblproductgeneral VALUES (4, '5XQ3390', '<p>The 5XQ3390 watches a battery charger and shows its state on two LEDs: charging, full and fault.</p>');
INSERT INTO tblproductgeneral VALUES (5, 'LXQ4410', '<p>The LXQ4410 is a two-wire differential bus transceiver for data rates up to 1 Mbit/s, with a low-current standby mode.</p>');
INSERT INTO tblproductgeneral VALUES (6, 'MXQ4420', '<p>The MXQ4420 adds a local wake-up input and an inhibit output to the two-wire bus transceiver of the XQ44 series.</p>');
INSERT INTO tblproductgeneral VALUES (7, 'PXQ5501', '<p>The PXQ5501 measures temperature from -40 &deg;C to 125 &deg;C with 0.5 &deg;C accuracy and reports it over a two-wire interface.</p>');
INSERT INTO tblproductgeneral VALUES (8, 'TXQ5510', '<p>The TXQ5510 compares the die temperature with a set point and switches its thermostat output, with selectable hysteresis.</p>');
