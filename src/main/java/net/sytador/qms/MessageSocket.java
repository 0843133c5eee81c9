/*
 * Keeps one TCP connection to a message server open, framing each message as a header, a 4-byte
 * length and a UTF-8 body. The work is split across threads: a socket thread handles CONNECT and
 * DISCONNECT, a socket-check thread handles RECONNECT with growing delays, a send thread writes
 * queued text, and a plain receive thread loops, handing each frame to the listener. Connecting
 * sends a sign message and reads one reply; type "200" starts the receive loop and reports
 * CONNECTED, and "351" disables the token. The socket, the threads and the connected flag are
 * static, so every instance shares them. The url and port are loaded only in reconnectSocket, so
 * connect reaches the server only after a RECONNECT has run.
 */
package net.sytador.qms;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.UUID;

import net.sytador.qms.data.QMSRecvMessage;
import net.sytador.qpost.Veldaren;
import net.sytador.qpost.common.ThreadHandler;
import net.sytador.qpost.data.BundleMessage;
import net.sytador.qpost.data.sharedPreference.DeveloperModeInfo;
import net.sytador.qpost.util.ByteUtils;

public class MessageSocket implements Thread.UncaughtExceptionHandler {

    /**
     * Names the reconnect handler thread; SEND names the send thread.
     */
    public static final String SOCKET_CHECK = "SocketCheck";
    public static final String SEND = "Send";
    /**
     * Supplies logging, preferences, network and login checks, and receives every decoded frame
     * through processReadMsg.
     */
    private ClientInterface mListener = null;

    /**
     * The ordinals serve as Message.what codes: CONNECT and DISCONNECT go to the socket thread,
     * RECONNECT to the check thread, and SEND to the send thread.
     */
    enum MESSAGE {
        CONNECT, RECONNECT, DISCONNECT, SEND
    }


    private static Socket mSocket = null;
    /**
     * Set only by connect and used by _send and _receive, so both streams belong to the socket
     * opened by the last connect.
     */
    private BufferedOutputStream mOutputStream = null;
    private BufferedInputStream mInputStream = null;

    /**
     * At most one receive thread exists at a time; _setReceiveHandler(true) creates it and
     * _setReceiveHandler(false) clears it.
     */
    private static Thread mReceiveThread = null;
    private static ThreadHandler mSocketThread = null;
    private static ThreadHandler mSendThread = null;
    private static ThreadHandler mSocketCheckThread = null;


    /**
     * Reads a static flag, so the answer reflects whichever instance last set it.
     */
    public synchronized boolean isSocketConnect() {
        return sisSocketConnect;
    }
    /**
     * Set true right after the sign reply is read, before its type is checked; cleared only in
     * disconnectSocket.
     */
    private static boolean sisSocketConnect;

    /**
     * Counts bad headers in a row in _receive; a second bad header in a row throws.
     */
    private int reReadTryCnt = 0;
    /**
     * Chooses the backoff delay in reconnectSocket; reset by _startQMS and initReconnnectTryCnt.
     */
    private int reConnectTryCnt = 0;
    /**
     * Read only in connect: while it is above 2, a connect without network schedules no retry.
     */
    private int reNetworkUnAvailableTry = 0;
    public static final int ALIVE_CHECK_SLEEP_TIME = 1000 * 60 * 5; // 5 minutes
    /**
     * Also the delay of the follow-up reconnect on a first attempt, when reConnectTryCnt is 0.
     */
    public static final int SIGN_TIME_OUT_MS = 1000 * 5;

    /**
     * Refreshed from preferences in reconnectSocket; connect does nothing while it is empty.
     */
    private String mUrl = null;
    private int mPort = 0;

    public MessageSocket(ClientInterface listener) {
        this.mListener = listener;
        // the static reconnect thread calls back into the socket that made it: a new socket makes its own
        if (mSocketCheckThread != null) {
            mSocketCheckThread.onDestroy();
            mSocketCheckThread = null;
        }
        // The socket and send threads are static, so existing ones are reused; only the check
        // thread is rebuilt above.
        _getSocketHandler();
        _getSocketCheckHandler();
        _getSendHandler();
    }

    public static final String TAG = MessageSocket.class.getSimpleName();

