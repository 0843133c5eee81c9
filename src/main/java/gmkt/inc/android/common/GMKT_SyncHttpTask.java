/*
 * Sends a request through GMKT_MobileAPIService and returns an HttpResponseData holding the parsed
 * rows, the request and response strings and an HTTP status. Each public method fills a
 * GMKT_MobileAPIServiceRequestData with the URL, method name, parameters and a parser-type code.
 * doInSync then reads that code and calls one private request method. That method turns the
 * returned document or stream into a list of string maps and wraps it with makeServerResponseData.
 * When the service gives no usable data, makeClientErrorResponseData builds a 9000/9001 error
 * result instead, and the Context held for that network check is the only shared state.
 */
package gmkt.inc.android.common;

import android.content.Context;

import gmkt.inc.android.common.network.GMKT_MobileAPIService;
import gmkt.inc.android.common.network.GMKT_MobileAPIServiceRequestData;
import gmkt.inc.android.common.network.GMKT_MobileAPIServiceResponseData;
import gmkt.inc.android.common.network.GMKT_NetworkState;
import gmkt.inc.android.common.util.GMKT_Utils;
import gmkt.inc.android.common.util.GMKT_XMLPullParser;
import gmkt.inc.android.common.util.GMKT_XPathParser;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;

import javax.net.ssl.HttpsURLConnection;

import org.w3c.dom.Document;

public class GMKT_SyncHttpTask
{
	/**
	 * Parser-type codes stored on the request data and compared in doInSync. Code 4 selects the
	 * three-line stream reader, 5 the raw-string reader, and 1 and 2 the two XML parsers; 3 is
	 * also the fallback for any code that none of the other branches match.
	 */
	private static int XML_PARSER_TYPE_DOM_XPATH 	= 1;
	private static int XML_PARSER_TYPE_PULLPASER 	= 2;
	private static int XML_PASER_TYPE_DOM_XPATH_WITH_JSON = 3; 
	private static int ANDROID_C2DM_AUTH_TOKEN		= 4;
	private static int JSON_PASER_TYPE_JSON_WITH_OUT_XML = 5;
	
	/**
	 * Held only so makeClientErrorResponseData can ask GMKT_NetworkState whether the device can
	 * communicate.
	 */
	private Context mContext = null;
	
	public GMKT_SyncHttpTask(Context target)
	{
		mContext = target;
	}
	
	/**
	 * Uses code 4: the response is read as a stream of lines, and the returned row holds one key,
	 * "authToken", taken from the third line.
	 */
	public HttpResponseData requestServerData(String strUrlAddress, String strMethodName, HashMap<String, String> hmActionParam)
	{
		GMKT_MobileAPIServiceRequestData reqeustData = new GMKT_MobileAPIServiceRequestData();
		reqeustData.setTargetURL(strUrlAddress);
		reqeustData.setMethodName(strMethodName);
		reqeustData.setParams(hmActionParam);
		reqeustData.setXmlParserType(ANDROID_C2DM_AUTH_TOKEN);
		
		return doInSync(mContext, reqeustData);
	}
	
	/**
	 * Uses code 1: the returned document is handed to GMKT_XPathParser with strRootNodeName, and
	 * the rows it produces become the result list.
	 */
	public HttpResponseData requestServerData(String strUrlAddress, String strMethodName, HashMap<String, String> hmActionParam, String strRootNodeName)
	{
		GMKT_MobileAPIServiceRequestData reqeustData = new GMKT_MobileAPIServiceRequestData();
		reqeustData.setTargetURL(strUrlAddress);
		reqeustData.setMethodName(strMethodName);
		reqeustData.setParams(hmActionParam);
		reqeustData.setRootNodeName(strRootNodeName);
		reqeustData.setXmlParserType(XML_PARSER_TYPE_DOM_XPATH);
		
		return doInSync(mContext, reqeustData);
	}
	
