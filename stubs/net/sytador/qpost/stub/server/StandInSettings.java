package net.sytador.qpost.stub.server;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Points the app at the stand-ins by writing the settings its code reads server addresses from
 * (no code is changed): SharedPreferenceManager's per-nation "address_api_address",
 * "address_as_address", "image_server_url" (its UPLOAD host), "address_as_url" and "web_server_url" (the web pages' host: the API stand-in's,
 * which serves none, so that no page goes to the real site; "domain" gives each nation's own site the same host), and the QMS host and port that DeviceInfo
 * ("<package>_preferences") and PreferenceForQMS ("<package>_preferences_qms") keep.
 */
public final class StandInSettings {

    private StandInSettings() {
    }

    /**
     * Writes the addresses for the device's current nation (DeviceInfo's "global_nation_cd", "SG"
     * when unset, as DeviceInfo.getNation_cd reads it) and for each further nation given.
     */
    public static void pointAppAt(Context context, StandInServers servers, String... nations) {
        // SharedPreferenceManager keeps the preference file of the Application it first saw; under a test
        // runner, which makes a new Application per test, it reads the file again (its own getPreference)
        net.sytador.qpost.manager.SharedPreferenceManager.getInstance().getPreference();
        SharedPreferences main = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        String current = main.getString("global_nation_cd", null);
        if (current == null || current.isEmpty()) current = "SG";
        SharedPreferences.Editor edit = main.edit();
        String[] all = new String[nations.length + 1];
        all[0] = current;
        System.arraycopy(nations, 0, all, 1, nations.length);
        for (String nation : all) {
            edit.putString(nation + "_address_api_address", servers.getApiUrl());
            edit.putString(nation + "_address_as_address", servers.getAsAddress());
            edit.putString(nation + "_address_as_url", "http://" + servers.getAsAddress() + "/SIPCallManager");
            edit.putString(nation + "_web_server_url", servers.getApiUrl().replace("/api", ""));
        }
        // the image servers' addresses (SharedPreferenceManager.getImageServerUrl, read by FileUpload): uploads go to the stand-in
        edit.putString("image_server_url", "{\"UPLOAD\":\"" + servers.getUploadUrl() + "\"}");
        edit.putString("address_qms_address", servers.getHost());
        edit.putInt("address_qms_port", servers.getQmsPort());
        // each nation's own site host (the Domain JSON of "domain", which QUtil.getSiteHost reads): the same web host
        edit.putString("domain", String.format("{\"SG\":\"%1$s\",\"US\":\"%1$s\",\"ID\":\"%1$s\",\"MY\":\"%1$s\",\"IN\":\"%1$s\",\"CN\":\"%1$s\",\"QB\":\"%1$s\"}", servers.getAsAddress()));
        edit.commit();
        context.getSharedPreferences(context.getPackageName() + "_preferences_qms", Context.MODE_PRIVATE).edit()
                .putString("address_qms_address", servers.getHost())
                .putInt("address_qms_port", servers.getQmsPort())
                .commit();
        // as the app's server setting screen does when an address changes: Retrofit's client is built again
        net.sytador.qpost.server.api.APIClient.Companion.init();
        // and, as MainActivity's start does, the logger is set up again with the API address in settings
        if (context.getApplicationContext() instanceof net.sytador.qpost.Veldaren) {
            ((net.sytador.qpost.Veldaren) context.getApplicationContext()).initLogger();
        }
    }
}
