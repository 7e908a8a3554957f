/*
 * Shows the stickers of one pack. The stickers use consecutive ids from the pack's first sticker
 * id, so position p maps to id firstId + p with the first sticker's type. A null pack gives an
 * empty grid.
 */
package app.sticker;

import android.content.Context;

import util.StickerFileResolver;

import java.io.File;

import model.RecentSticker;
import model.StickerPack;

public class PackStickerAdapter
    extends StickerAdapterBase {
  public StickerPack pack;

  public PackStickerAdapter(Context context, StickerPack pack) {
    super(context);
    this.pack = pack;
  }

  @Override
  public RecentSticker getSticker(int position) {
    return new RecentSticker(
        pack.firstSticker.type,
        pack.firstSticker.id + position);
  }

  @Override
  public File getStickerFile(Context context, int position) {
    return StickerFileResolver.getStickerFile(context, pack.firstSticker.id + position);
  }

  @Override
  public int getItemCount() {
    return pack != null ? pack.count : 0;
  }

  @Override
  public boolean isSequentialPack() {
    // True tells commitSticker that this sticker belongs to one sequential pack.
    return true;
  }
}
