/*
 * Receives push registration IDs, one callback each for GCM and QPS.
 */
package net.sytador.qpost.service.push;

public interface OnPushServiceEventListener {
    void onPushRegistrationForGCM(String registrationID);
    void onPushRegistrationForQPS(String registrationID);
}
