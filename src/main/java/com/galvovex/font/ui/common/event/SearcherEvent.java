/*
 * Holds one empty event class that acts purely as a signal.
 */
package com.galvovex.font.ui.common.event;

public class SearcherEvent {
    /**
     * 执行搜索
     */
    public static class PerformSearch {
    }
    
}
