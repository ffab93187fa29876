/*
 * Callback base class whose methods all have empty bodies, so a listener subclass overrides only
 * the result notifications it needs and ignores the rest. Each method reports a finished operation
 * with a flag plus its result, such as a font list, a single Font, a count or a success value.
 */
package com.galvovex.font.ui.fontcool.interfaces;

import android.content.Context;

import com.galvovex.font.ui.fontcool.bean.Font;
import com.galvovex.font.ui.fontcool.changefont.FontChangeLogic;

import java.util.ArrayList;

public class FontCoolObserver {

    /**
     * Delivers five separate boolean flags together in one call.
     */
    public void checkFirstInstalledFinished(boolean everFirstLocalListJSON,
                                            boolean everFirstLocalList,
                                            boolean everFirstServerList,
                                            boolean firstInstalledFont,
                                            boolean firstSetFontChange) {
    }

    /**
     * The page total arrives as a String, not a number, so a receiver must parse it before using
     * it in arithmetic.
     */
    public void getAllFontsFinished(boolean isNewest,
                                    ArrayList<Font> listAll,
                                    String pageTotal) {
    }

    public void getUsingFontsFinished(boolean isNewest,
                                      ArrayList<Font> listAll) {
    }

    public void getDownloadingFontsFinished(boolean isNewest,
                                            ArrayList<Font> listAll) {
    }

    public void getLoadingFontsFinished(boolean isNewest,
                                        ArrayList<Font> listAll) {
    }

    public void getDownloadOverFontsFinished(boolean isNewest,
                                             ArrayList<Font> listAll,
                                             ArrayList<Font> listHaveInstalledFont) {
    }

    public void resetAllFontsSortFinished(boolean is_Success) {

    }

    public void getFontFinished(boolean newest,
                                Font font) {

    }

    public void insertFontFinished(boolean newest) {

    }

    public void getFolderFontsFinished(boolean newest, ArrayList<Font> listAll) {

    }

    public void getFontMaxDownloadCountFinished(boolean newest, int maxCout) {

    }

    public void getFontDetailFinished(boolean isSuccess, Font mFont) {

    }

    /**
     * Besides the flag, this callback carries a Context, a font path, a font set and a
     * FontChangeLogic listener, so an override has the values it needs to continue a font change.
     */
    public void uploadFontChangeInfoFinished(boolean isNewest, Context context, String changeFontPath, String changeFontSet,
                                               FontChangeLogic.FontChangeLogicListener mListener){

    }
}
