/*
 * Walks the user through up to five instruction texts one tap at a time, then opens AppActivity
 * and shows an interstitial ad. onCreate creates the InMobi interstitial and starts loading it,
 * binds the views, fills instList from string resources and schedules a daily repeating alarm that
 * fires AlarmReceiver. clickNext moves nextCount through instList. showInterstitial uses the
 * InMobi ad only after a successful load has set mCanShowAd, and otherwise shows a StartApp ad.
 */
package com.dorrivex.xperror;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;

public class Instructions extends Activity {
	TextView textViewInstructionsHeading, textViewInstructions, textViewNext;
	ArrayList<String> instList;
	/**
	 * Index of the next instruction to show, which also equals how many have been shown so far. It
	 * runs from 0 to instList.size().
	 */
	int nextCount = 0;

	Context context;

	SharedPreferences pref;
	SharedPreferences.Editor prefEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_instructions);

		// init must run before loadInterstitial, since load uses the ad object that init creates.
		init();
		loadInterstitial();

		// registerViews creates instList, so it has to run before the add calls below.
		registerViews();

		pref = getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE);
		prefEdit = pref.edit();

		// The first instruction is added unconditionally, so instList holds between one and five
		// entries. Later entries are skipped when their resource string is empty.
		instList.add(getString(R.string.inst1));

		if (!getString(R.string.inst2).isEmpty()) {
			instList.add(getString(R.string.inst2));
		}

		if (!getString(R.string.inst3).isEmpty()) {
			instList.add(getString(R.string.inst3));
		}

		if (!getString(R.string.inst4).isEmpty()) {
			instList.add(getString(R.string.inst4));
		}

		if (!getString(R.string.inst5).isEmpty()) {
			instList.add(getString(R.string.inst5));
		}

		Calendar calendar = Calendar.getInstance();
		// The first alarm fires one day from now, and then every INTERVAL_DAY after that.
		calendar.add(Calendar.DATE, 1);

		Intent intent1 = new Intent(this, AlarmReceiver.class);
		// The same request code and target give the same PendingIntent each time, so each onCreate
		// replaces the earlier alarm instead of adding another.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager am = (AlarmManager) getSystemService(Activity.ALARM_SERVICE);
		am.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
	}

	public void clickNext(View v) {
		// With three instructions, taps one to three show items 0, 1 and 2, and the third tap also
		// relabels the button START. The fourth tap reaches the else branch. Only the first tap
		// reveals the heading and text views.
		if (nextCount == 0 && instList.size() > 0) {
			textViewInstructions.setText(instList.get(nextCount));
			textViewInstructionsHeading.setVisibility(View.VISIBLE);
			textViewInstructions.setVisibility(View.VISIBLE);
			nextCount++;

			if (instList.size() == nextCount) {
				textViewNext.setText("  START  ");
			}
		} else if (instList.size() > nextCount) {
			textViewInstructions.setText(instList.get(nextCount));
			nextCount++;

			if (instList.size() == nextCount) {
				textViewNext.setText("  START  ");
			}
		} else {
			// finish is not called, so Instructions stays in the back stack beneath AppActivity.
			startActivity(new Intent(this, AppActivity.class));
			showInterstitial();
		}
	}

	private void registerViews() {
		context = getApplicationContext();
		instList = new ArrayList<String>();

		textViewInstructionsHeading = (TextView) findViewById(R.id.textViewInstructionsHeading);
		textViewInstructionsHeading.setTypeface(Typeface.createFromAsset(getAssets(), "airstrikehalf.ttf"));

		textViewInstructions = (TextView) findViewById(R.id.textViewtextViewInstructions);
		textViewInstructions.setTypeface(Typeface.createFromAsset(getAssets(), "college.ttf"));

		textViewNext = (TextView) findViewById(R.id.textViewNext);
		textViewNext.setTypeface(Typeface.createFromAsset(getAssets(), "airstrikehalf.ttf"));
	}

	public void privacypolicy(View v) {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://apps.example/privacypolicy/")));
	}

	@Override
	public void onBackPressed() {
		StartAppAd.onBackPressed(this);
		super.onBackPressed();
	}

	  //inmobi
	  boolean mCanShowAd = false;
	  InMobiInterstitial interstitialAd;

	  void init() {
	    Log.e("ADTAG", "init() ");
	    long propertyId = 1521293518123L;
	    interstitialAd = new InMobiInterstitial(this, propertyId, new InMobiInterstitial.InterstitialAdListener2() {
	      @Override
	      public void onAdLoadFailed(InMobiInterstitial inMobiInterstitial, InMobiAdRequestStatus inMobiAdRequestStatus) {
	        Log.e("ADTAG", "loadInterstitial");
	        // Each failed load starts another load right away, so loading repeats until one
	        // succeeds.
	        loadInterstitial();
	      }

	      @Override
	      public void onAdReceived(InMobiInterstitial inMobiInterstitial) {
	        Log.e("ADTAG", "onAdReceived");
	      }

	      @Override
	      public void onAdRewardActionCompleted(InMobiInterstitial inMobiInterstitial, Map<Object, Object> map) {
	      }

	      @Override
	      public void onAdLoadSucceeded(InMobiInterstitial inMobiInterstitial) {
	        Log.e("ADTAG", "onAdLoadSucceeded");
	        // Only a successful load allows the InMobi interstitial; until then
	        // showInterstitial falls back to StartApp.
	        mCanShowAd = true;
	      }

	      @Override
	      public void onAdDisplayFailed(InMobiInterstitial inMobiInterstitial) {
	      }

	      @Override
	      public void onAdWillDisplay(InMobiInterstitial inMobiInterstitial) {
	      }

	      @Override
	      public void onAdDisplayed(InMobiInterstitial inMobiInterstitial) {
	      }

	      @Override
	      public void onAdInteraction(InMobiInterstitial inMobiInterstitial, Map<Object, Object> map) {
	      }

	      @Override
	      public void onAdDismissed(InMobiInterstitial inMobiInterstitial) {
	      }

	      @Override
	      public void onUserLeftApplication(InMobiInterstitial inMobiInterstitial) {
	      }
	    });
	  }

	  void loadInterstitial() {
	    interstitialAd.load();
	  }

	  void showInterstitial() {
	    if (mCanShowAd) {
	      interstitialAd.show();
	    } else {
	      StartAppAd.showAd(this);
	    }
	  }

}
