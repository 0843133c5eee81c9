/*
 * Appends log strings to one file on a dedicated background thread and reads the whole file back
 * as a single string. write() wraps each string in a message, and the HandlerThread's looper
 * delivers it to handleMessage, which then calls _write and _doWrite, so callers never block on
 * disk I/O. Appends hold the exclusive write lock and read() holds the shared read lock, so a read
 * never overlaps an append. The file path is fixed by newInstance, and existFile and delete act on
 * that same path.
 */
package net.sytador.qpost.lib;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 로그 파일 관리
 */
@SuppressWarnings({"NullableProblems", "unused"})
public class LogFile implements Handler.Callback {

    public static final String TAG = "LogFile";

    private static final int WRITE_MESSAGE = 1;

    // Read/write lock around file access: reads may run together, but never while an append is in
    // progress.
    private final ReadWriteLock _readWritelock = new ReentrantReadWriteLock();

    private final Lock _readLock = _readWritelock.readLock();

    private final Lock _writeLock = _readWritelock.writeLock();

    // Guards the setup of the handler thread in _init and its teardown in shutdown.
    private final Object _lock = new Object();

    private String _logFilePath = "";

    // Replaced in _init by a freshly started thread and set to null by shutdown.
    protected HandlerThread _handlerThread = new HandlerThread(TAG);

    // Set only in _init, on the looper of the background thread.
    protected Handler _handler = null;





    private LogFile() {
    }

    private LogFile(final String filePath) {
        _init(filePath);
    }

    // Each call starts one more background thread, because the constructor runs _init.
    public static LogFile newInstance(final String filePath) {
        return new LogFile(filePath);
    }

    private void _init(final String filePath) {

        _logFilePath = filePath;

        synchronized (_lock) {

            try {

                // 쓰레드 생성, 시작
                _handlerThread = new HandlerThread(TAG);
                // The thread must be started before getLooper, which waits until the looper
                // exists.
                _handlerThread.start();
                Looper looper = _handlerThread.getLooper();
                // Passing this as the callback routes every message on the thread to
                // handleMessage.
                _handler = new Handler(looper, this);

                // 로그파일 체크, 생성
                File file = new File(_logFilePath);
                if (file.exists() || !file.isFile()) {
                    file.createNewFile();
                }

            } catch (Exception e) {
                // Setup failures are only printed, so the instance is still returned and write()
                // may then queue nothing.
                e.printStackTrace();
            }

        }
    }


    @Override
    protected void finalize() throws Throwable {

        // Quits the looper when the object is collected, and messages still queued at that point
        // are discarded.
        shutdown(false);

        super.finalize();
    }


    /**
     * 내부 쓰레드 종료
     */
    private void shutdown(final boolean flush) {

        synchronized (_lock) {

            if (_handlerThread != null) {
                try {
                    _handlerThread.quit();
                    _handlerThread = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    @Override
    public boolean handleMessage(final Message msg) {

        boolean isHandled = false;

        // Only WRITE_MESSAGE is handled; any other code returns false.
        switch (msg.what) {

            case WRITE_MESSAGE:

                _write(msg);

                isHandled = true;

                break;
        }

        return isHandled;
    }



    /**
     * 로그 파일 읽기. 생성 시 지정한 로그 파일 경로를 읽음.
     *
     * @param filePath 사용되지 않음
     */
    public String read(final String filePath) {

        _readLock.lock();

        try {

            // Reads the path given at construction; the argument is ignored.
            return _doRead(_logFilePath);

        } catch(Exception e) {

            e.printStackTrace();

            // 읽기 실패.
            return "";

        } finally {

            _readLock.unlock();
        }
    }



    /**
     * 로그파일 쓰기.
     *
     * @param msg 로그 문자열을 담은 메시지
     */
    private void _write(final Message msg) {


        // A missing or non-String payload is logged as a warning and skipped without throwing.
        if (msg == null || msg.obj == null || !(msg.obj instanceof String)) {

            Log.w(TAG, "_write() msg == null || msg.obj == null || !(msg.obj instanceof String)");

        } else {

            final String logStr = (String) msg.obj;

            _writeLock.lock();

            try {

                // Runs on the handler thread, so appends happen one at a time in the order they
                // were queued.
                _doWrite(logStr);

            } catch(Exception e) {

                e.printStackTrace();

            } finally {

                _writeLock.unlock();
            }
        }
    }

    /**
     * 로그 쓰기.
     *
     * @param logStr 로그 문자열
     */
    public void write(final String logStr) {

        // _handler is null only if thread setup in _init failed, and then the string is dropped.
        if (_handler != null) {

            final Message msg = new Message();
            msg.what = WRITE_MESSAGE;
            msg.obj = logStr;

            // Returns at once, and the file is written later on the background thread.
            _handler.sendMessage(msg);
        }
    }


    /**
     * 로그 파일 읽기.
     *
     * @param filePath 읽을 파일 절대 경로
     */
    private String _doRead(final String filePath) throws Exception {

        File file = null;

        // With an empty path, file stays null and opening the reader fails; that failure is caught
        // below, so an empty string is returned.
        if (!TextUtils.isEmpty(filePath)) {

            file = new File(filePath);

            if (file == null || (file != null && (!file.exists() || !file.isFile())) ) {

                throw new Exception("읽기 위한 파일이 존재하지 않아 읽을 수 없음.");
            }
        }

        StringBuilder readStrBuilder = new StringBuilder();

        BufferedReader reader = null;

        try {

            reader = new BufferedReader(new FileReader(file));

            String line;

            while ((line = reader.readLine()) != null) {

                // readLine strips line endings and none are added back, so a file holding "a\nb"
                // reads back as "ab".
                readStrBuilder.append(line);
            }

        } catch (Exception e) {

            e.printStackTrace();

        } finally {

            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return readStrBuilder.toString();

    }

    /**
     * 로그 파일 쓰기.
     *
     * @param logStr 로그 문자열
     */
    private void _doWrite(final String logStr) throws Exception {

        if (TextUtils.isEmpty(_logFilePath)) {

            throw new Exception("로그파일 경로가 존재하지 않아 읽을 수 없음.");

        } else {

            File file = new File(_logFilePath);

            BufferedWriter writer = null;

            try {

                if (file.exists() || !file.isFile()) {

                    file.createNewFile();
                }

                // Opened in append mode, and no separator is added, so callers must include their
                // own line breaks.
                writer = new BufferedWriter(new FileWriter(file, true));

                writer.write(logStr);

            } catch (Exception e) {

                e.printStackTrace();

                throw e;

            } finally {

                if (writer != null) {

                    try {

                        writer.close();

                    } catch (Exception e) {

                        e.printStackTrace();

                        throw e;
                    }
                }
            }
        }
    }


    /**
     * 로그 파일 삭제.
     *
     * @return 파일 삭제 결과
     */
    public boolean delete() throws Exception {

        // Throws when the file is missing instead of returning false; otherwise returns the result
        // of File.delete.
        if (!existFile()) {

            throw new Exception("파일이 존재하지 않아 삭제 불가.");

        } else {

            File file = new File(_logFilePath);

            return file.delete();
        }
    }

    /**
     * 로그 파일 존재 유무
     *
     * @return 존재 유무
     */
    public boolean existFile() {

        boolean result = false;

        if (!TextUtils.isEmpty(_logFilePath)) {

            File file = new File(_logFilePath);

            if (file != null && file.exists() && file.isFile()) {

                result = true;
            }
        }

        return result;
    }
}
