// Stand-in for Google Mobile Ads' AdListener: the AdView stand-in calls onAdLoaded when a request is loaded.
package com.google.android.gms.ads;

public abstract class AdListener
{
	public void onAdLoaded()
	{
	}
}
