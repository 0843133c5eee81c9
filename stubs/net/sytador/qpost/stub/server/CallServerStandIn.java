package net.sytador.qpost.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Plain stand-in (not the real service) for the call server (AS) that ASAPIManager posts to at
 * {@code <getServerAsUrl()>/qpostInitHttpServlet} with a "method" field. There is no SIP here: it
 * checks that the members named are registered on {@link StandInStore}, keeps the call requests it
 * was given, answers in the QASResponseData / QASCallInviteData shapes with the return codes
 * CallManager checks (200, 507 and 508 for a member who is not registered), and pushes invites and
 * call states to the other member's app over the QMS stand-in, as QCallPushReceiver reads them.
 */
public class CallServerStandIn implements HttpHandler {

    private final StandInStore store;
    private final List<Map<String, String>> requests = new ArrayList<>();
    /** Where the call server's pushes go out to the members (set by StandInServers). */
    QmsStandIn qms;
    private int pushes;

    public CallServerStandIn(StandInStore store) {
        this.store = store;
    }

    /** The call requests received so far, oldest first. */
    public synchronized List<Map<String, String>> getRequests() {
        return new ArrayList<>(requests);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            Map<String, String> params = ApiStandIn.parseForm(
                    new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            synchronized (this) {
                requests.add(params);
            }
            String method = params.getOrDefault("method", "");
            JsonObject answer = new JsonObject();
            answer.addProperty("succ_yn", "Y");
            answer.addProperty("gmt", StandInStore.now());
            if (method.equals("newcall_invite") || method.equals("qpostcall_invite")) {
                StandInStore.Account to = store.findByQid(params.getOrDefault("to", ""));
                JsonArray desc = new JsonArray();
                if (to == null) {
                    answer.addProperty("return", "508");
                    desc.add("not a registered member");
                } else {
                    answer.addProperty("return", "200");
                    desc.add(to.qid);
                    // the callee's app rings: it joins the caller's SIP number ("veldaren" + Q number)
                    JsonObject invite = new JsonObject();
                    invite.addProperty("m", method.equals("newcall_invite") ? "011" : "012");
                    invite.addProperty("f", params.getOrDefault("from", ""));
                    invite.addProperty("t", to.qid);
                    invite.addProperty("n", params.getOrDefault("myName", ""));
                    invite.addProperty("callNumber", "veldaren" + params.getOrDefault("qnumber", ""));
                    invite.addProperty("callType", "qt");
                    push(to.qid, invite);
                }
                answer.add("desc", desc);
            } else if (method.equals("call_state")) {
                // the other side learns the call was answered (1), cancelled (2), declined (3) or busy (6)
                JsonObject state = new JsonObject();
                state.addProperty("m", "007");
                state.addProperty("s", params.getOrDefault("state", ""));
                state.addProperty("f", params.getOrDefault("from", ""));
                state.addProperty("a", params.getOrDefault("auto", ""));
                push(params.getOrDefault("to", ""), state);
                answer.addProperty("return", "200");
                answer.addProperty("desc", "OK");
            } else if (method.equals("createConf2") || method.equals("roomCheck2") || method.equals("confinfo2") || method.equals("confCallerCancel")) {
                groupCall(method, params, answer);
            } else if (method.equals("live10tophone")) {
                forwarding(params, answer);
            } else if (method.equals("call_check")) {
                boolean known = store.findByQid(params.getOrDefault("qid", "")) != null;
                answer.addProperty("return", known ? "200" : "507");
                answer.addProperty("desc", known ? "OK" : "not a registered member");
            } else {
                answer.addProperty("return", "200");
                answer.addProperty("desc", "OK");
            }
            ApiStandIn.send(exchange, 200, "application/json; charset=utf-8", answer.toString());
        } finally {
            exchange.close();
        }
    }

