package net.sytador.qpost.stub.server;

import com.google.gson.JsonObject;

/**
 * The chat rooms' methods of the API stand-in (not the real service): a member's notification
 * setting of a room, which the room's side menu switches (ChattingActivity.onAlarmSet).
 */
final class ChatApi {

    private ChatApi() {
    }

    static void addTo(ApiStandIn api, StandInStore store) {
        // onoff Y lets the room's messages notify the member, N keeps them quiet; AlarmSetListener reads succ_yn.
        api.answer("SetChatRoomAlertSetting", r -> {
            if (r.member == null) return ApiStandIn.notSignedIn();
            if (r.get("room_no").isEmpty() || !r.get("onoff").matches("[YN]")) {
                return ApiStandIn.fail(ApiStandIn.RESULT_NOT_MATCH, "room_no and onoff (Y or N) are needed");
            }
            store.setRoomAlert(r.member, r.get("room_no"), "Y".equals(r.get("onoff")));
            JsonObject kept = new JsonObject();
            kept.addProperty("room_no", r.get("room_no"));
            kept.addProperty("onoff", r.get("onoff"));
            return ApiStandIn.ok(kept);
        });
    }
}
