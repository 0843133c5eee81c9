/*
 * Models the side-menu response: a list of count records under data, one promoter record under
 * promoter_info, and a list of community entries under visited_store_list. The two nested static
 * classes hold the count fields and the promoter fields. Each class is Serializable, so the whole
 * object graph can be serialized with the outer class as long as CommunityInfo is too. Counts in
 * the data records are kept as strings and returned unparsed, so callers convert them. The
 * promoter record uses ints, which read as 0 when unset.
 */
package net.sytador.qpost.message.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import net.sytador.qpost.message.data.livesquare.CommunityInfo;

public class SideMenuInfo implements Serializable
{
    /**
     * getData and setData share this list object directly, without copying.
     */
    @SerializedName("data")
    private ArrayList<SideMenuInfoData> data;

    /**
     * A single record, not a list, unlike the other two keys.
     */
    @SerializedName("promoter_info")
    private SideMenuInfoPromoterInfo promoter_info;

    /**
     * The Java name communityInfo is bound to the visited_store_list key.
     */
    @SerializedName("visited_store_list")
    private ArrayList<CommunityInfo> communityInfo;

    public ArrayList<SideMenuInfoData> getData() {
        return data;
    }

    public void setData (ArrayList<SideMenuInfoData> data) {
        this.data = data;
    }

    public SideMenuInfoPromoterInfo getPromoter_info()
    {
        return promoter_info;
    }

    public void setPromoter_info (SideMenuInfoPromoterInfo promoter_info)
    {
        this.promoter_info = promoter_info;
    }

    /**
     * Returns the list when set and null otherwise, so callers must check for null before
     * iterating.
     */
    public ArrayList<CommunityInfo> getCommunityInfo()
    {
        if(this.communityInfo != null){
            return communityInfo;
        }
        return null;
    }

    /**
     * One count record. Only some fields have setters: the qb_ counts, delivered_cnt,
     * affiliate_reward and admon_issue are read-only here.
     */
    public static class SideMenuInfoData implements Serializable
    {
        @SerializedName("qbox")
        private String qbox; // 전체 숫자

        @SerializedName("follower_cnt")
        private String follower_cnt; // Follower Count(전체 회원의 카운트)

        @SerializedName("visit_cnt")
        private String visit_cnt; // Visit Count(=Visited store below score)


//        QB COUNT
        @SerializedName("qb_waiting_payment_cnt")
        private String qb_waiting_payment_cnt; // 아래 값중 payment_status = 01 값(입금대기)

        /**
         * The qb_ fields are read through getters with a get_qb_ prefix. The same-named item
         * counts further down are read through plain get methods.
         */
        @SerializedName("qb_delivery_req_cnt")
        private String qb_delivery_req_cnt; // 아래 값중 delivery_status = 00 값(배송대기)

        @SerializedName("qb_on_delivery_cnt")
        private String qb_on_delivery_cnt; // 아래 값중 delivery_status = 01 값(배송중)

        @SerializedName("qb_delivered_cnt")
        private String qb_delivered_cnt; // 아래 값 중 delivery_status = 04 값(배송완료)

//        ITEM COUNT
        @SerializedName("waiting_payment_cnt")
        private String waiting_payment_cnt; // 아래 값중 payment_status = 01 값(입금대기)

        @SerializedName("delivery_req_cnt")
        private String delivery_req_cnt; // 아래 값중 delivery_status = 00 값(배송대기)

        @SerializedName("on_delivery_cnt")
        private String on_delivery_cnt; // 아래 값중 delivery_status = 01 값(배송중)

        @SerializedName("delivered_cnt")
        private String delivered_cnt; // 아래 값 중 delivery_status = 04 값(배송완료)


        /**
         * A sum kept as a string like the counts, so callers parse it themselves.
         */
        @SerializedName("affiliate_reward")
        private String affiliate_reward; // 아래 값 중 delivery_status = 00,01 값(일치하는 상품의 금액의 합)
//        Promoter 추가 필드
        @SerializedName("admon_issue")
        private int admon_issue;

        public String getQbox()
        {
            return qbox;
        }

        public void setQbox(String qbox)
        {
            this.qbox = qbox;
        }
        public String getFollower_cnt()
        {
            return follower_cnt;
        }

        public void setFollower_cnt(String follower_cnt)
        {
            this.follower_cnt = follower_cnt;
        }

