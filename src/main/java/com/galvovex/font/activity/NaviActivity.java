/*
 * Builds a one-time introduction screen from three full-screen background images, each shown as a
 * page of a ViewPager, with a row of dots beneath that tracks the selected page. onCreate decodes
 * the images through getBackGroundDrawables and readBitMap and wraps each one in a LinearLayout
 * page. The last page gets a centered button that closes the activity. MyViewPagerAdapter serves
 * the prebuilt pages, and the page-change listener repaints the dots held in mImgPoints.
 */
package com.galvovex.font.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galvovex.font.ui.Debug;
import com.galvovex.font.ui.fontcool.FontCoolPreference;
import com.galvovex.font.ui.R;
import com.galvovex.font.util.ActivityManager;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: NaviActivity
 * @Description: 显示导航页界面
 */
@SuppressLint("NewApi")
public class NaviActivity extends Activity {
	/**
	 * One dot per page, with the same index as its page; sized in onCreate and read by the
	 * page-change listener.
	 */
	private ImageView []mImgPoints;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navi);
		ActivityManager.push(this);
		// Records the current version string in preferences as soon as the screen opens, before
		// any page is viewed.
		FontCoolPreference.getInstance().setNaviShownMain(getString(R.string.version_str));
		
		ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager_navi);
		LinearLayout layoutPoints = (LinearLayout)findViewById(R.id.layout_navi_bottom_point);
		List<View> mListViews = new ArrayList<View>();
		List<Drawable>backGrounds = getBackGroundDrawables();
		// The array length equals the page count, so with three backgrounds the dots are indices 0
		// to 2, the same positions passed to onPageSelected.
		mImgPoints  = new ImageView[backGrounds.size()];
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);	
		for(int i = 0 ; i<backGrounds.size(); i++){
			LinearLayout layout = new LinearLayout(NaviActivity.this);
			layout.setLayoutParams(lp);
			// setBackground exists only from API level 16; older platforms fall back to
			// setBackgroundDrawable.
			if(Build.VERSION.SDK_INT >= 16){
				layout.setBackground(backGrounds.get(i));
			}else {
				layout.setBackgroundDrawable(backGrounds.get(i));
			}
			// Only the final page gets the enter button; with three backgrounds that is index 2.
			if(i == backGrounds.size()-1){
				Button btnInter = new Button(NaviActivity.this);
				LinearLayout.LayoutParams lpbtn = new LinearLayout.LayoutParams((int)LinearLayout.LayoutParams.WRAP_CONTENT,(int)LinearLayout.LayoutParams.WRAP_CONTENT);
				lpbtn.gravity = Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL;
				lpbtn.setMargins(0, 0, 0, 50);
				btnInter.setLayoutParams(lpbtn);
				btnInter.setText(R.string.str_enter_now);
				btnInter.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						NaviActivity.this.finish();
					}
				});
				layout.setGravity(Gravity.CENTER_HORIZONTAL);
				layout.addView(btnInter);				
			}
			// Dot size and margins are raw pixel values, not density-independent units.
			LinearLayout.LayoutParams lp_img = new LinearLayout.LayoutParams(28, 28);
			lp_img.setMargins(10, 0, 10, 0);
			mImgPoints[i] = new ImageView(NaviActivity.this);
			mImgPoints[i].setLayoutParams(lp_img);
			// Page 0 is shown first, so only its dot starts in the selected state.
			mImgPoints[i].setImageResource((i==0?R.drawable.ic_point_s:R.drawable.ic_point_n));
			layoutPoints.addView(mImgPoints[i]);
			mListViews.add(layout);
		}
		
		viewPager.setAdapter(new MyViewPagerAdapter(mListViews));
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int i) {
				Debug.v("", "onPageSelected i=" + i);
				// Highlights the new page's dot and resets every other one, so exactly one dot is
				// selected.
				mImgPoints[i].setImageResource(R.drawable.ic_point_s);
				for(int n = 0; n<mImgPoints.length; n++){
					if(n!=i){
						mImgPoints[n].setImageResource(R.drawable.ic_point_n);
					}
					
				}
			}
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}
			
			@Override
			public void onPageScrollStateChanged(int i) {
				Debug.v("", "onPageScrollStateChanged i=" + i);
			}
		});
			
    }
    
    /**
     * List order sets page order and the number of dots.
     */
    private List<Drawable> getBackGroundDrawables(){
    	List<Drawable> drawables = new ArrayList<Drawable>();
    	drawables.add(new BitmapDrawable(getResources(),readBitMap(R.drawable.bg_navi_1)));
    	drawables.add(new BitmapDrawable(getResources(),readBitMap(R.drawable.bg_navi_2)));
    	drawables.add(new BitmapDrawable(getResources(),readBitMap(R.drawable.bg_navi_3)));
    	return drawables;
    }
    
    /**
     * Adapter over a fixed list of prebuilt views. instantiateItem returns the view itself as the
     * page key, which is why isViewFromObject compares by identity. destroyItem detaches that same
     * instance, so it can be added again later.
     */
    public class MyViewPagerAdapter extends PagerAdapter{
		private List<View> mListViews;
       
        public MyViewPagerAdapter(List<View> mListViews) {
            this.mListViews = mListViews;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mListViews.get(position));
        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mListViews.get(position), 0);
            return mListViews.get(position);	
        }

        @Override
        public int getCount() {
            return  mListViews.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }

    /**
     * Decodes as RGB_565, two bytes per pixel instead of four for ARGB_8888, which cuts memory for
     * full-screen images.
     */
    public Bitmap readBitMap(int resId){
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;   
        opt.inPurgeable = true; 
        opt.inInputShareable = true; 
              //获取资源图片
        InputStream is = this.getResources().openRawResource(resId);
		return BitmapFactory.decodeStream(is,null,opt);
    }
    
    @Override
	protected void onDestroy() {
    	ActivityManager.pop(this);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
}
