/*
 * Wraps a list of contacts so it can go through Java serialization, or become JSON through the
 * parent's toJson with this object passed in.
 */
package net.sytador.qpost.database.data;

import java.io.Serializable;
import java.util.ArrayList;

import net.sytador.qpost.address.data.ContactsInfo;
import net.sytador.qpost.data.JsonModel;

public class ContactsListInfo extends JsonModel implements Serializable {

    ArrayList<ContactsInfo> data;

    public ContactsListInfo(ArrayList<ContactsInfo> contactsData) {
        // Stores the caller's list reference itself, so later changes to it show in getData and
        // toJson.
        data = contactsData;
    }

    public ArrayList<ContactsInfo> getData() {
        return data;
    }

    public String toJson() {
        String jsonStr = super.toJson(this);

        return jsonStr;
    }
}
