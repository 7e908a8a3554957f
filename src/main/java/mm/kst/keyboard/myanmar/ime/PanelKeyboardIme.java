/*
 * Switches the input area between the normal key view and overlay panels for emoji, handwriting,
 * clipboard, numbers, quick text and editing, and commits the text those panels produce. Opening a
 * panel first removes the other panels, then hides the key view and adds a newly inflated panel to
 * inputViewContainer, sized to the key view's height and styled from it. Panels are found again by
 * view id, so each remove method detaches its panel and can bring the key view and candidates
 * back. The text click listeners send their text through onText and share one vibration setting
 * that turns itself off after a failed vibrate call.
 */
package mm.kst.keyboard.myanmar.ime;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import keyboard.input.ActionClickListener;
import app.greetingcard.GreetingCard;
import art.ArtPage;
import app.clip.history.ClipHistoryAdapter;
import com.JKeyBoard.kurdish.languge.R;
import emoji.EmojiClickCallback;
import app.addon.AddOnGroup;
import app.blessings.Phrase;
import emoticons.EmoticonPageView;
import quicktext.QuickText;
import emojiview.EmojiPageView;
import scoring.ScoreCalculator;

import mm.kst.keyboard.myanmar.keyboards.views.KstKeyboardView;
import mm.kst.keyboard.myanmar.kstkeyboardui.emoji.EmojiButtonView;
import mm.kst.keyboard.myanmar.kstkeyboardui.handwriting.handviewi;
import mm.kst.keyboard.myanmar.kstkeyboardui.view.ActionBarView;
import mm.kst.keyboard.myanmar.kstkeyboardui.view.ClipboardView;
import mm.kst.keyboard.myanmar.kstkeyboardui.view.EditToolbarView;
import mm.kst.keyboard.myanmar.kstkeyboardui.view.EmojiPanelView;
import mm.kst.keyboard.myanmar.kstkeyboardui.view.numberviewi;

import emojistore.EmojiSource;
import emojistore.RecentEmojiListener;
import emojistore.VariantEmojiListener;
import emojistore.VariantEmojiModel;

/**
 * Abstract; it relies on inputView, inputViewContainer and onText from its superclasses, and
 * inputView must be a KstKeyboardView for the panel-opening methods to work.
 */
public abstract class PanelKeyboardIme extends KstKeyboardClipboard {
    /**
     * Static, so a single instance is shared by every PanelKeyboardIme in the process.
     */
    public static final ScoreCalculator lock = new ScoreCalculator();

    /**
     * Created with a reference back to this service, so the clipboard list can act on this
     * keyboard.
     */
    public final ClipHistoryAdapter.ItemActionListener clipClickListener = new ImeCallback(this);

    /**
     * The clip list's listener in the keyboard: CardTextClickListener pastes the tapped clip into
     * this keyboard.
     */
    public static class ImeCallback implements ClipHistoryAdapter.ItemActionListener {
        /**
         * Back-reference to the owning service, set once in the constructor.
         */
        public final PanelKeyboardIme keyboard;

        public ImeCallback(PanelKeyboardIme keyboard) {
            this.keyboard = keyboard;
        }
    }

    /**
     * Created lazily by setupKeyboardPanel; emojiClickListener casts it to EmojiSource, so
     * assigning any other implementation makes emoji clicks fail with ClassCastException.
     */
    public RecentEmojiListener recentEmojis;
    /**
     * Same rule as recentEmojis: emojiClickListener casts this to VariantEmojiModel.
     */
    public VariantEmojiListener variantEmojis;

    /**
     * Vibration length in milliseconds for panel taps; zero or less disables it. Every text
     * listener resets it to zero when vibrate throws, so one failure stops vibration for all
     * panels.
     */
    public int vibrateMillis;
    public Vibrator vibrator;

