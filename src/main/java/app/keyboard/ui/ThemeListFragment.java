/*
 * Shows the design menu: a single-column list of ten settings tiles, each with a label, an icon, a
 * tile background and an id. Tapping a tile hands its item to ThemeOpenClickListener, which uses
 * the id to pick the screen to open through openFragment. The floating button gets a
 * ToolbarClickListener, and the activity title is reset to the design string each time the
 * fragment starts.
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

import app.keyboard.handlers.ToolbarClickListener;
import model.ThemeItem;
import net.evendanan.chauffeur.lib.FragmentChauffeurActivity;
import net.evendanan.chauffeur.lib.experiences.TransitionExperiences;
import mm.kst.keyboard.myanmar.ui.settings.MainSettingsActivity;

public class ThemeListFragment extends Fragment {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Pushes fragment2 onto the host activity with the deeper transition; the host must be a
     * FragmentChauffeurActivity, or the cast throws ClassCastException.
     */
    public static void openFragment(ThemeListFragment fragment, Fragment fragment2) {
        ((FragmentChauffeurActivity) fragment.requireActivity()).addFragmentToUi(fragment2, TransitionExperiences.DEEPER_EXPERIENCE_TRANSITION);
    }

    /**
     * Declared as an inner class, so each adapter is tied to the fragment that created it, and
     * that fragment is stored as owner.
     */
    public class ThemeListAdapter extends RecyclerView.Adapter {
        public final ThemeItem[] items;
        // Enclosing fragment, used by the item click listeners.
        public final ThemeListFragment owner;

        public class ThemeViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;
            public LinearLayout toolLayout;
            public RelativeLayout toolLayout1;
            public TextView titleText;

            /**
             * Looks up the tile's views once per holder, so binding only has to set their content.
             */
            public ThemeViewHolder(View view) {
                super(view);
                imageView = view.findViewById(R.id.imageView2);
                toolLayout = view.findViewById(R.id.toollin);
                toolLayout1 = view.findViewById(R.id.toollin1);
                titleText = view.findViewById(R.id.texttool);
            }
        }

        public ThemeListAdapter(ThemeItem[] items) {
            this.items = items;
            this.owner = ThemeListFragment.this;
        }

        @Override
        public int getItemCount() {
            return items.length;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
            // The cast holds because onCreateViewHolder creates only ThemeViewHolder instances.
            ThemeViewHolder viewHolder = (ThemeViewHolder) holder;
            ThemeItem item =  items[i];
            // iconRes sets the icon's background, and backgroundRes sets the tile behind it.
            viewHolder.imageView.setBackgroundResource(items[i].iconRes);
            viewHolder.titleText.setText(items[i].label);
            viewHolder.toolLayout1.setBackgroundResource(item.backgroundRes);
            // A new listener per bind carries this adapter and the bound item, so a recycled row
            // always opens its current item.
            viewHolder.toolLayout.setOnClickListener(new ThemeOpenClickListener(this, item));
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_itemframdes, parent, false);
            return new ThemeViewHolder(view);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle bundle) {
        View view = inflater.inflate(R.layout.desgn, parent, false);
        // The fourth argument is the id that ThemeOpenClickListener switches on; ids "1" to "10"
        // each map to one screen there, so adding a tile needs a matching case.
        ThemeItem[] items =  new ThemeItem[]{
                new ThemeItem("ڕووکارەکانی تەختەکلیل", R.drawable.ic_keyboard_black_24dp, R.drawable.a1,"1"),
                new ThemeItem("ڕەنگی باکگراوەندی تەختەکلیل", R.drawable.ic_color_lens_black_24dp, R.drawable.a2,"2"),
                new ThemeItem("وێنەی تەختەکلیل", R.drawable.ic_photo_black_24dp, R.drawable.a3,"3"),
                new ThemeItem("ڕەنگی فۆنتی تەختەکلیل", R.drawable.fnc, R.drawable.a4,"4"),
                new ThemeItem("ڕەنگی باکگراوەندی پێشنیارەکان", R.drawable.ic_textsms_black_24dp, R.drawable.a5,"5"),
                new ThemeItem("ستیکەرەکان", R.drawable.ic_sticker_child_care_24, R.drawable.a6,"6"),
                new ThemeItem("ئیمۆجەکان", R.drawable.ic_emojisupport_24dp, R.drawable.a7,"7"),
                new ThemeItem("ئامرازەکان", R.drawable.ic_apps_black_24dp, R.drawable.a8,"8"),
                new ThemeItem("نووسینە کۆپیکراوەکان", R.drawable.ic_assignment_black_24dp, R.drawable.a10,"9"),
                new ThemeItem("بەرزکردنەوەی زیرەکانە", R.drawable.ic_remove_red_eye_black_24dp, R.drawable.a11,"10")
        };
        RecyclerView recyclerView = view.findViewById(R.id.designre);
        // A span count of 1 lays the grid out as one tile per row.
        recyclerView.setLayoutManager(new GridLayoutManager(requireActivity(), 1));
        recyclerView.setFocusable(false);
        // The adapter keeps this array, so the tile list is fixed for the life of this view.
        recyclerView.setAdapter(new ThemeListAdapter(items));
        ImageButton fabButton = view.findViewById(R.id.fab);
        fabButton.setImageResource(R.drawable.ic_user_interface_category);
        fabButton.setOnClickListener(new ToolbarClickListener(this, 1));
        MainSettingsActivity.setToolbarScrollFlags(false);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the title is set back to the design string when the user leaves
        // a screen that changed it.
        requireActivity().setTitle(R.string.design);
    }
}
