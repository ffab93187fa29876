/*
 * Callback that reports a task's success flag, a message and an untyped result.
 */
package com.galvovex.font.ui.common.utils.image;

public interface OnTaskResultListener {
	public void onResult(boolean success, String message, Object result);
}
