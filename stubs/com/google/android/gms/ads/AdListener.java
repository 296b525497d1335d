/* Stand-in for AdMob's ad listener: told when an ad closes. */
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdClosed() {
	}
}
