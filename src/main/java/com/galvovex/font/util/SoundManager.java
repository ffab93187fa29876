package com.galvovex.font.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseIntArray;

import com.galvovex.font.ui.R;

/**
 * The click sounds of the old generation's buttons, loaded once at start; sound 1 is the button
 * click.
 */
public class SoundManager {

	private static SoundManager instance;

	private Context mContext;
	private SoundPool mSoundPool;
	private final SparseIntArray mSounds = new SparseIntArray();

	public static synchronized SoundManager getInstance() {
		if (instance == null) {
			instance = new SoundManager();
		}
		return instance;
	}

	public void initSounds(Context context) {
		mContext = context;
		mSoundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
	}

	public void loadSounds() {
		mSounds.put(1, mSoundPool.load(mContext, R.raw.sound_click, 1));
	}

	/** rate: playback speed, 1.0 is normal. Does nothing before the sounds are loaded. */
	public void playSound(int index, float rate) {
		if (mSoundPool == null || mSounds.get(index) == 0) {
			return;
		}
		AudioManager am = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
		float volume = (float) am.getStreamVolume(AudioManager.STREAM_MUSIC)
				/ am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		mSoundPool.play(mSounds.get(index), volume, volume, 1, 0, rate);
	}
}