    /**
     * Opens the emoji panel in place of the key view. Quick text is removed with restoreKeyboard
     * false because the key view is hidden right after. removeExtraPanel then finds nothing, since
     * it targets the same view id. Candidates are hidden here, unlike with the handwriting panel.
     */
    public void setupKeyboardPanel() {
        if (recentEmojis == null) recentEmojis = new EmojiSource(this);
        if (variantEmojis == null) variantEmojis = new VariantEmojiModel(this);
        removeEditorPanel(true);
        removeClipsPanel(true);
        removeStickerEditorPanel(true);
        removeNumberPanel(true);
        removeQuickTextPanel(false);
        removeExtraPanel(false);
        removeHandPanel(true);

        setCandidatesViewShown(false);
        View v = (View) inputView;
        // The key view's height is copied to the panel so the input area keeps its size when
        // switching; a 700 px key view gives a 700 px emoji panel.
        int h = v.getHeight();
        v.setVisibility(View.GONE);
        // Inflated with attachToRoot false, so the container's layout params are generated without
        // adding the view; it is added only after listeners, size and background are set.
        EmojiPanelView keyboard = (EmojiPanelView) LayoutInflater.from(this).inflate(R.layout.kstkeyboard, inputViewContainer, false);
        ViewGroup.LayoutParams lp = keyboard.getLayoutParams();
        lp.height = h;  // emoji panel height == keyboard height
        // Wires the panel's taps back to this service's final listener fields, so emoji, emoticon
        // and art taps all end in onText.
        keyboard.setEmojiclick(emojiClickListener);
        keyboard.setRecentEmoji(recentEmojis);
        keyboard.setVariantEmoji(variantEmojis);
        keyboard.setOnEmoticonClickedListener(emoticonClickListener);
        keyboard.setOnArtClickedListener(artClickListener);
        keyboard.setkclick(keyClickListener);
        keyboard.setLayoutParams(lp);
        ((KstKeyboardView) v).getLabelTextSize();
        ((KstKeyboardView) v).getKeyTextColor();
        ((KstKeyboardView) v).findKeyByCode(-3);
        ((KstKeyboardView) v).findKeyByCode(-5);
        ((KstKeyboardView) v).findKeyByCode(-100);
        // The panel takes the key view's background so it looks like the view it covers.
        keyboard.setBackground(((KstKeyboardView) v).getBackground());
        inputViewContainer.addView(keyboard);
    }

    /**
     * Show handwriting panel
     */
    public void showHandwritingPanel(String language, boolean autoCommit) {
        removeEditorPanel(true);
        removeClipsPanel(true);
        removeStickerEditorPanel(true);
        removeQuickTextPanel(true);
        removeNumberPanel(true);
        removeHandPanel(false);
        removeExtraPanel(false);
        setCandidatesViewShown(true);
        View v = (View) inputView;
        int h = v.getHeight();
        v.setVisibility(View.GONE);
        handviewi hand = (handviewi) LayoutInflater.from(this).inflate(R.layout.hand, inputViewContainer, false);
        ViewGroup.LayoutParams lp = hand.getLayoutParams();
        lp.height = h;  // handwriting panel height == keyboard height
        hand.setOnNumberClickedListener(handClickListener);
        hand.setLayoutParams(lp);
        // The handwriting view gets the key text color and the per-key background, while the panel
        // itself gets the whole keyboard background.
        ColorStateList text = ((KstKeyboardView) v).getKeyTextColor();
        Drawable background = ((KstKeyboardView) v).getBackground();
        Drawable kBackground = ((KstKeyboardView) v).getKeyBakgroud();
        hand.textColor = text;
        hand.background = kBackground;
        hand.language = language;
        hand.convertText = autoCommit;
        hand.setBackground(background);
        inputViewContainer.addView(hand);
    }

