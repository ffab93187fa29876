/*
 * Shows the detail screen for one font. It reads a font id and an optional version from the
 * launching Intent, asks the presenter for detail data, and in refreshView builds a local Font
 * from the reply, laid over the download state kept in the local database. That shared font field
 * then drives the operate button, the collect toggle with its bounce animation, scoring and the
 * share dialog. A FontDownloadObserver, added in initData and removed in onDestroy, rewrites
 * font.installState as downloads progress and redraws the operate button. A successful login, a
 * finished score and the operate-button path each call doFontDetail again, so the screen is
 * rebuilt from fresh server data.
 */
package com.galvovex.font.ui.fontdetail;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.font.ui.R;
import com.galvovex.font.ui.common.dialog.ScoreFontDialog;
import com.galvovex.font.ui.common.dialog.ShareDialog;
import com.galvovex.font.ui.common.event.LoginEvent;
import com.galvovex.font.ui.common.logic.PlatformLogic;
import com.galvovex.font.ui.common.logic.PlatformLogicInterface;
import com.galvovex.font.ui.common.model.AppConstants;
import com.galvovex.font.ui.common.model.UserConfig;
import com.galvovex.font.ui.common.utils.ApplicationUtil;
import com.galvovex.font.ui.common.utils.CommonUtils;
import com.galvovex.font.ui.common.utils.FileUtil;
import com.galvovex.font.ui.common.utils.ImageUtils;
import com.galvovex.font.ui.common.utils.UmengUtils;
import com.galvovex.font.ui.font.SeriesFontDetailActivity;
import com.galvovex.font.ui.font.model.ModelSeriesFontReq;
import com.galvovex.font.ui.fontcool.bean.Font;
import com.galvovex.font.ui.fontcool.changefont.FontCoolController;
import com.galvovex.font.ui.fontcool.db.DbOpera;
import com.galvovex.font.ui.fontcool.download.FontDownloadManager;
import com.galvovex.font.ui.fontcool.interfaces.FontDownloadObserver;
import com.galvovex.font.ui.fontcool.utils.NetworkUtil;
import com.galvovex.font.ui.fontcool.utils.StringUtil;
import com.galvovex.font.ui.fontcool.view.CompatViewPagerBannerView;
import com.galvovex.font.ui.fontcool.view.FontOperateView;
import com.galvovex.font.ui.fontdetail.model.ModelFontDetail;
import com.galvovex.font.ui.fontdetail.presenter.FontDetailPresenter;
import com.galvovex.font.ui.fontdetail.presenter.IFontDetailPresenter;
import com.galvovex.font.ui.login.LoginActivity;
import com.galvovex.font.ui.search.SearcherActivity;

import j2w.team.common.log.L;
import j2w.team.common.widget.infiniteviewpager.InfiniteStatePagerAdapter;
import j2w.team.common.widget.typefaceview.TypefaceButton;
import j2w.team.common.widget.typefaceview.TypefaceTextView;
import j2w.team.modules.dialog.provided.SimpleDialogFragment;
import j2w.team.modules.toast.J2WToast;
import j2w.team.mvp.J2WABActivity;
import j2w.team.mvp.presenter.J2WHelper;
import j2w.team.mvp.presenter.Presenter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

/**
 * 字体详情页
 */
@SuppressWarnings("all")
@Presenter(FontDetailPresenter.class)
public class FontDetailActivity extends J2WABActivity<IFontDetailPresenter> implements IFontDetailActivity, InfiniteStatePagerAdapter.IInfiniteStatePagerAdapter {

    /**
     * Taken from the "fontid" extra. Every doFontDetail call, the database lookup in refreshView
     * and the id of the Font built there all use it, so every id comparison in the observer is
     * against this value.
     */
    public String fontIdJump;
    /**
     * Taken from the "fontversion" extra, or "" when that extra is absent. It is passed unchanged
     * to every doFontDetail call.
     */
    public String versionNo;
    @Bind(R.id.tv_empty)
    TextView tv_empty;
    @Bind(android.R.id.title)
    TypefaceTextView tv_header;
    @Bind(R.id.title_share)
    ImageView title_share;
    @Bind(R.id.layout_category_style)
    LinearLayout mLayoutContentStyle;
    @Bind(R.id.asvp_banner)
    CompatViewPagerBannerView asvp_banner;
    @Bind(R.id.font_name)
    TypefaceTextView font_name;

    @Bind(R.id.detail_author)
    LinearLayout detail_author;
    @Bind(R.id.font_author)
    TypefaceTextView font_author;
    @Bind(R.id.font_kb)
    TypefaceTextView font_kb;
    @Bind(R.id.font_count)
    TypefaceTextView font_count;
    @Bind(R.id.layout_des)
    LinearLayout layout_des;
    @Bind(R.id.font_content)
    TypefaceTextView font_content;
    @Bind(R.id.des_btn)
    TypefaceButton des_btn;
    @Bind(R.id.font_content_all)
    TypefaceTextView font_content_all;
    @Bind(R.id.font_operate_btn)
    FontOperateView font_operate_btn;

