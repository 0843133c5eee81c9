/*
 * Shows a photo-option panel over an Activity and prepares picked or captured images for upload.
 * The constructor inflates the panel and attaches it to the Activity. showPhotoEditButtonsLayout
 * and hidePhotoEditButtonsLayout toggle it, and a shared boolean stops it being expanded or
 * collapsed twice. The panel's buttons start the camera or the gallery through
 * StartActivityManager. The static helpers decode a result image, rotate it from its EXIF
 * orientation, shrink it with resize so its longer side is at most 720 pixels, and write it out as
 * a compressed file.
 */
package net.sytador.qpost.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.UUID;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.main.ActionButtonLayoutAnimation;
import net.sytador.qpost.manager.MultiMediaFileManager;
import net.sytador.qpost.manager.SharedPreferenceManager;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.message.data.MessageInfo;

public class CameraUtil implements View.OnClickListener {
    /**
     * Cast to Activity in the constructor path and in hidePhotoEditButtonsLayout, so it must be an
     * Activity instance.
     */
    private Context mContext;

    LinearLayout mPhotoOptionLayout;
    ImageButton mPhotoOptionDisableClickImgButton;
    FrameLayout mPhotoOptionCloseButtonLayout;

    /**
     * True while the panel is expanded; the show and hide methods check it so repeated calls do
     * nothing.
     */
    boolean showPhotoOptionButtonsLayout = false;

    /**
     * Replaced with a new file URI each time the camera or album action starts.
     */
    private Uri mImageCaptureUri = null;

    /**
     * Millisecond timestamp of the most recently generated image file name, set by
     * getProfileImageFile.
     */
    private String filename = "";

    /**
     * Builds the panel at once, so the context must be a live Activity whose content view can take
     * another child.
     */
    public CameraUtil(Context context) {
        this.mContext = context;

        initPhotoOptionButtonsLayout(mContext);
    }

    /**
     * Wires the panel's four clickable views to this listener and adds the root view on top of the
     * Activity's content, sized to wrap its contents.
     */
    public void initPhotoOptionButtonsLayout(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated with no parent, so layout params are set by hand on the next statement before
        // the view is added.
        View mPhotoOptionButtonRootView =
                inflater.inflate(R.layout.chat_photo_option, null);
        mPhotoOptionButtonRootView.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mPhotoOptionLayout =
                (LinearLayout) mPhotoOptionButtonRootView.findViewById(R.id.option_buttons_layout);

        Button photoOptionTakePhotoBtn =
                (Button) mPhotoOptionButtonRootView.findViewById(R.id.photo_option_take_photo_btn);
        Button photoOptionChoosePhotoBtn =
                (Button) mPhotoOptionButtonRootView
                        .findViewById(R.id.photo_option_choose_photo_btn);
        ImageButton photoOptionCloseBtn =
                (ImageButton) mPhotoOptionButtonRootView.findViewById(R.id.photo_option_close);
        mPhotoOptionDisableClickImgButton =
                (ImageButton) mPhotoOptionButtonRootView
                        .findViewById(R.id.disable_click_img_button);
        mPhotoOptionCloseButtonLayout =
                (FrameLayout) mPhotoOptionButtonRootView
                        .findViewById(R.id.option_close_button_layout);

        photoOptionTakePhotoBtn.setOnClickListener(this);
        photoOptionChoosePhotoBtn.setOnClickListener(this);
        mPhotoOptionCloseButtonLayout.setOnClickListener(this);
        photoOptionCloseBtn.setOnClickListener(this);

        ((Activity) context).addContentView(mPhotoOptionButtonRootView,
                mPhotoOptionButtonRootView.getLayoutParams());
    }

