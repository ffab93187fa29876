/*
 * Shows a dialog that asks the user to accept the user agreement and privacy policy, and the user
 * cannot dismiss it without choosing. build inflates the layout, sets a fixed welcome text and
 * sends every click to onClick. onStart then gives the window a transparent background and full
 * width. Two links open SettingAgreementActivity. Cancel dismisses the dialog and calls the screen
 * helper's popAllActivityExceptMain. OK records acceptance in AppConfig before notifying the
 * listener from setListener.
 */
package com.galvovex.font.ui.common.dialog;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvovex.font.ui.R;
import com.galvovex.font.ui.common.model.AppConfig;
import com.galvovex.font.ui.settings.SettingAgreementActivity;

import j2w.team.modules.dialog.J2WDialogFragment;
import j2w.team.mvp.presenter.J2WHelper;

public class UPDialog extends J2WDialogFragment implements View.OnClickListener {

    /**
     * Set only through setListener and may stay null, so onClick checks it before use.
     */
    private CustomListener callback;

    public interface CustomListener {
        void onAgreed();
    }

    public static UPDialog getInstance() {
        return new UPDialog();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog and its window may be absent, so both are checked before styling;
        // setCancelable(false) stops a back press from dismissing it.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            getDialog().setCancelable(false);
        }
    }

    @Override
    protected Builder build(Builder builder) {
        View view = View.inflate(getContext(), R.layout.dialog_up, null);
        View tv_cancel = view.findViewById(R.id.tv_cancel);
        View tv_ok = view.findViewById(R.id.tv_ok);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);

        String s = "\n" + "欢迎使用方正字酷！" + "\n\n"
                + "在您使用方正字酷前，请您认真阅读并了解用户协议和隐私政策，以了解我们的服务内容和我们在收集和使用您相关个人信息时的处理规则。我们将严格按照用户协议和隐私政策为您提供服务，保护您的个人信息。";
        tv_content.setText(s);
        view.findViewById(R.id.tv_user_p).setOnClickListener(this);
        view.findViewById(R.id.tv_user_pp).setOnClickListener(this);
        // The root also listens, but its id matches no case in onClick, so taps on the dialog body
        // are absorbed with no effect.
        view.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        tv_ok.setOnClickListener(this);
        builder.setView(view);
        return builder;
    }

    @Override
    public int getJ2WStyle() {
        return R.style.J2W_Dialog;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_user_p:
                startActivity(new Intent(v.getContext(), SettingAgreementActivity.class));
                break;
            case R.id.tv_user_pp:
                // Opens the same activity as the first link and differs only by the isUP extra set
                // to "1".
                Intent intent = new Intent(v.getContext(), SettingAgreementActivity.class);
                intent.putExtra("isUP", "1");
                startActivity(intent);
                break;
            case R.id.tv_cancel:
                dismissAllowingStateLoss();
                J2WHelper.getScreenHelper().popAllActivityExceptMain(null);
                break;
            case R.id.tv_ok:
                // Acceptance is saved before dismissing, so it is kept even when no listener was
                // set.
                AppConfig.getInstance().setIsShownUP();
                dismissAllowingStateLoss();
                if (callback != null) {
                    callback.onAgreed();
                }
                break;
        }
    }

    public void setListener(CustomListener listener) {
        callback = listener;
    }
}
