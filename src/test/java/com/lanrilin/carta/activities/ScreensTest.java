/*
 * Checks three simple screens: the how-to-play text steps through its slides and then closes, each
 * more-games button opens a store page, and the records screen opens.
 */
package com.lanrilin.carta.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.lanrilin.carta.serqa.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	@Test
	public void howToPlayShowsFiveSlidesThenCloses() {
		SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
		TextView help = activity.findViewById(R.id.helpTxt);
		// The text starts at how_to_0, and each Next shows the next of five slides.
		assertEquals(activity.getString(R.string.how_to_0), help.getText().toString());
		int[] slides = { R.string.how_to_1, R.string.how_to_2, R.string.how_to_3, R.string.how_to_4, R.string.how_to_5 };
		for (int slide : slides) {
			activity.findViewById(R.id.nextBtn).performClick();
			assertEquals(activity.getString(slide), help.getText().toString());
			assertFalse(activity.isFinishing());
		}
		// Next on the last slide closes the screen.
		activity.findViewById(R.id.nextBtn).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void moreGamesButtonsOpenTheirStorePages() {
		MoreActivity activity = Robolectric.buildActivity(MoreActivity.class).setup().get();
		activity.findViewById(R.id.maklaBtn).performClick();
		// Each button starts a view intent for its game's store page.
		Intent makla = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, makla.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.lanrilin.carta.makla", makla.getDataString());
		activity.findViewById(R.id.quinzaBtn).performClick();
		Intent quinza = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, quinza.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.lanrilin.carta", quinza.getDataString());
	}

	@Test
	public void bestRecordsOpens() {
		BestRecordsActivity activity = Robolectric.buildActivity(BestRecordsActivity.class).setup().get();
		// Only checks that the screen's window is shown.
		assertTrue(activity.getWindow().getDecorView().isShown());
	}
}
