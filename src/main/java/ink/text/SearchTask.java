/*
 * Base for a cancellable search over a piece of text. search and cancel run the onSearch and
 * onCancel hooks under one lock, so the two hooks never overlap. The volatile flags let either
 * method see the other's state without taking the lock.
 */
package ink.text;

public abstract class SearchTask
{
    public final CharSequence text;
    public final Object lock;
    
    public volatile boolean searching;
    public volatile boolean cancelled;
    
    public SearchTask(CharSequence text) {
        lock = new Object();
        searching = true;
        cancelled = false;
        this.text = text;
    }
    
    public interface MatchCallback {
      boolean onMatch(char[] chars, int first, int second, int third, SearchTask task);
    }
  
    public abstract void findMatches(TextEditor editor, MatchCallback callback);
  
    public abstract boolean matches(CharSequence candidate);
  
    public abstract void onSearch();
  
    public abstract void onCancel();
  
    public final void search() {
        // A quick check outside the lock lets an already cancelled task skip waiting for the lock.
        if (cancelled) {
            return;
        }
        synchronized (lock) {
            try {
                searching = true;
                // This is checked again inside the lock, because cancel may have run while this
                // thread was waiting.
                if (cancelled) {
                    return;
                }
                onSearch();
            } finally {
                // The finally block clears searching even if onSearch throws.
                searching = false;
            }
        }
    }
  
    public final void cancel() {
        if (cancelled) {
            return;
        }
        // The flag is set before the lock is taken, so a search still waiting skips its work.
        // onCancel itself waits until any running onSearch has finished.
        cancelled = true;
        synchronized (lock) {
            onCancel();
        }
    }
  
    @Override
    public String toString() {
        return text.toString();
    }
}
