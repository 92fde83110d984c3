/*
 * Stand-in for the ads SDK's AdRequest, which no registry serves here: an empty request, made by
 * its Builder.
 */
package com.google.android.gms.ads;

public final class AdRequest {

	public static final class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
