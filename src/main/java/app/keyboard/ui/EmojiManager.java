/*
 * Chooses which emoji set the keyboard installs, based on the stored "emoji" preference. init
 * keeps the application context in a static field, and applyEmojiSet reads it from there. For each
 * of the three downloadable pack values, hasEmojiPack first checks that all of that pack's image
 * files are in a hidden folder under external files. If any file is missing, the built-in default
 * set is installed and the preference is reset to "defaultg", so later calls skip the check.
 */
package app.keyboard.ui;

import android.content.Context;

import java.io.File;

import app.emoji2.StickerProvider;
import app.encoding.EmojiFileNames;
import app.startup.ProcessorProvider;
import defaultemoji.DefaultEmojiSet;
import iosemoji.IosEmojiSet;
import stats.AnalyticsHolder;
import twitteremoji.TwitterEmojiSet;

public class EmojiManager {
    public static Context appContext;
    public static EmojiManager instance;

    /**
     * Returns true only when all 57 files exist: indices 0 to 55 use names from
     * EmojiFileNames.build with the pack prefix and ".png", and index 56 is the pack's icon, so
     * prefix "p_" gives "p_icon.png". The first missing file returns false.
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
     * Creates the instance on the first call and returns that same one on every later call.
     */
    public static EmojiManager getInstance() {
        if (instance == null)
            instance = new EmojiManager();
        return instance;
    }

    /**
     * Requires init first, because appContext is read here. The "emoji" default is "default",
     * which falls through to the platform's set.
     */
    public static void applyEmojiSet() {
        switch (PrefsHelper.getPref("emoji", appContext)) {
            case "defaultg":
                AnalyticsHolder.install(new DefaultEmojiSet());
                return;
            case "IOS":
                if (!hasEmojiPack(appContext, "ios_")) {
                    AnalyticsHolder.install(new DefaultEmojiSet());
                    PrefsHelper.setPref("emoji", "defaultg", appContext);
                    return;
                }
                AnalyticsHolder.install(new IosEmojiSet());
                return;
            case "Twitter":
                if (!hasEmojiPack(appContext, "twitter_")) {
                    AnalyticsHolder.install(new DefaultEmojiSet());
                    PrefsHelper.setPref("emoji", "defaultg", appContext);
                    return;
                }
                AnalyticsHolder.install(new TwitterEmojiSet());
                return;
            case "Facebook":
                if (!hasEmojiPack(appContext, "facebook_")) {
                    AnalyticsHolder.install(new DefaultEmojiSet());
                    PrefsHelper.setPref("emoji", "defaultg", appContext);
                    return;
                }
                AnalyticsHolder.install(new StickerProvider());
                return;
            default:
                // Handles "default" and any unknown value. The platform's set is the text set
                // (ProcessorProvider), drawn with the platform's emoji font, at every level.
                AnalyticsHolder.install(new ProcessorProvider());
                return;
        }
    }


    /**
     * Only the first context is kept; later calls, even with a different context, change nothing.
     */
    public void init(Context context) {
        if (appContext == null)
            appContext = context;

    }

}
