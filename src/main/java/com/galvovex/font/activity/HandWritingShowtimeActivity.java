/*
 * Promotional screen for a handwriting feature that sends the user to one of two app-store pages.
 * A checkbox records in FontCoolPreference that the screen should not be shown again, and tapping
 * its row also toggles it. The preference is written in onDestroy only when the box is checked.
 * Choosing download opens a page and clears the same preference regardless of the box.
 */
package com.galvovex.font.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;

import com.galvovex.font.ui.fontcool.FontCoolPreference;
import com.galvovex.font.ui.R;
import com.galvovex.font.util.ActivityManager;
import com.galvovex.font.util.NetworkUtil;

import java.util.Random;

public class HandWritingShowtimeActivity extends Activity implements OnClickListener{

	/**勾选框*/
	private CheckBox mCheckBox;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_handwriting);
		ActivityManager.push(this);
		mCheckBox=(CheckBox) findViewById(R.id.check_handwriting_shownext);
		findViewById(R.id.layout_handwriting_shownext).setOnClickListener(this);
		findViewById(R.id.layout_handwriting_download).setOnClickListener(this);
		findViewById(R.id.img_handwriting_close).setOnClickListener(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityManager.pop(this);
		// Runs on every way out, so closing with the box ticked also stops the screen from showing
		// again.
		if(mCheckBox.isChecked()){
			FontCoolPreference.getInstance().setShouldShowHandwriting(false);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_handwriting_close:
			finish();
			break;
		case R.id.layout_handwriting_shownext:
			// Tapping anywhere on the row flips the checkbox, not only the box itself.
			mCheckBox.setChecked(mCheckBox.isChecked()?false:true);
			break;
		case R.id.layout_handwriting_download:
			//1、随机，得到小米和豌豆荚其中一个
			Random random=new Random();
			// nextInt(2) yields 0 or 1 with equal chance, and each value opens one of the two
			// pages.
			int url=random.nextInt(2);
			switch (url) {
			case 0:
				NetworkUtil.jumpToUrl(this,"http://app.xiaomi.com/detail/70558");
				break;
			case 1:
				NetworkUtil.jumpToUrl(this,"http://www.wandoujia.com/apps/com.font");
				break;
			default:
				NetworkUtil.jumpToUrl(this,"http://app.xiaomi.com/detail/70558");
				break;
			}
			//2、以后不再显示
			FontCoolPreference.getInstance().setShouldShowHandwriting(false);
			finish();
			break;
		default:
			break;
		}
		
	}
	
	
}
