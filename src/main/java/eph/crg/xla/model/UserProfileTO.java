/*
 * Carries the signed-in user's email, name and verification flag, each as text, through plain
 * accessors.
 */
package eph.crg.xla.model;

/**
 * Plain holder for the signed-in user's profile.
 */
public class UserProfileTO {

	private String email;
	/**
	 * The verification flag is text, not a boolean, and is stored as given without interpretation.
	 */
	private String emailVerified;
	private String firstName;
	private String lastName;
	
	
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public void setEmailVerified(String emailVerified) {
		this.emailVerified = emailVerified;
	}
	public String getFirstName() {
		return firstName;
	}
	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}
	public String getLastName() {
		return lastName;
	}
	public void setLastName(String lastName) {
		this.lastName = lastName;
	}
	
}
