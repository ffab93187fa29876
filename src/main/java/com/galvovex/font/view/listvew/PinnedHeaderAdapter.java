package com.galvovex.font.view.listvew;

import android.view.View;

/**
 * Contract between a list with a floating section header and its adapter.
 */
public interface PinnedHeaderAdapter {

    /**
     * The header is hidden.
     */
    static final int PINNED_HEADER_GONE = 0;

    /**
     * The header is drawn fully at the top.
     */
    static final int PINNED_HEADER_VISIBLE = 1;

    /**
     * The header is shifted up as the next section's tag row approaches.
     */
    static final int PINNED_HEADER_PUSHED_UP = 2;

    /**
     * Computes the desired state of the pinned header for the given position of the first
     * visible list item. Allowed return values are {@link #PINNED_HEADER_GONE},
     * {@link #PINNED_HEADER_VISIBLE} or {@link #PINNED_HEADER_PUSHED_UP}.
     */
    int getPinnedHeaderState(int position);

    /**
     * Configures the pinned headers to match the visible list items. For each pinned
     * header this method is passed the index of the first visible list item. The
     * adapter is supposed to configure pinned header view to reflect the distinct
     * properties of the item, such as the item title.
     * 
     * @param header pinned header view.
     * @param position position of the first visible list item.
     * @param alpha fading of the header view, between 0 and 255.
     */
    void configurePinnedHeader(View header, int position, int alpha);
}
