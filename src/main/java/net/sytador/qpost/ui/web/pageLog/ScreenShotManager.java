/*
 * Captures a page's view as a square bitmap, writes it as a JPEG on a worker thread and records
 * the file, with the page title and address, in the page-log store. saveScreen reads the drawing
 * cache on the caller's thread and crops it to a square of the view's width. It then hands an
 * immutable copy to BitmapSaveThread, whose success callback inserts a PageLogData entry. Pages
 * without an address, and cart or order pages, are skipped, and clearCache empties the directory
 * the images are written to.
 */
package net.sytador.qpost.ui.web.pageLog;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;

import net.sytador.qpost.data.PageLogData;
import net.sytador.qpost.data.sharedPreference.DeveloperModeInfo;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.data.sharedPreference.PageLogPreference;
import net.sytador.qpost.lib.Logger;
import net.sytador.qpost.util.QUtil;

public class ScreenShotManager {

    private volatile static ScreenShotManager sInstance;
    private Context mContext;

    private ScreenShotManager(Context con) {
        mContext = con;
    }

    /**
     * Keeps the Context from the first call; contexts passed in later calls are ignored.
     */
    public static ScreenShotManager getInstance(Context con) {
        if (sInstance == null) {
            synchronized (ScreenShotManager.class) {
                if (sInstance == null) {
                    sInstance = new ScreenShotManager(con);
                }
            }
        }

        return sInstance;
    }

    private boolean canWriteLog(String url) {
        if (!TextUtils.isEmpty(url)) {
            return true;
        }

        return false;
    }

