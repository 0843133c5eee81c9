package net.sytador.qpost.stub.server;

import static net.sytador.qpost.stub.server.ApiStandIn.RESULT_NOT_MATCH;
import static net.sytador.qpost.stub.server.ApiStandIn.RESULT_NO_DATA;
import static net.sytador.qpost.stub.server.ApiStandIn.RESULT_OK;
import static net.sytador.qpost.stub.server.ApiStandIn.array;
import static net.sytador.qpost.stub.server.ApiStandIn.fail;
import static net.sytador.qpost.stub.server.ApiStandIn.notSignedIn;
import static net.sytador.qpost.stub.server.ApiStandIn.number;
import static net.sytador.qpost.stub.server.ApiStandIn.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.sytador.qpost.stub.server.ApiStandIn.Request;

/**
 * Stand-in (not the real service): the API methods of live squares, stores and live casts (issue 27).
 * A member who opened a store (StandInStore.openStore; stores are made on the web) owns the square
 * "livechat|<nation>|<custNo>": its followers, tweets (the member's casts), chat and casts.
 */
final class SquareApi {
    private final ApiStandIn api;
    private final StandInStore store;

    private SquareApi(ApiStandIn api, StandInStore store) {
        this.api = api;
        this.store = store;
    }

    static void addTo(ApiStandIn api, StandInStore store) {
        SquareApi a = new SquareApi(api, store);
        // Stores and live casts: a store's tweets are its member's casts.
        api.answer("GetLiveStoreInfo", a::storeInfo);
        api.answer("SetMyFollower", a::setFollower);
        api.answer("GetLiveStoreTweetMessageList", a::storeTweets);
        api.answer("SetLiveForumOnAirStart", a::castStart);
        api.answer("SetOnairRecordStart", r -> r.member == null ? notSignedIn()
                : store.startRecord(r.member, number(r.get("onair_no"))) ? ok(new JsonArray()) : fail(RESULT_NOT_MATCH, "no such cast on air"));
        api.answer("SetLiveForumOnAirEnd", r -> r.member == null ? notSignedIn()
                : store.endCast(r.member, number(r.get("onair_no"))) ? ok(new JsonArray()) : fail(RESULT_NOT_MATCH, "no such cast on air"));
        api.answer("GetLiveCastInfo", a::castInfo);
        // The live square room (a store's chat): members come in and leave, send, and page back.
        api.answer("SetLiveForumChatMember", a::squareMember);
        api.answer("SendShoppingTalkLiveChatMessage3", a::squareSend);
        api.answer("GetShoppingTalkLiveChatMessage2", a::squareMessages);
        // My store: its room number by my Q phone number.
        api.answer("GetLiveSquareRoomNoByQnumberOrAffiliateCd", a::roomNoByQnumber);
    }

    /** My info (VeldarenMyInfo) with my store's name, when I have one. */
    static JsonObject withStore(StandInStore store, JsonObject myInfo, StandInStore.Account member) {
        String name = store.storeName(member);
        if (name != null) myInfo.addProperty("square_pen_name", name);
        return myInfo;
    }

    static String roomNumber(StandInStore.Account owner) {
        return "livechat|" + owner.nationCd + "|" + owner.custNo;
    }

    /** The store room (RoomNoByQid: data.room_no) of the member with this Q phone number (qnumberOrAffiliateCd). */
    JsonObject roomNoByQnumber(Request r) {
        StandInStore.Account owner = store.findByQphoneNo(r.get("qnumberOrAffiliateCd"));
        if (owner == null || store.storeName(owner) == null) return fail(RESULT_NO_DATA, "no store");
        JsonObject data = new JsonObject();
        data.addProperty("room_no", roomNumber(owner));
        return ok(data);
    }

    /** The member whose store "livechat|<nation>|<custNo>[|<tab>]" is. */
    StandInStore.Account storeOwner(String roomNumber) {
        String[] parts = roomNumber.split("\\|");
        StandInStore.Account owner = parts.length >= 3 ? store.findByCustNo(parts[2]) : null;
        return owner != null && store.storeName(owner) != null ? owner : null;
    }

    /** A member's store: named after the member, one tweet tab, followed or not by the caller. */
    JsonObject storeInfo(Request r) {
        StandInStore.Account owner = storeOwner(r.get("room_number"));
        if (owner == null) return fail(RESULT_NO_DATA, "no such store");
        JsonObject info = new JsonObject();
        info.addProperty("room_name", store.storeName(owner));
        info.addProperty("default_room_nm", store.storeName(owner));
        info.addProperty("owner_qid", owner.qid);
        info.addProperty("owner_yn", owner == r.member ? "Y" : "N");
        info.addProperty("follow_status", store.follows(r.member, owner) ? "F" : "N");
        info.addProperty("follower_cnt", store.followerCount(owner));
        info.addProperty("livesquare_sub_type", "S");
        info.addProperty("profile_img", "");
        info.addProperty("header_img", "");
        info.addProperty("welcome_msg", "");
        JsonObject tweetTab = new JsonObject();
        tweetTab.addProperty("title", "Tweet");
        tweetTab.addProperty("tab_type", "T");
        JsonObject answer = ok(array(info));
        answer.add("tab_list", array(tweetTab));
        // No store events are kept here: an event entry without a toast.
        answer.add("eid_info", new JsonObject());
        return answer;
    }

