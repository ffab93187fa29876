package com.galvovex.font.ui;

import com.galvovex.font.ui.fontcool.FontCoolConstants;

/**
 * The old generation's paths and build switches: the font folders and system font names are the
 * program's (FontCoolConstants); this build is neither the TCL nor the Lenovo one.
 */
public class FontCoolConstant extends FontCoolConstants {

	public static final boolean IS_TCL = false;

	public static final boolean IS_LENOVO = false;

	/** Size of the "recommended" group of the font list until the server sets another. */
	public static final int FREE_FONT_DEF_COUNT = 5;

	/** The id of the font in use, written here by the TCL/Lenovo builds. */
	public static final String FILE_NOW_USING_ID_SDCARD = FILE_PATH_IN_SDCARD + "font-using_id";

	/** The folder the TCL/Lenovo system reads the chosen font from. */
	public static final String PATH_INNER_FONT_TCL_LENOVO = FILE_PATH_IN_SDCARD + "systemfont";

	/**
	 * The _URI form below is built from this path, so both change together.
	 */
	public static final String UNINSTALL_SHOW_FILE_PATH_INSDACRD = FILE_PATH_IN_SDCARD + "uninstallshow.txt";

	public static final String UNINSTALL_SHOW_FILE_PATH_INSDACRD_URI = "file://" + UNINSTALL_SHOW_FILE_PATH_INSDACRD;

	/** The app's own display font, used instead of the bundled one when present. */
	public static final String DEF_FONT_FILE_PATH_INSDACRD = FILE_PATH_IN_SDCARD + "fzcool.ttf";
}
