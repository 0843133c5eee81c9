/*
 * Carries twelve callback notifications across an Android Binder connection, in either direction
 * between a local implementation and a remote object. A sender holds a Proxy (obtained through
 * Stub.asInterface) that packs each call's arguments into a Parcel and sends it one-way under a
 * fixed transaction code. The receiving side's Stub.onTransact unpacks the arguments in the same
 * order and calls the matching method on its concrete subclass. Default is a do-nothing
 * implementation, and a process-wide default implementation can be registered once so that proxies
 * have somewhere to send a call that the remote side reports it did not handle.
 */
package net.sytador.qms;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Each callback method here throws RemoteException so that a proxy can report Binder failures. On
 * the proxy side every method is sent one-way, so the caller never waits for it to finish and
 * never receives a result.
 */
public interface MessageCallBack extends IInterface {
    /**
     * Default implementation for MessageCallBack.
     */
    public static class Default implements MessageCallBack {
        @Override
        public void onQMSMessage(MessageCallBackInfo msg) throws RemoteException {}
        @Override
        public void onQMSRecvMessage(String roomNo, String strMsg) throws RemoteException {}
        @Override
        public void onDynamicMessage(String strMsg) throws RemoteException {}
        @Override
        public void onAckMessage(MessageAckInfo info) throws RemoteException {}
        @Override
        public void notifyChanged() throws RemoteException {}
        @Override
        public void refresh() throws RemoteException {}
        @Override
        public void addressSync(String strMsg) throws RemoteException {}
        @Override
        public void onConnected() throws RemoteException {}
        @Override
        public void onDisconnected() throws RemoteException {}
        @Override
        public void onCheckDevice() throws RemoteException {}
        @Override
        public void regToken() throws RemoteException {}
        @Override
        public void serviceBinded() throws RemoteException {}
        @Override
        public android.os.IBinder asBinder() {
            // Returns null because no Binder backs this object, so it can only be used directly
            // within one process and cannot be passed across processes.
            return null;
        }
    }

