/*
 * Downloads a sticker album archive, or a batch of sticker images, over an HTTP POST on a
 * background thread and reports state to Observable observers and to AlbumContentsManager.
 * getAlbum or getAlbumImage stores the key, info list and type, then starts a thread whose run
 * builds the URL and form body and sends the request. An album is written to one file and then
 * unpacked and recorded in StickerTable. An image batch is read as an 8-byte length, a JSON
 * header, then each image body in turn. Every copy goes through contentsFileCopy, which checks an
 * MD5 checksum. The status, downloaded and size fields are shared between the worker thread and
 * callers of pause, resume and cancel.
 */
package net.sytador.qpost.album;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.channels.FileLock;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Observable;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.database.table.StickerTable;
import net.sytador.qpost.lib.Logger;
import net.sytador.qpost.manager.ActionTimer;
import net.sytador.qpost.manager.JsonFileManager;
import net.sytador.qpost.message.data.QAlbumImageInfo;
import net.sytador.qpost.message.data.StickerAlbum;
import net.sytador.qpost.util.ByteUtils;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.util.StringUtil;

public class AlbumContentsDownloader extends Observable implements Runnable {

    /**
     * Chunk size used only when reading the JSON header; contentsFileCopy reads in its own
     * 8192-byte chunks.
     */
    public static final int MAX_BUFFER_SIZE = 1024;
    public static final String[] STATUSES = {"Downloading", "Paused", "Complete", "Cancelled", "Error"};

    /**
     * Values held in status; run only unpacks and completes while status is still DOWNLOADING.
     */
    public static final int QUESTION = 0;
    public static final int DOWNLOADING = 1;
    public static final int PAUSED = 2;
    public static final int COMPLETE = 3;
    public static final int CANCELLED = 4;
    public static final int ERROR = 5;

    /**
     * createURL picks the second host when the manager's nation code is "CN", otherwise the first.
     */
    public static final String DOWNLOAD_HOST = "http://img.example";
    public static final String DOWNLOAD_HOST_CN = "http://img-cn.example";

    /**
     * Request paths appended to the chosen host: the first for ALBUM requests, the second for
     * IMAGE batches.
     */
    public static final String DOWNLOAD_ALBUM_URL = "/veldaren_sticker_album";
    public static final String DOWNLOAD_IMAGE_URL = "/veldaren_sticker_image";

    public static final String ALBUM_JSON_FILE_NAME = "albumInfo.json";
    public static final String CONTENTS_DEFAULT_DIRECTORY = "Album";

    /**
     * Selects the request path and parameters in createURL, and the album or image branch in run
     * and contentsFileCopy.
     */
    public enum ContentsType {
        ALBUM,
        IMAGE
    }

    /**
     * For albums this is the first info's key; for images it is the caller's key set. It is used
     * for album id extraction, file creation, log lines and the ActionTimer bundle.
     */
    private String downloaderKey;
    private URL url;
    /**
     * Created lazily by putParams and never cleared, so a resumed run posts the same values again,
     * and a repeated key overwrites the earlier value.
     */
    private HashMap<String, String> params;
    /**
     * init resets this to -1 on every run; run then sets it to the response's content length.
     */
    private int size;
    private ContentsType currentType;
    /**
     * Album bytes written so far: the Range start, the RandomAccessFile seek offset and the
     * progress numerator. init zeroes it at the start of each run.
     */
    private int downloaded;
    private int status;

    /**
     * Sent as gift_auth_key only for album requests, and only when it is non-empty.
     */
    private String giftAuthKey;

    private ArrayList<QAlbumImageInfo> infoList;        // 기본적으로는 1개의 요소 를 가지고 있지만, 아래 이미지 패키지 처리시 다수를 담는다.

    /**
     * dirPathArr must hold at least one element, whose key becomes downloaderKey. The method
     * returns at once; results arrive later through observers and AlbumContentsManager.
     */
    public AlbumContentsDownloader getAlbum(ArrayList<QAlbumImageInfo> dirPathArr, String giftAuthKey) {
        this.downloaderKey = dirPathArr.get(0).getKey();
        this.infoList = dirPathArr;

        this.currentType = ContentsType.ALBUM;
        this.giftAuthKey = giftAuthKey;

        this.download();

        return this;
    }

