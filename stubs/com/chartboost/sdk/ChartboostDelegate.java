/* Stand-in for Chartboost's delegate: told when an ad closes or a rewarded video completes. */
package com.chartboost.sdk;

public abstract class ChartboostDelegate {

	public void didCloseInterstitial(String location) {
	}

	public void didCompleteRewardedVideo(String location, int reward) {
	}

	public void didCloseRewardedVideo(String location) {
	}
}
