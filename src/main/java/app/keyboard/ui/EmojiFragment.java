/*
 * Settings screen that shows two grids of emoji packs: a fixed pair of built-in options, and the
 * packs that EmojiStore reports as installed. The current choice is read from the "emoji"
 * preference into each adapter's selection set, and PackClickListener clears and refills those
 * sets before redrawing both grids. A local broadcast receiver registered in onCreateView reloads
 * the installed grid when the refresh action arrives with the message addemj. Both grids use
 * two-column layouts and are not focusable.
 */
package app.keyboard.ui;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.JKeyBoard.kurdish.languge.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import emojipack.EmojiPack;
import app.keyboard.emojistore.EmojiStore;
import app.keyboard.options.EmojiOption;
import mm.kst.keyboard.myanmar.ui.settings.MainSettingsActivity;

public class EmojiFragment extends Fragment  {


   /**
    * Installed packs as last loaded from emojiStore. The refresh receiver replaces this list and
    * builds a new InstalledEmojiAdapter around it.
    */
   public ArrayList<EmojiPack> emojis;
    public InstalledEmojiAdapter installedAdapter;
    public EmojiPackAdapter packAdapter;
    public EmojiStore emojiStore;
    public EmojiRefreshReceiver refreshReceiver;
    public RecyclerView packRecycler;
    public RecyclerView installedRecycler;




