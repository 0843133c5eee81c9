/*
 * Sends requests to a server API and hands back either the raw response stream or a parsed XML
 * document, together with the service object that made the call. Each static request method joins
 * a base address and a method name into a URL, builds a fresh instance around a
 * GMKT_HTTPRequestor, copies the parameter maps into that requestor, and then sends a POST, GET or
 * multipart POST. The requestInputStream variants return the open stream unread. The request
 * variants parse it into a DOM Document, store its serialized text on the instance and close the
 * stream. Calls on an instance must follow the order construct, set parameters, send, then read
 * the getters.
 */
package gmkt.inc.android.common.network;

import gmkt.inc.android.common.network.http.FileUploadProgressListener;
import gmkt.inc.android.common.network.http.GMKT_HTTPRequestor;
import gmkt.inc.android.common.util.GMKT_XPathParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Iterator;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;

public class GMKT_MobileAPIService {

	/**
	 * Shared user agent that every static request method passes to its new instance; it stays
	 * empty unless callers assign it before making requests.
	 */
	public static String sUserAgentForAPI = ""; 
	
	/**
	 * Holds the target URL, timeouts and parameters for one call; every constructor assigns it, so
	 * it is never null after construction.
	 */
	private GMKT_HTTPRequestor mHttpRequestor = null;
	/**
	 * Cached copy that getConnection refreshes from the requestor on each call.
	 */
	private URLConnection connection = null;
	private String paramString = "";
	/**
	 * Filled only by the request variants, with the parsed response serialized back to text; it
	 * stays null if sending or parsing fails.
	 */
	private String responseStringData = null;
	private Exception requestException = null;
	
	public GMKT_MobileAPIService(URL targetURL, String userAgentForAPI) {
		mHttpRequestor = new GMKT_HTTPRequestor(targetURL, userAgentForAPI);
	}
	
	public GMKT_MobileAPIService(URL targetURL, String userAgentForAPI, int connectTimeOut, int readTimeOut) {
		mHttpRequestor = new GMKT_HTTPRequestor(targetURL, userAgentForAPI, connectTimeOut, readTimeOut);
	}
	
	public GMKT_MobileAPIService(URL targetURL, String userAgentForAPI, FileUploadProgressListener fileUploadProgressListener, int connectTimeOut, int readTimeOut) {
		// Used only by the multipart request variant that reports upload progress through the
		// listener.
		mHttpRequestor = new GMKT_HTTPRequestor(targetURL, 20, userAgentForAPI, fileUploadProgressListener, connectTimeOut, readTimeOut);
	}
	
	
	/**
	 * Returns the response stream still open and unread, so the caller must read and close it;
	 * send failures propagate as exceptions instead of yielding a null stream.
	 */
	public static GMKT_MobileAPIServiceResponseData requestInputStream(String strUrlAddress, String strMethodName, HashMap<String, String> hmActionParam) throws Exception {
		InputStream inputStream = null;
		
    	URL targetURL = string2URL(strUrlAddress, strMethodName);
		GMKT_MobileAPIService mobileAPIService = new GMKT_MobileAPIService(targetURL, sUserAgentForAPI);
		
		mobileAPIService.setServerRequestParam(hmActionParam);
		
		// request mode : POST
		inputStream = mobileAPIService.sendPost();
		
		GMKT_MobileAPIServiceResponseData data = new GMKT_MobileAPIServiceResponseData();
		data.setInputStream(inputStream);
		data.setMobileApiService(mobileAPIService);
		
		return data;
	}
	
	/**
	 * Same as the first variant, but the connect and read timeouts are passed on to the requestor.
	 */
	public static GMKT_MobileAPIServiceResponseData requestInputStream(String strUrlAddress, String strMethodName, HashMap<String, String> hmActionParam, int connectTimeOut, int readTimeOut) throws Exception {
		InputStream inputStream = null;
		
    	URL targetURL = string2URL(strUrlAddress, strMethodName);
		GMKT_MobileAPIService mobileAPIService = new GMKT_MobileAPIService(targetURL, sUserAgentForAPI, connectTimeOut, readTimeOut);
		
		mobileAPIService.setServerRequestParam(hmActionParam);
		
		// request mode : POST
		inputStream = mobileAPIService.sendPost();
		
		GMKT_MobileAPIServiceResponseData data = new GMKT_MobileAPIServiceResponseData();
		data.setInputStream(inputStream);
		data.setMobileApiService(mobileAPIService);
		
		return data;
	}
	
