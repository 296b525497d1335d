/* Stand-in for MobileCore's callback: told when the interstitial closes. */
package com.ironsource.mobilcore;

public interface CallbackResponse {

	enum TYPE {
		INTERSTITIAL_CLOSED
	}

	void onConfirmation(TYPE confirmationType);
}
