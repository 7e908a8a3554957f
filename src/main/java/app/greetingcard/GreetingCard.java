/*
 * Wraps one card text in a serializable object built by the static factory; equality and hashing
 * follow the text alone, so cards with equal texts match.
 */
package app.greetingcard;

import java.io.Serializable;

public class GreetingCard implements Serializable {
	public String text;
	public static GreetingCard create(String text){
		GreetingCard card=new GreetingCard();
		card.text=text;
		return card;
	}
	@Override
	public boolean equals(Object o) {
		return o instanceof GreetingCard&&text.equals(((GreetingCard) o).text);
	}
	@Override
	public int hashCode() {
		return text.hashCode();
	}
}
