/*
 * Signs a user in through SignInSC and returns its status string, or the exception message when
 * sign-in throws.
 */
package eph.crg.xla.controller;

import eph.crg.xla.model.SignInTO;
import eph.crg.xla.servicelayer.SignInSC;

public class SignInDAO {

	public static String signIn(SignInTO signInTO){
		String status="";
		try{
			SignInSC signin = new SignInSC();
			status=signin.signIn( signInTO);			
		}catch(Exception e){
			status=String.valueOf(e.getMessage());
		}
		return status;
	}
}
