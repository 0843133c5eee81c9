// Stand-in for the pjsua2 SWIG enum pjsip_status_code (pjsip, never on Maven): the SIP status codes the stand-in SIP stack reports.
package org.pjsip.pjsua2;

public enum pjsip_status_code {
    PJSIP_SC_OK,
    PJSIP_SC_FORBIDDEN,
    PJSIP_SC_REQUEST_TERMINATED
}
