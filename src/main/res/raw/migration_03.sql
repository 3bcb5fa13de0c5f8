CREATE TABLE galleries (
_id INTEGER PRIMARY KEY AUTOINCREMENT,
album_id TEXT,
name TEXT,
date_created INTEGER,
picture TEXT,
likes INTEGER,
comments INTEGER,
count INTEGER
);
