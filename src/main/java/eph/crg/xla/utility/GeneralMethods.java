package eph.crg.xla.utility;

/**
 * Checks shared by the account screens.
 */
public class GeneralMethods {

	/**
	 * True for a well-formed address such as ann@example.com: a name, one @ and a domain with a
	 * dot in it.
	 */
	public boolean validateEmail(String email){
		return email.matches("[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}");
	}
}
