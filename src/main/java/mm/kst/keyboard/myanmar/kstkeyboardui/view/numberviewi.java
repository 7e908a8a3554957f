/*
 * Hosts an emoji pager with a tab strip, plus enter, space, switch-back and delete keys that feed
 * the keyboard action handler. setOnKeyboardActionListener registers those keys and builds eight
 * EmojiPageView pages. Each page is handed this view along with the current tabColors and
 * emojiIcon. Those two fields must therefore be assigned before the listener is set, because the
 * pages and the tab text colour read them only at that moment. The page-change callbacks are
 * empty, so selecting a tab triggers nothing in this class.
 */
package mm.kst.keyboard.myanmar.kstkeyboardui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.JKeyBoard.kurdish.languge.R;
import com.astuetz.PagerSlidingTabStrip;

import actions.KeyboardActionListener;

import java.util.Arrays;

import keyboard.input.KeyboardActionHost;

import com.vanniktech.emoji.listeners.RepeatListener;

import app.ui.click.NumberKeyListener;

import com.vanniktech.emoji.google.category.SmileysAndPeopleCategory;
import app.emoji.AnimalNatureEmojiSet;
import com.vanniktech.emoji.google.category.FoodAndDrinkCategory;
import app.emoji3.EmojiDataProvider;
import app.emoji.ActivityEmojiSet;
import com.vanniktech.emoji.google.category.ObjectsCategory;
import com.vanniktech.emoji.google.category.SymbolsCategory;
import com.vanniktech.emoji.google.category.FlagsCategory;

import emojiview.EmojiPageView;
import emojiview.EmojiPagerAdapter;

public class numberviewi extends LinearLayout implements KeyboardActionHost, ViewPager.OnPageChangeListener {
	/**
	 * Read once for each page, when the pages are built in setOnKeyboardActionListener.
	 */
	public Drawable emojiIcon;


	/**
	 * Passed to each page; when it is non-null, its default colour also becomes the tab text
	 * colour, and a null value leaves the strip's own text colour.
	 */
	public ColorStateList tabColors;
	/**
	 * Stored by setOnNumberClickedListener; nothing in this class calls it.
	 */
	public EmojiPageView.NumberClickListener numberClickedListener;

	/*
	 * Key click listeners
	 */

	@Override
	public void setOnKeyboardActionListener(KeyboardActionListener handler) {
		OnClickListener clicker = new NumberKeyListener(handler);
		findViewById(R.id.enter).setOnClickListener(clicker);
		findViewById(R.id.space).setOnClickListener(clicker);
		findViewById(R.id.switchToKeyboardButton).setOnClickListener(clicker);

		// Delete gets a RepeatListener that reuses the same clicker, so holding the key fires the
		// click repeatedly rather than once.
		findViewById(R.id.del).setOnTouchListener(new RepeatListener(
				NumberKeyListener.keyTint, 50, clicker));

		this.setOrientation(HORIZONTAL);

		ViewPager pager = findViewById(R.id.emojiKeyboardViewPagers);
		PagerSlidingTabStrip tabs = findViewById(R.id.emojiKeyboardPagerSlidingTabStrips);
		// List order fixes tab order: smileys, animals, food, the EmojiDataProvider set,
		// activities, objects, symbols, then flags.
		EmojiPagerAdapter adapter = new EmojiPagerAdapter(Arrays.asList(
				new EmojiPageView(getContext(), new SmileysAndPeopleCategory().getEmojis(), this, tabColors, emojiIcon),
				new EmojiPageView(getContext(), AnimalNatureEmojiSet.ANIMAL_EMOJIS, this, tabColors, emojiIcon),
				new EmojiPageView(getContext(), new FoodAndDrinkCategory().getEmojis(), this, tabColors, emojiIcon),

				new EmojiPageView(getContext(), EmojiDataProvider.emojis, this, tabColors, emojiIcon),
				new EmojiPageView(getContext(), ActivityEmojiSet.ACTIVITY_EMOJIS, this, tabColors, emojiIcon),
				new EmojiPageView(getContext(), new ObjectsCategory().getEmojis(), this, tabColors, emojiIcon),
				new EmojiPageView(getContext(), new SymbolsCategory().getEmojis(), this, tabColors, emojiIcon),
				new EmojiPageView(getContext(), new FlagsCategory().getEmojis(), this, tabColors, emojiIcon)
		));
		pager.setAdapter(adapter);
		// setViewPager must follow setAdapter, because the strip builds its tabs from the pager's
		// adapter and rejects a pager that has none.
		tabs.setViewPager(pager);

		// Tabs stretch to share the strip width evenly.
		tabs.setShouldExpand(true);
		tabs.setIndicatorColor(0xFFfafafa);
		tabs.setIndicatorHeight(5);
		if (tabColors != null) {
			tabs.setTextColor(tabColors.getDefaultColor());
		}

		tabs.setUnderlineHeight(1);
		// A transparent underline leaves only the indicator drawn under the selected tab.
		tabs.setUnderlineColor(Color.TRANSPARENT);
		tabs.getTabPaddingLeftRight();

	}

	public void setOnNumberClickedListener(EmojiPageView.NumberClickListener numberClickedListener) {
		this.numberClickedListener = numberClickedListener;
	}

	public numberviewi(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {
	}
}
