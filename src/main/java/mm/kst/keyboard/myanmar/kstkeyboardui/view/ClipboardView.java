/*
 * Shows the keyboard's clipboard history panel. It holds a RecyclerView of ClipItem rows loaded
 * from the ClipDatabase singleton, an empty-state card, swipe-to-delete, and toggles for clip
 * capture and text conversion. The constructor registers a local broadcast receiver for "updateDB"
 * so that clips added or deleted elsewhere reach the open panel, and onDetachedFromWindow
 * unregisters it. setClipclick must be called before setOnKeyboardActionListener, which finds the
 * child views, builds the list and does the first refreshList. refreshList, the receiver and the
 * swipe callback all share the items and adapter fields.
 */
package mm.kst.keyboard.myanmar.kstkeyboardui.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.cardview.widget.CardView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.click.ClipToggleClickListener;
import app.ui.click.FrameKeyboardClickListener;
import app.ui.click.SettingsToggleClickListener;
import app.ui.click.ViewToggleClickListener;

import app.clip.history.ClipDatabase;
import app.clip.history.ClipHistoryAdapter;
import app.clip.history.ClipItem;
import app.clip.history.SwipeDismissTouchListener;

import com.JKeyBoard.kurdish.languge.R;

import keyboard.input.KeyboardActionHost;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import actions.KeyboardActionListener;

import mm.kst.keyboard.myanmar.AppSettings;
import mm.kst.keyboard.myanmar.KApp;

import app.keyboard.ui.PrefsHelper;

public class ClipboardView extends LinearLayout implements KeyboardActionHost {

    public RecyclerView clipList;
    public LinearLayoutManager layoutManager;
    public ClipHistoryAdapter adapter;
    public List<ClipItem> items;
    public CardView backgroundView;
    public static final int DEFAULT_INDEX = 0;
    public LinearLayout container;
    /**
     * Shared store of clips; refreshList reads its lastUpdate stamp to decide whether a reload is
     * needed.
     */
    public final ClipDatabase repository;

    /**
     * Stamp seen at the last load; while both this and the repository's stamp are null,
     * refreshList loads nothing.
     */
    public Date lastUpdate = null;

    /**
     * Scratch list for one swipe dismissal; onDismiss fills it and empties it again before
     * returning.
     */
    public final ArrayList<ClipItem> pendingRemoval = new ArrayList<>();

    public RadioButton uniRadio;
    public RadioButton convRadio;
    public ClipHistoryAdapter.ItemActionListener clipClickListener;
    public final AppSettings settings = (AppSettings) KApp.choiceHolder;

    public boolean enabled = true;
    public final BroadcastReceiver onNotice;

