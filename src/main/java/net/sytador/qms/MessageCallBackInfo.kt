/*
 * Holds the outcome of one chat message send: key, text, version, result code, time, room,
 * sequence, type ordinal, a change flag and a qid string. It moves this data across a Parcel.
 * writeToParcel and readFromParcel handle the ten fields in one fixed order, so adding or
 * reordering a field means editing both together. Callers set values through the explicit setters,
 * because the public properties have private setters.
 */
package net.sytador.qms

import android.os.Parcel
import android.os.Parcelable

import net.sytador.qpost.util.QUtil

class MessageCallBackInfo : Parcelable {

    var messageKey: String? = null
        private set
    private var message: String? = null
    var messageVersion: String? = null
        private set
    var result_code: String? = null
        private set
    var gmt: String? = null
        private set
    var roomNo: String? = null
        private set
    var messageSeq: Long = 0
        private set
    var messageTypeOrdinal: Int = 0
        private set
    /**
     * Kept as 0 or 1 rather than a Boolean so it travels as an Int in the parcel; setIsChange
     * writes it, and isChange reads any positive value as true.
     */
    private var changeFlag: Int = 0
    var nonBlockQids: String? = null
        private set

    /**
     * Empty instance for callers that fill the fields through the setters.
     */
    constructor()


    private constructor(`in`: Parcel) {
        this.readFromParcel(`in`)
    }

    fun setMessageKey(messageKey: String?) {
        this.messageKey = messageKey
    }

    fun getMessage(): String? {
        return message
    }

    fun setMessage(message: String?) {
        this.message = message
    }

    fun setMessageVersion(messageVersion: String?) {
        this.messageVersion = messageVersion
    }

    fun setResult_code(result_code: String?) {
        this.result_code = result_code
    }

    fun setGmt(gmt: String?) {
        this.gmt = gmt
    }

    fun setRoomNo(roomNo: String?) {
        this.roomNo = roomNo
    }

    fun setMessageSeq(messageSeq: Long) {
        this.messageSeq = messageSeq
    }

    fun setMessageTypeOrdinal(messageTypeOrdinal: Int) {
        this.messageTypeOrdinal = messageTypeOrdinal
    }

    fun setNonBlockQids(nonBlockQids: String?) {
        this.nonBlockQids = nonBlockQids
    }

    /**
     * Maps the stored ordinal back to a SendMessageType; returns null when no constant has that
     * ordinal, e.g. 8 with the current eight constants. Reordering the enum changes which type a
     * stored ordinal means.
     */
    // Both are read as properties by their Kotlin callers (QMessageFragment, ChatModel).
    val messageType: MessagePacketHelper.SendMessageType?
        get() {
            val values = MessagePacketHelper.SendMessageType.values()
            for (type in values) {
                if (type.ordinal == messageTypeOrdinal)
                    return type
            }
            return null
        }

    /**
     * True only when result_code is the string "200", the same value MessagePacketHelper names
     * RESULT_CODE_SUCCESS; the comparison goes through QUtil.safeEqual.
     */
    val isSuccess: Boolean
        get() = QUtil.safeEqual(result_code, "200")

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Must read in exactly the order writeToParcel writes; a mismatch shifts every later field, so
     * that, for example, messageSeq would be read from the bytes of a string.
     */
    fun readFromParcel(`in`: Parcel) {
        messageKey = `in`.readString()
        message = `in`.readString()
        messageVersion = `in`.readString()
        result_code = `in`.readString()
        gmt = `in`.readString()
        roomNo = `in`.readString()
        messageSeq = `in`.readLong()
        messageTypeOrdinal = `in`.readInt()
        changeFlag = `in`.readInt()
        nonBlockQids = `in`.readString()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(messageKey)
        out.writeString(message)
        out.writeString(messageVersion)
        out.writeString(result_code)
        out.writeString(gmt)
        out.writeString(roomNo)
        out.writeLong(messageSeq)
        out.writeInt(messageTypeOrdinal)
        out.writeInt(changeFlag)
        out.writeString(nonBlockQids)
    }

    fun setIsChange(isChange: Boolean) {
        if (isChange)
            this.changeFlag = 1
        else
            this.changeFlag = 0
    }

    val isChange: Boolean
        get() = changeFlag > 0

    companion object {

        /** Parcelable 클래스의 CREATOR 필드로 포함되어야 함  */
        @JvmField
        val CREATOR: Parcelable.Creator<MessageCallBackInfo> = object : Parcelable.Creator<MessageCallBackInfo> {

            // Called when a parcel is unpacked; it hands the parcel to the private constructor,
            // which fills every field through readFromParcel.
            override fun createFromParcel(parcel: Parcel): MessageCallBackInfo {
                return MessageCallBackInfo(parcel)
            }

            override fun newArray(size: Int): Array<MessageCallBackInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