	/**
	 * Uses code 3: instead of parsing rows, the single string found at strRootNodeName in the
	 * returned document becomes one row keyed by that same name, leaving the caller to decode that
	 * string.
	 */
	public HttpResponseData requestServerJSonData(String strUrlAddress, String strMethodName, HashMap<String, String> hmActionParam, String strRootNodeName)
	{
		GMKT_MobileAPIServiceRequestData reqeustData = new GMKT_MobileAPIServiceRequestData();
		reqeustData.setTargetURL(strUrlAddress);
		reqeustData.setMethodName(strMethodName);
		reqeustData.setParams(hmActionParam);
		reqeustData.setRootNodeName(strRootNodeName);
		reqeustData.setXmlParserType(XML_PASER_TYPE_DOM_XPATH_WITH_JSON);
		
		return doInSync(mContext, reqeustData);
	}
	
	/**
	 * Same as the four-argument version but also sends hmFileParam; if hmFileParam is null,
	 * doInSync takes the file-less path, so the two overloads then behave alike.
	 */
	public HttpResponseData requestServerJSonData(String strUrlAddress, String strMethodName, HashMap<String, String> hmActionParam, HashMap<String,File> hmFileParam, String strRootNodeName)
	{
		GMKT_MobileAPIServiceRequestData reqeustData = new GMKT_MobileAPIServiceRequestData();
		reqeustData.setTargetURL(strUrlAddress);
		reqeustData.setMethodName(strMethodName);
		reqeustData.setParams(hmActionParam);
		reqeustData.setFileParams(hmFileParam);
		reqeustData.setRootNodeName(strRootNodeName);
		reqeustData.setXmlParserType(XML_PASER_TYPE_DOM_XPATH_WITH_JSON);
		
		return doInSync(mContext, reqeustData);
	}
	
	/**
	 * Uses code 5 with "POST". Because doInSync forwards a method only when it equals "GET"
	 * ignoring case, this call goes through the requestWithRawJSON overload that passes no method
	 * at all; the whole body comes back as one string under "data".
	 */
	public HttpResponseData requestServerJSonWithoutXML(String strUrlAddress, String strMethodName, HashMap<String, String> hmActionParam)
	{
		GMKT_MobileAPIServiceRequestData reqeustData = new GMKT_MobileAPIServiceRequestData();
		reqeustData.setTargetURL(strUrlAddress);
		reqeustData.setMethodName(strMethodName);
		reqeustData.setParams(hmActionParam);
		reqeustData.setXmlParserType(JSON_PASER_TYPE_JSON_WITH_OUT_XML);
		reqeustData.setMethod("POST");
		
		return doInSync(mContext, reqeustData);
	}
	
	/**
	 * Like the three-argument version, but the method string decides the path: "GET" or "get" is
	 * passed on to the service, while any other value, such as "PUT", takes the overload that
	 * sends no method.
	 */
	public HttpResponseData requestServerJSonWithoutXML(String strUrlAddress, String strMethodName, HashMap<String, String> hmActionParam, String method)
	{
		GMKT_MobileAPIServiceRequestData reqeustData = new GMKT_MobileAPIServiceRequestData();
		reqeustData.setTargetURL(strUrlAddress);
		reqeustData.setMethodName(strMethodName);
		reqeustData.setParams(hmActionParam);
		reqeustData.setXmlParserType(JSON_PASER_TYPE_JSON_WITH_OUT_XML);
		reqeustData.setMethod(method);
		
		return doInSync(mContext, reqeustData);
	}
	
	/**
	 * Uses code 2: the response stream is read by GMKT_XMLPullParser. The document node name comes
	 * before the root node name here, and doInSync passes them to the parser in that same order.
	 */
	public HttpResponseData requestServerData(String strUrlAddress, String strMethodName, HashMap<String, String> hmActionParam, String strDocNodeName, String strRootNodeName)
	{
		GMKT_MobileAPIServiceRequestData reqeustData = new GMKT_MobileAPIServiceRequestData();
		reqeustData.setTargetURL(strUrlAddress);
		reqeustData.setMethodName(strMethodName);
		reqeustData.setParams(hmActionParam);
		reqeustData.setRootNodeName(strRootNodeName);
		reqeustData.setDocumentNodeName(strDocNodeName);
		reqeustData.setXmlParserType(XML_PARSER_TYPE_PULLPASER);
		
		return doInSync(mContext, reqeustData);
	}
	
