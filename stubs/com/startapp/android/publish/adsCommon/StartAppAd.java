// Stand-in for StartApp's ad SDK, which is not served here: it shows no ad and only logs the call.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

public class StartAppAd {
	public static void showAd(Context context) {
		Log.i("StartAppAd", "showAd");
	}

	public static void onBackPressed(Context context) {
		Log.i("StartAppAd", "onBackPressed");
	}
}
