/*
 * Drives a one-to-one chat end to end under Robolectric. The app signs in to servers started by
 * StandInServers and binds its QMS client service. It then talks to a second account that signs on
 * over a raw socket. Every exchange on that socket uses the framing built by writeFrame and parsed
 * by readFrame. Waits go through idle, so both the main looper and the app's background threads
 * get to run. The @Before steps must finish in order (login, my info, service binding) before a
 * test opens the chat, and stop tears them down with the servers closed last.
 */
package net.sytador.qpost.message.ui;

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
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import net.sytador.qms.MessageClientService;
import net.sytador.qpost.R;
import net.sytador.qpost.Veldaren;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.database.table.MessageTable;
import net.sytador.qpost.message.data.MessageInfo;
import net.sytador.qpost.manager.SharedPreferenceManager;
import net.sytador.qpost.model.DrawableButton;
import net.sytador.qpost.message.manager.QMessageManager;
import net.sytador.qpost.message.util.QMessageFactory;
import net.sytador.qpost.stub.server.StandInServers;
import net.sytador.qpost.stub.server.StandInSettings;
import net.sytador.qpost.stub.server.StandInStore;
import net.sytador.qpost.ui.sign.LoginManager;
import net.sytador.qpost.viewmodel.ChatModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** A member signed in on the app chats with a friend who is signed on to QMS from another client. */
@RunWith(RobolectricTestRunner.class)
public class ChattingActivityTest {
    /**
     * Started anew for each test in signIn and closed in stop; the app's settings are pointed at
     * its host and ports.
     */
    private StandInServers servers;
    private Application app;
    /**
     * The second account, registered in signIn; its qid and service password are what signOnFriend
     * sends.
     */
    private StandInStore.Account friend;
    /**
     * Built by hand because Robolectric creates no service on bind; destroyed in stop.
     */
    private ServiceController<MessageClientService> service;