	/**
	 * Unpacks the request data and calls exactly one private request method, chosen by the
	 * parser-type code. Any exception thrown on the way is swallowed here and null is returned,
	 * whether it comes from the service call, a parser, reading a stream or reading a status code.
	 * Callers must therefore handle null as well as the 9000 and 9001 error codes.
	 */
	private HttpResponseData doInSync(Context target, GMKT_MobileAPIServiceRequestData reqeustData)
	{
		String strURL = reqeustData.getTargetURL();
		String strMethodName = reqeustData.getMethodName();
		HashMap<String, String> hmActionParam = reqeustData.getParams();
		HashMap<String, File> hmFileParam = reqeustData.getFileParams();
		String documentNodeName = reqeustData.getDocumentNodeName();
		String rootNodeName = reqeustData.getRootNodeName();
		
		HttpResponseData serverResponseData = null;

		try
		{
			if ( reqeustData.getXmlParserType() == XML_PARSER_TYPE_DOM_XPATH )
			{
				serverResponseData = requestWithXPath(strURL, strMethodName, rootNodeName, hmActionParam);
			}
			else if ( reqeustData.getXmlParserType() == XML_PARSER_TYPE_PULLPASER )
			{
				
				serverResponseData = requestWithPullParser(strURL, strMethodName, documentNodeName, rootNodeName, hmActionParam);
			}
			else if ( reqeustData.getXmlParserType() == ANDROID_C2DM_AUTH_TOKEN )
			{
				serverResponseData = requestWithC2dmAuthToken(strURL, strMethodName, hmActionParam);
			}
			else if ( reqeustData.getXmlParserType() == JSON_PASER_TYPE_JSON_WITH_OUT_XML )
			{
				// equalsIgnoreCase means "GET", "Get" and "get" all forward the method; every
				// other value is dropped in favour of the overload without one.
				if(reqeustData.getMethod().equalsIgnoreCase("GET")){
					serverResponseData = requestWithRawJSON(strURL, strMethodName, hmActionParam, reqeustData.getMethod());
				}else{
					serverResponseData = requestWithRawJSON(strURL, strMethodName, hmActionParam);
				}
			}else
			{
				// Reached for code 3 and for any unknown code; only the presence of the file map
				// picks between the two overloads.
				if (hmFileParam == null)
					serverResponseData = requestWithXPathAndJSON(strURL, strMethodName, rootNodeName, hmActionParam);
				else
					serverResponseData = requestWithXPathAndJSON(strURL, strMethodName, rootNodeName, hmActionParam, hmFileParam);
			}
		}catch(Exception e){}
		
		return serverResponseData;
	}
	
	/**
	 * Both the document and getMobileApiService must be non-null, because makeServerResponseData
	 * reads the parameter string, response string and connection from the service object;
	 * otherwise an error result is built instead.
	 */
	private HttpResponseData requestWithXPath(String strURL, String strMethodName, String rootNodeName, HashMap<String, String> hmActionParam) throws Exception
	{
		GMKT_MobileAPIServiceResponseData serviceResponseData = GMKT_MobileAPIService.request(strURL, strMethodName, hmActionParam);
		
		HttpResponseData serverResponseData;
		
		if ( serviceResponseData != null)
		{
			if ( serviceResponseData.getDocument() !=null && serviceResponseData.getMobileApiService() != null )
			{
	    		Document resultDocument = serviceResponseData.getDocument();
	    		
		        ArrayList<HashMap<String,String>> arrResultDataList = GMKT_XPathParser.parse(resultDocument, rootNodeName);
		        serverResponseData = makeServerResponseData(serviceResponseData, arrResultDataList);
			}else
			{
				serverResponseData = makeClientErrorResponseData();
			}
		}else
		{
			serverResponseData = makeClientErrorResponseData();
		}
		
		return serverResponseData;
	}
	
