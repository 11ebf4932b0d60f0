/*
 * Wraps one emoji string, built either from a given string or from a single Unicode code point.
 */
package com.sylarix.businessframe.Component.emojimaster.emoji;

import java.io.Serializable;

/**
 * 一个表情字符
 */
public class Emojicon implements Serializable {

    private final String emoji;

    public Emojicon(String emoji) {
        this.emoji = emoji;
    }

    public static Emojicon fromCodePoint(int codePoint) {
        // Code points above U+FFFF, like the emoji range, become a surrogate pair, so the string
        // has two chars.
        return new Emojicon(new String(Character.toChars(codePoint)));
    }

    public String getEmoji() {
        return emoji;
    }
}