    /**
     * Commits the emoji and records it in recent history with the current time and in the variant
     * model. It saves both lists to preferences on every tap, then updates the tapped button.
     * recentEmojis and variantEmojis must already be set, which setupKeyboardPanel ensures;
     * otherwise the code below throws.
     */
    public final EmojiClickCallback emojiClickListener = new EmojiClickCallback() {
        @Override
        public void onEmojiClick(@NonNull EmojiButtonView button, @NonNull AddOnGroup emoji) {
            onText(null, emoji.text);
            EmojiSource.History history = ((EmojiSource) recentEmojis).history;
            history.add(emoji, System.currentTimeMillis());
            ((VariantEmojiModel) variantEmojis).add(emoji);

            // recent emojis are stored as "text;time" entries joined by '~'
            EmojiSource recent = (EmojiSource) recentEmojis;
            // With an empty history nothing is written, so the previously saved string stays.
            // Example: entries A used at 100 and B at 200 give A;100~B;200.
            if (recent.history.size() > 0) {
                // size*5 is only the starting capacity; the builder grows past it as needed.
                StringBuilder sb = new StringBuilder(recent.history.size() * 5);
                for (int i = 0; i < recent.history.size(); i++) {
                    EmojiSource.Entry entry = recent.history.entries.get(i);
                    sb.append(entry.emoji.text);
                    sb.append(";");
                    sb.append(entry.lastUsed);
                    sb.append("~");
                }
                // Drops the trailing '~' left by the loop; the length cannot go negative because
                // the size check guarantees at least one entry.
                sb.setLength(sb.length() - 1);
                recent.preferences.edit().putString("recent-emojis", sb.toString()).apply();
            }

            // variant emojis are stored as texts joined by '~'
            VariantEmojiModel variants = (VariantEmojiModel) variantEmojis;
            // Unlike recent history, an empty variant list removes the key instead of leaving the
            // old value.
            if (variants.emojis.size() > 0) {
                StringBuilder sb = new StringBuilder(variants.emojis.size() * 5);
                for (int i = 0; i < variants.emojis.size(); i++) {
                    sb.append(variants.emojis.get(i).text);
                    sb.append("~");
                }
                sb.setLength(sb.length() - 1);
                variants.getPreferences().edit().putString("k-emojis", sb.toString()).apply();
            } else {
                variants.getPreferences().edit().remove("k-emojis").apply();
            }

            // The icon is reloaded only when the chosen emoji differs from the button's, so
            // repeated taps on the same emoji skip fetching the drawable.
            if (!emoji.equals(button.emoji)) {
                button.emoji = emoji;
                button.setImageDrawable(emoji.getIcon(button.getContext()));
            }
            // A throwing vibrate call, for example without the vibrate permission, sets
            // vibrateMillis to 0 so later taps skip vibrating instead of failing again.
            if (vibrateMillis > 0 && vibrator != null) {
                try {
                    vibrator.vibrate(vibrateMillis);
                } catch (Exception ignore) {
                    vibrateMillis = 0;
                }
            }
        }
    };

