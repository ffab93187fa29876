/*
 * Shows a ScorePicker in a full-width dialog and reports either the picked score or a cancel
 * through DialogScorePickerCallback. build sizes the picker from the screen width, onStart widens
 * the transparent window, and onClick routes taps to the callback.
 */
package com.galvovex.font.ui.common.dialog;

import android.view.View;
import android.view.WindowManager;

import com.galvovex.font.ui.R;
import com.galvovex.font.ui.common.utils.CommonUtils;
import com.galvovex.font.ui.common.widget.ScorePicker;

import j2w.team.modules.dialog.J2WDialogFragment;
import j2w.team.mvp.presenter.J2WHelper;

public class ScoreFontDialog extends J2WDialogFragment implements View.OnClickListener {


    /**
     * Assigned in build; onClick reads its current score when OK is tapped.
     */
    private ScorePicker mScorePicker;


    public interface DialogScorePickerCallback {
        void onPositiveButtonClicked(int score);

        void onNativetiveButtomClick();
    }

    public static ScoreFontDialog getInstance() {
        return new ScoreFontDialog();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Guarded because getDialog or its window can be null. It runs after super.onStart, clears
        // the window background and stretches the window to full width at content height.
        if (getDialog() != null && getDialog().getWindow() != null) {
            // 设置背景透明
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    protected Builder build(Builder builder) {
        View rootView = View.inflate(getContext(), R.layout.dialog_score_font, null);


        View cancel = rootView.findViewById(R.id.dialog_cancel);
        View ok = rootView.findViewById(R.id.dialog_ok);
        mScorePicker = (ScorePicker) rootView.findViewById(R.id.score_picker);
        // getDimension returns a float pixel size, and the int cast truncates it toward zero.
        int dimensionPixelOffset = (int) J2WHelper.getInstance().getResources().getDimension(R.dimen.dp_35);
        // The screen width less the dp_70 size. For example, on a 1080 px wide screen where dp_70
        // resolves to 210 px, w is 870.
        int w = CommonUtils.getScreenWidth() - (int) J2WHelper.getInstance().getResources().getDimension(R.dimen.dp_70);
        mScorePicker.show(w, dimensionPixelOffset, 5);
        rootView.setOnClickListener(this);
        cancel.setOnClickListener(this);
        ok.setOnClickListener(this);

        builder.setView(rootView);

        return builder;
    }

    @Override
    public int getJ2WStyle() {
        return R.style.evaluate_dialog_style;
    }

    private DialogScorePickerCallback callback;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // A tap on a view with id ll_main closes the dialog without notifying the callback.
            case R.id.ll_main:
                dismissAllowingStateLoss();
                break;
            // Cancel dismisses before notifying, unlike CommonDialog. With a null callback it only
            // dismisses.
            case R.id.dialog_cancel:
                dismissAllowingStateLoss();
                if (callback != null) {
                    callback.onNativetiveButtomClick();
                }
                break;
            // OK passes the picker's current score to the callback but does not dismiss. The
            // dialog stays open unless the callback closes it, and with a null callback nothing
            // happens.
            case R.id.dialog_ok:
                if (callback != null) {
                    callback.onPositiveButtonClicked(mScorePicker.getmCurrentScore());
                }
                break;
        }
    }

    public void setDialogListener(DialogScorePickerCallback callback) {
        this.callback = callback;
    }
}
