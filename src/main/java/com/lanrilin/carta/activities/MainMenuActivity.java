/*
 * Main menu whose four buttons each open their own activity; the buttons slide in from the sides
 * on every create and resume. On the first launch it stores a flag in the activity's private
 * preferences and opens the settings screen after two seconds.
 */
package com.lanrilin.carta.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.TextView;

import com.lanrilin.carta.serqa.R;

import java.util.Timer;
import java.util.TimerTask;

public class MainMenuActivity extends Activity {

	Button playBtn;
	Button bestBtn;
	Button settingBtn;
	Button moreBtn;

	TextView title;
	TextView title2;
	
	/**
	 * Preference key whose presence alone marks an earlier launch; the stored value is never read.
	 */
	private final String FIRST_START = "FIRST";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.main_menu);
		playBtn = (Button) findViewById(R.id.menuPlayBtn);
		bestBtn = (Button) findViewById(R.id.menuBestBtn);
		settingBtn = (Button) findViewById(R.id.menuSettingsBtn);
		moreBtn = (Button) findViewById(R.id.menuMoreBtn);
		
		title = (TextView) findViewById(R.id.title);
		title2 = (TextView) findViewById(R.id.title2);
		
		// onResume also calls animateMenu, so returning to the menu replays the slide-in.
		animateMenu();
		
		setFont();
		// isFirstLaunch writes the flag as a side effect, so it returns true only until that flag
		// has been stored.
		if(isFirstLaunch()){
			final Intent firstIntent = new Intent(MainMenuActivity.this, SettingActivity.class);
			final Timer timer = new Timer();
			// The timer callback starts the settings screen two seconds after creation, then
			// cancels so the timer thread ends.
			timer.schedule(new TimerTask() {
				
				@Override
				public void run() {
					startActivity(firstIntent);
					timer.cancel();
				}
			}, 2000);
		}

		// Each Intent is built once and reused for every click.
		final Intent playIntent = new Intent(MainMenuActivity.this, GameSer9aActivity.class);
		// add OnClickListener to play button
		playBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(playIntent);
			}
		});

		// add OnClickListener to best records button
		final Intent bestIntent = new Intent(MainMenuActivity.this, BestRecordsActivity.class);
		bestBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(bestIntent);
			}

		});

		// add OnClickListener to settings button
		final Intent settingIntent = new Intent(MainMenuActivity.this, SettingActivity.class);
		settingBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(settingIntent);
			}
		});

		// add OnClickListener to more button
		final Intent moreIntent = new Intent(MainMenuActivity.this, MoreActivity.class);
		moreBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(moreIntent);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		animateMenu();
	}

	private void setFont() {
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/reno_casino_font.ttf");

		playBtn.setTypeface(tf);
		bestBtn.setTypeface(tf);
		settingBtn.setTypeface(tf);
		moreBtn.setTypeface(tf);
		
		title.setTypeface(tf);
		title2.setTypeface(tf);
		
	}
	
	private boolean isFirstLaunch(){
		// Only the key's presence is checked; the stored false value does not matter.
		if(getPreferences(MODE_PRIVATE).contains(FIRST_START))
			return false;
		// only the firs time that is started the application
		// in this branch
		else{
			SharedPreferences.Editor e = getPreferences(MODE_PRIVATE).edit();
			e.putBoolean(FIRST_START, false);
			// commit writes synchronously, so the flag is stored before the method returns true.
			e.commit();
		}
		return true;
	}

	private void animateMenu() {

		// Starts 1000 px left of the final position and overshoots into place over 1.2 s;
		// animation2 mirrors it from the right.
		Animation animation1 = new TranslateAnimation(-1000, 0, 0, 0);
		animation1.setInterpolator(this, android.R.interpolator.overshoot);
		animation1.setDuration(1200);

		Animation animation2 = new TranslateAnimation(1000, 0, 0, 0);
		animation2.setInterpolator(this, android.R.interpolator.overshoot);
		animation2.setDuration(1200);

		// Play and more slide in from the left, best and settings from the right; the two
		// right-hand buttons share one Animation object.
		playBtn.setAnimation(animation1);
		bestBtn.setAnimation(animation2);
		settingBtn.setAnimation(animation2);
		moreBtn.setAnimation(animation1);

	}
}
