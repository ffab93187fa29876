/*
 * Response model for a font's comment list. responseData wraps a BaseListModel whose content holds
 * one CommentInfo per comment, each carrying the font id and name, an int score, the comment text
 * and a long time.
 */
package com.galvovex.font.ui.comments.model;

import com.galvovex.font.ui.common.model.BaseListModel;
import com.galvovex.font.ui.common.model.BaseModel;

import j2w.team.mvp.model.J2WModel;

import java.util.List;

public class ModelFontComments extends BaseModel {

    public ResponseDataModel responseData;

    public static class ResponseDataModel extends BaseListModel {
        public List<CommentInfo> content;
    }

    public static class CommentInfo extends J2WModel {

        public String fontId;
        public String fontName;
        public int score;
        public String comments;
        public long time;

        /**
         * Prints only fontId and fontName, under the label FontInfo; score, comments and time are
         * left out.
         */
        @Override
        public String toString() {
            return "FontInfo{" +
                    "fontId='" + fontId + '\'' +
                    ", fontName='" + fontName + '\'' +
                    '}';
        }
    }
}
