package com.galvovex.font.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * A service whose onBind returns null, so clients cannot bind to it.
 */
public class TestFontService extends Service{

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

}
