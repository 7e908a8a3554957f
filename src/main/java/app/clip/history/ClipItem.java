/*
 * One clip history entry, holding its text, the date shown on its card, and whether it is starred.
 */
package app.clip.history;

import java.util.Date;

public class ClipItem {
    public String text;
    public Date date;
    public boolean starred;

    public ClipItem(String text, Date date, boolean starred) {
        this.text = text;
        this.date = date;
        this.starred = starred;
    }
}
