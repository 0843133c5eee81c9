package net.sytador.qpost.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static net.sytador.qpost.stub.server.ApiStandIn.RESULT_NOT_MATCH;
import static net.sytador.qpost.stub.server.ApiStandIn.RESULT_NO_DATA;
import static net.sytador.qpost.stub.server.ApiStandIn.address;
import static net.sytador.qpost.stub.server.ApiStandIn.array;
import static net.sytador.qpost.stub.server.ApiStandIn.fail;
import static net.sytador.qpost.stub.server.ApiStandIn.notSignedIn;
import static net.sytador.qpost.stub.server.ApiStandIn.number;
import static net.sytador.qpost.stub.server.ApiStandIn.ok;

/**
 * Stand-in (not the real service): the friends and contacts part of the HTTP API (issue 23) on
 * {@link StandInStore}: the phone book upload, member search by phone number, e-mail or name,
 * friend requests (accept, decline, cancel), a friend's profile and the name the owner shows for
 * them, blocks, and buddy groups (private directories).
 */
final class FriendsApi {
    private FriendsApi() {
    }

    static void addTo(ApiStandIn api, StandInStore store) {
        api.answer("UploadLocalAddress2", r -> upload(store, r));
        api.answer("GetQCommSearchQpostMember", r -> search(api, store, r));
        api.answer("ConfirmInviteFriend", r -> confirm(store, r));
        api.answer("CancelInviteFriend", r -> cancel(store, r));
        api.answer("GetProfileInfo", r -> profile(store, r));
        api.answer("SetQCommMyFriendsAddressEdit3", r -> editFriend(store, r));
        api.answer("SetVeldarenBlockUser", r -> block(store, r));
        api.answer("GetVeldarenBlockUserList", r -> r.member == null ? ApiStandIn.notSignedIn() : ok(blockList(store, r.member)));
        api.answer("SetPrivateDirectory", r -> setGroup(store, r));
        api.answer("GetQCommMyGroupInfo", r -> groups(store, r, r.get("data")));
        api.answer("GetGroupDetailInfo", r -> groupDetails(store, r));
        api.answer("GetMyGroupMemberMatch", r -> matches(store, r));
    }

    /** The lists of an upload, joined by "^qt;" as QUtil.createContactsInviteMap and FriendTable join them. */
    private static String[] list(ApiStandIn.Request r, String name) {
        return r.get(name).split("\\^qt;", -1);
    }

    /** UploadLocalAddress2: keeps each named contact with a phone number (INIT, ADD or FRQ alike) and answers the entries (ServerAddress). */
    private static JsonObject upload(StandInStore store, ApiStandIn.Request r) {
        if (r.member == null) return notSignedIn();
        String[] names = list(r, "custNms"), phones = list(r, "hpNos"), emails = list(r, "emails");
        JsonArray entries = new JsonArray();
        for (int i = 0; i < names.length; i++) {
            String phone = i < phones.length ? phones[i] : "";
            if (names[i].trim().isEmpty() || phone.trim().isEmpty()) continue;
            StandInStore.Friendship f = store.addContact(r.member, names[i], phone, i < emails.length ? emails[i] : "");
            if (f != null) entries.add(address(f));
        }
        return ok(entries);
    }

    /** Member search: TELNO (phone number), EMAIL and KEYWORD (a part of the name) here; QID, QPOSTID and QPHONE in ApiStandIn. Members who don't allow the search are found by id only. */
    private static JsonObject search(ApiStandIn api, StandInStore store, ApiStandIn.Request r) {
        String by = r.get("searchGbn");
        if (!"TELNO".equals(by) && !"EMAIL".equals(by) && !"KEYWORD".equals(by)) return api.searchMembers(r);
        if (r.member == null) return notSignedIn();
        String value = r.get("searchValue").trim();
        if (value.isEmpty()) return fail(RESULT_NOT_MATCH, "no search value");
        StringBuilder custNos = new StringBuilder();
        for (StandInStore.Account a : store.members()) {
            if (a == r.member || !"Y".equals(a.allowSearchYn)) continue;
            boolean found = "TELNO".equals(by) ? StandInStore.samePhone(a.hpNo, value)
                    : "EMAIL".equals(by) ? value.equalsIgnoreCase(a.email)
                    : a.name.toLowerCase().contains(value.toLowerCase());
            if (found) custNos.append(custNos.length() > 0 ? "," : "").append(a.custNo);
        }
        if (custNos.length() == 0) return ok(new JsonArray());
        java.util.Map<String, String> params = new java.util.HashMap<>();
        params.put("searchGbn", "QPOSTID");
        params.put("searchValue", custNos.toString());
        return api.searchMembers(new ApiStandIn.Request(params, r.member));
    }

    /** ConfirmInviteFriend: the caller accepts the request enc_addr_seq_no and adds its sender. */
    private static JsonObject confirm(StandInStore store, ApiStandIn.Request r) {
        if (r.member == null) return notSignedIn();
        StandInStore.Friendship request = store.findInvitation(r.member, number(r.get("enc_addr_seq_no")));
        if (request == null) return fail(RESULT_NO_DATA, "no such request");
        return ok(array(address(store.addFriend(r.member, request.owner))));
    }

