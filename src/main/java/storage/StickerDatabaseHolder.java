package storage;

import database.RecentDbHelper;

/** The sticker store helper last opened by the sticker pack editor. */
public final class StickerDatabaseHolder {
    public static RecentDbHelper dbHelper;

    private StickerDatabaseHolder() {
    }
}
