/*
 * Removes emoji from text by walking it one Unicode code point at a time. Only code points outside
 * a fixed set of emoji and symbol ranges are kept, and they are copied unchanged and in order.
 */
package com.dornenor.car.utils;

/**
 * 过滤表情符号，其他字符（中文、英文、标点、换行）原样保留。
 */
public class EmojiFilter {

    /**
     * Returns the text without emoji. null or empty text is returned as is. For example,
     * "北京👍到上海☀️" gives "北京到上海".
     */
    public static String filterEmoji(String source) {
        if (source == null || source.length() == 0) {
            return source;
        }
        StringBuilder buf = new StringBuilder(source.length());
        int i = 0;
        while (i < source.length()) {
            // codePointAt joins a surrogate pair into one value, so a supplementary character such
            // as 𠮷 is tested whole. A lone surrogate comes back as itself, falls in no range and
            // is kept.
            int codePoint = source.codePointAt(i);
            if (!isEmoji(codePoint)) {
                buf.appendCodePoint(codePoint);
            }
            // Advances by 2 chars for code points above 0xFFFF and by 1 otherwise, so i never
            // lands inside a pair.
            i += Character.charCount(codePoint);
        }
        return buf.toString();
    }

    /**
     * Emoji blocks (pictographs, regional indicators, skin tones), symbol and dingbat blocks,
     * and the joiners and variation selectors that only occur inside emoji.
     */
    private static boolean isEmoji(int codePoint) {
        // The ranges are inclusive. 0x1F000–0x1FAFF lies above 0xFFFF, so it can only match a
        // whole surrogate pair.
        return (codePoint >= 0x1F000 && codePoint <= 0x1FAFF)
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                || (codePoint >= 0x2300 && codePoint <= 0x23FF)
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF)
                || codePoint == 0x200D
                || codePoint == 0xFE0F
                || codePoint == 0xFE0E
                || codePoint == 0x20E3;
    }
}
