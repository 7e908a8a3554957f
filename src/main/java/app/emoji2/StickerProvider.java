/*
 * Supplies this set's emoji groups. Each call to getEmojiGroups builds a new array of eight new
 * group objects, so no instances are shared between callers. The array order is the order the
 * groups are returned in, smileys first and flags last.
 */
package app.emoji2;

import androidx.annotation.NonNull;

import app.sources.AddOnSource;
import app.addon.AddOn;

import groups.EmojiGroupFlags;
import groups.EmojiGroupFood;
import groups.EmojiGroupNature;
import groups.EmojiGroupObjects;
import groups.EmojiGroupPeople;
import groups.EmojiGroupSmileys;
import groups.EmojiGroupSymbols;
import groups.EmojiGroupTravel;

/**
 * The Facebook emoji set: drawn from the downloaded Facebook pack's sheets.
 */
public final class StickerProvider implements AddOnSource {

    @NonNull
    @Override
    public AddOn[] getEmojiGroups() {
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
