package net.sytador.qpost.stub.server;

import static net.sytador.qpost.stub.server.ApiStandIn.array;
import static net.sytador.qpost.stub.server.ApiStandIn.fail;
import static net.sytador.qpost.stub.server.ApiStandIn.notSignedIn;
import static net.sytador.qpost.stub.server.ApiStandIn.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

/**
 * Stand-in (not the real service): the HTTP API's call methods (issue 26) on {@link StandInStore}: a
 * member's call points, iQphone numbers (bought numbers: none are sold here, so every list is
 * empty), caller ID, and the sister-app check of the content provider.
 */
final class CallApi {

    private CallApi() {
    }

    /** A sign-in's caller ID fields (SignInInfo): the member's certified number, "+code-number", and the caller ID kept. */
    static void addCallerId(JsonObject signInInfo, StandInStore.Account a) {
        int code = PhoneNumberUtil.getInstance().getCountryCodeForRegion(a.nationCd);
        signInInfo.addProperty("cert_hp_no", code == 0 ? a.hpNo : "+" + code + "-" + a.hpNo);
        signInInfo.addProperty("qphone_send_no", a.callerIdNo);
    }

    static void addTo(ApiStandIn api, StandInStore store) {
        // QpostUserQpointInfo: the caller's call points (KeyPadActivity, ChatRoomManager).
        api.answer("GetQCommUserQpoint", r -> {
            if (r.member == null) return notSignedIn();
            JsonObject o = new JsonObject();
            o.addProperty("qpoint", String.valueOf(r.member.callPoints));
            return ok(array(o));
        });
        // IQphoneNumberInfo / CallerIdInfo lists: a member's (or, by friend_qnumber, a friend's) iQphone numbers.
        api.answer("GetIQphoneList2", r -> r.member == null ? notSignedIn() : ok(new JsonArray()));
        api.answer("GetFriendIQphoneList", r -> r.member == null ? notSignedIn()
                : store.findByQphoneNo(r.get("friend_qnumber")) == null ? fail(ApiStandIn.RESULT_NO_DATA, "no such member")
                : ok(new JsonArray()));
        // The primary iQphone number: only a number the member holds, and none are held here.
        api.answer("ChangeIQphoneNo", r -> r.member == null ? notSignedIn() : fail(ApiStandIn.RESULT_NOT_MATCH, "not a number of yours"));
        // The caller ID of phone calls: one of the member's certified numbers, or empty to hide it.
        api.answer("ChangeQphoneSendNo", r -> {
            if (r.member == null) return notSignedIn();
            String number = r.get("qphone_send_no");
            if (!number.isEmpty() && !number.endsWith(r.member.hpNo)) return fail(ApiStandIn.RESULT_NOT_MATCH, "not a certified number of yours");
            synchronized (store) {
                r.member.callerIdNo = number;
            }
            return ok(new JsonObject());
        });
        // QSearchNameMemberInfo: the names of a group call's members, data "login id,password,qid,qid...".
        api.answer("GetQCommSearchCustName", r -> {
            if (r.member == null) return notSignedIn();
            String[] parts = r.get("data").split(",");
            JsonArray list = new JsonArray();
            for (int i = 2; i < parts.length; i++) {
                StandInStore.Account a = store.findByQid(parts[i].trim());
                if (a == null) continue;
                JsonObject o = new JsonObject();
                o.addProperty("cust_nm", a.name);
                o.addProperty("q_id", a.qid);
                list.add(o);
            }
            return ok(list);
        });
        // QooContentProvider: a sister app may ask only when the server knows its key hash.
        api.answer("CheckAppKeyHash", r -> {
            if (store.sisterAppKeyHashes.contains(r.get("key_hash"))) return ok(new JsonObject());
            JsonObject refused = fail(ApiStandIn.RESULT_NOT_MATCH, "unknown app");
            refused.add("data", new JsonObject()); // Response<NonDataInfo>: its data is one object
            return refused;
        });
    }
}
