package eph.crg.xla.model;

/**
 * Plain holder for a signed-in session: the user id and access token.
 */
public class UserSessionTO {

	private String userId;
	private String token;
	
	
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public void setToken(String token) {
		this.token = token;
	}
	
}
