/*
 * Carries settings: an Android Context, an API address, key and app code, a Volley RequestQueue, a
 * directory name, a sync interval and a user agent. Instances come only from Builder.build, since
 * the constructor is private. The Builder takes the five required values in its constructor and
 * lets the rest be changed by chained calls before build copies the builder's fields across. After
 * construction no method changes the fields.
 */
package net.sytador.qpost.album;

import android.content.Context;

import com.android.volley.RequestQueue;

public class ContentsManagerConfiguration {

    public static final String CONTENTS_DEFAULT_DIRECTORY = "Album";
    /**
     * 60 * 1000 gives 60000, the default the Builder uses when contentsVersionSyncTime is never
     * called.
     */
    private static final long CONTENTS_VERSION_SYNC_TIME = 60 * 1000;

    public static final String LOCAL_CONTENTS_DIR_NAME = "local_contents_dir_name";
    public static final String LOCAL_CONTENTS_VERSION = "local_contents_version";
    public static final String SERVER_CONTETNS_VERSION = "server_contents_version";
    public static final String SERVER_VERSION_CHECK_TIME = "server_version_check_time";

    private Context appContext;
    private String openApiURL;
    private String apiKey;
    private String appCode;
    private RequestQueue requestQueue;

    private String contentsDirName;
    private String contentsVersionFileName;

    private long contentsVersionSyncTime;
    private String userAgent;

    private ContentsManagerConfiguration(Builder builder) {
        this.appContext = builder.appContext;
        this.openApiURL = builder.openApiURL;
        this.apiKey = builder.apiKey;
        this.appCode = builder.appCode;
        this.requestQueue = builder.requestQueue;
        this.contentsDirName = builder.contentsDirName;
        this.contentsVersionSyncTime = builder.contentsVersionSyncTime;
        this.userAgent = builder.userAgent;
    }

    public Context getAppContext() {
        return appContext;
    }

    public String getOpenApiURL() {
        return openApiURL;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getAppCode() {
        return appCode;
    }

    public String getContentsDirName() {
        return contentsDirName;
    }

    public String getContentsVersionFileName() {
        return contentsVersionFileName;
    }

    public long getContentsVersionSyncTime() {
        return contentsVersionSyncTime;
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public static class Builder {
        private final Context appContext;
        private final String openApiURL;
        private final String apiKey;
        private final String appCode;
        private final RequestQueue requestQueue;

        /**
         * Optional settings start at defaults: directory "Album", sync time 60000 and an empty
         * user agent, so getUserAgent returns "" rather than null when userAgent is never set.
         */
        private String contentsDirName = CONTENTS_DEFAULT_DIRECTORY;
        private long contentsVersionSyncTime = CONTENTS_VERSION_SYNC_TIME;
        private String userAgent = "";

        public Builder(Context context, String openApiURL, String apiKey, String appCode, RequestQueue requestQueue) {
            this.appContext = context;
            this.openApiURL = openApiURL;
            this.apiKey = apiKey;
            this.appCode = appCode;
            this.requestQueue = requestQueue;
        }

        public Builder contentsDirName(String contentsDirName) {
            this.contentsDirName = contentsDirName;
            return this;
        }

        /**
         * Takes an int and widens it to the long field; for example 30000 is stored as 30000L, and
         * values past Integer.MAX_VALUE cannot be passed.
         */
        public Builder contentsVersionSyncTime(int contentsVersionSyncTime) {
            this.contentsVersionSyncTime = contentsVersionSyncTime;
            return this;
        }

        public Builder userAgent(String userAgent) {
            this.userAgent = userAgent;
            return this;
        }

        /**
         * Each call returns a new configuration from the builder's current values, so one builder
         * can build several instances, and later setter calls do not change ones already built.
         */
        public ContentsManagerConfiguration build() {
            return new ContentsManagerConfiguration(this);
        }
    }
}
