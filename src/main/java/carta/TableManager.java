/*
 * Keeps the one shared table: the undealt deck, the face-up field, the players keyed by rank, and
 * whose turn it is. Setup runs in order: initTable builds and shuffles a fresh deck, addNewPlayer
 * seats players as ranks 1, 2 and so on, and the distribute methods deal from the deck. Playing
 * moves a card from a hand to the field and usually passes the turn. The win methods move field
 * cards onto a won pile, and the getters return list copies.
 */
package carta;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

public class TableManager {

	public static TableManager instance ;
	private int numberPlayer;
	/**
	 * Keyed by 1-based rank in seating order; the TreeMap iterates by rank, which dealing and turn
	 * rotation rely on.
	 */
	private TreeMap<Integer, Player> players = new TreeMap<>();
	private ArrayList<Card> battleField = new ArrayList<>();
	/**
	 * Undealt cards; every deal takes index 0, so the front is the top of the deck.
	 */
	private ArrayList<Card> cards = new ArrayList<>();
	private int turn;
	
	/**
	 * Creates the table on the first call; checking again inside the lock stops two threads from
	 * each creating one.
	 */
	public static TableManager getInstance() {
	    if (instance == null) {
	        synchronized (TableManager.class) {
	            if (instance == null) {
	                instance = new TableManager();
	            }
	        }
	    }
	    return instance;
	}
	
	
	/**
	 * Swaps in an empty player map before rebuilding the deck, so players must be seated again
	 * after this call.
	 */
	public void initTable(int numberPlayer){
		this.numberPlayer = numberPlayer;
		this.players = new TreeMap<>();
		this.battleField = new ArrayList<>();
		this.cards = new ArrayList<>();
		initCards();
		shuffleCards();
		this.turn = 1;
	}
	
	public int countPlayers(){
		return players.size();
	}
	
	public int countActivePlayers(){
		int cpt = 0;
		for(Player player: this.players.values()){
			if(!player.over)
				cpt += 1;
		}
		return cpt;
	}
	
	public int countOverPlayers(){
		int cpt = 0;
		for(Player player: this.players.values()){
			if(player.over)
				cpt += 1;
		}
		return cpt;
	}
	
	public ArrayList<Integer> getActivePlayers(){
		ArrayList<Integer> play = new ArrayList<>();
		Iterator<Map.Entry<Integer, Player>> it = players.entrySet().iterator();
		while(it.hasNext()){
			Map.Entry<Integer, Player> entry = it.next();
			if(!entry.getValue().over){
				play.add(entry.getKey());
			}
		}
		
		return play;
	}
	
	public ArrayList<Integer> getOverPlayers(){
		ArrayList<Integer> play = new ArrayList<>();
		Iterator<Map.Entry<Integer, Player>> it = players.entrySet().iterator();
		while(it.hasNext()){
			Map.Entry<Integer, Player> entry = it.next();
			if(entry.getValue().over){
				play.add(entry.getKey());
			}
		}
		
		return play;
	}
	
	/**
	 * Deals numberCards to each active player in rank order and stops outright once the deck is
	 * empty. Two players taking four each leave 32 of 40.
	 */
	public void distributeCards(int numberCards){
		for(Player player: players.values()){
			if(!player.over){
				for(int i = 0; i < numberCards; i++){
					if(cards.isEmpty())
						return;
					player.cardsInHand.add(cards.remove(0));
				}
			}
		}
	}
	
	/**
	 * Deals one card at a time, round-robin, until the deck empties; 40 cards among three players
	 * gives 14, 13, 13. Returns false if no player is active.
	 */
	public boolean distributeAllCards(){
		boolean res = false;
		if(!areAllPlayersOver()){
			outerloop:
				while(true){
					for(Player player: players.values()){
						if(!player.over){
							player.cardsInHand.add(cards.remove(0));
							if(cards.isEmpty()){
								res = true;
								break outerloop;
							}
						}
					}
				}
		}
		return res;
	}
	
	public void putCardsInBallteField(int numberCards){
		for(int i = 0; i < numberCards && !cards.isEmpty(); i++){
			battleField.add(cards.remove(0));
		}
	}
	
	public void setPlayerOver(int player){
		players.get(player).over = true;
	}
	
