/*
 * Reports which data connection the device can use right now. It asks the system
 * ConnectivityManager for the Wi-Fi and mobile NetworkInfo and reduces them to one code: 1 for
 * Wi-Fi, 0 for mobile, -1 for neither.
 */
package net.sytador.qpost.lib.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class GMKT_NetworkState {
    
    public GMKT_NetworkState() {}
    
    /**
     * 사용 가능한 단말의 연결 수단을 return<br/>
     * 
     * @param context
     * @return 가능한 통신 연결 방법
     * 
     * 1 : 연결 가능하고 Wifi 사용 가능<br/>
     * 0 : 연결 가능하고 LTE 또는 3G 연결<br/>
     * -1: 연결되지않음.
     */
    public static int availableCommunication(Context context) {
        boolean bWifiAvailable = false;
        boolean bWifiConnect = false;
        boolean b3GAvailable = false;
        boolean b3GConnect = false;
        
        ConnectivityManager connManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiNetwork = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // A missing NetworkInfo, as on a device without that radio, leaves both flags false, so
        // that transport counts as unusable.
        if (wifiNetwork != null) {
            bWifiAvailable = wifiNetwork.isAvailable();
            bWifiConnect = wifiNetwork.isConnected();
        }
        
        NetworkInfo mobileNetwork = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (mobileNetwork != null) {
            b3GAvailable = mobileNetwork.isAvailable();
            b3GConnect = mobileNetwork.isConnected();
        }
        
        // Wi-Fi is tested first, so a device connected on both Wi-Fi and mobile reports 1.
        if (bWifiAvailable && bWifiConnect) {
            return 1;
        } else if (b3GAvailable && b3GConnect) {
            return 0;
        }
        
        return -1;
    }
}
