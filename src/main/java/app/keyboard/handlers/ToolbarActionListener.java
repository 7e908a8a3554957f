/*
 * Handles a click on a toolbar icon according to its key. Every click first hides and clears the
 * text panel if one exists. The action then swaps the keyboard view for a panel (number pad,
 * settings, clipboard or editor), opens the emoji or handwriting panel, or forwards a fixed
 * negative code to the keyboard's onKey. The toolbar is refreshed last. A panel replaces the
 * keyboard by taking its current height, hiding it and adding the inflated view to the input
 * container.
 */
package app.keyboard.handlers;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.JKeyBoard.kurdish.languge.R;

import keyboard.addon.AbstractAddOn;
import mm.kst.keyboard.myanmar.KstKeyboard;
import mm.kst.keyboard.myanmar.keyboards.views.KstKeyboardView;
import mm.kst.keyboard.myanmar.kstkeyboardui.view.ActionBarView;
import mm.kst.keyboard.myanmar.kstkeyboardui.view.ClipboardView;
import mm.kst.keyboard.myanmar.kstkeyboardui.view.EditToolbarView;
import mm.kst.keyboard.myanmar.kstkeyboardui.view.numberviewi;

public final class ToolbarActionListener implements View.OnClickListener {

        /**
         * owner supplies the keyboard reached on each click, and item supplies the key that picks
         * the action.
         */
        public final KstKeyboard.ToolbarController owner;
        public final IconItem item;

        public ToolbarActionListener(KstKeyboard.ToolbarController owner, IconItem item) {
            this.owner = owner;
            this.item = item;
        }

