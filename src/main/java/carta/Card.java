/*
 * Models a playing card as a number plus a one-character suit code. It can print itself with a
 * suit label and be compared field by field.
 */
package carta;

public class Card {

	public static final char BASTOS = 'J';
	public static final char OROS = 'O';
	public static final char COPAS = 'D';
	public static final char ESPADAS = 'L';
	
	public int number;
	public char type;
	
	public Card(int number, char type) {
		super();
		this.number = number;
		this.type = type;
	}
	
	@Override
	public String toString() {
		String str = "";
		switch (type) {
		case OROS:
			str = "Or";
			break;
		case BASTOS:
			str = "Baton";
			break;
		case COPAS:
			str = "Copas";
			break;
		case ESPADAS:
			str = "Epee";
			break;
		default:
			break;
		}
		
		// An unknown suit code leaves the label empty, so number 5 with type 'X' prints as 5().
		return number + "(" + str + ")";
	}

	public boolean equals(Card c){
		return c.type == this.type && c.number == this.number;
	}
}
