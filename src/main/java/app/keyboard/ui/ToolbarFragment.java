/*
 * Lets the user reorder and enable keyboard toolbar tools in a four-column grid. onCreateView
 * takes the registry from the application object, and onStart copies its items into tools and its
 * enabled ids into selectedTools, which the adapter and view holders read. Dragging a tile
 * reorders tools, then reorders the registry's factory items and saves the new id order to its
 * preferences. Tapping a tile's toggle flips the tool in both selectedTools and the registry.
 * onCreateView must run before onStart, which reads the registry and the list view.
 */
package app.keyboard.ui;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.core.content.SharedPreferencesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.JKeyBoard.kurdish.languge.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import keyboard.addon.AbstractAddOn;
import keyboard.addon.AddOnRegistry;
import mm.kst.keyboard.myanmar.KApp;
import mm.kst.keyboard.myanmar.ui.settings.MainSettingsActivity;
import app.keyboard.handlers.IconItem;
import app.keyboard.handlers.ToolbarClickListener;

public class ToolbarFragment extends Fragment {
    public static final int defaultValue =0;
    public RecyclerView toolsList;
    /**
     * Set in onCreateView. The drag callback casts it to XmlAddOnFactory and reads its items,
     * itemsById, prefs and orderKey directly.
     */
    public AddOnRegistry<IconItem> toolOrderStore;
    @SuppressLint("UseSwitchCompatOrMaterialCode")
    public Switch toolSwitch;
    /**
     * Adapter data in display order. It is the same final instance throughout and is refilled in
     * place, because the adapter and the drag callback read it directly.
     */
    public final List<IconItem> tools = new ArrayList<>();
    public final Set<CharSequence> selectedTools = new HashSet<>();
    public final ItemTouchHelper touchHelper;

