/*
 * Robolectric tests of the menu screen, found the way the launcher finds it, through the package's
 * launch intent, and driven by clicks, Back presses and the main looper clock. The tests check
 * what the screen leaves behind: started intents, toasts, dialogs and log lines under the tags
 * Analytics, Ads and Games. QuizActivityTest imports the static helpers start, launchMenu, idle
 * and logged, so changing them changes both suites.
 */
package com.BraraNia.kbc2015;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

	/** Starts the activity that the manifest resolves the intent to, as the system would. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T start(Intent intent) throws Exception {
		// Gives any media data source a default MediaInfo, so the sounds the activities load under
		// ShadowMediaPlayer have media info to prepare with.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
		// Resolving through the package manager puts the manifest's intent filters under test; an
		// intent that no activity matches gives null here, and the test fails with a
		// NullPointerException.
		String name = RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(intent, 0).activityInfo.name;
		// setup() runs create, start, postCreate, resume and visible, so the activity's first
		// dialog is already up when this returns.
		return (T) Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent)
				.setup().get();
	}

	/**
	 * Answers the sign-in offer the menu opens on start: true taps yes and connects the API
	 * client, false taps no.
	 */
	static MenuActivity launchMenu(boolean signIn) throws Exception {
		MenuActivity menu = start(RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.BraraNia.kbc2015"));
		ShadowDialog.getLatestDialog().findViewById(signIn ? R.id.bYesSwarm : R.id.bNoSwarm).performClick();
		return menu;
	}

	/** Moves the clock in tenths of a second, so that work posted on the way runs on time too. */
	static void idle(double seconds) {
		// Runs what is already due before the clock moves, so idle(0) only drains posted work;
		// idle(2.1) gives Math.round(21.000000000000004) = 21 steps of 100 ms.
		shadowOf(Looper.getMainLooper()).idle();
		for (int tenth = 0; tenth < Math.round(seconds * 10); tenth++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}

	static boolean logged(String tag, String text) {
		// ShadowLog keeps each line of the test, so once a matching line is written this stays
		// true for the rest of that test.
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.contains(text));
	}

	private static String label(Activity activity, int id) {
		return ((Button) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void opensMenuWithItsLabelsHitAndSignInOffer() throws Exception {
		MenuActivity menu = start(RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.BraraNia.kbc2015"));
		// The ids do not follow the labels: bPlay reads Rate Us, bRate reads Achievements and
		// bShare reads Play, and the click tests below rely on that mapping.
		assertEquals("Rate Us", label(menu, R.id.bPlay));
		assertEquals("Rules", label(menu, R.id.bRules));
		assertEquals("Leaderboard", label(menu, R.id.bLeaderboard));
		assertEquals("Achievements", label(menu, R.id.bRate));
		assertEquals("Play", label(menu, R.id.bShare));
		assertEquals(View.INVISIBLE, menu.findViewById(R.id.gplus_sout).getVisibility());
		assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.bYesSwarm).isShown());
		assertTrue(logged("Analytics", "Menu Activity"));
	}

	@Test
	public void yesSignsInAndNoOnlyClosesTheOffer() throws Exception {
		MenuActivity menu = launchMenu(false);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(View.INVISIBLE, menu.findViewById(R.id.gplus_sout).getVisibility());
		assertFalse(menu.getApiClient().isConnected());

		// A second launch builds a new activity, so the latest dialog and API client now belong to
		// it.
		menu = launchMenu(true);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(View.VISIBLE, menu.findViewById(R.id.gplus_sout).getVisibility());
		assertTrue(menu.getApiClient().isConnected());
	}

	@Test
	public void signOutHidesTheButtonAndLeaderboardOffersSignInAgain() throws Exception {
		MenuActivity menu = launchMenu(true);
		menu.findViewById(R.id.gplus_sout).performClick();
		assertEquals(View.INVISIBLE, menu.findViewById(R.id.gplus_sout).getVisibility());
		assertEquals("You have been signed out successfully", ShadowToast.getTextOfLatestToast());

		Dialog before = ShadowDialog.getLatestDialog();
		// Signed out, Leaderboard and Achievements each open a new dialog instead of starting an
		// activity.
		menu.findViewById(R.id.bLeaderboard).performClick();
		assertNotSame(before, ShadowDialog.getLatestDialog());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		menu.findViewById(R.id.bRate).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// getNextStartedActivity takes the intent off the queue, so null means neither click
		// started anything.
		assertEquals(null, shadowOf(menu).getNextStartedActivity());
		menu.findViewById(R.id.bShare).performClick();
		// The default true makes a missing extra fail, as well as a true one.
		assertFalse(shadowOf(menu).getNextStartedActivity().getBooleanExtra("signin?", true));
	}

	@Test
	public void rateUsOpensTheStoreListing() throws Exception {
		MenuActivity menu = launchMenu(false);
		menu.findViewById(R.id.bPlay).performClick();
		Intent rate = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=com.BraraNia.kbc2015", rate.getDataString());
	}

	@Test
	public void rulesShowTheGameAsItIsPlayed() throws Exception {
		MenuActivity menu = launchMenu(false);
		menu.findViewById(R.id.bRules).performClick();
		Dialog rules = ShadowDialog.getLatestDialog();
		assertTrue(rules.isShowing());
		ArrayList<View> found = new ArrayList<View>();
		for (String fact : new String[] { "15 questions", "7 CRORE Rs.", "40,000 Rs.", "6,40,000 Rs.",
				"60 seconds", "50:50", "Audience Poll", "Flip", "Joker", "extra life" }) {
			rules.getWindow().getDecorView().findViewsWithText(found, fact, View.FIND_VIEWS_WITH_TEXT);
			assertEquals(fact, 1, found.size());
			found.clear();
		}
	}

	@Test
	public void leaderboardAndAchievementsOpenWhenSignedIn() throws Exception {
		MenuActivity menu = launchMenu(true);
		menu.findViewById(R.id.bLeaderboard).performClick();
		IntentForResult board = shadowOf(menu).getNextStartedActivityForResult();
		assertEquals(77, board.requestCode);
		assertEquals("YOUR_LEADERBOARD_ID", board.intent.getStringExtra("leaderboard"));
		menu.findViewById(R.id.bRate).performClick();
		IntentForResult achievements = shadowOf(menu).getNextStartedActivityForResult();
		assertEquals(78, achievements.requestCode);
		assertEquals("com.google.android.gms.games.SHOW_ACHIEVEMENTS", achievements.intent.getAction());
	}

	@Test
	public void playStartsTheQuizWithTheSignInState() throws Exception {
		for (boolean signedIn : new boolean[] { false, true }) {
			MenuActivity menu = launchMenu(signedIn);
			menu.findViewById(R.id.bShare).performClick();
			Intent play = shadowOf(menu).getNextStartedActivity();
			assertEquals("com.BraraNia.kbc2015.QUIZ", play.getAction());
			// Defaulting to the opposite of signedIn makes a missing extra fail in both rounds.
			assertEquals(signedIn, play.getBooleanExtra("signin?", !signedIn));
			assertEquals(QuizActivity.class.getName(), menu.getPackageManager()
					.resolveActivity(play, 0).activityInfo.name);
		}
	}

	@Test
	public void backTwiceWithinTwoSecondsLeavesThroughTheExitAd() throws Exception {
		MenuActivity menu = launchMenu(false);
		// The first Back only warns; after 2.1 s the window has passed, so the next Back warns
		// again and does not finish.
		menu.onBackPressed();
		assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
		idle(2.1);
		menu.onBackPressed();
		assertEquals(2, ShadowToast.shownToastCount());
		assertFalse(menu.isFinishing());
		menu.onBackPressed();
		// The third Back comes within two seconds and shows the exit interstitial, which logs
		// shown under Ads and posts its close to the main looper; idle(0) runs that close, and no
		// third toast appears.
		idle(0);
		assertEquals(2, ShadowToast.shownToastCount());
		assertTrue(logged("Ads", "shown"));
		assertTrue(menu.isFinishing());
	}

	@Test
	public void displayInterstitialShowsAnAdThenOffersSignInAgain() throws Exception {
		MenuActivity menu = launchMenu(false);
		Dialog before = ShadowDialog.getLatestDialog();
		// Once the posted close runs, the menu opens a fresh sign-in offer, so the latest dialog
		// is no longer the launch one.
		menu.displayInterstitial();
		idle(0);
		assertTrue(logged("Ads", "shown"));
		assertNotSame(before, ShadowDialog.getLatestDialog());
		assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.bYesSwarm).isShown());
	}
}
