/*
 * A two-button confirm dialog on J2W's SimpleDialogFragment that forwards OK and cancel taps to a
 * DialogCallback. build inflates dialog_common and routes taps on the root, cancel and OK views to
 * onClick. onStart makes the window transparent and full width. Each tap onClick handles closes
 * the dialog with dismissAllowingStateLoss.
 */
package com.galvovex.font.ui.common.dialog;

import android.view.View;
import android.view.WindowManager;

import com.galvovex.font.ui.R;

import j2w.team.modules.dialog.J2WDialogFragment;
import j2w.team.modules.dialog.provided.SimpleDialogFragment;

public class CommonDialog extends SimpleDialogFragment implements View.OnClickListener {

    public static CommonDialog getInstance() {
        return new CommonDialog();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Null-guarded because getDialog or its window can be absent. It runs after super.onStart,
        // so the window is already set up, and it stretches the window to full width at content
        // height.
        if (getDialog() != null && getDialog().getWindow() != null) {
            // 设置背景透明
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    protected J2WDialogFragment.Builder build(J2WDialogFragment.Builder builder) {

        View rootView = View.inflate(getContext(), R.layout.dialog_common, null);

        View cancel = rootView.findViewById(R.id.dialog_cancel);
        View ok = rootView.findViewById(R.id.dialog_ok);

        // The root view shares this listener with both buttons, so onClick must tell taps apart by
        // view id.
        rootView.setOnClickListener(this);
        cancel.setOnClickListener(this);
        ok.setOnClickListener(this);

        builder.setView(rootView);

        return builder;
    }

    @Override
    public int getJ2WStyle() {
        return R.style.J2W_Dialog;
    }

    /**
     * Optional and may stay null, in which case button taps only dismiss. Set it with
     * setDialogListener before a tap to receive the tap. onViewItemClick is not called from this
     * class.
     */
    DialogCallback callback;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // A tap on a view with id ll_main closes the dialog without any callback.
            case R.id.ll_main:
                dismissAllowingStateLoss();
                break;
            // Cancel calls onNativetiveButtomClick first and then dismisses, so the callback runs
            // while the dialog is still attached. ScoreFontDialog uses the opposite order.
            case R.id.dialog_cancel:
                if (callback != null) {
                    callback.onNativetiveButtomClick();
                }
                dismissAllowingStateLoss();
                break;
            // OK notifies onPositiveButtonClicked before dismissing, the same order as cancel.
            case R.id.dialog_ok:
                if (callback != null) {
                    callback.onPositiveButtonClicked();
                }
                dismissAllowingStateLoss();
                break;
        }
    }

    public void setDialogListener(DialogCallback callback) {
        this.callback = callback;
    }
}
