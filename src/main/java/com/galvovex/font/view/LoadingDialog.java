package com.galvovex.font.view;

import android.content.Context;
import android.content.DialogInterface;

import com.galvovex.font.ui.fontcool.view.CustomProgressDialog;

/**
 * The font buttons' name for the program's one-at-a-time progress dialog (CustomProgressDialog).
 */
public class LoadingDialog {

    private final CustomProgressDialog dialog;

    private LoadingDialog(CustomProgressDialog dialog) {
        this.dialog = dialog;
    }

    public static LoadingDialog getInstance(Context context) {
        return new LoadingDialog(CustomProgressDialog.getInstance(context));
    }

    public void show(String message, boolean cancelable, boolean indeterminate, DialogInterface.OnCancelListener onCancel) {
        dialog.showProgressDialog(message, cancelable, indeterminate, null, onCancel, null);
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
