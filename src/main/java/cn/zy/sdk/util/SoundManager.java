package cn.zy.sdk.util;

import android.content.Context;
import android.media.MediaPlayer;

public class SoundManager {

	private static SoundManager instance;
	private final Context context;

	private SoundManager(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized SoundManager getInstance(Context context) {
		if (instance == null) {
			instance = new SoundManager(context);
		}
		return instance;
	}

	/** Plays a raw sound once; nothing when the id is 0 or it can't be played. */
	public void play(int rawResId) {
		if (rawResId == 0) {
			return;
		}
		MediaPlayer player = MediaPlayer.create(context, rawResId);
		if (player != null) {
			player.setOnCompletionListener(MediaPlayer::release);
			player.start();
		}
	}
}
