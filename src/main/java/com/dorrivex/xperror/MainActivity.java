/*
 * Shows one of two images in imageViewHologram, toggled by clickLeft and clickRight, and stores
 * the shown image's resource id as a string in the view's tag. openAppS sends the tapped view's
 * tag to AppActivity as the "img" extra and then shows a StartApp ad.
 */
package com.dorrivex.xperror;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.startapp.android.publish.adsCommon.StartAppAd;

import java.util.ArrayList;
import java.util.Arrays;

public class MainActivity extends Activity {
	SharedPreferences pref;
	SharedPreferences.Editor prefEdit;

	ImageView imageViewLeft, imageViewRight, imageViewHologram;
	ArrayList<Integer> imagesLis;

	/**
	 * 0 means image a is shown and 1 means image b. imagesLis holds the matching resource ids at
	 * those same indices.
	 */
	int currentHolo = 0;
	boolean isAnyAction = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		imageViewHologram = (ImageView) findViewById(R.id.imageViewHologram);
		imagesLis = new ArrayList<Integer>(Arrays.asList(R.drawable.a, R.drawable.b));
		// Setting the tag for image a here means the tag is present before any toggle happens.
		imageViewHologram.setTag(String.valueOf(imagesLis.get(0)));
	}

	public void openAppS(View v) {
		Intent i = new Intent(MainActivity.this, AppActivity.class);
		// The tapped view must carry a tag, because toString on a null tag throws.
		i.putExtra("img", v.getTag().toString());
		startActivity(i);

		StartAppAd.showAd(MainActivity.this);
	}

	public void clickLeft(View v) {
		isAnyAction = true;
		// clickLeft and clickRight both toggle between states 0 and 1, so their direction makes no
		// difference.
		switch (currentHolo) {
		case 0:
			currentHolo = 1;
			imageViewHologram.setImageResource(R.drawable.b);
			imageViewHologram.setTag(String.valueOf(imagesLis.get(1)));
			break;
		case 1:
			currentHolo = 0;
			imageViewHologram.setImageResource(R.drawable.a);
			imageViewHologram.setTag(String.valueOf(imagesLis.get(0)));
			break;
		default:
			break;
		}
	}

	public void clickRight(View v) {
		isAnyAction = true;
		switch (currentHolo) {
		case 0:
			currentHolo = 1;
			imageViewHologram.setImageResource(R.drawable.b);
			imageViewHologram.setTag(String.valueOf(imagesLis.get(1)));
			break;
		case 1:
			currentHolo = 0;
			imageViewHologram.setImageResource(R.drawable.a);
			imageViewHologram.setTag(String.valueOf(imagesLis.get(0)));
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		StartAppAd.onBackPressed(this);

		super.onBackPressed();
	}
}
