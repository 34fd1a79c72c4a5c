/*
 * Carries the full record of one art piece, as ArtPieceDetailDAO.getArtPieceFullDescription hands
 * it back. Scalar fields go in and out through plain setters and getters with no checks or
 * conversion, and each stays null until its setter runs. The image addresses are handled
 * differently: their list is created with the object, never reassigned here, and only grows.
 */
package eph.crg.xla.model;

import java.util.ArrayList;

/**
 * Plain holder for the full description of one art piece. The image addresses are collected in a list: each setImagesUrls call adds one.
 */
public class ArtPieceFullDescriptionTO {

	private String artId;
	private String title;
	private String categoryId;
	private String categoryName;
	/**
	 * The two street lines start null here, unlike the summary holder, where they start empty.
	 */
	private String streetI;
	private String streetII;
	private String city;
	private String state;
	private String zipCode;
	/**
	 * Coordinates are held as text exactly as set; nothing here parses them or checks their range,
	 * so a malformed value only shows up where a caller converts it.
	 */
	private String latitude;
	private String longitude;
	private String artistName;
	private String dateOfRelease;
	private String thumbnailUrl;
	private String imageProfileUrl;
	private String imagesTitles;
	private String shortDescription;
	private String description;
	private String agencyId;
	private String agencyTitle;
	private String agencyImageUrl;
	private String agencyUrl;
	private String funFact;
	private String podcastId;
	private String podcastTitle;
	private String podcastUrl;
	private String foursquareUrl;
	/**
	 * Starts as an empty list, so getImagesUrls never returns null, even for a piece with no
	 * images; after six setImagesUrls calls it holds six entries, in call order.
	 */
	private ArrayList<String> imagesUrls = new ArrayList<String>();
	
	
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
	public String getThumbnailUrl() {
		return thumbnailUrl;
	}
	public void setThumbnailUrl(String thumbnailUrl) {
		this.thumbnailUrl = thumbnailUrl;
	}
	public void setImageProfileUrl(String imageProfileUrl) {
		this.imageProfileUrl = imageProfileUrl;
	}
	public void setImagesTitles(String imagesTitles) {
		this.imagesTitles = imagesTitles;
	}
	public String getShortDescription() {
		return shortDescription;
	}
	public void setShortDescription(String shortDescription) {
		this.shortDescription = shortDescription;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setAgencyId(String agencyId) {
		this.agencyId = agencyId;
	}
	public String getAgencyTitle() {
		return agencyTitle;
	}
	public void setAgencyTitle(String agencyTitle) {
		this.agencyTitle = agencyTitle;
	}
	public String getAgencyImageUrl() {
		return agencyImageUrl;
	}
	public void setAgencyImageUrl(String agencyImageUrl) {
		this.agencyImageUrl = agencyImageUrl;
	}
	public String getAgencyUrl() {
		return agencyUrl;
	}
	public void setAgencyUrl(String agencyUrl) {
		this.agencyUrl = agencyUrl;
	}
	public String getFunFact() {
		return funFact;
	}
	public void setFunFact(String funFact) {
		this.funFact = funFact;
	}
	public void setPodcastId(String podcastId) {
		this.podcastId = podcastId;
	}
	public String getPodcastTitle() {
		return podcastTitle;
	}
	public void setPodcastTitle(String podcastTitle) {
		this.podcastTitle = podcastTitle;
	}
	public void setPodcastUrl(String podcastUrl) {
		this.podcastUrl = podcastUrl;
	}
	public void setFoursquareUrl(String foursquareUrl) {
		this.foursquareUrl = foursquareUrl;
	}
	/**
	 * Returns the live list rather than a copy, so anything a caller adds to it or removes from it
	 * changes this object's images too.
	 */
	public ArrayList<String> getImagesUrls() {
		return imagesUrls;
	}
	/**
	 * Appends instead of replacing: calling it with "a" and then "b" leaves ["a", "b"]. Duplicates
	 * are kept, and a null argument is stored as an element because nothing is checked.
	 */
	public void setImagesUrls(String imagesUrl) {
		this.imagesUrls.add(imagesUrl);
	}
	
}
