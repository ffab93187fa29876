/*
 * Holds one empty event class that acts purely as a signal.
 */
package com.galvovex.font.ui.common.event;

public class WebViewEvent {
    /**
     * 执行后退事件
     */
    public static class OnBackPress {
    }

}
