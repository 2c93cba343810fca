/*
 * Serves as the entry screen: it initialises the StartApp SDK, applies one shared font to four
 * text views and wires three of them to actions. Start opens Instructions and finishes this
 * activity, Rate opens this app's store page and More opens a store search. Both store links show
 * a toast when no app can handle them.
 */
package com.dorrivex.xperror;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class StartActivity extends Activity {
	Context context;
	TextView textViewHeading, textViewStart, textViewRate, textViewMore;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start);

		// Init runs on every creation of this screen, ahead of the ad call made by the back
		// button.
		StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);

		registerViews();

		// set on click listeners
		textViewStart.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(context, Instructions.class));
				// finish removes this screen from the back stack, so pressing back in Instructions
				// does not return here.
				finish();
			}
		});

		textViewRate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					// The market scheme needs an app that handles it. Without one, startActivity
					// throws ActivityNotFoundException, which is caught below.
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
				} catch (ActivityNotFoundException anf) {
					Toast.makeText(context, "You do not have Playstore!", Toast.LENGTH_SHORT).show();
				}
			}
		});

		textViewMore.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Uri uri = Uri.parse("market://search?q=pub:SampleStudio");
				Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);

				try {
					startActivity(myAppLinkToMarket);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(context, "You do not have Playstore!", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	private void registerViews() {
		context = this;

		// One Typeface is loaded from assets and shared by all four views.
		Typeface tf = Typeface.createFromAsset(getAssets(), "airstrikehalf.ttf");

		textViewHeading = (TextView) findViewById(R.id.textViewHeading);
		textViewHeading.setTypeface(tf);

		textViewStart = (TextView) findViewById(R.id.textViewStart);
		textViewStart.setTypeface(tf);

		textViewRate = (TextView) findViewById(R.id.textViewRate);
		textViewRate.setTypeface(tf);

		textViewMore = (TextView) findViewById(R.id.textViewMore);
		textViewMore.setTypeface(tf);
	}

	@Override
	public void onBackPressed() {
		StartAppAd.onBackPressed(this);
		super.onBackPressed();
	}
}
