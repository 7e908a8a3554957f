/*
 * Parses an XML key layout through the platform Keyboard, overriding key creation so that every
 * parsed key is a KeyboardLayout.Key.
 */
package keyboards;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.inputmethodservice.Keyboard;

/**
 * A key layout read from an XML resource by the platform's Keyboard parser.
 */
public class KeyboardLayout extends Keyboard {

    public KeyboardLayout(Context context, int xmlLayoutResId, int mode) {
        super(context, xmlLayoutResId, mode);
    }

    @Override
    protected Keyboard.Key createKeyFromXml(Resources res, Row parent, int x, int y, XmlResourceParser parser) {
        // The parser calls this for each key element, which lets KeyboardTheme cast getKeys() to
        // KeyboardLayout.Key.
        return new Key(res, parent, x, y, parser);
    }

    public static class Key extends Keyboard.Key {

        public Key(Resources res, Row parent, int x, int y, XmlResourceParser parser) {
            super(res, parent, x, y, parser);
        }

        public int getPrimaryCode() {
            // Only the first code is returned; any further codes of the key are not used here.
            return codes[0];
        }
    }
}
