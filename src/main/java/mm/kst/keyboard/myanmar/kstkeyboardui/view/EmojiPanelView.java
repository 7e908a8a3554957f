/*
 * Builds the keyboard's emoji panel with four switchable sections: an emoji pager with a search
 * bar, a pager of phrase lists, a pager of art pages, and a sticker pager with recent stickers and
 * visible packs. setOnKeyboardActionListener passes the stored emoji, recent, variant and
 * image-button listener fields into the objects it creates, so their setters must be called first.
 * That method does all the wiring and leaves the emoji section visible. From then on the view is
 * the emoji pager's page change listener, expanding the search bar on the recent tab and
 * collapsing it on the others.
 */
package mm.kst.keyboard.myanmar.kstkeyboardui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import app.addon.AddOnGroup;

import art.ArtPage;
import art.ArtPagerAdapter;

import app.greetingcard.ArtGroupAnimals;
import app.greetingcard.ArtGroupFood;
import app.greetingcard.ArtGroupObjects;
import app.greetingcard.ArtGroupTravel;
import app.greetingcard.CardTemplates;
import app.greetingcard.QuranSurahs;
import app.greetingcard.ValentineCards;

import app.ui.click.ArtTabListener;
import app.ui.click.EmojiTabListener;
import app.ui.click.KeyboardPanelClickListener;
import app.ui.click.SearchBarClickListener;

import com.JKeyBoard.kurdish.languge.R;
import com.astuetz.PagerSlidingTabStrip;
import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.vanniktech.emoji.listeners.RepeatListener;

import emoji.EmojiClickCallback;
import emoji.EmojiItemBase;

import emojipager.EmojiListHolder;
import emojipager.EmojiPagerSource;
import emojipager.EmojiPopupHelper;
import emojistore.EmojiSource;
import emojistore.RecentEmojiListener;
import emojistore.VariantEmojiListener;

import emoticons.EmoticonPageView;
import emoticons.EmoticonPagerAdapter;

import keyboard.input.ActionClickListener;
import keyboard.input.KeyboardActionHost;
import keyboard.input.KeyboardComponentFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import actions.KeyboardActionListener;

import mm.kst.keyboard.myanmar.kstkeyboardui.emoji.EmojiButtonView;
import mm.kst.keyboard.myanmar.kstui.view.SearchBarView;

import app.blessings.BlessingList;
import app.blessings.EmojiGroupFive;
import app.blessings.PhraseHolder;
import app.blessings.PrayerList;
import app.blessings.Prayers;

import app.sticker.StickerPagerAdapter;

import database.RecentDbHelper;

import util.StickerFileResolver;

import stickerpages.RecentStickerPage;
import stickerpages.StickerPackPage;

import model.RecentSticker;
import model.RecentStickerList;
import model.StickerPack;

public class EmojiPanelView extends LinearLayout implements KeyboardActionHost, ViewPager.OnPageChangeListener {
    /**
     * Stored for EmojiPagerSource and EmojiPopupHelper, which receive the value the field holds
     * when setOnKeyboardActionListener runs.
     */
    public void setEmojiclick(EmojiClickCallback emojiClickListener) {
        this.emojiClickListener = emojiClickListener;
    }

    public EmojiClickCallback emojiClickListener;
    public RecentEmojiListener recentEmojiListener;
    public VariantEmojiListener variantEmojiListener;
    public ArtPage.ArtClickCallback artClickListener;
    public EmoticonPageView.EmoticonClickCallback emoticonClickListener;
    public SearchBarView searchBar;
    public LinearLayout tabContainer;
    public ArrayList<View> pages;
    public RecentStickerList recentStickers;
    public EmojiPagerSource emojiPagerAdapter;
    public EmojiPopupHelper emojiKeyHandler;
    public boolean emojiSelected = false;
    public boolean recentFirst = true;
    public boolean showSearch;
    public boolean showStickers;
    /**
     * Long press on an emoji with variants, passed to the emoji pager source: opens the variant
     * popup.
     */
    public final EmojiItemBase emojiLongClickListener = new EmojiItemBase() {
        @Override
        public void onEmojiLongClick(EmojiButtonView button, AddOnGroup emoji) {
            emojiKeyHandler.show(button, emoji);
        }
    };
    /**
     * Made in the constructor so it exists before setOnKeyboardActionListener reads the recent
     * sticker table and the sticker packs from it.
     */
    public final RecentDbHelper recentDbHelper;

