package net.sytador.qms;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of MessageClientService, in the form the AIDL tool generates: clients bind the
 * service, turn the IBinder into this interface with Stub.asInterface and register a
 * MessageCallBack for what the service reports back. Calls are two-way (they wait for the reply).
 */
public interface CommandInterface extends IInterface {
    /**
     * Default implementation for CommandInterface.
     */
    public static class Default implements CommandInterface {
        @Override
        public boolean registerCallback(MessageCallBack callback) throws RemoteException { return false; }
        @Override
        public boolean unregisterCallback(MessageCallBack callback) throws RemoteException { return false; }
        @Override
        public void start(boolean isTokenCheckComplete, String custNo, String qmsUrl, int qmsPort, String oauthKey) throws RemoteException {}
        @Override
        public void stop() throws RemoteException {}
        @Override
        public void checkData(String custNo, boolean isLogin, String qmsUrl, int qmsPort, String oauthKey, String token, String qid) throws RemoteException {}
        @Override
        public void send(String messageKey, String message, String roomNo, long messageSeq, int messageTypeOrdinal) throws RemoteException {}
        @Override
        public void sendNonCallBack(String message) throws RemoteException {}
        @Override
        public void sendAliveCheck() throws RemoteException {}
        @Override
        public void receiveFCM(String message) throws RemoteException {}
        @Override
        public void useCheck() throws RemoteException {}
        @Override
        public void setCurrentChatRoomNo(String roomNo) throws RemoteException {}
        @Override
        public void setUseNotAppTime(String useNotAppTime) throws RemoteException {}
        @Override
        public void initSetting() throws RemoteException {}
        @Override
        public android.os.IBinder asBinder() {
            return null;
        }
    }

    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends Binder implements CommandInterface {
        private static final String DESCRIPTOR = "net.sytador.qms.CommandInterface";
        static final int TRANSACTION_registerCallback = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_unregisterCallback = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_start = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_stop = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_checkData = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_send = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_sendNonCallBack = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_sendAliveCheck = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_receiveFCM = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_useCheck = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_setCurrentChatRoomNo = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_setUseNotAppTime = IBinder.FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_initSetting = IBinder.FIRST_CALL_TRANSACTION + 12;

        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an CommandInterface interface,
         * generating a proxy if needed.
         */
        public static CommandInterface asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof CommandInterface))) {
                return ((CommandInterface) iin);
            }
            return new CommandInterface.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_registerCallback: {
                    data.enforceInterface(DESCRIPTOR);
                    MessageCallBack _arg0;
                    _arg0 = MessageCallBack.Stub.asInterface(data.readStrongBinder());
                    boolean _result = this.registerCallback(_arg0);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_unregisterCallback: {
                    data.enforceInterface(DESCRIPTOR);
                    MessageCallBack _arg0;
                    _arg0 = MessageCallBack.Stub.asInterface(data.readStrongBinder());
                    boolean _result = this.unregisterCallback(_arg0);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_start: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _arg0;
                    _arg0 = (0 != data.readInt());
                    String _arg1;
                    _arg1 = data.readString();
                    String _arg2;
                    _arg2 = data.readString();
                    int _arg3;
                    _arg3 = data.readInt();
                    String _arg4;
                    _arg4 = data.readString();
                    this.start(_arg0, _arg1, _arg2, _arg3, _arg4);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_stop: {
                    data.enforceInterface(DESCRIPTOR);
                    this.stop();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_checkData: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0;
                    _arg0 = data.readString();
                    boolean _arg1;
                    _arg1 = (0 != data.readInt());
                    String _arg2;
                    _arg2 = data.readString();
                    int _arg3;
                    _arg3 = data.readInt();
                    String _arg4;
                    _arg4 = data.readString();
                    String _arg5;
                    _arg5 = data.readString();
                    String _arg6;
                    _arg6 = data.readString();
                    this.checkData(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_send: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0;
                    _arg0 = data.readString();
                    String _arg1;
                    _arg1 = data.readString();
                    String _arg2;
                    _arg2 = data.readString();
                    long _arg3;
                    _arg3 = data.readLong();
                    int _arg4;
                    _arg4 = data.readInt();
                    this.send(_arg0, _arg1, _arg2, _arg3, _arg4);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_sendNonCallBack: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0;
                    _arg0 = data.readString();
                    this.sendNonCallBack(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_sendAliveCheck: {
                    data.enforceInterface(DESCRIPTOR);
                    this.sendAliveCheck();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_receiveFCM: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0;
                    _arg0 = data.readString();
                    this.receiveFCM(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_useCheck: {
                    data.enforceInterface(DESCRIPTOR);
                    this.useCheck();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setCurrentChatRoomNo: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0;
                    _arg0 = data.readString();
                    this.setCurrentChatRoomNo(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setUseNotAppTime: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0;
                    _arg0 = data.readString();
                    this.setUseNotAppTime(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_initSetting: {
                    data.enforceInterface(DESCRIPTOR);
                    this.initSetting();
                    reply.writeNoException();
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements CommandInterface {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public boolean registerCallback(MessageCallBack callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
                    boolean _status = mRemote.transact(Stub.TRANSACTION_registerCallback, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().registerCallback(callback);
                    }
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean unregisterCallback(MessageCallBack callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
                    boolean _status = mRemote.transact(Stub.TRANSACTION_unregisterCallback, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().unregisterCallback(callback);
                    }
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void start(boolean isTokenCheckComplete, String custNo, String qmsUrl, int qmsPort, String oauthKey) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(((isTokenCheckComplete) ? (1) : (0)));
                    _data.writeString(custNo);
                    _data.writeString(qmsUrl);
                    _data.writeInt(qmsPort);
                    _data.writeString(oauthKey);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_start, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().start(isTokenCheckComplete, custNo, qmsUrl, qmsPort, oauthKey);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void stop() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_stop, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().stop();
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void checkData(String custNo, boolean isLogin, String qmsUrl, int qmsPort, String oauthKey, String token, String qid) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(custNo);
                    _data.writeInt(((isLogin) ? (1) : (0)));
                    _data.writeString(qmsUrl);
                    _data.writeInt(qmsPort);
                    _data.writeString(oauthKey);
                    _data.writeString(token);
                    _data.writeString(qid);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_checkData, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().checkData(custNo, isLogin, qmsUrl, qmsPort, oauthKey, token, qid);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void send(String messageKey, String message, String roomNo, long messageSeq, int messageTypeOrdinal) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(messageKey);
                    _data.writeString(message);
                    _data.writeString(roomNo);
                    _data.writeLong(messageSeq);
                    _data.writeInt(messageTypeOrdinal);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_send, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().send(messageKey, message, roomNo, messageSeq, messageTypeOrdinal);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void sendNonCallBack(String message) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(message);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_sendNonCallBack, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().sendNonCallBack(message);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void sendAliveCheck() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_sendAliveCheck, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().sendAliveCheck();
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void receiveFCM(String message) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(message);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_receiveFCM, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().receiveFCM(message);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void useCheck() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_useCheck, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().useCheck();
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setCurrentChatRoomNo(String roomNo) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(roomNo);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_setCurrentChatRoomNo, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().setCurrentChatRoomNo(roomNo);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setUseNotAppTime(String useNotAppTime) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(useNotAppTime);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_setUseNotAppTime, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().setUseNotAppTime(useNotAppTime);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void initSetting() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_initSetting, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().initSetting();
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public static CommandInterface sDefaultImpl;
        }

        public static boolean setDefaultImpl(CommandInterface impl) {
            // Only one user of this interface can use this function at a given time. This is a heuristic to detect if two different users in the same process use this function.
            if (CommandInterface.Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if ((impl != null)) {
                CommandInterface.Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static CommandInterface getDefaultImpl() {
            return CommandInterface.Stub.Proxy.sDefaultImpl;
        }
    }

    public boolean registerCallback(MessageCallBack callback) throws RemoteException;

    public boolean unregisterCallback(MessageCallBack callback) throws RemoteException;

    public void start(boolean isTokenCheckComplete, String custNo, String qmsUrl, int qmsPort, String oauthKey) throws RemoteException;

    public void stop() throws RemoteException;

    public void checkData(String custNo, boolean isLogin, String qmsUrl, int qmsPort, String oauthKey, String token, String qid) throws RemoteException;

    public void send(String messageKey, String message, String roomNo, long messageSeq, int messageTypeOrdinal) throws RemoteException;

    public void sendNonCallBack(String message) throws RemoteException;

    public void sendAliveCheck() throws RemoteException;

    public void receiveFCM(String message) throws RemoteException;

    public void useCheck() throws RemoteException;

    public void setCurrentChatRoomNo(String roomNo) throws RemoteException;

    public void setUseNotAppTime(String useNotAppTime) throws RemoteException;

    public void initSetting() throws RemoteException;
}
