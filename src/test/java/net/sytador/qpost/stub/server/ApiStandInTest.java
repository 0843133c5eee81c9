package net.sytador.qpost.stub.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import net.sytador.qpost.address.data.ServerAddress;
import net.sytador.qpost.data.IntroImgData;
import net.sytador.qpost.data.QpostCertInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

// Answers are read with the app's own data classes, the way its callers read them.
public class ApiStandInTest {
    private StandInServers servers;

    @Before
    public void setUp() throws IOException {
        servers = StandInServers.start();
    }

    @After
    public void tearDown() throws IOException {
        servers.close();
    }

    // Posts a form as Volley does (or as Retrofit does, with its key header) and returns the JSON
    // the app reads: for Volley, what APITask leaves after stripping the XML wrapper.
    private String post(String method, String retrofitKey, String... nameValues) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(servers.getApiUrl() + "/" + method).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        if (retrofitKey != null) c.setRequestProperty("SytadorCertificationKey", retrofitKey);
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < nameValues.length; i += 2) {
            if (form.length() > 0) form.append('&');
            form.append(nameValues[i]).append('=').append(URLEncoder.encode(nameValues[i + 1], StandardCharsets.UTF_8));
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        String body = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (retrofitKey != null) return body;
        String stripped = body.replace("<?xml version=\"1.0\" encoding=\"utf-8\"?>", "")
                .replace("<string xmlns=\"http://sytador.net/\">", "").replace("</string>", "");
        assertTrue(body, stripped.length() < body.length());
        return stripped.replace("&amp;", "&").replace("&lt;", "<").replace("&gt;", ">");
    }

    private static JsonObject json(String s) {
        return JsonParser.parseString(s).getAsJsonObject();
    }

    private String signUp(String phone, String passwd, String name) throws IOException {
        QpostCertInfo request = new Gson().fromJson(post("QpostCertRequest", null, "cert_mobile_no", phone), QpostCertInfo.class);
        String code = servers.store.lastCertCode(phone);
        String proc = post("QpostCertRequestProcByCertSeq", null, "cert_mobile_no", phone, "cert_no", code,
                "cert_seq", String.valueOf(request.getCertSeq()));
        String encKey = new Gson().fromJson(proc, QpostCertInfo.class).data.get(0).getEncKey();
        JsonObject reg = json(post("RegisterMemberByHpNo", null, "login_hp_no", phone, "passwd", passwd, "cust_nm", name,
                "seq_no", String.valueOf(request.getCertSeq()), "enc_key", encKey));
        assertEquals(reg.toString(), "Y", reg.get("succ_yn").getAsString());
        return reg.getAsJsonArray("data").get(0).getAsJsonObject().get("oauth_key").getAsString();
    }

    @Test
    public void introThenSignUpAndSignIn() throws IOException {
        IntroImgData intro = new Gson().fromJson(post("GetVeldarenIntroImageInfo", null, "is_test_mode", "false"), IntroImgData.class);
        assertNotNull(intro.data);
        post("WriteAccessLog3", null, "page_no", "1");
        assertEquals(1, servers.store.accessLogCount());

        String phone = "65-91234567";
        int seq = new Gson().fromJson(post("QpostCertRequest", null, "cert_mobile_no", phone), QpostCertInfo.class).getCertSeq();
        JsonObject wrong = json(post("QpostCertRequestProcByCertSeq", null, "cert_mobile_no", phone, "cert_no", "x", "cert_seq", String.valueOf(seq)));
        assertEquals(ApiStandIn.RESULT_WRONG_CERT, wrong.get("result_cd").getAsInt());
        JsonObject uncertified = json(post("RegisterMemberByHpNo", null, "login_hp_no", phone, "passwd", "pw&<1>", "seq_no", String.valueOf(seq), "enc_key", "guess"));
        assertEquals(ApiStandIn.RESULT_WRONG_CERT, uncertified.get("result_cd").getAsInt());

        String key = signUp(phone, "pw&<1>", "Mina");
        JsonObject again = json(post("RegisterMemberByHpNo", null, "login_hp_no", phone, "passwd", "x"));
        assertEquals("N", again.get("succ_yn").getAsString());

        JsonObject login = json(post("Login", null, "user_id", phone, "passwd", "pw&<1>", "device_no", "04"));
        assertEquals("Y", login.get("succ_yn").getAsString());
        JsonObject info = login.getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(0, info.get("ret_code").getAsInt());
        assertEquals(key, info.get("oauth_key").getAsString());
        assertEquals(11, info.get("q_id_none_device").getAsString().length());

        assertEquals(ApiStandIn.RESULT_NOT_MATCH, json(post("Login", null, "user_id", phone, "passwd", "pw")).get("result_cd").getAsInt());
        assertEquals(ApiStandIn.RESULT_NOT_MATCH, json(post("Login", null, "user_id", "65-1", "passwd", "pw&<1>")).get("result_cd").getAsInt());

        JsonObject me = json(post("GetMyInfo", null, "key", key));
        assertEquals("Mina", me.getAsJsonArray("data").get(0).getAsJsonObject().get("cust_nm").getAsString());
        assertEquals(ApiStandIn.RESULT_NOT_SIGNED_IN, json(post("GetMyInfo", null, "key", "other")).get("result_cd").getAsInt());
    }

    @Test
    public void friendsAreAddedSyncedAndRemovedOverRetrofit() throws IOException {
        String keyA = signUp("65-80000001", "a", "A");
        signUp("65-80000002", "b", "B");

        ServerAddress added = new Gson().fromJson(post("InviteQfriend", keyA, "qid", "", "qnumber", "65-80000002"), ServerAddress.class);
        assertEquals("B", added.data.get(0).friendNm);
        assertEquals(ApiStandIn.RESULT_NOT_MATCH, json(post("InviteQfriend", keyA, "qid", "", "qnumber", "65-1")).get("result_cd").getAsInt());

        ServerAddress sync = new Gson().fromJson(post("GetMyQfriendsInfo", keyA, "last_dt", "20110101000000"), ServerAddress.class);
        assertEquals(1, sync.data.size());
        assertEquals("QF", sync.data.get(0).status);

        post("SetQCommMyFriendsAddress", keyA, "data", "D", "friendAddrSeq", sync.data.get(0).addrSeqNo);
        sync = new Gson().fromJson(post("GetMyQfriendsInfo", keyA, "last_dt", "20110101000000"), ServerAddress.class);
        assertEquals("RM", sync.data.get(0).status);
        assertEquals(ApiStandIn.RESULT_NOT_SIGNED_IN, json(post("GetMyQfriendsInfo", "", "last_dt", "")).get("result_cd").getAsInt());
    }
}