    /**
     * Group calls: createConf2 opens a room for the members given (the first is its creator), gives
     * each that has none a gc_id and pushes the invite (001) to the others; roomCheck2 answers a member with the
     * room's members; confinfo2 keeps a member's state (1 joined, 2 left) and pushes it (022) to the
     * others; confCallerCancel closes the room and tells the members (025).
     */
    private void groupCall(String method, Map<String, String> params, JsonObject answer) {
        // pushed once the store is left: the QMS stand-in locks itself, then the store
        List<Object[]> pushes = new ArrayList<>();
        groupCall(method, params, answer, pushes);
        for (Object[] p : pushes) push((String) p[0], (JsonObject) p[1]);
    }

    private void groupCall(String method, Map<String, String> params, JsonObject answer, List<Object[]> pushes) {
        synchronized (store) {
            StandInStore.CallRoom room = store.callRooms.get(params.getOrDefault(method.equals("roomCheck2") ? "RoomNO" : "room_no", ""));
            if (method.equals("createConf2")) {
                JsonArray given;
                try {
                    given = JsonParser.parseString(params.getOrDefault("members", "")).getAsJsonArray();
                } catch (RuntimeException e) {
                    given = new JsonArray();
                }
                if (given.size() < 2) {
                    answer.addProperty("return", "500");
                    answer.addProperty("desc", "a group call needs members");
                    return;
                }
                room = store.openCallRoom(params.getOrDefault("chatroomno", ""));
                for (JsonElement e : given) {
                    Map<String, String> member = new HashMap<>();
                    for (String key : new String[]{"gc_id", "name", "qid", "tempQid", "phone", "iqphone", "call_type"}) {
                        JsonElement v = e.getAsJsonObject().get(key);
                        member.put(key, v == null || v.isJsonNull() ? "" : v.getAsString());
                    }
                    if (member.get("gc_id").isEmpty()) member.put("gc_id", store.nextGcId());
                    member.put("attend", room.members.isEmpty() ? "Y" : "N");
                    room.members.add(member);
                }
                JsonObject invite = new JsonObject();
                invite.addProperty("m", "001");
                invite.addProperty("n", room.members.get(0).get("name"));
                invite.addProperty("id", room.members.get(0).get("qid"));
                invite.addProperty("crn", room.chatRoomNo);
                invite.addProperty("rm", room.roomNo);
                invite.add("members", members(room));
                for (Map<String, String> member : room.members.subList(1, room.members.size())) pushes.add(new Object[]{member.get("qid"), invite.deepCopy()});
            } else if (room == null) {
                answer.addProperty("return", "404");
                answer.addProperty("desc", "no such group call");
                return;
            } else if (method.equals("confinfo2")) {
                Map<String, String> member = null;
                for (Map<String, String> m : room.members) if (m.get("gc_id").equals(params.getOrDefault("gc_id", ""))) member = m;
                if (member == null) {
                    answer.addProperty("return", "404");
                    answer.addProperty("desc", "no such member");
                    return;
                }
                member.put("attend", "1".equals(params.get("state")) ? "Y" : "N");
                JsonObject state = new JsonObject();
                state.addProperty("m", "022");
                state.addProperty("state", params.getOrDefault("state", ""));
                state.addProperty("memberType", "0");
                state.addProperty("memberID", member.get("qid"));
                state.add("members", members(room));
                for (Map<String, String> m : room.members) if (m != member) pushes.add(new Object[]{m.get("qid"), state.deepCopy()});
            } else if (method.equals("confCallerCancel")) {
                store.callRooms.remove(room.roomNo);
                JsonObject cancel = new JsonObject();
                cancel.addProperty("m", "025");
                for (Map<String, String> m : room.members) pushes.add(new Object[]{m.get("qid"), cancel.deepCopy()});
            }
            answer.addProperty("return", "200");
            answer.addProperty("desc", "OK");
            answer.addProperty("RoomNO", room.roomNo);
            answer.addProperty("crn", room.chatRoomNo);
            answer.add("members", members(room));
        }
    }