	private boolean areAllPlayersOver(){
		boolean over = true;
		for(Player player: players.values()){
			if(player.over == false){
				over = false;
				break;
			}
		}
		
		return over;
	}
	
	/**
	 * Returns true for any seated rank, even if the deck ran out early, and false only for an
	 * unknown rank; the over flag is not checked.
	 */
	public boolean givePlayerCards(int player, int numberCards){
		boolean res = false;
		if(players.containsKey(player)){
			for(int i = 0; i < numberCards; i++){
				if(cards.isEmpty()) {
					res = true;
					break;
				}
				players.get(player).cardsInHand.add(cards.remove(0));
			}
			res = true;
		}
		return res;
	}
	
	/**
	 * The new rank is the current size plus one, so ranks follow call order; returns -1 once
	 * numberPlayer players are seated.
	 */
	public int addNewPlayer(String name){
		if(players.size() < numberPlayer){
			Player player = new Player(name);
			player.over = false;
			players.put(players.size() + 1, player);
			return players.size();
		}
		return -1;
	}
	
	public void initCards(){
		for(Player player: players.values()){
			player.clearAllCards();
		}
		this.battleField.clear();
		
		// Jumping from 8 to 10 leaves numbers 1-7 and 10-12, ten values in four suits, for a
		// 40-card deck.
		for(int i = 1; i <= 12; i++){
			if(i == 8)
				i = 10;
			cards.add(new Card(i, Card.OROS));
			cards.add(new Card(i, Card.BASTOS));
			cards.add(new Card(i, Card.COPAS));
			cards.add(new Card(i, Card.ESPADAS));
		}
	}
	
	public ArrayList<Card> getPlayerCardsInHand(int player){
		// A copy of the list, so edits to it leave the hand alone; null for an unknown rank.
		return players.containsKey(player) ? (ArrayList<Card>) players.get(player).cardsInHand.clone() : null;
	}
	
	public ArrayList<Card> getBattleField(){
		return (ArrayList<Card>) this.battleField.clone();
	}
	
	/**
	 * Only the player whose turn it is may take a card by field index; it is appended to the won
	 * pile and the turn stays.
	 */
	public boolean winCardFromBattleField(int player,  int cardRang){
		boolean result = false;
		if(turn == player && cardRang >= 0 && cardRang < this.battleField.size()){
			Card card = this.battleField.remove(cardRang);
			players.get(player).cardsWon.add(card);
			
			result = true;
		}
		return result;
	}
	
	/**
	 * Matches by number and suit rather than identity, so a new Card of equal value passes.
	 */
	public boolean canPlayCard(int player, Card card){
		if(turn == player && isValidCard(card)){
			for(Card c: getPlayerCardsInHand(player)){
				if(c.number == card.number && c.type == card.type)
					return true;
			}
		}
		return false;
	}
	
	/**
	 * No turn check here; asCeil puts the card at index 0 of the won pile, otherwise it is
	 * appended.
	 */
	public boolean winCardFromBattleField(int player,  Card card, boolean asCeil){
		boolean result = false;		
		for(Card c: battleField){
			if(c.number == card.number && c.type == card.type){
				battleField.remove(c);
				if(asCeil)
					players.get(player).cardsWon.add(0, card);
				else{
					int size = players.get(player).cardsWon.size();
					players.get(player).cardsWon.add(size, card);
				}
				result = true;
				break;
			}
		}
		
		return result;
	}
	
	public boolean putDownCardToBattleField(int player,  int cardRang){
		boolean result = false;
		if(turn == player){
			if(cardRang >= 0 && cardRang < players.get(player).cardsInHand.size()){
				Card card = players.get(player).cardsInHand.remove(cardRang);
				battleField.add(card);
				updateToNextTurn();
				result = true;
			}
		}
		return result;
	}
	
	/**
	 * Returning right after the removal stops the loop from iterating over the changed hand.
	 */
	public boolean putDownCardToBattleField(int player, Card card){
		if(turn == player && isValidCard(card)){
			for(Card c: players.get(player).cardsInHand){
				if(c.number == card.number && c.type == card.type){
					players.get(player).cardsInHand.remove(c);
					battleField.add(card);
					updateToNextTurn();
					return true;
				}
			}
		}
		return false;
	}
	
