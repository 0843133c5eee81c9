/*
 * Push payload for a call state change, mapping the short keys s, f and a onto named fields.
 */
package net.sytador.qpost.call.as.data;

import com.google.gson.annotations.SerializedName;

public class QPushCallStateData extends QPushMessageData {
    @SerializedName("s") public String state;
    @SerializedName("f") public String memberQID;
    @SerializedName("a") public String autoLogin;
}
