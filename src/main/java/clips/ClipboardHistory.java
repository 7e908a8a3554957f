package clips;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.JKeyBoard.kurdish.languge.R;

import java.util.List;

import app.clip.history.ClipDatabase;
import app.clip.history.ClipItem;
import mm.kst.keyboard.myanmar.AppSettings;
import mm.kst.keyboard.myanmar.KApp;
import mm.kst.keyboard.myanmar.MainService;

/**
 * The keyboard's clipboard watcher: text copied in any app goes into the clip store while
 * settings_key_clip is on, and opens the floating card with it while settings_key_clipdlg is on.
 */
public class ClipboardHistory implements ClipboardManager.OnPrimaryClipChangedListener {

    public final Context context;
    public final ClipboardManager clipboardManager;

    public ClipboardHistory(Context context) {
        this.context = context;
        clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.addPrimaryClipChangedListener(this);
    }

    @Override
    public void onPrimaryClipChanged() {
        ClipData clip = clipboardManager.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) return;
        CharSequence copied = clip.getItemAt(0).coerceToText(context);
        if (copied == null || copied.length() == 0) return;
        String text = copied.toString();
        AppSettings settings = (AppSettings) KApp.choiceHolder;
        if (settings.getBoolean(R.string.settings_key_clip, R.bool.settings_default_off).get()) {
            ClipDatabase store = ClipDatabase.getInstance(context);
            List<ClipItem> items = store.loadItems("");
            // The same text copied again is not stored twice in a row.
            if (items.isEmpty() || !items.get(0).text.equals(text)) {
                store.updateClip(null, text, store.isFavorite(text) ? 1 : 0);
            }
        }
        if (settings.getBoolean(R.string.settings_key_clipdlg, R.bool.settings_default_off).get()) {
            Intent intent = new Intent(context, MainService.class);
            intent.putExtra("easyPuzzle", text);
            context.stopService(intent);
            context.startService(intent);
        }
    }
}
