package net.sytador.qpost.util;

/**
 * Hangul-aware search: a search letter that is an initial consonant (ㄱ, ㄴ, ...) matches any
 * syllable starting with it, so "ㅎㄱ" finds "한국". Other letters match ignoring case.
 */
public class QHangulUtil {
    private static final char SYLLABLE_FIRST = '\uAC00';
    private static final char SYLLABLE_LAST = '\uD7A3';
    private static final int SYLLABLES_PER_INITIAL = 21 * 28;
    private static final char[] INITIALS = {
            'ㄱ', 'ㄲ', 'ㄴ', 'ㄷ', 'ㄸ', 'ㄹ', 'ㅁ', 'ㅂ', 'ㅃ', 'ㅅ',
            'ㅆ', 'ㅇ', 'ㅈ', 'ㅉ', 'ㅊ', 'ㅋ', 'ㅌ', 'ㅍ', 'ㅎ'};

    private static boolean isSyllable(char c) {
        return c >= SYLLABLE_FIRST && c <= SYLLABLE_LAST;
    }

    private static boolean isInitial(char c) {
        for (char initial : INITIALS) {
            if (initial == c) return true;
        }
        return false;
    }

    private static char initialOf(char syllable) {
        return INITIALS[(syllable - SYLLABLE_FIRST) / SYLLABLES_PER_INITIAL];
    }

    /** True when text has a Hangul syllable or letter. */
    public static boolean containHangul(String text) {
        if (text == null) return false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (isSyllable(c) || (c >= '\u3131' && c <= '\u318E') || (c >= '\u1100' && c <= '\u11FF')) return true;
        }
        return false;
    }

    /** text with each Hangul syllable reduced to its initial consonant; null when it has none. */
    public static String getInitialSound(String text) {
        if (text == null) return null;
        StringBuilder builder = new StringBuilder();
        boolean found = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (isSyllable(c)) {
                builder.append(initialOf(c));
                found = true;
            } else {
                builder.append(c);
            }
        }
        return found ? builder.toString() : null;
    }

    private static boolean charMatches(char textChar, char searchChar) {
        if (isInitial(searchChar) && isSyllable(textChar)) return initialOf(textChar) == searchChar;
        return Character.toLowerCase(textChar) == Character.toLowerCase(searchChar);
    }

    /** Where search first matches in text, or -1. */
    public static int matchIndex(String text, String search) {
        if (text == null || search == null) return -1;
        if (search.isEmpty()) return 0;
        for (int start = 0; start + search.length() <= text.length(); start++) {
            int i = 0;
            while (i < search.length() && charMatches(text.charAt(start + i), search.charAt(i))) i++;
            if (i == search.length()) return start;
        }
        return -1;
    }

    public static boolean matchString(String text, String search) {
        return matchIndex(text, search) >= 0;
    }
}
