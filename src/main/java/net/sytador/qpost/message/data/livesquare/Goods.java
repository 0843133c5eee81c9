/*
 * Holds one live-square product as Gson maps it from JSON keys, and derives display values from
 * the raw fields. Items whose basis_type is "QD" count as flash items. For them getPrice and
 * getOrgPrice return the dedicated price fields, and free delivery reads delivery_free_yn instead
 * of the delivery_flag codes. convertToGMTAction and convertToGMT both turn the flash start and
 * end dates into a "start ~ end" label and share the countDayValue cache. Whichever of them first
 * stores a label fixes the text either returns afterwards, except that convertToGMT still gives ""
 * for non-flash items.
 */
package net.sytador.qpost.message.data.livesquare;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Calendar;

import net.sytador.qpost.util.QDateUtil;
import net.sytador.qpost.util.QUtil;

public class Goods extends Item implements Serializable {

    @SerializedName("gd_no")
    private String gdNo;
    @SerializedName("gd_nm")
    private String gdNm;
    @SerializedName("gd_img_url")
    private String gdImgUrl;
    @SerializedName("org_price")
    private double orgPrice;
    @SerializedName("basis_cnt_set")
    private int basis_cnt_set; // 수량
    @SerializedName("basis_cnt")
    private int basis_cnt;
    @SerializedName("delivery_free_yn")
    private String delivery_free_yn;
    @SerializedName("delivery_flag")
    private String delivery_flag;
    @SerializedName("delivery_fee")
    private double delivery_fee;
    @SerializedName("veldaren_flash_start_dt")
    private String veldarenFlashStartDt; // 라이브판매 시작일
    @SerializedName("veldaren_flash_end_dt")
    private String veldarenFlashEndDt; // 라이브판매 종료일
    /**
     * isOnSale treats only state 1 as on sale.
     */
    @SerializedName("veldaren_flash_state")
    private int veldarenFlashState; // 라이브판매 상태 (2 대기, 1 판매, 3 품절)
    @SerializedName("sold_cnt")
    private int sold_cnt; // 라이브 스퀘어 팔린 갯수
    @SerializedName("gd_type")
    private String gd_type; // 상품 타입 (02 바이어상품, 01 퀸시몬상품)
    @SerializedName("global_yn")
    private String global_yn; // 해외배송여부
    @SerializedName("seller_coupon_yn")
    private String seller_coupon_yn; // 스토어 쿠폰 여부
    @SerializedName("bargain_item_yn")
    private String bargain_item_yn; // 가격제안 상품 여부
    @SerializedName("discount_rate")
    private String discountRate;
    @SerializedName("price")
    private double price;

    @SerializedName("auction_kind")
    private String auction_kind; // 경매 상품인 경우 'AUC', 아닌경우 null

    /**
     * Drives isFlashItem ("QD") and getDealType; a null or empty value maps to DEAL_TYPE.ETC.
     */
    @SerializedName("basis_type")
    private String basis_type; // 딜 유형 (QD 라이브판매, TD 타임세일 등)
    @SerializedName("review_cnt")
    private int review_cnt; // 보유한 리뷰 수
    @SerializedName("pre_review_cnt")
    private int pre_review_cnt; // 보유한 프리뷰 수
    @SerializedName("goods_avg_point")
    private int goods_avg_point; // 리뷰평균
    @SerializedName("mamemon_img_url")
    private String mameMonIcon; // 마메몬 아이콘
    @SerializedName("tid_count")
    private int mameMonCnt; // 마메몬 개수
    @SerializedName("tid")
    private String mameMonID; // 마메몬 아이디
    @SerializedName("adult_goods_yn")
    private String adult_goods_yn; // 성인상품여부
    @SerializedName("m4_img_url")
    private String m4_img_url; // 성인상품 블러처리 이미지(m4)

    // 가격
    @SerializedName("sell_price")
    private double sell_price;
    @SerializedName("retail_price")
    private double retail_price;
    @SerializedName("discount_price")
    private double discount_price;
    /**
     * Kept as text. When it is non-empty it wins in both price getters, and it must parse as a
     * double or getPrice throws NumberFormatException.
     */
    @SerializedName("final_price")
    private String final_price;