    /** CancelInviteFriend: the caller takes back their own entry, or declines another member's request to them. */
    private static JsonObject cancel(StandInStore store, ApiStandIn.Request r) {
        if (r.member == null) return notSignedIn();
        long seq = number(r.get("enc_addr_seq_no"));
        if (store.removeFriend(r.member, seq)) return ok(new JsonObject());
        StandInStore.Friendship request = store.findInvitation(r.member, seq);
        if (request == null) return fail(RESULT_NO_DATA, "no such request");
        synchronized (store) {
            request.declined = true;
        }
        return ok(new JsonObject());
    }

    /** GetProfileInfo: the member with the Q number friend_qnumber, with their store (gallery) as the caller sees it. */
    private static JsonObject profile(StandInStore store, ApiStandIn.Request r) {
        if (r.member == null) return notSignedIn();
        StandInStore.Account a = store.findByQphoneNo(r.get("friend_qnumber"));
        if (a == null) return fail(RESULT_NO_DATA, "no such member");
        String room = "livechat|" + a.nationCd + "|" + a.custNo;
        JsonObject gallery = new JsonObject();
        gallery.addProperty("qid", a.qid);
        gallery.addProperty("cust_no", a.custNo);
        gallery.addProperty("svc_nation_cd", a.nationCd);
        gallery.addProperty("nickname", a.name);
        gallery.addProperty("memo", a.statMemo);
        gallery.addProperty("img_url", "");
        gallery.addProperty("roomNo", room);
        gallery.addProperty("follower_cnt", store.followerCount(a));
        gallery.addProperty("visit_cnt", 0);
        gallery.addProperty("follow_yn", store.follows(r.member, a) ? "Y" : "N");
        gallery.addProperty("my_info_yn", a == r.member ? "Y" : "N");
        JsonObject forum = new JsonObject();
        forum.addProperty("room_no", room);
        forum.addProperty("room_nm", a.name);
        forum.addProperty("owner_cust_no", a.custNo);
        forum.addProperty("owner_svc_nation_cd", a.nationCd);
        JsonObject qnumber = new JsonObject();
        qnumber.addProperty("cust_nm", a.name);
        qnumber.addProperty("svc_nation_cd", a.nationCd);
        qnumber.addProperty("profileimage_path", "");
        JsonObject answer = ok(new JsonArray());
        answer.addProperty("qid", a.qid);
        answer.add("gallery", gallery);
        answer.add("liveforum_list", array(forum));
        answer.add("qnumber_info", qnumber);
        return answer;
    }

    /** SetQCommMyFriendsAddressEdit3: the name the caller shows for their entry friendAddrSeq (QpostSetMyGroupMemberInfo). */
    private static JsonObject editFriend(StandInStore store, ApiStandIn.Request r) {
        if (r.member == null) return notSignedIn();
        if (r.get("friendNm").trim().isEmpty()) return fail(RESULT_NOT_MATCH, "no name");
        StandInStore.Friendship f = store.findEntry(r.member, number(r.get("friendAddrSeq")));
        if (f == null) return fail(RESULT_NO_DATA, "no such friend");
        JsonObject entry = new JsonObject();
        synchronized (store) {
            f.name = r.get("friendNm").trim();
            f.chgDt = StandInStore.now();
            entry.addProperty("ret_code", 0);
            entry.addProperty("chg_dt", f.chgDt);
        }
        return ok(array(entry));
    }

    /** SetVeldarenBlockUser: block_yn Y blocks, N unblocks each member of to_qid (comma-separated). */
    private static JsonObject block(StandInStore store, ApiStandIn.Request r) {
        if (r.member == null) return notSignedIn();
        String yn = r.get("block_yn");
        if (!"Y".equals(yn) && !"N".equals(yn)) return fail(RESULT_NOT_MATCH, "block_yn is Y or N");
        List<StandInStore.Account> members = new ArrayList<>();
        for (String qid : r.get("to_qid").split(",")) {
            if (qid.trim().isEmpty()) continue;
            StandInStore.Account a = store.findByQid(qid.trim());
            if (a == null) return fail(RESULT_NO_DATA, "no such member: " + qid);
            members.add(a);
        }
        if (members.isEmpty()) return fail(RESULT_NOT_MATCH, "no member");
        for (StandInStore.Account a : members) store.setBlocked(r.member, a, "Y".equals(yn));
        return ok(new JsonObject());
    }

    /** The members the caller blocks (BlockMemberInfo). */
    static JsonArray blockList(StandInStore store, StandInStore.Account member) {
        JsonArray list = new JsonArray();
        if (member == null) return list;
        for (StandInStore.Account a : store.blockedBy(member)) {
            JsonObject o = new JsonObject();
            o.addProperty("from_qid", member.qid);
            o.addProperty("to_qid", a.qid);
            o.addProperty("cust_nm", a.name);
            o.addProperty("onoff", "Y");
            o.addProperty("profileimage_path", "");
            o.addProperty("org_profileimage_path", "");
            list.add(o);
        }
        return list;
    }

