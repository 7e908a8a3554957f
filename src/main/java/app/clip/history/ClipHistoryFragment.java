/*
 * Shows the saved clip history on the settings screen as cards that can be edited, starred,
 * reordered by drag, swiped away, or cleared all at once. refreshList reloads from the
 * ClipDatabase only when its lastUpdate object has changed, and each reload builds a new
 * ClipAdapter, drag helper and spacing decoration. setupRecyclerView rebuilds the whole list view
 * and forces such a load. Swiped cards are queued in pendingRemovals and deleted from the store by
 * removePendingItems, which also runs on pause before the store is flushed.
 */
package app.clip.history;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.ClipText;

import com.JKeyBoard.kurdish.languge.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import app.keyboard.handlers.MiscClickListener;
import app.sticker.ItemTouchCallback;
import app.sticker.StickerMoveListener;
import net.evendanan.chauffeur.lib.FragmentChauffeurActivity;
import mm.kst.keyboard.myanmar.AppSettings;
import mm.kst.keyboard.myanmar.KApp;
import mm.kst.keyboard.myanmar.ui.settings.MainSettingsActivity;

public class ClipHistoryFragment extends Fragment
{
    public static final int NO_INDEX;
    public RecyclerView recyclerView;
    /**
     * Items queued for deletion by a swipe. removePendingItems empties the queue after deleting
     * each item from the store and from the adapter.
     */
    public final ArrayList<ClipItem> pendingRemovals = new ArrayList<ClipItem>();
    /**
     * Replaced by each reload in refreshList, so code should read this field rather than hold on
     * to an adapter.
     */
    public ClipAdapter adapter;
    public LinearLayoutManager layoutManager;
    /**
     * The list from the last reload. The adapter holds this same list object, so the swipe
     * callbacks can index it by adapter position.
     */
    public List<ClipItem> items;
    public ClipDatabase historyStore;
    public RelativeLayout emptyView;
    public AppSettings settings;
    public LinearLayout listLayout;
    public ItemTouchHelper touchHelper;
    public SpacingItemDecoration decoration;
    public RecyclerView.OnItemTouchListener swipeTouchListener;

    /**
     * The store date from the last load. refreshList compares it by reference, and null forces the
     * next reload.
     */
    public Date lastUpdate = null;
    /**
     * Passed to loadItems; onCreateView resets it to empty.
     */
    public String filter = "";