	/**
	 * Any method string other than "post", compared case-insensitively, falls through to GET, so
	 * "get", "GET" or any other word sends a GET; a null method throws NullPointerException.
	 */
	public static GMKT_MobileAPIServiceResponseData requestInputStream(String strUrlAddress, String strMethodName, HashMap<String, String> hmActionParam, String method) throws Exception {
		InputStream inputStream = null;

		URL targetURL = string2URL(strUrlAddress, strMethodName);
		GMKT_MobileAPIService mobileAPIService = new GMKT_MobileAPIService(targetURL, sUserAgentForAPI);

		mobileAPIService.setServerRequestParam(hmActionParam);

		// request mode : POST or GET
		if (method.equalsIgnoreCase("post")) {
			inputStream = mobileAPIService.sendPost();
		} else {
			inputStream = mobileAPIService.sendGet();
		}

		GMKT_MobileAPIServiceResponseData data = new GMKT_MobileAPIServiceResponseData();
		data.setInputStream(inputStream);
		data.setMobileApiService(mobileAPIService);
		
		return data;
	}
	
	/**
	 * The file map is added to the requestor along with the plain fields, so the body goes out as
	 * a multipart POST.
	 */
	public static GMKT_MobileAPIServiceResponseData requestInputStream(String strUrlAddress, String strMethodName, HashMap<String, String> hmActionParam, HashMap<String, File> hmFileParam) throws Exception {
		InputStream inputStream = null;

		URL targetURL = string2URL(strUrlAddress, strMethodName);
		GMKT_MobileAPIService mobileAPIService = new GMKT_MobileAPIService(targetURL, sUserAgentForAPI);
		
		mobileAPIService.setServerRequestParam(hmActionParam, hmFileParam);
		
		inputStream = mobileAPIService.sendMultipartPost();
		
		GMKT_MobileAPIServiceResponseData data = new GMKT_MobileAPIServiceResponseData();
		data.setInputStream(inputStream);
		data.setMobileApiService(mobileAPIService);
		
		return data;
	}
	
	
	/**
	 * Send failures are swallowed, so a network error yields a data object with a null document
	 * rather than an exception; only URL building can throw here.
	 */
	public static GMKT_MobileAPIServiceResponseData request(String strUrlAddress, String strMethodName, HashMap<String, String> hmActionParam) throws MalformedURLException {
		Document document = null;
		InputStream inputStream = null;
		
    	URL targetURL = string2URL(strUrlAddress, strMethodName);
		GMKT_MobileAPIService mobileAPIService = new GMKT_MobileAPIService(targetURL, sUserAgentForAPI);
		
		mobileAPIService.setServerRequestParam(hmActionParam);
		
		// request mode : POST
		try {
			inputStream = mobileAPIService.sendPost();
		} catch (Exception e) {}
		
		// When sending failed, the stream is null, so the document and the response string both
		// stay null.
		if( inputStream != null ) {
			try {
				document = GMKT_XPathParser.transformXMLDocument(inputStream);
				// The stored string is the DOM serialized again, not the raw bytes the server
				// sent, so whitespace and encoding can differ from the wire format.
				mobileAPIService.setResponseStringData(getStringFromDocument(document));
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Runs whether or not parsing succeeded, so the connection stream is released on
				// both paths.
				try { inputStream.close(); }
				catch (IOException exception) {}
			}
		}
		
		GMKT_MobileAPIServiceResponseData data = new GMKT_MobileAPIServiceResponseData();
		data.setDocument(document);
		data.setMobileApiService(mobileAPIService);
		
		return data;
	}
	
	/**
	 * Unlike the three-argument request, parse failures here are discarded without printing a
	 * stack trace, so the only sign of failure is a null document.
	 */
	public static GMKT_MobileAPIServiceResponseData request(String strUrlAddress, String strMethodName, HashMap<String, String> hmActionParam, int connectTimeOut, int readTimeOut) throws MalformedURLException {
		Document document = null;
		InputStream inputStream = null;
		
    	URL targetURL = string2URL(strUrlAddress, strMethodName);
		GMKT_MobileAPIService mobileAPIService = new GMKT_MobileAPIService(targetURL, sUserAgentForAPI, connectTimeOut, readTimeOut);
		
		mobileAPIService.setServerRequestParam(hmActionParam);
		
		// request mode : POST
		try {
			inputStream = mobileAPIService.sendPost();
		} catch (Exception e) {}
		
		if( inputStream != null ) {
			try {
				document = GMKT_XPathParser.transformXMLDocument(inputStream);
				mobileAPIService.setResponseStringData(getStringFromDocument(document));
			} catch (Exception e) {
			} finally {
				try { inputStream.close(); }
				catch (IOException exception) {}
			}
		}
		
		GMKT_MobileAPIServiceResponseData data = new GMKT_MobileAPIServiceResponseData();
		data.setDocument(document);
		data.setMobileApiService(mobileAPIService);
		
		return data;
	}

