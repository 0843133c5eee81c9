package net.sytador.qpost.stub.server;

import static net.sytador.qpost.stub.server.ApiStandIn.RESULT_ALREADY_MEMBER;
import static net.sytador.qpost.stub.server.ApiStandIn.RESULT_NOT_MATCH;
import static net.sytador.qpost.stub.server.ApiStandIn.RESULT_NOT_SIGNED_IN;
import static net.sytador.qpost.stub.server.ApiStandIn.RESULT_NO_DATA;
import static net.sytador.qpost.stub.server.ApiStandIn.RESULT_WRONG_CERT;
import static net.sytador.qpost.stub.server.ApiStandIn.array;
import static net.sytador.qpost.stub.server.ApiStandIn.fail;
import static net.sytador.qpost.stub.server.ApiStandIn.myInfo;
import static net.sytador.qpost.stub.server.ApiStandIn.notSignedIn;
import static net.sytador.qpost.stub.server.ApiStandIn.ok;
import static net.sytador.qpost.stub.server.ApiStandIn.signInInfo;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;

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
        addProfileTo(api, store);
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

    /** The alert settings SetQmessageAlertSetting sends and GetMyInfo reports (MessageAlram). */
    private static final String[] ALERT_SETTINGS = {"push_sound_yn", "push_vibrate_yn", "push_msg_yn", "push_receive_yn",
            "livecast_msg_rcv_yn", "qpost_inquire_alert_yn", "qpost_inquire_alert_start_time", "qpost_inquire_alert_end_time",
            "qpost_chat_alert_yn", "qpost_chat_alert_start_time", "qpost_chat_alert_end_time"};

    /** My profile and settings: my info with what is kept of it, the picture, alerts and message forwarding. */
    static void addProfileTo(ApiStandIn api, StandInStore store) {
        api.answer("GetMyInfo", r -> {
            if (r.member == null) return notSignedIn();
            JsonObject info = myInfo(r.member);
            for (Map.Entry<String, String> setting : store.alertSettings(r.member).entrySet()) info.addProperty(setting.getKey(), setting.getValue());
            info.addProperty("fw_qphone_no", store.messageForwarding(r.member));
            return MediaApi.withMeetings(store, r.member, ok(array(SquareApi.withStore(store, info, r.member))));
        });
        api.answer("SetQmessageAlertSetting", r -> {
            if (r.member == null) return notSignedIn();
            for (String name : ALERT_SETTINGS) {
                if (r.params.containsKey(name)) store.alertSettings(r.member).put(name, r.get(name));
            }
            return ok(new JsonArray());
        });
        // The profile picture (the "imgdata" part) is kept and served as the message pictures are.
        api.answer("GetQCommRegistProfileImage", r -> {
            if (r.member == null) return notSignedIn();
            ApiStandIn.Part image = r.files.get("imgdata");
            if (image == null || image.bytes.length == 0) return fail(RESULT_NOT_MATCH, "no picture");
            StandInStore.Upload upload = store.addUpload(r.member, image.fileName, "jpg", image.bytes);
            synchronized (store) {
                r.member.profileImagePath = r.origin + ApiStandIn.FILES_PATH + upload.name;
            }
            JsonObject picture = new JsonObject();
            picture.addProperty("result", "OK");
            picture.addProperty("path", r.member.profileImagePath);
            picture.addProperty("org_profileimage_path", r.member.profileImagePath);
            return ok(array(picture));
        });
        api.answer("DeleteMyProfileImage", r -> {
            if (r.member == null) return notSignedIn();
            synchronized (store) {
                r.member.profileImagePath = "";
            }
            return ok(new JsonArray());
        });
        // setting_type "stop" ends the forwarding that a certification set (see certProc).
        api.answer("SetMessageForwadingSetting", r -> {
            if (r.member == null) return notSignedIn();
            if (!"stop".equals(r.get("setting_type"))) return fail(RESULT_NOT_MATCH, "unsupported setting_type: " + r.get("setting_type"));
            store.setMessageForwarding(r.member, "");
            return ok(new JsonArray());
        });
        api.answer("QpostCertRequest", r -> certRequest(store, r));
        api.answer("QpostCertRequestProc", r -> certProc(store, r));
        api.answer("QpostCertRequestProcByCertSeq", r -> certProc(store, r));
    }

    /**
     * Sends a code to cert_mobile_no (what an SMS gateway would do: StandInStore.lastCertCode), or, for a
     * message forwarding (forwarding_yn Y), to the member whose Q number is qphone_no.
     */
    private static JsonObject certRequest(StandInStore store, ApiStandIn.Request r) {
        String phone = r.get("cert_mobile_no");
        if ("Y".equals(r.get("forwarding_yn"))) {
            StandInStore.Account target = store.findByQphoneNo(r.get("qphone_no"));
            if (target == null) return fail(RESULT_NOT_MATCH, "no member has this Q number");
            phone = target.qphoneNo;
        }
        if (phone.isEmpty()) return fail(RESULT_WRONG_CERT, "no mobile number");
        StandInStore.Cert cert = store.issueCert(phone);
        JsonObject entry = new JsonObject();
        entry.addProperty("cert_seq", cert.seq);
        JsonObject answer = ok(array(entry));
        answer.addProperty("cert_seq", cert.seq);
        // the code itself goes to the phone only (QpostMemRegInfo reads the field)
        answer.addProperty("cert_no", "");
        return answer;
    }

    /**
     * Checks the code. A forwarding's code sets where the caller's messages go (the answer's data is
     * "Q number(name)"); a signed-in member's own number becomes the certified one; otherwise the answer
     * names the number's member, if any, for the sign-up.
     */
    private static JsonObject certProc(StandInStore store, ApiStandIn.Request r) {
        boolean forwarding = "Y".equals(r.get("forwarding_yn"));
        String phone = forwarding ? r.get("forward_to_qphone_no") : r.get("cert_mobile_no");
        StandInStore.Cert cert = store.verifyCert((int) ApiStandIn.number(r.get("cert_seq")), phone, r.get("cert_no"));
        if (cert == null) return fail(RESULT_WRONG_CERT, "the certification number does not match");
        if (forwarding) {
            if (r.member == null) return notSignedIn();
            StandInStore.Account target = store.findByQphoneNo(cert.phone);
            String to = target.qphoneNo + "(" + target.name + ")";
            store.setMessageForwarding(r.member, to);
            return ok(new JsonPrimitive(to));
        }
        if (r.member != null) {
            synchronized (store) {
                r.member.hpNo = cert.phone;
                r.member.lastChgDt = StandInStore.now();
            }
        }
        StandInStore.Account member = r.member != null ? r.member : store.findByLoginId(cert.phone);
        JsonObject entry = member != null ? signInInfo(member) : new JsonObject();
        entry.addProperty("cert_seq", cert.seq);
        entry.addProperty("cert_no", cert.code);
        entry.addProperty("enc_key", cert.encKey);
        return ok(array(entry));
    }
}