    @Bind(R.id.favourite)
    ImageView favourite;
    @Bind(R.id.view_content)
    View view_content;
    @Bind(R.id.favourite_count)
    TypefaceTextView favourite_count;
    @Bind(R.id.comment)
    TypefaceTextView comment;
    @Bind(R.id.rb_score)
    RatingBar rb_score;
    @Bind(R.id.font_score_count)
    TypefaceTextView font_score_count;
    @Bind(R.id.font_score)
    TypefaceTextView font_score;
    @Bind(R.id.layout_series)
    LinearLayout layout_series;
    private static final String TAG = "FontDetailActivity";
    private static final int ANIM_DURATION = 500;
    private static final float ROTATE_VALUE = 180f;
    /**
     * The number of extra passes after the first in displayAnimation's collected bounce. With
     * REVERSE mode, 30 repeats give 31 passes. Passes alternate between going up and coming back,
     * so the odd 31st pass ends with the icon at translatePosition.
     */
    private static final int ANIM_REPEAT_COUNT = 30;
    /**
     * A negative pixel offset on the Y axis, which moves the favourite icon upward. initAnimation
     * resets it to -dp2px(30) on every call.
     */
    private int translatePosition;
    private AnimatorSet animatorSet;
    private ObjectAnimator translateAnimation;
    private ObjectAnimator rotateAnimation;
    private FontCoolController mController;
    /**
     * Created on first use in showScoreDialog and reused after that, so its listener is attached
     * only once. refreshScoreState dismisses it when it is still showing.
     */
    private ScoreFontDialog mScoreDialog;
    private FontDownloadManager mFontDownloadManager;

