/*
 * Runs the screen that moves the account to a new phone number through SMS verification with the
 * cn.smssdk library. initData registers an SDK event handler and shows the old number masked. The
 * send button validates the new number, stores it in sentPhone, requests a code and locks the
 * number field until onCountDown reaches 0. The confirm button submits the typed code for
 * sentPhone, and onVerifyCodeResult passes the number and the current user id to
 * ChangePhoneNumPresenter.changePhoneNum. A shared TextWatcher enables the confirm button only
 * while both fields have text.
 */
package com.galvovex.font.ui.userphone;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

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

import presenter.ChangePhoneNumPresenter;
import presenter.ChangePhoneNumView;

import utils.FileSizeFormatter;

/*绑定新号码*/
@Presenter(ChangePhoneNumPresenter.class)
public class ActivityChangePhoneNum extends J2WABActivity<ChangePhoneNumView> implements TextWatcher,CountDownCallback {

    @InjectView(android.R.id.title)                 TypefaceTextView tv_header;
    @InjectView(R.id.change_phone_tip)              TypefaceTextView change_phone_tip;
    @InjectView(R.id.edit_phonenum)                 EditText edit_phonenum;
    @InjectView(R.id.edit_code)                     EditText edit_code;
    @InjectView(R.id.text_sendcode)                 TypefaceTextView text_sendcode;
    @InjectView(R.id.text_sure)                     TypefaceTextView text_sure;

    /**
     * Passed with each getVerificationCode call in onItemViewClick.
     */
    private OnSendMessageHandler smsEventHandler = new ChangePhoneSmsHandler(this);

    /** 上个页面传入的手机号 */
    private String phoneFromIntent;
    /**
     * Number the last code was sent to; the confirm button and the success path of
     * onVerifyCodeResult use it rather than whatever the field holds later.
     */
    private String sentPhone;

    @Override
    public int layoutId() {
        return R.layout.activity_change_phone_num;
    }

    @Override
    public int actionBarLayoutID() {
        return R.layout.actionbar_title;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        registerSmsEventHandler();//注册短信回调
        // Starts in step 1 with the number field and send button enabled; the watchers below then
        // drive steps 3 and 4.
        setStepEnabled(1);
        edit_code.addTextChangedListener(this);
        edit_phonenum.addTextChangedListener(this);

        if (getIntent()!=null){
            Bundle bundel = getIntent().getExtras();
            if (bundel!=null){
                phoneFromIntent = bundel.getString("phonenum");
            }else{
                // With an intent but no extras, the screen finishes and returns before touching
                // the tip; with no intent at all, it finishes but carries on, leaving
                // phoneFromIntent null.
                activityFinish();
                J2WToast.show("传值错误");
                return;
            }
        }else{
            activityFinish();
            J2WToast.show("传值错误");
        }

        if (phoneFromIntent != null) {
            try{
                // Masks the middle of the old number, so "13812345678" becomes "138****5678". A
                // string shorter than 11 characters throws here, the exception is only printed,
                // and the tip keeps its layout text.
                String phone = phoneFromIntent.substring(0, 3) + "****" +
                        phoneFromIntent.substring(7, 11);
                change_phone_tip.setText(String.format(getString(R.string.change_phone_tip), phone));
            }catch (Exception e){
                e.printStackTrace();
            }
        }else{
            change_phone_tip.setText(String.format(getString(R.string.change_phone_tip), "获取失败"));
        }
        tv_header.setText(getString(R.string.change_bind_name));

    }

    //注册短信回调
    private void registerSmsEventHandler() {
        // Clearing all SDK handlers first leaves this screen's handler as the only one registered,
        // so repeated initData calls don't stack handlers; handlers from other screens are dropped
        // as well.
        cn.smssdk.SMSSDK.unregisterAllEventHandler();
        cn.smssdk.SMSSDK.registerEventHandler(new ChangePhoneEventHandler(this));

    }

