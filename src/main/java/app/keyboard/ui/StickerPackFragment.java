/*
 * Lists the user's saved sticker packs from RecentDbHelper in a vertical list, with touch gestures
 * handled by an ItemTouchHelper driven by ItemTouchCallback, and shows an empty-state view when
 * there are none. A local broadcast receiver is registered in onCreateView and unregistered in
 * onDestroyView. When a REFRESH broadcast says "add" or "delete", it reloads the packs from the
 * database, swaps the new list into the adapter and updates the empty view. packs and the
 * adapter's stickers field are replaced together, so both point at the same list.
 */
package app.keyboard.ui;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.sticker.ItemTouchCallback;
import app.sticker.StickerEditAdapter;

import com.JKeyBoard.kurdish.languge.R;

import database.RecentDbHelper;

import java.util.ArrayList;

import mm.kst.keyboard.myanmar.ui.settings.MainSettingsActivity;

import model.StickerPack;

public class StickerPackFragment extends Fragment {
    public RecentDbHelper manager;
    public ArrayList<StickerPack> packs;
    public StickerEditAdapter adapter;
    public StickerRefreshReceiver refreshReceiver;
    public TextView emptyView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.stickerpack, container, false);
        // The helper is created per view and kept so the receiver can reload from it later.
        manager = new RecentDbHelper(getActivity());
        RecyclerView recycler = v.findViewById(R.id.recycler);
        emptyView = v.findViewById(R.id.lyt_not_found);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        packs = manager.getStickerPacks();//get sticker packs
        adapter = new StickerEditAdapter(getContext(), packs);
        // The callback wraps the same adapter the list uses, so gestures act on the items on
        // screen.
        ItemTouchCallback callback = new ItemTouchCallback(adapter);
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(recycler);
        recycler.setAdapter(adapter);
        // One dimension serves as both margins; SpacingItemDecoration decides how it is split
        // around each item.
        recycler.addItemDecoration(new SpacingItemDecoration(getContext(), R.dimen.watermark_margin, R.dimen.watermark_margin));
        IntentFilter intentFilter = new IntentFilter("mm.kst.keyboard.myanmar.REFRESH");
        refreshReceiver = new StickerRefreshReceiver();
        // Registering once per view creation, paired with the unregister in onDestroyView, keeps a
        // recreated view from leaving an extra receiver behind.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(refreshReceiver, intentFilter);

        MainSettingsActivity.setToolbarScrollFlags(true);
        if (getActivity() != null) {
            // Zero packs shows the not-found view; one or more hides it.
            if (packs.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        }
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(refreshReceiver);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Acts only on the messages "add" and "delete"; other messages on the same action, such as the
     * "wall" one WallpaperSaveAction sends, leave the list as it is. A missing extra simply
     * compares unequal, because the constant is on the left.
     */
    public class StickerRefreshReceiver extends BroadcastReceiver {
        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("add".equals(intent.getStringExtra("message"))) {
                packs = manager.getStickerPacks();
                adapter.stickers=packs;
                adapter.notifyDataSetChanged();
                // Skips the view update when a broadcast arrives while the fragment has no
                // activity.
                if (getActivity() != null) {
                    if (packs.size() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                    }
                }
            }
            if ("delete".equals(intent.getStringExtra("message"))) {
                packs = manager.getStickerPacks();
                adapter.stickers=packs;
                adapter.notifyDataSetChanged();
                if (getActivity() != null) {
                    if (packs.size() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Gives every item the same horizontal margin on both sides, the full vertical margin above
     * and half of it below.
     */
    public static class SpacingItemDecoration extends RecyclerView.ItemDecoration {

        public final int horizontalMargin;
        public final int verticalMargin;

        public SpacingItemDecoration(@NonNull Context context, @DimenRes int horizontal, @DimenRes int vertical) {
            final Resources resources = context.getResources();
            // Pixel sizes are resolved once from dimension resources and rounded to whole pixels.
            this.horizontalMargin = resources.getDimensionPixelSize(horizontal);
            this.verticalMargin = resources.getDimensionPixelSize(vertical);
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Example: with a 16px vertical margin an item gets 16 above and 8 below, so
            // neighbouring items sit 24px apart; an odd 15px gives 7 below because of integer
            // division.
            outRect.set(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin / 2);
        }
    }

}
