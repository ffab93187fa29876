package com.galvovex.font.ui;

import com.galvovex.font.ui.fontcool.FontCoolConstants;

/**
 * Where the tab screens look for a downloaded font's zip: the program's zip folder.
 */
public class AppPaths {

    /**
     * Same path as FontCoolConstants' unzip folder; changing that moves this too.
     */
    public static final String FONT_DIR = FontCoolConstants.FONT_FILE_PATH_INSDACRD_UNZIP;
}