    /** SetPrivateDirectory: proc_gbn I or BLI makes a group of addr_seq_no_list, D removes group_seq_no, the others (U, BLU, MU, P, UP) change it. */
    private static JsonObject setGroup(StandInStore store, ApiStandIn.Request r) {
        if (r.member == null) return notSignedIn();
        String proc = r.get("proc_gbn");
        List<Long> members = new ArrayList<>();
        for (String seq : r.get("addr_seq_no_list").split(",")) {
            if (!seq.trim().isEmpty()) members.add(number(seq));
        }
        StandInStore.Group g;
        if ("I".equals(proc) || "BLI".equals(proc)) {
            if (r.get("group_nm").trim().isEmpty()) return fail(RESULT_NOT_MATCH, "no group name");
            g = store.addGroup(r.member, r.get("group_nm").trim(), members);
            if (g == null) return fail(RESULT_NOT_MATCH, "not in your address book");
        } else {
            g = store.findGroup(r.member, number(r.get("group_seq_no")));
            if (g == null || g.removed) return fail(RESULT_NO_DATA, "no such group");
            if ("D".equals(proc)) {
                store.removeGroup(g);
            } else if (!store.setGroup(g, r.get("group_nm").trim().isEmpty() ? g.name : r.get("group_nm").trim(), members)) {
                return fail(RESULT_NOT_MATCH, "not in your address book");
            }
        }
        synchronized (store) {
            if (!"D".equals(proc)) {
                g.imgUrl = r.get("buddy_link_img_url");
                if ("Y".equals(r.get("share_yn")) || "N".equals(r.get("share_yn"))) g.shareYn = r.get("share_yn");
            }
            return ok(array(group(g)));
        }
    }

    /** One ServerGroupInfo entry: proc_gbn I while the group is kept, D once removed. */
    private static JsonObject group(StandInStore.Group g) {
        JsonObject o = new JsonObject();
        o.addProperty("group_seq_no", String.valueOf(g.seq));
        o.addProperty("group_nm", g.name);
        o.addProperty("proc_gbn", g.removed ? "D" : "I");
        o.addProperty("qid", g.owner.qid);
        o.addProperty("owner_yn", "Y");
        o.addProperty("share_yn", g.shareYn);
        o.addProperty("type_cd", "");
        o.addProperty("subscribe_yn", "Y");
        o.addProperty("buddy_link_img_url", g.imgUrl);
        o.addProperty("room_number", "");
        o.addProperty("ls_new_msg_yn", "N");
        o.addProperty("promotion_yn", "N");
        o.addProperty("chg_dt", g.chgDt);
        o.addProperty("member_cnt", String.valueOf(g.members.values().stream().filter("I"::equals).count()));
        return o;
    }

    /** The caller's groups changed since lastDt (GetQCommMyGroupInfo "data"), with the server date the next sync sends back. */
    private static JsonObject groups(StandInStore store, ApiStandIn.Request r, String lastDt) {
        if (r.member == null) return notSignedIn();
        String svrDate = StandInStore.now();
        JsonArray list = new JsonArray();
        synchronized (store) {
            for (StandInStore.Group g : store.groupsChangedSince(r.member, lastDt)) list.add(group(g));
        }
        JsonObject answer = ok(list);
        answer.addProperty("svr_date", svrDate);
        return answer;
    }

    /** GetGroupDetailInfo: the caller's groups of group_seq_no (comma-separated) that are kept. */
    private static JsonObject groupDetails(StandInStore store, ApiStandIn.Request r) {
        if (r.member == null) return notSignedIn();
        JsonArray list = new JsonArray();
        synchronized (store) {
            for (String seq : r.get("group_seq_no").split(",")) {
                StandInStore.Group g = store.findGroup(r.member, number(seq));
                if (g != null && !g.removed) list.add(group(g));
            }
        }
        return ok(list);
    }

    /** GetMyGroupMemberMatch: each member of the caller's groups changed since last_dt (ServerGroupMatch): proc_gbn I in the group, D out of it or of a removed group. */
    private static JsonObject matches(StandInStore store, ApiStandIn.Request r) {
        if (r.member == null) return notSignedIn();
        String svrDate = StandInStore.now();
        JsonArray list = new JsonArray();
        synchronized (store) {
            for (StandInStore.Group g : store.groupsChangedSince(r.member, r.get("last_dt"))) {
                for (java.util.Map.Entry<Long, String> m : g.members.entrySet()) {
                    JsonObject o = new JsonObject();
                    o.addProperty("group_seq_no", String.valueOf(g.seq));
                    o.addProperty("addr_seq_no", String.valueOf(m.getKey()));
                    o.addProperty("member_status", "Y");
                    o.addProperty("proc_gbn", g.removed ? "D" : m.getValue());
                    o.addProperty("chg_dt", g.chgDt);
                    list.add(o);
                }
            }
        }
        JsonObject answer = ok(list);
        answer.addProperty("svr_date", svrDate);
        return answer;
    }
}
