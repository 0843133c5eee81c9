package net.sytador.qpost.util;

import android.text.InputFilter;
import android.text.Spanned;

import java.io.UnsupportedEncodingException;

/**
 * Limits an input's text to a number of bytes in a charset (an SMS body, for example): typed text
 * that would pass the limit is cut to what still fits.
 */
public class ByteLengthFilter implements InputFilter {
    private final int maxByte;
    private final String charset;

    public ByteLengthFilter(int maxByte, String charset) {
        this.maxByte = maxByte;
        this.charset = charset;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String kept = dest.subSequence(0, dstart).toString() + dest.subSequence(dend, dest.length());
        int room = maxByte - byteLength(kept);
        if (room <= 0) return "";
        CharSequence added = source.subSequence(start, end);
        if (byteLength(added.toString()) <= room) return null;
        int keep = 0;
        while (keep < added.length() && byteLength(added.subSequence(0, keep + 1).toString()) <= room) keep++;
        return added.subSequence(0, keep);
    }

    private int byteLength(String text) {
        try {
            return text.getBytes(charset).length;
        } catch (UnsupportedEncodingException e) {
            return text.length();
        }
    }
}
