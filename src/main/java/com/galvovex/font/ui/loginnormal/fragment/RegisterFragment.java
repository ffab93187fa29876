/*
 * Runs a two-step phone registration screen that slides between a phone-and-code panel and a
 * password panel. initData lays out the first step, prefills the phone from the arguments and
 * starts watching the phone and code fields. onItemViewClick checks input and calls the presenter
 * to send a code or register. The presenter calls back through updateCountDown, setInputsEnabled,
 * showPasswordStep and showAlreadyRegisteredDialog. showingPasswordStep, set only by switchStep,
 * decides what submit and the back-to-login event do.
 */
package com.galvovex.font.ui.loginnormal.fragment;

import events.BackToLoginEvents;
import utils.DimenUtils;
import utils.PasswordEncoder;
import common.FileSizeFormatter;
import presenters.RegisterPresenter;
import presenters.RegisterPresenterBase;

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

import butterknife.InjectView;
import butterknife.OnClick;

import com.galvovex.font.ui.R;
import com.galvovex.font.ui.loginnormal.LoginNormalActivity;
import com.galvovex.font.ui.settings.SettingAgreementActivity;

import j2w.team.common.utils.KeyboardUtils;
import j2w.team.modules.dialog.provided.SimpleDialogFragment;
import j2w.team.modules.toast.J2WToast;
import j2w.team.mvp.fragment.J2WFragment;
import j2w.team.mvp.presenter.Presenter;

/**
 * 用户注册
 */
@Presenter(RegisterPresenter.class)
public class RegisterFragment extends J2WFragment<RegisterPresenterBase> implements RegisterModelBase, TextWatcher {

    /**
     * Pixel width of the screen, read in initData; switchStep uses it as the slide distance for
     * the two panels.
     */
    private int screenWidth;
    private boolean showingPasswordStep;
    /**
     * Kept from the arguments so the password-step submit can pass it on to registerWithPassword.
     */
    private Bundle argumentBundle;
    private static final int ANIMATION_DURATION = 500;
    /**
     * Shared by every slide animation; a factor of 3.0 makes each slide slow down sharply near its
     * end.
     */
    private final DecelerateInterpolator interpolator = new DecelerateInterpolator(3.0f);
    @InjectView(R.id.view_left)
    View view_left;
    @InjectView(R.id.view_right)
    View view_right;
    @InjectView(R.id.et_phone)
    EditText et_phone;
    @InjectView(R.id.et_password)
    EditText et_password;
    @InjectView(R.id.et_verify)
    EditText et_verify;
    @InjectView(R.id.tv_submit)
    TextView tv_submit;
    @InjectView(R.id.tv_sendcode)
    TextView tv_sendcode;
    @InjectView(R.id.iv_lock)
    ImageView iv_lock;

    @Override
    public int layoutId() {
        return R.layout.fragment_register;
    }

    @Override
    public boolean fragmentState() {
        return false;
    }

    @Override
    public boolean isOpenEventBus() {
        return true;
    }

    /**
     * initData reads its phone from these arguments, so the fragment must be created here with a
     * non-null bundle.
     */
    public static RegisterFragment newInstance(Bundle bundle) {
        RegisterFragment registerFragment = new RegisterFragment();
        registerFragment.setArguments(bundle);
        return registerFragment;
    }

    @Override
    public void onActionBar() {
        super.onActionBar();
        setActivityTitle(getString(R.string.register), 8);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        screenWidth = DimenUtils.getScreenWidth(getActivity());
        iv_lock.setImageDrawable(getResources().getDrawable(R.mipmap.icon_lock));
        //触发页面初始化数据加载
        getPresenter().loadInitialData();
        // A 1 ms duration places the panels almost at once: on a 1080 px screen view_right jumps
        // to 1080 (off screen) and view_left to 0.
        switchStep(false, 1);
        argumentBundle = getArguments();
        String phone = argumentBundle.getString("bundle_key_phone");
        // A preset phone must be non-empty and pass the phone check before it is shown; then the
        // keyboard goes to the code field instead.
        if (!TextUtils.isEmpty(phone) && FileSizeFormatter.isPhoneValid(phone)) {
            et_phone.setText(phone);
            KeyboardUtils.showSoftInputDelay(getActivity(), et_verify);
        } else {
            KeyboardUtils.showSoftInputDelay(getActivity(), et_phone);
        }
        // The watchers are added after the prefill, so setting the phone text above does not run
        // the submit check.
        et_phone.addTextChangedListener(this);
        et_verify.addTextChangedListener(this);
    }


