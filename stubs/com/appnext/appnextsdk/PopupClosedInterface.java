/* Stand-in for Appnext's close callback. */
package com.appnext.appnextsdk;

public interface PopupClosedInterface {

	void popupClosed();
}
