/*
 * Launches the app's launcher activity under Robolectric, then calls QtAndroidIAPActivity's static
 * ad and share methods in turn. Instead of asserting, it prints the banner's visibility, the
 * interstitial's load state and the intent that share started. The launched class must be
 * QtAndroidIAPActivity or a subclass, because get reads fields declared there.
 */
package com.ixretia.blockpuzzle;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.android.gms.ads.InterstitialAd;
import com.peldevia.utils.QtAndroidIAPActivity;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app from its launcher intent, with Robolectric as the Android host, then makes the game's calls. */
@RunWith(RobolectricTestRunner.class)
public class Launch
{
	@Test
	public void start() throws Exception
	{
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The activity class is looked up from the intent's component, so it is not named here.
		// setup() drives the activity through its lifecycle up to resumed before any ad call is
		// made.
		Activity activity = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		View banner = (View) get(activity, "mAdView");
		InterstitialAd interstitial = (InterstitialAd) get(activity, "interstitial");

		QtAndroidIAPActivity.showAd();
		System.out.println("banner visible: " + (banner.getVisibility() == View.VISIBLE));
		QtAndroidIAPActivity.hideAd();
		System.out.println("banner visible: " + (banner.getVisibility() == View.VISIBLE));
		QtAndroidIAPActivity.loadInterstetial();
		System.out.println("interstitial loaded: " + interstitial.isLoaded());
		QtAndroidIAPActivity.showInterstetial();
		System.out.println("interstitial loaded: " + interstitial.isLoaded());
		// Both values come from -D system properties. An unset property gives null, which is
		// passed through to share.
		QtAndroidIAPActivity.share(System.getProperty("description"), System.getProperty("image"));
		Intent sent = shadowOf(activity).getNextStartedActivity();
		System.out.println("shared: " + sent.getAction() + " " + sent.getType() + " "
				+ sent.getParcelableExtra(Intent.EXTRA_STREAM) + " " + sent.getStringExtra(Intent.EXTRA_TEXT));
	}

	private static Object get(Activity activity, String name) throws Exception
	{
		// Only fields declared on QtAndroidIAPActivity itself are found. f.get throws if activity
		// is not an instance of that class.
		Field f = QtAndroidIAPActivity.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(activity);
	}
}
