// Stand-in for FileLogger (com.bosphere.filelogger:filelogger, JCenter only, not served): hands each line at or above the
// configured level to the Loggable and, when configured, appends it to the day's file in the configured
// directory on a background thread, in order.
package com.bosphere.filelogger;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Comparator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class FL {
    private static final String[] LEVEL_LETTERS = {"V", "D", "I", "W", "E"};
    private static final ExecutorService writer = Executors.newSingleThreadExecutor();
    private static volatile FLConfig config;
    private static volatile boolean enabled;

    private FL() {
    }

    public static void init(FLConfig flConfig) {
        config = flConfig;
    }

    public static void setEnabled(boolean enabled) {
        FL.enabled = enabled;
    }

    public static void v(String tag, String msg) {
        log(FLConfig.LEVEL_V, tag, msg);
    }

    public static void d(String tag, String msg) {
        log(FLConfig.LEVEL_D, tag, msg);
    }

    public static void i(String tag, String msg) {
        log(FLConfig.LEVEL_I, tag, msg);
    }

    public static void w(String tag, String msg) {
        log(FLConfig.LEVEL_W, tag, msg);
    }

    public static void e(String tag, String msg) {
        log(FLConfig.LEVEL_E, tag, msg);
    }

    private static void log(int level, String tag, String msg) {
        final FLConfig current = config;
        if (!enabled || current == null || level < current.minLevel) {
            return;
        }
        if (current.logger != null) {
            switch (level) {
                case FLConfig.LEVEL_V: current.logger.v(tag, msg); break;
                case FLConfig.LEVEL_D: current.logger.d(tag, msg); break;
                case FLConfig.LEVEL_I: current.logger.i(tag, msg); break;
                case FLConfig.LEVEL_W: current.logger.w(tag, msg); break;
                default: current.logger.e(tag, msg); break;
            }
        }
        if (current.logToFile && current.dir != null) {
            final long time = System.currentTimeMillis();
            final String letter = LEVEL_LETTERS[level];
            writer.execute(() -> append(current, time, letter, tag, msg));
        }
    }

    private static void append(FLConfig current, long time, String letter, String tag, String msg) {
        if (!current.dir.isDirectory() && !current.dir.mkdirs()) {
            Log.w("FL", "cannot create " + current.dir);
            return;
        }
        File file = new File(current.dir, current.formatter.formatFileName(time));
        boolean newFile = !file.exists();
        try (Writer out = new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8)) {
            out.write(current.formatter.formatLine(time, letter, tag, msg));
        } catch (IOException e) {
            Log.w("FL", "cannot write " + file, e);
            return;
        }
        if (newFile && current.retentionPolicy == FLConfig.RETENTION_FILE_COUNT) {
            File[] files = current.dir.listFiles(File::isFile);
            if (files != null && files.length > current.maxFileCount) {
                Arrays.sort(files, Comparator.comparingLong(File::lastModified));
                for (int i = 0; i < files.length - current.maxFileCount; i++) {
                    files[i].delete();
                }
            }
        }
    }
}