        public String getVisit_cnt()
        {
            return visit_cnt;
        }

        public void setVisit_cnt(String visit_cnt)
        {
            this.visit_cnt = visit_cnt;
        }

        public String getWaiting_payment_cnt()
        {
            return waiting_payment_cnt;
        }

        public void setWaiting_payment_cnt(String waiting_payment_cnt)
        {
            this.waiting_payment_cnt = waiting_payment_cnt;
        }

        public String getDelivery_req_cnt()
        {
            return delivery_req_cnt;
        }

        public void setDelivery_req_cnt(String delivery_req_cnt)
        {
            this.delivery_req_cnt = delivery_req_cnt;
        }

        public String getOn_delivery_cnt()
        {
            return on_delivery_cnt;
        }

        public void setOn_delivery_cnt(String on_delivery_cnt)
        {
            this.on_delivery_cnt = on_delivery_cnt;
        }

        /**
         * delivered_cnt has no setter, unlike the three other item counts.
         */
        public String getDelivered_cnt()
        {
            return delivered_cnt;
        }

        /**
         * Returns the string as received, possibly null; none of the qb_ counts can be changed
         * through this class.
         */
        public String get_qb_Waiting_payment_cnt()
        {
            return qb_waiting_payment_cnt;
        }

        public String get_qb_Delivery_req_cnt()
        {
            return qb_delivery_req_cnt;
        }

        public String get_qb_On_delivery_cnt()
        {
            return qb_on_delivery_cnt;
        }

        public String get_qb_Delivered_cnt()
        {
            return qb_delivered_cnt;
        }

        /**
         * An int field, so a record without admon_issue reads 0 here, while the string counts read
         * null.
         */
        public int getAdmon_issue()
        {
            return admon_issue;
        }

        public String getAffiliate_reward()
        {
            return affiliate_reward;
        }
    }

    /**
     * Promoter record. The int fields pid, member_cnt and join_req_cnt are 0 when unset, and the
     * string fields are null.
     */
    public static class SideMenuInfoPromoterInfo implements Serializable
    {
        @SerializedName("pid")
        private int pid; // Promoter id

        @SerializedName("group_img")
        private String group_img;

        @SerializedName("group_name")
        private String group_name;

        @SerializedName("stat")
        private String stat; // 유저의 가입 구분(N:비가입,R:가입 요청,A:멤버,O:운영자)

        @SerializedName("manager_yn")
        private String manager_yn; //가입 유저의 프로모터 매니저 여부(Y:매니저,N:일반)

        @SerializedName("member_cnt")
        private int member_cnt;

        @SerializedName("join_req_cnt")
        private int join_req_cnt;

        /**
         * The Java name groupType is bound to the group_type key, unlike the other fields, which
         * keep their key names.
         */
        @SerializedName("group_type")
        private String groupType;

        public int getPid()
        {
            return pid;
        }
        public void setPid(int pid)
        {
            this.pid = pid;
        }
        public String getGroup_img()
        {
            return group_img;
        }
        public void setGroup_img(String group_img)
        {
            this.group_img = group_img;
        }
        public String getGroup_name()
        {
            return group_name;
        }
        public void setGroup_name(String group_name)
        {
            this.group_name = group_name;
        }
        /**
         * Returns stat raw; any mapping of its letter codes is left to callers.
         */
        public String getStat()
        {
            return stat;
        }
        public void setStat(String stat)
        {
            this.stat = stat;
        }
        /**
         * Returns the raw string, not a boolean, so callers compare it themselves.
         */
        public String getManager_yn()
        {
            return manager_yn;
        }
        public void setManager_yn(String manager_yn)
        {
            this.manager_yn = manager_yn;
        }
        public int getMember_cnt()
        {
            return member_cnt;
        }
        public void setMember_cnt(int member_cnt)
        {
            this.member_cnt = member_cnt;
        }
        /**
         * A plain int; nothing here ties it to member_cnt or checks that it is non-negative.
         */
        public int getJoin_req_cnt()
        {
            return join_req_cnt;
        }
        public void setJoin_req_cnt(int join_req_cnt)
        {
            this.join_req_cnt = join_req_cnt;
        }

        public String getGroupType() {
            return groupType;
        }

        public void setGroupType(String groupType) {
            this.groupType = groupType;
        }
    }
}
