/*
 * Settings screen for the suggestion bar's background. It shows a four-column grid of options (a
 * custom colour, gradients, an iOS-style drawable and named colours) whose choice is stored as
 * "colorcn", with the custom colour kept as an int under "customcn". The "defaultcn" text
 * preference decides whether that choice or the keyboard theme paints the bar; a switch handled by
 * SettingToggleListener governs it, and the grid is shown only while it is "true". The fragment is
 * the colour picker's listener: a picked colour is saved, the grid is rebuilt and the choice
 * becomes "custom". The static applySuggestionBackground lets other views paint a bar with the
 * same rules.
 */
package app.keyboard.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.JKeyBoard.kurdish.languge.R;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;

import java.util.HashSet;
import java.util.Set;

import mm.kst.keyboard.myanmar.KApp;
import mm.kst.keyboard.myanmar.KstKeyboard;
import mm.kst.keyboard.myanmar.keyboards.views.DemoKstKeyboardView;
import mm.kst.keyboard.myanmar.ui.settings.MainSettingsActivity;
import model.BackgroundOption;
import theme.KeyboardTheme;

public class ColorSettingsFragment2 extends Fragment implements ColorPickerDialogListener {

    /**
     * onColorSelected acts only on a dialog that reports this id and ignores any other.
     */
    public static final int CUSTOM_DIALOG_ID = 0;
    public RecyclerView recyclerView;
    public DemoKstKeyboardView demoKeyboardView;
    public LinearLayout container;
    public TextView textView;
    public ImageButton imageButton;
    /**
     * Holds the theme's suggestion background from the last applyBackgroundColor; when the theme
     * defines none it is null and the preview falls back to opaque black.
     */
    public Drawable background;
    /**
     * Read once in onCreateView from the "color_on" preference; while true the preview's text and
     * icon use KstKeyboard.candidateTextColor instead of the theme colour.
     */
    public boolean colorOn;
    @SuppressLint("UseSwitchCompatOrMaterialCode")
    public Switch useDefaultSwitch;
    public CardView allColorsLayout;

    /**
     * Paints the preview. Text and icon colours come from the theme, or from the own suggestion
     * text colour when colorOn is set. The background comes from the stored "colorcn" pick when
     * "defaultcn" is "true", otherwise from the theme.
     */
    public void applyBackgroundColor() {
        // White is the fallback text colour if the theme does not define a suggestion text colour.
        int c = ContextCompat.getColor(getContext(), R.color.w);
        KeyboardTheme holder = KApp.getInputHelper(getContext()).getKeyboardTheme();
        // Reading through the theme's own package context with themeResId as the default style
        // makes the attributes resolve to that theme's resources, not this app's.
        TypedArray a = holder.getPackageContext().obtainStyledAttributes(null,
                R.styleable.KstKeyboardViewTheme, 0, holder.themeResId);
        try {

            // The suggestion bar's background and text colour of the theme.
            background = a.getDrawable(R.styleable.KstKeyboardViewTheme_suggestionBackgroundImage);
            c = a.getColor(R.styleable.KstKeyboardViewTheme_suggestionNormalTextColor, c);

        } catch (Exception e) {
            // On failure c keeps the white fallback and background keeps whatever value it held
            // before this call.
            e.printStackTrace();
        }
        // The typed array is released once both values are read; it must not be touched after
        // this.
        a.recycle();
        // The own suggestion text colour replaces the theme colour entirely when colorOn is set.
        if(colorOn) c = KstKeyboard.candidateTextColor;
        textView.setTextColor(c);
        imageButton.setColorFilter(c);

        if (PrefsHelper.getPref("defaultcn", getContext()).equals("true")) {
            applySuggestionBackground(container, requireContext());
        } else {
            // A theme without a suggestion background gives an opaque black preview rather than an
            // empty one.
            if (background == null)
                container.setBackgroundColor(0xFF000000);
            else
                container.setBackgroundDrawable(background);
        }
    }

