-- nxpapplication.db: the application tree and what ProjectDocApplicationDBAdapter reads for each node.
-- tblapptree.productid is the typeid of the other three tables; parentid 'applications' is the top level.
-- Every node, parent or leaf, has one tblappdetails row and one block diagram (ApplicationDetails loads both
-- in either mode). Image and diagram paths start with "/" (appended to the app's files folder); their last
-- segment is looked up in assets/app_blockdiagram/. Document urls are site paths that the code prefixes
-- with its own host.

CREATE TABLE tblapptree (
  _id INTEGER PRIMARY KEY,
  parentid TEXT NOT NULL,
  productid TEXT NOT NULL,
  description TEXT NOT NULL,
  isactive INTEGER NOT NULL
);

CREATE TABLE tblappdetails (
  _id INTEGER PRIMARY KEY,
  typeid TEXT NOT NULL,
  typenumber TEXT,
  backgroundinformationsubtitle TEXT,
  backgroundinformationbody TEXT NOT NULL,
  keyfeatureandbenefitssubtitle TEXT,
  keyfeatureandbenefitsbody TEXT,
  description TEXT,
  title TEXT,
  imageurl TEXT
);

CREATE TABLE tblappblockdiagram (
  _id INTEGER PRIMARY KEY,
  typeid TEXT NOT NULL,
  blockdiagram TEXT NOT NULL
);

CREATE TABLE tblappdocuments (
  _id INTEGER PRIMARY KEY,
  typeid TEXT NOT NULL,
  typenumber TEXT,
  title TEXT NOT NULL,
  url TEXT NOT NULL,
  fileextension TEXT,
  documenttype TEXT NOT NULL
);

INSERT INTO tblapptree (_id, parentid, productid, description, isactive) VALUES
  (1, 'applications', 'automotive', 'Automotive', 1),
  (2, 'applications', 'industrial', 'Industrial', 1),
  (3, 'applications', 'consumer', 'Consumer', 1),
  (4, 'applications', 'metering', 'Smart metering', 1),
  (5, 'automotive', 'auto_body', 'Body control module', 1),
  (6, 'automotive', 'auto_infotainment', 'Infotainment head unit', 1),
  (7, 'industrial', 'ind_motor', 'Motor control', 1),
  (8, 'industrial', 'ind_sensing', 'Sensor hub', 1),
  (9, 'ind_motor', 'ind_motor_bldc', 'Brushless DC motor drive', 1),
  (10, 'ind_motor', 'ind_motor_stepper', 'Stepper motor drive', 1),
  (11, 'consumer', 'cons_smarthome', 'Smart home gateway', 1);

INSERT INTO tblappdetails (_id, typeid, typenumber, backgroundinformationsubtitle, backgroundinformationbody,
  keyfeatureandbenefitssubtitle, keyfeatureandbenefitsbody, description, title, imageurl) VALUES
  (1, 'automotive', 'automotive', 'Background',
   '<p>Parts for vehicle electronics: body functions, lighting and in-car entertainment.</p>',
   'Key features', '<ul><li>Wide supply voltage range</li><li>Qualified for high temperatures</li></ul>',
   'Building blocks for vehicle electronics.', 'Automotive',
   '/wcm_documents/applications/images/automotive_desc.png'),
  (2, 'industrial', 'industrial', 'Background',
   '<p>Parts for factory equipment: motor drives and sensor interfaces.</p>',
   'Key features', '<ul><li>Robust interfaces</li><li>Long availability</li></ul>',
   'Building blocks for factory equipment.', 'Industrial',
   '/wcm_documents/applications/images/industrial_desc.png'),
  (3, 'consumer', 'consumer', 'Background',
   '<p>Parts for home devices that talk to each other.</p>',
   'Key features', '<ul><li>Low standby power</li><li>Small packages</li></ul>',
   'Building blocks for home devices.', 'Consumer',
   '/wcm_documents/applications/images/consumer_desc.png'),
  (4, 'metering', 'metering', 'Background',
   '<p>A meter measures energy use and reports it over a radio link once every 15 minutes.</p>',
   'Key features', '<ul><li>Measurement accuracy better than 0.5 %</li><li>Battery life of ten years</li></ul>',
   'Electricity meter with a radio link.', 'Smart metering',
   '/wcm_documents/applications/images/metering_desc.png'),
  (5, 'auto_body', 'auto_body', 'Background',
   '<p>A body control module switches doors, windows, wipers and interior lights.</p>',
   'Key features', '<ul><li>Many switched outputs</li><li>Sleep mode with wake on bus traffic</li></ul>',
   'Controller for doors, windows and lights.', 'Body control module',
   '/wcm_documents/applications/images/auto_body_desc.png'),
  (6, 'auto_infotainment', 'auto_infotainment', 'Background',
   '<p>A head unit plays audio, shows navigation and connects to phones.</p>',
   'Key features', '<ul><li>Four audio channels</li><li>Fast start-up</li></ul>',
   'Audio and display unit for the dashboard.', 'Infotainment head unit',
   '/wcm_documents/applications/images/auto_infotainment_desc.png'),
  (7, 'ind_motor', 'ind_motor', 'Background',
   '<p>Drives for the electric motors in pumps, fans and conveyors.</p>',
   'Key features', '<ul><li>Precise speed control</li><li>Overcurrent protection</li></ul>',
   'Drives for electric motors.', 'Motor control',
   '/wcm_documents/applications/images/ind_motor_desc.png'),
  (8, 'ind_sensing', 'ind_sensing', 'Background',
   '<p>A sensor hub collects temperature, pressure and motion readings and sends them on.</p>',
   'Key features', '<ul><li>Eight sensor inputs</li><li>Low-power sampling</li></ul>',
   'Collects and forwards sensor readings.', 'Sensor hub',
   '/wcm_documents/applications/images/ind_sensing_desc.png'),
  (9, 'ind_motor_bldc', 'ind_motor_bldc', 'Background',
   '<p>A three-phase bridge drives a brushless motor; a controller reads the rotor position.</p>',
   'Key features', '<ul><li>Sensorless commutation</li><li>Efficiency up to 95 %</li></ul>',
   'Three-phase drive for brushless motors.', 'Brushless DC motor drive',
   '/wcm_documents/applications/images/ind_motor_bldc_desc.png'),
  (10, 'ind_motor_stepper', 'ind_motor_stepper', 'Background',
   '<p>A dual bridge moves a stepper motor in full, half or micro steps.</p>',
   'Key features', '<ul><li>Up to 1/16 micro-stepping</li><li>Stall detection</li></ul>',
   'Dual-bridge drive for stepper motors.', 'Stepper motor drive',
   '/wcm_documents/applications/images/ind_motor_stepper_desc.png'),
  (11, 'cons_smarthome', 'cons_smarthome', 'Background',
   '<p>A gateway links lamps, switches and sensors in a home to a phone app.</p>',
   'Key features', '<ul><li>Two radios</li><li>Secure boot</li></ul>',
   'Links home devices to a phone app.', 'Smart home gateway',
   '/wcm_documents/applications/images/cons_smarthome_desc.png');

-- auto_infotainment_bd.png is the one diagram that is not in the assets: ApplicationDetails downloads it.
INSERT INTO tblappblockdiagram (_id, typeid, blockdiagram) VALUES
  (1, 'automotive', '/wcm_documents/applications/block-diagrams/automotive_bd.png'),
  (2, 'industrial', '/wcm_documents/applications/block-diagrams/industrial_bd.png'),
  (3, 'consumer', '/wcm_documents/applications/block-diagrams/consumer_bd.png'),
  (4, 'metering', '/wcm_documents/applications/block-diagrams/metering_bd.png'),
  (5, 'auto_body', '/wcm_documents/applications/block-diagrams/auto_body_bd.png'),
  (6, 'auto_infotainment', '/wcm_documents/applications/block-diagrams/auto_infotainment_bd.png'),
  (7, 'ind_motor', '/wcm_documents/applications/block-diagrams/ind_motor_bd.png'),
  (8, 'ind_sensing', '/wcm_documents/applications/block-diagrams/ind_sensing_bd.png'),
  (9, 'ind_motor_bldc', '/wcm_documents/applications/block-diagrams/ind_motor_bldc_bd.png'),
  (10, 'ind_motor_stepper', '/wcm_documents/applications/block-diagrams/ind_motor_stepper_bd.png'),
  (11, 'cons_smarthome', '/wcm_documents/applications/block-diagrams/cons_smarthome_bd.png');

INSERT INTO tblappdocuments (_id, typeid, typenumber, title, url, fileextension, documenttype) VALUES
  (1, 'auto_body', 'auto_body', 'Body control module reference design',
   '/documents/application_note/an_body_control.pdf', 'pdf', 'Application note'),
  (2, 'auto_body', 'auto_body', 'Body control module brochure',
   '/documents/brochure/br_body_control.pdf', 'pdf', 'Brochure'),
  (3, 'auto_infotainment', 'auto_infotainment', 'Head unit audio path design guide',
   '/documents/application_note/an_head_unit_audio.pdf', 'pdf', 'Application note'),
  (4, 'ind_motor_bldc', 'ind_motor_bldc', 'Sensorless brushless motor control',
   '/documents/application_note/an_bldc_sensorless.pdf', 'pdf', 'Application note'),
  (5, 'ind_sensing', 'ind_sensing', 'Sensor hub user manual',
   '/documents/user_manual/um_sensor_hub.pdf', 'pdf', 'User manual'),
  (6, 'ind_sensing', 'ind_sensing', 'Low-power sampling with a sensor hub',
   '/documents/application_note/an_sensor_sampling.pdf', 'pdf', 'Application note'),
  (7, 'metering', 'metering', 'Smart meter reference design',
   '/documents/application_note/an_smart_meter.pdf', 'pdf', 'Application note'),
  (8, 'cons_smarthome', 'cons_smarthome', 'Smart home gateway brochure',
   '/documents/brochure/br_smart_home_gateway.pdf', 'pdf', 'Brochure');
