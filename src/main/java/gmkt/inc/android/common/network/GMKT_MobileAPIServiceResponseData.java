package gmkt.inc.android.common.network;

import org.w3c.dom.Document;

import java.io.InputStream;

/**
 * What one API call gave: the parsed XML document or the raw reply stream, and the service that
 * made the call (its connection and parameters).
 */
public class GMKT_MobileAPIServiceResponseData {
    private Document document;
    private InputStream inputStream;
    private GMKT_MobileAPIService mobileApiService;

    public Document getDocument() {
        return document;
    }

    public void setDocument(Document document) {
        this.document = document;
    }

    public InputStream getInputStream() {
        return inputStream;
    }

    public void setInputStream(InputStream inputStream) {
        this.inputStream = inputStream;
    }

    public GMKT_MobileAPIService getMobileApiService() {
        return mobileApiService;
    }

    public void setMobileApiService(GMKT_MobileAPIService mobileApiService) {
        this.mobileApiService = mobileApiService;
    }
}
