/*
 * Lets the user pick device images from a grid, either as a single background image or as several
 * images passed on to `GestureViewPagerActivity`. After the storage permission check, a background
 * thread queries MediaStore for existing image files, newest first. It pads the list with
 * placeholder entries and hands it to the UI thread, which builds the `GalleryGridAdapter`. Each
 * item click refreshes the selection count and enables or disables the next and send controls. The
 * image loader is reconfigured in `onResume` and handed back to `Veldaren.initImageLoader` in
 * `onPause`.
 */
package net.sytador.qpost.ui.picture.customgallery.ui;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.main.CommonActivity;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.ui.dialog.QProgressDialog;
import net.sytador.qpost.ui.picture.customgallery.CustomImageDecoder;
import net.sytador.qpost.ui.picture.customgallery.adapter.GalleryGridAdapter;
import net.sytador.qpost.ui.picture.customgallery.data.GalleryDataInfo;

public class GalleryGridActivity extends CommonActivity {

    /**
     * Extra key for the multi-image list sent to the pager activity.
     */
    public static String INTENT_DATA_EXTRA_KEY = "gallery_data_list";
    /**
     * Extra key under which a single selection is returned to the caller.
     */
    public static String INTENT_DATA_WHITEBOARD_BACKGROUND = "whiteboard_background";
    public static String INTENT_DATA_WHITEBOARD_BACKGROUND_FILE_DEL = "whiteboard_background_file_del";
    public static final String PICTURE_URI_BUNDLE_KEY = "image_capture_uri";
    private static String TAG = "GalleryListActivity";

    /**
     * Null until loading completes and the adapter is set, which is why the next button checks it.
     */
    private GridView mGalleryGridView;
    /**
     * One loader thread per activity; `onDestroy` interrupts it and drops the reference.
     */
    private Thread _galleryThread;