	/**
	 * An identity Transformer with default output properties copies the DOM into a StringWriter; a
	 * transform failure prints the stack trace and returns null instead of throwing.
	 */
	public static String getStringFromDocument(Document doc)
    {
        try
        {
           DOMSource domSource = new DOMSource(doc);
           StringWriter writer = new StringWriter();
           StreamResult result = new StreamResult(writer);
           TransformerFactory tf = TransformerFactory.newInstance();
           Transformer trans = tf.newTransformer();
           trans.transform(domSource, result);
           return writer.toString();
        }
        catch(TransformerException ex)
        {
           ex.printStackTrace();
           return null;
        }
    }
	
	/**
	 * Unlike the POST request variants, send and parse exceptions propagate to the caller, so a
	 * returned object always has a parsed document.
	 */
	public static GMKT_MobileAPIServiceResponseData request(String strUrlAddress, String strMethodName, HashMap<String, String> hmActionParam, HashMap<String, File> hmFileParam) throws Exception {
		Document document = null;
		InputStream inputStream = null;

		URL targetURL = string2URL(strUrlAddress, strMethodName);
		GMKT_MobileAPIService mobileAPIService = new GMKT_MobileAPIService(targetURL, sUserAgentForAPI);

		mobileAPIService.setServerRequestParam(hmActionParam, hmFileParam);

		inputStream = mobileAPIService.sendMultipartPost();

		document = GMKT_XPathParser.transformXMLDocument(inputStream);
		mobileAPIService.setResponseStringData(getStringFromDocument(document));
		
		inputStream.close();
		
		GMKT_MobileAPIServiceResponseData data = new GMKT_MobileAPIServiceResponseData();
		data.setDocument(document);
		data.setMobileApiService(mobileAPIService);
		
		return data;
	}

	/**
	 * Same flow as the four-argument request, but upload progress goes to the listener and the
	 * given timeouts are applied.
	 */
	public static GMKT_MobileAPIServiceResponseData request(String strUrlAddress, String strMethodName, HashMap<String, String> hmActionParam, HashMap<String, File> hmFileParam, FileUploadProgressListener fileUploadProgressListener,  int connectTimeOut, int readTimeOut) throws Exception {
		Document document = null;
		InputStream inputStream = null;

		URL targetURL = string2URL(strUrlAddress, strMethodName);
		GMKT_MobileAPIService mobileAPIService = new GMKT_MobileAPIService(targetURL, sUserAgentForAPI, fileUploadProgressListener, connectTimeOut, readTimeOut);

		mobileAPIService.setServerRequestParam(hmActionParam, hmFileParam);

		inputStream = mobileAPIService.sendMultipartPost();

		document = GMKT_XPathParser.transformXMLDocument(inputStream);
		mobileAPIService.setResponseStringData(getStringFromDocument(document));
		
		inputStream.close();
		
		GMKT_MobileAPIServiceResponseData data = new GMKT_MobileAPIServiceResponseData();
		data.setDocument(document);
		data.setMobileApiService(mobileAPIService);
		
		return data;
	}

	/**
	 * 
	 * String to URL 변환
	 * 
	 * @param strUrlAddress
	 *            서브 URL..
	 * @param strMethodName
	 *            메소드 명
	 * @return URL
	 * @exception MalformedURLException
	 */
	public static URL string2URL(String strUrlAddress, String strMethodName) throws MalformedURLException {
		// Example: a base ending in "api" and method "GetItem" give "api/GetItem". A base already
		// ending in "/" gets no second slash. A null base throws NullPointerException.
		String strTargetURL = strUrlAddress;
		if(!strTargetURL.endsWith("/")) {
			strTargetURL += "/";
		}
		strTargetURL += strMethodName;
		// Throws MalformedURLException when the joined string has no protocol or an unknown one.
		URL targetURL = new URL(strTargetURL);
		
		return targetURL;
	}

