package gmkt.inc.android.common.network;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

/**
 * 
 * 네트웍 통신 상태 및 블루투스, Wifi 제어 Class
 * 
 */
public class GMKT_NetworkState {
	/**
     * 
     * 네트웍 통신 상태 체크
     * 
     * @param Context
     * @return int
     */
	public static int availableCommunication(Context context) {
		// Only an available and connected network counts; if Wi-Fi info is missing it stays false.
		boolean isWifiAvail = false;
		boolean isWifiConn = false;
		boolean isMobileAvail = false;
		boolean isMobileConn = false;

		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (ni != null) {
			isWifiAvail = ni.isAvailable();
			isWifiConn = ni.isConnected();
		}

		ni = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		if (ni != null) {
			isMobileAvail = ni.isAvailable();
			isMobileConn = ni.isConnected();
		}

		// Wi-Fi is checked first, so when both are connected this returns 1 (Wi-Fi). It returns 0
		// for mobile data only and -1 when neither is connected.
		if (isWifiAvail && isWifiConn) {
			return 1;
		} else if (isMobileAvail && isMobileConn) {
			return 0;
		} else {
			return -1;
		}
	}
	
	/**
     * 
     * Wifi Enable 및 Disable
     * 
     * @param Context, boolean
     * @return void
     */
	public static void setWifiEnable(Context context, boolean sw) {
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

		boolean enabled = wifiManager.isWifiEnabled();

		// Calls setWifiEnabled only when the state actually differs, so repeated calls with the
		// same value make no system request.
		if(enabled != sw)
			wifiManager.setWifiEnabled(sw);
	}
	
	/**
     * 
     * Wifi의 Enable 및 Disable 상태 확인
     * 
     * @param Context
     * @return boolean
     */
	public static boolean getWifiEnableState(Context context) {
		
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		boolean enabled = wifiManager.isWifiEnabled();

		return enabled;
	}

	/**
     * 
     * Bluetooth Enable 및 Disable
     * 
     * @param boolean
     * @return void
     */
	public static void setBluetoothEnable(boolean sw) {
		// getDefaultAdapter returns null on a device without Bluetooth, and then this throws
		// NullPointerException.
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		if (sw) {
			// 블루투스 사용 가능하게 만들기
			adapter.enable();
		} else {
			// 블루투스 사용 가능하지 않게 만들기
			adapter.disable();
		}
	}

	/**
     * 
     * Bluetooth 상태 확인
     * 
     * @return int
     */
	public static int getBluetoothStatus() {
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		// Returns the raw BluetoothAdapter state constant, such as STATE_ON or STATE_OFF, rather
		// than a boolean.
		return adapter.getState();
	}
}
