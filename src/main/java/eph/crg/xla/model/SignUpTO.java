/*
 * Carries the four sign-up values as entered, through plain accessors; no check of the email or
 * password happens here.
 */
package eph.crg.xla.model;

/**
 * Plain holder for the sign-up form.
 */
public class SignUpTO {

	private String firstName;
	private String lastName;
	private String password;
	private String eMail;
	
	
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
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	/**
	 * The accessors follow the eMail field's casing, which gives geteMail and seteMail.
	 */
	public String geteMail() {
		return eMail;
	}
	public void seteMail(String eMail) {
		this.eMail = eMail;
	}
	
}
