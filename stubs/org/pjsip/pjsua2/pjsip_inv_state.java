// Stand-in for the pjsua2 SWIG enum pjsip_inv_state (pjsip, never on Maven): the invite session states the call code compares.
package org.pjsip.pjsua2;

public enum pjsip_inv_state {
    PJSIP_INV_STATE_CALLING,
    PJSIP_INV_STATE_CONNECTING,
    PJSIP_INV_STATE_CONFIRMED,
    PJSIP_INV_STATE_DISCONNECTED
}
