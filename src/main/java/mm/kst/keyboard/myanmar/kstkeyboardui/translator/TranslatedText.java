package mm.kst.keyboard.myanmar.kstkeyboardui.translator;

import java.util.List;

/**
 * The Gson model of the translate reply {code, lang, text[]}.
 */
public class TranslatedText {
    public int code;
    public String lang;
    public List<String> text;

    public int getCode() {
        return code;
    }

    public String getLang() {
        return lang;
    }

    public List<String> getText() {
        return text;
    }
}
