package net.sytador.qpost.call.as;

import net.sytador.qpost.call.as.data.QASCallInviteData;
import net.sytador.qpost.call.as.data.QASResponseConfData;
import net.sytador.qpost.call.as.data.QASResponseData;

/**
 * Callbacks for replies from the AS server, one per request kind. Each receives the reply parsed
 * into the data class named in its parameter.
 */
public interface OnQASResponseListener {

    /**
     * 발신시 호출
     */
    void onASCallInvite(QASCallInviteData res);

    /**
     * 수신시 호출
     */
    void onASNewCallInvite(QASCallInviteData res);
    /**
     * Same invite reply shape as the other two invite callbacks, for an invite started from the
     * QPost side.
     */
    void onASQPostCallInvite(QASCallInviteData res);

    /**
     * 상태값 변경을 요청했을 때 호출
     */
    void onASCallState(QASResponseData res);

    /**
     * 재인증(전화를 주고받는 중에 다른 곳에서 포그라운드가 변경되어 전화를 하지 않고 있다가 다시
     * 앱의 포그라운드로 올 때 상태값 변경후 재인증요청을 해야 한다.)
     */
    void onASCallCheck(QASResponseData res);

    /**
     * Group call replies; room creation and room checks carry the room number and member list.
     */
    void onASCreateConf(QASResponseConfData res);
    void onASRoomCheck(QASResponseConfData res);
    void onASForwardConf(QASResponseData res);
    void onASReinviteConf(QASResponseData res);
    void onASConfInfo(QASResponseData res);
}