    public EmojiPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.pages = new ArrayList<View>();
        this.showSearch = true;
        this.showStickers = true;
        this.recentDbHelper = new RecentDbHelper(context);
    }

    /**
     * Page 0's list is refilled from its source each time that page is shown, so emojis used on
     * other tabs appear there. This method is also called once directly from
     * setOnKeyboardActionListener, so emojiPagerAdapter, searchBar and tabContainer must be set
     * before any call.
     */
    @Override
    public void onPageSelected(int page) {
        if (page == 0) { // recent tab: refresh it and expand the search bar
            EmojiListHolder recentHolder = emojiPagerAdapter.recentHolder;
            // When recentHolder is null the refill is skipped, and only the search bar and tab
            // container change.
            if (recentHolder != null) {
                ArrayAdapter listAdapter = recentHolder.adapter;
                Collection<AddOnGroup> recentEmojis = ((EmojiSource) recentHolder.source).getRecentEmojis();
                listAdapter.clear();
                listAdapter.addAll(recentEmojis);
                listAdapter.notifyDataSetChanged();
            }

            // The expand animation starts only if expandedState is not 1 and it is not already
            // running; a running collapse is cancelled first so the two never run together.
            boolean expandComplete = searchBar.expandedState == 1;
            boolean expandAnimateRunning = searchBar.expandAnimator.isStarted();
            if (!expandComplete && !expandAnimateRunning) {
                boolean collapseAnimateRunning = searchBar.collapseAnimator.isStarted();
                if (collapseAnimateRunning) {
                    searchBar.collapseAnimator.cancel();
                }

                // Example: width 600, radius 20 and padding 8 on each side give 600 - 40 - 8 - 8 =
                // 544 as the end value, animated from the current textOffset.
                int maxWidth = searchBar.width - 2 * searchBar.radius - searchBar.getPaddingLeft() - searchBar.getPaddingRight();
                searchBar.expandAnimator.setIntValues(searchBar.textOffset, maxWidth);
                searchBar.expandAnimator.start();
            }
            // On page 0 the tab container wraps its content; on every other page it is fixed at
            // 100 pixels wide.
            tabContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        } else { // Other tabs
            // Mirror of the expand case: the collapse runs to 0 unless expandedState is 4 or it is
            // already running, and a running expand is cancelled first.
            boolean collapseComplete = searchBar.expandedState == 4;
            boolean collapseAnimateRunning = searchBar.collapseAnimator.isStarted();
            if (!collapseComplete && !collapseAnimateRunning) {
                boolean expandAnimateRunning = searchBar.expandAnimator.isStarted();

                if (expandAnimateRunning) {
                    searchBar.expandAnimator.cancel();
                }
                searchBar.collapseAnimator.setIntValues(searchBar.textOffset, 0);
                searchBar.collapseAnimator.start();
            }

            tabContainer.setLayoutParams(new LinearLayout.LayoutParams(100,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void setOnArtClickedListener(ArtPage.ArtClickCallback listener) {
        this.artClickListener = listener;
    }

    public void setOnEmoticonClickedListener(EmoticonPageView.EmoticonClickCallback listener) {
        this.emoticonClickListener = listener;
    }

    @Override
    @SuppressLint("InflateParams")
    public void setOnKeyboardActionListener(final KeyboardActionListener listener) {
        // The search bar, switch, enter and delete keys share one listener; delete repeats while
        // held, first after CLICK_DELAY_MS and then every 50 ms.
        SearchBarClickListener _dummyListener = new SearchBarClickListener(listener);
        findViewById(R.id.searchbarview).setOnClickListener(_dummyListener);
        findViewById(R.id.switchToKeyboardButton).setOnClickListener(_dummyListener);
        findViewById(R.id.enter).setOnClickListener(_dummyListener);
        findViewById(R.id.del).setOnTouchListener(new RepeatListener(
                SearchBarClickListener.CLICK_DELAY_MS,
                50L,
                _dummyListener
        ));

        // Created before the emoji pager so that long presses can show variant popups through it.
        emojiKeyHandler = new EmojiPopupHelper(this, emojiClickListener);


        setOrientation(LinearLayout.HORIZONTAL);
        ViewPager emojiViewPager = findViewById(R.id.emojiViewPager);
        PagerSlidingTabStrip emojiTabs = findViewById(R.id.tt);
        searchBar = findViewById(R.id.searchbarview);
        tabContainer = findViewById(R.id.aa);


        ViewPager emojiKeyboardViewPager = findViewById(R.id.emojiKeyboardViewPagers);

        // The pager takes the four listener fields as they are now; setting a field later does not
        // reach it.
        emojiPagerAdapter = new EmojiPagerSource(
                emojiClickListener,
                emojiLongClickListener,
                recentEmojiListener,
                variantEmojiListener
        );
        emojiViewPager.setAdapter(emojiPagerAdapter);
        emojiTabs.setViewPager(emojiViewPager);
        emojiTabs.setShouldExpand(true);
        emojiTabs.setIndicatorColor(0xFFFAFAFA);
        emojiTabs.setTextColor(0xFFFAFAFA);
        emojiTabs.setIndicatorHeight(5);
        emojiTabs.setUnderlineHeight(1);
        emojiTabs.setTabPaddingLeftRight(1);
        emojiTabs.setUnderlineColor(Color.TRANSPARENT);

        // Start on the first emoji group when there are no recent emojis
        boolean recentListEmpty = ((EmojiSource) emojiPagerAdapter.recentSource)
            .getRecentEmojis().size() == 0;
        int recentPos = recentListEmpty ? 1 : 0;
        emojiViewPager.setCurrentItem(recentPos);
        // Called by hand because setCurrentItem runs before this view is added as a listener,
        // which makes the search bar and tab width match the starting page.
        onPageSelected(recentPos);
        emojiViewPager.addOnPageChangeListener(this);

        PagerSlidingTabStrip emoticonTab = findViewById(R.id.emojiKeyboardPagerSlidingTabStrips);

        // Five phrase pages, each given this panel along with its phrase array.
        EmoticonPagerAdapter emoticonPagerAdapter = new EmoticonPagerAdapter(Arrays.asList(

                new EmoticonPageView(getContext(), PhraseHolder.phrases, this),
                new EmoticonPageView(getContext(), BlessingList.phrases, this),
                new EmoticonPageView(getContext(), Prayers.entries, this),
                new EmoticonPageView(getContext(), PrayerList.prayers, this),
                new EmoticonPageView(getContext(), EmojiGroupFive.entries, this)));
        emojiKeyboardViewPager.setAdapter(emoticonPagerAdapter);
        emoticonTab.setViewPager(emojiKeyboardViewPager);
        emoticonTab.setShouldExpand(true);
        emoticonTab.setIndicatorColor(0xFFFAFAFA);
        emoticonTab.setIndicatorHeight(5);
        emoticonTab.setTextColor(0xFFFAFAFA);
        emoticonTab.setUnderlineHeight(1);
        emoticonTab.setUnderlineColor(Color.TRANSPARENT);
        emoticonTab.getTabPaddingLeftRight();

        ViewPager artViewPager = findViewById(R.id.art_pager);
        PagerSlidingTabStrip artTab = findViewById(R.id.art_tab);
        // Seven art pages built the same way, each from its own item array.
        ArtPagerAdapter artPagerAdapter = new ArtPagerAdapter(Arrays.asList(
                new ArtPage(getContext(), ArtGroupFood.items, this),
                new ArtPage(getContext(), ArtGroupAnimals.items, this),
                new ArtPage(getContext(), ArtGroupObjects.items, this),
                new ArtPage(getContext(), ArtGroupTravel.items, this),
                new ArtPage(getContext(), QuranSurahs.surahs, this),
                new ArtPage(getContext(), CardTemplates.templates, this),
                new ArtPage(getContext(), ValentineCards.cards, this)
        ));
        artViewPager.setAdapter(artPagerAdapter);
        artTab.setViewPager(artViewPager);
        artTab.setShouldExpand(true);
        artTab.setIndicatorColor(0xFFFAFAFA);
        artTab.setIndicatorHeight(5);
        artTab.setTextColor(0xFFFAFAFA);
        artTab.setUnderlineHeight(1);
        artTab.setUnderlineColor(Color.TRANSPARENT);
        artTab.getTabPaddingLeftRight();

        // Setup for bottom menu.
        ((ImageButton) findViewById(R.id.emojibut)).setOnClickListener(new EmojiTabListener(this));
        ((ImageButton) findViewById(R.id.emoticonbut)).setOnClickListener(new KeyboardPanelClickListener(this, 0));
        ((ImageButton) findViewById(R.id.artbut)).setOnClickListener(new ArtTabListener(this, 0));
        ((ImageButton) findViewById(R.id.stkbut)).setOnClickListener(new ActionClickListener(this, 1));

        // Load recent stickers, newest first, without duplicates and at most 50
        RecentDbHelper dbHelper = this.recentDbHelper;
        RecentStickerList recentList = new RecentStickerList(new ArrayList<RecentSticker>());
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        Cursor cursor = database.rawQuery("SELECT *  FROM recent", null);
        // On an empty table moveToFirst is false, so the list stays empty.
        if (cursor.moveToFirst()) {
            do {
                int id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                // The type column's text "PNG" maps to 1 and any other text maps to 2.
                int type = cursor.getString(cursor.getColumnIndexOrThrow("type")).equals("PNG") ? 1 : 2;
                RecentSticker sticker = new RecentSticker(type, id);
                // Any earlier entry with the same id is dropped and the new one goes to the front,
                // so the last row for an id wins. Example: ids 5, 7, 5 give [5], then [7, 5], then
                // [5, 7].
                for (int i = 0; i < recentList.stickers.size(); i++) {
                    RecentSticker existing = recentList.stickers.get(i);
                    if (sticker.id == existing.id) {
                        recentList.stickers.remove(i);
                    }
                }
                recentList.stickers.add(0, sticker);
                // Entries are added one at a time, so the list is at most 51 long here, and
                // removing index 50 keeps the first 50.
                if (recentList.stickers.size() > 50) {
                    recentList.stickers.remove(50);
                }
            } while (cursor.moveToNext());
        }
        // The cursor and database are closed before pages are built; recentDbHelper is then
        // queried again for packs.
        cursor.close();
        database.close();
        recentStickers = recentList;
        RecentStickerPage recentPage = new RecentStickerPage(this.getContext(), this.recentStickers);
        pages.add(recentPage);


        ArrayList<StickerPack> packList = new ArrayList<StickerPack>();
        // Only visible packs get a page, and packList keeps the same order as those pages, so page
        // i (i ≥ 1) belongs to packList.get(i - 1).
        for (StickerPack pack : this.recentDbHelper.getStickerPacks()) if (pack.visible) {
            packList.add(pack);
            pages.add(new StickerPackPage(this.getContext(), pack));
        }

        ViewPager viewPager = this.findViewById(R.id.sticker);
        TabLayout stickerTabs = this.findViewById(R.id.stickertab);
        ImageButton imageButton = this.findViewById(R.id.imageButton);
        StickerPagerAdapter adapt = new StickerPagerAdapter(pages);
        viewPager.setAdapter(adapt);
        stickerTabs.setupWithViewPager(viewPager);
        stickerTabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Each page gets a custom tab view: tab 0 shows the history icon, and each pack tab shows
        // its first sticker's file, loaded by Glide. If the inflater is null, the tabs keep
        // TabLayout's default views.
        for (int i = 0; i < stickerTabs.getTabCount(); i++) {
            if (inflater != null) {
                View tab = inflater.inflate(R.layout.item_tab_icon, null);
                ImageView tab_icon = tab.findViewById(R.id.textView);
                if (i == 0) {
                    tab_icon.setImageDrawable(getResources().getDrawable(R.drawable.baseline_history_white_36));
                } else {
                    File sticker = StickerFileResolver.getStickerFile(this.getContext(), packList.get(i - 1).firstSticker.id);
                    Glide.with(this)
                            .load(sticker).into(tab_icon);
                }
                TabLayout.Tab sTab = stickerTabs.getTabAt(i);
                if (sTab != null) {
                    sTab.setCustomView(tab);
                }
            }
        }
        // Without recent stickers, open the first pack
        if (this.recentStickers.stickers.size() != 0) {
            viewPager.setCurrentItem(0);
        } else if (packList.size() > 0) {
            viewPager.setCurrentItem(1);
        }
        // imageClickListener is read here, so setkclick must be called before this method.
        imageButton.setOnClickListener(imageClickListener);
        // The panel opens on the emoji section, with the phrase, art and sticker sections hidden.
        findViewById(R.id.emojiKeyboard).setVisibility(View.VISIBLE);
        KeyboardComponentFactory.setVisibilityPair(this, R.id.lennyFaceKeyboard, View.GONE, R.id.artKeyboard, View.GONE);
        findViewById(R.id.stickerKeyboard).setVisibility(View.GONE);
    }

    /**
     * Must be set before setOnKeyboardActionListener; the emoji pager keeps the value it was built
     * with.
     */
    public void setRecentEmoji(RecentEmojiListener emojiClickListener) {
        recentEmojiListener = emojiClickListener;
    }

    /**
     * Same rule as setRecentEmoji: only a value set before setup reaches the emoji pager.
     */
    public void setVariantEmoji(VariantEmojiListener listener) {
        variantEmojiListener = listener;
    }

    /**
     * Click handler for the sticker section's image button; it is read once, during setup.
     */
    public View.OnClickListener imageClickListener;

    public void setkclick(View.OnClickListener listener) {
        imageClickListener = listener;
    }

}
