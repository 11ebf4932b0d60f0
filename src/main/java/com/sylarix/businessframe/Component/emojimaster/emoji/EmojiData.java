/*
 * Builds a fixed table of emoji, one per code point from U+1F600 through U+1F64F, filled once when
 * the class loads.
 */
package com.sylarix.businessframe.Component.emojimaster.emoji;

/**
 * 表情面板中的表情（Unicode 表情符号 U+1F600 至 U+1F64F）
 */
public class EmojiData {

    public static final Emojicon[] DATA;

    static {
        // The range is inclusive, so there are 0x4F + 1 = 80 entries.
        DATA = new Emojicon[0x1F64F - 0x1F600 + 1];
        for (int i = 0; i < DATA.length; i++) {
            DATA[i] = Emojicon.fromCodePoint(0x1F600 + i);
        }
    }
}
