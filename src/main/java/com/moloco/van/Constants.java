/*
 * Shared constants for the postback client: library version, log tag, queue size and the send URL,
 * which is assembled from a base, a fixed ref_name query and an app_id/event_type template.
 */
package com.moloco.van;

public interface Constants {
    String API_VERSION = "1.1.4";
    String LOG = "com.moloco.van";
    String BASE_URI = "https://tr-us.adsmoloco.com/postback";
    String EVENT_PATH = "?ref_name=van_data_sync";
    String QUERY_PATH_SEND ="&app_id=%s&event_type=%s";
    /**
     * Format template with two %s slots, filled in order, e.g. String.format(URI_VAN_SEND, appId,
     * eventType).
     */
    String URI_VAN_SEND = BASE_URI + EVENT_PATH + QUERY_PATH_SEND;

    int QUEUE_SIZE = 100;

}
