/*
 * Shows a series' font list in a fragment next to a drag-out filter panel. initData reads the
 * series id from the intent extras, asks the presenter for the series' filter attributes, commits
 * the list fragment and leaves the panel disabled. initDragLayout takes the filter attributes,
 * builds a titled group of rows of toggle buttons for each attribute group, and records every
 * button in totalFilterButton. Clicks keep each group's "all" button mutually exclusive with its
 * other buttons. Closing the panel by icon, overlay or OK builds a request from the selected ids
 * and hands it to the fragment only when it differs from the last one sent.
 */
package com.galvovex.font.ui.font;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvovex.font.ui.R;
import com.galvovex.font.ui.common.utils.CommonUtils;
import com.galvovex.font.ui.common.widget.dragview.SingleDragLayout;
import com.galvovex.font.ui.font.fragment.SeriesFontDetailListFragment;
import com.galvovex.font.ui.font.model.ModelFilter;
import com.galvovex.font.ui.font.model.ModelSeriesFontDetailReq;
import com.galvovex.font.ui.font.presenter.ISeriesFontDetailPresenter;
import com.galvovex.font.ui.font.presenter.SeriesFontDetailPresenter;

import j2w.team.common.log.L;
import j2w.team.common.widget.typefaceview.TypefaceTextView;
import j2w.team.modules.toast.J2WToast;
import j2w.team.mvp.J2WActivity;
import j2w.team.mvp.presenter.Presenter;

import java.util.HashMap;
import java.util.Set;

@Presenter(SeriesFontDetailPresenter.class)
public class SeriesFontDetailActivity extends J2WActivity<ISeriesFontDetailPresenter> implements ISeriesFontDetailActivity {
    /**
     * Outer key is a group id, inner key a button id. The group's "all" button is stored under the
     * group id itself, which is how setSelectedMultiple, resetGroupButton and getSelectedButtonId
     * tell it apart from item buttons.
     */
    private HashMap<String, HashMap<String, TextView>> totalFilterButton = new HashMap<>();
    /**
     * Usable panel width in pixels: 75% of the screen minus 8dp. For example, a 1080px screen at
     * 3px per dp gives 810 - 24 = 786.
     */
    private float layoutWidth;
    private float aDp;
    TypefaceTextView tv_header;
    ImageView title_select;
    SingleDragLayout sdl_layout;//容器控件
    LinearLayout ll_filter_main;//筛选内容主体布局
    LinearLayout ll_actionbar;//actionbar
    View view_bg;//背景
    View view_transparent;//透明view，用于点击时拖动筛选
    /**
     * Last request handed to the fragment; it stays null until the first send, so the first close
     * always requests.
     */
    private ModelSeriesFontDetailReq lastModelReq;
    private SeriesFontDetailListFragment fragment;
    /**
     * Series id from the extras, copied into every request this screen builds.
     */
    private String seriousId;

    @Override
    public int layoutId() {
        return R.layout.activity_series_font;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        aDp = CommonUtils.dp2px(1);
        // layoutWidth must be set before initDragLayout runs, because createButton sizes every
        // button from it.
        layoutWidth = CommonUtils.getScreenWidth(this) * 0.75f - 2 * 4 * aDp;
        // Starts with dragging off, the filter icon hidden and the overlay not clickable until
        // filter groups exist.
        initView(false);
        tv_header.setText(R.string.str_series_font);
        title_select.setImageResource(R.mipmap.icon_sort_select);
        Bundle bundle = getIntent().getExtras();
        // Without extras the screen finishes at once and shows a toast, leaving fragment null.
        if (bundle == null) {
            activityFinish();
            J2WToast.show("传值错误");
            return;
        }
        // If the key is absent this is null and is passed on as is to the presenter and every
        // request.
        seriousId = bundle.getString("bundle_key_seriesid");
        getPresenter().requestSeriousAttributes(seriousId);
        fragment = SeriesFontDetailListFragment.getInstance(bundle);
        commitFragment(fragment, SeriesFontDetailListFragment.class.getSimpleName());
        // Called with null it returns at once, so the panel stays disabled here.
        initDragLayout(null);
    }

