/*
 * Thin static wrappers over a Context's resources that look up strings, string arrays, a single
 * array element and a resource ID by name; every call reads the resources afresh and keeps no
 * state.
 */
package gmkt.inc.android.common.util;

import android.content.Context;

public class GMKT_ResourceUtil {

    public static String getString(Context context, int iStrResID) {

        String  resString   = context.getString(iStrResID);
        return (resString);
    }

    public static String[] getStringArray(Context context, int iStrArrResID) {

        String []   arrString   = context.getResources().getStringArray(iStrArrResID);
        return (arrString);
    }

    public static String getStringFromArrayString(Context context, int iArrStrResID, int index) {

        String[]    arrString   = context.getResources().getStringArray(iArrStrResID);
        // index must lie inside the array; for a three-item array, index 3 throws
        // ArrayIndexOutOfBoundsException.
        String      resString   = arrString[index];

        return (resString);
    }

    public static  int getResourceIdFromString(Context context, String strDefType, String strResName) {

        // Searches this app's own package; for type "drawable" and name "icon" it returns
        // R.drawable.icon's value, and a name that is not found gives 0.
        int  resId    = context.getResources().getIdentifier(strResName, strDefType, context.getPackageName());

        return (resId);
    }
}