    /**
     * Both close targets only hide the panel. The two action buttons hide it first and then launch
     * their activity.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.option_close_button_layout:
            case R.id.photo_option_close:
                hidePhotoEditButtonsLayout();
                break;
            case R.id.photo_option_take_photo_btn: {
                hidePhotoEditButtonsLayout();
                takePhotoAction();
            }
            break;
            case R.id.photo_option_choose_photo_btn: {
                hidePhotoEditButtonsLayout();
                takeAlbumAction();
            }
            break;
        }
    }

    /**
     * Photo, Camera..  option buttons layout var 변경 Animation.<br/><br/>
     * <br/>public void showPhotoEditButtonsLayout()<br/>public void hidePhotoEditButtonsLayout()<br/><br/>
     * <br/>mPhotoOptionLayout Visibility Animation<br/>mPhotoOptionDisableClickImgButton Visibility Animation<br/>
     */
    public void showPhotoEditButtonsLayout() {
        //mPhotoOptionLayout이 null일경우 생략처리
        if(!showPhotoOptionButtonsLayout && mPhotoOptionLayout != null) {
            // The disabling image button becomes visible before the expand starts; it is only
            // hidden again after the collapse and its fade finish.
            mPhotoOptionDisableClickImgButton.setVisibility(View.VISIBLE);
            ActionButtonLayoutAnimation.expand(mPhotoOptionLayout, null);

            showPhotoOptionButtonsLayout = true;
        }
    }

