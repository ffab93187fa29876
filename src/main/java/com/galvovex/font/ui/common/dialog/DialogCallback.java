/*
 * Callbacks a dialog fires for positive, negative and item taps.
 */
package com.galvovex.font.ui.common.dialog;

public interface DialogCallback {
    void onPositiveButtonClicked();

    void onNativetiveButtomClick();

    void onViewItemClick(int position);

}
