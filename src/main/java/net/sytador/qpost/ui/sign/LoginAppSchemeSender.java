package net.sytador.qpost.ui.sign;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import net.sytador.qpost.common.VeldarenScheme;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.util.UriHelper;

public class LoginAppSchemeSender {

    /**
     * Shared instance; stays null until the first getInstance call.
     */
    private static LoginAppSchemeSender _sLoginAppSchemeSender = null;
    /**
     * Context captured once at construction and used for every later startActivity call.
     */
    private Context _context;

    private LoginAppSchemeSender(Context context) {
        _context = context;
    }

    /**
     * Double-checked lazy creation: only the first caller's context is stored, and the context
     * passed on later calls is ignored.
     */
    public static LoginAppSchemeSender getInstance(Context context) {
        if (_sLoginAppSchemeSender == null) {
            synchronized (LoginAppSchemeSender.class) {
                if (_sLoginAppSchemeSender == null) {
                    _sLoginAppSchemeSender = new LoginAppSchemeSender(context);
                }
            }
        }

        return _sLoginAppSchemeSender;
    }


    /**
     * Maps the target package to a scheme name through a chain of exact matches. Any package not
     * listed falls to the same scheme that the first six packages share.
     */
    private static String getQoo10Scheme(String targetPackage) {
        String qoo10AppCode = "";
        if (QUtil.safeEqual(targetPackage, "net.sytador.shopping.sg")
                || QUtil.safeEqual(targetPackage, "net.sytador.shopping.my")
                || QUtil.safeEqual(targetPackage, "net.sytador.shopping.id")
                || QUtil.safeEqual(targetPackage, "net.sytador.shopping.hk")
                || QUtil.safeEqual(targetPackage, "net.sytador.shopping.hub")
                || QUtil.safeEqual(targetPackage, "net.sytador.shopping.cn.nonepush")) {
            qoo10AppCode = "qoo10sg";
        } else if (QUtil.safeEqual(targetPackage, "net.sytador.shopping.jp")) {
            qoo10AppCode = "qoo10jp";
        } else if (QUtil.safeEqual(targetPackage, "com.m18.mobile.android")) {
            qoo10AppCode = "m18";
        }else if (QUtil.safeEqual(targetPackage, "net.sytador.qstyle.jp")) {
            qoo10AppCode = "qstylejp";
        }else if (QUtil.safeEqual(targetPackage, "net.sytador.qstyle.sg")) {
            qoo10AppCode = "qstylesg";
        }else if (QUtil.safeEqual(targetPackage, "net.sytador.qstyle.cn")) {
            qoo10AppCode = "qstylecn";
        }else if(QUtil.safeEqual(targetPackage, "net.sytador.qstyle.hub")) {
            qoo10AppCode = "qstylehub";
        }else if(QUtil.safeEqual(targetPackage, "xyz.quube.mobile")){
            qoo10AppCode = "qube";
        }else {
            //최초 로그인 AppCode에 다른 샵이 들어왔을 때. 디폴트값으로 SG로 넣어준다.
            qoo10AppCode = "qoo10sg";
        }
        return qoo10AppCode;
    }

    private static String createScheme(String qoo10Scheme, String method, ContentValues params) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        sb.append(qoo10Scheme); // app_code
        sb.append("://");
        sb.append(method);
        sb.append("?");

        if (params != null) {
            sb.append(params);
        }

        return sb.toString();
    }

    public void excute(String targetPackage) {
        sendIntent(targetPackage);
    }

    private void sendIntent(String targetPackage) {
        String qoo10Scheme = getQoo10Scheme(targetPackage);

        // Login page path that the other app is asked to open; it is turned into a full URL in
        // createAppURLSchemeParams.
        String token = "/gmkt.inc/Mobile/Login/LoginByApp.aspx";
        ContentValues params = createAppURLSchemeParams(token);

        String url = "";
        try {
            url = createScheme(qoo10Scheme, "execute", params);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Uri uri = Uri.parse(url);

        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // FLAG_ACTIVITY_FORWARD_RESULT passes any result target of the current activity on to the
        // started one.
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        _context.startActivity(intent);
    }

    /**
     * Builds the login page URL from the inflow-referer form of the path and adds this app's code,
     * the callback scheme ending in appLogin and the stored device nation. Any exception is
     * swallowed, and the ContentValues is then returned without a "url" entry.
     */
    private ContentValues createAppURLSchemeParams(String token) {
        ContentValues contentValues = new ContentValues();
        String inflowReferer = QUtil.getAddInflowReferer(token);
        UriHelper builder = new UriHelper(inflowReferer);
        try {
            builder.addParameter("app_code", "A012", true);
            builder.addParameter("callback_url", VeldarenScheme.VeldarenSchema + "appLogin", true);
            builder.addParameter("request_nation_cd", DeviceInfo.getNationCode(), true);

            String retURL = builder.getUri().toString();
            // The whole URL is encoded so that its own ?, & and = characters travel as one value
            // inside the outer scheme URI.
            String encodingURL = URLEncoder.encode(retURL, "utf-8");

            contentValues.put("url", encodingURL);
        } catch (Exception e) {
        }

        return contentValues;
    }
}
