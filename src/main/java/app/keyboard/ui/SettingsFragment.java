/*
 * Builds the settings menu screen as a one-column RecyclerView of six tiles. Each tile is a
 * ThemeItem with a label, an icon, a background and a string id. Tapping a tile switches on that
 * id and passes the matching settings fragment to openFragment, which pushes it onto the host
 * FragmentChauffeurActivity with a deeper transition. The image button gets an
 * InputMethodSwitchListener. onCreateView turns the toolbar scroll flags off through
 * MainSettingsActivity, and onStart sets the activity title.
 */
package app.keyboard.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.JKeyBoard.kurdish.languge.R;

import mm.kst.keyboard.myanmar.ui.settings.MainSettingsActivity;

import model.ThemeItem;

import app.settings.KeyboardSizeFragment;
import net.evendanan.chauffeur.lib.FragmentChauffeurActivity;
import net.evendanan.chauffeur.lib.experiences.TransitionExperiences;
import settings.DictionarySettingsFragment;
import settings.MoreSettingsFragment;
import settings.SoundVibrationSettingsFragment;

public class SettingsFragment extends Fragment {
    public static final int DEFAULT_POSITION;

    static {
        DEFAULT_POSITION = 0;
    }

    /**
     * The host activity must be a FragmentChauffeurActivity, or the cast throws ClassCastException.
     */
    public static void openFragment(SettingsFragment settingsFragment, Fragment fragment) {
        ((FragmentChauffeurActivity) settingsFragment.getActivity()).addFragmentToUi(fragment, TransitionExperiences.DEEPER_EXPERIENCE_TRANSITION);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The ids are 1, 2, 3, 5, 6 and 7, and "4" is skipped. onClick picks the target fragment
        // by this id, not by array position, so a new tile needs both an entry here and a matching
        // case in the switch.
        ThemeItem[] themeItems = {new ThemeItem("ڕێکخستنی فەرهەنگ", R.drawable.dict,R.drawable.a5, "1"),  new ThemeItem("ڕێکخستنی زیاتر", R.drawable.setting2, R.drawable.a4,"2"), new ThemeItem("دەنگ و لەرزین", R.drawable.ef, R.drawable.a3,"3"), new ThemeItem("قەبارە و خێرایی تەختەکلیل", R.drawable.size, R.drawable.a9,"5"), new ThemeItem("نووسین بەدەنگ", R.drawable.ic_settings_voice_black_24dp, R.drawable.a10,"6"), new ThemeItem("شێوەی یەک دەست",R.drawable.one, R.drawable.a12,"7")};
        View rootView = layoutInflater.inflate(R.layout.setting, viewGroup, false);
        RecyclerView recyclerView = rootView.findViewById(R.id.settinre);
        // A span count of 1 makes the grid behave as a plain vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        recyclerView.setFocusable(false);
        recyclerView.setAdapter(new SettingsAdapter(themeItems));
        ImageButton imageButton = rootView.findViewById(R.id.fab);
        imageButton.setImageResource(R.drawable.ic_user_interface_category);
        imageButton.setOnClickListener(new InputMethodSwitchListener(this));
        // This runs on every view creation, so it is applied again whenever the view is rebuilt,
        // for example after returning from a pushed fragment.
        MainSettingsActivity.setToolbarScrollFlags(false);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Setting the title in onStart rather than onCreateView restores it each time this
        // fragment becomes visible again, such as after a child fragment is popped off.
        MainSettingsActivity.setFragmentTitle(this, getString(R.string.setting));
    }

    /**
     * This is a raw RecyclerView.Adapter, so onBindViewHolder must cast to ItemViewHolder. The
     * cast holds because onCreateViewHolder only ever creates ItemViewHolder instances.
     */
    public class SettingsAdapter extends RecyclerView.Adapter {
        public final ThemeItem[] items;

        /**
         * The array is kept as passed in, without a copy, and getItemCount reports its length.
         */
        public SettingsAdapter(ThemeItem[] themeItems) {
            this.items = themeItems;
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {
            public ImageView iconView;
            public LinearLayout container;
            public RelativeLayout innerLayout;
            public TextView titleView;

            public ItemViewHolder(View itemView) {
                super(itemView);
                iconView = itemView.findViewById(R.id.imageView2);
                container = itemView.findViewById(R.id.toollin);
                innerLayout = itemView.findViewById(R.id.toollin1);
                titleView = itemView.findViewById(R.id.texttool);
            }
        }

        @Override
        public int getItemCount() {
            return items.length;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            // theme is captured by the anonymous click listener. Because a new listener is set on
            // every bind, a recycled holder always opens the fragment for the item it currently
            // shows.
            ThemeItem theme = items[position];
            // The icon is applied as the view's background, not as its image source.
            viewHolder.iconView.setBackgroundResource(items[position].iconRes);
            viewHolder.titleView.setText(items[position].label);
            viewHolder.innerLayout.setBackgroundResource(theme.backgroundRes);

            viewHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An id with no matching case makes a tap do nothing.
                    switch (theme.id) {
                        case "1":
                            openFragment(SettingsFragment.this, new DictionarySettingsFragment());
                            break;
                        case "2":
                            openFragment(SettingsFragment.this, new MoreSettingsFragment());
                            break;
                        case "3":
                            openFragment(SettingsFragment.this, new SoundVibrationSettingsFragment());
                            break;
                        case "5":
                            openFragment(SettingsFragment.this, new KeyboardSizeFragment());
                            break;
                        case "6":
                            openFragment(SettingsFragment.this, new VoiceInputFragment());
                            break;
                        case "7":
                            openFragment(SettingsFragment.this, new OneHandFragment());
                            break;
                    }
                }
            });
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false so that RecyclerView attaches the row itself, while the parent
            // still supplies the layout params.
            return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_itemframdes, parent, false));
        }
    }
}
