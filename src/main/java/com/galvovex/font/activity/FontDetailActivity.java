/*
 * Shows the detail screen for one font, chosen by the integer "uid" intent extra. onCreate shows
 * an indeterminate spinner, registers observers with the DownloadManager and FontDownloadManager
 * singletons, and then either runs a network-error task or asks FontDataLoader to load that font
 * with fontInstallListener. It also builds three inflated preview pages into pageViews for a
 * ViewPager. The static helpers take the activity as an argument and change its shared fields
 * (font, fontItem, the dot views). onDestroy removes the observers that onCreate registered.
 */
package com.galvovex.font.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galvovex.font.R;
import com.galvovex.font.bean.Font;
import com.galvovex.font.bean.FontItem;
import com.galvovex.font.listener.FontDownloadListener;
import com.galvovex.font.listener.FontStateListener;
import com.galvovex.font.util.ActivityTracker;
import com.galvovex.font.util.NetworkUtils;
import com.galvovex.font.logic.DownloadManager;
import com.galvovex.font.logic.FontDownloadManager;
import com.galvovex.font.logic.ResultDispatcher;
import com.galvovex.font.logic.remote.FontDataLoader;
import com.galvovex.font.logic.remote.FontInstallListener;
import com.galvovex.font.ui.AppLog;
import com.galvovex.font.ui.FontCoolApplication;
import com.galvovex.font.view.FontPickerView;
import com.galvovex.font.view.LoadingDrawable;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class FontDetailActivity extends Activity implements View.OnClickListener {

    private ViewPager viewPager;

    /**
     * Holds the first, second and third pages in that order; initDots sizes the dot array from it,
     * so it must be filled first.
     */
    ArrayList<View> pageViews;

    private View firstPage;

    private View secondPage;

    private View thirdPage;

    ImageView firstPageImage, secondPageImage, thirdPageImage;

    TextView firstPageTitle, firstPageLabel1, firstPageLabel2, firstPageLabel3;

    ImageView firstPageIcon;

    ImageView[] dotViews;

    /**
     * Holds only the most recently created dot, because initDots overwrites it on each loop pass.
     */
    ImageView dotView;
    
    ViewGroup dotContainer;

    private LayoutInflater inflater;

    /**
     * Read from the "uid" extra; it is also the id given to a Font that addOrUpdateFont creates.
     */
    int userId;

    FontItem fontItem;

    ImageView backButton;

    private Intent intent;

    private Bundle extras;

    FontPickerView fontPicker;

    private FrameLayout loadingContainer;

    ProgressBar loadingProgress;

    FontDownloadManager fontManager;

    private DownloadManager downloadManager;

    /**
     * Stays null until addOrUpdateFont runs, and the two update helpers ignore events while it is
     * null.
     */
    Font font;

    DisplayImageOptions imageOptions;

    /**
     * Created while the activity is constructed, so it is bound to that thread's looper, normally
     * the main thread.
     */
    final Handler handler = new Handler();

    /**
     * These field initializers run before onCreate, so each helper gets this activity before any
     * view exists.
     */
    PagerAdapter pagerAdapter = new FontPagerAdapter(this);

    final Runnable delayedTask = new InitUiTask(this);

    private FontInstallListener fontInstallListener = new FontInstallCallback(this);

    FontDownloadListener downloadObserver = new FontDownloadListenerImpl(this);

    private FontStateListener downloadStateObserver = new FontStateListenerImpl(this);

    /**
     * Applies the new state only when the event is for the font shown here; for example, with
     * font.id 12 an event for font 15 is ignored.
     */
    static void updateInstallState(FontDetailActivity activity, int fontId, int installState) {
        if (activity.font != null && activity.font.id == fontId) {
            activity.font.installState = installState;
            AppLog.verbose("FontDetailActivity",
                    "updateFontDownloadState  fontId=" + fontId + "   state=" + installState);
        }
    }

    /**
     * Uses the same id match as updateInstallState, so completion times for other fonts are
     * dropped.
     */
    static void updateCompleteTime(FontDetailActivity activity, int fontId, long completetime) {
        if (activity.font != null && activity.font.id == fontId) {
            activity.font.completetime = completetime;
            AppLog.verbose("FontDetailActivity",
                    "updateFontDownloadState  fontId=" + fontId + "   completetime=" + completetime);
        }
    }

    // Updates the known font from the loaded item, or registers a new font built from it.
    static void addOrUpdateFont(FontDetailActivity activity) {
        // For a known font, passes its id and the loaded item's fields to the manager, then copies
        // nameCode locally so the picker shows the new value.
        if (activity.font != null) {
            activity.fontManager.updateFont(activity.font.id, activity.fontItem.getPseudocode(), activity.fontItem.getFontdatapath(),
                    activity.fontItem.getFontsize(), activity.fontItem.getUsers());
            activity.font.nameCode = activity.fontItem.getPseudocode();
            activity.fontPicker.setFont(activity.font);
        } else {
            // For a new font, sets fixed defaults and uses userId as its id, so later state events
            // match it by that id.
            activity.font = new Font();
            activity.font.id = activity.userId;
            activity.font.isFree = 0;
            activity.font.installState = 1;
            activity.font.lifeTime = "0";
            activity.font.newFont = 0;
            // String.valueOf turns a null path into the text "null", so this field is never null.
            activity.font.path = new StringBuilder(String.valueOf(activity.fontItem.getFontdatapath())).toString();
            activity.font.fontSet = new StringBuilder(String.valueOf(activity.fontItem.getFontname())).toString();
            activity.font.nameCode = new StringBuilder(String.valueOf(activity.fontItem.getPseudocode())).toString();
            activity.font.sort = -10;
            activity.font.block = "7";
            // Scales the item's size by 1000; for example, a fontsize of 250 gives 250000.
            activity.font.size = activity.fontItem.getFontsize() * 1000;
            activity.font.users = activity.fontItem.getUsers();
            activity.font.nameshow = new StringBuilder(String.valueOf(activity.fontItem.getFontname())).toString();
            activity.font.timestamp = System.currentTimeMillis();
            activity.font.completetime = System.currentTimeMillis();
            activity.font.downloadSize = 0;
            // Registers the font with downloadObserver before the picker receives it.
            activity.fontManager.addFont(activity.downloadObserver, activity.font);
            activity.fontPicker.setFont(activity.font);
        }
    }

    // Builds one page indicator dot per pager page; the first one is selected.
    static void initDots(FontDetailActivity activity) {
        activity.dotContainer = (ViewGroup) activity.findViewById(2131427335);
        // One slot per page; calling this before onCreate has filled pageViews throws a
        // NullPointerException.
        activity.dotViews = new ImageView[activity.pageViews.size()];
        for (int i = 0; i < activity.pageViews.size(); i++) {
            activity.dotView = new ImageView(activity);
            // -2 is LayoutParams.WRAP_CONTENT for both width and height.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
            // Converts 5 dp to pixels with rounding; at a density of 1.5 this gives (int)(7.5 +
            // 0.5) = 8.
            params.leftMargin = (int) (FontCoolApplication.getInstance().getResources().getDisplayMetrics().density * 5.0F + 0.5F);
            activity.dotView.setLayoutParams(params);
            activity.dotViews[i] = activity.dotView;
            if (i == 0) {
                activity.dotViews[i].setBackgroundResource(2130837730);
            } else {
                activity.dotViews[i].setBackgroundResource(2130837731);
            }
            activity.dotContainer.addView(activity.dotViews[i]);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 7, runs the pending operation stored on the application once, then
        // clears it so it cannot run again; every other code is handed to ResultDispatcher.
        if (requestCode == 7) {
            if (FontCoolApplication.mFontOperaAfterShare != null) {
                AppLog.info("", "change");
                FontCoolApplication.mFontOperaAfterShare.changeFont(this);
                FontCoolApplication.mFontOperaAfterShare = null;
            }
        } else {
            ResultDispatcher.dispatch(this, data, new ActivityResultCallback(this));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_back_btn:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The name activity_font_detail is the program's detail page layout.
        setContentView(R.layout.activity_font_detail_tab);
        ActivityTracker.add(this);
        loadingContainer = (FrameLayout) findViewById(R.id.font_detail_loading);
        loadingProgress = (ProgressBar) loadingContainer.findViewById(R.id.loading_progress);
        loadingProgress.setIndeterminateDrawable(new LoadingDrawable(getApplicationContext()));
        loadingProgress.setVisibility(View.VISIBLE);
        fontManager = FontDownloadManager.getInstance();
        downloadManager = DownloadManager.getInstance();
        // Both observers stay registered until onDestroy, so events for this font keep arriving
        // while the activity exists.
        downloadManager.addListener(downloadStateObserver);
        fontManager.addListener(downloadObserver);
        intent = getIntent();
        extras = intent.getExtras();
        // Throws if the intent carries no extras; if the "uid" key is missing, Bundle.getInt
        // returns 0.
        userId = extras.getInt("uid");
        // Without a network the load is never requested, so font stays null unless another caller
        // sets it.
        if (!NetworkUtils.isNetworkAvailable(FontCoolApplication.getInstance())) {
            runOnUiThread(new NetworkErrorTask(this));
        } else {
            FontDataLoader.getInstance().loadFont(userId, fontInstallListener);
        }
        viewPager = (ViewPager) findViewById(R.id.font_view_pager);
        // Empty or failed image URIs show load_failed_card, and images are cached in memory and on
        // disk and decoded as RGB_565, which uses 2 bytes per pixel.
        imageOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.load_failed_card).showImageOnFail(R.drawable.load_failed_card)
                .cacheInMemory(true).cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).build();
        inflater = getLayoutInflater();
        // Pages are inflated without a parent, so none is attached to a view until it is added
        // elsewhere.
        firstPage = inflater.inflate(R.layout.view_pager_item, null);
        firstPageImage = (ImageView) firstPage.findViewById(R.id.font_word_image);
        firstPageTitle = (TextView) firstPage.findViewById(R.id.font_word);
        firstPageIcon = (ImageView) firstPage.findViewById(R.id.white_circle);
        secondPage = inflater.inflate(R.layout.view_pager_item2, null);
        secondPageImage = (ImageView) secondPage.findViewById(R.id.font_paragraphs_image);
        thirdPage = inflater.inflate(R.layout.view_pager_item3, null);
        thirdPageImage = (ImageView) thirdPage.findViewById(R.id.font_qingming_shanghe_tu);
        pageViews = new ArrayList<View>();
        pageViews.add(firstPage);
        pageViews.add(secondPage);
        pageViews.add(thirdPage);
        // pageViews already holds all three pages when the adapter is attached.
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new PageChangeListenerImpl(this));
        fontPicker = (FontPickerView) findViewById(R.id.font_picker_view);
        backButton = (ImageView) findViewById(R.id.header_back_btn);
        backButton.setOnClickListener(this);
        firstPageLabel1 = (TextView) firstPage.findViewById(R.id.font_see_the_font_effect);
        firstPageLabel2 = (TextView) firstPage.findViewById(R.id.font_word_label2);
        firstPageLabel3 = (TextView) firstPage.findViewById(R.id.font_word_label3);
    }

    @Override
    protected void onDestroy() {
        // Undoes each registration made in onCreate, so the managers no longer call into this
        // activity once it is destroyed.
        ActivityTracker.remove(this);
        downloadManager.removeListener(downloadStateObserver);
        FontDownloadManager.getInstance().removeListener(downloadObserver);
        AppLog.debug("FontDetailActivity", "ondestroy  remove download observer");
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the analytics page started in onResume under the same name.
        MobclickAgent.onPageEnd("FontDetailActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        AppLog.debug("FontDetailActivity", "onresume");
        super.onResume();
        MobclickAgent.onPageStart("FontDetailActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
