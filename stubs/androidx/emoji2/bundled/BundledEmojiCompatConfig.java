package androidx.emoji2.bundled;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.emoji2.text.EmojiCompat;

/**
 * Stand-in for emoji2-bundled (not served): it has no bundled emoji font, so EmojiCompat's load
 * fails at once and text is drawn with the system's emoji font.
 */
public class BundledEmojiCompatConfig extends EmojiCompat.Config {

    public BundledEmojiCompatConfig(@NonNull Context context) {
        super(new EmojiCompat.MetadataRepoLoader() {
            @Override
            public void load(@NonNull EmojiCompat.MetadataRepoLoaderCallback loaderCallback) {
                loaderCallback.onFailed(new IllegalStateException("no bundled emoji font in this build"));
            }
        });
    }
}