        @Override
        public final void onClick(View view) {
            KstKeyboard.ToolbarController owner = ToolbarActionListener.this.owner;
            // IconItem is assigned to an AbstractAddOn variable, so the key field that picks the
            // case comes from that type.
            AbstractAddOn item = ToolbarActionListener.this.item;
            KstKeyboard current = owner.keyboard;
            // This reset runs for every key, including unknown ones. Any click on the toolbar
            // therefore closes the text panel and empties its input.
            if (current.textPanel != null) {
                current.textPanelShown = false;
                current.textPanelInput.setText("");
                owner.keyboard.textPanel.setVisibility(View.GONE);
            }

            // Java's string switch calls hashCode on the key, so a null key throws before any case
            // runs. Matching is exact and case-sensitive.
            String key = item.key;
            switch (key) {
                // Panel actions follow one pattern. First every other panel is removed (true also
                // shows the keyboard again, which is hidden below), then this one with false, and
                // suggestions and candidates are turned off.
                case "Number": {
                    KstKeyboard keyboard = owner.keyboard;
                    keyboard.removeEditorPanel(true);
                    keyboard.removeClipsPanel(true);
                    keyboard.removeStickerEditorPanel(true);
                    keyboard.removeExtraPanel(true);
                    keyboard.removeNumberPanel(false);
                    keyboard.showSuggestions(false);
                    keyboard.removeHandPanel(true);
                    keyboard.setCandidatesViewShown(false);
                    View inputView = (View) keyboard.inputView;
                    // The height is read before the keyboard view is hidden and then copied to the
                    // new panel, so the panel fills exactly the space the keys used. For example,
                    // a 720-pixel keyboard gives a 720-pixel number pad.
                    int height = inputView.getHeight();
                    inputView.setVisibility(View.GONE);
                    // Inflating with the container as root, but without attaching, gives the view
                    // layout params of the container's type. That is why getLayoutParams below
                    // returns params that can be edited before addView.
                    numberviewi numberView = (numberviewi) LayoutInflater.from(keyboard)
                            .inflate(R.layout.numberkeyboard, keyboard.inputViewContainer, false);
                    ViewGroup.LayoutParams layoutParams = numberView.getLayoutParams();
                    layoutParams.height = height;
                    // Taps on the pad are delivered through the keyboard's quickTextClickListener.
                    numberView.setOnNumberClickedListener(keyboard.quickTextClickListener);
                    numberView.setLayoutParams(layoutParams);
                    KstKeyboardView keyboardView = (KstKeyboardView) keyboard.inputView;
                    // The pad takes its look from the live keyboard view: the key text colour goes
                    // into tabColors, the key background into emojiIcon, and the view background
                    // becomes its own background.
                    ColorStateList keyTextColor = keyboardView.getKeyTextColor();
                    Drawable background = keyboardView.getBackground();
                    Drawable keyBackground = keyboardView.getKeyBakgroud();
                    numberView.tabColors = keyTextColor;
                    numberView.emojiIcon = keyBackground;
                    numberView.setBackground(background);
                    keyboard.inputViewContainer.addView(numberView);
                    break;
                }
                case "Setting": {
                    KstKeyboard keyboard = owner.keyboard;
                    keyboard.removeExtraPanel(true);
                    keyboard.removeClipsPanel(true);
                    keyboard.removeEditorPanel(true);
                    keyboard.removeNumberPanel(true);
                    // In this case the sticker editor panel is the one removed with false, and the
                    // inflated steditor layout is cast to ActionBarView.
                    keyboard.removeStickerEditorPanel(false);
                    keyboard.removeHandPanel(true);
                    keyboard.showSuggestions(false);
                    keyboard.setCandidatesViewShown(false);
                    View inputView = (View) keyboard.inputView;
                    int height = inputView.getHeight();
                    inputView.setVisibility(View.GONE);
                    // Unlike Number and Clipboard, no listener or theme is set on this layout
                    // here. Only its height is matched before it is added.
                    LinearLayout layout = (ActionBarView) LayoutInflater.from(keyboard)
                            .inflate(R.layout.steditor, keyboard.inputViewContainer, false);
                    ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
                    layoutParams.height = height;
                    layout.setLayoutParams(layoutParams);
                    keyboard.inputViewContainer.addView(layout);
                    break;
                }
                case "Copy_All":
                    // Each of these one-line cases forwards a fixed negative code to onKey with
                    // the arguments null, 0, null, true. What the code does is left to the
                    // keyboard's onKey.
                    owner.keyboard.onKey(-11111110, null, 0, null, true);
                    break;
                case "Up":
                    owner.keyboard.onKey(-22, null, 0, null, true);
                    break;
                case "Cut":
                    owner.keyboard.onKey(-131, null, 0, null, true);
                    break;
                case "Copy":
                    owner.keyboard.onKey(-130, null, 0, null, true);
                    break;
                case "Down":
                    owner.keyboard.onKey(-23, null, 0, null, true);
                    break;
                case "Left":
                    owner.keyboard.onKey(-20, null, 0, null, true);
                    break;
                case "Redo":
                    owner.keyboard.onKey(-137, null, 0, null, true);
                    break;
                case "Undo":
                    owner.keyboard.onKey(-136, null, 0, null, true);
                    break;
                case "Emoji":
                    // Emoji opens its panel through setupKeyboardPanel rather than building it
                    // here. None of the remove calls used by the other panel cases run first.
                    owner.keyboard.setupKeyboardPanel();
                    break;
                case "Paste":
                    owner.keyboard.onKey(-132, null, 0, null, true);
                    break;
                case "Right":
                    owner.keyboard.onKey(-21, null, 0, null, true);
                    break;
                case "Share":
                    owner.keyboard.onKey(-45100, null, 0, null, true);
                    break;
                case "Voice":
                    owner.keyboard.onKey(-4, null, 0, null, true);
                    break;
                case "SelectAll":
                    owner.keyboard.onKey(-135, null, 0, null, true);
                    break;
                case "OneHand":
                    owner.keyboard.onKey(-120, null, 0, null, true);
                    break;
                case "Clipboard": {
                    KstKeyboard keyboard = owner.keyboard;
                    keyboard.removeExtraPanel(true);
                    keyboard.removeEditorPanel(true);
                    keyboard.removeStickerEditorPanel(true);
                    // The clipboard panel is the one removed with false here. Below, the view gets
                    // the keyboard's clipClickListener and the keyboard view's background as its
                    // theme.
                    keyboard.removeClipsPanel(false);
                    keyboard.removeNumberPanel(true);
                    keyboard.removeHandPanel(true);
                    keyboard.showSuggestions(false);
                    keyboard.setCandidatesViewShown(false);
                    View inputView = (View) keyboard.inputView;
                    int height = inputView.getHeight();
                    inputView.setVisibility(View.GONE);
                    ClipboardView clipboardView = (ClipboardView) LayoutInflater.from(keyboard)
                            .inflate(R.layout.clips, keyboard.inputViewContainer, false);
                    ViewGroup.LayoutParams layoutParams = clipboardView.getLayoutParams();
                    layoutParams.height = height;
                    clipboardView.setLayoutParams(layoutParams);
                    clipboardView.setClipclick(keyboard.clipClickListener);
                    // This cast needs inputView to be a KstKeyboardView; any other view type
                    // throws ClassCastException.
                    clipboardView.setThemeValues(((KstKeyboardView) keyboard.inputView).getBackground());
                    keyboard.inputViewContainer.addView(clipboardView);
                    break;
                }
                case "Handwriting": {
                    // Picks the recognizer locale from the active layout's name
                    String language = owner.keyboard.getCurrentKeyboard().getKeyboardName().toString();
                    // All eight names in the middle group share the "my" locale. Any other layout
                    // name falls to default and opens nothing, though the toolbar is still updated
                    // afterwards.
                    switch (language) {
                        case "Korean":
                            // The second argument is false for every locale.
                            owner.keyboard.showHandwritingPanel("ko", false);
                            break;
                        case "Sgaw(Karen)":
                        case "Shan(Zt)":
                        case "Mon(Uni)":
                        case "Myanmar(Uni)":
                        case "Shan(Uni)":
                        case "Myanmar(Zg)":
                        case "Paoh(Zg)":
                        case "Paoh(Uni)":
                            owner.keyboard.showHandwritingPanel("my", false);
                            break;
                        case "Thai":
                            owner.keyboard.showHandwritingPanel("th", false);
                            break;
                        case "English":
                            owner.keyboard.showHandwritingPanel("en", false);
                            break;
                        default:
                            break;
                    }
                    break;
                }
                case "Converter":
                    // A short click on Converter sends -45200, while a long press on the same
                    // item, handled by ConverterLongClickListener, sends -45201.
                    owner.keyboard.onKey(-45200, null, 0, null, true);
                    break;
                case "Editor": {
                    KstKeyboard keyboard = owner.keyboard;
                    keyboard.removeExtraPanel(true);
                    keyboard.removeClipsPanel(true);
                    keyboard.removeStickerEditorPanel(true);
                    keyboard.removeNumberPanel(true);
                    // The editor panel is the one removed with false, and the inflated editor
                    // layout is an EditToolbarView that gets only the matched height.
                    keyboard.removeEditorPanel(false);
                    keyboard.showSuggestions(false);
                    keyboard.removeHandPanel(true);
                    keyboard.setCandidatesViewShown(false);
                    View inputView = (View) keyboard.inputView;
                    int height = inputView.getHeight();
                    inputView.setVisibility(View.GONE);
                    LinearLayout layout = (EditToolbarView) LayoutInflater.from(keyboard)
                            .inflate(R.layout.editor, keyboard.inputViewContainer, false);
                    ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
                    layoutParams.height = height;
                    layout.setLayoutParams(layoutParams);
                    keyboard.inputViewContainer.addView(layout);
                    break;
                }
                // Keys with no case do nothing beyond the text panel reset above and the toolbar
                // update below.
                default:
                    break;
            }

            // This runs after every branch, so the toolbar is refreshed once the panel or key
            // action has been applied.
            owner.keyboard.updateToolbar();
        }
    }
