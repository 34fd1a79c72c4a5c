/*
 * Carries one art piece's summary: identity, category, postal address, coordinates, artist,
 * release date and a thumbnail address. Each value goes in and out through a getter and setter
 * pair with no logic, so whatever form the caller supplies is what later readers see.
 */
package eph.crg.xla.model;

/**
 * Plain holder for one art piece as the nearby and search replies give it. Every field is kept as a String exactly as set.
 * The street lines start empty, so a reply that leaves one out stores an empty line.
 */
public class ArtPieceTO {

	private String artId;
	private String title;
	private String categoryId;
	private String categoryName;
	/**
	 * With these empty defaults, reading a street line gives null only if a setter explicitly
	 * passed null, which nothing here prevents.
	 */
	private String streetI = "";
	private String streetII = "";
	private String city;
	private String state;
	private String zipCode;
	/**
	 * Latitude and longitude stay text; a caller that needs numbers must parse them and handle a
	 * bad value itself.
	 */
	private String latitude;
	private String longitude;
	private String artistName;
	private String dateOfRelease;
	/**
	 * The accessors keep this field's spelling, getThumbnameUrl and setThumbnameUrl, so callers
	 * must use those names and not the thumbnailUrl names of the full description holder.
	 */
	private String thumbnameUrl;
	
	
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
	public String getCategoryId() {
		return categoryId;
	}
	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}
	public String getCategoryName() {
		return categoryName;
	}
	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}
	public String getStreetI() {
		return streetI;
	}
	public void setStreetI(String streetI) {
		this.streetI = streetI;
	}
	public String getStreetII() {
		return streetII;
	}
	public void setStreetII(String streetII) {
		this.streetII = streetII;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	public String getZipCode() {
		return zipCode;
	}
	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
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
	public String getArtistName() {
		return artistName;
	}
	public void setArtistName(String artistName) {
		this.artistName = artistName;
	}
	public String getDateOfRelease() {
		return dateOfRelease;
	}
	public void setDateOfRelease(String dateOfRelease) {
		this.dateOfRelease = dateOfRelease;
	}
	public String getThumbnameUrl() {
		return thumbnameUrl;
	}
	public void setThumbnameUrl(String thumbnameUrl) {
		this.thumbnameUrl = thumbnameUrl;
	}
	
}
