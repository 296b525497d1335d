/*
 * Stand-in for the Chartboost ad SDK: shows nothing. A location is ready once cached; showing
 * uses it up and reports to the delegate, posted to the main thread: an interstitial closed, a
 * rewarded video completed and then closed. Back, before that, closes the video uncompleted.
 */
package com.chartboost.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public final class Chartboost {

	private static final Set<String> interstitials = new HashSet<String>();
	private static final Set<String> rewardedVideos = new HashSet<String>();
	private static ChartboostDelegate delegate;
	private static String playingVideo;

	public static void startWithAppId(Activity activity, String appId, String appSignature) {
	}

	public static void onCreate(Activity activity) {
	}

	public static void onStart(Activity activity) {
	}

	public static void onResume(Activity activity) {
	}

	public static void onPause(Activity activity) {
	}

	public static void onStop(Activity activity) {
	}

	public static void onDestroy(Activity activity) {
	}

	/** Closes a rewarded video still playing; any other press is left to the activity. */
	public static boolean onBackPressed() {
		String location = playingVideo;
		playingVideo = null;
		if (location != null) {
			delegate.didCloseRewardedVideo(location);
		}
		return location != null;
	}

	public static void setDelegate(ChartboostDelegate chartboostDelegate) {
		delegate = chartboostDelegate;
	}

	public static void cacheInterstitial(String location) {
		interstitials.add(location);
	}

	public static boolean hasInterstitial(String location) {
		return interstitials.contains(location);
	}

	public static void showInterstitial(final String location) {
		if (interstitials.remove(location)) {
			show(() -> delegate.didCloseInterstitial(location));
		}
	}

	public static void cacheRewardedVideo(String location) {
		rewardedVideos.add(location);
	}

	public static boolean hasRewardedVideo(String location) {
		return rewardedVideos.contains(location);
	}

	public static void showRewardedVideo(final String location) {
		if (rewardedVideos.remove(location)) {
			playingVideo = location;
			show(() -> {
				if (location.equals(playingVideo)) {
					playingVideo = null;
					delegate.didCompleteRewardedVideo(location, 1);
					delegate.didCloseRewardedVideo(location);
				}
			});
		}
	}

	private static void show(final Runnable close) {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (delegate != null) {
				close.run();
			}
		});
	}
}
