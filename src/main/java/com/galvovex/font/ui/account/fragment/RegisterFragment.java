/*
 * Runs a two-step phone registration screen: the user first enters a phone number and an SMS code,
 * then a password, while the presenter sends and checks codes and creates the account. The
 * hasForward flag records which step is shown. displayViewAnimation sets that flag and slides the
 * left panel out and the right panel in, or back again. The presenter calls back through
 * updateCountDown, exchangeViewState, onCheckVerifyCodeSuccess and showPhoneHasLoginedDialog. A
 * back-press event either returns to step one or closes the screen, and text watchers on the phone
 * and code boxes keep the submit button's enabled state current.
 */
package com.galvovex.font.ui.account.fragment;

import android.animation.ObjectAnimator;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvovex.font.ui.R;
import com.galvovex.font.ui.account.UserAccountActivity;
import com.galvovex.font.ui.account.presenter.IRegisterPresenter;
import com.galvovex.font.ui.account.presenter.RegisterPresenter;
import com.galvovex.font.ui.common.event.UserAccountEvent;
import com.galvovex.font.ui.common.utils.CommonUtils;
import com.galvovex.font.ui.common.utils.MD5Util;
import com.galvovex.font.ui.fontcool.utils.StringUtil;
import com.galvovex.font.ui.settings.SettingAgreementActivity;

import j2w.team.common.utils.KeyboardUtils;
import j2w.team.modules.dialog.provided.SimpleDialogFragment;
import j2w.team.modules.toast.J2WToast;
import j2w.team.mvp.fragment.J2WFragment;
import j2w.team.mvp.presenter.Presenter;

import org.greenrobot.eventbus.Subscribe;

/**
 * 通过短信验证码和密码来注册账号
 */
@Presenter(RegisterPresenter.class)
public class RegisterFragment extends J2WFragment<IRegisterPresenter> implements IRegisterFragment, TextWatcher {

    /**
     * This panel is at x offset 0 in step one and at minus the screen width, off screen, in step
     * two.
     */
    View view_left; // left 模块
    /**
     * This panel is at plus the screen width, off screen, in step one and at offset 0 in step two.
     */
    View view_right; // right 模块

    EditText et_phone; // 输入手机框
    EditText et_password; // 输入密码框
    EditText et_verify; // 输入验证码的框

    TextView tv_submit; // 提交按钮和下一步
    TextView tv_sendcode; // 获取验证码
    ImageView iv_lock; // 锁

    /**
     * The distance in pixels the panels slide; it must be set before the first
     * displayViewAnimation call.
     */
    private int screenWidths; // 获取当前屏幕分辨率的宽度
    /**
     * One interpolator is shared by every animation, and factor 3 makes each slide slow down
     * sharply near its end.
     */
    private final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator(3f);
    /**
     * True while the password step is shown; it decides whether submit registers or checks the
     * code, and what a back press does.
     */
    private boolean hasForward; // 是否点击了下一步按钮
    /**
     * The bundle is kept so it can be passed on unchanged to requestRegisterUser.
     */
    private Bundle arguments; // 传入进来的参数
    private static final int ANIMATION_DURATION = 500; // 动画时长

    /**
     * The bundle becomes the arguments read in initData, which expects it to be non-null and may
     * find a phone number under bundle_key_phone.
     */
    public static RegisterFragment getInstance(Bundle extras) {
        RegisterFragment fragment = new RegisterFragment();
        fragment.setArguments(extras);
        return fragment;
    }


    /**
     * Returning true registers the fragment for events, which the onEvent back-press handler
     * needs.
     */
    @Override
    public boolean isOpenEventBus() {
        return true;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_register;
    }

    @Override
    public boolean fragmentState() {
        return false;
    }

    @Override
    public void onActionBar() {
        super.onActionBar();
        setActivityTitle(getString(R.string.register), 8);
    }

