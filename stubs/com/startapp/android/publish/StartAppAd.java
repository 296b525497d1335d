/*
 * Stand-in for StartApp's ad: shows nothing. It is ready once loaded; showing uses it up. The
 * exit ad of onBackPressed closes at once, posted to the main thread, and leaves the activity.
 */
package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class StartAppAd {

	private final Context context;
	private boolean ready;

	public StartAppAd(Context context) {
		this.context = context;
	}

	public void loadAd() {
		ready = true;
	}

	public boolean isReady() {
		return ready;
	}

	public void showAd() {
		ready = false;
	}

	public void onBackPressed() {
		showAd();
		if (context instanceof Activity) {
			new Handler(Looper.getMainLooper()).post(((Activity) context)::finish);
		}
	}
}
