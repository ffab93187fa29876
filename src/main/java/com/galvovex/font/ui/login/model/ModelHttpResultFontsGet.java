/*
 * Response model for a font list, in which responseData wraps the fonts and each font has a name,
 * download URL and size, all held as strings. FontInfo alone also implements Serializable.
 */
package com.galvovex.font.ui.login.model;

import com.galvovex.font.ui.common.model.BaseModel;

import j2w.team.mvp.model.J2WModel;

import java.io.Serializable;
import java.util.ArrayList;

public class ModelHttpResultFontsGet extends BaseModel {

    public Content responseData;

    public static class Content extends J2WModel {
        public ArrayList<FontInfo> fonts;
    }

    public static class FontInfo extends J2WModel implements Serializable {
        public String fontName;
        public String fontDownloadurl;
        public String fontSize;
    }

}
