/*
 * Runs the screen that binds a phone number to the current user and sets a password, using
 * cn.smssdk for SMS verification. The send button validates the number, keeps it in sentPhone,
 * requests a code and locks the number field until onCountDown reaches 0. The submit button checks
 * the code and password before submitting the code for sentPhone. onVerifyCodeResult then encodes
 * the trimmed password with PasswordEncoder and passes number, user id and encoded password to
 * PhoneBindPresenter.bindPhone, while one TextWatcher on all three fields keeps submit enabled
 * only while each has text.
 */
package com.galvovex.font.ui.userphone;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.smssdk.OnSendMessageHandler;
import cn.smssdk.SMSSDK;
import cn.smssdk.utils.SMSLog;

import com.galvovex.font.ui.R;

import common.AppSettings;
import common.UserInfo;

import j2w.team.common.log.L;
import j2w.team.common.widget.typefaceview.TypefaceTextView;
import j2w.team.modules.dialog.provided.SimpleDialogFragment;
import j2w.team.modules.toast.J2WToast;
import j2w.team.mvp.J2WABActivity;
import j2w.team.mvp.presenter.J2WHelper;
import j2w.team.mvp.presenter.Presenter;

import org.json.JSONException;
import org.json.JSONObject;

import presenter.PhoneBindPresenter;
import presenter.PhoneBindView;

import security.PasswordEncoder;

import utils.FileSizeFormatter;

/*绑定手机号并设置密码*/
@Presenter(PhoneBindPresenter.class)
public class ActivityPhoneBind extends J2WABActivity<PhoneBindView> implements TextWatcher,PhoneBindCallback {

    @InjectView(android.R.id.title)                 TypefaceTextView tv_header;
    @InjectView(R.id.tv_sendcode)                   TypefaceTextView tv_sendcode;
    @InjectView(R.id.tv_submit)                     TypefaceTextView tv_submit;
    @InjectView(R.id.et_code)                       EditText et_code;
    @InjectView(R.id.et_phonenum)                   EditText et_phonenum;
    @InjectView(R.id.et_new_password)               EditText et_new_password;
    @InjectView(R.id.iv_lock)                       ImageView iv_lock;

    private OnSendMessageHandler smsEventHandler = new PhoneBindSmsHandler(this);
    /**
     * Number the code was sent to; bindPhone receives this value, so editing the field after
     * sending has no effect on what is bound.
     */
    private String sentPhone;

    @Override
    public int layoutId() {
        return R.layout.activity_phone_bind;
    }

    @Override
    public int actionBarLayoutID() {
        return R.layout.actionbar_title;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        registerSmsEventHandler();//注册短信回调
        setStepEnabled(1);
        et_code.addTextChangedListener(this);
        et_phonenum.addTextChangedListener(this);
        // All three fields share this watcher, so an edit in any of them rechecks the whole form.
        et_new_password.addTextChangedListener(this);
        tv_header.setText(getString(R.string.phone_bind_name));

    }

    //注册短信回调
    private void registerSmsEventHandler() {
        // Removing every SDK handler before registering leaves only this screen's handler, so
        // repeated setup doesn't add duplicates; handlers that other screens registered are
        // removed too.
        cn.smssdk.SMSSDK.unregisterAllEventHandler();
        cn.smssdk.SMSSDK.registerEventHandler(new PhoneBindEventHandler(this));

    }

    /** 获取验证码返回结果 */
    final void onGetCodeResult(int result, Object data) {
        if (result == SMSSDK.RESULT_COMPLETE) {
            L.i("***************获取验证码成功");

        } else {
            runOnUiThread(new PhoneBindCodeRunnable(this));
            L.e("***************获取验证码失败");
            ((Throwable) data).printStackTrace();
            Throwable throwable = (Throwable) data;
            try {
                // An empty failure message is parsed as "{}", so optString yields empty and the
                // generic network-error toast shows. A message such as {"detail":"..."} shows its
                // detail instead, and non-JSON text is logged through SMSLog before the generic
                // toast.
                JSONObject object = new JSONObject(TextUtils.isEmpty(throwable.getMessage()) ? "{}" : throwable.getMessage());
                String des = object.optString("detail");// 错误描述
                if (!TextUtils.isEmpty(des)) {
                    J2WToast.show(des);
                    return;
                }
            } catch (JSONException e) {
                SMSLog.getInstance().w(e);
            }
            J2WToast.show(getString(R.string.smssdk_network_error));
        }
    }

    /** 提交验证码返回结果 */
    final void onVerifyCodeResult(int result, Object data) {

        //检测 debug 状态
        if (AppSettings.getInstance().debugMode && J2WHelper.getInstance().isLogOpen()) {
            // The debug branch binds without looking at the result, but with the same inputs as
            // the success branch: sentPhone, the user id and the encoded trimmed password.
            String pwd = PasswordEncoder.encode(et_new_password.getText().toString().trim());
            getPresenter().bindPhone(sentPhone, UserInfo.getInstance().userId,pwd);

        } else if (result == SMSSDK.RESULT_COMPLETE) {
            String pwd = PasswordEncoder.encode(et_new_password.getText().toString().trim());
            getPresenter().bindPhone(sentPhone, UserInfo.getInstance().userId,pwd);
        } else {
            runOnUiThread(new PhoneBindWrongCodeRunnable(this));
            L.e("***************** 验证码不正确");
            J2WToast.show(getString(R.string.smssdk_virificaition_code_wrong));
        }
    }

