/*
 * Hosts the home screen: a tabbed ViewPager with a side menu held in drag_layout, driven by the
 * presenter named in @Presenter. initData lets the base class run first, then fills the menu
 * header from UserConfig and passes the launch extras to the presenter. Tab selection and
 * scrolling fade each tab's selected and unselected icon and label copies through setTabsAlpha.
 * All bound clicks land in onItemViewClick, which opens other screens, some behind a login check
 * or a storage permission request. EventBus handlers refresh the header after login or profile
 * changes and resume the screen a login was started for. AppConfig flags record whether the font
 * and favorite lists were opened and drive the red dots.
 */
package com.galvovex.font.ui.home;

import android.Manifest;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvovex.font.ui.R;
import com.galvovex.font.ui.common.dialog.OfflineExchangeNetwork;
import com.galvovex.font.ui.common.event.AppEvent;
import com.galvovex.font.ui.common.event.HomeEvent;
import com.galvovex.font.ui.common.event.LoginEvent;
import com.galvovex.font.ui.common.event.UserInfoEvent;
import com.galvovex.font.ui.common.model.AppConfig;
import com.galvovex.font.ui.common.model.UserConfig;
import com.galvovex.font.ui.common.utils.UmengUtils;
import com.galvovex.font.ui.common.widget.dragview.SingleDragLayout;
import com.galvovex.font.ui.favorite.FavoriteActivity;
import com.galvovex.font.ui.font.UserFontActivity;
import com.galvovex.font.ui.home.model.HomeConstants;
import com.galvovex.font.ui.home.presenter.HomePresenter;
import com.galvovex.font.ui.home.presenter.IHomePresenter;
import com.galvovex.font.ui.login.LoginActivity;
import com.galvovex.font.ui.search.SearcherActivity;
import com.galvovex.font.ui.settings.SettingMainActivity;
import com.galvovex.font.ui.userinfo.UserInfoActivity;
import com.nineoldandroids.view.ViewHelper;

import j2w.team.common.log.L;
import j2w.team.common.utils.permission.PermissionUtil;
import j2w.team.modules.toast.J2WToast;
import j2w.team.mvp.J2WViewpagerActivity;
import j2w.team.mvp.adapter.J2WVPCustomPagerAdapter;
import j2w.team.mvp.model.ModelPager;
import j2w.team.mvp.presenter.J2WHelper;
import j2w.team.mvp.presenter.Presenter;

import org.greenrobot.eventbus.Subscribe;

@Presenter(HomePresenter.class)
public class HomeActivity extends J2WViewpagerActivity<IHomePresenter> implements IHomeActivity {

    /**
     * These fields are assigned by HomeActivity$$ViewBinder.bind and set to null by its unbind, so
     * they are valid only between those two calls.
     */
    SingleDragLayout drag_layout;
    ImageView bg_menu_header;
    ImageView iv_userheader;
    ImageView iv_actionbar_header;
    View view_actionbar_top;
    RelativeLayout rl_actionbar_left;
    TextView tv_username;
    TextView tv_exchange_network;


    /**
     * These are red-dot markers, and updateRedPoint sets their visibility from AppConfig flags.
     */
    View view_main_message;
    View view_favorite_message;
    View view_typeface_message;

    @Override
    public PagerAdapter getPagerAdapter() {
        // Builds a fresh adapter each time it is called, from the inherited tabs and pager and the
        // support FragmentManager.
        return new J2WVPCustomPagerAdapter(initTag(), getSupportFragmentManager(), tabs, pager, this);
    }

    @Override
    public int getTabsIndicatorColor() {
        return 0;
    }

    @Override
    public int getViewPagerItemLayout() {
        return R.layout.item_home_tab;
    }

    @Override
    public ModelPager[] initModelPagers() {
        return null;
    }

    @Override
    public boolean isOpenEventBus() {
        return true;
    }

    @Override
    protected boolean isTransparentStatusBar() {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // initView dereferences every header field, so it must run only after the views are bound.
        // readData receives the launch extras, which are null when the intent carries none.
        super.initData(savedInstanceState);
        initView();
        getPresenter().readData(getIntent().getExtras());
    }

