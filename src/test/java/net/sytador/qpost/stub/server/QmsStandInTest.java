package net.sytador.qpost.stub.server;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

// Frames written and read as MessageSocket does: "QPS", a 4-byte length, UTF-8 JSON.
public class QmsStandInTest {
    private StandInServers servers;

    @Before
    public void setUp() throws IOException {
        servers = StandInServers.start();
    }

    @After
    public void tearDown() throws IOException {
        servers.close();
    }

    private static class Client implements AutoCloseable {
        final Socket socket;
        final DataInputStream in;
        final OutputStream out;

        Client(int port) throws IOException {
            socket = new Socket("127.0.0.1", port);
            socket.setSoTimeout(5000);
            in = new DataInputStream(socket.getInputStream());
            out = socket.getOutputStream();
        }

        void send(String json) throws IOException {
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            out.write(ByteBuffer.allocate(7 + body.length).put("QPS".getBytes(StandardCharsets.UTF_8)).putInt(body.length).put(body).array());
            out.flush();
        }

        JsonObject receive() throws IOException {
            byte[] header = new byte[3];
            in.readFully(header);
            assertEquals("QPS", new String(header, StandardCharsets.UTF_8));
            byte[] body = new byte[in.readInt()];
            in.readFully(body);
            return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        }

        JsonObject signOn(StandInStore.Account a, String pwd) throws IOException {
            send("{\"msg_version\":\"2.0.0\",\"msg_type\":\"100\",\"msg_key\":\"k0\",\"app_type\":\"veldaren\",\"from_client\":\"A012__uuid_app_"
                    + a.qid + "\",\"qid\":\"" + a.qid + "\",\"pwd\":\"" + pwd + "\"}");
            return receive();
        }

        @Override
        public void close() throws IOException {
            socket.close();
        }
    }

    @Test
    public void twoClientsExchangeAMessageAndAnOfflineMemberGetsItAtSignOn() throws IOException {
        StandInStore.Account a = servers.store.register("1", "p", "A", "M", "SG");
        StandInStore.Account b = servers.store.register("2", "p", "B", "F", "SG");
        StandInStore.Account c = servers.store.register("3", "p", "C", "F", "SG");
        try (Client ca = new Client(servers.getQmsPort()); Client cb = new Client(servers.getQmsPort())) {
            assertEquals("200", ca.signOn(a, a.servicePasswd).get("msg_type").getAsString());
            assertEquals("200", cb.signOn(b, b.servicePasswd).get("msg_type").getAsString());

            ca.send("{\"msg_type\":\"130\",\"msg_key\":\"m1\",\"app_type\":\"veldaren\",\"from_client\":\"A012__u_app_" + a.qid
                    + "\",\"to_client_list\":[\"" + b.qid + "\",\"" + c.qid + "\"],\"msg\":\"{\\\"service_type\\\":\\\"m\\\"}\"}");
            JsonObject sent = ca.receive();
            assertEquals("131", sent.get("msg_type").getAsString());
            assertEquals("200", sent.get("result_code").getAsString());
            assertEquals("m1", sent.get("msg_key").getAsString());

            JsonObject got = cb.receive();
            assertEquals("111", got.get("msg_type").getAsString());
            JsonObject body = got.getAsJsonArray("msg_body").get(0).getAsJsonObject();
            assertEquals("m1", body.get("msg_key").getAsString());
            assertEquals("{\"service_type\":\"m\"}", body.get("msg").getAsString());
            cb.send("{\"msg_type\":\"112\",\"msg_key\":\"a1\",\"msg_body\":[\"m1\"]}");

            cb.send("{\"msg_type\":\"400\",\"msg_key\":\"alive\"}");
            assertEquals("200", cb.receive().get("msg_type").getAsString());
            assertEquals(0, servers.qms.heldCount(b.qid));
            assertEquals(1, servers.qms.heldCount(c.qid));
        }
        try (Client cc = new Client(servers.getQmsPort())) {
            assertEquals(1, cc.signOn(c, c.servicePasswd).get("offline_msg_count").getAsInt());
            assertEquals("m1", cc.receive().getAsJsonArray("msg_body").get(0).getAsJsonObject().get("msg_key").getAsString());
        }
    }

    @Test(expected = EOFException.class)
    public void aWrongPasswordIsRefusedAndTheConnectionClosed() throws IOException {
        StandInStore.Account a = servers.store.register("1", "p", "A", "M", "SG");
        try (Client ca = new Client(servers.getQmsPort())) {
            JsonObject answer = ca.signOn(a, "wrong");
            assertEquals("300", answer.get("msg_type").getAsString());
            ca.receive();
        }
    }
}