    /**
     * Paints a suggestion bar, this screen's preview or the keyboard's suggestion strip: with the
     * background picked here ("colorcn", "customcn") while "defaultcn" is "true", else with the
     * keyboard theme's suggestion background.
     */
    public static void applySuggestionBackground(View bar, Context context) {
        // Any stored value other than exactly "true" makes the theme's suggestion background win,
        // whatever "colorcn" holds.
        if (!PrefsHelper.getPref("defaultcn", context).equals("true")) {
            KeyboardTheme theme = KApp.getInputHelper(context).getKeyboardTheme();
            // The two-argument form reads the attributes straight from the theme style, whereas
            // applyBackgroundColor passes themeResId as the default style instead.
            TypedArray a = theme.getPackageContext().obtainStyledAttributes(theme.themeResId, R.styleable.KstKeyboardViewTheme);
            bar.setBackground(a.getDrawable(R.styleable.KstKeyboardViewTheme_suggestionBackgroundImage));
            a.recycle();
            return;
        }
        // Colour names map to colour resources, the gradient names and "iosdark" map to drawables,
        // and "custom" reads the stored int; a name matching no case leaves the bar's current
        // background as it is. The switch also handles lightblue, darkblue and darkgrey, which no
        // tile in setupColorGrid offers.
        switch (PrefsHelper.getPref("colorcn", context)) {
            case "black":
                bar.setBackgroundColor(ContextCompat.getColor(context, R.color.b));
                break;
            case "white":
                bar.setBackgroundColor(ContextCompat.getColor(context, R.color.w));
                break;
            case "red":
                bar.setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                break;
            case "pink":
                bar.setBackgroundColor(ContextCompat.getColor(context, R.color.pink));
                break;
            case "lightpink":
                bar.setBackgroundColor(ContextCompat.getColor(context, R.color.lightpink));
                break;
            case "lightpurple":
                bar.setBackgroundColor(ContextCompat.getColor(context, R.color.lightpurple));
                break;
            case "purple":
                bar.setBackgroundColor(ContextCompat.getColor(context, R.color.purple));
                break;
            case "darkpurple":
                bar.setBackgroundColor(ContextCompat.getColor(context, R.color.darkpurple));
                break;
            case "blue":
                bar.setBackgroundColor(ContextCompat.getColor(context, R.color.blue));
                break;
            case "green":
                bar.setBackgroundColor(ContextCompat.getColor(context, R.color.green));
                break;
            case "lightgreen":
                bar.setBackgroundColor(ContextCompat.getColor(context, R.color.lightgreen));
                break;
            case "darkgreen":
                bar.setBackgroundColor(ContextCompat.getColor(context, R.color.darkgreen));
                break;
            case "lightyellow":
                bar.setBackgroundColor(ContextCompat.getColor(context, R.color.lightyellow));
                break;
            case "yellow":
                bar.setBackgroundColor(ContextCompat.getColor(context, R.color.yellow));
                break;
            case "orange":
                bar.setBackgroundColor(ContextCompat.getColor(context, R.color.orange));
                break;
            case "darkyellow":
                bar.setBackgroundColor(ContextCompat.getColor(context, R.color.darkyellow));
                break;
            case "grey":
                bar.setBackgroundColor(ContextCompat.getColor(context, R.color.grey));
                break;
            case "lightgrey":
                bar.setBackgroundColor(ContextCompat.getColor(context, R.color.lightgrey));
                break;
            case "lightred":
                bar.setBackgroundColor(ContextCompat.getColor(context, R.color.lightred));
                break;
            case "lightorange":
                bar.setBackgroundColor(ContextCompat.getColor(context, R.color.lightorange));
                break;
            case "darkred":
                bar.setBackgroundColor(ContextCompat.getColor(context, R.color.darkred));
                break;
            case "darkpink":
                bar.setBackgroundColor(ContextCompat.getColor(context, R.color.darkpink));
                break;
            case "darkorange":
                bar.setBackgroundColor(ContextCompat.getColor(context, R.color.darkorange));
                break;
            case "lightblue":
                bar.setBackgroundColor(ContextCompat.getColor(context, R.color.lightblue));
                break;
            case "darkblue":
                bar.setBackgroundColor(ContextCompat.getColor(context, R.color.darkblue));
                break;
            case "darkgrey":
                bar.setBackgroundColor(ContextCompat.getColor(context, R.color.darkgrey));
                break;
            case "gradient_1":
                bar.setBackgroundResource(R.drawable.gradient_1);
                break;
            case "gradient_2":
                bar.setBackgroundResource(R.drawable.gradient_2);
                break;
            case "gradient_10":
                bar.setBackgroundResource(R.drawable.gradient_10);
                break;
            case "gradient_3":
                bar.setBackgroundResource(R.drawable.gradient_3);
                break;
            case "gradient_4":
                bar.setBackgroundResource(R.drawable.gradient_4);
                break;
            case "gradient_5":
                bar.setBackgroundResource(R.drawable.gradient_5);
                break;
            case "gradient_6":
                bar.setBackgroundResource(R.drawable.gradient_6);
                break;
            case "gradient_7":
                bar.setBackgroundResource(R.drawable.gradient_7);
                break;
            case "gradient_8":
                bar.setBackgroundResource(R.drawable.gradient_8);
                break;
            case "gradient_9":
                bar.setBackgroundResource(R.drawable.gradient_9);
                break;
            case "iosdark":
                bar.setBackgroundResource(R.drawable.ios_dark_main_background);
                break;
            case "custom":
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                // -16777216 is 0xFF000000, opaque black, the same default setupColorGrid uses when
                // no custom colour is stored.
                bar.setBackgroundColor(prefs.getInt("customcn", -16777216));
                break;
        }
    }

