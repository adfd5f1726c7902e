/*
 * Checks EmojiFilter.filterEmoji with text that must survive unchanged, with strings carrying each
 * kind of emoji sequence, and with null and empty input.
 */
package com.dornenor.car;

import com.dornenor.car.utils.EmojiFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class EmojiFilterTest {

    @Test
    public void emojiAreRemovedAndEverythingElseKept() {
        // Chinese text, ASCII and full-width punctuation, a newline and the supplementary
        // character 𠮷 all lie outside the filtered ranges.
        String kept = "北京到上海𠮷 Beijing-Shanghai 9:30，\"ok\"?!\n明天见。";
        assertEquals(kept, EmojiFilter.filterEmoji(kept));
        assertEquals("北京到上海", EmojiFilter.filterEmoji("北京\uD83D\uDE00到\u2764\uFE0F上海"));
        assertEquals("一家人", EmojiFilter.filterEmoji("一家\uD83D\uDC68\u200D\uD83D\uDC69\u200D\uD83D\uDC67人"));
        assertEquals("中国", EmojiFilter.filterEmoji("中\uD83C\uDDE8\uD83C\uDDF3国"));
        assertEquals("好", EmojiFilter.filterEmoji("\uD83D\uDC4D\uD83C\uDFFD好"));
        assertEquals("准时出发", EmojiFilter.filterEmoji("准时\u231A出发\u2B50"));
        assertNull(EmojiFilter.filterEmoji(null));
        assertEquals("", EmojiFilter.filterEmoji(""));
    }
}
