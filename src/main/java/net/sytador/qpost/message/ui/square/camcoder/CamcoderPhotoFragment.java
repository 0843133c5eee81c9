/*
 * Loads the device's external-storage images into a selectable grid and passes the chosen images
 * to the photo view pager fragment. onCreateView wires the buttons and, once storage permission is
 * held, starts a background thread. That thread queries MediaStore, pads the list with placeholder
 * items and posts adapter creation back to the grid's UI thread. setCount keeps the counter badge,
 * next arrow and send button in step with the adapter's selection map. Each resume rebuilds the
 * shared ImageLoader singleton with a memory-sized cache, and each pause reinitialises it through
 * Veldaren.
 */
package net.sytador.qpost.message.ui.square.camcoder;

import android.app.ActivityManager;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import net.sytador.qpost.ui.dialog.QProgressDialog;
import net.sytador.qpost.ui.picture.customgallery.CustomImageDecoder;
import net.sytador.qpost.ui.picture.customgallery.adapter.GalleryGridAdapter;
import net.sytador.qpost.ui.picture.customgallery.data.GalleryDataInfo;
import net.sytador.qpost.ui.picture.customgallery.ui.GalleryGridActivity;

public class CamcoderPhotoFragment extends CamcoderFragment {
    private static final String TAG = CamcoderPhotoFragment.class.getSimpleName();

    /**
     * Background loader thread, created lazily by runGalleryThread and interrupted and cleared by
     * quitAckHandlerThread in onDestroy.
     */
    private Thread _galleryThread;
    public View mRootView;

    //layout1(진입직후)
    private RelativeLayout imgsendbox;
    private GridView mGalleryGridView;
    private GalleryGridAdapter adapter;

    public CamcoderPhotoFragment() {}

    public CamcoderPhotoFragment(Context activityContext) {
        super(activityContext);
        // Retaining the instance keeps the fields, including the adapter and its selection, across
        // configuration changes instead of recreating the fragment.
        setRetainInstance(true);
    }

    public static CamcoderPhotoFragment newInstance(Context activityContext){
        CamcoderPhotoFragment fragment = new CamcoderPhotoFragment(activityContext);
        return fragment;
    }

    //최초 한번만
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mRootView = inflater.inflate(R.layout.gallery_grid_layout, container, false);
        imgsendbox = (RelativeLayout) mRootView.findViewById(R.id.image_send_box);

        mGalleryGridView = (GridView) mRootView.findViewById(R.id.gallery_gridview);

        initOnClickListener();

        // isCheck is true when the permission is already held, so the load starts at once;
        // otherwise onGranted starts it later, and a denial leaves the grid empty.
        boolean isCheck = Veldaren.PERMISSION.STORAGE.isCheck(getActivity(), new Veldaren.PermissionListener() {
            @Override
            public void onGranted() {
                runGalleryThread();
            }

            @Override
            public void onDenied() {

            }
        });
        if (isCheck)
            runGalleryThread();