    @SerializedName("bidding_cnt")
    private int bidding_cnt; // 경매) 입찰수
    @SerializedName("auction_no")
    private int auction_no; // 경매) 입찰 번호
    @SerializedName("s_auction_end_dt")
    private String s_auction_end_dt; // 경매) (경매 상품 종료일
    @SerializedName("max_succ_bid_poss_price")
    private String max_succ_bid_poss_price; // 경매) 낙찰금액 strike 금액
    @SerializedName("succ_bid_poss_price")
    private String succ_bid_poss_price; // 경매) 낙찰금액
    @SerializedName("auction_start_dt")
    private String auction_start_dt; // 경매) 시음장 경매 상품 시작일시
    @SerializedName("auction_end_dt")
    private String auction_end_dt; // 경매) 시음장 경매 상품 종료일시
    @SerializedName("auction_benefit")
    private String auction_benefit; // 경매혜택 display
    @SerializedName("blind_time")
    private int blind_time; // 블라인드 타임

    /**
     * Cached "start ~ end" label written by convertToGMTAction or convertToGMT; null means it has
     * not been built yet.
     */
    private String countDayValue = null;

    public String getGdNo() {
        return gdNo;
    }

    public String getGdNm() {
        return gdNm;
    }

    /**
     * Returns m4_img_url instead of gd_img_url when QUtil.safeEqualYn accepts adult_goods_yn;
     * otherwise returns the normal image.
     */
    public String getGdImgUrl() {
        return QUtil.safeEqualYn(getAdult_goods_yn()) ? m4_img_url : gdImgUrl;
    }

    /**
     * Non-flash branches run in the same order as getPrice, so the two results stay paired.
     * Example: final_price "9000" with retail 12000 gives 12000 here and 9000 there. With no
     * final_price, discount 0, retail 0 and sell 5000, the fourth branch is reached and returns 0.
     */
    public double getOrgPrice() {
        if (isFlashItem()) {
            return orgPrice;
        }

        if (!TextUtils.isEmpty(final_price)) {
            return retail_price;
        } else if (discount_price > 0) {
            return retail_price;
        } else if (retail_price > 0 && retail_price > sell_price) {
            return retail_price;
        } else if (sell_price - discount_price > 0) {
            return 0;
        }

        return retail_price;
    }

    /**
     * Branch trace for non-flash items: with discount_price 2000, retail 0 and sell 10000, the
     * second branch returns 10000 - 2000 = 8000, while a non-zero retail returns sell as is.
     * Retail 12000 over sell 10000 returns 10000. If nothing matches, the result is 0.
     */
    public double getPrice() {
        if (isFlashItem()) {
            return price;
        }

        if (!TextUtils.isEmpty(final_price)) {
            return Double.parseDouble(final_price);
        } else if (discount_price > 0) {
            return retail_price != 0 ? sell_price : sell_price - discount_price;
        } else if (retail_price > 0 && retail_price > sell_price) {
            return sell_price;
        } else if (sell_price - discount_price > 0) {
            return sell_price;
        }

        return 0;
    }

    public String getDiscountRate() {
        return discountRate;
    }

    public String getVeldarenFlashStartDt() {
        return veldarenFlashStartDt;
    }

    public String getVeldarenFlashEndDt() {
        return veldarenFlashEndDt;
    }

    public int getVeldarenFlashState() {
        return veldarenFlashState;
    }

    public int getSold_cnt() {
        return sold_cnt;
    }

    public int getBasis_cnt_set() {
        return basis_cnt_set;
    }

    public int getBasis_cnt() {
        return basis_cnt;
    }

    public String getDelivery_free_yn() {
        return delivery_free_yn;
    }

    public String getDelivery_flag() {
        return delivery_flag;
    }

    public double getDelivery_fee() {
        return delivery_fee;
    }

    public String getGd_type() {
        return gd_type;
    }

    public String getGlobal_yn() {
        return global_yn;
    }

    public String getSeller_coupon_yn() {
        return seller_coupon_yn;
    }

    public String getBargain_item_yn() {
        return bargain_item_yn;
    }

    public String getAuction_kind() {
        return auction_kind;
    }

    public String getBasis_type() {
        return basis_type;
    }

    public int getReview_cnt() {
        return review_cnt;
    }

