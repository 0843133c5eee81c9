package net.sytador.qpost.manager;

import net.sytador.qpost.data.PushInfo;

/**
 * Values kept in memory for the life of the process: the last push's room, chat type, sender and
 * members, set by the push receiver and the push pop-up.
 */
public class CacheManager {

    private PushInfo pushInfo = new PushInfo();

    public PushInfo getPushInfo() {
        return pushInfo;
    }

    public void setPushInfo(PushInfo pushInfo) {
        this.pushInfo = pushInfo;
    }
}
