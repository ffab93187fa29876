/*
 * Builds the series-font screen, which has a draggable side panel of filter tags. initData sets
 * the title, shows the panel button, fills the panel with ten titled tag groups and then commits
 * SeriesFontFragment as content. Every tag view is kept in tagViews by group index and tag index,
 * and its selected state is the filter selection. The reset button clears every group, and the ok
 * button closes the panel and turns the selected keys into a search string. The back key closes an
 * open panel before it leaves the screen.
 */
package com.galvovex.font.ui.seriesfont;

import util.DensityUtils;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import param.SearchParams;

import seriesfont.SeriesFontPresenter;
import seriesfont.SeriesFontPresenterBase;

import butterknife.InjectView;
import butterknife.OnClick;

import com.galvovex.font.ui.R;
import com.galvovex.font.ui.common.widget.dragview.SingleDragLayout;
import com.galvovex.font.ui.seriesfont.fragment.SeriesFontFragment;

import j2w.team.common.log.L;
import j2w.team.common.widget.typefaceview.TypefaceTextView;
import j2w.team.modules.toast.J2WToast;
import j2w.team.mvp.J2WABActivity;
import j2w.team.mvp.presenter.Presenter;

import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.apmem.tools.layouts.FlowLayout;

/***
 * 系列字界面
 */
@Presenter(SeriesFontPresenter.class)
public class SeriesFontActivity extends J2WABActivity<SeriesFontPresenterBase> implements SeriesFontView {

    @InjectView(android.R.id.title)
    TypefaceTextView tv_header;
    //右侧打开边栏的按钮
    @InjectView(R.id.title_share)
    ImageView title_select;
    //可控制拉动的view
    @InjectView(R.id.sdl_layout)
    SingleDragLayout sdl_layout;
    //选择的内容
    @InjectView(R.id.ll_filter_main)
    LinearLayout ll_filter_main;

    /**
     * Maps a group index string to a map of tag index string to tag view; buildFilterViews fills
     * it with group keys "0" to "9" and tag keys starting at "0" in each group, and any other
     * group key gives a null map.
     */
    private HashMap<String, HashMap<String, TextView>> tagViews = new HashMap<>();

    private boolean backPressed;

    @Override
    public int layoutId() {
        return R.layout.activity_series_font;
    }

    @Override
    public int actionBarLayoutID() {
        return R.layout.actionbar_title;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        //标题
        tv_header.setText(R.string.str_series_font);
        //浮现搜索条件
        title_select.setVisibility(View.VISIBLE);
        //构建选择条件
        buildFilterViews();
        //界面切换
        commitFragment(SeriesFontFragment.newInstance());
    }

    //动态创建右侧选择条
    private void buildFilterViews() {
        //可拉动
        sdl_layout.setCanDrag(true);
        // Each pass adds a title view followed by its flow container, so the panel alternates
        // title, tags, title, tags down the column.
        for (int i = 0; i < 10; i++) {
            //标题
            ll_filter_main.addView(createTitleView("标题" + i));
            //tag容器
            HashMap<String, TextView> currentTagMap = new HashMap<>();
            ViewGroup flowLayout = createFlowLayout();
            // nextInt(10) gives 0 to 9 and a 0 is replaced by 5, so every group holds between 1
            // and 9 tags: a roll of 0 yields 5 tags and a roll of 7 yields 7.
            int count = random.nextInt(10);
            if (count == 0) {
                count = 5;
            }
            for (int j = 0; j < count; j++) {
                TextView tagView = createTagView("呵呵" + i, i + "", j + "");
                flowLayout.addView(tagView);
                // The same group and key strings are given to the tag's TagClickListener, so both
                // name this same view in tagViews.
                currentTagMap.put(j + "", tagView);
            }
            tagViews.put(i + "", currentTagMap);
            ll_filter_main.addView(flowLayout);
        }
    }

    //小标题
    private View createTitleView(String title) {
        TextView gvMainTitle = new TextView(this);
        gvMainTitle.setText(title);
        gvMainTitle.setPadding(0, 10, 0, 10);
        gvMainTitle.setTextSize(18);
        return gvMainTitle;
    }