        return mRootView;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the global ImageLoader on every resume, because onPause hands it back to the
        // app-wide configuration.
        initLoader();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reinitialises the shared loader through Veldaren so other screens stop using this
        // fragment's memory-sized configuration.
        Veldaren.initImageLoader(getContext());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // The adapter is null until the gallery load finishes; once it exists, hiding the fragment
        // drops every selection and refreshes the counter and buttons.
        if(hidden && adapter != null){
            adapter.cleareSelectedGalleryData();
            adapter.notifyDataSetChanged();
            setCount();
        }
    }

    @Override
    public void onDestroy() {
        // The loader thread is interrupted before super.onDestroy, and the field is nulled so a
        // later runGalleryThread builds a new thread.
        quitAckHandlerThread();
        super.onDestroy();
    }

    private void initOnClickListener(){
        ImageView backButtonImageView = (ImageView) mRootView.findViewById(R.id.gallery_back_imageview);
        backButtonImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        TextView nextArrow = (TextView) mRootView.findViewById(R.id.gallery_next_textview);
        nextArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The adapter is only set after the background load, so taps before then do
                // nothing.
                if (mGalleryGridView != null && mGalleryGridView.getAdapter()!= null) {
                    HashMap<Integer, GalleryDataInfo> selectedGalleryDataInfoMap =
                            adapter.getSelectedGalleryDataInfoMap();

                    if (selectedGalleryDataInfoMap != null && selectedGalleryDataInfoMap.size() > 0) {
                        // The list follows the HashMap's iteration order of adapter keys, not the
                        // order in which the user tapped images.
                        ArrayList<GalleryDataInfo> galleryDataInfoList =
                                new ArrayList<>(selectedGalleryDataInfoMap.values());

                        if (galleryDataInfoList != null && galleryDataInfoList.size() > 0) {
                            // Reuses a PHOTOVIEWPAGER fragment the activity already holds, or
                            // creates one, and makes it current; the selected list is handed over
                            // afterwards.
                            CamcoderFragment fragment = getCamcorderActivity().getFragment(CamcoderFragmentAdapter.CamcoderNavigationType.PHOTOVIEWPAGER);
                            if (fragment == null) {
                                fragment = getCamcorderActivity().setCurrentFragment(PhotoViewPagerFragment.newInstance(getActivity()),
                                        CamcoderFragmentAdapter.CamcoderNavigationType.PHOTOVIEWPAGER.toString());
                            } else {
                                fragment = getCamcorderActivity().setCurrentFragment(fragment, CamcoderFragmentAdapter.CamcoderNavigationType.PHOTOVIEWPAGER.toString());
                            }

                            if (fragment != null && fragment instanceof PhotoViewPagerFragment) {
                                ((PhotoViewPagerFragment) fragment).setGalleryDataInfoList(galleryDataInfoList);
                            }
                        }
                    }
                }
            }
        });


        imgsendbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    private void runGalleryThread() {
        // The thread is built once; the isAlive check stops a repeated call from starting it a
        // second time while it is still running.
        if (_galleryThread == null) {
            _galleryThread = new Thread() {
                @Override
                public void run() {
                    super.run();
                    // The progress dialog stays up until the posted runnable has installed the
                    // adapter.
                    QProgressDialog.getInstance().show(getContext(), getString(R.string.loading), true);

                    // 갤러리 데이터 가져와  adapter에 적용
                    getGalleryList(new GalleryGridActivity.GalleryLoadListener() {
                        @Override
                        public void onComplete(final ArrayList<GalleryDataInfo> galleryDataInfoList) {
                            if (mGalleryGridView != null) {
                                // The listener runs on the background thread, so adapter creation
                                // and every view change are posted to the grid's UI thread.
                                mGalleryGridView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        adapter = new GalleryGridAdapter(getContext(), galleryDataInfoList);

                                        // Each item tap recounts the selection so the badge and
                                        // buttons update immediately.
                                        adapter.setOnItemClick(new Runnable() {
                                            @Override
                                            public void run() {
                                                setCount();
                                            }
                                        });

                                        // The adapter must be set before setCount, which reads it
                                        // back from the grid.
                                        mGalleryGridView.setAdapter(adapter);
                                        setCount();
                                        QProgressDialog.getInstance().hideProgressDialog();
                                    }
                                });
                            }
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

    private void getGalleryList(GalleryGridActivity.GalleryLoadListener listener) {
        ArrayList<GalleryDataInfo> galleryList = new ArrayList<>();

        Cursor cursor = null;
        String[] filePathColumn = {MediaStore.Images.Media.DATA};

        String sortOrder = MediaStore.Images.Media.DATE_TAKEN + " DESC";
        // Queries every column of external images, newest DATE_TAKEN first; a null cursor skips
        // straight to the placeholder padding.
        cursor = Veldaren.getInstance().getPictureManager().getExternalCursor(getActivity(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                null, null, null, sortOrder);

        if (cursor != null) {
            cursor.moveToLast();
            int count = cursor.getCount();
            // The count is read from the cursor, then reading starts at the first row.
            cursor.moveToFirst();

            for (int i = 0; i < count; i++) {
                GalleryDataInfo galleryDataInfo = new GalleryDataInfo();
                try {
                    int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                    String uriPath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    galleryDataInfo.setGalleryID(id);
                    galleryDataInfo.setUriPath(uriPath);
                    galleryDataInfo.setOrgImageUri("file://" + uriPath);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // A row is kept only if its URI was built and the file still exists; rows that
                    // throw or point at deleted files are dropped.
                    if (!TextUtils.isEmpty(galleryDataInfo.getOrgImageUri()) && new File(galleryDataInfo.getUriPath()).exists())
                        galleryList.add(galleryDataInfo);

                    // Advancing inside finally moves the cursor past a row even when reading it
                    // threw.
                    cursor.moveToNext();
                }
            }

            cursor.close();
        }

        // empty placeholder items: three at the head, and padding at the tail of the grid
        GalleryDataInfo galleryDataInfo = new GalleryDataInfo();
        galleryList.add(0, galleryDataInfo);
        galleryList.add(0, galleryDataInfo);
        galleryList.add(0, galleryDataInfo);

        // Pads the tail so the total is a multiple of three with at least three trailing blanks:
        // with 10 images the list holds 13 items, 13 % 3 = 1, so 5 are added to make 18, six full
        // rows.
        int addCount = 0;
        int listSize = galleryList.size() % 3;
        if (listSize == 0)
            addCount = 3;
        else if (listSize == 1)
            addCount = 5;
        else
            addCount = 4;

        for (int i = 0; i < addCount; i++) {
            galleryList.add(galleryDataInfo);
        }

        // Called on the loader thread.
        listener.onComplete(galleryList);
    }

    /**
     * Requires the adapter to be set on the grid; shows the selection count and enables the next
     * arrow and send button only when at least one image is selected.
     */
    public void setCount() {

        GalleryGridAdapter adapter = (GalleryGridAdapter) mGalleryGridView.getAdapter();
        HashMap<Integer, GalleryDataInfo> galleryDataInfoMap = adapter.getSelectedGalleryDataInfoMap();

        TextView textView = (TextView) mRootView.findViewById(R.id.gallery_count_textview);

        TextView nextArrow = (TextView) mRootView.findViewById(R.id.gallery_next_textview);

        LinearLayout sendBtn = (LinearLayout) mRootView.findViewById(R.id.send_btn);
        if (galleryDataInfoMap != null) {
            int count = galleryDataInfoMap.size();
            textView.setText(String.valueOf(count));

            if(count>0){
                textView.setVisibility(View.VISIBLE);
                nextArrow.setEnabled(true);
                sendBtn.setEnabled(true);
            }else{
                textView.setVisibility(View.GONE);
                nextArrow.setEnabled(false);
                sendBtn.setEnabled(false);
            }
        }
    }

    private void initLoader() {
        int memClass = getMemClass();
        // A quarter of the app's memory class in bytes; for example 32 MB gives 1024 * 1024 * 32 /
        // 4 = 8 MiB for the LRU memory cache.
        int cacheSize = 1024 * 1024 * memClass / 4;

        File cacheDir = StorageUtils.getCacheDirectory(getContext());
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getContext())
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new LruMemoryCache(cacheSize))
                .memoryCacheSize(cacheSize)
                .diskCache(new UnlimitedDiskCache(cacheDir))
                .tasksProcessingOrder(QueueProcessingType.FIFO)
                .imageDecoder(new CustomImageDecoder(false))
                .build();
        // Universal Image Loader keeps its first configuration while initialised, so the old
        // instance is destroyed before this configuration is applied.
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().destroy();
        }

        ImageLoader.getInstance().init(config);
    }

    public int getMemClass() {
        // Memory class in megabytes; 32 is the fallback if the context or system service lookup
        // throws.
        int mem = 32;
        try {
            mem = ((ActivityManager) getContext().getSystemService(
                    Context.ACTIVITY_SERVICE)).getMemoryClass();
        } catch (Exception e) {
            mem = 32;
            e.printStackTrace();
        }
        return mem;
    }

}
