/*
 * Builds and caches one Retrofit instance for Live10API, and rebuilds it when none is cached or
 * DeviceInfo's nation code has changed since the last build. Every request goes through a custom
 * interceptor that adds headers, stops early when offline, and checks successful bodies for two
 * result codes. A code of -999 shows a toast, and -999999 opens a server-error popup through
 * responseToServerError. Calling init clears the cached instance, so the next toServer call builds
 * it again.
 */
package net.sytador.qpost.server.api

import android.os.Bundle
import android.text.TextUtils

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import io.reactivex.exceptions.OnErrorNotImplementedException

import java.net.UnknownHostException
import java.util.concurrent.TimeUnit

import net.sytador.qpost.Veldaren
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.data.VeldarenSystemMessageInfo
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.manager.SharedPreferenceManager
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.ui.ServerErrorPopupActivity
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.ToastUtil

import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class APIClient {
    companion object {
        private var retrofit: Retrofit? = null
        var nationCd: String? = null

        fun toServer(): Live10API {
            // The base URL, user agent and nation code are read only during a rebuild, so a new
            // nation code yields a client built with whatever URL DeviceInfo.getAPIUrl returns at
            // that moment.
            if (retrofit == null || !QUtil.safeEqual(nationCd, DeviceInfo.getNationCode())) {
                nationCd = DeviceInfo.getNationCode()
                val baseUrl = DeviceInfo.getAPIUrl()
                val logger = HttpLoggingInterceptor()
                // BODY logs headers and full bodies, and redactHeader keeps the certification key
                // value out of that log.
                logger.level = HttpLoggingInterceptor.Level.BODY
                logger.redactHeader("SytadorCertificationKey")
                // This value is captured by the interceptor below, so it stays fixed until the
                // next rebuild.
                val userAgent = QUtil.getCustomUserAgent(Veldaren.context, true)

                // The cache holds 10 * 1024 * 1024 bytes (10 MiB) in the app cache directory, and
                // each timeout is 20 seconds.
                val client = OkHttpClient.Builder()
                        .cache(Cache(Veldaren.instance.cacheDir, 10 * 1024 * 1024))
                        .connectTimeout(20, TimeUnit.SECONDS)
                        .writeTimeout(20, TimeUnit.SECONDS)
                        .readTimeout(20, TimeUnit.SECONDS)
                        .addInterceptor { chain ->
                            val builder = chain.request().newBuilder()
                            if (!TextUtils.isEmpty(userAgent)) {
                                builder.header("User-Agent", userAgent)
                            }
                            // The currency code is read on every request, so a change takes effect
                            // without a rebuild, and the header is left out while the code is
                            // empty.
                            if (!TextUtils.isEmpty(SharedPreferenceManager.getInstance().getCurrencyCode())) {
                                builder.header("Sytador-CurrencyCode", SharedPreferenceManager.getInstance().getCurrencyCode())
                            }
                            // This header is set on every request with no emptiness check, unlike
                            // the two headers above.
                            builder.header("SytadorCertificationKey", DeviceInfo.getOauthKey())
                            val request = builder.build()

                            // The check runs before proceed, so no network call is made while
                            // offline, and the thrown exception carries an UnknownHostException as
                            // its cause.
                            if (!Veldaren.instance.isInternetAvailable) {
                                throw OnErrorNotImplementedException("network connection close", UnknownHostException())
                            }

                            val response = chain.proceed(request)
                            if (response.isSuccessful && response.body() != null) {
                                // peekBody copies the body without consuming it, so Retrofit's
                                // converter can still read the response returned below;
                                // Long.MAX_VALUE sets no size limit.
                                val bodyString: String = response.peekBody(java.lang.Long.MAX_VALUE).string()
                                // Only the result fields of APIModel are read here, using a plain
                                // Gson rather than the lenient one built below.
                                val info = Gson().fromJson(bodyString, APIModel::class.java)
                                val resultCd = info.resultCd
                                if (resultCd != null && resultCd == -999) {
                                    if (!TextUtils.isEmpty(info.toast_msg)) {
                                        ToastUtil.showToastCenter(info.toast_msg)
                                    }
                                } else if (resultCd != null && resultCd == -999999) {
                                    // The popup needs a non-empty resultStr, but the whole body is
                                    // passed on and parsed again as VeldarenSystemMessageInfo.
                                    if (!TextUtils.isEmpty(info.resultStr)) {
                                        responseToServerError(bodyString)
                                    }
                                }
                            }
                            // Both special codes only cause side effects, and the response reaches
                            // the caller unchanged.
                            response
                        }
                        .addInterceptor(logger)
                        .build()

                val gson = GsonBuilder()
                        .setLenient()
                        .create()

                retrofit = Retrofit.Builder()
                        .baseUrl("$baseUrl/")
                        .client(client)
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .build()
            }

            // retrofit is non-null here because the branch above assigns it whenever it was null,
            // and create returns a new proxy on each call over the shared client.
            return retrofit!!.create(Live10API::class.java)
        }

        private fun responseToServerError(resultStr: String) {
            val info = Gson().fromJson(resultStr, VeldarenSystemMessageInfo::class.java)

            val bundle = Bundle()
            bundle.putString("type", info.noticeType)
            bundle.putString("url", info.noticeUrl)
            bundle.putString("title", info.title)
            // Falls back to resultMsg when message is empty.
            bundle.putString("message", if (!TextUtils.isEmpty(info.message)) info.message else info.resultMsg)

            // No Activity is passed in because this runs from inside the network interceptor, and
            // a new-task flag is added before starting.
            StartActivityManager(null)
                    .activity(ServerErrorPopupActivity::class.java)
                    .putExtras(bundle)
                    .addNewTaskFlag()
                    .start()
        }

        /**
         * Drops the cached Retrofit instance so the next call rebuilds it.
         */
        fun init() {
            // The next toServer call rebuilds the client and picks up the current nation code, URL
            // and user agent.
            retrofit = null
        }
    }


}
