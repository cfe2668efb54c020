/*
 * Drives the result screen from the two string score extras the game screen sends. It shows both
 * scores with pts and picks the win, loss or draw message and colour by comparing them. Replay
 * opens a new game, menu closes the screen, and tracker events are logged in a fixed order.
 */
package com.lanrilin.carta.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.lanrilin.carta.serqa.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class WinLoseActivityTest {

	@Before
	public void playSounds() {
		// Lets the screen's sounds be created and played.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
	}

	/**
	 * Scores go in as strings, as the game screen puts them; setup runs the screen up to resumed.
	 */
	private static ActivityController<WinLoseActivity> result(String score1, String score2) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WinLoseActivity.class);
		intent.putExtra("score1", score1);
		intent.putExtra("score2", score2);
		return Robolectric.buildActivity(WinLoseActivity.class, intent).setup();
	}

	private static String text(WinLoseActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void aWinShowsBothScoresAndReplayStartsANewGame() {
		WinLoseActivity activity = result("25", "15").get();
		assertEquals("25 pts", text(activity, R.id.playerScore));
		assertEquals("15 pts", text(activity, R.id.bottoScore));
		assertEquals(activity.getString(R.string.winlose_win_message), text(activity, R.id.gameOver));
		assertEquals(0xff228B22, ((TextView) activity.findViewById(R.id.gameOver)).getCurrentTextColor());

		activity.findViewById(R.id.replayBtn).performClick();
		Intent replay = shadowOf(activity).getNextStartedActivity();
		assertEquals(GameSer9aActivity.class.getName(), replay.getComponent().getClassName());
		// Replay opens a new game screen and closes this one.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aLossOrADrawShowsItsMessageAndMenuClosesTheScreen() {
		// 9 under 31 is a loss and 20 against 20 a draw, each with its own message and colour.
		WinLoseActivity lost = result("9", "31").get();
		assertEquals(lost.getString(R.string.winlose_lose_message), text(lost, R.id.gameOver));
		assertEquals(0xffff0000, ((TextView) lost.findViewById(R.id.gameOver)).getCurrentTextColor());

		WinLoseActivity draw = result("20", "20").get();
		assertEquals(draw.getString(R.string.winlose_draw_message), text(draw, R.id.gameOver));
		assertEquals(0xff87CEEB, ((TextView) draw.findViewById(R.id.gameOver)).getCurrentTextColor());
		draw.findViewById(R.id.menuBtn).performClick();
		assertTrue(draw.isFinishing());
	}

	@Test
	public void theResultScreenSendsItsScreenAndResultEvents() {
		// Clears earlier logs so only this screen's tracker lines are read.
		ShadowLog.clear();
		// Calling stop after setup adds the activityStop line.
		result("25", "15").stop();
		List<String> hits = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("EasyTracker"))
			hits.add(item.msg);
		// The result hit, WIN with the user's 25, comes before activityStart, so during creation;
		// the screen hit follows the start.
		assertEquals(Arrays.asList("send {result=WIN, score=25}", "activityStart WinLoseActivity",
				"send {screen=WinLose}", "activityStop WinLoseActivity"), hits);
	}
}
