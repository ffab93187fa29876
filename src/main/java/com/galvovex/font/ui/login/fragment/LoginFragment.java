/*
 * Drives the login screen: it reads an optional request code from its arguments, sets the header
 * and underlined agreement texts, plays an entry animation, and turns clicks into navigation or
 * presenter calls. QQ and WeChat clicks show loading and hand the host activity and request code
 * to the presenter to start OAuth. thirdLogin and getFonts forward the account data they receive
 * straight back to the presenter. The phone button opens the account screen with the fragment's
 * arguments plus a state value.
 */
package com.galvovex.font.ui.login.fragment;

import static com.galvovex.font.ui.login.model.LoginConstant.LoginActivity_RequestCode;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvovex.font.ui.R;
import com.galvovex.font.ui.account.UserAccountActivity;
import com.galvovex.font.ui.common.utils.CommonUtils;
import com.galvovex.font.ui.common.utils.UmengUtils;
import com.galvovex.font.ui.login.model.ModelUserLogin;
import com.galvovex.font.ui.login.presenter.ILoginFragmentPresenter;
import com.galvovex.font.ui.login.presenter.LoginFragmentPresenter;
import com.galvovex.font.ui.settings.SettingAgreementActivity;

import j2w.team.mvp.fragment.J2WFragment;
import j2w.team.mvp.presenter.Presenter;

@Presenter(value = {LoginFragmentPresenter.class})
public class LoginFragment extends J2WFragment<ILoginFragmentPresenter> implements ILoginFragment {

    TextView tv_header;

    TextView tv_agreement;

    TextView tv_agreement_up;

    ImageView iv_image;

    LinearLayout ll_button_container;

    private Bundle arguments;
    // Stays -1 unless the arguments carry LoginActivity_RequestCode; the value is passed unchanged
    // to both OAuth calls.
    private int mRequestCode = -1;

    @Override
    public int layoutId() {
        return R.layout.activity_login;
    }

    @Override
    public boolean fragmentState() {
        return false;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // Kept in a field because onItemClick reuses this same Bundle for the phone login screen.
        arguments = getArguments();
        if (arguments != null && arguments.containsKey(LoginActivity_RequestCode)) {
            mRequestCode = arguments.getInt(LoginActivity_RequestCode);
        }

        showContent();

        tv_header.setText(R.string.login_title);
        // Wrapping the text in u tags and parsing it with Html.fromHtml renders the agreement
        // links underlined.
        tv_agreement.setText(Html.fromHtml(String.format("<u>%s</u>", getString(R.string.login_bottomtip_agreement))));
        tv_agreement_up.setText(Html.fromHtml(String.format("<u>%s</u>", getString(R.string.login_bottomtip_agreement_up))));

        shouldDisplayAnimation(true);
    }

    /**
     * item点击事件
     */
    public void onItemClick(View v) {

        // When arguments exist this is the fragment's own Bundle, so the putInt below also writes
        // into it, and the original extras such as the request code travel on to the next screen.
        Bundle bundle = arguments != null ? arguments : new Bundle();

        switch (v.getId()) {
            case R.id.btn_login_agreement: // 协议
                intent2Activity(SettingAgreementActivity.class);
                break;
            case R.id.btn_login_agreement_up:
                // The second agreement link opens the same activity, told apart only by the isUP
                // extra set to "1" in a new Bundle.
                Bundle isUP = new Bundle();
                isUP.putString("isUP", "1");
                intent2Activity(SettingAgreementActivity.class, isUP);
                break;
            case R.id.btn_login_qq: // QQ
                // Each third-party button shows loading, starts that provider's OAuth through the
                // presenter, and records the same analytics event as the other login buttons.
                loading(true);
                getPresenter().startQQOauth(getActivity(), mRequestCode);
                UmengUtils.uploadEvent(UmengUtils.UserCenter_Login[0], UmengUtils.UserCenter_Login[1], UmengUtils.UserCenter_Login[2]);
                break;
            case R.id.btn_login_wx: // 微信
                loading(true);
                getPresenter().startWeChatOauth(getActivity(), mRequestCode);
                UmengUtils.uploadEvent(UmengUtils.UserCenter_Login[0], UmengUtils.UserCenter_Login[1], UmengUtils.UserCenter_Login[2]);
                break;
            case R.id.btn_login_tel: // 手机登录
                bundle.putInt("BUNDLE_KEY_STATE", 4);
                intent2Activity(UserAccountActivity.class, bundle);

                UmengUtils.uploadEvent(UmengUtils.UserCenter_Login[0], UmengUtils.UserCenter_Login[1], UmengUtils.UserCenter_Login[2]);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_title_back:
                activityFinish();
                break;
            default:
                break;
        }
    }


    @Override
    public void thirdLogin(String apID, String unionId, String wechatName, String userIcon, String accessToken, int userType) {
        getPresenter().thirdAccountLogin(apID, unionId, wechatName, userIcon, accessToken, userType);
    }

    @Override
    public void getFonts(String userId, String unionId, String wechatName, String userIcon, String accessToken, int userType, ModelUserLogin modelLogin) {
        getPresenter().getFonts(userId, unionId, wechatName, userIcon, accessToken, userType, modelLogin);
    }

    // Moves the buttons down instantly, then after a short delay shrinks the image and slides the buttons back up
    private void shouldDisplayAnimation(boolean first) {
        // The views may be null if binding has not happened yet or has been undone, and a false
        // argument skips the animation.
        if (iv_image == null || ll_button_container == null || !first) {
            return;
        }
        int height = CommonUtils.dp2px(200);

        // A 1 ms animation to 200 dp effectively jumps the button row down at once, on the
        // property named by the animation_translation_y string; the delayed reveal is scheduled
        // only when it ends.
        ObjectAnimator animator = ObjectAnimator.ofFloat(ll_button_container, getString(R.string.animation_translation_y), new float[]{0, height}).setDuration(1);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The 400 ms wait runs on a plain thread so the UI thread is not blocked;
                        // the fragment may be detached when it wakes, hence the getActivity check.
                        SystemClock.sleep(400);
                        FragmentActivity activity = getActivity();
                        if (activity == null) return;
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Rechecked on the UI thread because unbind can null these fields
                                // during the wait.
                                if (iv_image != null && ll_button_container != null) {

                                    DecelerateInterpolator interpolator = new DecelerateInterpolator(1.5f);

                                    // Shrinks the image to 70% over 1000 ms around its horizontal
                                    // centre and top edge, so it contracts toward the top;
                                    // fillAfter keeps the reduced size once the animation ends.
                                    ScaleAnimation animation2 = new ScaleAnimation(1.0f, 0.7f, 1.0f, 0.7f,
                                            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.0f);
                                    animation2.setDuration(1000);
                                    animation2.setFillAfter(true);
                                    animation2.setInterpolator(interpolator);

                                    iv_image.startAnimation(animation2);

                                    // Given a single target value, the animator starts from the
                                    // current offset of 200 dp and eases back to 0 over the same
                                    // 1000 ms with the shared interpolator, so the image and
                                    // buttons move together.
                                    ObjectAnimator objectAnimatorY2 = ObjectAnimator.ofFloat(ll_button_container, getString(R.string.animation_translation_y), new float[]{0}).setDuration(1000);
                                    objectAnimatorY2.setInterpolator(interpolator);
                                    objectAnimatorY2.start();
                                }
                            }
                        });

                    }
                }).start();

            }
        });

        animator.start();
    }
}
