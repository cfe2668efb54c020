/*
 * Plays a whole Serqa game on the game screen: the user's taps play cards, the robot answers on a
 * timer, and after the last deal the screen shows the final scores, opens the result screen with
 * them and finishes. The deck is cut to one more deal so the game ends after two rounds, and each
 * sound player is recorded to check that all are released.
 */
package com.lanrilin.carta.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import carta.Card;
import carta.Serqa;
import carta.TableManager;

import com.lanrilin.carta.serqa.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class GameSer9aActivityTest {

	@Before
	public void playSounds() {
		// Every sound source gets empty media info, so the shadow player accepts it and can play.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
	}

	/** Lets the screen's timers fire, then runs what they posted to the main thread. */
	private static void waitFor(long millis) throws InterruptedException {
		// The screen's delays pass in real time, and the UI work they post only runs once the main
		// looper is idled.
		Thread.sleep(millis);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The rest of the deck, cut to one more deal: the user's first card and the robot's last card
	 * have the same number, so the robot can win in that round.
	 */
	private static ArrayList<Card> lastDeal(Serqa game) {
		// Cards in neither hand; after a two-player first deal the field is empty, so these are
		// the rest of the deck.
		ArrayList<Card> free = new ArrayList<Card>();
		for (char type : new char[] { Card.OROS, Card.BASTOS, Card.COPAS, Card.ESPADAS })
			for (int n : new int[] { 1, 2, 3, 4, 5, 6, 7, 10, 11, 12 })
				if (!has(game.getPlayerCardsInHand(1), new Card(n, type))
						&& !has(game.getPlayerCardsInHand(2), new Card(n, type)))
					free.add(new Card(n, type));
		for (Card first : free)
			for (Card pair : free)
				if (pair != first && pair.number == first.number) {
					free.remove(first);
					free.remove(pair);
					// Eight cards make one two-player round of four each: first lands as the
					// user's first card, pair as the robot's last.
					ArrayList<Card> deal = new ArrayList<Card>();
					deal.add(first);
					deal.addAll(free.subList(0, 6));
					deal.add(pair);
					return deal;
				}
		// With 32 free cards over ten numbers a pair is always found.
		throw new AssertionError("no two free cards of one number");
	}

	private static boolean has(List<Card> cards, Card card) {
		for (Card c : cards)
			if (c.equals(card))
				return true;
		return false;
	}

	@Test
	public void tappedCardsArePlayedTheRobotAnswersAndTheLastDealEndsTheGame() throws Exception {
		List<ShadowMediaPlayer> sounds = Collections.synchronizedList(new ArrayList<ShadowMediaPlayer>());
		ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(shadow));
		GameSer9aActivity activity = Robolectric.buildActivity(GameSer9aActivity.class).setup().get();
		Serqa game = activity.game;
		LinearLayout hand = activity.findViewById(R.id.hand);
		LinearLayout handRobot = activity.findViewById(R.id.handRobot);
		TextView round = activity.findViewById(R.id.round);
		assertEquals(4, hand.getChildCount());
		assertEquals(4, handRobot.getChildCount());
		assertEquals("ROUND 1", round.getText().toString());
		assertTrue(TableManager.getInstance().usePartOfCards(lastDeal(game)));

		// Eight taps: four in this round and four in the last.
		for (int move = 0; move < 8; move++) {
			Card card = game.getPlayerCardsInHand(1).get(0);
			hand.getChildAt(0).performClick();
			// Move 0 leaves 3 cards, move 3 leaves 0, and move 4 leaves 3 of the new deal.
			assertEquals(3 - move % 4, hand.getChildCount());
			assertFalse(has(game.getPlayerCardsInHand(1), card));
			// A played card either stays on the field or is taken and tops the user's won pile.
			assertTrue(has(game.getBattleField(), card) || game.getCeilCardsWon(1).equals(card));
			assertEquals(4 - move % 4, handRobot.getChildCount());
			waitFor(2600);
			assertEquals(1, game.getPlayerTurn());
			// After four taps both hands are empty and the screen has dealt the last round.
			if (move == 3)
				assertEquals("ROUND 2", round.getText().toString());
			// The robot answered the user's first card of the last deal with its matching card.
			if (move == 4)
				assertEquals(2, game.lastWin);
			assertEquals(move == 3 ? 4 : 3 - move % 4, handRobot.getChildCount());
		}
		// Lets the screen close the game after the robot's last reply.
		waitFor(2600);

		assertTrue(game.getBattleField().isEmpty());
		assertEquals(16, game.getScore(1) + game.getScore(2));
		assertEquals("" + game.getScore(1), ((TextView) activity.findViewById(R.id.score)).getText().toString());
		assertEquals("" + game.getScore(2), ((TextView) activity.findViewById(R.id.scoreRobot)).getText().toString());
		ImageView wonPlayer = activity.findViewById(R.id.wonPlayer);
		ImageView wonBotto = activity.findViewById(R.id.wonBotto);
		assertEquals(game.getCeilCardsWon(1) != null, wonPlayer.getDrawable() != null);
		assertEquals(game.getCeilCardsWon(2) != null, wonBotto.getDrawable() != null);
		Intent result = shadowOf(activity).getNextStartedActivity();
		assertEquals(WinLoseActivity.class.getName(), result.getComponent().getClassName());
		assertEquals("" + game.getScore(1), result.getStringExtra("score1"));
		assertEquals("" + game.getScore(2), result.getStringExtra("score2"));
		assertTrue(activity.isFinishing());

		// Each sound's player is released once it has played.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// Ensures the loop below checks at least one player.
		assertFalse(sounds.isEmpty());
		for (ShadowMediaPlayer sound : sounds)
			assertEquals(ShadowMediaPlayer.State.END, sound.getState());
	}
}
