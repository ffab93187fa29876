/*
 * Shows the user's favorite fonts in a pull list and switches an edit mode in which fonts can be
 * checked, unfavorited or downloaded together. Data requests go to the presenter, always with the
 * fragment's arguments; mEditMode value 2 means editing and blocks refresh and load. A
 * FavoriteEvent.OnSynchronizedState event switches the mode: it toggles pulling, slides the bottom
 * bar, resizes the loading footer and resets each font's editMode and isChecked. Observers passed
 * to addDownloadObserver are kept so onDestroy can remove them from FontDownloadManager, and
 * download events update a font's installState.
 */
package com.galvovex.font.ui.favorite.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvovex.font.ui.R;
import com.galvovex.font.ui.common.event.AppEvent;
import com.galvovex.font.ui.common.event.FavoriteEvent;
import com.galvovex.font.ui.common.fragment.BasePullListFragment;
import com.galvovex.font.ui.common.utils.CommonUtils;
import com.galvovex.font.ui.favorite.adapter.FontFavoriteAdapterItem;
import com.galvovex.font.ui.favorite.presenter.FontFavoritePresenter;
import com.galvovex.font.ui.favorite.presenter.IFontFavoritePresenter;
import com.galvovex.font.ui.fontcool.bean.Font;
import com.galvovex.font.ui.fontcool.download.FontDownloadManager;
import com.galvovex.font.ui.fontcool.interfaces.FontDownloadObserver;

import j2w.team.common.log.L;
import j2w.team.modules.dialog.provided.SimpleDialogFragment;
import j2w.team.modules.toast.J2WToast;
import j2w.team.mvp.adapter.J2WAdapterItem;
import j2w.team.mvp.fragment.J2WFragment;
import j2w.team.mvp.presenter.J2WHelper;
import j2w.team.mvp.presenter.Presenter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

@Presenter({FontFavoritePresenter.class})
public class FontFavoriteFragment extends BasePullListFragment<IFontFavoritePresenter> implements IFontFavoriteFragment {
    private static final int ANIMATION_DURATION = 200;
    LinearLayout ll_bottom;
    // Distance of 50dp that the bottom bar moves below its resting place outside edit mode; it is
    // also the spacer height and the extra footer height while editing.
    private int animationBottomY;
    // Every observer passed to addDownloadObserver, kept so onDestroy can remove each one from the
    // shared FontDownloadManager.
    private ArrayList<FontDownloadObserver> observers = new ArrayList();
    // Normal height of the loading footer, 40dp.
    private int footerHeight;
    // Spacer with no text set here; it is added to the loading footer in edit mode and removed
    // again when editing ends.
    private TextView textView;
    // Last mode given to displayBottomAnimation: 2 means editing, and any other value is treated
    // as not editing.
    private int mEditMode;
    TextView tv_empty;

    public FontFavoriteFragment() {
    }

    public int layoutId() {
        return R.layout.fragment_fontfavorite;
    }

    public boolean isOpenEventBus() {
        return true;
    }

    // Does nothing while editing; otherwise it asks for data with false, where onLoad passes true.
    public void onRefresh() {
        if (this.mEditMode != 2) {
            ((IFontFavoritePresenter) this.getPresenter()).requestData(this.getArguments(), false);
        }

    }

    public void onLoad() {
        if (this.mEditMode != 2) {
            ((IFontFavoritePresenter) this.getPresenter()).requestData(this.getArguments(), true);
        }

    }

    public J2WAdapterItem getJ2WAdapterItem() {
        return new FontFavoriteAdapterItem(this);
    }

    // The bundle set here is what every requestData call later receives through getArguments.
    public static FontFavoriteFragment getInstance(Bundle arg0) {
        FontFavoriteFragment main = new FontFavoriteFragment();
        main.setArguments(arg0);
        return main;
    }

    // Sizes are computed before displayBottomAnimation because it reads animationBottomY. The call
    // with mode 1 and 1ms sets mode 1 and moves the bar 50dp down almost at once, so the list
    // starts outside edit mode with the bar out of place.
    public void initData(Bundle arg0) {
        this.tv_empty.setText(this.getString(R.string.you_hasnot_favorite_fonts));
        this.footerHeight = CommonUtils.dp2px(40.0F);
        this.animationBottomY = CommonUtils.dp2px(50.0F);
        this.textView = new TextView(this.getContext());
        // -1 is MATCH_PARENT for the width and 12 is ALIGN_PARENT_BOTTOM, so the spacer spans the
        // footer's bottom edge at the bar's height.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, this.animationBottomY);
        layoutParams.addRule(12);
        this.textView.setLayoutParams(layoutParams);
        this.displayBottomAnimation(1, 1);
        this.mListView.setDivider(null);
        this.mListView.setDividerHeight(0);
        ((IFontFavoritePresenter) this.getPresenter()).requestData(this.getArguments(), false);
    }

