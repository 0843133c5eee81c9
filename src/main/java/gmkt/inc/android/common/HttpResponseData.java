package gmkt.inc.android.common;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The outcome of one API request: what was asked, the HTTP status, and the parsed result rows.
 */
public class HttpResponseData {
    private String url;
    private String apiMethod;
    private HashMap<String, String> params;
    private HashMap<String, File> fileParams;
    private String paramsString;
    private int httpResponseCode;
    private String httpResponseMessage;
    private String responseDataString;
    private ArrayList<HashMap<String, String>> arrResultDataList;
    private Exception requestException;
    private HttpURLConnection connection;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getApiMethod() {
        return apiMethod;
    }

    public void setApiMethod(String apiMethod) {
        this.apiMethod = apiMethod;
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

    public void setParamsString(String paramsString) {
        this.paramsString = paramsString;
    }

    public int getHttpResponseCode() {
        return httpResponseCode;
    }

    public void setHttpResponseCode(int httpResponseCode) {
        this.httpResponseCode = httpResponseCode;
    }

    public String getHttpResponseMessage() {
        return httpResponseMessage;
    }

    public void setHttpResponseMessage(String httpResponseMessage) {
        this.httpResponseMessage = httpResponseMessage;
    }

    public void setResponseDataString(String responseDataString) {
        this.responseDataString = responseDataString;
    }

    public ArrayList<HashMap<String, String>> getArrResultDataList() {
        return arrResultDataList;
    }

    public void setArrResultDataList(ArrayList<HashMap<String, String>> arrResultDataList) {
        this.arrResultDataList = arrResultDataList;
    }

    public void setRequestException(Exception requestException) {
        this.requestException = requestException;
    }

    public void setConnection(HttpURLConnection connection) {
        this.connection = connection;
    }
}
