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
        api.answer("SetLiveForumOnAirMember", a::castMember);
        api.answer("GetLiveForumOnAirList", a::recordedCasts);
        // My store's tabs and its shop menu.
        api.answer("SetLiveBoothTab", a::setTab);
        api.answer("GetOpenShopItem", a::shopMenu);
        // The live square room (a store's chat): members come in and leave, send, and page back.
        api.answer("SetLiveForumChatMember", a::squareMember);
        api.answer("SendShoppingTalkLiveChatMessage3", a::squareSend);
        api.answer("GetShoppingTalkLiveChatMessage2", a::squareMessages);
        // My store: its room number by my Q phone number.
        api.answer("GetLiveSquareRoomNoByQnumberOrAffiliateCd", a::roomNoByQnumber);
        // The square lists: mine and those I follow; a search over all stores by name.
        api.answer("GetShoppingTalkLiveChatNewCount4", a::mySquares);
        api.answer("GetLiveForumSearchList4", a::searchSquares);
        // A store's followers, and the stores a member follows.
        api.answer("GetMyFollowerList", a::followers);
        api.answer("GetMyFollowingList", a::followings);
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

    /** A member's store: its name, its tabs (tweets, talk, shop menu), its cast on air, followed or not by the caller. */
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
        // its cast on air, which the store plays to its visitors ("0": none)
        StandInStore.Cast live = liveCast(owner);
        JsonObject onair = new JsonObject();
        onair.addProperty("onair_no", live != null ? String.valueOf(live.onairNo) : "0");
        info.addProperty("onair_yn", live != null ? "Y" : "N");
        JsonArray tabs = new JsonArray();
        for (StandInStore.StoreTab t : store.storeTabs(owner)) {
            JsonObject tab = new JsonObject();
            tab.addProperty("title", t.name);
            tab.addProperty("tab_default_name", t.name);
            tab.addProperty("tab_type", t.type);
            tab.addProperty("disp_option", t.dispOption);
            tab.addProperty("list_type", t.listType);
            tab.addProperty("setting_yn", store.menu(owner).isEmpty() ? "N" : "Y");
            tabs.add(tab);
        }
        JsonObject answer = ok(array(info));
        answer.add("tab_list", tabs);
        answer.add("onair_info", array(onair));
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

    /** One square of a list (SquareInfo): the store, its followers as members and its cast on air. */
    JsonObject square(StandInStore.Account owner, StandInStore.Account caller) {
        JsonObject o = new JsonObject();
        o.addProperty("room_number", roomNumber(owner));
        o.addProperty("room_seq", roomNumber(owner));
        o.addProperty("room_nm", store.storeName(owner));
        o.addProperty("owner_cust_no", owner.custNo);
        o.addProperty("owner_svc_nation_cd", owner.nationCd);
        o.addProperty("owner_yn", owner == caller ? "Y" : "N");
        o.addProperty("join_yn", owner == caller || store.follows(caller, owner) ? "Y" : "N");
        o.addProperty("member_cnt", String.valueOf(store.followerCount(owner)));
        o.addProperty("zone_cd", owner.nationCd);
        o.addProperty("zone_nm", owner.nationCd);
        o.addProperty("profile_img", "");
        o.addProperty("live_bazaar_yn", "N");
        o.addProperty("onoff", "Y");
        o.addProperty("new_msg_count", "0");
        StandInStore.Cast live = liveCast(owner);
        o.addProperty("onair_yn", live != null ? "Y" : "N");
        if (live != null) {
            o.addProperty("onair_no", String.valueOf(live.onairNo));
            o.addProperty("onair_title", live.title);
        }
        return o;
    }

    /** A section of a square list (livesquare_info) and its squares, under its id in data. */
    private void section(JsonObject data, String id, String name, java.util.List<StandInStore.Account> owners, StandInStore.Account caller) {
        JsonObject info = new JsonObject();
        info.addProperty("id", id);
        info.addProperty("name", name);
        info.addProperty("sort", data.getAsJsonArray("livesquare_info").size());
        data.getAsJsonArray("livesquare_info").add(info);
        JsonArray list = new JsonArray();
        for (StandInStore.Account owner : owners) list.add(square(owner, caller));
        data.add(id, list);
    }

    /** The caller's squares (UpdateRoomInfo): their own store and the stores they follow. */
    JsonObject mySquares(Request r) {
        if (r.member == null) return notSignedIn();
        JsonObject data = new JsonObject();
        data.add("livesquare_info", new JsonArray());
        java.util.List<StandInStore.Account> mine = new java.util.ArrayList<>();
        if (store.storeName(r.member) != null) mine.add(r.member);
        section(data, "my_ownership_liveforum_list", "My square", mine, r.member);
        section(data, "my_liveforum_list", "Joined squares", store.followedBy(r.member), r.member);
        return ok(data);
    }

    /** The stores whose name holds the keyword (case aside): the caller's, the followed ones, then the others to join, a page_size page of those. */
    JsonObject searchSquares(Request r) {
        if (r.member == null) return notSignedIn();
        String keyword = r.get("keyword").trim().toLowerCase(java.util.Locale.ROOT);
        if (keyword.isEmpty()) return fail(RESULT_NOT_MATCH, "no keyword");
        java.util.List<StandInStore.Account> mine = new java.util.ArrayList<>(), joined = new java.util.ArrayList<>(), others = new java.util.ArrayList<>();
        for (StandInStore.Account owner : store.storeOwners()) {
            if (!store.storeName(owner).toLowerCase(java.util.Locale.ROOT).contains(keyword)) continue;
            if (owner == r.member) mine.add(owner);
            else if (store.follows(r.member, owner)) joined.add(owner);
            else others.add(owner);
        }
        int size = (int) Math.max(1, number(r.get("page_size")));
        int page = (int) Math.max(1, number(r.get("page_no")));
        JsonObject data = new JsonObject();
        data.add("livesquare_info", new JsonArray());
        section(data, "my_ownership_liveforum_list", "My square", mine, r.member);
        section(data, "my_liveforum_list", "Joined squares", joined, r.member);
        section(data, "recommend_liveforum_list", "Squares", others.subList(Math.min(others.size(), (page - 1) * size), Math.min(others.size(), page * size)), r.member);
        JsonObject paging = new JsonObject();
        paging.addProperty("search_total_count", String.valueOf(others.size()));
        paging.addProperty("search_total_page", String.valueOf(Math.max(1, (others.size() + size - 1) / size)));
        data.add("recommend_page_info", array(paging));
        return ok(data);
    }

    /** One entry of a follow list (MyFollowerInfo): the member, with their store when they have one. */
    JsonObject follow(StandInStore.Account member, StandInStore.Account caller) {
        JsonObject o = new JsonObject();
        String storeName = store.storeName(member);
        o.addProperty("encrypt_cust_no", member.custNo);
        o.addProperty("room_name", storeName != null ? storeName : member.name);
        o.addProperty("room_number", storeName != null ? roomNumber(member) : "");
        o.addProperty("profile_img", "");
        o.addProperty("my_info_yn", member == caller ? "Y" : "N");
        o.addProperty("status", caller != null && store.follows(caller, member) ? "F" : "N");
        o.addProperty("follower_cnt", String.valueOf(store.followerCount(member)));
        o.addProperty("follow_dt", StandInStore.now());
        return o;
    }

    /** A page (page_no, page_size) of the members whose name holds the search word, with the counts the tabs show. */
    JsonObject followPage(Request r, java.util.List<StandInStore.Account> members, StandInStore.Account of) {
        String word = r.get("search_word").trim().toLowerCase(java.util.Locale.ROOT);
        java.util.List<StandInStore.Account> found = new java.util.ArrayList<>();
        for (StandInStore.Account m : members) {
            String name = store.storeName(m) != null ? store.storeName(m) : m.name;
            if (name.toLowerCase(java.util.Locale.ROOT).contains(word)) found.add(m);
        }
        int size = (int) Math.max(1, number(r.get("page_size")));
        int page = (int) Math.max(1, number(r.get("page_no")));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) list.add(follow(found.get(i), r.member));
        JsonObject answer = ok(list);
        answer.addProperty("total_cnt", String.valueOf(found.size()));
        answer.addProperty("follower_cnt", String.valueOf(store.followerCount(of)));
        answer.addProperty("following_cnt", String.valueOf(store.followedBy(of).size()));
        return answer;
    }

    /** The followers of the store room_number. */
    JsonObject followers(Request r) {
        if (r.member == null) return notSignedIn();
        StandInStore.Account owner = storeOwner(r.get("room_number"));
        if (owner == null) return fail(RESULT_NO_DATA, "no such store");
        return followPage(r, store.followersOf(owner), owner);
    }

    /** The stores followed by the member encrypt_cust_no (the caller when it is empty). */
    JsonObject followings(Request r) {
        if (r.member == null) return notSignedIn();
        StandInStore.Account member = r.get("encrypt_cust_no").isEmpty() ? r.member : store.findByCustNo(r.get("encrypt_cust_no"));
        if (member == null) return fail(RESULT_NO_DATA, "no such member");
        return followPage(r, store.followedBy(member), member);
    }

    /** The owner's cast on air, if any. */
    StandInStore.Cast liveCast(StandInStore.Account owner) {
        for (StandInStore.Cast c : store.castsOf(owner)) if ("L".equals(c.status)) return c;
        return null;
    }

    /** flag Y: the caller starts watching the cast onair_no, N: stops; the answer (LiveForumOnAirMemberInfo) counts its watchers. */
    JsonObject castMember(Request r) {
        if (r.member == null) return notSignedIn();
        StandInStore.Cast c = store.findCast(number(r.get("onair_no")));
        if (c == null) return fail(RESULT_NO_DATA, "no such cast");
        if (!"Y".equals(r.get("flag")) && !"N".equals(r.get("flag"))) return fail(RESULT_NOT_MATCH, "flag is Y or N");
        store.setWatching(c, r.member, "Y".equals(r.get("flag")));
        JsonObject o = new JsonObject();
        o.addProperty("curr_member_cnt", String.valueOf(store.watchers(c).size()));
        o.addProperty("watch_cnt", String.valueOf(store.watchers(c).size()));
        o.addProperty("like_cnt", "0");
        o.addProperty("like_yn", "N");
        o.addProperty("onair_yn", "L".equals(c.status) ? "Y" : "N");
        o.addProperty("onair_title", c.title);
        o.addProperty("ref_room_nm", store.storeName(c.owner));
        o.addProperty("follow_type", store.follows(r.member, c.owner) ? "1" : "0");
        o.addProperty("seller_yn", c.owner == r.member ? "Y" : "N");
        o.addProperty("coupon_cnt", "0");
        // no goods are recommended in casts here
        o.add("gd_list", new JsonArray());
        return ok(array(o));
    }

    /** The recorded casts of the store room_number (LiveForumOnAirListInfo), newest first: those that ended after recording. */
    JsonObject recordedCasts(Request r) {
        if (r.member == null) return notSignedIn();
        StandInStore.Account owner = storeOwner(r.get("room_number"));
        if (owner == null) return fail(RESULT_NO_DATA, "no such store");
        JsonArray list = new JsonArray();
        for (StandInStore.Cast c : store.castsOf(owner)) {
            if (c.recordEndMillis == 0) continue;
            JsonObject o = new JsonObject();
            o.addProperty("onair_no", String.valueOf(c.onairNo));
            o.addProperty("title", c.title);
            o.addProperty("member_cnt", "0");
            o.addProperty("like_cnt", "0");
            o.addProperty("start_dt", c.regDt);
            o.addProperty("thumbnail_img_path", c.thumbnail);
            o.addProperty("video_url", rtmpUrl(c));
            o.addProperty("owner_svc_nation_cd", owner.nationCd);
            list.add(o);
        }
        return ok(list);
    }

    /** The owner changes a tab of their store (tab_type): who sees it (disp_option), its name, its list type. */
    JsonObject setTab(Request r) {
        if (r.member == null) return notSignedIn();
        if (storeOwner(r.get("room_number")) != r.member) return fail(RESULT_NOT_MATCH, "only the owner sets the store's tabs");
        StandInStore.StoreTab tab = store.storeTab(r.member, r.get("tab_type"));
        if (tab == null) return fail(RESULT_NO_DATA, "no such tab");
        String disp = r.get("disp_option");
        if (!disp.isEmpty() && !"O".equals(disp) && !"P".equals(disp) && !"F".equals(disp) && !"C".equals(disp)) return fail(RESULT_NOT_MATCH, "disp_option is O, P, F or C");
        synchronized (store) {
            if (!disp.isEmpty()) tab.dispOption = disp;
            if (!r.get("tab_name").isEmpty()) tab.name = r.get("tab_name");
            if (!r.get("list_type").isEmpty()) tab.listType = r.get("list_type");
        }
        return ok(new JsonArray());
    }

    /** The shop menu of the seller sell_cust_no (SquareMyShopMenuItem under data: one group of all its items). */
    JsonObject shopMenu(Request r) {
        StandInStore.Account seller = store.findByCustNo(r.get("sell_cust_no"));
        if (seller == null || store.storeName(seller) == null) return fail(RESULT_NO_DATA, "no such store");
        JsonArray menus = new JsonArray();
        for (StandInStore.MenuItem item : store.menu(seller)) {
            JsonObject m = new JsonObject();
            m.addProperty("menu_id", item.id);
            m.addProperty("menu_name", item.name);
            m.addProperty("menu_price", item.price);
            m.addProperty("sgr_no", 1);
            m.addProperty("sel_type", "N");
            m.addProperty("item_state", "S");
            m.addProperty("menu_img_url", "");
            m.addProperty("menu_priority", item.id);
            menus.add(m);
        }
        JsonObject group = new JsonObject();
        group.addProperty("group_name", "Menu");
        group.addProperty("group_code", 1);
        group.addProperty("priority", 1);
        group.addProperty("delivery_sgr_no", 1);
        // the goods the menu is ordered as: one a store
        group.addProperty("gd_no", seller.custNo);
        group.add("menu_list", menus);
        JsonObject data = new JsonObject();
        data.add("allItems", menus.size() == 0 ? new JsonArray() : array(group));
        return ok(data);
    }
}
