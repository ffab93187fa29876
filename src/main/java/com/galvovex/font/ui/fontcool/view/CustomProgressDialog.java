/*
 * Keeps one shared instance per Context: asking with another Context dismisses the old instance's
 * dialog and starts a fresh one, while repeated shows on the same Context reuse one ProgressDialog
 * and only reset its message, flags and listeners.
 */
package com.galvovex.font.ui.fontcool.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.widget.TextView;

/**
 * One progress dialog at a time for a screen: showProgressDialog replaces the message of the one
 * shown, dismiss closes it (from any thread).
 */
public class CustomProgressDialog {

    private static CustomProgressDialog instance;

    private final Context mContext;
    private ProgressDialog mDialog;

    private CustomProgressDialog(Context context) {
        mContext = context;
    }

    public static synchronized CustomProgressDialog getInstance(Context context) {
        // Contexts are compared by identity, so only the very same Context object reuses the
        // instance.
        if (instance == null || instance.mContext != context) {
            if (instance != null) {
                instance.dismiss();
            }
            instance = new CustomProgressDialog(context);
        }
        return instance;
    }

    public void showProgressDialog(String message, boolean cancelable, boolean indeterminate, Typeface typeface,
                                   DialogInterface.OnCancelListener onCancel, DialogInterface.OnDismissListener onDismiss) {
        if (mDialog == null) {
            mDialog = new ProgressDialog(mContext);
        }
        mDialog.setMessage(message);
        mDialog.setCancelable(cancelable);
        mDialog.setIndeterminate(indeterminate);
        mDialog.setOnCancelListener(onCancel);
        mDialog.setOnDismissListener(onDismiss);
        mDialog.show();
        // The typeface is applied after show because the message TextView exists only once the
        // dialog has built its layout; a null lookup simply leaves the default font.
        if (typeface != null) {
            TextView text = (TextView) mDialog.findViewById(android.R.id.message);
            if (text != null) {
                text.setTypeface(typeface);
            }
        }
    }

    public void dismiss() {
        // A dialog never created or already closed is skipped, so calling dismiss twice does
        // nothing more.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
