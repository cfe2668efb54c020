package carta;

import java.util.ArrayList;

public class Game {

	/**
	 * Every Game gets the same TableManager singleton, so all games share one table state.
	 */
	protected TableManager table;
	protected int cardsPerRound;
	public int lastWin;
	

	
	public void setLastWin(int lastWin) {
		this.lastWin = lastWin;
	}



	public Game() {
		super();
		this.table = TableManager.getInstance();
		cardsPerRound = 4;
		lastWin = 0;
	}



	/**
	 * @param players ArrayList of players name.
	 * @return true if the table is created, false otherwise.
	 */
	public boolean createTable(ArrayList<String> players){
		boolean b = false;
		// A table needs two to four players. Outside that range nothing is initialised and false
		// is returned.
		if(players.size() < 2 || players.size() > 4)
			System.out.println("Number players must be between 2 and 4 players ..");
		else {
			b = true;
			// initTable must run before the players are added, because it replaces the player map
			// and rebuilds the deck.
			table.initTable(players.size());
			for(String player : players){
				table.addNewPlayer(player);
			}
		}
		
		return b;
	}
	
	/**
	 * Start the game.
	 */
	public void startGame(){
		table.distributeAllCards();
	}
	
	
	/**
	 * @return the ranks of the active players.
	 */
	public ArrayList<Integer> getActivePlayers(){
		return table.getActivePlayers();
	}
	
	/**
	 * This method distributes the cards of a new round to the active players.
	 * @return false if no cards are left to distribute, that is if we reached an end of the game, true otherwise.
	 */
	public boolean nextRound(){
		boolean b = false;
		// The deck being empty is the only end-of-game signal. Otherwise each active player gets
		// up to cardsPerRound more cards.
		if(table.countRestCards() == 0)
			b = false;
		else {
			b = true;
			table.distributeCards(cardsPerRound);
		}
	
		return b;
	}
	
	/**
	 * @param player
	 * @return the cards in hand of the player
	 */
	public ArrayList<Card> getPlayerCardsInHand(int player){
		return table.getPlayerCardsInHand(player);
	}
	
	/**
	 * 
	 * @param player
	 * @return the card won by the player
	 */
	public ArrayList<Card> getPlayerCardsWon(int player){
		return table.getCardsWon(player);
	}
	
	/**
	 * @param player
	 */
	public void showPlayerCardsInHand(int player){
		ArrayList<Card> cards = table.getPlayerCardsInHand(player);
		for(Card c: cards)
			System.out.print(c + " ");
		System.out.println();
	}
	
	/**
	 * @return number of players in the game.
	 */
	public int countPlayer(){
		return table.countPlayers();
	}

	
	/**
	 * @return the number of active(non eliminated) player.
	 */
	public int countActivePlayer(){
		return table.countActivePlayers();
	}
	
	/**
	 * @return the number of eliminated player.
	 */
	public int countOverPlayer(){
		return table.countOverPlayers();
	}
	
	/**
	 * @return the turn of play ( 1, 2, 3, or 4)
	 */
	public int getPlayerTurn(){	
		return table.getTurn();
	}
	
	public ArrayList<Card> getBattleField(){
		return table.getBattleField();
	}
	
	public String getPlayersTurnName(){
		return table.getPlayersTurnName();
	}
	/**
	 * @param player the rank of the player
	 * @return the name of the player
	 */
	public String getPlayerName(int player){
		// Player ranks start at 1 and the names list starts at 0, so rank 1 maps to index 0.
		return table.getPlayersNames().get(player - 1);
	}
	
	/**
	 * With respect to the logic of a specific game the player can play just some cards.
	 * @param player
	 * @param card
	 * @return true if valid or false otherwise
	 */
	public boolean canPlayCard(int player, Card card){
		return table.canPlayCard(player, card);
	}
	
	
	
	/**
	 * Puts the card down on the battle field if the player can play it.
	 * @param player
	 * @param card
	 * @return true if the card was played or false otherwise
	 */
	public boolean playCard(int player, Card card){
		boolean b = false;
		// The card is put down only when it is this player's turn and the card is in their hand.
		if(table.canPlayCard(player, card)){
			b = true;
			table.putDownCardToBattleField(player, card);
		}
		return b;
	}
	
	/**
	 * This method return the cards won with a card in a specific game.
	 * @param card
	 * @return cards won
	 */
	public ArrayList<Card> getWonCards(Card card){
		return new ArrayList<Card>();
	}
	
	/**
	 * This method return the score of a player in a specific game.
	 * @param player
	 * @return score
	 */
	public int getScore(int player){
		return 0;
	}
	
	/**
	 * This methode allows the player to win all the cards from the battle field
	 */
	public void winBattleFieldInFavorOfPlayer(int player){
		// getBattleField returns a copy, so removing cards from the real field during this loop
		// does not disturb the iteration.
		ArrayList<Card> cards = table.getBattleField();
		for(Card c: cards){
			// Each card won this way goes to the top (index 0) of the player's won pile.
			table.winCardFromBattleField(player, c, true);
		}
	}
	
	/**
	 * Lets the computer play for the player in a specific game.
	 */
	public int playRobot(int player){
		return 0;
	}
	
	
}
