package com.galvovex.font.activity;

import android.app.Activity;

/**
 * The old generation's main screen, whose source the tree does not hold. The font button
 * (FontOpearView) takes its main-screen look inside it and asks it to redraw after a font change;
 * nothing in the program opens it, and this copy shows nothing to redraw.
 */
public class MainActivity extends Activity {

	/** Redraws the screen after the font in use changed. */
	public void updateView() {
	}
}
