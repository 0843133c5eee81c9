package net.sytador.qpost.message.ui.square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;

import net.sytador.qms.MessageClientService;
import net.sytador.qpost.Veldaren;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.message.data.MessageInfo;
import net.sytador.qpost.message.data.chatroom.RoomInfo;
import net.sytador.qpost.message.manager.QMessageManager;
import net.sytador.qpost.message.ui.ChattingActivity;
import net.sytador.qpost.message.util.QMessageFactory;
import net.sytador.qpost.stub.server.StandInServers;
import net.sytador.qpost.stub.server.StandInSettings;
import net.sytador.qpost.stub.server.StandInStore;
import net.sytador.qpost.ui.sign.LoginMainActivity;
import net.sytador.qpost.ui.sign.LoginManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * A square link opens the square (its store, then the store's chat: ChattingActivity in the
 * LIVE_SQUARE case); the member comes into the square and chats there with another member who is
 * in it from another client.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveSquareChatTest {
    private StandInServers servers;
    private Application app;
    private StandInStore.Account me;
    private StandInStore.Account other;
    private StandInStore.Account owner;
    private String square;
    private ServiceController<MessageClientService> service;

    @Before
    public void signIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        servers = StandInServers.start();
        StandInSettings.pointAppAt(app, servers);
        String nation = DeviceInfo.getNationCode();
        me = servers.store.register("82000001", "pw1234", "Me", "M", nation);
        other = servers.store.register("82000002", "pw1234", "Other", "F", nation);
        owner = servers.store.register("82000003", "pw1234", "Square Shop", "F", nation);
        servers.store.openStore(owner, "Square Shop");
        square = "livechat|" + nation + "|" + owner.custNo;
        new LoginManager(app).init(Robolectric.buildActivity(LoginMainActivity.class).setup().get())
                .CertWay(LoginManager.CERT_WAY.ID).ID(me.hpNo).Password("pw1234").doLogin(null);
        for (int i = 0; i < 150 && !DeviceInfo.isLogin(); i++) idle(100);
        assertTrue(DeviceInfo.isLogin());
        for (int i = 0; i < 100 && Veldaren.getInstance().getMyInfo() == null; i++) idle(100);
        // Robolectric starts no service on bindService: the service it builds answers the bind
        service = Robolectric.buildService(MessageClientService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MessageClientService.class), service.get().onBind(null));
        Veldaren.getInstance().getMessageManager().bindQMSService();
        // a square's messages come over QMS only while the member is signed on to it
        for (int i = 0; i < 200 && !servers.qms.isOnline(me.qid); i++) idle(100);
        assertTrue(servers.qms.isOnline(me.qid));
    }

    @After
    public void stop() throws Exception {
        Veldaren.getInstance().getMessageManager().disconnectQMSServer();
        idle(500);
        service.destroy();
        servers.close();
    }

    @Test
    public void aSquareLinkOpensTheSquareRoomWhereMembersChat() throws Exception {
        try (Socket otherClient = signOnOther()) {
            api("SetLiveForumChatMember", other, "room_number", square, "flag", "I");
            api("SendShoppingTalkLiveChatMessage3", other, "room_number", square, "msg_no", "other-1", "msg", "welcome");

            // the member comes into the square, and its earlier talk is shown
            ChattingActivity chat = openSquareLink();
            assertEquals(RoomInfo.Type.LIVE_SQUARE.getVal(), chat.getCurrentRoomInfo().getChatCaseValue());
            for (int i = 0; i < 50 && !chat.getCurrentRoomInfo().isStoreTalkJoin(); i++) idle(100);
            assertTrue(servers.store.squareMembers(square).contains(me.qid));
            assertTrue(waitForLast(chat, "welcome"));

            // what the member writes reaches the other member in the square
            MessageInfo sent = chat.sendMessage(QMessageFactory.QMessageDataType.TEXT, "hello square");
            JsonObject received = receiveSquareMessage(otherClient);
            assertEquals(sent.getMsg_no(), received.get("msg_no").getAsString());
            assertEquals(square, received.get("r").getAsString());
            assertEquals("hello square", received.get("mm").getAsString());
            for (int i = 0; i < 50 && !"Y".equals(sent.getSucc_yn()); i++) idle(100);
            assertEquals("Y", sent.getSucc_yn());

            // and what the other member writes there shows in the member's room
            api("SendShoppingTalkLiveChatMessage3", other, "room_number", square, "msg_no", "other-2", "msg", "hi from the square");
            assertTrue(waitForLast(chat, "hi from the square"));
        }
    }

    /**
     * The square link as web pages and QR codes hand it on, from a screen of the app: the square's
     * store opens, and its chat (open to the store's followers) is the square room.
     */
    private ChattingActivity openSquareLink() {
        servers.store.setFollow(me, owner, true);
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        HashMap<String, String> link = new HashMap<>();
        link.put("room_no", square);
        link.put("shop_name", "Square Shop");
        QMessageManager.goLiveVeldaren(screen, link, null);
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(StoreActivity.class.getName(), started.getComponent().getClassName());
        StoreActivity store = Robolectric.buildActivity(StoreActivity.class, started).setup().get();
        for (int i = 0; i < 100 && store.storeInfo == null; i++) idle(100);
        assertNotNull(store.storeInfo);

        store.goChatting(store.getWindow().getDecorView());
        started = shadowOf(store).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(ChattingActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(ChattingActivity.class, started).setup().get();
    }

    /** Whether the room's last message comes to be one received with this text. */
    private static boolean waitForLast(ChattingActivity chat, String text) {
        for (int i = 0; i < 50; i++) {
            idle(100);
            MessageInfo last = chat.getChatModel().checkItemExist() ? chat.getChatModel().getLastItem() : null;
            if (last != null && text.equals(last.getMsg()) && last.isReceive()) return true;
        }
        return false;
    }

    /** The other member signs on to QMS from another client. */
    private Socket signOnOther() throws Exception {
        Socket client = new Socket(servers.getHost(), servers.getQmsPort());
        JsonObject signOn = new JsonObject();
        signOn.addProperty("msg_type", "100");
        signOn.addProperty("msg_key", "other-sign-on");
        signOn.addProperty("qid", other.qid);
        signOn.addProperty("pwd", other.servicePasswd);
        signOn.addProperty("from_client", "A012__other-device_" + other.qid);
        writeFrame(new DataOutputStream(client.getOutputStream()), signOn.toString());
        assertEquals("200", readFrame(new DataInputStream(client.getInputStream())).get("msg_type").getAsString());
        return client;
    }

    /** The other member's client calls the API method with its key. */
    private void api(String method, StandInStore.Account member, String... params) throws Exception {
        StringBuilder form = new StringBuilder("key=" + URLEncoder.encode(member.oauthKey, "UTF-8"));
        for (int i = 0; i < params.length; i += 2) {
            form.append('&').append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        HttpURLConnection http = (HttpURLConnection) new URL(servers.getApiUrl() + "/" + method).openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = http.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        String answer = new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(answer, answer.contains("\"succ_yn\":\"Y\""));
    }

    /** The next square message (a dynamic message, 140) the client gets that is not its own, as its QMessage JSON. */
    private JsonObject receiveSquareMessage(Socket client) throws Exception {
        DataInputStream in = new DataInputStream(client.getInputStream());
        client.setSoTimeout(100);
        for (int i = 0; i < 150; i++) {
            idle(100);
            try {
                JsonObject frame = readFrame(in);
                if ("140".equals(frame.get("msg_type").getAsString())) {
                    JsonObject message = JsonParser.parseString(frame.get("msg").getAsString()).getAsJsonObject();
                    if (!other.qid.equals(message.get("sendq").getAsString())) return message;
                }
            } catch (java.net.SocketTimeoutException e) {
                // nothing yet
            }
        }
        throw new AssertionError("the other member received no square message");
    }

    private static void writeFrame(DataOutputStream out, String json) throws Exception {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        out.write("QPS".getBytes(StandardCharsets.US_ASCII));
        out.writeInt(body.length);
        out.write(body);
        out.flush();
    }

    private static JsonObject readFrame(DataInputStream in) throws Exception {
        in.readFully(new byte[3]);
        byte[] body = new byte[in.readInt()];
        in.readFully(body);
        return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
