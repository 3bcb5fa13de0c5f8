CREATE TABLE photos (
_id INTEGER PRIMARY KEY AUTOINCREMENT,
photo_id TEXT,
album_id TEXT,
name TEXT,
date_created INTEGER,
picture TEXT,
likes INTEGER,
comments INTEGER
);
