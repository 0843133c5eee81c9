/*
 * Shows a full-screen camera overlay from a background service, lets the user type a broadcast
 * title, and publishes a live stream through SrsPublisher while a chat input is tied to the shared
 * ChatRoomManager. A start tap checks the network and title, captures a still, uploads it as a
 * thumbnail, asks the server to register the broadcast, and only then starts publishing to the
 * RTMP URL it returns. timerOneSec advances the elapsed seconds and starts a one-second watchdog
 * on chattingHandler. finishOnAir, forceDisconnted and onNetworkWeak stop the publisher and report
 * the end to the server. Most chat-list callbacks have empty bodies or fixed returns.
 */
package net.sytador.qpost.ui.video.camcoder;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import gmkt.inc.android.common.GMKT_AsyncTaskEventListener;
import gmkt.inc.android.common.HttpResponseData;
import gmkt.inc.android.common.network.GMKT_NetworkState;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.album.EmoticonManager;
import net.sytador.qpost.data.APIModel;
import net.sytador.qpost.data.sharedPreference.CamcoderConf;
import net.sytador.qpost.data.sharedPreference.UserSetting;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.manager.SharedPreferenceManager;
import net.sytador.qpost.message.adapter.MessageListAdapter;
import net.sytador.qpost.message.data.chatroom.RoomInfo;
import net.sytador.qpost.message.data.EmoticonImageInfo;
import net.sytador.qpost.message.data.livesquare.OnAirStartInfo;
import net.sytador.qpost.message.data.MediaInfo;
import net.sytador.qpost.message.data.MessageInfo;
import net.sytador.qpost.message.listener.ChatListener;
import net.sytador.qpost.message.listener.ChatUiListener;
import net.sytador.qpost.message.manager.ChatRoomManager;
import net.sytador.qpost.message.ui.customLayout.MessageEditText;
import net.sytador.qpost.message.ui.customLayout.MessageListView;
import net.sytador.qpost.message.ui.square.LiveForumReportPopup;
import net.sytador.qpost.message.ui.square.camcoder.LiveCamcoderEndPopup;
import net.sytador.qpost.message.util.QMessageFactory;
import net.sytador.qpost.server.api.APIListener;
import net.sytador.qpost.server.api.FileUpload;
import net.sytador.qpost.server.api.QMessageAPI;
import net.sytador.qpost.server.api.VeldarenAPI;
import net.sytador.qpost.ui.dialog.CustomDialog;
import net.sytador.qpost.ui.video.camcoder.simplertmp.RtmpHandler;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.util.ToastUtil;

/**
 * The publisher's encode, record and RTMP handlers are built with this instance as their listener,
 * and the room manager is initialised with it, so those components call back into the methods
 * below.
 */
