/*
 * Moves two string lists across a Parcel: writeToParcel writes ack then ackCnt, and
 * readFromParcel, reached through CREATOR and the private constructor, reads them back in that
 * same order, so both methods must change together.
 */
package net.sytador.qms

import android.os.Parcel
import android.os.Parcelable

class MessageAckInfo : Parcelable {

    var ack: ArrayList<String>? = null
    var ackCnt: ArrayList<String>? = null

    constructor() {
    }

    private constructor(`in`: Parcel) {
        readFromParcel(`in`)
    }

    fun readFromParcel(`in`: Parcel) {
        // Reads back what writeStringList wrote; a list written as null comes back as null.
        ack = `in`.readArrayList(null) as ArrayList<String>?
        ackCnt = `in`.readArrayList(null) as ArrayList<String>?
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeStringList(ack)
        out.writeStringList(ackCnt)
    }

    companion object {

        /** Parcelable 클래스의 CREATOR 필드로 포함되어야 함  */
        @JvmField
        val CREATOR: Parcelable.Creator<MessageAckInfo> = object : Parcelable.Creator<MessageAckInfo> {

            override fun createFromParcel(`in`: Parcel): MessageAckInfo {
                return MessageAckInfo(`in`)
            }

            override fun newArray(size: Int): Array<MessageAckInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
