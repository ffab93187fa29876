/*
 * Event that carries the id of a font whose state changed on the server.
 */
package com.galvovex.font.ui.common.event;

public class FontEvent {

    /**字体在服务端状态有改变时的事件*/
    public static class onFontStateChangedOnServer {

        public onFontStateChangedOnServer(String fontid) {

            mFontid = fontid;

        }

        public String mFontid;
    }


}
