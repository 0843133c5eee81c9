// Stand-in for FileLogger (com.bosphere.filelogger:filelogger, JCenter only, not served): what FL writes and where.
package com.bosphere.filelogger;

import android.content.Context;

import java.io.File;

public class FLConfig {
    /** Levels, lowest first: verbose, debug, info, warn, error. */
    public static final int LEVEL_V = 0;
    public static final int LEVEL_D = 1;
    public static final int LEVEL_I = 2;
    public static final int LEVEL_W = 3;
    public static final int LEVEL_E = 4;

    /** Retention policies: keep every file, or only the newest maxFileCount files. */
    public static final int RETENTION_NONE = 0;
    public static final int RETENTION_FILE_COUNT = 1;

    final int minLevel;
    final boolean logToFile;
    final File dir;
    final Loggable logger;
    final FileFormatter formatter;
    final int retentionPolicy;
    final int maxFileCount;

    private FLConfig(Builder builder) {
        minLevel = builder.minLevel;
        logToFile = builder.logToFile;
        dir = builder.dir;
        logger = builder.logger;
        formatter = builder.formatter;
        retentionPolicy = builder.retentionPolicy;
        maxFileCount = builder.maxFileCount;
    }

    public static class Builder {
        private int minLevel = LEVEL_V;
        private boolean logToFile;
        private File dir;
        private Loggable logger;
        private FileFormatter formatter;
        private int retentionPolicy = RETENTION_NONE;
        private int maxFileCount = 7;

        public Builder(Context context) {
            dir = context.getFilesDir();
        }

        public Builder minLevel(int minLevel) {
            this.minLevel = minLevel;
            return this;
        }

        public Builder logToFile(boolean logToFile) {
            this.logToFile = logToFile;
            return this;
        }

        public Builder dir(File dir) {
            this.dir = dir;
            return this;
        }

        public Builder logger(Loggable logger) {
            this.logger = logger;
            return this;
        }

        public Builder formatter(FileFormatter formatter) {
            this.formatter = formatter;
            return this;
        }

        public Builder retentionPolicy(int retentionPolicy) {
            this.retentionPolicy = retentionPolicy;
            return this;
        }

        public FLConfig build() {
            if (logToFile && formatter == null) {
                throw new IllegalStateException("logging to a file needs a formatter");
            }
            return new FLConfig(this);
        }
    }
}
