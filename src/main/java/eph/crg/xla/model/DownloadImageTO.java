package eph.crg.xla.model;

/**
 * Plain holder for one queued image download: its name, address, status and the local file it was saved to.
 */
public class DownloadImageTO {

	private String name;
	private String url;
	private String status;
	private String path;
	
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getPath() {
		return path;
	}
	public void setPath(String path) {
		this.path = path;
	}
	
}
