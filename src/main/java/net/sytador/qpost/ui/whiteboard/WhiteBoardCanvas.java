/*
 * Runs the whiteboard canvas screen of a chat room. It reads the room and canvas identifiers from
 * the launching intent and builds a tool bar around a WhiteBoardView. Drawing mode, stroke and the
 * live flag are shared with that view through static WhiteBoardConfig fields. Objects drawn
 * locally go out through the application's QMessageManager, and incoming QMS messages for the same
 * room are drawn back onto the view, while messages for other rooms raise an alert. A main-thread
 * Handler debounces thumbnail creation and button fading, a Timer reopens thumbnail sending once a
 * minute, and an AsyncTask renders and uploads the canvas snapshot. Non-live canvases hide chat
 * and canvas switching, and they end by exporting an image that is sent or handed back to the
 * caller.
 */
package net.sytador.qpost.ui.whiteboard;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.ExifInterface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import net.sytador.qms.MessageAckInfo;
import net.sytador.qms.MessageCallBackInfo;
import net.sytador.qms.MessageDatabaseHelper;
import net.sytador.qms.listener.ReceiveMessageCallBack;
import net.sytador.qms.listener.SendMessageCallBack;
import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.address.Contacts;
import net.sytador.qpost.address.data.FriendInfo;
import net.sytador.qpost.album.MessageContentsLayout;
import net.sytador.qpost.data.QpostChatMediaInfo;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.database.table.ChattingTable;
import net.sytador.qpost.database.table.MessageTable;
import net.sytador.qpost.database.table.WhiteBoardCanvasTable;
import net.sytador.qpost.database.table.WhiteBoardTable;
import net.sytador.qpost.databinding.WhiteboardCanvasActivityBinding;
import net.sytador.qpost.lib.ui.SYTADOR_ImageRoundedView;
import net.sytador.qpost.manager.SharedPreferenceManager;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.message.broadcast.BroadcastHelper;
import net.sytador.qpost.message.data.ChatMemberInfo;
import net.sytador.qpost.message.data.ImageMessage;
import net.sytador.qpost.message.data.MediaInfo;
import net.sytador.qpost.message.data.MessageInfo;
import net.sytador.qpost.message.data.WhiteBoardMessage;
import net.sytador.qpost.message.data.chatroom.RoomInfo;
import net.sytador.qpost.message.data.qms.QMessage;
import net.sytador.qpost.message.listener.KeyboardListener;
import net.sytador.qpost.message.manager.QMessageManager;
import net.sytador.qpost.message.thread.MediaSendTask;
import net.sytador.qpost.message.ui.customLayout.MessageEditText;
import net.sytador.qpost.message.util.QMessageFactory;
import net.sytador.qpost.message.util.StickerLoader;
import net.sytador.qpost.server.APIResultListener;
import net.sytador.qpost.server.APITask;
import net.sytador.qpost.server.HttpResponseData;
import net.sytador.qpost.ui.dialog.CustomDialog;
import net.sytador.qpost.ui.dialog.MediaLinkDialog;
import net.sytador.qpost.ui.picture.customgallery.data.GalleryDataInfo;
import net.sytador.qpost.ui.picture.customgallery.ui.MediaGalleryActivity;
import net.sytador.qpost.ui.picture.customgallery.ui.MediaPicker;
import net.sytador.qpost.ui.picture.customgallery.ui.SendMediaPagerActivity;
import net.sytador.qpost.ui.view.NewMessageAlertView;
import net.sytador.qpost.util.MediaManager;
import net.sytador.qpost.util.MultilangUtil;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.util.ResourceUtils;
import net.sytador.qpost.util.StringUtil;
import net.sytador.qpost.util.ToastUtil;
import net.sytador.qpost.view.CommonBindingComponent;
import net.sytador.qpost.view.ViewModelActivity;
import net.sytador.qpost.viewmodel.ChatModel;
import net.sytador.qpost.viewmodel.TempViewModel;

/**
 * 화이트보드 캔버스.
 */
public class WhiteBoardCanvas extends ViewModelActivity implements KeyboardListener {
    private static final String TAG = "WhiteBoardCanvas";

    /**
     * What getWhiteBoardHandler dispatches on. They share one Handler message space with
     * HANDLE_MESSAGE_SHOW_KEYBOARD (0), declared near the handler, so every value here must stay
     * distinct from 0 and from the others, or two cases would collide in the switch.
     */
    private static final int HANDLE_MESSAGE_CREATE_THUMBNAIL_IMAGE = 1;
    private static final int HANDLE_MESSAGE_HIDDEN_BTN = 2;
    private static final int HANDLE_MESSAGE_SHOWEN_BTN = 3;
    private static final int HANDLE_SHOW_KEYBOARD = 4;
    private static final int REQUEST_PERMISSION_CAMERA_CODE = 1257;

    private Context context;

    /**
     * Row holding the confirm and delete buttons for an image that is still movable.
     * setImageToFile shows it after a successful insert, and onImageConfirmButtonClick,
     * onImageDelButtonClick and setSubLayout hide it again.
     */
    public LinearLayout imageConfirmLayout;

    /**
     * Broadcast action sent by sendWhiteboardThumbMessage, carrying the thumbnail chat message
     * number in the "MESSAGE_NO" extra.
     */
    public static final String THUMB_NAIL_MESSAGE = "net.sytador.qpost.THUMB_NAIL_MESSAGE";

    private RelativeLayout toolboxLayoutTap;
    private LinearLayout toolboxLayoutPen;
    private LinearLayout toolboxLayoutCamera;
    private LinearLayout toolboxLayoutExport;

    private ImageButton toolOpenButton;
    private RelativeLayout canvasListLayout;
    private RelativeLayout settingLayout;
    private RelativeLayout toolSettingOwnerOnlyLayout;
    private RecyclerView canvasList;

    /**
     * Indicators for the three stroke widths. The chosen one is painted selectColor and the other
     * two normalColor. The middle one starts selected to match the initial
     * WhiteBoardConfig.penWidthMid.
     */
    private View penwidth3;
    private View penwidth7;
    private View penwidth12;

    /**
     * Ten colour indicators named after their colour resources. penColorVisible keeps exactly one
     * of them VISIBLE, marking the colour currently held in WhiteBoardConfig.strokeColor; the
     * others stay INVISIBLE so the layout keeps its size.
     */
    private View penColor000000;
    private View penColorffffff;
    private View penColorbdbdbd;
    private View penColorff1111;
    private View penColorff317f;
    private View penColorfff000;
    private View penColor3eda54;
    private View penColor25a2e9;
    private View penColorc14be8;
    private View penColor632cc7;

    /**
     * Tool checkboxes. setCheckedButton clears eight of them, leaving toolSettingOwnerOnlyButton
     * untouched, and then checks at most one, so the bar shows a single active tool.
     */
    private CheckBox toolPenButton;
    private CheckBox toolCameraButton;
    private CheckBox toolEraserButton;
    private CheckBox toolMoveButton;
    private CheckBox toolCanvasMoveButton;
    private CheckBox toolMarkingLinkButton;
    private CheckBox toolSettingButton;
    private CheckBox toolSaveButton;
    private CheckBox toolSettingOwnerOnlyButton;

    private InputMethodManager imm;

    private MediaLinkDialog mediaLinkDialog;

    /**
     * Background colours for the pen-width indicators: the selected width versus the unselected
     * ones.
     */
    final String selectColor = "#00aeef";
    final String normalColor = "#ffffff";
    /**
     * Web link typed into the marking-link dialog. Once accepted, it stays set for the life of
     * this screen and is attached to every image sent by sendImageMessage, either as an intent
     * extra or inside the message's media-info JSON.
     */
    String link = null;

    /**
     * Filled from intent extras and left as "" when an extra is missing, so QUtil.safeEqual
     * against "Y" simply fails. mOwnerYn can be rewritten later by setReadOnlyFirstTime.
     */
    private String mRoomNo = "";
    private String mCanvasNo = "";
    private String mCanvasName = "";
    private String mOwnerYn = "";
    private String mOwnerOnlyUse = "";
    /**
     * When true, the pen, camera and eraser handlers refuse to switch modes unless mOwnerYn is
     * "Y"; they show a toast instead.
     */
    private boolean readOnly = false;

    /**
     * Rebuilt every time the canvas list panel opens. A placeholder "add canvas" entry is inserted
     * at index 0, so onItemClick treats position 0 as "create" and every other position as a
     * stored canvas.
     */
    public ArrayList<WhiteBoardCanvasDb> whiteBoardCanvasList;
    public WhiteBoardCanvasListAdapter whiteBoardCanvasListAdapter;
    private APITask asynctask;

    private WhiteBoardView whiteBoardView;
    /**
     * Mode that changeReMode falls back to when a temporary panel or dialog closes. setHistoryMode
     * copies WhiteBoardConfig.currentMode into it before most tool switches.
     */
    private WhiteBoardConfig.MODE historyMode = WhiteBoardConfig.MODE.PEN;

    private Button whiteboardSaveAndSendButton;
    private Button whiteboardImageQualityButton;
    private Button normalQualityButton;
    private Button highQualityButton;
    private RelativeLayout qualityButtonLayout;

    /**
     * Last record passed to sendWhiteBoardMessage. thumbnailMessage reuses it as the payload of
     * the THUMB_ACTION message and clears it only after a successful upload.
     */
    private WhiteBoardDbInfo thumbnailWhiteboardDbInfo = null;
    /**
     * Gate for thumbnail messages. "Y" lets the next handler trigger produce one, and
     * thumbnailMessage sets it to "" so repeated triggers are ignored. WorkTask puts "Y" back on
     * each 60-second tick.
     */
    private String sendThumbnailMessageYn = "Y";
    /**
     * Created on the first sendWhiteBoardMessage and cancelled in onDestroy. It only drives
     * WorkTask.
     */
    private Timer _timer = null;
    private boolean isShowKeyboard = false;

    private ImageView openKeyboardImageView;
    /**
     * Bottom margin applied to the chat input row while the soft keyboard is up. It is read once
     * in onCreate and read again in onShowKeypad if it is still 0.
     */
    private int keyboardHeight;

    private RelativeLayout chatInputLayout;
    private MessageEditText chatInputEditText;
    private Button chatSendButton;

    /**
     * Static so isCancelPopup can cancel the image-move toast shown by setImageToFile.
     */
    private static Toast mToast;
    /**
     * Cache used by getCurrentChatGroupInfo. It stays null while the room is absent from the chat
     * table, so each call queries again.
     */
    RoomInfo dbRoomInfo = null;

    /**
     * Room info loaded once in onCreate. It is the fallback when getCurrentChatGroupInfo finds
     * nothing, and the input to ChatModel.createRoom when a message has to create the room first.
     */
    private RoomInfo mCurrentChatGroupInfo;

    @Override
    public void createViewModel() {
        createViewModel(TempViewModel.class);
    }

    @Override
    public void createDataBindingComponent() {
        createDataBindingComponent(new CommonBindingComponent());
    }

