/*
 * Holds a short URL parsed from JSON through the inherited fromJson helper.
 */
package net.sytador.qpost.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShareUrlInfo extends JsonModel implements Serializable
{
	@SerializedName("short_url")
	private String shortUrl;
	
	public String getShortUrl() 
	{
		return shortUrl;
	}
	
	public ShareUrlInfo data;
	
	/**
	 * Any exception thrown while parsing is caught and discarded, so bad input returns null rather
	 * than throwing, and callers must check for null.
	 */
	public ShareUrlInfo get(String jsonStr)
	{
		ShareUrlInfo result = null;
		try 
		{
			result = this.fromJson(jsonStr, ShareUrlInfo.class);
		} 
		catch (Exception e) 
		{
		}
		return result;
	}
}
