/*
 * Plays a short random effect each time the user taps. turnOnOff picks one of ten background
 * images and one of six sound clips at random, vibrates for 200 ms and starts the clip. Only one
 * MediaPlayer is kept, in mediaPlayer. Leaving the screen stops the vibration and rewinds the
 * clip, and destroying the screen releases the player.
 */
package com.dorrivex.xperror;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;

import com.startapp.android.publish.adsCommon.StartAppAd;

import java.util.Random;

public class AppActivity extends Activity {
	AnimationDrawable anim;
	ImageView image;
	Vibrator vibrator;
	String id = "";
	String id1 = "";
	int randomSoundFile = R.raw.a;
	int randomImageFile = R.drawable.a;

	MediaPlayer mediaPlayer = null;
	boolean isRunning = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_app);
		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		image = (ImageView) findViewById(R.id.imageView);

		AudioManager amanager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		// Raises the volume by one step each time the screen is created, playing the volume-change
		// sound.
		amanager.adjustVolume(AudioManager.ADJUST_RAISE, AudioManager.FLAG_PLAY_SOUND);
	}

	public void turnOnOff(View v) {
		int arrayImg[] = new int[] {R.drawable.a1, R.drawable.a2, R.drawable.a3, R.drawable.a4, R.drawable.a5, R.drawable.a6, R.drawable.a7,
				R.drawable.a8, R.drawable.a9, R.drawable.a10};
		// nextInt(length) returns 0 to 9 here, so every index into arrayImg is valid, and the same
		// image can come up twice in a row.
		int rndNum = new Random().nextInt(arrayImg.length);
		randomImageFile = arrayImg[rndNum];
		image.setBackgroundResource(randomImageFile);

		shakeIt(200);
		playit();
	}

	private void shakeIt(int time) {
		// VibrationEffect exists only from API 26, so older devices use the duration-only call.
		// The one-shot effect uses amplitude 10 on the 1 to 255 scale.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			vibrator.vibrate(VibrationEffect.createOneShot(time, 10));
		} else {
			vibrator.vibrate(time);
		}
	}

	private void shakeStop() {
		if (vibrator.hasVibrator()) {
			vibrator.cancel();
		}
	}

	private void playit() {
		int arraySound[] = new int[] {R.raw.a, R.raw.b, R.raw.c, R.raw.d, R.raw.e, R.raw.f};
		int rndNum = new Random().nextInt(arraySound.length);
		randomSoundFile = arraySound[rndNum];

		try {
			// MediaPlayer.create returns null when the resource cannot be opened, so the catch
			// also covers the resulting NullPointerException. Each tap releases the previous player
			// before assigning a new one to mediaPlayer, so only the latest one is held.
			if (mediaPlayer != null) {
				mediaPlayer.release();
			}
			mediaPlayer = MediaPlayer.create(this, randomSoundFile);
			mediaPlayer.setLooping(false);
			mediaPlayer.start();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	private void playStop() {
		try {
			if (mediaPlayer != null && mediaPlayer.isPlaying()) {
				mediaPlayer.pause();
				// Pausing and seeking to 0, rather than releasing, keeps the player alive so that
				// onDestroy or the next tap can release it.
				mediaPlayer.seekTo(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPause() {
		shakeStop();
		playStop();
		super.onPause();
	}

	@Override
	public void onDestroy() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		StartAppAd.onBackPressed(this);
		super.onBackPressed();
	}
}
