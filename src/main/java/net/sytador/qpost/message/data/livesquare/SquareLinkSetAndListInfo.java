/*
 * Maps a response that combines link settings with a list of live squares; get parses it from a
 * JSON string.
 */
package net.sytador.qpost.message.data.livesquare;

import java.util.ArrayList;

import net.sytador.qpost.data.JsonModel;

public class SquareLinkSetAndListInfo extends JsonModel {
    /**
     * A same-type wrapper bound to the "data" key by Gson's default field naming.
     */
    public SquareLinkSetAndListInfo data;
    public ArrayList<SquareLinkSettingInfo> link_setting_data;

    public ArrayList<SquareInfo> list_data;

    /**
     * Swallows parse errors and returns null.
     */
    public SquareLinkSetAndListInfo get(String jsonStr) {

        SquareLinkSetAndListInfo info = null;
        try {
            info = fromJson(jsonStr, SquareLinkSetAndListInfo.class);
        } catch (Exception e) {
        }
        return info;
    }
}
