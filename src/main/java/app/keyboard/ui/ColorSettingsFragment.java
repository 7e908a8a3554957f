/*
 * Builds the settings screen for custom keyboard text colours and previews the result.
 * onCreateView reads "color_on" to show or hide the preview card and colour panels, and takes a
 * tint from the current keyboard theme, or from KstKeyboard.candidateTextColor when custom colours
 * are on. It paints the preview strip from the "defaultcn"/"colorcn" preferences or the theme
 * drawable, and loads each colour panel from its stored int. onColorSelected, the picker callback,
 * uses the prefs, editor and view fields assigned in onCreateView, so it only works after the view
 * exists.
 */
package app.keyboard.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.JKeyBoard.kurdish.languge.R;
import com.jaredrummler.android.colorpicker.ColorPanelView;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;

import app.keyboard.handlers.ColorPickClickListener;
import app.keyboard.handlers.ConvertOrPickColorListener;
import app.keyboard.handlers.DialogClickListener;
import app.keyboard.handlers.MultiClickListener;
import app.keyboard.handlers.ShortcutClickListener;
import app.keyboard.handlers.ShowColorPickerListener;
import app.keyboard.handlers.ToggleTranslationListener;
import mm.kst.keyboard.myanmar.KApp;
import mm.kst.keyboard.myanmar.KstKeyboard;
import mm.kst.keyboard.myanmar.keyboards.views.DemoKstKeyboardView;
import mm.kst.keyboard.myanmar.ui.settings.MainSettingsActivity;
import theme.KeyboardTheme;

/**
 * Settings screen for keyboard text colors. Picker dialog ids 0, 1 and 2 map to the preference
 * keys "key", "hin" and "can", which onCreateView reads and onColorSelected writes.
 */
