/*
 * Carries the id, name and coordinates of one nearby marker, all as text, through plain accessors.
 */
package eph.crg.xla.model;

/**
 * Plain holder for one marker of the nearby map.
 */
public class MapMarkerTO {

	private String artId;
	private String artName;
	/**
	 * The field and its accessors are spelled latitide, so callers must use getLatitide and
	 * setLatitide.
	 */
	private String latitide;
	private String longitude;
	
	
	public String getArtId() {
		return artId;
	}
	public void setArtId(String artId) {
		this.artId = artId;
	}
	public String getArtName() {
		return artName;
	}
	public void setArtName(String artName) {
		this.artName = artName;
	}
	public String getLatitide() {
		return latitide;
	}
	public void setLatitide(String latitide) {
		this.latitide = latitide;
	}
	public String getLongitude() {
		return longitude;
	}
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
	
}
