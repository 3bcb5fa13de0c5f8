/*
 * Holds one photo of an album: its picture id, its album's id, name, creation date, picture
 * address, like and comment counts, and whether the current user liked it. Every field has a
 * getter and a setter.
 */
package eu.mirenia.furryarcher.model;

public class AlbumPhoto {

	/**
	 * Stored apart from pictureId; both are kept and both are printed by toString.
	 */
	private int identifier;
	private String pictureId;
	private String albumId;
	private String name;
	private String dateCreated;
	private String picture;
	private int likes;
	private int comments;
	private boolean likedByUser;

	public int getIdentifier() {
		return identifier;
	}

	public void setIdentifier(int identifier) {
		this.identifier = identifier;
	}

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

	public String getPictureId() {
		return pictureId;
	}

	public void setPictureId(String pictureId) {
		this.pictureId = pictureId;
	}

	public boolean isLikedByUser() {
		return likedByUser;
	}

	public void setLikedByUser(boolean likedByUser) {
		this.likedByUser = likedByUser;
	}

	@Override
	public String toString() {
		// Prints all nine fields, with identifier shown first as id.
		return "Album [id=" + identifier + ", pictureId=" + pictureId + ", albumId=" + albumId
				+ ", name=" + name + ", dateCreated=" + dateCreated
				+ ", picture=" + picture + ", likes=" + likes + ", comments="
				+ comments + ", likedByUser=" + likedByUser + "]";
	}

}