    /**
     * Created lazily; disconnectSocket destroys it and sets it to null, so the next call builds a
     * fresh thread.
     */
    private synchronized ThreadHandler _getSocketHandler() {
        if (mSocketThread == null) {
            mSocketThread = new ThreadHandler(TAG, new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {

                    if (msg == null) {
                        return false;
                    }

                    if (msg.what == MESSAGE.CONNECT.ordinal()) {

                        // Drops queued duplicates so that a burst of CONNECT or DISCONNECT
                        // requests does not run again after this one.
                        _getSocketHandler().removeMessages(MESSAGE.CONNECT.ordinal());
                        _getSocketHandler().removeMessages(MESSAGE.DISCONNECT.ordinal());

                        connect();

                    } else if (msg.what == MESSAGE.DISCONNECT.ordinal()) {

                        _getSocketHandler().removeMessages(MESSAGE.DISCONNECT.ordinal());

                        disconnectSocket();
                    }

                    return false;
                }
            });
            // An exception that escapes this thread ends up in uncaughtException, which asks for a
            // reconnect.
            mSocketThread.setUncaughtExceptionHandler(this);
        }

        return mSocketThread;
    }

    private synchronized ThreadHandler _getSocketCheckHandler() {
        if (mSocketCheckThread == null) {

            mSocketCheckThread = new ThreadHandler(SOCKET_CHECK, new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {

                    if (msg == null) {
                        return false;
                    }

                    if (msg.what == MESSAGE.RECONNECT.ordinal()) {

                        // Clears every pending connect, disconnect and reconnect so this run alone
                        // drives the cycle; reconnectSocket queues its own CONNECT.
                        _getSocketHandler().removeMessages(MESSAGE.DISCONNECT.ordinal());
                        _getSocketHandler().removeMessages(MESSAGE.CONNECT.ordinal());
                        _getSocketCheckHandler().removeMessages(MESSAGE.RECONNECT.ordinal());

                        reconnectSocket();
                    }

                    return false;
                }
            });

            mSocketCheckThread.setUncaughtExceptionHandler(this);
        }

        return mSocketCheckThread;
    }

    private synchronized static void setIsSocketConnect(boolean isSocketConnect) {
        sisSocketConnect = isSocketConnect;
    }


    /**
     * Runs on the socket thread and does nothing while the flag is set. It opens the socket, signs
     * in and, for a "200" reply, starts receiving; any exception closes the socket and retries
     * after 1 s.
     */
    private void connect() {

        mListener.printLog(TAG, "_connectQMS() sisSocketConnect : " + isSocketConnect());

        if (!isSocketConnect()) {

            // If the login token check fails, or the preference value equals 30, the connection is
            // torn down through disconnectSocket.
            if (mListener.isLoginWithAbleToken(true) && mListener.getPreference().getUseNotAppForDate() != 30) {
                if (mListener.isNetworkAvailable(false)) {

                    try {

                        if (!TextUtils.isEmpty(mUrl)) {
                            mListener.printLog(TAG, "_connectServer() mUrl : " + mUrl);
                            mSocket = new Socket(mUrl, mPort);
                            // Reads block for at most 1,200,000 ms (20 minutes); a longer wait
                            // throws SocketTimeoutException, which ends the receive loop.
                            mSocket.setSoTimeout(1000 * 60 * 20);
                            mSocket.setKeepAlive(true);

                            mListener.printLog(TAG, "_connectServer() >>> new socket getSoTimeout : " +  mSocket.getSoTimeout() + ", getKeepAlive : " + mSocket.getKeepAlive());

                            mOutputStream = new BufferedOutputStream(mSocket.getOutputStream());
                            mInputStream = new BufferedInputStream(mSocket.getInputStream());


                            // A fresh random id is used for each sign message.
                            String messageId = UUID.randomUUID().toString();
                            String signMsg = MessagePacketHelper.getSignMessage(mListener, messageId);

                            mListener.printLog(TAG, "_sendSignMessage() >> " + signMsg);

                            _send(signMsg);
                            mListener.printLog(TAG, "_sendSignMessage() >> success");

                            // Blocks until one complete frame arrives, or throws.
                            String recvSignMessage = _receive();

                            // The flag is set before the reply type is checked; on a bad reply it
                            // stays set until the scheduled reconnect runs disconnectSocket.
                            setIsSocketConnect(true);

                            QMSRecvMessage recvMessage = new Gson().fromJson(recvSignMessage, QMSRecvMessage.class);

                            if (recvMessage != null) {

                                String msgType = recvMessage.getMsg_type();
                                // "200" is the accepted reply: pending offline messages trigger
                                // aliveCheck(10000, true), and a reg_yn of "N" asks the listener
                                // to register the token.
                                if (msgType.equals("200")) {
                                    _startQMS();
                                    if (recvMessage.getOffline_msg_count() > 0)
                                        mListener.aliveCheck(10000, true);

                                    if (recvMessage.getReg_yn() != null && recvMessage.getReg_yn().equals("N")) {
                                        mListener.regToken();
                                    mListener.printLog(TAG, "_sendSignMessage() >> recvMessage.getReg_yn().equals(\"N\")");
                                    }

                                } else if (msgType.equals("351")) {
                                    // "351" marks the token disabled and checks the device; no
                                    // receive loop is started.
                                    mListener.getPreference().setDisableToken(true);
                                    mListener.checkDevice();
                                } else {
                                    // Any other type jumps to the catch below, which closes the
                                    // socket and retries after 1 s.
                                    throw new NullPointerException("it is not sign message result data : " + recvSignMessage);
                                }
                            } else {
                                throw new NullPointerException("QMSRecvMessage is Null. sign message result data error : " + recvSignMessage);
                            }

                        }

                    } catch (Exception e) {

                        // A failing close is only logged, so the retry below is still scheduled.
                        try {
                            _closeSocket();
                        } catch (Exception e1) {
                            mListener.printLog(TAG, "Exception _closeSocket(false) Exception >>> " + e.toString());
                        }
                        reconnect(1000);

                        mListener.printLog(TAG, "_connectServer() Exception >>> " + e.toString() + " hashcode : " + this.toString());
                    }

                } else {
                    // With no network, a retry follows after 3 s unless the counter is above 2.
                    if(reNetworkUnAvailableTry > 2){
                        mListener.printLog(TAG, "Network disconnected waiting.... for connect");
                    } else {
                        reconnect(3000);
                        mListener.printLog(TAG, "_connectServer() isNetworkAvailable ? false");
                    }
                }
            } else {
                disconnectSocket();
            }
        }
    }

    /**
     * Resets the backoff, starts the receive thread, and tells the listener's handler that the
     * connection is up. Starting receive also cancels the pending RECONNECT that reconnectSocket
     * set as a watchdog.
     */
    private void _startQMS() throws Exception {

        mListener.printLog(TAG, "_startQMS()");

        reConnectTryCnt = 0;

        _setReceiveHandler(true);

        mListener.getSocketHandler().sendMessage(MessageClientService.MESSAGE.CONNECTED.ordinal());
    }

    private void disconnectSocket() {

        mListener.printLog(TAG, "disconnectSocket() >> isSocketConnect() : " + isSocketConnect() + " hashcode : " + this.toString());

        // The send and socket threads are destroyed and set to null; the next call to their
        // getters builds new ones.
        if (mSendThread != null) {
            mSendThread.onDestroy();
            mSendThread = null;
        }

        if (mSocketThread != null) {
            mSocketThread.onDestroy();
            mSocketThread = null;
        }

        if (mSocket != null) {

            try {

               // Stops the receive loop before closing the socket.
               _setReceiveHandler(false);

                _closeSocket();

                // DISCONNECTED is reported only if a sign reply was read, and the flag is cleared
                // afterwards.
                if (isSocketConnect()) {
                    mListener.getSocketHandler().sendMessage(MessageClientService.MESSAGE.DISCONNECTED.ordinal());
                }

                mListener.printLog(TAG, "_disconnectServer() socket closed");
            } catch (Exception e) {

                // If the orderly close threw, a plain close is still attempted and its error
                // ignored.
                try {
                    mSocket.close();
                } catch (IOException ioe) {

                }

                mListener.printLog(TAG, "_disconnectServer() Exception >> " + e.toString());
            }
            setIsSocketConnect(false);
        } else {
            setIsSocketConnect(false);
        }
    }

    /**
     * Resets the backoff so that the next reconnectSocket waits only 5 s.
     */
    public void initReconnnectTryCnt(){
        reConnectTryCnt = 0;
    }

    public void reconnect(int sleepTime) {
        // Replaces any pending RECONNECT, so only the latest delay counts: reconnect(2000)
        // followed by reconnect(300) leaves just the 300 ms one.
        _getSocketCheckHandler().removeMessages(MESSAGE.RECONNECT.ordinal());
        _getSocketCheckHandler().sendMessage(MESSAGE.RECONNECT.ordinal(), sleepTime);
    }

    public void disconnect(int sleepTime) {
        // As with reconnect, a new request replaces any pending DISCONNECT.
        _getSocketHandler().removeMessages(MESSAGE.DISCONNECT.ordinal());
        _getSocketHandler().sendMessage(MESSAGE.DISCONNECT.ordinal(), sleepTime);
    }

    //reConnect Processing
    private void reconnectSocket() {

        // Tears down first so that connect finds the flag cleared, then queues a connect and a
        // follow-up reconnect.
        disconnectSocket();

        if (mListener.isLoginWithAbleToken(true)) {

            int reTryReconnectTime = SIGN_TIME_OUT_MS;

            // Delays by attempt count: 0 gives 5 s, 1 gives 10 s, 2 gives 30 s, 3 gives 60 s, 4
            // gives 180 s, and 5 or more gives 300 s. From the second attempt on, a preference
            // value of 7 or more returns without scheduling anything.
            if(reConnectTryCnt > 0) {
                if (mListener.getPreference().getUseNotAppForDate() >= 7) {
                    mListener.printLog(TAG, "UseNotAppForDate >= 7 \uc77c\uc8fc\uc77c\uc774 \uc9c0\ub09c\uacbd\uc6b0");
                    return;
                } else {
                    if(reConnectTryCnt == 1){
                        reTryReconnectTime = 10 * 1000;
                    } else if(reConnectTryCnt == 2){
                        reTryReconnectTime = 30 * 1000;
                    } else if(reConnectTryCnt == 3){
                        reTryReconnectTime = 60 * 1000;
                    } else if(reConnectTryCnt == 4){
                        reTryReconnectTime = 60 * 1000 * 3;
                    } else {
                        reTryReconnectTime = 60 * 1000 * 5;
                    }
                }
            }


            // Re-read on every attempt so that address changes take effect.
            mUrl = mListener.getPreference().getServerQmsAddress();
            mPort = mListener.getPreference().getServerQmsPort();

            _getSocketHandler().removeMessages(MESSAGE.CONNECT.ordinal());
            // The socket thread connects 100 ms from now.
            _getSocketHandler().sendMessage(MESSAGE.CONNECT.ordinal(), 100);

            // Acts as a watchdog: a successful connect cancels it in _setReceiveHandler, and a
            // connect that throws replaces it with reconnect(1000).
            reconnect(reTryReconnectTime);
            mListener.printLog(TAG, "reconnectSocket reconnectTryCnt : " + reConnectTryCnt + " hashcode : " + this.toString());
            reConnectTryCnt++;

        } else {
            mListener.printLog(TAG, "reconnectSocket isLoginWithAbleToken : false");
        }
    }

    /**
     * Expects "QPS" as the 3-byte header, then a 4-byte length, then that many body bytes. On a
     * mismatch the 3 bytes are already consumed; it waits 1 s and reads once more, and a second
     * mismatch resets the counter and throws.
     */
    private String _receive() throws Exception {

        String readHeader = _getMessageString(mInputStream, 3);
        mListener.printLog(TAG, "_receive() >>> Read Header : " + readHeader);

        String strMsg = null;

        if (!TextUtils.isEmpty(readHeader) && readHeader.equals("QPS")) {

            // Decoded by ByteUtils from exactly 4 bytes.
            int messageLength = _getMessageLength(mInputStream);
            mListener.printLog(TAG, "_receive() >>> Message Length : " + messageLength);

            strMsg = _getMessageString(mInputStream, messageLength);
            mListener.printLog(TAG, "_receive() >>> Recv Message : " + strMsg);

            // A good frame resets the count of bad headers.
            reReadTryCnt = 0;

        } else {

            if (reReadTryCnt > 0) {
                reReadTryCnt = 0;
                throw new Exception("\uc798\ubabb\ub41c \ud5e4\ub354");
            }

            Thread.sleep(1000);
            reReadTryCnt++;

            // recursive
            strMsg = _receive();
        }

        return strMsg;
    }

    /**
     * Builds header bytes, a 4-byte length and the UTF-8 body, then writes and flushes them in one
     * call. The length counts bytes, not characters, so "é" adds 2. Returns ByteUtils' string form
     * of the buffer for logging.
     */
    private String _send(String sendMessage) throws Exception {

        if (sendMessage == null) {
            throw new NullPointerException("Message.obj is Null.");
        }

        byte[] sendHeaderBytes = MessagePacketHelper.getMessageHeaderBytes();
        // Removes LF-CR pairs and any single CR or LF, so "a\r\nb" becomes "ab" with length 2.
        String noBarcodeMesssage = sendMessage.replaceAll("\\n\\r|\\r|\\n", "");
        byte[] sendMessageBytes = noBarcodeMesssage.getBytes("utf-8");
        int messageLength = sendMessageBytes.length;
        byte[] messageLengthByte = ByteUtils.INSTANCE.intToByteArray(messageLength);

        byte[] sendBuffer = ByteUtils.INSTANCE.concat(sendHeaderBytes, messageLengthByte, sendMessageBytes);

        if (mOutputStream != null && sendBuffer != null) {
            mOutputStream.write(sendBuffer);
            mOutputStream.flush();
        } else {
            throw new NullPointerException("OutputStream or sendMessageBytes is Null.");
        }

        return ByteUtils.INSTANCE.byteArrayToString(sendBuffer, messageLengthByte);
    }

    /**
     * When the flag is set, the text is queued on the send thread and written there. Otherwise the
     * text is not queued or kept: no network disconnects now, a failed login check goes to the
     * listener's reconnect, and anything else reconnects in 300 ms.
     */
    public void sendMessage(final String obj) {

        if ( isSocketConnect()) {

            _getSendHandler().sendMessage(new BundleMessage(MESSAGE.SEND.ordinal()).message(obj));

            // In developer mode the raw text is also shown in a dialog on the current activity.
            if (DeveloperModeInfo.instance.getSharedModel().getToastLogOnOff()) {
                AlertDialog.Builder noticeDialog = new AlertDialog.Builder(Veldaren.instance.getCurrentActivity());
                noticeDialog.setMessage(obj);
                noticeDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                noticeDialog.show();
            }
        } else {
            mListener.printLog(TAG, "send message Fail hashcode : " + this.toString());
            if(!mListener.isNetworkAvailable(true)) {
                disconnect(0);
            } else if(!mListener.isLoginWithAbleToken(true)){
                mListener.reconnect();
            } else {
                reconnect(300);
            }
        }
    }

    private synchronized ThreadHandler _getSendHandler() {
        if (mSendThread == null) {
            // Reads the string stored under the key "message" in the Message data.
            mSendThread = new ThreadHandler(SEND) {
                @Override
                public boolean handleMessage(Message msg) {

                    // Returns true only after a successful write; a cleared flag or a failed write
                    // logs, schedules reconnect in 300 ms and does not resend.
                    if ( isSocketConnect()) {
                        try {
                            String sendMessage = _send(msg.getData().getString("message"));
                            if (sendMessage != null) {
                                // Texts longer than 1000 characters are logged only as a short
                                // notice.
                                if (sendMessage.length() > 1000)
                                    mListener.printLog(TAG, "onSuccessSend() message length.. long");
                                else
                                    mListener.printLog(TAG, "onSuccessSend() >>> message : " + sendMessage);

                                mListener.sendSuccess();
                            }
                            return true;

                        } catch (Exception e) {
                            mListener.printLog(TAG, "_send Exception " + e.getLocalizedMessage() + " hashcode : " + this.toString());
                        }
                    }

                    mListener.printLog(TAG, "send message Fail");
                    reconnect(300);;
                    return false;
                }
            };
            mSendThread.setUncaughtExceptionHandler(this);
        }

        return mSendThread;
    }

    private void _setReceiveHandler(boolean isUseQMS) {
        // Both starting and stopping first cancel any pending CONNECT and RECONNECT.
        _getSocketHandler().removeMessages(MESSAGE.CONNECT.ordinal());
        _getSocketCheckHandler().removeMessages(MESSAGE.RECONNECT.ordinal());

        if (isUseQMS) {
            // If a receive thread already exists, no second one is started.
            if (mReceiveThread == null) {
                mReceiveThread = new Thread("ReceiveThread") {
                    @Override
                    public void run() {

                        try {
                            // Frames are handed over one at a time in arrival order while the flag
                            // stays set; any exception, such as a timeout, a bad header or end of
                            // stream, ends the thread and schedules reconnect in 2 s.
                            while (isSocketConnect()) {
                                String recvMessage = _receive();
                                mListener.processReadMsg(recvMessage);
                            }

                        } catch (Exception e) {
                            mListener.printLog(TAG, "_receive Exception " + e.getMessage() + " hashcode : " + this.toString());
                            reconnect(2000);
                        }
                    }
                };
                mReceiveThread.setUncaughtExceptionHandler(this);
                mReceiveThread.start();
            }
        } else {


            if (mReceiveThread != null) {
                // Interrupting does not end a blocked socket read; the read fails once
                // disconnectSocket shuts down and closes the socket just after, which ends the
                // loop through its catch.
                mReceiveThread.interrupt();
                mReceiveThread = null;
            }

        }
    }

    /**
     * Expects mSocket to be set; shuts down each direction that is still open, then closes the
     * socket.
     */
    private void _closeSocket() throws Exception {

        if (mSocket.isConnected() || !mSocket.isClosed() || mSocket.getKeepAlive()) {

            if (!mSocket.isInputShutdown())
                mSocket.shutdownInput();
            if (!mSocket.isOutputShutdown())
                mSocket.shutdownOutput();
        }
        mSocket.close();

    }

    /**
     * Reads exactly messageHeaderLength bytes in chunks of at most 65,536: a 100,000-byte body
     * takes at least 65,536 and then 34,464. Misses are counted across the whole call and never
     * reset, so a third zero-length read or end of stream throws. A length of 0 makes one
     * zero-length read and returns an empty array; a negative length makes read throw
     * IndexOutOfBoundsException.
     */
    private byte[] _getMessage(BufferedInputStream inputStream, int messageHeaderLength) throws Exception {

        if (inputStream == null) {
            throw new NullPointerException("BufferedInputStream is null!");
        }

        int readLength = 0;
        int readSize = 0;
        int retryReadCnt = 0;
        int MAX_SIZE = 1024 * 64;
        byte[] buffer = new byte[MAX_SIZE];
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        do {
            readSize = messageHeaderLength - readLength;
            if (readSize >= MAX_SIZE) {
                readSize = MAX_SIZE;
            }

            int readBufferSize = inputStream.read(buffer, 0, readSize);
            if (readBufferSize > 0) {

                byteArrayOutputStream.write(buffer, 0, readBufferSize);
                readLength += readBufferSize;

            } else {

                retryReadCnt++;

                // A zero-length read is retried at once, while end of stream (-1) waits 1 s before
                // the next try.
                if (readBufferSize == 0) {

                    if (retryReadCnt > 2) {
                        throw new Exception("message read throw!!! >>>> why buffer read size 0 ? \n retryReadCnt : " + retryReadCnt);
                    }

                } else {

                    if (retryReadCnt > 2) {
                        throw new Exception("message read throw!!! >>>> cause : SO time out OR Server Disconnnect. OR Client Reconnect \n have to alive check!!!");
                    }
                    Thread.sleep(1000);

                }
            }

        } while (readLength < messageHeaderLength);

        return byteArrayOutputStream.toByteArray();
    }

    private String _getMessageString(BufferedInputStream inputStream, int messageHeaderLength) throws Exception {

        byte[] readBuffer = _getMessage(inputStream, messageHeaderLength);
        // The array holds exactly messageHeaderLength bytes, so the whole array is decoded as
        // UTF-8.
        String strReadData = new String(readBuffer, 0, messageHeaderLength, "UTF-8");
        return strReadData;
    }

    private int _getMessageLength(BufferedInputStream inputStream) throws Exception {

        if (inputStream == null) {
            throw new NullPointerException("BufferedInputStream is null!");
        }

        // The 4 length bytes are read with the same retry rules as the body.
        byte[] messageLengthBuffer = _getMessage(inputStream, 4);

        return ByteUtils.INSTANCE.byteArrayToInt(messageLengthBuffer);
    }

    /**
     * Installed on the socket, check, send and receive threads, so an uncaught error in any of
     * them leads to a reconnect through the listener.
     */
    @Override
    public void uncaughtException(Thread t, Throwable e) {
        if(mListener!= null)
            mListener.reconnect();
        else
            reconnect(300);

        mListener.printLog(TAG, "uncaughtExceptionHandler Exception " + e.getLocalizedMessage() );
    }
}
