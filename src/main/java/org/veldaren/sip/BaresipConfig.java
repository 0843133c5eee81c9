/*
 * Builds a SIP account setting, turns it into one account line (display name, credentials, server,
 * port, transport and codec list) and stores it in a config directory as two files: "accounts"
 * with that line and "accounts_json" with a Gson dump of the object. getCurrentBaresipConfig is
 * the entry point. It picks the directory, commits a default account when no JSON file exists,
 * then reads and parses the JSON. It rewrites the files when the given id or password differ, and
 * on empty or unparseable content it deletes the file and retries once. Setters change fields
 * only, so commit must follow any change for the files to reflect it.
 */
package org.veldaren.sip;

import android.text.TextUtils;

import com.google.gson.Gson;

import gmkt.inc.android.common.log.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.util.Arrays;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.data.sharedPreference.DeveloperModeInfo;
import net.sytador.qpost.manager.SharedPreferenceManager;
import net.sytador.qpost.util.QUtil;

/*
baresip sip 계정 관리
 */
public class BaresipConfig {

	/**
	 * IP 도메인
	 */
	public static final String DEFAULT_SIP_URL = "sip.example";

	public static final String DEFAULT_SIP_PORT = "5060";
	public static final String DEFAULT_SIP_UA = "Veldaren";

	
	//low , high quality  codec 정의 
	public final static String SILK_16000 = "silk/16000";
    public static final String GSM = "gsm";

    /**
     * getCodecs picks between these two arrays by quality: HIGH gives silk/16000, any other value
     * gives gsm.
     */
    public static final String[] DEFAULT_HIGH_CODEC = new String[] { SILK_16000 };
    public static final String[] DEFAULT_LOW_CODEC = new String[] { GSM };

	/**
	 * The lowercase value is what getURI writes after "transport=".
	 */
	public enum Transport {
		TCP("tcp"), UDP("udp");
		private String transport;

		private Transport(String transport) {
			this.transport = transport;
		}

		public String getTransport() {
			return this.transport;
		}
	}

	public enum CodecQuality{
		LOW, HIGH
	}

	/**
	 * The id, password and directory are required; the rest start from defaults. No builder method
	 * sets sipServerURL, so every built config starts with DEFAULT_SIP_URL.
	 */
	public static class Builder {
		private String userAgent = DEFAULT_SIP_UA;
		private String id;
		private String password;
		private String displayName = "";
		private String sipServerURL = DEFAULT_SIP_URL;
		private String sipServerPort = DEFAULT_SIP_PORT;
		private Transport transport = Transport.TCP;
		private String configDirPath;
		private CodecQuality codecQuality = CodecQuality.HIGH;
		/**
		 * Copied into the built config, but getURI calls getCodecs, which replaces it by quality
		 * before the account line is built.
		 */
		private String[] codecs = new String[] { "gsm" };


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
		 * Transport must not be null here, since the constructor calls getURI, which dereferences
		 * it.
		 */
		public BaresipConfig build() {
			return new BaresipConfig(this);
		}
	}

	private String userAgent;
	private String id;
	private String password;
	private String displayName;
	private String sipServerURL;
	private String sipServerPort;
	private Transport transport;
	private CodecQuality codecQuality;
	private String sipURI;
	/**
	 * Overwritten by every getCodecs call, so it holds the array last chosen; Gson also serializes
	 * it into the JSON file.
	 */
	private String[] codecs = DEFAULT_LOW_CODEC;
	private String configDirPath;

	private boolean isFileLogOnOff;

	/**
	 * sipURI is assigned last because getURI reads every other field copied above.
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
		this.setConfigDirPath(builder.configDirPath);
		this.sipURI = this.getURI();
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

	/**
	 * Gives "H" only for HIGH; both LOW and null give "L".
	 */
	public String getCodecQualityStr (){
		String quality = "L";
		if(codecQuality != null && codecQuality == CodecQuality.HIGH){
			quality = "H";
		}
		return quality;
	}

	/**
	 * Besides returning the array, this stores it in codecs; a null quality falls to the low
	 * array.
	 */
	public String[] getCodecs() {
		if (this.codecQuality == CodecQuality.HIGH) {
			this.codecs = DEFAULT_HIGH_CODEC;
		} else {
			this.codecs = DEFAULT_LOW_CODEC;
		}
		return codecs;
	}

