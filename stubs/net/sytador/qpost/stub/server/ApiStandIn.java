package net.sytador.qpost.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Stand-in (not the real service) for the app's HTTP API: answers form POSTs to
 * {@code <api url>/<Method>}, as APIManager/APITask (Volley, file uploads) and APIClient/Live10API
 * (Retrofit) send them. Volley's answers are JSON inside the XML {@code <string>} element that
 * APITask strips; Retrofit, which sends the SytadorCertificationKey header, gets the bare JSON.
 * It does the work on {@link StandInStore}; a method it does not know answers HTTP 404, which the
 * app reports as a failed call.
 */
public class ApiStandIn implements HttpHandler {

    /** Result codes the callers check (LoginManager, CertificationMobileNoActivity, IntroActivity). */
    public static final int RESULT_OK = 0;
    public static final int RESULT_NOT_MATCH = -2000;
    public static final int RESULT_NO_DATA = -2003;
    public static final int RESULT_ALREADY_MEMBER = -2101;
    public static final int RESULT_WRONG_CERT = -4400;
    public static final int RESULT_NOT_SIGNED_IN = -1;

    private static final String XML_HEAD = "<?xml version=\"1.0\" encoding=\"utf-8\"?><string xmlns=\"http://sytador.net/\">";
    private static final String XML_TAIL = "</string>";

    public static class Request {
        public final Map<String, String> params;
        public final StandInStore.Account member;
        /** Multipart file fields: field name to the part (file name and bytes). */
        final Map<String, Part> files = new HashMap<>();
        /** http://host:port of the server the request came in on. */
        String origin = "";

        Request(Map<String, String> params, StandInStore.Account member) {
            this.params = params;
            this.member = member;
        }

        String get(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }
    }

    private final StandInStore store;
    /** Where a square's messages go out to the members in it (set by StandInServers). */
    QmsStandIn qms;
    private final Map<String, Function<Request, JsonObject>> methods = new HashMap<>();
    /** The nation of members who register here; DeviceInfo falls back to the same code. */
    public String defaultNationCd = "SG";
    /** The app version the intro call reports; empty lets the app keep its own. */
    public String appVersion = "";

    public ApiStandIn(StandInStore store) {
        this.store = store;
        methods.put("WriteAccessLog3", r -> {
            store.addAccessLog(r.params);
            return ok(new JsonArray());
        });
        methods.put("GetVeldarenIntroImageInfo", r -> {
            JsonObject data = new JsonObject();
            data.addProperty("intro_img_url", "");
            data.addProperty("app_version", appVersion);
            return ok(data);
        });
        methods.put("GetSchemeInfo", r -> fail(RESULT_NO_DATA, "no scheme for this device"));
        methods.put("GetSystemNoticeMessage", r -> fail(RESULT_NO_DATA, "no notice"));
        methods.put("RegisterMemberByHpNo", this::register);
        methods.put("RegisterMemberByHpNo_532", this::register);
        methods.put("Login", this::login);
        methods.put("GetMyQfriendsInfo", this::friends);
        methods.put("InviteQfriend", this::inviteFriend);
        methods.put("GetQCommInvitationListFromFriends", this::invitations);
        // flag I marks the caller's friend addr_seq_no as a favourite, D unmarks it (Response<NonDataInfo>).
        methods.put("SetAddrFavoriteFriend", r -> r.member == null ? notSignedIn()
                : !"I".equals(r.get("flag")) && !"D".equals(r.get("flag")) ? fail(RESULT_NOT_MATCH, "flag is I or D")
                : store.setFavorite(r.member, number(r.get("addr_seq_no")), "I".equals(r.get("flag"))) ? ok(new JsonObject()) : fail(RESULT_NOT_MATCH, "no such friend"));
        methods.put("SetQCommMyFriendsAddress", this::setFriend);
        methods.put("GetQCommMyGroupInfo", r -> r.member == null ? notSignedIn() : ok(new JsonArray()));
        methods.put("GetQCommQpointToTime", this::pointToTime);
        methods.put("GetMyGroupMemberMatch", r -> r.member == null ? notSignedIn() : ok(new JsonArray()));
        methods.put("SetQCommMyStatMemoWithName", this::setStatMemo);
        methods.put("GetQCommSearchQpostMember", this::searchMembers);
        methods.put("GetAppSetting", this::appSetting);
        methods.put("SetAppSetting", this::setAppSetting);
        // Uploads (APITask's multipart posts): a message picture to the API, a file to the upload server.
        methods.put("UploadQpostImage", this::uploadImage);
        methods.put("Upload.aspx", this::uploadFile);
        // Each area's methods (one class an area in this folder) follow.
        WebApi.addTo(this, store);
        SquareApi.addTo(this, store);
        CallApi.addTo(this, store);
        MediaApi.addTo(this, store);
        SignInApi.addTo(this, store);
        FriendsApi.addTo(this, store);
    }

