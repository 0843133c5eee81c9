package net.sytador.qpost.stub.server;

import static net.sytador.qpost.stub.server.ApiStandIn.RESULT_NOT_MATCH;
import static net.sytador.qpost.stub.server.ApiStandIn.RESULT_NO_DATA;
import static net.sytador.qpost.stub.server.ApiStandIn.fail;
import static net.sytador.qpost.stub.server.ApiStandIn.notSignedIn;
import static net.sytador.qpost.stub.server.ApiStandIn.number;
import static net.sytador.qpost.stub.server.ApiStandIn.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Stand-in (not the real service): the API methods of the pictures, emoticons, whiteboard,
 * meetings, shares and links area (issue 25), doing their work on {@link StandInStore}.
 */
class MediaApi {

    static void addTo(ApiStandIn api, StandInStore store) {
        // A member's meetings for invitations: kept (id and name needed), listed in my info, removed by number.
        api.answer("SetZoomMeeting", r -> r.member == null ? notSignedIn()
                : r.get("id").isEmpty() || r.get("name").isEmpty() ? fail(RESULT_NOT_MATCH, "id and name are needed")
                : ok(meeting(store.addMeeting(r.member, r.get("id"), r.get("name"), r.get("password")))));
        api.answer("DeleteZoomMeeting", r -> r.member == null ? notSignedIn()
                : store.deleteMeeting(r.member, (int) number(r.get("meeting_no"))) ? ok(new JsonObject()) : fail(RESULT_NOT_MATCH, "no such meeting"));
        // The member's sticker albums from the sticker shop: nothing sells albums here, so a member has none.
        api.answer("GetMyContentsAlbumList", r -> r.member == null ? notSignedIn() : ok(new JsonArray()));
        // A shared link's page preview: this machine reaches no outside page, so there is none to give.
        api.answer("GetOGMetaInfo", r -> fail(RESULT_NO_DATA, "no page information for " + r.get("url")));
    }

    /** GetMyInfo's answer carries the member's meetings beside its data. */
    static JsonObject withMeetings(StandInStore store, StandInStore.Account member, JsonObject answer) {
        JsonArray list = new JsonArray();
        for (StandInStore.Meeting m : store.meetings(member)) list.add(meeting(m));
        answer.add("meeting_list", list);
        return answer;
    }

    /** One ZoomMeeting. */
    static JsonObject meeting(StandInStore.Meeting m) {
        JsonObject o = new JsonObject();
        o.addProperty("meeting_no", m.meetingNo);
        o.addProperty("id", m.id);
        o.addProperty("name", m.name);
        o.addProperty("password", m.password);
        return o;
    }
}
