package net.sytador.qpost.call.as.data;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to a call invite. Unlike QASResponseData, desc arrives here as an array.
 */
public class QASCallInviteData {

    // Return Code
    @SerializedName("return") public String returnCode;

    // Description, 리턴 코드에 대한 설명
    @SerializedName("desc") public String[] desc;

}