	private HttpResponseData requestWithXPathAndJSON(String strURL, String strMethodName, String rootNodeName, HashMap<String, String> hmActionParam) throws Exception
	{
		GMKT_MobileAPIServiceResponseData serviceResponseData = GMKT_MobileAPIService.request(strURL, strMethodName, hmActionParam);
		
		HttpResponseData serverResponseData;
		
		if ( serviceResponseData != null)
		{
			if ( serviceResponseData.getDocument() !=null && serviceResponseData.getMobileApiService() != null )
			{
				Document resultDocument = serviceResponseData.getDocument();
				// rootNodeName serves as both the XPath lookup and the map key: with a
				// rootNodeName of "Result", the list holds one map {"Result" -> found string}.
				String strJson = GMKT_XPathParser.searchStringValue(rootNodeName, resultDocument);
				
				ArrayList<HashMap<String,String>> arrResultDataList = new ArrayList<HashMap<String,String>>();
				HashMap<String, String> resultData = new HashMap<String, String>();
				resultData.put(rootNodeName, strJson);
				arrResultDataList.add(resultData);
				
				serverResponseData = makeServerResponseData(serviceResponseData, arrResultDataList);
			}else
			{
				serverResponseData = makeClientErrorResponseData();
			}
		}else
		{
			serverResponseData = makeClientErrorResponseData();
		}
		
		return serverResponseData;
	}
	
	private HttpResponseData requestWithXPathAndJSON(String strURL, String strMethodName, String rootNodeName, HashMap<String, String> hmActionParam, HashMap<String,File> hmFileParams) throws Exception
	{
		// Differs from the overload above only in passing the file map to the service.
		GMKT_MobileAPIServiceResponseData serviceResponseData = GMKT_MobileAPIService.request(strURL, strMethodName, hmActionParam, hmFileParams);
		
		HttpResponseData serverResponseData;
		
		if ( serviceResponseData != null)
		{
			if ( serviceResponseData.getDocument() !=null && serviceResponseData.getMobileApiService() != null )
			{
				Document resultDocument = serviceResponseData.getDocument();
				String strJson = GMKT_XPathParser.searchStringValue(rootNodeName, resultDocument);
				
				ArrayList<HashMap<String,String>> arrResultDataList = new ArrayList<HashMap<String,String>>();
				HashMap<String, String> resultData = new HashMap<String, String>();
				resultData.put(rootNodeName, strJson);
				arrResultDataList.add(resultData);
				
				serverResponseData = makeServerResponseData(serviceResponseData, arrResultDataList);
			}else
			{
				serverResponseData = makeClientErrorResponseData();
			}
		}else
		{
			serverResponseData = makeClientErrorResponseData();
		}
		
		return serverResponseData;
	}
	
