-- myproject.db: projects, their references and favourites, written by the app (ProjectGalleryDBAdapter).
-- All tables start empty; AddProjectDialog inserts each new project's "DUMMY" reference row itself.

CREATE TABLE tblprojects (
  _id INTEGER PRIMARY KEY,
  project_name TEXT NOT NULL,
  project_description TEXT,
  display_order NUMERIC
);

CREATE TABLE tblprojectreference (
  _id INTEGER PRIMARY KEY,
  project_id INTEGER,
  reference_type TEXT,
  reference_extension TEXT,
  reference_name TEXT,
  displayorder NUMERIC,
  value1 TEXT,
  value2 TEXT,
  value3 TEXT,
  value4 TEXT,
  value5 TEXT,
  value6 TEXT
);

-- getAllDocuments reads "select *" by position: 11 columns in this order, the 5th (displayorder) is skipped.
CREATE TABLE tblfavorites (
  _id INTEGER PRIMARY KEY,
  reference_type TEXT,
  reference_extension TEXT,
  reference_name TEXT,
  displayorder NUMERIC,
  value1 TEXT,
  value2 TEXT,
  value3 TEXT,
  value4 TEXT,
  value5 TEXT,
  value6 TEXT
);