    public ToolbarFragment() {
        // All four drag directions and no swipe directions are allowed, so tiles move freely
        // across the grid and onSwiped is never reached.
        ItemTouchHelper.Callback callback = new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0) {
            @Override
            public int getDragDirs(@NonNull RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Rows at or past the end of tools cannot be picked up.
                if (viewHolder.getAdapterPosition() >= tools.size()) {
                    return 0;
                } else {
                    return super.getDragDirs(recyclerView, viewHolder);
                }
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder viewHolder1) {
                int secondPos = viewHolder1.getAdapterPosition();
                // A drop target at or past the end of tools is refused, and the list is left
                // unchanged.
                if (secondPos >= tools.size()) {
                    return false;
                }
                int firstPos = viewHolder.getAdapterPosition();

                // move item in `from` to `to` position
                if (firstPos < secondPos) {
                    // Moving forward, adjacent swaps shift the items in between back by one: index
                    // 1 to 4 in [A,B,C,D,E] swaps (1,2), (2,3), (3,4) and gives [A,C,D,E,B]. The
                    // else loop mirrors this for moves toward the front.
                    for (int i = firstPos; i < secondPos; i++) {
                        Collections.swap(tools, i, i + 1);
                    }
                } else {
                    for (int i = firstPos; i > secondPos; i--) {
                        Collections.swap(tools, i, i - 1);
                    }
                }
                // The adapter is told of the move after tools has changed, so it rebinds from the
                // new order.
                recyclerView.getAdapter().notifyItemMoved(firstPos, secondPos);
                recyclerView.scrollToPosition(secondPos);

                // reorder the stored add-ons and persist the new order of their ids
                AddOnRegistry.XmlAddOnFactory factory = (AddOnRegistry.XmlAddOnFactory) toolOrderStore;
                Objects.requireNonNull(factory);
                List<CharSequence> ids = new ArrayList<>(tools.size());
                for (AbstractAddOn addOn : tools) {
                    ids.add(addOn.getId());
                }
                // Each id is taken once, and ids missing from itemsById are skipped without
                // advancing index. Known add-ons move to the front of items in the new order, and
                // any others stay after them.
                Set<CharSequence> seenIds = new HashSet<>();
                StringBuilder sortedIds = new StringBuilder();
                int index = 0;
                for (CharSequence id : ids) {
                    if (!seenIds.contains(id)) {
                        seenIds.add(id);
                        if (factory.itemsById.containsKey(id)) {
                            AbstractAddOn addOn = (AbstractAddOn) factory.itemsById.get(id);
                            // Example: items [X,A,B] with ids in order [B,A]. B goes to index 0,
                            // giving [B,X,A], then A goes to index 1, giving [B,A,X], and
                            // sortedIds becomes "B,A".
                            factory.items.remove(addOn);
                            factory.items.add(index, addOn);
                            // A comma goes only before entries after the first, so the saved
                            // string has no leading or trailing separator.
                            if (index > 0) {
                                sortedIds.append(",");
                            }
                            sortedIds.append(id);
                            index++;
                        }
                    }
                }
                SharedPreferences.Editor editor = factory.prefs.edit();
                editor.putString(factory.orderKey, sortedIds.toString());
                // The comma-joined ids are saved under the factory's order key. apply() writes
                // them without blocking the drag.
                SharedPreferencesCompat.EditorCompat.getInstance().apply(editor);
                // Returning true tells ItemTouchHelper the move was accepted, so it keeps the item
                // at its new position.
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

            }
        };
        touchHelper = new ItemTouchHelper(callback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Requires the application object to be a KApp. This must run before onStart, which reads
        // the registry.
        toolOrderStore = ((KApp) getContext().getApplicationContext()).startupHelper;
        View view = inflater.inflate(R.layout.toolfram, container, false);
        toolSwitch = view.findViewById(R.id.switch2);
        toolsList = view.findViewById(R.id.recy);
        toolsList.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        toolsList.setFocusable(false);
        // The adapter starts with an empty tools list; onStart fills it and refreshes.
        toolsList.setAdapter(new ToolAdapter());

        // make tools rearrange-able
        touchHelper.attachToRecyclerView(toolsList);

        toolSwitch.setOnClickListener(new ToolbarClickListener(this, 2));
        // Only the exact strings "false" and "true" change the switch. Any other stored value
        // leaves it as inflated from the layout.
        if (PrefsHelper.getPref("Toolbar2", getContext()).equals("false")) {
            toolSwitch.setChecked(false);
        } else if (PrefsHelper.getPref("Toolbar2", getContext()).equals("true")) {
            toolSwitch.setChecked(true);
        }
        MainSettingsActivity.setToolbarScrollFlags(true);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void onStart() {
        super.onStart();
        // Each start reloads both collections from the registry, clearing first so no entries from
        // an earlier start remain.
        tools.clear();
        tools.addAll(toolOrderStore.getItems());
        selectedTools.clear();
        selectedTools.addAll(toolOrderStore.getEnabledIds());
        toolsList.getAdapter().notifyDataSetChanged();
        getActivity().setTitle(R.string.toolbar);
    }

    public class ToolAdapter extends RecyclerView.Adapter {
        public final LayoutInflater inflater = LayoutInflater.from(getContext());

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.toolitem, parent, false);
            return new ToolViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ToolViewHolder viewHolder = (ToolViewHolder) holder;

            IconItem tool = tools.get(position);
            viewHolder.tool = tool;
            // tool.order is used as the drawable resource id and tool.key as the label.
            viewHolder.icon.setImageResource(tool.order);
            viewHolder.label.setText(viewHolder.tool.key);
            boolean enabled = selectedTools.contains(tool.id);
            viewHolder.toggle.setChecked(enabled);
        }

        @Override
        public int getItemCount() {
            return tools.size();
        }
    }

    public class ToolViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView label;
        public final ToggleButton toggle;
        public ImageView icon;
        public IconItem tool;

        public ToolViewHolder(View view) {
            super(view);
            label = view.findViewById(R.id.texttool);
            icon = view.findViewById(R.id.imageView2);
            LinearLayout linearLayout = view.findViewById(R.id.toollin);
            toggle = view.findViewById(R.id.toggle_visibility);
            toggle.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // tool is set by onBindViewHolder before any click. The local set and the registry are
            // flipped together, so the grid and the stored enabled state agree.
            if (selectedTools.contains(tool.id)) {
                selectedTools.remove(tool.id);
                toolOrderStore.setEnabled(tool.id, false);
            } else {
                selectedTools.add(tool.id);
                toolOrderStore.setEnabled(tool.id, true);
            }
            final int pos = getAdapterPosition();
            toolsList.getAdapter().notifyItemChanged(pos);
        }
    }
}
