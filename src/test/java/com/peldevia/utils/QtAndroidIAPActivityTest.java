/*
 * Tests QtAndroidIAPActivity's banner, interstitial and share calls under Robolectric. Each test
 * gets a fresh activity, taken through setup by the field initialisers. The field helper reads the
 * activity's private ad fields by reflection. The interstitial checks rely on loadAd making it
 * loaded at once and show clearing that.
 */
package com.peldevia.utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.InterstitialAd;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class QtAndroidIAPActivityTest
{
	/**
	 * JUnit makes a new instance for each test method, so each test starts from its own set-up
	 * activity.
	 */
	private final ActivityController<QtAndroidIAPActivity> controller =
			Robolectric.buildActivity(QtAndroidIAPActivity.class).setup();
	private final QtAndroidIAPActivity activity = controller.get();

	private Object field(String name) throws Exception
	{
		java.lang.reflect.Field f = QtAndroidIAPActivity.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(activity);
	}

	@Test
	public void launchAddsHiddenLoadedBannerAtBottomOfOverlay() throws Exception
	{
		ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
		// The overlay is taken to be the decor view's last child and the banner its first child.
		// This holds only if the overlay is the last view added.
		View banner = ((ViewGroup) root.getChildAt(root.getChildCount() - 1)).getChildAt(0);
		assertSame(field("mAdView"), banner);
		// The banner is already loaded (adAdded is true) yet still hidden until showAd.
		assertEquals(View.INVISIBLE, banner.getVisibility());
		assertEquals(true, field("adAdded"));
		int[] rules = ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules();
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);
		// Running the rest of the lifecycle checks that pause, resume, stop and destroy finish
		// without throwing.
		controller.pause().resume().pause().stop().destroy();
	}

	@Test
	public void shareSendsPictureAndTextOnlyWithAnActivity()
	{
		// The path is only turned into a file Uri, so no file has to exist.
		QtAndroidIAPActivity.share("My score: 1200", "/sdcard/score.png");
		Intent sent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		// The MIME type is compared as the exact string, upper-case PNG included.
		assertEquals("image/PNG", sent.getType());
		assertEquals(Uri.fromFile(new File("/sdcard/score.png")), sent.getParcelableExtra(Intent.EXTRA_STREAM));
		assertEquals("My score: 1200", sent.getStringExtra(Intent.EXTRA_TEXT));

		// With the static instance cleared, share must start no activity, as the null check below
		// confirms.
		QtAndroidIAPActivity.m_instance = null;
		QtAndroidIAPActivity.share("My score: 1200", "/sdcard/score.png");
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void showAdAndHideAdToggleTheBanner() throws Exception
	{
		View banner = (View) field("mAdView");
		QtAndroidIAPActivity.showAd();
		assertEquals(View.VISIBLE, banner.getVisibility());
		QtAndroidIAPActivity.hideAd();
		assertEquals(View.INVISIBLE, banner.getVisibility());
	}

	@Test
	public void interstitialIsShownOnlyOnceLoaded() throws Exception
	{
		InterstitialAd interstitial = (InterstitialAd) field("interstitial");
		// Showing before any load leaves it unloaded.
		QtAndroidIAPActivity.showInterstetial();
		assertFalse(interstitial.isLoaded());
		QtAndroidIAPActivity.loadInterstetial();
		assertTrue(interstitial.isLoaded());
		// Showing after loadInterstetial uses the ad up, so isLoaded is false again.
		QtAndroidIAPActivity.showInterstetial();
		assertFalse(interstitial.isLoaded());
	}
}
