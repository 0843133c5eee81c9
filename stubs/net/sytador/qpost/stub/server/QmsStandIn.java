package net.sytador.qpost.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in (not the real service) for the QMS message server that net.sytador.qms.MessageSocket
 * talks to. Frames are "QPS", a 4-byte big-endian length and that many bytes of UTF-8 JSON
 * (MessagePacketHelper). A client signs on (100) with its qid and the password it got at sign-in;
 * a message it sends (130) goes to each member of its to_client_list as a receive (111), and the
 * sender gets the send result (131). Each message is held for its receiver until the receiver
 * acknowledges it (112), so a member who is offline gets it at the next sign-on. An alive check
 * (400) is answered with 200. A square's messages reach the members online as dynamic messages
 * (140, {@link #sendDynamic}), which are not held.
 */
public class QmsStandIn implements Closeable {

    private static final byte[] HEADER = "QPS".getBytes(StandardCharsets.US_ASCII);

    private final StandInStore store;
    private final ServerSocket serverSocket;
    private final Map<String, Connection> online = new HashMap<>();
    /** Per receiver (short qid): message key to message, in arrival order, until acknowledged. */
    private final Map<String, LinkedHashMap<String, String>> held = new HashMap<>();

    public QmsStandIn(StandInStore store) throws IOException {
        this.store = store;
        this.serverSocket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(this::acceptLoop, "QmsStandIn-accept");
        accept.setDaemon(true);
        accept.start();
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    @Override
    public void close() throws IOException {
        serverSocket.close();
        synchronized (this) {
            for (Connection c : new ArrayList<>(online.values())) c.close();
        }
    }

    /** How many messages wait for the member's acknowledgement. */
    public synchronized int heldCount(String qid) {
        LinkedHashMap<String, String> box = held.get(StandInStore.shortQid(qid));
        return box == null ? 0 : box.size();
    }

    /** Whether the member is signed on now. */
    public synchronized boolean isOnline(String qid) {
        return qid != null && online.containsKey(StandInStore.shortQid(qid));
    }

    /** Sends a dynamic message (140) with this msg text to the member if they are signed on; false if not. */
    public boolean sendDynamic(String qid, String key, String message) {
        Connection c;
        synchronized (this) {
            c = online.get(StandInStore.shortQid(qid));
        }
        if (c == null) return false;
        JsonObject frame = reply("140", key);
        frame.addProperty("msg", message);
        try {
            writeFrame(c.out, frame.toString());
            return true;
        } catch (IOException e) {
            c.close();
            return false;
        }
    }

    /** Delivers a server's own message (the call server's pushes) to the member (111), held until acknowledged. */
    public void push(String qid, String key, String message) {
        Connection c;
        synchronized (this) {
            String q = StandInStore.shortQid(qid);
            held.computeIfAbsent(q, k -> new LinkedHashMap<>()).put(key, message);
            c = online.get(q);
        }
        if (c == null) return;
        List<String[]> one = new ArrayList<>();
        one.add(new String[]{key, message});
        deliver(c, one);
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                Connection c = new Connection(socket);
                Thread t = new Thread(c::run, "QmsStandIn-client");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    static void writeFrame(DataOutputStream out, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        synchronized (out) {
            out.write(HEADER);
            out.writeInt(body.length);
            out.write(body);
            out.flush();
        }
    }

    static String readFrame(DataInputStream in) throws IOException {
        byte[] header = new byte[3];
        in.readFully(header);
        if (header[0] != 'Q' || header[1] != 'P' || header[2] != 'S') throw new IOException("bad frame header");
        byte[] body = new byte[in.readInt()];
        in.readFully(body);
        return new String(body, StandardCharsets.UTF_8);
    }

    private static JsonObject reply(String type, String key) {
        JsonObject o = new JsonObject();
        o.addProperty("msg_version", "2.0.0");
        o.addProperty("msg_type", type);
        o.addProperty("msg_key", key);
        return o;
    }

    private static String text(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private class Connection {
        final Socket socket;
        DataOutputStream out;
        String qid;

        Connection(Socket socket) {
            this.socket = socket;
        }

        void run() {
            try (Socket s = socket) {
                DataInputStream in = new DataInputStream(s.getInputStream());
                out = new DataOutputStream(s.getOutputStream());
                while (true) {
                    JsonObject msg = JsonParser.parseString(readFrame(in)).getAsJsonObject();
                    String type = text(msg, "msg_type");
                    if (qid == null && !"100".equals(type)) return;
                    switch (type) {
                        case "100": if (!signOn(msg)) return; break;
                        case "130": send(msg); break;
                        case "112": ack(msg); break;
                        case "400": writeFrame(out, reply("200", text(msg, "msg_key")).toString()); break;
                        default: break;
                    }
                }
            } catch (IOException | RuntimeException e) {
                // the client went away or sent what is no frame: drop the connection
            } finally {
                synchronized (QmsStandIn.this) {
                    if (qid != null && online.get(qid) == this) online.remove(qid);
                }
            }
        }

        boolean signOn(JsonObject msg) throws IOException {
            StandInStore.Account a = store.findByQid(text(msg, "qid"));
            String token = text(msg, "from_client");
            JsonObject answer;
            List<String[]> waiting = new ArrayList<>();
            if (a == null || !a.servicePasswd.equals(text(msg, "pwd")) || !token.startsWith("A012__")) {
                answer = reply("300", text(msg, "msg_key"));
                answer.addProperty("result_code", "300");
                answer.addProperty("error_msg", "unknown member or wrong password");
                writeFrame(out, answer.toString());
                return false;
            }
            synchronized (QmsStandIn.this) {
                qid = a.qid;
                Connection old = online.put(qid, this);
                if (old != null) old.close();
                LinkedHashMap<String, String> box = held.get(qid);
                if (box != null) {
                    for (Map.Entry<String, String> e : box.entrySet()) waiting.add(new String[]{e.getKey(), e.getValue()});
                }
            }
            answer = reply("200", text(msg, "msg_key"));
            answer.addProperty("result_code", "200");
            answer.addProperty("reg_yn", "Y");
            answer.addProperty("offline_msg_count", waiting.size());
            writeFrame(out, answer.toString());
            if (!waiting.isEmpty()) deliver(this, waiting);
            return true;
        }

        void send(JsonObject msg) throws IOException {
            String key = text(msg, "msg_key");
            String body = text(msg, "msg");
            List<Connection> targets = new ArrayList<>();
            int receivers = 0;
            JsonElement list = msg.get("to_client_list");
            synchronized (QmsStandIn.this) {
                if (list != null && list.isJsonArray()) {
                    for (JsonElement e : list.getAsJsonArray()) {
                        StandInStore.Account to = store.findByQid(e.getAsString());
                        if (to == null || to.qid.equals(qid)) continue;
                        receivers++;
                        held.computeIfAbsent(to.qid, k -> new LinkedHashMap<>()).put(key, body);
                        Connection c = online.get(to.qid);
                        if (c != null) targets.add(c);
                    }
                }
            }
            JsonObject answer = reply("131", key);
            answer.addProperty("result_code", receivers > 0 ? "200" : "300");
            answer.addProperty("gmt", StandInStore.now());
            answer.add("block_qid", new JsonArray());
            if (receivers == 0) answer.addProperty("error_msg", "no known receiver");
            writeFrame(out, answer.toString());
            List<String[]> one = new ArrayList<>();
            one.add(new String[]{key, body});
            for (Connection c : targets) deliver(c, one);
        }

        void ack(JsonObject msg) {
            JsonElement keys = msg.get("msg_body");
            synchronized (QmsStandIn.this) {
                LinkedHashMap<String, String> box = held.get(qid);
                if (box == null || keys == null || !keys.isJsonArray()) return;
                for (JsonElement k : keys.getAsJsonArray()) box.remove(k.getAsString());
            }
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void deliver(Connection c, List<String[]> messages) {
        JsonObject frame = reply("111", messages.get(0)[0]);
        frame.addProperty("gmt", StandInStore.now());
        JsonArray bodies = new JsonArray();
        for (String[] m : messages) {
            JsonObject b = new JsonObject();
            b.addProperty("msg_key", m[0]);
            b.addProperty("msg", m[1]);
            bodies.add(b);
        }
        frame.add("msg_body", bodies);
        try {
            writeFrame(c.out, frame.toString());
        } catch (IOException e) {
            c.close();
        }
    }
}