    @Before
    public void signIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        servers = StandInServers.start();
        StandInSettings.pointAppAt(app, servers);
        String nation = DeviceInfo.getNationCode();
        // Both accounts use the device's own nation code, so they are registered under the nation
        // the app reports.
        StandInStore.Account me = servers.store.register("81000001", "pw1234", "Me", "M", nation);
        friend = servers.store.register("81000002", "pw1234", "Friend", "F", nation);
        // doLogin gets a null argument and nothing here waits on a callback, so sign-in is awaited
        // by polling DeviceInfo.isLogin below.
        new LoginManager(app).init(org.robolectric.Robolectric.buildActivity(net.sytador.qpost.ui.sign.LoginMainActivity.class).setup().get()).CertWay(LoginManager.CERT_WAY.ID).ID(me.hpNo).Password("pw1234").doLogin(null);
        // Up to 150 passes of 100 ms of looper time each, so about 15 s before the assert gives
        // up.
        for (int i = 0; i < 150 && !DeviceInfo.isLogin(); i++) idle(100);
        assertTrue(DeviceInfo.isLogin());
        // the main screen asks for my info after sign-in; it arrives through Veldaren.setMyInfo
        for (int i = 0; i < 100 && Veldaren.getInstance().getMyInfo() == null; i++) idle(100);
        // Robolectric starts no service on bindService: the service it builds answers the bind
        service = Robolectric.buildService(MessageClientService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MessageClientService.class), service.get().onBind(null));
        // Binding now resolves to the service registered just above; the 2 s idle lets the QMS
        // connection come up before any test sends.
        Veldaren.getInstance().getMessageManager().bindQMSService();
        idle(2000);
    }

    @After
    public void stop() throws Exception {
        // the service's statics outlive the test, as they would not outlive the app's process
        Veldaren.getInstance().getMessageManager().disconnectQMSServer();
        idle(500);
        // Order matters here: the client disconnects and idles first, then the service is
        // destroyed, then the servers close.
        service.destroy();
        servers.close();
    }

    @Test
    public void opensAOneToOneChatSendsTheFriendATextAndRecallsIt() throws Exception {
        // try-with-resources closes the friend's socket even when an assertion inside fails.
        try (Socket friendClient = signOnFriend()) {
            ChattingActivity chat = openChatWithFriend();
            // The returned MessageInfo carries the msg_no that both the local table and the
            // friend's copy are checked against.
            MessageInfo sent = chat.sendMessage(QMessageFactory.QMessageDataType.TEXT, "hello friend");
            assertTrue(MessageTable.isMsgExist(sent.getMsg_no()));
            assertEquals(sent.getMsg_no(), receiveMessage(friendClient).get("msg_no").getAsString());
            // Waits up to 5 s for the sent flag to turn "Y"; no assert follows, so a send that
            // never confirms still reaches the list check.
            for (int i = 0; i < 50 && !"Y".equals(sent.getSucc_yn()); i++) idle(100);
            // the row pads the text with a hidden word that keeps room for the time
            assertTrue("the room's list shows the text", ViewTexts.find(chat.getBinding().listView, text -> text.toString().startsWith("hello friend")) != null);

            // long click on the message, then its recall entry ("do not ask again" ticked)
            ChatModel model = chat.getChatModel();
            // A long click fills the dialog menu model whose options are scanned next.
            model.onMessageLongClick(sent);
            boolean offered = false;
            // Options are matched by their string resource id, compared as ints, so any one
            // matching option sets offered.
            for (DrawableButton option : model.getDialogMenuModel().getOptions().getValue()) {
                offered |= option.getText() == R.string.recall_msg;
            }
            assertTrue(offered);
            SharedPreferenceManager.getInstance().setMessageRecallQuestionChecked(true);
            model.onOptionMenu(chat.getWindow().getDecorView(), R.string.recall_msg);

            // receiveMessage already consumed the text frame, so this read gets the next message,
            // which must be the recall.
            JsonObject recall = receiveMessage(friendClient);
            assertEquals(QMessageFactory.QMessageType.RECALL.toString(), recall.get("m").getAsString());
            assertEquals(sent.getMsg_no(), recall.getAsJsonArray("ref_msg_no").get(0).getAsString());
        }
    }

    /** The friend signs on to QMS from another client. */
    private Socket signOnFriend() throws Exception {
        // Connects straight to the QMS port with a plain socket, bypassing the app's service.
        Socket friendClient = new Socket(servers.getHost(), servers.getQmsPort());
        JsonObject signOn = new JsonObject();
        signOn.addProperty("msg_type", "100");
        signOn.addProperty("msg_key", "friend-sign-on");
        signOn.addProperty("qid", friend.qid);
        signOn.addProperty("pwd", friend.servicePasswd);
        signOn.addProperty("from_client", "A012__other-device_" + friend.qid);
        writeFrame(new DataOutputStream(friendClient.getOutputStream()), signOn.toString());
        // Sign-on counts as done only if the first reply frame has msg_type "200"; the open socket
        // is handed to the caller to close.
        assertEquals("200", readFrame(new DataInputStream(friendClient.getInputStream())).get("msg_type").getAsString());
        return friendClient;
    }

    private ChattingActivity openChatWithFriend() {
        // the profile and web screens open a 1:1 chat from their activity
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // goChatting only records the start on the shadow; nothing launches, so the intent is
        // fetched and built into an activity by hand.
        QMessageManager.goChatting(screen, friend.qid, friend.name);
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(ChattingActivity.class.getName(), started.getComponent().getClassName());
        // setup takes the activity through create, start and resume; the 1 s idle lets the room
        // finish loading.
        ChattingActivity chat = Robolectric.buildActivity(ChattingActivity.class, started).setup().get();
        idle(1000);
        return chat;
    }

    /** The next message (111) the friend's client gets, as the sender's QMessage JSON. */
    private static JsonObject receiveMessage(Socket friendClient) throws Exception {
        DataInputStream in = new DataInputStream(friendClient.getInputStream());
        // A 100 ms read timeout turns an empty socket into SocketTimeoutException, so each pass
        // either reads a frame or idles again, bounding the wait to about 15 s of looper time.
        friendClient.setSoTimeout(100);
        for (int i = 0; i < 150; i++) {
            idle(100);
            try {
                JsonObject frame = readFrame(in);
                // Frames of any other type are dropped; the QMessage is the string in
                // msg_body[0].msg, which is parsed a second time.
                if ("111".equals(frame.get("msg_type").getAsString())) {
                    String body = frame.getAsJsonArray("msg_body").get(0).getAsJsonObject().get("msg").getAsString();
                    return JsonParser.parseString(body).getAsJsonObject();
                }
            } catch (java.net.SocketTimeoutException e) {
                // nothing yet
            }
        }
        throw new AssertionError("the friend received no message");
    }

    /**
     * Frame layout is the 3 ASCII bytes "QPS", a 4-byte big-endian length, then the UTF-8 body;
     * the length counts bytes, so "é" adds 2, not 1.
     */
    private static void writeFrame(DataOutputStream out, String json) throws Exception {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        out.write("QPS".getBytes(StandardCharsets.US_ASCII));
        out.writeInt(body.length);
        out.write(body);
        out.flush();
    }

    private static JsonObject readFrame(DataInputStream in) throws Exception {
        // The 3 marker bytes are skipped without being checked; readFully waits until the whole
        // body has arrived or the read times out.
        in.readFully(new byte[3]);
        byte[] body = new byte[in.readInt()];
        in.readFully(body);
        return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static void idle(long millis) {
        // Runs main-looper tasks due within millis of virtual time, then sleeps 20 ms of real time
        // so socket and service threads can progress; an interrupt is restored rather than thrown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