    /** The room's members as QGroupCallMemberInfo reads them; each was invited by the creator. */
    private static JsonArray members(StandInStore.CallRoom room) {
        JsonArray list = new JsonArray();
        for (Map<String, String> m : room.members) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, String> f : m.entrySet()) o.addProperty(f.getKey(), f.getValue());
            o.addProperty("creater", m == room.members.get(0));
            o.addProperty("invite_qid", room.members.get(0).get("qid"));
            list.add(o);
        }
        return list;
    }

    /**
     * The member's (id) call forwarding numbers: get them, add, modify (a given number's new title or
     * priority) or delete entries (data, a JSON array of priority, title, nation_num, phone_num), at
     * most two; the answer carries the list (QASCallForwardingData), or 404 when it is empty.
     */
    private void forwarding(Map<String, String> params, JsonObject answer) {
        String action = params.getOrDefault("action", "");
        StandInStore.Account member = store.findByQid(params.getOrDefault("id", ""));
        if (member == null) {
            answer.addProperty("return", "507");
            answer.addProperty("desc", "not a registered member");
            return;
        }
        if (action.equals("call")) {
            answer.addProperty("return", "200");
            answer.addProperty("desc", "OK");
            return;
        }
        JsonArray given = new JsonArray();
        try {
            if (!params.getOrDefault("data", "").isEmpty()) given = JsonParser.parseString(params.get("data")).getAsJsonArray();
        } catch (RuntimeException e) {
            answer.addProperty("return", "500");
            answer.addProperty("desc", "data is no JSON array");
            return;
        }
        synchronized (store) {
            List<Map<String, String>> numbers = store.forwardingByQid.computeIfAbsent(member.qid, k -> new ArrayList<>());
            for (JsonElement e : given) {
                Map<String, String> entry = new HashMap<>();
                for (String key : new String[]{"priority", "title", "nation_num", "phone_num"}) {
                    JsonElement v = e.getAsJsonObject().get(key);
                    entry.put(key, v == null || v.isJsonNull() ? "" : v.getAsString());
                }
                entry.put("forwarding_yn", params.getOrDefault("yn", "Y"));
                Map<String, String> same = null;
                for (Map<String, String> n : numbers) {
                    if (n.get("phone_num").equals(entry.get("phone_num")) && n.get("nation_num").equals(entry.get("nation_num"))) same = n;
                }
                if (same == null && action.equals("modify")) {
                    for (Map<String, String> n : numbers) if (n.get("priority").equals(entry.get("priority"))) same = n;
                }
                if (action.equals("delete")) {
                    numbers.remove(same);
                } else if (same != null && action.equals("modify")) {
                    same.putAll(entry);
                } else if (action.equals("add") && same == null && !entry.get("phone_num").isEmpty() && numbers.size() < 2) {
                    numbers.add(entry);
                } else if (!action.equals("get")) {
                    answer.addProperty("return", "500");
                    answer.addProperty("desc", "cannot " + action + " " + entry.get("phone_num"));
                    return;
                }
            }
            numbers.sort((a, b) -> a.get("priority").compareTo(b.get("priority")));
            JsonArray data = new JsonArray();
            for (Map<String, String> n : numbers) {
                JsonObject o = new JsonObject();
                for (Map.Entry<String, String> f : n.entrySet()) o.addProperty(f.getKey(), f.getValue());
                data.add(o);
            }
            answer.addProperty("return", numbers.isEmpty() ? "404" : "200");
            answer.addProperty("desc", numbers.isEmpty() ? "no forwarding number" : "OK");
            answer.add("data", data);
        }
    }

    /** A call push (service type "c") to the member's app over QMS. */
    private void push(String qid, JsonObject message) {
        if (qms == null || store.findByQid(qid) == null) return;
        message.addProperty("service_type", "c");
        message.addProperty("gmt", StandInStore.now());
        int n;
        synchronized (this) {
            n = ++pushes;
        }
        qms.push(qid, "call-push-" + n, message.toString());
    }
}
