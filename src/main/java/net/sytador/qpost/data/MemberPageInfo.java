/*
 * Holds the paging totals total_count and total_page, read by Gson. Both stay 0 when their keys
 * are absent.
 */
package net.sytador.qpost.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MemberPageInfo implements Serializable {

    @SerializedName("total_count")
    int total_count;

    @SerializedName("total_page")
    int total_page;

    public int getTotal_count() {
        return total_count;
    }

    public int getTotal_page() {
        return total_page;
    }
}
