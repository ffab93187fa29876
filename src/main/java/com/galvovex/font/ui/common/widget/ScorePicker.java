/*
 * A five-star rating widget. init inflates the star layout and adds a touch listener on the line
 * layout. show sizes the layouts, derives the width of one star and draws the starting score.
 * After that, every down or move touch maps its x coordinate to a score through updateBar and
 * updateScore, which store the score and toggle the selected state of the star images. show must
 * run before any touch, because updateBar divides by mItemW, which stays 0 until then.
 */
package com.galvovex.font.ui.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.galvovex.font.ui.R;

/**
 * 评分控件
 */
public class ScorePicker extends LinearLayout {

	private Context mContext = null;

	private LinearLayout mLayoutLine = null; // 线布局
	private int mLineW; // 线的宽度
	private int mItemW; // 单个星星的宽度
	private ImageView mImgScoreOne; // 评分图标1
	private ImageView mImgScoreTwo;
	private ImageView mImgScoreThree;
	private ImageView mImgScoreFour;
	private ImageView mImgScoreFive;
	private int mCurrentScore; // 当前评价星星的个数
	private View mMainView;

	/**
	 * Returns the last score applied, whether it came from show or from a touch.
	 */
	public int getmCurrentScore() {
		return mCurrentScore;
	}

	public ScorePicker(Context context) {
		super(context);
		mContext = context;
		init();
	}

	public ScorePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init();
	}

	private void init() {
		// The view is inflated without a parent and attached later by addView, so show applies the
		// real sizes afterwards.
		mMainView = LayoutInflater.from(mContext).inflate(R.layout.view_score_picker, null);
		mImgScoreOne = (ImageView) mMainView.findViewById(R.id.layout_score_one);
		mImgScoreTwo = (ImageView) mMainView.findViewById(R.id.layout_score_two);
		mImgScoreThree = (ImageView) mMainView.findViewById(R.id.layout_score_three);
		mImgScoreFour = (ImageView) mMainView.findViewById(R.id.layout_score_four);
		mImgScoreFive = (ImageView) mMainView.findViewById(R.id.layout_score_five);
		mLayoutLine = (LinearLayout) mMainView.findViewById(R.id.layout_scorepicker);
		mLayoutLine.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_MOVE:
					updateBar((int) event.getX(), (int) event.getY());
					break;
				case MotionEvent.ACTION_DOWN:
					updateBar((int) event.getX(), (int) event.getY());
					break;
				}
				// Returning true consumes the down event, so the move events that follow keep
				// arriving at this listener.
				return true;
			}
		});

		addView(mMainView);
	}

	/**
	 * 根据触摸的横坐标更新评分
	 */
	private void updateBar(int x, int y) {
		// Star index from x: with lineLength 250, mItemW is 50, so x = 120 gives 120 / 50 + 1 = 3
		// stars.
		int score = (x / mItemW) + 1;
		updateScore(score);
	}

	private void updateScore(int score) {
		// Touches past the last star, such as x = 270 giving 6, are capped at 5. Values below 0
		// are still stored but match no case, so the stars are left as they were.
		score = score > 5 ? 5 : score;
		mCurrentScore = score;
		switch (score) {
		case 1:
			mImgScoreOne.setSelected(true);
			mImgScoreTwo.setSelected(false);
			mImgScoreThree.setSelected(false);
			mImgScoreFour.setSelected(false);
			mImgScoreFive.setSelected(false);
			break;
		case 2:
			mImgScoreOne.setSelected(true);
			mImgScoreTwo.setSelected(true);
			mImgScoreThree.setSelected(false);
			mImgScoreFour.setSelected(false);
			mImgScoreFive.setSelected(false);
			break;
		case 3:
			mImgScoreOne.setSelected(true);
			mImgScoreTwo.setSelected(true);
			mImgScoreThree.setSelected(true);
			mImgScoreFour.setSelected(false);
			mImgScoreFive.setSelected(false);
			break;
		case 4:
			mImgScoreOne.setSelected(true);
			mImgScoreTwo.setSelected(true);
			mImgScoreThree.setSelected(true);
			mImgScoreFour.setSelected(true);
			mImgScoreFive.setSelected(false);
			break;
		case 5:
			mImgScoreOne.setSelected(true);
			mImgScoreTwo.setSelected(true);
			mImgScoreThree.setSelected(true);
			mImgScoreFour.setSelected(true);
			mImgScoreFive.setSelected(true);
			break;
		case 0:
			mImgScoreOne.setSelected(false);
			mImgScoreTwo.setSelected(false);
			mImgScoreThree.setSelected(false);
			mImgScoreFour.setSelected(false);
			mImgScoreFive.setSelected(false);
			break;
		}
	}

	/**
	 * 展示
	 * 
	 * @param lineLength
	 *            线长度
	 * @param lineHeight
	 *            线宽
	 * @param score
	 *            默认星星数
	 */
	public void show(int lineLength, int lineHeight, int score) {
		// Each star gets one fifth of the line length, and updateBar divides by this width.
		mItemW = lineLength / 5;
		LayoutParams lp = new LayoutParams(lineLength, lineHeight);
		RelativeLayout layout = (RelativeLayout) mMainView.findViewById(R.id.layout_scorepicker_main);
		layout.setLayoutParams(lp);
		ViewGroup.LayoutParams lineParams = mLayoutLine.getLayoutParams();
		lineParams.height = lineHeight;
		lineParams.width = lineLength;
		mLayoutLine.setLayoutParams(lineParams);
		updateScore(score);
	}

}
