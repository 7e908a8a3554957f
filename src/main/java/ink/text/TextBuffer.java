/*
 * Keeps typed text with one character per position and, at the same index in history, an int array
 * of alternative codes for that character. The cursor indexes both lists, so every edit changes
 * the two together. Arrays removed by undo or reset go to the pool and are reused by obtainArray.
 * upperCaseCount tracks the uppercase characters so isAllUpperCase need not rescan the text.
 */
package ink.text;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TextBuffer implements TextEditor
{
    public static final int[] EMPTY = new int[0];
    
    /**
     * history.get(i) belongs to buffer.charAt(i). Keep both in step on every edit.
     */
    public final ArrayList<int[]> history = new ArrayList(32);
    public final List<int[]> pool = new ArrayList(32);
    public final StringBuilder buffer = new StringBuilder(32);
    
    public int cursor;
    public int upperCaseCount;
    
    public CharSequence text;
    public boolean pending;
    
    public void insert(int code, int[] codes) {
        // The character goes in at the cursor, not at the end, and its codes are stored at the
        // same index below.
        buffer.insert(this.cursor, (char)code);
      
        int index;
        // Swap the typed code to the front of the alternatives, if it is among them.
        if (codes != null && codes.length > 1
                && code != codes[0] && code != Character.toLowerCase((char)codes[0])) {
          
            // For example, code 'b' with codes {a,b,c} gives {b,a,c}. If code is absent, codes[0]
            // is restored and the array is left as it was. The caller's array is changed in place.
            int firstCode = codes[0];
            codes[0] = code;
            index = 1;
          
            while(true) {
                boolean found = false;
                if (index < codes.length) {
                    if (codes[index] == code) {
                        codes[index] = firstCode;
                        found = true;
                    } else {
                        ++index;
                        continue;
                    }
                }
              
                if (!found) {
                    codes[0] = firstCode;
                }
              
                break;
            }
        }
      
        // The codes are copied into a pooled array, so the caller's array is not kept. Null
        // becomes an empty entry.
        codes = this.obtainArray(codes != null ? codes : EMPTY);
      
        this.history.add(this.cursor, codes);
        index = this.cursor;
        this.cursor = index + 1;
        // Only characters that Character.isUpperCase accepts are counted, so digits and
        // punctuation are not.
        if (Character.isUpperCase((char)code)) {
            ++this.upperCaseCount;
        }
    }
    
    public int getCursor() { return this.cursor; }
    
    public void undo() {
        int position = this.cursor;
        if (position > 0) {
            // The character before the cursor is removed, which is not always the last one, and
            // its array is returned to the pool.
            this.pool.add(this.history.remove(position - 1));
            char removed = this.buffer.charAt(this.cursor - 1);
            this.buffer.deleteCharAt(this.cursor - 1);
            --this.cursor;
            if (Character.isUpperCase(removed)) {
                --this.upperCaseCount;
            }
        }
    }
    
    public int[] getEntry(int index) { return this.history.get(index); }
    
    // Copies the codes into a pooled array that is large enough, padding the rest with -1.
    public final int[] obtainArray(int[] source) {
      
        // Pooled arrays are taken in order. An array too short for source is removed and not put
        // back.
        while(this.pool.size() > 0) {
            int[] candidate = this.pool.remove(0);
            if (candidate.length >= source.length) {
                System.arraycopy(source, 0, candidate, 0, source.length);
                if (candidate.length > source.length) {
                    Arrays.fill(candidate, source.length, candidate.length, -1);
                }
                return candidate;
            }
        }
      
        // The loop has left the pool empty at this point, so the recursive call takes this new
        // exact-length array. For example, a length-3 source with only a length-2 array pooled
        // ends up with a new length-3 array.
        int[] created = new int[source.length];
        this.pool.add(created);
        return this.obtainArray(source);
    }
    
    public CharSequence getText() {
        // The live builder is returned, not a copy, so later edits show through it.
        return this.history.size() == 0 ? "" : this.buffer;
    }
    
    public boolean isAllUpperCase() {
        boolean allUpperCase = false;
        int cap = this.upperCaseCount;
      
        // Empty text gives false. "AB1" also gives false, because the count of 2 does not equal
        // the length of 3.
        if ((cap > 0) && (cap == length())) {
            allUpperCase = true;
        }
      
        return allUpperCase;
    }
    
    public boolean startsWithColon() {
        return this.buffer.length() > 0 && this.buffer.charAt(0) == ':';
    }
    
    public int length() { return this.buffer.length(); }
    
    public void reset() {
        // History arrays go back to the pool before the list is cleared, so they can be reused.
        for (int[] entry : this.history) {
            this.pool.add(entry);
        }
      
        this.history.clear();
        this.pending = false;
        this.text = null;
        this.buffer.setLength(0);
        this.upperCaseCount = 0;
        this.cursor = 0;
    }
    
    public boolean setCursor(int position) {
        boolean changed = true;
      
        // Valid positions run from 0 to length inclusive. The method returns true only when the
        // cursor actually moves, and an out-of-range position leaves the cursor where it was.
        if (position >= 0 && position <= this.length()) {
            if (this.cursor == position) changed = false;
            this.cursor = position;
            return changed;
        }
        return false;
    }
}
