/*
 * Carries the id, title, category and coordinates of the piece to mark, all as text, through plain
 * accessors, with no parsing or checks.
 */
package eph.crg.xla.model;

/**
 * Plain holder for the one art piece that the map view marks.
 */
public class MapTO {

	private String id;
	private String title;
	/**
	 * Spelled categoryID with a capital D, so its accessors are getCategoryID and setCategoryID,
	 * unlike the getCategoryId of the other holders.
	 */
	private String categoryID;
	private String latitude;
	private String longitude;
	
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getCategoryID() {
		return categoryID;
	}
	public void setCategoryID(String categoryID) {
		this.categoryID = categoryID;
	}
	public String getLatitude() {
		return latitude;
	}
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}
	public String getLongitude() {
		return longitude;
	}
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
	
}
