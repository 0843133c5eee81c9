/*
 * Builds an android.os.Message whose data Bundle is filled by key. The put methods return this for
 * chaining, and getMessage attaches the Bundle. For example, new BundleMessage(3).putInt("n",
 * 1).getMessage() gives what 3 with data {n=1}.
 */
package net.sytador.qpost.data;

import android.os.Bundle;
import android.os.Message;
import android.os.Parcelable;

public class BundleMessage {

    public static final String MESSAGE = "message";
    private Bundle mBundle;
    private Message mMessage;

    public BundleMessage(){
        mBundle = new Bundle();
        mMessage = new Message();
    }

    /**
     * The Bundle stays null here until a put or message call creates it, and getMessage then
     * returns the Message without data.
     */
    public BundleMessage(int what){
        mMessage = new Message();
        mMessage.what = what;
    }

    private void initBundle(){
        if( mBundle == null ) {
            mBundle = new Bundle();
        }
    }

    /**
     * Stores the text under MESSAGE and returns the finished Message, which ends the chain.
     */
    public Message message(String message){
        initBundle();
        mBundle.putString(BundleMessage.MESSAGE, message);
        return getMessage();
    }

    public BundleMessage putString(String key,String value){
        initBundle();
        mBundle.putString(key,value);
        return this;
    }

    public BundleMessage putInt(String key,int value){
        initBundle();
        mBundle.putInt(key,value);
        return this;
    }

    public BundleMessage putParcelable(String key, Parcelable value){
        initBundle();
        mBundle.putParcelable(key,value);
        return this;
    }

    public Message getMessage(){
        if(mBundle != null) {
            mMessage.setData(mBundle);
        }
        return mMessage;
    }

}