    /**
     * Concrete receivers extend this class and implement the callback methods. The constructor
     * registers the instance under DESCRIPTOR, and onTransact turns incoming Parcels back into
     * method calls.
     */
    abstract class Stub extends Binder implements MessageCallBack {
        /**
         * Both ends must use exactly this string: the proxy writes it as the interface token,
         * enforceInterface checks it on arrival, and queryLocalInterface uses it to find a
         * same-process object.
         */
        private static final String DESCRIPTOR = "net.sytador.qms.MessageCallBack";
        /**
         * Codes are positional offsets from FIRST_CALL_TRANSACTION, which is 1, so onQMSMessage is
         * 1 and serviceBinded is 12. Sender and receiver must be built from the same numbering,
         * because reordering or inserting an entry would route calls to the wrong method.
         */
        static final int TRANSACTION_onQMSMessage = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_onQMSRecvMessage = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_onDynamicMessage = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_onAckMessage = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_notifyChanged = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_refresh = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_addressSync = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_onConnected = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_onDisconnected = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_onCheckDevice = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_regToken = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_serviceBinded = IBinder.FIRST_CALL_TRANSACTION + 11;

        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            // After this, queryLocalInterface(DESCRIPTOR) on this object returns the object
            // itself, which lets asInterface skip the proxy for callers in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an MessageCallBack interface,
         * generating a proxy if needed.
         */
        public static MessageCallBack asInterface(android.os.IBinder obj) {
            // A null binder, for example from a failed bind, yields null rather than a proxy
            // wrapping nothing.
            if ((obj == null)) {
                return null;
            }
            // When the binder lives in this process, the Stub registered in the constructor is
            // returned directly and calls become plain Java calls with no parceling.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof MessageCallBack))) {
                return ((MessageCallBack) iin);
            }
            // Otherwise the binder is remote, so every call goes through a new Proxy that marshals
            // its arguments.
            return new MessageCallBack.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Dispatches on the transaction code. Each branch reads arguments in exactly the order
            // the matching Proxy method wrote them, then returns true to mark the code as handled.
            switch (code) {
                // Answers the standard descriptor query by writing DESCRIPTOR into the reply. This
                // is the only branch that writes to reply, since all the callbacks are sent
                // without one.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onQMSMessage: {
                    // enforceInterface throws SecurityException when the caller's token differs
                    // from DESCRIPTOR, so a mismatched sender never reaches the callback.
                    data.enforceInterface(DESCRIPTOR);
                    MessageCallBackInfo _arg0;
                    // The leading int is a presence flag written by the proxy: 0 means the sender
                    // passed null, so no object data follows and the callback receives null.
                    if ((0 != data.readInt())) {
                        _arg0 = MessageCallBackInfo.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    this.onQMSMessage(_arg0);
                    return true;
                }
                case TRANSACTION_onQMSRecvMessage: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0;
                    // roomNo is read first and strMsg second, mirroring the write order in
                    // Proxy.onQMSRecvMessage. Swapping these two reads would exchange the two
                    // strings without any error being raised.
                    _arg0 = data.readString();
                    String _arg1;
                    _arg1 = data.readString();
                    this.onQMSRecvMessage(_arg0, _arg1);
                    return true;
                }
                case TRANSACTION_onDynamicMessage: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0;
                    _arg0 = data.readString();
                    this.onDynamicMessage(_arg0);
                    return true;
                }
                case TRANSACTION_onAckMessage: {
                    data.enforceInterface(DESCRIPTOR);
                    MessageAckInfo _arg0;
                    // Same presence-flag scheme as onQMSMessage: 1 means a MessageAckInfo follows
                    // and is built with its CREATOR, while 0 means the callback receives null.
                    if ((0 != data.readInt())) {
                        _arg0 = MessageAckInfo.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    this.onAckMessage(_arg0);
                    return true;
                }
                case TRANSACTION_notifyChanged: {
                    // Methods without arguments still need the token check, since the token is the
                    // only data in the Parcel.
                    data.enforceInterface(DESCRIPTOR);
                    this.notifyChanged();
                    return true;
                }
                case TRANSACTION_refresh: {
                    data.enforceInterface(DESCRIPTOR);
                    this.refresh();
                    return true;
                }
                case TRANSACTION_addressSync: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0;
                    _arg0 = data.readString();
                    this.addressSync(_arg0);
                    return true;
                }
                case TRANSACTION_onConnected: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onConnected();
                    return true;
                }
                case TRANSACTION_onDisconnected: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onDisconnected();
                    return true;
                }
                case TRANSACTION_onCheckDevice: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onCheckDevice();
                    return true;
                }
                case TRANSACTION_regToken: {
                    data.enforceInterface(DESCRIPTOR);
                    this.regToken();
                    return true;
                }
                case TRANSACTION_serviceBinded: {
                    data.enforceInterface(DESCRIPTOR);
                    this.serviceBinded();
                    return true;
                }
                default: {
                    // Unrecognised codes go to Binder's own handling, which covers the
                    // system-level transactions and otherwise reports the code as unhandled.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements MessageCallBack {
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
            public void onQMSMessage(MessageCallBackInfo msg) throws RemoteException {
                // Parcel.obtain takes a Parcel from a shared pool, so it must be recycled in the
                // finally block below, even when writing or transact throws.
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Writes 1 followed by the object's fields, or 0 alone for null, matching the
                    // flag check in onTransact.
                    if ((msg != null)) {
                        _data.writeInt(1);
                        msg.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // FLAG_ONEWAY makes transact return without waiting for the remote method to
                    // run, which is why reply is null and no exception thrown by the receiver
                    // comes back here.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onQMSMessage, _data, null, IBinder.FLAG_ONEWAY);
                    // If transact reports false and a default implementation is registered, the
                    // call is handed to that implementation in this process. If none is
                    // registered, the notification is dropped without any signal to the caller.
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onQMSMessage(msg);
                        return;
                    }
                } finally {
                    // Runs on every path, including the early return after the fallback, so the
                    // pooled Parcel is never leaked.
                    _data.recycle();
                }
            }

            @Override
            public void onQMSRecvMessage(String roomNo, String strMsg) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Write order is part of the wire format: roomNo first, then strMsg, as
                    // Stub.onTransact reads them.
                    _data.writeString(roomNo);
                    _data.writeString(strMsg);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onQMSRecvMessage, _data, null, IBinder.FLAG_ONEWAY);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onQMSRecvMessage(roomNo, strMsg);
                        return;
                    }
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void onDynamicMessage(String strMsg) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(strMsg);
                    // Same one-way send as the others. A null strMsg is written as a null string
                    // and read back as null on the receiving side.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onDynamicMessage, _data, null, IBinder.FLAG_ONEWAY);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onDynamicMessage(strMsg);
                        return;
                    }
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void onAckMessage(MessageAckInfo info) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((info != null)) {
                        _data.writeInt(1);
                        info.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // The presence flag and the MessageAckInfo fields are already in _data at this
                    // point, so the fallback below receives the original info object and not a
                    // copy rebuilt from the Parcel.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onAckMessage, _data, null, IBinder.FLAG_ONEWAY);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onAckMessage(info);
                        return;
                    }
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void notifyChanged() throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Carries only the interface token. The receiver learns which event happened
                    // solely from the transaction code.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_notifyChanged, _data, null, IBinder.FLAG_ONEWAY);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().notifyChanged();
                        return;
                    }
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void refresh() throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_refresh, _data, null, IBinder.FLAG_ONEWAY);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().refresh();
                        return;
                    }
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void addressSync(String strMsg) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(strMsg);
                    // The fallback uses the same strMsg reference that was written to the Parcel.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_addressSync, _data, null, IBinder.FLAG_ONEWAY);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().addressSync(strMsg);
                        return;
                    }
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void onConnected() throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Connection events such as this one and onDisconnected are one-way like
                    // everything else, so the sender cannot tell whether the receiver has
                    // processed them.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onConnected, _data, null, IBinder.FLAG_ONEWAY);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onConnected();
                        return;
                    }
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void onDisconnected() throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onDisconnected, _data, null, IBinder.FLAG_ONEWAY);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onDisconnected();
                        return;
                    }
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void onCheckDevice() throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onCheckDevice, _data, null, IBinder.FLAG_ONEWAY);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onCheckDevice();
                        return;
                    }
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void regToken() throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The same token-only pattern as notifyChanged, with the code set to
                    // TRANSACTION_regToken.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_regToken, _data, null, IBinder.FLAG_ONEWAY);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().regToken();
                        return;
                    }
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void serviceBinded() throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The last transaction code, FIRST_CALL_TRANSACTION + 11, which is 12.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_serviceBinded, _data, null, IBinder.FLAG_ONEWAY);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().serviceBinded();
                        return;
                    }
                } finally {
                    _data.recycle();
                }
            }

            /**
             * A static field shared by every Proxy in the process and written only through
             * Stub.setDefaultImpl. Once set it cannot be replaced, because a second non-null
             * attempt throws.
             */
            public static MessageCallBack sDefaultImpl;
        }

        /**
         * Check if a proxy implementation of this interface has been provided.
         *
         * @param impl An implementation of this interface to be used by the proxy.
         * @return true if the default implementation was set.
         */
        public static boolean setDefaultImpl(MessageCallBack impl) {
            // Only one user of this interface can use this function at a given time. This is a heuristic to detect if two different users in the same process use this function.
            if (MessageCallBack.Stub.Proxy.sDefaultImpl != null) {
                // Passing null while a default is already set still throws, because the check
                // happens before the null test.
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            // A null impl leaves the field unset and returns false, so a later call with a real
            // implementation can still succeed.
            if ((impl != null)) {
                MessageCallBack.Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        /**
         * Get the default implementation of this interface.
         *
         * @return An implementation of this interface which will be used when a proxy is created without an implementation, or null if no default implementation was set.
         */
        public static MessageCallBack getDefaultImpl() {
            // Read by every Proxy method after transact reports false. The result is null until
            // setDefaultImpl succeeds.
            return MessageCallBack.Stub.Proxy.sDefaultImpl;
        }
    }

    /**
     * QMS 메세지 수신
     *
     * @throws android.os.RemoteException
     */
    public void onQMSMessage(MessageCallBackInfo msg) throws RemoteException;

    /**
     * Arguments travel in declaration order. roomNo is the first string in the Parcel and strMsg
     * the second.
     */
    public void onQMSRecvMessage(String roomNo, String strMsg) throws RemoteException;

    public void onDynamicMessage(String strMsg) throws RemoteException;

    /**
     * 메세지 ACK 메세지
     *
     * @throws android.os.RemoteException
     */
    public void onAckMessage(MessageAckInfo info) throws RemoteException;

    public void notifyChanged() throws RemoteException;

    public void refresh() throws RemoteException;

    /**
     * The single string argument is passed through unchanged, with no parsing on either side of
     * the connection.
     */
    public void addressSync(String strMsg) throws RemoteException;

    public void onConnected() throws RemoteException;

    public void onDisconnected() throws RemoteException;

    public void onCheckDevice() throws RemoteException;

    public void regToken() throws RemoteException;

    /**
     * Maps to transaction code 12, the highest code defined here.
     */
    public void serviceBinded() throws RemoteException;
}
