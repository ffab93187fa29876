/*
 * Callback base class whose six methods do nothing, so a listener overrides only the bind or share
 * outcomes it needs; each one receives the platform name.
 */
package com.galvovex.font.ui.common.logic;

public class PlatformLogicInterface {

    public void onBindSuccess(String platformName) {

    }

    public void onBindFailed(String platformName) {

    }

    public void onBindCancel(String platformName) {

    }

    public void onShareSuccess(String platformName) {

    }

    public void onShareFailed(String platformName) {

    }

    public void onShareCancel(String platformName) {

    }
}
