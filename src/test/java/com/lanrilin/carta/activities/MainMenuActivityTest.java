/*
 * Launches the main menu twice: the first launch opens how-to-play after a delay and each button
 * opens its screen, while a later launch does not open how-to-play.
 */
package com.lanrilin.carta.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;

import com.lanrilin.carta.serqa.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainMenuActivityTest {

	@Test
	public void buttonsOpenTheirScreensAndHowToPlayOpensOnFirstLaunchOnly() throws Exception {
		ActivityController<MainMenuActivity> first = Robolectric.buildActivity(MainMenuActivity.class).setup();
		MainMenuActivity menu = first.get();
		assertEquals("Play", ((Button) menu.findViewById(R.id.menuPlayBtn)).getText().toString());
		assertNotNull(menu.findViewById(R.id.menuMoreBtn).getAnimation());
		assertNull(shadowOf(menu).getNextStartedActivity());
		// How-to-play is the SettingActivity, opened only after this delay.
		Thread.sleep(2600);
		assertEquals(SettingActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());

		// Buttons and screens pair up by index.
		int[] buttons = { R.id.menuPlayBtn, R.id.menuBestBtn, R.id.menuSettingsBtn, R.id.menuMoreBtn };
		Class<?>[] screens = { GameSer9aActivity.class, BestRecordsActivity.class, SettingActivity.class, MoreActivity.class };
		for (int i = 0; i < buttons.length; i++) {
			menu.findViewById(buttons[i]).performClick();
			Intent started = shadowOf(menu).getNextStartedActivity();
			assertEquals(screens[i].getName(), started.getComponent().getClassName());
		}

		// The first menu ends before a second is built, so the second is a later launch in the
		// same app.
		first.pause().stop().destroy();
		MainMenuActivity later = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
		Thread.sleep(2600);
		assertNull(shadowOf(later).getNextStartedActivity());
	}
}
