/*
 * Stand-in for the Appnext ad SDK: shows nothing. It is ready once given its app id; showing the
 * bubble uses it up and reports it closed, posted to the main thread, unless hidden before.
 */
package com.appnext.appnextsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Appnext {

	private boolean ready;
	private boolean shown;
	private PopupClosedInterface popupClosed;

	public Appnext(Context context) {
	}

	public void setAppID(String appId) {
		ready = true;
	}

	public boolean isReady() {
		return ready;
	}

	public boolean isShown() {
		return shown;
	}

	public void setPopupClosedCallback(PopupClosedInterface callback) {
		popupClosed = callback;
	}

	public void showBubble() {
		if (!ready) {
			return;
		}
		ready = false;
		shown = true;
		new Handler(Looper.getMainLooper()).post(this::hideBubble);
	}

	public void hideBubble() {
		if (shown) {
			shown = false;
			if (popupClosed != null) {
				popupClosed.popupClosed();
			}
		}
	}
}
