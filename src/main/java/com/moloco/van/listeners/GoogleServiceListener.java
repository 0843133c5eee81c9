package com.moloco.van.listeners;

/**
 * Listener notified when the Google service run has finished.
 */
public interface GoogleServiceListener {
    /**
     * called when google service is complete
     */
    void onComplete();
}
