/*
 * Shows an image in a crop view and either returns the cropped image's URI or uploads it and
 * returns the server's reply. onCreate reads the source URI and an optional MediaConfig, prepares
 * a resized copy of the image on a background thread, sets the overlay shape and ratio, and
 * registers the save and error listeners. onDone picks the output format and quality and starts
 * the crop, and the save listener then finishes the activity or starts the upload. imageFile must
 * be set before onDone does anything, isUpload blocks back presses and repeat taps during an
 * upload, and isRetry allows one reload after a missing-file error.
 */
package net.sytador.qpost.ui.picture;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.steelkiwi.cropiwa.AspectRatio;
import com.steelkiwi.cropiwa.CropIwaView;
import com.steelkiwi.cropiwa.config.CropIwaSaveConfig;
import com.steelkiwi.cropiwa.shape.CropIwaOvalShape;
import com.steelkiwi.cropiwa.shape.CropIwaRectShape;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;

import net.sytador.qpost.R;
import net.sytador.qpost.common.OtherConstants;
import net.sytador.qpost.databinding.ImageCropBinding;
import net.sytador.qpost.lib.Logger;
import net.sytador.qpost.server.FileUploadListener;
import net.sytador.qpost.server.ProgressListener;
import net.sytador.qpost.server.api.FileUpload;
import net.sytador.qpost.ui.picture.customgallery.ui.MediaPicker;
import net.sytador.qpost.util.FirebaseRemoteManager;
import net.sytador.qpost.util.MediaManager;
import net.sytador.qpost.util.MultilangUtil;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.util.ToastUtil;
import net.sytador.qpost.view.CommonBindingComponent;
import net.sytador.qpost.view.ViewModelActivity;
import net.sytador.qpost.viewmodel.TempViewModel;

public class ImageCrop extends ViewModelActivity implements ProgressListener {
    private static final String TAG = "ImageCrop";

    /**
     * Holds the background image preparation so that onBackPressed can dispose it and the result
     * is not delivered to a closing screen.
     */
    CompositeDisposable compositeDisposable = new CompositeDisposable();
    Uri imageUri;
    File imageFile;

    boolean isUpload = false;
    boolean isRetry = false;

    RoundCornerProgressBar progressBar;

    private MediaPicker.MediaConfig config;

