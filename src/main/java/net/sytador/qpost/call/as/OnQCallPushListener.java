package net.sytador.qpost.call.as;

import net.sytador.qpost.call.as.data.QPushCallInviteData;
import net.sytador.qpost.call.as.data.QPushCallStateData;
import net.sytador.qpost.call.as.data.QPushConfData;
import net.sytador.qpost.call.as.data.QPushConfInfoData;
import net.sytador.qpost.call.as.data.QPushEnableCallData;
import net.sytador.qpost.call.as.data.QPushGroupCallKickData;
import net.sytador.qpost.call.as.data.QPushNewCallInviteData;

/**
 * Callbacks for call events that arrive by push message rather than as a reply to a request.
 */
public interface OnQCallPushListener {

    // PUSH 메세지 수신시 발생되는 callbackMethod

    /**
     * Call중에 InApp을 사용하지 않고 있을때의 통화요청 시 수신
     */
    void onPushNewCallInvite(QPushNewCallInviteData res);
    /**
     * Call중에 InApp을 사용하고 있을 때의 통화요청 수신
     */
    void onPushCallInvite(QPushCallInviteData res);
    /**
     * 통화 상태변화 수신시(끊김) PUSH를 통해 수신
     */
    void onPushCallState(QPushCallStateData res);
    //수신하는 user가 일일통화량을 초과하였을 시
    void onPushDailyCallTimeExceed();

    /**
     * 그룹콜 초대 수신
     */
    void onPushConfNewInvite(QPushConfData qPushConfData);

    /**
     * 그룹콜 수신 : 재초대
     */
    void onPushConfReInvite(QPushConfData qPushConfData);

    /**
     * 포워딩 그룹콜 수신
     */
    void onPushForwardConf(QPushConfData qPushConfData);

    /**
     * 그룹콜 추방 수신
     */
    void onPushGroupCallKick(QPushGroupCallKickData qPushGroupCallKickData);

    /**
     * 그룹콜 멤버 정보 수신
     */
    void onPushConfInfo(QPushConfInfoData qPushConfInfoData);

    /**
     * MIC ON/OFF 정보 수신
     */
    void onPushEnableCall(QPushEnableCallData qPushEnableCallData);

    /**
     * Call lifecycle events with no payload, so listeners must keep their own call state.
     */
    void onCallStart();

    void onCallEnd();

    void onGroupCallCancel();
}
