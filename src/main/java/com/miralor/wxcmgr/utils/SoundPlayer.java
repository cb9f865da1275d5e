package com.miralor.wxcmgr.utils;

import android.content.Context;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Plays one background music file. bgSoundPlay: 0 plays it looped (or resumes it), 1 pauses it,
 * 3 stops and releases it; before init or after 3 it does nothing.
 */
public class SoundPlayer {
	private static SoundPlayer instance;
	private MediaPlayer player;

	public static synchronized SoundPlayer getInstance() {
		if (instance == null) {
			instance = new SoundPlayer();
		}
		return instance;
	}

	/**
	 * Prepares the music file at path; a player left from before is released first.
	 */
	public void init(Context context, String path) throws IOException {
		bgSoundPlay(3);
		MediaPlayer mp = new MediaPlayer();
		mp.setDataSource(path);
		mp.setLooping(true);
		mp.prepare();
		player = mp;
	}

	public void bgSoundPlay(int action) {
		if (player == null) {
			return;
		}
		switch (action) {
		case 0:
			if (!player.isPlaying()) {
				player.start();
			}
			break;
		case 1:
			if (player.isPlaying()) {
				player.pause();
			}
			break;
		case 3:
			player.stop();
			player.release();
			player = null;
			break;
		}
	}
}
