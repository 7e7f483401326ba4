/*
 * Extends the Qt activity so callers can reach the ad views and the share sheet through static
 * methods that act on the most recently constructed instance. onCreate builds an interstitial and
 * a banner, lays the banner over the window's root view, starts loading it and keeps it hidden.
 * showAd and hideAd then only toggle its visibility. showInterstetial does nothing until an
 * interstitial requested by loadInterstetial has finished loading.
 */
package com.peldevia.utils;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;

import org.qtproject.qt5.android.bindings.QtActivity;

public class QtAndroidIAPActivity extends QtActivity
{
	/**
	 * Set by the constructor; every static method below reaches the activity's views and ads
	 * through it.
	 */
	public static QtAndroidIAPActivity m_instance = null;

	public QtAndroidIAPActivity()
	{
		m_instance = this;
	}

	/**
	 * Builds an ACTION_SEND intent that carries the image path as a file URI stream and the
	 * description as text, then starts it from the current instance; nothing happens when no
	 * instance exists yet.
	 */
	public static void share(String description, String image)
	{
		if (m_instance != null)
		{
			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			File f = new File(image);
			Uri intentUri = Uri.fromFile(f);
			sendIntent.putExtra(Intent.EXTRA_STREAM,intentUri);
			sendIntent.setType("image/PNG");
			sendIntent.putExtra(Intent.EXTRA_TEXT, description);
			
			m_instance.startActivity(sendIntent);
		}
	}

	private InterstitialAd interstitial;
	private AdView mAdView;
	private static ViewGroup viewGroup;
    /**
     * Becomes true the first time the banner finishes loading; later loads leave it unchanged.
     */
    private boolean adAdded = false;
   

	@Override public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		 // Create an ad
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId ("YOUR_INTERSTITIAL_AD_UNIT_ID");

		mAdView = new AdView(this);
		mAdView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
		mAdView.setAdSize(AdSize.SMART_BANNER);										

		View view = this
				.getWindow()
				.getDecorView()
				.getRootView();
		// The banner is only attached and requested when the root view is a ViewGroup; otherwise
		// it is created but never shown or loaded.
		if (view instanceof ViewGroup)
		{
			viewGroup = (ViewGroup) view;
			RelativeLayout relativeLayout = new RelativeLayout(this);
			viewGroup.addView(relativeLayout);

			RelativeLayout.LayoutParams adViewParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

			// Anchors the banner to the bottom of the new overlay layout.
			adViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

			adViewParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

			relativeLayout.addView(mAdView, adViewParams);
                	mAdView.setAdListener(new AdListener() {
                    	@Override public void onAdLoaded() {
                    		if (!adAdded) {
                    			adAdded = true;
                    		}
                    	}
                	}); // add ad listener

			// Requests from emulators and from the listed device IDs are marked as test requests.
			AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)        // All emulators
						.addTestDevice("3297F1B398E9FDA5CE74E2882238522F")
						.addTestDevice("C31E3A6C4E59DF82B8C8950FB8944451")
								.addTestDevice("C5867C85D79FAFDBBEE298319C1096E6")
									.addTestDevice("2571AE549BD5B6895DBBA5A7AA5F5FE7")
			.addTestDevice("647ACFF301959387AC0F889A52A9FD6D")
								.addTestDevice("720E88F0B6E8C03F5BCB3CCCB8DD9800")
						.build();

			m_instance.mAdView.loadAd(adRequest);
			// The banner loads hidden and stays that way until showAd is called.
			mAdView.setVisibility(View.INVISIBLE);
		}
	}

    @Override
    public void onDestroy() {
        // Releases the banner before the activity tears down. onPause pauses it before super, and
        // onResume resumes it after super, so the two mirror each other.
        mAdView.destroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        mAdView.pause();
        super.onPause();
    }
    
   @Override
    public void onResume()
   {
  		super.onResume();
  		mAdView.resume();
  	
   }
  

	public static void showAd()
	{
		System.out.println("showing ad banner");
		// Posted with runOnUiThread because view visibility may only be changed on the UI thread.
		m_instance.runOnUiThread(
				new Runnable()
				{
					public void run()
					{
						m_instance.mAdView.setVisibility(View.VISIBLE);
					}
				});
	}

	public static void hideAd()
	{
		System.out.println("hiding ad banner!");
		m_instance.runOnUiThread(
				new Runnable()
				{
					public void run()
					{
						m_instance.mAdView.setVisibility(View.INVISIBLE);
					}
				});
	}

	public static void loadInterstetial()
	{
		m_instance.runOnUiThread(
			new Runnable()
			{
				public void run()
				{
					// Skips a new request when an interstitial is already loaded, so repeated
					// calls do not replace an ad that is ready.
					if (!m_instance.interstitial.isLoaded()) {
    				
   					 	AdRequest adRequest = new AdRequest.Builder()
   					 		.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)        // All emulators
        			 		.addTestDevice("3297F1B398E9FDA5CE74E2882238522F")
			.addTestDevice("C31E3A6C4E59DF82B8C8950FB8944451")
								.addTestDevice("C5867C85D79FAFDBBEE298319C1096E6")
									.addTestDevice("2571AE549BD5B6895DBBA5A7AA5F5FE7")
			.addTestDevice("647ACFF301959387AC0F889A52A9FD6D")
								.addTestDevice("720E88F0B6E8C03F5BCB3CCCB8DD9800")

        				.build();

				    // Begin loading your interstitial.
    					m_instance.interstitial.loadAd(adRequest);
					}
				}
			}
		);
	}

	public static void showInterstetial()
	{
		System.out.println("showing interstetial ad");
		m_instance.runOnUiThread(
			new Runnable()
			{
				public void run()
				{
					// Showing is skipped silently while loading is unfinished, so loadInterstetial
					// must be called earlier and given time to complete.
					if (m_instance.interstitial.isLoaded()) {

						m_instance.interstitial.show();
					}


				}
			}
		);

	}

}
