-- nxpapplicationsearch.db: unpacked by NXPInstaller and NXPSetting, opened by no adapter
-- (ApplicationSearch searches nxpapplication.db). One small table naming the applications.

CREATE TABLE tblapplicationsearch (
  _id INTEGER PRIMARY KEY,
  productid TEXT NOT NULL,
  description TEXT NOT NULL
);

INSERT INTO tblapplicationsearch (_id, productid, description) VALUES
  (1, 'automotive', 'Automotive'),
  (2, 'industrial', 'Industrial'),
  (3, 'consumer', 'Consumer'),
  (4, 'metering', 'Smart metering'),
  (5, 'auto_body', 'Body control module'),
  (6, 'auto_infotainment', 'Infotainment head unit'),
  (7, 'ind_motor', 'Motor control'),
  (8, 'ind_sensing', 'Sensor hub'),
  (9, 'ind_motor_bldc', 'Brushless DC motor drive'),
  (10, 'ind_motor_stepper', 'Stepper motor drive'),
  (11, 'cons_smarthome', 'Smart home gateway');