    @OnClick({R.id.tv_submit, R.id.tv_sendcode, R.id.iv_lock, R.id.tv_login_message})
    public void onItemViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sendcode:
                String phone = et_phone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    J2WToast.show(getString(R.string.oauth_phone_null));
                    return;
                }
                if (!FileSizeFormatter.isPhoneValid(phone)) {
                    J2WToast.show(getString(R.string.oauth_phone_error));
                    return;
                }
                getPresenter().sendSmsCode(phone);
                break;
            case R.id.tv_submit:
                // Submit always checks the phone first; after that, showingPasswordStep decides
                // whether this click sends the code or the password.
                String phone1 = et_phone.getText().toString().trim();
                String password = et_password.getText().toString().trim();
                if (TextUtils.isEmpty(phone1)) {
                    J2WToast.show(getString(R.string.oauth_phone_null));
                    return;
                }
                if (!FileSizeFormatter.isPhoneValid(phone1)) {
                    J2WToast.show(getString(R.string.oauth_phone_error));
                    return;
                }
                if (showingPasswordStep) {
                    if (TextUtils.isEmpty(password)) {
                        J2WToast.show(getString(R.string.please_set_login_password));
                        return;
                    }
                    // Allowed length is 6 to 20 characters after trimming: "12345" is rejected,
                    // while a 20-character password passes.
                    if (password.length() < 6 || password.length() > 20) {
                        J2WToast.show(getString(R.string.password_length_not_match));
                        return;
                    }
                    String encrypted = PasswordEncoder.encode(password);
                    getPresenter().registerWithPassword(phone1, encrypted, argumentBundle);
                } else {
                    // The code is not checked here; the text watcher enables submit only when both
                    // phone and code are non-empty.
                    String code = et_verify.getText().toString().trim();
                    getPresenter().register(phone1, code);
                }
                break;
            case R.id.iv_lock:
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_lock);
                // The lock icon is matched by comparing its constant state with a freshly loaded
                // copy. A match means the password is masked, so the click shows it as plain text
                // and sets the unlock icon.
                if (drawable != null && drawable.getConstantState().equals(iv_lock.getDrawable().getConstantState())) {
                    iv_lock.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unlock));
                    et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // Moving the selection to the end keeps the cursor after the text once the
                    // display mode changes.
                    et_password.setSelection(et_password.length());
                } else {
                    iv_lock.setImageDrawable(getResources().getDrawable(R.mipmap.icon_lock));
                    et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    et_password.setSelection(et_password.length());
                }
                break;
            case R.id.tv_login_message:
                intent2Activity(SettingAgreementActivity.class);
                break;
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
        updateSubmitButtonState();
    }

    /**
     * Only the phone and code fields count here, because the password field has no watcher.
     */
    private void updateSubmitButtonState() {
        String phone = et_phone.getText().toString().trim();
        String verifyCode = et_verify.getText().toString().trim();

        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(verifyCode)) {
            tv_submit.setEnabled(true);
        } else {
            tv_submit.setEnabled(false);
        }
    }

    @Override
    public void updateCountDown(int value) {
        // Zero ends the countdown: the button asks to send again and the phone and send-code
        // inputs are re-enabled. Any other value, such as 42, is formatted into the count_down
        // string.
        if (value == 0) {
            tv_sendcode.setText(getString(R.string.send_verify_again));
            setInputsEnabled(1);
        } else {
            tv_sendcode.setText(getString(R.string.count_down, String.valueOf(value)));
        }
    }

    @Override
    public void setInputsEnabled(int state) {
        // State 1 enables the phone field and the send-code button, 2 disables both, and any other
        // value leaves them as they are.
        switch (state) {
            case 1:
                et_phone.setEnabled(true);
                tv_sendcode.setEnabled(true);
                break;
            case 2:
                et_phone.setEnabled(false);
                tv_sendcode.setEnabled(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void showPasswordStep() {
        switchStep(true, 500);
    }

    @Override
    public void showAlreadyRegisteredDialog() {
        // Request code 1002 ties this dialog to the matching case in onPositiveButtonClicked.
        SimpleDialogFragment.createBuilder()
                .setTitle(getString(R.string.tips_title))
                .setPositiveButtonText(getString(R.string.go_to_login))
                .setNegativeButtonText(getString(R.string.cancel))
                .setMessage(getString(R.string.this_phone_has_logined))
                .setTargetFragment(this, 1002)
                .showAllowingStateLoss();
    }

    @Override
    public void onPositiveButtonClicked(int requestCode) {
        super.onPositiveButtonClicked(requestCode);
        switch (requestCode) {
            case 1002:
                // goto login with phone
                Bundle extras = new Bundle();
                // The phone goes out under the same key this fragment reads from its own
                // arguments, and only when it is non-empty; the activity then finishes, so back
                // does not return here.
                String phone = et_phone.getText().toString().trim();
                if (!TextUtils.isEmpty(phone)) {
                    extras.putString("bundle_key_phone", phone);
                }
                intent2Activity(LoginNormalActivity.class, extras);
                activityFinish();
                break;
        }
    }

    /**
     * Both directions move the panels and submit in opposite ways over the same duration. With a
     * 1080 px width, the password step slides view_left 0→-1080 and view_right 1080→0, and lifts
     * submit by 80 dp. The phone step reverses each move.
     */
    private void switchStep(boolean showPasswordStep, int duration) {
        showingPasswordStep = showPasswordStep;
        if (showPasswordStep) {
            tv_submit.setText(getString(R.string.register_complete));
            animateTranslationX(view_left, duration, 0, -screenWidth);
            animateTranslationX(view_right, duration, screenWidth, 0);
            animateTranslationY(tv_submit, duration, DimenUtils.dpToPx(0.0f), DimenUtils.dpToPx(-80.0f));
            KeyboardUtils.showSoftInputDelay(getActivity(), et_password);
        } else {
            tv_submit.setText(getString(R.string.smssdk_next));
            animateTranslationX(view_left, duration, -screenWidth, 0);
            animateTranslationX(view_right, duration, 0, screenWidth);
            animateTranslationY(tv_submit, duration, DimenUtils.dpToPx(-80.0f), DimenUtils.dpToPx(0.0f));
            KeyboardUtils.showSoftInputDelay(getActivity(), et_phone);
        }
    }

    /**
     * The property name comes from a string resource, and ObjectAnimator uses it to find the
     * setter it animates.
     */
    private void animateTranslationY(TextView view, int duration, int from, int to) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view,
                getString(R.string.animation_translation_y), from, to);
        objectAnimator.setInterpolator(interpolator);
        objectAnimator.setDuration(duration);
        objectAnimator.start();
    }

    private void animateTranslationX(View view, int duration, int from, int to) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view,
                getString(R.string.animation_translation_x), from, to);
        objectAnimator.setInterpolator(interpolator);
        objectAnimator.setDuration(duration);
        objectAnimator.start();
    }

    /**
     * Back-to-login first returns from the password step to the phone step, and only leaves the
     * screen when already on the phone step.
     */
    public void onEvent(BackToLoginEvents.BackToLoginEvent event) {
        if (showingPasswordStep) {
            switchStep(false, ANIMATION_DURATION);
        } else {
            activityFinish();
        }
    }
}
