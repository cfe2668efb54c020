/*
 * Holds one player's name, elimination flag, hand and won pile; TableManager edits the public
 * lists directly.
 */
package carta;

import java.util.ArrayList;

public class Player {
	
	public String name;
	public boolean over;
	public ArrayList<Card> cardsInHand;
	public ArrayList<Card> cardsWon;
	
	public Player(String name) {
		super();
		// Starts as over; addNewPlayer clears the flag when seating.
		this.over = true;
		this.name = name;
		cardsInHand = new ArrayList<Card>();
		cardsWon = new ArrayList<Card>();
	}
	
	public void showCardsInHand(){
		for(Card c : cardsInHand)
			System.out.print(c + " ");
		System.out.println();
	}
	
	public void clearAllCards(){
		cardsInHand.clear();
		cardsWon.clear();
	}
	
	

}
