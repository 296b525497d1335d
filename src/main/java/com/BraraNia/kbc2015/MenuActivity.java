/*
 * Shows the game's main menu and routes its buttons. On creation it reports a screen view to
 * analytics, plays an opening sound, starts several ad networks, labels and wires the buttons,
 * then offers a Play Games sign-in dialog. Clicks go through onClick by view id: store page, rules
 * dialog, leaderboard or achievements (or the sign-in prompt again when not connected), starting
 * the quiz, and signing out. A back press exits only when repeated within two seconds, after
 * displayBackAd shows the first ready ad. Chartboost gets each lifecycle callback forwarded to it.
 */
package com.BraraNia.kbc2015;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import com.appnext.appnextsdk.Appnext;
import com.appnext.appnextsdk.PopupClosedInterface;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.BaseGameActivity;
import com.ironsource.mobilcore.CallbackResponse;
import com.ironsource.mobilcore.MobileCore;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

public class MenuActivity extends BaseGameActivity implements View.OnClickListener {

	private MediaPlayer mp;
	/**
	 * Button labels are set in initVars and differ from the field names: bPlay reads "Rate Us",
	 * bRate reads "Achievements" and bShare reads "Play".
	 */
	Button bPlay, bRules, bLeaderboard, bRate, bShare, bgplus;
	/**
	 * Set true only in onSignInSucceeded and false on the sign-out click, then passed to the quiz
	 * screen as the "signin?" extra.
	 */
	boolean signed_in = false;
	private InterstitialAd interstitial;
	private StartAppAd startAppAd = new StartAppAd(this);
	Appnext appnext;
	/**
	 * Stays true for two seconds after a first back press, so a second press in that window exits.
	 */
	private boolean doubleBackToExitPressedOnce = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu);
		Tracker t = ((KBC2015Application) getApplication())
				.getTracker(KBC2015Application.TrackerName.APP_TRACKER);
		t.setScreenName("Menu Activity");
		t.send(new HitBuilders.AppViewBuilder().build());
		initVars();
		// The sign-in prompt is offered on every creation of this activity.
		showSwarmDialog();
	}

	private void showSwarmDialog() {
		final Dialog dialog = new Dialog(this, R.style.PauseDialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent); // background
		// A touch outside the dialog does not close it, so the user answers with Yes or No.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(R.layout.swarm_dialog);
		SignInButton bYes = (SignInButton) dialog
				.findViewById(R.id.bYesSwarm);
		Button bNo = (Button) dialog.findViewById(R.id.bNoSwarm);
		bYes.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// On success the base class calls onSignInSucceeded. onSignInFailed is empty, so a
				// failed attempt leaves the menu unchanged.
				beginUserInitiatedSignIn();
				dialog.dismiss();
			}
		});
		bNo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	private void initVars() {
		mp = MediaPlayer.create(this, R.raw.opening);
		mp.start();
		// Chartboost is started here, before any other Chartboost call in this class, including
		// the onStart and onResume forwarding.
		Chartboost.startWithAppId(this, "YOUR_CHARTBOOST_APP_ID",
				"YOUR_CHARTBOOST_APP_SIGNATURE");
		Chartboost.onCreate(this);
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(getResources().getString(
				R.string.interstitial_ad_unit_id));
		AdRequest adRequest = new AdRequest.Builder().build();
		// Loading starts now. The later isLoaded checks only show the ad once this request has
		// finished.
		interstitial.loadAd(adRequest);
		appnext = new Appnext(this);
		appnext.setAppID("YOUR_APPNEXT_APP_ID");
		MobileCore.init(this, "YOUR_MOBILECORE_DEV_HASH",
				MobileCore.LOG_TYPE.DEBUG, MobileCore.AD_UNITS.INTERSTITIAL);
		StartAppSDK.init(this, "YOUR_STARTAPP_DEVELOPER_ID", "YOUR_STARTAPP_APP_ID", false);
		bPlay = (Button) findViewById(R.id.bPlay);
		bPlay.setText("Rate Us");
		bRules = (Button) findViewById(R.id.bRules);
		bLeaderboard = (Button) findViewById(R.id.bLeaderboard);
		bLeaderboard.setText("Leaderboard");
		bRate = (Button) findViewById(R.id.bRate);
		bRate.setText("Achievements");
		bShare = (Button) findViewById(R.id.bShare);
		bShare.setText("Play");
		bgplus = (Button) findViewById(R.id.gplus_sout);
		// Kept hidden until onSignInSucceeded makes it visible, and hidden again on sign-out.
		bgplus.setVisibility(View.INVISIBLE);
		Typeface font = Typeface.createFromAsset(getAssets(),
				"comforta_bold.ttf");
		bPlay.setTypeface(font);
		bRules.setTypeface(font);
		bLeaderboard.setTypeface(font);
		bRate.setTypeface(font);
		bShare.setTypeface(font);
		bPlay.setOnClickListener(this);
		bLeaderboard.setOnClickListener(this);
		bRate.setOnClickListener(this);
		bRules.setOnClickListener(this);
		bShare.setOnClickListener(this);
		bgplus.setOnClickListener(this);
	}

	/**
	 * Shows the AdMob interstitial if it has loaded, then independently one of Appnext, MobileCore
	 * or StartApp, so two ads can show. Each of the last three brings the sign-in dialog back:
	 * Appnext and MobileCore do it from their close callbacks, and StartApp does it at once.
	 */
	public void displayInterstitial() {
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
		if (appnext.isReady()) {
			appnext.showBubble();
			appnext.setPopupClosedCallback(new PopupClosedInterface() {
				@Override
				public void popupClosed() {
					// Action that will Execute when Popup is Closed
					showSwarmDialog();
				}
			});
		} else if (MobileCore.isInterstitialReady()) {
			MobileCore.showInterstitial(this, new CallbackResponse() {
				@Override
				public void onConfirmation(TYPE confirmationType) {
					showSwarmDialog();
				}
			});
		} else {
			startAppAd.showAd();
			// Reloads right after showing so a fresh StartApp ad can be ready for the next call.
			startAppAd.loadAd();
			showSwarmDialog();
		}
	}

	/**
	 * Tries ads in a fixed order: AdMob, Chartboost "Quit", StartApp, Appnext, MobileCore. The
	 * first one that is ready is shown and the activity closes when it is dismissed. The StartApp
	 * branch hands back handling to its own onBackPressed. With nothing ready, it exits at once.
	 */
	public void displayBackAd() {
		if (interstitial.isLoaded()) {
			interstitial.show();
			interstitial.setAdListener(new AdListener() {
				@Override
				public void onAdClosed() {
					super.onAdClosed();
					finish();
				}
			});
		} else if (Chartboost.hasInterstitial("Quit")) {
			Chartboost.showInterstitial("Quit");
			Chartboost.setDelegate(new ChartboostDelegate() {
				@Override
				public void didCloseInterstitial(String location) {
					super.didCloseInterstitial(location);
					// Calls the base back handling directly, so this class's double-press logic
					// does not run again.
					MenuActivity.super.onBackPressed();
				}
			});
		} else if (startAppAd.isReady()) {
			startAppAd.onBackPressed();
		} else if (appnext.isReady()) {
			appnext.showBubble();
			appnext.setPopupClosedCallback(new PopupClosedInterface() {
				@Override
				public void popupClosed() {
					finish();
					// Action that will Execute when Popup is Closed
				}
			});
		} else if (MobileCore.isInterstitialReady()) {
			MobileCore.showInterstitial(this, new CallbackResponse() {
				@Override
				public void onConfirmation(TYPE confirmationType) {
					finish();
				}
			});
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bPlay:
			// bPlay opens this app's store listing through a market URI.
			Intent intentRate = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.BraraNia.kbc2015"));
			startActivity(intentRate);
			break;
		case R.id.bRules:
			final Dialog dialog = new Dialog(this, R.style.PauseDialog);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.getWindow().setBackgroundDrawableResource(
					android.R.color.transparent); // background
			dialog.setContentView(R.layout.rules);
			dialog.show();
			break;
		case R.id.bLeaderboard:
			// Both Games intents need a connected client. Without one, the sign-in prompt is shown
			// again.
			if (getApiClient().isConnected()) {
				startActivityForResult(
						Games.Leaderboards
								.getLeaderboardIntent(
										getApiClient(),
										getResources()
												.getString(
														R.string.leaderboard_kbc_2015_hindi_leaderboard)),
						77);
			} else {
				showSwarmDialog();
			}
			break;
		case R.id.bRate:
			if (getApiClient().isConnected()) {
				startActivityForResult(
						Games.Achievements.getAchievementsIntent(getApiClient()),
						78);
			} else {
				showSwarmDialog();
			}
			break;
		case R.id.bShare:
			// The player is released before leaving for the quiz. The "Quit" ad is cached so
			// displayBackAd's hasInterstitial check may find it ready later.
			mp.release();
			startActivity(new Intent("com.BraraNia.kbc2015.QUIZ").putExtra("signin?", signed_in));
			Chartboost.cacheInterstitial("Quit");
			break;
		case R.id.gplus_sout:
			signOut();
			signed_in = false;
			bgplus.setVisibility(View.INVISIBLE);
			Toast.makeText(this, "You have been signed out successfully",
					Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// Hides an open Appnext bubble before deciding whether to exit.
		if (appnext.isShown()) {
			appnext.hideBubble();
		}
		// Exit logic runs only when Chartboost did not consume the press. Example: a press at 0 s
		// sets the flag and shows the toast. A press at 1.5 s calls displayBackAd. A press at 2.5
		// s would only set the flag again.
		if (!Chartboost.onBackPressed()) {
			if (doubleBackToExitPressedOnce) {
				displayBackAd();
			} else {
				this.doubleBackToExitPressedOnce = true;
				Toast.makeText(this, "Please click BACK again to exit",
						Toast.LENGTH_SHORT).show();
				// Reset the exit flag after two seconds
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						doubleBackToExitPressedOnce = false;
					}
				}, 2000);
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		Chartboost.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		Chartboost.onResume(this);
	}

	@Override
	public void onStart() {
		super.onStart();
		Chartboost.onStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		// Releases the opening sound whenever the menu stops, including when another screen covers
		// it.
		mp.release();
		Chartboost.onStop(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Chartboost.onDestroy(this);
	}

	@Override
	public void onSignInFailed() {
	}

	@Override
	public void onSignInSucceeded() {
		// Cleared on sign-out; the quiz screen reads it when bShare starts it.
		signed_in = true;
		// Makes the sign-out button reachable once signed in.
		bgplus.setVisibility(View.VISIBLE);
	}
}
