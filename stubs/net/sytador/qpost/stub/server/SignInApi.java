package net.sytador.qpost.stub.server;

import static net.sytador.qpost.stub.server.ApiStandIn.RESULT_ALREADY_MEMBER;
import static net.sytador.qpost.stub.server.ApiStandIn.RESULT_NOT_MATCH;
import static net.sytador.qpost.stub.server.ApiStandIn.RESULT_NOT_SIGNED_IN;
import static net.sytador.qpost.stub.server.ApiStandIn.RESULT_NO_DATA;
import static net.sytador.qpost.stub.server.ApiStandIn.array;
import static net.sytador.qpost.stub.server.ApiStandIn.fail;
import static net.sytador.qpost.stub.server.ApiStandIn.notSignedIn;
import static net.sytador.qpost.stub.server.ApiStandIn.ok;
import static net.sytador.qpost.stub.server.ApiStandIn.signInInfo;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Stand-in (not the real service): the API methods of sign-in, registration, my profile and
 * settings (issue 22), and of the side menu and the start's resource check, done on {@link StandInStore}.
 * No SNS (Facebook, Google, Kakao, Line) account is ever confirmed here, so no one signs in or
 * registers through one.
 */
final class SignInApi {

    /** The SNS sign-in answer for an account that no member is linked to (LoginManager opens the SNS sign-up). */
    static final int RESULT_NO_SNS_MEMBER = -2004;
    /** AvailableCheckHpNo: the number already has an account (RegistActivity offers to sign in). */
    static final int RESULT_HP_IN_USE = -4500;

    private SignInApi() {
    }

    static void addTo(ApiStandIn api, StandInStore store) {
        // No resource package is kept here, so there is never a newer one than the app's (MultilangUtil).
        api.answer("GetResourceContentsDownloadUrl", r -> {
            JsonObject none = new JsonObject();
            none.add("data", new JsonArray());
            return ok(array(none));
        });
        // The side menu: the store's follower count, and no Q-box news or new activity, as none is kept here.
        api.answer("GetSideMenuInfo", r -> {
            if (r.member == null) return notSignedIn();
            JsonObject info = new JsonObject();
            info.addProperty("follower_cnt", String.valueOf(store.followerCount(r.member)));
            info.addProperty("visit_cnt", "0");
            info.addProperty("qbox", "N");
            return ok(array(info));
        });
        api.answer("GetsideMenuNewlist", r -> {
            if (r.member == null) return notSignedIn();
            JsonObject badges = new JsonObject();
            badges.addProperty("qbox", "N");
            return ok(array(badges));
        });
        api.answer("GetNewActivityInfo", r -> {
            if (r.member == null) return notSignedIn();
            JsonObject news = new JsonObject();
            news.addProperty("new_activity_yn", "N");
            return ok(news);
        });
        // The phone sign-in's first step: the member behind a number (MemberSignInfo).
        api.answer("GetMemberInfoByHpNo", r -> {
            StandInStore.Account a = store.findByLoginId(r.get("hp_no"));
            if (a == null) return fail(RESULT_NO_DATA, "no member has this number");
            JsonObject info = new JsonObject();
            info.addProperty("login_hp_no", a.hpNo);
            info.addProperty("email", a.email);
            info.addProperty("svc_nation_cd", a.nationCd);
            info.addProperty("reg_dt", a.regDt);
            return ok(array(info));
        });
        // A sister app's sign-in: its auth_key is the member's key on this member system.
        api.answer("LoginByApp", r -> {
            StandInStore.Account a = store.findByKey(r.get("auth_key"));
            return a == null ? fail(RESULT_NOT_MATCH, "the key names no member") : ok(array(signInInfo(a)));
        });
        api.answer("SNSLogin", r -> {
            JsonObject sns = new JsonObject();
            sns.addProperty("sns_uid", r.get("sns_uid"));
            sns.addProperty("sns_email", r.get("sns_email"));
            sns.addProperty("sns_cust_nm", r.get("sns_cust_nm"));
            sns.addProperty("sns_gender", r.get("sns_gender"));
            JsonObject answer = fail(RESULT_NO_SNS_MEMBER, "no member is linked to this SNS account");
            answer.add("data", array(sns));
            return answer;
        });
        api.answer("SNSRegisterMember", r -> fail(RESULT_NOT_SIGNED_IN, "the SNS account is not confirmed"));
        // Push tokens (reg_type 1 keeps "qms token,fcm token", 2 drops them); the answer is read as QASResponseData.
        api.answer("RegisterTokenWithAppInfoSet2", r -> {
            if (r.member == null) return notSignedIn();
            if (!"1".equals(r.get("reg_type")) && !"2".equals(r.get("reg_type"))) return fail(RESULT_NOT_MATCH, "reg_type is 1 or 2");
            store.setPushTokens(r.member, "1".equals(r.get("reg_type")) ? r.get("token") : null);
            JsonObject answer = ok(new JsonArray());
            answer.addProperty("return", "200");
            return answer;
        });
        // Registration: a number is free when no member has it; an invitation code is a member's Q number.
        api.answer("AvailableCheckHpNo", r -> {
            StandInStore.Account a = store.findByLoginId(r.get("hp_no"));
            if (a == null) return ok(new JsonArray());
            JsonObject holder = new JsonObject();
            holder.addProperty("cust_nm", a.name);
            JsonObject answer = fail(RESULT_HP_IN_USE, "this number has an account");
            answer.add("data", array(holder));
            return answer;
        });
        api.answer("CheckInvitationCode", r -> store.findByQid(r.get("invitation_code")) == null
                ? fail(RESULT_NOT_MATCH, "no member has this invitation code") : ok(new JsonArray()));
        api.answer("GetInviteEventDetailInfo", r -> fail(RESULT_NO_DATA, "no invitation event"));
        // A store name (pen name) is taken when a member's store carries it; stores carry their member's name here.
        api.answer("CheckLiveStorePenName", r -> r.get("name").trim().isEmpty() || store.findByName(r.get("name").trim()) != null
                ? fail(RESULT_ALREADY_MEMBER, "this name is taken") : ok(new JsonArray()));
    }
}