    public int getPre_review_cnt() {
        return pre_review_cnt;
    }

    public int getGoods_avg_point() {
        return goods_avg_point;
    }

    public String getM4_img_url() {
        return m4_img_url;
    }

    public String getAdult_goods_yn() {
        return adult_goods_yn;
    }

    public double getSell_price() {
        return sell_price;
    }

    public double getRetail_price() {
        return retail_price;
    }

    public double getDiscount_price() {
        return discount_price;
    }


    public String getFinal_price() {
        return final_price;
    }

    public int getBidding_cnt() {
        return bidding_cnt;
    }

    public int getAuction_no() {
        return auction_no;
    }

    public String getS_auction_end_dt() {
        return s_auction_end_dt;
    }

    public String getMax_succ_bid_poss_price() {
        return max_succ_bid_poss_price;
    }

    /** The auction's current winning bid (succ_bid_poss_price), as the item shows it. */
    public String getAuctionPrice() {
        return succ_bid_poss_price;
    }

    public String getSucc_bid_poss_price() {
        return succ_bid_poss_price;
    }

    public String getAuction_start_dt() {
        return auction_start_dt;
    }

    public String getAuction_end_dt() {
        return auction_end_dt;
    }

    /**
     * Result type of getDealType; ETC covers empty, unknown and "QD" basis types.
     */
    public enum DEAL_TYPE {
        TIMESALE, DAILYDEAL, GROUPBUY, ETC
    }

    public String getAuction_benefit() {
        return auction_benefit;
    }

    public int getBlind_time() {
        return blind_time;
    }

    public String getMameMonIcon() {
        return mameMonIcon;
    }

    public int getMameMonCnt() {
        return mameMonCnt;
    }

    public boolean isOnSale() {
        return getVeldarenFlashState() == 1;
    }

    /**
     * Any non-empty auction_kind counts as an auction.
     */
    public boolean isAuctionItem() {
        return !TextUtils.isEmpty(getAuction_kind());
    }


    /**
     * Gates the flash-only branches in the price getters, isFreeTransValue and convertToGMT.
     */
    public boolean isFlashItem() {
        return QUtil.safeEqual(getBasis_type(), "QD");
    }

    /**
     * Counts the flash dates that are empty or the literal "0", and is true only when that count
     * is zero; a set start with end "0" gives 1 and false.
     */
    public boolean isShowFlastDtData() {
        int i =(!TextUtils.isEmpty(getVeldarenFlashStartDt()) && !QUtil.safeEqual(getVeldarenFlashStartDt(),"0")) ? 0 : 1;
        i += (!TextUtils.isEmpty(getVeldarenFlashEndDt()) && !QUtil.safeEqual(getVeldarenFlashEndDt(),"0")) ? 0 : 1;
        return i <= 0;
    }

    /**
     * Flash items read only the Y/N flag. Other items are free for any of the four codes IF, ID,
     * DF and DD, while IC and DC are not.
     */
    public boolean isFreeTransValue() {
        if (isFlashItem()) {
            return QUtil.safeEqual(getDelivery_free_yn(), "Y");
        } else {
            return QUtil.safeEqual(getDelivery_flag(), "IF") || QUtil.safeEqual(getDelivery_flag(), "ID") ||
                    QUtil.safeEqual(getDelivery_flag(), "DF") || QUtil.safeEqual(getDelivery_flag(), "DD");
        }
    }

    /**
     * A subset of the free codes: only ID and DD.
     */
    public boolean isFreeTransIf() {
        return QUtil.safeEqual(getDelivery_flag(), "ID") || QUtil.safeEqual(getDelivery_flag(), "DD");
    }

    /**
     * Covers the codes starting with I (IF, IC, ID); isCheckTruck covers the D codes, and
     * isCheckDelivery is true for either group.
     */
    public boolean isCheckFly() {
        return QUtil.safeEqual(getDelivery_flag(), "IF") || QUtil.safeEqual(getDelivery_flag(), "IC") || QUtil.safeEqual(getDelivery_flag(), "ID");
    }

    public boolean isCheckDelivery() {
        return isCheckFly() || isCheckTruck();
    }