	// android c2dm auth token
	private HttpResponseData requestWithC2dmAuthToken(String strURL, String strMethodName, HashMap<String, String> hmActionParam) throws Exception
	{
		GMKT_MobileAPIServiceResponseData serviceResponseData = GMKT_MobileAPIService.requestInputStream(strURL, strMethodName, hmActionParam);
		HttpResponseData serverResponseData;
		
		if ( serviceResponseData != null)
		{
			if ( serviceResponseData.getInputStream() != null && serviceResponseData.getMobileApiService() != null )
			{
				InputStream resultInputStream = serviceResponseData.getInputStream();
				
				BufferedReader br = new BufferedReader(new InputStreamReader(resultInputStream));
				// The response must hold at least three lines; with fewer, readLine returns null
				// and the substring call below throws, which doInSync turns into a null result.
				String sIdLine = br.readLine();
				String lsIdLine = br.readLine();
				String authLine = br.readLine();
				// The token is the third line minus its first five characters: a twelve-character
				// line gives a seven-character token. A third line shorter than five characters
				// makes substring throw, again ending in null.
				String authToken = authLine.substring(5, authLine.length());
				
				ArrayList<HashMap<String,String>> arrResultDataList = new ArrayList<HashMap<String,String>>();
				HashMap<String, String> resultData = new HashMap<String, String>();
				resultData.put("authToken",authToken);
				arrResultDataList.add(resultData);
				
		        resultInputStream.close();
		        
				serverResponseData = makeServerResponseData(serviceResponseData, arrResultDataList);
				// Replaces the response string that makeServerResponseData copied from the service
				// with the three lines joined directly, with no line breaks between them.
				serverResponseData.setResponseDataString(sIdLine+lsIdLine+authLine);
			}else
			{
				serverResponseData = makeClientErrorResponseData();
			}
		}else
		{
			serverResponseData = makeClientErrorResponseData();
		}
		return serverResponseData;
	}
	
	private HttpResponseData requestWithRawJSON(String strURL, String strMethodName, HashMap<String, String> hmActionParam) throws Exception
	{
		GMKT_MobileAPIServiceResponseData serviceResponseData = GMKT_MobileAPIService.requestInputStream(strURL, strMethodName, hmActionParam);
		HttpResponseData serverResponseData;
		
		if ( serviceResponseData != null)
		{
			if ( serviceResponseData.getInputStream() != null && serviceResponseData.getMobileApiService() != null )
			{
				InputStream resultInputStream = serviceResponseData.getInputStream();
				// The entire body is read into one string before the stream is closed; it is
				// stored both as the single "data" row and as the response string, overriding the
				// one copied from the service.
				String resultString = GMKT_Utils.convertStreamToString(resultInputStream); 
				resultInputStream.close();
				
				ArrayList<HashMap<String,String>> arrResultDataList = new ArrayList<HashMap<String,String>>();
				HashMap<String, String> resultData = new HashMap<String, String>();
				resultData.put("data",resultString);
				arrResultDataList.add(resultData);
				
				serverResponseData = makeServerResponseData(serviceResponseData, arrResultDataList);
				serverResponseData.setResponseDataString(resultString);
			}else
			{
				serverResponseData = makeClientErrorResponseData();
			}
		}else
		{
			serverResponseData = makeClientErrorResponseData();
		}
		return serverResponseData;
	}
	
	private HttpResponseData requestWithRawJSON(String strURL, String strMethodName, HashMap<String, String> hmActionParam, String method) throws Exception
	{
		// Only reached for a GET, the one case in which doInSync forwards the method to the
		// service.
		GMKT_MobileAPIServiceResponseData serviceResponseData = GMKT_MobileAPIService.requestInputStream(strURL, strMethodName, hmActionParam, method);
		HttpResponseData serverResponseData;
		
		if ( serviceResponseData != null)
		{
			if ( serviceResponseData.getInputStream() != null && serviceResponseData.getMobileApiService() != null )
			{
				InputStream resultInputStream = serviceResponseData.getInputStream();
				String resultString = GMKT_Utils.convertStreamToString(resultInputStream); 
				resultInputStream.close();
				
				ArrayList<HashMap<String,String>> arrResultDataList = new ArrayList<HashMap<String,String>>();
				HashMap<String, String> resultData = new HashMap<String, String>();
				resultData.put("data",resultString);
				arrResultDataList.add(resultData);
				
				serverResponseData = makeServerResponseData(serviceResponseData, arrResultDataList);
				serverResponseData.setResponseDataString(resultString);
			}else
			{
				serverResponseData = makeClientErrorResponseData();
			}
		}else
		{
			serverResponseData = makeClientErrorResponseData();
		}
		return serverResponseData;
	}
	
