/*
 * Process-wide application object that stores itself statically in onCreate, runs initialisation
 * and a deadline check, and then serves shared state. It lazily loads and caches a custom typeface
 * and a system typeface, falling back to Typeface.DEFAULT. It also holds the current font id and a
 * screen size that is measured once.
 */
package com.galvovex.font.ui;

import android.app.Application;
import android.graphics.Typeface;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.galvovex.font.logic.CheckDeadlineLogic;
import com.galvovex.font.logic.FontChangeLogic;
import com.galvovex.font.util.InitUtil;
import com.galvovex.font.view.FontOpearView;

import java.io.File;

public class FontCoolApplication extends Application{
	

	private static final String TAG="FontCoolApplication";
	private static FontCoolApplication application;
	private Typeface mCustomTypeface,mSystemTypeface;
	/**
	 * Zero until setmNowUsingFontId is called.
	 */
	private int mNowUsingFontId=0;
	private int[] mScreenSize;
	public static final int REQUEST_CODE_SHARE_WEIBO=7;
	public static FontOpearView mFontOperaAfterShare;
	
	@Override
	public void onCreate() {
		Debug.e(TAG, "onCreate");
		// Set before InitUtil.init and the deadline check, so any code they reach that calls
		// getInstance() gets this object rather than null.
		application=this;
		InitUtil.init(application);
		
		CheckDeadlineLogic mCheckDeadlineLogic=  CheckDeadlineLogic.getInstance(application);
		mCheckDeadlineLogic.check();
		
		super.onCreate();
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}
	
	public static FontCoolApplication getInstance(){
		return application;
	}

	
	/**
	 * The first call uses the SD-card file if it exists and otherwise the bundled asset; the
	 * result is cached, so later changes to the file are not picked up.
	 */
	public Typeface getmCustomTypeface(){
		if(mCustomTypeface==null){
			if(new File(FontCoolConstant.DEF_FONT_FILE_PATH_INSDACRD).exists()){
				mCustomTypeface =Typeface.createFromFile(FontCoolConstant.DEF_FONT_FILE_PATH_INSDACRD);
			}else{
				mCustomTypeface =Typeface.createFromAsset(getAssets(), "fonts/fzcool.mp3");
			}
		}
		return mCustomTypeface;
	}
	
    /**
     * If the first load from the fixed system path throws, it tries suChangeSysFontFileModeRW and
     * then loads once more. A missing file, or either failure, gives Typeface.DEFAULT. The result
     * is then cached.
     */
    public Typeface getSystemDefaultTypeface(){
    	Debug.i("FontCoolApplication", "getmSystemTypeface");
    	if(mSystemTypeface==null){
    		if(new File("/system/fonts/systemfont-bp.ttf").exists()){
    			 try {
    				 mSystemTypeface=Typeface.createFromFile("/system/fonts/systemfont-bp.ttf");
				} catch (Exception e) {
					e.printStackTrace();
					if(FontChangeLogic.suChangeSysFontFileModeRW("/system/fonts/systemfont-bp.ttf")){
						try {
							mSystemTypeface=Typeface.createFromFile("/system/fonts/systemfont-bp.ttf");
						} catch (Exception e2) {
							e2.printStackTrace();
							mSystemTypeface = Typeface.DEFAULT;
						}
					}else{
						mSystemTypeface = Typeface.DEFAULT;
					}
				}
    		}else{
    			Debug.e("FontCoolApplication", "/system/fonts/systemfont-bp.ttf   not exist");
    			mSystemTypeface=Typeface.DEFAULT;
    		}
    		
    	}
    	return mSystemTypeface;
    }

    
    /**
     * A path that does not exist leaves the cached typeface unchanged.
     */
    public void setSystemDefaultTypeface(String path){
    	if(new File(path).exists()){
    		try {
    			mSystemTypeface=Typeface.createFromFile(path);
    		} catch (Exception e) {
    			e.printStackTrace();
    			if(FontChangeLogic.suChangeSysFontFileModeRW(path)){
    				mSystemTypeface=Typeface.createFromFile(path);
    			}else{
    				mSystemTypeface = Typeface.DEFAULT;
    			}
    		}
    	}
    }

    /**
     * Not cached: each call creates a new Typeface, from Roboto-Regular on SDK 14 or later and
     * from DroidSans below that.
     */
    public Typeface getSystemNowTypeface(){
    	String path = "";
    	if(Build.VERSION.SDK_INT >= 14)
    		path = "/system/fonts/Roboto-Regular.ttf";
    	else
    		path ="/system/fonts/DroidSans.ttf";
    	return Typeface.createFromFile(path);
    }
	public int getmNowUsingFontId() {
		return mNowUsingFontId;
	}

	public void setmNowUsingFontId(int mNowUsingFontId) {
		this.mNowUsingFontId = mNowUsingFontId;
	}

	/**
	 * Only the first call measures the display; later calls ignore wm. A 1080x1920 display is
	 * stored as {1080, 1920}.
	 */
	public void setScreenSize(WindowManager wm) {
		if(mScreenSize == null){
			mScreenSize = new int[2];
			DisplayMetrics mDisplayMetrics = new DisplayMetrics();
			wm.getDefaultDisplay().getMetrics(mDisplayMetrics);
			mScreenSize[0] = mDisplayMetrics.widthPixels;
			mScreenSize[1] = mDisplayMetrics.heightPixels;
		}
	}

	/**
	 * Returns the stored array itself, or null before setScreenSize has run.
	 */
	public int[] getScreenSize() {
		return mScreenSize;
	}

}