    @Override
    public void initDragLayout(ModelFilter filterModels) {
        // Null, missing or empty data leaves the panel disabled and builds nothing.
        if (filterModels == null || filterModels.data == null || filterModels.data.size() == 0) {
            L.i("********* 筛选属性为null");
            return;
        }
        L.i("********* 所有筛选属性为：" + filterModels.data.toString());
        initView(true);
        // The background's alpha follows the drag: 0 when closed, 1 when open, the drag percent in
        // between.
        sdl_layout.setDragListener(new SingleDragLayout.DragListener() {
            @Override
            public void onOpen() {
                view_bg.setAlpha(1f);
            }

            @Override
            public void onClose() {
                view_bg.setAlpha(0f);
            }

            @Override
            public void onDrag(float percent) {
                view_bg.setAlpha(percent);
            }
        });
        LinearLayout linearLayout = null;
        //初始化子控件
        ModelFilter filterModel = getBeautyFilterModel(filterModels);
        for (ModelFilter.DataModel dataModel : filterModel.data) {
            //将所有的筛选按钮存入map中，每个子map[key:buttonId，value:View]用于控制筛选条件按钮的互斥与重置
            HashMap<String, TextView> map = new HashMap<>();
            //创建分组标题
            ModelFilter.FilterTitle filterTitle = dataModel.filterTitle;
            // The title is added before the rows so it sits above them; it is removed again if the
            // group has no valid item.
            View groupTitle = createGroupTitle(filterTitle.titleName);
            //添加标题
            ll_filter_main.addView(groupTitle, ll_filter_main.getChildCount());
            //标记是否添加过筛选属性
            boolean flag = false;
            //添加分组中的属性
            linearLayout = createLinearLayout();
            //创建 全部 按钮
            TextView allButton = createButton(getString(R.string.all), filterTitle.titleId, filterTitle.titleId, true);
            // The "all" button counts as the first child of the first row. With five valid items,
            // that row holds "all" plus items 1 to 3 and is attached at the fourth child. Items 4
            // and 5 go in a second row attached after the loop.
            linearLayout.addView(allButton);
            map.put(filterTitle.titleId, allButton);
            int size = dataModel.list.size();
            for (int i = 0; i < size; i++) {
                ModelFilter.FilterItem filterItem = dataModel.list.get(i);
                // Items that are null or lack an id or a name get no button and do not count
                // toward flag.
                if (filterItem != null && !TextUtils.isEmpty(filterItem.itermId) && !TextUtils.isEmpty(filterItem.itermName)) {
                    flag = true;
                    TextView button = createButton(filterItem.itermName, filterTitle.titleId, filterItem.itermId, false);
                    linearLayout.addView(button);
                    if (linearLayout.getChildCount() == LINECOUNT) {
                        ll_filter_main.addView(linearLayout, ll_filter_main.getChildCount());
                        linearLayout = createLinearLayout();
                    }
                    // An item id repeated within a group replaces the earlier entry, so the
                    // earlier button is left out of resets and request building.
                    map.put(filterItem.itermId, button);
                }
            }
            // A partly filled last row is attached once the list is done, whatever its last entry.
            if (flag && linearLayout.getChildCount() > 0 && linearLayout.getParent() == null) {
                ll_filter_main.addView(linearLayout, ll_filter_main.getChildCount());
            }
            // A group with no valid item keeps its "all" button only in a row that was never
            // attached, so once its title is removed nothing of it shows. Its map is still
            // registered below.
            if (!flag) {
                ll_filter_main.removeView(groupTitle);
            }
            // If two groups share a titleId, the later group's map replaces the earlier one.
            totalFilterButton.put(filterTitle.titleId, map);
        }
    }

