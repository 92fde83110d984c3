/*
 * Stand-in for the ads SDK's AdSize, which no registry serves here: only the BANNER constant that
 * the app names.
 */
package com.google.android.gms.ads;

public final class AdSize {

	/**
	 * BANNER has no size here, unlike the ads SDK, where BANNER is 320 by 50 dp.
	 */
	public static final AdSize BANNER = new AdSize();
}