    @Override
    public void onCreate() {
        WhiteboardCanvasActivityBinding whiteboardCanvasActivityBinding = (WhiteboardCanvasActivityBinding) setContentLayout(R.layout.whiteboard_canvas_activity);
        whiteboardCanvasActivityBinding.setViewModel((TempViewModel) viewModel);

        // Hides the status bar so the drawing surface can use the full screen height.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        context = this;

        // Each extra is read only when present, so a missing one keeps the "" default set on the
        // field. DeviceInfo is told which room is open.
        if (getIntent().hasExtra("current_roomNo")) {
            mRoomNo = getIntent().getExtras().getString("current_roomNo");
            mCurrentChatGroupInfo = ChattingTable.getChatGroupInfo(mRoomNo);
            DeviceInfo.instance.setCurrentChatRoomNo(mRoomNo);
        }
        if (getIntent().hasExtra("current_canvasNo")) {
            this.mCanvasNo = getIntent().getExtras().getString("current_canvasNo");
        }
        if (getIntent().hasExtra("current_canvasName")) {
            this.mCanvasName = getIntent().getExtras().getString("current_canvasName");
        }
        if (getIntent().hasExtra("ownerYn")) {
            this.mOwnerYn = getIntent().getExtras().getString("ownerYn");
        }
        if (getIntent().hasExtra("ownerOnlyUse")) {
            this.mOwnerOnlyUse = getIntent().getExtras().getString("ownerOnlyUse");
        }
        // A MediaConfig in BOARD mode makes sendImageMessage return the exported image to the
        // caller instead of posting it into the chat.
        if (getIntent().hasExtra("config")) {
            config = (MediaPicker.MediaConfig) getIntent().getExtras().getSerializable("config");
        }

        // The picker is initialised only when the room already exists in the chat table. onResume
        // builds a new picker if the field is null.
        if (getCurrentChatGroupInfo() != null) {
            mediaPicker.init(this);
        }

        chatInputLayout = findViewById(R.id.canvas_chat_input_layout);

        whiteBoardView = findViewById(R.id.whiteboardview);
        // Canvas touches first close panels, keyboard and link mode, then hand the event to the
        // view itself. Returning true claims the whole gesture, so later move and up events also
        // arrive here.
        whiteBoardView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // In IMAGE mode a touch that does not land on a movable image drops back to the
                // remembered mode. A touch with a sub-panel open, or with the save tool checked on
                // a non-live canvas, does the same.
                if (WhiteBoardConfig.currentMode == WhiteBoardConfig.MODE.IMAGE) {
                    //이미지 뷰를 터치했지만 이미지가 선택되지 않은 경우.
                    if (!whiteBoardView.isMoveableImage()) {
                        changeReMode();
                    }
                } else if (canvasListLayout.getVisibility() == View.VISIBLE
                        || settingLayout.getVisibility() == View.VISIBLE
                        || toolboxLayoutCamera.getVisibility() == View.VISIBLE
                        || toolboxLayoutExport.getVisibility() == View.VISIBLE) {
                    changeReMode();
                } else if (!WhiteBoardConfig.isLive && toolSaveButton.isChecked()) {
                    changeReMode();
                }

                // Sub-panels close on every touch, including each move event of a stroke.
                toolboxLayoutPen.setVisibility(View.GONE);
                toolboxLayoutCamera.setVisibility(View.GONE);
                toolboxLayoutExport.setVisibility(View.GONE);
                settingLayout.setVisibility(View.GONE);
                canvasListLayout.setVisibility(View.GONE);

                // The tool bar keeps whatever visibility it had. The open button is shown only
                // while the bar is hidden, so the two stay mutually exclusive.
                if (toolboxLayoutTap.getVisibility() == View.VISIBLE) {
                    toolboxLayoutTap.setVisibility(View.VISIBLE);
                    toolOpenButton.setVisibility(View.GONE);
                } else {
                    toolboxLayoutTap.setVisibility(View.GONE);
                    toolOpenButton.setVisibility(View.VISIBLE);
                }

                // chatInputEditText is built lazily by onShowKeypad, so before the first keypad
                // use there is nothing to hide.
                if (chatInputEditText != null) {
                    getInputMethodManager().hideSoftInputFromWindow(chatInputEditText.getWindowToken(), 0);
                    hideChatInputLayout();
                }

                // Debounced fade on non-live canvases. Each event hides the buttons at once, drops
                // any pending show and schedules a new one 500 ms later. Events every 100 ms
                // therefore keep the buttons hidden until 500 ms after the last one.
                if (!WhiteBoardConfig.isLive) {
                    getWhiteBoardHandler().sendEmptyMessage(HANDLE_MESSAGE_HIDDEN_BTN);
                    getWhiteBoardHandler().removeMessages(HANDLE_MESSAGE_SHOWEN_BTN);
                    getWhiteBoardHandler().sendEmptyMessageDelayed(HANDLE_MESSAGE_SHOWEN_BTN, 500);
                }

                // An active link tool is switched off by any canvas touch.
                if (toolMarkingLinkButton.isChecked()) {
                    toolMarkingLinkButton.setChecked(false);
                }

                whiteBoardView.onTouch(v, event);
                return true;
            }
        });

        // Initial keyboard height. onShowKeypad reads it again if this returns 0.
        keyboardHeight = MessageContentsLayout.getKeyboardHeight();

        // Runs before isLive is read and before the tool views are found, because inserting the
        // background sets WhiteBoardConfig.canvasWidth and canvasHeight, which the pen-width
        // scaling below reads.
        if (getIntent().hasExtra("select_image_data")) {
            GalleryDataInfo galleryDataInfo = (GalleryDataInfo) getIntent().getSerializableExtra("select_image_data");
            insertBackgroundImage(galleryDataInfo);
        }

        // The live flag is static and decides which tools, buttons and export paths the rest of
        // onCreate sets up.
        WhiteBoardConfig.isLive = WhiteBoardCanvasTable.whiteBoardCanvasIsLive(mRoomNo, mCanvasNo);

        toolboxLayoutTap = findViewById(R.id.whiteboard_toolbox);
        toolboxLayoutPen = findViewById(R.id.whiteboard_toolbox_pen);
        toolboxLayoutCamera = findViewById(R.id.whiteboard_toolbox_camera);
        toolboxLayoutExport = findViewById(R.id.whiteboard_toolbox_export);
        toolOpenButton = findViewById(R.id.canvas_tool_btn);
        canvasListLayout = findViewById(R.id.canvas_list_layout);
        settingLayout = findViewById(R.id.canvas_setting_layout);
        canvasList = findViewById(R.id.canvas_list);

        toolPenButton = findViewById(R.id.canvas_tool_pen_btn);
        toolCameraButton = findViewById(R.id.canvas_tool_camera_btn);
        toolEraserButton = findViewById(R.id.canvas_tool_eraser_btn);
        toolMoveButton = findViewById(R.id.canvas_tool_move_btn);
        toolCanvasMoveButton = findViewById(R.id.canvas_cavnas_btn);
        toolMarkingLinkButton = findViewById(R.id.canvas_markinglink_btn);
        toolSettingButton = findViewById(R.id.canvas_setting_btn);
        toolSaveButton = findViewById(R.id.canvas_save_btn);
        imageConfirmLayout = findViewById(R.id.image_move_layout);
        whiteboardSaveAndSendButton = findViewById(R.id.button_whiteboard_send);
        whiteboardImageQualityButton = findViewById(R.id.button_whiteboard_image_quality);
        qualityButtonLayout = findViewById(R.id.viewpager_quality_layout);
        normalQualityButton = findViewById(R.id.viewpager_normal_quality_textview);
        highQualityButton = findViewById(R.id.viewpager_high_quality_textview);
        toolSettingOwnerOnlyLayout = findViewById(R.id.canvas_setting_only_layout);
        toolSettingOwnerOnlyButton = findViewById(R.id.canvas_setting_only_button);

        // Initial layout: tool bar open, open button hidden, every sub-panel and the image-confirm
        // row closed. The pen panel is reopened a few lines below.
        toolOpenButton.setVisibility(View.GONE);

        toolboxLayoutTap.setVisibility(View.VISIBLE);
        toolboxLayoutPen.setVisibility(View.GONE);
        toolboxLayoutCamera.setVisibility(View.GONE);
        toolboxLayoutExport.setVisibility(View.GONE);
        canvasListLayout.setVisibility(View.GONE);
        settingLayout.setVisibility(View.GONE);
        imageConfirmLayout.setVisibility(View.GONE);

        //toolTap layout을 터치하고 canvas가 터치가 되지 않도록 하기.
        toolboxLayoutTap.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // The middle width starts highlighted to match strokeWidth being set to penWidthMid below.
        penwidth3 = (View) findViewById(R.id.pen_width_3);
        penwidth3.setBackgroundColor(Color.parseColor(normalColor));

        penwidth7 = (View) findViewById(R.id.pen_width_7);
        penwidth7.setBackgroundColor(Color.parseColor(selectColor));

        penwidth12 = (View) findViewById(R.id.pen_width_12);
        penwidth12.setBackgroundColor(Color.parseColor(normalColor));

        //color picker
        penColor000000 = findViewById(R.id.pen_color_000000);
        penColorffffff = findViewById(R.id.pen_color_ffffff);
        penColorbdbdbd = findViewById(R.id.pen_color_bdbdbd);
        penColorff1111 = findViewById(R.id.pen_color_ff1111);
        penColorff317f = findViewById(R.id.pen_color_ff317f);
        penColorfff000 = findViewById(R.id.pen_color_fff000);
        penColor3eda54 = findViewById(R.id.pen_color_3eda54);
        penColor25a2e9 = findViewById(R.id.pen_color_25a2e9);
        penColorc14be8 = findViewById(R.id.pen_color_c14be8);
        penColor632cc7 = findViewById(R.id.pen_color_632cc7);

        // Black is the only visible colour indicator, matching the initial strokeColor.
        penColor000000.setVisibility(View.VISIBLE);
        penColorffffff.setVisibility(View.INVISIBLE);
        penColorbdbdbd.setVisibility(View.INVISIBLE);
        penColorff1111.setVisibility(View.INVISIBLE);
        penColorff317f.setVisibility(View.INVISIBLE);
        penColorfff000.setVisibility(View.INVISIBLE);
        penColor3eda54.setVisibility(View.INVISIBLE);
        penColor25a2e9.setVisibility(View.INVISIBLE);
        penColorc14be8.setVisibility(View.INVISIBLE);
        penColor632cc7.setVisibility(View.INVISIBLE);

        // Live canvases always use widths 5, 10 and 15. Non-live canvases scale by canvasWidth /
        // 1242 when that ratio is above 1: a width of 2484 gives 2, so 10, 20 and 30, while a
        // width of 1242 gives 1, which is not above 1, so the base widths stay.
        if (WhiteBoardConfig.isLive) {
            WhiteBoardConfig.penWidthSmall = 5;
            WhiteBoardConfig.penWidthMid = 10;
            WhiteBoardConfig.penWidthLarge = 15;
        } else {
            if ((WhiteBoardConfig.canvasWidth / 1242) > 1) {
                WhiteBoardConfig.penWidthSmall = 5 * (WhiteBoardConfig.canvasWidth / 1242);
                WhiteBoardConfig.penWidthMid = 10 * (WhiteBoardConfig.canvasWidth / 1242);
                WhiteBoardConfig.penWidthLarge = 15 * (WhiteBoardConfig.canvasWidth / 1242);
            } else {
                WhiteBoardConfig.penWidthSmall = 5;
                WhiteBoardConfig.penWidthMid = 10;
                WhiteBoardConfig.penWidthLarge = 15;
            }
        }

        // Fresh state for every launch: black, middle width, pen mode, with only the pen checkbox
        // checked. These are statics, so they would otherwise carry over from the previous canvas.
        WhiteBoardConfig.strokeColor = this.getResources().getColor(R.color.pen_color_000000);
        WhiteBoardConfig.strokeWidth = WhiteBoardConfig.penWidthMid;
        WhiteBoardConfig.currentMode = WhiteBoardConfig.MODE.PEN;

        toolboxLayoutPen.setVisibility(View.VISIBLE);
        toolPenButton.setChecked(true);
        toolMoveButton.setChecked(false);
        toolEraserButton.setChecked(false);
        toolCanvasMoveButton.setChecked(false);
        toolMarkingLinkButton.setChecked(false);
        toolSaveButton.setChecked(false);
        toolSettingButton.setChecked(false);

        // Owners get the owner-only checkbox set from the launching extra. Non-owners get the
        // disabled-look settings icon, and onSettingClick refuses them.
        if (QUtil.safeEqual(mOwnerYn, "Y")) {
            if (QUtil.safeEqual(mOwnerOnlyUse, "Y")) {
                toolSettingOwnerOnlyButton.setChecked(true);
            } else {
                toolSettingOwnerOnlyButton.setChecked(false);
            }
        } else {
            toolSettingButton.setBackgroundResource(R.drawable.btn_boardsetting_d);
        }

        // Non-live canvases disable settings and camera, hide canvas switching and the keyboard
        // button, and show the save-and-send and quality buttons together with the link tool.
        if (WhiteBoardConfig.isLive) {
            toolCameraButton.setChecked(false);
            whiteboardSaveAndSendButton.setVisibility(View.GONE);
            whiteboardImageQualityButton.setVisibility(View.GONE);
        } else {
            toolSettingButton.setEnabled(false);

            toolCameraButton.setChecked(false);
            toolCameraButton.setEnabled(false);

            whiteboardSaveAndSendButton.setVisibility(View.VISIBLE);
            whiteboardImageQualityButton.setVisibility(View.VISIBLE);

            getOpenKeyboardImageView().setVisibility(View.GONE);
            toolCanvasMoveButton.setVisibility(View.GONE);
            toolMarkingLinkButton.setVisibility(View.VISIBLE);

            // The quality label and the colours of the two quality choices follow the stored
            // photo-quality preference, with the choice menu initially open.
            if (QUtil.safeEqual(SharedPreferenceManager.getInstance().getPhotoQuality(),
                    SendMediaPagerActivity.Companion.getPHOTO_QUALITY_HIGH())) {
                whiteboardImageQualityButton.setText(MultilangUtil.getMultiLang(R.string.gallery_high_definition_short));
                normalQualityButton.setTextColor(Color.parseColor("#4a4a4a"));
                highQualityButton.setTextColor(Color.parseColor("#24b5e1"));
            } else {
                whiteboardImageQualityButton.setText(MultilangUtil.getMultiLang(R.string.gallery_normal_definition_short));
                normalQualityButton.setTextColor(Color.parseColor("#24b5e1"));
                highQualityButton.setTextColor(Color.parseColor("#4a4a4a"));
            }

            whiteboardImageQualityButton.setBackgroundResource(R.drawable.btn_quality_s);
            whiteboardImageQualityButton.setTextColor(Color.parseColor("#ffffff"));
            qualityButtonLayout.setVisibility(View.VISIBLE);

            // Toggles the quality menu. The quality button is drawn white-on-selected while the
            // menu is open and black-on-normal while it is closed.
            whiteboardImageQualityButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ((qualityButtonLayout.getVisibility() == View.VISIBLE)) {
                        whiteboardImageQualityButton.setBackgroundResource(R.drawable.btn_whiteboard_canvas_image_quality_selector);
                        whiteboardImageQualityButton.setTextColor(Color.parseColor("#000000"));
                        qualityButtonLayout.setVisibility(View.GONE);
                    } else {
                        whiteboardImageQualityButton.setBackgroundResource(R.drawable.btn_quality_s);
                        whiteboardImageQualityButton.setTextColor(Color.parseColor("#ffffff"));
                        qualityButtonLayout.setVisibility(View.VISIBLE);
                    }
                }
            });

            // Picking normal quality closes the menu, relabels the button and stores the choice in
            // SharedPreferenceManager, which the shared media-sending code reads.
            normalQualityButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    qualityButtonLayout.setVisibility(View.GONE);
                    whiteboardImageQualityButton.setText(MultilangUtil.getMultiLang(R.string.gallery_normal_definition_short));
                    whiteboardImageQualityButton.setBackgroundResource(R.drawable.btn_whiteboard_canvas_image_quality_selector);
                    whiteboardImageQualityButton.setTextColor(Color.parseColor("#000000"));
                    normalQualityButton.setTextColor(Color.parseColor("#24b5e1"));
                    highQualityButton.setTextColor(Color.parseColor("#4a4a4a"));
                    SharedPreferenceManager.getInstance().setPhotoQuality(SendMediaPagerActivity.Companion.getPHOTO_QUALITY_NORMAL());
                }
            });

            // Same flow as normal quality, but stores the high setting.
            highQualityButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    qualityButtonLayout.setVisibility(View.GONE);
                    whiteboardImageQualityButton.setText(MultilangUtil.getMultiLang(R.string.gallery_high_definition_short));
                    whiteboardImageQualityButton.setBackgroundResource(R.drawable.btn_whiteboard_canvas_image_quality_selector);
                    whiteboardImageQualityButton.setTextColor(Color.parseColor("#000000"));
                    normalQualityButton.setTextColor(Color.parseColor("#4a4a4a"));
                    highQualityButton.setTextColor(Color.parseColor("#24b5e1"));
                    SharedPreferenceManager.getInstance().setPhotoQuality(SendMediaPagerActivity.Companion.getPHOTO_QUALITY_HIGH());
                }
            });
        }

        // Records PEN as the fallback mode for changeReMode.
        setHistoryMode();

        whiteBoardView.setRoomNo(mRoomNo);
        whiteBoardView.setCanvasNo(mCanvasNo);
        whiteBoardView.setCanvasName(mCanvasName);

        // Handles the delayed hide requests posted through sendPost by showNewMessageLayout and
        // showNewMessageAlertView. It returns false, so the message is not marked as consumed.
        callback = new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg != null) {
                    switch (msg.what) {
                        case WhiteBoardCanvas.ACTION_TIMER_HIDE_NEW_MESSAGE_LAYOUT:
                            hideNewMessageLayout();
                            break;
                        case WhiteBoardCanvas.ACTION_TIMER_HIDE_NEW_MESSAGE_ALERT_VIEW:
                            hideNewMessaageAlertView(true);
                            break;
                    }
                }
                return false;
            }
        };

        // The listener is keyed by this screen's creation time; onDestroy clears it with the same
        // key. Only onReceive is acted on, through syncReceiver.
        getMessageManager().setQMSReceiveMessageListener(getCreateTime(), new ReceiveMessageCallBack() {
            @Override
            public void onReceive(String roomNo, ArrayList<String> msg) {
                syncReceiver(roomNo, msg);
            }

            @Override
            public void ackMessage(MessageAckInfo ackMessage) {

            }

            @Override
            public void refresh() {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The view reloads its stored objects on every resume, including the first one after
        // onCreate.
        whiteBoardView.loadDB();

        // Recreates and initialises the picker when the field is null, again only when the room
        // exists in the chat table.
        if (mediaPicker == null) {
            mediaPicker = new MediaPicker();
            if (getCurrentChatGroupInfo() != null) mediaPicker.init(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the minute tick so WorkTask no longer runs after the screen is gone.
        if (_timer != null) {
            _timer.cancel();
        }
        // Clears the receive listener registered in onCreate, so incoming messages no longer reach
        // syncReceiver.
        getMessageManager().setQMSReceiveMessageListener(getCreateTime(), null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Keeps the chat input from staying open behind another screen.
        hideChatInputLayout();
    }

    /**
     * 읽기 전용 설정.
     *
     * @param checked - 읽기 전용 여부.
     * @param toast   - 변경 안내 토스트 표시 여부.
     */
    public void setReadOnly(boolean checked, boolean toast) {
        Log.i(TAG, "setReadOnly " + checked);

        // The canvas row is read fresh for each call, because its owner flag decides whether
        // anything below runs at all.
        WhiteBoardCanvasDb canvasDb = WhiteBoardCanvasTable.whiteBoardCanvasObject(mCanvasNo);

        readOnly = checked;

        // Everything below applies only when the stored owner flag is not "Y"; for the owner, only
        // the readOnly field changes. The tool icons switch between disabled and normal drawables.
        if (!QUtil.safeEqual(canvasDb.getCanvasOwnerYn(), "Y")) {
            toolSettingOwnerOnlyButton.setChecked(checked);

            if (checked) {
                toolPenButton.setBackgroundResource(R.drawable.btn_pentool_d);
                toolCameraButton.setBackgroundResource(R.drawable.btn_cameratool_d);
                toolEraserButton.setBackgroundResource(R.drawable.btn_erasertool_d);
            } else {
                toolPenButton.setBackgroundResource(R.drawable.btn_whiteboard_pen_selector);
                toolCameraButton.setBackgroundResource(R.drawable.btn_whiteboard_camera_selector);
                toolEraserButton.setBackgroundResource(R.drawable.btn_whiteboard_eraser_selector);
            }

            //DB값과 화면에 표시되는 값이 상이하거나 값변경이 발생한 경우 원복해준다.
            if ((QUtil.safeEqual(canvasDb.getCanvasOwnerOnlyUse(), "Y") != checked) || toast) {
                if (checked) {
                    toolPenButton.setChecked(false);
                    toolEraserButton.setChecked(false);

                    toolMoveButton.setChecked(true);
                    WhiteBoardConfig.currentMode = WhiteBoardConfig.MODE.MOVE;
                    toolboxLayoutPen.setVisibility(View.GONE);

                    ToastUtil.Companion.showToastTop(MultilangUtil.getMultiLang(R.string.white_board_only_room_master_only_master));

                } else {
                    toolPenButton.setChecked(true);
                    toolCameraButton.setChecked(false);
                    toolEraserButton.setChecked(false);
                    toolMoveButton.setChecked(false);
                    WhiteBoardConfig.currentMode = WhiteBoardConfig.MODE.PEN;

                    // The toast is chosen by the owner flag of the row read at the start of the
                    // call.
                    if (toast) {
                        if (QUtil.safeEqual(canvasDb.getCanvasOwnerYn(), "Y")) {
                            ToastUtil.Companion.showToastTop(MultilangUtil.getMultiLang(R.string.white_board_only_room_master_only_master_disable_room_master));
                        } else {
                            ToastUtil.Companion.showToastTop(MultilangUtil.getMultiLang(R.string.white_board_only_room_master_only_master_disable));
                        }

                    }
                }
            }

            //다음 노출때 초기값을 셋팅해주기 위해 DB값을 변경시켜준다. 여기서는 항상 값이 변경되도록.
            WhiteBoardCanvasTable.updateWhiteBoardCanvas(mCanvasNo, "owner_only_use", !checked ? "N" : "Y");
        }
    }

    /**
     * 읽기 전용 설정 : 최초 작성자 체크
     *
     * @param b           - 읽기 전용 여부.
     * @param firstWriter - 최초 작성자 여부.
     */
    public void setReadOnlyFirstTime(boolean b, boolean firstWriter) {
        // Returns early when no row exists for mCanvasNo; in that case readOnly keeps its previous
        // value.
        WhiteBoardCanvasDb canvasDb = WhiteBoardCanvasTable.whiteBoardCanvasObject(mCanvasNo);

        if (canvasDb == null) return;

        readOnly = b;

        // When the owner flag fails QUtil.isSafeEmptyCheck, firstWriter decides ownership. It sets
        // mOwnerYn, the settings icon and owner_only_use.
        if (!QUtil.isSafeEmptyCheck(canvasDb.getCanvasOwnerYn())) {
            //최초 사용자들 중 제일 첫번째 작성자
            if (firstWriter) {
                mOwnerYn = "Y";
                toolSettingButton.setBackgroundResource(R.drawable.btn_whiteboard_setting_icon_selector);
            } else {
                mOwnerYn = "N";
                toolSettingButton.setBackgroundResource(R.drawable.btn_boardsetting_d);
            }

            WhiteBoardCanvasTable.updateWhiteBoardCanvas(mCanvasNo, "owner_only_use", firstWriter ? "Y" : "N");
        }

        // Uses the row read at the start, so an ownership change made just above does not affect
        // this check. It disables the tools and forces MOVE only when b is true; turning off does
        // not restore the pen.
        if (!QUtil.safeEqual(canvasDb.getCanvasOwnerYn(), "Y")) {
            toolSettingOwnerOnlyButton.setChecked(b);

            if (b) {
                toolPenButton.setBackgroundResource(R.drawable.btn_pentool_d);
                toolCameraButton.setBackgroundResource(R.drawable.btn_cameratool_d);
                toolEraserButton.setBackgroundResource(R.drawable.btn_erasertool_d);
            } else {
                toolPenButton.setBackgroundResource(R.drawable.btn_whiteboard_pen_selector);
                toolCameraButton.setBackgroundResource(R.drawable.btn_whiteboard_camera_selector);
                toolEraserButton.setBackgroundResource(R.drawable.btn_whiteboard_eraser_selector);
            }

            if (b) {
                toolPenButton.setChecked(false);

                toolMoveButton.setChecked(true);
                WhiteBoardConfig.currentMode = WhiteBoardConfig.MODE.MOVE;
                toolboxLayoutPen.setVisibility(View.GONE);

                ToastUtil.Companion.showToastTop(MultilangUtil.getMultiLang(R.string.white_board_only_room_master_only_master));
            }

            //다음 노출때 초기값을 셋팅해주기 위해 DB값을 변경시켜준다. 여기서는 항상 값이 변경되도록.
            WhiteBoardCanvasTable.updateWhiteBoardCanvas(mCanvasNo, "owner_only_use", b ? "Y" : "N");
        }
    }

    /**
     * Returns the text after the last slash, for example "c.jpg" from "/a/b/c.jpg". It returns
     * null when the path has no slash, and an empty string when the path ends with one.
     */
    public String getFileName(String pathandname) {
        String filepathname = null;

        int start = pathandname.lastIndexOf("/");
        if (start != -1) {
            filepathname = pathandname.substring(start + 1);
        } else {
            filepathname = null;
        }

        return filepathname;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera panel closes for every result, including cancelled picks.
        toolboxLayoutCamera.setVisibility(View.GONE);
        if (resultCode == RESULT_OK) {
            // requestCode is used as an ordinal of SET_REQUEST_CODE, so every request started from
            // this screen has to use such an ordinal.
            StartActivityManager.SET_REQUEST_CODE code = StartActivityManager.SET_REQUEST_CODE.values()[requestCode];
            switch (code) {
                case MEDIA_PICKER_RESULT:
                case MEDIA_PICKER_GET_MEDIA:
                    // Gallery picks arrive with "select_image_data"; camera shots have no such
                    // extra and fall back to the upload URI the picker recorded.
                    if (data != null && data.hasExtra("select_image_data")) {
                        GalleryDataInfo dataInfo = (GalleryDataInfo) data.getSerializableExtra("select_image_data");
                        setImageToFile(dataInfo.getUriPath());
                    } else {
                        if (mediaPicker.getUploadFileUri() != null && !TextUtils.isEmpty(mediaPicker.getUploadFileUri().getPath())) {
                            setImageToFile(mediaPicker.getUploadFileUri().getPath());
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Loads a picked image as the canvas background. It resizes the static canvas to a 3726:6624
     * frame around the image and stores the image as an already-sent object.
     */
    private void insertBackgroundImage(GalleryDataInfo galleryDataInfo) {
        Bitmap moveBitmap = null;
        String url = galleryDataInfo.getUriPath();
        int rotate = 0;
        int scale = 2;
        File imageFile = new File(url);

        BitmapFactory.Options options = new BitmapFactory.Options();

        // The sample size depends only on file size: under 1,000,000 bytes gives 1, over 6,000,000
        // gives 4, anything else gives 2. scale records the same factor so the full size can be
        // rebuilt from the decoded bitmap. Decoding is tried up to four times, 50 ms apart, while
        // it returns null.
        for (int i = 0; i < 4; i++) {
            if (imageFile.length() < 1000000) {
                options.inSampleSize = 1;
                scale = 1;
            } else if (imageFile.length() > 6000000) {
                options.inSampleSize = 4;
                scale = 4;
            } else {
                options.inSampleSize = 2;
                scale = 2;
            }

            moveBitmap = BitmapFactory.decodeFile(url, options);

            if (moveBitmap != null) break;

            try {
                Thread.sleep(50);
            } catch (Exception e) {
            }
        }

        // The rotation comes from the EXIF orientation tag. If the EXIF data cannot be read, the
        // IOException is logged and the bitmap keeps its decoded orientation.
        if (moveBitmap != null) {
            try {
                ExifInterface exif = new ExifInterface(url);
                int exifOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                rotate = ResourceUtils.INSTANCE.exifOrientationToDegrees(exifOrientation);

                moveBitmap = ResourceUtils.INSTANCE.rotate(moveBitmap, rotate);
            } catch (IOException e) {
                e.printStackTrace();
            }

            String objectNo = UUID.randomUUID().toString();
            int x = 0;
            int y = 0;
            // Full-size dimensions. A 3 MB photo decoded at sample 2 to 2000x1500 gives w = 4000
            // and h = 3000.
            int w = moveBitmap.getWidth() * scale;
            int h = moveBitmap.getHeight() * scale;

            // Landscape images set the canvas width to w and the height to w * 6624 / 3726. For w
            // = 4000 and h = 3000 that is 7111, so the image is centred vertically with y = (7111
            // - 3000) / 2 = 2055.
            if (w > h) {
                WhiteBoardConfig.canvasWidth = w;
                WhiteBoardConfig.canvasHeight = (int) (((float) w / 3726) * 6624);
                if (WhiteBoardConfig.canvasHeight >= h) {
                    y = (WhiteBoardConfig.canvasHeight - h) / 2;
                } else {
                    WhiteBoardConfig.canvasHeight = WhiteBoardConfig.canvasHeight + Math.abs(WhiteBoardConfig.canvasHeight - h);
                    x = ((h * 3726 / 6624) - w) / 2;
                }
            } else {
                WhiteBoardConfig.canvasHeight = h;
                WhiteBoardConfig.canvasWidth = (int) (((float) h / 6624) * 3726);
                if (WhiteBoardConfig.canvasWidth >= w) {
                    x = (WhiteBoardConfig.canvasWidth - w) / 2;
                } else {
                    WhiteBoardConfig.canvasWidth = WhiteBoardConfig.canvasWidth + Math.abs(WhiteBoardConfig.canvasWidth - w);
                    y = ((w * 6624 / 3726) - h) / 2;
                }
            }

            // The view is resized before the background is stored, so the stored coordinates match
            // the new canvas.
            whiteBoardView.reSizeInit(WhiteBoardConfig.canvasWidth, WhiteBoardConfig.canvasHeight);

            // Reuses the random objectNo as the object id. Marking the send state "Y" keeps the
            // background from being queued for sending.
            WhiteBoardDbInfo canvasBackgroundImage = WhiteBoardDecoder.decoder(new WhiteBoardImage(moveBitmap, galleryDataInfo.getUriPath(), url, y, x, w, h, objectNo, true, false), mRoomNo, mCanvasNo, mCanvasName, objectNo);
            canvasBackgroundImage.setSendState("Y");
            WhiteBoardTable.insertWhiteBoard(canvasBackgroundImage);
        }
    }

    private void setImageToFile(String url) {
        if (url.startsWith("file://")) {
            url = url.replace("file://", "");
        }

        String fileName = getFileName(url);
        File saveFile = whiteBoardView.makeDirs();

        // Copies the picked file into the view's directory under its original file name. If
        // opening or copying throws, the exception is only logged and the insert below is still
        // attempted.
        try {
            FileInputStream is = new FileInputStream(new File(url));
            FileOutputStream os = new FileOutputStream(new File(saveFile.getPath() + "/" + fileName));

            FileChannel fcin = is.getChannel();
            FileChannel fcout = os.getChannel();
            long size = fcin.size();
            fcin.transferTo(0, size, fcout);

            fcout.close();
            fcin.close();
            os.close();
            is.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // A successful insert shows a long centred toast about moving the image and opens the
        // confirm row, so the user can place the image before confirming or deleting it.
        if (saveFile != null) {
            if (whiteBoardView.insertImage(saveFile.getPath() + "/" + fileName)) {
                mToast = Toast.makeText(Veldaren.instance, String.format(MultilangUtil.getMultiLang(R.string.white_board_image_move_message)), Toast.LENGTH_LONG);
                mToast.setGravity(Gravity.CENTER_VERTICAL, 0, 1);
                mToast.show();
                imageConfirmLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Commits the placed image through imageSend, then returns to pen mode via the pen handler,
     * which is subject to the same read-only check.
     */
    public void onImageConfirmButtonClick(View sender) {
        imageConfirmLayout.setVisibility(View.GONE);
        whiteBoardView.imageSend();
        onPenButtonClick(sender);
    }

    /**
     * Discards the placed image, then goes through the same pen-handler path as confirming.
     */
    public void onImageDelButtonClick(View sender) {
        imageConfirmLayout.setVisibility(View.GONE);
        whiteBoardView.imageCancal();
        onPenButtonClick(sender);
    }

    /**
     * Leaving commits any pending image, clears the new-message flag, asks the view for its
     * thumbnail and starts an upload with no listener, so only the canvas_thumbnail column gets
     * updated.
     */
    @Override
    public void onBackPressed() {
        whiteBoardView.imageSend();
        clearNewMessage();
        whiteBoardView.updateToThumbnail();

        new WhiteBoardThumbnailThread(null).execute(new String[]{null, null, null});

        overridePendingTransition(0, 0);

        // Any pending debounced thumbnail trigger is replaced by an immediate one, which is queued
        // only while the minute gate is open.
        getWhiteBoardHandler().removeMessages(HANDLE_MESSAGE_CREATE_THUMBNAIL_IMAGE);
        if (QUtil.safeEqual(sendThumbnailMessageYn, "Y")) {
            getWhiteBoardHandler().sendEmptyMessageDelayed(HANDLE_MESSAGE_CREATE_THUMBNAIL_IMAGE, 0);
        }

        // When whiteBoardView.getDrawingHistoryPen() is true and the canvas holds no image, the
        // canvas rows in both tables and its cached folder are deleted before the screen closes.
        if (whiteBoardView.getDrawingHistoryPen() && !whiteBoardView.existImage()) {
            WhiteBoardCanvasDb whiteBoardCanvasDb = new WhiteBoardCanvasDb();
            whiteBoardCanvasDb.setRoomNo(mRoomNo);
            whiteBoardCanvasDb.setCanvasNo(mCanvasNo);
            whiteBoardCanvasDb.setUserSeq(DeviceInfo.getUserSeqKey());

            WhiteBoardCanvasTable.deleteWhiteBoardCanvas(whiteBoardCanvasDb);
            WhiteBoardTable.deleteWhiteBoardCanvas(mCanvasNo);
            deleteCatchingImageFile(mRoomNo, mCanvasNo);
        }

        super.onBackPressed();
    }

    @Override
    public void onCloseButtonClick(View sender) {
        onBackPressed();
    }

    /**
     * 이전 화면에 새로 추가된 메시지 상태 초기화.
     */
    public void clearNewMessage() {
        // Writes "N" into canvas_new_message_yn for mCanvasNo.
        WhiteBoardCanvasTable.updateWhiteBoardCanvas(mCanvasNo, "canvas_new_message_yn", "N");
    }

    /**
     * Path for a temporary snapshot: the app's folder under external storage, named by the current
     * time in milliseconds with a ".jpg" suffix. Calling it twice within the same millisecond
     * returns the same path.
     */
    private File getImageFile() {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/" + context.getPackageName();
        String name = String.valueOf(new Date().getTime());
        File nomedia = new File(path + "/" + name + ".jpg");

        return nomedia;
    }

    /**
     * A second tap on the export tool closes its panel and restores the remembered mode. The first
     * tap commits any pending image and opens the panel with the save tool checked.
     */
    public void onExportButtonClick(View sender) {
        if (this.toolboxLayoutExport.getVisibility() == View.VISIBLE) {
            toolOpenButton.setVisibility(View.GONE);
            toolboxLayoutTap.setVisibility(View.VISIBLE);
            setSubLayout(null);
            changeReMode();
        } else {
            setSubLayout(null);

            setCheckedButton(toolSaveButton);
            whiteBoardView.imageSend();

            this.toolboxLayoutExport.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Closes every sub-panel and the image-confirm row, then shows v if given; passing null closes
     * them all.
     */
    public void setSubLayout(View v) {
        toolboxLayoutPen.setVisibility(View.GONE);
        toolboxLayoutCamera.setVisibility(View.GONE);
        toolboxLayoutExport.setVisibility(View.GONE);
        imageConfirmLayout.setVisibility(View.GONE);
        canvasListLayout.setVisibility(View.GONE);
        settingLayout.setVisibility(View.GONE);

        if (v != null) {
            v.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears eight tool checkboxes, then checks v if given. The owner-only checkbox is left as it
     * is.
     */
    public void setCheckedButton(CheckBox v) {
        toolPenButton.setChecked(false);
        toolCameraButton.setChecked(false);
        toolEraserButton.setChecked(false);
        toolMoveButton.setChecked(false);
        toolCanvasMoveButton.setChecked(false);
        toolMarkingLinkButton.setChecked(false);
        toolSettingButton.setChecked(false);
        toolSaveButton.setChecked(false);

        if (v != null) {
            v.setChecked(true);
        }
    }

    //화이트보드 창 열기
    public void onToolOpenButtonClick(View sender) {
        // Reopens the tool bar without changing the mode.
        toolOpenButton.setVisibility(View.GONE);
        toolboxLayoutTap.setVisibility(View.VISIBLE);
        setSubLayout(null);
    }

    //화이트보드 창 닫기
    public void onToolCloseButtonClick(View sender) {
        // Hides the tool bar and every panel, and commits any image still being placed.
        toolOpenButton.setVisibility(View.VISIBLE);
        toolboxLayoutTap.setVisibility(View.GONE);
        canvasListLayout.setVisibility(View.GONE);
        setSubLayout(null);

        whiteBoardView.imageSend();
    }

    /**
     * Live canvases export through exportBitmap and return to the remembered mode. Non-live ones
     * use exportBitmapNoLive. The argument false means save only, without sending.
     */
    public void onExportSaveImageButtonClick(View sender) {
        if (WhiteBoardConfig.isLive) {
            whiteBoardView.exportBitmap(false);
            changeReMode();
        } else {
            whiteBoardView.exportBitmapNoLive(false);
        }

        toolSaveButton.setChecked(false);
        toolboxLayoutExport.setVisibility(View.GONE);
    }

    /**
     * Same as saving, but passes true so the exported image is sent as well.
     */
    public void onExportSaveImageSendButtonClick(View sender) {
        if (WhiteBoardConfig.isLive) {
            whiteBoardView.exportBitmap(true);
            changeReMode();
        } else {
            whiteBoardView.exportBitmapNoLive(true);
        }

        toolSaveButton.setChecked(false);
        toolboxLayoutExport.setVisibility(View.GONE);
    }

    private void setHistoryMode() {
        historyMode = WhiteBoardConfig.currentMode;
    }

    private WhiteBoardConfig.MODE getHistoryMode() {
        return historyMode;
    }

    /**
     * Restores PEN after PEN, IMAGE or ERASER, and restores MOVE after MOVE. Any other remembered
     * mode leaves the current mode unchanged. This is why panels opened from pen or camera fall
     * back to the pen.
     */
    private void changeReMode() {
        if (this.getHistoryMode() == WhiteBoardConfig.MODE.PEN
                || this.getHistoryMode() == WhiteBoardConfig.MODE.IMAGE
                || this.getHistoryMode() == WhiteBoardConfig.MODE.ERASER) {
            setCheckedButton(toolPenButton);
            WhiteBoardConfig.currentMode = WhiteBoardConfig.MODE.PEN;
        } else if (this.getHistoryMode() == WhiteBoardConfig.MODE.MOVE) {
            setCheckedButton(toolMoveButton);
            WhiteBoardConfig.currentMode = WhiteBoardConfig.MODE.MOVE;
        }
    }

    public void onPenButtonClick(View sender) {
        // Non-owners are blocked while the canvas is read-only. Owners always pass.
        if (readOnly && !QUtil.safeEqual(mOwnerYn, "Y")) {
            ToastUtil.Companion.showToastCenter(MultilangUtil.getMultiLang(R.string.white_board_only_room_master_only_master));
        } else {
            toolOpenButton.setVisibility(View.GONE);
            toolboxLayoutTap.setVisibility(View.VISIBLE);

            // A second tap on the pen while its panel is open closes the panel but keeps pen mode.
            if (toolboxLayoutPen.getVisibility() == View.VISIBLE) {
                setSubLayout(null);
            } else {
                setSubLayout(toolboxLayoutPen);
            }

            setCheckedButton(toolPenButton);
            // History is recorded before the mode changes, so it holds the previous mode.
            // Switching from the eraser stores ERASER, which changeReMode still maps to PEN.
            setHistoryMode();
            WhiteBoardConfig.currentMode = WhiteBoardConfig.MODE.PEN;

            whiteBoardView.imageSend();
        }
    }

    public void onCameraButtonClick(View sender) {
        if (readOnly && !QUtil.safeEqual(mOwnerYn, "Y")) {
            ToastUtil.Companion.showToastCenter(MultilangUtil.getMultiLang(R.string.white_board_only_room_master_only_master));
        } else {
            // A second tap closes the camera panel and restores the remembered mode. Otherwise
            // IMAGE mode starts, with the previous mode remembered.
            if (toolboxLayoutCamera.getVisibility() == View.VISIBLE) {
                toolOpenButton.setVisibility(View.GONE);
                toolboxLayoutTap.setVisibility(View.VISIBLE);
                setSubLayout(null);
                changeReMode();
            } else {
                toolOpenButton.setVisibility(View.GONE);
                toolboxLayoutTap.setVisibility(View.VISIBLE);
                setSubLayout(toolboxLayoutCamera);

                setCheckedButton(toolCameraButton);
                setHistoryMode();
                WhiteBoardConfig.currentMode = WhiteBoardConfig.MODE.IMAGE;

                whiteBoardView.imageSend();
            }
        }
    }

    /**
     * Eraser mode has no sub-panel. It remembers the previous mode and commits any pending image.
     */
    public void onEraserButtonClick(View sender) {
        if (readOnly && !QUtil.safeEqual(mOwnerYn, "Y")) {
            ToastUtil.Companion.showToastCenter(MultilangUtil.getMultiLang(R.string.white_board_only_room_master_only_master));
        } else {
            toolOpenButton.setVisibility(View.GONE);
            toolboxLayoutTap.setVisibility(View.VISIBLE);
            setSubLayout(null);

            setCheckedButton(toolEraserButton);
            setHistoryMode();
            WhiteBoardConfig.currentMode = WhiteBoardConfig.MODE.ERASER;

            whiteBoardView.imageSend();
        }
    }

    /**
     * Unlike the other tools, the mode is set before setHistoryMode, so MOVE itself becomes the
     * remembered mode. Move is also allowed while the canvas is read-only.
     */
    public void onMoveButtonClick(View sender) {
        toolOpenButton.setVisibility(View.GONE);
        toolboxLayoutTap.setVisibility(View.VISIBLE);
        setSubLayout(null);

        setCheckedButton(toolMoveButton);
        WhiteBoardConfig.currentMode = WhiteBoardConfig.MODE.MOVE;
        setHistoryMode();
        whiteBoardView.imageSend();
    }

    /**
     * The checkbox has already toggled when this runs. Unchecked just closes the panels; checked
     * opens the link dialog, pre-filled with any earlier link.
     */
    public void onMarkingLinkClick(View v) {
        if (!toolMarkingLinkButton.isChecked()) {
            toolOpenButton.setVisibility(View.GONE);
            toolboxLayoutTap.setVisibility(View.VISIBLE);
            setSubLayout(null);
        } else {
            setSubLayout(null);
            setCheckedButton(toolMarkingLinkButton);

            mediaLinkDialog = new MediaLinkDialog(this);
            mediaLinkDialog
                    .Type(MediaLinkDialog.TYPE.CUSTOM)
                    .Message(MultilangUtil.getMultiLang(R.string.photo_link))
                    .setHintFirstText("http://")
                    .setEditTextString(link)
                    .positiveBtnName(MultilangUtil.getMultiLang(R.string.profile_save_btn_text))
                    .PositiveClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String linkString = mediaLinkDialog.getEditTextString();

                            // An entry that fails QUtil.isSafeEmptyCheck keeps the dialog open
                            // with a prompt. An entry that StringUtil does not accept as a link
                            // shows an error. Only an accepted link is stored, after which the
                            // dialog closes and the mode is restored.
                            if (!QUtil.isSafeEmptyCheck(linkString)) {
                                ToastUtil.Companion.showToastCenter(MultilangUtil.getMultiLang(R.string.input_edit_link));
                            } else {
                                if (StringUtil.INSTANCE.isLinkedText(linkString)) {
                                    link = linkString;

                                    ToastUtil.Companion.showToastCenter(MultilangUtil.getMultiLang(R.string.input_edit_link_ok));
                                    toolMarkingLinkButton.setChecked(false);
                                    getInputMethodManager().hideSoftInputFromWindow(mediaLinkDialog.getEditText().getWindowToken(), 0);

                                    mediaLinkDialog.dismissDialog();

                                    changeReMode();
                                } else {
                                    ToastUtil.Companion.showToastCenter(MultilangUtil.getMultiLang(R.string.link_error));
                                }
                            }
                        }
                    })
                    .NegativeClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cancelling leaves any earlier link in place.
                            mediaLinkDialog.dismissDialog();
                            toolMarkingLinkButton.setChecked(false);

                            changeReMode();
                        }
                    })
                    .show();
        }
    }

    public void onCanvasClick(View sender) {
        // A second tap closes the list and restores the mode. Opening the list reloads the room's
        // canvases from the table each time, so new canvases show up.
        if (canvasListLayout.getVisibility() == View.VISIBLE) {
            toolOpenButton.setVisibility(View.GONE);
            toolboxLayoutTap.setVisibility(View.VISIBLE);
            setSubLayout(null);
            changeReMode();
        } else {
            setHistoryMode();

            setCheckedButton(toolCanvasMoveButton);
            setSubLayout(canvasListLayout);

            // Blank entry whose only field is the localized "add canvas" label; it takes index 0
            // of the list.
            WhiteBoardCanvasDb whiteBoardCanvasDb = new WhiteBoardCanvasDb();
            whiteBoardCanvasDb.setCanvasName(String.format(MultilangUtil.getMultiLang(R.string.add_canvas)));
            whiteBoardCanvasList = WhiteBoardCanvasTable.loadWhiteBoardCanvasDBList(mRoomNo);
            whiteBoardCanvasList.add(0, whiteBoardCanvasDb);

            whiteBoardCanvasListAdapter = new WhiteBoardCanvasListAdapter(context, whiteBoardCanvasList, mCanvasNo);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
            ((LinearLayoutManager) layoutManager).setOrientation(RecyclerView.VERTICAL);
            canvasList.setLayoutManager(layoutManager);
            canvasList.setAdapter(whiteBoardCanvasListAdapter);
        }
    }

    //캔버스 이동
    public void onItemClick(int position) {
        //캔버스 추가
        if (position == 0) {
            // Position 0 is the placeholder entry added by onCanvasClick, so it opens the naming
            // dialog instead of a canvas.
            addCanvasCreatePopup();
        } else {
            String room_no = whiteBoardCanvasList.get(position).getRoomNo();
            String canvas_no = whiteBoardCanvasList.get(position).getCanvasNo();
            String canvas_name = whiteBoardCanvasList.get(position).getCanvasName();
            String owner_yn = whiteBoardCanvasList.get(position).getCanvasOwnerYn();

            // Selecting the canvas already open does nothing. Any other canvas replaces this
            // screen.
            if (!QUtil.safeEqual(canvas_no, mCanvasNo)) {
                startWhiteBoardCanvas(mRoomNo, canvas_no, canvas_name, owner_yn);
            }
        }
    }

    public void onSettingClick(View v) {
        // Only owners can open the settings panel; a second tap closes it and restores the mode.
        if (QUtil.safeEqual(mOwnerYn, "Y")) {
            if (settingLayout.getVisibility() == View.VISIBLE) {
                toolOpenButton.setVisibility(View.GONE);
                toolboxLayoutTap.setVisibility(View.VISIBLE);
                setSubLayout(null);
                changeReMode();
            } else {
                setCheckedButton(toolSettingButton);
                setHistoryMode();
                setSubLayout(settingLayout);
            }
        } else {
            ToastUtil.Companion.showToastCenter(MultilangUtil.getMultiLang(R.string.white_board_only_room_master_only_used));
        }
    }

    //방장 전용 설정 하기
    public void onSettingOnlyMode(View v) {
        // Tapping the row text flips the checkbox by hand, then runs the same handler as tapping
        // the box itself.
        if (toolSettingOwnerOnlyButton.isChecked()) {
            toolSettingOwnerOnlyButton.setChecked(false);
        } else {
            toolSettingOwnerOnlyButton.setChecked(true);
        }

        onSettingOnlyModeButton(v);
    }

    //방장 전용 설정 하기 checkbox 이벤트
    public void onSettingOnlyModeButton(View v) {
        // The stored owner_only_use always follows the box. The read-only message is broadcast
        // only when whiteBoardView.getDrawingObjectEmpty() returns true.
        boolean checked = toolSettingOwnerOnlyButton.isChecked();
        WhiteBoardCanvasTable.updateWhiteBoardCanvas(mCanvasNo, "owner_only_use", checked ? "Y" : "N");

        if (whiteBoardView.getDrawingObjectEmpty()) {
            sendWhiteboardReadOnlyMessage(checked);
        }

        if (checked) {
            ToastUtil.Companion.showToastCenter(MultilangUtil.getMultiLang(R.string.white_board_only_room_master_only_description));
        }
    }

    /**
     * Builds an OWNER_ONLY_USE record with one random UUID as both message and object number. It
     * stores the record to get its order number, then sends it to the room.
     */
    private void sendWhiteboardReadOnlyMessage(boolean b) {
        Log.i(TAG, "sendWhiteboardReadOnlyMessage()");

        WhiteBoardDbInfo whiteBoardDbInfo = new WhiteBoardDbInfo();
        String objectNo = UUID.randomUUID().toString();
        whiteBoardDbInfo.setAction(WhiteBoardInfo.WhiteBoardType.OWNER_ONLY_USE.toString());
        whiteBoardDbInfo.setMsgNo(objectNo);
        whiteBoardDbInfo.setObjectNo(objectNo);
        whiteBoardDbInfo.setCanvasName(mCanvasName);
        whiteBoardDbInfo.setReadOnly(b ? "Y" : "N");
        whiteBoardDbInfo.setCanvasNo(mCanvasNo);

        String messageBody = WhiteBoardDecoder.getWhiteBoardJsonString(whiteBoardDbInfo, WhiteBoardInfo.WhiteBoardType.OWNER_ONLY_USE);
        RoomInfo roomInfo = getCurrentChatGroupInfo();
        MessageInfo messageInfo = new WhiteBoardMessage(messageBody);
        messageInfo.initSendDataSet(roomInfo.getRoom_no());
        messageInfo.setSucc_yn("Y");
        messageInfo.setSend_msg_not_read_cnt("0");
        long orderNo = WhiteBoardTable.insertWhiteBoard(whiteBoardDbInfo);
        whiteBoardDbInfo.setOrderNo((int) orderNo);

        getMessageManager().sendWhiteBoardMessage(getCurrentChatGroupInfo(), whiteBoardDbInfo, WhiteBoardInfo.WhiteBoardType.OWNER_ONLY_USE);

        Log.i(TAG, "sendWhiteboardReadOnlyMessage()  END");
    }

    //캔버스 추가
    public void addCanvasCreatePopup() {
        // The dialog starts with "Canvas" and a 30-byte limit. The entered name comes back in the
        // clicked view's tag, so an empty name or a non-String tag triggers the prompt.
        CustomDialog.Builder builder = new CustomDialog.Builder();
        builder.Type(CustomDialog.TYPE.CHANGE)
                .EditTextString("Canvas")
                .EditTextMaxByte(30)
                .Message(MultilangUtil.getMultiLang(R.string.add_canvas_name)).PositiveClick(view -> {
                    String canvas_name = "";
                    if (view.getTag() != null && view.getTag() instanceof String) {
                        canvas_name = (String) view.getTag();
                    }

                    if (canvas_name.length() < 1) {
                        ToastUtil.Companion.showToastCenter(MultilangUtil.getMultiLang(R.string.add_canvas_name));
                    } else {
                        // A new canvas gets a random UUID, the current time, live "Y" and owner
                        // "Y". It is inserted before launching, so the new screen finds its row.
                        WhiteBoardCanvasDb whiteBoardCanvasDb = new WhiteBoardCanvasDb();
                        whiteBoardCanvasDb.setRoomNo(mRoomNo);
                        String uuid = UUID.randomUUID().toString();
                        whiteBoardCanvasDb.setCanvasNo(uuid);
                        whiteBoardCanvasDb.setCanvasName(canvas_name);
                        whiteBoardCanvasDb.setCanvasDate(String.valueOf(System.currentTimeMillis()));
                        whiteBoardCanvasDb.setCanvasIsLive("Y");
                        whiteBoardCanvasDb.setCanvasOwnerYn("Y");

                        WhiteBoardCanvasTable.insertWhiteBoardCanvas(whiteBoardCanvasDb);
                        startWhiteBoardCanvas(mRoomNo, uuid, canvas_name, "Y");
                    }
                });

        viewModel.showCustomDialog(builder);
    }

    /**
     * 화이트보드 캔버스 화면 시작
     *
     * @param roomNo     - 대화방 번호.
     * @param canvasNo   - 추가되는 캔버스 번호
     * @param canvasName - 추가되는 캔버스 이름.
     * @param ownerYn    - 소유자 여부
     */
    private void startWhiteBoardCanvas(String roomNo, String canvasNo, String canvasName, String ownerYn) {
        // Opens a fresh instance for the chosen canvas with NO_HISTORY and finishes this one, so
        // back never returns to the old canvas. The owner-only extra is not passed, so
        // mOwnerOnlyUse starts as "".
        new StartActivityManager(this).activity(WhiteBoardCanvas.class)
                .putExtra("current_roomNo", roomNo)
                .putExtra("current_canvasNo", canvasNo)
                .putExtra("current_canvasName", canvasName)
                .putExtra("ownerYn", ownerYn)
                .addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                .start();
        finish();
    }

    /**
     * Applies the small width, whose value was scaled in onCreate for large non-live canvases, and
     * moves the highlight.
     */
    public void onPenWidth3Click(View v) {
        WhiteBoardConfig.strokeWidth = WhiteBoardConfig.penWidthSmall;

        penwidth3.setBackgroundColor(Color.parseColor(selectColor));
        penwidth7.setBackgroundColor(Color.parseColor(normalColor));
        penwidth12.setBackgroundColor(Color.parseColor(normalColor));
    }

    public void onPenWidth7Click(View v) {
        WhiteBoardConfig.strokeWidth = WhiteBoardConfig.penWidthMid;
        penwidth3.setBackgroundColor(Color.parseColor(normalColor));
        penwidth7.setBackgroundColor(Color.parseColor(selectColor));
        penwidth12.setBackgroundColor(Color.parseColor(normalColor));
    }

    public void onPenWidth12Click(View v) {
        WhiteBoardConfig.strokeWidth = WhiteBoardConfig.penWidthLarge;

        penwidth3.setBackgroundColor(Color.parseColor(normalColor));
        penwidth7.setBackgroundColor(Color.parseColor(normalColor));
        penwidth12.setBackgroundColor(Color.parseColor(selectColor));
    }

    public void onChoosePhotoButtonClick(View sender) {
        // At most the number of images allowed by checkImageCount can be placed. Any image still
        // being placed is committed, and the stale upload URI is cleared so onActivityResult
        // cannot reuse it.
        if (whiteBoardView.checkImageCount()) {
            whiteBoardView.imageSend();
            mediaPicker.setUploadFileUri(null);
            mediaPicker.start();
        } else {
            Toast.makeText(context, R.string.white_board_full_count_image, Toast.LENGTH_SHORT).show();
        }
    }

    public void onTakePhotoButtonClick(View sender) {
        // If the permission is already granted, isCheck returns true and the camera starts at
        // once. Otherwise the same steps run from onGranted, and a denial does nothing.
        if (Veldaren.PERMISSION.CAMERA.isCheck(this, new Veldaren.PermissionListener() {
            @Override
            public void onGranted() {
                if (whiteBoardView.checkImageCount()) {
                    whiteBoardView.imageSend();
                    mediaPicker.setUploadFileUri(null);
                    mediaPicker.start(new MediaPicker.MediaConfig()
                            .setRoomNo(mRoomNo)
                            .setDeviceConnect(MediaPicker.DEVICE_CONNECT.CAMERA)
                    );
                } else {
                    Toast.makeText(context, R.string.white_board_full_count_image, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onDenied() {

            }
        })) {
            if (whiteBoardView.checkImageCount()) {
                whiteBoardView.imageSend();
                mediaPicker.setUploadFileUri(null);
                mediaPicker.start(new MediaPicker.MediaConfig()
                        .setRoomNo(mRoomNo)
                        .setDeviceConnect(MediaPicker.DEVICE_CONNECT.CAMERA)
                );
            } else {
                Toast.makeText(context, R.string.white_board_full_count_image, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Hides all ten indicators, then shows v if given.
     */
    public void penColorVisible(View v) {
        penColor000000.setVisibility(View.INVISIBLE);
        penColorffffff.setVisibility(View.INVISIBLE);
        penColorbdbdbd.setVisibility(View.INVISIBLE);
        penColorff1111.setVisibility(View.INVISIBLE);
        penColorff317f.setVisibility(View.INVISIBLE);
        penColorfff000.setVisibility(View.INVISIBLE);
        penColor3eda54.setVisibility(View.INVISIBLE);
        penColor25a2e9.setVisibility(View.INVISIBLE);
        penColorc14be8.setVisibility(View.INVISIBLE);
        penColor632cc7.setVisibility(View.INVISIBLE);

        if (v != null) {
            v.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each colour handler marks its own indicator and loads the matching colour resource into the
     * shared stroke colour used by the next stroke.
     */
    public void penColor000000Click(View v) {
        penColorVisible(penColor000000);
        WhiteBoardConfig.strokeColor = this.getResources().getColor(R.color.pen_color_000000);
    }

    public void penColorffffffClick(View v) {
        penColorVisible(penColorffffff);
        WhiteBoardConfig.strokeColor = this.getResources().getColor(R.color.pen_color_ffffff);
    }

    public void penColorbdbdbdClick(View v) {
        penColorVisible(penColorbdbdbd);
        WhiteBoardConfig.strokeColor = this.getResources().getColor(R.color.pen_color_bdbdbd);
    }

    public void penColorff1111Click(View v) {
        penColorVisible(penColorff1111);
        WhiteBoardConfig.strokeColor = this.getResources().getColor(R.color.pen_color_ff1111);
    }

    public void penColorff317fClick(View v) {
        penColorVisible(penColorff317f);
        WhiteBoardConfig.strokeColor = this.getResources().getColor(R.color.pen_color_ff317f);
    }

    public void penColorfff000Click(View v) {
        penColorVisible(penColorfff000);
        WhiteBoardConfig.strokeColor = this.getResources().getColor(R.color.pen_color_fff000);
    }

    public void penColor3eda54Click(View v) {
        penColorVisible(penColor3eda54);
        WhiteBoardConfig.strokeColor = this.getResources().getColor(R.color.pen_color_3eda54);
    }

    public void penColor25a2e9Click(View v) {
        penColorVisible(penColor25a2e9);
        WhiteBoardConfig.strokeColor = this.getResources().getColor(R.color.pen_color_25a2e9);
    }

    public void penColorc14be8Click(View v) {
        penColorVisible(penColorc14be8);
        WhiteBoardConfig.strokeColor = this.getResources().getColor(R.color.pen_color_c14be8);
    }

    public void penColor632cc7Click(View v) {
        penColorVisible(penColor632cc7);
        WhiteBoardConfig.strokeColor = this.getResources().getColor(R.color.pen_color_632cc7);
    }

    /**
     * 화이트보드 메시지 발송.
     *
     * @param whiteBoardDbInfo - 화이트보드 메시지 데이터.
     * @param action           - 화이트보드 메시지 타입.
     */
    public void sendWhiteBoardMessage(WhiteBoardDbInfo whiteBoardDbInfo, WhiteBoardInfo.WhiteBoardType action) {
        // Called for each drawn object. Nothing happens when mRoomNo is empty. The record is
        // remembered for the next thumbnail message with its first-message flag set to "N".
        if (!TextUtils.isEmpty(mRoomNo)) {
            //화이트보드 최초 화면 업로드 할때 썸네일 파일 보내기 임시처리.
            whiteBoardDbInfo.setFirstMessageYn("N");
            thumbnailWhiteboardDbInfo = whiteBoardDbInfo;

            //채팅방이 생성되는 경우 현재 캔버스에서 드로잉할 때 대응.
            RoomInfo roomInfo = getCurrentChatGroupInfo();
            // Falls back to the room info loaded at start when the chat table has no row yet.
            if (roomInfo == null) {
                roomInfo = mCurrentChatGroupInfo;
            }

            getMessageManager().sendWhiteBoardMessage(roomInfo, whiteBoardDbInfo, action);

            //화이트보드 등록 할때마다 썸네일 만들어야 한다.
            if (QUtil.safeEqual(sendThumbnailMessageYn, "Y") && WhiteBoardConfig.isLive) {
                // Live canvases debounce thumbnail creation: each send pushes the trigger 4000 ms
                // out, so it fires 4 seconds after the last stroke, and only while the minute gate
                // is open.
                getWhiteBoardHandler().removeMessages(HANDLE_MESSAGE_CREATE_THUMBNAIL_IMAGE);
                getWhiteBoardHandler().sendEmptyMessageDelayed(HANDLE_MESSAGE_CREATE_THUMBNAIL_IMAGE, 4000);
            }

            // The first send starts the gate timer, which first reopens the gate 60 s later and
            // then every 60 s.
            if (_timer == null) {
                _timer = new Timer();
                _timer.schedule(new WorkTask(), 60 * 1000, 60 * 1000);
            }
        }
    }

    private void thumbnailMessage() {
        // Runs only when a record is remembered. It closes the gate until the next WorkTask tick,
        // so the 4-second debounce and back-press triggers cannot start a second upload in the
        // meantime.
        if (thumbnailWhiteboardDbInfo != null && thumbnailWhiteboardDbInfo.getObjectNo() != null) {
            Log.i(TAG, "thumbnailMessage()");

            //타이머의 경우 동시 실행을 방지.
            sendThumbnailMessageYn = "";
            thumbnailWhiteboardDbInfo.setFirstMessageYn("Y");

            // On success the message carries the uploaded thumbnail and the remembered record is
            // cleared. On failure the message is still sent, with an empty thumb URL, and the
            // record stays set.
            new WhiteBoardThumbnailThread(new WhiteBoardThumbnailThreadListener() {
                @Override
                public void onSuccess(QpostChatMediaInfo webChatMediaInfo) {
                    sendWhiteboardThumbMessage(webChatMediaInfo, thumbnailWhiteboardDbInfo);
                    thumbnailWhiteboardDbInfo = null;
                }

                @Override
                public void onFailure() {
                    sendWhiteboardThumbMessage(null, thumbnailWhiteboardDbInfo);
                }

            }).execute(new String[]{null, null, null});
        }
    }

    /**
     * 썸네일 생성 완료후 화이트보드 메시지 발송.
     */
    private void sendWhiteboardThumbMessage(QpostChatMediaInfo webChatMediaInfo, WhiteBoardDbInfo whiteBoardDbInfo) {
        Log.i(TAG, "sendWhiteboardThumbMessage()");

        // An empty thumb URL is stored when the upload failed or returned no path.
        if (webChatMediaInfo == null || TextUtils.isEmpty(webChatMediaInfo.thumbnail_img_path)) { //화이트보드 등록시 썸네일 만든 이미지 파일명.
            whiteBoardDbInfo.setThumbUrl("");
        } else {
            whiteBoardDbInfo.setThumbUrl(webChatMediaInfo.thumbnail_img_path);
        }

        // A new UUID is used as both message and object number, because the record reused here
        // already carries the numbers of the stroke it came from.
        String objectNo = UUID.randomUUID().toString();
        whiteBoardDbInfo.setAction(WhiteBoardInfo.WhiteBoardType.THUMB_ACTION.toString());
        whiteBoardDbInfo.setMsgNo(objectNo);
        whiteBoardDbInfo.setObjectNo(objectNo);

        String messageBody = WhiteBoardDecoder.getWhiteBoardJsonString(whiteBoardDbInfo, WhiteBoardInfo.WhiteBoardType.THUMB_ACTION);
        RoomInfo roomInfo = getCurrentChatGroupInfo();
        MessageInfo messageInfo = new WhiteBoardMessage(messageBody);
        messageInfo.initSendDataSet(roomInfo.getRoom_no());
        messageInfo.setSucc_yn("Y");
        messageInfo.setSend_msg_not_read_cnt("0");
        // The chat message is given a fixed 360 x 640 size.
        messageInfo.setMedia_msg_width(360);
        messageInfo.setMedia_msg_height(640);

        // The thumbnail becomes a local chat message, updating the room's last message, and a
        // whiteboard row whose order number is copied back before sending.
        insertSendMessage(roomInfo, messageInfo);
        long orderNo = WhiteBoardTable.insertWhiteBoard(whiteBoardDbInfo);
        whiteBoardDbInfo.setOrderNo((int) orderNo);

        getMessageManager().sendWhiteBoardMessage(getCurrentChatGroupInfo(), whiteBoardDbInfo, WhiteBoardInfo.WhiteBoardType.THUMB_ACTION);

        Log.i(TAG, "sendWhiteboardThumbMessage()  END");

        // Tells listeners which chat message holds the new thumbnail.
        Intent broadIntent = new Intent(THUMB_NAIL_MESSAGE);
        broadIntent.putExtra("MESSAGE_NO", messageInfo.getMsg_no());
        BroadcastHelper.sendBroadcast(context, broadIntent);
    }

    /**
     * Runs on the Timer thread and only reopens the thumbnail gate.
     */
    public class WorkTask extends TimerTask {
        @Override
        public void run() {
            sendThumbnailMessageYn = "Y";
        }
    }

    /**
     * Cancels the image-move toast and prepares a retry dialog: positive resends the image and
     * keeps the confirm row open, negative cancels the image and hides the row.
     */
    public void isCancelPopup() {
        if (mToast != null) {
            mToast.cancel();
        }

        new CustomDialog.Builder()
                .Type(CustomDialog.TYPE.CHECK)
                .Message(MultilangUtil.getMultiLang(R.string.white_board_image_update_error))
                .PositiveClick(view -> {
                    whiteBoardView.reSendImage();
                    imageConfirmLayout.setVisibility(View.VISIBLE);
                })
                .NegativeClick(view -> {
                    whiteBoardView.imageCancal();
                    imageConfirmLayout.setVisibility(View.GONE);
                });
    }

    /**
     * 화이트보드 업로드 image를 만드는 쓰레드 작업
     */
    private class WhiteBoardThumbnailThread extends AsyncTask<String, String, String> implements APIResultListener {
        /**
         * Field initialisers run on the thread that creates the task. Each task gets its own
         * time-named file path and a blank bitmap the size of the screen.
         */
        File fileCacheItem = new File(getImageFile().toString());
        Bitmap thumbnail = Bitmap.createBitmap(WhiteBoardConfig.lcdWidth, WhiteBoardConfig.lcdHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(thumbnail);

        private WhiteBoardThumbnailThreadListener _listener;

        public WhiteBoardThumbnailThread(WhiteBoardThumbnailThreadListener v) {
            _listener = v;
        }

        /**
         * Runs on the UI thread: removes the grid lines so they do not appear in the snapshot,
         * then draws the view into the task's bitmap.
         */
        @Override
        public void onPreExecute() {
            whiteBoardView.deleteGridLineCanvas();
            whiteBoardView.draw(canvas);
            super.onPreExecute();
        }

        /**
         * The JPEG is written at quality 10 to keep the upload small. A write error is only
         * logged, and the upload is requested even then. The result comes back through
         * onPostAsyncTaskExecute because this task is the listener.
         */
        @Override
        protected String doInBackground(String... params) {
            if (thumbnail != null) {
                OutputStream output = null;

                try {
                    fileCacheItem.createNewFile();
                    output = new FileOutputStream(fileCacheItem);
                    thumbnail.compress(Bitmap.CompressFormat.JPEG, 10, output);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (output != null) {
                            output.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                asynctask = new WhiteBoardImageUpload(context, this).requestToServerUploadImg(
                        fileCacheItem,
                        mRoomNo,
                        mCanvasNo);
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // Puts the grid lines back once the background work returns.
            whiteBoardView.gridLineCanvas();
        }

        @Override
        public void onPostAsyncTaskExecute(boolean isSuccess, ArrayList<HashMap<String, String>> object, HttpResponseData response) {
            // Any failure, whether an unsuccessful call, a bad body, missing paths or an
            // exception, ends in cancelProcess, which reaches the listener's onFailure.
            if (isSuccess) {
                try {
                    Gson gson = new Gson();

                    String jsonData = "";

                    if (object != null) {
                        // Only the "string" entry of the last map is kept. With a null list the
                        // body stays "", for which Gson yields null, and the exception on the next
                        // map access lands in the outer catch.
                        for (HashMap<String, String> map : object) {
                            jsonData = map.get("string");
                        }
                    }

                    QpostChatMediaInfo data = new QpostChatMediaInfo();
                    if (jsonData != null) {
                        HashMap<String, String> map = gson.fromJson(jsonData, HashMap.class);
                        String orgImagePath = map.get("path");
                        String thumnailPath = map.get("path");
                        try {
                            // The thumbnail path inserts ".s_400-w-fs_s" before the extension, so
                            // "/img/c.jpg" becomes "/img/c.s_400-w-fs_s.jpg". A path with no dot
                            // throws inside this try, and the thumbnail path stays equal to the
                            // original.
                            thumnailPath = orgImagePath.substring(0, orgImagePath.lastIndexOf('.')) + ".s_400-w-fs_s" + orgImagePath.substring(orgImagePath.lastIndexOf('.'));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        data.succ_yn = "Y";
                        // Success unless the response result is exactly "FAIL".
                        if (QUtil.safeEqual(map.get("result"), "FAIL")) {
                            data.succ_yn = "N";
                        }
                        data.result_cd = 0;
                        data.org_img_path = orgImagePath;
                        data.thumbnail_img_path = thumnailPath;
                    }


                    // Either path failing QUtil.isSafeEmptyCheck discards the whole result.
                    if (!QUtil.isSafeEmptyCheck(data.org_img_path) || !QUtil.isSafeEmptyCheck(data.thumbnail_img_path)) {
                        data = null;
                    }

                    if (data != null && QUtil.safeEqual(data.succ_yn, "Y")) {
                        // On success the thumbnail path is stored on the canvas row before the
                        // listener runs.
                        WhiteBoardCanvasDb whiteBoardCanvasDb = WhiteBoardCanvasTable.getWhiteBoardCanvas(mRoomNo, mCanvasNo);
                        WhiteBoardCanvasTable.updateWhiteBoardCanvas(whiteBoardCanvasDb.getCanvasNo(), "canvas_thumbnail", data.thumbnail_img_path);

                        if (_listener != null) {
                            _listener.onSuccess(data);
                        }
                    } else {
                        cancelProcess();
                    }
                } catch (Exception e) {
                    cancelProcess();
                }
            } else {
                cancelProcess();
            }

            // The temporary JPEG is removed and the THUMBNAIL broadcast goes out on every outcome.
            if (fileCacheItem.exists()) {
                fileCacheItem.delete();
            }

            Intent broadIntent = new Intent("net.sytador.qpost.whiteboard.THUMBNAIL");
            BroadcastHelper.sendBroadcast(context, broadIntent);
        }

        @Override
        public void onCancelled() {
            // A cancelled task reports failure to the listener as well.
            cancelProcess();
        }

        public void cancelProcess() {
            if (_listener != null) {
                _listener.onFailure();
            }
        }
    }

    public QMessageManager getMessageManager() {
        // The manager is taken from the application object the first time it is needed.
        if (messageManager == null) {
            messageManager = ((Veldaren) getApplication()).getMessageManager();
        }

        return messageManager;
    }

    private QMessageManager messageManager;

    private RoomInfo getCurrentChatGroupInfo() {
        // Queries the chat table only while nothing is cached. A cached row with an empty room
        // number gets mRoomNo filled in.
        if (dbRoomInfo == null) {
            dbRoomInfo = ChattingTable.getChatGroupInfo(mRoomNo);
        }

        if (dbRoomInfo != null && TextUtils.isEmpty(dbRoomInfo.getRoom_no())) {
            dbRoomInfo.setRoom_no(mRoomNo);
        }

        return dbRoomInfo;
    }

    /**
     * 대화방 ID, 수신된 메시지 리스트.
     * 수신된 데이터를 대화방에 출력.<br/>
     *
     * @param roomNo  - 대화방 ID
     * @param receive - 수신된 메시지 리스트.
     */
    private void syncReceiver(String roomNo, ArrayList<String> receive) {
        // Each entry is parsed as JSON and skipped unless its "m" header is the MESSAGE type.
        // Entries that are not valid JSON objects throw out of the loop.
        if (receive != null) {
            boolean isNewMsg = false;
            String tmpMsgNo = null;

            for (String msg : receive) {
                JsonObject object = new JsonParser().parse(msg).getAsJsonObject();
                JsonElement mElement = object.get("m");
                String messageHeader = mElement != null ? mElement.getAsString() : "";

                if (!QMessageFactory.QMessageType.MESSAGE.equals(messageHeader)) continue;

                //현재 열린 대화방과 수신될 메시지가 동일하면 채팅방에 메시지 추가.
                if (QUtil.safeEqual(roomNo, mRoomNo)) {
                    // For this room, a message with a whiteboard payload is unwrapped twice: the
                    // outer record supplies the action, and its object_value supplies the drawn
                    // object.
                    QMessage qMessage = new QMessage().get(msg);

                    if (qMessage != null) {
                        if (qMessage.getWhiteBoardMessage() != null) {
                            JsonElement jsonMsg = qMessage.getWhiteBoardMessage();
                            WhiteBoardDbInfo jsonDataObj = new WhiteBoardDbInfo().get(jsonMsg);

                            if (jsonDataObj != null && jsonDataObj.getObject_value() != null) {
                                JsonElement objectValueJson = jsonDataObj.getObject_value();
                                WhiteBoardDbInfo itemData = new WhiteBoardDbInfo().get(objectValueJson);

                                if (itemData != null) {
                                    itemData.setAction(jsonDataObj.getAction());
                                    // Marked as not owned so the view treats it as a remote
                                    // object.
                                    itemData.setOwner("N");

                                    whiteBoardView.drawWhiteBoardMsg(itemData);
                                }
                            }
                        } else if (QMessageFactory.QMessageType.MESSAGE.equals(messageHeader)) {
                            // Every same-room message without a whiteboard payload overwrites
                            // tmpMsgNo, so only the last one in the batch is previewed.
                            tmpMsgNo = qMessage.getMessageNo();
                        }
                    }
                } else {
                    // Any message for another room only sets the alert flag.
                    isNewMsg = true;
                }
            }

            if (!TextUtils.isEmpty(tmpMsgNo)) {
                // The preview is shown only when the message is already in the local message
                // table.
                MessageInfo messageInfo = MessageTable.getChatDbMessageInfoByMessageNo(tmpMsgNo);
                if (messageInfo != null) {
                    showNewMessageLayout(messageInfo);
                }
            }

            if (isNewMsg) {
                showNewMessageAlertView();
            }
        }
    }

    /**
     * 화이트보드 상단 알리미 메시지 설정
     */
    private void showNewMessageAlertView() {
        if (newMessageAlertView == null) {
            getNewMessageAlertView();
        }

        String roomNo = mRoomNo;
        // The badge shows the unread count the chat table gives for this room. The view hides
        // itself again NEW_MESSAGE_HIDE_TIME later via the callback set in onCreate.
        int msgCnt = ChattingTable.getAllNotReadMessageCount(roomNo);
        getNewMessageAlertView().changeMenuVisibleState(true, true, String.valueOf(msgCnt));

        useLastCallBack(true).sendPost(ACTION_TIMER_HIDE_NEW_MESSAGE_ALERT_VIEW, NEW_MESSAGE_HIDE_TIME);
    }

    /**
     * 화이트보드 화면에서 새로운 메시지를 알려줄 view 숨김
     *
     * @param isAnimation - 애니메이션 동작 유무.
     */
    private void hideNewMessaageAlertView(boolean isAnimation) {
        // Drops any pending timed hide before hiding, so a later timer cannot fire on an already
        // hidden view.
        removeMessages(ACTION_TIMER_HIDE_NEW_MESSAGE_ALERT_VIEW);
        getNewMessageAlertView().changeMenuVisibleState(false, isAnimation, "");
    }

    /**
     * 화이트보드 화면에서 새로운 메시지를 알려줄 view
     */
    private NewMessageAlertView getNewMessageAlertView() {
        // Found and wired once; tapping the alert hides it with animation.
        if (newMessageAlertView == null) {
            newMessageAlertView = findViewById(R.id.canvas_new_message_alert_view);
            newMessageAlertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideNewMessaageAlertView(true);
                }
            });
        }

        return newMessageAlertView;
    }

    private RelativeLayout newMessageLayout;
    private SYTADOR_ImageRoundedView newMessageImageView;
    private TextView newMessageNameTextView;
    private TextView newMessageContentTextView;
    private ImageView newMessageContentImageView;
    private LinearLayout newMessageContentProgressLayout;
    private NewMessageAlertView newMessageAlertView;

    /**
     * Delay, in milliseconds, before the preview and the alert hide themselves.
     */
    private static final int NEW_MESSAGE_HIDE_TIME = 3000; //3초.

    /**
     * Codes understood by the Handler.Callback set in onCreate, and posted through sendPost.
     */
    private static final int ACTION_TIMER_HIDE_NEW_MESSAGE_LAYOUT = 100;
    private static final int ACTION_TIMER_HIDE_NEW_MESSAGE_ALERT_VIEW = 200;

    private void initNewChattingLayout() {
        newMessageLayout = findViewById(R.id.canvas_new_message_layout);
        newMessageImageView = findViewById(R.id.canvas_new_message_profile_imageview);
        newMessageNameTextView = findViewById(R.id.canvas_new_message_name_textview);
        newMessageContentTextView = findViewById(R.id.canvas_new_message_chat_textview);
        newMessageContentImageView = findViewById(R.id.canvas_new_message_chat_imageview);
        newMessageContentProgressLayout = findViewById(R.id.canvas_new_message_progress_layout);

        // Tapping the preview opens the chat input.
        if (newMessageLayout != null) {
            newMessageLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (newMessageLayout.isShown()) {
                        onShowKeypad(null);
                    }
                }
            });
        }
    }

    /**
     * New Message 내용 화면에서 꺼주는 처리.
     */
    private void hideNewMessageLayout() {
        // Also cancels any pending timed hide, so the preview is not hidden twice.
        if (newMessageLayout != null && newMessageLayout.isShown()) {
            newMessageLayout.setVisibility(View.GONE);
        }

        removeMessages(ACTION_TIMER_HIDE_NEW_MESSAGE_LAYOUT);
    }

    /**
     * Small Message layout(New Message layout) 컨트롤 기능.
     *
     * @param messageInfo - Small Message layout(New Message layout) Create 데이터.
     */
    private void showNewMessageLayout(MessageInfo messageInfo) {
        // Views are looked up on first use. Each new preview restarts the 3-second hide timer.
        if (newMessageLayout == null) {
            initNewChattingLayout();
        }

        if (!newMessageLayout.isShown()) {
            newMessageLayout.setVisibility(View.VISIBLE);
        }

        setNewMessageLayout(messageInfo);

        useLastCallBack(true).sendPost(ACTION_TIMER_HIDE_NEW_MESSAGE_LAYOUT, NEW_MESSAGE_HIDE_TIME);
    }

    /**
     * Small Message layout(New Message layout) 내용 셋팅.
     *
     * @param messageInfo - Small Message layout(New Message layout) Create 데이터.
     */
    private void setNewMessageLayout(MessageInfo messageInfo) {
        // Text messages show a sticker image, a sub-message rendered through StickerLoader, or
        // plain text. Pictures and voice show fixed labels. Other types leave the text view with
        // its previous content.
        String msgType = messageInfo.getData_type();

        if (!TextUtils.isEmpty(msgType)) {
            newMessageContentTextView.setVisibility(View.VISIBLE);
            newMessageContentImageView.setVisibility(View.GONE);

            if (msgType.equals(QMessageFactory.QMessageDataType.TEXT.toString())) {
                if (!TextUtils.isEmpty(messageInfo.getStickerInfo())) {
                    newMessageContentImageView.setVisibility(View.VISIBLE);
                    newMessageContentTextView.setVisibility(View.GONE);

                    newMessageContentImageView.setTag(messageInfo);

                    StickerLoader.requestContentsManager(
                            this,
                            messageInfo.getStickerInfo(),
                            newMessageContentImageView,
                            newMessageContentProgressLayout,
                            2,
                            null);
                } else if (!TextUtils.isEmpty(messageInfo.getSub_msg())) {
                    newMessageContentTextView.setTag(messageInfo);

                    StickerLoader.requestContentsManager(
                            this,
                            messageInfo,
                            newMessageContentTextView,
                            false, false);
                } else {
                    newMessageContentTextView.setText(messageInfo.getMsg());
                }
            } else if (msgType.equals(QMessageFactory.QMessageDataType.PICTURE.toString())) {
                newMessageContentTextView.setText(R.string.chat_picture);
            } else if (msgType.equals(QMessageFactory.QMessageDataType.VOICE.toString())) {
                newMessageContentTextView.setText(R.string.media_util_text_voice_message);
            }
        }

        //sender_qid 별 정보가 있으면 get, 없으면 배열에서 searching.
        if (!TextUtils.isEmpty(messageInfo.getSender_qid())) {
            String qid = messageInfo.getSender_qid();
            FriendInfo personInfo = Contacts.getInstance().findPersonByQidWithSA(qid);
            // A sender missing from contacts, or the one fixed qid tested here, is resolved from
            // room data. Store rooms use the name and shopping-talk image on the message; other
            // rooms scan the member array and apply every matching member, so the last match wins.
            if (personInfo == null || qid.equals("15525470491")) {
                RoomInfo roomInfo = getCurrentChatGroupInfo();

                if (roomInfo != null) {
                    if (roomInfo.isStoreRoom()) {
                        newMessageNameTextView.setText(messageInfo.getSender_name());
                        MediaManager.callToImageDownloaderFor118(messageInfo.getShopping_talk_sender_img(), newMessageImageView, null);
                    } else {
                        for (ChatMemberInfo member : roomInfo.getChatMembers()) {
                            if (member.getQid().equals(qid)) {
                                newMessageNameTextView.setText(member.getName());
                                MediaManager.callToImageDownloaderFor118(member.getProfileImgUrl(), newMessageImageView, null);
                            }
                        }
                    }
                }
            } else {
                newMessageNameTextView.setText(personInfo.getName());
                MediaManager.callToImageDownloaderFor118(personInfo.getProfile_img_url(), newMessageImageView, personInfo.getGender());
            }
        }

        // Asks the handler to place the preview above the chat input when the keyboard is up.
        getWhiteBoardHandler().sendEmptyMessageDelayed(HANDLE_MESSAGE_SHOW_KEYBOARD, 0);
    }

    public void onShowKeypad(View v) {

        // Views and listeners are created on first use, so the focus listener is attached only
        // once.
        if (chatInputLayout == null) {
            chatInputLayout = findViewById(R.id.canvas_chat_input_layout);
        }

        if (chatSendButton == null) {
            chatSendButton = (Button) findViewById(R.id.canvas_send_button);
            chatSendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sendButtonClick();
                }
            });
        }

        if (chatInputEditText == null) {
            chatInputEditText = findViewById(R.id.canvas_message_edittextcontorl);

            // Focus drives isShowKeyboard, which both this method and the handler read to decide
            // where the chat input and the preview sit.
            chatInputEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        isShowKeyboard = true;
                        getInputMethodManager().showSoftInput(chatInputEditText, 0);
                        getWhiteBoardHandler().sendEmptyMessageDelayed(HANDLE_SHOW_KEYBOARD, 0);
                    } else {
                        isShowKeyboard = false;
                    }
                }
            });
        }

        chatInputLayout.setVisibility(View.VISIBLE);
        chatInputEditText.requestFocus();

        // The alert and the keyboard button are hidden while typing; on non-live canvases this
        // also hides the save-and-send button.
        hideNewMessaageAlertView(false);
        hideOpenKeyboardButton();

        chatInputEditText.requestFocus();
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            chatInputLayout.setVisibility(View.VISIBLE);
        }

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) chatInputLayout.getLayoutParams();

        // With the keyboard up, the input row is lifted by the known keyboard height. Otherwise
        // only the ABOVE rule is cleared, leaving the margin as it was.
        if (isShowKeyboard) {
            if (keyboardHeight == 0) {
                keyboardHeight = MessageContentsLayout.getKeyboardHeight();
            }

            params.bottomMargin = keyboardHeight;
            chatInputLayout.setLayoutParams(params);

            getInputMethodManager().showSoftInput(chatInputEditText, 0);
            getWhiteBoardHandler().sendEmptyMessageDelayed(HANDLE_SHOW_KEYBOARD, 0);
        } else {
            params.addRule(RelativeLayout.ABOVE, 0);
        }

        chatInputLayout.setLayoutParams(params);
    }

    /**
     * Clears focus, which sets isShowKeyboard to false through the listener, and brings back the
     * keyboard button.
     */
    private void hideChatInputLayout() {
        if (chatInputLayout != null) {
            chatInputLayout.clearFocus();
            chatInputLayout.setVisibility(View.GONE);
        }
        showOpenKeyboardButton();
    }

    private InputMethodManager getInputMethodManager() {
        if (imm == null) {
            imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        }

        return imm;
    }

    @Override
    public boolean onKeyPreIme(int keycode, KeyEvent event) {
        // Back closes the chat input. Every key is reported as handled here, so none reaches the
        // input method.
        if (keycode == KeyEvent.KEYCODE_BACK) {
            hideChatInputLayout();
        }

        return true;
    }

    private void sendButtonClick() {
        String messageText = chatInputEditText.getText().toString();

        // Empty text is ignored. If the room is not in the chat table yet, it is created first and
        // the start-up room info is used for the send.
        if (messageText.isEmpty()) return;

        RoomInfo roomInfo = getCurrentChatGroupInfo();
        if (roomInfo == null) {
            mRoomNo = ChatModel.Companion.createRoom(mCurrentChatGroupInfo, null, null);
            roomInfo = mCurrentChatGroupInfo;
        }

        MessageInfo messageInfo = new MessageInfo();
        messageInfo.setData_type(QMessageFactory.QMessageDataType.TEXT.toString());
        messageInfo.initSendDataSet(roomInfo.getRoom_no());
        messageInfo.setMsg(messageText);
        // The local row is written first; its order number becomes msg_seq so later delivery
        // results can be matched to it.
        long orderNo = insertSendMessage(roomInfo, messageInfo);
        messageInfo.setMsg_seq(orderNo);

        // Multi rooms use the multi-send path; others use the normal send with its boolean set to
        // true and no callback.
        if (RoomInfo.Type.MULTI.is(roomInfo.getChatCaseValue())) {
            getMessageManager().sendMultiMessage(roomInfo, messageInfo);
        } else {
            getMessageManager().sendMessage(roomInfo, messageInfo, true, null);
        }

        chatInputEditText.setText("");
    }

    /**
     * Updates the room's last-message preview and time, then inserts the message and returns the
     * insert's order number.
     */
    private long insertSendMessage(RoomInfo roomInfo, MessageInfo messageInfo) {
        String userQid = DeviceInfo.getUserQid();
        String lastMessage = "";
        String lastSubMessage = "";
        String lastSecretMessage = "";

        // Pictures and voice show localized labels, stickers and whiteboard payloads show their
        // own labels, and only plain text copies its message, sub-message and secret info.
        if (QUtil.safeEqual(messageInfo.getData_type(), QMessageFactory.QMessageDataType.PICTURE.toString())) {
            lastMessage = MultilangUtil.getMultiLang(R.string.chat_picture);
        } else if (QUtil.safeEqual(messageInfo.getData_type(), QMessageFactory.QMessageDataType.VOICE.toString())) {
            lastMessage = MultilangUtil.getMultiLang(R.string.media_util_text_voice_message);
        } else {
            //스티커의 경우.
            if (!TextUtils.isEmpty(messageInfo.getStickerInfo())) {
                lastMessage = MultilangUtil.getMultiLang(R.string.sticker);
            } else if (!TextUtils.isEmpty(messageInfo.getWhiteBoardMessage())) {
                lastMessage = MultilangUtil.getMultiLang(R.string.white_board_message);
            } else {
                lastSubMessage = messageInfo.getSub_msg();
                lastMessage = messageInfo.getMsg();
                if (!TextUtils.isEmpty(messageInfo.getSecretcon_info())) {
                    lastSecretMessage = messageInfo.getSecretcon_info();
                }
            }
        }

        String lastMsgDt = String.valueOf(System.currentTimeMillis());

        roomInfo.setLast_message(lastMessage);
        roomInfo.setLastSubMessage(lastSubMessage);
        roomInfo.setLast_message_dt(lastMsgDt);
        roomInfo.setLocalLastMessageDt(lastMsgDt);
        roomInfo.setLastSecretMessage(lastSecretMessage);
        roomInfo.setLastSenderQid(userQid);
        ChattingTable.updateLastMsg(roomInfo);

        return MessageTable.insertChatMessageInfo(messageInfo);
    }

    /**
     * Returns true when the member array is null or empty, or when every member has the user's own
     * qid. Any member with another qid makes it false.
     */
    public boolean isNotExistSendMember(RoomInfo roomInfo) {
        boolean isExitedMember = true;
        ChatMemberInfo[] chatMemberInfos = roomInfo.getChatMembers();

        if (chatMemberInfos != null) {
            String myQid = DeviceInfo.getUserQid();

            for (ChatMemberInfo memberInfo : chatMemberInfos) {
                if (!QUtil.safeEqual(memberInfo.getQid(), myQid)) {
                    isExitedMember = false;
                }
            }
        }

        return isExitedMember;
    }

    /**
     * On non-live canvases the save-and-send button appears and disappears together with the
     * keyboard button.
     */
    private void showOpenKeyboardButton() {
        getOpenKeyboardImageView().setVisibility(View.VISIBLE);
        if (!WhiteBoardConfig.isLive)
            whiteboardSaveAndSendButton.setVisibility(View.VISIBLE);
    }

    private void hideOpenKeyboardButton() {
        getOpenKeyboardImageView().setVisibility(View.GONE);
        if (!WhiteBoardConfig.isLive)
            whiteboardSaveAndSendButton.setVisibility(View.GONE);
    }

    private ImageView getOpenKeyboardImageView() {
        if (openKeyboardImageView == null) {
            openKeyboardImageView = findViewById(R.id.canvas_openkeypad_imageview);
        }

        return openKeyboardImageView;
    }

    /**
     * Handled apart from HANDLE_SHOW_KEYBOARD (4): case 0 repositions the preview whenever the
     * layout exists, while case 4 does so only when the preview is VISIBLE.
     */
    private static final int HANDLE_MESSAGE_SHOW_KEYBOARD = 0;

    private Handler _whiteBoardHandler = null;

    private Handler getWhiteBoardHandler() {
        // Built lazily with the no-argument constructor. It is first used from onCreate on the
        // main thread, so messages are handled on the main looper.
        if (_whiteBoardHandler == null) {
            _whiteBoardHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    switch (msg.what) {
                        case HANDLE_MESSAGE_CREATE_THUMBNAIL_IMAGE:
                            thumbnailMessage();
                            break;
                        case HANDLE_MESSAGE_SHOWEN_BTN:
                            animationFadeInOut(true);
                            break;
                        case HANDLE_MESSAGE_HIDDEN_BTN:
                            animationFadeInOut(false);
                            break;
                        case HANDLE_SHOW_KEYBOARD:
                            // Anchors the preview above the chat input while the keyboard is up,
                            // and clears that rule when it is not.
                            if (newMessageLayout != null && newMessageLayout.getVisibility() == View.VISIBLE) {
                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) newMessageLayout.getLayoutParams();

                                if (isShowKeyboard) {
                                    params.addRule(RelativeLayout.ABOVE, R.id.canvas_chat_input_layout);
                                } else {
                                    params.addRule(RelativeLayout.ABOVE, 0);
                                }

                                newMessageLayout.setLayoutParams(params);
                            }
                            break;
                        case HANDLE_MESSAGE_SHOW_KEYBOARD:
                            if (newMessageLayout != null) {
                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) newMessageLayout.getLayoutParams();

                                if (isShowKeyboard) {
                                    params.addRule(RelativeLayout.ABOVE, R.id.canvas_chat_input_layout);
                                } else {
                                    params.addRule(RelativeLayout.ABOVE, 0);
                                }

                                newMessageLayout.setLayoutParams(params);
                            }
                            break;
                    }
                }
            };
        }
        return _whiteBoardHandler;
    }

    /**
     * true fades the save-and-send and quality buttons in and resets the quality button to its
     * closed look. false hides both at once without animation and closes the quality menu.
     */
    private void animationFadeInOut(boolean isFade) {
        Animation fadeIn = AnimationUtils.loadAnimation(this, R.anim.fadein);
        Animation fadeOut = AnimationUtils.loadAnimation(this, R.anim.fadeout);

        if (isFade) {
            whiteboardSaveAndSendButton.startAnimation(fadeIn);
            whiteboardSaveAndSendButton.setVisibility(View.VISIBLE);
            whiteboardImageQualityButton.setBackgroundResource(R.drawable.btn_whiteboard_canvas_image_quality_selector);
            whiteboardImageQualityButton.setTextColor(Color.parseColor("#000000"));
            whiteboardImageQualityButton.startAnimation(fadeIn);
            whiteboardImageQualityButton.setVisibility(View.VISIBLE);
        } else {
            whiteboardSaveAndSendButton.setVisibility(View.GONE);
            whiteboardImageQualityButton.setVisibility(View.GONE);

            if (qualityButtonLayout.getVisibility() == View.VISIBLE) {
                qualityButtonLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 파일 캐쉬에 저장된 이미지 파일 삭제.
     *
     * @param roomNo   - 대화방 번호.
     * @param canvasNo - 캔버스 번호.
     */
    private void deleteCatchingImageFile(String roomNo, String canvasNo) {
        // Removes the folder WhiteBoard/<roomNo>/<canvasNo> under the app's external data path.
        // Failures are only logged.
        try {
            String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/" + getPackageName();
            File file = new File(rootPath + "/WhiteBoard/" + roomNo + "/" + canvasNo);

            deleteDirectory(file);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes depth-first, because a directory can only be removed once it is empty. It returns
     * false when the path does not exist, and otherwise the result of deleting the path itself.
     */
    private static boolean deleteDirectory(File path) {
        if (!path.exists())
            return false;

        File[] files = path.listFiles();
        for (File file : files) {
            if (file.isDirectory())
                deleteDirectory(file);
            else
                file.delete();
        }

        return path.delete();
    }

    /**
     * Result hooks for WhiteBoardThumbnailThread; it is passed as null when only the canvas
     * thumbnail column needs updating.
     */
    private interface WhiteBoardThumbnailThreadListener {
        void onSuccess(QpostChatMediaInfo webChatMediaInfo);

        void onFailure();
    }

    private MediaPicker.MediaConfig config;

    public void sendImageMessage(String photoUrl, boolean isLive, boolean isSuccDel) {
        // In BOARD mode the image URL, the background-deletion flag and any link go back to the
        // caller as the result, and the screen finishes instead of sending.
        if (config != null && config.getMode() == MediaPicker.EDIT_MODE.BOARD) {
            Intent intent = new Intent();

            if (QUtil.isSafeEmptyCheck(link)) {
                intent.putExtra("link", link);
            }

            // 비라이브 상태에서 그린 내용이 있으면 썸네일을 만든다.
            if (!isLive && whiteBoardView.getDrawingHistoryPen()) {
                // Non-live drawings get one last thumbnail upload before their data is removed
                // below.
                new WhiteBoardThumbnailThread(null).execute(new String[]{null, null, null});
            }

            intent.putExtra("whiteboard_image_url", photoUrl);
            intent.putExtra(MediaGalleryActivity.Companion.getINTENT_DATA_WHITEBOARD_BACKGROUND_FILE_DEL(), isSuccDel);
            setResult(RESULT_OK, intent);
            finish();

            // After returning the image from a non-live canvas, its canvas rows and cached files
            // are deleted.
            if (!isLive && whiteBoardView.getDrawingHistoryPen()) {
                WhiteBoardCanvasDb whiteBoardCanvasDb = new WhiteBoardCanvasDb();
                whiteBoardCanvasDb.setRoomNo(mRoomNo);
                whiteBoardCanvasDb.setCanvasNo(mCanvasNo);
                whiteBoardCanvasDb.setUserSeq(DeviceInfo.getUserSeqKey());

                //비라이브 캔버스에서 이미지를 전송하는 경우 기존 화이트보드 내용을 삭제한다.
                WhiteBoardCanvasTable.deleteWhiteBoardCanvas(whiteBoardCanvasDb);
                WhiteBoardTable.deleteWhiteBoardCanvas(mCanvasNo);
                deleteCatchingImageFile(mRoomNo, mCanvasNo);
            }

            return;
        }

        RoomInfo roomInfo = getCurrentChatGroupInfo();
        // Otherwise the image is posted into the chat. A room missing from the table is created
        // first, as in sendButtonClick.
        if (roomInfo == null) {
            mRoomNo = ChatModel.Companion.createRoom(mCurrentChatGroupInfo, null, null);
            roomInfo = mCurrentChatGroupInfo;
        }

        MessageInfo messageInfo = new ImageMessage(photoUrl, null, 0, 0);
        messageInfo.initSendDataSet(roomInfo.getRoom_no());
        // Marked "S" while the upload runs. The local path is kept both as msg and as
        // local_media_path until imageCaseProcess swaps in the server paths.
        messageInfo.setMediaSendState("S");
        messageInfo.setMsg(photoUrl);
        messageInfo.setLocal_media_path(photoUrl);

        // A stored link travels inside the media info JSON.
        if (QUtil.isSafeEmptyCheck(link)) {
            messageInfo.setStrMediaInfo(new MediaInfo().setWebLink(link).getJsonStr());
        }

        long orderNo = insertSendMessage(roomInfo, messageInfo);
        messageInfo.setMsg_seq(orderNo);

        sendMediaMessage(photoUrl, messageInfo, isLive);
    }

    /**
     * 미디어 파일 업로드 및 전송을 진행.
     *
     * @param path        - 로컬 이미지 경로.
     * @param messageInfo - 전송 데이터.
     * @param isLive      - 라이브 타입 만들기
     */
    public void sendMediaMessage(final String path, final MessageInfo messageInfo, final boolean isLive) {
        // Uploads the file and then either finishes the message in imageCaseProcess or marks it
        // failed in cancelProcess.
        MediaSendTask sendTask = new MediaSendTask(this, messageInfo, new MediaSendTask.MediaTaskCallbackListener() {
            @Override
            public void onSuccess(QpostChatMediaInfo msg, MessageInfo msgInfo) {
                imageCaseProcess(msg, msgInfo, (String) path, isLive);
            }

            @Override
            public void onFailure(MessageInfo messageInfo) {
                cancelProcess(messageInfo);
            }
        });

        // On API 11 and above the task runs on the shared thread pool. Its parameters are the
        // path, the room and the message sequence.
        if (Build.VERSION.SDK_INT >= 11) {
            sendTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{path, mRoomNo, String.valueOf(messageInfo.getMsg_seq())});
        } else {
            sendTask.execute(new String[]{path, mRoomNo, String.valueOf(messageInfo.getMsg_seq())});
        }
    }

    private void cancelProcess(MessageInfo messageInfo) {
        // Marks the local message with result code "300", shown here as send failure, and hides
        // the progress indicator.
        viewModel.hideProgress();

        MessageCallBackInfo info = new MessageCallBackInfo();
        info.setMessageSeq(messageInfo.getMsg_seq());
        info.setRoomNo(messageInfo.getRoom_no());
        info.setResult_code("300");    //전송 실패.
        MessageDatabaseHelper.updateMessageState(info);
    }

    private void imageCaseProcess(QpostChatMediaInfo chatImgInfo, MessageInfo msgInfo, final String path, boolean isLive) {
        QpostChatMediaInfo qpostChatImgInfo = chatImgInfo;

        // On non-live canvases the sent image's thumbnail becomes the canvas thumbnail.
        if (!isLive && !TextUtils.isEmpty(mCanvasNo) && !TextUtils.isEmpty(qpostChatImgInfo.thumbnail_img_path)) {
            WhiteBoardCanvasTable.updateWhiteBoardCanvas(mCanvasNo, "canvas_thumbnail", qpostChatImgInfo.thumbnail_img_path);
        }

        // The local path is saved from msg before msg is overwritten, so the message keeps both
        // its local file and the server's original and thumbnail paths.
        msgInfo.setLocal_media_path(msgInfo.getMsg());
        msgInfo.setSucc_yn("Y");
        msgInfo.setMediaSendState("Y");
        msgInfo.setSub_msg(qpostChatImgInfo.org_img_path);
        msgInfo.setMsg(qpostChatImgInfo.thumbnail_img_path);

        MessageTable.updateMediaSendResult(msgInfo);

        ((Veldaren) getApplication()).getMessageManager().sendMessage(getCurrentChatGroupInfo(), msgInfo, true, new SendMessageCallBack() {
            @Override
            public void onSendResult(MessageCallBackInfo callBackInfo) {
                // On success the toast goes to the UI thread, the local image file is deleted, and
                // a non-live canvas closes.
                if (callBackInfo.isSuccess()) {
                    //발송 성공시 토스트 메시지.
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            Toast.makeText(context, R.string.white_board_image_send, Toast.LENGTH_SHORT).show();
                        }
                    });

                    if (path != null) {
                        try {
                            File opFile = new File(path);
                            opFile.delete();
                        } catch (Exception e) {
                        }
                    }

                    //비라이브의 경우 CANVAS 전환 처리.
                    if (!WhiteBoardConfig.isLive) {
                        finish();
                    }
                }

                // The progress indicator is hidden whether or not the send succeeded.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        viewModel.hideProgress();
                    }
                });
            }
        });
    }
}