	/**
	 * 
	 * Http Request Param 생성
	 * 
	 * @param HashMap
	 *            <String, String>
	 * @return void
	 */
	private void setServerRequestParam(HashMap<String, String> hmActionParam) {
		// Each entry with a non-empty key is passed to the requestor in HashMap iteration order,
		// not insertion order. For example, {"a":"1", "":"x"} adds only a=1. A null map throws
		// NullPointerException.
		StringBuffer sbfServerParams = new StringBuffer();
		int iParamCnt = 0;
		Iterator<String> iter = hmActionParam.keySet().iterator();
		while( iter.hasNext() ) {

			String strKey = iter.next();
			String strValue = hmActionParam.get(strKey);

			String strParam;
			
			// A null key would throw NullPointerException here, because equals is called on the
			// key itself.
			if ( !strKey.equals("") ) {
				if (iParamCnt == 0) {
					strParam = strKey + "=" + strValue;
				} else {
					strParam = "&" + strKey + "=" + strValue;
				}
				
				// Values go to the requestor as given; no encoding is applied in this method.
				mHttpRequestor.addParameter(strKey, strValue);
				sbfServerParams.append(strParam);
				iParamCnt++;
			}
		}
	}

	/**
	 * 
	 * 파일이 추가된 Http Request Param 생성
	 * 
	 * @param HashMap
	 *            <String, String>
	 * @param HashMap
	 *            <String, File>
	 * @return void
	 */
	private void setServerRequestParam(HashMap<String, String> hmActionParam, HashMap<String, File> hmFileParam) {
		// Plain fields are added first, then files, each with the same rule that empty keys are
		// skipped.
		StringBuffer sbfServerParams = new StringBuffer();
		int iParamCnt = 0;
		Iterator<String> iter = hmActionParam.keySet().iterator();
		String strParam;
		
		while( iter.hasNext() ) {
			String strKey = iter.next();
			String strValue = hmActionParam.get(strKey);

			if ( !strKey.equals("") ) {
				if (iParamCnt == 0) {
					strParam = strKey + "=" + strValue;
				} else {
					strParam = "&" + strKey + "=" + strValue;
				}
				
				mHttpRequestor.addParameter(strKey, strValue);
				sbfServerParams.append(strParam);
				iParamCnt++;
			}
		}

		// The file loop has its own iterator and resets the counter, so numbering of file entries
		// starts again at zero.
		Iterator<String> iter2 = hmFileParam.keySet().iterator();
		StringBuffer sbfServerFileParams = new StringBuffer();
		iParamCnt = 0;
		while( iter2.hasNext() ) {
			String strFileKey = iter2.next();
			File fileValue = hmFileParam.get(strFileKey);

			if ( !strFileKey.equals("") ) {
				if (iParamCnt == 0) {
					// A null File value under a non-empty key throws NullPointerException at
					// toURI.
					strParam = strFileKey + "=" + fileValue.toURI().toString();
				} else {
					strParam = "&" + strFileKey + "=" + fileValue.toURI().toString();
				}
				
				// Registering a file here is what the multipart send uses to build the body.
				mHttpRequestor.addFile(strFileKey, fileValue);
				sbfServerFileParams.append(strParam);
				iParamCnt++;
			}
		}
	}

	/**
	 * 
	 * Http Request Post하고 inputStream 넘기는 메소드
	 * 
	 * @return 응답 InputStream
	 * @exception IOException
	 */
	private InputStream sendPost() throws IOException {                                                                  
		InputStream inputStream = null;
		inputStream = mHttpRequestor.sendPost();
		return inputStream;
	}

	private InputStream sendGet() throws IOException {                                                                  
		InputStream inputStream = null;
		inputStream = mHttpRequestor.sendGet();
		return inputStream;
	}

	/**
	 * 
	 * Http Request Multipart Post하고 inputStream 넘기는 메소드
	 * 
	 * @return 응답 InputStream
	 * @exception IOException
	 */
	private InputStream sendMultipartPost() throws IOException {                                                                  
		// Sends the fields and files registered by the two-map setServerRequestParam.
		InputStream inputStream = null;
		inputStream = mHttpRequestor.sendMultipartPost();
		return inputStream;
	}

	/**
	 * 
	 * @return URLConnection
	 */
	public URLConnection getConnection() {
		
		// Refreshes the cached field from the requestor on each call, so the value reflects the
		// requestor's current connection.
		if (mHttpRequestor != null) {
			connection = mHttpRequestor.getConnection();
		}
		
		return connection;
	}

	/**
	 * 
	 * @return paramString
	 */
	public String getParamString() {
		
		// Taken from the requestor rather than built in this class, so it reflects what the
		// requestor actually holds.
		if (mHttpRequestor != null) {
			paramString = mHttpRequestor.getParamString();
		}
		
		return paramString;
	}

	public String getResponseStringData() {
		return responseStringData;
	}

	/**
	 * Public so callers can replace the serialized response, for example after reading a raw
	 * stream themselves.
	 */
	public void setResponseStringData(String responseStringData) {
		this.responseStringData = responseStringData;
	}

	public Exception getRequestException() {
		return requestException;
	}

	public void setRequestException(Exception requestException) {
		this.requestException = requestException;
	}
}
