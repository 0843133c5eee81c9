/*
 * Base live-square item: a JSON model whose only field, priority, Gson reads from the "priority"
 * key.
 */
package net.sytador.qpost.message.data.livesquare;

import com.google.gson.annotations.SerializedName;

import net.sytador.qpost.data.JsonModel;

public class Item extends JsonModel {

    @SerializedName("priority")
    private int priority; //QDrop 순서

    public int getPriority() {
        return priority;
    }
}