    // Asks before a bulk download. The positive button hands the same list to downloadAllFonts,
    // and the negative button does nothing. Request code 105 is the same one the cancel dialog
    // uses.
    public void showDownloadFontsDialog(final List<Font> finalFonts) {
        L.i("showDownloadExternalDialog:" + finalFonts.toString());
        SimpleDialogFragment.createBuilder().setTitle(this.getString(R.string.tips_title)).setMessage(this.getString(R.string.download_tips_no_wifi)).setPositiveButtonText(this.getString(R.string.download_all)).setNegativeButtonText(this.getString(R.string.not_download)).setTargetFragment(this, 105).setOnDialogClickListener(new SimpleDialogFragment.SimpleDialogClickListener() {
            public void onPositiveButtonClick(int requestCode) {
                (FontFavoriteFragment.this.getPresenter()).downloadAllFonts(finalFonts);
            }

            public void onNegativeButtonClick(int requestCode) {
            }

            public void onNeutralButtonClick(int requestCode) {
            }
        }).showAllowingStateLoss();
    }

    // Unregisters each kept observer from the download manager; the local list itself is not
    // emptied.
    public void onDestroy() {
        super.onDestroy();
        Iterator iterator = this.observers.iterator();

        while (iterator.hasNext()) {
            FontDownloadObserver observer = (FontDownloadObserver) iterator.next();
            FontDownloadManager.getInstance().removeDownloadObserver(observer);
            L.e("*******remove adapter FontDownloadObserver:" + observer);
        }

    }

    // Both buttons first collect the checked fonts and show a toast if there are none.
    // Download-all asks the presenter and then posts mode 3, which leaves edit mode through
    // onEvent. Cancel-collection leaves edit mode only once its dialog is confirmed.
    public void onItemViewClick(View view) {
        List checkedFonts;
        switch (view.getId()) {
            case R.id.tv_cancel_collection:
                checkedFonts = this.getCheckedFonts();
                if (checkedFonts.size() == 0) {
                    J2WToast.show(this.getString(R.string.please_choose_fonts));
                } else {
                    this.showCancelCollectionDialog(checkedFonts, true);
                }
                break;
            case R.id.tv_download_all:
                checkedFonts = this.getCheckedFonts();
                if (checkedFonts.size() == 0) {
                    J2WToast.show(this.getString(R.string.please_choose_fonts));
                } else {
                    ((IFontFavoritePresenter) this.getPresenter()).requestDownloadAll(checkedFonts, this);
                    J2WHelper.eventPost(new FavoriteEvent.OnSynchronizedState(3));
                }
        }

    }

    // The observer is recorded locally before it is registered so that onDestroy can remove it;
    // passing the same observer twice stores it twice.
    public void addDownloadObserver(FontDownloadObserver v) {
        this.observers.add(v);
        FontDownloadManager.getInstance().addDownloadObserver(v);
    }

    // Wraps the single font in a list and passes isInEditMode false, so confirming does not post a
    // mode change.
    public void onItemViewLongClick(Font folder) {
        ArrayList folders = new ArrayList();
        folders.add(folder);
        this.showCancelCollectionDialog(folders, false);
    }

    public Activity getFragmentActivity() {
        return this.getActivity();
    }

    private void showCancelCollectionDialog(final List<Font> fonts, final boolean isInEditMode) {
        // With exactly one font the message names its fontSet; with any other count the generic
        // plural text is used.
        String message = fonts.size() == 1 ? this.getString(R.string.cancel_collection_font_tips, new Object[]{((Font) fonts.get(0)).fontSet}) : this.getString(R.string.cancel_collection_fonts_tips);
        SimpleDialogFragment.createBuilder().setTitle(this.getString(R.string.tips_title)).setMessage(message).setPositiveButtonText(this.getString(R.string.ok)).setNegativeButtonText(this.getString(R.string.cancel)).setTargetFragment(this, 105).setOnDialogClickListener(new SimpleDialogFragment.SimpleDialogClickListener() {
            public void onPositiveButtonClick(int requestCode) {
                if (isInEditMode) {
                    J2WHelper.eventPost(new FavoriteEvent.OnSynchronizedState(3));
                }

                (FontFavoriteFragment.this.getPresenter()).requestFavorite(fonts);
            }

            public void onNegativeButtonClick(int requestCode) {
            }

            public void onNeutralButtonClick(int requestCode) {
            }
        }).showAllowingStateLoss();
    }

