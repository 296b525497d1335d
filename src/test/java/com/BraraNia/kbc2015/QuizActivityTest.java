/*
 * Robolectric tests of the quiz screen, reached as a player reaches it: launch the menu, answer
 * its sign-in offer, tap Play and start the intent Play produced. To know the right option, the
 * helpers read the asset banks: tier finds the bank holding the shown question, answer takes the
 * line at the same index from that tier's answers file, and option picks a button by whether its
 * text equals that answer. idle drives the timing, and confirm and reply answer the yes/no
 * dialogs.
 */
package com.BraraNia.kbc2015;

import static com.BraraNia.kbc2015.MenuActivityTest.idle;
import static com.BraraNia.kbc2015.MenuActivityTest.launchMenu;
import static com.BraraNia.kbc2015.MenuActivityTest.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chartboost.sdk.Chartboost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class QuizActivityTest {

	/**
	 * Ordered as the option files A to D and the poll bars, which the poll test pairs by index.
	 */
	private static final int[] OPTIONS = { R.id.bOptionANew, R.id.bOptionBNew, R.id.bOptionCNew, R.id.bOptionDNew };

	private QuizActivity quiz;

	/** Signs in or not on the menu, taps Play and starts what the Play intent resolves to. */
	private void startQuiz(boolean signIn) throws Exception {
		MenuActivity menu = launchMenu(signIn);
		menu.findViewById(R.id.bShare).performClick();
		// quiz is replaced on each call, so after a second start only the second run is checked.
		quiz = MenuActivityTest.start(shadowOf(menu).getNextStartedActivity());
	}

	private List<String> lines(String file) throws IOException {
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(
				quiz.getAssets().open(file), StandardCharsets.UTF_8))) {
			return reader.lines().collect(Collectors.toList());
		}
	}

	private String text(int id) {
		return ((TextView) quiz.findViewById(id)).getText().toString();
	}

	private String tier() throws IOException {
		for (String tier : new String[] { "Easy", "Medium", "Hard" }) {
			// Matching is on whole lines, so the shown text must equal a bank line exactly; if no
			// bank holds it, tier gives null.
			if (lines("questions" + tier + ".txt").contains(text(R.id.tvQuestionNew))) {
				return tier;
			}
		}
		return null;
	}

	private String answer() throws IOException {
		String tier = tier();
		// Questions and answers share an index; indexOf takes the first match, the only one
		// because the bank test below proves the questions distinct.
		return lines("answers" + tier + ".txt").get(lines("questions" + tier + ".txt").indexOf(text(R.id.tvQuestionNew)));
	}

	private Button option(boolean right) throws IOException {
		String answer = answer();
		for (int id : OPTIONS) {
			// With right false this returns the first option that is not the answer; null if no
			// button qualifies.
			if (text(id).equals(answer) == right) {
				return (Button) quiz.findViewById(id);
			}
		}
		return null;
	}

	private void answerRight() throws IOException {
		option(true).performClick();
		// Thirteen seconds covers the step traced below: orange on the tap, green at 3 s, the
		// money tree at 5 s, the next question by 13 s.
		idle(13);
	}

	private static int background(View view) {
		// getCreatedFromResId gives the drawable resource the background came from, so the checks
		// compare resource ids.
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	/** Taps a control that asks first, and answers its dialog. */
	private Dialog confirm(int id, String question, boolean yes) {
		quiz.findViewById(id).performClick();
		return reply(question, yes);
	}

	private static Dialog reply(String question, boolean yes) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Checking the message first makes a wrong or missing dialog fail before any button is
		// clicked.
		assertEquals(question, ((TextView) dialog.findViewById(R.id.tvMessageDialog)).getText().toString());
		dialog.findViewById(yes ? R.id.bYesDialog : R.id.bNoDialog).performClick();
		// Returns the dialog the answer opened, such as the poll or the Joker picker, or the same
		// dialog if none opened.
		return ShadowDialog.getLatestDialog();
	}

	private static String score() {
		// Must be called while the result dialog is the newest one.
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvScore)).getText().toString();
	}

	@Test
	public void startsOnAnEasyQuestionWithTheTimerRunning() throws Exception {
		startQuiz(false);
		assertEquals("Easy", tier());
		assertTrue(option(true) != null);
		assertEquals("5,000 Rs.", text(R.id.bAmountNew));
		assertTrue(logged("Analytics", "Quiz Activity"));
		assertFalse(quiz.getApiClient().isConnected());
		idle(10);
		// From 60, the timer reads 50 after ten seconds.
		assertEquals("50", text(R.id.bTimerNew));

		startQuiz(true);
		assertTrue(quiz.getApiClient().isConnected());
	}

	@Test
	public void everyBankLineHasOneQuestionAndItsAnswerAmongItsOptions() throws Exception {
		startQuiz(false);
		String[] tiers = { "Easy", "Medium", "Hard" };
		int[] sizes = { 152, 100, 71 };
		for (int t = 0; t < 3; t++) {
			List<String> answers = lines("answers" + tiers[t] + ".txt");
			assertEquals(sizes[t], answers.size());
			// Counting distinct questions against the line count proves that none repeats.
			assertEquals(sizes[t], lines("questions" + tiers[t] + ".txt").stream().distinct().count());
			int[] matches = new int[sizes[t]];
			for (String letter : new String[] { "A", "B", "C", "D" }) {
				List<String> options = lines("option" + letter + tiers[t] + ".txt");
				assertEquals(sizes[t], options.size());
				for (int i = 0; i < sizes[t]; i++) {
					matches[i] += options.get(i).equals(answers.get(i)) ? 1 : 0;
				}
			}
			for (int i = 0; i < sizes[t]; i++) {
				// Exactly one of A to D equals each line's answer, so option(true) finds one
				// button and option(false) finds another.
				assertEquals(tiers[t] + " line " + (i + 1), 1, matches[i]);
			}
		}
	}

	@Test
	public void rightAnswerLocksTurnsGreenShowsTheMoneyTreeAndMovesOn() throws Exception {
		startQuiz(false);
		String first = text(R.id.tvQuestionNew);
		Button right = option(true);
		right.performClick();
		assertEquals(R.drawable.button_normal_newest_orange, background(right));
		idle(3);
		assertEquals(R.drawable.button_normal_newest_green, background(right));
		idle(2);
		TextView step1 = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvMoney1);
		assertEquals(Color.GREEN, step1.getCurrentTextColor());
		idle(8);
		assertNotEquals(first, text(R.id.tvQuestionNew));
		assertTrue(option(true) != null);
		assertEquals(R.drawable.button_normal_newest_a, background(quiz.findViewById(R.id.bOptionANew)));
		assertEquals("10,000 Rs.", text(R.id.bAmountNew));
	}

	@Test
	public void timeOutOnAnEasyStepShowsTheGuaranteedAmount() throws Exception {
		startQuiz(false);
		// At 60 s no dialog is up yet; the result comes within 2 more seconds, keeping 0 Rs. on
		// the first step.
		idle(60);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		idle(2);
		assertEquals("0 Rs.", score());
	}

	@Test
	public void wrongAnswerOffersOneExtraLifeAtTheSameStep() throws Exception {
		startQuiz(false);
		String first = text(R.id.tvQuestionNew);
		Button right = option(true);
		// A wrong tap still turns the right option green after 3 s and offers the extra life by
		// 4.5 s.
		option(false).performClick();
		idle(3);
		assertEquals(R.drawable.button_normal_newest_green, background(right));
		idle(1.5);
		reply("Watch a short video to earn extra life ?", true);
		// The video completes on its posted run, and within 5.5 s a new Easy question appears at
		// the same 5,000 step.
		idle(5.5);
		assertNotEquals(first, text(R.id.tvQuestionNew));
		assertEquals("Easy", tier());
		assertTrue(option(true) != null);
		assertEquals("5,000 Rs.", text(R.id.bAmountNew));

		// A second wrong answer gets no offer, and the result shows 0 Rs. by 4.5 s.
		option(false).performClick();
		idle(4.5);
		assertEquals("0 Rs.", score());

		// A later video, closed with Back before it completes, ends the run too.
		startQuiz(false);
		option(false).performClick();
		idle(4.5);
		reply("Watch a short video to earn extra life ?", true);
		idle(5.5);
		// Chartboost here drops a location once it has been shown, so a second video plays only if
		// it is cached again.
		Chartboost.cacheRewardedVideo("Game Over");
		option(false).performClick();
		idle(4.5);
		reply("Watch a short video to earn extra life ?", true);
		// Back comes before the posted completion runs, so the video closes without its reward and
		// the run ends.
		quiz.onBackPressed();
		assertEquals("0 Rs.", score());
	}

	@Test
	public void decliningTheExtraLifeShowsTheResultAndMenuLeaves() throws Exception {
		startQuiz(false);
		answerRight();
		option(false).performClick();
		idle(4.5);
		reply("Watch a short video to earn extra life ?", false);
		assertEquals("0 Rs.", score());
		ShadowDialog.getLatestDialog().findViewById(R.id.bMenuResult).performClick();
		idle(0);
		assertTrue(quiz.isFinishing());
	}

	@Test
	public void fiftyFiftyLeavesTheAnswerAndOneOtherThenIsDead() throws Exception {
		startQuiz(false);
		confirm(R.id.bFiftyNew, "Do you want to use 50:50 lifeline ?", true);
		int left = 0;
		for (int id : OPTIONS) {
			// An option removed by 50:50 has empty text and must be disabled; exactly two options
			// stay.
			left += text(id).isEmpty() ? 0 : 1;
			assertEquals(!text(id).isEmpty(), quiz.findViewById(id).isEnabled());
		}
		assertEquals(2, left);
		assertTrue(option(true) != null);
		assertEquals(R.drawable.ll_fifty_dead, background(quiz.findViewById(R.id.bFiftyNew)));
		quiz.findViewById(R.id.bFiftyNew).performClick();
		assertEquals(" Lifeline Dead!! ", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void audiencePollShowsBarsSummingToAHundred() throws Exception {
		startQuiz(false);
		String answer = answer();
		Dialog poll = confirm(R.id.bAudienceNew, "Do you want to use Audience Poll lifeline ?", true);
		int[] bars = { R.id.pbOptionA, R.id.pbOptionB, R.id.pbOptionC, R.id.pbOptionD };
		int sum = 0;
		for (int i = 0; i < 4; i++) {
			ProgressBar bar = (ProgressBar) poll.findViewById(bars[i]);
			// The bars start hidden with their values set; they appear at 4.2 s, and the dialog is
			// gone by 8.2 s.
			assertEquals(View.INVISIBLE, bar.getVisibility());
			sum += bar.getProgress();
			if (text(OPTIONS[i]).equals(answer)) {
				assertTrue(bar.getProgress() >= 70 && bar.getProgress() <= 80);
			}
		}
		assertEquals(100, sum);
		idle(4.2);
		assertEquals(View.VISIBLE, poll.findViewById(R.id.pbOptionA).getVisibility());
		idle(4);
		assertFalse(poll.isShowing());
		quiz.findViewById(R.id.bAudienceNew).performClick();
		assertEquals(" Lifeline Dead!! ", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void flipSwapsTheQuestionOnlyAfterYes() throws Exception {
		startQuiz(false);
		String first = text(R.id.tvQuestionNew);
		confirm(R.id.bFlipNew, "Do you want to use Flip lifeline ?", false);
		assertEquals(first, text(R.id.tvQuestionNew));
		confirm(R.id.bFlipNew, "Do you want to use Flip lifeline ?", true);
		assertNotEquals(first, text(R.id.tvQuestionNew));
		idle(2);
		assertEquals("Easy", tier());
		assertTrue(option(true) != null);
		quiz.findViewById(R.id.bFlipNew).performClick();
		assertEquals(" Lifeline Dead!! ", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void jokerRevivesAUsedLifelineOnly() throws Exception {
		startQuiz(false);
		confirm(R.id.bFiftyNew, "Do you want to use 50:50 lifeline ?", true);
		Dialog joker = confirm(R.id.bJokerNew, "Do you want to use Joker lifeline ?", true);
		// Picking a lifeline that is still alive only toasts and keeps the picker open; picking
		// the used 50:50 closes it and restores its icon.
		joker.findViewById(R.id.ivJoker_flip).performClick();
		assertEquals("Already Alive !", ShadowToast.getTextOfLatestToast());
		assertTrue(joker.isShowing());
		joker.findViewById(R.id.ivJoker_fifty).performClick();
		assertFalse(joker.isShowing());
		assertEquals(R.drawable.ll_fifty, background(quiz.findViewById(R.id.bFiftyNew)));
		confirm(R.id.bFiftyNew, "Do you want to use 50:50 lifeline ?", false);
		quiz.findViewById(R.id.bJokerNew).performClick();
		assertEquals(" Lifeline Dead!! ", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void quitShowsThePrizeAndUploadSubmitsItWhenSignedIn() throws Exception {
		startQuiz(true);
		answerRight();
		answerRight();
		confirm(R.id.bQuitNew, "Do you want to Quit ?", true);
		// Two right answers keep 10,000, which upload submits as 10000 and then opens the
		// leaderboard with code 77.
		assertEquals("10,000 Rs.", score());
		ShadowDialog.getLatestDialog().findViewById(R.id.bUpload).performClick();
		assertTrue(logged("Games", "submitScore YOUR_LEADERBOARD_ID 10000"));
		assertEquals(77, shadowOf(quiz).getNextStartedActivityForResult().requestCode);
		idle(0);
		assertTrue(quiz.isFinishing());

		startQuiz(false);
		confirm(R.id.bQuitNew, "Do you want to Quit ?", true);
		// Signed out, upload only toasts; both runs finish after idle(0).
		assertEquals("0 Rs.", score());
		ShadowDialog.getLatestDialog().findViewById(R.id.bUpload).performClick();
		assertEquals("You need to be signed in to upload score !!", ShadowToast.getTextOfLatestToast());
		idle(0);
		assertTrue(quiz.isFinishing());
	}

	@Test
	public void fifteenRightAnswersClimbTheTiersAndWinWithAchievements() throws Exception {
		startQuiz(true);
		for (int step = 0; step < 15; step++) {
			// Five questions per tier: steps 0 to 4 are Easy, 5 to 9 Medium, 10 to 14 Hard.
			assertEquals(step < 5 ? "Easy" : step < 10 ? "Medium" : "Hard", tier());
			answerRight();
			// Since logged stays true, this puts the first milestone on the fourth right answer
			// and not before it.
			assertEquals(step >= 3, logged("Games", "unlock YOUR_ACHIEVEMENT_FIRST_MILESTONE_ID"));
		}
		assertEquals("7 CRORE Rs.", score());
		assertTrue(logged("Games", "unlock YOUR_ACHIEVEMENT_MAHA_CROREPATI_ID"));
		assertTrue(logged("Games", "unlock YOUR_ACHIEVEMENT_FLAWLESS_VICTORY_ID"));
	}

	@Test
	public void soundToggleLongPressAndBackToMenu() throws Exception {
		startQuiz(false);
		View sound = quiz.findViewById(R.id.bSoundNew);
		sound.performClick();
		assertEquals(R.drawable.sound_off_newest, background(sound));
		sound.performClick();
		assertEquals(R.drawable.sound_on_newest, background(sound));
		quiz.findViewById(R.id.bOptionCNew).performLongClick();
		// A long press toasts the option's text.
		assertEquals(text(R.id.bOptionCNew), ShadowToast.getTextOfLatestToast());
		option(true).performClick();
		idle(3);
		quiz.onBackPressed();
		Dialog back = reply("Do you want to go to main menu? (You will loose this quiz) ", true);
		idle(0);
		assertTrue(quiz.isFinishing());
		// The answer still pending when the player left shows nothing more.
		idle(70);
		assertSame(back, ShadowDialog.getLatestDialog());
	}
}