    /**
     * Each groupName of the form "id:name" is split: the first part becomes titleId and the second
     * becomes titleName. For example "level:Weight" gives id "level" and name "Weight". Names that
     * are empty or lack a colon keep their existing title. The returned model is the same object
     * that was passed in.
     */
    private ModelFilter getBeautyFilterModel(ModelFilter filterModels) {
        for (ModelFilter.DataModel dataModel : filterModels.data) {
            String[] groupTitle = splitGroupTitle(dataModel.groupName);
            if (groupTitle == null) {
                continue;
            }
            dataModel.filterTitle.titleId = groupTitle[0];
            dataModel.filterTitle.titleName = groupTitle[1];
        }
        return filterModels;
    }

    /**
     * true turns on dragging, shows the icon and makes the overlay clickable. false undoes all
     * that and also hides the background by setting its alpha to 0.
     */
    private void initView(boolean enable) {
        if (enable) {
            sdl_layout.setCanDrag(true);
            title_select.setVisibility(View.VISIBLE);
            view_transparent.setClickable(true);
            view_transparent.setFocusable(true);
        } else {
            title_select.setVisibility(View.GONE);
            sdl_layout.setCanDrag(false);
            view_bg.setAlpha(0);
            view_transparent.setClickable(false);
            view_transparent.setFocusable(false);
        }
    }

    private String[] splitGroupTitle(String groupName) {
        if (TextUtils.isEmpty(groupName)) {
            return null;
        }
        // String.split drops trailing empty parts, so "level:" yields one part and returns null.
        // "a:b:c" keeps three parts, of which only the first two are used.
        String[] split = groupName.split(":");
        if (split.length < 2) {
            return null;
        }
        return split;
    }


    private View createGroupTitle(String groupValue) {
        TypefaceTextView tv_filter_header = new TypefaceTextView(this);
        tv_filter_header.setTextColor(getResources().getColor(R.color.color_text_gray));
        tv_filter_header.setTextSize(12.0f);
        // The title is padded 10dp on the left, 25dp on top and 5dp below.
        int dp2pxPadding = (int) (aDp * 10);
        tv_filter_header.setPadding(dp2pxPadding, CommonUtils.dp2px(25), 0, CommonUtils.dp2px(5));
        tv_filter_header.setText(groupValue);
        return tv_filter_header;
    }

