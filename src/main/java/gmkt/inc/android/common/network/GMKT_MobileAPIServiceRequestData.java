package gmkt.inc.android.common.network;

import java.io.File;
import java.util.HashMap;

/**
 * One API request: the server address and method, its form and file parameters, how the reply
 * is read (parser type and XML node names) and the HTTP method and timeouts.
 */
public class GMKT_MobileAPIServiceRequestData {
    private String targetURL;
    private String methodName;
    private HashMap<String, String> params;
    private HashMap<String, File> fileParams;
    private String rootNodeName;
    private String documentNodeName;
    private int xmlParserType;
    private String method;
    private int connectTimeout;
    private int readTimeout;

    public String getTargetURL() {
        return targetURL;
    }

    public void setTargetURL(String targetURL) {
        this.targetURL = targetURL;
    }

    public String getMethodName() {
        return methodName;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public HashMap<String, String> getParams() {
        return params;
    }

    public void setParams(HashMap<String, String> params) {
        this.params = params;
    }

    public HashMap<String, File> getFileParams() {
        return fileParams;
    }

    public void setFileParams(HashMap<String, File> fileParams) {
        this.fileParams = fileParams;
    }

    public String getRootNodeName() {
        return rootNodeName;
    }

    public void setRootNodeName(String rootNodeName) {
        this.rootNodeName = rootNodeName;
    }

    public String getDocumentNodeName() {
        return documentNodeName;
    }

    public void setDocumentNodeName(String documentNodeName) {
        this.documentNodeName = documentNodeName;
    }

    public int getXmlParserType() {
        return xmlParserType;
    }

    public void setXmlParserType(int xmlParserType) {
        this.xmlParserType = xmlParserType;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }
}