    /** Registers the answer to an API method (the area classes of this folder register theirs here). */
    void answer(String method, Function<Request, JsonObject> handler) {
        methods.put(method, handler);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String method = path.substring(path.lastIndexOf('/') + 1);
            Function<Request, JsonObject> handler = methods.get(method);
            if (handler == null) {
                send(exchange, 404, "text/plain", "no such method: " + method);
                return;
            }
            Map<String, String> params = parseForm(exchange.getRequestURI().getRawQuery());
            Map<String, Part> files = new HashMap<>();
            if (!"GET".equals(exchange.getRequestMethod())) {
                String type = exchange.getRequestHeaders().getFirst("Content-Type");
                byte[] raw = exchange.getRequestBody().readAllBytes();
                if (type == null || type.startsWith("application/x-www-form-urlencoded")) {
                    params.putAll(parseForm(new String(raw, StandardCharsets.UTF_8)));
                } else if (type.startsWith("multipart/form-data")) {
                    for (Part part : parseMultipart(type, raw)) {
                        if (part.fileName == null) params.put(part.name, new String(part.bytes, StandardCharsets.UTF_8));
                        else files.put(part.name, part);
                    }
                }
            }
            String retrofitKey = exchange.getRequestHeaders().getFirst("SytadorCertificationKey");
            String key = params.containsKey("key") ? params.get("key") : retrofitKey;
            Request request = new Request(params, store.findByKey(key));
            request.files.putAll(files);
            request.origin = "http://" + exchange.getLocalAddress().getAddress().getHostAddress() + ":" + exchange.getLocalAddress().getPort();
            JsonObject answer = handler.apply(request);
            if (retrofitKey != null) {
                send(exchange, 200, "application/json; charset=utf-8", answer.toString());
            } else {
                send(exchange, 200, "text/xml; charset=utf-8", XML_HEAD + escapeXml(answer.toString()) + XML_TAIL);
            }
        } finally {
            exchange.close();
        }
    }

    static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static Map<String, String> parseForm(String form) {
        Map<String, String> params = new HashMap<>();
        if (form == null || form.isEmpty()) return params;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    /** What an ASP.NET web service escapes in a string element's text. */
    static String escapeXml(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("succ_yn", "Y");
        o.addProperty("result_cd", RESULT_OK);
        o.addProperty("result_msg", "");
        o.addProperty("svr_date", StandInStore.now());
        o.add("data", data);
        return o;
    }

    static JsonObject fail(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("succ_yn", "N");
        o.addProperty("result_cd", code);
        o.addProperty("result_msg", message);
        o.addProperty("svr_date", StandInStore.now());
        o.add("data", new JsonArray());
        return o;
    }

    static JsonObject notSignedIn() {
        return fail(RESULT_NOT_SIGNED_IN, "sign in first");
    }

    static JsonArray array(JsonElement... items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }

    /** One SignInInfo entry of a sign-in or registration answer. */
    static JsonObject signInInfo(StandInStore.Account a) {
        JsonObject o = new JsonObject();
        o.addProperty("ret_code", 0);
        o.addProperty("cust_no", a.custNo);
        o.addProperty("cust_nm", a.name);
        o.addProperty("login_id", a.loginId);
        o.addProperty("hp_no", a.hpNo);
        o.addProperty("email", a.email);
        o.addProperty("gender", a.gender);
        o.addProperty("nation_cd", a.nationCd);
        o.addProperty("org_svc_nation_cd", a.nationCd);
        o.addProperty("reg_svc_nation_cd", a.nationCd);
        o.addProperty("link_nation_cds", a.nationCd);
        o.addProperty("q_id", a.qid);
        o.addProperty("q_id_none_device", a.qid);
        o.addProperty("qphone_no", a.qphoneNo);
        o.addProperty("qpost_id", a.custNo);
        o.addProperty("passwd", a.servicePasswd);
        o.addProperty("oauth_key", a.oauthKey);
        o.addProperty("keep_login", "Y");
        o.addProperty("first_regist_yn", "N");
        o.addProperty("operator_yn", "N");
        o.addProperty("has_addr", "N");
        o.addProperty("stat_memo", a.statMemo);
        o.addProperty("profileimage_path", a.profileImagePath);
        o.addProperty("org_profileimage_path", a.profileImagePath);
        o.addProperty("last_chg_dt", a.lastChgDt);
        o.addProperty("reg_dt", a.regDt);
        CallApi.addCallerId(o, a);
        return o;
    }

    /** One VeldarenMyInfo entry. */
    static JsonObject myInfo(StandInStore.Account a) {
        JsonObject o = new JsonObject();
        o.addProperty("cust_no", a.custNo);
        o.addProperty("cust_nm", a.name);
        o.addProperty("q_id", a.qid);
        o.addProperty("q_id_none_device", a.qid);
        o.addProperty("qphone_no", a.qphoneNo);
        o.addProperty("qpost_id", a.custNo);
        o.addProperty("login_id", a.loginId);
        o.addProperty("hp_no", a.hpNo);
        o.addProperty("email", a.email);
        o.addProperty("gender", a.gender);
        o.addProperty("stat_memo", a.statMemo);
        o.addProperty("linked_nation_cd", a.nationCd);
        o.addProperty("link_nation_cds", a.nationCd);
        o.addProperty("operator_yn", "N");
        o.addProperty("hp_auth_yn", "Y");
        o.addProperty("app_user_mode", a.appUserMode);
        o.addProperty("last_chg_dt", a.lastChgDt);
        o.addProperty("profileimage_path", a.profileImagePath);
        o.addProperty("org_profileimage_path", a.profileImagePath);
        // no IQ phone number is bought here
        o.addProperty("primary_iqp_no", "");
        return o;
    }

    /** One ServerAddress entry of the owner's friend list. */
    static JsonObject address(StandInStore.Friendship f) {
        JsonObject o = new JsonObject();
        o.addProperty("addr_seq_no", String.valueOf(f.addrSeqNo));
        o.addProperty("addr_status", f.status);
        o.addProperty("friend_qid", f.friend.qid);
        o.addProperty("friend_nm", f.name != null ? f.name : f.friend.name);
        o.addProperty("friend_qpost_id", f.friend.custNo);
        o.addProperty("friend_tel_no", f.friend.hpNo);
        o.addProperty("friend_email", f.friend.email);
        o.addProperty("friend_gender", f.friend.gender);
        o.addProperty("stat_memo", f.friend.statMemo);
        o.addProperty("favorite_yn", f.favoriteYn);
        o.addProperty("friend_req_yn", "N");
        o.addProperty("block_yn", f.blockYn);
        o.addProperty("friend_tel_no_lock_yn", "N");
        o.addProperty("qphone_no", f.friend.qphoneNo);
        o.addProperty("chg_dt", f.chgDt);
        o.addProperty("profileimage_path", f.friend.profileImagePath);
        o.addProperty("org_profileimage_path", f.friend.profileImagePath);
        return o;
    }

    /** One part of a multipart/form-data body; fileName is null for a plain field. */
    static class Part {
        String name;
        String fileName;
        byte[] bytes;
    }

    /** The parts of a multipart/form-data body (RFC 7578), as android-async-http's RequestParams sends them. */
    static List<Part> parseMultipart(String contentType, byte[] body) {
        List<Part> parts = new java.util.ArrayList<>();
        int b = contentType.indexOf("boundary=");
        if (b < 0) return parts;
        String boundary = contentType.substring(b + 9).split(";")[0].trim().replace("\"", "");
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delimiter, start);
            if (headerEnd < 0 || next < 0) break;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            Part part = new Part();
            for (String line : headers.split("\r\n")) {
                if (!line.toLowerCase(java.util.Locale.US).startsWith("content-disposition")) continue;
                part.name = attribute(line, "name");
                part.fileName = attribute(line, "filename");
            }
            int dataEnd = next - 2; // CRLF before the next delimiter
            part.bytes = java.util.Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, dataEnd));
            if (part.name != null) parts.add(part);
            pos = next;
        }
        return parts;
    }

    private static String attribute(String header, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(header);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static String extension(String fileName) {
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        return dot < 0 ? "" : fileName.substring(dot + 1);
    }

    /**
     * A message picture (the "imgdata" part): kept in the store and served from /files/; the answer
     * (read by QMessageManager.requestToServerUploadImg) names its address and its pixel size.
     */
    private JsonObject uploadImage(Request r) {
        if (r.member == null) return notSignedIn();
        Part image = r.files.get("imgdata");
        JsonObject answer = new JsonObject();
        java.awt.image.BufferedImage decoded = null;
        try {
            if (image != null) decoded = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(image.bytes));
        } catch (IOException ignored) {
        }
        if (decoded == null) {
            answer.addProperty("result", "FAIL");
            return answer;
        }
        StandInStore.Upload u = store.addUpload(r.member, image.fileName, extension(image.fileName), image.bytes);
        answer.addProperty("result", "OK");
        answer.addProperty("path", r.origin + FILES_PATH + u.name);
        answer.addProperty("conv_width", String.valueOf(decoded.getWidth()));
        answer.addProperty("conv_height", String.valueOf(decoded.getHeight()));
        answer.addProperty("conv_file_size", String.valueOf(image.bytes.length));
        return answer;
    }

    /**
     * A file for the upload server (the "attachFile" part, FileUpload.requestToServerFile): kept and
     * served as for pictures; answered as the "result|path|src_file_name|conv_file_size" fields that
     * QUtil.parsingUploadResult reads.
     */
    private JsonObject uploadFile(Request r) {
        if (r.member == null) return notSignedIn();
        Part file = r.files.get("attachFile");
        JsonObject answer = new JsonObject();
        if (file == null || file.bytes.length == 0) {
            answer.addProperty("result", "FAIL");
            return answer;
        }
        String ext = r.get("ext").isEmpty() ? extension(file.fileName) : r.get("ext");
        StandInStore.Upload u = store.addUpload(r.member, file.fileName, ext, file.bytes);
        answer.addProperty("result", "OK");
        answer.addProperty("path", r.origin + FILES_PATH + u.name);
        answer.addProperty("src_file_name", r.get("filename").isEmpty() ? file.fileName : r.get("filename"));
        answer.addProperty("conv_file_size", String.valueOf(file.bytes.length));
        return answer;
    }

    static long number(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Where uploaded files are served from (GET). */
    static final String FILES_PATH = "/files/";

    /**
     * Serves an uploaded file; a picture's thumbnail name (".s_400-w-fs_s" before the extension,
     * as the app makes it) serves the picture.
     */
    public HttpHandler files() {
        return exchange -> {
            try {
                String path = exchange.getRequestURI().getPath();
                String name = path.substring(path.lastIndexOf('/') + 1).replace(".s_400-w-fs_s", "");
                StandInStore.Upload u = store.findUpload(name);
                if (u == null) {
                    send(exchange, 404, "text/plain", "no such file");
                    return;
                }
                exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
                exchange.sendResponseHeaders(200, u.bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(u.bytes);
                }
            } finally {
                exchange.close();
            }
        };
    }

    private JsonObject register(Request r) {
        String phone = r.get("login_hp_no");
        int seq;
        try {
            seq = Integer.parseInt(r.get("seq_no"));
        } catch (NumberFormatException e) {
            seq = 0;
        }
        if (!store.isCertified(phone, seq, r.get("enc_key"))) {
            return fail(RESULT_WRONG_CERT, "the mobile number is not certified");
        }
        if (r.get("passwd").isEmpty()) return fail(RESULT_NOT_MATCH, "no password");
        StandInStore.Account a = store.register(phone, r.get("passwd"), r.get("cust_nm"), r.get("gender"), defaultNationCd);
        if (a == null) return fail(RESULT_ALREADY_MEMBER, "this mobile number is already registered");
        store.setInviter(a, r.get("invitation_code"));
        return ok(array(signInInfo(a)));
    }

    private JsonObject login(Request r) {
        StandInStore.Account a = store.findByLoginId(r.get("user_id"));
        if (a == null || !a.passwd.equals(r.get("passwd"))) {
            return fail(RESULT_NOT_MATCH, "the id or the password does not match");
        }
        return ok(array(signInInfo(a)));
    }

    /** The caller's call points for a phone call (QUserQPointToTimeData); a plain phone number, not an IQ phone. */
    private JsonObject pointToTime(Request r) {
        if (r.member == null) return notSignedIn();
        JsonObject o = new JsonObject();
        o.addProperty("callpoint", String.valueOf(r.member.callPoints));
        o.addProperty("iqphone_yn", "N");
        o.addProperty("verify_result_cd", "200");
        return ok(array(o));
    }

    private JsonObject friends(Request r) {
        if (r.member == null) return notSignedIn();
        JsonArray list = new JsonArray();
        String svrDate = StandInStore.now();
        for (StandInStore.Friendship f : store.friendsChangedSince(r.member, r.get("last_dt"))) {
            list.add(address(f));
        }
        JsonObject answer = ok(list);
        answer.addProperty("svr_date", svrDate);
        answer.addProperty("new_invite_cnt", 0);
        return answer;
    }

    /** Adds the member named by qid, or else by phone number (qnumber), to the caller's friends. */
    private JsonObject inviteFriend(Request r) {
        if (r.member == null) return notSignedIn();
        StandInStore.Account friend = store.findByQid(r.get("qid"));
        if (friend == null) friend = store.findByLoginId(r.get("qnumber"));
        if (friend == null) return fail(RESULT_NOT_MATCH, "no such member");
        StandInStore.Friendship f = store.addFriend(r.member, friend);
        if (f == null) return fail(RESULT_NOT_MATCH, "you cannot add yourself");
        return ok(array(address(f)));
    }

    /** Members found by searchGbn QID (qids), QPOSTID (qpost ids, each maybe "id|app type") or QPHONE (Q phone numbers), comma-separated in searchValue. */
    JsonObject searchMembers(Request r) {
        if (r.member == null) return notSignedIn();
        String by = r.get("searchGbn").isEmpty() ? "QID" : r.get("searchGbn");
        JsonArray list = new JsonArray();
        for (String value : r.get("searchValue").split(",")) {
            String v = value.split("\\|")[0].trim();
            StandInStore.Account a;
            if ("QPOSTID".equals(by)) a = store.findByCustNo(v);
            else if ("QPHONE".equals(by)) a = store.findByQphoneNo(v);
            else a = store.findByQid(v);
            if (a == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("cust_no", a.custNo);
            o.addProperty("cust_nm", a.name);
            o.addProperty("q_id", a.qid);
            o.addProperty("q_id_none_device", a.qid);
            o.addProperty("qphone_no", a.qphoneNo);
            o.addProperty("friend_qpost_id", a.custNo);
            o.addProperty("friend_email", a.email);
            o.addProperty("friend_gender", a.gender);
            o.addProperty("svc_nation_cd", a.nationCd);
            o.addProperty("hp_no", a.hpNo);
            o.addProperty("login_id", a.loginId);
            o.addProperty("stat_memo", a.statMemo);
            o.addProperty("auth_yn", "Y");
            o.addProperty("block_yn", "N");
            o.addProperty("ps_app_type", "");
            o.addProperty("profileimage_path", "");
            o.addProperty("org_profileimage_path", "");
            list.add(o);
        }
        return ok(list);
    }

    /** The members who added the caller as a friend while the caller has not added them (VeldarenInvitationListData). */
    private JsonObject invitations(Request r) {
        if (r.member == null) return notSignedIn();
        JsonArray list = new JsonArray();
        for (StandInStore.Friendship f : store.invitationsTo(r.member)) {
            JsonObject o = new JsonObject();
            o.addProperty("cust_nm", f.owner.name);
            o.addProperty("login_id", f.owner.loginId);
            o.addProperty("cust_no", f.owner.custNo);
            o.addProperty("qphone_no", f.owner.qphoneNo);
            o.addProperty("hp_no", f.owner.hpNo);
            o.addProperty("qid", f.owner.qid);
            o.addProperty("q_id_none_device", f.owner.qid);
            o.addProperty("enc_addr_seq_no", String.valueOf(f.addrSeqNo));
            o.addProperty("stat_memo", f.owner.statMemo);
            o.addProperty("profileimage_path", "");
            o.addProperty("org_profileimage_path", "");
            list.add(o);
        }
        return ok(list);
    }

    /** The caller's own name and status memo (the profile edit screen). */
    private JsonObject setStatMemo(Request r) {
        if (r.member == null) return notSignedIn();
        if (r.get("name").trim().isEmpty()) return fail(RESULT_NOT_MATCH, "no name");
        synchronized (store) {
            r.member.name = r.get("name");
            r.member.statMemo = r.get("stat_memo");
            r.member.lastChgDt = StandInStore.now();
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("ret_code", 0);
        entry.addProperty("chg_dt", r.member.lastChgDt);
        return ok(array(entry));
    }

    /** The caller's settings as MyAllowToSearchInfo, with the members they block. */
    private JsonObject appSetting(Request r) {
        if (r.member == null) return notSignedIn();
        JsonObject entry = new JsonObject();
        entry.addProperty("ret_code", "0");
        entry.addProperty("succ_yn", "Y");
        entry.addProperty("curator_yn", "N");
        entry.addProperty("app_user_mode", r.member.appUserMode);
        entry.addProperty("allow_search_yn", r.member.allowSearchYn);
        entry.addProperty("allow_pd_yn", r.member.allowPdYn);
        entry.addProperty("allow_auto_match_friend_yn", r.member.allowAutoMatchFriendYn);
        JsonObject answer = ok(array(entry));
        answer.add("block_list", FriendsApi.blockList(store, r.member));
        return answer;
    }

    private JsonObject setAppSetting(Request r) {
        if (r.member == null) return notSignedIn();
        for (String yn : new String[]{r.get("allow_auto_match_friend_yn"), r.get("allow_search_yn"), r.get("allow_pd_yn")}) {
            if (!"Y".equals(yn) && !"N".equals(yn)) return fail(RESULT_NOT_MATCH, "a setting is Y or N");
        }
        synchronized (store) {
            r.member.allowAutoMatchFriendYn = r.get("allow_auto_match_friend_yn");
            r.member.allowSearchYn = r.get("allow_search_yn");
            r.member.allowPdYn = r.get("allow_pd_yn");
            if (!r.get("app_user_mode").isEmpty()) r.member.appUserMode = r.get("app_user_mode");
        }
        // Response<NonDataInfo>: its data is one object.
        return ok(new JsonObject());
    }

    /** Only the delete ("D") of the address book changes is kept here. */
    private JsonObject setFriend(Request r) {
        if (r.member == null) return notSignedIn();
        if (!"D".equals(r.get("data"))) return fail(RESULT_NO_DATA, "unsupported change: " + r.get("data"));
        long seq;
        try {
            seq = Long.parseLong(r.get("friendAddrSeq"));
        } catch (NumberFormatException e) {
            seq = -1;
        }
        if (!store.removeFriend(r.member, seq)) return fail(RESULT_NOT_MATCH, "no such friend");
        return ok(new JsonArray());
    }
}
