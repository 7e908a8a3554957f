/*
 * A panel inflated from a layout that shows four one-hand options in a horizontal list and wires a
 * text view to open settings. OneHandAdapter binds each option's two drawable resources to a row
 * and attaches a OneHandOptionClickListener built from the adapter and the option. The settings
 * click casts listener to KstKeyboard, so listener must be set to such an object before that text
 * is tapped.
 */
package mm.kst.keyboard.myanmas.ime;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.JKeyBoard.kurdish.languge.R;

import common.util.view.helpers.ViewUtils;

import keyboard.engine.core.base.dialogs.OneHandOption;
import keyboard.engine.core.base.dialogs.OneHandOptionClickListener;

import mm.kst.keyboard.myanmas.KstKeyboard;

public class OneHandDialogView extends RelativeLayout {

    public KstKeyboard keyboard;
    public RecyclerView buttonList;
    public OneHandListener listener;
    public OneHandDialogView(Context context, AttributeSet attrs) {
        // Passing 0 as defStyleAttr applies no default style attribute.
        super(context, attrs, 0);
    }
    /**
     * Declares no methods; the settings click relies on the cast to KstKeyboard instead.
     */
    public interface OneHandListener {


    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // Initialize widgets
        TextView openSettingsView = findViewById(R.id.open_language_settings);

        // The array order is the order shown in the list.
        OneHandOption[] buttons =
                new OneHandOption[]{
                        new OneHandOption(R.drawable.full, R.drawable.a1, "1"),
                        new OneHandOption(R.drawable.thumb, R.drawable.a2, "2"),
                        new OneHandOption(R.drawable.right, R.drawable.a3, "3"),
                        new OneHandOption(R.drawable.left, R.drawable.a4, "4"),

                };

        buttonList = findViewById(R.id.recyclerView);
        // Horizontal and not reversed, so the first option sits at the start edge.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        buttonList.setLayoutManager(layoutManager);
        buttonList.setFocusable(false);
        OneHandAdapter adapter = new OneHandAdapter(buttons);
        buttonList.setAdapter(adapter);

        // Set click listeners
        openSettingsView.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((KstKeyboard) listener).onOpenSettings();
                    }
                });

    }
    public class OneHandAdapter extends RecyclerView.Adapter<OneHandAdapter.ItemViewHolder> {

        public final OneHandOption[] items;

        public OneHandAdapter(OneHandOption[] items) {
            this.items = items;
        }


        public class ItemViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;
            public RelativeLayout container;

            public ItemViewHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.imageView2);
                LinearLayout container = itemView.findViewById(R.id.toollin);
                // The field holds the toollin2 view, which receives both the background and the
                // click listener in onBindViewHolder.
                this.container= itemView.findViewById(R.id.toollin2);
            }
        }


        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflate layout for each list item

            View view = ViewUtils.inflate(parent, R.layout.onelist, parent, false);
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            // Bind data to views for each item
            OneHandOption item = items[position];
            holder.imageView.setBackgroundResource(item.imageRes);
            // imageRes styles the image, and backgroundRes styles the container.
            holder.container.setBackgroundResource(item.backgroundRes);

            // Set click listener for each item
            holder.container.setOnClickListener(new OneHandOptionClickListener(this, item));

        }

        @Override
        public int getItemCount() {
            // Fixed at the four options built in onFinishInflate.
            return items.length; // Return the number of items in the list
        }
    }
    }
