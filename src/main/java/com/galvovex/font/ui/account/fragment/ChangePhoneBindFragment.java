/*
 * Runs the change-bound-phone flow: the user enters a new number, asks the SMSSDK service for a
 * verification code, then types the code and submits it. A successful check makes the presenter
 * request the number change for the current user. mPhone links the steps, since it is set when the
 * code is sent and reused for both the submit and the change request. The SMSSDK event handler is
 * registered in initData and dropped in onDestroy, and exchangeViewState keeps the phone field,
 * send button and confirm button in step with the flow.
 */
package com.galvovex.font.ui.account.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.smssdk.EventHandler;
import cn.smssdk.OnSendMessageHandler;
import cn.smssdk.SMSSDK;
import cn.smssdk.utils.SMSLog;

import com.galvovex.font.ui.R;
import com.galvovex.font.ui.account.presenter.ChangePhoneBindPresenter;
import com.galvovex.font.ui.account.presenter.IChangePhoneBindPresenter;
import com.galvovex.font.ui.common.model.AppConfig;
import com.galvovex.font.ui.common.model.UserConfig;
import com.galvovex.font.ui.fontcool.utils.StringUtil;

import j2w.team.common.log.L;
import j2w.team.common.utils.KeyboardUtils;
import j2w.team.common.widget.typefaceview.TypefaceTextView;
import j2w.team.modules.toast.J2WToast;
import j2w.team.mvp.fragment.J2WFragment;
import j2w.team.mvp.presenter.J2WHelper;
import j2w.team.mvp.presenter.Presenter;

import org.json.JSONException;
import org.json.JSONObject;

@Presenter(ChangePhoneBindPresenter.class)
public class ChangePhoneBindFragment extends J2WFragment<IChangePhoneBindPresenter> implements IChangePhoneBindFragment, TextWatcher {
    TextView change_phone_tip;

    EditText edit_phonenum;
    EditText edit_code;
    TypefaceTextView text_sendcode;
    TypefaceTextView text_sure;


