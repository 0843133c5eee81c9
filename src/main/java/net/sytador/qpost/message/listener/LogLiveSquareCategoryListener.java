package net.sytador.qpost.message.listener;

/**
 * 로그서버 저장을 위한 Listener
 */
public interface LogLiveSquareCategoryListener {
    /**
     * categoryCode is forwarded for log storage when the live square category changes.
     */
    void categoryChange(int categoryCode);
}
