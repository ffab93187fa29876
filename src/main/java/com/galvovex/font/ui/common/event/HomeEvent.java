/*
 * Event payloads with public fields: a font whose download started, a font id to refresh, a pager
 * index, and a token update signal that carries no data.
 */
package com.galvovex.font.ui.common.event;

import com.galvovex.font.ui.fontcool.bean.Font;

public class HomeEvent {

    public static class OnFontNewDownloadStart {

        public Font mFont;

        public OnFontNewDownloadStart(Font font) {

            mFont = font;

        }
    }

    public static class OnRefreshFontList{

        public OnRefreshFontList(String fontId) {
            this.fontId = fontId;
        }

        public String fontId;

        /**
         * The constructor does not set this, so it stays false unless the sender assigns it.
         */
        public boolean isDelete;
    }

    public static class OnScrollViewpager {

        public OnScrollViewpager(int index) {
            this.index = index;
        }

        public int index;
    }

    public static class OnUpdateToken {
    }

}
