/*
 * Holds a horizontal row of four choices plus a language-settings link. onFinishInflate finds the
 * RecyclerView, gives it a horizontal LinearLayoutManager and fills it through a ToolAdapter over
 * four LabelEntry items. Each item carries an icon drawable, a background drawable and a string
 * tag. Each bound row gets a OneHandKeyClickListener built from the adapter and its entry. The
 * settings text calls openLanguageSettings on host.
 */
package mm.kst.keyboard.myanmar.ime;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.JKeyBoard.kurdish.languge.R;

import mm.kst.keyboard.myanmar.KstKeyboard;

import keyboard.input.LabelEntry;

public class OneHandDialogView extends RelativeLayout {
    public class ToolAdapter extends RecyclerView.Adapter {

        /**
         * Keeps the array passed in, and adapter positions index it directly.
         */
        public final LabelEntry[] items;
        /**
         * The enclosing view, reachable from click listeners that hold this adapter.
         */
        public final OneHandDialogView dialog = OneHandDialogView.this;

        public class ToolViewHolder extends RecyclerView.ViewHolder {
            public ImageView icon;
            public RelativeLayout container;

            public ToolViewHolder(View view) {
                super(view);
                this.icon = view.findViewById(R.id.imageView2);
                LinearLayout tool = view.findViewById(R.id.toollin);
                this.container = view.findViewById(R.id.toollin2);
            }
        }

        public ToolAdapter(LabelEntry[] labelEntryArr) {
            this.items = labelEntryArr;
        }

        @Override
        public int getItemCount() {
            return this.items.length;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            ToolViewHolder toolViewHolder = (ToolViewHolder) viewHolder;
            LabelEntry labelEntry = this.items[i];
            // labelRes sets the icon's background and order sets the row's background, so order
            // here holds a drawable id.
            toolViewHolder.icon.setBackgroundResource(labelEntry.labelRes);
            toolViewHolder.container.setBackgroundResource(labelEntry.order);
            // A fresh listener is made on each bind, so a recycled row always acts for the entry
            // it now shows.
            toolViewHolder.container.setOnClickListener(new OneHandKeyClickListener(ToolAdapter.this, labelEntry));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // attachToRoot is false because RecyclerView attaches rows itself.
            return new ToolViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.onelist, viewGroup, false));
        }
    }

    /**
     * Has no members. host is only used through its cast to KstKeyboard.
     */
    public interface OneHandHost {

    }

    public RecyclerView toolList;
    public KstKeyboard keyboard;
    public OneHandHost host;

    public OneHandDialogView(Context context, AttributeSet attributeSet) {
        // Passes 0 as the default style attribute, so no theme default style is applied.
        super(context, attributeSet, 0);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        this.toolList = findViewById(R.id.recyclerView);
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, and false keeps items in normal order.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), 0, false);
        this.toolList.setLayoutManager(linearLayoutManager);
        this.toolList.setFocusable(false);
        // The four entries are shown in array order from left to right.
        ToolAdapter toolAdapter = new ToolAdapter(new LabelEntry[]{new LabelEntry(R.drawable.full, R.drawable.a1, "1"),       new LabelEntry(R.drawable.thumb, R.drawable.a2, "2"),
                new LabelEntry(R.drawable.right, R.drawable.a3, "3"),
                new LabelEntry(R.drawable.left, R.drawable.a4, "4")});
        this.toolList.setAdapter(toolAdapter);
        TextView textView = findViewById(R.id.open_language_settings);

        // If host is null or not a KstKeyboard, a tap throws inside onClick.
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ((KstKeyboard) host).openLanguageSettings();

            }
        });
    }
}
