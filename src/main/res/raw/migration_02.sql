CREATE TABLE comments (
_id INTEGER PRIMARY KEY AUTOINCREMENT,
commentId TEXT,
postId TEXT,
message TEXT,
pubDate INTEGER,
likes INTEGER,
likedByUser INTEGER DEFAULT 0,
commenterId TEXT,
commenterName TEXT,
commenterPicture TEXT
);
