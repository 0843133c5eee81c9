/*
 * Shrinks an image file to at most MAX_FILE_SIZE bytes and hands the result to FileUpload,
 * reporting to whichever listener the constructor received. Each pass decodes the current file at
 * reduced resolution, bakes in its EXIF rotation and writes it under a new name from
 * MultiMediaFileManager; the next pass starts from that written file. One overload uploads a
 * WhiteBoardImage from its catching path, the other a plain File.
 */
package net.sytador.qpost.ui.whiteboard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;

import net.sytador.qpost.manager.MultiMediaFileManager;
import net.sytador.qpost.server.APIResultListener;
import net.sytador.qpost.server.APITask;
import net.sytador.qpost.server.api.FileUpload;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.util.ResourceUtils;

public class WhiteBoardImageUpload {

    /**
     * Compared with File.length(), so the limit is in bytes.
     */
    private final static int MAX_FILE_SIZE = 5000000;
    private Context mContext;
    /**
     * Only the first constructor sets this and only the second sets asyncTaskListener; the other
     * one stays null.
     */
    private WhiteBoardAsyncTaskEventListener whiteBoardAsyncTaskEventListener;
    private APIResultListener asyncTaskListener;

    public WhiteBoardImageUpload(Context context, WhiteBoardAsyncTaskEventListener listener) {
        mContext = context;
        whiteBoardAsyncTaskEventListener = listener;
    }

    public WhiteBoardImageUpload(Context context, APIResultListener listener) {
        mContext = context;
        asyncTaskListener = listener;
    }

    public APITask requestToServerUploadImg(WhiteBoardImage whiteBoardImage, String roomNo, String canvasNo) {
        File reSizeFile = compressImageFile(whiteBoardImage.getCatchingUrl(), roomNo, canvasNo);

        return FileUpload.requestToServerUploadImgWhiteboard(mContext, reSizeFile, whiteBoardImage, whiteBoardAsyncTaskEventListener);
    }

    public APITask requestToServerUploadImg(File compressFile, String roomNo, String canvasNo) {
        File reSizeFile = compressImageFile(compressFile.getPath(), roomNo, canvasNo);

        return FileUpload.requestToNewServerUploadImg(mContext, reSizeFile, asyncTaskListener, null);
    }

    /**
     * Always runs at least one pass, so even a small file is resampled and rewritten. Each pass
     * halves width and height (inSampleSize 2), so 4000×3000 becomes 2000×1500, then 1000×750 if
     * still too large. The loop stops on any exception or once the written file fits; on error,
     * the last assigned path is returned.
     */
    private File compressImageFile(String path, String roomNo, String canvasNo) {
        File file = new File(path);
        Log.i("compressImageFile", "before length = " + file.length());

        boolean isError = false;
        // 파일 크기가 MAX_FILE_SIZE 이하가 될 때까지 다시 압축
        do {
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 2;
                Bitmap bitmap;
                try {
                    bitmap = BitmapFactory.decodeFile(path, options);
                } catch (Exception e) {
                    // Retries at a quarter of each dimension if the first decode throws.
                    options.inSampleSize = 4;
                    bitmap = BitmapFactory.decodeFile(path, options);
                    e.printStackTrace();
                }

                //파일 포맷 설정
                Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
                // The format follows the path: PNG when it contains ".png", otherwise JPEG; the
                // quality of 90 below only affects JPEG.
                if (QUtil.safeContains(path, ".png") == true) {
                    compressFormat = Bitmap.CompressFormat.PNG;
                }

                // Bitmap.compress writes no EXIF data, so the orientation is applied to the pixels
                // here or the rewritten image would lose it.
                ExifInterface exif = new ExifInterface(path);
                int exifOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                int exifDegree = ResourceUtils.INSTANCE.exifOrientationToDegrees(exifOrientation);
                bitmap = ResourceUtils.INSTANCE.rotate(bitmap, exifDegree);

                // From here on, path points at the renamed output, which the next pass decodes.
                path = MultiMediaFileManager.reNameMultiMediaFile(path, roomNo, canvasNo);
                File newFile = new File(path);
                newFile.createNewFile(); //파일생성
                file = newFile;

                FileOutputStream out = new FileOutputStream(path); //파일쓰기
                bitmap.compress(compressFormat, 90, out);
                out.flush();
                out.close();
            } catch (Exception ex) {
                ex.printStackTrace();
                isError = true;
            }
        } while (!isError && file.length() > MAX_FILE_SIZE);

        File reSizeFile;
        if (!isError && file.length() > MAX_FILE_SIZE) {
            reSizeFile = compressImageFile(path, roomNo, canvasNo);
        } else {
            reSizeFile = new File(path);
        }

        Log.i("compressImageFile", "after length = " + reSizeFile.length());
        return reSizeFile;
    }


}
