/*
 * Holds the app-wide constants as public, mutable static fields: service endpoint addresses,
 * status tokens, user-facing messages, and the local database file and table names. The endpoint
 * fields are built by joining a base address and a path once, when the class initializes.
 * Reassigning SECURED_BASEURL or UNSECURED_BASEURL later therefore leaves those fields unchanged,
 * while the URL methods read the base again on every call. The method arguments are appended as
 * given, so callers must pass them already in query-string form.
 */
package eph.crg.xla.utility;

public class XLAGlobalProperties {
	/**
	 * Account endpoints (login, profile, registration, photo, passwords, verification) are built
	 * on this base, while category, nearby, search, art piece and banner endpoints use
	 * UNSECURED_BASEURL.
	 */
	public static String SECURED_BASEURL=System.getProperty("xla.server","https://api.service.example");
	public static String UNSECURED_BASEURL=System.getProperty("xla.server","http://api.service.example");
	/**
	 * The metro vehicle feed. The system property xla.server, when set, is the base of all three
	 * addresses.
	 */
	public static String METRO_BASEURL=System.getProperty("xla.server","http://api.metro.net");
	public static String TWITTER_URL="https://mobile.twitter.com/session/new";
	public static String FACEBOOK_URL="http://m.facebook.com/";
	public static String FOURSQUARE_URL="https://foursquare.com/mobile/login?continue=%2Fmobile%2F";
	public static String DIRECTION="http://maps.google.com/maps?hl=en&tab=ll";
	public static String METRO_TRIP_PLANNER="http://socaltransport.org/tm2_text.php";
	public static String METRO_NEXT_BUS="http://www.nextbus.com/";
	public static String URLCATEGORY=UNSECURED_BASEURL+"/ws1.0/ref/category";
	/**
	 * The parameters come latitude first, but the query puts lng first:
	 * ("34.05","-118.24","1","5") ends in nearby?lng=-118.24&lat=34.05&dist=5&category=1.
	 */
	public static String URLNEARBY(String latitude,String longitude,String category,String dist){
		 return UNSECURED_BASEURL+"/ws1.0/data/nearby?lng="+longitude+"&lat="+latitude+"&dist="+dist+"&category="+category;
	}
	/**
	 * The search text becomes the q parameter unchanged, so spaces or ampersands in it must
	 * already be encoded by the caller.
	 */
	public static String URLSEARCH(String search,String category){
		 return UNSECURED_BASEURL+"/ws1.0/data/search?q="+search+"&category="+category;
	}
	public static String URLARTPIECEFULLDESCRIPTION(String artId){
		return UNSECURED_BASEURL+"/ws1.0/data/artpiece?artId="+artId;
	}
	/**
	 * Gives the same address as URLARTPIECEFULLDESCRIPTION but with the id left off, for callers
	 * that append the id themselves.
	 */
	public static String URLARTPIECEBYID=UNSECURED_BASEURL+"/ws1.0/data/artpiece?artId=";
	public static String URLADSBANNER=UNSECURED_BASEURL+"/ws1.0/ads/banner";
	public static String LOGIN=SECURED_BASEURL+"/ws1.0/user/login";
	public static String GETUSERPROFILES=SECURED_BASEURL+"/ws1.0/user/get_user_profile";
	public static String UPDATEUSERPROFILE=SECURED_BASEURL+"/ws1.0/user/update_user_profile";
	public static String REGISTRATION=SECURED_BASEURL+"/ws1.0/user/registration";
	public static String UPLOADPHOTO=SECURED_BASEURL+"/ws1.0/user/upload_photo";
	public static String CHANGEPASSWORD=SECURED_BASEURL+"/ws1.0/user/change_password";
	public static String RESETPASSWORD=SECURED_BASEURL+"/ws1.0/user/forgot_password";
	public static String RESENDEMAILVERIFICATION=SECURED_BASEURL+"/ws1.0/user/resend_verification";
	/**
	 * LOGIN_SUCCESS below has the same text as STATUS_SUCCESS, so a plain string comparison treats
	 * the two alike.
	 */
	public static String STATUS_SUCCESS="SUCCESS";
	public static String STATUS_FAILURE="FAILURE";
	public static String STATUS_INVALID_NAME="INVALID NAME";
	public static String STATUS_INVALID_EMAIL="INVALID EMAIL";
	public static String STATUS_EMAIL_ALREADY_EXISTS="EMAIL ALREADY EXITS";
	public static String STATUS_EXISTS="EXISTS";
	public static String ERROR_MSG_FIRSTNAME_AND_LASTNAME="Firstname and Lastname should not be Empty";
	public static String STATUS_NOTEXISTS="NOT EXISTS";
	public static String STATUS_NOTCREATED="NOT CREATED";
	public static String ON="ON";
	public static String OFF="OFF";