    /**
     * Remove editor panel.
     */
    public boolean removeEditorPanel(boolean restoreKeyboard) {
        // Returns true only when an editor panel was found and detached. It returns false when the
        // container does not exist yet or no editor is open, which lets closeOpenPanels move on to
        // the next panel.
        ViewGroup inputArea = inputViewContainer;
        if (inputArea == null) return false;
        EditToolbarView pager = inputArea.findViewById(R.id.editor);
        if (pager != null) {
            inputArea.removeView(pager);
            // With restoreKeyboard false the key view stays hidden, for callers that put another
            // panel in its place.
            if (restoreKeyboard) {
                ((View) inputView).setVisibility(View.VISIBLE);
                setCandidatesViewShown(true);
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Remove clipboard panel.
     */
    public boolean removeClipsPanel(boolean restoreKeyboard) {
        ViewGroup inputArea = inputViewContainer;
        if (inputArea == null) return false;
        // Same contract as removeEditorPanel, keyed on the clips view id.
        ClipboardView pager = inputArea.findViewById(R.id.clips);
        if (pager != null) {
            inputArea.removeView(pager);
            if (restoreKeyboard) {
                ((View) inputView).setVisibility(View.VISIBLE);
                setCandidatesViewShown(true);
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Remove number panel.
     */
    public boolean removeNumberPanel(boolean restoreKeyboard) {
        ViewGroup inputArea = inputViewContainer;
        if (inputArea == null) return false;
        // The cast throws ClassCastException if a view of another type carries this id.
        numberviewi pager = (numberviewi) inputArea.findViewById(R.id.number_pager_root);
        if (pager != null) {
            inputArea.removeView(pager);
            if (restoreKeyboard) {
                ((View) inputView).setVisibility(View.VISIBLE);
                setCandidatesViewShown(true);
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Remove emoji/quick text panel.
     */
    public boolean removeQuickTextPanel(boolean restoreKeyboard) {
        // setupKeyboardPanel calls this with false because it hides the key view itself right
        // after.
        ViewGroup inputArea = inputViewContainer;
        if (inputArea == null) return false;
        EmojiPanelView pager = inputArea.findViewById(R.id.quick_text_pager_root);
        if (pager != null) {
            inputArea.removeView(pager);
            if (restoreKeyboard) {
                ((View) inputView).setVisibility(View.VISIBLE);
                setCandidatesViewShown(true);
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Remove the extra panel: the emoji panel, which the toolbar's panel switches remove under this
     * name (their sixth call removes the hand panel).
     */
    public boolean removeExtraPanel(boolean restoreKeyboard) {
        // Targets the same view id as removeQuickTextPanel, so calling both in a row removes at
        // most one view.
        return removeQuickTextPanel(restoreKeyboard);
    }

    /**
     * Commits the quick text with the same vibration rule as the emoji listener, but records no
     * history.
     */
    public final EmojiPageView.NumberClickListener quickTextClickListener = new EmojiPageView.NumberClickListener() {
        @Override
        public void onQuickTextClick(QuickText quickText) {
            onText(null, quickText.text);
            if (vibrateMillis > 0 && vibrator != null) {
                try {
                    vibrator.vibrate(vibrateMillis);
                } catch (Exception ignore) {
                    vibrateMillis = 0;
                }
            }
        }
    };

    /**
     * Handed to the emoji panel in setupKeyboardPanel; commits the emoticon's text.
     */
    public final EmoticonPageView.EmoticonClickCallback emoticonClickListener = new EmoticonPageView.EmoticonClickCallback() {
        @Override
        public void onEmoticonClick(Phrase emoticon) {
            onText(null, emoticon.text);
            if (vibrateMillis > 0 && vibrator != null) {
                try {
                    vibrator.vibrate(vibrateMillis);
                } catch (Exception ignore) {
                    vibrateMillis = 0;
                }
            }
        }
    };

    /**
     * Handed to the handwriting panel in showHandwritingPanel; commits whatever text the panel
     * reports, with the shared vibration rule.
     */
    public final handviewi.NumberClickListener handClickListener = new handviewi.NumberClickListener() {
        @Override
        public void onNumberclicked(String text) {
            onText(null, text);
            if (vibrateMillis > 0 && vibrator != null) {
                try {
                    vibrator.vibrate(vibrateMillis);
                } catch (Exception ignore) {
                    vibrateMillis = 0;
                }
            }
        }
    };

    /**
     * Handed to the emoji panel; inserts the greeting card's text through onText like any other
     * typed text.
     */
    public final ArtPage.ArtClickCallback artClickListener = new ArtPage.ArtClickCallback() {
        @Override
        public void onArtClick(GreetingCard greetingCard) {
            onText(null, greetingCard.text);
            if (vibrateMillis > 0 && vibrator != null) {
                try {
                    vibrator.vibrate(vibrateMillis);
                } catch (Exception ignore) {
                    vibrateMillis = 0;
                }
            }
        }
    };

    /**
     * Remove hand panel.
     */
    public boolean removeHandPanel(boolean restoreKeyboard) {
        ViewGroup inputArea = inputViewContainer;
        if (inputArea == null) return false;
        // showHandwritingPanel calls this with false just before adding a fresh hand view, so at
        // most one stays in the container.
        handviewi hand = (handviewi) inputArea.findViewById(R.id.hand_pager_root);
        if (hand != null) {
            inputArea.removeView(hand);
            if (restoreKeyboard) {
                ((View) inputView).setVisibility(View.VISIBLE);
                setCandidatesViewShown(true);
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Remove sticker editor panel.
     */
    public boolean removeStickerEditorPanel(boolean restoreKeyboard) {
        ViewGroup inputArea = inputViewContainer;
        if (inputArea == null) return false;
        // Same contract as removeEditorPanel, keyed on the steditor view id.
        ActionBarView pager = inputArea.findViewById(R.id.steditor);
        if (pager != null) {
            inputArea.removeView(pager);
            if (restoreKeyboard) {
                ((View) inputView).setVisibility(View.VISIBLE);
                setCandidatesViewShown(true);
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Handed to the emoji panel through setkclick in setupKeyboardPanel.
     */
    public final View.OnClickListener keyClickListener = new ActionClickListener(this, 0);

    @Override
    public boolean closeOpenPanels() {
        // The short-circuit || stops at the first call that returns true. One call therefore
        // closes the superclass's panel, or else at most one panel of this class, checked in this
        // order. It returns false only when nothing was open.
        return super.closeOpenPanels()
                || removeQuickTextPanel(true)
                || removeEditorPanel(true)
                || removeClipsPanel(true)
                || removeStickerEditorPanel(true)
                || removeNumberPanel(true)
                || removeHandPanel(true);
    }
}
