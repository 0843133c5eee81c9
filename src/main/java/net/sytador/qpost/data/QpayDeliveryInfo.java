/*
 * Serializable record holding a booking_no string, with data nesting a list of the same type for
 * responses with several entries.
 */
package net.sytador.qpost.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class QpayDeliveryInfo implements Serializable{

    /**
     * Changing it makes earlier serialized copies unreadable.
     */
    private static final long serialVersionUID = 1L;

    @SerializedName("booking_no")
    private String bookingNo;

    public ArrayList<QpayDeliveryInfo> data;

    public void setBookingNo(String bookingNo) {
        this.bookingNo = bookingNo;
    }

    public String getBookingNo() {
        return bookingNo;
    }
}