public class ColorSettingsFragment extends Fragment implements ColorPickerDialogListener {
    /**
     * Default shared preferences of the app, assigned in onCreateView and read for every stored
     * colour and flag.
     */
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    /**
     * Snapshot of "color_on" taken once in onCreateView; nothing in this class updates it
     * afterwards.
     */
    public boolean colorEnabled = false;
    @SuppressLint("UseSwitchCompatOrMaterialCode")
    public Switch colorSwitch;
    public CardView previewCardView;
    /**
     * Suggestion bar background from the keyboard theme; it stays null when the theme has none,
     * and then the preview falls back to black.
     */
    public Drawable backgroundDrawable;
    public ColorPanelView keyColorView;
    public ColorPanelView hintColorView;
    public ColorPanelView suggestionColorView;
    /**
     * Demo keyboard that is re-themed in onStart and after every colour pick, so it shows the
     * stored colours.
     */
    public DemoKstKeyboardView demoKeyboardView;
    public TextView previewText;
    public ImageButton previewImage;
    /**
     * Strip behind previewText and previewImage whose background follows the user's chosen
     * background colour or the theme drawable.
     */
    public LinearLayout previewLayout;
    public LinearLayout allColorsLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fonts, container, false);
        Context context = getContext();
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // A single editor is kept for the fragment's lifetime and reused by onColorSelected, which
        // calls apply() after every put.
        prefsEditor = prefs.edit();
        // Defaults to false when the key is absent, so on first use the colour section starts
        // hidden.
        colorEnabled = prefs.getBoolean("color_on", false);

        colorSwitch = rootView.findViewById(R.id.switch1);
        previewCardView = rootView.findViewById(R.id.cardView1);
        CardView shortcutCardView = rootView.findViewById(R.id.cardView2);
        CardView colorPickerCardView = rootView.findViewById(R.id.cardView3);
        CardView convertOrColorCardView = rootView.findViewById(R.id.cardView4);
        keyColorView = rootView.findViewById(R.id.keytextcolor);
        hintColorView = rootView.findViewById(R.id.hintextcolor);
        suggestionColorView = rootView.findViewById(R.id.sugtextcolor);
        allColorsLayout = rootView.findViewById(R.id.cardall);
        demoKeyboardView = rootView.findViewById(R.id.demo_keyboard_view);

        previewLayout = rootView.findViewById(R.id.canView);
        previewText = rootView.findViewById(R.id.cantext);
        previewImage = rootView.findViewById(R.id.img);

        // The switch handler gets this fragment and the argument 1; toggling behaviour lives in
        // MultiClickListener.
        colorSwitch.setOnClickListener(new MultiClickListener(this, 1));

        // The preview card and the colour panels share one visibility; GONE also removes them from
        // layout, so the screen collapses when custom colours are off.
        if (colorEnabled) {
            colorSwitch.setChecked(true);
            previewCardView.setVisibility(View.VISIBLE);
            allColorsLayout.setVisibility(View.VISIBLE);
        } else {
            colorSwitch.setChecked(false);
            previewCardView.setVisibility(View.GONE);
            allColorsLayout.setVisibility(View.GONE);
        }

        MainSettingsActivity.setToolbarScrollFlags(true);
        // Fallback tint, used when the theme leaves the suggestion text colour unset or reading it
        // throws.
        int tintColor = ContextCompat.getColor(context, R.color.w);

        // Styled attributes are resolved in the theme's own package context with its themeResId,
        // so the values come from that theme's resources rather than this app's.
        KeyboardTheme themeHolder = KApp.getInputHelper(context).getKeyboardTheme();
        // The theme's suggestion bar background and text colour are read below.
        TypedArray attrs = themeHolder.getPackageContext().obtainStyledAttributes(null, R.styleable.KstKeyboardViewTheme, 0, themeHolder.themeResId);
        // If reading an attribute throws, the exception is only printed; tintColor keeps the
        // fallback and backgroundDrawable keeps whatever was read before the failure.
        try {
            backgroundDrawable = attrs.getDrawable(R.styleable.KstKeyboardViewTheme_suggestionBackgroundImage);
            tintColor = attrs.getColor(R.styleable.KstKeyboardViewTheme_suggestionNormalTextColor, tintColor);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Recycled after the try block, so the TypedArray is returned even when an Exception was
        // caught.
        attrs.recycle();

        // With custom colors on, the stored candidate color overrides the theme tint. This keeps
        // the preview consistent with onColorSelected case 2.
        if (colorEnabled) {
            tintColor = KstKeyboard.candidateTextColor;
        }

        // The same tint goes to the preview text and the icon's colour filter, so both always
        // match.
        previewText.setTextColor(tintColor);
        previewImage.setColorFilter(tintColor);

        // Only the exact string "true" selects the user's background; any other stored value uses
        // the theme drawable or black instead.
        if (PrefsHelper.getPref("defaultcn", getContext()).equals("true")) {
            String colorName = PrefsHelper.getPref("colorcn", getContext());
            // Gradient names map to drawables and the other names to colour resources ("black"
            // uses R.color.b, "white" uses R.color.w); a name matching no case leaves the layout's
            // background unchanged.
            switch (colorName) {
                case "custom":
                    // "custom" reads a separate int preference "customcn", falling back to black
                    // when it was never stored.
                    int customColor = PreferenceManager.getDefaultSharedPreferences(getContext()).getInt("customcn", Color.BLACK);
                    previewLayout.setBackgroundColor(customColor);
                    break;
                case "gradient_1":
                    previewLayout.setBackgroundResource(R.drawable.gradient_1);
                    break;
                case "gradient_2":
                    previewLayout.setBackgroundResource(R.drawable.gradient_2);
                    break;
                case "gradient_3":
                    previewLayout.setBackgroundResource(R.drawable.gradient_3);
                    break;
                case "gradient_4":
                    previewLayout.setBackgroundResource(R.drawable.gradient_4);
                    break;
                case "gradient_5":
                    previewLayout.setBackgroundResource(R.drawable.gradient_5);
                    break;
                case "gradient_6":
                    previewLayout.setBackgroundResource(R.drawable.gradient_6);
                    break;
                case "gradient_7":
                    previewLayout.setBackgroundResource(R.drawable.gradient_7);
                    break;
                case "gradient_8":
                    previewLayout.setBackgroundResource(R.drawable.gradient_8);
                    break;
                case "gradient_9":
                    previewLayout.setBackgroundResource(R.drawable.gradient_9);
                    break;
                case "gradient_10":
                    previewLayout.setBackgroundResource(R.drawable.gradient_10);
                    break;
                case "red":
                    previewLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.red));
                    break;
                case "pink":
                    previewLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.pink));
                    break;
                case "darkred":
                    previewLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.darkred));
                    break;
                case "lightred":
                    previewLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.lightred));
                    break;
                case "purple":
                    previewLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.purple));
                    break;
                case "darkpurple":
                    previewLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.darkpurple));
                    break;
                case "lightpurple":
                    previewLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.lightpurple));
                    break;
                case "black":
                    previewLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.b));
                    break;
                case "darkgrey":
                    previewLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.darkgrey));
                    break;
                case "grey":
                    previewLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.grey));
                    break;
                case "lightgrey":
                    previewLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.lightgrey));
                    break;
                case "white":
                    previewLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.w));
                    break;
                case "darkblue":
                    previewLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.darkblue));
                    break;
                case "blue":
                    previewLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.blue));
                    break;
                case "lightblue":
                    previewLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.lightblue));
                    break;
                case "darkgreen":
                    previewLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.darkgreen));
                    break;
                case "green":
                    previewLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.green));
                    break;
                case "lightgreen":
                    previewLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.lightgreen));
                    break;
                case "yellow":
                    previewLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.yellow));
                    break;
                case "lightyellow":
                    previewLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.lightyellow));
                    break;
                case "darkyellow":
                    previewLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.darkyellow));
                    break;
                case "orange":
                    previewLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.orange));
                    break;
                case "lightorange":
                    previewLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.lightorange));
                    break;
                case "darkorange":
                    previewLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.darkorange));
                    break;
                case "darkpink":
                    previewLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.darkpink));
                    break;
                case "lightpink":
                    previewLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.lightpink));
                    break;
            }
        } else if (backgroundDrawable == null) {
            previewLayout.setBackgroundColor(Color.BLACK);
        } else {
            previewLayout.setBackgroundDrawable(backgroundDrawable);
        }

        // Each card and colour panel gets its own handler, each built with this fragment and the
        // argument 1.
        shortcutCardView.setOnClickListener(new ShortcutClickListener(this, 1));
        colorPickerCardView.setOnClickListener(new ColorPickClickListener(this, 1));
        convertOrColorCardView.setOnClickListener(new ConvertOrPickColorListener(this, 1));
        keyColorView.setOnClickListener(new ToggleTranslationListener(this, 1));
        hintColorView.setOnClickListener(new DialogClickListener(this, 1));
        suggestionColorView.setOnClickListener(new ShowColorPickerListener(this, 1));

        // These defaults apply until the user picks a color. The keys must stay identical to the
        // ones written in onColorSelected.
        int key = prefs.getInt("key", Color.BLACK);
        keyColorView.setColor(key);

        int hin = prefs.getInt("hin", Color.BLUE);
        hintColorView.setColor(hin);

        // The panel shows the stored "can" value, while the preview tint above comes from the
        // theme or KstKeyboard.candidateTextColor, so the two can differ until a new pick.
        int can = prefs.getInt("can", Color.RED);
        suggestionColorView.setColor(can);

        return rootView;
    }

    @Override
    @SuppressLint("StaticFieldLeak")
    public void onStart() {
        // The demo keyboard is themed again each time the fragment starts, so it reflects the
        // current settings after returning from other screens.
        super.onStart();
        Context context = getContext();
        AppUtils.applyTheme(demoKeyboardView, context);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onColorSelected(int dialogId, int color) {
        // The dialog id selects the preference key; an id outside 0–2 stores nothing but still
        // re-themes the demo below. apply() updates the in-memory preferences at once, so later
        // reads already see the new value.
        switch (dialogId) {
            case 0:
                prefsEditor.putInt("key", color);
                prefsEditor.apply();
                keyColorView.setColor(color);
                break;
            case 1:
                prefsEditor.putInt("hin", color);
                prefsEditor.apply();
                hintColorView.setColor(color);
                break;
            // Besides the panel, the suggestion pick retints the preview text and icon, so the
            // strip follows the choice immediately.
            case 2:
                prefsEditor.putInt("can", color);
                prefsEditor.apply();
                suggestionColorView.setColor(color);
                previewText.setTextColor(color);
                previewImage.setColorFilter(color);
                break;
        }

        // Runs for every id, rebuilding the demo keyboard from the values just stored.
        AppUtils.applyTheme(demoKeyboardView, getContext());
    }

    /**
     * Dismissing the picker writes nothing, so the panels keep their previous colours.
     */
    @Override
    public void onDialogDismissed(int dialogId) {
    }
}
