-- nxpproductfeature.db (ProductDBAdapterFeature): the Features text of a basic type, an HTML
-- fragment shown in a WebView.
CREATE TABLE tblproductfeature (
  _id INTEGER PRIMARY KEY,
  typeid TEXT NOT NULL,
  feature TEXT NOT NULL
);
INSERT INTO tblproductfeature VALUES (1, 'AXQ2101', '<ul><li>150 mA output current</li><li>Dropout 120 mV at 150 mA</li><li>Fixed 1.8 V or 3.3 V output</li></ul>');
INSERT INTO tblproductfeature VALUES (2, 'BXQ2105', '<ul><li>500 mA output current</li><li>Enable input and power-good output</li><li>Thermal shutdown</li></ul>');
INSERT INTO tblproductfeature VALUES (3, 'CXQ3300', '<ul><li>Charge current up to 1 A</li><li>Charge timer and fault output</li><li>Input up to 6.5 V</li></ul>');
INSERT INTO tblproductfeature VALUES (4, '5XQ3390', '<ul><li>Two LED outputs</li><li>Works with any charger that has a status pin</li></ul>');
INSERT INTO tblproductfeature VALUES (5, 'LXQ4410', '<ul><li>Data rate up to 1 Mbit/s</li><li>Standby current 10 &micro;A</li><li>Bus pins protected to 40 V</li></ul>');
INSERT INTO tblproductfeature VALUES (6, 'MXQ4420', '<ul><li>Local wake-up input</li><li>Inhibit output for the supply</li><li>Data rate up to 1 Mbit/s</li></ul>');
INSERT INTO tblproductfeature VALUES (7, 'PXQ5501', '<ul><li>Accuracy 0.5 &deg;C</li><li>12-bit resolution</li><li>Supply 1.8 V to 3.6 V</li></ul>');
INSERT INTO tblproductfeature VALUES (8, 'TXQ5510', '<ul><li>Thermostat output</li><li>Selectable hysteresis</li><li>Supply 2.7 V to 5.5 V</li></ul>');
