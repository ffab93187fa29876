/*
 * A two-tab header with a sliding underline. init stacks, top to bottom, a row of inflated
 * CheckedTextView tabs built from tabTitles, an indicator strip one tab wide and a 1-pixel
 * divider, with every width derived from the screen width rather than this view's own width. Tab
 * clicks go to TabClickListener with their index. selectTab restyles the tabs and animates the
 * strip from currentOffset to the chosen tab, then stores the new offset. setOnTabSelectedListener
 * only stores the listener in tabSelectedListener.
 */
package com.galvovex.font.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import com.galvovex.font.R;
import com.galvovex.font.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class MoreTopIndicator extends LinearLayout{

	/**每个标签控件容器的列表*/
	private List<View> tabContainers = new ArrayList<View>();

	/**每个Indicator标签视图的列表*/
	private List<CheckedTextView> tabViews = new ArrayList<CheckedTextView>();

	/**Indicator控件*/
	private View indicatorView;

	/**屏幕宽度*/
	private int screenWidth;

	/**indicator的宽度*/
	private int indicatorWidth;

	/**指示条偏移*/
	private int currentOffset = 0;

	private View dividerView;

	/**Tab的那个关联内容的标题文字数组*/
	private CharSequence[] tabTitles = {"推荐软件", "Root工具"};
	
	/**TabSelectedListener*/
	MoreTabListener tabSelectedListener;
	
	/**
	 * 构造函数-1
	 * @param context
	 */
	public MoreTopIndicator(Context context) {
		super(context);
		init(context);
	}

	/**
	 * 构造函数-2
	 * @param context
	 * @param attrs
	 */
	public MoreTopIndicator(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * 构造函数-3
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	public MoreTopIndicator(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * 初始化整个控件、包括里面的Indicator控件和间隔线
	 * @param context Context
	 */
	private void init(Context context) {
		this.setOrientation(LinearLayout.VERTICAL);
		this.setBackgroundColor(Color.parseColor("#FFFFFF"));

		screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		// Each tab and the strip get an equal share of the screen width: 1080 pixels over the two
		// titles gives 540.
		indicatorWidth = screenWidth / tabTitles.length;

		//indicator指示条
		indicatorView = new View(context);
		indicatorView.setBackgroundColor(Color.parseColor("#06c1ae"));
		// Sizes here and below are raw pixels, not dp: the strip is 6 pixels tall.
		LayoutParams indicator_lp = new LayoutParams(indicatorWidth, 3*2);//底部指示条的高度

		//分隔线
		dividerView = new View(context);
		dividerView.setBackgroundColor(Color.parseColor("#e5e5e5"));
		LayoutParams divider_lp = new LayoutParams(screenWidth, 1);

		LinearLayout tabLayout = new LinearLayout(context);
		// The tab row is 120 pixels tall and spans the parent's width.
		LayoutParams tabLayout_lp = new LayoutParams(LayoutParams.MATCH_PARENT, 40*3);
        tabLayout.setOrientation(HORIZONTAL);
		LayoutInflater inflater = LayoutInflater.from(context);
		LayoutParams tabContainer_lp = new LayoutParams(indicatorWidth, LayoutParams.MATCH_PARENT);
		tabContainer_lp.gravity = Gravity.CENTER;
		for (int i = 0,len = tabTitles.length; i < len; i++) {
			View tabView = inflater.inflate(R.layout.widget_checkedview, null);
			CheckedTextView tabTitle = (CheckedTextView) tabView.findViewById(R.id.tipTextView);
			tabTitle.setText(tabTitles[i]);
			tabLayout.addView(tabView, tabContainer_lp);
			// The tag holds the tab's index, which selectTab compares against the requested
			// position.
			tabTitle.setTag(i);
			tabViews.add(tabTitle);
			tabContainers.add(tabView);

			tabView.setOnClickListener(new TabClickListener(this, i));

			// Tab 0 starts checked to match the strip's starting offset of 0.
			if(i==0){
				tabTitle.setChecked(true);
				tabTitle.setTextColor(Color.parseColor("#06c1ae"));
				tabTitle.setTextSize(15f);
			}else{
				tabTitle.setChecked(false);
				tabTitle.setTextColor(Color.parseColor("#333333"));
				tabTitle.setTextSize(14f);
			}
		}

		this.addView(tabLayout, tabLayout_lp);
		this.addView(indicatorView, indicator_lp);
		this.addView(dividerView, divider_lp);
	}


	/**
	 * 按索引index在界面上选中显示指定名称的Tab
	 *
	 * @param position,Tab在Indicator中的位置索引，从0算起; 注意：第一个是位置0
	 */
	public final void selectTab(int position){
		int tab_size = tabViews.size();
		for (int i = 0; i < tab_size; i++) {
			CheckedTextView tabView = tabViews.get(i);
			// Tags are the Integer indexes set in init, unboxed by the cast. A position with no
			// matching tag leaves every tab unchecked, while the strip still moves to
			// indicatorWidth*position.
			int tabText_position = (int)tabView.getTag();
			if(tabText_position==position){
				LogUtil.log("MoreTopIndicator",tabTitles[position] + " is selected...");
				tabView.setChecked(true);
				tabView.setTextColor(Color.parseColor("#06c1ae"));
				tabView.setTextSize(15f);
			}else{
				tabView.setChecked(false);
				tabView.setTextColor(Color.parseColor("#333333"));
				tabView.setTextSize(14f);
			}
		}

		// The strip is moved only by animation, never by layout, so its drawn x must be tracked in
		// currentOffset. With 540-pixel tabs, going from tab 0 to tab 1 animates from 0 to 540,
		// and setFillAfter keeps it there.
		TranslateAnimation animation = new TranslateAnimation(
				currentOffset,
				indicatorWidth*position, 0, 0);
		animation.setInterpolator(new AccelerateDecelerateInterpolator());//减速加速动画
		animation.setFillAfter(true);// True:图片停在动画结束位置
		animation.setDuration(150);
		indicatorView.startAnimation(animation);
		// Stored after starting the animation, so the next selectTab slides from where this one
		// ends.
		currentOffset = indicatorWidth*position;

	}

	
	public final void setOnTabSelectedListener(MoreTabListener listener) {
		this.tabSelectedListener = listener;
	}
}
