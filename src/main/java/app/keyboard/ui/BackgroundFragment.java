/*
 * Shows a two-column grid of keyboard background choices. Each tile is a live keyboard preview
 * painted with one colour, gradient or image, and the user can also pick a custom colour through a
 * colour-picker dialog. setupWallpaperList builds a fresh WallpaperAdapter over a fixed option
 * list. The adapter marks the tile whose name equals the stored "color" preference and hands tile
 * clicks to ColorItemClickListener. onColorSelected saves a picked colour under "custombg",
 * rebuilds the list so the custom tile shows it, and makes "custom" the chosen background, while
 * onCreateView shows or hides the grid from the "rgb" and "default" preferences.
 */
package app.keyboard.ui;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.keyboard.handlers.OptionFragmentClickListener;

import com.JKeyBoard.kurdish.languge.R;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;

import java.util.HashSet;
import java.util.Set;

import keyboards.KeyboardTheme;

import mm.kst.keyboard.myanmar.KApp;
import mm.kst.keyboard.myanmar.keyboards.views.DemoKstKeyboardView;
import mm.kst.keyboard.myanmar.ui.settings.MainSettingsActivity;

import model.BackgroundOption;

public class BackgroundFragment extends Fragment implements ColorPickerDialogListener {
    /**
     * Dialog id for the custom-colour picker; onColorSelected compares against the literal 0, so
     * the two have to stay equal.
     */
    public static final int CUSTOM_COLOR_DIALOG_ID = 0;
    /**
     * Turns the background grid on or off; its click goes to OptionFragmentClickListener and its
     * starting state is set in onCreateView.
     */
    @SuppressLint("UseSwitchCompatOrMaterialCode")
    public Switch backgroundSwitch;
    /**
     * Assigned in onCreateView before setupWallpaperList runs, which needs it already set.
     */
    public RecyclerView wallpaperList;