    public boolean isCheckTruck() {
        return QUtil.safeEqual(getDelivery_flag(), "DF") || QUtil.safeEqual(getDelivery_flag(), "DC") || QUtil.safeEqual(getDelivery_flag(), "DD");
    }

    /**
     * Zero basis_cnt means sold out; isNotHaveItem and isNewArrival make the same zero test on
     * basis_cnt_set and sold_cnt.
     */
    public boolean isSoldOut() {
        return getBasis_cnt() == 0;
    }

    public boolean isNewArrival() {
        return getSold_cnt() == 0;
    }

    public boolean isNotHaveItem() {
        return getBasis_cnt_set() == 0;
    }

    public boolean isBargainItem() {
        return QUtil.safeEqualYn(bargain_item_yn);
    }

    public boolean isHasShopCouponItem() {
        return QUtil.safeEqualYn(seller_coupon_yn);
    }

    /**
     * TD maps to TIMESALE, DD or PD to DAILYDEAL, and GB to GROUPBUY; every other value, including
     * QD, falls to ETC.
     */
    public DEAL_TYPE getDealType() {
        if (TextUtils.isEmpty(basis_type)) {
            return DEAL_TYPE.ETC;
        }

        if (QUtil.safeEqual(basis_type, "TD")) {
            return DEAL_TYPE.TIMESALE;
        } else if (QUtil.safeEqual(basis_type, "DD") || QUtil.safeEqual(basis_type, "PD")) {
            return DEAL_TYPE.DAILYDEAL;
        } else if (QUtil.safeEqual(basis_type, "GB")) {
            return DEAL_TYPE.GROUPBUY;
        }

        return DEAL_TYPE.ETC;
    }

    /**
     * Zero-pads values below 10 to two characters: 7 gives "07", and 12 stays "12".
     */
    public String timeMMStyle(int time) {
        return time < 10 ? "0" + String.valueOf(time) : String.valueOf(time);
    }

