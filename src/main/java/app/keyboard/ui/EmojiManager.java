package app.keyboard.ui;

import android.content.Context;
import android.os.Build;

import java.io.File;

import android10emoji.Android10EmojiSet;
import app.emoji2.StickerProvider;
import app.emoji3.MarshmallowEmojiSet;
import app.encoding.EmojiFileNames;
import app.startup.ProcessorProvider;
import defaultemoji.DefaultEmojiSet;
import emoji.AnalyticsHolder;
import fallbackemoji.FallbackEmojiSet;
import iosemoji.IosEmojiSet;
import keyboard.icons.DefaultAddOnSource;
import lollipopemoji.LollipopEmojiSet;
import nougatemoji.NougatEmojiSet;
import pieemoji.PieEmojiSet;
import twitteremoji.TwitterEmojiSet;

/**
 * Chooses the emoji set from the "emoji" preference and, by default, from the platform level. The
 * app context is kept in a static field.
 */
public class EmojiManager {
    public static Context appContext;
    public static EmojiManager instance;

    /**
     * True only if all 57 files exist under ".emoji": indices 0 to 55 are named by
     * EmojiFileNames.build, and index 56 is pack + "icon.png" (for example, "ios_icon.png").
     * Returns false at the first missing file.
     */
    public static boolean hasEmojiPack(Context context, String pack) {
        File dir = new File(context.getExternalFilesDir(null), ".emoji");
        for (int i = 0; i < 57; i++) {
            String fileName = i == 56 ? pack + "icon.png" : EmojiFileNames.build(pack, i, ".png");

            if (!(new File(dir, fileName)).exists())
                return false;
        }

        return true;
    }

    /**
     * The instance is created on the first call and reused after that.
     */
    public static EmojiManager getInstance() {
        if (instance == null)
            instance = new EmojiManager();
        return instance;
    }

    /**
     * Requires init first, because appContext is read here. The "emoji" default is "default",
     * which falls through to the platform switch.
     */
    public static void applyEmojiSet() {
        switch (PrefsHelper.getPref("emoji", appContext)) {
            case "defaultg":
                AnalyticsHolder.setEmojiSet(new DefaultEmojiSet());
                return;
            case "IOS":
                // If the pack files are missing, uses the default set and rewrites the preference
                // to "defaultg", so later calls skip the file check.
                if (!hasEmojiPack(appContext, "ios_")) {
                    AnalyticsHolder.setEmojiSet(new DefaultEmojiSet());
                    PrefsHelper.setPref("emoji", "defaultg", appContext);
                    return;
                }
                AnalyticsHolder.setEmojiSet(new IosEmojiSet());
                return;
            case "Twitter":
                if (!hasEmojiPack(appContext, "twitter_")) {
                    AnalyticsHolder.setEmojiSet(new DefaultEmojiSet());
                    PrefsHelper.setPref("emoji", "defaultg", appContext);
                    return;
                }
                AnalyticsHolder.setEmojiSet(new TwitterEmojiSet());
                return;
            case "Facebook":
                if (!hasEmojiPack(appContext, "facebook_")) {
                    AnalyticsHolder.setEmojiSet(new DefaultEmojiSet());
                    PrefsHelper.setPref("emoji", "defaultg", appContext);
                    return;
                }
                AnalyticsHolder.setEmojiSet(new StickerProvider());
                return;
            default:
                // Handles "default" and any unknown value. Levels 21–22 and 24–25 share a set
                // each, and any level below 21 or above 30 gets the fallback set.
                switch (Build.VERSION.SDK_INT) {
                    case 21:
                    case 22:
                        AnalyticsHolder.setEmojiSet(new LollipopEmojiSet());
                        return;
                    case 23:
                        AnalyticsHolder.setEmojiSet(new MarshmallowEmojiSet());
                        return;
                    case 24:
                    case 25:
                        AnalyticsHolder.setEmojiSet(new NougatEmojiSet());
                        return;
                    case 26:
                    case 27:
                        AnalyticsHolder.setEmojiSet(new ProcessorProvider());
                        return;
                    case 28:
                        AnalyticsHolder.setEmojiSet(new PieEmojiSet());
                        return;
                    case 29:
                        AnalyticsHolder.setEmojiSet(new Android10EmojiSet());
                        return;
                    case 30:
                        AnalyticsHolder.setEmojiSet(new DefaultAddOnSource());
                        return;
                    default:
                        AnalyticsHolder.setEmojiSet(new FallbackEmojiSet());
                        return;
                }
        }
    }


    /**
     * Only the first context is kept, and later calls change nothing.
     */
    public void init(Context context) {
        if (appContext == null)
            appContext = context;

    }

}
