/* Stand-in for the StartApp SDK's set-up: there is no ad server to register with. */
package com.startapp.android.publish;

import android.app.Activity;

public class StartAppSDK {

	public static void init(Activity activity, String developerId, String appId, boolean returnAds) {
	}
}
