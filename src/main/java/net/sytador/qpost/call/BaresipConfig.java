/*
 * Builds, saves and reloads a SIP account description for baresip. A Builder fills in defaults and
 * credentials, and the constructor turns them into a one-line account URI. commit() writes that
 * URI to an "accounts" file and the whole object as Gson JSON to "accounts_json" in the config
 * directory. The no-argument getCurrentBaresipConfig() first reconciles stored SIP credentials
 * with the database. Its overload then loads the JSON, creating it when absent, updates id and
 * password if they changed, recommits, and rebuilds the file once when it is empty or cannot be
 * parsed.
 */
package net.sytador.qpost.call;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.util.Arrays;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.data.sharedPreference.DeveloperModeInfo;
import net.sytador.qpost.database.table.UserTable;
import net.sytador.qpost.lib.Logger;
import net.sytador.qpost.manager.SharedPreferenceManager;
import net.sytador.qpost.util.QUtil;

@Deprecated
public class BaresipConfig {

    public static final String GSM = "gsm";
    public static final String SILK_16000 = "silk/16000";

    public static final String DEFAULT_SIP_UA = "Veldaren";
    public static final String DEFAULT_SIP_URL = "proxy.qpost.kr";
    public static final String DEFAULT_SIP_PORT = "5060";

    /**
     * getCodecs() returns these shared arrays: CodecQuality.HIGH selects DEFAULT_HIGH_CODEC, and
     * anything else, including null, selects DEFAULT_LOW_CODEC.
     */
    public static final String[] DEFAULT_HIGH_CODEC = new String[]{SILK_16000};
    public static final String[] DEFAULT_LOW_CODEC = new String[]{GSM};

    private String userAgent;
    private String displayName;
    private String id;
    private String password;

    private String sipServerURL;
    private String sipServerPort;
    private Transport transport;
    private CodecQuality codecQuality;
    /**
     * Overwritten from codecQuality every time getCodecs() runs, so a value set here or by the
     * Builder lasts only until the URI is first built.
     */
    private String[] codecs = DEFAULT_LOW_CODEC;

    /**
     * Cached result of the last getURI() call. It is serialized with the other fields, so a config
     * loaded from JSON returns the stored URI until getURI() or commit() runs again.
     */
    private String sipURI;
    private String configDirPath;
    private boolean isFileLogOnOff;

    public enum CodecQuality {
        LOW, HIGH
    }


    public enum Transport {
        /**
         * The lowercase token is written into the transport parameter of the account URI.
         */
        TCP("tcp"), UDP("udp");

        private String transport;

        Transport(String str) {
            this.transport = str;
        }

        public String getTransport() {
            return transport;
        }
    }

    /**
     * getURI() runs here, so transport must be non-null or construction throws a
     * NullPointerException; it also resets codecs from codecQuality.
     */
    private BaresipConfig(Builder builder) {
        this.userAgent = builder.userAgent;
        this.id = builder.id;
        this.password = builder.password;
        this.displayName = builder.displayName;
        this.sipServerURL = builder.sipServerURL;
        this.sipServerPort = builder.sipServerPort;
        this.transport = builder.transport;
        this.codecQuality = builder.codecQuality;
        this.codecs = builder.codecs;
        setConfigDirPath(builder.configDirPath);
        sipURI = getURI();
    }

    // Keeps secrets out of log output
    private static String mask(String value) {
        // Shows only whether a value is present, never its length or content: null or empty logs
        // as empty, anything else as four asterisks.
        return TextUtils.isEmpty(value) ? "empty" : "****";
    }

    public static String defaultConfigDirPath() {
        String configPath;
        try {
            // getExternalFilesDir(null) can return null when external storage is unavailable; that
            // NullPointerException, like any other exception, falls back to internal storage under
            // the same baresip subdirectory.
            configPath = Veldaren.instance.getExternalFilesDir(null).getAbsolutePath()
                    + "/baresip/";
        } catch (Exception e) {
            configPath = Veldaren.instance.getFilesDir()
                    .getPath()
                    .toString() + "/baresip/";
            Logger.getInstance()
                    .log(true, true, android.util.Log.INFO, "Veldaren", "Info configPath", e.getLocalizedMessage());
        }
        return configPath;
    }

