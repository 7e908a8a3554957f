/*
 * Builds a settings home screen. onCreateView inflates the layout and fills a horizontal list of
 * ten feature tiles through the inner ItemAdapter. It also wires the labels and the floating
 * button to listeners that open other screens or the system keyboard picker. Tapping a tile passes
 * its ThemeItem to ItemClickListener, which calls the static openFragment to push the chosen
 * fragment onto the hosting FragmentChauffeurActivity. The view fields are assigned in
 * onCreateView and read again in onStart, which recomputes whether the enable-keyboard prompt is
 * visible. The options menu toggles night mode and opens the system input method settings.
 */
package app.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.JKeyBoard.kurdish.languge.R;

import app.ime.ImeStatusChecker;
import keyboard.input.ActionClickListener;
import app.ui.click.ArtTabListener;
import app.ui.click.KeyboardPanelClickListener;
import app.keyboard.ui.AppUtils;
import app.keyboard.ui.PrefsHelper;
import net.evendanan.chauffeur.lib.FragmentChauffeurActivity;
import net.evendanan.chauffeur.lib.experiences.TransitionExperiences;
import mm.kst.keyboard.myanmar.MyanmarInputService;
import mm.kst.keyboard.myanmar.ui.settings.MainSettingsActivity;
import model.ThemeItem;

public class AboutFragment extends Fragment {

    /**
     * Request code passed to startActivityForResult when the menu opens the system input method
     * settings.
     */
    public static final int DEFAULT_CODE = 0;

    /**
     * View references are assigned in onCreateView and are null before it runs; onStart
     * dereferences textView4, so it depends on the view having been created first.
     */
    public TextView textView;
    public TextView textView4;
    public ImageButton fab;
    public TextView textView2;
    public TextView textView3;
    public TextView version;

    /**
     * Casts the host activity to FragmentChauffeurActivity, so any activity hosting this fragment
     * must extend it or a ClassCastException follows. getActivity() is null once the fragment is
     * detached.
     */
    public static void openFragment(@NonNull AboutFragment fragment, @NonNull Fragment fragmentToOpen) {
        ((FragmentChauffeurActivity) fragment.getActivity()).addFragmentToUi(fragmentToOpen, TransitionExperiences.DEEPER_EXPERIENCE_TRANSITION);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Both items use order 1 and are forced into the action bar, the night item in group NONE
        // and the other in group 1. This callback only runs because onCreateView calls
        // setHasOptionsMenu(true).
        MenuItem menu_night = menu.add(Menu.NONE, R.id.about_menu_night, 1, R.string.menu_night_item)
                .setIcon(R.drawable.ic_brightness_3_black_24dp).setVisible(true);

        MenuItem menu_option = menu.add(1, R.id.about_menu_option, 1, R.string.menu_about_item)
                .setIcon(R.drawable.ic_keyboard_black_24dp_menu).setVisible(true);
        menu_option.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        MenuItemCompat.setShowAsAction(menu_night, MenuItem.SHOW_AS_ACTION_ALWAYS);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.main_fragment, container, false);
        // Tile order here is the on-screen order. ItemClickListener matches each id string, "1" to
        // "10", to choose the fragment a tile opens, so changing an id changes its destination.
        ThemeItem[] themeItems = {
                new ThemeItem("ڕووکارەکان", R.drawable.ic_keyboard_black_24dp, R.drawable.a1, "1"),
                new ThemeItem("باکگراوەند", R.drawable.ic_color_lens_black_24dp, R.drawable.a2, "2"),
                new ThemeItem("وێنە", R.drawable.ic_photo_black_24dp, R.drawable.a3, "3"),
                new ThemeItem("ڕەنگی فۆنت", R.drawable.fnc, R.drawable.a4, "4"),
                new ThemeItem("ستیکەرەکان", R.drawable.ic_sticker_child_care_24, R.drawable.a6, "5"),
                new ThemeItem("ئیمۆجەکان", R.drawable.ic_emojisupport_24dp, R.drawable.a7, "6"),
                new ThemeItem("ئامرازەکان", R.drawable.ic_apps_black_24dp, R.drawable.a8, "7"),
                new ThemeItem("لەبەرگیراوکان", R.drawable.ic_assignment_black_24dp, R.drawable.a10, "8"),
                new ThemeItem("بەرزکردنەوە", R.drawable.ic_remove_red_eye_black_24dp, R.drawable.a11, "9"),
                new ThemeItem("یەک دەست", R.drawable.one, R.drawable.a12, "10")
        };

        RecyclerView recyclerView = v.findViewById(R.id.franre);
        // setFocusable(false) keeps the RecyclerView itself from taking focus.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setFocusable(false);
        recyclerView.setAdapter(new ItemAdapter(themeItems));