    @OnClick({R.id.layout_title_back,R.id.tv_sendcode,R.id.tv_submit,R.id.iv_lock})
    public void onItemViewClick(View view) {
        switch (view.getId()) {

            case R.id.layout_title_back:
                finish();
                break;
            case R.id.tv_sendcode:
                String sendPhone = et_phonenum.getText().toString().trim();
                if (TextUtils.isEmpty(sendPhone)) {
                    J2WToast.show(getString(R.string.oauth_phone_null));
                    return;
                }
                if (!FileSizeFormatter.isPhoneNumber(sendPhone)) {
                    J2WToast.show(getString(R.string.oauth_phone_error));
                    return;
                }
                sentPhone = sendPhone;
                // The country code is always +86; step 2 then disables the number field and send
                // button until the countdown restores step 1.
                SMSSDK.getVerificationCode("+86", sendPhone, smsEventHandler);
                setStepEnabled(2);
                break;
            case R.id.iv_lock:
                // The active mode is read from the icon itself: if the shown drawable shares
                // icon_lock's constant state, the password is revealed and the unlock icon is set;
                // any other drawable switches back to masked with the lock icon.
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_lock);
                if (drawable!=null&&iv_lock.getDrawable().getConstantState().equals(drawable.getConstantState())){
                    iv_lock.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unlock));
                    et_new_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // The cursor is put back at the end of the text after the transformation
                    // changes.
                    et_new_password.setSelection(et_new_password.length());
                }else{
                    iv_lock.setImageDrawable(getResources().getDrawable(R.mipmap.icon_lock));
                    et_new_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    et_new_password.setSelection(et_new_password.length());
                }
                break;
            case R.id.tv_submit:
                String verifyCode = et_code.getText().toString().trim();
                String newPwd = et_new_password.getText().toString().trim();
                if (TextUtils.isEmpty(verifyCode)) {
                    J2WToast.show(getString(R.string.smssdk_write_identify_code));
                    return;
                }
                if (TextUtils.isEmpty(newPwd)) {
                    J2WToast.show(getString(R.string.please_input_new_password));
                    return;
                }
                // The trimmed length must lie in 6 to 20 inclusive, so 6 and 20 pass, while a
                // five-character "abc12" or a 21-character string is rejected.
                if (newPwd.length() < 6 || newPwd.length() > 20) {
                    J2WToast.show(getString(R.string.password_length_not_match));
                    return;
                }
                // Loading starts only after every input check passes, right before the code is
                // submitted for sentPhone.
                loading(true);
                SMSSDK.submitVerificationCode("+86", sentPhone, verifyCode);
                break;

        }
    }

    /**
     * 设置每一步对应的界面
     */
    final void setStepEnabled(int step) {
        // Steps 1 and 2 lock or unlock the number field and send button together, 3 and 4 affect
        // only the submit button, and other values do nothing.
        switch (step) {
            case 1:// 输入手机号
                et_phonenum.setEnabled(true);
                tv_sendcode.setEnabled(true);
                break;
            case 2:// 输入验证码
                et_phonenum.setEnabled(false);
                tv_sendcode.setEnabled(false);
                break;
            case 3:
                tv_submit.setEnabled(true);
                break;
            case 4:
                tv_submit.setEnabled(false);
                break;
        }
    }

    @Override
    public void onCountDown(int time) {
        // For a remaining time of 30 the button shows count_down formatted with "30"; at 0 it
        // switches to send-again and step 1 re-enables input.
        if (time == 0) {
            tv_sendcode.setText(getString(R.string.send_verify_again));
            setStepEnabled(1);
        } else {
            tv_sendcode.setText(getString(R.string.count_down, String.valueOf(time)));
        }
    }

    // 提示关闭
    private void showCloseDialog() {
        // Builds a confirmation dialog with request code 0 whose button clicks go to
        // PhoneBindCloseListener.
        SimpleDialogFragment.createBuilder()
                .setTitle(R.string.activity_dlg_alarm)
                .setMessage(R.string.smssdk_close_identify_page_dialog)
                .setPositiveButtonText(R.string.smssdk_wait)
                .setNegativeButtonText(R.string.smssdk_back)
                .setRequestCode(0)
                .setOnDialogClickListener(new PhoneBindCloseListener(this))
                .showAllowingStateLoss();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Submit is enabled only when number, password and code are all non-empty after trim;
        // clearing any one of them, or leaving only spaces, disables it through step 4.
        if (!TextUtils.isEmpty(et_phonenum.getText().toString().trim())&&!TextUtils.isEmpty(et_new_password.getText().toString().trim())&&!TextUtils.isEmpty(et_code.getText().toString().trim())){
            setStepEnabled(3);
        }else{
            setStepEnabled(4);
        }
    }
}