    @Override
    public int layoutId() {
        return R.layout.activity_home;
    }

    @Override
    public void initTab(View root, ModelPager model) {
        super.initTab(root, model);
        // Each tab root carries selected and unselected copies of the icon and label. Both label
        // copies get the same title, and only their alpha differs.
        ImageView iv_tab_selected = (ImageView) root.findViewById(R.id.iv_tab_selected);
        iv_tab_selected.setImageResource(model.icon);

        ImageView iv_tab_unselected = (ImageView) root.findViewById(R.id.iv_tab_unselected);
        iv_tab_unselected.setImageResource(model.iconDefault);

        TextView tv_tab_selected = (TextView) root.findViewById(R.id.tv_tab_selected);
        tv_tab_selected.setText(model.title);

        TextView tv_tab_unselected = (TextView) root.findViewById(R.id.tv_tab_unselected);
        tv_tab_unselected.setText(model.title);

        // Only position 0 starts fully selected. Every other tab starts showing its unselected
        // copy.
        if (model.position == 0) {
            setTabsAlpha(root, 1.0f, 0.0f);
        } else {
            setTabsAlpha(root, 0.0f, 1.0f);
        }

    }


    @Override
    public void onExtraPageSelected(View newSelectedView, View oldSelectedView, int position, int state) {
        super.onExtraPageSelected(newSelectedView, oldSelectedView, position, state);
        // Snaps the old tab to unselected and the new one to selected, which finishes any partial
        // fade left by onExtraPageScrolled.
        if (oldSelectedView != null) {
            setTabsAlpha(oldSelectedView, 0.0f, 1.0f);
        }
        if (newSelectedView != null) {
            setTabsAlpha(newSelectedView, 1.0f, 0.0f);
        }
        // The bounds check keeps a position outside NAME_TABS from indexing past the array. The
        // tab's title string is sent as the Umeng event value.
        if (position >= 0 && position < HomeConstants.NAME_TABS.length) {
            UmengUtils.uploadEvent(UmengUtils.Home_Event[0], UmengUtils.Home_Event[1], getString(HomeConstants.NAME_TABS[position]));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onExtraPageScrolled(View currentSelectedView, View newSelectedView, float positionOffset, int positionOffsetPixels) {
        super.onExtraPageScrolled(currentSelectedView, newSelectedView, positionOffset, positionOffsetPixels);
        // Crossfades in proportion to positionOffset. At 0.3 the current tab shows selected at 0.7
        // and unselected at 0.3, and the incoming tab shows the reverse: 0.3 selected and 0.7
        // unselected.
        if (currentSelectedView != null) {
            setTabsAlpha(currentSelectedView, 1 - positionOffset, positionOffset);
        }
        if (newSelectedView != null) {
            setTabsAlpha(newSelectedView, positionOffset, 1 - positionOffset);
        }

    }

    /**
     * This is the single click handler for every listener set in the binder. The switch picks the
     * action by view id, and ids not listed are ignored.
     */
    public void onItemViewClick(View v) {
        switch (v.getId()) {
            case R.id.rl_menu_header: {
                // When signed out, checkLogin opens the login screen with request code 24. The
                // profile screen opens only when the user is already signed in.
                if (checkLogin(24)) {
                    J2WHelper.intentTo(UserInfoActivity.class);
                }
            }
            break;
            case R.id.rl_actionbar_left: {
                drag_layout.setStatus(SingleDragLayout.Status.Open);
            }
            break;
            case R.id.view_space: {
                // Toggles the menu only between Close and Open. Any other drag_layout status is
                // left unchanged.
                if (drag_layout.getStatus() == SingleDragLayout.Status.Close) {
                    drag_layout.setStatus(SingleDragLayout.Status.Open);
                } else if (drag_layout.getStatus() == SingleDragLayout.Status.Open) {
                    drag_layout.setStatus(SingleDragLayout.Status.Close);
                }
            }
            break;
            case R.id.iv_search:
                intent2Activity(SearcherActivity.class);
                break;
            case R.id.ll_my_typeface: {
                //我的字体
                intentToUserFontActivity();
            }
            break;
            case R.id.ll_my_favorite: {
                //我的收藏
                if (checkLogin(16)) {
                    intentToFavoriteActivity();
                }
            }
            break;
            case R.id.ll_setting: {
                //设置
                J2WHelper.intentTo(SettingMainActivity.class);
            }
            break;
            case R.id.tv_exchange_network:
                new OfflineExchangeNetwork(this).showChangeChannelDialog();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed: it closes an open menu, and otherwise the presenter decides
        // what back does. Other keys go to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (drag_layout.getStatus() == SingleDragLayout.Status.Open) {
                drag_layout.setStatus(SingleDragLayout.Status.Close);
                return true;
            } else {
                getPresenter().onBackPress();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initView() {
        // The channel-switch entry is shown only when logging is turned on.
        tv_exchange_network.setVisibility(J2WHelper.getInstance().isLogOpen()?View.VISIBLE:View.GONE);
        // This runs again on login and profile-change events, so both branches must set every
        // header view to overwrite the previous user's state.
        if (UserConfig.getInstance().isLogined()) {
            J2WHelper.getPicassoHelper().load(UserConfig.getInstance().photoUrl).fit().into(iv_userheader);
            J2WHelper.getPicassoHelper().load(UserConfig.getInstance().photoUrl).fit().into(iv_actionbar_header);
            bg_menu_header.setImageResource(R.mipmap.bg_menu_header_login);
            tv_username.setText(UserConfig.getInstance().userName);
        } else {
            iv_userheader.setImageResource(R.mipmap.icon_default_header);
            iv_actionbar_header.setImageResource(R.mipmap.icon_default_header);
            bg_menu_header.setImageResource(R.mipmap.bg_menu_header_logout);
            tv_username.setText(getString(R.string.click_login));
        }
        updateRedPoint();
    }

    private void updateRedPoint() {
        // The main dot hides only when both lists were opened. With isFontListClick true and
        // isFavoriteListClick false, the main dot stays visible, the favorite dot stays visible
        // and the typeface dot hides.
        view_main_message.setVisibility(AppConfig.getInstance().isFontListClick && AppConfig.getInstance().isFavoriteListClick ? View.GONE : View.VISIBLE);
        view_favorite_message.setVisibility(AppConfig.getInstance().isFavoriteListClick ? View.GONE : View.VISIBLE);
        view_typeface_message.setVisibility(AppConfig.getInstance().isFontListClick ? View.GONE : View.VISIBLE);
    }


    /**
     * Returns true when signed in. Otherwise it starts LoginActivity with the code under the key
     * "code" and returns false, leaving the caller to stop.
     */
    private boolean checkLogin(int code) {
        if (!UserConfig.getInstance().isLogined()) {
            Bundle bundle = new Bundle();
            bundle.putInt("code", code);
            J2WHelper.intentTo(LoginActivity.class, bundle);
            return false;
        }
        return true;
    }


    /**
     * Values below 0.05 snap to 0 and values above 0.95 snap to 1. A scroll offset of 0.97
     * therefore shows the current tab fully unselected rather than at 0.03 alpha. A null root is
     * ignored.
     */
    private void setTabsAlpha(View root, float alpha, float unselect_alpha) {
        if (root != null) {
            ViewHelper.setAlpha(root.findViewById(R.id.iv_tab_selected), alpha < 0.05 ? 0 : alpha > 0.95 ? 1 : alpha);
            ViewHelper.setAlpha(root.findViewById(R.id.iv_tab_unselected), unselect_alpha < 0.05 ? 0 : unselect_alpha > 0.95 ? 1 : unselect_alpha);
            ViewHelper.setAlpha(root.findViewById(R.id.tv_tab_selected), alpha < 0.05 ? 0 : alpha > 0.95 ? 1 : alpha);
            ViewHelper.setAlpha(root.findViewById(R.id.tv_tab_unselected), unselect_alpha < 0.05 ? 0 : unselect_alpha > 0.95 ? 1 : unselect_alpha);
        }
    }

    private void intentToUserFontActivity() {
        // The permission result arrives later in the callback. The callback opens the screen only
        // when every requested permission is granted and otherwise shows a toast.
        PermissionUtil.getInstance().setActivity(J2WHelper.getScreenHelper().currentActivity()).setShowCustomDialog(false).addWantPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE).setListener(new PermissionUtil.PermissionListener() {
            @Override
            public void onPermissionCallback(int requestCode, boolean isAllGranted) {
                if (!isAllGranted) {
                    J2WToast.show("为了正常使用字体预览、下载、应用等服务，请允许方正字酷使用存储权限。");
                } else {
                    J2WHelper.intentTo(UserFontActivity.class);
                }
            }
        }).startRequest();
        // The red-dot flag is set right after the request starts, whether or not permission is
        // later granted. commit saves it, and updateRedPoint hides the dot at once.
        if (!AppConfig.getInstance().isFontListClick) {
            AppConfig.getInstance().isFontListClick = true;
            AppConfig.getInstance().commit();
            updateRedPoint();
        }
    }

    /**
     * Follows the same flow as intentToUserFontActivity, but for the favorites screen and
     * isFavoriteListClick.
     */
    private void intentToFavoriteActivity() {
        PermissionUtil.getInstance().setActivity(J2WHelper.getScreenHelper().currentActivity()).setShowCustomDialog(false).addWantPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE).setListener(new PermissionUtil.PermissionListener() {
            @Override
            public void onPermissionCallback(int requestCode, boolean isAllGranted) {
                if (!isAllGranted) {
                    J2WToast.show("为了正常使用字体预览、下载、应用等服务，请允许方正字酷使用存储权限。");
                } else {
                    J2WHelper.intentTo(FavoriteActivity.class);
                }
            }
        }).startRequest();
        if (!AppConfig.getInstance().isFavoriteListClick) {
            AppConfig.getInstance().isFavoriteListClick = true;
            AppConfig.getInstance().commit();
            updateRedPoint();
        }
    }

    @Subscribe
    public void onEvent(HomeEvent.OnScrollViewpager updateIndex) {
        // Moves the pager to the index carried by the event.
        setIndex(updateIndex.index, false);
    }


    @Subscribe
    public void onEvent(HomeEvent.OnFontNewDownloadStart start) {
        // Both the event and its font are null-checked before the presenter reports the download.
        if (start != null && start.mFont != null) {
            getPresenter().uploadDownloadEvent(start.mFont);
        }
    }


    @Subscribe
    public void onEvent(AppEvent.OnFontDownloadEvent communityEvent) {
        L.i("********全局字体下载事件 state:" + communityEvent.downloadState + "   id:" + communityEvent.fontId);
        // Only download state 4 produces a toast, while every event is logged with its state and
        // font id.
        if(communityEvent.downloadState==4){
            J2WToast.show(getString(R.string.download_fail));
        }
    }

    /**
     * 登录成功之后，根据请求码继续跳转到我的字体或我的收藏
     */
    @Subscribe
    public void onEvent(LoginEvent.onLogin loginEvent) {
        // The header refresh runs for every login event, successful or not. The follow-up screen
        // opens only on success and only for request codes 8 or 16, and other codes stop after the
        // refresh.
        initView();
        if (loginEvent.mLoginState == LoginEvent.LoginState.STATE_SUCCESS) {
            switch (loginEvent.mRequestCode) {
                case 8:
                    intentToUserFontActivity();
                    break;
                case 16:
                    intentToFavoriteActivity();
                    break;
            }
        }
    }


    @Subscribe
    public void onEvent(UserInfoEvent.OnUserInfoDataChanged message) {
        initView();
    }

    @Subscribe
    public void onEvent(HomeEvent.OnUpdateToken message) {
        // Token refresh is handed entirely to the presenter.
        getPresenter().updateToken();
    }


}