    /** type Y follows the seller's store, N stops following it; the follower is the caller unless named. */
    JsonObject setFollower(Request r) {
        StandInStore.Account owner = store.findByCustNo(r.get("encrypt_seller_cust_no"));
        StandInStore.Account follower = r.get("encrypt_follower_cust_no").isEmpty() ? r.member : store.findByCustNo(r.get("encrypt_follower_cust_no"));
        if (follower == null) return notSignedIn();
        if (owner == null) return fail(RESULT_NO_DATA, "no such store");
        store.setFollow(follower, owner, "Y".equals(r.get("type")));
        return ok(new JsonArray());
    }

    /** Where a cast's owner publishes and its watchers play it: this machine's RTMP address. */
    static String rtmpUrl(StandInStore.Cast c) {
        return "rtmp://" + java.net.InetAddress.getLoopbackAddress().getHostAddress() + "/live/" + c.onairNo;
    }

    /** The store's tweets (its casts as type C), newest first, msg_cnt of them before last_tweet_no (B) or after it (A). */
    JsonObject storeTweets(Request r) {
        StandInStore.Account owner = storeOwner(r.get("room_number"));
        if (owner == null) return fail(RESULT_NO_DATA, "no such store");
        long last = number(r.get("last_tweet_no"));
        int count = (int) Math.max(1, number(r.get("msg_cnt")));
        boolean after = "A".equals(r.get("direction"));
        JsonArray list = new JsonArray();
        for (StandInStore.Cast c : store.castsOf(owner)) {
            if (list.size() >= count) break;
            if (last > 0 && (after ? c.tweetNo < last : c.tweetNo >= last)) continue;
            JsonObject t = new JsonObject();
            t.addProperty("tweet_no", c.tweetNo);
            t.addProperty("type", "C");
            t.addProperty("onair_status", c.status);
            t.addProperty("url", "/shop.example/Mobile/Live/Livecast/Player.aspx?onair_no=" + c.onairNo);
            t.addProperty("ref_no", String.valueOf(c.onairNo));
            t.addProperty("title", c.title);
            t.addProperty("content", c.title);
            t.addProperty("img_path", c.thumbnail);
            t.addProperty("tweet_reg_date", c.regDt);
            t.addProperty("sender_nm", owner.name);
            t.addProperty("like_cnt", "0");
            t.addProperty("watch_cnt", "0");
            if (c.recordEndMillis > 0) {
                long s = (c.recordEndMillis - c.recordStartMillis) / 1000;
                t.addProperty("record_duration", String.format("%02d:%02d", s / 60, s % 60));
            }
            list.add(t);
        }
        return ok(list);
    }

    /** The caller opens a cast on their own store (rel_preview_yn Y: a preview), or turns their preview onair_no live. */
    JsonObject castStart(Request r) {
        if (r.member == null) return notSignedIn();
        StandInStore.Account owner = storeOwner(r.get("room_number"));
        if (owner != r.member) return fail(RESULT_NOT_MATCH, "a cast starts on the caller's own store");
        boolean preview = "Y".equals(r.get("rel_preview_yn"));
        StandInStore.Cast c = store.startCast(owner, r.get("room_number"), number(r.get("onair_no")), preview,
                r.get("title"), r.get("thumbnail_img_path"));
        JsonObject entry = new JsonObject();
        entry.addProperty("result_cd", RESULT_OK);
        entry.addProperty("onair_no", String.valueOf(c.onairNo));
        if (!preview) entry.addProperty("rtmp_url", rtmpUrl(c));
        // The stream settings the publisher takes (LiveCastActivity.startOnair): this server's.
        entry.addProperty("video_size", "720p");
        entry.addProperty("video_bitrate", "2000k");
        entry.addProperty("audio_bitrate", "128k");
        entry.addProperty("video_fps", "30");
        entry.addProperty("room_seq", c.roomNumber);
        entry.addProperty("onair_title", c.title);
        entry.addProperty("curr_member_cnt", "0");
        entry.addProperty("like_cnt", "0");
        return ok(array(entry));
    }