    /**
     * Clears the flag even when mPhotoOptionLayout is null, so a later show call can run again.
     */
    public void hidePhotoEditButtonsLayout() {
        if(showPhotoOptionButtonsLayout) {
            if(mPhotoOptionLayout != null) {
                // The collapse callback switches to the UI thread before it touches views, so the
                // fade-out on the disabling button begins only after the collapse.
                ActionButtonLayoutAnimation.collapse(mPhotoOptionLayout, new Runnable() {
                    @Override
                    public void run() {
                        ((Activity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Clears any running animation on the button so the new fade
                                // starts from a clean state.
                                mPhotoOptionDisableClickImgButton
                                        .clearAnimation();
                                Animation ani =
                                        AnimationUtils.loadAnimation(
                                                mContext.getApplicationContext(),
                                                android.R.anim.fade_out);
                                // A short 100 ms fade; onAnimationEnd then sets the button to GONE
                                // so it stops taking touches.
                                ani.setDuration(100);
                                ani.setAnimationListener(new Animation.AnimationListener() {
                                    @Override
                                    public void onAnimationEnd(Animation animation) {
                                        //collapse 모션 끝나고 처리
                                        mPhotoOptionDisableClickImgButton
                                                .setVisibility(View.GONE);
                                    }

                                    @Override
                                    public void onAnimationRepeat(Animation animation) {
                                    }

                                    @Override
                                    public void onAnimationStart(Animation animation) {
                                    }
                                });
                                mPhotoOptionDisableClickImgButton.startAnimation(ani);
                            }
                        });
                    }
                });
            }
            // Set outside the null check, so the flag is reset even when there is no layout to
            // animate.
            showPhotoOptionButtonsLayout = false;
        }
    }

    /**
     * Photo Album Action.
     */
    private void takeAlbumAction() {
        // Creates a fresh timestamped file URI, but the pick intent built below does not carry it.
        mImageCaptureUri = Uri.fromFile(getProfileImageFile());

        // The request code is the enum ordinal, which the result handler must match when it gets
        // PICK_FROM_ALBUM data.
        StartActivityManager.getInstance(mContext)
                .intent(new Intent(Intent.ACTION_PICK))
                .setType(MediaStore.Images.Media.CONTENT_TYPE)
                .setRequestCode(
                        StartActivityManager.SET_REQUEST_CODE.PICK_FROM_ALBUM.ordinal()).start();
    }

    /**
     * Take Photo Action
     */
    private void takePhotoAction() {
        mImageCaptureUri = Uri.fromFile(getProfileImageFile());

        // EXTRA_OUTPUT asks the camera app to write the full image to mImageCaptureUri instead of
        // returning a thumbnail.
        StartActivityManager.getInstance(mContext)
                .intent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE))
                .putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri)
                .setRequestCode(
                        StartActivityManager.SET_REQUEST_CODE.PICK_FROM_CAMERA.ordinal()).start();
    }


    /**
     * Returns a path under external storage /Android/data/<package>/; the file itself is not
     * created here.
     */
    private File getProfileImageFile() {
        String dirPath =
                Environment.getExternalStorageDirectory().getAbsolutePath()
                        + "/Android/data/" + mContext.getPackageName();

        // Epoch milliseconds as the name, for example 1700000000000.jpg; two calls in the same
        // millisecond give the same name.
        filename = String.format("%d", (new Date().getTime()));
        File newfile = new File(dirPath + "/" + filename + ".jpg");

        return newfile;
    }

    /**
     * Writes the image from data's URI into tempImage as a rotated JPEG whose longer side is at
     * most 720 pixels. IO errors are printed and tempImage is still returned, possibly empty.
     */
    public static File getUploadImageFile(Context context, File tempImage, Intent data) {

        try {
            tempImage.createNewFile();

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            getBitmapFromUri(context, data.getData());


            // 실제 Bitmap 을 생성
            options.inJustDecodeBounds = false;
            // bitmap 크기 설정
            options.inSampleSize =
                    calculateSampleSize(options.outWidth, options.outHeight, 720, 720);

            // Decodes the full image from the content URI with no sampling options.
            Bitmap originalBitmap =
                    getBitmapFromUri(context, data.getData());

            // A null decode skips all processing and leaves tempImage as the empty file just
            // created.
            if(originalBitmap != null) {
                int exifOrientation;
                int exifDegree;

                String path = getPathFromURI(context, data.getData());
                ExifInterface exif = new ExifInterface(path);
                // Falls back to ORIENTATION_NORMAL when the tag is missing.
                exifOrientation =
                        exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                                ExifInterface.ORIENTATION_NORMAL);
                exifDegree = ResourceUtils.exifOrientationToDegrees(exifOrientation);

                // If rotation runs out of memory, originalBitmap keeps the unrotated image and
                // processing goes on.
                try {
                    originalBitmap = ResourceUtils.rotate(originalBitmap, exifDegree);
                } catch(OutOfMemoryError e) {
                } catch(Exception ex) {
                    ex.printStackTrace();
                }

                // The resized bitmap is a separate object, so the original can be recycled right
                // after.
                Bitmap bm = resize(originalBitmap, 720);
                originalBitmap.recycle();

                FileOutputStream out;
                out = new FileOutputStream(tempImage);
                // JPEG at quality 85, whatever the source format.
                bm.compress(Bitmap.CompressFormat.JPEG, 85, out);
                out.flush();
                out.close();
            }
        } catch(FileNotFoundException e) {
            e.printStackTrace();
        } catch(IOException e) {
            e.printStackTrace();
        }

        return tempImage;
    }


    /**
     * 메세지 전송시 photo quality 설정에 따라 image를 resize함
     *
     * @param path
     * @param roomNo
     * @param msgNo
     * @param messageInfo
     * @return
     */
    public static File getUploadImageFile(String path, String roomNo, String msgNo, MessageInfo messageInfo) {
        // Picks the file to send from the stored photo-quality setting.
        File outFile = null;
        String photoQuality = null;
        // An empty message number becomes a random UUID, so the renamed resize file still gets a
        // name.
        if (TextUtils.isEmpty(msgNo))
            msgNo = UUID.randomUUID().toString();

        photoQuality = SharedPreferenceManager.getInstance().getPhotoQuality();
        // Only the value "N" triggers resizing; any other value, including null, sends the
        // original file untouched.
        if (QUtil.safeEqual(photoQuality, "N")) {
            outFile = makeBitmapFileForSend(path, roomNo, msgNo, messageInfo);

        } else {
            outFile = new File(path);
        }

        return outFile;
    }

    /**
     * Resizes the image at path, writes it to a renamed file and records its final size on
     * messageInfo. Any exception or OutOfMemoryError is printed, and the last File assigned is
     * returned, which is the original path if the failure came before the rename.
     */
    public static File makeBitmapFileForSend(String path, String roomNo, String msgNo, MessageInfo messageInfo) {
        // Starts as the original file, so it is the value returned if processing fails early.
        File bitmapFile = new File(path);
        Bitmap originBitmap = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
//        Bitmap 정보 안읽고 사전에 크기 가져옴
            options.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels
            // are loaded.
            BitmapFactory.decodeFile(path, options);

            options.inJustDecodeBounds = false;
            // bitmap 크기 설정
            options.inSampleSize = calculateSampleSize(options.outWidth, options.outHeight, 720, 720);
            // Second decode, downsampled by the ratio computed from the bounds.
            originBitmap = BitmapFactory.decodeFile(path, options);

            Bitmap.CompressFormat compress = Bitmap.CompressFormat.JPEG;
            // A ".png" anywhere in the path keeps PNG output; everything else is written as JPEG.
            if (QUtil.safeContains(path, ".png")) {
                compress = Bitmap.CompressFormat.PNG;
            }

            String roatePath = path;
            int exifOrientation;
            int exifDegree;
            ExifInterface exif = new ExifInterface(roatePath);
            exifOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            exifDegree = ResourceUtils.exifOrientationToDegrees(exifOrientation);
            // Rotates the decoded bitmap by the degrees mapped from the EXIF orientation.
            originBitmap = ResourceUtils.rotate(originBitmap, exifDegree);

            // The resized copy goes to a new path built from the room and message numbers, not
            // over the source.
            String resizePath = MultiMediaFileManager.reNameMultiMediaFile(path, roomNo, msgNo);
            // Registers the new path with the chat room manager's list of multimedia files.
            Veldaren.getInstance().getChatRoomManager().addRemoveMultiMediaList(resizePath);
            bitmapFile = new File(resizePath);
            bitmapFile.createNewFile();

            // Caps the longer side at 720 pixels; smaller images keep their size.
            Bitmap resizeBitmap = resize(originBitmap, 720);
            originBitmap.recycle();

            FileOutputStream out;
            out = new FileOutputStream(resizePath);
            resizeBitmap.compress(compress, 85, out);
            out.flush();
            out.close();

            // Over 15,000,000 bytes, the method runs again on the resized file; that call's return
            // value is not used.
            if (bitmapFile.length() > 15000000) {
                makeBitmapFileForSend(resizePath, roomNo, msgNo, messageInfo);
            }

            // Width and height come from the resized bitmap, for example 720 by 540 for a 1440 by
            // 1080 source.
            if (messageInfo != null && resizeBitmap != null) {
                messageInfo.setMedia_msg_width(resizeBitmap.getWidth());
                messageInfo.setMedia_msg_height(resizeBitmap.getHeight());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return bitmapFile;
    }

    /**
     * Returns an integer downsampling divisor taken from the short side relative to the target.
     * For 4000x3000 to 720x720, the aspect 1.33 exceeds 1.0, so the divisor is 3000/720 = 4 by
     * integer division. A source smaller than the target gives 0.
     */
    public static int calculateSampleSize(int orginalWidth, int orginalHeight, int dstWidth,
                                          int dstHeight) {
        // Aspect ratios as floats, so a width-to-height comparison is not lost to integer
        // division.
        float imageSizeScale = (float) orginalWidth / orginalHeight;
        float dstScale = (float) dstWidth / dstHeight;
        int sampleSize = 0;

        // ★만약 이미지 스케일이 내가 원하는 사이즈 이미지의 스케일보다 커
        // → 이미지의 세로 비율이 내가 원하는 비율보다 작을 때
        if(imageSizeScale > dstScale) {
            // 높이 사이즈를 원하는 사이즈의 높이로 지정
            sampleSize = orginalHeight / dstHeight;
            // ★만약 이미지 스케일이 내가 원하는 사이즈 이미지의 스케일보다 작아
            // → 이미지의 가로 비율이 내가 원하는 비율보다 작을 때
        } else {
            // 너비 사이즈를 원하는 사이즈의 너비로 지정
            sampleSize = orginalWidth / dstWidth;
        }
        // Integer division truncates, so the decode is never reduced below the target on the
        // divided side.
        return sampleSize;
    }

    /**
     * Looks up the MediaStore DATA column for the URI through the Activity's managed query.
     * Returns null when the lookup throws.
     */
    public static String getRealPathFromURI(Context context, Uri contentUri) {
        Cursor cursor = null;
        String result = null;
        String[] proj = {MediaStore.Images.Media.DATA};
        // managedQuery ties the cursor to the Activity, so it is not closed here.
        cursor = ((Activity) context).managedQuery(contentUri, proj, null, null, null);
        try {
            int column_index;
            column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            // Reads only the first row; the return value of moveToFirst is not checked before
            // getString.
            cursor.moveToFirst();
            result = cursor.getString(column_index);
        } catch(Exception e) {
            // path를 얻지 못하면 null 반환
        }

        return result;
    }

    /**
     * ContentsResolver를 활용해서 원본 이미지 객체를 사용함.
     *
     * @param context
     * @param uri
     * @return uri에서 디코딩한 Bitmap
     * @throws IOException
     */
    private static Bitmap getBitmapFromUri(Context context, Uri uri) throws IOException {
        // Opens the URI read-only through the ContentResolver and decodes the whole image at full
        // size.
        ParcelFileDescriptor parcelFileDescriptor =
                context.getContentResolver().openFileDescriptor(uri, "r");
        FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
        Bitmap image = BitmapFactory.decodeFileDescriptor(fileDescriptor);
        // Closed after decoding; the returned bitmap does not depend on the descriptor.
        parcelFileDescriptor.close();
        return image;
    }

    /**
     * Returns the descriptor object's string form, not a file system path taken from the URI.
     */
    private static String getPathFromURI(Context context, Uri uri) throws IOException {
        ParcelFileDescriptor parcelFileDescriptor =
                context.getContentResolver().openFileDescriptor(uri, "r");
        FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();

        return fileDescriptor.toString();
    }

    /**
     * Scales so the longer side equals resolution, keeping the aspect ratio. For 1440x1080 at 720
     * the ratio is 0.5, giving 720x540. Images already within the limit keep their size.
     */
    public static Bitmap resize(Bitmap bitmap, float resolution) {
        int targetWidth = 0;
        int targetHeight = 0;
        float bmWidth = bitmap.getWidth();
        float bmHeight = bitmap.getHeight();

        // Square images take the else branch and are scaled by height, which gives the same
        // result.
        if(bmWidth > bmHeight) {
            if(resolution < bmWidth) {
                float ratio = (float) resolution / bmWidth;
                targetWidth = (int) resolution;
                targetHeight = (int) (bmHeight * ratio);
            } else {
                targetWidth = (int) bmWidth;
                targetHeight = (int) bmHeight;
            }
        } else {
            if(resolution < bmHeight) {
                float ratio = (float) resolution / bmHeight;
                targetHeight = (int) resolution;
                targetWidth = (int) (bmWidth * ratio);
            } else {
                targetWidth = (int) bmWidth;
                targetHeight = (int) bmHeight;
            }
        }

        // The target size keeps the source aspect ratio, so cropping in ScalingUtilities has no
        // extra area to trim.
        return ScalingUtilities.createScaledBitmap(bitmap, targetWidth, targetHeight,
                ScalingUtilities.ScalingLogic.CROP);
    }
}