    //当前页的字体
    private Font font;
    // 所属系列
    private String seriesId;
    //监听字体下载
    private FontDownloadObserver mFontDownloadObserver = new FontDownloadObserver() {
        // Every callback here first passes the reported id to an update helper, which changes font
        // only when the id matches. It then redraws font_operate_btn if the id belongs to the font
        // on screen. The null check skips all of this until refreshView has built font. A started
        // download is recorded as installState 4.
        @Override
        public void onDownloadStart(String fontId) {
            super.onDownloadStart(fontId);
            if (null != font) {
                updateFontDownloadState(fontId, 4);
                // Both ids are turned into strings by concatenating them with "". A null id
                // therefore becomes the text "null" and does not throw. The current font and the
                // reported id are compared as text.
                if (("" + font.id).equals("" + fontId)) {
                    // View calls must run on the main thread, so the redraw is posted through
                    // runOnUiThread, whichever thread delivered the callback.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            L.v("onDownloadStart");
                            font_operate_btn.show(font, mOperaViewClickListener);
                        }
                    });
                }
            }
        }

        @Override
        public void onDownloadPause(String fontId) {
            super.onDownloadPause(fontId);
            if (null != font) {
                // A pause records installState 5, the same value a failure sets.
                // mOperaViewClickListener treats 5 like 1: the next operate click asks the
                // presenter again before it acts.
                updateFontDownloadState(fontId, 5);
                if (("" + font.id).equals("" + fontId)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            L.v("onDownloadPause");
                            font_operate_btn.show(font, mOperaViewClickListener);
                        }
                    });
                }
            }
        }

        @Override
        public void onDownloading(String fontId, int progress) {
            super.onDownloading(fontId, progress);
            if (null != font) {
                // Progress events keep installState at 4 on every update. The progress number is
                // handed to the superclass and is not stored on font here.
                updateFontDownloadState(fontId, 4);
                if (("" + font.id).equals("" + fontId)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            L.v("onDownloading");
                            font_operate_btn.show(font, mOperaViewClickListener);
                        }
                    });
                }
            }
        }

        @Override
        public void onDownloadFinished(final String fontId, final String fontName) {
            super.onDownloadFinished(fontId, fontName);
            L.v("onDownloadFinished");
            if (null != font) {
                // A finished download records installState 2 and stamps completetime with the
                // current time. Both happen before the redraw, so the button shows the finished
                // state. The toast formats the name supplied by the callback into
                // tip_download_finish.
                updateFontDownloadState(fontId, 2);
                updateFontCompleteTime(fontId, System.currentTimeMillis());
                if (("" + font.id).equals("" + fontId)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            font_operate_btn.show(font, mOperaViewClickListener);
                            J2WToast.show(String.format(getString(R.string.tip_download_finish),
                                    fontName));
                            L.v(fontName + "下载完成");
                        }
                    });
                }
            }
        }

        @Override
        public void onDownloadFailed(final String fontId) {
            super.onDownloadFailed(fontId);
            if (null != font) {
                updateFontDownloadState(fontId, 5);
                // Unlike the other callbacks, this one tests the id inside the posted Runnable.
                // The state update runs on the calling thread for any matching id. The failure
                // toast and the redraw happen only for the font on screen.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (("" + font.id).equals("" + fontId)) {
                            L.v("onDownloadFailed");
                            J2WToast.show("字体下载失败");
                            font_operate_btn.show(font, mOperaViewClickListener);
                        }
                    }
                });
            }
        }
    };

    @OnClick({R.id.comment, R.id.des_btn, R.id.title_share, R.id.layout_title_back, R.id.view_content, R.id.layout_series})
    public void onItemClick(View v) {
        switch (v.getId()) {
            case R.id.des_btn:
                // Expands the description: the short layout_des block is hidden and the full text
                // is shown. refreshView folds it back each time it runs.
                layout_des.setVisibility(View.GONE);
                font_content_all.setVisibility(View.VISIBLE);
                break;
            case R.id.comment:
                // Scoring needs loaded data and is allowed once per font. isScored comes from the
                // server's isScore flag, or is set to true in refreshScoreState. Scoring also
                // needs a login; without one, a dialog offers to open LoginActivity, and Cancel
                // does nothing.
                if (null == font) {
                    return;
                }
                if (font.isScored) {
                    J2WToast.show(getString(R.string.detail_score_repeat));
                    return;
                }
                if (!UserConfig.getInstance().isLogined()) {
                    SimpleDialogFragment.createBuilder()
                            .setTitle(R.string.tip_title)
                            .setMessage(R.string.detail_login_tip)
                            .setPositiveButtonText(R.string.detail_login)
                            .setNegativeButtonText(R.string.str_cancel)
                            .setOnDialogClickListener(new SimpleDialogFragment.SimpleDialogClickListener() {
                                @Override
                                public void onPositiveButtonClick(int requestCode) {
                                    intent2Activity(LoginActivity.class);
                                }

                                @Override
                                public void onNegativeButtonClick(int requestCode) {
                                }

                                @Override
                                public void onNeutralButtonClick(int requestCode) {
                                }
                            })
                            .setRequestCode(0)
                            .showAllowingStateLoss();
                    return;
                }
                showScoreDialog();
                break;
            case R.id.title_share:
                if (null == font) {
                    return;
                }
                ShowShareDialog();
                break;
            case R.id.view_content:
                // The collect toggle is ignored while either favourite animator is running, so a
                // tap cannot restart the bounce part way through. Without a login, the same login
                // prompt as for scoring is shown.
                if(font == null || animationIsRunning()){
                    return;
                }
                if (!UserConfig.getInstance().isLogined()) {
                    SimpleDialogFragment.createBuilder()
                            .setTitle(R.string.tip_title)
                            .setMessage(R.string.detail_login_tip)
                            .setPositiveButtonText(R.string.detail_login)
                            .setNegativeButtonText(R.string.str_cancel)
                            .setOnDialogClickListener(new SimpleDialogFragment.SimpleDialogClickListener() {
                                @Override
                                public void onPositiveButtonClick(int requestCode) {
                                    intent2Activity(LoginActivity.class);
                                }

                                @Override
                                public void onNegativeButtonClick(int requestCode) {
                                }

                                @Override
                                public void onNeutralButtonClick(int requestCode) {
                                }
                            })
                            .setRequestCode(0)
                            .showAllowingStateLoss();
                    return;
                }
                // Asks for the opposite of the current collected state. font.isCollected is not
                // changed here; refreshCollectState sets it when the view is told the new state.
                getPresenter().doCollectFont(font,!font.isCollected);
                break;
            case R.id.layout_series://查看所属系列字体
                // seriesId comes from the last refreshView, which hides this row when the id is
                // empty. The id is sent to SeriesFontDetailActivity under "bundle_key_seriesid".
                Bundle seriesBundle = new Bundle();
                seriesBundle.putString("bundle_key_seriesid", seriesId);
                J2WHelper.intentTo(SeriesFontDetailActivity.class, seriesBundle);
                break;
            case R.id.layout_title_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Fills in the off-sale empty text, shows the share icon, reads the extras, adds the download
     * observer and then makes the first detail request. Missing extras close the screen with an
     * error toast.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        tv_empty.setText(getString(R.string.font_off_sale));
        title_share.setVisibility(View.VISIBLE);
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            // When there are no extras, the screen finishes and returns before the observer is
            // added and before any request is made.
            if (bundle == null) {
                activityFinish();
                J2WToast.show("传值错误");
                return;
            }
            if (bundle.containsKey("fontversion")) {
                versionNo = bundle.getString("fontversion");
            } else {
                versionNo = "";
            }
            fontIdJump = bundle.getString("fontid");
        } else {
            activityFinish();
            J2WToast.show("传值错误");
        }
        mController = FontCoolController.getInstance();
        mFontDownloadManager = FontDownloadManager.getInstance();
        // The observer is removed in onDestroy. Until then, download events reach this activity
        // through the anonymous observer, which refers to its fields.
        mFontDownloadManager.addDownloadObserver(mFontDownloadObserver);
        // The final false marks the normal detail load. mOperaViewClickListener makes the same
        // call with true when installState is 1 or 5.
        getPresenter().doFontDetail(fontIdJump, versionNo,false);
    }

    /**
     * Copies font.isCollected onto the selected state of both favourite and view_content, and
     * picks the label text and its color. It does nothing until refreshView has built font.
     */
    private void refreshCollectBtnState() {
        if (null == font) {
            return;
        }
        favourite.setSelected(font.isCollected);
        view_content.setSelected(font.isCollected);
        if (font.isCollected) {
            favourite_count.setText(getString(R.string.str_detail_is_collect));
            favourite_count.setTextColor(getResources().getColor(R.color.color_light_red));
        } else {
            favourite_count.setText(getString(R.string.str_detail_not_collect));
            favourite_count.setTextColor(getResources().getColor(R.color.font_color_not_collect));
        }
    }

    @Override
    public void displayAnimation(boolean isCollected) {
        L.i("*******displayAnimation show:" + isCollected);
        // Returns early once the bound fields have been cleared, as they are after unbind.
        if(favourite == null){
            return;
        }
        initAnimation();
        if (isCollected) {
            translateAnimation.cancel();
            // 在y轴上移动到指定位置
            translateAnimation.setFloatValues(translatePosition);
            // 并且来回移动
            translateAnimation.setRepeatMode(ObjectAnimator.REVERSE);
            // 设置来回动画的次数
            translateAnimation.setRepeatCount(ANIM_REPEAT_COUNT);
            // 最后开始动画
            translateAnimation.start();
        } else {
            translateAnimation.cancel();
            // setFloatValues with a single value animates from the property's current value.
            // Un-collecting while the icon is raised therefore brings it down to 0 instead of
            // jumping there.
            translateAnimation.setFloatValues(0f);
            translateAnimation.setRepeatCount(0);
            translateAnimation.start();
        }
    }


    /**
     * Each animator is built only once on favourite, with its property name read from a string
     * resource. translatePosition is worked out again on every call, but an existing
     * translateAnimation keeps its old values until displayAnimation sets new ones.
     */
    private void initAnimation() {
        translatePosition = -CommonUtils.dp2px(30);
        if (rotateAnimation == null) {
            rotateAnimation = ObjectAnimator.ofFloat(favourite, getString(R.string.animation_rotation_y),
                    ROTATE_VALUE);
            rotateAnimation.setInterpolator(new LinearInterpolator());
        }
        if (translateAnimation == null) {
            translateAnimation = ObjectAnimator.ofFloat(favourite, getString(R.string.animation_translation_y),
                    translatePosition);
            // 减速插值器
            translateAnimation.setInterpolator(new DecelerateInterpolator(2));
        }
    }

    /**
     * Returns true while either animator exists and is running. An animator that has not been
     * built yet counts as idle.
     */
    private boolean animationIsRunning() {
        if (translateAnimation != null && translateAnimation.isRunning()) {
            return true;
        } else if (rotateAnimation != null && rotateAnimation.isRunning()) {
            return true;
        }
        return false;
    }

    @Override
    public int layoutId() {
        // The base activity inflates this layout. Every id the generated binder asks for has to
        // exist in it, or binding throws.
        return R.layout.activity_font_detail;
    }


    @Override
    public int actionBarLayoutID() {
        return R.layout.actionbar_title;
    }

    @Override
    public boolean activityState() {
        return true;
    }

    @Override
    public boolean isOpenEventBus() {
        return true;
    }

    /**
     * Lowercases AppConstants.DEVICE_FACTORY and returns true only on an exact match with one of
     * the two literal manufacturer strings. An empty or null value gives false.
     */
    public boolean isLaJiShouJi() {
        boolean result = false;
        if (!TextUtils.isEmpty(AppConstants.DEVICE_FACTORY)) {
            String manufacturer = AppConstants.DEVICE_FACTORY.toLowerCase();
            if ("meizu".equals(manufacturer) || "xiaomi".equals(manufacturer)) {
                result = true;
            }
        }
        return result;
    }

    @Subscribe
    public void onEvent(LoginEvent.onLogin event) {
        if (event.mLoginState == LoginEvent.LoginState.STATE_SUCCESS) {
            L.e("*****************终于登录成功了");
            getPresenter().doFontDetail(fontIdJump, versionNo,false);
        } else {
            L.e("*****************尼玛登录失败了");
        }
    }

    /**
     * Writes installState only when font exists and its id text equals fontId. Events about other
     * fonts leave font unchanged.
     */
    private void updateFontDownloadState(String fontId, int state) {
        if (font != null && ("" + font.id).equals("" + fontId)) {
            font.installState = state;
            L.i("updateFontDownloadState  fontId=" + fontId + "   state=" + state);
        }
    }

    private void updateFontDownloadTime(String fontId, long timestamp) {
        if (font != null && ("" + font.id).equals("" + fontId)) {
            font.timestamp = timestamp;
            L.i("updateFontDownloadState  fontId=" + fontId + "   timestamp=" + timestamp);
        }
    }

    private void updateFontCompleteTime(String fontId, long completetime) {
        if (font != null && ("" + font.id).equals("" + fontId)) {
            font.completetime = completetime;
            L.i("updateFontDownloadState  fontId=" + fontId + "   completetime=" + completetime);
        }
    }

    /**
     * Closes the loading indicator that mOperaViewClickListener opened, then performs the operate
     * view's own click. The null check covers the case where the views have already been cleared
     * by unbind.
     */
    @Override
    public void doDownloadAfterGetUrl() {
        loadingClose();
        if (null != font_operate_btn) {
            font_operate_btn.executeClick();
        }
    }


    /**
     * This listener is passed to every font_operate_btn.show call, and every such call first makes
     * sure font is not null. If installState is 1 (refreshView's default, and its value after a
     * version change) or 5 (after a pause or failure), it shows loading and calls doFontDetail
     * with true instead of acting at once. For any other state it calls executeClick directly.
     */
    private View.OnClickListener mOperaViewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (font.installState == 1 || font.installState == 5) {
                loading();
                getPresenter().doFontDetail(fontIdJump, versionNo,true);
            } else {
                font_operate_btn.executeClick();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Undoes the addDownloadObserver in initData. It is wrapped in try, so an exception
            // during removal, for example when initData returned before mFontDownloadManager was
            // set, is logged and not thrown out of onDestroy.
            mFontDownloadManager.removeDownloadObserver(mFontDownloadObserver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new Font from each response, which replaces any state the observer had written into
     * the previous one; the database record then restores what was saved. The steps run in this
     * order: server fields, database overlay, operate button, text fields, description fold,
     * banner, labels, collect state, score.
     */
    @Override
    public void refreshView(final ModelFontDetail modelFontDetail) {
        tv_header.setText(modelFontDetail.responseData.fontName);
        font = new Font();
        font.id = fontIdJump;
        font.isFree = 0;
        // Defaults applied before the database overlay: isFree 0, installState 1 and, further
        // down, downloadSize 0. A font with no database record keeps these.
        font.installState = 1;
        font.downloadpath = modelFontDetail.responseData.fontZipDownUrl;
        font.fontSet = modelFontDetail.responseData.fontName;
        L.e("font.downloadpath2=" + font.downloadpath);
        L.e("font.fontSet=" + font.fontSet);
        try {
            // The last URL segment picks the local names. If it ends in ".zip", it is used as is.
            // Otherwise the zip name is the text before ".ttf", found case-insensitively, plus
            // ".zip", and the original is kept as pathTTF. Example: "demo.TTF" gives path
            // "demo.zip" and pathTTF "demo.TTF".
            String path = StringUtil.getUrlLastParam(font.downloadpath);
            if (path.endsWith(".zip")) {
                font.path = path;
                font.pathTTF = null;
            } else {
                font.path = path.substring(0, path.toLowerCase().indexOf(".ttf")) + ".zip";
                font.pathTTF = path;
            }
            // This parse shares the try with the path parsing above. A failure there also skips
            // the size, for instance a name with neither suffix, where indexOf returns -1 and
            // substring throws.
            font.size = Integer.parseInt(modelFontDetail.responseData.fontSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        font.users = modelFontDetail.responseData.downloadNum;
        font.timestamp = System.currentTimeMillis();
        font.completetime = System.currentTimeMillis();
        font.downloadSize = 0;
        // fontFromType "1002" maps to font_type "2". Any other value, null included, maps to "0".
        // A database record below replaces this value.
        font.font_type = "1002".equals(modelFontDetail.responseData.fontFromType) ? "2" : "0";
        font.font_des = modelFontDetail.responseData.fontIntroduction;
        font.font_version = modelFontDetail.responseData.versionId;
        // The server sends flags as the string "1" for true. null or any other value counts as
        // false.
        font.isCollected = "1".equals(modelFontDetail.responseData.isCollect);
        font.isScored = "1".equals(modelFontDetail.responseData.isScore);

        font.shareShortPath = modelFontDetail.responseData.shareShortPath;
        font.shareLongPath = modelFontDetail.responseData.shareLongPath;
        font.aaPicture = modelFontDetail.responseData.aaPicture;
        // Downloads the share image ahead of time on a background thread, because Picasso's get()
        // blocks until the image arrives. The file goes under "img/" and its name is the URL path
        // with "/" replaced by "_"; for example "/a/b.png" becomes "_a_b.png". sharePicLocalPath
        // stays null until this succeeds, and the share cases in paseClick check for that.
        if (font.aaPicture != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        //保存分享字体图片到本地
                        File shareFile = ImageUtils.bitmapToFile(
                                J2WHelper.getPicassoHelper().load(font.aaPicture).get(),
                                "img/",
                                Uri.parse(font.aaPicture).getPath().replace("/", "_"));
                        font.sharePicLocalPath = shareFile.getPath();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }

        // 从数据库中获取该字体的相关信息
        Font fontDb = DbOpera.getInstance().getFontById(fontIdJump);
        // A saved record supplies the local state: isFree, installState, downloadSize, font_type,
        // path and isAppUsing. downloadpath is set again from the server reply.
        if (null != fontDb) {
            font.isFree = fontDb.isFree;
            font.installState = fontDb.installState;
            font.downloadSize = fontDb.downloadSize;
            font.font_type = fontDb.font_type;
            font.path = fontDb.path;
            font.isAppUsing = fontDb.isAppUsing;
            L.e("fontDb installState111111111111 = " + font.installState);
            font.downloadpath = modelFontDetail.responseData.fontZipDownUrl;
            // When the server version differs from the saved one, saved progress is dropped:
            // downloadSize goes to 0 and installState to 1. The next operate click then goes
            // through the branch that asks the presenter again.
            if (!font.font_version.equals(fontDb.font_version)) {
                font.font_version = modelFontDetail.responseData.versionId;
                font.downloadSize = 0;
                font.installState = 1;
                L.e("font.dbversion = " + fontDb.font_version + "server = " + font.font_version);
            }
        }
        L.e("font.downloadstate=" + font.installState);
        // The first redraw of the operate button, using the merged server and database state.
        font_operate_btn.show(font, mOperaViewClickListener);

        // With no author, the whole detail_author row is hidden and font.font_author is set to "".
        if (!TextUtils.isEmpty(modelFontDetail.responseData.fontAuthor)) {
            font.font_author = modelFontDetail.responseData.fontAuthor;
            font_author.setText(font.font_author);
        } else {
            detail_author.setVisibility(View.GONE);
            font.font_author = "";
        }

        font_name.setText(font.fontSet);

        seriesId = modelFontDetail.responseData.seriesId;
        layout_series.setVisibility(TextUtils.isEmpty(seriesId) ? View.GONE : View.VISIBLE);
        font_kb.setText(FileUtil.sizeIntToStringOne(font.size));
        font_count.setText(modelFontDetail.responseData.downloadNum + "次下载");
        font_content.setText(modelFontDetail.responseData.fontIntroduction);
        font_content_all.setText(modelFontDetail.responseData.fontIntroduction);
        try {
            font.totalCollectPersonNum = TextUtils.isEmpty(modelFontDetail.responseData.totalCollectPersonNum) ?
                    0 : Integer.parseInt(modelFontDetail.responseData.totalCollectPersonNum);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Decides whether the description needs the expand button by measuring it as one long line
        // against the usable width, the screen minus two dp_18 margins. Example: with 972px
        // usable, 3000px of text gives 3 full lines plus 84px left over, so the button shows.
        // 2916px fills exactly 3 lines, so it stays hidden.
        int width = (int) font_content_all.getPaint().measureText(modelFontDetail.responseData.fontIntroduction);
        int screenWidth = CommonUtils.getScreenWidth(this) - (int) getResources().getDimension(R.dimen.dp_18) - (int) getResources().getDimension(R.dimen.dp_18);
        int lines = width / screenWidth;
        if (lines > 3 || (lines == 3 && width % screenWidth > 0)) {
            des_btn.setVisibility(View.VISIBLE);
        } else {
            des_btn.setVisibility(View.GONE);
        }
        font_content_all.setVisibility(View.GONE);
        layout_des.setVisibility(View.VISIBLE);

        //set font banner image
        ArrayList<String> urlArr = new ArrayList<>();
        // Every picture URL in piclistbos goes to the banner, in server order.
        for (int i = 0; i < modelFontDetail.responseData.piclistbos.size(); i++) {
            urlArr.add(modelFontDetail.responseData.piclistbos.get(i).picUrl);
        }
        asvp_banner.showViews(urlArr);

        //set label
        int TAGSIZE = 4;
        // Fits four label cells per row. The 120 is the sum of the three 40px right margins given
        // below to the first three cells of each row. Example: on a 1080px screen where dp_24 is
        // 72px, cells are (1080-72-120)/4 = 222px wide and 222*33/70 = 104px tall.
        int singleWidth = (CommonUtils.getScreenWidth(this) - (int) getResources().getDimension(R.dimen.dp_24) - 120) / TAGSIZE;
        int singleHight = singleWidth * 33 / 70;

        LinearLayout mLinearLayout = null;
        String[] data = new String[modelFontDetail.responseData.labelListBos.size()];
        for (int i = 0; i < modelFontDetail.responseData.labelListBos.size(); i++) {
            data[i] = modelFontDetail.responseData.labelListBos.get(i).labelName;
        }
        // Clearing first means a repeated refreshView rebuilds the labels instead of adding a
        // second copy.
        mLayoutContentStyle.removeAllViews();

        // A new row starts at each label whose index is a multiple of four, and the row before it
        // is added at that point. The last label adds the final row. Example: 6 labels give one
        // row of 4, added when i is 4, and one row of 2, added when i is 5.
        for (int i = 0; i < data.length; i++) {
            final String signName = data[i];

            int begin = i % TAGSIZE;
            if (begin == 0) {
                if (mLinearLayout != null) {
                    mLayoutContentStyle.addView(mLinearLayout);
                }
                mLinearLayout = new LinearLayout(this);
                mLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                mLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
            }

            RelativeLayout mSignBack = new RelativeLayout(this);
            LinearLayout.LayoutParams backParams = new LinearLayout.LayoutParams(singleWidth, singleHight);
            // Only the fourth cell in a row has no right margin, so the row's cells and gaps add
            // up to the width worked out above.
            if (begin != (TAGSIZE - 1)) {
                backParams.setMargins(0, 0, 40, 12);
            } else {
                backParams.setMargins(0, 0, 0, 12);
            }
            mSignBack.setLayoutParams(backParams);
            // Backgrounds alternate by overall index, not by position in the row.
            if (i % 2 == 0) {
                mSignBack.setBackgroundDrawable(getResources().getDrawable(R.mipmap.sign_single_bg));
            } else {
                mSignBack.setBackgroundDrawable(getResources().getDrawable(R.mipmap.sign_double_bg));
            }
            TypefaceTextView mSignText = new TypefaceTextView(this);
            RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(singleWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
            textParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            mSignText.setLayoutParams(textParams);

            mSignText.setTextColor(0xff999999);
            mSignText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dp_11));
            mSignText.setGravity(Gravity.CENTER);
            mSignText.setText(data[i]);
            mSignBack.addView(mSignText);
            // A label tap records the tag-click analytics event, then opens SearcherActivity with
            // the label name as the search text in a ModelSeriesFontReq.
            mSignBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UmengUtils.uploadEvent(UmengUtils.FontDetail_TagClick[0], UmengUtils.FontDetail_TagClick[1], UmengUtils.FontDetail_TagClick[2]);
                    ModelSeriesFontReq model = new ModelSeriesFontReq();
                    model.searchMap.searchStr = signName;
                    Intent i = new Intent(FontDetailActivity.this, SearcherActivity.class);
                    Bundle b = new Bundle();
                    b.putSerializable("bundle_key_search_model", model);
                    i.putExtras(b);
                    startActivity(i);
                }
            });
            if (mLinearLayout != null) {
                mLinearLayout.addView(mSignBack);
            }
            // With no labels the loop never runs, so mLayoutContentStyle stays empty after
            // removeAllViews.
            if (i == (data.length - 1)) {
                mLayoutContentStyle.addView(mLinearLayout);
            }
        }

        refreshCollectBtnState();

        // A score that is empty or "0" shows as zero stars. Any other value is converted by
        // getScoreOnRatingbar, and a failed conversion keeps the rating bar as it was.
        if (!TextUtils.isEmpty(modelFontDetail.responseData.score)&&!modelFontDetail.responseData.score.equals("0")) {
            try {
                rb_score.setRating(CommonUtils.getScoreOnRatingbar(modelFontDetail.responseData.score));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            rb_score.setRating(0);
        }
        // When totalPersonNum is empty, the count shows as "0".
        font_score_count.setText("(" + (TextUtils.isEmpty(modelFontDetail.responseData.totalPersonNum) ? "0" : modelFontDetail.responseData.totalPersonNum) + "人评分)");
        // An empty or "0" score shows as "0". A value that already has a decimal point is shown as
        // is. A whole number gets ".0" added, so "4" shows as "4.0" and "4.5" stays "4.5".
        font_score.setText("" + ((TextUtils.isEmpty(modelFontDetail.responseData.score)||modelFontDetail.responseData.score.equals("0")) ? "0" : (modelFontDetail.responseData.score.contains(".") ? (modelFontDetail.responseData.score) : modelFontDetail.responseData.score + ".0")));
    }

    @Override
    public void refreshCollectState(boolean isCollected) {
        font.isCollected = isCollected;
        if (font.isCollected) {
            font.totalCollectPersonNum++;
        } else {
            font.totalCollectPersonNum--;
            font.totalCollectPersonNum = font.totalCollectPersonNum < 0 ? 0 : font.totalCollectPersonNum;
        }
        refreshCollectBtnState();
    }

    @Override
    public void refreshScoreState() {
        if(mScoreDialog!=null&& mScoreDialog.isVisible()){
            mScoreDialog.dismissAllowingStateLoss();
        }
        font.isScored = true;
        getPresenter().doFontDetail(fontIdJump, versionNo,false);
    }

    /**
     * The dialog's callback sends the chosen value along with the font's id and version to
     * doScoreFont. The negative button does nothing.
     */
    private void showScoreDialog() {
        if (null == mScoreDialog) {
            mScoreDialog = ScoreFontDialog.getInstance();
            mScoreDialog.setDialogListener(new ScoreFontDialog.DialogScorePickerCallback() {

                @Override
                public void onPositiveButtonClicked(int value) {
                    getPresenter().doScoreFont(font.id, font.font_version, value);
                }

                @Override
                public void onNativetiveButtomClick() {
                }
            });
        }
        J2WHelper.showDialog(mScoreDialog);
    }

    /**
     * A new share dialog is made each time. The id it reports for the chosen target goes to
     * paseClick.
     */
    private void ShowShareDialog() {
        ShareDialog dialog = ShareDialog.getInstance();
        dialog.setOnShareTypeSelectedListener(new ShareDialog.PopupMenuShareInterfaceNew() {
            @Override
            public void onShareTypeSelected(int id) {
                paseClick(id);
            }
        });
        J2WHelper.commitDialogFragment(dialog);
    }

    /**
     * Checks the network first; with no connection it shows a toast and does no sharing or
     * reporting. Otherwise each case reports the share through doShareFont with its own channel
     * code, then shares. The title is always fontSet plus the same suffix.
     */
    private void paseClick(int id) {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            J2WToast.show(getString(R.string.network_error_msg));
            return;
        }
        switch (id) {
            // Uses the cached share image when the file exists. Otherwise it downloads the image
            // on a background thread and shares from there, once the file has been written.
            case 0: // 新浪微博
                getPresenter().doShareFont(font.id, "4");
                if (null != font.sharePicLocalPath && new File(font.sharePicLocalPath).exists()) {
                    if (new File(font.sharePicLocalPath).exists()) {
                        try {
                            PlatformLogic.getInstance().shareToSina(
                                    font.fontSet+"_示例字库",
                                    getString(R.string.detail_share_tip), font.shareShortPath, font.sharePicLocalPath, false, new PlatformLogicInterface() {
                                        @Override
                                        public void onShareSuccess(String result) {
                                            super.onShareSuccess(result);
                                            try {
                                                J2WToast.show(getString(R.string.str_settings_share_success));
                                                UmengUtils.uploadEvent(UmengUtils.FontDetail_ShareResult[0], UmengUtils.FontDetail_ShareResult[1], UmengUtils.FontDetail_ShareResult[2]);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }


                                        @Override
                                        public void onShareFailed(String result) {
                                            super.onShareFailed(result);
                                            try {
                                                J2WToast.show(getString(R.string.view_opera_dlgshare_cannotshare));
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                        } catch (Exception e) {
                            e.printStackTrace();
                            J2WToast.show(getString(R.string.view_opera_dlgshare_cannotshare));
                        }
                    }
                } else {
                    //保存分享字体图片到本地
                    if (font.aaPicture == null) {
                        // Without an image URL there is nothing to download, so the method
                        // returns. doShareFont has already been called by this point.
                        return;
                    }
                    // This repeats the image download from refreshView, and the share call is then
                    // made from this background thread. The new file's path is not saved back into
                    // sharePicLocalPath.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                File shareFile = ImageUtils.bitmapToFile(
                                        J2WHelper.getPicassoHelper().load(font.aaPicture).get(),
                                        "img/",
                                        Uri.parse(font.aaPicture).getPath().replace("/", "_"));

                                try {
                                    PlatformLogic.getInstance().shareToSina(
                                            font.fontSet+"_示例字库",
                                            getString(R.string.detail_share_tip), font.shareShortPath, shareFile.getPath(), false, new PlatformLogicInterface() {
                                                @Override
                                                public void onShareSuccess(String result) {
                                                    super.onShareSuccess(result);
                                                    try {
                                                        J2WToast.show(getString(R.string.str_settings_share_success));
                                                        UmengUtils.uploadEvent(UmengUtils.FontDetail_ShareResult[0], UmengUtils.FontDetail_ShareResult[1], UmengUtils.FontDetail_ShareResult[2]);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }

                                                @Override
                                                public void onShareFailed(String result) {
                                                    super.onShareFailed(result);
                                                    try {
                                                        J2WToast.show(getString(R.string.view_opera_dlgshare_cannotshare));
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    J2WToast.show(getString(R.string.view_opera_dlgshare_cannotshare));
                                }

                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                        }
                    }).start();
                }
                break;
            case 6: // 系统分享
                getPresenter().doShareFont(font.id, "5");
                // With a cached file present, the intent carries the image. With a missing file, a
                // background thread downloads the image and launches its own chooser.
                final Intent intent = new Intent(Intent.ACTION_SEND);
                // When sharePicLocalPath is null, the intent goes out as plain text. Only this
                // synchronous path adds the short link to EXTRA_TEXT; the chooser started from the
                // background thread sends the tip text alone.
                if (null != font.sharePicLocalPath) {
                    File f = new File(font.sharePicLocalPath);
                    if (f.exists()) {
                        intent.setType("image/png");
                        Uri u = ApplicationUtil.getUri(intent, f);
                        intent.putExtra(Intent.EXTRA_STREAM, u);
                    } else {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    File shareFile = ImageUtils.bitmapToFile(
                                            J2WHelper.getPicassoHelper().load(font.aaPicture).get(),
                                            "img/",
                                            Uri.parse(font.aaPicture).getPath().replace("/", "_"));

                                    // If the downloaded file is missing, the intent falls back to
                                    // plain text instead of attaching a stream.
                                    if (shareFile.exists()) {
                                        intent.setType("image/png");
                                        Uri u = ApplicationUtil.getUri(intent, shareFile);
                                        intent.putExtra(Intent.EXTRA_STREAM, u);
                                    } else {
                                        intent.setType("text/plain");
                                    }

                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            intent.putExtra(Intent.EXTRA_SUBJECT, font.fontSet + "_示例字库");
                                            intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.detail_share_tip));
                                            startActivity(Intent.createChooser(intent, "分享"));
                                        }
                                    });


                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                            }
                        }).start();
                        // Leaves the switch so the synchronous chooser below is not started as
                        // well; the thread starts its own chooser.
                        break;
                    }
                } else {
                    intent.setType("text/plain");
                }
                intent.putExtra(Intent.EXTRA_SUBJECT, font.fontSet + "_示例字库");
                intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.detail_share_tip) + "  查看链接：" + font.shareShortPath);
                startActivity(Intent.createChooser(intent, "分享"));
                break;
            // This case passes the image URL aaPicture directly, without a local file, and it is
            // the only case that shares shareLongPath instead of shareShortPath.
            case 4: // 微信朋友圈
                getPresenter().doShareFont(font.id, "1");
                PlatformLogic.getInstance().shareToWeChat(this, "WechatMoments",
                        font.fontSet+"_示例字库",
                        getString(R.string.detail_share_tip), font.shareLongPath, font.aaPicture, false, true, new PlatformLogicInterface() {
                            @Override
                            public void onShareSuccess(String result) {
                                UmengUtils.uploadEvent(UmengUtils.FontDetail_ShareResult[0], UmengUtils.FontDetail_ShareResult[1], UmengUtils.FontDetail_ShareResult[2]);
                            }
                        });

                break;
            case 3: // 微信好友
                getPresenter().doShareFont(font.id, "0");
                // Same flow as case 0: a cached file is shared directly, otherwise the image is
                // downloaded on a thread, and the method returns when there is no image URL. Only
                // the success callback is overridden.
                if (!TextUtils.isEmpty(font.sharePicLocalPath) && new File(font.sharePicLocalPath).exists()) {
                    L.i("****** 缓存 sharePicLocalPath:" + font.sharePicLocalPath);

                    if(new File(font.sharePicLocalPath).exists()){
                        try{
                            PlatformLogic.getInstance().shareToWeChat(this,"Wechat",
                                    font.fontSet+"_示例字库",
                                    getString(R.string.detail_share_tip), font.shareShortPath,font.sharePicLocalPath,true,true, new PlatformLogicInterface() {
                                        @Override
                                        public void onShareSuccess(String result) {
                                            UmengUtils.uploadEvent(UmengUtils.FontDetail_ShareResult[0], UmengUtils.FontDetail_ShareResult[1], UmengUtils.FontDetail_ShareResult[2]);
                                        }
                                    });
                        }catch (Exception e){
                            e.printStackTrace();
                            J2WToast.show(getString(R.string.view_opera_dlgshare_cannotshare));
                        }
                    }
                } else {
                    if (font.aaPicture == null) {
                        return;
                    }
                    //保存分享字体图片到本地
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                File shareFile = ImageUtils.bitmapToFile(
                                        J2WHelper.getPicassoHelper().load(font.aaPicture).get(),
                                        "img/",
                                        Uri.parse(font.aaPicture).getPath().replace("/", "_"));
                                try {

                                    L.i("****** 下载分享图片 sharePicLocalPath:" + shareFile.getPath());
                                    PlatformLogic.getInstance().shareToWeChat(FontDetailActivity.this,"Wechat",
                                            font.fontSet+"_示例字库",
                                            getString(R.string.detail_share_tip), font.shareShortPath,shareFile.getPath(),true,true, new PlatformLogicInterface() {
                                                @Override
                                                public void onShareSuccess(String result) {
                                                    UmengUtils.uploadEvent(UmengUtils.FontDetail_ShareResult[0], UmengUtils.FontDetail_ShareResult[1], UmengUtils.FontDetail_ShareResult[2]);
                                                }
                                            });
                                }
                                catch (Exception e) {
                                    e.printStackTrace();
                                    J2WToast.show(getString(R.string.view_opera_dlgshare_cannotshare));
                                }

                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                        }
                    }).start();
                }
                break;
            // Both this case and the next pass aaPicture as a URL, with no download step. Here an
            // exception is only logged, while case 1 also shows the cannot-share toast.
            case 2: // QQ
                getPresenter().doShareFont(font.id, "2");
                try {
                    PlatformLogic.getInstance().shareToQQ(true, font.fontSet+"_示例字库",
                            getString(R.string.detail_share_tip), font.aaPicture, font.shareShortPath, false, new PlatformLogicInterface() {
                                @Override
                                public void onShareSuccess(String result) {
                                    UmengUtils.uploadEvent(UmengUtils.FontDetail_ShareResult[0], UmengUtils.FontDetail_ShareResult[1], UmengUtils.FontDetail_ShareResult[2]);
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1: // QQ空间
                getPresenter().doShareFont(font.id, "3");
                try {
                    PlatformLogic.getInstance().shareToQzone(true, font.fontSet+"_示例字库",
                            getString(R.string.detail_share_tip), font.aaPicture, font.shareShortPath, false, new PlatformLogicInterface() {
                                @Override
                                public void onShareSuccess(String result) {
                                    UmengUtils.uploadEvent(UmengUtils.FontDetail_ShareResult[0], UmengUtils.FontDetail_ShareResult[1], UmengUtils.FontDetail_ShareResult[2]);
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                    J2WToast.show(getString(R.string.view_opera_dlgshare_cannotshare));
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onImageItemClick(int position) {

    }
}
