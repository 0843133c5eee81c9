/*
 * Serves as the static entry for reporting app events. init builds one instance, fills the shared
 * context holder and, only while the network is connected, starts the Google service run and
 * publishes the instance. sendEvent sends at once when the instance is published, marked
 * initialized and an advertising ID exists; otherwise it queues the event. When the Google service
 * completes, the listener marks the instance initialized and sends the queued events in order.
 * Each send builds a UserInfo from the context holder and passes it with the app name to the ads
 * service, unless limited ad tracking is on.
 */
package com.moloco.van.context;

import android.content.Context;
import android.util.Log;

import com.moloco.van.listeners.ApiCallback;
import com.moloco.van.listeners.GoogleServiceListener;
import com.moloco.van.model.UserInfo;
import com.moloco.van.service.AdsService;
import com.moloco.van.service.impl.AdsServiceImpl;
import com.moloco.van.utils.NetworkUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class MolocoEntryPoint {

    /* Application level ads service */
    private final AdsService adsService;

    /* Sends queued events once the Google service has completed */
    private final GoogleServiceListener googleServiceListener;

    // Keeps at most 100 pending events, dropping the oldest first.
    private static Map<MolocoEvent, Boolean> eventQueue = Collections.synchronizedMap(
        new LinkedHashMap<MolocoEvent, Boolean>() {
            @Override
            protected boolean removeEldestEntry(Map.Entry<MolocoEvent, Boolean> eldest) {
                // Runs after each put. When the 101st event goes in, size() is 101, so the event
                // inserted first is evicted and 100 remain.
                return size() > 100;
            }
        }
    );

    // We need this variable to retrieve a singleton from a class method.
    private static MolocoEntryPoint instance = null;
    private final Context context;
    private String appName;
    /**
     * Becomes true only through setInitialized, which the Google service listener calls on
     * completion.
     */
    private boolean initialized;

    public void setInitialized() {
        this.initialized = true;
    }

    public boolean isInitialized() {
        return this.initialized;
    }

    public void setAppName(String appName) {
        // A null or empty name falls back to the package name; for example, setAppName("") stores
        // context.getPackageName().
        if (appName != null && appName.isEmpty() == false) {
            this.appName = appName;
        } else {
            this.appName = context.getPackageName();
        }
    }

    /**
     * Builds the shared request queue, the ads service and the listener. The instance stays
     * uninitialized until the Google service run completes.
     */
    private MolocoEntryPoint(Context context) {
        this.context = context;
        appName = null;
        MolocoVolley.initVolley(context);
        adsService = new AdsServiceImpl();
        googleServiceListener = new GoogleServiceListenerImpl();
        initialized = false;
    }

    /**
     * Uses the same class lock as init, so a caller sees an instance that init has fully
     * published.
     */
    private synchronized static MolocoEntryPoint instance() {
        return instance;
    }

    /**
     * Initialize instance of MolocoEntryPoint using activity's context.
     *
     * @param context      activity's context
     * @param appName app name; the package name is used when null or empty
     */
    public synchronized static void init(
        Context context, String appName) {
        // The instance is published only when the network is connected. Offline, instance stays
        // null, so a later init can try again, and sendEvent queues events meanwhile. The context
        // holder is filled either way.
        if (instance == null) {
            MolocoEntryPoint potentialInstance = new MolocoEntryPoint(context);
            MolocoContext.INSTANCE.init(context);
            if (NetworkUtils.isConnected(context)) {
                potentialInstance.initGoogleService();
                potentialInstance.setAppName(appName);
                instance = potentialInstance;
            }
        } else {
            Log.w("com.moloco.van", "MolocoEntryPoint is already initialized.");
        }
    }

    /**
     * Sends an event to the server, or queues it until initialization is complete.
     *
     * @param evtName      Event name that you define.
     * @param customDataMap Custom data you want to store along with event.
     * @param callback      handles response from server.
     */
    public static void sendEvent(
        String evtName, HashMap<String, Object> customDataMap, ApiCallback<String> callback) {
        MolocoEntryPoint entryPoint = MolocoEntryPoint.instance();
        MolocoContext molocoContext = MolocoContext.INSTANCE;
        // Any one of the three conditions sends the event to the queue instead of the server.
        if (entryPoint == null || entryPoint.isInitialized() == false || molocoContext.getAdvertisingId() == null) {
            Log.d("com.moloco.van", "Neither MolocoEntryPoint is initialized nor advertising info is available, pushing into queue to process later.");
            // The map serves as an ordered set; every value put here is false.
            MolocoEntryPoint.eventQueue.put(new MolocoEvent(evtName, customDataMap, callback), false);
            return;
        }

        entryPoint.sendEventToServer(evtName, customDataMap, callback);
    }

    private void sendEventToServer(String eventName, HashMap<String, Object> customDataMap, ApiCallback<String> callback) {
        MolocoContext molocoContext = MolocoContext.INSTANCE ;
        // The event is dropped without invoking the callback.
        if (molocoContext.isLimitAdTrackingEnabled() == true) {
            Log.d("com.moloco.van", "LimitAdTracking is enabled, so not sending event.");
            return;
        }

        UserInfo.Builder userInfoBuilder = UserInfo.builder();
        // The builder takes each field from the context holder. Language is the default locale's
        // language code, such as "en".
        userInfoBuilder = userInfoBuilder.setApp(molocoContext.getContext().getPackageName())
            .setIdfa(molocoContext.getAdvertisingId()).
                setDoNotTrack(molocoContext.isLimitAdTrackingEnabled()).
                setModel(molocoContext.getDeviceInfo()).
                setMcc(molocoContext.getMcc()).setMnc(molocoContext.getMnc()).
                setCountryISO(molocoContext.getCountryISO()).
                setCarrier(molocoContext.getCarrier()).
                setNetwork(NetworkUtils.getNetwork(molocoContext.getContext()).toString()).
                setTablet(molocoContext.isTablet()).
                setAppVersion(molocoContext.getAppVersion()).
                setApiVersion(molocoContext.getApiVersion()).
                setLanguage(Locale.getDefault().getLanguage()).
                setOsVersion(molocoContext.getOsVersion()).
                setCustomInfo(customDataMap);
        UserInfo userInfo = userInfoBuilder.build();
        adsService.sendEventToServer(appName, eventName, userInfo, callback);
    }

    private void initGoogleService() {
        adsService.runGoogleService(context, googleServiceListener);
    }

    /**
     * Holds the arguments of a deferred sendEvent call. It defines no equals or hashCode, so two
     * events with the same name stay separate queue entries.
     */
    static class MolocoEvent {
        private String evtName = null;
        private HashMap<String, Object> dataMap = null;
        private ApiCallback<String> apiCallback = null;

        public MolocoEvent(String evtName, HashMap<String, Object> dataMap, ApiCallback<String> apiCallback) {
            this.evtName = evtName;
            this.dataMap = dataMap;
            this.apiCallback = apiCallback;
        }

        public String getEvtName() {
            return evtName;
        }

        public HashMap<String, Object> getDataMap() {
            return dataMap;
        }

        public ApiCallback<String> getApiCallback() {
            return apiCallback;
        }
    }

    private class GoogleServiceListenerImpl implements GoogleServiceListener {

        public GoogleServiceListenerImpl() {
        }

        @Override
        public void onComplete() {
            Log.d("com.moloco.van", "GoogleServiceListener onComplete() called in MolocoEntryPoint.");
            MolocoEntryPoint.instance().setInitialized();
            MolocoEntryPoint entryPoint = MolocoEntryPoint.instance();

            // Sends the queued events in insertion order. Clearing afterwards keeps them from
            // being sent a second time.
            for (MolocoEvent event : MolocoEntryPoint.eventQueue.keySet()) {
                entryPoint.sendEventToServer(
                    event.getEvtName(), event.getDataMap(), event.getApiCallback());
            }
            MolocoEntryPoint.eventQueue.clear();
        }
    }

}
