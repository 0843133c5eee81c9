package net.sytador.qpost.lib.util;

import android.content.Context;

/**
 * GMKT_ResourceUtil resource를 쉽게 참조하기 위한 Util이다.<br>
 */
public class GMKT_ResourceUtil
{
	/**
	 * resource.value의 string resource id를 파라미터로 받아 string을 반환한다.
	 * 
	 * @param context Context
	 * @param iStrResID string res ID
	 */
	public static String getString(Context context, int iStrResID)
	{
		String resString = context.getString(iStrResID);
		return resString;
	}

	/**
	 * resource.value의 string Array resource id를 파라미터로 받아 string Array를 반환한다.
	 * 
	 * @param context Context
	 * @param iStrArrResID resource id of string Array
	 */
	public static String[] getStringArray(Context context, int iStrArrResID)
	{
		String[] arrString = context.getResources().getStringArray(iStrArrResID);
		return arrString;
	}

	/**
	 * resource.value의 string Array resource id를 파라미터로 받아 string 배열 중 index번째 string을 반환한다.
	 * 
	 * @param context Context
	 * @param iArrStrResID resource id of string Array
	 * @param index string Array of strings for the index number
	 */
	public static String getStringFromArrayString(Context context, int iArrStrResID, int index)
	{
		String[] arrString = context.getResources().getStringArray(iArrStrResID);
		// A bad index throws ArrayIndexOutOfBoundsException; the resource array is loaded again on
		// every call.
		String resString = arrString[index];
		return resString;
	}

	/**
	 * resource명을 파라미터로 받아 resource id 정수를 반환한다.
	 * 
	 * @param context Context
	 * @param strDefType resource.* 폴더
	 * @param strResName resource 명
	 */
	public static int getResourceIdFromString(Context context, String strDefType, String strResName)
	{
		// Returns 0 when no resource of that name and type exists, so callers must check for 0.
		return context.getResources().getIdentifier(strResName, strDefType, context.getPackageName());
	}
}
