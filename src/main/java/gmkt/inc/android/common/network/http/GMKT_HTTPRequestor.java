package gmkt.inc.android.common.network.http;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * One HTTP request to a URL: form parameters and files, sent as GET, form POST or multipart POST;
 * each send returns the reply stream.
 */
public class GMKT_HTTPRequestor {
    private final URL targetURL;
    private final String userAgent;
    private int connectTimeout;
    private int readTimeout;
    private int chunkKB = 8;
    private FileUploadProgressListener progressListener;
    private final Map<String, String> parameters = new LinkedHashMap<>();
    private final Map<String, File> files = new LinkedHashMap<>();
    private HttpURLConnection connection;

    public GMKT_HTTPRequestor(URL targetURL, String userAgent) {
        this.targetURL = targetURL;
        this.userAgent = userAgent;
    }

    public GMKT_HTTPRequestor(URL targetURL, String userAgent, int connectTimeout, int readTimeout) {
        this(targetURL, userAgent);
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
    }

    /** chunkKB is the size, in KB, of the pieces a file is written (and its progress told) in. */
    public GMKT_HTTPRequestor(URL targetURL, int chunkKB, String userAgent, FileUploadProgressListener progressListener,
                              int connectTimeout, int readTimeout) {
        this(targetURL, userAgent, connectTimeout, readTimeout);
        this.chunkKB = Math.max(1, chunkKB);
        this.progressListener = progressListener;
    }

    public void addParameter(String name, String value) {
        parameters.put(name, value);
    }

    public void addFile(String name, File file) {
        files.put(name, file);
    }

    public URLConnection getConnection() {
        return connection;
    }

    /** The form parameters URL-encoded, "a=1&b=2". */
    public String getParamString() {
        StringBuilder builder = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : parameters.entrySet()) {
                if (builder.length() > 0) builder.append('&');
                builder.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
            }
        } catch (IOException ignored) {
        }
        return builder.toString();
    }

    private HttpURLConnection open(URL url, String method) throws IOException {
        connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod(method);
        if (connectTimeout > 0) connection.setConnectTimeout(connectTimeout);
        if (readTimeout > 0) connection.setReadTimeout(readTimeout);
        if (userAgent != null && !userAgent.isEmpty()) connection.setRequestProperty("User-Agent", userAgent);
        return connection;
    }

    public InputStream sendGet() throws IOException {
        String query = getParamString();
        String url = targetURL.toString();
        if (!query.isEmpty()) url += (url.contains("?") ? "&" : "?") + query;
        return open(new URL(url), "GET").getInputStream();
    }

    public InputStream sendPost() throws IOException {
        HttpURLConnection conn = open(targetURL, "POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        try (OutputStream out = conn.getOutputStream()) {
            out.write(getParamString().getBytes("UTF-8"));
        }
        return conn.getInputStream();
    }

    public InputStream sendMultipartPost() throws IOException {
        String boundary = "----" + UUID.randomUUID();
        HttpURLConnection conn = open(targetURL, "POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        long total = 0;
        for (File file : files.values()) total += file.length();
        long sent = 0;
        try (OutputStream out = conn.getOutputStream()) {
            for (Map.Entry<String, String> entry : parameters.entrySet()) {
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n\r\n"
                        + (entry.getValue() == null ? "" : entry.getValue()) + "\r\n").getBytes("UTF-8"));
            }
            byte[] buffer = new byte[chunkKB * 1024];
            for (Map.Entry<String, File> entry : files.entrySet()) {
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey() + "\"; filename=\""
                        + entry.getValue().getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
                try (InputStream in = new FileInputStream(entry.getValue())) {
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        sent += read;
                        if (progressListener != null) progressListener.transferred(sent, total);
                    }
                }
                out.write("\r\n".getBytes("UTF-8"));
            }
            out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
        }
        return conn.getInputStream();
    }
}
