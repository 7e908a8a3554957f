/*
 * Wires every key on the edit toolbar to one EditKeysClickListener, which passes each click on to
 * the keyboard action listener. After wiring, it tints the share and close icons and sets the
 * label's typeface. The toolbar's layout must already hold all these ids when
 * setOnKeyboardActionListener runs, since each one is looked up and used at once.
 */
package mm.kst.keyboard.myanmar.kstkeyboardui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.click.EditKeysClickListener;

import com.JKeyBoard.kurdish.languge.R;

import keyboard.input.KeyboardActionHost;

import actions.KeyboardActionListener;

import mm.kst.keyboard.myanmar.MyanmarInputService;

public class EditToolbarView extends LinearLayout implements KeyboardActionHost{
    public EditToolbarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnKeyboardActionListener(final KeyboardActionListener listener) {
        // A new listener is built on each call and replaces the one already set on each key; all
        // keys share it.
        EditKeysClickListener _dummyListener = new EditKeysClickListener(listener);
        findViewById(R.id.ecloses).setOnClickListener(_dummyListener);
        findViewById(R.id.share).setOnClickListener(_dummyListener);

        findViewById(R.id.copy).setOnClickListener(_dummyListener);
        findViewById(R.id.cut).setOnClickListener(_dummyListener);
        findViewById(R.id.past).setOnClickListener(_dummyListener);


        findViewById(R.id.up).setOnClickListener(_dummyListener);
        findViewById(R.id.end).setOnClickListener(_dummyListener);
        findViewById(R.id.home).setOnClickListener(_dummyListener);

        findViewById(R.id.l).setOnClickListener(_dummyListener);
        findViewById(R.id.space).setOnClickListener(_dummyListener);
        findViewById(R.id.r).setOnClickListener(_dummyListener);
        findViewById(R.id.del).setOnClickListener(_dummyListener);

        findViewById(R.id.down).setOnClickListener(_dummyListener);
        findViewById(R.id.all).setOnClickListener(_dummyListener);
        findViewById(R.id.epackNameLabel);

        ((ImageView) findViewById(R.id.share)).setColorFilter(getResources().getColor(R.color.b));
        ((ImageView) findViewById(R.id.ecloses)).setColorFilter(getResources().getColor(R.color.b));
        ((TextView) findViewById(R.id.epackNameLabel)).setTypeface(MyanmarInputService.getSecondTypeface(getContext()));
    }
}
