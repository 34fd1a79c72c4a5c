/*
 * Carries the old and new password of one change request exactly as given; nothing here compares
 * or checks them.
 */
package eph.crg.xla.model;

/**
 * Plain holder for the change password form.
 */
public class ChangePasswordTO {

	private String oldPassword;
	private String newPassword;
	
	
	public String getOldPassword() {
		return oldPassword;
	}
	public void setOldPassword(String oldPassword) {
		this.oldPassword = oldPassword;
	}
	public String getNewPassword() {
		return newPassword;
	}
	public void setNewPassword(String newPassword) {
		this.newPassword = newPassword;
	}
	
}
