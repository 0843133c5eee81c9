/*
 * Saves and loads JSON files kept in the app's internal files directory, and reads raw JSON from
 * bundled assets. writeJsonFile always appends "_" plus the user seq key to the name, while
 * readJsonFile adds that suffix only for the recent-search keyword file, so that file is the one a
 * write and a later read agree on. readJsonFile maps the parsed root object onto a Gson class and
 * returns null on any failure.
 */
package net.sytador.qpost.manager;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.util.QUtil;

public class JsonFileManager {

    public static String TAG = "JsonFileManager";

    public static final String LATELY_SEARCH_KEYWORD_FILE_NAME = "lately_search_keyword.json";

    public static final String ASSET_JSON_SYSTEM_ACCOUNT = "system_account_info.json";


    public static void writeJsonFile(String fileName, String jsonString) {

        // The seq key scopes the file to the current user: with key "7",
        // "lately_search_keyword.json" is written as "lately_search_keyword.json_7".
        String seq = DeviceInfo.getUserSeqKey();

        try {
            Context context = Veldaren.instance;
            File file = new File(context.getFilesDir(), fileName + "_" + seq);
            if (!file.exists()) {
                file.createNewFile();
            }

            // FileWriter replaces any existing content rather than appending. IOExceptions are
            // printed and not rethrown, so callers get no sign that a write failed.
            FileWriter fileWriter = new FileWriter(file);
            fileWriter.write(jsonString);
            fileWriter.flush();
            fileWriter.close();

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads from filePath when it is given and from the app files directory otherwise; returns
     * null when the file is missing, is not valid JSON, or its root is not an object.
     */
    public static <T> T readJsonFile(Class<T> classOfT, String filePath, String jsonFileName) {
        Context context = Veldaren.instance;
        String seq = DeviceInfo.getUserSeqKey();

        T readObject = null;
        FileReader fileReader;

        try {

            // Only this file name gets the per-user suffix that writeJsonFile adds; any other name
            // is read as given.
            if (QUtil.safeEqual(jsonFileName, LATELY_SEARCH_KEYWORD_FILE_NAME))
                jsonFileName += "_" + seq;

            File file = null;
            if(!TextUtils.isEmpty(filePath))
                file = new File(filePath);
            else
                file = context.getFilesDir();

            File readFile = new File(file, jsonFileName);

            if (readFile.exists()) {
                fileReader = new FileReader(readFile);
                // The cast needs a JSON object at the root; an array or a primitive throws
                // ClassCastException, which the last catch turns into a null result.
                JsonObject jsonElement = (JsonObject) new JsonParser().parse(fileReader);
                readObject = new Gson().fromJson(jsonElement.toString(), classOfT);
            }

        } catch (JsonIOException e) {
            e.printStackTrace();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e){
            e.printStackTrace();
        }



        if (readObject != null) {
            return classOfT.cast(readObject);
        } else
            return null;
    }

    //asset data file 읽기
    public static String readAssetJson(Context context, String dataFileName) throws IOException {
        InputStream inputStream = null;
        try {
            AssetManager assetManager = context.getAssets();
            inputStream = assetManager.open(dataFileName);
            // The buffer is sized from available() and filled by one read() call, and the bytes
            // are decoded with the platform default charset.
            int size = inputStream.available();
            byte[] buffer = new byte[size];

            inputStream.read(buffer);
            String jsonString = new String(buffer);
            return jsonString;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
        }
        // Reached only when opening or reading the asset threw; an exception from close() is not
        // caught and goes to the caller.
        return "";
    }

}
