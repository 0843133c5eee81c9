package net.sytador.qpost.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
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
