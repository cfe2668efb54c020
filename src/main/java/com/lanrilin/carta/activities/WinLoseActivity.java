/*
 * Shows the final scores passed by the game screen and compares them to pick a win, lose or draw
 * message, color and sound, then reports the result event. An interstitial ad starts loading at
 * creation and is shown as soon as its listener reports it loaded. Replay starts a new game screen
 * with CLEAR_TOP and finishes this one; the menu button just finishes.
 */
package com.lanrilin.carta.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.lanrilin.carta.serqa.R;

import java.util.Timer;
import java.util.TimerTask;

import parameters.Utils;

public class WinLoseActivity extends Activity {

	TextView message;
	Button rejouerBtn;
	Button menuBtn;

	TextView playerName;
	TextView playerScore;
	TextView bottoName;
	TextView bottoScore;
    private InterstitialAd interstitial;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.win_lose_activity);
		
		// Create the interstitial.
	    interstitial = new InterstitialAd(this);
	    interstitial.setAdUnitId("YOUR_AD_UNIT_ID");

	    // Create ad request.
	    AdRequest adRequest = new AdRequest.Builder().build();

	    // Begin loading your interstitial.
	    interstitial.loadAd(adRequest);
	    
	    // Set the ad listener
	    interstitial.setAdListener(new AdListener() {
	    	
	    	@Override
	    	public void onAdLoaded() {
	    		displayInterstitial();
	    		
	    	}
	    });

		final Intent intentReplay = new Intent(WinLoseActivity.this, GameSer9aActivity.class);
		// CLEAR_TOP removes any activities above an existing GameSer9aActivity in the task before
		// that activity is shown.
		intentReplay.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		rejouerBtn = (Button) findViewById(R.id.replayBtn);
		rejouerBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				startActivity(intentReplay);
				finish();
			}
		});

		menuBtn = (Button) findViewById(R.id.menuBtn);
		menuBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}

		});

		playerName = (TextView) findViewById(R.id.playerName);
		bottoName = (TextView) findViewById(R.id.bottoName);

		// get intent extras and set the actual values
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// Scores arrive as decimal strings from GameSer9aActivity.endGame.
			String scorePlayer = extras.getString("score1");
			String scoreBotto = extras.getString("score2");

			// set scores
			playerScore = (TextView) findViewById(R.id.playerScore);
			playerScore.setText(scorePlayer + " pts");

			bottoScore = (TextView) findViewById(R.id.bottoScore);
			bottoScore.setText(scoreBotto + " pts");

			// set message
			message = (TextView) findViewById(R.id.gameOver);
			// The comparison is numeric: for example, 9 against 12 counts as a loss, whereas
			// comparing the strings "9" and "12" would rank 9 higher.
			if (Integer.parseInt(scorePlayer) > Integer.parseInt(scoreBotto)) {
				// player wins
				message.setText(this.getResources().getString(R.string.winlose_win_message));
				// Colors are ARGB ints with full alpha: green for a win, red for a loss, light
				// blue for a draw.
				message.setTextColor(0xff228B22);
				playSound(R.raw.success);
				Utils.pushResultEvent(this, "WIN", Integer.parseInt(scorePlayer));
			} else if (Integer.parseInt(scorePlayer) < Integer.parseInt(scoreBotto)) {
				// botto wins
				message.setText(this.getResources().getString(R.string.winlose_lose_message));
				message.setTextColor(0xffff0000);
				playSound(R.raw.failed);
				Utils.pushResultEvent(this, "LOSE", Integer.parseInt(scorePlayer));
			} else {
				// draw
				message.setText(this.getResources().getString(R.string.winlose_draw_message));
				message.setTextColor(0xff87CEEB);
				// A draw plays no sound; all three events send the player's own score.
				Utils.pushResultEvent(this, "EGAL", Integer.parseInt(scorePlayer));
			}
		}

		setTextFonts();
	}

	public void displayInterstitial() {
	    // show is called only after loading has finished, as isLoaded guards it.
	    if (interstitial.isLoaded()) {
	        interstitial.show();
	    }
	}
	
	@Override
	public void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
		Utils.pushOpenScreenEvent(this, "WinLose");
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

	private void playSound(int sound) {
		playSound(sound, 0);
	}

	/**
	 * Each call creates its own MediaPlayer on a timer thread after delay ms and releases it when
	 * playback completes.
	 */
	private void playSound(final int sound, int delay) {
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				MediaPlayer mp = MediaPlayer.create(WinLoseActivity.this, sound);
				mp.setLooping(false);
				mp.setVolume(100, 100);
				mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer player) {
						player.release();
					}
				});
				mp.start();
				timer.cancel();
			}
		}, delay);

	}

	/**
	 * Needs all seven views bound, so it runs at the end of onCreate.
	 */
	private void setTextFonts() {
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/reno_casino_font.ttf");
		message.setTypeface(tf);
		playerName.setTypeface(tf);
		bottoName.setTypeface(tf);
		playerScore.setTypeface(tf);
		bottoScore.setTypeface(tf);
		rejouerBtn.setTypeface(tf);
		menuBtn.setTypeface(tf);
	}

}