    /**
     * Reloads the packs and swaps in a fresh adapter only when the message extra equals addemj.
     * Because the comparison is written constant-first, a missing extra or any other text is
     * ignored.
     */
    public class EmojiRefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String message = intent.getStringExtra("message");
            if ("addemj".equals(message)) {
                emojis = emojiStore.getPacks();
                installedAdapter = new InstalledEmojiAdapter(emojis);
                installedRecycler.setAdapter(installedAdapter);
            }
        }
    }

    /**
     * Builds both grids, registers the refresh receiver and sets the settings toolbar's scroll
     * flags. The receiver stays registered until onDestroyView or onDestroy unregisters it.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.myemoji, container, false);
        // The built-in option ids, default and defaultg, are the values that PackClickListener
        // writes to the emoji preference.
        EmojiOption[] emojiPacks = {new EmojiOption("default", "Default", "Android Version\nAuto Install Pack"),
                new EmojiOption("defaultg", "Google", "Full Pack")};
        emojiStore = new EmojiStore(getActivity());
        emojis = emojiStore.getPacks();
        packRecycler = rootView.findViewById(R.id.myemojirecyclerView1);
        installedRecycler = rootView.findViewById(R.id.myemojirecyclerView);


         packAdapter = new EmojiPackAdapter(emojiPacks);
        installedAdapter = new InstalledEmojiAdapter(emojis);

        RecyclerView.LayoutManager layoutManager2 = new GridLayoutManager(getActivity(), 2);
        installedRecycler.setLayoutManager(layoutManager2);
        installedRecycler.setFocusable(false);
        installedRecycler.setAdapter(installedAdapter);

        RecyclerView.LayoutManager layoutManager1 = new GridLayoutManager(getActivity(), 2);
        packRecycler.setLayoutManager(layoutManager1);
        packRecycler.setFocusable(false);
        packRecycler.setAdapter(packAdapter);

        // Registered through LocalBroadcastManager, so only broadcasts sent through that same
        // manager inside this process reach the receiver.
        IntentFilter filter = new IntentFilter("mm.kst.keyboard.myanmar.REFRESH");
        refreshReceiver = new EmojiRefreshReceiver();
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(refreshReceiver, filter);
        MainSettingsActivity.setToolbarScrollFlags(true);
        return rootView;
    }

    /**
     * Grid of installed packs. A pack shows as enabled when its name is in selectedEmojis.
     */
    public class InstalledEmojiAdapter extends RecyclerView.Adapter {
        // Owning fragment, reachable from the click listeners outside this class
        public final EmojiFragment fragment = EmojiFragment.this;
        /**
         * Seeded from the emoji preference each time a holder is created and each time a row is
         * bound. PackClickListener empties it when a built-in option is chosen.
         */
        public final Set<CharSequence> selectedEmojis = new HashSet<>();
        public File emojiDir;
        public ArrayList<EmojiPack> emojiList;

        public class InstalledViewHolder extends RecyclerView.ViewHolder {
            public  ImageView iconView;
            public  TextView nameView;
            public final Button deleteButton;
            public final ImageView enabledIcon;

            public InstalledViewHolder(View itemView) {
                super(itemView);
                this.enabledIcon = itemView.findViewById(R.id.enabled_image);
                this.iconView = itemView.findViewById(R.id.image);
                RelativeLayout relativeLayout = itemView.findViewById(R.id.relativeLayout);
                this.deleteButton = itemView.findViewById(R.id.btnDelete);
                this.nameView = itemView.findViewById(R.id.name);
            }
        }

        public int getItemCount() {
            return this.emojiList.size();
        }

        public InstalledEmojiAdapter(ArrayList<EmojiPack> emojis) {
            this.emojiList = emojis;
        }

        @SuppressLint("NotifyDataSetChanged")
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            InstalledViewHolder viewHolder = (InstalledViewHolder) holder;
            emojiStore = new EmojiStore(getActivity());
            final EmojiPack pack = emojiList.get(position);

            // Tested before the add below, but onCreateViewHolder has already added the stored
            // preference. A pack whose name equals that stored value therefore shows as selected.
            boolean selected = selectedEmojis.contains(pack.name);

            emojiDir = new File(getContext().getExternalFilesDir(null), ".emoji");
            selectedEmojis.add(PrefsHelper.getPref("emoji",getContext()));

            // 0 and 4 are View.VISIBLE and View.INVISIBLE. A selected pack shows the accept tick
            // and hides its delete button. An unselected pack shows delete, and its icon slot
            // stays laid out but hidden.
            viewHolder.enabledIcon.setVisibility(selected ? 0 : 4);
            viewHolder.deleteButton.setVisibility(!selected ? 0 : 4);
            viewHolder.enabledIcon.setImageResource(selected ? R.drawable.ic_accept : R.drawable.ic_cancel);

            viewHolder.nameView.setText(pack.name);
            // Reads the icon from the .emoji folder in app-specific external storage: the pack's
            // file prefix followed by icon.png. For example, prefix cats_ gives
            // .emoji/cats_icon.png.
            Picasso.get()
                    .load(new File(emojiDir + "/" + pack.filePrefix + "icon.png"))
                    .into(viewHolder.iconView, null);
            // Both listeners receive the selection state as it was at bind time, and they act on
            // that snapshot until the row is bound again.
            viewHolder.itemView.setOnClickListener(new EmojiToggleListener(this, selected, pack));
            viewHolder.deleteButton.setOnClickListener(new DeleteConfirmListener(this, pack));
        }

        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            InstalledViewHolder viewHolder = new InstalledViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_itememoji, parent, false));
            selectedEmojis.add(PrefsHelper.getPref("emoji", getContext()));
            return viewHolder;
        }
    }
    /**
     * Grid of the two built-in options. An option counts as selected when its id is in
     * selectedPacks.
     */
    public class EmojiPackAdapter extends RecyclerView.Adapter {
        public class PackViewHolder extends RecyclerView.ViewHolder {
            public TextView nameView;
            public TextView descriptionView;
            public final ImageView enabledIcon;
            public ImageView packIcon;

            public PackViewHolder(View itemView) {
                super(itemView);
                enabledIcon = itemView.findViewById(R.id.enabled_image);
                packIcon = itemView.findViewById(R.id.image);
                nameView = itemView.findViewById(R.id.name);
                descriptionView = itemView.findViewById(R.id.des);
            }
        }

        // Owning fragment, reachable from the click listeners outside this class
        public final EmojiFragment fragment = EmojiFragment.this;
        public final EmojiOption[] packs;
        /**
         * Holds option ids. Seeded from the emoji preference in onCreateViewHolder and
         * onBindViewHolder; PackClickListener clears it and then adds the chosen id.
         */
        public final Set<CharSequence> selectedPacks = new HashSet<>();

        public EmojiPackAdapter(EmojiOption[] packs) {
            this.packs = packs;
        }

        @Override
        public int getItemCount() {
            return packs.length;
        }

        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PackViewHolder viewHolder = (PackViewHolder) holder;
            emojiStore = new EmojiStore(getActivity());
            EmojiOption pack = packs[position];

            // The tick shows when the stored emoji preference equals this option's id, since
            // onCreateViewHolder has already added that value.
            boolean selected = selectedPacks.contains((String) pack.id);

            selectedPacks.add(PrefsHelper.getPref("emoji", getContext()));

            viewHolder.enabledIcon.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
            viewHolder.enabledIcon.setImageResource(selected ? R.drawable.ic_accept : R.drawable.ic_cancel);

            // Only the default option gets an image resource; every other id gets a background
            // drawable instead.
            if (((String) pack.id).equals("default")) {
                viewHolder.packIcon.setImageResource(R.drawable.ic_emojisupport_24dp);
            }else{ viewHolder.packIcon.setBackgroundResource(R.drawable.googleemojiicon);
            }
            viewHolder.nameView.setText((String) pack.title);
            viewHolder.descriptionView.setText((String) pack.description);
            // PackClickListener does anything only when this option was unselected at the moment
            // it was bound.
            viewHolder.itemView.setOnClickListener(new PackClickListener(this, selected, pack));
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_itememoji2, parent, false);
            PackViewHolder viewHolder = new PackViewHolder(view);
            selectedPacks.add(PrefsHelper.getPref("emoji", getContext()));
            return viewHolder;
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the same receiver that onDestroyView already handles, so the receiver is
        // removed whichever callback runs first.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(refreshReceiver);
    }




    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(refreshReceiver);

    }

    @Override
    public void onStart() {
        super.onStart();

    }
}
