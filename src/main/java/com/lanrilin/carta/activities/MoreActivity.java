/*
 * Lists two related games as buttons; each click opens that game's store page through an
 * ACTION_VIEW intent with an https Uri, and the system chooses the app that handles it.
 */
package com.lanrilin.carta.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanrilin.carta.serqa.R;

public class MoreActivity extends Activity {

	Button makla;
	Button quinza;

	TextView title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.more_game);

		makla = (Button) findViewById(R.id.maklaBtn);
		quinza = (Button) findViewById(R.id.quinzaBtn);

		title = (TextView) findViewById(R.id.MoreTitle);

		makla.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Opens the store page for the makla package in whichever viewer the system
				// resolves.
				Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.lanrilin.carta.makla");
				Intent i = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(i);

			}
		});

		quinza.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.lanrilin.carta");
				Intent i = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(i);
				
			}
		});

		// Fonts are set after all three views are bound, since setFont uses each of them.
		setFont();
	}

	private void setFont() {
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/reno_casino_font.ttf");
		makla.setTypeface(tf);
		quinza.setTypeface(tf);
		title.setTypeface(tf);

	}
}