    // Animates the bar over 200ms and sets every font's editMode to the new value with isChecked
    // false. The adapter is refreshed only when the list holds data.
    private void exchangeEditMode(int editMode) {
        this.displayBottomAnimation(200, editMode);
        List data = this.getData();
        if (data != null && data.size() > 0) {
            Iterator iterator = data.iterator();

            while (iterator.hasNext()) {
                Font font = (Font) iterator.next();
                font.editMode = editMode;
                font.isChecked = false;
            }

            this.updateAdapter();
        }

    }

    // mEditMode is recorded before the null check, so it changes even without a bar. Mode 2 moves
    // the bar to translationY 0; any other mode moves it to 50dp below, so mode 3 slides it away.
    // At the start of the animation the footer is resized with hide set to editMode != 2.
    private void displayBottomAnimation(int time, final int editMode) {
        this.mEditMode = editMode;
        if (this.ll_bottom != null) {
            ObjectAnimator objectAnimator;
            if (editMode == 2) {
                objectAnimator = ObjectAnimator.ofFloat(this.ll_bottom, this.getString(R.string.animation_translation_y), new float[]{0.0F});
            } else {
                objectAnimator = ObjectAnimator.ofFloat(this.ll_bottom, this.getString(R.string.animation_translation_y), new float[]{(float) this.animationBottomY});
            }

            objectAnimator.addListener(new AnimatorListenerAdapter() {
                public void onAnimationStart(Animator animation) {
                    FontFavoriteFragment.this.hideFootBotton(editMode != 2);
                }
            });
            objectAnimator.setDuration((long) time).start();
        }

    }

    // Collects the fonts whose isChecked is set, in list order; the result is empty when none are
    // checked.
    private List<Font> getCheckedFonts() {
        ArrayList fontList = new ArrayList();
        Iterator iterator = this.getData().iterator();

        while (iterator.hasNext()) {
            Font font = (Font) iterator.next();
            if (font.isChecked) {
                fontList.add(font);
            }
        }

        L.i("===>>>  所有选中的字体：" + fontList.toString());
        return fontList;
    }


    @Subscribe
    public void onEvent(AppEvent.OnFontDownloadEvent event) {
        // Only downloadState 2 is handled. The first font whose non-empty id equals event.fontId
        // gets that state, the adapter refreshes and the loop stops, so later duplicates are left
        // untouched.
        if (event.downloadState == 2) {
            List data = this.getData();
            if (data != null) {
                Iterator iterator = data.iterator();

                while (iterator.hasNext()) {
                    Font font = (Font) iterator.next();
                    if (!TextUtils.isEmpty(font.id) && font.id.equals(event.fontId)) {
                        font.installState = event.downloadState;
                        this.updateAdapter();
                        return;
                    }
                }
            }
        }

    }

    @Subscribe
    public void onEvent(FavoriteEvent.OnSynchronizedState event) {
        L.i("***********  OnSynchronizedState  state=" + event.mTextShowMode);
        this.canPullAndPushList(event.mTextShowMode == 2);
        this.exchangeEditMode(event.mTextShowMode);
    }

    // Does nothing without a loading footer. The footer's text label, when present, tells the user
    // why pulling is off or invites loading again.
    private void canPullAndPushList(boolean isEditMode) {
        TextView textView;
        if (this.loadingFooter != null) {
            textView = (TextView) this.loadingFooter.findViewById(R.id.tv_normal_text);
            if (isEditMode) {
                this.closePullLoading();
                this.closePullRefreshing();
                if (textView != null) {
                    textView.setText(this.getString(R.string.edit_mode_cannot_push));
                }
            } else {
                this.openPullLoading();
                this.openPullRefreshing();
                if (textView != null) {
                    textView.setText(this.getString(R.string.push_loading));
                }
            }
        }

    }

    // With hide true the footer returns to 40dp and the spacer is removed. With hide false it
    // grows to 40 + 50 = 90dp and the spacer is added, which keeps room below the list for the
    // visible bar.
    private void hideFootBotton(boolean hide) {
        ViewGroup.LayoutParams layoutParams;
        if (this.loadingFooter != null) {
            if (hide) {
                layoutParams = this.loadingFooter.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.height = this.footerHeight;
                }

                this.loadingFooter.removeView(this.textView);
            } else {
                layoutParams = this.loadingFooter.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.height = this.footerHeight + this.animationBottomY;
                }

                this.loadingFooter.addView(this.textView);
            }
        }

    }

    public J2WFragment getFragment() {
        return this;
    }
}
