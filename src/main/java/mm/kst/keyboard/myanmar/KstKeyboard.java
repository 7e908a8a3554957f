package mm.kst.keyboard.myanmar;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.inputmethodservice.InputMethodService;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.InputMethodSubtype;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.core.view.inputmethod.EditorInfoCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.JKeyBoard.kurdish.languge.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import app.addon.AddOn;
import app.addon.AddOnGroup;
import app.keyboard.handlers.ActionClickListener;
import app.keyboard.handlers.CandidateToggleListener;
import app.keyboard.handlers.ClipTextConverter;
import app.keyboard.handlers.ConverterLongClickListener;
import app.keyboard.handlers.EmojiClickListener;
import app.keyboard.handlers.HideOrDismissListener;
import app.keyboard.handlers.HideWindowLongClickListener;
import app.keyboard.handlers.IconItem;
import app.keyboard.handlers.KeyboardOrDialogListener;
import app.keyboard.handlers.LanguageSwapListener;
import app.keyboard.handlers.LayoutHideListener;
import app.keyboard.handlers.MiscClickListener;
import app.keyboard.handlers.RuleEngine;
import app.keyboard.handlers.ShowAndSendRunnable;
import app.keyboard.handlers.ShowCropOrErrorListener;
import app.keyboard.handlers.TargetClickListener;
import app.keyboard.handlers.ToolKeyPreset;
import app.keyboard.handlers.ToolbarActionListener;
import app.keyboard.handlers.ToolbarClickListener;
import app.keyboard.handlers.TranslationResetListener;
import app.keyboard.handlers.VoiceResultListener;
import app.keyboard.ui.ColorSettingsFragment2;
import app.keyboard.ui.OneHandFragment;
import app.keyboard.ui.PrefsHelper;

import keyboard.KeyboardBuilder;

import keyboards.KeyboardLayout;

import mm.kst.keyboard.myanmar.ime.KstKeyboardWithGestureTyping;
import mm.kst.keyboard.myanmar.ime.OneHandDialogView;
import mm.kst.keyboard.myanmar.ime.TranslateDialogViewOne;
import mm.kst.keyboard.myanmar.ime.TranslateFail;
import mm.kst.keyboard.myanmar.keyboards.views.KeyboardViewContainerView;
import mm.kst.keyboard.myanmar.keyboards.views.KstKeyboardView;
import mm.kst.keyboard.myanmar.receivers.SoundPreferencesChangedReceiver;
import mm.kst.keyboard.myanmas.keyboards.views.CandidateView;

import model.RecentSticker;

import quicktext.QuickText;

import state.InputStateUtils;

import stats.AnalyticsHolder;

/**
 * The input method: dispatches each key to the editor, through the stacking rules on Unicode
 * layouts and the composing buffer on composing layouts, and runs the toolbar and its panels.
 */