    /**
     * Unlike saveScreen, this entry point catches and prints anything the capture throws.
     */
    public void saveScreenWithUrlCheck(PageWritable pageWritable) {
        String Url = pageWritable.getPageUri();

        if(canWriteLog(Url)) {
            try {
                saveScreen(pageWritable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void saveScreen(PageWritable pageWritable) {
        final View container = pageWritable.getPageContainer();
        final String oriUrl = pageWritable.getPageUri();

        if (TextUtils.isEmpty(oriUrl)) return;

        // These pages are matched anywhere in the lowercased address, so they are never captured.
        if (QUtil.safeContains(oriUrl.toLowerCase(), "cart.aspx") || QUtil.safeContains(oriUrl.toLowerCase(), "buyorder.aspx"))
            return;

        final String title = pageWritable.getPageTitle();
        if(container != null) {
            try {
                // The old cache is destroyed first so that the build below reflects the current
                // content rather than an earlier capture.
                container.destroyDrawingCache();
                container.setDrawingCacheEnabled(true);
                container.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_LOW);
                container.buildDrawingCache();

                Bitmap drawBitmap = container.getDrawingCache();
                if (drawBitmap != null) {
                    // Keeps only the top square, so a 1080 by 1920 capture becomes 1080 by 1080.
                    // On KitKat and later the height is changed in place; earlier versions create
                    // a cropped bitmap instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        drawBitmap.setHeight(drawBitmap.getWidth());
                    } else {
                        try {
                            drawBitmap = Bitmap.createBitmap(drawBitmap, 0, 0, drawBitmap.getWidth(), drawBitmap.getWidth());
                        } catch (OutOfMemoryError e) {
                            e.printStackTrace();
                            drawBitmap.recycle();
                            try {
                                DeveloperModeInfo developerModeInfo = DeveloperModeInfo.instance.getSharedModel();
                                boolean isLogCatLogOn = developerModeInfo.getLogcatLogOnOff();
                                boolean isFileLogOn = developerModeInfo.getFileLogOnOff();

                                Logger.getInstance().log(isFileLogOn, isLogCatLogOn, Log.INFO, "Veldaren", "ScreenShotManager", "Out of memory \n"+e.getLocalizedMessage());
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                            return;
                        }
                    }

                    // Both callbacks run on the save thread and release the view's drawing cache
                    // once the write has finished.
                    BitmapSaveThread bst = new BitmapSaveThread(title, oriUrl, drawBitmap) {
                        @Override
                        public void onSaveSuccess(String title, String uri, String path) {
                            PageLogData pageLog = new PageLogData();
                            pageLog.setNationCd(DeviceInfo.getNationCode());
                            pageLog.setImgPath(path);
                            pageLog.setTitle(title);
                            pageLog.setUri(uri);

                            PageLogPreference.getInstance(mContext).insertItem(pageLog);
                            container.destroyDrawingCache();
                        }

                        @Override
                        public void onSaveFail(Exception e) {
                            container.destroyDrawingCache();
                        }
                    };

                    bst.start();
                }
            } catch (Exception e) {
                // Any other failure during capture releases the cache and logs the address with
                // the full stack trace.
                container.destroyDrawingCache();
                e.printStackTrace();

                try {
                    StringWriter errors = new StringWriter();
                    e.printStackTrace(new PrintWriter(errors));

                    DeveloperModeInfo developerModeInfo = DeveloperModeInfo.instance.getSharedModel();
                    boolean isLogCatLogOn = developerModeInfo.getLogcatLogOnOff();
                    boolean isFileLogOn = developerModeInfo.getFileLogOnOff();

                    Logger.getInstance().log(isFileLogOn, isLogCatLogOn, Log.INFO, "Veldaren", "ScreenShotManager", pageWritable.getPageUri()+"\n"+e.getLocalizedMessage()+"\n"+errors.toString());
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
            }
        }
    }

    public void clearCache() {
        PathManager pathManager = PathManager.Companion.getInstance(mContext);
        String pageLogImgDir = pathManager.getAllocatedPageLogImgDirPath();
        // If the directory is missing, listFiles returns null, and the loop that then fails is
        // caught and printed.
        File[] Files = new File(pageLogImgDir).listFiles();

        try{
            for(int i=0; i<Files.length; i++) {
                Files[i].delete();
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Declared as an inner class so it can reach the manager's Context for the image directory.
     */
    public abstract class BitmapSaveThread extends Thread {
        private Bitmap mBitmap;
        private String mTitle;
        private String mUri;

        public BitmapSaveThread(String title, String uri, Bitmap bit) {
            if(bit != null) {
                try {
                    // Takes an immutable copy and recycles the source, so the drawing-cache bitmap
                    // is released at once and the thread works only on its own copy. A null
                    // source, or a copy that runs out of memory, leaves mBitmap null, which run
                    // reports as a failure.
                    mBitmap = bit.copy(bit.getConfig(), false);
                    mTitle = new String(title);
                    mUri = new String(uri);

                    bit.recycle();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                    mBitmap = null;
                }
            }
        }

        @Override
        public void run() {
            if(mBitmap == null) {
                onSaveFail(new NullPointerException());
                return;
            }

            try {
                PathManager pathManager = PathManager.Companion.getInstance(mContext);
                String path = pathManager.getAllocatedPageLogImgDirPath()+"/";
                pathManager.makePathDir(path);

                // The file name is "Q" followed by the current time in milliseconds, with no
                // extension.
                String fileName = "Q"+System.currentTimeMillis();
                String imgUrl = path+fileName;
                FileOutputStream out = new FileOutputStream(imgUrl);
                mBitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);

                // When the address is empty, neither callback runs, so no log entry is added and
                // the cache is not released from here.
                if(!TextUtils.isEmpty(mUri)) onSaveSuccess(mTitle,mUri,imgUrl);
            } catch (Exception e) {
                // Write failures are logged the same way as capture failures before onSaveFail is
                // called.
                e.printStackTrace();
                try {
                    StringWriter errors = new StringWriter();
                    e.printStackTrace(new PrintWriter(errors));

                    DeveloperModeInfo developerModeInfo = DeveloperModeInfo.instance.getSharedModel();
                    boolean isLogCatLogOn = developerModeInfo.getLogcatLogOnOff();
                    boolean isFileLogOn = developerModeInfo.getFileLogOnOff();

                    Logger.getInstance().log(isFileLogOn, isLogCatLogOn, Log.INFO, "Veldaren", "ScreenShotManager", mUri+"\n"+e.getLocalizedMessage()+"\n"+errors.toString());
                } catch (Exception ee) {
                    ee.printStackTrace();
                }

                onSaveFail(e);
            }
        }

        public abstract void onSaveSuccess(String title, String uri, String imageFilePath);
        public abstract void onSaveFail(Exception e);
    }
}