    /**
     * Sets up step one: it stores the screen width, shows the lock icon, starts the SMS SDK and
     * snaps the panels to their step-one places with a 1 ms animation. The lock icon must be set
     * first, because executeLockClick at the end sees the lock and flips it, so the password box
     * starts as plain text with the unlock icon.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // 获取屏幕宽度
        screenWidths = CommonUtils.getScreenWidth(getActivity());
        // 设置锁图标的图片
        iv_lock.setImageDrawable(getResources().getDrawable(R.mipmap.icon_lock));
        // 初始化短信验证码的SDK
        getPresenter().initSMSSDK();
        // 不显示动画
        displayViewAnimation(false, 1);

        // getArguments must not return null here, or the next line fails.
        arguments = getArguments();
        String phone = arguments.getString("bundle_key_phone");
        // A valid passed-in phone is filled in and the keyboard goes to the code box; otherwise
        // the phone box gets the keyboard. The text is set before the watchers are added, so
        // checkCanGoNext does not run for it.
        if (!TextUtils.isEmpty(phone) && StringUtil.isPhoneNumber(phone)) { // 传递过来的手机号合法
            et_phone.setText(phone);
            KeyboardUtils.showSoftInputDelay(getActivity(), et_verify);
        } else {
            // 根据手机号是否有输入，设置焦点
            KeyboardUtils.showSoftInputDelay(getActivity(), et_phone);
        }

        // Only the phone and code boxes are watched, so the password box never changes whether
        // submit is enabled.
        et_phone.addTextChangedListener(this);
        et_verify.addTextChangedListener(this);

        // 执行锁的点击，设置密码的隐藏状态
        executeLockClick();
    }

    /**
     * 点击事件处理
     */
    public void onItemViewClick(final View v) {
        // Branches on the clicked view id; any other id falls through and nothing happens.
        switch (v.getId()) {
            case R.id.tv_sendcode:
                // 获取短信验证码
                String code = et_phone.getText().toString().trim();
                // Empty and malformed numbers get different toasts, and both stop before the
                // presenter is called.
                if (TextUtils.isEmpty(code)) {
                    J2WToast.show(getString(R.string.oauth_phone_null));
                    return;
                }
                if (!StringUtil.isPhoneNumber(code)) {
                    J2WToast.show(getString(R.string.oauth_phone_error));
                    return;
                }
                getPresenter().getVerifyCode(code);
                break;
            case R.id.tv_submit:
                // 验证码输入成功后， 提交
                String phonem = et_phone.getText().toString().trim();
                String password = et_password.getText().toString().trim();
                if (TextUtils.isEmpty(phonem)) {
                    J2WToast.show(getString(R.string.oauth_phone_null));
                    return;
                }
                if (!StringUtil.isPhoneNumber(phonem)) {
                    J2WToast.show(getString(R.string.oauth_phone_error));
                    return;
                }
                // In step two, submit checks the password and registers with its MD5 hash plus the
                // original arguments. In step one, it sends the phone and code to be checked.
                if (hasForward) {
                    if (TextUtils.isEmpty(password)) {
                        J2WToast.show(getString(R.string.please_set_login_password));
                        return;
                    }
                    // 完成注册
                    if (password.length() < 6 || password.length() > 20) {
                        // Reached for trimmed lengths below 6 or above 20: "abc12" has 5
                        // characters and stops here, while "abc123" has 6 and goes on.
                        J2WToast.show(getString(R.string.password_length_not_match));
                        return;
                    }
                    // 注册新用户
                    getPresenter().requestRegisterUser(phonem, MD5Util.getMd5Code(password), arguments);
                } else {
                    // The code is passed on trimmed, with no emptiness check of its own here.
                    String verify = et_verify.getText().toString().trim();
                    // 提交短信验证
                    getPresenter().submitVerify(phonem, verify);
                }
                break;
            case R.id.iv_lock:
                // 锁
                executeLockClick();
                break;
            case R.id.tv_login_message:
                // 跳转到服务协议条件界面
                intent2Activity(SettingAgreementActivity.class);
                break;
        }
    }

