/*
 * Gson-mapped holder for a URL read from the JSON key "url", with an optional nested instance of
 * the same type under the field name data.
 */
package net.sytador.qpost.message.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ContentUrlInfo implements Serializable {
    @SerializedName("url")
    private String url;

    public String getUrl() {
        return this.url;
    }

    ContentUrlInfo data;

    public ContentUrlInfo getData() {
        return this.data;
    }

}
