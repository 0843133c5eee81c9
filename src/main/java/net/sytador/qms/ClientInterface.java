package net.sytador.qms;

import android.content.Context;

import java.util.ArrayList;

import net.sytador.qms.data.QMSRecvMessage;
import net.sytador.qms.data.QMessageState;
import net.sytador.qpost.common.ThreadHandler;
import net.sytador.qpost.data.sharedPreference.MessageAlram;
import net.sytador.qpost.data.sharedPreference.PreferenceForQMS;

/**
 * What the message socket and the packet helpers need from the service that owns them
 * (MessageClientService): settings, logging, threads, and the events of the connection.
 */
public interface ClientInterface {
    void printLog(String kinds, String log);

    PreferenceForQMS getPreference();

    boolean isNetworkAvailable(boolean printYn);

    boolean isLoginWithAbleToken(boolean printYn);

    <T> T getSystemService(String name, Class<T> serviceClass);

    Context getContext();

    void logout();

    void startQMS(boolean initRetryCnt);

    void MessagePacketProcess(QMSRecvMessage resultMsg);

    void sendMessage(String messageKey, String message, String roomNo, int messageTypeOrdinal);

    void sendMessage(String message);

    void connected();

    void disconnected();

    void sendSuccess();

    void callBack(String messageKey, QMSRecvMessage resultMsg);

    void timeOutCheck(String messageKey, MessageCallBackInfo callbackInfo);

    void timeOut(String messageKey);

    void timeOut();

    void receiveMessage(String roomNo, String message);

    void notifyChanged();

    void dynamicMessage(String message);

    void refresh();

    void checkDevice();

    void addressSync(String message);

    void reconnect();

    void regToken();

    void ackMessage(ArrayList<String> ackMessage, ArrayList<String> ackCnt);

    void addNotiAlram(QMessageState msgState);

    void aliveCheck(int time, boolean isIntent);

    ThreadHandler getSocketHandler();

    void processReadMsg(String message);

    MessageClientService.LoginUserInfo getLoginUserInfo();

    MessageAlram getMessageAlramInfo();

    void sendAlramMessage(MessageClientService.ALRAM_MESSAGE alramType);
}
