/*
 * Integer codes naming account screens, two Bundle key strings and a request code;
 * GetBackPasswordPresenter passes the phone number under BUNDLE_KEY_PHONE when it opens
 * UserAccountActivity.
 */
package com.galvovex.font.ui.account.model;

public class UserAccountConstants {

    public static final int BUNDLE_TO_LOGIN_BYPASSWORK = 0x04;

    public static final int BUNDLE_TO_USER_REGISTER = 0x08;

    public static final int BUNDLE_TO_GETBACK_PASSWORD = 0x0C;

    public static final int BUNDLE_TO_SET_THIRDUSER_PASSWORD = 0x10;

    public static final int BUNDLE_TO_CHANGE_PHONE_BIND = 0x14;

    public static final int BUNDLE_TO_PHONE_BIND= 0x18;

    /**
     * Key for a phone number carried in a Bundle between account screens.
     */
    public static final String BUNDLE_KEY_PHONE = "bundle_key_phone";
    public static final String BUNDLE_KEY_STATE = "BUNDLE_KEY_STATE";

    public static final int REQUEST_CODE_HAS_LOGIN = 0x3EA;
}
