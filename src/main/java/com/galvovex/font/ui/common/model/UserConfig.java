/*
 * Holds the logged-in user's stored profile. The singleton is created lazily with double-checked
 * locking, and its tag combines "UserConfig" with AppConfig's userId at that moment.
 * updateUserInfo fills the profile from the login response and commits it, and isLogined depends
 * only on userId. logout drops the cached instance, so the next getInstance builds a new one from
 * the current AppConfig userId.
 */
package com.galvovex.font.ui.common.model;

import android.text.TextUtils;

import com.galvovex.font.ui.login.model.ModelUserLogin;

import j2w.team.modules.appconfig.J2WProperties;
import j2w.team.modules.appconfig.Property;

public class UserConfig extends J2WProperties {

    /**
     * volatile is needed for the double-checked locking in getInstance, so no thread sees a partly
     * built instance.
     */
    private static volatile UserConfig USER_CONFIG;

    public static UserConfig getInstance() {
        if (null == USER_CONFIG)
            synchronized (UserConfig.class) {
                if (null == USER_CONFIG) {
                    // For example, an AppConfig userId of "42" gives the tag "UserConfig42", and a
                    // null userId gives "UserConfignull".
                    USER_CONFIG = new UserConfig("UserConfig" + AppConfig.getInstance().userId);
                }
            }
        return USER_CONFIG;
    }

    private UserConfig() {
    }

    public UserConfig(String tag) {
        super(tag);
    }

    @Override
    public String initTag() {
        return "UserConfig";
    }

    @Override
    public int initType() {
        return 2;
    }

    @Property
    public String userId;//用户唯一标识
    @Property
    public String photoUrl;//头像
    @Property
    public String userName;//用户昵称
    @Property
    public String userPhone;//手机号
    @Property
    public String userType;//用户类型

    /**
     * Copies five fields from the login result and commits them all in one call.
     */
    public void updateUserInfo(ModelUserLogin.Content resultContent) {
        userId = resultContent.userId;
        userName = resultContent.nick;
        photoUrl = resultContent.showPicUrl;
        userPhone = resultContent.phone;
        userType = resultContent.userType;
        super.commit();
    }

    public void updateUserPhone(String phone) {
        this.userPhone = phone;
        super.commit();
    }

    /**
     * Only clears the cached instance. The stored fields are neither cleared nor committed here,
     * and a holder of the old reference keeps its values.
     */
    public void logout() {
        USER_CONFIG = null;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Logged in means userId is non-null and non-empty; the other profile fields are not checked.
     */
    public boolean isLogined() {
        if (!TextUtils.isEmpty(userId)) {
            return true;
        } else {
            return false;
        }
    }

}
