package net.sytador.qpost.lib.util;

/**
 * The app's name for the common library's zip helper.
 */
public class CompressionUtil extends gmkt.inc.android.common.util.CompressionUtil {
}