    public static ChangePhoneBindFragment getInstance(Bundle bundle) {
        ChangePhoneBindFragment fragment = new ChangePhoneBindFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int layoutId() {
        return R.layout.activity_change_phone_num;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        initSMSSDK();
        exchangeViewState(SEND_BUTTON_ENABLE);
        edit_code.addTextChangedListener(this);
        edit_phonenum.addTextChangedListener(this);
        KeyboardUtils.showSoftInputDelay(getActivity(), edit_phonenum);
        // getArguments must be non-null here; UserAccountActivity passes its extras or an empty
        // Bundle, and an empty one yields a null phone and the fallback tip.
        showPhone = getArguments().getString("bundle_key_phone");
        L.e(showPhone+"");
        if (!TextUtils.isEmpty(showPhone)){
            try {
                // Masks the number as its first three characters, four asterisks, then characters
                // 7 to 10; a string shorter than 11 characters makes substring throw, and the
                // catch leaves the layout's tip text in place.
                change_phone_tip.setText(String.format(getString(R.string.change_phone_tip), showPhone.substring(0,3)+"****"+showPhone.substring(7,11)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            change_phone_tip.setText(String.format(getString(R.string.change_phone_tip),"获取失败"));
        }
    }

    private String showPhone;

    private void initSMSSDK() {
        // Clearing every handler first means only this fragment's handler receives SDK events,
        // even if another screen registered one.
        SMSSDK.unregisterAllEventHandler();
        SMSSDK.registerEventHandler(new EventHandler() {
            public void afterEvent(int event, int result, Object data) {
                if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                    onVerifyComplete(result, data);
                } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                    onGetVerifyCode(result, data);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Leaving the screen drops its SMS callbacks, so none reaches the destroyed fragment.
        SMSSDK.unregisterAllEventHandler();
        super.onDestroy();
    }

    private void onGetVerifyCode(int result, Object data) {
        if (result != SMSSDK.RESULT_COMPLETE) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                // View changes are posted to the main thread and skipped once the fragment has no
                // activity.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        exchangeViewState(SEND_BUTTON_ENABLE);
                    }
                });
            }
            Throwable throwable = (Throwable) data;
            throwable.printStackTrace();
            try {
                // The failure message is read as JSON for its detail field; an empty message
                // becomes "{}" and gives no detail, and a non-JSON message throws and is logged,
                // so both fall through to the generic network error toast.
                String detail = new JSONObject(TextUtils.isEmpty(throwable.getMessage()) ? "{}" : throwable.getMessage()).optString("detail");
                if (!TextUtils.isEmpty(detail)) {
                    J2WToast.show(detail);
                    return;
                }
            } catch (JSONException e) {
                SMSLog.getInstance().w(e);
            }
            J2WToast.show(J2WHelper.getInstance().getString(R.string.smssdk_network_error));
        }
    }

    private void onVerifyComplete(int result, Object data) {
        // When AppConfig's notCheckVerify flag and J2WHelper logging are both on, the change
        // request goes ahead whatever result the SDK reported.
        if (AppConfig.getInstance().notCheckVerify && J2WHelper.getInstance().isLogOpen()) {
            // Binds mPhone, the number the code was sent to, whatever the phone field holds now.
            getPresenter().requestChangePhoneNum(mPhone, UserConfig.getInstance().userId);
        } else if (result == SMSSDK.RESULT_COMPLETE) {
            getPresenter().requestChangePhoneNum(mPhone, UserConfig.getInstance().userId);
        } else {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Closes the loading indicator opened by the text_sure tap, since no
                        // presenter request follows a wrong code.
                        loadingClose();
                    }
                });
            }
            J2WToast.show(J2WHelper.getInstance().getString(R.string.smssdk_virificaition_code_wrong));
        }
    }


    public void onItemViewClick(View v) {
        switch (v.getId()) {
            case R.id.text_sendcode:
                String editPhone = edit_phonenum.getText().toString().trim();
                if (TextUtils.isEmpty(editPhone)) {
                    J2WToast.show(getString(R.string.oauth_phone_null));
                } else if (!StringUtil.isPhoneNumber(editPhone)) {
                    J2WToast.show(getString(R.string.oauth_phone_error));
                } else {
                    // Saved only after validation; text_sure later submits the code against this
                    // stored number, not the field, which exchangeViewState then locks.
                    mPhone = editPhone;
                    SMSSDK.getVerificationCode("+86", editPhone, osmHandler);//获取短信验证码
                    exchangeViewState(SEND_EDITTEXT_ENABLE);
                }

                break;
            case R.id.text_sure:
                String codeText = edit_code.getText().toString().trim();
                if (TextUtils.isEmpty(codeText)) {
                    J2WToast.show(getString(R.string.smssdk_write_identify_code));
                } else {
                    loading(true);
                    // The result arrives later through the handler registered in initSMSSDK, as
                    // EVENT_SUBMIT_VERIFICATION_CODE.
                    SMSSDK.submitVerificationCode("+86", mPhone, codeText);// 提交短信验证码；
                }
                break;
        }
    }

    /**
     * The first two states toggle the phone field and send button together, the last two only the
     * confirm button, so send and confirm states change independently.
     */
    private static final int SEND_EDITTEXT_ENABLE = 0x0002;
    private static final int SEND_BUTTON_ENABLE = 0x0001;
    private static final int SEND_BUTTON_ENABLE_BLUE = 0x0003;
    private static final int BUTTON_DISABLE = 0x0004;

    private void exchangeViewState(int state) {
        switch (state) {
            case SEND_BUTTON_ENABLE://发送验证码按钮可以用
                edit_phonenum.setEnabled(true);
                text_sendcode.setEnabled(true);
                break;
            case SEND_EDITTEXT_ENABLE://已经发送出验证码后的状态
                edit_phonenum.setEnabled(false);
                text_sendcode.setEnabled(false);
                break;
            case SEND_BUTTON_ENABLE_BLUE://手机号和验证码都已填写：确定按钮可用
                text_sure.setEnabled(true);
                break;
            case BUTTON_DISABLE://手机号或验证码为空：确定按钮置灰
                text_sure.setEnabled(false);
                break;
        }

    }

    @Override
    public void updateCountDown(int time) {
        // At zero the button offers a resend and the phone field unlocks, so a different number
        // can be entered; any other value shows the remaining count.
        if (time == 0) {
            text_sendcode.setText(getString(R.string.send_verify_again));
            exchangeViewState(SEND_BUTTON_ENABLE);
        } else {
            text_sendcode.setText(getString(R.string.count_down, String.valueOf(time)));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both fields share this watcher, so typing in either re-checks both; for example, a phone
        // typed with a code of only spaces trims to empty and keeps the confirm button disabled.
        if (!TextUtils.isEmpty(edit_phonenum.getText().toString().trim()) && !TextUtils.isEmpty(edit_code.getText().toString().trim())) {
            exchangeViewState(SEND_BUTTON_ENABLE_BLUE);
        } else {
            exchangeViewState(BUTTON_DISABLE);
        }
    }

    @Override
    public void onActionBar() {
        super.onActionBar();
        // 20 is the same code UserAccountActivity.parseCode maps to this fragment.
        setActivityTitle(getString(R.string.change_bind_name), 20);
    }

    private String mPhone;
    /**
     * The countdown starts from 60, and the send button, locked by the send tap, unlocks only when
     * updateCountDown receives zero.
     */
    private OnSendMessageHandler osmHandler = new OnSendMessageHandler() {
        @Override
        public boolean onSendMessage(String country, String phone) {
            //调用获取验证码后回调，开始倒计时
            getPresenter().applyCountDown(60);
            return false;
        }
    };

    @Override
    public boolean fragmentState() {
        return false;
    }

}
