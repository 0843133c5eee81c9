package net.sytador.qpost.common;

/**
 * Constants shared with the manifest and the message server.
 */
public class OtherConstants {
    /** Authority of the app's FileProvider; the manifest's provider declares the same. */
    public static final String FileProvier = "net.sytador.qpost.fileprovider";

    /** The app's own link scheme. */
    public static final String Schema = "veldaren://";

    /** The paired flavour's link scheme, read as the app's own. */
    public static final String PairSchema = "live10://";

    /** The "os" of the message server's sign-in packet. */
    public static final String MESSAGE_OS = "android";
}
