package net.sytador.qpost.server;

/**
 * The app's name for the outcome of an API request; the fields are those of the common library's
 * HttpResponseData.
 */
public class HttpResponseData extends gmkt.inc.android.common.HttpResponseData {
}
