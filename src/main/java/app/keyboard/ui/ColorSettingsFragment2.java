package app.keyboard.ui;

import android.annotation.SuppressLint;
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

import java.util.HashSet;
import java.util.Set;

import app.colorpicker.ColorPickerListener;
import app.keyboard.handlers.SearchBarAttrs;
import app.keyboard.model.BackgroundOption;
import app.keyboard.theme.ThemeContextHolder;
import mm.kst.keyboard.myanmar.KApp;
import mm.kst.keyboard.myanmar.KstKeyboard;
import mm.kst.keyboard.myanmar.keyboards.views.DemoKstKeyboardView;
import mm.kst.keyboard.myanmar.ui.settings.MainSettingsActivity;

/**
 * Settings screen for the candidate bar background: a grid of preset, gradient and custom options,
 * a preview area, and a switch that chooses between the stored pick and the keyboard theme's own
 * background.
 */
public class ColorSettingsFragment2 extends Fragment implements ColorPickerListener {

    public static final int CUSTOM_DIALOG_ID = 0;
    public RecyclerView recyclerView;
    public DemoKstKeyboardView demoKeyboardView;
    public LinearLayout container;
    public TextView textView;
    public ImageButton imageButton;
    public Drawable background;
    public boolean colorOn;
    @SuppressLint("UseSwitchCompatOrMaterialCode")
    public Switch useDefaultSwitch;
    public CardView cardView;

