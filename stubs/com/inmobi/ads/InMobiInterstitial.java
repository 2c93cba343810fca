// Stand-in for InMobi's ad SDK, which is not served here. With no network, a load stays pending:
// it answers neither success nor failure (a failure at once would make the app load again forever).
package com.inmobi.ads;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class InMobiInterstitial {
	public interface InterstitialAdListener2 {
		void onAdLoadFailed(InMobiInterstitial ad, InMobiAdRequestStatus status);

		void onAdReceived(InMobiInterstitial ad);

		void onAdRewardActionCompleted(InMobiInterstitial ad, Map<Object, Object> rewards);

		void onAdLoadSucceeded(InMobiInterstitial ad);

		void onAdDisplayFailed(InMobiInterstitial ad);

		void onAdWillDisplay(InMobiInterstitial ad);

		void onAdDisplayed(InMobiInterstitial ad);

		void onAdInteraction(InMobiInterstitial ad, Map<Object, Object> params);

		void onAdDismissed(InMobiInterstitial ad);

		void onUserLeftApplication(InMobiInterstitial ad);
	}

	private final long placementId;

	/**
	 * The listener is dropped, so no callback ever fires, unlike InMobi's SDK.
	 */
	public InMobiInterstitial(Context context, long placementId, InterstitialAdListener2 listener) {
		this.placementId = placementId;
	}

	public void load() {
		Log.i("InMobiInterstitial", "load " + placementId);
	}

	public void show() {
		Log.i("InMobiInterstitial", "show " + placementId);
	}
}
