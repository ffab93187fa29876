/*
 * No-op DialogCallback, so listeners override only the callbacks they need.
 */
package com.galvovex.font.ui.common.dialog;

public abstract class DialogCallbackAdapter implements DialogCallback {

    @Override
    public void onPositiveButtonClicked() {

    }

    @Override
    public void onNativetiveButtomClick() {

    }

    @Override
    public void onViewItemClick(int position) {

    }
}
