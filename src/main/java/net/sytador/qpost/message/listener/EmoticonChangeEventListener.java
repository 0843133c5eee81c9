package net.sytador.qpost.message.listener;

/**
 * 이모티콘 다운로드 유무 인터페이스
 */
public interface EmoticonChangeEventListener {
    /**
     * Reports whether the emoticon for this shop number and code is already present.
     */
    void onExist(boolean isExist, String shopNo, String code);
}
