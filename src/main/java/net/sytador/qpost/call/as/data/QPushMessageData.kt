package net.sytador.qpost.call.`as`.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every field is nullable because Gson leaves a field null when its key is missing.
 */
open class QPushMessageData :Serializable{

    /**
     * M정보
     */
    @SerializedName("m")
    var methodType: String? = null

    /**
     * groupcall 관련 received 시간
     */
    @SerializedName("rgmt")
    var rgmt: String? = null

    /**
     * groupcall 관련 send 시간
     */
    @SerializedName("sgmt")
    var sgmt: String? = null

    /**
     * groupcall 관련 alive 시간
     */
    @SerializedName("gmt")
    var gmt: String? = null

}
