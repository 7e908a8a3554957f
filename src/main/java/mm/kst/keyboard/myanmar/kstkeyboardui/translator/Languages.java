package mm.kst.keyboard.myanmar.kstkeyboardui.translator;

/**
 * One row of the language pickers: the code sent to the translate call and the name shown.
 */
public class Languages {
    public final String code;
    public final String name;

    public Languages(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
