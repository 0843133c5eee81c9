/*
 * Decides for each navigation in a WebView whether it loads in place, is left to the WebView, or
 * is handed to the host through QooWebClientListener as a browser or store launch. Non-web
 * schemes, and market or .apk links, go through url_scheme_intent, which for some schemes first
 * checks whether the needed app is installed.
 */
package net.sytador.qpost.ui.web.kcp;

import android.content.Context;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import net.sytador.qpost.util.QUtil;

public class KcpWebViewClient extends WebViewClient {
    private final String TAG = "KCP_WEB_CLIENT";
    private Context mContext;
	private QooWebClientListener mListener;
	
	public KcpWebViewClient(Context con) {
		mContext = con;
	}
	
	public void setOnWebClientListener(QooWebClientListener listener) {
		mListener = listener;
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Log.d(TAG, "[PayDemoActivity] called__shouldOverrideUrlLoading - url=[" + url + "]");

		// Returning true cancels the navigation, so null and blank URLs never load.
		if(url == null || url.equals("about:blank"))
			return true; // WebView 를 생성하지 않음
		
		if (url.startsWith("http://") || url.startsWith("https://")) {

			// Market links, the one download page listed here and any link ending in .apk are sent
			// out of the WebView instead of being loaded.
			if (url.contains("http://market.android.com") || url.contains("http://m.ahnlab.com/kr/site/download") || url.endsWith((".apk"))) { // 마켓

                return url_scheme_intent(view, url);
			} else {

				view.loadUrl(url);
				return false; // WebView 를 생성
			}
		} else if (url.startsWith("mailto:")) {

			// mail
			return false;
		} else if (url.startsWith("tel:")) {

			// hand phone
			return false;
		} else {

			return url_scheme_intent(view, url);
		}

	}

    // 전달받은 url이 안드로이드에서 처리할수있는지 판단하여 처리전환
    private boolean url_scheme_intent(WebView view, String url) {
        Log.d(TAG, "[PayDemoActivity] called__test" + " - url=[" + url + "]");

        // Every path here returns true, so the WebView never loads these URLs itself. The intent
        // and mpocket branches return early, while the ahnlabv3mobileplus rewrite and an installed
        // ispmobile app fall through to startWebBrowser below.
        if (url.startsWith("intent")) {
            if (mListener != null) {
                mListener.startWebBrowser(url);
            }
            return true;
        } else if (url.startsWith("ahnlabv3mobileplus")) {
            // Drops the first 19 characters and puts the scheme and "//" in front of what remains
            // before it is launched.
            String filteredUrl = "ahnlabv3mobileplus://" + url.substring(19);

            Log.d(TAG, ">> - ahnlabv3mobileplus url=[" + filteredUrl + "]");

            url = filteredUrl;
        } else if (url.startsWith("mpocket.online.ansimclick")) { // ISP
            // Whether or not the app is installed, this scheme launches nothing beyond the install
            // prompt.
            boolean isInstalledApplication = QUtil.isInstalledApplication("kr.co.samsungcard.mpocket");
            if (!isInstalledApplication) {
                Toast.makeText(mContext, "어플을 설치 후 다시 시도해 주세요.", Toast.LENGTH_LONG).show();
                if (mListener != null) {
                    mListener.startMarketBrowser("kr.co.samsungcard.mpocket");
                }
            }
            return true;
        } else if (url.startsWith("ispmobile")) {
            // The installed check and the store listing use different package names.
            boolean isInstalledApplication = QUtil.isInstalledApplication("kvp.jjy.MispAndroid");
            if (!isInstalledApplication) {
                if (mListener != null) {
                    mListener.startMarketBrowser("kvp.jjy.MispAndroid320");
                }
                return true;
            }
        }

        if (mListener != null) {
            mListener.startWebBrowser(url);
        }

        return true;
    }
	
}