    /**
     * 点击锁图标，切换密码的明文和暗文显示
     */
    private void executeLockClick() {
        // Loading the same drawable resource again gives the same ConstantState, so comparing
        // states tells whether iv_lock is showing the lock icon.
        Drawable lock = getResources().getDrawable(R.mipmap.icon_lock);
        if (lock != null && lock.getConstantState() != null && lock.getConstantState().equals(iv_lock.getDrawable().getConstantState())) { // 当前是锁的图标
            // 切换成解锁的明文状态
            iv_lock.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unlock));
            // HideReturnsTransformationMethod shows the password as plain text, and setSelection
            // then puts the cursor after the last character.
            et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            et_password.setSelection(et_password.length());
        } else {
            // 切换成锁的暗文状态
            iv_lock.setImageDrawable(getResources().getDrawable(R.mipmap.icon_lock));
            // Masking is restored here. A lock drawable with no constant state also lands in this
            // branch.
            et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
            et_password.setSelection(et_password.length());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Runs after an edit in either watched box, so the submit button follows the latest phone and
     * code text.
     */
    @Override
    public void afterTextChanged(Editable s) {
        checkCanGoNext();
    }

    /**
     * 校验是否可以点击下一步，下一步的可以点击条件：手机号不能为空、验证码不能为空
     */
    private void checkCanGoNext() {
        // Submit is enabled only when both trimmed values are non-empty. For example, phone "138"
        // with an empty code leaves it disabled; the phone format is only checked on click.
        String phone = et_phone.getText().toString().trim();
        String verify = et_verify.getText().toString().trim();
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(verify)) {
            tv_submit.setEnabled(true);
            return;
        }
        tv_submit.setEnabled(false);
    }

    /**
     * Receives the seconds left. A value of 0 shows the resend text and re-enables the phone box
     * and send button through state 1; any other value is shown through the count_down format.
     */
    @Override
    public void updateCountDown(int countDownTime) {
        if (countDownTime == 0) {
            tv_sendcode.setText(getString(R.string.send_verify_again));
            exchangeViewState(1);
        } else {
            tv_sendcode.setText(getString(R.string.count_down, String.valueOf(countDownTime)));
        }
    }

    @Override
    public void exchangeViewState(int viewState) {
        // State 1 unlocks the phone box and send button, and state 2 locks both while a code is
        // pending; any other value changes nothing.
        switch (viewState) {
            case 1:
                // 可输入手机号
                et_phone.setEnabled(true);
                tv_sendcode.setEnabled(true);
                break;
            case 2:
                // 验证码校验中
                et_phone.setEnabled(false);
                tv_sendcode.setEnabled(false);
                break;
        }
    }

    /**
     * Moves to step two: this sets hasForward, slides the panels, raises the submit button and
     * focuses the password box.
     */
    @Override
    public void onCheckVerifyCodeSuccess() {
        // 切换
        displayViewAnimation(true, ANIMATION_DURATION);
    }

    @Override
    public void showPhoneHasLoginedDialog() {
        // Request code 1002 links this dialog's positive button to the branch in
        // onPositiveButtonClicked, and showAllowingStateLoss lets it show even after the state has
        // been saved.
        SimpleDialogFragment.createBuilder()
                .setTitle(getString(R.string.tips_title))
                .setPositiveButtonText(getString(R.string.go_to_login))
                .setNegativeButtonText(getString(R.string.cancel))
                .setMessage(getString(R.string.this_phone_has_logined))
                .setTargetFragment(this, 1002)
                .showAllowingStateLoss();
    }

    /**
     * For 1002, opens the account screen with the trimmed phone, if there is one, under
     * bundle_key_phone, then closes this screen.
     */
    @Override
    public void onPositiveButtonClicked(int requestCode) {
        super.onPositiveButtonClicked(requestCode);
        if (requestCode == 1002) {
            Bundle bundle = new Bundle();
            String phone = et_phone.getText().toString().trim();
            if (!TextUtils.isEmpty(phone)) {
                bundle.putString("bundle_key_phone", phone);
            }
            intent2Activity(UserAccountActivity.class, bundle);
            activityFinish();
        }
    }

    /**
     * @param checkInputCorrect 是否校验输入正确
     * @param duration          动画时长
     */
    private void displayViewAnimation(boolean checkInputCorrect, int duration) {
        //region 显示界面动画运算
        this.hasForward = checkInputCorrect;
        // hasForward is set just above, before the views move, so a click during the slide already
        // follows the new step. Going forward, the left panel moves from 0 to -screenWidths, the
        // right panel from screenWidths to 0, and submit rises from 0 to -80 dp; going back
        // reverses all three.
        if (checkInputCorrect) { // 校验输入正确，往前走
            tv_submit.setText(getString(R.string.register_complete));
            displayLeftRightAnimation(view_left, duration, 0, -screenWidths);
            displayLeftRightAnimation(view_right, duration, screenWidths, 0);
            displayUpDownAnimation(tv_submit, duration, CommonUtils.dp2px(0.0F), CommonUtils.dp2px(-80.0F));
            KeyboardUtils.showSoftInputDelay(getActivity(), et_password);
        } else {
            tv_submit.setText(getString(R.string.smssdk_next));
            displayLeftRightAnimation(view_left, duration, -screenWidths, 0);
            displayLeftRightAnimation(view_right, duration, 0, screenWidths);
            displayUpDownAnimation(tv_submit, duration, CommonUtils.dp2px(-80.0F), CommonUtils.dp2px(0.0F));
            KeyboardUtils.showSoftInputDelay(getActivity(), et_phone);
        }
        //endregion
    }

    /**
     * 按钮上下动画
     */
    private void displayUpDownAnimation(TextView view, int duration, int fromHeight, int toHeight) {
        // The property name comes from a string resource, and the int pixel offsets are widened to
        // float for ofFloat.
        ObjectAnimator translationY = ObjectAnimator.ofFloat(view, getString(R.string.animation_translation_y), fromHeight, toHeight);
        translationY.setInterpolator(decelerateInterpolator);
        translationY.setDuration(duration);
        translationY.start();
    }

    /**
     * 横向动画
     */
    private void displayLeftRightAnimation(View view, int duration, int fromPoint, int toPoint) {
        // Moves the view along X by pixel offsets from its laid-out position, using the shared
        // decelerating curve.
        ObjectAnimator translationX = ObjectAnimator.ofFloat(view, getString(R.string.animation_translation_x), fromPoint, toPoint);
        translationX.setInterpolator(decelerateInterpolator);
        translationX.setDuration(duration);
        translationX.start();
    }

    /**
     * On a back press, step two slides back to step one and keeps the typed text, while step one
     * closes the screen.
     */
    @Subscribe
    public void onEvent(UserAccountEvent.OnBackPress onBackPress) {
        if (hasForward) {
            displayViewAnimation(false, ANIMATION_DURATION);
        } else {
            activityFinish();
        }
    }
}