    /**
     * All entries in downloadPathList are requested together in one POST and read back from a
     * single response stream.
     */
    public AlbumContentsDownloader getAlbumImage(String keySet, ArrayList<QAlbumImageInfo> downloadPathList) {
        this.downloaderKey = keySet;
        this.infoList = downloadPathList;

        this.currentType = ContentsType.IMAGE;

        this.download();

        return this;
    }

    /**
     * Runs on the worker thread at the start of every run. The URL and params are built before the
     * counters are reset.
     */
    private void init() {
        this.createURL();
        this.size = -1;
        this.downloaded = 0;
        this.status = AlbumContentsDownloader.DOWNLOADING;
    }

    /**
     * Also fills params: the API key always, then either the album id (plus the gift key) or the
     * joined image list.
     */
    private void createURL() {
        String hostUrl = "";
        if (AlbumContentsManager.getInstance().getNationCd().equals("CN")) {
            hostUrl = AlbumContentsDownloader.DOWNLOAD_HOST_CN;
        } else {
            hostUrl = AlbumContentsDownloader.DOWNLOAD_HOST;
        }

        String reqUrl = "";
        this.putParams("key", AlbumContentsManager.getInstance().getApiKey());
        switch (this.currentType) {
            case ALBUM:
                this.putParams("album_id", this.getAlbumId(this.downloaderKey));

                if (!TextUtils.isEmpty(this.giftAuthKey)) {
                    this.putParams("gift_auth_key", this.giftAuthKey);
                }

                reqUrl = AlbumContentsDownloader.DOWNLOAD_ALBUM_URL;
                break;
            case IMAGE:
                String resultUrl = "";
                // Joins the images into one comma-separated value. For example, type "png" with
                // key "a/b" gives "/png/a/b", and key "/a/b" gives the same. Two entries give
                // "/png/a/b,/png/c".
                for (QAlbumImageInfo qAlbumImageInfo : this.infoList) {
                    if (!TextUtils.isEmpty(resultUrl)) {
                        resultUrl += ",";
                    }

                    resultUrl += "/" + qAlbumImageInfo.getTypeStr() + (qAlbumImageInfo.getKey().startsWith("/") ? "" : "/") + qAlbumImageInfo.getKey();
                }

                this.putParams("images", resultUrl);

                reqUrl = AlbumContentsDownloader.DOWNLOAD_IMAGE_URL;
                break;
            default:
                break;
        }

        // If the URL is malformed, url keeps its earlier value. On a first run that is null, so
        // openConnection in run throws and ends in error().
        try {
            this.url = new URL(hostUrl + reqUrl);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the second "/"-separated segment when there is one. "sticker/123" and "/123" both give
     * "123", and "123" is returned unchanged.
     */
    private String getAlbumId(String key) {
        String[] temp = key.split("/");
        return (temp.length > 1) ? temp[1] : key;
    }

    private void putParams(String k, String v) {
        if (this.params == null) {
            this.params = new HashMap<String, String>();
        }

        this.params.put(k, v);
    }

    // 파일명만 추출해낸다.
    private String getFileName(String contentZipPath) {
        // Strips one leading slash and returns the last segment: "/a/b/c.dat" gives "c.dat". A
        // null input is caught and returns null.
        String resultUrl = null;
        try {
            resultUrl = new String(contentZipPath);
            resultUrl = resultUrl.startsWith("/") ? resultUrl.substring(1, resultUrl.length()) : resultUrl;

            String[] temp = resultUrl.split("/");
            resultUrl = temp[temp.length - 1];
        } catch (Exception e) {
        }

        return resultUrl;
    }

    // 파일명을 제외한 디렉토리 경로를 반환한다.
    private String getFileDirPath(String contentZipPath) {
        // "/a/b/c.dat" and "a/b/c.dat" both give "/a/b", and "c.dat" gives "". The result is never
        // terminated by a slash; a null input returns "".
        String resultUrl = "";
        try {
            String path = new String(contentZipPath);
            path = path.startsWith("/") ? path.substring(1, path.length()) : path;

            String[] temp = path.split("/");
            for (int i = 0; i < temp.length - 1; i++) {
                resultUrl += "/";
                resultUrl += temp[i];
            }
        } catch (Exception e) {
        }

        return resultUrl;
    }

    /**
     * "a/b/c" gives {"a","b"} and "c" gives an empty array. Any exception, such as a null input,
     * returns null.
     */
    private String[] getFileDirArr(String contentZipPath) {
        String[] temp = null;
        try {
            String resultUrl = new String(contentZipPath);
            resultUrl = resultUrl.startsWith("/") ? resultUrl.substring(1, resultUrl.length()) : resultUrl;

            temp = resultUrl.split("/");
            if (temp != null) {
                int tempLength = temp.length - 1;
                String[] resultPathArr = new String[tempLength];
                for (int i = 0; i < tempLength; i++) {
                    resultPathArr[i] = temp[i];
                }
                return resultPathArr;
            }
        } catch (Exception e) {
        }

        return null;
    }

    public String getUrl() {
        return url.toString();
    }

    public int getSize() {
        return size;
    }

    /**
     * Percentage of size. 512 of 2048 gives 25.0; while size is still -1 the result is negative.
     */
    public float getProgress() {
        return ((float) downloaded / size) * 100F;
    }

    /**
     * Applies only to ALBUM downloads. The manager is told the integer percentage only once some
     * bytes are in, and its exceptions are swallowed.
     */
    public void setProgress(int downloaded, boolean isComplete) {
        if (this.currentType != ContentsType.ALBUM) return;

        this.downloaded = downloaded;
        if (downloaded > 0) {
            try {
                AlbumContentsManager.getInstance().setProgress(infoList.get(0).getKey(), (int) getProgress(), isComplete);
            } catch (Exception e) {

            }
        }
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Only a running download can pause. The album copy loop checks status on each chunk and
     * stops.
     */
    public void pause() {
        if (status == DOWNLOADING) {
            setStatus(PAUSED);
            stateChanged();
        }
    }

    /**
     * Starts a new thread on this object; its run calls init again, which rebuilds the URL and
     * resets size and downloaded.
     */
    public void resume() {
        if (status == PAUSED) {
            setStatus(DOWNLOADING);
            stateChanged();
            download();
        }
    }

    /**
     * Sets CANCELLED whatever the current state. An album has its folder cleaned through
     * deleteContentsDirNotIncludeZip and its first key reported to onError; an image batch reports
     * every key.
     */
    public void cancel() {
        setStatus(CANCELLED);

        if (this.currentType == ContentsType.ALBUM) {
            if (this.infoList != null && this.infoList.size() > 0) {
                ContentsUtils.deleteContentsDirNotIncludeZip(ContentsUtils.getFileOrFolderPath(this.infoList.get(0).getKey()), true);
                AlbumContentsManager.getInstance().onError(this.infoList.get(0).getKey());
            }
        } else {
            if (this.infoList != null && this.infoList.size() > 0) {
                for (QAlbumImageInfo qAlbumImageInfo : this.infoList) {
                    AlbumContentsManager.getInstance().onError(qAlbumImageInfo.getKey());
                }
            }
        }

        stateChanged();
    }

    /**
     * For albums, unlike cancel, the manager receives the album id (second path segment) rather
     * than the full key. This branch expects infoList to be non-null and non-empty.
     */
    private void error() {
        setStatus(ERROR);

        Logger.getInstance().log(false, true, 4, "Veldaren", "AlbumContentsDownloader", "Image Request Error : >>>" + this.downloaderKey);

        if (this.currentType == ContentsType.ALBUM) {
            String albumId = this.getAlbumId(this.infoList.get(0).getKey());
            ContentsUtils.deleteContentsDirNotIncludeZip(ContentsUtils.getFileOrFolderPath(this.infoList.get(0).getKey()), true);
            AlbumContentsManager.getInstance().onError(albumId);
        } else {
            if (this.infoList != null && this.infoList.size() > 0) {
                for (QAlbumImageInfo qAlbumImageInfo : this.infoList) {
                    AlbumContentsManager.getInstance().onError(qAlbumImageInfo.getKey());
                }
            }
        }

        stateChanged();
    }

    private void onDownLoadFile(String fileFullPath) {
        AlbumContentsManager.getInstance().onDownloaded(fileFullPath);
    }

    private void complete() {
        setStatus(COMPLETE);
        stateChanged();
    }

    /**
     * Each call starts a fresh thread that runs this same object, so all threads share its fields.
     */
    private void download() {
        Thread thread = new Thread(this);
        thread.start();
    }

    public void run() {
        BufferedInputStream bis = null;

        this.init();

        // async http request & response 처리
        try {
            URL url = this.url;
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setConnectTimeout(10 * 1000);
            // Asks the server to start at byte downloaded. init has just zeroed it, so the header
            // sent here is bytes=0-.
            conn.setRequestProperty("Range", "bytes=" + this.downloaded + "-");		// 이어받기 처리
            conn.addRequestProperty("Accept", "*/*");
            conn.addRequestProperty("User-Agent", QUtil.getCustomUserAgent(Veldaren.instance, true));

            // The form body must be written before connect, because setDoOutput(true) makes the
            // request carry it.
            this.setParams(conn);

            conn.connect();

            // error() is called on a non-2xx code, but run does not return, so the steps below
            // still execute.
            if (conn.getResponseCode() / 100 != 2) {
                error();
            }
            // A length below 1 (unknown or empty) pauses the download and hands the key to
            // ActionTimer, then the method carries on.
            int contentLength = conn.getContentLength();
            if (contentLength < 1) {
                pause();

                Bundle bundle = new Bundle();
                bundle.putString("downloaderKey", this.downloaderKey);
                ActionTimer.getInstance().action(5, bundle, 200, false);
            }
            // init reset size to -1, so on every run it takes this response's length and observers
            // are notified.
            if (size == -1) {
                size = contentLength;
                stateChanged();
            }

            bis = new BufferedInputStream(conn.getInputStream());

            // 앨범, 이미지 위한 분기처리
            if (this.currentType == ContentsType.ALBUM) {
                // The album archive is written to a file created from downloaderKey. The
                // File-CheckSum header, when present, is the expected MD5, and size bounds the
                // read.
                String newFilePath = ContentsUtils.createNewAlbumFile(this.downloaderKey).getPath();
                contentsFileCopy(bis, getFileDirPath(newFilePath), newFilePath, conn.getHeaderField("File-CheckSum"), size);

                // Finishing depends on status alone. A pause or cancel during the copy skips
                // unpacking, the manager callback and completion.
                if (status == DOWNLOADING) {
                    this.completeAlbumDownload();
                    this.onDownLoadFile(this.downloaderKey);
                    // Cleared only after the album key has been reported as downloaded.
                    this.infoList.clear();

                    this.complete();
                }
            } else {
                this.completeImagePackageDownload(bis);

                if (status == DOWNLOADING) {
                    this.complete();
                }
            }
        } catch (Exception e) {
            // Any exception from connecting, reading or unpacking ends here and reports through
            // error().
            Logger.getInstance().log(false, true, 4, "Veldaren", "AlbumContentsDownloader", "Image Request Response not 200 Error ");
            this.error();
        } finally {
            if (bis != null) {
                try {
                    bis.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Observable only delivers notifyObservers after setChanged, so both calls are needed each
     * time.
     */
    private void stateChanged() {
        setChanged();
        notifyObservers();
    }

    /**
     * Writes the URL-encoded params as UTF-8. IO failures are printed and swallowed, so connect
     * still proceeds.
     */
    private void setParams(HttpURLConnection conn) {
        if (this.params != null) {
            OutputStream os = null;
            try {
                String str = buildParameters(this.params);

                os = conn.getOutputStream();
                os.write(str.getBytes("UTF-8"));

                os.flush();
                os.close();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * For example, {key=k1, album_id=123} gives "key=k1&album_id=123", in HashMap iteration order.
     * Only values are encoded, and String.valueOf turns a null value into "null" before encoding.
     */
    protected String buildParameters(Map<String, String> urlParams) throws IOException {
        StringBuilder sb = new StringBuilder();
        String key, value;

        if (urlParams == null) return "";

        Iterator<String> itr = urlParams.keySet().iterator();

        while (itr.hasNext()) {
            key = itr.next();
            value = String.valueOf(urlParams.get(key));
            sb.append(key).append("=").append(StringUtil.INSTANCE.encodeLowercase(value, "UTF-8"));
            if (itr.hasNext()) {
                sb.append("&");
            }
        }

        return sb.toString();
    }

    /**
     * Unpacks the archive, reads albumInfo.json from the unpacked folder, renames image files,
     * then records the album. Progress is set to complete even when the JSON could not be read.
     */
    private void completeAlbumDownload() throws Exception {
        String stickerId = getAlbumId(this.downloaderKey);

        String fullPath = ContentsUtils.getFileOrFolderPath(this.downloaderKey);
        // 압축파일 해제
        ContentsUtils.unzipContentsZipFile(fullPath, stickerId);
        // 압축파일 해제 확인
        StickerAlbum stickerAlbumInfo = (StickerAlbum) JsonFileManager.readJsonFile(StickerAlbum.class, fullPath, ALBUM_JSON_FILE_NAME);
        // 이미지 확장자 변경
        ContentsUtils.renameToImageData(fullPath);

        if (stickerAlbumInfo != null) {
            // An existing album keeps its stored position when that position is above 0.
            MessageContentsLayout.serverStickerAlbumList.clear();
            StickerAlbum tempStickerAlbum = MessageContentsLayout.stickerAlbumMap.get(stickerAlbumInfo.getAlbumIdStr());
            if (tempStickerAlbum != null && tempStickerAlbum.getPosition() > 0) {
                stickerAlbumInfo.setPosition(tempStickerAlbum.getPosition());
            }

            // 스티커 앨범 정보 DB 처리. (insert or update)
            if (StickerTable.isExistChatAlbum(String.valueOf(stickerAlbumInfo.getAlbumID()))) {
                // putAlbum's flag is false for an album already in the table and true for a new
                // one.
                StickerTable.updateAlbum(stickerAlbumInfo);
                MessageContentsLayout.putAlbum(stickerAlbumInfo, false);
            } else {
                StickerTable.insertAlbum(stickerAlbumInfo);
                MessageContentsLayout.putAlbum(stickerAlbumInfo, true);
            }

            // 스티커 앨범 리스트 DB 처리.
            StickerTable.insertAlbumImageList(stickerAlbumInfo);
        }

        // Passing size as downloaded makes getProgress report 100.
        this.setProgress(this.size, true);
    }

    /**
     * The body holds an 8-byte header length, then a JSON object keyed by "/"+typeStr+key with
     * checksum and filesize, then the image bytes. Each entry consumes exactly filesize bytes, so
     * infoList order must match the stream order. An entry missing from the header reads nothing.
     * If the header cannot be parsed, optionsbject stays null and every entry throws into error().
     */
    private void completeImagePackageDownload(BufferedInputStream bis) {
        int headerLength = 0;
        JsonObject optionsbject = null;

        if (bis != null) {
            try {
                // On failure headerLength stays 0, and the JSON read below then yields an empty
                // string.
                headerLength = this.getHeaderLength(bis);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            String json = this.getHeaderJsonString(bis, headerLength);
            JsonElement optionsElm = new JsonParser().parse(json);
            optionsbject = optionsElm.getAsJsonObject();
        } catch (Exception e) {
            e.printStackTrace();
        }

        for (QAlbumImageInfo qAlbumImageInfo : this.infoList) {
            try {
                JsonElement option = optionsbject.getAsJsonObject("/" + qAlbumImageInfo.getTypeStr() + qAlbumImageInfo.getKey());
                if (option != null) {
                    String checksum = optionsbject.getAsJsonObject("/" + qAlbumImageInfo.getTypeStr() + qAlbumImageInfo.getKey()).get("checksum").getAsString();
                    int fileSize = optionsbject.getAsJsonObject("/" + qAlbumImageInfo.getTypeStr() + qAlbumImageInfo.getKey()).get("filesize").getAsInt();

                    // Reads this image's filesize bytes into its .dat file; false means the copy
                    // or checksum failed.
                    boolean isComplete = this.getFileToStream(bis, qAlbumImageInfo.getKey(), checksum, fileSize);
                    if (isComplete) {
                        if (ContentsUtils.isExistImageFile(qAlbumImageInfo.getKey())) {
                            AlbumContentsManager.getInstance().putBitmap(qAlbumImageInfo.getKey());
                        }

                        this.onDownLoadFile(qAlbumImageInfo.getKey());
                    } else {
                        this.error();
                    }
                }
            } catch (Exception e) {
                this.error();
                e.printStackTrace();
            }
        }

        // Cleared once every entry has been tried, whatever the outcome.
        infoList.clear();
    }

    /**
     * Reads up to 8 bytes and stops at end of stream. ByteUtils.byteArrayToLong converts them, and
     * the result is narrowed to int.
     */
    private int getHeaderLength(BufferedInputStream inputStream) throws Exception {
        if (inputStream == null) throw new NullPointerException("inputStream is null!");

        byte[] buffer = new byte[8];
        int r = 0;
        int totalLength = 0;

        do {
            if ((r = inputStream.read(buffer, 0, 8)) != -1) {
                totalLength += r;
                if (totalLength < 8) continue;
            }

            break;
        } while (true);

        return (int) ByteUtils.INSTANCE.byteArrayToLong(buffer);
    }

    /**
     * Reads exactly messageLength bytes in chunks of at most 1024: 2500 gives 1024, 1024, then
     * 452. If the stream ends early, the String constructor throws because fewer bytes were
     * collected.
     */
    private String getHeaderJsonString(BufferedInputStream inputStream, int messageLength) throws Exception {
        if (inputStream == null) throw new NullPointerException("BufferedInputStream is null!");

        byte[] buffer = new byte[MAX_BUFFER_SIZE];
        ByteArrayOutputStream bufferSize = new ByteArrayOutputStream();
        int readMaxBufferLength = 0;
        int totalReadMaxBufferLength = 0;

        do {
            readMaxBufferLength = (messageLength - totalReadMaxBufferLength) < MAX_BUFFER_SIZE ? (messageLength - totalReadMaxBufferLength) : MAX_BUFFER_SIZE;
            int length = inputStream.read(buffer, 0, readMaxBufferLength);
            if (length != -1) {
                bufferSize.write(buffer, 0, length);

                totalReadMaxBufferLength = totalReadMaxBufferLength + length;
                if (totalReadMaxBufferLength < messageLength) continue;
            }

            break;
        } while (true);

        return new String(bufferSize.toByteArray(), 0, messageLength, "UTF-8");
    }

    /**
     * Creates each parent directory in turn ("a/b/c" creates "/a", then "/a/b") and a .download
     * file. It then copies into the .dat path, which is built from the same key.
     */
    private boolean getFileToStream(BufferedInputStream inputStream, String path, String checkSum, int filesize) throws Exception {
        if (inputStream == null) throw new NullPointerException("BufferedInputStream is null!");

        String newFilePath = ContentsUtils.getFileOrFolderPath(new String[]{path}) + ".dat";
        String newFilePathDir = getFileDirPath(newFilePath);
        // 디렉토리 만들기.
        String[] fileDirArr = getFileDirArr(path);
        if (fileDirArr != null) {
            String tempPath = "";
            for (String str : fileDirArr) {
                tempPath += "/" + str;
                ContentsUtils.createNewAlbumDir(tempPath);
            }
        }
        // 다운로드 중일때 file 생성.
        File downloadFile = ContentsUtils.createNewAlbumImageFile(path + ".download");
        // A null file from createNewAlbumImageFile aborts this image; the caller's catch turns
        // that into error().
        if (downloadFile == null) throw new Exception("File 생성 오류.");

        return contentsFileCopy(inputStream, newFilePathDir, newFilePath, checkSum, filesize);
    }

    /**
     * Copies up to fileSize bytes from bis and returns true only when the MD5 matches or checkSum
     * is null. Failures are printed and swallowed, not thrown.
     */
    private boolean contentsFileCopy(BufferedInputStream bis, String fileDir, String fullpath, String checkSum, int fileSize) throws Exception {
        boolean isFinished = false;
        String tempFullPath = fullpath;
        byte[] buffer = new byte[8192];
        int r = 0;
        int totalLength = 0;
        RandomAccessFile raf = null;
        // 일반 파일 생성.
        FileOutputStream fos = null;
        // 파일 잠금.
        FileLock lock = null;
        try {
            // Images are written to a .download path and renamed to .dat only after verification.
            // Albums are written through raf at offset downloaded.
            if (this.currentType != ContentsType.ALBUM) {
                tempFullPath = fullpath.replace(".dat", ".download");
            } else {
                raf = new RandomAccessFile(fullpath, "rw");
                raf.seek(this.downloaded);
            }
            fos = new FileOutputStream(tempFullPath);
            // Blocks until an exclusive lock on the output file is granted. For albums, fos is
            // used only for this lock and the flush, while raf does the writing.
            lock = fos.getChannel().lock();

            // md5 알고리즘 체크섬 확인.
            MessageDigest digest = MessageDigest.getInstance("MD5");
            if (lock != null) {
                int readLength = 0;
                do {
                    if (this.currentType == ContentsType.ALBUM) {
                        // Chunks stop at fileSize. For fileSize 20000 the reads are 8192, 8192,
                        // 3616, then a 0-length read ends the loop.
                        readLength = (fileSize - this.downloaded) <= 8192 ? (fileSize - this.downloaded) : 8192;
                    } else {
                        readLength = (fileSize - totalLength) < 8192 ? (fileSize - totalLength) : 8192;
                    }

                    // 다운로드 중 상태가 바뀌면(pause, cancel 등) 중지하기 위함.
                    if (this.currentType == ContentsType.ALBUM && status != DOWNLOADING) {
                        break;
                    }
                    if (readLength == 0) {
                        break;
                    }

                    // End of stream stops the loop before fileSize is reached; the checksum then
                    // fails unless checkSum is null.
                    if ((r = bis.read(buffer, 0, readLength)) < 0) {
                        break;
                    }

                    if (this.currentType == ContentsType.ALBUM) {
                        raf.write(buffer, 0, r);
                        this.downloaded += r;
                        this.setProgress(this.downloaded, false);
                    } else {
                        totalLength += r;
                        fos.write(buffer, 0, r);
                    }

                    // Observers are notified after every chunk; the digest covers exactly the
                    // bytes written.
                    this.stateChanged();
                    digest.update(buffer, 0, r);
                } while (true);

                byte digestByte[] = digest.digest();
                String digestHex = "";
                for (int i = 0; i < digestByte.length; i++) {
                    // Adding 0x100 and dropping the first digit gives two lowercase hex digits:
                    // 0x0a becomes "10a", then "0a".
                    digestHex += Integer.toString((digestByte[i] & 0xff) + 0x100, 16).substring(1);
                }

                fos.flush();

                // A mismatch throws into the catch below, leaving isFinished false so the output
                // file is deleted.
                if (checkSum != null && !checkSum.equals(digestHex)) {
                    throw new Exception("Invalid Contents File!!! : " + fullpath);
                }

                if (this.currentType != ContentsType.ALBUM) {
                    // 다운로드 받은 파일 Base파일명으로 rename ( .download -> .dat )
                    ContentsUtils.renameTo(tempFullPath, fullpath);
                }

                isFinished = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (lock != null) {
                lock.release();
            }
            if (raf != null) {
                raf.close();
            }
            if (fos != null) {
                fos.close();
            }
            // Deletes tempFullPath: the .download file for images, the archive itself for albums.
            if (!isFinished) {
                ContentsUtils.deleteFile(tempFullPath);
            }
        }

        return isFinished;
    }

}
