-- nxpproductapplication.db (ProductDBAdapterApplication): the Applications text of a basic
-- type, an HTML fragment shown in a WebView.
CREATE TABLE tblproductapplication (
  _id INTEGER PRIMARY KEY,
  typeid TEXT NOT NULL,
  application TEXT NOT NULL
);
INSERT INTO tblproductapplication VALUES (1, 'AXQ2101', '<ul><li>Sensor modules</li><li>Handheld meters</li></ul>');
INSERT INTO tblproductapplication VALUES (2, 'BXQ2105', '<ul><li>Microcontroller supplies</li><li>Set-top boxes</li></ul>');
INSERT INTO tblproductapplication VALUES (3, 'CXQ3300', '<ul><li>Portable speakers</li><li>Handheld tools</li></ul>');
INSERT INTO tblproductapplication VALUES (4, '5XQ3390', '<ul><li>Charging cradles</li><li>Power banks</li></ul>');
INSERT INTO tblproductapplication VALUES (5, 'LXQ4410', '<ul><li>Industrial control networks</li><li>Building automation</li></ul>');
INSERT INTO tblproductapplication VALUES (6, 'MXQ4420', '<ul><li>Nodes that sleep between messages</li><li>Lighting control</li></ul>');
INSERT INTO tblproductapplication VALUES (7, 'PXQ5501', '<ul><li>Thermal monitoring of boards</li><li>Data loggers</li></ul>');
INSERT INTO tblproductapplication VALUES (8, 'TXQ5510', '<ul><li>Fan control</li><li>Over-temperature alarms</li></ul>');
