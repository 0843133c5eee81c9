package net.sytador.qpost.stub.server;

import com.sun.net.httpserver.HttpServer;

import java.io.Closeable;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.Executors;

/**
 * Starts the stand-ins of the app's servers in this process, each on a free loopback port, over
 * one shared {@link StandInStore}: the HTTP API under /api, the call server under /SIPCallManager
 * (one HTTP server; uploads under /FileUpload/ and the uploaded files under /files/) and the QMS message socket. Tests and the README's start command both use
 * {@link #start()}; {@link StandInSettings#pointAppAt} then points the app at them.
 */
public class StandInServers implements Closeable {

    public final StandInStore store = new StandInStore();
    public final ApiStandIn api = new ApiStandIn(store);
    public final CallServerStandIn callServer = new CallServerStandIn(store);
    public final QmsStandIn qms;
    private final HttpServer http;

    private StandInServers() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/api/", api);
        http.createContext("/SIPCallManager/", callServer);
        // the upload server (FileUpload's /FileUpload/Upload.aspx) and the uploaded files
        http.createContext("/FileUpload/", api);
        http.createContext(ApiStandIn.FILES_PATH, api.files());
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "StandInServers-http");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        qms = new QmsStandIn(store);
        api.qms = qms;
        callServer.qms = qms;
    }

    public static StandInServers start() throws IOException {
        return new StandInServers();
    }

    /** The API base URL: the app posts to this plus "/" and the method name. */
    public String getApiUrl() {
        return "http://" + getHost() + ":" + http.getAddress().getPort() + "/api";
    }

    /** The call server's host:port, as SharedPreferenceManager.setServerAsAddress takes it. */
    public String getAsAddress() {
        return getHost() + ":" + http.getAddress().getPort();
    }

    /** The upload server's base address (the image server setting's "UPLOAD"). */
    public String getUploadUrl() {
        return "http://" + getAsAddress();
    }

    public String getHost() {
        return InetAddress.getLoopbackAddress().getHostAddress();
    }

    public int getQmsPort() {
        return qms.getPort();
    }

    @Override
    public void close() throws IOException {
        http.stop(0);
        qms.close();
    }

    public static void main(String[] args) throws Exception {
        StandInServers servers = start();
        System.out.println("API          " + servers.getApiUrl());
        System.out.println("call server  http://" + servers.getAsAddress() + "/SIPCallManager");
        System.out.println("QMS          " + servers.getHost() + ":" + servers.getQmsPort());
        Thread.currentThread().join();
    }
}