@Deprecated
public class CamcoderService extends Service implements RtmpHandler.RtmpListener,
        SrsRecordHandler.SrsRecordListener, SrsEncodeHandler.SrsEncodeListener,
        ChatListener, ChatUiListener {
    private final static String TAG = "CamcoderService";

    /**
     * What code for the watchdog tick, which reposts itself every second while a broadcast runs;
     * HIDDEN_KEYBOARD is posted 800 ms after the title field loses focus.
     */
    private final static int ONE_TIME_EVENT = 22112;
    private final static int HIDDEN_KEYBOARD = 1;

    /**
     * Posted one second after onDestroy; its handler removes the overlay from the window manager.
     */
    private final static int REMOVE_VIEW_EVENT = 33312;

    /**
     * Root of the overlay window; the REMOVE_VIEW_EVENT handler sets it to null once it has been
     * removed.
     */
    private View camcoderView;
    private WindowManager mManager;
    /**
     * Window params shared by the drag handler and onSwitchClick; onSwitchClick replaces the
     * object, which resets x and y to zero.
     */
    private WindowManager.LayoutParams mParams;


    /**
     * Raw touch point and window position captured on ACTION_DOWN; each ACTION_MOVE offsets the
     * window from these.
     */
    private float mTouchX, mTouchY;
    private int mViewX, mViewY;
    /**
     * Set true on ACTION_MOVE and reset to false on ACTION_DOWN or while the drag stays inside the
     * 5-pixel dead zone.
     */
    private boolean isMove = false;

    private ChatRoomManager mRoomManager;
    /**
     * Last measured soft-keyboard height in pixels; zero means not yet known, and callers then
     * fall back to EmoticonManager's stored height.
     */
    private int keyboardHeight = 0;

    private InputMethodManager imm;
    private Handler chattingHandler;

    private MessageInfo lastMsg;
    private ArrayList<MessageInfo> msgList;

    private RoomInfo chatRoomInfo = new RoomInfo();

    private LiveCamcoderEndPopup endPopup = null;

    /**
     * Tracks which of the two window layouts onSwitchClick last installed.
     */
    boolean isFullScreen = true;

    private SrsPublisher mPublisher;

    /**
     * Both come from the server's on-air start reply and must be non-empty before publishing
     * begins; onairNo is also sent with the end request and the end popup.
     */
    private String onairNo = null;
    private String rtmpUrl = null;
    /**
     * time counts seconds reported by timerOneSec, backupTime counts watchdog ticks, and
     * screenTime holds the device screen-off timeout read at start, or -1 if it has not been read
     * yet.
     */
    private long time = 0;
    private int backupTime = 0;
    private int screenTime = -1;

    /**
     * networkWeakCount counts onNetworkWeak calls since the last onNetworkResume; netWorkWeak is
     * set once that count passes 120 and picks the end toast.
     */
    private int networkWeakCount = 0;
    private boolean netWorkWeak = false;

    private Button btnPublish = null;
    private ProgressBar progressBar = null;
    private Button btnSwitchCamera = null;

    private MessageEditText titleBroadCast = null;
    private ImageView alphaView = null;
    private Button btnKeyboard = null;

    private RelativeLayout mainLayout = null;
    private RelativeLayout broadcastLayout = null;

    private LinearLayout chatInputLayout, bottomLayout = null;
    public CheckBox keyboardEmoticonImageButton;
    private Button chatSendButton = null;
    private MessageEditText chatInputEditText = null;
    private MessageListView messageListView = null;
    private RelativeLayout listLayout = null;

    private Button endCamera = null;
    private TextView liveTime = null;
    private TextView liveMember = null;
    public ImageView messageOptionBtn;

    /**
     * Sender id, read once from DeviceInfo on the first live message and reused afterwards.
     */
    private String myQid = null;

    /**
     * Set by the focus listeners of the title and chat inputs; decides whether the keyboard is
     * hidden before publishing and where the chat input is placed.
     */
    private boolean isShowKeyboard = false;

    /**
     * Chat list height without the keyboard, restored when the chat input loses focus.
     */
    private int listLayoutHeight = 0;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Builds the overlay, wires the publisher and its handlers, and installs the focus and layout
     * listeners; every later callback uses the views and fields set here. Returning
     * START_NOT_STICKY means the system does not restart the service with a null intent, which the
     * getSerializableExtra calls below depend on.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LayoutInflater inflate = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent because the view is attached straight to the window manager
        // below.
        camcoderView = inflate.inflate(R.layout.camcoder_vidw, null);

        // Drag handler: each move places the window at its ACTION_DOWN position plus the finger's
        // raw delta. Example: down at (100,200) with the window at (0,0), then a move to (130,210)
        // gives a delta of (30,10) and the window moves to (30,10); a move to (103,202) stays
        // inside the dead zone (deltas of -4 to 4 on both axes) and does not update the window.
        camcoderView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.e(TAG, "onTouch rootView");
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        isMove = false;
                        mTouchX = event.getRawX();
                        mTouchY = event.getRawY();

                        // mParams is assigned further down in this method but before addView, so
                        // it already exists when the first touch arrives.
                        mViewX = mParams.x;
                        mViewY = mParams.y;
                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        isMove = true;

                        int x = (int)(event.getRawX() - mTouchX);
                        int y = (int)(event.getRawY() - mTouchY);

                        if(x > -5 && x < 5 && y > -5 && y < 5) {
                            isMove = false;
                            break;
                        }


                        mParams.x = mViewX + x;
                        mParams.y = mViewY + y;
                        mManager.updateViewLayout(camcoderView, mParams);
                        break;
                }
                return true;
            }
        });

        mManager = (WindowManager)getSystemService(WINDOW_SERVICE);
        // A match-parent overlay window that keeps the screen on and has a translucent pixel
        // format so the camera preview can show through.
        mParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, PixelFormat.TRANSLUCENT);

        mParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN;
        // Top-left gravity makes mParams.x and y offsets from the screen corner, which the drag
        // arithmetic relies on.
        mParams.gravity = Gravity.LEFT | Gravity.TOP;
        camcoderView.setLayoutParams(mParams);
        mManager.addView(camcoderView, mParams);

        // mRoomManager must be set before setChatRoomInfo runs, because that method pushes the
        // room into it. The room from the intent replaces the manager's current room only when the
        // extra is present.
        mRoomManager = Veldaren.getInstance().getChatRoomManager();
        mRoomManager.init(this);
        setChatRoomInfo(mRoomManager.getCurrentChatGroupInfo());

        RoomInfo chatGroupInfo = (RoomInfo)intent.getSerializableExtra("current_chat_info");
        if(chatGroupInfo != null)
            setChatRoomInfo(chatGroupInfo);
        lastMsg = (MessageInfo)intent.getSerializableExtra("LastMsg");


        mainLayout = (RelativeLayout)camcoderView.findViewById(R.id.camcoder_main);
        broadcastLayout = (RelativeLayout)camcoderView.findViewById(R.id.broadcast_bottom_layout);

        btnPublish = (Button)camcoderView.findViewById(R.id.publish);
        progressBar = (ProgressBar)camcoderView.findViewById(R.id.progressbar);
        btnSwitchCamera = (Button)camcoderView.findViewById(R.id.swCam);
        alphaView = (ImageView)camcoderView.findViewById(R.id.alpha_view);
        titleBroadCast = (MessageEditText)camcoderView.findViewById(R.id.broadcast_title);
        btnKeyboard = (Button)camcoderView.findViewById(R.id.keyboard);
        endCamera = (Button)camcoderView.findViewById(R.id.end_camera);

        listLayout = (RelativeLayout)camcoderView.findViewById(R.id.camcoder_list_layout);
        messageListView = (MessageListView)camcoderView.findViewById(R.id.conversation_list);
        liveTime = (TextView)camcoderView.findViewById(R.id.live_time);
        liveMember = (TextView)camcoderView.findViewById(R.id.live_member);

        // Returning false leaves the touch unconsumed, so the list view's own scrolling still
        // runs.
        messageListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                return false;
            }
        });

        // The dim layer is shown while no broadcast is running and hidden once publishing starts.
        alphaView.setVisibility(View.VISIBLE);

        mPublisher = new SrsPublisher((SrsCameraView) camcoderView.findViewById(R.id.preview));

        // When the publisher reports that its library did not load, a toast is shown and onDestroy
        // runs one second later; the rest of the setup still runs in the meantime.
        if(!mPublisher.isLibLoad()) {
            mainLayout.post(new Runnable() {

                @Override
                public void run() {
                    ToastUtil.showToastCenter(getString(R.string.live_cast_play_fail_cuase_device));
                }
            });

            mainLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onDestroy();
                }
            }, 1000);

        }
        mPublisher.setEncodeHandler(new SrsEncodeHandler(this));
        mPublisher.setRtmpHandler(new RtmpHandler(this));
        mPublisher.setRecordHandler(new SrsRecordHandler(this));
        mPublisher.setContext(this);

        // A tap while publishing tears the service down. Otherwise the button label decides the
        // action: if it still reads as the end label, the stream is gone but the UI is still in
        // live mode, so the broadcast is ended with END_NONE. If not, the tap checks the network
        // (-1 means no connection), requires a title of 1 to 50 characters, resets the timer and
        // captures a thumbnail, which starts the upload-and-start chain.
        btnPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPublisher.isPublish()) {
                    onDestroy();
                } else {
                    if(!QUtil.safeEqual(btnPublish.getText().toString(), getResources().getString(R.string.broadcast_end))) {

                        int mAvailableNetworkType = -1;
                        if (getApplicationContext() != null) {
                            mAvailableNetworkType = GMKT_NetworkState.availableCommunication(getApplicationContext());
                        }

                        if (mAvailableNetworkType == -1) {
                            ToastUtil.showToastCenter(String.format(getString(R.string.qms_connet_warning_text)));
                        } else {
                            if(titleBroadCast.getText().length() > 50) {
                                ToastUtil.showToastCenter(getResources().getString(R.string.title_length_over_50));
                            } else if(titleBroadCast.getText().length() == 0) {
                                ToastUtil.showToastCenter(getResources().getString(R.string.title_enter));
                            } else {
                                time = 0;
                                liveTime.setText("00:00:00");

                                titleBroadCast.clearFocus();
                                progressBarVisible(null);
                                if(isShowKeyboard) {
                                    getInputMethodManager().hideSoftInputFromWindow(titleBroadCast.getWindowToken(), 0);
                                }

                                // The progress bar stays visible until the capture, upload or
                                // start chain ends in progressBarGone.
                                takeScreenshot();
                            }
                        }
                    } else {
                        Log.e(TAG, "정상적인 종료 아닌 종료");
                        ToastUtil.showToastCenter(getResources().getString(R.string.fail_connet_rtmp));
                        finishOnAir("END_NONE");
                    }
                }
            }
        });

        // Cycles through the camera ids. Example: with two cameras and id 1 active, (1 + 1) % 2 =
        // 0 switches back to camera 0.
        btnSwitchCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Camera.getNumberOfCameras() > 0) {
                    mPublisher.switchCameraFace((mPublisher.getCameraId() + 1) % Camera.getNumberOfCameras());
                }
            }
        });

        keyboardHeight = EmoticonManager.getInstance().getKeyboardHeight();
        DisplayMetrics dm = getApplicationContext().getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) listLayout.getLayoutParams();
        // The chat list fills the screen minus 85dp. Example: a 1920-pixel-high screen at density
        // 3 gives 1920 - 255 = 1665 pixels.
        params.height = height - dpToPixel(85);
        listLayoutHeight = params.height;

        listLayout.setLayoutParams(params);

        // In portrait, gaining focus lifts a 130dp-high title bar above the keyboard by setting
        // its bottom margin to keyboardHeight and forces the keyboard open. Losing focus posts
        // HIDDEN_KEYBOARD after 800 ms, which drops the bar back to the bottom edge.
        titleBroadCast.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Log.i(TAG, "titleBroadCast focus = " + hasFocus);
                if (hasFocus) {
                    titleBroadCast.setHintTextColor(Color.parseColor("#50ffffff"));
                    isShowKeyboard = true;
                    if( getResources().getConfiguration().orientation ==  Configuration.ORIENTATION_PORTRAIT) {
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, dpToPixel(130));
                        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        if (keyboardHeight == 0) {
                            keyboardHeight = EmoticonManager.getInstance().getKeyboardHeight();
                        }
                        params.bottomMargin = keyboardHeight;
                        broadcastLayout.setLayoutParams(params);
                        getInputMethodManager().showSoftInput(titleBroadCast, InputMethodManager.SHOW_FORCED);
                    }
                } else {
                    titleBroadCast.setHintTextColor(Color.parseColor("#ffffff"));
                    getChattingHandler().sendEmptyMessageDelayed(HIDDEN_KEYBOARD, 800);
                }
            }
        });

        // Preview is fixed at 1280x720. The output size comes from the stored configuration; a
        // missing or non-numeric value skips setOutputResolution, and the exception is only
        // printed.
        mPublisher.setPreviewResolution(1280, 720);
        try {
            CamcoderConf mModel = new CamcoderConf().getSharedModel(this);
            int wAllTime = Integer.parseInt(mModel.getCamcoderWidth());
            int hAllTime = Integer.parseInt(mModel.getCamcoderHeight());

            mPublisher.setOutputResolution(wAllTime, hAllTime);
        } catch (Exception e) {
            e.printStackTrace();
        }

        getInputMethodManager();
        // In portrait, the keyboard height is the root view height minus the bottom of the visible
        // frame, and anything over 100 pixels counts as an open keyboard. Example: root height
        // 1920 and visible bottom 1100 give 820. Layout is changed only when that height differs
        // from the stored one: while live, the chat input moves above the keyboard; otherwise the
        // title bar does. The list height is then reset.
        mainLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if ( getResources().getConfiguration().orientation ==  Configuration.ORIENTATION_PORTRAIT) {
                    Rect r = new Rect();
                    mainLayout.getWindowVisibleDisplayFrame(r);
                    int screenHeight = mainLayout.getRootView().getHeight();

                    int softinputHeight = screenHeight - r.bottom;
                    Log.i(TAG, "onGlobalLayout keyboardHeight =" + softinputHeight);

                    if (softinputHeight > 100) {
                        if( softinputHeight != keyboardHeight ){
                            keyboardHeight = softinputHeight;
                            RelativeLayout.LayoutParams params;

                            if (mPublisher.isPublish()) {
                                params = (RelativeLayout.LayoutParams) getChatInputLayout().getLayoutParams();
                                params.bottomMargin = keyboardHeight;
                                getChatInputLayout().setLayoutParams(params);

                                getInputMethodManager().showSoftInput(chatInputEditText, 0);
                            } else {
                                params = (RelativeLayout.LayoutParams) broadcastLayout.getLayoutParams();
                                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                params.bottomMargin = keyboardHeight;
                                broadcastLayout.setLayoutParams(params);
                            }

                            params = (RelativeLayout.LayoutParams) listLayout.getLayoutParams();
                            if ( getResources().getConfiguration().orientation ==  Configuration.ORIENTATION_PORTRAIT) {
                                // This uses the root view height, where onStartCommand used the
                                // display metrics height.
                                params.height = screenHeight - dpToPixel(85);// Portrait 기준
                                listLayout.setLayoutParams(params);
                            }
                        }
                    }
                }
            }
        });

        bottomLayout = (LinearLayout) camcoderView.findViewById(R.id.chat_bottom_include_layout);
        messageOptionBtn = (ImageView) camcoderView.findViewById(R.id.message_option_btn);
        initMessageOptionClickEvent(messageOptionBtn);

        // Saves the current screen-off timeout, falling back to 0 if the setting is missing. The
        // broadcast start sets the timeout to Integer.MAX_VALUE, and finishOnAir and
        // forceDisconnted restore this saved value.
        screenTime = android.provider.Settings.System.getInt(getContentResolver(), android.provider.Settings.System.SCREEN_OFF_TIMEOUT, 0);
        return Service.START_NOT_STICKY;
    }


    /**
     * Captures a still from the publisher. The callback decodes it at a quarter of each side
     * (inSampleSize 4 turns 1280x720 into 320x180), rotates it to match the orientation and
     * camera, restarts the preview, writes screen.jpg at JPEG quality 80 into the app's external
     * data folder, and uploads it. The upload listener then continues the start sequence. A
     * failure inside the callback hides the progress bar; an exception from capture itself is only
     * printed.
     */
    private void takeScreenshot() {

        Date now = new Date();
        DateFormat.format("yyyy-MM-dd_hh:mm:ss", now);

        try {
            mPublisher.capture(new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera camera) {
                    try {

                        BitmapFactory.Options option = new BitmapFactory.Options();
                        option.inSampleSize = 4;
                        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, option);

                        // In portrait, camera 1 is rotated 270 degrees, except on one device model
                        // where it gets 90; camera 0 is rotated 90 degrees. In landscape, the
                        // image is turned 180 degrees only for camera 0 at display rotation 3
                        // (Surface.ROTATION_270) or camera 1 at rotation 1 (Surface.ROTATION_90).
                        if( getResources().getConfiguration().orientation ==  Configuration.ORIENTATION_PORTRAIT) {
                            if (mPublisher.getCameraId() == 1 &&"Nexus 6P".equals(Build.MODEL)) {
                                bitmap = rotateBitmap(bitmap, 90);
                            } else if (mPublisher.getCameraId() == 1) {
                                bitmap = rotateBitmap(bitmap, 270);
                            } else {
                                bitmap = rotateBitmap(bitmap, 90);
                            }
                        } else if ( getResources().getConfiguration().orientation ==  Configuration.ORIENTATION_LANDSCAPE) {

                            // Veldaren.getContext() must be an Activity here, or the cast throws and
                            // the catch hides the progress bar.
                            Activity activity = (Activity)Veldaren.getContext();
                            if(mPublisher.getCameraId() == 0) {
                                int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();

                                if (rotation == 3) {
                                    bitmap = rotateBitmap(bitmap, 180);
                                }
                            } else if(mPublisher.getCameraId() == 1) {
                                int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();

                                if (rotation == 1) {
                                    bitmap = rotateBitmap(bitmap, 180);
                                }
                            }
                        }
                        // With the android.hardware.Camera API, the preview stops after a picture
                        // is taken, so it has to be restarted for the live view to continue.
                        camera.startPreview();
                        if (bitmap != null) {
                            // The target folder is not created here; if it does not exist, the
                            // FileOutputStream throws and the catch hides the progress bar.
                            String path = Environment.getExternalStorageDirectory().getAbsolutePath()+"/Android/data/"+ getPackageName();
                            File file = new File(path + "/", "screen.jpg");
                            OutputStream fOut = new FileOutputStream(file);
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fOut);
                            fOut.flush();
                            fOut.close();
                            if (file != null) {
                                FileUpload.requestToServerImageFile(CamcoderService.this,
                                        "QPost_Multimedia\\share",
                                        "daily",
                                        "dpimage_upload",
                                        "0",
                                        "0",
                                        "100",
                                        "N",
                                        "nPaintUploadWing",
                                        file,
                                        listener);
                            } else {
                                progressBarGone();
                            }
                        } else {
                            progressBarGone();
                        }
                    } catch (Exception e) {
                        progressBarGone();
                        Log.e( "SampleCapture","Failed to insert image.", e);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a new bitmap rotated by angle about the origin, with filtering turned on. The size
     * follows the rotation: a 320x180 input turned 90 degrees comes back as 180x320. The input
     * bitmap is left untouched.
     */
    public Bitmap rotateBitmap(Bitmap orgBitmap, int angle) {

        Matrix matrix = new Matrix();
        matrix.postRotate(angle);

        int bmpWidth = orgBitmap.getWidth();
        int bmpHeight = orgBitmap.getHeight();

        Bitmap resizedBitmap = Bitmap.createBitmap(orgBitmap, 0, 0, bmpWidth, bmpHeight, matrix, true);
        return resizedBitmap;
    }

    /**
     * Receives the thumbnail upload result. A cancelled upload hides the progress bar; a finished
     * upload continues with the on-air start request.
     */
    GMKT_AsyncTaskEventListener listener = new GMKT_AsyncTaskEventListener() {
        @Override
        public void onPreAsyncTaskExecute() {}

        @Override
        public void onAsyncTaskCancelled() {
            progressBarGone();
        }

        @Override
        public void onPostAsyncTaskExecute(boolean isSuccess, ArrayList<HashMap<String, String>> resultDataList, HttpResponseData responseData) {
            String returnString = "";

            if( resultDataList != null ) {
                // Only the "data" value of the last map in the list is kept; an empty list leaves
                // the empty string.
                for (HashMap<String, String> map : resultDataList) {
                    returnString = map.get("data");
                }

                if ( returnString != null ) {
                    // The uploaded file's "path" is prefixed with the image host when it does not
                    // already contain it, producing the thumbnail URL sent to the server.
                    HashMap<String, String> hmReturn = QUtil.parsingUploadResult(returnString);

                    String url = hmReturn.get("path");
                    if(! QUtil.safeContains(url,"http://dp.image-host.example") )
                        url = "http://dp.image-host.example"+url;

                    String title = titleBroadCast.getText().toString();

                    String streaming;
                    CamcoderConf mModel = new CamcoderConf().getSharedModel(CamcoderService.this);
                    // When the camcoder API flag is on, the protocol is forced to "hls"; otherwise
                    // the stored streaming protocol is used.
                    if (QUtil.safeEqualYn(mModel.getCamcoderApiOnOff())) {
                        streaming = "hls";
                    } else {
                        streaming = mModel.getStreamingProtocol();
                    }

                    // Registers the broadcast for the current room with the title, thumbnail URL
                    // and protocol. The fixed "N" and empty arguments are passed exactly as shown.
                    VeldarenAPI.requestToServerSetLiveForumOnAirStart(CamcoderService.this, chatRoomInfo.getRoom_no(), title, url, streaming, "N", "N", "N", "N","","", "", new APIListener<OnAirStartInfo>() {
                        @Override
                        protected OnAirStartInfo inBackground(APIModel response) {
                            // Runs off the main thread and yields the first entry of the reply
                            // data, or null for a failed reply or an empty list.
                            if (response != null && response.isSuccessYN()) {
                                OnAirStartInfo info = new OnAirStartInfo().get(response.getResultStr());
                                if (info.data != null && info.data.size() > 0 && info.data.get(0) != null) {
                                    return info.data.get(0);
                                }
                            }
                            return null;
                        }

                        @Override
                        protected void onPostExcute(OnAirStartInfo info) {
                            // Publishing starts only when the reply carries both an RTMP URL and
                            // an on-air number; every other outcome just hides the progress bar.
                            // On success, the UI switches to live mode, the screen timeout is
                            // raised, encoder settings are read and possibly overridden, the room
                            // is marked on air, and startPublish is called last.
                            if (info != null) {
                                rtmpUrl = info.getRtmpUrl();
                                onairNo = info.getOnairNo();
                                if (!TextUtils.isEmpty(rtmpUrl) && !TextUtils.isEmpty(onairNo)) {

                                    if(isShowKeyboard) {
                                        getInputMethodManager().hideSoftInputFromWindow(titleBroadCast.getWindowToken(), 0);
                                    }
                                    initMsgList();

                                    alphaView.setVisibility(View.GONE);
                                    titleBroadCast.setVisibility(View.GONE);
                                    btnKeyboard.setVisibility(View.VISIBLE);
                                    listLayout.setVisibility(View.VISIBLE);

                                    btnPublish.setBackgroundResource(R.drawable.broadcast_end_btn_selector);
                                    btnPublish.setText(getResources().getString(R.string.broadcast_end));

                                    // Converts the display rotation constant to degrees for the
                                    // publisher. Example: Surface.ROTATION_90 gives 90.
                                    int degrees = 0;
                                    int rotation = mManager.getDefaultDisplay().getRotation();
                                    switch (rotation) {
                                        case Surface.ROTATION_0: degrees = 0; break;
                                        case Surface.ROTATION_90: degrees = 90; break;
                                        case Surface.ROTATION_180: degrees = 180; break;
                                        case Surface.ROTATION_270: degrees = 270; break;
                                    }

                                    android.provider.Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, Integer.MAX_VALUE);
                                    Log.e(TAG, "URL " + rtmpUrl);

                                    CamcoderConf model = new CamcoderConf().getSharedModel(CamcoderService.this);
                                    // Defaults from the stored configuration. Any non-numeric
                                    // value throws here, outside the try below, and ends the
                                    // callback before the progress bar is hidden.
                                    int wLive = Integer.parseInt(model.getCamcoderWidth());
                                    int hLive = Integer.parseInt(model.getCamcoderHeight());
                                    int bLive = Integer.parseInt(model.getCamcoderBitrate());
                                    int aLive = Integer.parseInt(model.getAudioBitrage());
                                    int fps = Integer.parseInt(model.getFps());

                                    try {
                                        // When the camcoder API flag is "Y", the server's values
                                        // replace the stored ones. If any parse throws, the
                                        // remaining overrides are skipped, and values already
                                        // assigned stay in place.
                                        if (QUtil.safeEqual(model.getCamcoderApiOnOff(), "Y")) {
                                            if (QUtil.safeEqual(info.getVideoFps(), "480p")) {
                                                wLive = 480;
                                                hLive = 854;
                                            } else if (QUtil.safeEqual(info.getVideoFps(), "720p")) {
                                                wLive = 720;
                                                hLive = 1280;
                                            }

                                            //Bitrage
                                            if (info.getVideoBitrate().toLowerCase().contains("k")) {
                                                String tempBitrate = info.getVideoBitrate().toLowerCase().replace("k", "");
                                                bLive = Integer.parseInt(tempBitrate) * 1000;
                                            }

                                            if (info.getAudioBitrate().toLowerCase().contains("k")) {
                                                String tempBitrate = info.getAudioBitrate().toLowerCase().replace("k", "");
                                                aLive = Integer.parseInt(tempBitrate) * 1000;
                                            }

                                            //fps
                                            fps = Integer.parseInt(info.getVideoFps());
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    mRoomManager.setInOnair(true);
                                    mRoomManager.sendHandleCreateEmoticonLayout();

                                    // The stored size is treated as portrait width by height and
                                    // swapped for landscape. Example: 720x1280 stays 720x1280 in
                                    // portrait and becomes 1280x720 in landscape.
                                    if ( getResources().getConfiguration().orientation ==  Configuration.ORIENTATION_PORTRAIT) {
                                        mPublisher.setOutputResolution(wLive, hLive, bLive, aLive, fps);
                                    } else {
                                        mPublisher.setOutputResolution(hLive, wLive, bLive, aLive, fps);
                                    }
                                    mPublisher.setDegrees(degrees);

                                    mPublisher.setVideoSmoothMode();
                                    mPublisher.startPublish(rtmpUrl);
                                    // The close button is hidden while live, so ending goes
                                    // through the publish button or the end popup.
                                    endCamera.setVisibility(View.GONE);
                                    progressBarGone();
                                } else {
                                    progressBarGone();
                                }
                            } else {
                                progressBarGone();
                            }
                        }
                    });
                }
            }
        }
    };

    /**
     * Opens the chat input. The send button and input field are looked up and given listeners only
     * while their fields are still null, so repeated calls do not stack listeners. The method then
     * focuses the input, shows the input bar in portrait, and places it above the keyboard when
     * the keyboard is marked as shown.
     */
    public void onShowKeypad(View view) {
        getChatInputLayout();

        if (chatSendButton == null) {
            chatSendButton = (Button) camcoderView.findViewById(R.id.send_button);
            chatSendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onSendButtonClick(view);
                }
            });
        }

        if (chatInputEditText == null) {
            chatInputEditText = (MessageEditText) camcoderView.findViewById(R.id.messageInput);
            // Portrait only. On focus, the input bar is lifted by keyboardHeight and the list
            // shrinks by keyboardHeight minus 33dp. Example: a 1665-pixel list with an 820-pixel
            // keyboard at density 3 becomes 1665 - 820 + 99 = 944. Losing focus restores the
            // height saved in listLayoutHeight.
            chatInputEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean isFocus) {
                    Log.i(TAG, "chatInputEditText onFocusChange " + isFocus);
                    if( getResources().getConfiguration().orientation ==  Configuration.ORIENTATION_PORTRAIT) {
                        if (isFocus) {
                            isShowKeyboard = true;
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getChatInputLayout().getLayoutParams();

                            if (keyboardHeight == 0) {
                                keyboardHeight = EmoticonManager.getInstance().getKeyboardHeight();
                            }
                            params.bottomMargin = keyboardHeight;

                            getChatInputLayout().setLayoutParams(params);
                            RelativeLayout.LayoutParams listParams = (RelativeLayout.LayoutParams) listLayout.getLayoutParams();

                            if (listLayoutHeight == 0) {
                                listLayoutHeight = listParams.height;
                            }

                            listParams.height = listParams.height - keyboardHeight + dpToPixel(33);
                            listLayout.setLayoutParams(listParams);
                        } else {
                            RelativeLayout.LayoutParams listParams = (RelativeLayout.LayoutParams) listLayout.getLayoutParams();
                            listParams.height = listLayoutHeight;
                            listLayout.setLayoutParams(listParams);
                            isShowKeyboard = false;
                        }
                    }
                }
            });

            chatInputEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                    boolean handled = false;
                    // The IME send action always sends. A hardware or IME Enter key sends only
                    // when the user setting for Enter-to-send is on.
                    if (actionId == EditorInfo.IME_ACTION_SEND) {
                        onSendButtonClick(null);
                        handled = true;
                    } else {
                        if (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                            if (new UserSetting().getSharedModel().isKeyboardEnterOn()) {
                                onSendButtonClick(null);
                                goLastPosition(false);
                                handled = true;
                            }
                        }
                    }

                    return handled;
                }
            });
        }

        chatInputEditText.requestFocus();

        if( getResources().getConfiguration().orientation ==  Configuration.ORIENTATION_PORTRAIT) {
            getChatInputLayout().setVisibility(View.VISIBLE);
        }

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getChatInputLayout().getLayoutParams();

        if (isShowKeyboard) {
            if (keyboardHeight == 0) {
                keyboardHeight = EmoticonManager.getInstance().getKeyboardHeight();
            }
            params.bottomMargin = keyboardHeight;
            getChatInputLayout().setLayoutParams(params);

            getInputMethodManager().showSoftInput(chatInputEditText, 0);
        } else {
            // An ABOVE rule with anchor 0 removes that rule, leaving the bar at its own bottom
            // alignment.
            params.addRule(RelativeLayout.ABOVE, 0);
        }

        getChatInputLayout().setLayoutParams(params);
    }


    /**
     * Looks up the system input method manager on first use and caches it in imm.
     */
    private InputMethodManager getInputMethodManager() {
        if (imm == null) {
            imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        return imm;
    }

    /**
     * Does nothing beyond a toast when there is no network, and returns silently for blank or
     * whitespace-only input. Otherwise the text is sent through sendMessage. The field is not
     * cleared here.
     */
    public void onSendButtonClick(View view) {
        int mAvailableNetworkType = -1;
        if (getApplicationContext() != null) {
            mAvailableNetworkType = GMKT_NetworkState.availableCommunication(getApplicationContext());
        }

        if (mAvailableNetworkType == -1) {
            ToastUtil.showToastCenter(String.format(getString(R.string.qms_connet_warning_text)));
        } else {
            if (chatInputEditText != null) {
                if (chatInputEditText.getText() == null || ("" + chatInputEditText.getText()).trim().equals("") == true) {
                    return;
                }
            }

            try {
                String text = getMessageView().getText().toString();
                sendMessage(QMessageFactory.QMessageDataType.TEXT, text);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Ends a running broadcast first, then removes the overlay one second later through the
     * main-looper handler. A repeated call is harmless because the handler nulls camcoderView
     * after the first removal.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if ( this.mPublisher.isPublish() ){
            finishOnAir("END_NONE");
        }

        getChattingHandler().sendEmptyMessageDelayed(REMOVE_VIEW_EVENT,1000);
    }

    /**
     * The chat-list callbacks from here on have empty bodies or return null or false; this overlay
     * keeps no message list of its own.
     */
    @Override
    public void notifyDataSetChanged() {

    }

    @Override
    public void changeAdapterData() {

    }

    @Override
    public void setContentEnable(boolean enable) {

    }

    @Override
    public void goLastPosition(boolean isForce) {

    }

    @Override
    public boolean isVisibleLastMessage(boolean isPost) {
        return false;
    }

    @Override
    public void lastPostionAction(boolean hideEmoticonLayout, boolean isNotifyItemChanged) {

    }

    @Override
    public void goListSetSelection(int position) {

    }

    @Override
    public void goVisibledLastPosition() {

    }

    @Override
    public void setBottomType(ChatRoomManager.CHAT_BOTTOM_TYPE type, boolean isKeyboardShow) {

    }

    @Override
    public void addHeaderView() {

    }

    @Override
    public void removeHeaderView() {

    }

    @Override
    public void setNewMessageLayout(MessageInfo message, boolean isNotInitConversationLayout) {

    }

    public MessageListAdapter getConverSationListAdapter(boolean isNewCreate) {
        return null;
    }

    /**
     * Resolves the chat input on first use, so it can be called before onShowKeypad.
     */
    @Override
    public MessageEditText getMessageView() {
        if (chatInputEditText == null) {
            chatInputEditText = (MessageEditText) camcoderView.findViewById(R.id.messageInput);
        }
        return chatInputEditText;
    }

    @Override
    public void hideStickerLayout() {

    }

    @Override
    public CheckBox getEmoticonImageButton() {
        return null;
    }

    @Override
    public ImageView getMessageOptionBtn() {
        return messageOptionBtn;
    }

    /**
     * Switches between a 300dp-square, non-focusable window (900 pixels per side at density 3) and
     * a full-screen one. The view is removed and added again with the new params. The full-screen
     * branch sets only FLAG_KEEP_SCREEN_ON, unlike the params built in onStartCommand.
     */
    public void onSwitchClick(View view) {
        if(isFullScreen) {
            isFullScreen = false;
            mParams = new WindowManager.LayoutParams(
                    dpToPixel(300),

                    dpToPixel(300),

                    WindowManager.LayoutParams.TYPE_PHONE,

                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);

            mParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN;
            mParams.gravity = Gravity.LEFT | Gravity.TOP;
            camcoderView.setLayoutParams(mParams);
            mManager.removeView(camcoderView);
            mManager.addView(camcoderView, mParams);
        } else {
            isFullScreen = true;
            mParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT,

                    WindowManager.LayoutParams.TYPE_PHONE,

                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, PixelFormat.TRANSLUCENT);

            mParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN;
            mParams.gravity = Gravity.LEFT | Gravity.TOP;
            camcoderView.setLayoutParams(mParams);
            mManager.removeView(camcoderView);
            mManager.addView(camcoderView, mParams);
        }
    }

    /**
     * While live, clears the chat focus and shows the end popup, which is created once and reused,
     * with the room, on-air number and elapsed seconds. When not live, the service is torn down.
     */
    public void onEndCameraClick(View view) {
        if(mPublisher.isPublish()) {
            if(chatInputEditText != null)
                chatInputEditText.clearFocus();

            if( endPopup == null) {
                endPopup = new LiveCamcoderEndPopup(this, alphaView);
            }
            endPopup.makeWindow(getRoomNo(), onairNo, time);
            endPopup.togglePopupWindow();
        } else {
            onDestroy();
        }
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) { return null; }


    /**
     * Converts density-independent pixels to pixels, truncating the fraction. Example: 85dp at
     * density 2.75 is 233.75, which becomes 233.
     */
    private int dpToPixel(int dp) {
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP , dp, getResources().getDisplayMetrics());
    }

    /**
     * Resolves the chat input bar lazily; it is the same view id that onStartCommand stores in
     * bottomLayout.
     */
    public LinearLayout getChatInputLayout() {
        if(chatInputLayout == null) {
            chatInputLayout = (LinearLayout) camcoderView.findViewById(R.id.chat_bottom_include_layout);
        }

        return chatInputLayout;
    }

    /**
     * Toggles the shared message option panel from EmoticonManager, using this service as its
     * host.
     */
    private void initMessageOptionClickEvent( ImageView messageOptionButton) {
        messageOptionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if( !EmoticonManager.getInstance().isShowMessageOptionView() ) {
                    EmoticonManager.getInstance().showMessageOptionView(CamcoderService.this);
                } else {
                    EmoticonManager.getInstance().hideMessageOptionView();
                }

                if( mRoomManager.isBottomType( ChatRoomManager.CHAT_BOTTOM_TYPE.SMS) ) {
                }
            }
        });
    }

    /**
     * Replaces the current room and hands it to the room manager. mRoomManager must already be
     * set.
     */
    public RoomInfo setChatRoomInfo(RoomInfo chatRoomInfo) {
        this.chatRoomInfo = chatRoomInfo;
        mRoomManager.setChatRoom( getChatRoom() );
        return this.chatRoomInfo;
    }

    @Override
    public RoomInfo getCurrentRoomInfo() {
        return chatRoomInfo;
    }

    @Override
    public String getRoomNo() {
        return chatRoomInfo.getRoom_no();
    }

    public boolean isAlreadyLoadMessageData() {
        return false;
    }

    public void setIsAlreadyLoadMessageData(boolean isNeedLoad) {

    }

    @Override
    public boolean isHasPaused() {
        return false;
    }

    @Override
    public void setHasPause(boolean isHasPaused) {

    }

    @Override
    public void setLike(MessageInfo item) {

    }

    @Override
    public boolean isGoLastPosition() {
        return false;
    }

    @Override
    public void setIsGoLastPosition(boolean isGoLastPosition) {

    }

    @Override
    public boolean isCallBackUpdateUI() {
        return false;
    }

    @Override
    public void setIsCallBackUpdateUI(boolean isCallBackUpdateUI) {

    }

    @Override
    public boolean isFirstLoading() {
        return false;
    }

    @Override
    public void setIsFirstLoading(boolean isFirstloading) {

    }

    @Override
    public boolean isOrientationPortrait() {
        return false;
    }

    @Override
    public void checkCurrentSelectionList() {

    }

    @Override
    public void gotoWebPage(String url, String type) {

    }

    @Override
    public void initMessageData() {

    }

    @Override
    public void syncChatRoom() {

    }

    @Override
    public void directSendMessage() {

    }

    @Override
    public void setTitle(String title) {

    }

    @Override
    public void initConversationLayout() {

    }

    @Override
    public void directMsg(MessageInfo info) {

    }

    @Override
    public void onCancelDirectMsg(View view) {

    }

    @Override
    public void directQpay(MessageInfo info) {

    }

    @Override
    public void goGiftPage(MessageInfo info) {

    }

    @Override
    public void noticeMessage(String message) {

    }

    @Override
    public void setImeOption() {

    }

    @Override
    public void hiddenRequestFriendLayout() {

    }

    @Override
    public void addPanel(MessageInfo info) {

    }

    @Override
    public void showMenuPopup(View view, MessageInfo msgInfo) {

    }

    @Override
    public void showReportPopup(MessageInfo msgInfo, LiveForumReportPopup.POPUP_TYPE type) {

    }

    @Override
    public void showProfile(String qid, String name, String imageUrl) {

    }

    @Override
    public void goInfoSite() {

    }

    @Override
    public void clearRecorder() {

    }

    @Override
    public void recordStart() {

    }

    @Override
    public void reSendMessage(long msgSeq) {

    }

    @Override
    public void sendStickerMessage(EmoticonImageInfo info, String thumbnailMsg) {

    }

    @Override
    public void sendContentsMessage(String message) {

    }

    @Override
    public MessageInfo sendMessage(QMessageFactory.QMessageDataType messageType, String message) {
        // Delegates to the room's message manager, using a default message record built for the
        // current room number.
        return mRoomManager.getMessageManager().sendMessage(this, messageType, message, "", mRoomManager.getDefaultChatDbMessageInfo( getCurrentRoomInfo().getRoom_no(), null, null ) );
    }

    /**
     * Sends a message record to the server with this user's id as sender. In the background step,
     * a successful reply sets succ_yn to "Y", takes a positive message sequence from the result
     * text, and stores the message through the room manager unless it marks the end of a
     * broadcast. Any other reply sets succ_yn to "N".
     */
    public void sendLiveVeldarenMessage(final MessageInfo info) {
        try {
            if ( myQid == null ) {
                myQid = DeviceInfo.getUserQid();
            }

            info.setSender_qid(myQid);
            QMessageAPI.requestSendMessageToShoppingTalk(this, info, new APIListener<APIModel>() {
                @Override
                protected APIModel inBackground(APIModel apiModel) {
                    // 성공, 실패 여부
                    String successYn = "N";
                    if (apiModel != null && apiModel.isSuccessYN()) {
                        successYn = "Y";

                        long msgSeq = 0;

                        try {
                            if (apiModel != null && ! TextUtils.isEmpty(apiModel.getResultMsg())) {
                                msgSeq = Long.parseLong(apiModel.getResultMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (msgSeq > 0) {
                            info.setMsg_seq(msgSeq);
                        }

                        if (! info.isOnairEnd()) {
                            Veldaren.getInstance().getChatRoomManager().insertSendMessage(info);
                        }
                    }

                    info.setSucc_yn(successYn);

                    return apiModel;
                }

                @Override
                protected void onPostExcute(APIModel apiModel) {
                    // Result codes -92 and -98 each show their own alert dialog; other failures
                    // show nothing.
                    if (!apiModel.isSuccessYN()) {
                        if (apiModel.getResultCd() == -92) {
                            CustomDialog.getInstance(CamcoderService.this).Type(CustomDialog.TYPE.ALERT).Message(getString(R.string.can_not_send_banner_that_limit_cnt_room)).show();

                        } else if (apiModel.getResultCd() == -98) {
                            CustomDialog.getInstance(CamcoderService.this).Type(CustomDialog.TYPE.ALERT).Message(String.format(getString(R.string.alert_msg_sticker_limit), apiModel.getResultMsg())).show();
                        }
                    }
                    notifyDataSetChanged();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public RoomInfo getChatRoom() {
        return this.chatRoomInfo;
    }

    @Override
    public boolean isNotExistSendMember() {
        return false;
    }

    @Override
    public MessageInfo getMsg(int position) {
        return null;
    }

    @Override
    public ArrayList<MessageInfo> getMsgList() {
        return null;
    }

    @Override
    public void initMsgList() {

    }

    @Override
    public MessageInfo getLastMsg() {
        return null;
    }

    @Override
    public ArrayList<MessageInfo> addMsg(MessageInfo info) {
        return null;
    }

    @Override
    public ArrayList<MessageInfo> addMsg(ArrayList<MessageInfo> items) {
        return null;
    }

    @Override
    public ArrayList<MessageInfo> addMsg(int position, ArrayList<MessageInfo> items) {
        return null;
    }

    @Override
    public boolean checkMsgExist() {
        return false;
    }

    @Override
    public void loadMsgList(long messageNumber) {

    }

    @Override
    public void removeMsg(int position) {

    }

    @Override
    public void removeMsg(MessageInfo info) {

    }

    @Override
    public void setMsg(int position, MessageInfo info) {

    }

    /**
     * Returns the UI to pre-live state and ends the broadcast. The steps run in this order: show
     * progress, stop the watchdog, clear the title, restore the saved screen timeout if one was
     * read, show the title controls, stop publishing and recording, clear the room's on-air flag,
     * and finally report the end to the server with type as the end flag.
     */
    public void finishOnAir(String type) {
        progressBarVisible(null);
        getChattingHandler().removeMessages(ONE_TIME_EVENT);

        titleBroadCast.setText("");

        if(screenTime != -1)
            android.provider.Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, screenTime);

        alphaView.setVisibility(View.VISIBLE);
        titleBroadCast.setVisibility(View.VISIBLE);
        btnKeyboard.setVisibility(View.GONE);
        listLayout.setVisibility(View.GONE);

        btnPublish.setBackgroundResource(R.drawable.broadcast_start_btn_selector);
        btnPublish.setText(getResources().getString(R.string.broadcast));

        mPublisher.stopPublish();
        mPublisher.stopRecord();

        mRoomManager.setInOnair(false);

        // When QUtil.emptyCheck returns false for type, the end flag sent to the server becomes
        // END_NONE.
        if ( ! QUtil.emptyCheck(type) ) {
            type = "END_NONE";
        }

        requestToServerSetLiveForumOnAirEnd(type);
    }

    /**
     * Reports the end with the configured width and height and the elapsed seconds. On success,
     * the toast is picked with the weak-network case checked first, then the flag, and a chat end
     * message is sent. The progress bar is hidden whatever the result.
     */
    private void requestToServerSetLiveForumOnAirEnd(final String endFlag) {

        MediaInfo mediaInfo = new MediaInfo();
        CamcoderConf mModel = new CamcoderConf().getSharedModel(this);

        mediaInfo.setHeight(Integer.parseInt(mModel.getCamcoderHeight()));
        mediaInfo.setWidth(Integer.parseInt(mModel.getCamcoderWidth()));
        mediaInfo.setPlayTime(time);

        VeldarenAPI.requestToServerSetLiveForumOnAirEnd(this, getRoomNo(), onairNo, endFlag, mediaInfo.getJsonStr(), new APIListener<APIModel>() {
            @Override
            protected APIModel inBackground(APIModel response) {
                return (response != null && response.isSuccessYN()) ? response : null;
            }

            @Override
            protected void onPostExcute(APIModel info) {
                if (info != null) {
                    if(alphaView != null)
                        alphaView.setVisibility(View.VISIBLE);

                    if(netWorkWeak) {
                        ToastUtil.showToastCenter(getResources().getString(R.string.camcoder_network_week));
                    } else if(endFlag.equals("END_UPLOAD")) {
                        ToastUtil.showToastCenter(getResources().getString(R.string.end_onair_save));
                    } else if(endFlag.equals("END_BANNER")) {
                        ToastUtil.showToastCenter(getResources().getString(R.string.end_onair_banner));
                    } else {
                        ToastUtil.showToastCenter(getResources().getString(R.string.end_onair));
                    }

                    sendOnairEndMessage();
                }
                progressBarGone();
            }
        });
    }

    /**
     * Posts an END_ONAIR typed message with the ended-broadcast text to the current room, if the
     * manager can supply a default message record.
     */
    private void sendOnairEndMessage() {
        MessageInfo info = mRoomManager.getDefaultChatDbMessageInfo();
        if (info != null) {
            String msg = getResources().getString(R.string.ended_onair_message);

            info.setThumbnailMessageForMultiMessage( "info");
            mRoomManager.getMessageManager().sendMessage(this, QMessageFactory.QMessageDataType.END_ONAIR, msg, "", info);
        }
    }

    /**
     * Created lazily on the main looper, so work posted from encoder or network callbacks runs on
     * the UI thread.
     */
    public Handler getChattingHandler() {
        if (chattingHandler == null) {
            chattingHandler = new Handler(getMainLooper()) {

                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        // Watchdog: each tick reschedules itself. Once time is non-zero,
                        // backupTime grows by one per tick while time grows per timerOneSec. If
                        // ticks get more than 10 ahead, the stream counts as stalled and is ended
                        // with END_UPLOAD. Example: time stuck at 30 and backupTime reaching 41
                        // gives 11 > 10, which ends the broadcast.
                        case ONE_TIME_EVENT:
                            // 1sec 체크
                            getChattingHandler().sendEmptyMessageDelayed(ONE_TIME_EVENT, 1000);

                            if(time != 0)
                                backupTime++;

                            if(time != 0) {
                                if ((backupTime - time) > 10) {
                                    Log.e(TAG, "error timer ONE_TIME_EVENT");
                                    ToastUtil.showToastCenter(getResources().getString(R.string.fail_connet_rtmp));
                                    finishOnAir("END_UPLOAD");
                                    getChattingHandler().removeMessages(ONE_TIME_EVENT);
                                    backupTime = 0;
                                }
                            }

                            break;

                        // Drops the title bar back onto the bottom edge after the title field has
                        // lost focus.
                        case HIDDEN_KEYBOARD:
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) broadcastLayout.getLayoutParams();
                            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            params.bottomMargin = 0;
                            broadcastLayout.setLayoutParams(params);
                            broadcastLayout.setGravity(Gravity.BOTTOM);
                            break;

                        // Removes the overlay only once; camcoderView is set to null afterwards.
                        case REMOVE_VIEW_EVENT:
                            if (camcoderView != null) {
                                mManager.removeView(camcoderView);
                                camcoderView = null;
                            }
                            break;
                        default:
                            break;
                    }
                }
            };
        }
        return chattingHandler;
    }

    @Override
    public void deleteText(View view) {
        // Sends one DEL key-down event to the chat input, removing the character before the
        // cursor.
        getMessageView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
    }

    @Override
    public void setCountDown() {

    }

    /**
     * Shows a toast on the first weak report and on every 40th one after that (when the count is
     * 40, 80 or 120). On the 121st report without a resume, the count exceeds 120, the weak flag
     * is set, and the broadcast ends with END_NONE.
     */
    @Override
    public void onNetworkWeak() {
        if(networkWeakCount == 0) {
            ToastUtil.showToastDeveloper("Network weak");
        } else if((networkWeakCount % 40) == 0) {
            ToastUtil.showToastDeveloper("Network weak");
        }

        networkWeakCount++;

        if(networkWeakCount > 120) {
            netWorkWeak = true;
            finishOnAir("END_NONE");
        }
    }

    @Override
    public void onNetworkResume() {
        // Resets the count, so only consecutive weak reports can end the broadcast.
        networkWeakCount = 0;
        ToastUtil.showToastDeveloper("Network resume");
    }

    /**
     * Looks up the progress bar again if it has not been resolved; the size argument is not read.
     */
    public void progressBarVisible(String size) {
        if(progressBar == null)
            progressBar = (ProgressBar)camcoderView.findViewById(R.id.progressbar);

        progressBar.setVisibility(View.VISIBLE);
    }

    public void progressBarGone() {
        // Relies on progressBar having been found in onStartCommand or progressBarVisible.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onEncodeIllegalArgumentException(IllegalArgumentException e) {
    }

    @Override
    public void onRecordPause() {

    }

    @Override
    public void onRecordResume() {

    }

    @Override
    public void onRecordStarted(String msg) {
        // Record start and finish both show a developer toast with the message from the record
        // handler.
        ToastUtil.showToastDeveloper("MP4 file saved: " + msg);
    }

    @Override
    public void onRecordFinished(String msg) {
        ToastUtil.showToastDeveloper("MP4 file saved: " + msg);
    }

    @Override
    public void onRecordIllegalArgumentException(IllegalArgumentException e) {
        handleException(e);
    }

    /**
     * Stops publishing and recording after a record error and shows its message. Unlike
     * finishOnAir, it leaves the UI, the room flag and the server state unchanged. Failures are
     * only printed.
     */
    private void handleException(Exception e) {
        try {
            ToastUtil.showToastDeveloper(e.getMessage());
            mPublisher.stopPublish();
            mPublisher.stopRecord();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void onRecordIOException(IOException e) {
        handleException(e);
    }

    /**
     * The RTMP status and error callbacks have empty bodies; connection loss is caught by the
     * watchdog, onNetworkWeak and forceDisconnted instead.
     */
    @Override
    public void onRtmpConnecting(String msg) {

    }

    @Override
    public void onRtmpConnected(String msg) {

    }

    @Override
    public void onRtmpVideoStreaming() {

    }

    @Override
    public void onRtmpAudioStreaming() {

    }

    @Override
    public void onRtmpStopped() {
    }

    @Override
    public void onRtmpDisconnected() {

    }

    @Override
    public void onRtmpVideoFpsChanged(double fps) {

    }

    @Override
    public void onRtmpVideoBitrateChanged(double bitrate) {

    }

    @Override
    public void onRtmpAudioBitrateChanged(double bitrate) {

    }

    @Override
    public void onRtmpSocketException(SocketException e) {

    }

    @Override
    public void onRtmpIOException(IOException e) {

    }

    @Override
    public void onRtmpIllegalArgumentException(IllegalArgumentException e) {

    }

    @Override
    public void onRtmpIllegalStateException(IllegalStateException e) {

    }

    /**
     * The first call, with time still zero, starts the watchdog and resets backupTime. Each call
     * then adds one second and shows the elapsed time as HH:MM:SS, with hours wrapping at 24.
     * Example: 3725 seconds shows 01:02:05, and 90061 seconds shows 01:01:01.
     */
    @Override
    public void timerOneSec() {
        if(time == 0) {
            this.getChattingHandler().sendEmptyMessage(ONE_TIME_EVENT);
            backupTime = 0;
        }

        time++;
        String timeValue = String.format("%02d:%02d:%02d",
                TimeUnit.SECONDS.toHours(time) - TimeUnit.SECONDS.toDays(time) * 24,
                TimeUnit.SECONDS.toMinutes(time) - TimeUnit.SECONDS.toHours(time) * 60,
                TimeUnit.SECONDS.toSeconds(time) - TimeUnit.SECONDS.toMinutes(time) * 60);

        Log.i(TAG, "Live Time = " + timeValue);
        liveTime.setText(timeValue);
        if (liveTime.getVisibility() != View.VISIBLE) {
            liveTime.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Acts only while publishing. It restores the pre-live UI and screen timeout and stops the
     * publisher, then calls finishOnAir, which repeats those steps and reports the end to the
     * server with END_UPLOAD.
     */
    @Override
    public void forceDisconnted() {
        if (mPublisher.isPublish()) {
            Log.e(TAG, "forceDisconnted");
            ToastUtil.showToastCenter(getResources().getString(R.string.fail_connet_rtmp));
            progressBarGone();
            if(screenTime != -1)
                android.provider.Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, screenTime);

            alphaView.setVisibility(View.VISIBLE);
            titleBroadCast.setVisibility(View.VISIBLE);
            btnKeyboard.setVisibility(View.GONE);
            listLayout.setVisibility(View.GONE);

            btnPublish.setBackgroundResource(R.drawable.broadcast_start_btn_selector);
            btnPublish.setText(getResources().getString(R.string.broadcast));

            mPublisher.stopPublish();
            mPublisher.stopRecord();

            finishOnAir("END_UPLOAD");
        }
    }
}
