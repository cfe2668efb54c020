/*
 * Tests the rules of Game and Serqa through the one shared TableManager: each test seats players
 * with createTable, may fix the deck with usePartOfCards, then deals, plays and reads hands,
 * field, won piles and scores. Because every game works on that one object, each test starts with
 * a new table, which refills the deck to 40 cards. A fixed deck must be set before startGame
 * deals.
 */
package carta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class RulesTest {

	/**
	 * The object the games act on, so countRestCards and setPlayerOver here read and change the
	 * game under test.
	 */
	private final TableManager table = TableManager.getInstance();

	private static Card c(int number, char type) {
		return new Card(number, type);
	}

	private static ArrayList<String> names(int count) {
		ArrayList<String> names = new ArrayList<String>();
		for (int i = 1; i <= count; i++)
			names.add("P" + i);
		return names;
	}

	/** A new table of the given size whose deck is the given cards, in order. */
	private static <G extends Game> G table(G game, int players, Card... deck) {
		assertTrue(game.createTable(names(players)));
		// With no cards the full 40-card deck stays; otherwise the deck becomes exactly these
		// cards, dealt in list order.
		if (deck.length > 0)
			assertTrue(TableManager.getInstance().usePartOfCards(new ArrayList<Card>(Arrays.asList(deck))));
		return game;
	}

	@Test
	public void createTableTakesTwoToFourPlayers() {
		Game game = new Game();
		assertFalse(game.createTable(names(1)));
		assertFalse(game.createTable(names(5)));
		// Each createTable refills the deck to 40, even right after another table.
		for (int n = 2; n <= 4; n++) {
			assertTrue(game.createTable(names(n)));
			assertEquals(n, game.countActivePlayer());
			assertEquals(40, table.countRestCards());
		}
		assertEquals("P4", game.getPlayerName(4));
	}

	@Test
	public void serqaDealsFourCardsThenFourOrThreeEachRound() {
		// Two players get 4 cards each and an empty field, then 4 more each per round: 8 + 4
		// rounds of 8 uses all 40.
		Serqa two = table(new Serqa(), 2);
		two.startGame();
		assertEquals(4, two.getPlayerCardsInHand(2).size());
		assertTrue(two.getBattleField().isEmpty());
		assertTrue(two.nextRound());
		assertEquals(8, two.getPlayerCardsInHand(1).size());

		// Three players get 4 each plus one card on the field, 13 in all, then 3 more each: 13 + 3
		// rounds of 9 is 40.
		Serqa three = table(new Serqa(), 3);
		three.startGame();
		assertEquals(4, three.getPlayerCardsInHand(3).size());
		assertEquals(1, three.getBattleField().size());
		assertEquals(40 - 13, table.countRestCards());
		three.nextRound();
		assertEquals(7, three.getPlayerCardsInHand(1).size());

		// Four players get 4 each and 3 more per round: 16 + 2 rounds of 12 is 40.
		Serqa four = table(new Serqa(), 4);
		four.startGame();
		assertEquals(4, four.getPlayerCardsInHand(4).size());
		assertTrue(four.getBattleField().isEmpty());
		four.nextRound();
		assertEquals(7, four.getPlayerCardsInHand(4).size());
	}

	@Test
	public void baseGameDealsTheWholeDeck() {
		// The base Game deals the whole deck at once; with three seats 40 splits 14, 13, 13, the
		// first seat taking the extra card.
		Game game = table(new Game(), 3);
		game.startGame();
		assertEquals(14, game.getPlayerCardsInHand(1).size());
		assertEquals(13, game.getPlayerCardsInHand(3).size());
		assertEquals(0, table.countRestCards());
		assertFalse(game.nextRound());
	}

	@Test
	public void aPlayerPlaysOnlyOwnCardsInOwnTurnAndTurnsSkipPlayersOver() {
		Game game = table(new Game(), 3, c(1, 'O'), c(2, 'O'), c(3, 'O'), c(4, 'O'), c(5, 'O'), c(6, 'O'));
		game.startGame();
		// Playing out of turn, a card not in the hand, or a card absent from the deck is refused.
		assertFalse(game.playCard(2, c(3, 'O')));
		assertFalse(game.playCard(1, c(3, 'O')));
		assertFalse(game.playCard(1, c(9, 'O')));
		// A player set over drops out: the turn goes from 1 straight to 3, and from 3 back to 1.
		table.setPlayerOver(2);
		assertTrue(game.playCard(1, c(1, 'O')));
		assertEquals(3, game.getPlayerTurn());
		assertEquals(2, game.countActivePlayer());
		assertTrue(game.playCard(3, c(3, 'O')));
		assertEquals(1, game.getPlayerTurn());
		// The base Game captures nothing, so played cards stay on the field in play order.
		assertEquals("[1(Or), 3(Or)]", game.getBattleField().toString());
	}

	@Test
	public void aCaptureTakesTheMatchingCardAndTheRunOfFollowingValues() {
		// Serqa deals in blocks of four: player 1 gets 7(J), 1(O), 1(J), 1(D) and player 2 the
		// four 2s; the next four go to the field as 7(O), 10(J), 11(D), 3(L).
		Serqa game = table(new Serqa(), 2, c(7, 'J'), c(1, 'O'), c(1, 'J'), c(1, 'D'), c(2, 'O'), c(2, 'J'),
				c(2, 'D'), c(2, 'L'), c(7, 'O'), c(10, 'J'), c(11, 'D'), c(3, 'L'), c(12, 'O'));
		game.startGame();
		table.putCardsInBallteField(4);
		// 7(J) takes the matching 7(O), then 10 and 11 as the next values since the deck has no 8
		// or 9, but not 3, so player 1 wins four cards and scores 4.
		assertTrue(game.playCard(1, c(7, 'J')));
		// toString names suit O as Or, J as Baton, D as Copas and L as Epee.
		assertEquals("[3(Epee)]", game.getBattleField().toString());
		assertEquals("[7(Baton), 7(Or), 10(Baton), 11(Copas)]", game.getPlayerCardsWon(1).toString());
		assertEquals(4, game.getScore(1));
		assertEquals(1, game.lastWin);
		assertEquals(4, game.getCardsInAction().size());

		// A card that matches nothing stays on the field.
		assertTrue(game.playCard(2, c(2, 'O')));
		assertEquals(2, game.getBattleField().size());
		assertEquals(0, game.getScore(2));
	}

	@Test
	public void theTopCardOfAnOpponentsPileTakesTheWholePile() {
		Serqa game = table(new Serqa(), 2, c(1, 'O'), c(1, 'D'), c(5, 'O'), c(6, 'O'), c(1, 'J'), c(5, 'J'),
				c(6, 'J'), c(7, 'J'));
		game.startGame();
		game.playCard(1, c(1, 'O'));
		game.playCard(2, c(1, 'J'));
		assertEquals("[1(Baton), 1(Or)]", game.getPlayerCardsWon(2).toString());
		// Player 2's pile shows 1(J) on top, so 1(D) takes that whole pile and player 2's score
		// falls to 0.
		assertTrue(game.playCard(1, c(1, 'D')));
		assertEquals("[1(Copas), 1(Baton), 1(Or)]", game.getPlayerCardsWon(1).toString());
		assertEquals(0, game.getScore(2));
	}

	@Test
	public void nextRoundEndsWithTheDeckAndTheFieldGoesToAPlayer() {
		// Ten cards: the first deal takes eight, so the next round has two left, and both go to
		// player 1.
		Serqa game = table(new Serqa(), 2, c(1, 'O'), c(2, 'O'), c(3, 'O'), c(4, 'O'), c(5, 'O'), c(6, 'O'),
				c(7, 'O'), c(10, 'O'), c(1, 'J'), c(2, 'J'));
		game.startGame();
		assertTrue(game.nextRound());
		assertEquals(6, game.getPlayerCardsInHand(1).size());
		assertEquals(4, game.getPlayerCardsInHand(2).size());
		assertFalse(game.nextRound());
		game.playCard(1, c(1, 'O'));
		game.playCard(2, c(5, 'O'));
		// 5(O) matched nothing, so the field holds two cards; giving it to player 2 scores 2 and
		// makes 5(O) that player's top won card.
		game.winBattleFieldInFavorOfPlayer(2);
		assertTrue(game.getBattleField().isEmpty());
		assertEquals(2, game.getScore(2));
		assertEquals("5(Or)", game.getCeilCardsWon(2).toString());
		assertNull(game.getCeilCardsWon(1));
		assertEquals(2, game.getCardsInAction().size());
	}

	@Test
	public void usePartOfCardsRefusesDuplicateOrUnknownCardsAndKeepsTheDeck() {
		table(new Serqa(), 2);
		// Duplicates, the absent number 8 and the unknown suit X are refused, and a refused list
		// leaves the 40-card deck as it was.
		assertFalse(table.usePartOfCards(new ArrayList<Card>(Arrays.asList(c(1, 'O'), c(1, 'O')))));
		assertFalse(table.usePartOfCards(new ArrayList<Card>(Arrays.asList(c(8, 'O')))));
		assertFalse(table.usePartOfCards(new ArrayList<Card>(Arrays.asList(c(1, 'X')))));
		assertEquals(40, table.countRestCards());
		assertTrue(table.usePartOfCards(new ArrayList<Card>(Arrays.asList(c(12, 'L')))));
		assertEquals(1, table.countRestCards());
	}

	@Test
	public void givePlayerCardsDealsToASeatedPlayerOnly() {
		Game game = table(new Game(), 2, c(1, 'O'), c(2, 'O'), c(3, 'O'));
		// Seat 3 does not exist at a two-player table; asking for five cards from a three-card
		// deck hands over the three in deck order.
		assertFalse(table.givePlayerCards(3, 1));
		assertTrue(table.givePlayerCards(2, 5));
		assertEquals("[1(Or), 2(Or), 3(Or)]", game.getPlayerCardsInHand(2).toString());
	}

	@Test
	public void theRobotPlaysAWinningCardOrElseItsFirst() {
		Serqa game = table(new Serqa(), 2, c(3, 'O'), c(1, 'D'), c(1, 'O'), c(2, 'O'), c(4, 'J'), c(5, 'J'),
				c(3, 'J'), c(6, 'J'));
		game.startGame();
		game.playCard(1, c(3, 'O'));
		// playRobot only picks: it returns an index into the robot's hand of 4(J), 5(J), 3(J),
		// 6(J), here 2 for 3(J), which would take 3(O), and the test then plays that card itself.
		assertEquals(2, game.playRobot(2));
		game.playCard(2, c(3, 'J'));
		game.playCard(1, c(1, 'D'));
		// The robot's own pile top (3) matches none of 4, 5, 6 and the field holds a 1.
		assertEquals(0, game.playRobot(2));
	}
}
