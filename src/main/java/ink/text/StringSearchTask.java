/*
 * Narrows SearchTask to String text and adds abstract append and position-match hooks.
 */
package ink.text;

public abstract class StringSearchTask extends SearchTask
{
  public StringSearchTask(String text) { super(text); }
	
	public abstract void appendText(String value);
  
	public abstract boolean matchAt(String value, int index);
}
