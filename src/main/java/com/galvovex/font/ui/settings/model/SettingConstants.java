/*
 * Request codes that tag the settings dialogs, so a button callback can tell which dialog
 * answered.
 */
package com.galvovex.font.ui.settings.model;

public class SettingConstants {

    public static final int Dlg_Request_Code_ClearCache = 300;
    public static final int Dlg_Request_Code_Logout = 301;
    public static final int Dlg_Request_Code_fontrestore = 302;

}
