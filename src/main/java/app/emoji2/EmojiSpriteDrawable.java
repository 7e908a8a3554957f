package app.emoji2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.LruCache;

import androidx.annotation.NonNull;

import java.io.File;
import java.lang.ref.SoftReference;

import app.addon.AddOnGroup;
import com.vanniktech.emoji.emoji.CacheKey;

/**
 * An emoji drawn from a pack's sprite sheets: sheet emojiIndex of the pack's files in the external
 * ".emoji" folder (pack + index + ".png"), row sheetRow; without the file, the Google sheet the
 * emoji library bundles.
 */
public class EmojiSpriteDrawable extends AddOnGroup {

	////////// static variables

	public static final Object cacheLock = new Object();
	// one soft reference per emoji sprite sheet
	public static final SoftReference<Bitmap>[] softSheets = new SoftReference[56];
	/**
	 * Holds up to 100 cut-out emoji bitmaps keyed by sheet and row; each entry counts as one,
	 * since sizeOf is not overridden.
	 */
	public static final LruCache<CacheKey, Bitmap> bitmapCache = new LruCache<>(100);
	
	static {
		// Every slot starts with an empty reference, so get() on a slot never meets a null array
		// entry.
		for (int i = 0; i < 56; i++) {
			softSheets[i] = new SoftReference<>(null);
		}
	}

	/**
	 * Selects one of the 56 sheets, so it must be 0 to 55; sheetRow picks the row within that
	 * sheet.
	 */
	public final int emojiIndex;
	public final int sheetRow;
	/**
	 * File name prefix of the pack's sheets, e.g. "facebook_".
	 */
	public final String pack;
	/**
	 * The pack whose sheets the caches hold.
	 */
	public static String sheetPack;

	public EmojiSpriteDrawable(final int emoji, final int index, final int row, final boolean synth) {
		super(emoji, -1, synth, new AddOnGroup[0]);
		emojiIndex = index;
		sheetRow = row;
		pack = "facebook_";
	}

	public EmojiSpriteDrawable(@NonNull final int[] list, final int index, final int row, final boolean synth) {
		super(list, -1, synth, new AddOnGroup[0]);
		emojiIndex = index;
		sheetRow = row;
		pack = "facebook_";
	}

	public EmojiSpriteDrawable(@NonNull final int[] list, final int index, final int row, final boolean synth, final AddOnGroup... parts) {
		super(list, -1, synth, parts);
		emojiIndex = index;
		sheetRow = row;
		pack = "facebook_";
	}
	
	public EmojiSpriteDrawable(final int emoji, final int index, final int row, final boolean synth, final AddOnGroup... parts) {
		super(emoji, -1, synth, parts);
		emojiIndex = index;
		sheetRow = row;
		pack = "facebook_";
	}
	
	public EmojiSpriteDrawable(@NonNull final String pack, @NonNull final int[] list, final int index, final int row, final boolean synth, final AddOnGroup... parts) {
		super(list, -1, synth, parts);
		emojiIndex = index;
		sheetRow = row;
		this.pack = pack;
	}

	@Override
	public void recycleSheets() {
		// Uses the same lock as sheet loading, and evicts the cut-outs before recycling the sheets
		// they came from.
		synchronized (cacheLock) {
			bitmapCache.evictAll();
			for (int i = 0; i < 56; i++) {
				Bitmap sheet = softSheets[i].get();
				if (sheet != null) {
					sheet.recycle();
					softSheets[i].clear();
				}
			}
		}
	}
	
	@NonNull
	@Override
	public Drawable getDrawable(final Context context) {
		synchronized (cacheLock) {
			// The caches hold one pack's sheets: another pack's emoji drops them (without
			// recycling, as views may still show them).
			if (!pack.equals(sheetPack)) {
				bitmapCache.evictAll();
				for (int i = 0; i < 56; i++) {
					softSheets[i] = new SoftReference<>(null);
				}
				sheetPack = pack;
			}
		}
		final CacheKey cacheKey = new CacheKey(emojiIndex, sheetRow);
		Bitmap bitmap = bitmapCache.get(cacheKey);
		if (bitmap != null)
			return new BitmapDrawable(context.getResources(), bitmap);
		
		// Reads the slot and cuts the glyph out under the lock that recycleSheets takes, so the
		// sheet can't be recycled in between, and two threads missing the same sheet decode it
		// only once.
		synchronized (cacheLock) {
			bitmap = softSheets[emojiIndex].get();
			if (bitmap == null) {
				File sheetFile = new File(context.getExternalFilesDir(".emoji"),
						pack + emojiIndex + ".png");
				// A sheet in the external .emoji folder takes precedence over the bundled
				// drawable.
				if (sheetFile.exists())
					bitmap = BitmapFactory.decodeFile(sheetFile.toString());
				else {
					Resources res = context.getResources();
					bitmap = BitmapFactory.decodeResource(res, 
														  res.getIdentifier
														  ("emoji_google_sheet_" + emojiIndex, 
															  "drawable",
															  context.getPackageName()));
				}
				softSheets[emojiIndex] = new SoftReference<>(bitmap);
			}
		
			// Rows are 66 px apart and each glyph is 64x64 inside a 1 px margin, so row 2 starts
			// at y = 2 * 66 + 1 = 133.
			bitmap = Bitmap.createBitmap(bitmap, 1, sheetRow * 66 + 1, 64, 64);
		}
		bitmapCache.put(cacheKey, bitmap);
		return new BitmapDrawable(context.getResources(), bitmap);
	}
}
