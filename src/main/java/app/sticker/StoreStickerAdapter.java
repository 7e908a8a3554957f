/*
 * Shows the stickers held in a RecentStickerList. Each position reads its sticker and file id
 * straight from the list, so the ids need not be consecutive. A null list gives an empty grid.
 */
package app.sticker;

import android.content.Context;

import util.StickerFileResolver;

import java.io.File;

import model.RecentSticker;
import model.RecentStickerList;

public class StoreStickerAdapter
    extends StickerAdapterBase {
  public RecentStickerList store;

  public StoreStickerAdapter(Context context, RecentStickerList store) {
    super(context);
    this.store = store;
  }

  @Override
  public RecentSticker getSticker(int position) {
    return store.stickers.get(position);
  }

  @Override
  public File getStickerFile(Context context, int position) {
    return StickerFileResolver.getStickerFile(context, store.stickers.get(position).id);
  }

  @Override
  public int getItemCount() {
    return store != null ? store.stickers.size() : 0;
  }

  @Override
  public boolean isSequentialPack() {
    // False tells commitSticker that these stickers are not one sequential pack.
    return false;
  }
}
