/*
 * Settings screen for the keyboard wallpaper: a live keyboard preview, an enable switch, gallery
 * and store buttons, and a two-column grid of stored wallpapers from CropActivityHelper. The grid
 * and a card are shown only when the "rgb" preference is false and the "default" preference is
 * true, and the switch's checked state follows the same test. A wallpaper counts as selected by
 * matching the "wpname" preference, and only while "color" is Wallpaper. A local broadcast
 * receiver reloads the grid when the refresh action arrives with the message wall.
 */
package app.keyboard.ui;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.JKeyBoard.kurdish.languge.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import app.keyboard.handlers.ActionClickListener;
import app.keyboard.handlers.KeyboardOrDialogListener;
import app.keyboard.handlers.ShowCropOrErrorListener;
import mm.kst.keyboard.myanmar.keyboards.views.DemoKstKeyboardView;
import mm.kst.keyboard.myanmar.ui.settings.MainSettingsActivity;
import storage.CropActivityHelper;
import wallpapers.WallpaperItem;

public class WallpaperFragment2 extends Fragment {

    @SuppressLint("UseSwitchCompatOrMaterialCode")
    public Switch enableSwitch;
    /**
     * List from wallpaperStore. The refresh receiver replaces it, together with the adapter.
     */
    public ArrayList<WallpaperItem> wallpapers;
    public RecyclerView wallpaperRecycler;
    public WallpaperAdapter adapter;
    public CardView cardView ;
    public LinearLayout galleryButton ;
    public LinearLayout storeButton ;
    public WallpaperRefreshReceiver refreshReceiver;
    /**
     * A new helper for the activity is assigned on every row bind; the receiver reads the list
     * through whichever instance is current.
     */
    public CropActivityHelper wallpaperStore;
    public static final int INITIAL_STATE = 0;
    public DemoKstKeyboardView keyboardView;

