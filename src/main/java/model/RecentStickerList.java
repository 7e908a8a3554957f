package model;

import java.util.ArrayList;

/** The recently sent stickers, newest first. */
public class RecentStickerList {
    public ArrayList<RecentSticker> stickers;

    public RecentStickerList(ArrayList<RecentSticker> stickers) {
        this.stickers = stickers;
    }
}