    @Override
    public void onCreate() {
        ((ImageCropBinding) setContentLayout(R.layout.image_crop)).setViewModel((TempViewModel) viewModel);

        // The same URI is handed to CropIwaSaveConfig in onDone, and its path also decides the
        // output format there.
        imageUri = getIntent().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if(getIntent().hasExtra("config")){
            config = (MediaPicker.MediaConfig) getIntent().getExtras().getSerializable("config");

            // A non-null upload param changes the button label and later sends the crop to the
            // server instead of returning it.
            if(config.getUploadParam() != null) {
                TextView done_btn = findViewById(R.id.done_btn);
                done_btn.setText(MultilangUtil.getMultiLang(R.string.upload));
            }
        }

        CropIwaView cropView = findViewById(R.id.crop_view);

        mediaPicker.setCurrentConfig(config);
        // Runs MediaManager on a new thread with the picker's size limit and quality, passing 0, 0
        // where the upload step passes the configured output size, then shows the result on the
        // main thread.
        Disposable disposable =
                Observable.fromCallable(() ->
                        MediaManager.getUploadImageFile(imageUri, mediaPicker.getUploadFileUri().getPath(), mediaPicker.max_width_height,
                                mediaPicker.quality, false, false, 0, 0))
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(file -> {
                            // Until this runs, imageFile is null and onDone ignores taps.
                            imageFile = file;
                            // 새 파일이 만들어졌고 API 24 이상이면 FileProvider URI 사용
                            if(!QUtil.safeEqual(file.getPath(), imageUri.toString())
                                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                                cropView.setImageUri(FileProvider.getUriForFile(this, OtherConstants.FileProvier, file));
                            else
                                cropView.setImageUri(Uri.parse(file.getPath()));
                        });
        compositeDisposable.add(disposable);

        // Both branches differ only in shape; the ratio is applied only when both sizes are
        // positive, so an output of 300 x 300 gives a 1:1 overlay while 0 x 300 leaves the view's
        // default ratio.
        if(config.getMode() == MediaPicker.EDIT_MODE.CIRCLE_CROP) {
            if(config.getOutputX() > 0 && config.getOutputY() > 0)
                cropView.configureOverlay().setAspectRatio(new AspectRatio(config.getOutputX(), config.getOutputY()));
            cropView.configureOverlay().setCropShape(new CropIwaOvalShape(cropView.configureOverlay()));
            cropView.configureOverlay().apply();
        } else {
            if(config.getOutputX() > 0 && config.getOutputY() > 0)
                cropView.configureOverlay().setAspectRatio(new AspectRatio(config.getOutputX(), config.getOutputY()));
            cropView.configureOverlay().setCropShape(new CropIwaRectShape(cropView.configureOverlay()));
            cropView.configureOverlay().apply();
        }

        cropView.configureImage().setMinScale(0.1f);
        cropView.configureImage().apply();

        cropView.setCropSaveCompleteListener(new CropIwaView.CropSaveCompleteListener() {
            @Override
            public void onCroppedRegionSaved(Uri bitmapUri) {
                // The upload path resizes the saved crop again inside this callback, now with the
                // configured output width and height.
                if(config.getUploadParam() != null) {
                    File uploadFile = MediaManager.getUploadImageFile(bitmapUri, mediaPicker.getUploadFileUri().getPath(), mediaPicker.max_width_height,
                            mediaPicker.quality, false, false, config.getOutputX(), config.getOutputY());
                    // If no file comes back, nothing happens and isUpload stays false, so the user
                    // can tap done again.
                    if (uploadFile != null) {
                        FileUpload.Params uploadParam = config.getUploadParam();
                        uploadParam.setFilePath(uploadFile.getPath());
                        uploadParam.setListener(new FileUploadListener() {
                            @Override
                            public void onPost(String data, int responseCode) {
                                // The reply is only logged when it is empty or lacks the
                                // "result:OK" prefix; the activity still finishes with RESULT_OK
                                // and passes the raw reply as both the data URI and the "result"
                                // extra.
                                if (TextUtils.isEmpty(data) || !QUtil.safeStartsWith(data, "result:OK"))
                                    ImageCrop.this.printLog("Veldaren", "Image Upload result : " + data);

                                Intent intent = new Intent();
                                intent.setData(Uri.parse(data));
                                intent.putExtra("result", data);
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        });

                        // This activity is the ProgressListener, so onProgress drives the bar that
                        // onDone made visible.
                        FileUpload.requestToServerFile(ImageCrop.this, uploadParam, ImageCrop.this);
                        // From here on, back presses and further done taps are ignored until
                        // finish() runs in onPost.
                        isUpload = true;
                    }
                } else {
                    // Without an upload param, the crop's URI is returned to the caller as is.
                    Intent intent = new Intent();
                    intent.setData(bitmapUri);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });

        cropView.setErrorListener(new CropIwaView.ErrorListener() {
            @Override
            public void onError(Throwable e) {
                // FileNotFoundException 이면 FileProvider URI 로 한 번만 다시 시도
                if(e instanceof FileNotFoundException && !isRetry) {
                    isRetry = true;
                    cropView.setImageUri(FileProvider.getUriForFile(ImageCrop.this, OtherConstants.FileProvier, imageFile));
                } else {
                    isUpload = false;
                    ToastUtil.Companion.showToastCenter("crop fail");
                    finish();
                }
            }
        });
    }

    @Override
    public void createViewModel() {
        createViewModel(TempViewModel.class);
    }

    @Override
    public void createDataBindingComponent() {
        createDataBindingComponent(new CommonBindingComponent());
    }

    @Override
    public void onBackPressed() {
        // While an upload is running, the back press is swallowed so the result still reaches
        // onPost.
        if(isUpload) {
            return;
        }

        compositeDisposable.dispose();
        super.onBackPressed();
    }

    /**
     * Same as the system back press, for use as a click handler from the layout.
     */
    public void onBackPressed(View view) {
        onBackPressed();
    }

    public void onDone(View view) {
        // Taps are ignored until the prepared file exists and while an upload is in progress.
        if(!isUpload && imageFile != null) {
            if(config.getUploadParam() != null) {
                findViewById(R.id.progress_bar_layout).setVisibility(View.VISIBLE);
                // progressBar is assigned only here, which onProgress relies on when an upload
                // reports progress.
                progressBar = findViewById(R.id.progress_bar);
            }

            Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
            // Circle crop always gives PNG; otherwise the text after the last dot of the path
            // decides, so "pic.PNG" gives PNG, "pic.jpg" gives JPEG and a path with no dot stays
            // JPEG.
            if(config.getMode() == MediaPicker.EDIT_MODE.CIRCLE_CROP || imageUri.getPath().contains(".")) {
                if(config.getMode() == MediaPicker.EDIT_MODE.CIRCLE_CROP) {
                    compressFormat = Bitmap.CompressFormat.PNG;
                } else {
                    // The dot test covers the whole path, so in "/a.b/pic" the last piece is
                    // "b/pic", which is not "png", so the format stays JPEG.
                    String[] extensions = imageUri.getPath().split("\\.");
                    String extension = extensions[extensions.length - 1];
                    if(!TextUtils.isEmpty(extension)) {
                        if(QUtil.safeEqual(extension.toLowerCase(), "png")) compressFormat = Bitmap.CompressFormat.PNG;
                        else compressFormat = Bitmap.CompressFormat.JPEG;
                    }
                }
            }

            // JPEG defaults to 95 and PNG to 100; Android's Bitmap.compress ignores quality for
            // PNG.
            int quality = compressFormat == Bitmap.CompressFormat.JPEG ? 95 : 100;

            String config_image_upload = null;
            if(compressFormat == Bitmap.CompressFormat.JPEG) {
                // Only JPEG reads the remote "image_upload" JSON: {"quality":80} sets 80, while an
                // empty value or an object without "quality" keeps 95.
                config_image_upload = FirebaseRemoteManager.getConfigValue("image_upload");

                if(!TextUtils.isEmpty(config_image_upload)) {
                    JsonParser parser = new JsonParser();
                    JsonElement element = parser.parse(config_image_upload);

                    if(element.isJsonObject() && element.getAsJsonObject().get("quality") != null) {
                        quality = element.getAsJsonObject().get("quality").getAsInt();
                    }
                }
            }

            CropIwaView cropIwaView = findViewById(R.id.crop_view);
            cropIwaView.configureOverlay().setCropShape(new CropIwaRectShape(cropIwaView.configureOverlay()));
            // The outcome arrives in the save-complete or error listener registered in onCreate.
            cropIwaView.crop(new CropIwaSaveConfig.Builder(imageUri)
                    .setCompressFormat(compressFormat)
                    .setQuality(quality)
                    .build());
        }
    }

    private int preProgress = 0;
    @Override
    public void onProgress(int progress) {
        // Only rising values reach the bar, so reports of 10, 30, 20 show 10, 30, 30; preProgress
        // is not reset between uploads.
        if(preProgress < progress) {
            progressBar.setProgress(progress);

            preProgress = progress;
        }
    }

    @Override
    public void printLog(String Qkey, String value) {
        // Every entry is logged at INFO under one fixed tag, with Qkey passed through as the
        // entry's key.
        Logger.getInstance().log(true, true, Log.INFO, "Veldaren", Qkey, value);
    }
}
