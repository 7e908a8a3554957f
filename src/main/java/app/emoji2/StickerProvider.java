package app.emoji2;

import androidx.annotation.NonNull;

import provider.AddOnSource;
import addon.AddOn;

import groups.EmojiGroupFlags;
import groups.EmojiGroupFood;
import groups.EmojiGroupNature;
import groups.EmojiGroupObjects;
import groups.EmojiGroupPeople;
import groups.EmojiGroupSmileys;
import groups.EmojiGroupSymbols;
import groups.EmojiGroupTravel;

public final class StickerProvider implements AddOnSource {

    @NonNull
    @Override
    public AddOn[] getEmojiGroups() {
        // The groups are returned in this order, and a new set of group objects is built on every
        // call.
        return new AddOn[]{
                new EmojiGroupSmileys(),
                new EmojiGroupNature(),
                new EmojiGroupFood(),
                new EmojiGroupPeople(),
                new EmojiGroupTravel(),
                new EmojiGroupObjects(),
                new EmojiGroupSymbols(),
                new EmojiGroupFlags(),
        };
    }

}
