CREATE TABLE news (
_id INTEGER PRIMARY KEY AUTOINCREMENT,
postId TEXT,
source TEXT,
title TEXT,
link TEXT,
description TEXT,
content TEXT,
pubDate INTEGER,
image TEXT,
likes INTEGER,
commentsCount INTEGER,
likedByUser INTEGER DEFAULT 0,
type TEXT,
permalink TEXT
);