    /**
     * The clip store's "updateDB" broadcast reloads the list, so a clip copied or removed
     * elsewhere shows while the screen is open.
     */
    public final BroadcastReceiver onNotice = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Nothing is listed before the view is built.
            if (historyStore != null) refreshList();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver is registered for the fragment's whole lifetime, not only the view's, and
        // is unregistered in onDestroy.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(onNotice, new IntentFilter("updateDB"));
    }

    public void onCreateOptionsMenu(Menu paramMenu, MenuInflater paramMenuInflater)
    {
        paramMenuInflater.inflate(R.menu.clip_menu, paramMenu);
        super.onCreateOptionsMenu(paramMenu, paramMenuInflater);
    }

    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
    {
        View mainView = paramLayoutInflater.inflate(R.layout.clip, paramViewGroup, false);
        // Without this call, onCreateOptionsMenu isn't called and the add and clear-all items
        // don't appear.
        setHasOptionsMenu(true);
        // The host must be a FragmentChauffeurActivity, because its action bar receives the custom clip
        // view.
        FragmentChauffeurActivity activity = (FragmentChauffeurActivity) getActivity();
        View actionBarView = paramLayoutInflater.inflate(R.layout.clip_actionbar_view, null);

        // KApp.choiceHolder is cast to AppSettings, so it must hold one by the time the view is
        // built.
        settings = (AppSettings) KApp.choiceHolder;
        historyStore = ClipDatabase.getInstance(getContext());
        filter = "";
        emptyView = mainView.findViewById(R.id.background_view);
        listLayout = mainView.findViewById(R.id.recycler_layout);
        // Needs listLayout and historyStore, both set just above, and ends by loading the list.
        setupRecyclerView();
        Switch switch1 = mainView.findViewById(R.id.switch3);
        switch1.setOnClickListener(new MiscClickListener(ClipHistoryFragment.this, 1));

        // The switch starts from the stored clip setting, with its default taken from a boolean
        // resource.
        switch1.setChecked(settings.getBoolean(R.string.settings_key_clip, R.bool.settings_default_off).get());
        ActionBar toolbar = activity.getSupportActionBar();
        toolbar.setDisplayShowCustomEnabled(true);
        toolbar.setCustomView(actionBarView);
        MainSettingsActivity.setToolbarScrollFlags(true);
        return mainView;
    }

    public void onDestroy()
    {
        // Undoes the custom action bar view installed in onCreateView, so the activity's bar stops
        // showing the clip view once this fragment is gone.
        ActionBar localActionBar = ((FragmentChauffeurActivity) getActivity()).getSupportActionBar();
        localActionBar.setDisplayShowCustomEnabled(false);
        localActionBar.setCustomView(null);
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(onNotice);
        super.onDestroy();
    }

    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The host is expected to be a MainSettingsActivity. With no host attached, the item goes
        // to the default handling.
        MainSettingsActivity currentActivity = (MainSettingsActivity) getActivity();
        if (currentActivity == null) {
            return super.onOptionsItemSelected(item);
        }
        int id = item.getItemId();
        if (id == R.id.add) {
            // The add item opens the same editor as a card tap, with empty starting text.
            showEditDialog("");
            return true;
        }

        if (id == R.id.alldel) {
            // Clearing happens only through ClearHistoryClickListener on the positive button; the
            // negative button just closes the dialog.
            new AlertDialog.Builder(getActivity()).setTitle("\u0633\u0695\u06cc\u0646\u06d5\u0648\u06d5\u06cc \u0647\u06d5\u0645\u0648\u0648").setMessage("\u0626\u0627\u06cc\u0627 \u062a\u06c6 \u062f\u06b5\u0646\u06cc\u0627\u06cc\u06cc\u062a \u0644\u06d5 \u0633\u0695\u06cc\u0646\u06d5\u0648\u06d5\u06cc \u0647\u06d5\u0645\u0648\u0648 \u0646\u0648\u0633\u06cc\u0646\u06d5\u06a9\u06d5\u061f").setPositiveButton(getString(R.string.ok), new ClearHistoryClickListener(ClipHistoryFragment.this)).setNegativeButton(getString(R.string.cancel_button), null).create().show();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    public void onPause()
    {
        super.onPause();
        // Queued swipes are applied first, so the flush that follows covers them.
        removePendingItems();
        historyStore.flush();
    }

    public void onResume()
    {
        super.onResume();
        // Reloads only if the store's lastUpdate changed while the screen was away.
        refreshList();
    }

    public void onStart()
    {
        super.onStart();
        getActivity().setTitle(R.string.clipboard);
    }

    /**
     * Opens an editor dialog prefilled with paramString. On confirm, the store's updateClip gets
     * the original and the typed text, and the toast reads "deleted" if the typed text is empty
     * and "copied" otherwise. The store is then flushed and the list view rebuilt so the change
     * shows.
     */
    public void showEditDialog(final String paramString)
    {
        AlertDialog.Builder localBuilder = new AlertDialog.Builder(getActivity());
        final InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        localBuilder.setTitle("\u0646\u0648\u0648\u0633\u06cc\u0646\u06cc \u0646\u0648\u06ce");
        final EditText localEditText = new EditText(getActivity());
        localBuilder.setView(localEditText);
        localEditText.setText(paramString);
        localBuilder.setPositiveButton("\u0647\u06d5\u06b5\u06af\u0631\u062a\u0646", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface paramAnonymousDialogInterface, int paramAnonymousInt) {
                final String newText = localEditText.getText().toString();
                historyStore.updateClip(paramString, newText, -1);
                final String toast = newText == null || newText.isEmpty() ? getString(R.string.toast_deleted) : getString(R.string.toast_copied);
                Toast.makeText(getContext(), toast, Toast.LENGTH_SHORT).show();
                historyStore.flush();
                // Builds a new list view, which always gets an adapter from refreshList.
                setupRecyclerView();
                inputManager.hideSoftInputFromWindow(localEditText.getWindowToken(), 0);
            }
        });
        localBuilder.setNegativeButton("\u0647\u06d5\u06b5\u0648\u06d5\u0634\u0627\u0646\u062f\u0646\u06d5\u0648\u06d5", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface paramAnonymousDialogInterface, int paramAnonymousInt) {
                inputManager.hideSoftInputFromWindow(localEditText.getWindowToken(), 0);
                paramAnonymousDialogInterface.dismiss();
            }
        });
        localBuilder.show();
        // The soft keyboard opens for the dialog's text field.
        inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    /**
     * Sends each queued item to the store with null as its new text, removes it from the current
     * adapter, then clears the queue. An adapter must already be set, so this can run only after
     * the first refreshList.
     */
    public final void removePendingItems()
    {
        for (ClipItem localClipItem : pendingRemovals) {
            historyStore.updateClip(localClipItem.text, null, 0);
            adapter.removeItem(localClipItem);
        }
        adapter.notifyDataSetChanged();
        pendingRemovals.clear();
    }

    public final void setupRecyclerView()
    {
        // Drops the previous list view and everything attached to it. A new RecyclerView is
        // inflated into listLayout on every call.
        listLayout.removeAllViewsInLayout();
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View container = inflater.inflate(R.layout.view_main_recycler, listLayout, true);
        recyclerView = container.findViewById(R.id.cardList);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // canDismiss looks positions up in the fragment's items list, which is the adapter's list,
        // and refuses starred items. onDismiss queues the item at each reported position and
        // deletes them all in one call after the loop.
        swipeTouchListener = new SwipeDismissTouchListener(recyclerView, R.id.main_view, R.id.main_background_view, new SwipeDismissTouchListener.DismissCallbacks() {
            public boolean canDismiss(int paramAnonymousInt) {
                return !ClipHistoryFragment.this.items.get(paramAnonymousInt).starred;
            }

            public void onDismiss(RecyclerView paramAnonymousRecyclerView, int[] paramAnonymousArrayOfInt) {
                int i = paramAnonymousArrayOfInt.length;
                // The loop exits only through the j >= i check, which removes the queued items
                // before returning. Every position is read before any item is removed, so later
                // positions still point at the right items.
                for (int j = 0; ; j++) {
                    if (j >= i) {
                        ClipHistoryFragment.this.removePendingItems();
                        return;
                    }
                    int k = paramAnonymousArrayOfInt[j];
                    ClipHistoryFragment.this.pendingRemovals.add(ClipHistoryFragment.this.items.get(k));
                }
            }
        });
        recyclerView.addOnItemTouchListener(swipeTouchListener);
        // The new view has no adapter yet, so the last loaded lastUpdate is forgotten and
        // refreshList always loads into it.
        lastUpdate = null;
        refreshList();




    }

    public final void updateEmptyView() {
        // Checks the current adapter, so it must run after refreshList has set one.
        if (adapter.getItemCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    public final void refreshList() {
        Date localDate = historyStore.lastUpdate;
        // Date objects are compared by reference, not by value. An equal date held in a new Date
        // object still reloads, while the very same object skips the reload.
        if (localDate == lastUpdate) return;
        lastUpdate = localDate;
        // Loads the items that match filter. The resulting list is shared by this field and the
        // new adapter.
        items = historyStore.loadItems(filter);
        // Each reload builds a new adapter over the freshly loaded list; the touch helper and
        // decoration of the previous load are taken off before the new ones go on.
        adapter = new ClipAdapter(items, getContext());
        recyclerView.setAdapter(adapter);
        ItemTouchHelper.Callback callback = new ItemTouchCallback(adapter);
        if (touchHelper != null) touchHelper.attachToRecyclerView(null);
        touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(recyclerView);
        // The drag helper goes before the swipe listener, so it sees a swipe's first moves and
        // drops its long press; behind it, it would pick the swiped card up half a second later.
        recyclerView.removeOnItemTouchListener(swipeTouchListener);
        recyclerView.addOnItemTouchListener(swipeTouchListener);
        if (decoration != null) recyclerView.removeItemDecoration(decoration);
        // Both spacings come from R.dimen.c.
        decoration = new SpacingItemDecoration(getContext(), R.dimen.c, R.dimen.c);
        recyclerView.addItemDecoration(decoration);
        updateEmptyView();
    }

    /**
     * Adds the same padding around every card: the side and top spacing in full and the bottom
     * spacing halved.
     */
    public static class SpacingItemDecoration extends RecyclerView.ItemDecoration {

        public final int horizontalSpacing;
        public final int verticalSpacing;

        public SpacingItemDecoration(
                @NonNull Context context, @DimenRes int horizontalSpacingRes, @DimenRes int verticalSpacingRes) {
            super();
            // Resource ids are turned into whole pixels once, at construction.
            horizontalSpacing = context.getResources().getDimensionPixelSize(horizontalSpacingRes);
            verticalSpacing = context.getResources().getDimensionPixelSize(verticalSpacingRes);
        }

        @Override
        public void getItemOffsets(
                @NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // With 16 px spacing, each card gets left 16, top 16, right 16 and bottom 8, so two
            // neighbouring cards sit 24 px apart.
            outRect.set(horizontalSpacing, verticalSpacing, horizontalSpacing, verticalSpacing / 2);
        }
    }

    static
    {
        NO_INDEX = 0;
    }

    /**
     * Adapter for the settings clip list. As an inner class it reaches the fragment's resources
     * and updateEmptyView. refreshList hands it to ItemTouchCallback, and it implements the
     * StickerMoveListener move and dismiss callbacks.
     */
    public class ClipAdapter extends RecyclerView.Adapter implements StickerMoveListener {

        public final Context context;
        public final List<ClipItem> items;
        // Outer fragment, used by listeners declared outside this class
        public final ClipHistoryFragment fragment = ClipHistoryFragment.this;

        public ClipAdapter(List<ClipItem> items, Context context) {
            this.context = context;
            this.items = items;
            DisplayMetrics displaymetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                }
            }, 100);
        }


        @Override
        public void onItemDismissed(int position) {

        }

        @Override
        public void onItemMoved(int from, int to) {
            // Moves the item one step at a time so the elements in between shift by one. Moving 1
            // to 3 in [A,B,C,D] swaps (1,2) then (2,3), giving [A,C,D,B]. Only the in-memory list
            // changes here.
            if (from < to) {
                for (int i = from; i < to; i++) {
                    Collections.swap(ClipAdapter.this.items, i, i+1);
                }
            } else {
                for (int i = from; i > to; i--) {
                    Collections.swap(ClipAdapter.this.items, i, i-1);
                }
            }
            notifyItemMoved(from, to);
        }
        /**
         * Also shows or hides the empty view, so removing the last card reveals it.
         */
        public void removeItem(ClipItem item) {
            int i = items.indexOf(item);
            if (i == -1) return;
            items.remove(i);
            notifyItemRemoved(i);
            updateEmptyView();
        }

        @Override
        public int getItemCount() {
            return ClipAdapter.this.items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
            ClipCardViewHolder holder = (ClipCardViewHolder) vh;
            ClipItem item = ClipAdapter.this.items.get(position);
            holder.date.setText((new SimpleDateFormat(context.getString(R.string.date_format))).format(item.date));
            holder.time.setText((new SimpleDateFormat(context.getString(R.string.time_format))).format(item.date));
            holder.text.setText(ClipText.preview(item.text));
            if (item.starred) {
                holder.favoriteButton.setImageResource(R.drawable.ic_favorite_dl);
                holder.background.removeAllViews();
                holder.background.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            } else {
                holder.favoriteButton.setImageResource(R.drawable.clip_favo);
                // Children are restored only into an empty layout, which is what a starred bind of
                // this recycled holder leaves behind.
                if (holder.background.getChildCount() == 0) {
                    for (View child : holder.defaultChildren) {
                        holder.background.addView(child);
                    }
                }
                holder.background.setBackgroundDrawable(holder.defaultBackground);
            }
            ClipHistoryFragment paramFragment = ClipHistoryFragment.this;
            Objects.requireNonNull(paramFragment);

            // A tap opens the edit dialog for this clip instead of inserting it, and no long-press
            // action is set here.
            holder.text.setOnClickListener(new EditClipClickListener(paramFragment, item));
            holder.favoriteButton.setOnClickListener(
                    new FragmentFavoriteClickListener(
                            ClipHistoryFragment.ClipAdapter.this,
                            item,
                            holder));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_main_card, viewGroup, false);
            return new ClipCardViewHolder(v);
        }

        /**
         * Inflated from activity_main_card. It keeps the background layout's original children and
         * drawable so unstarred binds can put them back.
         */
        public class ClipCardViewHolder extends RecyclerView.ViewHolder {

            public TextView date, time, text;
            public ImageButton favoriteButton;
            public LinearLayout background;
            public View itemView;
            public Drawable defaultBackground;
            public final List<View> defaultChildren = new ArrayList<>();

            public ClipCardViewHolder(View itemView) {
                super(itemView);
                time = itemView.findViewById(R.id.main_card_time);
                date = itemView.findViewById(R.id.main_card_date);
                text = itemView.findViewById(R.id.main_card_text);
                favoriteButton = itemView.findViewById(R.id.main_card_star_button);
                background = itemView.findViewById(R.id.main_background_view);
                defaultBackground = background.getBackground();
                for (int k = 0; k < background.getChildCount(); k++) {
                    defaultChildren.add(background.getChildAt(k));
                }
                this.itemView = itemView;

            }

        }
    }
}
