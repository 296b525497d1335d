/*
 * Plays a fifteen-step quiz ladder in which each correct answer raises the prize and a wrong
 * answer or timeout ends the run. The game reads question, option and answer lines for the current
 * difficulty tier from assets into parallel arrays and shuffles an index list that picks which row
 * each step shows. A tapped option is locked, then judged three seconds later by checkAns. A
 * correct answer goes through goGreen, showMoneyTree and loadNextQuestion; a wrong one goes
 * through goRed, which may offer a rewarded video for a replacement question or else calls
 * showResultWrong. The steps share currentQuestion, questionIndex, list, the text arrays, soundOn
 * and the lifeline flags. The result and back-button paths call displayInterstitial, which
 * finishes the activity once an ad closes, or at once when no ad is ready.
 */
package com.BraraNia.kbc2015;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.appnext.appnextsdk.Appnext;
import com.appnext.appnextsdk.PopupClosedInterface;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.BaseGameActivity;
import com.ironsource.mobilcore.CallbackResponse;
import com.ironsource.mobilcore.MobileCore;
import com.jirbo.adcolony.AdColony;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * Extends BaseGameActivity, which supplies getApiClient(), beginUserInitiatedSignIn() and the two
 * sign-in callbacks near the end; the activity itself is the click and long-click listener for
 * every button bound in initVars.
 */
public class QuizActivity extends BaseGameActivity implements OnClickListener, OnLongClickListener {

	private TextView tvQuestion;
	private Button bTimer;
	private Button bAmount;
	private Button bOptionA;
	private Button bOptionB;
	private Button bOptionC;
	private Button bOptionD;
	/**
	 * The lifeline, quit and sound controls are Buttons despite their prefix; their backgrounds
	 * are swapped to show a lifeline as used or revived and sound as on or off.
	 */
	private Button ivAudience;
	private Button ivPhone;
	private Button ivFifty;
	private Button ivFlip;
	private Button ivQuit;
	private Button ivSound;
	Appnext appnext;
	/**
	 * Loaded once in initVars; displayInterstitial shows it only if loading has completed by the
	 * time a run ends.
	 */
	private InterstitialAd interstitial;
	/**
	 * Holds the countdown of the most recent startTimer call, so stopTimer and the quit and back
	 * paths can cancel it.
	 */
	private CountDownTimer timer;
	/**
	 * The asset streams are kept as fields so that the next tier load can close the previous
	 * tier's streams before opening new ones.
	 */
	private InputStream inQuestion;
	private InputStream inOptionA;
	private InputStream inOptionB;
	private InputStream inOptionC;
	private InputStream inOptionD;
	private InputStream inAnswer;
	/**
	 * Each reader wraps the matching stream above and is replaced on every tier load.
	 */
	private BufferedReader readerQues;
	private BufferedReader readerOptA;
	private BufferedReader readerOptB;
	private BufferedReader readerOptC;
	private BufferedReader readerOptD;
	private BufferedReader readerAns;
	/**
	 * Every player is created once in loadSounds and started only while soundOn is true.
	 */
	private MediaPlayer mpLock;
	private MediaPlayer mpLifeline;
	private MediaPlayer mpCorrect1;
	private MediaPlayer mpCorrect2;
	private MediaPlayer mpIncorrect;
	private MediaPlayer mpWinner;
	private MediaPlayer mpTick;
	private MediaPlayer mpNext;
	private MediaPlayer mpAudienceStart;
	private MediaPlayer mpAudienceEnd;