	/**
	 * Strips brackets and spaces from Arrays.toString, so ["silk/16000"] becomes "silk/16000" and
	 * a two-entry array "[a, b]" becomes "a,b"; spaces inside a codec name would be removed too.
	 */
	public String getCodecsString (){
		String codecsString = Arrays.toString(this.getCodecs());
		if (!TextUtils.isEmpty (codecsString)){
			codecsString = codecsString.replace("[", "").replace("]", "").replace(" ", "");
		}else {
			codecsString = "";
		}
		return codecsString;
	}
    /**
     * Uses the app's external files directory plus "/baresip/". If resolving it throws, for
     * example when getExternalFilesDir returns null and getAbsolutePath fails, it falls back to
     * the internal files directory.
     */
    private static String defaultConfigDirPath() {
        String  configPath;
        try {
            File externalFilesDir = Veldaren.getContext().getExternalFilesDir(null);
            configPath = externalFilesDir.getAbsolutePath() + "/baresip/";
        } catch (Exception ex) {
            // use private data directory
            configPath = Veldaren.getContext().getFilesDir().getPath().toString() + "/baresip/";
            Logger.getInstance().log(true, true, 4, "Veldaren", "Builder configPath", ex.getLocalizedMessage()  );
        }
        return configPath;
    }
	/**
	 * Takes credentials from shared preferences and the log flag from the developer-mode model,
	 * and allows one retry.
	 */
	public static BaresipConfig getCurrentBaresipConfig() {
        return getCurrentBaresipConfig(SharedPreferenceManager.getInstance().getSipId(),
                SharedPreferenceManager.getInstance().getSipPwd(),
                DeveloperModeInfo.instance.getSharedModel().getFileLogOnOff(), true);
    }
    // Baresip 동적 설정
	public static BaresipConfig getCurrentBaresipConfig(String id , String pw , boolean isFileLogOnOff  , boolean re) {
        // The re flag limits recovery to one nested call, because that call always passes false.
        String configPath = defaultConfigDirPath();

		File file = new File(configPath ,  "accounts_json" );
		BaresipConfig savedData = null;

		// A default account (TCP, HIGH) is written only when no JSON file exists and both
		// credentials are non-null. If commit fails, the file is still missing and the check below
		// returns null.
		if (!file.exists() && id != null && pw != null) {
			BaresipConfig newAccount = new BaresipConfig.Builder(id,
                    pw, configPath) .build();
			newAccount.setTransport(BaresipConfig.Transport.TCP);
			newAccount.setCodecQuality(BaresipConfig.CodecQuality.HIGH);
			newAccount.commit(isFileLogOnOff);
			file = new File(configPath, "accounts_json");

		}
        if(!file.exists()){
            Logger.getInstance().log(isFileLogOnOff, true, 4, "Veldaren","SipService"  , "getCurrentBaresipConfig return null");
            return null;
        }
		String readString = "";

		InputStream inputStream = null;
		try{
			inputStream = new FileInputStream(file);

			// The whole file is taken in one read sized by available(). On IOException, readString
			// stays empty and control goes to the retry branch further down.
			int size = inputStream.available();
			byte[] buffer = new byte[size];
			inputStream.read(buffer);
			readString = new String(buffer);
		}catch(IOException e) {
			Logger.getInstance().log(isFileLogOnOff, true, 4, "Veldaren", "SipService" , "getCurrentBaresipConfig IOException e");
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			PrintStream ps = new PrintStream(baos);
			e.printStackTrace(ps);
			String exceptionAsStr = baos.toString();
			Logger.getInstance().log(isFileLogOnOff, true, 4, "Veldaren", "SipService" , "getCurrentBaresipConfig "+e.toString() + "\r\n TRACE " + exceptionAsStr);
			e.printStackTrace();
		}finally{
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		if(!TextUtils.isEmpty(readString) ){
			try {
				 // Gson fills all fields, including the stored sipURI and codecs. Any parse error
				 // leaves savedData null.
				 savedData = new Gson().fromJson(readString, BaresipConfig.class);
			}catch(Exception e){
				// the stored JSON holds the SIP password, so only its length is logged
				Logger.getInstance().log(true, true, 4, "Veldaren", "BaresipConfig Gson() jsonSyntaxException"  , "parse str length : "+readString.length());
			}
	 		 // The stored account is rewritten only when the caller's id or password differs from
	 		 // the saved values. commit then rebuilds the account line through getURI.
	 		 if(savedData!=null){
			// id,pw가 화면 (sharePrefernce) 값과 다르면 파일 갱신
			 	boolean needChange = false;
				if(!QUtil.safeEqual(savedData.getId(), id) ){
					savedData.setId(id);
					needChange=true ;
				 }
				 if(!QUtil.safeEqual(savedData.getPassword(), pw) ){
					savedData.setPassword(pw);
					needChange =true;
				 }
				 if(needChange){
					 savedData.commit(isFileLogOnOff);
				 }
			 }else{
				 Logger.getInstance().log(isFileLogOnOff, true, 4, "Veldaren", "SipService" , "getCurrentBaresipConfig currentConfig == null " );
				 // Deleting the file makes the nested call take the create-default path. With null
				 // credentials that call finds no file and returns null.
				 if(re  ){
					try {
						if( file.exists() ){
							file.delete();
						}
						savedData = getCurrentBaresipConfig(id, pw, isFileLogOnOff , false);
					}catch(Exception e) {
					}
				}
			}
		}else{
			Logger.getInstance().log(isFileLogOnOff, true, 4, "Veldaren", "SipService" , "getCurrentBaresipConfig TextUtils.isEmpty(readString)" );
			// The same one-time recovery as above, here for an empty file or a failed read.
			if(re  ){
				try {
					if( file.exists() ){
						file.delete();
					}
					savedData = getCurrentBaresipConfig(id, pw, isFileLogOnOff, false);
				}catch(Exception e) {
				}
			}
		}
		// Null when no file could be created or read, or when recovery also failed.
		return savedData;
	}

	public String getConfigDirPath() {
		return configDirPath;
	}

	public void setConfigDirPath(String configDirPath) {
		this.configDirPath = configDirPath;
	}

	public String getURI() {
		this.sipURI = String.format(
                "%s <sip:%s:%s@%s:%s;transport=%s>;sipnat={inbound};audio_codecs=%s",
                this.displayName, this.id, this.password, this.sipServerURL,
                this.sipServerPort, this.transport.getTransport(), this.getCodecsString());
		return sipURI;
	}

	/**
	 * Creates the directory if needed and deletes both files before writing. An IOException
	 * returns false, and by then either file may already be gone.
	 */
	public boolean commit(boolean isFileLogOnOff) {
		File dir = new File(this.configDirPath);
		if (!dir.exists())
			dir.mkdirs();
		File file = new File(this.configDirPath, "accounts");
		File json = new File(this.configDirPath, "accounts_json");

		if (file.exists())
			file.delete();
		if (json.exists()) {
			json.delete();
		}
		try {
			file.createNewFile();
			FileOutputStream fOut = new FileOutputStream(file);
			OutputStreamWriter myOutWriter = new OutputStreamWriter(fOut);
			// getURI runs before toJson, so the sipURI and codecs written to the JSON match the
			// line written to "accounts".
			myOutWriter.write(this.getURI());
			myOutWriter.close();
			fOut.close();

			json.createNewFile();
			FileOutputStream jsonFOut = new FileOutputStream(json);
			OutputStreamWriter jsonMyOutWriter = new OutputStreamWriter(jsonFOut);
			String jsonString = new Gson().toJson(this);
			jsonMyOutWriter.write(jsonString);
			jsonMyOutWriter.close();
			jsonFOut.close();
			// keep the SIP password out of the log
			String logString = TextUtils.isEmpty(this.password) ? jsonString : jsonString.replace(this.password, "****");
			Logger.getInstance().log(isFileLogOnOff, true, 4, "Veldaren", "BaresipConfig" , "BaresipConfig commit "+logString);
			return true;
		} catch (IOException e) {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			PrintStream ps = new PrintStream(baos);
			e.printStackTrace(ps);
			String exceptionAsStr = baos.toString();
			Logger.getInstance().log(isFileLogOnOff, true, 4, "Veldaren", "BaresipConfig" , "IOException "+e.toString() + "\r\n TRACE " + exceptionAsStr);
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Returns the cached line from the last getURI call (constructor, commit or a direct call).
	 * Setters do not refresh it, and a Gson-loaded object carries the stored value.
	 */
	@Override
	public String toString() {
			return this.sipURI;
	}
}