    @Override
    public void onColorSelected(int dialogId, int color) {
        Log.d("COLOR", "onColorSelected() called with: dialogId = [" + dialogId + "], color = [" + color + "]");
        // Only the custom-colour dialog's result is acted on; any other id is just logged.
        if (dialogId == 0) {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getActivity()).edit();
            editor.putInt("custombg", color);
            editor.apply();
            // A new adapter is built, which rereads "custombg", so the first tile repaints with
            // the colour just saved, for example a picked red replacing the Color.BLACK default.
            setupWallpaperList();
            PrefsHelper.setPref("color", "custom", getActivity());
        }
    }

    @Override
    public void onDialogDismissed(int dialogId) {

    }

    /**
     * Binds the BackgroundOption array to preview tiles. A tile is checked when its option name is
     * in usedColors, which collects the "color" preference as read while views are created and
     * bound. Values are only added during the adapter's life, and each new adapter starts with an
     * empty set.
     */
    public class WallpaperAdapter extends RecyclerView.Adapter {
        public final BackgroundFragment backgroundFragment = BackgroundFragment.this;
        public final Set<CharSequence> usedColors = new HashSet<>();
        public final BackgroundOption[] items;

        public WallpaperAdapter(BackgroundOption[] items) {
            this.items = items;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate( R.layout.list_item, parent, false);
            WallpaperViewHolder vh = new WallpaperViewHolder(v);
            // Recording the current choice here means the first bind, which follows a create,
            // already sees it.
            usedColors.add(PrefsHelper.getPref("color", getContext()));
            // Each tile gets its own keyboard built from the enabled layout and loaded with that
            // preview view's dimensions before it is attached.
            final KeyboardTheme theme = KApp.getKeyboardLayouts(getContext()).getEnabled().createKeyboard(1);
            theme.loadKeyboard(vh.previewView.getThemedKeyboardDimens());
            vh.previewView.setKeyboard(theme, null, null);
            // The keys look as on the keyboard; onBindViewHolder then sets the tile's background.
            vh.previewView.applyLook();
            return vh;
        }

        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final WallpaperViewHolder vh = (WallpaperViewHolder) holder;
            final BackgroundOption item = items[position];
            // Only the custom option holds a colour value, an ARGB int painted directly. Every
            // other option, including the named colours, holds a resource id, so a colour resource
            // such as R.color.red is applied as a background resource.
            if (item.isColor) {
                vh.previewView.setBackgroundColor(items[position].value);
            } else {
                vh.previewView.setBackgroundResource(items[position].value);
            }
            // Example: with "color" stored as "gradient_3", only the gradient_3 tile finds its
            // name in the set; a stored "Wallpaper" matches no option name, so no tile is checked.
            final boolean enabled = usedColors.contains(items[position].name);
            usedColors.add(PrefsHelper.getPref("color", getContext()));
            // An unchecked tile hides the icon, so the cancel image set below is not seen.
            vh.checkIcon.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
            // The colour card appears only on the custom tile, the one option with isColor true.
            vh.colorCard.setVisibility(item.isColor ? View.VISIBLE : View.INVISIBLE);
            vh.checkIcon.setImageResource(enabled ? R.drawable.ic_accept : R.drawable.ic_cancel);
            // The listener gets the adapter, the option and the checked state captured at bind
            // time; that state stays as it was until the tile is bound again.
            vh.container.setOnClickListener(new ColorItemClickListener(this, item, enabled));
        }

        @Override
        public int getItemCount() {
            return items.length;
        }

        /**
         * Holds the tile's check icon, keyboard preview, clickable container and the colour card
         * that marks the custom tile.
         */
        public class WallpaperViewHolder extends RecyclerView.ViewHolder {
            public final ImageView checkIcon;
            public DemoKstKeyboardView previewView;
            public RelativeLayout container;
            public final CardView colorCard;

            public WallpaperViewHolder(View view) {
                super(view);
                checkIcon = view.findViewById(R.id.enabled_image);
                previewView = view.findViewById(R.id.demo_keyboard_view);
                container = view.findViewById(R.id.relativeLayout);
                colorCard=view.findViewById(R.id.rgbtxt);


            }
        }
    }

    /**
     * Builds a new adapter on each call, so usedColors restarts and the custom colour is reread;
     * "custombg" falls back to Color.BLACK until a colour has been picked. The array order is the
     * tile order, with custom always first.
     */
    public final void setupWallpaperList() {
        int customColor = PreferenceManager
                .getDefaultSharedPreferences(getActivity())
                .getInt("custombg", Color.BLACK);
        WallpaperAdapter adapter = new WallpaperAdapter(new BackgroundOption[]{
                new BackgroundOption("custom", customColor, true),
                new BackgroundOption("gradient_1",R.drawable.gradient_1,false),
                new BackgroundOption("gradient_2",R.drawable.gradient_2,false),
                new BackgroundOption("gradient_3",R.drawable.gradient_3,false),
                new BackgroundOption("gradient_4",R.drawable.gradient_4,false),
                new BackgroundOption("gradient_5",R.drawable.gradient_5,false),
                new BackgroundOption("gradient_6",R.drawable.gradient_6,false),
                new BackgroundOption("gradient_7",R.drawable.gradient_7,false),
                new BackgroundOption("gradient_8",R.drawable.gradient_8,false),
                new BackgroundOption("gradient_9",R.drawable.gradient_9,false),
                new BackgroundOption("gradient_10",R.drawable.gradient_10,false),

                new BackgroundOption("iosdark",R.drawable.ios_dark_main_background,false),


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
                new BackgroundOption("darkorange", R.color.darkorange, false),

                new BackgroundOption("wp1", R.drawable.wp1, false),
                new BackgroundOption("wp2", R.drawable.wp2, false),
                new BackgroundOption("wp3", R.drawable.wp3, false),
                new BackgroundOption("wp4", R.drawable.wp4, false),
                new BackgroundOption("wp5", R.drawable.wp5, false),
                new BackgroundOption("wp6", R.drawable.wp6, false),
        });
        // With two columns the tiles fill row by row in array order, so custom and gradient_1
        // share the first row.
        wallpaperList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        wallpaperList.setFocusable(false);
        wallpaperList.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.bg, container, false);
        backgroundSwitch = v.findViewById(R.id.switch3);
        wallpaperList = v.findViewById(R.id.wallpaperre);

        // The list is filled before the visibility checks below, so it is ready whenever the
        // switch leaves it shown.
        setupWallpaperList();

        backgroundSwitch.setOnClickListener(new OptionFragmentClickListener(this, 1));

        // The grid is shown only when "rgb" is "false" and "default" is "true". For example, "rgb"
        // set to "true" hides it and unchecks the switch whatever "default" holds.
        if (PrefsHelper.getPref("rgb", getContext()).equals("false")) {
            if (PrefsHelper.getPref("default", getContext()).equals("true")) {
                backgroundSwitch.setChecked(true);
                wallpaperList.setVisibility(View.VISIBLE);
            } else {
                backgroundSwitch.setChecked(false);
                wallpaperList.setVisibility(View.GONE);
            }
        } else {
            wallpaperList.setVisibility(View.GONE);
            backgroundSwitch.setChecked(false);
        }
        MainSettingsActivity.setToolbarScrollFlags(true);
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void onStart() {
        super.onStart();
        // The title is set on every start, so coming back to this fragment restores it.
        getActivity().setTitle(R.string.KeyboardBackgroundcolor);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }
}