    private String mRoomNo = "";
    private RelativeLayout imgsendbox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery_grid_layout);

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // `extras` is read without a null check, so the launching intent must carry extras; the
        // room number is forwarded to the pager activity.
        mRoomNo = extras.getString("current_roomNo");
        imgsendbox = (RelativeLayout) findViewById(R.id.image_send_box);

        initOnClickListener();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Installs the gallery-specific loader configuration each time the activity returns to the
        // foreground.
        initLoader();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Veldaren.initImageLoader(getApplicationContext());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        quitAckHandlerThread();
    }

    private void initOnClickListener() {
        ImageView backButtonImageView = (ImageView) findViewById(R.id.gallery_back_imageview);
        backButtonImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        TextView nextArrow = (TextView) findViewById(R.id.gallery_next_textview);
        nextArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mGalleryGridView != null && mGalleryGridView.getAdapter() != null) {
                    GalleryGridAdapter adapter = (GalleryGridAdapter) mGalleryGridView.getAdapter();
                    HashMap<Integer, GalleryDataInfo> galleryListDataInfoMap = adapter.getSelectedGalleryDataInfoMap();

                    if (galleryListDataInfoMap != null && galleryListDataInfoMap.size() > 0) {
                        // Values come in `HashMap` iteration order, not the order in which the
                        // images were selected.
                        ArrayList<GalleryDataInfo> galleryDataInfoList = new ArrayList<>(galleryListDataInfoMap.values());

                        if (galleryDataInfoList != null && galleryDataInfoList.size() > 0) {
                            // Exactly one selection skips the pager and is returned at once as
                            // `RESULT_OK`.
                            if (galleryDataInfoList.size() == 1) {
                                Intent resultIntent = new Intent();
                                GalleryDataInfo selectGalleryData = galleryDataInfoList.get(0);
                                resultIntent.putExtra(INTENT_DATA_WHITEBOARD_BACKGROUND, selectGalleryData);
                                GalleryGridActivity.this.setResult(RESULT_OK, resultIntent);
                                GalleryGridActivity.this.finish();
                            }else {
                                // The request code is the enum ordinal, which `onActivityResult`
                                // maps back through `values()`.
                                StartActivityManager.getInstance(GalleryGridActivity.this)
                                        .activity(GestureViewPagerActivity.class)
                                        .putExtra(INTENT_DATA_EXTRA_KEY, galleryDataInfoList)
                                        .putExtra("current_roomNo", mRoomNo)
                                        .setRequestCode(StartActivityManager.SET_REQUEST_CODE.PICTURE_MANAGER_TYPE_CUSTOM.ordinal())
                                        .start();
                            }
                        }
                    }
                }

            }
        });

        // An empty listener makes the box clickable, so touches on it are consumed instead of
        // reaching views beneath.
        imgsendbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

    private void initData() {

        // When `isCheck` returns true, loading starts at once; otherwise only the listener's
        // `onGranted` starts it, and `onDenied` leaves the grid empty.
        boolean isCheck = Veldaren.PERMISSION.STORAGE.isCheck(this, new Veldaren.PermissionListener() {
            @Override
            public void onGranted() {
                runGalleryThread();
            }

            @Override
            public void onDenied() {
            }
        });
        if (isCheck) {
            runGalleryThread();
        }
    }

    private void runGalleryThread() {
        // The thread is created lazily and reused; the `isAlive` check prevents a second `start`
        // while it runs.
        if (_galleryThread == null) {
            _galleryThread = new Thread() {
                @Override
                public void run() {
                    super.run();

                    // The progress dialog stays up until the adapter is set on the UI thread
                    // below.
                    QProgressDialog.getInstance().show(GalleryGridActivity.this,getString(R.string.loading),true);

                    getGalleryList(new GalleryLoadListener() {
                        @Override
                        public void onComplete(final ArrayList<GalleryDataInfo> galleryDataInfoList) {
                            // Views may only be touched on the UI thread, while `onComplete` is
                            // called on the loader thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mGalleryGridView = (GridView) findViewById(R.id.gallery_gridview);
                                    GalleryGridAdapter adapter = new GalleryGridAdapter(GalleryGridActivity.this, galleryDataInfoList);
                                    // The adapter runs this after item clicks, so the count and
                                    // buttons follow the selection.
                                    adapter.setOnItemClick(new Runnable() {
                                        @Override
                                        public void run() {
                                            setCount();
                                        }
                                    });
                                    mGalleryGridView.setAdapter(adapter);
                                    // The initial call hides the count and disables the buttons,
                                    // since nothing is selected yet.
                                    setCount();

                                    QProgressDialog.getInstance().hideProgressDialog();
                                }
                            });

                        }
                    });
                }
            };
        }

        if (!_galleryThread.isAlive()) {
            _galleryThread.start();
        }
    }

    private void quitAckHandlerThread() {
        if (_galleryThread != null) {
            _galleryThread.interrupt();
            _galleryThread = null;
        }
    }

    private void getGalleryList(GalleryLoadListener listener) {
        GalleryDataInfo galleryDataInfo;
        ArrayList<GalleryDataInfo> galleryDataInfoList = new ArrayList<>();
        String[] projections = {MediaStore.Images.Media.DATA};

            // A null projection returns all columns, so both `_ID` and `DATA` can be read from
            // each row.
            Cursor mCursor = Veldaren.getInstance().getPictureManager().getExternalCursor(this, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC");

        if (mCursor != null) {
            mCursor.moveToLast();
            int count = mCursor.getCount();
            mCursor.moveToFirst();

            for (int i = 0; i < count; i++) {
                galleryDataInfo = new GalleryDataInfo();

                // A row whose read throws, or whose path no longer exists on disk, is not added;
                // `finally` still advances the cursor so the loop covers all `count` rows.
                try {
                    int id = mCursor.getInt(mCursor.getColumnIndex(MediaStore.MediaColumns._ID));
                    String uriPath = mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DATA));

                    galleryDataInfo.setGalleryID(id);
                    galleryDataInfo.setUriPath(uriPath);
                    galleryDataInfo.setOrgImageUri("file://" + uriPath);

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (!TextUtils.isEmpty(galleryDataInfo.getOrgImageUri())) {
                        if (new File(galleryDataInfo.getUriPath()).exists()) {
                            galleryDataInfoList.add(galleryDataInfo);
                        }
                    }
                    mCursor.moveToNext();
                }
            }

            mCursor.close();
        }

        /**
         * grid line 맞추기 위한 작업
         */
        galleryDataInfo = new GalleryDataInfo();

        // Three placeholders in front fill the first row of three.
        for (int i = 0; i < 3; i++) {
            galleryDataInfoList.add(0, galleryDataInfo);
        }

        // The tail padding makes the total a multiple of three with at least three placeholders at
        // the end. For example, 10 images become 13 after the front padding; 13%3 is 1, so 5 are
        // added, giving 18. With no images: 3, then 3 more, giving 6.
        int startLoopS;
        if (galleryDataInfoList.size() % 3 == 0) {  //3
            startLoopS = 3;
        } else if (galleryDataInfoList.size() % 3 == 1) { //5
            startLoopS = 5;
        } else { //4
            startLoopS = 4;
        }

        for (int i = 0; i < startLoopS; i++) {
            galleryDataInfoList.add(galleryDataInfo);
        }

        // Runs on the loader thread; the callback itself switches to the UI thread.
        listener.onComplete(galleryDataInfoList);
    }

    public interface GalleryLoadListener {
        void onComplete(ArrayList<GalleryDataInfo> galleryDataInfoList);
    }

    /**
     * Needs the adapter to be set already; it is called only after `setAdapter` and from item
     * clicks.
     */
    public void setCount(){
        GalleryGridAdapter adapter = (GalleryGridAdapter) mGalleryGridView.getAdapter();
        HashMap<Integer, GalleryDataInfo> galleryListDataInfoMap = adapter.getSelectedGalleryDataInfoMap();

        TextView textView = (TextView) findViewById(R.id.gallery_count_textview);
        TextView nextArrow = (TextView) findViewById(R.id.gallery_next_textview);
        LinearLayout sendBtn = (LinearLayout) findViewById(R.id.send_btn);
        if (galleryListDataInfoMap != null) {
            int listSize = galleryListDataInfoMap.size();
            String listSizeStr = String.valueOf(listSize);
            textView.setText(listSizeStr);
            if (listSize > 0) {
                textView.setVisibility(View.VISIBLE);
                nextArrow.setEnabled(true);
                sendBtn.setEnabled(true);
            } else {
                textView.setVisibility(View.GONE);
                nextArrow.setEnabled(false);
                sendBtn.setEnabled(false);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK) {
            // The request code indexes the enum; only the pager's result is relayed unchanged to
            // this activity's caller, and only on `RESULT_OK`.
            StartActivityManager.SET_REQUEST_CODE index = StartActivityManager.SET_REQUEST_CODE.values()[requestCode];
            switch (index) {
                case PICTURE_MANAGER_TYPE_CUSTOM:
                    setResult(RESULT_OK, data);
                    finish();
                    break;
            }
        }
    }

    private void initLoader() {
        // A quarter of the app memory class in bytes: the fallback of 32 gives 1024*1024*32/4 =
        // 8,388,608 bytes.
        int memoryCacheSize = 1024 * 1024 * getMemClass() / 4;
        File cacheDir = StorageUtils.getCacheDirectory(getApplicationContext());

        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext()).denyCacheImageMultipleSizesInMemory().memoryCache(new LruMemoryCache(memoryCacheSize)).memoryCacheSize(memoryCacheSize).diskCache(new UnlimitedDiskCache(cacheDir)).tasksProcessingOrder(QueueProcessingType.FIFO).imageDecoder(new CustomImageDecoder(false)).build();
        // `init` keeps the configuration of an already initialized loader, so it is destroyed
        // first for the new one to take effect.
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().destroy();
        }
        ImageLoader.getInstance().init(config);
    }

    public int getMemClass() {
        // 32 is returned if the memory class lookup throws.
        int memClass = 32;
        try {
            memClass = ((ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return memClass;
    }

}
