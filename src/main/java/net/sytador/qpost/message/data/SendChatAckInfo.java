/*
 * Holder for an array of idx strings, set and read through its accessors.
 */
package net.sytador.qpost.message.data;

public class SendChatAckInfo {

    private String[] idxArr;

    public String[] getIdxArr() {
        return idxArr;
    }

    public void setIdxArr(String[] idxArr) {
        this.idxArr = idxArr;
    }
}
