package com.galvovex.font.ui;

import android.content.Context;

import com.galvovex.font.util.PreferenceUtil;

/**
 * Common preference store of the app.
 */

public class FontCoolPreference extends PreferenceUtil {
	//Preference name
	private final static String PREFERENCE_NAME="fontcool_config";
	// key: main class is first start
	private final static String FIRST_INSTALL_TIP="first_install_tip";
	//key: is agree UserLicenceAgreement
	private final static String IS_AGREE_ULA="agree_ula";
	// key: mian class's fount show count
	private final static String MAIN_FONT_SHOW_COUNT="main_fount_showcount";
	//key :font can be download count
	private final static String MAX_DOWNLOAD_COUNT="max_download_count";
	
	//key:app_version    which version is shown
	private final static String APP_VERSION="app_version";
	
	//key: is upload first start info to service
	private final static String IS_UPLOAD_FIRSTSTART_INFO="upload_firststart_info";
	
	//key : is navi shown
	private final static String NAVI_SORT="is_navi_shown_sort";

	private static FontCoolPreference instance = null;
	/**
	 * This key is the empty string, so the time is stored under the key "".
	 */
	private final static  String UPDATE_USERS_TIME_LONG="";
	private final static String SHOW_HANDWRITING="show_handwriting";
	
	/**
	 * The lazy initialisation is not synchronized.
	 */
	public static FontCoolPreference getInstance()
	{
		if (null == instance)
		{
			instance = new FontCoolPreference();
		}
		return instance;
	}
	
	private FontCoolPreference()
	{
		super(PREFERENCE_NAME);
	}
	
	/**
	 *Description: get Context
	 */
	@Override
	protected Context getContext() {
		// Returns null if used before FontCoolApplication.onCreate has run.
		return FontCoolApplication.getInstance();
	}
	
	/**
	 * Description: 
	 *   is first start the app ,the first started Activity is show tips(not show the navi),
	 * @return
	 */
	public boolean isFirstTipShown(){
		return getBool(FIRST_INSTALL_TIP, false);
	}
	/**
	 * Description: save First install status after the tip is shown
	 * @param showed
	 */
	public void setFirstTipShown(boolean showed){
		putBool(FIRST_INSTALL_TIP, showed);
	}
	
	/**
	 * Description: is agree the User Licence Agreement
	 * @return
	 */
	public boolean isAgreeUla(){
		return getBool(IS_AGREE_ULA, false);
	}
	/**
	 * Description:save the result of is the user agree ULA
	 * @param isAgree
	 */
	public void setIsAgreeUla(boolean isAgree){
		putBool(IS_AGREE_ULA, isAgree);
	}

	/**
	 * Description: is There have any info send to service
	 * @return
	 */
	public boolean isUploadFirstStartInfo(){
		return getBool(IS_UPLOAD_FIRSTSTART_INFO, false);
	}
	
	
	/**
	 * Description: save after the info has send to service
	 * @param istart
	 */
	public void setIsUploadFirstStartInfo(boolean istart){
		putBool(IS_UPLOAD_FIRSTSTART_INFO, istart);
	}
	
	
	/**
	 * Description: main class  font list show count
	 * @return
	 */
	public int getMainFontShowCount(){
		return getInt(MAIN_FONT_SHOW_COUNT, FontCoolConstant.FREE_FONT_DEF_COUNT);
	}
	
	/**
	 * Description: save main class  font list show count
	 * @param count
	 */
	public void setMainFontShowCount(int count){
		putInt(MAIN_FONT_SHOW_COUNT, count);
		Debug.v("", "setMainFontShowCount ="+count);
	}
	
	/**
	 * Description: get user can download font count
	 * @return
	 */
	public int getFontMaxDownloadCount(){
		// A stored value of 0 or below is raised to 1, so at least one download is always allowed.
		int count =getInt(MAX_DOWNLOAD_COUNT, 1);
		if(count<=0){
			count=1;
		}
		return count;
	}
	
	

	/**
	 * Description: save font can download count
	 * @param count
	 */
	public void setFontMaxDownloadCount(int count){
		putInt(MAX_DOWNLOAD_COUNT, count);
	}

	/**
	 * Description: If the Navi has bean shown, the navi can not be shown again,
	 * and put the navi to the list sorted by time
	 * @return
	 */
	public boolean isNaviShownSort(){
		return getBool(NAVI_SORT, false);
	}
	/**
	 * Description: If the Navi has bean shown, the navi can not be shown again,
	 * and put the navi to the list sorted by time
	 * @param isSort
	 */
	public void setNaviShownSort(boolean isSort){
		putBool(NAVI_SORT, isSort);
	}
	
	/**
	 * Description:  is should show Handwriting font
	 * @return
	 */
	public boolean shouldShowHandwriting(){
		return getBool(SHOW_HANDWRITING, true);
	}
	
	/**
	 *Description: save is should show Handwriting font
	 *@param isShow
	 */
	public void setShouldShowHandwriting(boolean isShow){
		putBool(SHOW_HANDWRITING, isShow);
	}
	
	/**
	 * Description: if the Navi is not shown,
	 * then if the version has been changed, the navi can be shown
	 * @param version
	 * @return
	 */
	public boolean isNaviShownMain(String version){
		// When SHOW_FIRST_NAVI is off, the navi is always reported as shown.
		if(Debug.SHOW_FIRST_NAVI ){
			if(version.equals(getString(APP_VERSION, ""))){
				Debug.i("", "version not change");
				return true;
			}else{
				Debug.i("", "version is change");
				// A version change also resets the sort-list navi flag, so both navis can be shown
				// again.
				setNaviShownSort(false);
				return false;
			}
		}else{
			return true;
		}
		
	}
	
	/**
	 * Description: save the version whose navi has been shown
	 * @param version
	 */
	public void setNaviShownMain(String version){
		putString(APP_VERSION, version);
	}
	/**
	 * Description: if the user will be updated
	 * need update when one week later from last update 
	 * @return
	 */
	public boolean isUpdateUsers(){
		boolean need =true;
		long timelong = getLong(UPDATE_USERS_TIME_LONG, 0);
		long now=System.currentTimeMillis();
		// The interval is seven days in milliseconds: 7*24*60*60*1000 = 604800000. This fits in an
		// int, so the product does not overflow. With the default of 0, the first call always
		// returns true.
		if(now-timelong- 7*24*60*60*1000<0){
			need =false;
			Debug.e("", "no need to update users" );
		}
		// This check also records the current time, so a second call within the week returns
		// false.
		if(need){
			putLong(UPDATE_USERS_TIME_LONG, now);
			Debug.e("", "update users , save time long" );
		}
		return need;
	}
	

}