    private TextView createButton(String filterValue, final String groupId, final String buttonId, boolean isSelected) {
        L.i("createButton  text:" + filterValue + "   groupId:" + groupId + "   buttonId:" + buttonId);
        TypefaceTextView filterButton = new TypefaceTextView(this);
        filterButton.setText(filterValue);
        filterButton.setTextSize(13.0f);
        filterButton.setGravity(Gravity.CENTER);
        filterButton.setTextColor(getResources().getColorStateList(R.color.selector_color_lightred_gray));
        filterButton.setPadding(0, (int) (3 * aDp), 0, (int) (3 * aDp));
        filterButton.setBackgroundResource(R.drawable.selector_bg_transparent_lightred_stroke_20dp);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins((int) (3 * aDp), (int) aDp * 5, (int) (3 * aDp), (int) aDp * 5);
        // Subtracts 12dp and divides by four for a row of LINECOUNT buttons. With 786px and 3px
        // per dp: 786 - 36 = 750, and 750 / 4 = 187px per button.
        int width = (int) (layoutWidth - 3 * 4 * aDp);
        lp.width = width / 4;
        filterButton.setLayoutParams(lp);
        // The selected state drives both the text colour and background selectors, and is the only
        // record of a choice.
        filterButton.setSelected(isSelected);
        // The listener captures groupId so a click can find its group's map.
        filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectedMultiple(groupId, v);
            }
        });
        return filterButton;
    }

    /**
     * Assumes initDragLayout has already registered this group. For an item button, the button is
     * toggled first. "all" is then selected only if no button in the map, itself included, is
     * still selected. Trace: with "all" on, tapping item A turns A on, the scan finds a selected
     * button, and "all" goes off. Tapping A again turns it off, the scan finds nothing, and "all"
     * goes back on.
     */
    private void setSelectedMultiple(String groupId, View v) {
        HashMap<String, TextView> map = totalFilterButton.get(groupId);
        TextView allButton = map.get(groupId);
        if (allButton != v) { //非全部按钮
            v.setSelected(!v.isSelected());
            //判断其余按钮是否有一个被选中
            boolean haveOne = false;
            Set<String> keys = map.keySet();
            for (String key : keys) {
                TextView button = map.get(key);
                if (button.isSelected()) {
                    haveOne = true;
                    break;
                }
            }
            allButton.setSelected(!haveOne);
        } else {
            resetGroupButton(groupId);
            allButton.setSelected(true);
        }
    }

    /**
     * Full-width horizontal row that holds up to LINECOUNT buttons.
     */
    private LinearLayout createLinearLayout() {
        LinearLayout linearLayout = new LinearLayout(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayout.setLayoutParams(lp);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        return linearLayout;
    }


    /**
     * 重置所有按钮为全部按钮
     */
    private void resetAllButton() {
        // Returns every group to its "all" state without sending anything; a request is only sent
        // when the panel closes.
        Set<String> keys = totalFilterButton.keySet();
        for (String key : keys) {
            resetGroupButton(key);
        }
    }

    /**
     * 重置组内按钮
     */
    private void resetGroupButton(String groupId) {
        if (TextUtils.isEmpty(groupId)) {
            return;
        }
        HashMap<String, TextView> map = totalFilterButton.get(groupId);
        if (map == null) {
            return;
        }
        // The key equal to groupId is the "all" button, which is selected while every item button
        // is cleared.
        for (String key : map.keySet()) {
            if (!groupId.equals(key)) {
                TextView button = map.get(key);
                button.setSelected(false);
            } else {
                map.get(key).setSelected(true);
            }
        }
    }

    /**
     * 根据当前选中属性获取ModelSeriesFontDetailReq bean，用于发送请求
     */
    private ModelSeriesFontDetailReq getSearchFilterModel() {
        // Only six group ids are read; any other group's choices are ignored. The group id
        // "shartType" fills the shareType field.
        ModelSeriesFontDetailReq modelSeriesFontDetailReq = new ModelSeriesFontDetailReq();
        modelSeriesFontDetailReq.searchMap.seriesId = seriousId;
        Set<String> groupIdSet = totalFilterButton.keySet();
        for (String groupId : groupIdSet) {
            if (TextUtils.isEmpty(groupId)) {
                continue;
            }
            switch (groupId) {
                case "fontCode": {
                    HashMap<String, TextView> map = totalFilterButton.get(groupId);
                    modelSeriesFontDetailReq.searchMap.fontCode = getSelectedButtonId(map, "fontCode");
                    break;
                }
                case "fontMode": {
                    HashMap<String, TextView> map = totalFilterButton.get(groupId);
                    modelSeriesFontDetailReq.searchMap.fontMode = getSelectedButtonId(map, "fontMode");
                    break;
                }
                case "formater": {
                    HashMap<String, TextView> map = totalFilterButton.get(groupId);
                    modelSeriesFontDetailReq.searchMap.formater = getSelectedButtonId(map, "formater");
                    break;
                }
                case "level": {
                    HashMap<String, TextView> map = totalFilterButton.get(groupId);
                    modelSeriesFontDetailReq.searchMap.level = getSelectedButtonId(map, "level");
                    break;
                }
                case "shartType": {
                    HashMap<String, TextView> map = totalFilterButton.get(groupId);
                    modelSeriesFontDetailReq.searchMap.shareType = getSelectedButtonId(map, "shartType");
                    break;
                }
                case "thickness": {
                    HashMap<String, TextView> map = totalFilterButton.get(groupId);
                    modelSeriesFontDetailReq.searchMap.thickness = getSelectedButtonId(map, "thickness");
                    break;
                }
            }
        }
        return modelSeriesFontDetailReq;
    }

    /**
     * Joins the ids of selected item buttons with commas, skipping the "all" key. Order follows
     * HashMap iteration, not screen order, but it repeats for the same unchanged map, so the same
     * selection gives the same string. For example, items "1" and "3" selected give "1,3" or
     * "3,1".
     */
    private String getSelectedButtonId(HashMap<String, TextView> map, String currentKey) {
        StringBuilder sb = new StringBuilder();
        Set<String> keys = map.keySet();
        for (String key : keys) {
            TextView button = map.get(key);
            if (button.isSelected() && !currentKey.equals(key)) {
                sb.append(key);
                sb.append(",");
            }
        }
        // Drops the trailing comma. With nothing selected apart from "all", the builder is empty
        // and the result is "".
        return sb.substring(0, sb.length() == 0 ? 0 : sb.length() - 1);
    }

    /**
     * 请求系列字库列表数据
     */
    private void requestSeriesFontList() {
        ModelSeriesFontDetailReq currentRequest = getSearchFilterModel();
        // fragment is null only when initData stopped early for missing extras.
        if (fragment == null) {
            return;
        }
        if (!shouldRequestData(currentRequest)) {
            return;
        }
        fragment.requestSeriesData(currentRequest);
        // Remembered only after it has been handed to the fragment, so a skipped request never
        // replaces the last one.
        lastModelReq = currentRequest;
    }

    /**
     * 是否请求数据
     */
    private boolean shouldRequestData(ModelSeriesFontDetailReq currentRequest) {
        // Returns true when there is no previous request or when any of the six filter strings
        // differs, and false when all match. The order of the field checks does not change the
        // result.
        boolean flag = false;
        if (currentRequest == null || currentRequest.searchMap == null) {
            return false;
        }
        if (lastModelReq == null || lastModelReq.searchMap == null) {
            return true;
        }
        ModelSeriesFontDetailReq.ModelReq currentSearchModel = currentRequest.searchMap;
        ModelSeriesFontDetailReq.ModelReq lastSearchModel = lastModelReq.searchMap;
        if (!currentSearchModel.fontCode.equals(lastSearchModel.fontCode)) {
            return true;
        }
        if (!currentSearchModel.level.equals(lastSearchModel.level)) {
            return true;
        }
        if (!currentSearchModel.thickness.equals(lastSearchModel.thickness)) {
            return true;
        }
        if (!currentSearchModel.shareType.equals(lastSearchModel.shareType)) {
            return true;
        }
        if (!currentSearchModel.fontMode.equals(lastSearchModel.fontMode)) {
            return true;
        }
        if (!currentSearchModel.formater.equals(lastSearchModel.formater)) {
            return true;
        }
        return flag;
    }

    public void onItemClick(View view) {
        switch (view.getId()) {
            case R.id.layout_title_back:
                finish();
                break;
            case R.id.title_share:
            // The icon and the overlay toggle the panel. Only closing sends a request; opening
            // sends none.
            case R.id.view_transparent:
                //系列字库详情点击筛选按钮
                if (sdl_layout.getStatus() == SingleDragLayout.Status.Open) {
                    sdl_layout.setStatus(SingleDragLayout.Status.Close);
                    requestSeriesFontList();//发送请求
                } else {
                    sdl_layout.setStatus(SingleDragLayout.Status.Open);
                }
                break;
            case R.id.tv_ok:
                // OK closes even an already closed panel and requests, and shouldRequestData drops
                // the request if nothing changed.
                sdl_layout.setStatus(SingleDragLayout.Status.Close);
                requestSeriesFontList();//发送请求
                break;
            case R.id.tv_reset:
                // Reset only changes the selections; the list updates when the panel is next
                // closed by icon, overlay or OK.
                resetAllButton();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is always consumed. An open panel closes without sending a request, so changed
            // choices wait for the next close by icon, overlay or OK.
            if (sdl_layout.getStatus() == SingleDragLayout.Status.Open) {
                sdl_layout.setStatus(SingleDragLayout.Status.Close);
            } else {
                onBackPressed();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected boolean isTransparentStatusBar() {
        return true;
    }

    /**
     * Buttons per row, counting the "all" button in a group's first row.
     */
    private static final int LINECOUNT = 4;
}