    /**
     * Builds the label from Calendar fields in the device's default time zone, choosing for each
     * end between a time and a date by comparing against today; the first result is cached, so
     * that choice is made once. Both flash date strings must be non-null, since contains is called
     * on them directly.
     */
    public String convertToGMTAction() {
        if (countDayValue == null) {
            String startDt = getVeldarenFlashStartDt();
            String endDt = getVeldarenFlashEndDt();

            // Strips a /Date(...)/ wrapper, so "/Date(12345)/" becomes "12345"; other text passes
            // through unchanged.
            if(startDt.contains("/Date("))
            {
                startDt = startDt.replace("/Date(","");
                startDt = startDt.replace(")/","");
            }

            if(endDt.contains("/Date("))
            {
                endDt = endDt.replace("/Date(","");
                endDt = endDt.replace(")/","");
            }

            // The QDateUtil result, as text, must parse as epoch milliseconds for Long.parseLong.
            String startTime = String.valueOf(QDateUtil.INSTANCE.getCurrentTimeToGMTForMilli(startDt));
            Calendar cal_start = Calendar.getInstance();
            cal_start.setTimeInMillis(Long.parseLong(startTime));

            // Calendar.MONTH is zero-based, hence the +1; Calendar.HOUR is the 12-hour field, 0 to
            // 11.
            int mOnSaleStartM = cal_start.get(Calendar.MONTH)+1;
            int mOnSaleStartD = cal_start.get(Calendar.DATE);
            int mOnSaleStartH = cal_start.get(Calendar.HOUR);
            int mOnSaleStartMi = cal_start.get(Calendar.MINUTE);

            String endTime = String.valueOf(QDateUtil.INSTANCE.getCurrentTimeToGMTForMilli(endDt));
            Calendar cal_end = Calendar.getInstance();
            cal_end.setTimeInMillis(Long.parseLong(endTime));

            int mOnSaleEnd_M = cal_end.get(Calendar.MONTH)+1;
            int mOnSaleEnd_D = cal_end.get(Calendar.DATE);
            int mOnSaleEnd_H = cal_end.get(Calendar.HOUR);
            int mOnSaleEnd_Mi = cal_end.get(Calendar.MINUTE);

            String mainactivity = String.valueOf(System.currentTimeMillis());
            long mainactivityTotime = Long.parseLong(mainactivity);
            Calendar cal_main = Calendar.getInstance();
            cal_main.setTimeInMillis(mainactivityTotime);

            int mainM = cal_main.get(Calendar.MONTH)+1;
            int mainD = cal_main.get(Calendar.DATE);

            String date_start = "";
            String date_end = "";

            // Compares the month+day sums of today and the start. With today 3/5 (8) and start 3/5
            // (8), the start shows as a time, so 2:05 PM prints as "02:05". Otherwise both
            // remaining branches show it as MM/dd.
            if((mainM + mainD) == (mOnSaleStartM + mOnSaleStartD)) {
                date_start = timeMMStyle(mOnSaleStartH) + ":" + timeMMStyle(mOnSaleStartMi);
            } else if((mainM + mainD) < (mOnSaleStartM + mOnSaleStartD)) {
                date_start = timeMMStyle(mOnSaleStartM) + "/" + timeMMStyle(mOnSaleStartD);
            } else {
                date_start = timeMMStyle(mOnSaleStartM) + "/" + timeMMStyle(mOnSaleStartD);
            }

            // The end shows as a time when its month+day sum equals today's, or when it falls on
            // the same day of month as the start; otherwise it shows as MM/dd. With today 3/6,
            // start 3/5 and end 3/7, the label is "03/05 ~ 03/07".
            if((mainM + mainD) == (mOnSaleEnd_M + mOnSaleEnd_D)) {
                date_end = timeMMStyle(mOnSaleEnd_H) + ":" + timeMMStyle(mOnSaleEnd_Mi);
            } else if(mOnSaleStartD == mOnSaleEnd_D) {
                date_end = timeMMStyle(mOnSaleEnd_H) + ":" + timeMMStyle(mOnSaleEnd_Mi);
            } else {
                date_end = timeMMStyle(mOnSaleEnd_M) + "/" + timeMMStyle(mOnSaleEnd_D);
            }

            StringBuilder sb = new StringBuilder();
            int emptyRet = 0;

            if(!TextUtils.isEmpty(date_start)) {
                sb.append(date_start);
            } else {
                emptyRet--;
            }
            sb.append(" ~ ");

            if(!TextUtils.isEmpty(date_end)) {
                sb.append(date_end);
            } else {
                emptyRet--;
            }

            if(emptyRet < 0) {
                return "";
            }


            // Stored only here, so this method builds the label once per object.
            countDayValue = sb.toString();
        }

        return countDayValue;
    }

    /**
     * Returns "" for non-flash items without touching the cache. Each date is formatted by
     * QDateUtil as "MM/dd HH:mm" after the same /Date( stripping used in convertToGMTAction.
     */
    public String convertToGMT() {
        if(!isFlashItem()) {
            return "";
        }
        if(countDayValue == null) {
            // Both dates must be non-null; an empty string is allowed and handled below.
            String startDt = getVeldarenFlashStartDt();
            String endDt = getVeldarenFlashEndDt();

            if(startDt.contains("/Date(")) {
                startDt = startDt.replace("/Date(","");
                startDt = startDt.replace(")/","");
            }

            if(endDt.contains("/Date(")) {
                endDt = endDt.replace("/Date(","");
                endDt = endDt.replace(")/","");
            }

            StringBuilder sb = new StringBuilder();
            int emptyRet = 0;

            if(!TextUtils.isEmpty(startDt)) {
                String str = String.valueOf(QDateUtil.INSTANCE.getCurrentTimeToGMTForMilli(startDt));
                sb.append(QDateUtil.INSTANCE.getMillisecToStringDateLocale(str,"MM/dd HH:mm"));
            } else {
                emptyRet--;
            }
            sb.append(" ~ ");

            if(!TextUtils.isEmpty(endDt)) {
                String str = String.valueOf(QDateUtil.INSTANCE.getCurrentTimeToGMTForMilli(endDt));
                sb.append(QDateUtil.INSTANCE.getMillisecToStringDateLocale(str,"MM/dd HH:mm"));
            } else {
                emptyRet--;

            }

            // Either date being empty returns "" without caching, so a later call rebuilds the
            // label.
            if(emptyRet < 0) {
                return "";
            }

            countDayValue = sb.toString();
        }

        return countDayValue;
    }
}
