/*
 * Response envelope for the font-detail request: responseData holds one font's metadata, or is
 * null when the server sends none. FontDetailPresenter requires both a successful response and a
 * non-null responseData, rewrites fontZipDownUrl with its decrypted form, and then hands the whole
 * object to the view.
 */
package com.galvovex.font.ui.fontdetail.model;

import com.galvovex.font.ui.common.model.BaseModel;

import j2w.team.mvp.model.J2WModel;

import java.io.Serializable;
import java.util.List;

public class ModelFontDetail extends BaseModel {


    public FontInfo responseData;

    public static class FontInfo extends J2WModel implements Serializable{
        public String totalCollectPersonNum;//收藏次数
        public String shareShortPath;
        public String shareLongPath;
        public String aaPicture;
        public String level;
        /**
         * downloadNum is the only primitive field; every other scalar here arrives as a String.
         */
        public int downloadNum;
        public String isScore;
        public String totalPersonNum;
        public String isNewProduct;
        public String fontIntroduction;
        public String fontSize;
        public String fontAuthor;
        public String appName;
        public String fontName;
        /**
         * 字体code
         */
        public String fontCode;
        public String fontId;
        /**
         * Arrives encrypted; FontDetailPresenter replaces it in place with the DesUtil.dec output,
         * and keeps the encrypted text if decryption throws.
         */
        public String fontZipDownUrl;
        public String versionId;
        public String fontFromType;
        /**
         * 是否收藏标志:1/收藏 0/取消收藏
         */
        public String isCollect;
        /**
         * 是否自己上传的标志:0/自己上传的 1/非自己上传的
         */
        public String isSelf;
        /**
         * 1/已开启分享 0/未开启分享
         */
        public String shareType;
        /**
         * Compared with the DetailConstants STATUS_ codes; "3" (STATUS_OFF_SALE) makes the
         * presenter show the empty state instead of the details.
         */
        public String status;
        public String fontMode;
        public String score;
        public String formater;
        public String versionName;
        public String labelId;
        public String labelName;
        public String showPicUrl;

        public List<PicListBosModel> piclistbos;
        public String openStatus;
        public List<LabelListBosModel> labelListBos;
        public String thickness;
        /**
         * 所属系列id（bundle_key_seriesid），空为不属于系列
         */
        public String seriesId;

        /**
         * Includes only fontId, fontName and fontSize; no other field appears in the text.
         */
        @Override
        public String toString() {
            return "FontInfo{" +
                    "fontId='" + fontId + '\'' +
                    ", fontName='" + fontName + '\'' +
                    ", fontSize='" + fontSize + '\'' +
                    '}';
        }
    }

    public static class LabelListBosModel extends J2WModel {
        public String labelId;
        public String labelName;
    }


    public static class PicListBosModel extends J2WModel {
        public String picUrl;
    }

}
