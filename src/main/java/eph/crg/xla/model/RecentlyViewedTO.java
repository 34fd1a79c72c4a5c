package eph.crg.xla.model;

/**
 * Plain holder for one recently viewed row: the art piece id, its title and its address.
 */
public class RecentlyViewedTO {

	private String artId;
	private String title;
	private String address;
	
	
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
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	
}
