package net.sytador.qpost.stub.server;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import net.sytador.qpost.call.as.data.QASCallInviteData;
import net.sytador.qpost.call.as.data.QASResponseData;

import org.junit.Test;

public class CallServerStandInTest {

    private static String post(StandInServers servers, String form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL("http://" + servers.getAsAddress() + "/SIPCallManager/qpostInitHttpServlet").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    public void callCheckAndInviteAnswerOnlyForRegisteredMembers() throws IOException {
        try (StandInServers servers = StandInServers.start()) {
            StandInStore.Account b = servers.store.register("2", "p", "B", "F", "SG");
            Gson gson = new Gson();
            assertEquals("200", gson.fromJson(post(servers, "method=call_check&qid=" + b.qid + "04"), QASResponseData.class).returnCode);
            assertEquals("507", gson.fromJson(post(servers, "method=call_check&qid=1"), QASResponseData.class).returnCode);
            QASCallInviteData invite = gson.fromJson(post(servers, "method=newcall_invite&from=1&to=" + b.qid), QASCallInviteData.class);
            assertEquals("200", invite.returnCode);
            assertEquals(b.qid, invite.desc[0]);
            assertEquals("508", gson.fromJson(post(servers, "method=qpostcall_invite&from=1&to=9"), QASCallInviteData.class).returnCode);
            assertEquals(4, servers.callServer.getRequests().size());
        }
    }
}