	public boolean putDownCardToBattleField(int player,  int cardRang, boolean updateToNextTurn){
		boolean result = false;
		if(turn == player){
			if(cardRang >= 0 && cardRang < players.get(player).cardsInHand.size()){
				Card card = players.get(player).cardsInHand.remove(cardRang);
				battleField.add(card);
				if(updateToNextTurn)
					updateToNextTurn();
				result = true;
			}
		}
		return result;
	}
	
	public boolean putDownCardToBattleField(int player, Card card, boolean updateToNextTurn){
		if(turn == player && isValidCard(card)){
			for(Card c: players.get(player).cardsInHand){
				if(c.number == card.number && c.type == card.type){
					players.get(player).cardsInHand.remove(c);
					battleField.add(card);
					if(updateToNextTurn)
						updateToNextTurn();
					return true;
				}
			}
		}
		return false;
	}
	
	public int countCardsWon(int player){
		return players.get(player).cardsWon.size();
	}
	
	public ArrayList<Card> getCardsWon(int player){
		return (ArrayList<Card>) players.get(player).cardsWon.clone();
	}
	
	public int countRestCards(){
		return this.cards.size();
	}
	
	/**
	 * Steps to the next rank, wrapping from the last to 1 and skipping eliminated players; the
	 * all-over check keeps the loop finite. Three players, turn 3, player 1 over, gives 2.
	 */
	public void updateToNextTurn(){
		if(!areAllPlayersOver()){
			do{
				turn += 1;
				if(turn == players.size() + 1)
					turn = 1;
			}while(players.get(turn).over);
		}
	}
	
	/**
	 * Accepts numbers 1-7 and 10-13 with one of the four suit codes; null is rejected.
	 */
	public boolean isValidCard(Card card){	
		return card != null && card.number >= 1 && card.number <= 13 && card.number != 8 && card.number != 9 && (card.type == Card.OROS || card.type == Card.BASTOS || card.type == Card.COPAS || card.type == Card.ESPADAS);
	}
	
	/**
	 * Replaces the deck only when each given card is a distinct member of the 40-card set; a
	 * duplicate or foreign card returns false, leaving the deck unchanged.
	 */
	public boolean usePartOfCards(ArrayList<Card> cards){
		boolean result = false;
		HashSet<String> hs = new HashSet<>();
		for(int i = 1; i <= 12; i++){
			if(i == 8)
				i = 10;
			hs.add(i + " " + Card.OROS);
			hs.add(i + " " + Card.BASTOS);
			hs.add(i + " " + Card.COPAS);
			hs.add(i + " " + Card.ESPADAS);
		}
		if(cards.size() <= 40){
			for(Card c: cards){
				if(hs.contains(c.number+ " " + c.type))
					hs.remove(c.number+ " " + c.type);
				else
					return result;
			}
			this.cards.clear();
			this.cards.addAll(cards);
			return true;
		}
		
		return result;
	}
	
	/**
	 * Makes 100 swaps of two random positions, which may coincide; an empty deck makes nextInt
	 * throw.
	 */
	public void shuffleCards(){
		Random rnd = new Random();
	    for(int k = 0; k < 100; k++){
	    	int i = rnd.nextInt(this.cards.size());
	    	int j = rnd.nextInt(this.cards.size());
	    	Card tmp = this.cards.get(i);
	    	this.cards.set(i, this.cards.get(j));
	    	this.cards.set(j, tmp);
	    }
	}
	
	public void showBattleField(){
		System.out.print("|| ");
		for(Card card: battleField)
			System.out.print(card + " ");
		System.out.println("||");
	}

	private TableManager(){
		
	}
	
	public int getTurn() {
		return turn;
	}
	
	/**
	 * Throws NullPointerException when turn names no seated rank, such as before any player joins.
	 */
	public String getPlayersTurnName(){		
		return players.get(getTurn()).name;
	}
	
	public ArrayList<String> getPlayersNames(){		
		ArrayList<String> names = new ArrayList<>();
		for(Player player: players.values())
			names.add(player.name);
		return names;
	}

	public void clearCardsWon(int player){
		players.get(player).cardsWon.clear();
	}
	
	public void addCardToPlayer(Card card, int player){
		players.get(player).cardsWon.add(card);
	}
	
	public void addCardsToPlayer(ArrayList<Card> cards, int player){
		int size = players.get(player).cardsWon.size();
		players.get(player).cardsWon.addAll(size, cards);
	}
}
