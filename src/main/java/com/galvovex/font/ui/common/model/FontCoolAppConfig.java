/*
 * A second stored settings singleton, tagged "FontCoolAppConfig", holding a root-state flag and a
 * user id; each setter assigns its field and then commits.
 */
package com.galvovex.font.ui.common.model;

import j2w.team.modules.appconfig.J2WProperties;
import j2w.team.modules.appconfig.Property;
import j2w.team.modules.appconfig.PropertyCallback;

public class FontCoolAppConfig extends J2WProperties {

    /**
     * Created eagerly; the tag passed here matches what initTag returns.
     */
    private static FontCoolAppConfig APP_CONFIG = new FontCoolAppConfig("FontCoolAppConfig");

    public static FontCoolAppConfig getInstance() {
        return APP_CONFIG;
    }

    private FontCoolAppConfig() {
    }

    public FontCoolAppConfig(String tag) {
        super(tag);
    }

    @Override
    public String initTag() {
        return "FontCoolAppConfig";
    }

    @Override
    public int initType() {
        return 2;
    }


    @Property
    public boolean appRootState;
    @Property
    public String userId;


    /**
     * Unlike AppConfig.updateCurrentUserId, the callback is always handed to commit(callback),
     * even when it is null.
     */
    public void updateCurrentUserId(String currentUserId, PropertyCallback callback) {
        this.userId = currentUserId;
        super.commit(callback);
    }

    public void setAppRootState(boolean state) {
        this.appRootState = state;
        super.commit();
    }
}
