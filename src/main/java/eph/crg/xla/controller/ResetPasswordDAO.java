/*
 * Requests a password reset through ResetPasswordSC and returns its status string, or the
 * exception message on failure.
 */
package eph.crg.xla.controller;

import eph.crg.xla.servicelayer.ResetPasswordSC;

public class ResetPasswordDAO {
	
	public String resetPasswordDAO(String emailAddress){
		String status="";
		try{
			ResetPasswordSC objResetPassowrdSC = new ResetPasswordSC();
			status=objResetPassowrdSC.resendResetPassword(emailAddress);
		}catch(Exception e){
			status=String.valueOf(e.getMessage());
		}
		return status;
		
	}
}
