package net.sytador.qpost;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.sytador.qpost.message.util.QMessageFactory;
import net.sytador.qpost.stub.server.StandInServers;
import net.sytador.qpost.stub.server.StandInStore;

/** Another member's QMS client on another device, signed on to the QMS stand-in: what they receive, and what they send. */
public class QmsPeer implements Closeable {
    public final StandInStore.Account member;
    private final Socket socket;
    private final DataInputStream in;
    private final DataOutputStream out;
    private final String apiUrl;
    private int sent;

    public QmsPeer(StandInServers servers, StandInStore.Account member) throws IOException {
        this.member = member;
        apiUrl = servers.getApiUrl();
        socket = new Socket(servers.getHost(), servers.getQmsPort());
        in = new DataInputStream(socket.getInputStream());
        out = new DataOutputStream(socket.getOutputStream());
        JsonObject signOn = new JsonObject();
        signOn.addProperty("msg_type", "100");
        signOn.addProperty("msg_key", "sign-on-" + member.qid);
        signOn.addProperty("qid", member.qid);
        signOn.addProperty("pwd", member.servicePasswd);
        signOn.addProperty("from_client", "A012__other-device_" + member.qid);
        write(signOn);
        assertEquals("200", read().get("msg_type").getAsString());
    }

    /** The next message (111) this member receives, read receipts aside, as the sender's QMessage JSON; the app's main looper runs meanwhile. */
    public JsonObject receive() throws IOException {
        socket.setSoTimeout(100);
        for (int i = 0; i < 150; i++) {
            AppRun.idle(100);
            try {
                JsonObject frame = read();
                if ("111".equals(frame.get("msg_type").getAsString())) {
                    JsonObject body = frame.getAsJsonArray("msg_body").get(0).getAsJsonObject();
                    JsonObject ack = new JsonObject();
                    ack.addProperty("msg_type", "112");
                    ack.addProperty("msg_key", "ack-" + body.get("msg_key").getAsString());
                    JsonArray keys = new JsonArray();
                    keys.add(body.get("msg_key").getAsString());
                    ack.add("msg_body", keys);
                    write(ack);
                    JsonObject message = JsonParser.parseString(body.get("msg").getAsString()).getAsJsonObject();
                    // the read receipts the app sends as it shows this member's messages come whenever it shows them
                    if (!QMessageFactory.QMessageType.CHAT_ACK.toString().equals(message.get("m").getAsString())) return message;
                }
            } catch (SocketTimeoutException e) {
                // nothing yet
            }
        }
        throw new AssertionError(member.name + " received no message");
    }

    /** The next square message (a dynamic message, 140) this member receives from another member, as its QMessage JSON. */
    public JsonObject receiveSquareMessage() throws IOException {
        socket.setSoTimeout(100);
        for (int i = 0; i < 150; i++) {
            AppRun.idle(100);
            try {
                JsonObject frame = read();
                if ("140".equals(frame.get("msg_type").getAsString())) {
                    JsonObject message = JsonParser.parseString(frame.get("msg").getAsString()).getAsJsonObject();
                    if (!member.qid.equals(message.get("sendq").getAsString())) return message;
                }
            } catch (SocketTimeoutException e) {
                // nothing yet
            }
        }
        throw new AssertionError(member.name + " received no square message");
    }

    /** This member's device calls an API method (form fields in pairs) and gets its answer's JSON. */
    public JsonObject api(String method, String... fields) throws IOException {
        StringBuilder form = new StringBuilder("key=" + java.net.URLEncoder.encode(member.oauthKey, "UTF-8"));
        for (int i = 0; i < fields.length; i += 2) {
            form.append('&').append(fields[i]).append('=').append(java.net.URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        java.net.HttpURLConnection http = (java.net.HttpURLConnection) new java.net.URL(apiUrl + "/" + method).openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (java.io.OutputStream body = http.getOutputStream()) {
            body.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        String answer = new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        answer = answer.substring(answer.indexOf('>') + 1);
        answer = answer.substring(answer.indexOf('>') + 1, answer.lastIndexOf('<'));
        return JsonParser.parseString(answer.replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&")).getAsJsonObject();
    }

    /** Sends a QMessage (the JSON the app's own QMessageFactory makes) to the members with these qids (130). */
    public void send(JsonObject qmessage, String... toQids) throws IOException {
        JsonObject frame = new JsonObject();
        frame.addProperty("msg_type", "130");
        frame.addProperty("msg_key", member.qid + "-" + (++sent));
        frame.addProperty("msg", qmessage.toString());
        JsonArray to = new JsonArray();
        for (String qid : toQids) to.add(qid);
        frame.add("to_client_list", to);
        write(frame);
    }

    /**
     * Types a text into the room on this member's device and sends it to the others in it, as the
     * member's app makes it (QMessageFactory.getMessageJSON: the body DES-encrypted with the message
     * number; a 1:1 room's qs is the sender alone, a group's every member). Returns the message.
     */
    public JsonObject say(String room, String text, StandInStore.Account... others) throws IOException {
        String msgNo = UUID.randomUUID().toString();
        JsonArray qs = new JsonArray();
        JsonArray ns = new JsonArray();
        JsonArray qps = new JsonArray();
        String[] to = new String[others.length];
        qs.add(member.qid);
        ns.add(member.name);
        qps.add(member.qid);
        for (int i = 0; i < others.length; i++) {
            if (others.length > 1) qs.add(others[i].qid);
            ns.add(others[i].name);
            qps.add(others[i].qid);
            to[i] = others[i].qid;
        }
        JsonObject m = new JsonObject();
        m.addProperty("msg_no", msgNo);
        m.addProperty("version", "android_1.0");
        m.addProperty("m", QMessageFactory.QMessageType.MESSAGE.toString());
        m.addProperty("d", QMessageFactory.QMessageDataType.TEXT.toString());
        m.addProperty("r", room);
        m.add("qs", qs);
        m.add("ns", ns);
        m.add("qps", qps);
        m.addProperty("sendq", member.qid);
        m.addProperty("mm", QMessageFactory.INSTANCE.encryptDES(text, msgNo));
        m.addProperty("bc", "N");
        m.addProperty("service_type", "m");
        send(m, to);
        return m;
    }

    private void write(JsonObject json) throws IOException {
        byte[] body = json.toString().getBytes(StandardCharsets.UTF_8);
        out.write("QPS".getBytes(StandardCharsets.US_ASCII));
        out.writeInt(body.length);
        out.write(body);
        out.flush();
    }

    private JsonObject read() throws IOException {
        in.readFully(new byte[3]);
        byte[] body = new byte[in.readInt()];
        in.readFully(body);
        return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    @Override
    public void close() throws IOException {
        socket.close();
    }
}
