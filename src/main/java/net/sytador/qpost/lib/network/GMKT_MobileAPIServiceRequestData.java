package net.sytador.qpost.lib.network;

/**
 * The app's name for the common library's API request data.
 */
public class GMKT_MobileAPIServiceRequestData extends gmkt.inc.android.common.network.GMKT_MobileAPIServiceRequestData {
}
