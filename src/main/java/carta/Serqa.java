package carta;

import java.util.ArrayList;
import java.util.List;

public class Serqa extends Game{
	
	private List<Card> cardsInAction;
	
	public Serqa() {
		super();
		cardsInAction = new ArrayList<>();
	}
	@Override
	public void startGame() {
		// Every player gets 4 cards. With three players, one extra card is put on the field, and
		// later rounds deal 3 cards each.
		int cptPlayers = table.countActivePlayers();
		switch (cptPlayers) {
		case 2:
			table.distributeCards(4);
			cardsPerRound = 4;
			break;

		case 3:
			table.distributeCards(4);
			cardsPerRound = 3;
			table.putCardsInBallteField(1);
			break;
			
		case 4:
			table.distributeCards(4);
			cardsPerRound = 3;
			break;
			
		default:
			break;
		}
	}
	
	@Override
	public boolean playCard(int player, Card card) {
		boolean b = false;
		if(table.canPlayCard(player, card)){
			b = true;
			cardsInAction.clear();
			if(canWin(card)){
				// Insert the successive card values starting from the specific card.
				boolean successorWon = true;
				// The run climbs from the played number through the deck's values, skipping 8 and
				// 9. For example, 7 is followed by 10. The run stops at the first value found
				// nowhere.
				for(int i = card.number; i <= 12 && successorWon; i++){
					successorWon = false;
					if(i == 8)
						i= 10;
					for(Integer pl: table.getActivePlayers()){
						if(getCeilCardsWon(pl) != null && getCeilCardsWon(pl).number == i){
							cardsInAction.add(getCeilCardsWon(pl));
							successorWon = true;
							// Taking the whole pile of the player who owns the matching top card
							// moves it under the bottom of this player's pile.
							if(player != pl){ // A player can not give cards to him self.
								table.addCardsToPlayer(table.getCardsWon(pl), player);
								table.clearCardsWon(pl);
							}
							break;
						}
					}
					if(!successorWon){
						for(Card c: table.getBattleField()){
							if(c.number == i){
								cardsInAction.add(c);
								successorWon = true;
								table.winCardFromBattleField(player, c, false);
								break;
							}
						}
					}
				}
				
				// The played card goes onto the field first, then is won back as the new top of
				// the player's pile. Putting it down also moves the turn on.
				cardsInAction.add(card);
				table.putDownCardToBattleField(player, card);
				table.winCardFromBattleField(player, card, true);
				lastWin = player;
			}
			else{
				table.putDownCardToBattleField(player, card);
			}
		}
		return b;
	}
	
	/**
	 * A card wins when its number equals a field card or the top card of an active player's won
	 * pile.
	 */
	private boolean canWin(Card card){
		boolean canWin = false;
		// Check if the user can win from the battle field
		for(Card c: table.getBattleField()){
			if(c.number == card.number){
				canWin = true;
				break;
			}
		}
		
		// Check if the user can win from the top card won by a player.
		for(int p: table.getActivePlayers()){
			if(!canWin){
				if(getCeilCardsWon(p) != null && getCeilCardsWon(p).number == card.number){
					canWin = true;
					break;
				}
			}
			else
				break;
		}
		return canWin;
	}
	
	/**
	 * The robot plays the first card of its hand that wins, or its first card when none does.
	 */
	@Override
	public int playRobot(int player) {
		ArrayList<Card> cards = getPlayerCardsInHand(player);
		for(int i = 0; i < cards.size(); i++){
			if(canWin(cards.get(i)))
				return i;
		}
		return 0;
	}
	
	/**
	 * The top card of a won pile is at index 0. Returns null when the pile is empty.
	 */
	public Card getCeilCardsWon(int player){
		ArrayList<Card> cards = table.getCardsWon(player);
		return cards.size() == 0 ? null : cards.get(0);
	}
	
	@Override
	public int getScore(int player) {
		return table.countCardsWon(player);
	}
	
	@Override
	public void winBattleFieldInFavorOfPlayer(int player) {
		// Records the current field contents before the field is given to the player.
		cardsInAction = getBattleField();
		super.winBattleFieldInFavorOfPlayer(player);
	}

	public List<Card> getCardsInAction() {
		return cardsInAction;
	}

	public void setCardsInAction(List<Card> cardsInAction) {
		this.cardsInAction = cardsInAction;
	}
	
	
}
