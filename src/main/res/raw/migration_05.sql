CREATE TABLE sync_urls (
_id TEXT PRIMARY KEY,
url TEXT
);
