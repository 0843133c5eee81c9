/*
 * Holds one inquiry record as plain string fields, each bound by @SerializedName to a JSON key of
 * the same spelling, so the object and its JSON share key names. The two get overloads build a new
 * instance through JsonModel.fromJson, from either raw text or an already parsed Gson JsonElement.
 * They do not fill the object they are called on, so callers must use the returned value.
 */
package net.sytador.qpost.message.data;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import net.sytador.qpost.data.JsonModel;

public class InquiryInfo extends JsonModel implements Serializable {

    @SerializedName("inquiry_no")
    private String inquiry_no;

    @SerializedName("inquiry_type")
    private String inquiry_type;

    @SerializedName("from_cust_no")
    private String from_cust_no;

    @SerializedName("direction")
    private String direction;

    @SerializedName("callee_qid")
    private String callee_qid;

    @SerializedName("imgpath")
    private String imgpath;

    @SerializedName("qpostType")
    private String qpostType;

    @SerializedName("orderInfo")
    private String orderInfo;

    @SerializedName("miniShopUrl")
    private String miniShopUrl;

    public String getQpostType() {
        return qpostType;
    }

    public void setQpostType(String qpostType) {
        this.qpostType = qpostType;
    }

    public String getImgpath() {
        return imgpath;
    }

    public void setImgpath(String imgpath) {
        this.imgpath = imgpath;
    }

    public String getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }

    public String getMiniShopUrl() {
        return miniShopUrl;
    }

    public void setMiniShopUrl(String miniShopUrl) {
        this.miniShopUrl = miniShopUrl;
    }

    public String getInquiry_no() {
        return inquiry_no;
    }

    public void setInquiry_no(String inquiry_no) {
        this.inquiry_no = inquiry_no;
    }

    public String getInquiry_type() {
        return inquiry_type;
    }

    public void setInquiry_type(String inquiry_type) {
        this.inquiry_type = inquiry_type;
    }

    public String getFrom_cust_no() {
        return from_cust_no;
    }

    public void setFrom_cust_no(String from_cust_no) {
        this.from_cust_no = from_cust_no;
    }

    public String getDirection()
    {
        return direction;
    }
    public void setDirection(String direction)
    {
        this.direction = direction;
    }

    public String getCallee_qid()
    {
        return callee_qid;
    }
    public void setCallee_qid(String callee_qid)
    {
        this.callee_qid = callee_qid;
    }

    /**
     * Reads nothing from this instance, which only serves as a handle for parsing. What happens on
     * malformed or null input is left to JsonModel.fromJson.
     */
    public InquiryInfo get(String jsonStr) {
        return fromJson(jsonStr, InquiryInfo.class);
    }

    /**
     * Same as the string overload, but takes a JsonElement. This suits a record that sits inside a
     * larger response that was already parsed.
     */
    public InquiryInfo get(JsonElement jsonEm) {
        return fromJson(jsonEm, InquiryInfo.class);
    }
}
