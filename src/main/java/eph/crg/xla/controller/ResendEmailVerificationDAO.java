/*
 * Asks ResendEmailVerificationSC to resend the verification email for an address and returns its
 * status text, or the exception message if the call throws.
 */
package eph.crg.xla.controller;

import eph.crg.xla.servicelayer.ResendEmailVerificationSC;

public class ResendEmailVerificationDAO {
	
	public String resendEmailVerificationDAO(String emailAddress){
		String status="";
		try{
			ResendEmailVerificationSC objResendEmailVerificationSC = new ResendEmailVerificationSC();
			status=objResendEmailVerificationSC.resendEmailVerification(emailAddress);			
		}catch(Exception e){
			status=String.valueOf(e.getMessage());
		}
		return status;
		
	}
}