    /**
     * Reloads only when the message extra equals wall; a missing extra or any other text is
     * ignored.
     */
    public class WallpaperRefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String message = intent.getStringExtra("message");
            if ("wall".equals(message)) {
                wallpapers = wallpaperStore.getWallpapers();
                adapter = new WallpaperAdapter(wallpapers);
                wallpaperRecycler.setAdapter(adapter);
            }
        }
    }

    public class WallpaperAdapter extends RecyclerView.Adapter {
        public final WallpaperFragment2 fragment = WallpaperFragment2.this;
        /**
         * Seeded with the wpname preference in onCreateViewHolder and onBindViewHolder. Membership
         * decides which row shows the tick.
         */
        public final Set<CharSequence> selectedWallpapers = new HashSet<>();
        public ArrayList<WallpaperItem> wallpaperList;

        public WallpaperAdapter(ArrayList<WallpaperItem> wallpaperList) {
            this.wallpaperList = wallpaperList;
        }

        @Override
        public int getItemCount() {
            return wallpaperList.size();
        }

        @SuppressLint("NotifyDataSetChanged")
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            WallpaperViewHolder holder = (WallpaperViewHolder) viewHolder;
            wallpaperStore = new CropActivityHelper(requireActivity());
            final WallpaperItem wallpaper = wallpaperList.get(position);
            // When color is anything but Wallpaper, the row's own name is not consulted, so every
            // row gets the same selected state.
            boolean selected = false;
            if (PrefsHelper.getPref("color", getContext()).equals("Wallpaper")) {
                selected = selectedWallpapers.contains(wallpaper.name);
            } else {
                selected = selectedWallpapers.contains("");
            }
            selectedWallpapers.add(PrefsHelper.getPref("wpname", getContext()));
            // A selected row shows the tick and hides delete. An unselected row shows delete, and
            // the tick slot stays laid out but invisible.
            holder.enabledIcon.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
            holder.deleteButton.setVisibility(!selected ? View.VISIBLE : View.INVISIBLE);
            holder.enabledIcon.setImageResource(selected ? R.drawable.ic_accept : R.drawable.ic_cancel);
            // The preview is decoded from the file named after the wallpaper in the internal
            // wallpaper folder, and it is built again on every bind.
            File wallpaperDir = new File(getContext().getFilesDir(), "wallpaper");
            File wallpaperFile = new File(wallpaperDir, wallpaper.name);
            BitmapDrawable background = new BitmapDrawable(getResources(), wallpaperFile.toString());
            holder.previewView.setBackgroundDrawable(background);

            // Tapping the row gets the selection state captured at this bind. The delete button
            // gets its own listener carrying the same wallpaper.
            holder.layout.setOnClickListener(new WallpaperApplyListener(this, selected, wallpaper));

            holder.deleteButton.setOnClickListener(new ShowDeleteDialogListener(this, wallpaper));
        }

        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_itemwp, parent, false);
            WallpaperViewHolder holder = new WallpaperViewHolder(v);
            selectedWallpapers.add(PrefsHelper.getPref("wpname", getContext()));
            return holder;
        }

        public class WallpaperViewHolder extends RecyclerView.ViewHolder {
            public final Button deleteButton;
            public RelativeLayout layout;
            public ImageView previewView;
            public final ImageView enabledIcon;

            public WallpaperViewHolder(View itemView) {
                super(itemView);
                enabledIcon = itemView.findViewById(R.id.enabled_image);
                previewView = itemView.findViewById(R.id.image);
                layout = itemView.findViewById(R.id.relativeLayout);
                deleteButton = itemView.findViewById(R.id.btnDelete);
            }
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate( R.layout.wp,container, false);
        // Wallpapers are loaded before the adapter is built around them.
        this.wallpaperStore = new CropActivityHelper(requireActivity());
        this.wallpapers = this.wallpaperStore.getWallpapers();
        keyboardView = view.findViewById(R.id.demo_keyboard_view);
        enableSwitch = view.findViewById(R.id.switch2);
        wallpaperRecycler = view.findViewById(R.id.wallpaperre);
        cardView = view.findViewById(R.id.cardView1);
        galleryButton = view.findViewById(R.id.gallery);
        storeButton = view.findViewById(R.id.store);
        adapter = new WallpaperAdapter(wallpapers);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(requireActivity(), 2);
        wallpaperRecycler.setLayoutManager(layoutManager);
        wallpaperRecycler.setFocusable(false);
        wallpaperRecycler.setAdapter(adapter);
        IntentFilter filter = new IntentFilter("mm.kst.keyboard.myanmar.REFRESH");
        refreshReceiver = new WallpaperRefreshReceiver();
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(refreshReceiver, filter);
        // This ActionClickListener comes from the app.keyboard.handlers import and is given this
        // fragment and kind 1.
        enableSwitch.setOnClickListener(new ActionClickListener(this, 1));
        // When rgb is false and default is false, the grid and card are hidden and the switch is
        // off. When rgb is false and default is true, both are shown and the switch is on. When
        // rgb is any other value, both are hidden and the switch is off. If rgb is false and
        // default is neither value, nothing here runs, so the layout's own visibility and switch
        // state remain.
        if (PrefsHelper.getPref("rgb", getContext()).equals("false")) {
            if (PrefsHelper.getPref("default", getContext()).equals("false")) {
                wallpaperRecycler.setVisibility(View.GONE);
                cardView.setVisibility(View.GONE);
                enableSwitch.setChecked(false);
            } else if (PrefsHelper.getPref("default", getContext()).equals("true")) {
                wallpaperRecycler.setVisibility(View.VISIBLE);
                cardView.setVisibility(View.VISIBLE);
                enableSwitch.setChecked(true);
            }
        } else {
            wallpaperRecycler.setVisibility(View.GONE);
            cardView.setVisibility(View.GONE);
            enableSwitch.setChecked(false);
        }

        MainSettingsActivity.setToolbarScrollFlags(true);

        // The store and gallery listeners come from the handlers package, each given this fragment
        // and a kind number.
        storeButton.setOnClickListener(new KeyboardOrDialogListener(this, 2));
        galleryButton.setOnClickListener(new ShowCropOrErrorListener(this, 1));

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        requireActivity().setTitle(R.string.KeyboardWallpaper);
        // The theme is reapplied to the preview keyboard on every start, so preference changes
        // show when the screen returns.
        AppUtils.applyTheme(keyboardView, getContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the same receiver that onDestroyView handles, so it is removed whichever
        // callback runs first.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(refreshReceiver);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(refreshReceiver);
        // The preview keyboard is released together with the view; onCreateView finds a fresh
        // preview view when the view is rebuilt.
        keyboardView.release();

    }
}