    public ClipboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.repository = ClipDatabase.getInstance(context);
        onNotice = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // An intent with updateDbAdd set to true reloads from the database; any other
                // intent is taken as a delete of the clip whose text is in updateDbDelete.
                if (!intent.getBooleanExtra("updateDbAdd", false)) {
                    // Drop the deleted clip from the shown list
                    ClipHistoryAdapter clipAdapter = adapter;
                    // Nothing is listed before the first load.
                    if (clipAdapter == null) return;
                    String deletedText = intent.getStringExtra("updateDbDelete");
                    // Only the first item with matching text is removed; a null or unmatched text
                    // leaves the list as it is.
                    for (ClipItem item : clipAdapter.items) {
                        if (item.text.equals(deletedText)) {
                            clipAdapter.removeItem(item);
                            return;
                        }
                    }
                } else
                    refreshList();
            }
        };
        LocalBroadcastManager.getInstance(context).registerReceiver(onNotice,
                new IntentFilter("updateDB"));
    }

    /**
     * The panel is built anew each time it opens, so the receiver goes when it leaves the screen.
     */
    @Override
    protected void onDetachedFromWindow() {
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(onNotice);
        super.onDetachedFromWindow();
    }

    /**
     * Reloads only when the repository's lastUpdate is a different object from the one kept at the
     * last load, since the check is by reference; each reload builds a new adapter with the
     * current clipClickListener. It uses clipList and backgroundView, so it depends on
     * setOnKeyboardActionListener having set them.
     */
    public void refreshList() {
        Date updated = this.repository.lastUpdate;
        if (updated == this.lastUpdate) {
            return;
        }
        lastUpdate = updated;
        items = repository.loadItems("");
        adapter = new ClipHistoryAdapter(items, getContext(), clipClickListener);
        clipList.setAdapter(adapter);
        // The card shows only for an empty list, for example after the last clip is swiped away.
        if (adapter.getItemCount() == 0) {
            backgroundView.setVisibility(View.VISIBLE);
        } else {
            backgroundView.setVisibility(View.GONE);
        }
    }

    /**
     * Read only when refreshList builds an adapter; an adapter already built keeps the listener it
     * was given.
     */
    public void setClipclick(ClipHistoryAdapter.ItemActionListener click) {
        this.clipClickListener = click;
    }

    @Override
    public void setOnKeyboardActionListener(final KeyboardActionListener listener) {
        // All four keys share one listener, which forwards their clicks to the keyboard action
        // listener.
        FrameKeyboardClickListener _dummyListener = new FrameKeyboardClickListener(listener);

        findViewById(R.id.enter).setOnClickListener(_dummyListener);
        findViewById(R.id.add).setOnClickListener(_dummyListener);
        findViewById(R.id.del).setOnClickListener(_dummyListener);
        findViewById(R.id.a).setOnClickListener(_dummyListener);

        setOrientation(LinearLayout.VERTICAL);

        container = findViewById(R.id.m);
        backgroundView = findViewById(R.id.background_view);
        convRadio = findViewById(R.id.zg);
        ImageButton on_off_but = findViewById(R.id.on);
        uniRadio = findViewById(R.id.uni);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The list layout is inflated into container here, so cardList can be found only after
        // this line.
        inflater.inflate(R.layout.view_main_recycler, container, true);

        clipList = findViewById(R.id.cardList);
        clipList.setHasFixedSize(true);

        //layout
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        clipList.setLayoutManager(layoutManager);

        SwipeDismissTouchListener touchListener =
                new SwipeDismissTouchListener(
                        clipList,
                        R.id.keyboard_view,
                        R.id.keyboard_background_view,
                        new SwipeDismissTouchListener.DismissCallbacks() {
                            @Override
                            public boolean canDismiss(int position) {
                                // Starred clips cannot be swiped away; position indexes items, the
                                // list the current adapter was built from.
                                return !items.get(position).starred;
                            }

                            @Override
                            public void onDismiss(RecyclerView recyclerView, int[] reverseSortedPositions) {
                                // Every dismissed item is read from items before any is removed,
                                // so no removal can shift a position that is still to be read.
                                for (int position : reverseSortedPositions) {
                                    pendingRemoval.add(items.get(position));
                                }
                                for (ClipItem cardData : pendingRemoval) {
                                    repository.updateClip(cardData.text, null, DEFAULT_INDEX);
                                    adapter.removeItem(cardData);
                                }
                                adapter.notifyDataSetChanged();
                                pendingRemoval.clear();
                                // The reload, which shows the empty card, happens only if
                                // updateClip left the repository with a new lastUpdate object.
                                if (adapter.getItemCount() == 0) // update if nothing in list.
                                    refreshList();
                            }
                        });
        clipList.addOnItemTouchListener(touchListener);
        //list
        refreshList();

        //click
        uniRadio.setOnClickListener(new ViewToggleClickListener(this, 0));
        on_off_but.setOnClickListener(new ClipToggleClickListener(this, on_off_but));
        //get value of settings conversion from SharePref FOR text conversion
        convRadio.setChecked(PrefsHelper.getPref("conv", getContext()).equals("true"));
        convRadio.setOnClickListener(new SettingsToggleClickListener(this, 0));

        // The switch image follows the clip setting, which defaults to off: the left image when it
        // is off, the right image when it is on.
        if (!this.settings.getBoolean(
                R.string.settings_key_clip,
                R.bool.settings_default_off).get())
            on_off_but.setImageResource(R.drawable.ic_switch_left);
        else
            on_off_but.setImageResource(R.drawable.ic_switch_right);
    }

    /**
     * The theme's keyboard background becomes the panel background.
     */
    public void setThemeValues(Drawable keyboardBackground) {
        setBackground(keyboardBackground);
    }
}
