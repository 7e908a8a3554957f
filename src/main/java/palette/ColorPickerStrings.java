package palette;

import com.JKeyBoard.kurdish.languge.R;

/**
 * The colour picker library's button and title strings, as the picker listeners name them.
 */
public final class ColorPickerStrings {

    public static final int cpv_default_title = R.string.cpv_default_title;
    public static final int cpv_presets = R.string.cpv_presets;
    public static final int cpv_custom = R.string.cpv_custom;
    public static final int cpv_select = R.string.cpv_select;
}
