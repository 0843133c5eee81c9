// Stand-in for FileLogger (com.bosphere.filelogger:filelogger, JCenter only, not served): where each line goes besides the file (logcat in the library).
package com.bosphere.filelogger;

public interface Loggable {
    void v(String tag, String log);

    void d(String tag, String log);

    void i(String tag, String log);

    void w(String tag, String log);

    void e(String tag, String log);

    void e(String tag, String log, Throwable tr);
}
