/*
 * Single-field Gson target that reads the string stored under the JSON key "m".
 */
package net.sytador.qpost.data;

import com.google.gson.annotations.SerializedName;

public class QpostC2dmMethod {

    @SerializedName("m")
    public String methodType;

}
