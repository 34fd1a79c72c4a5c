/*
 * Carries the email and password typed on sign-in exactly as entered; nothing here validates
 * either one.
 */
package eph.crg.xla.model;

/**
 * Plain holder for the sign-in form.
 */
public class SignInTO {

	private String email;
	private String password;
	
	
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	
}