    /**
     * Builds the grid's option list and a fresh adapter, then repaints the preview. It runs on
     * view creation and again after every custom colour pick, so the custom tile always shows the
     * latest stored colour.
     */
    public final void setupColorGrid() {
        SharedPreferences prefs =
                PreferenceManager.getDefaultSharedPreferences(requireActivity());
        // The custom tile carries the stored colour itself as an ARGB value, not a resource id.
        int selectedColor = prefs.getInt("customcn", 0xFF000000);
        // Array order is the grid order; each name must equal a case in applySuggestionBackground
        // for the choice to paint the bar. Only the first entry has isColor true, so
        // onBindViewHolder paints it with setBackgroundColor and every other entry with
        // setBackgroundResource.
        BackgroundOption[] option = {
                new BackgroundOption("custom", selectedColor, true),
                new BackgroundOption("gradient_1", R.drawable.gradient_1, false),
                new BackgroundOption("gradient_2", R.drawable.gradient_2, false),
                new BackgroundOption("gradient_3", R.drawable.gradient_3, false),
                new BackgroundOption("gradient_4", R.drawable.gradient_4, false),
                new BackgroundOption("gradient_5", R.drawable.gradient_5, false),
                new BackgroundOption("gradient_6", R.drawable.gradient_6, false),
                new BackgroundOption("gradient_7", R.drawable.gradient_7, false),
                new BackgroundOption("gradient_8", R.drawable.gradient_8, false),
                new BackgroundOption("gradient_9", R.drawable.gradient_9, false),
                new BackgroundOption("gradient_10", R.drawable.gradient_10, false),
                new BackgroundOption("iosdark", R.drawable.ios_dark_main_background, false),
                new BackgroundOption("black", R.color.b, false),
                new BackgroundOption("white", R.color.w, false),
                new BackgroundOption("red", R.color.red, false),
                new BackgroundOption("pink", R.color.pink, false),
                new BackgroundOption("lightpink", R.color.lightpink, false),
                new BackgroundOption("lightpurple", R.color.lightpurple, false),
                new BackgroundOption("purple", R.color.purple, false),
                new BackgroundOption("darkpurple", R.color.darkpurple, false),
                new BackgroundOption("blue", R.color.blue, false),
                new BackgroundOption("green", R.color.green, false),
                new BackgroundOption("lightgreen", R.color.lightgreen, false),
                new BackgroundOption("darkgreen", R.color.darkgreen, false),
                new BackgroundOption("lightyellow", R.color.lightyellow, false),
                new BackgroundOption("yellow", R.color.yellow, false),
                new BackgroundOption("orange", R.color.orange, false),
                new BackgroundOption("darkyellow", R.color.darkyellow, false),
                new BackgroundOption("grey", R.color.grey, false),
                new BackgroundOption("lightgrey", R.color.lightgrey, false),
                new BackgroundOption("lightred", R.color.lightred, false),
                new BackgroundOption("lightorange", R.color.lightorange, false),
                new BackgroundOption("darkred", R.color.darkred, false),
                new BackgroundOption("darkpink", R.color.darkpink, false),
                new BackgroundOption("darkorange", R.color.darkorange, false)
        };

        // A new adapter starts with an empty selectedKeys set, so selection is read afresh from
        // "colorcn" as holders are created and bound.
        ColorGridAdapter adapter = new ColorGridAdapter(option);
        // With four columns the 35 options fill 8 full rows and a ninth row of 3.
        recyclerView.setLayoutManager(new GridLayoutManager(requireActivity(), 4));
        recyclerView.setFocusable(false);
        recyclerView.setAdapter(adapter);
        // The preview is repainted here so that both initial creation and a colour pick reflect
        // the current preferences.
        applyBackgroundColor();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.cn, container, false);
        // colorOn must be read before setupColorGrid, since that call ends in
        // applyBackgroundColor, which consults it.
        colorOn = PreferenceManager.getDefaultSharedPreferences(getContext())
                .getBoolean("color_on", false);
        useDefaultSwitch = view.findViewById(R.id.switch1);
        allColorsLayout = view.findViewById(R.id.cardView1);
        recyclerView = view.findViewById(R.id.wallpaperre);
        demoKeyboardView = view.findViewById(R.id.demo_keyboard_view);
        // The parameter named container shadows the field, hence the explicit this.
        this.container = view.findViewById(R.id.canView);
        textView = view.findViewById(R.id.cantext);
        imageButton = view.findViewById(R.id.img);
        // All views above must be bound first: setupColorGrid touches recyclerView, and its
        // applyBackgroundColor call touches textView, imageButton and the container.
        setupColorGrid();

