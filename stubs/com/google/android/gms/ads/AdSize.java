// Stand-in for Google Mobile Ads' AdSize: a plain constant, since the AdView stand-in shows no ad content.
package com.google.android.gms.ads;

public class AdSize
{
	public static final AdSize SMART_BANNER = new AdSize();
}
