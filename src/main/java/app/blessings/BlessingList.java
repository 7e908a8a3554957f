/*
 * A fixed table of greeting phrases for the emoji panel's phrase section: each entry is a short
 * English wish followed by emoji, wrapped as a Phrase that carries only the text it inserts.
 */
package app.blessings;

/**
 * Wishes and greetings for the emoji panel's phrase section.
 */
public class BlessingList {
    /**
     * Several emoji are written as UTF-16 surrogate-pair escapes, so String.length() counts two
     * chars for each of them; final fixes only the array reference, so its slots can still be
     * reassigned through this public field.
     */
    public static final Phrase[] phrases = {
            new Phrase("Happy Birthday! \ud83c\udf82\ud83c\udf89"),
            new Phrase("Congratulations! \ud83c\udf8a"),
            new Phrase("Good Morning \u2600\ufe0f"),
            new Phrase("Good Night \ud83c\udf19"),
            new Phrase("Happy New Year \ud83c\udf86"),
            new Phrase("Eid Mubarak \ud83c\udf19"),
            new Phrase("Ramadan Kareem \ud83d\udd4c"),
            new Phrase("Get well soon \ud83d\udc90"),
            new Phrase("Best wishes \ud83c\udf38"),
            new Phrase("Thank you \ud83d\ude4f"),
            new Phrase("God bless you \ud83d\ude4f"),
            new Phrase("Have a nice day \ud83d\ude0a"),
            new Phrase("Love you \u2764\ufe0f"),
            new Phrase("Happy Anniversary \ud83d\udc95"),
            new Phrase("Welcome \ud83e\udd17"),
            new Phrase("Good luck \ud83c\udf40")
    };
}