	/**
	 * Row of the parallel arrays for the question on screen, always taken from list; the answer
	 * checks, the lifelines and the delayed option setters all read it when they run.
	 */
	private int questionIndex;
	/**
	 * Row counts of the easy, medium and hard asset files; the arrays are allocated at exactly
	 * these sizes and list holds 0..count-1, so each count must equal its files' line count.
	 */
	private int questionsEasy=152;
	private int questionsMedium=100;
	private int questionsHard=71;
	/**
	 * Number of questions answered correctly so far, from 0 to 15; it selects the tier, whether a
	 * timer runs, the prize text, the leaderboard score and the position read from list.
	 */
	private int currentQuestion = 0;
	/**
	 * Number of extra lives granted by rewarded videos; it moves the list position used for each
	 * replacement question.
	 */
	private int wrongAttempts = 0;
	/**
	 * Shared write position for the read loops; it is reset to 0 before each file so every array
	 * starts at row 0.
	 */
	private int lineIndex = 0;
	/**
	 * Lets loadAssests run once; it is cleared after a load and set again by loadNextQuestion at
	 * steps 5 and 10.
	 */
	private boolean loadAssets = true;
	/**
	 * One flag per lifeline: true means still available; the Joker can set the first, second and
	 * fourth back to true, and checkLLAcchievment needs all four.
	 */
	private boolean life_audience = true;
	private boolean life_phone = true;
	private boolean life_fifty = true;
	private boolean life_flip = true;
	private boolean soundOn = true;
	/**
	 * Set when a rewarded video completes, so that closing the video afterwards does not also end
	 * the run. Cleared each time a video is started.
	 */
	private boolean seenVid=false;
	private boolean soundBeforeVid;//The sound setting to restore when the video closes
	private boolean signed_in=false;//A boolean to determine whether the user signed in or not;
	/**
	 * Shuffled row indices of the loaded tier: position currentQuestion gives the regular
	 * question, currentQuestion+6 the Flip replacement and currentQuestion+wrongAttempts+10 the
	 * extra-life replacement.
	 */
	private ArrayList<Integer> list = new ArrayList<Integer>();
	/**
	 * Row i of ques, the four option arrays and answer describes one question, so the tier's six
	 * files must stay aligned line by line.
	 */
	private String[] ques;
	private String[] optionA;
	private String[] optionB;
	private String[] optionC;
	private String[] optionD;
	private String[] answer;
	/**
	 * Prize already won, shown when the player quits; setAmount updates it before each new
	 * question.
	 */
	private String currentAmount = "0 Rs.";
	/**
	 * Guaranteed prize shown after a wrong answer or timeout; setAmount raises it only at steps 4
	 * and 8.
	 */
	private String minimumAmount = "0 Rs.";
	/**
	 * Leaderboard that every score upload in the three result dialogs submits to and then opens.
	 */
	private String leaderboard_id="YOUR_LEADERBOARD_ID";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quiz_new);
		
		
		//**Get the google sign-in info
		signed_in=getIntent().getBooleanExtra("signin?", false);
		// The caller passes "signin?" in the intent; without it no sign-in starts, and every
		// leaderboard and achievement call below first checks getApiClient().isConnected().
		if(signed_in){
			beginUserInitiatedSignIn();
		}
		
		KBC2015Application application = (KBC2015Application) getApplication();
		Tracker tracker = application.getTracker(KBC2015Application.TrackerName.APP_TRACKER);
		// analytics
		tracker.setScreenName("Quiz Activity");
		tracker.send(new HitBuilders.AppViewBuilder().build());
		

		// initVars must bind the views before the first question's text is set, and loadAssests
		// must fill the arrays and list before list.get(0) is read.
		initVars();
		// **turning on sounds
		loadSounds();
		// **Loading all question and options
		loadAssests();
		// **selecting the first question according to ArrayList
		questionIndex = list.get(0);
		// **Setting up questions and options
		tvQuestion.setText(ques[questionIndex]);
		// The options go up at the same moment as the question here, unlike later questions, which
		// loadNextQuestion reveals after delays.
		bOptionA.setText(optionA[questionIndex]);
		bOptionB.setText(optionB[questionIndex]);
		bOptionC.setText(optionC[questionIndex]);
		bOptionD.setText(optionD[questionIndex]);

		// **Starting the countdown timer
		startTimer();

	}

	/**
	 * Built once per activity and reused for every question, so repeated starts replay the same
	 * player rather than creating new ones.
	 */
	private void loadSounds() {
		mpLock = MediaPlayer.create(this, R.raw.lock);
		mpCorrect1 = MediaPlayer.create(this, R.raw.correct1);
		mpCorrect2 = MediaPlayer.create(this, R.raw.correct);
		mpIncorrect = MediaPlayer.create(this, R.raw.incorrect);
		mpLifeline = MediaPlayer.create(this, R.raw.ll_sound);
		mpWinner = MediaPlayer.create(this, R.raw.winner);
		mpTick = MediaPlayer.create(this, R.raw.timetick);
		mpNext = MediaPlayer.create(this, R.raw.nextques);
		mpAudienceStart = MediaPlayer.create(this, R.raw.audience);
		mpAudienceEnd = MediaPlayer.create(this, R.raw.audience_end);
	}

	/**
	 * Configures the ad SDKs, binds every view, sets fonts and default option backgrounds, and
	 * registers this activity as the listener; onCreate relies on the view fields being set here.
	 */
	private void initVars() {
		//**AdColony implementation
		AdColony.configure(this, "version:1.0,store:google", "YOUR_ADCOLONY_APP_ID","YOUR_ADCOLONY_ZONE_ID");
		// **Chartboost implementation
		Chartboost.startWithAppId(this, "YOUR_CHARTBOOST_APP_ID", "YOUR_CHARTBOOST_APP_SIGNATURE");
		Chartboost.onCreate(this);
		Chartboost.setDelegate(new ChartboostDelegate(){
			
			// Runs when a rewarded video is watched to the end; it grants the replacement question
			// at the current step, since a wrong answer leaves currentQuestion unchanged.
			@Override
			public void didCompleteRewardedVideo(String location, int reward) {
				super.didCompleteRewardedVideo(location, reward);
				
				seenVid=true;
				// With the old count as offset, the replacement is read at list position
				// currentQuestion + wrongAttempts + 10; for example, after a miss at step 2 the
				// first video gives position 12 and a second one position 13, because the count is
				// incremented afterwards.
				loadNextQuestion(wrongAttempts);
				wrongAttempts++;
				
			}
			
			// Runs whenever the video closes, watched or not; only an unfinished video ends the
			// run.
			@Override
			public void didCloseRewardedVideo(String location) {
				super.didCloseRewardedVideo(location);
				// Restores the sound setting saved by goRed before the video started muted.
				soundOn=soundBeforeVid;
				if(!seenVid){
					showResultWrong();
				}
			}
			
		});
		// The location "Game Over" must match the one goRed checks with hasRewardedVideo and
		// shows; caching here makes a video available for that later check.
		Chartboost.cacheRewardedVideo("Game Over");
		// **Loading AdMob interstitial ads
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);
		// **Loading AdMob banner ads
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest newReq = new AdRequest.Builder().build();
		if (newReq != null) {
			mAdView.loadAd(newReq);
		}
		
		//Loading Appnext
		appnext=new Appnext(this);
		appnext.setAppID("YOUR_APPNEXT_APP_ID");
		
		// Sets up the second interstitial source that displayInterstitial falls back to when the
		// first is not loaded.
		MobileCore.init(QuizActivity.this, "YOUR_MOBILECORE_DEV_HASH", MobileCore.LOG_TYPE.DEBUG, MobileCore.AD_UNITS.INTERSTITIAL);

		tvQuestion = (TextView) findViewById(R.id.tvQuestionNew);
		bTimer = (Button) findViewById(R.id.bTimerNew);
		bAmount = (Button) findViewById(R.id.bAmountNew);
		bOptionA = (Button) findViewById(R.id.bOptionANew);
		bOptionB = (Button) findViewById(R.id.bOptionBNew);
		bOptionC = (Button) findViewById(R.id.bOptionCNew);
		bOptionD = (Button) findViewById(R.id.bOptionDNew);
		ivAudience = (Button) findViewById(R.id.bAudienceNew);
		ivPhone = (Button) findViewById(R.id.bJokerNew);
		ivFifty = (Button) findViewById(R.id.bFiftyNew);
		ivFlip = (Button) findViewById(R.id.bFlipNew);
		ivQuit = (Button) findViewById(R.id.bQuitNew);
		ivSound = (Button) findViewById(R.id.bSoundNew);
		
		Typeface scorefont = Typeface.createFromAsset(getAssets(),"comforta.ttf");
		bAmount.setTypeface(scorefont);
		tvQuestion.setTypeface(scorefont);
		bTimer.setTypeface(scorefont);
		
		// The same four drawables are restored by resetButtons before every new question.
		bOptionA.setBackgroundResource(R.drawable.button_normal_newest_a);
		bOptionB.setBackgroundResource(R.drawable.button_normal_newest_b);
		bOptionC.setBackgroundResource(R.drawable.button_normal_newest_c);
		bOptionD.setBackgroundResource(R.drawable.button_normal_newest_d);
		ivSound.setBackgroundResource(R.drawable.sound_on_newest);
		bOptionA.setOnClickListener(this);
		bOptionB.setOnClickListener(this);
		bOptionC.setOnClickListener(this);
		bOptionD.setOnClickListener(this);
		ivAudience.setOnClickListener(this);
		ivPhone.setOnClickListener(this);
		ivFifty.setOnClickListener(this);
		ivFlip.setOnClickListener(this);
		ivQuit.setOnClickListener(this);
		ivSound.setOnClickListener(this);
		// A long press toasts the option's full text, for answers too long to read on the button.
		bOptionA.setOnLongClickListener(this);
		bOptionB.setOnLongClickListener(this);
		bOptionC.setOnLongClickListener(this);
		bOptionD.setOnLongClickListener(this);

		
	}

	private void loadAssests() {
		
		
		//Loading Easy Questions
		if (loadAssets) {
			// The easy branch runs only on the first load, when no streams are open yet, so there
			// is nothing to close; list is still empty, so after filling it holds exactly 0..151.
			if (currentQuestion < 5) {

				try {
					
					inQuestion = getAssets().open("questionsEasy.txt");
					inOptionA = getAssets().open("optionAEasy.txt");
					inOptionB = getAssets().open("optionBEasy.txt");
					inOptionC = getAssets().open("optionCEasy.txt");
					inOptionD = getAssets().open("optionDEasy.txt");
					inAnswer = getAssets().open("answersEasy.txt");
					
				} catch (IOException e) {
					e.printStackTrace();
				}

				// Each reader wraps the stream just opened, and the loops below read every line
				// until readLine returns null at end of file.
				readerQues = new BufferedReader(new InputStreamReader(inQuestion));

				readerOptA = new BufferedReader(new InputStreamReader(inOptionA));

				readerOptB = new BufferedReader(new InputStreamReader(inOptionB));

				readerOptC = new BufferedReader(new InputStreamReader(inOptionC));

				readerOptD = new BufferedReader(new InputStreamReader(inOptionD));

				readerAns = new BufferedReader(new InputStreamReader(inAnswer));

				try {
					ques = new String[questionsEasy];
					// Resetting to 0 makes row i of this array line i of the file; the five other
					// loops do the same, which keeps the rows aligned.
					lineIndex = 0;
					String line;
					while ((line = readerQues.readLine()) != null) {
						ques[lineIndex] = line;
						lineIndex++;
					}
				} catch (IOException e) {
					e.printStackTrace();
				}

				try {
					answer = new String[questionsEasy];
					lineIndex = 0;
					String line;
					while ((line = readerAns.readLine()) != null) {
						answer[lineIndex] = line;
						lineIndex++;
					}

				} catch (IOException e) {
					e.printStackTrace();
				}

				try {
					optionA = new String[questionsEasy];
					lineIndex = 0;
					String line;
					while ((line = readerOptA.readLine()) != null) {
						optionA[lineIndex] = line;
						lineIndex++;
					}
				} catch (IOException e) {

					e.printStackTrace();
				}
				try {
					optionB = new String[questionsEasy];
					lineIndex = 0;
					String line;
					while ((line = readerOptB.readLine()) != null) {
						optionB[lineIndex] = line;
						lineIndex++;
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
				try {
					optionC = new String[questionsEasy];
					lineIndex = 0;
					String line;
					while ((line = readerOptC.readLine()) != null) {
						optionC[lineIndex] = line;
						lineIndex++;
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
				try {
					optionD = new String[questionsEasy];
					lineIndex = 0;
					String line;
					while ((line = readerOptD.readLine()) != null) {
						optionD[lineIndex] = line;
						lineIndex++;
					}
				} catch (IOException e) {
					e.printStackTrace();
				}

				// One entry per row, shuffled so that each run meets the questions in a different
				// order.
				for (int number = 0; number < questionsEasy; number++) {
					list.add(number);
				}
				Collections.shuffle(list);
				// Cleared so later calls do nothing until loadNextQuestion asks for the next tier.
				loadAssets = false;
				
			} 
			
			//Loading Meduim Questions
			else if (currentQuestion > 4 && currentQuestion < 10) {
				// Closes the easy tier's streams before the fields are overwritten with the medium
				// ones.
				try {
					inQuestion.close();
					inOptionA.close();
					inOptionB.close();
					inOptionC.close();
					inOptionD.close();
					inAnswer.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
				try {

					inQuestion = getAssets().open("questionsMedium.txt");
					inOptionA = getAssets().open("optionAMedium.txt");
					inOptionB = getAssets().open("optionBMedium.txt");
					inOptionC = getAssets().open("optionCMedium.txt");
					inOptionD = getAssets().open("optionDMedium.txt");
					inAnswer = getAssets().open("answersMedium.txt");
				} catch (IOException e) {
					e.printStackTrace();
				}

				readerQues = new BufferedReader(new InputStreamReader(inQuestion));

				readerOptA = new BufferedReader(new InputStreamReader(inOptionA));

				readerOptB = new BufferedReader(new InputStreamReader(inOptionB));

				readerOptC = new BufferedReader(new InputStreamReader(inOptionC));

				readerOptD = new BufferedReader(new InputStreamReader(inOptionD));

				readerAns = new BufferedReader(new InputStreamReader(inAnswer));

				try {
					ques = new String[questionsMedium];
					lineIndex = 0;
					String line;
					while ((line = readerQues.readLine()) != null) {
						ques[lineIndex] = line;
						lineIndex++;
					}
				} catch (IOException e) {
					e.printStackTrace();
				}

				try {
					answer = new String[questionsMedium];
					lineIndex = 0;
					String line;
					while ((line = readerAns.readLine()) != null) {
						answer[lineIndex] = line;
						lineIndex++;
					}
				} catch (IOException e) {
					e.printStackTrace();
				}

				try {
					optionA = new String[questionsMedium];
					lineIndex = 0;
					String line;
					while ((line = readerOptA.readLine()) != null) {
						optionA[lineIndex] = line;
						lineIndex++;
					}
				} catch (IOException e) {
					e.printStackTrace();
				}

				try {
					optionB = new String[questionsMedium];
					lineIndex = 0;
					String line;
					while ((line = readerOptB.readLine()) != null) {
						optionB[lineIndex] = line;
						lineIndex++;
					}
				} catch (IOException e) {
					e.printStackTrace();
				}

				try {
					optionC = new String[questionsMedium];
					lineIndex = 0;
					String line;
					while ((line = readerOptC.readLine()) != null) {
						optionC[lineIndex] = line;
						lineIndex++;
					}
				} catch (IOException e) {
					e.printStackTrace();
				}

				try {
					optionD = new String[questionsMedium];
					lineIndex = 0;
					String line;
					while ((line = readerOptD.readLine()) != null) {
						optionD[lineIndex] = line;
						lineIndex++;
					}
				} catch (IOException e) {
					e.printStackTrace();
				}

				// Clearing matters: without it the 152 easy indices would stay in the list, and
				// any index of 100 or more would fall outside the 100-row medium arrays.
				list.clear();
				for (int number = 0; number < questionsMedium; number++) {
					list.add(number);
				}

				Collections.shuffle(list);

				loadAssets = false;
			} else {
				// Reached when currentQuestion is 10 or more, which loadNextQuestion triggers only
				// at step 10.
				try {
					inQuestion.close();
					inOptionA.close();
					inOptionB.close();
					inOptionC.close();
					inOptionD.close();
					inAnswer.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
				try {

					inQuestion = getAssets().open("questionsHard.txt");
					inOptionA = getAssets().open("optionAHard.txt");
					inOptionB = getAssets().open("optionBHard.txt");
					inOptionC = getAssets().open("optionCHard.txt");
					inOptionD = getAssets().open("optionDHard.txt");
					inAnswer = getAssets().open("answersHard.txt");
				} catch (IOException e) {
					e.printStackTrace();
				}
				readerQues = new BufferedReader(new InputStreamReader(inQuestion));

				readerOptA = new BufferedReader(new InputStreamReader(inOptionA));

				readerOptB = new BufferedReader(new InputStreamReader(inOptionB));

				readerOptC = new BufferedReader(new InputStreamReader(inOptionC));

				readerOptD = new BufferedReader(new InputStreamReader(inOptionD));

				readerAns = new BufferedReader(new InputStreamReader(inAnswer));

				try {
					ques = new String[questionsHard];
					lineIndex = 0;
					String line;
					while ((line = readerQues.readLine()) != null) {
						ques[lineIndex] = line;
						lineIndex++;
					}
				} catch (IOException e) {
					e.printStackTrace();
				}

				try {
					answer = new String[questionsHard];
					lineIndex = 0;
					String line;
					while ((line = readerAns.readLine()) != null) {
						answer[lineIndex] = line;
						lineIndex++;
					}

				} catch (IOException e) {
					e.printStackTrace();
				}

				try {
					optionA = new String[questionsHard];
					lineIndex = 0;
					String line;
					while ((line = readerOptA.readLine()) != null) {
						optionA[lineIndex] = line;
						lineIndex++;
					}
				} catch (IOException e) {
					e.printStackTrace();
				}

				try {
					optionB = new String[questionsHard];
					lineIndex = 0;
					String line;
					while ((line = readerOptB.readLine()) != null) {
						optionB[lineIndex] = line;
						lineIndex++;
					}
				} catch (IOException e) {
					e.printStackTrace();
				}

				try {
					optionC = new String[questionsHard];
					lineIndex = 0;
					String line;
					while ((line = readerOptC.readLine()) != null) {
						optionC[lineIndex] = line;
						lineIndex++;
					}
				} catch (IOException e) {
					e.printStackTrace();
				}

				try {
					optionD = new String[questionsHard];
					lineIndex = 0;
					String line;
					while ((line = readerOptD.readLine()) != null) {
						optionD[lineIndex] = line;
						lineIndex++;
					}
				} catch (IOException e) {
					e.printStackTrace();
				}

				
				// Same reset as for the medium tier, giving exactly 0..70 for the 71-row hard
				// arrays.
				list.clear();
				for (int number = 0; number < questionsHard; number++) {
					list.add(number);
				}
				Collections.shuffle(list);
				loadAssets = false;
			}
		}
	}

	private void startTimer() {
		// After leaving to the menu, a step that was still pending starts no timer.
		if (isFinishing())
			return;
		// Only the first five steps (0 to 4) are timed; a new 61-second countdown replaces the
		// field each time.
		if (currentQuestion < 5) {
			// Ticks every second; the label shows whole seconds left by integer division, for
			// example 45,600 ms shows 45.
			timer = new CountDownTimer(61000, 1000) {

				@Override
				public void onTick(long millisUntilFinished) {
					if (soundOn)
						mpTick.start();
					bTimer.setText("" + millisUntilFinished / 1000);

				}

				@Override
				public void onFinish() {
					// A timeout ends the run directly through showResultWrong, without the
					// extra-life video offered after a wrong answer.
					if (soundOn)
						mpIncorrect.start();
					showResultWrong();
				}
			}.start();

		} else {
			// From step 5 on, no countdown is created and the label shows X, so those questions
			// have no time limit.
			bTimer.setText("X");
		}

	}

	private void stopTimer() {
		if (timer != null)
			timer.cancel();
	}

	@Override
	public void onClick(View v) {
		// Used only by the four option cases to delay the answer check.
		final Handler handler = new Handler();

		switch (v.getId()) {
		// Asks for confirmation; Yes ends the run with the prize already won (currentAmount), No
		// just closes the dialog.
		case R.id.bQuitNew:
			final Dialog dialog = new Dialog(QuizActivity.this,R.style.PauseDialog);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
			dialog.setContentView(R.layout.dialog);
			TextView tvm = (TextView) dialog.findViewById(R.id.tvMessageDialog);
			tvm.setText("Do you want to Quit ?");

			Button bYes = (Button) dialog.findViewById(R.id.bYesDialog);
			Button bNo = (Button) dialog.findViewById(R.id.bNoDialog);

			bYes.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
					showResultQuit();
				}
			});
			bNo.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			dialog.show();

			break;
		// Toggles soundOn, which every sound start in the activity checks, and swaps the icon to
		// match.
		case R.id.bSoundNew:
			if (soundOn) {
				ivSound.setBackgroundResource(R.drawable.sound_off_newest);
				soundOn = false;
			} else {
				ivSound.setBackgroundResource(R.drawable.sound_on_newest);
				soundOn = true;
			}
			break;
		case R.id.bJokerNew:
			if (soundOn)
				mpLifeline.start();

			// The lifeline sound above plays whether or not the lifeline is still available; its
			// flag is cleared only when the player confirms with Yes.
			if (life_phone) {
				final Dialog dialog2 = new Dialog(QuizActivity.this,R.style.PauseDialog);
				dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog2.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
				dialog2.setContentView(R.layout.dialog);
				TextView tvm2 = (TextView) dialog2.findViewById(R.id.tvMessageDialog);
				tvm2.setText("Do you want to use Joker lifeline ?");

				Button bYes2 = (Button) dialog2.findViewById(R.id.bYesDialog);
				Button bNo2 = (Button) dialog2.findViewById(R.id.bNoDialog);

				bYes2.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog2.dismiss();
						// The Joker dialog opens before life_phone is cleared; it offers only the
						// other three lifelines, so the Joker can never revive itself.
						useJoker();
						ivPhone.setBackgroundResource(R.drawable.ll_joker_dead);
						life_phone = false;
					}
				});
				bNo2.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog2.dismiss();

					}
				});
				dialog2.show();
			} else {
				Toast.makeText(this, " Lifeline Dead!! ", Toast.LENGTH_SHORT).show();
			}
			break;

		case R.id.bFiftyNew:
			if (soundOn)
				mpLifeline.start();
			if (life_fifty) {
				final Dialog dialog3 = new Dialog(QuizActivity.this,R.style.PauseDialog);
				dialog3.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog3.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
				dialog3.setContentView(R.layout.dialog);
				TextView tvm3 = (TextView) dialog3.findViewById(R.id.tvMessageDialog);
				tvm3.setText("Do you want to use 50:50 lifeline ?");

				Button bYes3 = (Button) dialog3.findViewById(R.id.bYesDialog);
				Button bNo3 = (Button) dialog3.findViewById(R.id.bNoDialog);

				bYes3.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog3.dismiss();
						// Runs with the options currently on the buttons, since the lifeline finds
						// the correct one by comparing button text with the answer.
						useFifty50();
						ivFifty.setBackgroundResource(R.drawable.ll_fifty_dead);
						life_fifty = false;
					}
				});
				bNo3.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog3.dismiss();

					}
				});
				dialog3.show();
			} else {
				Toast.makeText(this, " Lifeline Dead!! ", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.bFlipNew:
			if (soundOn)
				mpLifeline.start();
			if (life_flip) {
				final Dialog dialog4 = new Dialog(QuizActivity.this,R.style.PauseDialog);
				dialog4.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog4.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
				dialog4.setContentView(R.layout.dialog);
				TextView tvm4 = (TextView) dialog4.findViewById(R.id.tvMessageDialog);
				tvm4.setText("Do you want to use Flip lifeline ?");

				Button bYes4 = (Button) dialog4.findViewById(R.id.bYesDialog);
				Button bNo4 = (Button) dialog4.findViewById(R.id.bNoDialog);

				bYes4.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog4.dismiss();
						// Flip swaps the question right away; the countdown of a timed step keeps
						// running.
						useFlip();
						ivFlip.setBackgroundResource(R.drawable.ll_flip_dead);
						life_flip = false;
					}
				});
				bNo4.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog4.dismiss();

					}
				});
				dialog4.show();
			} else {
				Toast.makeText(this, " Lifeline Dead!! ", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.bAudienceNew:
			if (soundOn)
				mpLifeline.start();
			if (life_audience) {
	
				final Dialog dialog5 = new Dialog(QuizActivity.this,R.style.PauseDialog);
				dialog5.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog5.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
				dialog5.setContentView(R.layout.dialog);
				TextView tvm5 = (TextView) dialog5.findViewById(R.id.tvMessageDialog);
				tvm5.setText("Do you want to use Audience Poll lifeline ?");
	
				Button bYes5 = (Button) dialog5.findViewById(R.id.bYesDialog);
				Button bNo5 = (Button) dialog5.findViewById(R.id.bNoDialog);
	
				bYes5.setOnClickListener(new OnClickListener() {
	
					@Override
					public void onClick(View v) {
						dialog5.dismiss();
						// Builds the poll from the current answer and the tier-dependent share
						// ranges in useAudiencePoll.
						useAudiencePoll();
						ivAudience.setBackgroundResource(R.drawable.ll_audience_dead);
						life_audience = false;
	
					}
				});
				bNo5.setOnClickListener(new OnClickListener() {
	
					@Override
					public void onClick(View v) {
						dialog5.dismiss();
	
					}
				});
				dialog5.show();
			} else {
				Toast.makeText(this, " Lifeline Dead!! ", Toast.LENGTH_SHORT).show();
			}

			break;

		// Locking in: options and Flip are frozen, the lock sound plays, the countdown stops and
		// the option turns orange; the answer is judged 3 seconds later.
		case R.id.bOptionANew:
			disableButtons(1);
			if (soundOn)
				mpLock.start();
			stopTimer();
			bOptionA.setBackgroundResource(R.drawable.button_normal_newest_orange);
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {

					// The check compares the option array's text for the question on screen, read
					// when the runnable fires, with the answer for that row.
					checkAns(optionA[questionIndex]);

				}
			}, 3000);
			break;

		case R.id.bOptionCNew:
			disableButtons(3);
			if (soundOn)
				mpLock.start();
			stopTimer();
			bOptionC.setBackgroundResource(R.drawable.button_normal_newest_orange);
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					checkAns(optionC[questionIndex]);

				}
			}, 3000);

			break;

		case R.id.bOptionBNew:
			disableButtons(2);
			if (soundOn)
				mpLock.start();
			stopTimer();
			bOptionB.setBackgroundResource(R.drawable.button_normal_newest_orange);
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					checkAns(optionB[questionIndex]);

				}
			}, 3000);

			break;

		case R.id.bOptionDNew:
			disableButtons(4);
			if (soundOn)
				mpLock.start();
			stopTimer();
			bOptionD.setBackgroundResource(R.drawable.button_normal_newest_orange);
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					checkAns(optionD[questionIndex]);

				}
			}, 3000);
			break;

		}
	}

	@Override
	public boolean onLongClick(View v) {
		switch (v.getId()) {
		case R.id.bOptionANew:
			Toast.makeText(this, bOptionA.getText().toString(), Toast.LENGTH_SHORT).show();
			break;
		case R.id.bOptionCNew:
			Toast.makeText(this, bOptionC.getText().toString(), Toast.LENGTH_SHORT).show();
			break;
		case R.id.bOptionBNew:
			Toast.makeText(this, bOptionB.getText().toString(), Toast.LENGTH_SHORT).show();
			break;
		case R.id.bOptionDNew:
			Toast.makeText(this, bOptionD.getText().toString(), Toast.LENGTH_SHORT).show();
			break;
		}
		// Returning false leaves the long press unconsumed, so when the finger lifts Android also
		// delivers the normal click, which locks that option in.
		return false;
	}

	/**
	 * Freezes all four options so that a second tap cannot queue another delayed check;
	 * resetButtons enables them and Flip again for the next question.
	 */
	private void disableButtons(int selectedOption) {
		bOptionB.setEnabled(false);
		bOptionC.setEnabled(false);
		bOptionD.setEnabled(false);
		bOptionA.setEnabled(false);
		// No Flip while an answer is locked: the pending check reads the current question.
		ivFlip.setEnabled(false);

	}

	/**
	 * Ends the run by choice: the countdown is cancelled and a dialog that cannot be dismissed
	 * offers to upload the prize already won or return to the menu.
	 */
	public void showResultQuit() {
		if (timer != null) {
			timer.cancel();
		}

		Typeface scorefont = Typeface.createFromAsset(getAssets(),"nadia_serif.ttf");

		final Dialog dialog = new Dialog(QuizActivity.this,R.style.PauseDialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		dialog.setContentView(R.layout.result);
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		final TextView tvScore = (TextView) dialog.findViewById(R.id.tvScore);
		final Button bUpload = (Button) dialog.findViewById(R.id.bUpload);
		Button bMenuResult = (Button) dialog.findViewById(R.id.bMenuResult);



		tvScore.setText(currentAmount);
		
		tvScore.setTypeface(scorefont);
		bUpload.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// The score is the prize for currentQuestion correct answers; for example,
				// quitting after 6 correct answers submits 160000, matching the "1,60,000 Rs."
				// that setAmount stored.
				if(getApiClient().isConnected()){
					// With 0 correct answers no case matches and nothing is submitted, but the
					// dialog still closes and the run still ends.
					switch (currentQuestion) {
					
					case 1:
						Games.Leaderboards.submitScore(getApiClient(), leaderboard_id, 5000);
						// Request code 77 opens the leaderboard screen, while displayInterstitial
						// below goes on to finish this activity.
						startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(), leaderboard_id), 77);
						break;
					case 2:
						Games.Leaderboards.submitScore(getApiClient(), leaderboard_id, 10000);
						startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(), leaderboard_id), 77);
						break;
					case 3:
						Games.Leaderboards.submitScore(getApiClient(), leaderboard_id, 20000);
						startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(), leaderboard_id), 77);
						break;
					case 4:
						Games.Leaderboards.submitScore(getApiClient(), leaderboard_id, 40000);
						startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(), leaderboard_id), 77);
						break;
					case 5:
						Games.Leaderboards.submitScore(getApiClient(), leaderboard_id, 80000);
						startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(), leaderboard_id), 77);
						break;
					case 6:
						Games.Leaderboards.submitScore(getApiClient(), leaderboard_id, 160000);
						startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(), leaderboard_id), 77);
						break;
					case 7:
						Games.Leaderboards.submitScore(getApiClient(), leaderboard_id, 320000);
						startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(), leaderboard_id), 77);
						break;
					case 8:
						Games.Leaderboards.submitScore(getApiClient(), leaderboard_id, 640000);
						startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(), leaderboard_id), 77);
						break;
					case 9:
						Games.Leaderboards.submitScore(getApiClient(), leaderboard_id, 1250000);
						startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(), leaderboard_id), 77);
						break;
					case 10:
						Games.Leaderboards.submitScore(getApiClient(), leaderboard_id, 2500000);
						startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(), leaderboard_id), 77);
						break;
					case 11:
						Games.Leaderboards.submitScore(getApiClient(), leaderboard_id, 5000000);
						startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(), leaderboard_id), 77);
						break;
					case 12:
						Games.Leaderboards.submitScore(getApiClient(), leaderboard_id, 10000000);
						startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(), leaderboard_id), 77);
						break;
					case 13:
						Games.Leaderboards.submitScore(getApiClient(), leaderboard_id, 30000000);
						startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(), leaderboard_id), 77);
						break;
					case 14:
						Games.Leaderboards.submitScore(getApiClient(), leaderboard_id, 50000000);
						startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(), leaderboard_id), 77);
						break;
					case 15:
						Games.Leaderboards.submitScore(getApiClient(), leaderboard_id, 70000000);
						startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(), leaderboard_id), 77);
						break;
						
					}
				}else{
					Toast.makeText(QuizActivity.this, "You need to be signed in to upload score !!", Toast.LENGTH_SHORT).show();
				}
				
				// Both buttons leave through displayInterstitial, which finishes the activity.
				dialog.dismiss();

				displayInterstitial();
			}
		});
		bMenuResult.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				displayInterstitial();
			}
		});

		dialog.show();
	}

	/**
	 * The shared exit: it tries the AdMob interstitial, then the MobileCore interstitial, then the
	 * Appnext bubble, and finishes the activity when the chosen ad closes, or at once when none is
	 * ready.
	 */
	public void displayInterstitial() {
		if (interstitial.isLoaded()) {
			interstitial.show();
			// The close listener is what ends the activity on this path; without it the player
			// would return to the quiz after the ad.
			interstitial.setAdListener(new AdListener() {

				@Override
				public void onAdClosed() {
					super.onAdClosed();
					finish();
				}

			});
		} else if (MobileCore.isInterstitialReady() == true) {
			//Calling Mobile Core Interstitial Ad
			MobileCore.showInterstitial(QuizActivity.this, new CallbackResponse() {
				/**
				 * This method will be called when the interstitial screen is
				 * closed and user is redirected back to the application
				 */
				@Override
				public void onConfirmation(CallbackResponse.TYPE arg0) {
					// Called when the MobileCore interstitial closes; it finishes the activity as
					// the other ad paths do.
					finish();

				}
			});
			
		}else if(appnext.isReady()){
			// Appnext is the last ad source tried; its popup-closed callback finishes the
			// activity.
			appnext.showBubble();
			appnext.setPopupClosedCallback(new PopupClosedInterface() {
				
				@Override
				public void popupClosed() {
					finish();
					
				}
			});
		}else {


			// With no ad ready, the activity finishes immediately.
			finish();
		}

	}

	/**
	 * Ends the run after a wrong answer, a timeout or a declined video, showing the guaranteed
	 * minimumAmount in a dialog that cannot be dismissed.
	 */
	private void showResultWrong() {
		final Dialog dialog = new Dialog(QuizActivity.this,R.style.PauseDialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		dialog.setContentView(R.layout.result);
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);

		Typeface scorefont = Typeface.createFromAsset(getAssets(),"comforta.ttf");
		TextView tvScore = (TextView) dialog.findViewById(R.id.tvScore);
		tvScore.setTypeface(scorefont);
		Button bUpload = (Button) dialog.findViewById(R.id.bUpload);
		Button bMenuResult = (Button) dialog.findViewById(R.id.bMenuResult);
		tvScore.setText(minimumAmount);
		bUpload.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				if(getApiClient().isConnected()){
					// The uploaded score follows the same milestones as minimumAmount: below 4
					// correct answers 0, 4 to 7 correct 40000, 8 or more 640000; for example, a
					// miss at step 6 submits 40000, matching "40,000 Rs.".
					if (currentQuestion < 4) {
						Games.Leaderboards.submitScore(getApiClient(), leaderboard_id, 0);
						startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(), leaderboard_id), 77);
					} else if (currentQuestion > 3 && currentQuestion < 8) {
						Games.Leaderboards.submitScore(getApiClient(), leaderboard_id, 40000);
						startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(), leaderboard_id), 77);
					} else {
						Games.Leaderboards.submitScore(getApiClient(), leaderboard_id, 640000);
						startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(), leaderboard_id), 77);
					}
				}else{
					Toast.makeText(QuizActivity.this, "You need to be signed in to upload score !!", Toast.LENGTH_SHORT).show();
				}
				
				dialog.dismiss();
				displayInterstitial();
			}
		});
		bMenuResult.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();

				displayInterstitial();
			}
		});

		dialog.show();

	}

	/**
	 * Shown after the fifteenth correct answer; both achievements are unlocked only if the Games
	 * client is connected.
	 */
	protected void showWinner() {
		// The flawless achievement needs all four lifeline flags still set; a lifeline revived by
		// the Joker counts as unused, but the Joker itself cannot be revived.
		if(getApiClient().isConnected()&&checkLLAcchievment()){
			Games.Achievements.unlock(getApiClient(), getResources().getString(R.string.achievement_flawless_victory1));
		}
		if(getApiClient().isConnected()){
			Games.Achievements.unlock(getApiClient(), getResources().getString(R.string.achievement_maha_crorepati));
		}
		
		if (soundOn)
			mpWinner.start();

		final Dialog dialog = new Dialog(QuizActivity.this,R.style.PauseDialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		dialog.setContentView(R.layout.result);
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		TextView tvScore = (TextView) dialog.findViewById(R.id.tvScore);
		tvScore.setTextColor(Color.YELLOW);
		final Button bUpload = (Button) dialog.findViewById(R.id.bUpload);
		Button bMenuResult = (Button) dialog.findViewById(R.id.bMenuResult);
		// Fixed top prize; the upload below submits the same 70000000 as the step-15 case of the
		// quit dialog.
		tvScore.setText("7 CRORE Rs.");
		bUpload.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				if(getApiClient().isConnected()){
					Games.Leaderboards.submitScore(getApiClient(), leaderboard_id, 70000000);
					startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(), leaderboard_id), 77);
				}else{
					Toast.makeText(QuizActivity.this, "You need to be signed in to upload score !!", Toast.LENGTH_SHORT).show();
				}
				
				dialog.dismiss();
				displayInterstitial();
			}
		});
		bMenuResult.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				displayInterstitial();
			}
		});

		dialog.show();

	}

	/**
	 * Runs 3 seconds after an option tap.
	 */
	private void checkAns(String option) {
		// Stops a check still pending from after the player left through a result dialog or the
		// back button.
		if (isFinishing())
			return;
		// Exact string match against the answer file's line for this row, so option and answer
		// lines must be written identically.
		if (option.equals(answer[questionIndex])) {
			// Step 14 is the fifteenth question, so a correct answer there wins at once, with no
			// money tree or next question.
			if (currentQuestion == 14) {
				showWinner();
			} else {
				goGreen();
			}
			// Incremented only after goGreen returns, so goGreen sees the old step, while the
			// money tree it posts for later sees the new one; a wrong answer leaves the step
			// unchanged.
			currentQuestion++;

		} else {
			goRed();
		}

	}

	/**
	 * Plays the wrong-answer sound, turns the correct option green, and after 1.5 seconds either
	 * offers an extra-life video or ends the run.
	 */
	private void goRed() {
		if (soundOn)
			mpIncorrect.start();
		// Each button is compared with the answer by its text, so the option that is correct turns
		// green even though the tapped option stays orange.
		if (bOptionA.getText().equals(answer[questionIndex])) {
			bOptionA.setBackgroundResource(R.drawable.button_normal_newest_green);
		}
		if (bOptionB.getText().equals(answer[questionIndex])) {
			bOptionB.setBackgroundResource(R.drawable.button_normal_newest_green);
		}
		if (bOptionC.getText().equals(answer[questionIndex])) {
			bOptionC.setBackgroundResource(R.drawable.button_normal_newest_green);
		}
		if (bOptionD.getText().equals(answer[questionIndex])) {
			bOptionD.setBackgroundResource(R.drawable.button_normal_newest_green);
		}

		// The delay lets the player see the correct answer before any dialog appears.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				
				if (isFinishing())
					return;
				// The offer appears only when a video for the "Game Over" location is cached;
				// otherwise the run ends straight away.
				if(Chartboost.hasRewardedVideo("Game Over")){
					final Dialog dialog2 = new Dialog(QuizActivity.this,R.style.PauseDialog);
					dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog2.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
					dialog2.setContentView(R.layout.dialog);
					TextView tvm2 = (TextView) dialog2.findViewById(R.id.tvMessageDialog);
					tvm2.setText("Watch a short video to earn extra life ?");
			
					Button bYes2 = (Button) dialog2.findViewById(R.id.bYesDialog);
					Button bNo2 = (Button) dialog2.findViewById(R.id.bNoDialog);
					bYes2.setBackgroundResource(R.drawable.button_normal_newest_green);
			
					bYes2.setOnClickListener(new OnClickListener() {
			
						@Override
						public void onClick(View v) {
							// The current sound setting is saved and all sounds muted for the
							// video; seenVid is cleared so that only a completion seen from now on
							// grants the replacement question.
							soundBeforeVid=soundOn;
							soundOn=false;//Mute all sounds while video plays
							seenVid=false;
							dialog2.dismiss();
							Chartboost.showRewardedVideo("Game Over");
							
						}
					});
					bNo2.setOnClickListener(new OnClickListener() {
			
						@Override
						public void onClick(View v) {
							dialog2.dismiss();
							// Declining the video ends the run with the guaranteed amount.
							showResultWrong();
						}
					});
			
					dialog2.show();
					
				} else{
					showResultWrong();

				}
				
			}
		}, 1500);
	}

	/**
	 * Handles a correct answer before the step counter moves: achievements, a sound, the green
	 * highlight, then the money tree after 2 seconds.
	 */
	private void goGreen() {
		// currentQuestion is still the old step here, so 3 means the fourth answer just given,
		// reaching 40,000 Rs.; 7 is the eighth (6,40,000 Rs.) and 11 the twelfth (1 CRORE Rs.).
		if(currentQuestion==3 && getApiClient().isConnected()){
			Games.Achievements.unlock(getApiClient(), getResources().getString(R.string.achievement_first_milestone));
		}
		if(currentQuestion==7 && getApiClient().isConnected()){
			Games.Achievements.unlock(getApiClient(), getResources().getString(R.string.achievement_second_milestone));
		}
		if(currentQuestion==11 && getApiClient().isConnected()){
			Games.Achievements.unlock(getApiClient(), getResources().getString(R.string.achievement_crorepati));
		}
		
		if (soundOn) {
			// From step 5 on, one of two correct sounds is chosen with equal chance; earlier steps
			// always play the same one.
			if (currentQuestion > 4) {
				Random rand = new Random();
				int randNum = rand.nextInt(2);
				if (randNum == 1)
					mpCorrect1.start();
				else
					mpCorrect2.start();
			} else {
				mpCorrect2.start();
			}
		}
		if (bOptionA.getText().equals(answer[questionIndex])) {
			bOptionA.setBackgroundResource(R.drawable.button_normal_newest_green);
		}
		if (bOptionB.getText().equals(answer[questionIndex])) {
			bOptionB.setBackgroundResource(R.drawable.button_normal_newest_green);
		}
		if (bOptionC.getText().equals(answer[questionIndex])) {
			bOptionC.setBackgroundResource(R.drawable.button_normal_newest_green);
		}
		if (bOptionD.getText().equals(answer[questionIndex])) {
			bOptionD.setBackgroundResource(R.drawable.button_normal_newest_green);
		}

		// The money tree is skipped if the activity is already finishing.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				if (!isFinishing())
					showMoneyTree();

			}
		}, 2000);

	}

	/**
	 * Shows the prize ladder for 2.5 seconds with the level just reached in green, then moves on
	 * to the next question.
	 */
	private void showMoneyTree() {
		final Dialog dialog = new Dialog(QuizActivity.this,R.style.DialogLeft);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		dialog.setContentView(R.layout.money_tree);

		Typeface scorefont = Typeface.createFromAsset(getAssets(),"comforta.ttf");

		TextView tvMoney1 = (TextView) dialog.findViewById(R.id.tvMoney1);
		tvMoney1.setTypeface(scorefont);
		TextView tvMoney2 = (TextView) dialog.findViewById(R.id.tvMoney2);
		tvMoney2.setTypeface(scorefont);
		TextView tvMoney3 = (TextView) dialog.findViewById(R.id.tvMoney3);
		tvMoney3.setTypeface(scorefont);
		TextView tvMoney4 = (TextView) dialog.findViewById(R.id.tvMoney4);
		// Rows 4 and 8 are always yellow; they match the steps at which setAmount raises
		// minimumAmount.
		tvMoney4.setTextColor(Color.YELLOW);
		tvMoney4.setTypeface(scorefont);
		TextView tvMoney5 = (TextView) dialog.findViewById(R.id.tvMoney5);
		tvMoney5.setTypeface(scorefont);
		TextView tvMoney6 = (TextView) dialog.findViewById(R.id.tvMoney6);
		tvMoney6.setTypeface(scorefont);
		TextView tvMoney7 = (TextView) dialog.findViewById(R.id.tvMoney7);
		tvMoney7.setTypeface(scorefont);
		TextView tvMoney8 = (TextView) dialog.findViewById(R.id.tvMoney8);
		tvMoney8.setTypeface(scorefont);
		tvMoney8.setTextColor(Color.YELLOW);
		TextView tvMoney9 = (TextView) dialog.findViewById(R.id.tvMoney9);
		tvMoney9.setTypeface(scorefont);
		TextView tvMoney10 = (TextView) dialog.findViewById(R.id.tvMoney10);
		tvMoney10.setTypeface(scorefont);
		TextView tvMoney11 = (TextView) dialog.findViewById(R.id.tvMoney11);
		tvMoney11.setTypeface(scorefont);
		TextView tvMoney12 = (TextView) dialog.findViewById(R.id.tvMoney12);
		tvMoney12.setTypeface(scorefont);
		TextView tvMoney13 = (TextView) dialog.findViewById(R.id.tvMoney13);
		tvMoney13.setTypeface(scorefont);
		TextView tvMoney14 = (TextView) dialog.findViewById(R.id.tvMoney14);
		tvMoney14.setTypeface(scorefont);
		TextView tvMoney15 = (TextView) dialog.findViewById(R.id.tvMoney15);
		tvMoney15.setTypeface(scorefont);
		
		
		dialog.show();

		// checkAns has already incremented currentQuestion, so after the first correct answer it
		// is 1 and tvMoney1 turns green.
		switch (currentQuestion) {
		case 1:
			tvMoney1.setTextColor(Color.GREEN);
			break;
		case 2:
			tvMoney2.setTextColor(Color.GREEN);
			break;
		case 3:
			tvMoney3.setTextColor(Color.GREEN);
			break;
		case 4:
			tvMoney4.setTextColor(Color.GREEN);
			break;
		case 5:
			tvMoney5.setTextColor(Color.GREEN);
			break;
		case 6:
			tvMoney6.setTextColor(Color.GREEN);
			break;
		case 7:
			tvMoney7.setTextColor(Color.GREEN);
			break;
		case 8:
			tvMoney8.setTextColor(Color.GREEN);
			break;
		case 9:
			tvMoney9.setTextColor(Color.GREEN);
			break;
		case 10:
			tvMoney10.setTextColor(Color.GREEN);
			break;
		case 11:
			tvMoney11.setTextColor(Color.GREEN);
			break;
		case 12:
			tvMoney12.setTextColor(Color.GREEN);
			break;
		case 13:
			tvMoney13.setTextColor(Color.GREEN);
			break;
		case 14:
			tvMoney14.setTextColor(Color.GREEN);
			break;
		case 15:
			tvMoney15.setTextColor(Color.GREEN);
			break;
		}

		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				dialog.dismiss();
				// Nothing follows once the player has left to the menu.
				if (isFinishing())
					return;
				// The step-15 case hands off to the winner dialog; otherwise the next question
				// loads.
				if (currentQuestion == 15) {
					showWinner();
				} else {
					loadNextQuestion();
				}
			}
		}, 2500);
	}

	/**
	 * Brings up the question for the new step: it changes tier at steps 5 and 10, resets the
	 * buttons, updates the prize, shows the question after 4 seconds and the options, with the
	 * timer, after 5 seconds.
	 */
	private void loadNextQuestion() {
		// Steps 5 and 10 are the first of the medium and hard tiers; reloading replaces the arrays
		// and list, so list.get(currentQuestion) then reads position 5 or 10 of the new shuffle.
		if (currentQuestion == 5 || currentQuestion == 10) {
			loadAssets = true;
			loadAssests();
		}

		// Clearing the texts first means that, until the delayed setters run, lifelines find no
		// button matching the answer.
		resetButtons();
		clearOptions();
		setAmount();
		if (soundOn)
			mpNext.start();
		// Taken now, before the delays, so the two runnables below show the same row.
		questionIndex = list.get(currentQuestion);
		// Counting from the tap, the whole path takes 3 + 2 + 2.5 + 4 = 11.5 seconds until the
		// question appears and 12.5 seconds until the options and countdown appear.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				tvQuestion.setText(ques[questionIndex]);
			}
		}, 4000);
		// The countdown starts only after the options are shown, so the player gets the full time
		// for a timed step.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				bOptionA.setText(optionA[questionIndex]);
				bOptionB.setText(optionB[questionIndex]);
				bOptionC.setText(optionC[questionIndex]);
				bOptionD.setText(optionD[questionIndex]);

				startTimer();
			}
		}, 5000);

	}
	
	/**
	 * Replacement question after a watched video: the same step and tier, so there is no tier
	 * reload and currentQuestion stays as it was.
	 */
	private void loadNextQuestion(int wrongs){
		resetButtons();
		clearOptions();
		setAmount();
		if (soundOn)
			mpNext.start();
		// The offset of 10 plus the number of lives used keeps picking new positions in the
		// current list; for example, step 0 with no earlier lives reads position 10.
		questionIndex = list.get(currentQuestion + wrongs+10);
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				tvQuestion.setText(ques[questionIndex]);
			}
		}, 4000);
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				bOptionA.setText(optionA[questionIndex]);
				bOptionB.setText(optionB[questionIndex]);
				bOptionC.setText(optionC[questionIndex]);
				bOptionD.setText(optionD[questionIndex]);

				startTimer();
			}
		}, 5000);
	}

	/**
	 * currentQuestion counts correct answers, so currentAmount is the prize won and bAmount shows
	 * the prize for the question about to be played; for example, 4 gives 40,000 won, 80,000 at
	 * stake, and fixes the guarantee at 40,000.
	 */
	private void setAmount() {
		switch (currentQuestion) {
		case 1:
			currentAmount = "5,000 Rs.";
			bAmount.setText("10,000 Rs.");
			break;
		case 2:
			currentAmount = "10,000 Rs.";
			bAmount.setText("20,000 Rs.");
			break;
		case 3:
			currentAmount = "20,000 Rs.";
			bAmount.setText("40,000 Rs.");
			break;
		case 4:
			currentAmount = "40,000 Rs.";
			minimumAmount = "40,000 Rs.";
			bAmount.setText("80,000 Rs.");
			break;
		case 5:
			currentAmount = "80,000 Rs.";
			bAmount.setText("1,60,000 Rs.");
			break;
		case 6:
			currentAmount = "1,60,000 Rs.";
			bAmount.setText("3,20,000 Rs.");
			break;
		case 7:
			currentAmount = "3,20,000 Rs.";
			bAmount.setText("6,40,000 Rs.");
			break;
		case 8:
			currentAmount = "6,40,000 Rs.";
			minimumAmount = "6,40,000 Rs.";
			bAmount.setText("12,50,000 Rs.");
			break;
		case 9:
			currentAmount = "12,50,000 Rs.";
			bAmount.setText("25,00,000 Rs.");
			break;
		case 10:
			currentAmount = "25,00,000 Rs.";
			bAmount.setText("50,00,000 Rs.");
			break;
		case 11:
			currentAmount = "50,00,000 Rs.";
			bAmount.setText("1 CRORE Rs.");
			break;
		case 12:
			currentAmount = "1 CRORE Rs.";
			bAmount.setText("3 CRORE Rs.");
			break;
		case 13:
			currentAmount = "3 CRORE Rs.";
			bAmount.setText("5 CRORE Rs.");
			break;
		case 14:
			currentAmount = "5 CRORE Rs.";
			bAmount.setText("7 CRORE Rs.");
			break;
		default:
			// Only step 0 gets here, through an extra life: nothing won yet, 5,000 Rs. at stake.
			currentAmount = "0 Rs.";
			bAmount.setText("5,000 Rs.");
			break;

		}

	}

	/**
	 * Undoes disableButtons and any 50:50 disabling, and restores the lettered backgrounds in
	 * place of the orange or green ones.
	 */
	private void resetButtons() {
		bOptionA.setEnabled(true);
		bOptionB.setEnabled(true);
		bOptionC.setEnabled(true);
		bOptionD.setEnabled(true);
		ivFlip.setEnabled(true);

		bOptionA.setBackgroundResource(R.drawable.button_normal_newest_a);
		bOptionB.setBackgroundResource(R.drawable.button_normal_newest_b);
		bOptionC.setBackgroundResource(R.drawable.button_normal_newest_c);
		bOptionD.setBackgroundResource(R.drawable.button_normal_newest_d);

	}

	/**
	 * Blanks the question and options so that the old texts are not visible while the next ones
	 * are delayed.
	 */
	private void clearOptions() {
		tvQuestion.setText("");
		bOptionA.setText("");
		bOptionB.setText("");
		bOptionC.setText("");
		bOptionD.setText("");

	}

	/**
	 * Finds which button holds the correct answer by its text, then blanks and disables two of the
	 * three others, chosen at random from three fixed pairs, leaving the answer and one other
	 * option.
	 */
	private void useFifty50() {
		int correctOption = 0;
		Random rand = new Random();
		int randNum = 0;
		// If no button text matches the answer, for example while the options are blank between
		// questions, correctOption stays 0, no case runs and no option is removed.
		if (bOptionA.getText().equals(answer[questionIndex])) {
			correctOption = 1;
		}
		if (bOptionB.getText().equals(answer[questionIndex])) {
			correctOption = 2;
		}
		if (bOptionC.getText().equals(answer[questionIndex])) {
			correctOption = 3;
		}
		if (bOptionD.getText().equals(answer[questionIndex])) {
			correctOption = 4;
		}

		if (soundOn)
			mpAudienceEnd.start();

		switch (correctOption) {
		case 1:
			// Each value picks one pair of wrong options; for example, with C correct and 1 drawn,
			// A and D are removed and B and C stay.
			randNum = rand.nextInt(3);
			switch (randNum) {
			case 0:
				bOptionC.setText("");
				bOptionC.setEnabled(false);
				bOptionD.setText("");
				bOptionD.setEnabled(false);
				break;
			case 1:
				bOptionB.setText("");
				bOptionB.setEnabled(false);
				bOptionD.setText("");
				bOptionD.setEnabled(false);
				break;
			case 2:
				bOptionB.setText("");
				bOptionB.setEnabled(false);
				bOptionC.setText("");
				bOptionC.setEnabled(false);
				break;
			}

			break;
		case 2:
			randNum = rand.nextInt(3);
			switch (randNum) {
			case 0:
				bOptionA.setText("");
				bOptionA.setEnabled(false);
				bOptionC.setText("");
				bOptionC.setEnabled(false);
				break;
			case 1:
				bOptionA.setText("");
				bOptionA.setEnabled(false);
				bOptionD.setText("");
				bOptionD.setEnabled(false);
				break;
			case 2:
				bOptionC.setText("");
				bOptionC.setEnabled(false);
				bOptionD.setText("");
				bOptionD.setEnabled(false);
				break;
			}
			break;
		case 3:
			randNum = rand.nextInt(3);
			switch (randNum) {
			case 0:
				bOptionA.setText("");
				bOptionA.setEnabled(false);
				bOptionB.setText("");
				bOptionB.setEnabled(false);
				break;
			case 1:
				bOptionA.setText("");
				bOptionA.setEnabled(false);
				bOptionD.setText("");
				bOptionD.setEnabled(false);
				break;
			case 2:
				bOptionB.setText("");
				bOptionB.setEnabled(false);
				bOptionD.setText("");
				bOptionD.setEnabled(false);
				break;
			}
			break;
		case 4:
			randNum = rand.nextInt(3);
			switch (randNum) {
			case 0:
				bOptionA.setText("");
				bOptionA.setEnabled(false);
				bOptionC.setText("");
				bOptionC.setEnabled(false);
				break;
			case 1:
				bOptionA.setText("");
				bOptionA.setEnabled(false);
				bOptionB.setText("");
				bOptionB.setEnabled(false);
				break;
			case 2:
				bOptionC.setText("");
				bOptionC.setEnabled(false);
				bOptionB.setText("");
				bOptionB.setEnabled(false);
				break;
			}
			break;

		}

	}

	/**
	 * Builds a poll whose four percentages add up to 100, with the correct option's share drawn
	 * from a range that narrows as the tiers get harder, then shows it with staged delays.
	 */
	private void useAudiencePoll() {

		int correctOption = 0;

		int a = 0;
		int b = 0;
		int c = 0;
		int d = 0;
		int max;
		int min;
		int ranPercent;
		int temp;

		// Ranges for the correct option: 70–80 on steps 0–4, 40–60 on steps 5–9, 35–50 from step
		// 10; at the hard tier a wrong option can still draw more than the correct one.
		if (currentQuestion < 5) {
			max = 80;
			min = 70;
		} else if (currentQuestion > 4 && currentQuestion < 10) {
			max = 60;
			min = 40;
		} else {
			max = 50;
			min = 35;
		}

		final Dialog dialog = new Dialog(QuizActivity.this,R.style.DialogLeft);
		final ProgressDialog pdialog = new ProgressDialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		dialog.setContentView(R.layout.audience_poll);
		final ProgressBar barA = (ProgressBar) dialog.findViewById(R.id.pbOptionA);
		final ProgressBar barB = (ProgressBar) dialog.findViewById(R.id.pbOptionB);
		final ProgressBar barC = (ProgressBar) dialog.findViewById(R.id.pbOptionC);
		final ProgressBar barD = (ProgressBar) dialog.findViewById(R.id.pbOptionD);

		// As in useFifty50, the correct option is found by button text; if none matches, all four
		// bars stay at 0.
		if (bOptionA.getText().equals(answer[questionIndex])) {
			correctOption = 1;
		}
		if (bOptionB.getText().equals(answer[questionIndex])) {
			correctOption = 2;
		}
		if (bOptionC.getText().equals(answer[questionIndex])) {
			correctOption = 3;
		}
		if (bOptionD.getText().equals(answer[questionIndex])) {
			correctOption = 4;
		}

		switch (correctOption) {
		case 1:
			// nextInt(max - min + 1) + min gives an inclusive range; for example, 70–80 draws from
			// nextInt(11) + 70.
			ranPercent = new Random().nextInt((max - min) + 1) + min;
			a = ranPercent;
			Log.d("a value", ""+a);
			// Each following wrong option draws between 0 and what is left, and the last gets the
			// remainder, so the total is always 100; for example, 75, then 10 of 25, then 4 of 15,
			// leaving 11.
			temp = 100 - a;
			Log.d("temp1", ""+temp);
			ranPercent = new Random().nextInt((temp - 0) + 1) + 0;
			b = ranPercent;
			Log.d("b value", ""+b);
			temp = 100 - a - b;
			Log.d("temp2", ""+temp);
			ranPercent = new Random().nextInt((temp - 0) + 1) + 0;
			c = ranPercent;
			Log.d("c value", ""+c);
			temp = 100 - a - b - c;
			d = temp;

			break;
		case 2:
			ranPercent = new Random().nextInt((max - min) + 1) + min;
			b = ranPercent;
			Log.d("b value", ""+b);
			temp = 100 - b;
			Log.d("temp1", ""+temp);
			ranPercent = new Random().nextInt((temp - 0) + 1) + 0;
			a = ranPercent;
			Log.d("a value", ""+a);
			temp = 100 - b - a;
			Log.d("temp2", ""+temp);
			ranPercent = new Random().nextInt((temp - 0) + 1) + 0;
			c = ranPercent;
			Log.d("c value", ""+c);
			temp = 100 - b - a - c;
			d = temp;
			break;
		case 3:
			ranPercent = new Random().nextInt((max - min) + 1) + min;
			c = ranPercent;
			Log.d("c value", ""+c);
			temp = 100 - c;
			Log.d("temp1", ""+temp);
			ranPercent = new Random().nextInt((temp - 0) + 1) + 0;
			a = ranPercent;
			Log.d("a value", ""+a);
			temp = 100 - c - a;
			Log.d("temp2", ""+temp);
			ranPercent = new Random().nextInt((temp - 0) + 1) + 0;
			b = ranPercent;
			Log.d("b value", ""+b);
			temp = 100 - c - a - b;
			d = temp;

			break;
		case 4:
			ranPercent = new Random().nextInt((max - min) + 1) + min;
			d = ranPercent;
			Log.d("d value", ""+d);
			temp = 100 - d;
			Log.d("temp1", ""+temp);
			ranPercent = new Random().nextInt((temp - 0) + 1) + 0;
			a = ranPercent;
			Log.d("a value", ""+a);
			temp = 100 - d - a;
			Log.d("temp2", ""+temp);
			ranPercent = new Random().nextInt((temp - 0) + 1) + 0;
			b = ranPercent;
			Log.d("b value", ""+b);
			temp = 100 - d - a - b;
			c = temp;


			break;
		}
		// The bars are filled now but only made visible once the voting spinner closes.
		barA.setProgress(a);
		barB.setProgress(b);
		barC.setProgress(c);
		barD.setProgress(d);
		
		// At 4.2 seconds the spinner closes, the bars appear and the end sound plays; the spinner
		// itself opens at 1 second and the poll closes at 8 seconds.
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				pdialog.dismiss();
				barA.setVisibility(View.VISIBLE);
				barB.setVisibility(View.VISIBLE);
				barC.setVisibility(View.VISIBLE);
				barD.setVisibility(View.VISIBLE);
				if(soundOn)
					mpAudienceEnd.start();
			}
		}, 4200);
		dialog.show();
		
		if(soundOn)
			mpAudienceStart.start();
		
		pdialog.setTitle("Audience Poll");
		pdialog.setMessage("Audience Voting...");
		pdialog.setCancelable(false);
		pdialog.setIndeterminate(false);
		
		// Opening the spinner after 1 second lets the poll dialog and the start sound come first.
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				pdialog.show();				
			}
		}, 1000);

		
		dialog.show();
		
		// The poll closes by itself after 8 seconds, so the player cannot keep it open while
		// answering.
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				dialog.dismiss();				
			}
		}, 8000);
		
		

	}

	/**
	 * Swaps the question for another one from the same tier without changing the step; the
	 * question appears at once and its options after 2 seconds.
	 */
	private void useFlip() {
		clearOptions();
		resetButtons();
		
		// Position currentQuestion+6 of the shuffled list; for example, at step 2 it reads
		// position 8, which the regular path in that tier does not use.
		questionIndex=list.get((currentQuestion+6));
		tvQuestion.setText(ques[questionIndex]);
		
		//*Giving the user time to see the new question before showing the options
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				bOptionA.setText(optionA[questionIndex]);
				bOptionB.setText(optionB[questionIndex]);
				bOptionC.setText(optionC[questionIndex]);
				bOptionD.setText(optionD[questionIndex]);
				
			}
		}, 2000);
		
		

	}

	/**
	 * Lets the player revive one used lifeline among Audience Poll, 50:50 and Flip; the dialog
	 * closes only after a successful revival.
	 */
	private void useJoker() {
		final Dialog dialog = new Dialog(QuizActivity.this,R.style.DialogLeft);
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.joker);

		ImageView ivJoker_audience = (ImageView) dialog.findViewById(R.id.ivJoker_audience);
		ImageView ivJoker_fifty = (ImageView) dialog.findViewById(R.id.ivJoker_fifty);
		ImageView ivJoker_flip = (ImageView) dialog.findViewById(R.id.ivJoker_flip);

		// Tapping a lifeline that is still available only shows a toast and keeps the dialog open
		// for another choice.
		ivJoker_audience.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!life_audience) {
					life_audience = true;
					ivAudience.setBackgroundResource(R.drawable.ll_audience);
					dialog.dismiss();
				} else {
					Toast.makeText(QuizActivity.this, "Already Alive !", Toast.LENGTH_SHORT).show();
				}
			}
		});
		ivJoker_fifty.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!life_fifty) {
					life_fifty = true;
					ivFifty.setBackgroundResource(R.drawable.ll_fifty);
					dialog.dismiss();
				} else {
					Toast.makeText(QuizActivity.this, "Already Alive !", Toast.LENGTH_SHORT).show();
				}
			}
		});
		ivJoker_flip.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!life_flip) {
					life_flip = true;
					ivFlip.setBackgroundResource(R.drawable.ll_flip);
					dialog.dismiss();
				} else {
					Toast.makeText(QuizActivity.this, "Already Alive !", Toast.LENGTH_SHORT).show();
				}
			}
		});
		dialog.show();

	}

	@Override
	public void onBackPressed() {
		
		// Chartboost.onBackPressed returns true when it has handled the press for its own ad view;
		// only otherwise does the leave-quiz dialog appear.
		if (!Chartboost.onBackPressed()){
			final Dialog dialog = new Dialog(QuizActivity.this,R.style.PauseDialog);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
			dialog.setContentView(R.layout.dialog);
			TextView tvmessage = (TextView) dialog.findViewById(R.id.tvMessageDialog);
			tvmessage.setText("Do you want to go to main menu? (You will loose this quiz) ");
	
			Button bYes = (Button) dialog.findViewById(R.id.bYesDialog);
			Button bNo = (Button) dialog.findViewById(R.id.bNoDialog);
	
			bYes.setOnClickListener(new OnClickListener() {
	
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					// Leaving this way shows no result dialog; the countdown is cancelled so its
					// finish cannot open one, and the exit goes through the ad path.
					if(timer!=null)
						timer.cancel();
					displayInterstitial();
				}
			});
			bNo.setOnClickListener(new OnClickListener() {
	
				@Override
				public void onClick(View v) {
					dialog.dismiss();
	
				}
			});
			dialog.show();
		}
	}

	/**
	 * AdColony and Chartboost are told about each lifecycle change of this activity, as their
	 * lifecycle calls require.
	 */
	@Override
	protected void onPause() {
		AdColony.pause();
		super.onPause();
		Chartboost.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		AdColony.resume(this);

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
		Chartboost.onStop(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Chartboost.onDestroy(this);
	}

	/**
	 * Nothing happens on sign-in success or failure; every Games call above checks whether the
	 * client is connected at the moment of use.
	 */
	@Override
	public void onSignInFailed() {
		
	}

	@Override
	public void onSignInSucceeded() {
		
	}
	
	/**
	 * True only when all four lifeline flags are set; showWinner calls it to decide the
	 * flawless-victory achievement.
	 */
	public boolean checkLLAcchievment(){
		if (life_audience&&life_fifty&&life_flip&&life_phone) {
			return true;
		}else{
			return false;
		}
	}
	
	

}