	//HELPER FOR SERVICE STATUS Values
	public static String SS_NOT_INITIATED="NI";
	/**
	 * Together with SS_NOT_INITIATED these four two-letter codes are all distinct, so a stored
	 * status can be matched by plain string equality.
	 */
	public static String SS_INITIATED="IN";
	public static String SS_COMPLETED="CT";
	public static String SS_ERROR="ER";

	public static String LOGIN_SUCCESS="SUCCESS";
	public static String LOGIN_FAILED="FAILED";
	/**
	 * The strings from here down are shown to the user as they are, so any text change appears
	 * directly in the UI.
	 */
	public static String STATUS_REGISTRATION="Please check your email for verification";
	public static String UNSUCCESSFULL_CHANGE_PASSWORD="Change Password Unsuccessfull !!!";
	public static String PASSWORD_UPDATED_SUCCESSFULLY="Password Updated Successfully.";
	public static String PASSWORD_BLANK="Password Cannot be Blank";
	public static String CHANGEPASSWORD_SIGN_IN="You Must SignIn to Change Password";
	public static String UPDATE_PROFILE_SIGN_IN="You Must SignIn to Update/View Password";
	public static String PASSWORD_NOT_MATCHED="Password Not Matched";
	public static String SAME_OLD_NEW_PASSWORD="New and Old Password Should Not Be Same";
	public static String PASSWORD_LENGTH_ERROR="Password Must Not Be Empty";
	public static String USER_PROFILE_UPDATE_FAILED="Update Profile UnSuccessfull.";
	public static String ADD_TO_WISH_LIST_SUCCESS="Added to Wishlist Successfully";
	public static String ADD_TO_WISH_LIST_FAILED="Added to Wishlist Successfully";
	public static String REMOVED_FROM_WISH_LIST="Removed from Wishlist Successfully";
	public static String REMOVED_FROM_WISH_LIST_FAILED="Removed from Wishlist Successfully";
	public static String PODCASE_AVAILABLE="There is a PodCast Available for this art piece.";
	public static String NO_FUN_FACTS="There is no FunFacts Avaiable";
	public static String PODCASE_NOT_AVAILABLE="There is no PodCast Available for this art piece.";
	public static String INTERNET_NOT_AVAILABLE="Internet Not Available!";
	public static String INTERNET_INAVAILABILITY ="No Internet Available \n Do you want to Continue?";
	// DATABASE INFO
		public static String DATABASE_NAME="xladb.db";
		public static int DATABASE_VERSION=1;
		/**
		 * The app's private data directory is hard-coded, so DATABASE_FULL_PATH becomes
		 * /data/data/eph.crg.xla.view/databases/xladb.db. Because it is computed at class load,
		 * changing DATABASE_NAME later does not update it.
		 */
		public static String DATABASE_PATH="/data/data/eph.crg.xla.view/databases/";
		public static String DATABASE_FULL_PATH=DATABASE_PATH+DATABASE_NAME;
		// TABLE NAMES
		public static String LEGENDS_TBL="tbl_legends";
		public static String USER_TBL="tbl_userprofile";
		public static String ARTPIECES_TBL="tbl_artpieces";
		/**
		 * ARTPIECES_SEARCH_TBL and SEARCHRESULT_TBL name two different tables whose names differ
		 * only by an underscore and word order, so take care not to swap them.
		 */
		public static String ARTPIECES_SEARCH_TBL="tbl_search_artpieces";
		public static String SEARCHRESULT_TBL="tbl_searchartpieces";
		public static String ARTPIECEFULLDESCRIPTION_TBL="tbl_artpiecefulldesc";
		public static String USERENTRY_TBL="tbl_userentry";
		public static String APP_SETTINGS="tbl_settings";
		public static String SERVICE_STATUS_TBL="tbl_servicestatus";
		public static String MAP_TEMP_TBL="tbl_maptemptbl";
		public static String WISHLIST_TBL="tbl_wishlist";
		public static String DOWNLOADLIST_TBL="tbl_downloadlist";
		public static String USERSETTINGS="tbl_usersettings";
		public static String RECENTLY_VIEWED_TBL="tbl_recentlyviewed";
		public static String USERPHOTOS="tbl_userphotos";
}