        fab = v.findViewById(R.id.fab);
        textView = v.findViewById(R.id.kstname);
        textView2 = v.findViewById(R.id.textView2);
        textView3 = v.findViewById(R.id.textView3);
        textView4 = v.findViewById(R.id.text);
        version = v.findViewById(R.id.about_app_version);
        // The version label formats the same literal that CloseDialogListener and
        // SubmitDialogListener use as a preference key.
        version.setText(getString(R.string.version_text, "1.3.6"));

        // The enable-keyboard prompt opens the keyboard panel through KeyboardPanelClickListener.
        // It is visible only while ImeStatusChecker reports the keyboard as not enabled.
        textView4.setOnClickListener(new KeyboardPanelClickListener(this,1));
        setHasOptionsMenu(true);
        if (ImeStatusChecker.isImeEnabled(getContext())) {
            textView4.setVisibility(View.GONE);
        } else {
            textView4.setVisibility(View.VISIBLE);
        }
        fab.setImageResource(R.drawable.ic_user_interface_category);
        // If this keyboard is already the selected input method, the editor dialog opens;
        // otherwise the system input method picker is shown so the user can switch to it.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (ImeStatusChecker.isImeSelected(getContext())) {
                    AppUtils.showEditorDialog(getActivity());
                } else {
                    InputMethodManager imm = (InputMethodManager)
                            getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showInputMethodPicker();
                }
            }
        });
        // Passes false to MainSettingsActivity's static toolbar scroll-flags setter each time the
        // view is created.
        MainSettingsActivity.setToolbarScrollFlags(false);
        textView.setTypeface(MyanmarInputService.getDefaultTypeface(getContext()));
        version.setTypeface(MyanmarInputService.getSecondTypeface(getContext()));

        textView2.setOnClickListener(new ArtTabListener(this,1));
        textView3.setOnClickListener(new ActionClickListener(this,3));

        return v;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // Toggles the stored "night" preference and applies the matching app-wide AppCompat
            // default night mode. Any stored value other than "on" counts as off, so the first tap
            // switches night mode on.
            case R.id.about_menu_night:
                if (PrefsHelper.getPref("night", getContext()).equals("on")) {
                    PrefsHelper.setPref("night", "off", getContext());
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                } else {
                    PrefsHelper.setPref("night", "on", getContext());
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                }
                return true;
            // Opens the system input method settings so the user can enable the keyboard;
            // returning true marks the click as consumed.
            case R.id.about_menu_option:
                Intent intent = new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS);
                startActivityForResult(intent,DEFAULT_CODE);
                return true;
            // Unrecognised items fall through to the Fragment default, which returns false.
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // The activity title is set on each start, so coming back to this fragment restores it
        // after another screen has changed it.
        getActivity().setTitle("JKeyBoard");
        // The check is repeated on every start, not only in onCreateView, so the prompt disappears
        // once the user has enabled the keyboard in system settings and comes back.
        if (ImeStatusChecker.isImeEnabled(getContext())) {
            textView4.setVisibility(View.GONE);
        } else {
            textView4.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Raw RecyclerView.Adapter over a fixed array, which is stored as passed, not copied. The item
     * count is that array's length. As an inner class it carries the enclosing fragment, which
     * ItemClickListener reads through aboutFragment.
     */
    public class ItemAdapter extends RecyclerView.Adapter {
        public final ThemeItem[] items;
        // Outer fragment, used by the item click listener
        final AboutFragment aboutFragment = AboutFragment.this;

        public ItemAdapter(ThemeItem[] items) {
            this.items = items;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // Create a new view, which defines the UI of the list item
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.list_itemfram, viewGroup, false);

            return new ItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            // The cast holds because onCreateViewHolder returns only ItemViewHolder instances.
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            ThemeItem item = items[position];

            itemViewHolder.imageView.setBackgroundResource(item.iconRes);
            itemViewHolder.textToll.setText(item.label);
            itemViewHolder.side.setBackgroundResource(item.backgroundRes);
            // A new listener is attached on each bind, replacing the one from the holder's
            // previous position, so a recycled row always opens its current item.
            itemViewHolder.tabs.setOnClickListener(new ItemClickListener(ItemAdapter.this, item));
        }

        @Override
        public int getItemCount() {
            return items.length;
        }

        /**
         * Looks up the four child views once per inflated list_itemfram row, so binding does no
         * view lookups.
         */
        public class ItemViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;
            public RelativeLayout side;
            public LinearLayout tabs;
            public TextView textToll;

            public ItemViewHolder(View v) {
                super(v);
                imageView = v.findViewById(R.id.imageView2);
                tabs = v.findViewById(R.id.toollin);
                side = v.findViewById(R.id.toollin2);
                textToll = v.findViewById(R.id.texttool);
            }

        }
    }


}
