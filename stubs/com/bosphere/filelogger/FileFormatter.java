// Stand-in for FileLogger (com.bosphere.filelogger:filelogger, JCenter only, not served): how a line and a log file's name are written.
package com.bosphere.filelogger;

public interface FileFormatter {
    /** The whole line as written, its line end included; level is one letter: V, D, I, W or E. */
    String formatLine(long timeMillis, String level, String tag, String message);

    String formatFileName(long timeMillis);
}
