/*
 * Holds app-wide settings in a J2WProperties singleton whose @Property fields are stored on
 * commit. Each setter assigns its field and then calls commit. UserConfig reads userId from here
 * to build its own tag, so updateCurrentUserId must run before UserConfig is first created.
 */
package com.galvovex.font.ui.common.model;

import j2w.team.common.log.L;
import j2w.team.modules.appconfig.J2WProperties;
import j2w.team.modules.appconfig.Property;
import j2w.team.modules.appconfig.PropertyCallback;

public class AppConfig extends J2WProperties {

    /**
     * Created eagerly with the tag "AppConfig", the same string that initTag returns.
     */
    private static AppConfig APP_CONFIG = new AppConfig("AppConfig");

    public static AppConfig getInstance() {
        return APP_CONFIG;
    }

    private AppConfig() {
    }

    public AppConfig(String tag) {
        super(tag);
    }

    @Override
    public String initTag() {
        return "AppConfig";
    }

    @Override
    public int initType() {
        return 2;
    }


    @Property
    public String userId;
    @Property
    public boolean notCheckVerify;
    @Property
    public String currentNetworkHost;
    @Property
    public String appTypefacePath;
    @Property
    public boolean isShownUP;
    @Property
    public boolean isNotFistIn;
    @Property
    public boolean isFontListClick;
    @Property
    public String accesstoken;
    @Property
    public boolean isFavoriteListClick;

    /**
     * A non-null callback is handed to commit(callback); null falls back to the plain commit().
     */
    public void updateCurrentUserId(String currentUserId, PropertyCallback callback) {
        this.userId = currentUserId;
        L.e("updateCurrentUserId=" + userId);
        if (callback != null) {
            super.commit(callback);
        } else {
            super.commit();
        }
    }

    public void setAppTypefacePath(String path) {
        this.appTypefacePath = path;
        super.commit();
    }

    /**
     * One-way flag: it only ever sets true, and nothing in this class clears it.
     */
    public void setIsShownUP() {
        this.isShownUP = true;
        super.commit();
    }

}
