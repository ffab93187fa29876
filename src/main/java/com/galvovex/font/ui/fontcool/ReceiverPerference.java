/*
 * Records a per-package install flag in a separate preference store named fontcool_appinstall.
 * Each package name is used directly as its key.
 */
package com.galvovex.font.ui.fontcool;

import android.content.Context;

import com.galvovex.font.ui.fontcool.utils.PreferenceUtil;

import j2w.team.mvp.presenter.J2WHelper;

public class ReceiverPerference extends PreferenceUtil {
    private static final String INSTALL_PREFERENCE_NAME = "fontcool_appinstall";
    private static ReceiverPerference preferenceSet;

    public  boolean isInstall(String packgName){
        // A package that was never passed to setInstall reads as false.
        return getBool(packgName, false);
    }


    private ReceiverPerference() {
        super(INSTALL_PREFERENCE_NAME);
    }

    @Override
    protected Context getContext() {
        return J2WHelper.getInstance();
    }

    /**
     * Creates the shared instance on the first call and returns it afterwards.
     */
    public static ReceiverPerference getInstance() {
        if (preferenceSet == null) {
            preferenceSet = new ReceiverPerference();
        }
        return preferenceSet;
    }

    public void setInstall(String packgName, boolean value){
        putBool(packgName, value);
    }
}