    /** 获取验证码返回结果 */
    final void onGetCodeResult(int result, Object data) {
        if (result == SMSSDK.RESULT_COMPLETE) {
            L.i("***************获取验证码成功");

        } else {
            // On failure a ChangePhoneCodeRunnable is posted to the UI thread before the error
            // message is worked out.
            runOnUiThread(new ChangePhoneCodeRunnable(this));
            L.e("***************获取验证码失败");
            ((Throwable) data).printStackTrace();
            Throwable throwable = (Throwable) data;
            try {
                // The failure's message is read as JSON and its "detail" is shown if present. An
                // empty message becomes "{}", which gives an empty detail and the generic
                // network-error toast; a non-JSON message lands in the catch and ends with the
                // same generic toast.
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
            // With debug mode and logging both on, the number change goes ahead whatever the
            // result, using the field's current trimmed text instead of sentPhone.
            getPresenter().changePhoneNum(edit_phonenum.getText().toString().trim(), UserInfo.getInstance().userId);

        } else if (result == SMSSDK.RESULT_COMPLETE) {

            getPresenter().changePhoneNum(sentPhone, UserInfo.getInstance().userId);

        } else {
            runOnUiThread(new ChangePhoneWrongCodeRunnable(this));
            L.e("***************** 验证码不正确");
            J2WToast.show(getString(R.string.smssdk_virificaition_code_wrong));
        }
    }

    @OnClick({R.id.layout_title_back,R.id.text_sendcode,R.id.text_sure})
    public void onItemViewClick(View view) {
        switch (view.getId()) {

            case R.id.layout_title_back:
                finish();
                break;
            case R.id.text_sendcode:
                String sendPhone = edit_phonenum.getText().toString().trim();
                if (TextUtils.isEmpty(sendPhone)) {
                    J2WToast.show(getString(R.string.oauth_phone_null));
                    return;
                }
                if (!FileSizeFormatter.isPhoneNumber(sendPhone)) {
                    J2WToast.show(getString(R.string.oauth_phone_error));
                    return;
                }
                sentPhone = sendPhone;
                // The country code is fixed at +86; after the request, the number field and send
                // button are disabled until the countdown ends.
                SMSSDK.getVerificationCode("+86", sendPhone, smsEventHandler);
                setStepEnabled(2);
                break;

            case R.id.text_sure:
                loading(true);
                String verifyCode = edit_code.getText().toString().trim();
                if (TextUtils.isEmpty(verifyCode)) {
                    J2WToast.show(getString(R.string.smssdk_write_identify_code));
                    return;
                }
                // The code is checked against sentPhone, the number it was sent to, not the
                // field's current text.
                SMSSDK.submitVerificationCode("+86", sentPhone, verifyCode);
                break;

        }
    }

    /**
     * 设置每一步对应的界面
     */
    final void setStepEnabled(int step) {
        // Steps 1 and 2 toggle the number field and send button together, 3 and 4 toggle only the
        // confirm button, and any other value changes nothing.
        switch (step) {
            case 1:// 输入手机号
                edit_phonenum.setEnabled(true);
                text_sendcode.setEnabled(true);
                break;
            case 2:// 输入验证码
                edit_phonenum.setEnabled(false);
                text_sendcode.setEnabled(false);
                break;
            case 3:
                text_sure.setEnabled(true);
                break;
            case 4:
                text_sure.setEnabled(false);
                break;
        }
    }

    @Override
    public void onCountDown(int time) {
        // At 0 the button offers to send again and step 1 unlocks the number field; otherwise it
        // shows the remaining count, so 45 formats count_down with "45".
        if (time == 0) {
            text_sendcode.setText(getString(R.string.send_verify_again));
            setStepEnabled(1);
        } else {
            text_sendcode.setText(getString(R.string.count_down, String.valueOf(time)));
        }
    }

    // 提示关闭
    private void showCloseDialog() {
        // Builds a two-button confirmation with request code 0 and routes its clicks to
        // ChangePhoneCloseListener.
        SimpleDialogFragment.createBuilder()
                .setTitle(R.string.activity_dlg_alarm)
                .setMessage(R.string.smssdk_close_identify_page_dialog)
                .setPositiveButtonText(R.string.smssdk_wait)
                .setNegativeButtonText(R.string.smssdk_back)
                .setRequestCode(0)
                .setOnDialogClickListener(new ChangePhoneCloseListener(this))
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
        // One watcher serves both fields, so any edit rechecks both; whitespace-only input counts
        // as empty after trim, so "  " in the code field disables confirm.
        if (!TextUtils.isEmpty(edit_phonenum.getText().toString().trim())&&!TextUtils.isEmpty(edit_code.getText().toString().trim())){
            setStepEnabled(3);
        }else{
            setStepEnabled(4);
        }
    }
}
