/*
 * Holds one photo album's data: album id, name, creation date, picture and cover addresses, and
 * like, comment and item counts. Every field except identifier has a getter and a setter.
 */
package eu.mirenia.furryarcher.model;

public class Album {

	/**
	 * Only toString reads this, printing it as id, and nothing in this class assigns it.
	 */
	private int identifier;
	private String albumId;
	private String name;
	private String dateCreated;
	private String picture;
	private String cover;
	private int likes;
	private int comments;
	private int count;
	
	
	

	public String getAlbumId() {
		return albumId;
	}

	public void setAlbumId(String albumId) {
		this.albumId = albumId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDateCreated() {
		return dateCreated;
	}

	public void setDateCreated(String dateCreated) {
		this.dateCreated = dateCreated;
	}

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public int getLikes() {
		return likes;
	}

	public void setLikes(int likes) {
		this.likes = likes;
	}

	public int getComments() {
		return comments;
	}

	public void setComments(int comments) {
		this.comments = comments;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}


	@Override
	public String toString() {
		// Lists every field except cover.
		return "Album [id=" + identifier + ", albumId=" + albumId + ", name=" + name
				+ ", dateCreated=" + dateCreated + ", picture=" + picture
				+ ", likes=" + likes + ", comments=" + comments + ", count=" + count 
				+ "]";
	}

}
