/*
 * Captures the current screen to a JPEG file and opens the report popup for a room with that
 * file's path. The constructor runs init and then capturedSquare, so creating the object shows the
 * popup right away. If the capture fails, the popup is still opened with a null path.
 */
package net.sytador.qpost.message.ui.square;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import net.sytador.qpost.message.data.chatroom.RoomInfo;

public class ReportSquare {
    /**
     * Created once by init and reused by goLiveSquareReport.
     */
    LiveForumSquareReportPopup liveForumSquareReportPopup = null;
    Context context;
    RoomInfo currentChatGroupInfo;
    View screenView;
    String filename = "square_report.jpg";
    String filepath = null;

    public ReportSquare(Context context, RoomInfo chatGroupInfo, View screenview) {
        this.context = context;
        this.currentChatGroupInfo = chatGroupInfo;
        this.screenView = screenview;
        init();
        capturedSquare();
    }

    public void init() {
        if (liveForumSquareReportPopup == null) {
            liveForumSquareReportPopup = new LiveForumSquareReportPopup(context).makeWindow(currentChatGroupInfo);
        }
    }

    public void goLiveSquareReport(String filepath) {
        if (liveForumSquareReportPopup != null) {
            liveForumSquareReportPopup.togglePopupWindow(currentChatGroupInfo, filepath);
        }
    }

    public void capturedSquare() {
        try {
            // screenshot returns null on its own failures, and this catch covers anything else, so
            // filepath is either a path or null.
            filepath = screenshot();
        } catch (Exception e) {
            e.printStackTrace();
            filepath = null;
        }

        goLiveSquareReport(filepath);
    }

    public String screenshot() {
        try {
            String fileabspath = Environment.getExternalStorageDirectory().toString() + "/" + filename + ".jpg";

            // The context must be an Activity; any other context fails the cast, which is caught
            // below and gives null.
            View v1 = ((Activity) context).getWindow().getDecorView().getRootView();
            v1.setDrawingCacheEnabled(true);
            // The cache bitmap is copied before the cache is disabled, so the bitmap stays usable
            // afterwards.
            Bitmap bm = Bitmap.createBitmap(v1.getDrawingCache());
            v1.setDrawingCacheEnabled(false);

            File file = new File(fileabspath);
            FileOutputStream fos = new FileOutputStream(file);
            // Written at full JPEG quality.
            bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);

            fos.flush();
            fos.close();
            return file.getPath();

        } catch (Throwable e) {
            e.printStackTrace();
        }

        return null;
    }
}