	private HttpResponseData requestWithPullParser(String strURL, String strMethodName, String documentNodeName, String rootNodeName, HashMap<String, String> hmActionParam) throws Exception
	{
		GMKT_MobileAPIServiceResponseData serviceResponseData = GMKT_MobileAPIService.requestInputStream(strURL, strMethodName, hmActionParam);
		HttpResponseData serverResponseData;
		
		if ( serviceResponseData != null)
		{
			if ( serviceResponseData.getInputStream() != null && serviceResponseData.getMobileApiService() != null )
			{
				InputStream resultInputStream = serviceResponseData.getInputStream();
				// The parser consumes the stream here, so the stream is closed only after parse
				// returns.
				ArrayList<HashMap<String,String>> arrResultDataList = GMKT_XMLPullParser.parse(resultInputStream, documentNodeName, rootNodeName);
				resultInputStream.close();
				
				serverResponseData = makeServerResponseData(serviceResponseData, arrResultDataList);
			}else
			{
				serverResponseData = makeClientErrorResponseData();
			}
		}else
		{
			serverResponseData = makeClientErrorResponseData();
		}
		return serverResponseData;
	}
	
	/**
	 * Builds a success-shaped result from the service object. The status comes from the connection
	 * regardless of what the row list holds. getResponseCode can throw IOException, which
	 * propagates up to doInSync and ends in null.
	 */
	HttpResponseData makeServerResponseData(GMKT_MobileAPIServiceResponseData serviceResponseData, ArrayList<HashMap<String,String>> arrResultDataList) throws Exception
	{
		HttpResponseData serverResponseData = new HttpResponseData();
	
		serverResponseData.setArrResultDataList(arrResultDataList);
		serverResponseData.setParamsString(serviceResponseData.getMobileApiService().getParamString());
		serverResponseData.setResponseDataString(serviceResponseData.getMobileApiService().getResponseStringData());
		
		// Defaults kept when the service has no connection, matching the client-error code used by
		// makeClientErrorResponseData.
		int responseCode = 9000;
		String responeseMessage = "Http Request Client Code Error.";
		
		// HttpsURLConnection extends HttpURLConnection, so both branches read the same values. A
		// null connection fails instanceof, takes the else branch and keeps the defaults, while a
		// connection of any other type makes the cast throw.
		if ( serviceResponseData.getMobileApiService().getConnection() instanceof HttpsURLConnection)
		{
			HttpsURLConnection connection = (HttpsURLConnection)serviceResponseData.getMobileApiService().getConnection();
			
			if ( connection !=null)
			{
				responseCode = connection.getResponseCode();
				responeseMessage = connection.getResponseMessage();
			}
			
			serverResponseData.setConnection(connection);
		}else
		{
			HttpURLConnection connection = (HttpURLConnection)serviceResponseData.getMobileApiService().getConnection();
			
			if ( connection !=null)
			{
				responseCode = connection.getResponseCode();
				responeseMessage = connection.getResponseMessage();
			}
			
			serverResponseData.setConnection(connection);
		}
		
		serverResponseData.setHttpResponseCode(responseCode);
		serverResponseData.setHttpResponseMessage(responeseMessage);
		
		return serverResponseData;
	}
	
	/**
	 * Error result with no rows, connection or strings: code 9000 by default, or 9001 with a
	 * network-disabled message when GMKT_NetworkState reports -1 for the held Context.
	 */
	HttpResponseData makeClientErrorResponseData()
	{
		HttpResponseData serverResponseData = new HttpResponseData();
		serverResponseData.setHttpResponseCode(9000);
		serverResponseData.setHttpResponseMessage("Http Request Client Code Error.");
		
		if ( -1 == GMKT_NetworkState.availableCommunication(mContext) )
		{
			serverResponseData.setHttpResponseCode(9001);
			serverResponseData.setHttpResponseMessage("Device Network Disable State.");
		}
		
		return serverResponseData;
	}
}