        // Switch taps are handled by SettingToggleListener, which receives this fragment.
        useDefaultSwitch.setOnClickListener(new SettingToggleListener(this));

        // The initial switch position and grid visibility mirror the stored "defaultcn" value;
        // only an exact "true" counts as on.
        if (PrefsHelper.getPref("defaultcn", getContext()).equals("true")) {
            useDefaultSwitch.setChecked(true);
            applyBackgroundColor();
            allColorsLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            useDefaultSwitch.setChecked(false);
            allColorsLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            // In the off state the preview background is cleared to transparent, overriding the
            // theme background that applyBackgroundColor painted during setupColorGrid.
            this.container.setBackgroundColor(ContextCompat.getColor(this.requireContext(), R.color.transparent));
        }
        MainSettingsActivity.setToolbarScrollFlags(true);
        return view;
    }

    public void onDestroy() {
        super.onDestroy();
    }

    public void onDestroyView() {
        super.onDestroyView();
    }

    @SuppressLint("StaticFieldLeak")
    public void onStart() {
        super.onStart();
        // The demo keyboard is re-themed on every start, so theme changes made elsewhere show on
        // return to this screen.
        AppUtils.applyTheme(demoKeyboardView, this.getContext());
        this.requireActivity().setTitle(R.string.SuggestionsBackgroundcolor);
    }

    public void onStop() {
        super.onStop();
    }

    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onColorSelected(int dialogId, int color) {
        Log.d("COLOR", "onColorSelected() called with: dialogId = [" + dialogId + "], color = [" + color + "]");
        // Colours from dialogs with any other id are logged but not stored.
        if (dialogId == CUSTOM_DIALOG_ID) {
            final SharedPreferences prefs =
                    PreferenceManager.getDefaultSharedPreferences(requireActivity());

            SharedPreferences.Editor editor = prefs.edit();
            // apply writes to disk in the background but updates the in-memory preferences at
            // once, so the setupColorGrid call below already reads the new colour.
            editor.putInt("customcn", color);
            editor.apply();
            // Rebuilding the grid refreshes the custom tile's colour; its preview repaint still
            // sees the old "colorcn" value, because "custom" is stored only on the next line.
            setupColorGrid();
            PrefsHelper.setPref("colorcn", "custom",requireActivity());
            // The preview is painted directly with the picked colour, because the repaint inside
            // setupColorGrid ran before the choice became "custom".
            container.setBackgroundColor(color);
        }
    }

    @Override
    public void onDialogDismissed(int dialogId) {

    }

    /**
     * Binds the BackgroundOption array to grid tiles, marks the tile whose name matches the stored
     * "colorcn" value with a tick and hands each tile's taps to a ColorClickListener.
     */
    public class ColorGridAdapter extends RecyclerView.Adapter {

        public final ColorSettingsFragment2 fragment = ColorSettingsFragment2.this;

        /**
         * Names treated as selected; it is seeded with the stored "colorcn" value whenever a
         * holder is created or bound.
         */
        public final Set<CharSequence> selectedKeys;

        /**
         * The array built by setupColorGrid, indexed directly by adapter position.
         */
        public final BackgroundOption[] colors;

        public ColorGridAdapter(BackgroundOption[] background) {
            this.selectedKeys = new HashSet<>();
            this.colors = background;
        }

        @Override
        public int getItemCount() {
            return colors.length;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.canlist_item, viewGroup, false);
            // Adding the stored choice when the first holders are created means the set already
            // contains it by the time binding begins.
            selectedKeys.add(PrefsHelper.getPref("colorcn", getContext()));
            return new ColorViewHolder(view);
        }

        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ColorViewHolder colorViewHolder = (ColorViewHolder) holder;
            BackgroundOption colorItem = colors[position];
            // The check runs before the add on the next line; because onCreateViewHolder has
            // already added the stored choice, the first bind marks it correctly. With "colorcn"
            // set to "blue", the tile at position 20 binds with its tick visible.
            boolean selected = selectedKeys.contains(colors[position].name);
            selectedKeys.add(PrefsHelper.getPref("colorcn", getContext()));
            // For the custom tile value is the ARGB colour itself; for every other tile it is a
            // colour or drawable resource id.
            if (colorItem.isColor) {
                colorViewHolder.colorImage.setBackgroundColor(colors[position].value);
            } else {
                colorViewHolder.colorImage.setBackgroundResource(colors[position].value);
            }
            // Only the selected tile shows its tick; the cancel icon set for the others stays
            // invisible.
            colorViewHolder.enabledImage.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
            // The text card appears only on the custom colour tile.
            colorViewHolder.textCard.setVisibility(colorItem.isColor ? View.VISIBLE : View.INVISIBLE);
            colorViewHolder.enabledImage.setImageResource(selected ? R.drawable.ic_accept : R.drawable.ic_cancel);
            // The listener captures the selection state and position as they were at bind time.
            colorViewHolder.cardView.setOnClickListener(new ColorClickListener(this, colorItem, selected,position));
        }

        /**
         * Looks up each tile's views once when the holder is created, so binding only sets values
         * on them.
         */
        public class ColorViewHolder extends RecyclerView.ViewHolder {

            public final CardView textCard;
            public final ImageView enabledImage;
            public CardView cardView;
            public ImageView colorImage;

            public ColorViewHolder(View itemView) {
                super(itemView);
                textCard = itemView.findViewById(R.id.rgbtxt);
                enabledImage = itemView.findViewById(R.id.enabled_image);
                cardView = itemView.findViewById(R.id.cancard);
                colorImage = itemView.findViewById(R.id.imageView);
            }
        }
    }

}
