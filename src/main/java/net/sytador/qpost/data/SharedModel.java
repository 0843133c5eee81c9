/*
 * Base for models that store themselves as JSON strings in the app's shared preferences, with keys
 * scoped per customer. Each subclass supplies getContentsName as its key. The setSharedModel
 * overloads serialize with toJson and pass the string to setPreference, and the getSharedModel
 * overloads read it back through getPreference and fromJson. Both sides read the stored "cust_no"
 * preference at call time, so a value written before cust_no exists lands under the plain key and
 * one written after lands under the prefixed key.
 */
package net.sytador.qpost.data;

import android.content.Context;
import android.content.SharedPreferences;

import net.sytador.qpost.manager.SharedPreferenceManager;

public abstract class SharedModel extends JsonModel {

    /**
     * With cust_no "123" and contentsName "Conf", a non-device read tries "123_Conf" and falls
     * back to "Conf" if that is missing; a device read, or any read while cust_no is absent, uses
     * "Conf" directly. Returns null when no key is stored.
     */
    private String getPreference(String contentsName, boolean isDevice) {
        String cust_no = SharedPreferenceManager.getInstance().getPreference().getString("cust_no", null);

        String value = null;

        if(cust_no != null && !isDevice) {

            String custCategory = cust_no + "_" + contentsName;
            //저장되어있는 custNo에 해당하는 값이 있으면 해당 값을 그렇지 않으면 custNo없이 저장되어있는 값을 가져온다.
            value = SharedPreferenceManager.getInstance().getPreference().getString(custCategory, null);
            if(value == null) {
                value = SharedPreferenceManager.getInstance().getPreference().getString(contentsName, null);
            }
        } else {
            value = SharedPreferenceManager.getInstance().getPreference().getString(contentsName, null);
        }

        //Device에 저장된 값을 가져옴.
        if(isDevice) {
            value = SharedPreferenceManager.getInstance().getPreference().getString(contentsName, null);
        }
        return value;
    }

    private void setPreference(String contentsName, String json, boolean isDevice) {
        try {
            String cust_no = SharedPreferenceManager.getInstance().getPreference().getString("cust_no", null);

            SharedPreferences.Editor edit = SharedPreferenceManager.getInstance().getPreference().edit();

            //Device에 저장되는 정보가 아니고 cust_no가 존재하면 custNo_카테고리명으로 저장된다.
            String xValue = null;
            // Names containing "DeviceInfo" skip the customer prefix even on the non-device path,
            // so one such entry is shared by every customer.
            if(cust_no != null && !contentsName.contains("DeviceInfo")) {
                xValue = cust_no + "_" + contentsName;
            } else {
                xValue = contentsName;
            }

            //isDevice가 false면 custNo가 있으면 custNo_카테고리, custNo가 없으면 카테고리명으로 저장된다.
            if(!isDevice) {
                // Only non-device writes take the derived key; a device write always uses the
                // plain name.
                contentsName = xValue;
            }
            edit.putString(contentsName, json);
            // commit writes synchronously on the calling thread; its boolean result is ignored,
            // and any exception in this method is only printed.
            edit.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void removePreference(String contentsName) {
        try {
            String cust_no = SharedPreferenceManager.getInstance().getPreference().getString("cust_no", null);

            SharedPreferences.Editor edit = SharedPreferenceManager.getInstance().getPreference().edit();

            //Device에 저장되는 정보가 아니고 cust_no가 존재하면 custNo_카테고리명으로 저장된다.
            String xValue = null;
            // Uses the same key rule as a non-device write: "123_Conf" while cust_no is "123", or
            // "Conf" when there is no cust_no or the name contains "DeviceInfo".
            if(cust_no != null && !contentsName.contains("DeviceInfo")) {
                xValue = cust_no + "_" + contentsName;
            } else {
                xValue = contentsName;
            }

            edit.remove(xValue);
            edit.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The no-argument forms are left to subclasses; the overloads below take the model to store or
     * load explicitly.
     */
    public abstract void setSharedModel();
    public abstract <T> T getSharedModel();

    public void setSharedModel(SharedModel obj) {
        // obj supplies both the key and the JSON, so the receiver's own state plays no part here.
        setPreference(obj.getContentsName(), obj.toJson(obj), false);
    }

    public <T> T getSharedModel(SharedModel obj, Class<T> type) {
        return obj.fromJson(getPreference(obj.getContentsName(), false), type);
    }

    /** The forms with a context that DeveloperModeInfo, Contacts and CamcoderConf call; the preferences are the app's. */
    public void setSharedModel(Context context, SharedModel obj) {
        setSharedModel(obj);
    }

    public <T> T getSharedModel(Context context, SharedModel obj, Class<T> type) {
        return getSharedModel(obj, type);
    }

    public void setSharedModel(SharedModel obj, boolean isDevice) {
        setPreference(obj.getContentsName(), obj.toJson(obj), isDevice);
    }

    public <T> T getSharedModel(SharedModel obj, Class<T> type, boolean isDevice) {
        return obj.fromJson(getPreference(obj.getContentsName(), isDevice), type);
    }

    public abstract String getContentsName();
}
