// Stand-in for the Samsung Pay SDK v2 (vendor jar, not served). A billing service is not rebuilt: 
// the partner's service id and extra data.
package com.samsung.android.sdk.samsungpay.v2;

import android.os.Bundle;

public final class PartnerInfo {
    private final String serviceId;

    public PartnerInfo(String serviceId, Bundle data) {
        this.serviceId = serviceId;
    }

    public String getServiceId() {
        return serviceId;
    }
}