    /**
     * Paints the preview. Text and icon colours come from the theme, or from the custom text
     * colour when colorOn is set. The background comes from the stored "colorcn" pick when
     * "defaultcn" is "true", otherwise from the theme.
     */
    public void applyBackgroundColor() {
        // Fallback text colour, kept when the theme does not define the attribute.
        int c = ContextCompat.getColor(getContext(), R.color.w);
        ThemeContextHolder holder = (ThemeContextHolder) KApp.getInputHelper(getContext()).getKeyboardTheme();
        // The styled attributes are read from the theme package's context, so the resources come
        // from the active keyboard theme rather than from this app.
        TypedArray a = holder.getPackageContext().obtainStyledAttributes(null,
                SearchBarAttrs.KstKeyboardViewTheme, 0, holder.themeResId);
        try {

            // These indexes point into SearchBarAttrs.KstKeyboardViewTheme, so reordering that
            // array changes what is read here.
            background = a.getDrawable(47);
            c = a.getColor(50, c);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Recycled outside the try, so it runs even when a lookup throws.
        a.recycle();
        // The custom text colour replaces the theme colour entirely when colorOn is set.
        if(colorOn) c = KstKeyboard.customTextColor;
        textView.setTextColor(c);
        imageButton.setColorFilter(c);

        if (PrefsHelper.getPref("defaultcn", getContext()).equals("true")) {
            // A key with no case here, such as "iosdark", leaves the container's current
            // background unchanged.
            switch (PrefsHelper.getPref("colorcn",getContext())) {
                case "black":
                    container.setBackgroundColor(ContextCompat.getColor(this.requireContext(), R.color.b));
                    break;
                case "white":
                    container.setBackgroundColor(ContextCompat.getColor(this.requireContext(), R.color.w));
                    break;
                case "red":
                    container.setBackgroundColor(ContextCompat.getColor(this.requireContext(), R.color.red));
                    break;
                case "pink":
                    container.setBackgroundColor(ContextCompat.getColor(this.requireContext(), R.color.pink));
                    break;
                case "lightpink":
                    container.setBackgroundColor(ContextCompat.getColor(this.requireContext(), R.color.lightpink));
                    break;
                case "lightpurple":
                    container.setBackgroundColor(ContextCompat.getColor(this.requireContext(), R.color.lightpurple));
                    break;
                case "purple":
                    container.setBackgroundColor(ContextCompat.getColor(this.requireContext(), R.color.purple));
                    break;
                case "darkpurple":
                    container.setBackgroundColor(ContextCompat.getColor(this.requireContext(), R.color.darkpurple));
                    break;
                case "blue":
                    container.setBackgroundColor(ContextCompat.getColor(this.requireContext(), R.color.blue));
                    break;
                case "green":
                    container.setBackgroundColor(ContextCompat.getColor(this.requireContext(), R.color.green));
                    break;
                case "lightgreen":
                    container.setBackgroundColor(ContextCompat.getColor(this.requireContext(), R.color.lightgreen));
                    break;
                case "darkgreen":
                    container.setBackgroundColor(ContextCompat.getColor(this.requireContext(), R.color.darkgreen));
                    break;
                case "lightyellow":
                    container.setBackgroundColor(ContextCompat.getColor(this.requireContext(), R.color.lightyellow));
                    break;
                case "yellow":
                    container.setBackgroundColor(ContextCompat.getColor(this.requireContext(), R.color.yellow));
                    break;
                case "orange":
                    container.setBackgroundColor(ContextCompat.getColor(this.requireContext(), R.color.orange));
                    break;
                case "darkyellow":
                    container.setBackgroundColor(ContextCompat.getColor(this.requireContext(), R.color.darkyellow));
                    break;
                case "grey":
                    container.setBackgroundColor(ContextCompat.getColor(this.requireContext(), R.color.grey));
                    break;
                case "lightgrey":
                    container.setBackgroundColor(ContextCompat.getColor(this.requireContext(), R.color.lightgrey));
                    break;
                case "lightred":
                    container.setBackgroundColor(ContextCompat.getColor(this.requireContext(), R.color.lightred));
                    break;
                case "lightorange":
                    container.setBackgroundColor(ContextCompat.getColor(this.requireContext(), R.color.lightorange));
                    break;
                case "darkred":
                    container.setBackgroundColor(ContextCompat.getColor(this.requireContext(), R.color.darkred));
                    break;
                case "darkpink":
                    container.setBackgroundColor(ContextCompat.getColor(this.requireContext(), R.color.darkpink));
                    break;
                case "darkorange":
                    container.setBackgroundColor(ContextCompat.getColor(this.requireContext(), R.color.darkorange));
                    break;
                case "lightblue":
                    container.setBackgroundColor(ContextCompat.getColor(this.requireContext(), R.color.lightblue));
                    break;
                case "darkblue":
                    container.setBackgroundColor(ContextCompat.getColor(this.requireContext(), R.color.darkblue));
                    break;
                case "darkgrey":
                    container.setBackgroundColor(ContextCompat.getColor(this.requireContext(), R.color.darkgrey));
                    break;
                // Gradient keys map to drawable resources, not colour values, so they use
                // setBackgroundResource.
                case "gradient_1":
                    container.setBackgroundResource(R.drawable.gradient_1);
                    break;
                case "gradient_2":
                    container.setBackgroundResource(R.drawable.gradient_2);
                    break;
                case "gradient_10":
                    container.setBackgroundResource(R.drawable.gradient_10);
                    break;
                case "gradient_3":
                    container.setBackgroundResource(R.drawable.gradient_3);
                    break;
                case "gradient_4":
                    container.setBackgroundResource(R.drawable.gradient_4);
                    break;
                case "gradient_5":
                    container.setBackgroundResource(R.drawable.gradient_5);
                    break;
                case "gradient_6":
                    container.setBackgroundResource(R.drawable.gradient_6);
                    break;
                case "gradient_7":
                    container.setBackgroundResource(R.drawable.gradient_7);
                    break;
                case "gradient_8":
                    container.setBackgroundResource(R.drawable.gradient_8);
                    break;
                case "gradient_9":
                    container.setBackgroundResource(R.drawable.gradient_9);
                    break;
                case "custom":
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
                    // -16777216 equals 0xFF000000, the same default that setupColorGrid uses for
                    // the custom tile.
                    container.setBackgroundColor(prefs.getInt("customcn", -16777216));
                    break;
            }
        } else {
            // A theme without a background drawable falls back to opaque black.
            if (background == null)
                container.setBackgroundColor(0xFF000000);
            else
                container.setBackgroundDrawable(background);
        }
    }

    /**
     * Builds a new adapter on every call, so the custom tile always shows the current "customcn"
     * value. It ends by repainting the preview.
     */
    public final void setupColorGrid() {
        SharedPreferences prefs =
                PreferenceManager.getDefaultSharedPreferences(a());
        int selectedColor = prefs.getInt("customcn", 0xFF000000);
        // Array order sets the grid positions. 35 options in 4 columns give 8 full rows plus one
        // row of 3. Only the custom entry holds a colour int; the others hold resource ids.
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

        ColorGridAdapter adapter = new ColorGridAdapter(option);
        recyclerView.setLayoutManager(new GridLayoutManager(a(), 4));
        recyclerView.setFocusable(false);
        recyclerView.setAdapter(adapter);
        // Needs container, textView and imageButton to be bound already.
        applyBackgroundColor();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.cn, container, false);
        // Read before setupColorGrid, which repaints the preview and depends on colorOn.
        colorOn = PreferenceManager.getDefaultSharedPreferences(getContext())
                .getBoolean("color_on", false);
        useDefaultSwitch = view.findViewById(R.id.switch1);
        cardView = view.findViewById(R.id.cardView1);
        recyclerView = view.findViewById(R.id.wallpaperre);
        demoKeyboardView = view.findViewById(R.id.demo_keyboard_view);
        this.container = view.findViewById(R.id.canView);
        textView = view.findViewById(R.id.cantext);
        imageButton = view.findViewById(R.id.img);
        // Must follow the findViewById calls above, because it repaints views through those
        // fields.
        setupColorGrid();

        useDefaultSwitch.setOnClickListener(new SettingToggleListener(this));

        // Switch state and grid visibility follow the stored "defaultcn" string. Any value other
        // than "true" counts as off.
        if (PrefsHelper.getPref("defaultcn", getContext()).equals("true")) {
            useDefaultSwitch.setChecked(true);
            applyBackgroundColor();
            cardView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            useDefaultSwitch.setChecked(false);
            cardView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            // Runs after setupColorGrid on purpose: it overwrites the background that call
            // applied, leaving the preview transparent while the switch is off.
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
        // The demo keyboard is re-themed every time the fragment starts, so theme changes made
        // elsewhere appear on return.
        AppUtils.applyTheme(demoKeyboardView, this.getContext());
        this.a().setTitle(R.string.SuggestionsBackgroundcolor);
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
        // Only results from the custom colour dialog (id 0) are handled. Other ids are ignored.
        if (dialogId == CUSTOM_DIALOG_ID) {
            final SharedPreferences prefs =
                    PreferenceManager.getDefaultSharedPreferences(a());

            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("customcn", color);
            // apply() updates the in-memory preferences at once, so the setupColorGrid call below
            // already reads the new colour.
            editor.apply();
            // This repaint still sees the previous "colorcn". The pref write and the direct
            // background set below override it.
            setupColorGrid();
            PrefsHelper.setPref("colorcn", "custom",a());
            // Sets the picked colour on the preview directly, whatever "defaultcn" holds.
            container.setBackgroundColor(color);
        }
    }

    @Override
    public void onDialogDismissed(int dialogId) {

    }

    /**
     * Grid adapter. A tile shows the accept mark when its name is in selectedKeys.
     */
    public class ColorGridAdapter extends RecyclerView.Adapter {

        /**
         * Holds the stored "colorcn" key. Nothing in this adapter removes entries.
         */
        public final Set<CharSequence> selectedKeys;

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
            // Adds the stored key before any bind, so the first onBindViewHolder already sees it
            // as selected.
            selectedKeys.add(PrefsHelper.getPref("colorcn", getContext()));
            return new ColorViewHolder(view);
        }

        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ColorViewHolder colorViewHolder = (ColorViewHolder) holder;
            BackgroundOption colorItem = colors[position];
            // Checked before the add below, so a key stored after this tile's previous bind only
            // shows on a later bind.
            boolean selected = selectedKeys.contains(colors[position].name);
            selectedKeys.add(PrefsHelper.getPref("colorcn", getContext()));
            // Custom entries hold a colour int; all others hold a resource id. Passing one kind to
            // the other setter would draw the wrong thing.
            if (colorItem.isCustom) {
                colorViewHolder.colorImage.setBackgroundColor(colors[position].value);
            } else {
                colorViewHolder.colorImage.setBackgroundResource(colors[position].value);
            }
            colorViewHolder.enabledImage.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
            colorViewHolder.textCard.setVisibility(colorItem.isCustom ? View.VISIBLE : View.INVISIBLE);
            colorViewHolder.enabledImage.setImageResource(selected ? R.drawable.ic_accept : R.drawable.ic_cancel);
            // The listener captures selected and position as they were at bind time.
            colorViewHolder.cardView.setOnClickListener(new ColorClickListener(this, colorItem, selected,position));
        }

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
