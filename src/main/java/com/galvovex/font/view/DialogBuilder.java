package com.galvovex.font.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

/**
 * Builds the font buttons' alert dialogs; build() hands back the filled AlertDialog.Builder.
 */
public class DialogBuilder {

    private final Context context;
    private final AlertDialog.Builder builder;

    public DialogBuilder(Context context) {
        this.context = context;
        this.builder = new AlertDialog.Builder(context);
    }

    public DialogBuilder setTitle(int titleId) {
        builder.setTitle(titleId);
        return this;
    }

    /** gravity: how the message lines up, e.g. 1 (Gravity.CENTER_HORIZONTAL) centres it. */
    public DialogBuilder setMessage(int messageId, int gravity) {
        TextView message = new TextView(context);
        message.setText(messageId);
        message.setGravity(gravity);
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        message.setPadding(padding, padding, padding, padding);
        builder.setView(message);
        return this;
    }

    public DialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(textId, listener);
        return this;
    }

    public DialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(textId, listener);
        return this;
    }

    public DialogBuilder setOnCancelListener(DialogInterface.OnCancelListener listener) {
        builder.setOnCancelListener(listener);
        return this;
    }

    public AlertDialog.Builder build() {
        return builder;
    }
}
