package com.vanniktech.emoji.ios;

import com.vanniktech.emoji.EmojiProvider;
import com.vanniktech.emoji.emoji.EmojiCategory;
import com.vanniktech.emoji.google.GoogleEmojiProvider;

/**
 * Stand-in for com.vanniktech:emoji-ios (its only served version is built on the old support
 * library and doesn't pair with emoji 0.7.0): hands on to the served emoji-google set.
 */
public final class IosEmojiProvider implements EmojiProvider {

    @Override
    public EmojiCategory[] getCategories() {
        // Shows Google images, not iOS ones.
        return new GoogleEmojiProvider().getCategories();
    }
}
