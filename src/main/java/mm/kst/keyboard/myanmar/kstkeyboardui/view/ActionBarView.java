/*
 * Wires the bar's child buttons to keyboard actions, and styles its label and two icons once a
 * listener is supplied. Every lookup goes through findViewById on this view, so the children must
 * already be inflated when the listener is set.
 */
package mm.kst.keyboard.myanmar.kstkeyboardui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.JKeyBoard.kurdish.languge.R;

import actions.KeyboardActionListener;

import app.ui.click.BottomBarClickListener;

import keyboard.input.KeyboardActionHost;

import mm.kst.keyboard.myanmar.MyanmarInputService;

public class ActionBarView extends LinearLayout implements KeyboardActionHost {

	public ActionBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setOnKeyboardActionListener(KeyboardActionListener handler) {
		// One BottomBarClickListener wrapping the handler is shared by all eleven buttons
		// registered below.
		OnClickListener clicker = new BottomBarClickListener(handler);
		findViewById(R.id.share).setOnClickListener(clicker);
		findViewById(R.id.ecloses).setOnClickListener(clicker);
		findViewById(R.id.tm).setOnClickListener(clicker);
		findViewById(R.id.bg).setOnClickListener(clicker);
		findViewById(R.id.wp).setOnClickListener(clicker);
		findViewById(R.id.sug).setOnClickListener(clicker);
		findViewById(R.id.sticker).setOnClickListener(clicker);
		findViewById(R.id.fnc).setOnClickListener(clicker);
		findViewById(R.id.fn).setOnClickListener(clicker);
		findViewById(R.id.one).setOnClickListener(clicker);
		findViewById(R.id.lk).setOnClickListener(clicker);

		TextView epackNameLabel = findViewById(R.id.epackNameLabel);
		// The share and ecloses views are looked up again as ImageView so they can take a colour
		// filter; if the layout gives them another view type, this assignment throws
		// ClassCastException.
		final ImageView mencaleView = findViewById(R.id.share);
		final ImageView mencaleView1 = findViewById(R.id.ecloses);
		// Styling happens here rather than in the constructor, so the label font and icon tints
		// are applied only after a listener has been set.
		epackNameLabel.setTypeface(MyanmarInputService.getSecondTypeface(getContext()));
		mencaleView.setColorFilter(getResources().getColor(R.color.b));
		mencaleView1.setColorFilter(getResources().getColor(R.color.b));
	}
}