    /**
     * Deletes both the plain account file and its JSON copy from the default directory, so the
     * next load regenerates them from credentials; failures are only printed.
     */
    public static void removeConfigFile() {
        try {
            String configPath = defaultConfigDirPath();
            File file = new File(configPath, "accounts");
            File file_json = new File(configPath, "accounts_json");

            if (file.exists())
                file.delete();
            if (file_json.exists())
                file_json.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The database values always win. When the stored SIP id or password is empty, or either
     * differs from the database, both are overwritten in shared preferences and the database pair
     * is used; e.g. stored id 1001 with database id 1002 saves and uses 1002. isRecall is passed
     * as true, so the overload may rebuild a broken JSON file once.
     */
    public static BaresipConfig getCurrentBaresipConfig() {
        // 1. 가지고 있는정보 설정
        String id = SharedPreferenceManager.getInstance()
                .getSipId();
        String pwd = SharedPreferenceManager.getInstance()
                .getSipPwd();
        boolean isFileLogOnOff = DeveloperModeInfo.instance.getSharedModel()
                .getFileLogOnOff();

        // 2. DB 에서 가져오는정보 설정
        String uid = UserTable.getBasicInfo("q_id");
        String upwd = UserTable.getBasicInfo("passwd");

        // 3. 두개비교 다를경우 shared 저장 , 둘다 문제 있을때 로그
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(pwd)) {
            // The stored id is logged as is, but the password only through mask().
            Logger.getInstance()
                    .log(true, true, android.util.Log.ERROR, "Veldaren", "SipService", "SipService getCurrentBaresipConfig() EMPTY ID or PASSWORD" + " id = " + id + " , pwd = " + mask(pwd));
            SharedPreferenceManager.getInstance()
                    .setSipId(uid);
            SharedPreferenceManager.getInstance()
                    .setSipPwd(upwd);

            id = uid;
            pwd = upwd;
        } else {
            // Reached only when both stored values are non-empty; a mismatch in either one
            // replaces both.
            if (!QUtil.safeEqual(id, uid) || !QUtil.safeEqual(pwd, upwd)) {
                Logger.getInstance()
                        .log(true, true, android.util.Log.ERROR, "Veldaren", "SipService", "SipService getCurrentBaresipConfig() NOT EQUAL ID or PASSWORD" + " id = " + id + " DB id = " + uid + " , pwd = " + mask(pwd) + " , DB pwd = " + mask(upwd));
                SharedPreferenceManager.getInstance()
                        .setSipId(uid);
                SharedPreferenceManager.getInstance()
                        .setSipPwd(upwd);

                id = uid;
                pwd = upwd;
            }
        }

        // 4. 값셋팅
        return getCurrentBaresipConfig(id, pwd, isFileLogOnOff, true);
    }

    /**
     * Returns null when no file exists and the id or password is empty, when the file cannot be
     * created, or when reading or parsing fails again on the retry. A freshly created file uses
     * TCP transport and HIGH codec quality.
     */
    public static BaresipConfig getCurrentBaresipConfig(String id, String pwd, boolean isFileLogOnOff, boolean isRecall) {
        String configPath = defaultConfigDirPath();
        File file_json = new File(configPath, "accounts_json");
        if (!file_json.exists()) {

            // Without both credentials no account URI can be built, so nothing is written.
            if (TextUtils.isEmpty(id) || TextUtils.isEmpty(pwd)) {
                Logger.getInstance()
                        .log(true, true, android.util.Log.ERROR, "Veldaren", "SipService", "getCurrentBaresipConfig id = " + id + " , pwd = " + mask(pwd) + " // empty or null");
                return null;
            }

            BaresipConfig commitConfig = new BaresipConfig.Builder(id, pwd, configPath).build();
            commitConfig.setTransport(Transport.TCP);
            commitConfig.setCodecQuality(CodecQuality.HIGH);
            commitConfig.commit(isFileLogOnOff);
            Logger.getInstance()
                    .log(true, true, android.util.Log.INFO, "Veldaren", "SipService", "BaresipConfig commit!");
            file_json = new File(configPath, "accounts_json");
        }
        // Also reached right after a commit, so a config just created goes through the same
        // read-and-parse path as an existing one.
        if (file_json.exists()) {
            String readString = "";
            FileInputStream stream = null;
            try {
                stream = new FileInputStream(file_json);
                // The whole file is read into one buffer sized by available() and decoded with the
                // platform default charset.
                int length = stream.available();
                byte[] buffer = new byte[length];
                stream.read(buffer);
                readString = new String(buffer);
            } catch (IOException e) {
                Logger.getInstance()
                        .log(true, true, android.util.Log.INFO, "Veldaren", "SipService", "getCurrentBaresipConfig IOException e");
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                PrintStream write = new PrintStream(baos);
                e.printStackTrace(write);
                String err = baos.toString();
                Logger.getInstance()
                        .log(true, true, android.util.Log.INFO, "Veldaren", "SipService", "getCurrentBaresipConfig " + e.toString() + "\r\n TRACE " + err);
                e.printStackTrace();
            } finally {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (!TextUtils.isEmpty(readString)) {
                BaresipConfig currentConfig = null;
                try {
                    // Gson fills the fields directly, including sipURI and configDirPath, so the
                    // stored directory is kept rather than recomputed. A syntax error is logged
                    // with only the text length and leaves currentConfig null.
                    currentConfig = new Gson().fromJson(readString, BaresipConfig.class);
                } catch (Exception jsonSyntaxException) {
                    Logger.getInstance()
                            .log(true, true, android.util.Log.INFO, "Veldaren", "BaresipConfig Gson() jsonSyntaxException", "parse str length : " + readString.length());
                }

                if (currentConfig != null) {
                    boolean isCommit = false;
                    // A different id from the caller replaces the stored one and marks the files
                    // for rewriting.
                    if (!QUtil.safeEqual(currentConfig.getId(), id)) {
                        currentConfig.setId(id);
                        isCommit = true;
                    } else {
                        try {
                            // \p{Z} strips every Unicode separator character, so an id made only
                            // of spaces becomes an empty string before QUtil.isSafeEmptyCheck sees
                            // it. A null stored id throws here; the exception is swallowed and
                            // isCommit stays unchanged.
                            String currentId = currentConfig.getId().replaceAll("\\p{Z}", "");
                            if (!QUtil.isSafeEmptyCheck(currentId)) {
                                if (QUtil.isSafeEmptyCheck(id)) {
                                    currentConfig.setId(id);
                                    isCommit = true;
                                } else {
                                    Logger.getInstance()
                                            .log(isFileLogOnOff, true, android.util.Log.INFO, "Veldaren", "SipService", "getCurrentBaresipConfig currentConfig.getid() empty && Shared.id() empty ");
                                }
                            }
                        } catch (Exception e) {
                        }
                    }

                    // The password gets the same reconciliation as the id; a change in either
                    // value is enough for one commit below.
                    if (!QUtil.safeEqual(currentConfig.getPassword(), pwd)) {
                        currentConfig.setPassword(pwd);
                        isCommit = true;
                    } else {
                        try {
                            String currentPwd = currentConfig.getPassword().replaceAll("\\p{Z}", "");
                            if (!QUtil.isSafeEmptyCheck(currentPwd)) {
                                if (QUtil.isSafeEmptyCheck(pwd)) {
                                    currentConfig.setPassword(pwd);
                                    isCommit = true;
                                } else {
                                    Logger.getInstance()
                                            .log(isFileLogOnOff, true, android.util.Log.INFO, "Veldaren", "SipService", "getCurrentBaresipConfig currentConfig.getPassword() empty && Shared.passwd() empty ");
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                    // commit() recomputes sipURI through getURI() before serializing, so both
                    // rewritten files carry the new credentials.
                    if (isCommit) {
                        currentConfig.commit(isFileLogOnOff);
                    }
                    return currentConfig;
                } else {
                    Logger.getInstance()
                            .log(isFileLogOnOff, true, android.util.Log.INFO, "Veldaren", "SipService", "getCurrentBaresipConfig currentConfig == null ");
                    // The retry deletes the bad JSON and calls itself with isRecall false, so the
                    // file is recreated from id and password and at most one retry happens. If
                    // that pass also fails to parse, it falls through and returns null.
                    if (isRecall) {
                        try {
                            if (file_json.exists()) {
                                file_json.delete();
                            }
                            return getCurrentBaresipConfig(id, pwd, isFileLogOnOff, false);
                        } catch (Exception e) {
                            return null;
                        }
                    }
                }

            } else {
                Logger.getInstance()
                        .log(isFileLogOnOff, true, android.util.Log.INFO, "Veldaren", "SipService", "getCurrentBaresipConfig TextUtils.isEmpty(readString)");
                // An empty file, or one whose read threw, gets the same single delete-and-rebuild
                // retry as an unparsable one.
                if (isRecall) {
                    try {
                        if (file_json.exists()) {
                            file_json.delete();
                        }
                        return getCurrentBaresipConfig(id, pwd, isFileLogOnOff, false);
                    } catch (Exception e) {
                        return null;
                    }
                }
            }
        } else {
            // Reached only when the file was missing and commit() could not create it.
            Logger.getInstance()
                    .log(isFileLogOnOff, true, android.util.Log.INFO, "Veldaren", "SipService", "!file_json.exists() return null");

        }
        return null;
    }

    /**
     * Holds the values for one build(). The constructor takes the credentials and directory, and
     * the fluent setters override the initializer defaults. The server URL and codec list have no
     * setter here, so they always start as the defaults.
     */
    public static class Builder {
        private String userAgent;
        private String displayName;
        private String id;
        private String password;

        private String sipServerURL;
        private String sipServerPort;
        private Transport transport;
        private CodecQuality codecQuality;
        private String[] codecs;

        private String configDirPath;

        {
            // The instance initializer runs before the constructor body, so every Builder starts
            // with these defaults; codecs is later replaced by getCodecs() from codecQuality.
            userAgent = DEFAULT_SIP_UA;
            displayName = "";
            sipServerURL = DEFAULT_SIP_URL;
            sipServerPort = DEFAULT_SIP_PORT;
            transport = Transport.TCP;
            codecQuality = CodecQuality.HIGH;
            codecs = new String[]{GSM};
        }

        public Builder(String id, String password, String configDirPath) {
            this.id = id;
            this.password = password;
            this.configDirPath = configDirPath;
        }

        public Builder userAgent(String userAgent) {
            this.userAgent = userAgent;
            return this;
        }

        public Builder displayName(String displayName) {
            this.displayName = displayName;
            return this;
        }

        public Builder sipServerPort(String sipServerPort) {
            this.sipServerPort = sipServerPort;
            return this;
        }

        public Builder transport(Transport transport) {
            this.transport = transport;
            return this;
        }

        public Builder codecQuality(CodecQuality codecQuality) {
            this.codecQuality = codecQuality;
            return this;
        }

        /**
         * The new config computes its URI at once, so call the setters before build().
         */
        public BaresipConfig build() {
            return new BaresipConfig(this);
        }
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getSipServerURL() {
        return sipServerURL;
    }

    public void setSipServerURL(String sipServerURL) {
        this.sipServerURL = sipServerURL;
    }

    public String getSipServerPort() {
        return sipServerPort;
    }

    public void setSipServerPort(String sipServerPort) {
        this.sipServerPort = sipServerPort;
    }

    public Transport getTransport() {
        return transport;
    }

    public void setTransport(Transport transport) {
        this.transport = transport;
    }

    public CodecQuality getCodecQuality() {
        return codecQuality;
    }

    public void setCodecQuality(CodecQuality codecQuality) {
        this.codecQuality = codecQuality;
    }

    public String getCodecQualityStr() {
        // A null quality reports L, matching getCodecs(), which treats anything but HIGH as low.
        return codecQuality != null && codecQuality == CodecQuality.HIGH ? "H" : "L";
    }

    /**
     * Resets the codecs field on every call, so a deserialized or hand-set codec list is never
     * returned.
     */
    public String[] getCodecs() {
        if (this.codecQuality == CodecQuality.HIGH) {
            this.codecs = DEFAULT_HIGH_CODEC;
        } else {
            this.codecs = DEFAULT_LOW_CODEC;
        }

        return this.codecs;
    }

    public String getCodecsString() {
        // Arrays.toString gives e.g. [silk/16000] or [a, b]; stripping brackets and spaces yields
        // silk/16000 or a,b for the audio_codecs parameter.
        String stringCodecs = Arrays.toString(getCodecs());
        if (!TextUtils.isEmpty(stringCodecs)) {
            return stringCodecs.replace("[", "")
                    .replace("]", "")
                    .replace(" ", "");
        }
        return "";
    }

    public String getConfigDirPath() {
        return configDirPath;
    }

    public void setConfigDirPath(String configDirPath) {
        this.configDirPath = configDirPath;
    }

    /**
     * Example: an empty display name, id 1001, password pw, port 5060, TCP and HIGH give "
     * <sip:1001:pw@<server>:5060;transport=tcp>;sipnat={inbound};audio_codecs=silk/16000", with a
     * leading space from the empty name. Every call refreshes the cached sipURI.
     */
    public String getURI() {
        sipURI = String.format("%s <sip:%s:%s@%s:%s;transport=%s>;sipnat={inbound};audio_codecs=%s",
                displayName,
                id,
                password,
                sipServerURL,
                sipServerPort,
                transport.getTransport(),
                getCodecsString());

        return sipURI;
    }

    /**
     * Both files are deleted and recreated: accounts first with the URI line, then accounts_json
     * with the Gson form. getURI() runs before toJson, so the JSON holds the same sipURI. Returns
     * false on any IOException, which may leave accounts written and accounts_json missing.
     */
    public boolean commit(boolean isFileLogOnOff) {
        File dir = new File(configDirPath);

        // mkdirs creates the baresip directory on first use; its result is not checked, so a
        // failure surfaces as an IOException below.
        if (!dir.exists()) {
            dir.mkdirs();
        }

        File file = new File(configDirPath, "accounts");
        File file_json = new File(configDirPath, "accounts_json");

        if (file.exists())
            file.delete();
        if (file_json.exists())
            file_json.delete();

        try {
            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            // OutputStreamWriter without a charset argument encodes with the platform default.
            OutputStreamWriter writer = new OutputStreamWriter(fos);

            writer.write(getURI());

            writer.close();
            fos.close();

            file_json.createNewFile();
            fos = new FileOutputStream(file_json);
            writer = new OutputStreamWriter(fos);
            String baresipConfigStr = new Gson().toJson(this);

            writer.write(baresipConfigStr);

            writer.close();
            fos.close();
            Logger.getInstance()
                    .log(isFileLogOnOff, true, android.util.Log.INFO, "Veldaren", "BaresipConfig", "BaresipConfig commit " + id);
        } catch (IOException e) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            PrintStream write = new PrintStream(baos);

            e.printStackTrace(write);
            String err = baos.toString();
            Logger.getInstance()
                    .log(isFileLogOnOff, true, android.util.Log.INFO, "Veldaren", "BaresipConfig", "IOException " + e.toString() + "\r\n TRACE " + err);
            e.printStackTrace();
            return false;
        }

        return true;
    }

    @Override
    public String toString() {
        // Returns the cached URI without rebuilding it from the current fields.
        return sipURI;
    }

}
