#!/usr/bin/env python3
"""Makes the app's assets folder: src/main/assets as it is, plus one <name>.zip for each bundled database
(src/main/data/<name>.sql, run into <name>.db, the zip's one flat entry) and newslist.zip (the flat
files of src/main/data/newslist). Usage: build-assets.py OUTPUT_DIR"""
import os, shutil, sqlite3, sys, tempfile, zipfile

out = sys.argv[1]
data = os.path.join("src", "main", "data")
if os.path.isdir(out):
    shutil.rmtree(out)
if os.path.isdir(os.path.join("src", "main", "assets")):
    shutil.copytree(os.path.join("src", "main", "assets"), out)
os.makedirs(out, exist_ok=True)
work = tempfile.mkdtemp()
for sql in sorted(f for f in os.listdir(data) if f.endswith(".sql")):
    name = sql[:-4]
    db = os.path.join(work, name + ".db")
    con = sqlite3.connect(db)
    with open(os.path.join(data, sql), encoding="utf-8") as f:
        con.executescript(f.read())
    con.commit()
    con.close()
    with zipfile.ZipFile(os.path.join(out, name + ".zip"), "w", zipfile.ZIP_DEFLATED) as z:
        z.write(db, name + ".db")
news = os.path.join(data, "newslist")
with zipfile.ZipFile(os.path.join(out, "newslist.zip"), "w", zipfile.ZIP_DEFLATED) as z:
    for f in sorted(os.listdir(news)):
        z.write(os.path.join(news, f), f)
shutil.rmtree(work)
