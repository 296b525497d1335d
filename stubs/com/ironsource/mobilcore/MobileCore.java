/*
 * Stand-in for the MobileCore ad SDK: shows nothing. The interstitial is ready once init asks for
 * it; showing uses it up and reports it closed, posted to the main thread.
 */
package com.ironsource.mobilcore;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;

public final class MobileCore {

	public enum LOG_TYPE {
		DEBUG
	}

	public enum AD_UNITS {
		INTERSTITIAL
	}

	private static boolean interstitialReady;

	public static void init(Activity activity, String devHash, LOG_TYPE logType, AD_UNITS... adUnits) {
		interstitialReady = Arrays.asList(adUnits).contains(AD_UNITS.INTERSTITIAL);
	}

	public static boolean isInterstitialReady() {
		return interstitialReady;
	}

	public static void showInterstitial(Activity activity, final CallbackResponse callback) {
		if (!interstitialReady) {
			return;
		}
		interstitialReady = false;
		new Handler(Looper.getMainLooper()).post(
				() -> callback.onConfirmation(CallbackResponse.TYPE.INTERSTITIAL_CLOSED));
	}
}