public class KstKeyboard extends KstKeyboardWithGestureTyping implements TranslateFail.DismissCallback,
        TranslateDialogViewOne.DismissCallback, OneHandDialogView.OneHandHost, SoundPreferencesChangedReceiver.KeyboardOwner {

    public static final ExtractedTextRequest extractedTextRequest = new ExtractedTextRequest();

    /**
     * Text and card colours of the floating card (MainService reads them when it starts).
     */
    public static int textColor = 0xFF212121;
    public static int backgroundColor = 0xFFFFFFFF;

    /**
     * The own key text colour ("key") and suggestion text colour ("can") picked in the settings,
     * used while "color_on" is set; kept up to date by onSharedPreferenceChanged.
     */
    public static int customTextColor = Color.BLACK;
    public static int candidateTextColor = Color.RED;

    /**
     * The translate bar above the keyboard (R.layout.translate_bar), built by setTranslationShown.
     */
    public LinearLayout translateLayout;
    public LinearLayout translateResultLayout;
    public TextView translateInput;
    public TextView fromLanguageView;
    public TextView toLanguageView;
    public TextView translationCounterView;
    public boolean translateActive;
    /**
     * The texts sent for translation since the bar was opened.
     */
    public final ArrayList<suggestions.SuggestionEntry> translateEntries = new ArrayList<>();
    /**
     * Set while a translation is on its way, so a second tap does not send it again.
     */
    public boolean busy;

    public CandidateView candidateView;
    public AudioManager audioManager;
    public boolean silentMode;
    public final SoundPreferencesChangedReceiver soundReceiver = new SoundPreferencesChangedReceiver(this);
    /**
     * Hands package changes to KApp, which tells the components and then this keyboard.
     */
    public final BroadcastReceiver packageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ((KApp) getApplication()).updateFromIntent(intent, KstKeyboard.this);
        }
    };

    /**
     * The toolbar row above the keyboard: panelView holds the tools, which the toggle swaps with
     * the candidates (panelShown while the tools show, panelHidden while the candidates do).
     */
    public View panelView;
    public ImageView toggleIcon;
    public boolean panelHidden;
    public boolean panelShown = true;
    public ToolbarController toolbarController;
    /**
     * The tool menu, which takes the keyboard's place, with the emojis used last.
     */
    public RelativeLayout toolOverlay;
    public EmojiAdapter emojiAdapter;
    /**
     * A line of notice above the toolbar; its close hides it.
     */
    public LinearLayout noticeLayout;
    /**
     * A line with its own text field above the toolbar; any tool tap hides and empties it.
     */
    public LinearLayout textPanel;
    public boolean textPanelShown;
    public EditText textPanelInput;

    @Override
    public void onCreate() {
        super.onCreate();
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        soundReceiver.onReceive(this, null);
        registerReceiver(soundReceiver, new IntentFilter(AudioManager.RINGER_MODE_CHANGED_ACTION));
        IntentFilter packageFilter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_CHANGED);
        packageFilter.addDataScheme("package");
        registerReceiver(packageReceiver, packageFilter);
        customTextColor = PreferenceManager.getDefaultSharedPreferences(this).getInt("key", Color.BLACK);
        candidateTextColor = PreferenceManager.getDefaultSharedPreferences(this).getInt("can", Color.RED);
    }

    /**
     * A changed setting may change the keyboard's look: the own colours are read again and the
     * keyboard view takes the look anew.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        super.onSharedPreferenceChanged(sharedPreferences, key);
        customTextColor = sharedPreferences.getInt("key", Color.BLACK);
        candidateTextColor = sharedPreferences.getInt("can", Color.RED);
        if (inputView != null) ((KstKeyboardView) inputView).applyLook();
        // The strip reads its colours when it is built: a new strip takes the new ones.
        if (candidateView != null) setCandidatesView(onCreateCandidatesView());
    }

    /**
     * Hands a sticker to the text field's app: as content (a FileProvider URI) when its editor
     * takes the image type, else as a share intent to that app (or a chooser when it takes no
     * share). A GIF sticker goes as its PNG when forcePng is set. The sticker is then recorded in
     * the recent stickers, from a pack page (sequential) and from the recent page alike.
     */
    public void commitSticker(RecentSticker sticker, boolean sequential, boolean forcePng) {
        boolean gif = sticker.type != 1 && !forcePng;
        File file = gif ? new File(new File(getFilesDir(), "gif"), sticker.id + ".gif")
                : util.StickerFileResolver.getStickerFile(this, sticker.id);
        String mimeType = gif ? "image/gif" : "image/png";
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        EditorInfo info = getCurrentInputEditorInfo();
        boolean accepted = false;
        for (String type : EditorInfoCompat.getContentMimeTypes(info)) {
            accepted |= ClipDescription.compareMimeTypes(mimeType, type);
        }
        if (accepted) {
            InputConnectionCompat.commitContent(getCurrentInputConnection(), info,
                    new InputContentInfoCompat(uri, new ClipDescription("sticker", new String[]{mimeType}), null),
                    InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION, null);
        } else {
            Intent share = new Intent(Intent.ACTION_SEND).setType(mimeType).putExtra(Intent.EXTRA_STREAM, uri)
                    .setPackage(info.packageName).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (share.resolveActivity(getPackageManager()) == null) share = Intent.createChooser(share.setPackage(null), null);
            startActivity(share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        ContentValues values = new ContentValues();
        values.put("id", sticker.id);
        values.put("type", sticker.type == 1 ? "PNG" : "GIF");
        database.RecentDbHelper recentDb = new database.RecentDbHelper(this);
        try {
            recentDb.getWritableDatabase().insert("recent", null, values);
        } finally {
            recentDb.close();
        }
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(soundReceiver);
        unregisterReceiver(packageReceiver);
        if (speechRecognizer != null) speechRecognizer.destroy();
        super.onDestroy();
    }

    /**
     * Full screen in landscape (as the system decides) only while the More settings' landscape full
     * screen is on.
     */
    @Override
    public boolean onEvaluateFullscreenMode() {
        return super.onEvaluateFullscreenMode() && PreferenceManager.getDefaultSharedPreferences(this).getBoolean(
                getString(R.string.settings_key_landscape_fullscreen), getResources().getBoolean(R.bool.settings_default_landscape_fullscreen));
    }

    @Override
    public View onCreateInputView() {
        inputViewContainer = (KeyboardViewContainerView) LayoutInflater.from(this).inflate(R.layout.input_view, null);
        inputView = inputViewContainer.findViewById(R.id.keyboard_view);
        inputViewContainer.setOnKeyboardActionListener(this);
        ((KstKeyboardView) inputView).applyLook();
        if (keyboardTheme != null) {
            ((KstKeyboardView) inputView).setKeyboard(keyboardTheme);
        }
        setupToolbar();
        return inputViewContainer;
    }

    @Override
    public void onStartInputView(EditorInfo info, boolean restarting) {
        super.onStartInputView(info, restarting);
        textBuffer.reset();
        int variation = info.inputType & EditorInfo.TYPE_MASK_VARIATION;
        predictionOn = (info.inputType & EditorInfo.TYPE_MASK_CLASS) == EditorInfo.TYPE_CLASS_TEXT
                && variation != EditorInfo.TYPE_TEXT_VARIATION_PASSWORD && variation != EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
        gestureEnabled = PreferenceManager.getDefaultSharedPreferences(this).getBoolean(getString(R.string.settings_key_gesture_typing), false);
        if (keyboardTheme == null) {
            keyboardSwitcher.switchTo(info, null);
        } else {
            onStartInput(keyboardTheme);
        }
        if (inputView != null) ((KstKeyboardView) inputView).gestureTyping = isGestureTypingActive();
    }

    @Override
    public void onFinishInputView(boolean finishingInput) {
        commitTyped(false);
        closeOpenPanels();
        super.onFinishInputView(finishingInput);
    }

    @Override
    public void onUpdateSelection(int oldSelStart, int oldSelEnd, int newSelStart, int newSelEnd, int candidatesStart, int candidatesEnd) {
        super.onUpdateSelection(oldSelStart, oldSelEnd, newSelStart, newSelEnd, candidatesStart, candidatesEnd);
        // The cursor left the composing word: keep the word as it is.
        if (textBuffer.length() > 0 && (newSelStart != candidatesEnd || newSelEnd != candidatesEnd)) {
            textBuffer.reset();
            InputConnection ic = getCurrentInputConnection();
            if (ic != null) ic.finishComposingText();
        }
    }

    @Override
    public void onKey(int primaryCode, KeyboardLayout.Key key, int multiTapIndex, int[] nearByKeyCodes, boolean fromUI) {
        super.onKey(primaryCode, key, multiTapIndex, nearByKeyCodes, fromUI);
        onKey(primaryCode);
        InputStateUtils.lastInputState = 0;
        if (fromUI) playClickFeedback();
        InputConnection ic = getCurrentInputConnection();
        // While the text panel shows, the letters and delete edit its text, and the strip lists
        // the emojis whose names hold it.
        if (textPanelShown && (Character.isLetter(primaryCode) || primaryCode == -5)) {
            Editable query = textPanelInput.getText();
            if (primaryCode > 0) query.append(new String(Character.toChars(primaryCode)));
            else if (query.length() > 0) query.delete(query.length() - 1, query.length());
            showCandidates(findEmojis(query.toString()), false, false, false);
            return;
        }
        switch (primaryCode) {
            case -1:
                ((KstKeyboardView) inputView).setShiftState(!inputView.isShifted());
                break;
            case -2:
                commitTyped(false);
                keyboardSwitcher.toggleSymbols(getCurrentInputEditorInfo());
                break;
            case -3:
                commitTyped(false);
                if (!closeOpenPanels()) requestHideSelf(0);
                break;
            case -5:
                if (textBuffer.length() > 0) {
                    char last = textBuffer.buffer.charAt(textBuffer.cursor - 1);
                    textBuffer.undo();
                    // A Korean syllable loses only its last jamo.
                    if (keyboardTheme != null && "Korean".contentEquals(keyboardTheme.getKeyboardName())) {
                        for (char part : RuleEngine.dropFinalPart(last)) textBuffer.insert(part, new int[]{part});
                    }
                    if (ic != null) ic.setComposingText(textBuffer.getText(), 1);
                } else if (ic != null) {
                    CharSequence selected = ic.getSelectedText(0);
                    CharSequence before = ic.getTextBeforeCursor(2, 0);
                    if (selected != null && selected.length() > 0) {
                        ic.commitText("", 1);
                    } else {
                        // A character outside the BMP is two chars: both go.
                        boolean pair = before != null && before.length() == 2 && Character.isSurrogatePair(before.charAt(0), before.charAt(1));
                        ic.deleteSurroundingText(pair ? 2 : 1, 0);
                    }
                }
                break;
            case -7:
                commitTyped(false);
                sendKeyPress(KeyEvent.KEYCODE_DEL, KeyEvent.META_CTRL_ON);
                break;
            case -20:
                commitTyped(false);
                sendDownUpKeyEvents(KeyEvent.KEYCODE_DPAD_LEFT);
                break;
            case -21:
                commitTyped(false);
                sendDownUpKeyEvents(KeyEvent.KEYCODE_DPAD_RIGHT);
                break;
            case -22:
                commitTyped(false);
                sendDownUpKeyEvents(KeyEvent.KEYCODE_DPAD_UP);
                break;
            case -23:
                commitTyped(false);
                sendDownUpKeyEvents(KeyEvent.KEYCODE_DPAD_DOWN);
                break;
            case -24:
                commitTyped(false);
                sendKeyPress(KeyEvent.KEYCODE_MOVE_HOME, KeyEvent.META_CTRL_ON);
                break;
            case -25:
                commitTyped(false);
                sendKeyPress(KeyEvent.KEYCODE_MOVE_END, KeyEvent.META_CTRL_ON);
                break;
            case -100:
                showLayoutChooser();
                break;
            case -130:
                if (ic != null) ic.performContextMenuAction(android.R.id.copy);
                break;
            case -131:
                commitTyped(false);
                if (ic != null) ic.performContextMenuAction(android.R.id.cut);
                break;
            case -132:
                commitTyped(false);
                if (ic != null) ic.performContextMenuAction(android.R.id.paste);
                break;
            case -135:
                commitTyped(false);
                if (ic != null) ic.performContextMenuAction(android.R.id.selectAll);
                break;
            case -136:
                commitTyped(false);
                if (ic != null) ic.performContextMenuAction(android.R.id.undo);
                break;
            case -137:
                commitTyped(false);
                if (ic != null) ic.performContextMenuAction(android.R.id.redo);
                break;
            case -45251:
                setTranslationShown(true);
                break;
            case -4:
                // With the translate bar open, -4 translates the field's whole text while the
                // "tranid" quota lasts; at 0 the TranslateFail panel shows instead.
                if (translateActive && !busy) {
                    if (Integer.parseInt(PrefsHelper.getPref("tranid", this)) > 0) {
                        ExtractedText extracted = ic == null ? null : ic.getExtractedText(extractedTextRequest, 0);
                        if (extracted != null && extracted.text != null && extracted.text.length() > 0) {
                            busy = true;
                            translateEntries.add(new suggestions.SuggestionEntry(extracted.text));
                            translateInput.setText(extracted.text);
                            translateResultLayout.setVisibility(View.VISIBLE);
                            // busy is cleared when the reply (or the failure) comes back.
                            translateText(key, extracted.text.toString());
                        }
                    } else {
                        TranslateFail translateFail = (TranslateFail) LayoutInflater.from(this).inflate(R.layout.translatead, null);
                        translateFail.setListener(this);
                        showDialog(new AlertDialog.Builder(this).setView(translateFail).setCancelable(true).create());
                    }
                } else if (!translateActive) {
                    startVoiceInput();
                }
                break;
            case -110:
                setOneHandMode("thumb");
                break;
            case -111:
                setOneHandMode("full");
                break;
            case -112:
                setOneHandMode("left");
                break;
            case -113:
                setOneHandMode("right");
                break;
            case -120:
                showOneHandDialog();
                break;
            case -45100:
                shareFieldText();
                break;
            case -45200:
                convertFieldText(true);
                break;
            case -45201:
                convertFieldText(false);
                break;
            case -11111110:
                copyFieldText();
                break;
            case -11111111:
                // The emoji panel's search bar: the letter keys come back to type the search.
                removeQuickTextPanel(true);
                textPanelShown = true;
                textPanel.setVisibility(View.VISIBLE);
                break;
            case 0:
                closeOpenPanels();
                break;
            case 10:
                commitTyped(false);
                EditorInfo info = getCurrentInputEditorInfo();
                int action = info == null ? EditorInfo.IME_ACTION_NONE : info.imeOptions & EditorInfo.IME_MASK_ACTION;
                if (ic != null && action > EditorInfo.IME_ACTION_NONE && (info.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) == 0) {
                    ic.performEditorAction(action);
                } else if (ic != null) {
                    ic.commitText("\n", 1);
                }
                break;
            default:
                if (primaryCode > 0) onCharacter(primaryCode, nearByKeyCodes);
        }
    }

    /**
     * A character key: into the composing buffer on composing layouts, else committed and then
     * rewritten by its stacking rule.
     */
    public void onCharacter(int code, int[] nearByKeyCodes) {
        InputConnection ic = getCurrentInputConnection();
        if (ic == null) return;
        if (inputView != null && inputView.isShifted()) {
            code = Character.toUpperCase(code);
            ((KstKeyboardView) inputView).setShiftState(false);
        }
        CharSequence name = keyboardTheme == null ? "" : keyboardTheme.getKeyboardName();
        if (code == ' ') {
            commitTyped(false);
            ic.commitText(" ", 1);
        } else if (isComposingLayout(name) || code >= 90000) {
            // The virtual codes (90000 and up) have no character: they expand in the buffer.
            textBuffer.insert(code, new int[]{code});
            applyComposeRule(name, code);
            ic.setComposingText(textBuffer.getText(), 1);
        } else {
            commitTyped(false);
            ic.commitText(String.valueOf(Character.toChars(code)), 1);
            applyStackRule(name, code);
        }
    }

    /**
     * Runs the MyanmarStackInputHandler rule that a key reaches on a Unicode layout, right after
     * the key's character has been committed. Returns false when the code reaches none.
     */
    public boolean applyStackRule(CharSequence layoutName, int code) {
        // The private-use keys (U+EF01..U+EF2B) each stand for one method, whatever the layout.
        // The method replaces the committed placeholder with the run the key's label shows.
        switch (code) {
            case 0xEF01:
                stackKa();
                return true;
            case 0xEF02:
                stackKha();
                return true;
            case 0xEF03:
                stackGa();
                return true;
            case 0xEF04:
                stackGha();
                return true;
            case 0xEF05:
                stackNga();
                return true;
            case 0xEF06:
                stackCa();
                return true;
            case 0xEF07:
                stackCha();
                return true;
            case 0xEF08:
                stackJa();
                return true;
            case 0xEF09:
                stackNnya();
                return true;
            case 0xEF0A:
                stackNya();
                return true;
            case 0xEF0B:
                stackTa();
                return true;
            case 0xEF0C:
                stackTha();
                return true;
            case 0xEF0D:
                stackDa();
                return true;
            case 0xEF0E:
                stackDha();
                return true;
            case 0xEF0F:
                stackNa();
                return true;
            case 0xEF10:
                stackPa();
                return true;
            case 0xEF11:
                stackPha();
                return true;
            case 0xEF12:
                stackBa();
                return true;
            case 0xEF13:
                stackBha();
                return true;
            case 0xEF14:
                stackMa();
                return true;
            case 0xEF15:
                stackLa();
                return true;
            case 0xEF16:
                stackSa();
                return true;
            case 0xEF17:
                stackHa();
                return true;
            case 0xEF18:
                stackA();
                return true;
            case 0xEF19:
                stackNgaLa();
                return true;
            case 0xEF1A:
                stackNgaDa();
                return true;
            case 0xEF1B:
                stackDaNya();
                return true;
            case 0xEF1C:
                insertNgaAsatVirama();
                return true;
            case 0xEF1D:
                insertZwnjE();
                return true;
            case 0xEF1E:
                insertEAa();
                return true;
            case 0xEF1F:
                insertEAaVariant();
                return true;
            case 0xEF20:
                // The rhyme key: the placeholder becomes AA followed by NGA, ASAT, VISARGA.
                applyNgaVisarga(0x102C);
                return true;
            case 0xEF21:
                stackMonNga();
                return true;
            case 0xEF22:
                insertDaAsat();
                return true;
            case 0xEF23:
                insertMaAsat();
                return true;
            case 0xEF24:
                insertLaAsat();
                return true;
            case 0xEF25:
                insertMaVisarga();
                return true;
            case 0xEF26:
                insertAuEAa();
                return true;
            case 0xEF27:
                insertIAsat();
                return true;
            case 0xEF28:
                insertMaDotAsat();
                return true;
            case 0xEF29:
                insertLaIiSign();
                return true;
            case 0xEF2A:
                insertLowerAsat();
                return true;
            case 0xEF2B:
                insertAsatVariant();
                return true;
            default:
                break;
        }

        // The letter and sign keys reach the reordering rules of their layout.
        switch (layoutName.toString()) {
            case "Myanmar(Uni)":
                // A consonant after ZWNJ + E, or after E + virama, takes the E behind it.
                if (code >= 0x1000 && code <= 0x1021 || code == 0x103F) {
                    applyEVowelCluster(code);
                    return true;
                }
                switch (code) {
                    case 0x102B:
                        applyAaSign(code);
                        return true;
                    case 0x102D:
                    case 0x102E:
                    case 0x1032:
                        applyUSign(code);
                        return true;
                    case 0x102F:
                    case 0x1030:
                        applyAnusvara(code);
                        return true;
                    case 0x103B:
                    case 0x103C:
                    case 0x103D:
                        applyVowelCluster(code);
                        return true;
                    case 0x103E:
                        applyMedialCluster(code);
                        return true;
                    default:
                        return false;
                }
            case "Mon(Uni)":
                if (code >= 0x1000 && code <= 0x1021 || code >= 0x105A && code <= 0x105D) {
                    applyEVowelCluster(code);
                    return true;
                }
                switch (code) {
                    case 0x105E:
                    case 0x105F:
                    case 0x1060:
                        applyVowelSignsA(code);
                        return true;
                    case 0x103B:
                    case 0x103C:
                    case 0x103D:
                    case 0x103E:
                        applyEAfterConsonant(code);
                        return true;
                    default:
                        return false;
                }
            case "Shan(Uni)":
                // Shan E and E go in behind a ZWNJ, which the next Shan consonant replaces.
                if (MyanmarInputService.isShanOrPali(code)) {
                    applyZwnjSign(code);
                    return true;
                }
                switch (code) {
                    case 0x1031:
                    case 0x1084:
                        applyZwnjCluster(code);
                        return true;
                    case 0x103B:
                    case 0x103C:
                        applyClusterM(code);
                        return true;
                    case 0x1082:
                        applyConsonantSign(code);
                        return true;
                    case 0x102F:
                    case 0x1030:
                        applyAnusvaraAlt(code);
                        return true;
                    default:
                        return false;
                }
            case "Paoh(Uni)":
                if (code >= 0x1000 && code <= 0x1021) {
                    applyZwnjSign(code);
                    return true;
                }
                switch (code) {
                    case 0x1031:
                        applyZwnjCluster(code);
                        return true;
                    case 0x103B:
                    case 0x103C:
                    case 0x103D:
                    case 0x103E:
                        applyVowelSignsM(code);
                        return true;
                    default:
                        return false;
                }
            default:
                // Sgaw(Karen) has only the private-use keys above; English and Thai have no rules.
                return false;
        }
    }

    /**
     * The layouts whose keys go into the composing buffer: the Zawgyi-coded ones, whose glyph
     * variants RuleEngine.handleVowelCodes picks, and Korean, whose jamo join into syllables.
     */
    public boolean isComposingLayout(CharSequence layoutName) {
        switch (layoutName.toString()) {
            case "Korean":
            case "Myanmar(Zg)":
            case "Paoh(Zg)":
            case "Shan(Zt)":
                return true;
            default:
                return false;
        }
    }

    /**
     * Runs the RuleEngine rules for a code just inserted into textBuffer.
     */
    public void applyComposeRule(CharSequence layoutName, int code) {
        // The virtual codes expand the same way on every layout.
        if (code == 90000 || code == 90002 || code == 90006) {
            RuleEngine.handleCodeSet90000(textBuffer, code);
        } else if (code >= 900010 && code <= 900019) {
            RuleEngine.handleCodeSet900010(textBuffer, code);
        } else if (code >= 90000) {
            // 90003, 90004, 90007..90009, 900020..900044 and 613500. With isOnSale false only the
            // key-code expansions run.
            RuleEngine.handleCodeSetExtended(textBuffer, code, false);
        } else {
            switch (layoutName.toString()) {
                case "Korean":
                    RuleEngine.applyPairCompose(textBuffer, code);
                    break;
                case "Myanmar(Zg)":
                case "Paoh(Zg)":
                case "Shan(Zt)":
                    RuleEngine.handleVowelCodes(textBuffer, code);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The dialog of the enabled layouts; a choice switches to it.
     */
    public void showLayoutChooser() {
        List<KeyboardBuilder> enabled = KApp.getKeyboardLayouts(this).getEnabledKeyboards();
        CharSequence[] labels = new CharSequence[enabled.size()];
        CharSequence[] values = new CharSequence[enabled.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = enabled.get(i).key;
            values[i] = enabled.get(i).getId();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.choose_layout);
        builder.setItems(labels, new keyboard.input.ChoiceClickListener(this, labels,
                new app.keyboard.handlers.ChoiceClickListener(this, labels, values)));
        showDialog(builder.create());
    }

    /**
     * Shows a dialog over the keyboard's window.
     */
    public void showDialog(AlertDialog dialog) {
        closeDialog();
        if (inputViewContainer != null && dialog.getWindow() != null) {
            dialog.getWindow().getAttributes().token = inputViewContainer.getWindowToken();
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG);
        }
        currentDialog = dialog;
        dialog.show();
    }

    public void closeDialog() {
        if (currentDialog != null && currentDialog.isShowing()) currentDialog.dismiss();
        currentDialog = null;
    }

    /**
     * The layouts or settings changed: the keyboard is built again where its view must be reset.
     */
    public void onComponentsChanged(boolean resetView) {
        if (resetView && keyboardTheme != null) {
            keyboardSwitcher.switchTo(getCurrentInputEditorInfo(), keyboardSwitcher.current);
        }
    }

    /**
     * Shows the word the buffer now holds (a gesture word) as the composing text.
     */
    @Override
    public void onTextCommitted(@NonNull CharSequence combiningCode, boolean cursorMovedOnly) {
        super.onTextCommitted(combiningCode, cursorMovedOnly);
        InputConnection ic = getCurrentInputConnection();
        if (ic != null) ic.setComposingText(textBuffer.getText(), 1);
    }

    @Override
    public View onCreateCandidatesView() {
        View strip = LayoutInflater.from(this).inflate(R.layout.candidates, null);
        candidateView = strip.findViewById(R.id.candidates);
        candidateView.setService(this);
        ColorSettingsFragment2.applySuggestionBackground(candidateView, this);
        return strip;
    }

    /**
     * Wires the toolbar row and the tool menu of a new input view, shows the enabled tools and
     * lays the keyboard out for the one-hand mode.
     */
    public void setupToolbar() {
        panelView = inputViewContainer.findViewById(R.id.kbtool_panel);
        toggleIcon = inputViewContainer.findViewById(R.id.kbtool_toggle);
        toolOverlay = inputViewContainer.findViewById(R.id.kbtool_overlay);
        noticeLayout = inputViewContainer.findViewById(R.id.kbtool_notice);
        textPanel = inputViewContainer.findViewById(R.id.kbtool_text_panel);
        textPanelInput = inputViewContainer.findViewById(R.id.kbtool_text_panel_input);
        toggleIcon.setOnClickListener(new CandidateToggleListener(this, 0));
        toggleIcon.setOnLongClickListener(new HideWindowLongClickListener(this));
        inputViewContainer.findViewById(R.id.kbtool_keyboard).setOnClickListener(new TargetClickListener(this, 0));
        inputViewContainer.findViewById(R.id.kbtool_translate).setOnClickListener(new ToolbarClickListener(this, 0));
        inputViewContainer.findViewById(R.id.kbtool_mic).setOnClickListener(new MiscClickListener(this, 0));
        inputViewContainer.findViewById(R.id.kbtool_menu).setOnClickListener(new ActionClickListener(this, 0));
        inputViewContainer.findViewById(R.id.kbtool_menu_primary).setOnClickListener(new KeyboardOrDialogListener(this, 0));
        inputViewContainer.findViewById(R.id.kbtool_menu_secondary).setOnClickListener(new ShowCropOrErrorListener(this, 0));
        inputViewContainer.findViewById(R.id.kbtool_menu_close).setOnClickListener(new HideOrDismissListener(this, 0));
        inputViewContainer.findViewById(R.id.kbtool_notice_close).setOnClickListener(new LayoutHideListener(this));
        RecyclerView emojis = inputViewContainer.findViewById(R.id.kbtool_emojis);
        emojis.setLayoutManager(new GridLayoutManager(this, 8));
        emojiAdapter = new EmojiAdapter(this);
        emojis.setAdapter(emojiAdapter);
        toolbarController = new ToolbarController(this, (LinearLayout) inputViewContainer.findViewById(R.id.kbtool_list));
        // The panels vibrate with this duration from their first tap on.
        vibrateMillis = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(this).getString(
                getString(R.string.settings_key_vibrate_on_key_press_duration), getString(R.string.settings_default_vibrate_on_key_press_duration)));
        updateToolbar();
        applyOneHandMode();
    }

    /**
     * Shows the enabled tools again, in their order.
     */
    public void updateToolbar() {
        if (toolbarController != null) toolbarController.update();
    }

    /**
     * The key click: its sound, unless the ringer is silent, and its vibration, as the sound and
     * vibration settings say.
     */
    public void playClickFeedback() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        vibrateMillis = Integer.parseInt(prefs.getString(getString(R.string.settings_key_vibrate_on_key_press_duration),
                getString(R.string.settings_default_vibrate_on_key_press_duration)));
        if (!silentMode && audioManager != null
                && prefs.getBoolean(getString(R.string.settings_key_sound_on), getResources().getBoolean(R.bool.settings_default_sound_on))) {
            int volume = prefs.getInt(getString(R.string.settings_key_custom_sound_volume), getResources().getInteger(R.integer.settings_default_custom_volume_level));
            audioManager.playSoundEffect(AudioManager.FX_KEYPRESS_STANDARD, volume / 100f);
        }
        if (vibrateMillis > 0 && vibrator != null) {
            vibrator.vibrate(vibrateMillis);
        }
    }

    /**
     * Opens the tool menu in the keyboard's place, with the emojis used last, or closes it when it
     * is open. While it is open the tools give way to it.
     */
    public void openMenu() {
        if (toolOverlay.getVisibility() == View.VISIBLE) {
            closeToolMenu();
            onToolOverlayHidden();
            return;
        }
        closeOpenPanels();
        emojiAdapter.load();
        View keyboardView = (View) inputView;
        toolOverlay.getLayoutParams().height = keyboardView.getHeight();
        keyboardView.setVisibility(View.GONE);
        panelView.setVisibility(View.GONE);
        toolOverlay.setVisibility(View.VISIBLE);
    }

    /**
     * Closes the tool menu; the keyboard and the tools come back.
     */
    public void closeToolMenu() {
        if (toolOverlay == null || toolOverlay.getVisibility() != View.VISIBLE) return;
        toolOverlay.setVisibility(View.GONE);
        ((View) inputView).setVisibility(View.VISIBLE);
        if (panelShown) panelView.setVisibility(View.VISIBLE);
    }

    /**
     * After the tool menu is hidden the toolbar shows the tools again.
     */
    public void onToolOverlayHidden() {
        updateToolbar();
    }

    /**
     * The tool menu's first entry: the settings app.
     */
    public void runPrimaryTool() {
        startActivity(new Intent(this, mm.kst.keyboard.myanmar.ui.settings.MainSettingsActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        requestHideSelf(0);
    }

    /**
     * The tool menu's second entry: the chooser of the enabled layouts.
     */
    public void runSecondaryTool() {
        showLayoutChooser();
    }

    /**
     * Closes the panel or the tool menu that replaces the keyboard; the keyboard comes back.
     */
    public void closePanel() {
        closeToolMenu();
        closeOpenPanels();
    }

    /**
     * Turns the toolbar's toggle from one angle to another, in degrees.
     */
    public void rotateToggleIcon(long from, long to) {
        ObjectAnimator.ofFloat(toggleIcon, View.ROTATION, from, to).setDuration(200).start();
    }

    /**
     * Shows the candidates in the toolbar row in place of the tools, or the tools in place of the
     * candidates.
     */
    public void showSuggestions(boolean show) {
        if (panelView == null || candidateView == null) return;
        panelView.setVisibility(show ? View.GONE : View.VISIBLE);
        candidateView.setVisibility(show ? View.VISIBLE : View.GONE);
        toggleIcon.setRotation(show ? 0 : 180);
        panelHidden = show;
        panelShown = !show;
    }

    /**
     * The one-hand dialog's settings link: the one-hand screen of the settings app.
     */
    public void openLanguageSettings() {
        closeDialog();
        Intent intent = net.evendanan.chauffeur.lib.FragmentChauffeurActivity.createStartActivityIntentForAddingFragmentToUi(this,
                mm.kst.keyboard.myanmar.ui.settings.MainSettingsActivity.class, new OneHandFragment(),
                net.evendanan.chauffeur.lib.experiences.TransitionExperiences.ROOT_FRAGMENT_EXPERIENCE_TRANSITION);
        startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        requestHideSelf(0);
    }

    /**
     * The whole text of the field, or "" when there is none.
     */
    public CharSequence getFieldText() {
        InputConnection ic = getCurrentInputConnection();
        ExtractedText extracted = ic == null ? null : ic.getExtractedText(extractedTextRequest, 0);
        return extracted == null || extracted.text == null ? "" : extracted.text;
    }

    /**
     * Voice input, as the voice settings say: with "googletyping" on, an installed voice input
     * method (Google voice typing) takes over, else a notice says there is none. With it off the
     * keyboard listens itself and types what it hears: at once with "vautostart" on, else when its
     * notice line is tapped.
     */
    public void startVoiceInput() {
        TextView notice = noticeLayout.findViewById(R.id.kbtool_notice_text);
        if (!PrefsHelper.getPref("googletyping", this).equals("true")) {
            notice.setText(R.string.voice_tap_to_speak);
            notice.setOnClickListener(v -> listen());
            noticeLayout.setVisibility(View.VISIBLE);
            if (PrefsHelper.getPref("vautostart", this).equals("true")) listen();
            return;
        }
        notice.setOnClickListener(null);
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        for (InputMethodInfo info : imm.getEnabledInputMethodList()) {
            for (InputMethodSubtype subtype : imm.getEnabledInputMethodSubtypeList(info, true)) {
                if ("voice".equals(subtype.getMode())) {
                    switchInputMethod(info.getId(), subtype);
                    return;
                }
            }
        }
        notice.setText(R.string.kbtool_voice_unavailable);
        noticeLayout.setVisibility(View.VISIBLE);
    }

    public SpeechRecognizer speechRecognizer;

    /**
     * Listens once; VoiceResultListener types the best of what was heard.
     */
    public void listen() {
        if (speechRecognizer == null) {
            speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this);
            speechRecognizer.setRecognitionListener(new VoiceResultListener(this));
        }
        ((TextView) noticeLayout.findViewById(R.id.kbtool_notice_text)).setText(R.string.voice_listening);
        speechRecognizer.startListening(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM));
    }

    /**
     * Stores the one-hand mode (pref "one": full, thumb, left or right) and lays the keyboard out
     * for it.
     */
    public void setOneHandMode(String mode) {
        PrefsHelper.setPref("one", mode, this);
        applyOneHandMode();
    }

    /**
     * Lays the keyboard out for the one-hand mode of pref "one": full width, narrowed towards the
     * left or the right edge, or narrowed in the middle for the thumbs.
     */
    public void applyOneHandMode() {
        if (inputView == null) return;
        View view = (View) inputView;
        String mode = PrefsHelper.getPref("one", this);
        int width = getResources().getDisplayMetrics().widthPixels;
        view.setPivotX("left".equals(mode) ? 0 : "right".equals(mode) ? width : width / 2f);
        view.setScaleX("full".equals(mode) ? 1f : "thumb".equals(mode) ? 0.85f : 0.75f);
    }

    /**
     * The one-hand dialog; its four choices send -111, -110, -113 and -112 and close it.
     */
    public void showOneHandDialog() {
        OneHandDialogView view = (OneHandDialogView) LayoutInflater.from(this).inflate(R.layout.onehand_dialog, null);
        view.keyboard = this;
        view.host = this;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        builder.setCancelable(true);
        showDialog(builder.create());
    }

    /**
     * Shares the field's text through the apps that take text.
     */
    public void shareFieldText() {
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, getFieldText().toString());
        startActivity(Intent.createChooser(share, getString(R.string.kbtool_share)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Converts the field's text to Unicode when the detector takes it for Zawgyi (the converter's
     * tap), or to Zawgyi when it takes it for Unicode (its long press); other text stays.
     */
    public void convertFieldText(boolean toUnicode) {
        InputConnection ic = getCurrentInputConnection();
        if (ic == null) return;
        commitTyped(false);
        ExtractedText extracted = ic.getExtractedText(extractedTextRequest, 0);
        if (extracted == null || extracted.text == null) return;
        String text = extracted.text.toString();
        if ((lock.score(text) > 0.999) != toUnicode) return;
        String converted = toUnicode ? ClipTextConverter.convertForward(text)
                : ClipTextConverter.convertBackward(text);
        ic.beginBatchEdit();
        ic.setSelection(extracted.startOffset, extracted.startOffset + text.length());
        ic.commitText(converted, 1);
        ic.endBatchEdit();
    }

    /**
     * Copies the field's whole text to the clipboard.
     */
    public void copyFieldText() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", getFieldText()));
    }

    /**
     * The toolbar's tools: the enabled tools of KApp.startupHelper in their saved order, each an
     * icon whose tap runs its ToolbarActionListener and whose long press its
     * ConverterLongClickListener. A tool turned on or off or moved in the settings shows at once,
     * and so does a new one-hand mode.
     */
    public static class ToolbarController implements SharedPreferences.OnSharedPreferenceChangeListener {
        public final KstKeyboard keyboard;
        public final LinearLayout toolList;

        public ToolbarController(KstKeyboard keyboard, LinearLayout toolList) {
            this.keyboard = keyboard;
            this.toolList = toolList;
            // The preferences hold their listeners weakly; the keyboard's field holds this one.
            PreferenceManager.getDefaultSharedPreferences(keyboard).registerOnSharedPreferenceChangeListener(this);
        }

        public void update() {
            toolList.removeAllViews();
            ToolKeyPreset tools = ((KApp) keyboard.getApplicationContext()).startupHelper;
            List<CharSequence> enabled = tools.getEnabledIds();
            for (Object tool : tools.getItems()) {
                IconItem item = (IconItem) tool;
                if (!enabled.contains(item.getId())) continue;
                ImageView icon = (ImageView) LayoutInflater.from(keyboard).inflate(R.layout.kbtool_item, toolList, false);
                // The item's order carries its icon.
                icon.setImageResource(item.order);
                icon.setContentDescription(item.key);
                icon.setId(keyboard.getResources().getIdentifier("kbtool_" + item.key.toLowerCase(Locale.ROOT), "id", keyboard.getPackageName()));
                icon.setOnClickListener(new ToolbarActionListener(this, item));
                icon.setOnLongClickListener(new ConverterLongClickListener(this, item));
                toolList.addView(icon);
            }
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            if (key == null) return;
            // The tools' enabled flags and their order are kept under the "tool_text_" prefix.
            if (key.startsWith("tool_text_")) update();
            if (key.equals("one")) keyboard.applyOneHandMode();
        }
    }

    /**
     * The tool menu's emojis: the ones used last in the emoji panel (pref "recent-emojis",
     * "text;time" entries joined by '~'); a tap types one.
     */
    public static class EmojiAdapter extends RecyclerView.Adapter<EmojiAdapter.EmojiViewHolder> {
        public final KstKeyboard keyboard;
        public final List<QuickText> emojis = new ArrayList<>();

        public EmojiAdapter(KstKeyboard keyboard) {
            this.keyboard = keyboard;
        }

        public void load() {
            emojis.clear();
            for (String entry : PreferenceManager.getDefaultSharedPreferences(keyboard).getString("recent-emojis", "").split("~")) {
                if (!entry.isEmpty()) emojis.add(new QuickText(entry.split(";")[0]));
            }
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public EmojiViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new EmojiViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.kbtool_emoji, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull EmojiViewHolder holder, int position) {
            holder.text.setText(emojis.get(position).text);
            holder.itemView.setOnClickListener(new EmojiClickListener(this, position, holder));
        }

        @Override
        public int getItemCount() {
            return emojis.size();
        }

        public static class EmojiViewHolder extends RecyclerView.ViewHolder {
            public final TextView text;

            public EmojiViewHolder(@NonNull View itemView) {
                super(itemView);
                text = (TextView) itemView;
            }
        }
    }

    @Override
    public void showCandidates(List<? extends CharSequence> suggestions, boolean typedWordValid, boolean autoAccept, boolean fromGesture) {
        // The strip stays empty while the dictionary settings' "show suggestions" is off.
        boolean show = PreferenceManager.getDefaultSharedPreferences(this).getBoolean(getString(R.string.settings_key_show_suggestions), getResources().getBoolean(R.bool.settings_default_on));
        if (candidateView != null) candidateView.setSuggestions(show ? suggestions : Collections.emptyList(), typedWordValid, autoAccept);
    }

    /**
     * A candidate picked on the strip replaces the word being composed.
     */
    public void pickSuggestion(CharSequence word, boolean correcting) {
        textBuffer.reset();
        InputConnection ic = getCurrentInputConnection();
        if (ic != null) ic.commitText(word, 1);
        if (candidateView != null) candidateView.reset();
        // A found emoji ends the search, as a tool tap does.
        if (textPanelShown) {
            textPanelShown = false;
            textPanelInput.setText("");
            textPanel.setVisibility(View.GONE);
        }
    }

    /**
     * The installed set's emojis whose Unicode character names hold the text; none for no text.
     */
    public List<String> findEmojis(String text) {
        List<String> found = new ArrayList<>();
        if (text.isEmpty()) return found;
        for (AddOn group : AnalyticsHolder.groups) {
            for (AddOnGroup emoji : group.getEmojis()) {
                String name = Character.getName(emoji.text.codePointAt(0));
                if (name != null && name.contains(text.toUpperCase(Locale.ROOT))) found.add(emoji.text);
            }
        }
        return found;
    }

    public void commitCandidateText(String text) {
        pickSuggestion(text, false);
    }

    /**
     * Adds a word to the gesture word list; false when there is none yet.
     */
    public boolean addWordToDictionary(String word) {
        if (gestureRecognizer == null) return false;
        gestureRecognizer.dictionary.add(word);
        Collections.sort(gestureRecognizer.dictionary);
        return true;
    }

    /**
     * Shows the translate bar at the top of the input view (built again when the input view was
     * rebuilt) with the two languages and the quota left, or hides it.
     */
    public void setTranslationShown(boolean shown) {
        if (translateLayout == null || translateLayout.getParent() != inputViewContainer) {
            translateLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.translate_bar, inputViewContainer, false);
            translateResultLayout = translateLayout.findViewById(R.id.tran_result);
            translateInput = translateLayout.findViewById(R.id.tran_input);
            fromLanguageView = translateLayout.findViewById(R.id.translate1);
            toLanguageView = translateLayout.findViewById(R.id.translate2);
            translationCounterView = translateLayout.findViewById(R.id.tran_badge);
            translateLayout.findViewById(R.id.change).setOnClickListener(new LanguageSwapListener(this));
            translateLayout.findViewById(R.id.tran_close).setOnClickListener(new TranslationResetListener(this));
            translateLayout.findViewById(R.id.translatenow).setOnClickListener(v -> new Handler(Looper.getMainLooper()).post(new ShowAndSendRunnable(this)));
            fromLanguageView.setOnClickListener(v -> {
                TranslateDialogViewOne picker = (TranslateDialogViewOne) LayoutInflater.from(this).inflate(R.layout.subtype_switch_dialog_view, null);
                picker.setListener(this);
                showDialog(new AlertDialog.Builder(this).setView(picker).setCancelable(true).create());
            });
            toLanguageView.setOnClickListener(v -> {
                mm.kst.keyboard.myanmar.ime.TranslateDialogViewTwo picker = (mm.kst.keyboard.myanmar.ime.TranslateDialogViewTwo) LayoutInflater.from(this).inflate(R.layout.subtype_switch_dialog_viewt, null);
                picker.setListener(this);
                showDialog(new AlertDialog.Builder(this).setView(picker).setCancelable(true).create());
            });
            inputViewContainer.addView(translateLayout, 0);
        }
        translateActive = shown;
        translateLayout.setVisibility(shown ? View.VISIBLE : View.GONE);
        fromLanguageView.setText(PrefsHelper.getPref("translatename", this));
        toLanguageView.setText(PrefsHelper.getPref("translatename2", this));
        translationCounterView.setText(PrefsHelper.getPref("tranid", this));
    }

    /**
     * A language picker or the TranslateFail panel closes: the dialog goes and the bar's labels
     * show the stored languages.
     */
    @Override
    public void onClose() {
        closeDialog();
        if (fromLanguageView != null) {
            fromLanguageView.setText(PrefsHelper.getPref("translatename", this));
            toLanguageView.setText(PrefsHelper.getPref("translatename2", this));
        }
    }
}
