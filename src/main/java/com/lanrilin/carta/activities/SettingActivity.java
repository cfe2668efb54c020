/*
 * Shows the how-to-play help as five text slides that the next button steps through, and closes
 * itself on the press after the fifth slide. The slide counter holds which text the next press
 * shows. The image view is hidden and is never shown again here.
 */
package com.lanrilin.carta.activities;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.lanrilin.carta.serqa.R;

import parameters.Utils;

public class SettingActivity extends Activity {

	Button nextBtn;
	TextView helpTxt;
	ImageView image;
	
	/**
	 * Number of the next slide to show: values 1 to 5 display how_to_1 to how_to_5, and any higher
	 * value finishes the activity.
	 */
	int slide;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.settings);
		
		slide = 1;
		
		nextBtn = (Button)findViewById(R.id.nextBtn);
		
		nextBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				nextSlide();
				
			}
		});
		
		helpTxt = (TextView)findViewById(R.id.helpTxt);
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/reno_casino_font.ttf");
		helpTxt.setTypeface(tf);
		
		image = (ImageView)findViewById(R.id.image);
		image.setVisibility(View.GONE);
	}
	
	@Override
	public void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
		// Reports the how-to-play screen opening, in addition to EasyTracker's per-activity
		// tracking.
		Utils.pushOpenScreenEvent(this, "HowToPlay");
	}

	@Override
	public void onStop() {
		super.onStop();
	    EasyTracker.getInstance(this).activityStop(this);
	}
	
	private void nextSlide(){
		// Each case shows its text and advances slide; for example, after the fifth text slide is
		// 6, so the next press reaches default and closes the screen.
		switch (slide) {
			case 1:
				helpTxt.setText(getResources().getString(R.string.how_to_1));
				slide++;			
				break;
			case 2:
				helpTxt.setText(getResources().getString(R.string.how_to_2));
				slide++;
				break;
				
			case 3:
				helpTxt.setText(getResources().getString(R.string.how_to_3));
				slide++;			
				break;
				
			case 4:
				helpTxt.setText(getResources().getString(R.string.how_to_4));
				slide++;			
				break;
			case 5:
				helpTxt.setText(getResources().getString(R.string.how_to_5));
				slide++;			
				break;
	
			default:
				finish();
				break;
			}
		}
}