    //标签
    private TextView createTagView(String text, String group, String key) {
        TextView tagView = new TextView(this);
        tagView.setText(text);
        tagView.setTextSize(14);
        tagView.setGravity(17);
        tagView.setBackgroundResource(R.drawable.selector_bg_temp_temp_temp_temp);
        tagView.setOnClickListener(new TagClickListener(this, group, key));
        // 四列，占屏幕宽度的四分之三
        int width = (DensityUtils.getScreenWidth() * 3 / 4 - 50) / 4;
        FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(width, 120);
        layoutParams.setMargins(10, 5, 10, 5);
        tagView.setLayoutParams(layoutParams);
        return tagView;
    }

    Random random = new Random();

    //容器
    private ViewGroup createFlowLayout() {
        FlowLayout flFlowLayout = new FlowLayout(this);
        FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(
                FlowLayout.LayoutParams.MATCH_PARENT, FlowLayout.LayoutParams.WRAP_CONTENT);
        flFlowLayout.setLayoutParams(layoutParams);
        return flFlowLayout;
    }

    //重置
    private void resetSelection() {
        for (String group : tagViews.keySet()) {
            clearGroup(group);
        }
    }

    //清空分组
    private void clearGroup(String group) {
        HashMap<String, TextView> tags = tagViews.get(group);
        for (String key : tags.keySet()) {
            TextView tagView = tags.get(key);
            tagView.setSelected(false);
        }
    }

    final void selectTag(String group, String key) {
        HashMap<String, TextView> tags = tagViews.get(group);
        // Marks only the tag whose key matches and leaves the others as they are, so on its own it
        // can select several tags in one group.
        for (String tmpKey : tags.keySet()) {
            if (key.equals(tmpKey)) {
                TextView tagView = tags.get(tmpKey);
                tagView.setSelected(true);
            }
        }
    }

    final void resetAndSelect(String group, String key) {
        // Clearing before selecting leaves just the one chosen tag selected in the group.
        clearGroup(group);
        selectTag(group, key);
    }

    private SearchParams buildSearchParams() {
        SearchParams params = new SearchParams();
        StringBuilder strBuilder = new StringBuilder();
        // HashMap iteration decides the order of groups and tags in the string. A group with no
        // selected tag still appears as "组5:()   ", and one with tags 0 and 2 selected gives
        // "组3:(0,2,)   ", each key followed by a comma.
        for (String groupId : tagViews.keySet()) {
            strBuilder.append("组").append(groupId).append(":(");
            HashMap<String, TextView> tagViewHashMap = tagViews.get(groupId);
            for (String tagId : tagViewHashMap.keySet()) {
                TextView tagView = tagViewHashMap.get(tagId);
                if (tagView.isSelected()) {
                    strBuilder.append(tagId).append(",");
                }
            }
            strBuilder.append(")   ");
        }
        params.searchMap.searchStr = strBuilder.toString();
        return params;
    }

    //按钮点击事件
    @OnClick({R.id.layout_title_back, R.id.title_share, R.id.tv_reset, R.id.tv_ok})
    public void onItemClick(View view) {
        switch (view.getId()) {
            //回退上层页面
            case R.id.layout_title_back:
                finish();
                break;
            //开关按钮
            case R.id.title_share:
                L.e("title_share is click");
                // Any status other than Open, including Close, opens the panel.
                if (sdl_layout.getStatus() == SingleDragLayout.DragStatus.Open) {
                    sdl_layout.setStatus(SingleDragLayout.DragStatus.Close);
                } else {
                    sdl_layout.setStatus(SingleDragLayout.DragStatus.Open);
                }
                break;
            //重置
            case R.id.tv_reset:
                resetSelection();
                break;
            //完成
            case R.id.tv_ok:
                //关闭侧边栏
                sdl_layout.setStatus(SingleDragLayout.DragStatus.Close);
                //获取搜索条件
                SearchParams params = buildSearchParams();
                // The built params go only to the log and a toast here.
                L.i("执行搜索的id:" + params.searchMap.searchStr);
                J2WToast.show("执行搜索的id:" + params.searchMap.searchStr);
                break;
        }
    }

    @Override
    public void showFontList(List fontEntity) {

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed in both branches by returning true, so an open panel closes
        // without leaving the screen; other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 侧边栏打开时先关闭侧边栏
            if (sdl_layout.getStatus() == SingleDragLayout.DragStatus.Open) {
                sdl_layout.setStatus(SingleDragLayout.DragStatus.Close);
            } else {
                onBackPressed();
                backPressed = false;
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
