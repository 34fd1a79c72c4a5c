/*
 * Carries the list-view fields of one art piece as plain strings. Each getter and setter returns
 * or stores the value unchanged with no checks, so null or empty values pass through.
 */
package eph.crg.xla.model;

public class ArtPieceListTO {

	private String artId;
	private String title;
	/**
	 * Kept as text; nothing here parses or validates it as a date.
	 */
	private String dateofrelease;
	private String thumbnail;
	private String artistname;
	private String categoryId;
	
	
	public String getArtId() {
		return artId;
	}
	public void setArtId(String artId) {
		this.artId = artId;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getDateofrelease() {
		return dateofrelease;
	}
	public void setDateofrelease(String dateofrelease) {
		this.dateofrelease = dateofrelease;
	}
	public String getThumbnail() {
		return thumbnail;
	}
	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}
	public String getArtistname() {
		return artistname;
	}
	public void setArtistname(String artistname) {
		this.artistname = artistname;
	}
	public String getCategoryId() {
		return categoryId;
	}
	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}
	
}