    /** One cast as the players read it (LiveCastInfo under data.livecast_info); a live one plays from its RTMP address. */
    JsonObject castInfo(Request r) {
        StandInStore.Cast c = store.findCast(number(r.get("onair_no")));
        if (c == null) return fail(RESULT_NO_DATA, "no such cast");
        JsonObject info = new JsonObject();
        info.addProperty("onairNo", String.valueOf(c.onairNo));
        info.addProperty("room_seq", c.roomNumber);
        info.addProperty("store_room_no", c.roomNumber);
        info.addProperty("store_name", c.owner.name);
        info.addProperty("title", c.title);
        info.addProperty("owner_qid", c.owner.qid);
        info.addProperty("owner_cust_no", c.owner.custNo);
        info.addProperty("owner_svc_nation_cd", c.owner.nationCd);
        info.addProperty("onair_yn", "L".equals(c.status) ? "Y" : "P".equals(c.status) ? "W" : "N");
        info.addProperty("video_url", "L".equals(c.status) ? rtmpUrl(c) : "");
        info.addProperty("start_dt", c.regDt);
        JsonObject data = new JsonObject();
        data.add("livecast_info", info);
        return ok(data);
    }

    /** flag I: the caller comes into the square (room_number), O: leaves it. */
    JsonObject squareMember(Request r) {
        if (r.member == null) return notSignedIn();
        if (storeOwner(r.get("room_number")) == null) return fail(RESULT_NO_DATA, "no such square");
        String flag = r.get("flag");
        if (!"I".equals(flag) && !"O".equals(flag)) return fail(RESULT_NOT_MATCH, "flag is I or O");
        store.setSquareMember(r.get("room_number"), r.member, "I".equals(flag));
        return ok(new JsonArray());
    }

    /**
     * Keeps the caller's message in the square as the QMessage JSON the members read (m 019,
     * SquareDynamicMessage / SquareMessage) and sends it to each member in the square who is
     * signed on, the sender too (the app drops its own msg_no). The new sequence is the answer's
     * result_msg (SendLiveVeldarenMessageListener). A to_qid makes it a private message to that
     * member. Text and stickers are carried; other contents are sent as their text.
     */
    JsonObject squareSend(Request r) {
        if (r.member == null) return notSignedIn();
        String room = r.get("room_number");
        if (storeOwner(room) == null) return fail(RESULT_NO_DATA, "no such square");
        if (r.get("msg_no").isEmpty()) return fail(RESULT_NOT_MATCH, "no msg_no");
        StandInStore.Account sender = r.member;
        StandInStore.Account privateTo = store.findByQid(r.get("to_qid"));
        StandInStore.SquareMessage kept = store.addSquareMessage(room, r.get("msg_no"), seq -> {
            JsonObject q = new JsonObject();
            q.addProperty("m", "019");
            q.addProperty("msg_no", r.get("msg_no"));
            q.addProperty("r", room);
            q.addProperty("rum", room);
            q.addProperty("ls_msg_no", String.valueOf(seq));
            q.addProperty("sendq", sender.qid);
            JsonArray names = new JsonArray();
            names.add(sender.name);
            q.add("ns", names);
            q.addProperty("d", "0");
            q.addProperty("mm", r.get("msg"));
            q.addProperty("sm", r.get("sub_msg"));
            if ("sticker".equals(r.get("thumbnail_img_path"))) {
                q.addProperty("sticker_info", r.get("img_path"));
                q.addProperty("sticker_link", r.get("sub_msg"));
            }
            q.addProperty("spi", "");
            q.addProperty("hit_cnt", "0");
            if (privateTo != null) {
                q.addProperty("private_yn", "Y");
                q.addProperty("private_rcvq", privateTo.qid);
                q.addProperty("private_rcvnm", privateTo.name);
                q.addProperty("private_rcvimg", "");
            }
            return q.toString();
        });
        if (api.qms != null) {
            for (String qid : store.squareMembers(room)) {
                api.qms.sendDynamic(qid, kept.msgNo, kept.json);
            }
        }
        JsonObject answer = ok(new JsonArray());
        answer.addProperty("result_msg", String.valueOf(kept.seq));
        return answer;
    }

    /** A page of the square's messages (SquareMessage): direction F after prev_first_msg_no, else before it (0: the latest). */
    JsonObject squareMessages(Request r) {
        if (r.member == null) return notSignedIn();
        String room = r.get("room_number");
        if (storeOwner(room) == null) return fail(RESULT_NO_DATA, "no such square");
        int count = (int) Math.max(1, number(r.get("msg_cnt")));
        JsonArray list = new JsonArray();
        for (StandInStore.SquareMessage m : store.squareMessages(room, number(r.get("prev_first_msg_no")), count, "F".equals(r.get("direction")))) {
            JsonObject entry = new JsonObject();
            entry.addProperty("msg_no", String.valueOf(m.seq));
            entry.addProperty("msg_key", m.msgNo);
            entry.addProperty("msg_json", m.json);
            entry.addProperty("hit_cnt", "0");
            list.add(entry);
        }
        return ok(list);
    }
}
