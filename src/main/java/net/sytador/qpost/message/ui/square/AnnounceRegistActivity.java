/*
 * Hosts the announcement manager for one chat room: it lists SquareBanner items and lets the user
 * register, edit and delete them and set up to three priority ranks. The room number comes from
 * the intent or from DeviceInfo. A list passed in the intent is reused, and otherwise initView
 * fetches the first page through QMessageAPI. Two structures are kept in step:
 * electronicHistoryData, which the adapter shows, and a map from edNo to list position, rebuilt
 * after every fetch. writeLock is taken before each request and released in its callback. Back
 * returns the list and page count as the activity result.
 */
package net.sytador.qpost.message.ui.square;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import net.sytador.qpost.R;
import net.sytador.qpost.data.APIModel;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.main.CommonActivity;
import net.sytador.qpost.manager.SharedPreferenceManager;
import net.sytador.qpost.message.data.livesquare.SquareBanner;
import net.sytador.qpost.message.listener.KeyboardListener;
import net.sytador.qpost.message.ui.customLayout.MessageEditText;
import net.sytador.qpost.server.api.APIListener;
import net.sytador.qpost.server.api.ChattingAPI;
import net.sytador.qpost.server.api.QMessageAPI;
import net.sytador.qpost.ui.dialog.CustomDialog;
import net.sytador.qpost.ui.dialog.QProgressDialog;
import net.sytador.qpost.ui.view.HeaderView;
import net.sytador.qpost.util.ToastUtil;

/**
 * Acts as the click handler for its own add, register, edit and delete buttons, so onClick
 * dispatches on the view id; it also implements the scroll listener and KeyboardListener
 * callbacks.
 */
public class AnnounceRegistActivity extends CommonActivity implements View.OnClickListener, AbsListView.OnScrollListener, KeyboardListener {

    /**
     * Extra key for the announcement list returned by onBackPressed.
     */
    public static final String electronicData = "resultData";
    /**
     * Extra key for the page counter returned by onBackPressed.
     */
    public static final String electronicDataPage = "pageCount";

    public static final int SECOND = 2;
    public static final int THIRD = 3;
    /**
     * FIRST serves as the default "index" extra, as the page requested after a register, update or
     * delete, and as the pageSize value that makes a fetch prepend new items instead of appending
     * them.
     */
    public static final int FIRST = 1;

    public static final int PRIOR_MAX = 3;
    public static int priorcnt = 0;


    /**
     * These flag values are sent to requestSetLiveChatEld and then decide how the list is reloaded
     * in its callback.
     */
    public static final String UPLOAD_TYPE_REGIST = "I";
    public static final String UPLOAD_TYPE_UPDATE = "U";
    public static final String UPLOAD_TYPE_DELETE = "D";


    /**
     * Modes for switchVisibleView and setInitTitle; the two list modes share one subtitle.
     */
    public static final int EMPTY_LIST_DATA = 0;
    public static final int HAD_LIST_DATA = 1;
    public static final int REGIST_ANNOUNCE_DATA = 2;

    public static final int MODIFY_ANNOUNCE_DATA = 3;

    private static final int HANDLE_MESSAGE_CREATE_LISTVIEW_HEIGHT_THREAD = 6;
    public static final int HANDLE_MESSAGE_COPY_AND_CUT = 4;


    /**
     * Holds every view reference; initView fills it lazily, so the other methods need it to have
     * run first.
     */
    WrapperAnnounceLayout wrapperAnnounceLayout;

    private AnnounceHistoryViewAdapter announceHistoryViewAdapter;

    public InputMethodManager imm;
    /**
     * Maps an edNo to its position in electronicHistoryData plus the item. Update and delete look
     * up temp_edPostion here to find the row, and getElectronicItemList rebuilds it from the list
     * after each response so positions match list order.
     */
    private final ConcurrentHashMap<Integer, IndexOfElectronicData> electronicDisplayConcurrentHashMap = new ConcurrentHashMap<>();

    public CheckBox keyboardEmoticonImageButton;

    /**
     * Passed to scroll-triggered and initial fetches, but the request always asks for 50 rows;
     * inside getElectronicItemList the value only decides prepend (equal to FIRST) versus append.
     */
    private final int pageSize = 5 ;
    private Handler chattingHandler;

    private String mRoomNo;

    /**
     * True while the priority editing mode is active; it is handed to the adapter so rows can show
     * priority controls.
     */
    public boolean livecastSettingFlag = false;

    /**
     * Ordered edNos of prioritised announcements: the entry at index i has rank i + 1 when saved.
     * Adding and setPrior keep at most three entries.
     */
    public ArrayList<Integer> priorPosition = new ArrayList<>();

    /**
     * 수정, 삭제 공지 박스 using..
     */
    int temp_edPostion = -1;

    /**
     * 가지고 있는 공지 데이터가 null일때만 empty_text를 띄운다..
     */
    private ArrayList<SquareBanner> electronicHistoryData = new ArrayList<>();

    /**
     * Non-fair lock. The write half is held across each network request and the read half while
     * the add form opens. Every lock and unlock is wrapped in try/catch, so an
     * IllegalMonitorStateException from unlocking a lock the thread does not hold is swallowed.
     */
    private ReentrantReadWriteLock reentrantReadWriteLock = new ReentrantReadWriteLock(false);
    private ReentrantReadWriteLock.ReadLock readLock = reentrantReadWriteLock.readLock();
    private ReentrantReadWriteLock.WriteLock writeLock = reentrantReadWriteLock.writeLock();

    /**
     * Guards the scroll-triggered fetch; it is set and cleared around the call, while the request
     * itself runs asynchronously.
     */
    private boolean isLock = false;
    private String tempData = null;
    /**
     * Next page to request, starting at 1. getElectronicItemList advances it only when the page it
     * fetched equals this value and the server reports a positive total.
     */
    private int pageCount = 1;

    public HeaderView headerView;

    /**
     * Returns the announcement text box; null until initView has looked it up.
     */
    public MessageEditText getEditView() {
        return wrapperAnnounceLayout.regist_editBox;
    }

    /**
     * Reads the room number and any list passed in, then builds the views. initView must run
     * before initEmoticonClickEvent and initInputTextListener, because both dereference views that
     * initView looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Uses the same colour string that is passed to the header below, so the status bar
        // matches it.
        getWindow().setStatusBarColor(Color.parseColor("#7198de"));

        setContentView(R.layout.announce_regist_layout);
        // An explicit "roomNo" extra wins; otherwise the room currently stored in DeviceInfo is
        // used.
        if (getIntent().hasExtra("roomNo")) {
            mRoomNo = getIntent().getStringExtra("roomNo");
        } else {
            mRoomNo = new DeviceInfo().getCurrentChatRoomNo();
        }

        headerView = (HeaderView) findViewById(R.id.header_layout);
        headerView.oldStyleSetting(true, "#7198de");
        // The passed list is reused only when it has at least 5 items and the "index" extra is not
        // FIRST. Example: 10 items with index 3 sets pageCount to 3 and maps their edNos to
        // positions 0 to 9. In every other case the list stays empty, and initView fetches from
        // the server.
        ArrayList<SquareBanner> item = (ArrayList<SquareBanner>) getIntent().getSerializableExtra("listdata");
        int tempIndex = getIntent().getIntExtra("index", FIRST);
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        if (item != null && !item.isEmpty() && tempIndex != FIRST) {
            if (item.size() >= 5) {
                electronicHistoryData.clear();
                electronicHistoryData.addAll(item);
                pageCount = tempIndex;
                int index = 0;
                for (SquareBanner data : electronicHistoryData) {
                    electronicDisplayConcurrentHashMap.put(data.getEdNo(), new IndexOfElectronicData(index++, data));
                }
            }
        }
        // Created once, so a second call keeps the existing view references.
        if (wrapperAnnounceLayout == null) {
            wrapperAnnounceLayout = new WrapperAnnounceLayout();
        }
        initView();

        keyboardEmoticonImageButton = (CheckBox) findViewById(R.id.chat_emoticon_checkbox);
        initEmoticonClickEvent(keyboardEmoticonImageButton);
        initInputTextListener();

        // Forces a white background on the on_back layout.
        RelativeLayout test = (RelativeLayout) findViewById(R.id.on_back);
        test.setBackgroundColor(Color.WHITE);
    }


    /**
     * When scrolling stops with the last item visible (position size - 1), the next page pageCount
     * is requested. Example: 5 items with position 4 visible triggers the fetch. An empty list
     * gives -1, which matches only when no row is visible.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case OnScrollListener.SCROLL_STATE_IDLE:
                if (!isLock && view.getLastVisiblePosition() == electronicHistoryData.size() - 1) {
                    isLock = true;
                    getElectronicItemList(mRoomNo, pageCount, pageSize, null, null);
                    isLock = false;
                }
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    /**
     * Reports every pre-IME key event as handled by returning true for all keys.
     */
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        return true;
    }

    /**
     * Routes the four action buttons. Register sends "I" with ed_no "0", and edit sends "U" with
     * temp_edPostion; both require non-empty text. Delete sends "D" with temp_edPostion even when
     * the text box is empty.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_announce:
                try {
                    // readLock.lock waits while another thread holds the write lock; failures are
                    // ignored, and the matching unlock runs after the form switch.
                    readLock.lock();
                } catch (Exception e) {
                }
                // Switching to the registration form also clears both text boxes, which
                // switchVisibleView does for REGIST_ANNOUNCE_DATA.
                switchVisibleView(REGIST_ANNOUNCE_DATA);

                if (imm != null) {
                    if (wrapperAnnounceLayout.regist_edit_urlBox != null) {
                        imm.hideSoftInputFromWindow(wrapperAnnounceLayout.regist_edit_urlBox.getWindowToken(), 0);
                    }
                    if (wrapperAnnounceLayout.regist_editBox != null) {
                        imm.hideSoftInputFromWindow(wrapperAnnounceLayout.regist_editBox.getWindowToken(), 0);
                    }
                }
                try {
                    readLock.unlock();
                } catch (Exception e) {
                }
                break;
            case R.id.regist_announce:
                if (wrapperAnnounceLayout.regist_editBox != null) {
                    if (!TextUtils.isEmpty(wrapperAnnounceLayout.regist_editBox.getText().toString())) {
                        // "0" is the ed_no used for a new announcement; the URL box text is sent
                        // alongside and may be empty.
                        setElectronicHistoryUpdate(mRoomNo, wrapperAnnounceLayout.regist_editBox.getText().toString(), UPLOAD_TYPE_REGIST, "0", wrapperAnnounceLayout.regist_edit_urlBox.getText().toString());
                    }
                }
                break;
            case R.id.edit_announce:
                if (wrapperAnnounceLayout.regist_editBox != null) {
                    if (!TextUtils.isEmpty(wrapperAnnounceLayout.regist_editBox.getText().toString())) {
                        // temp_edPostion is both the ed_no sent and the key used later to find the
                        // row's page.
                        setElectronicHistoryUpdate(mRoomNo, wrapperAnnounceLayout.regist_editBox.getText().toString(), UPLOAD_TYPE_UPDATE, String.valueOf(temp_edPostion), wrapperAnnounceLayout.regist_edit_urlBox.getText().toString());
                    }
                }
                break;
            case R.id.delete_announce:
                if (wrapperAnnounceLayout.regist_editBox != null) {
                    // No emptiness check here, so a delete is sent with whatever text the box
                    // holds.
                    setElectronicHistoryUpdate(mRoomNo, wrapperAnnounceLayout.regist_editBox.getText().toString(), UPLOAD_TYPE_DELETE, String.valueOf(temp_edPostion), wrapperAnnounceLayout.regist_edit_urlBox.getText().toString());
                }
                break;
        }
    }

    /**
     * Called from getElectronicItemList after a page that matches pageCount has been fetched.
     */
    public void incressPageCount() {
        pageCount++;
    }

    public int getPageCount() {
        return pageCount;
    }

    /**
     * Converts <emo> and </emo> tags into braces. It returns "" for null and also for any text
     * that contains no "<emo>", because the replacement only runs inside that check. Example:
     * "hi<emo>12</emo>" gives "hi{12}", while "hi" gives "".
     */
    public String getEscapedString(String data) {
        String escapedMessage = "";
        if (data == null) {
            escapedMessage = "";
        } else {
            if (data.contains("<emo>")) {
                escapedMessage = data.replaceAll("<emo>", "{").replaceAll("</emo>", "}");
            }
        }
        return escapedMessage;
    }

    /**
     * Always reports RESULT_OK, carrying the current list under "resultData" and pageCount under
     * "pageCount" so a caller can pass them back in the "listdata" and "index" extras.
     */
    @Override
    public void onBackPressed() {
        Intent data = new Intent();
        data.putExtra(electronicData, electronicHistoryData);
        data.putExtra(electronicDataPage, getPageCount());
        setResult(RESULT_OK, data);
        finish();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
        }
    }

    /**
     * Wires the text boxes. For the URL box, non-empty text hides the link icon and applies equal
     * padding on all sides; empty text shows the icon again and uses the wider left padding so
     * text does not overlap it.
     */
    private void initInputTextListener() {
        // 에디터 포커스 설정
        wrapperAnnounceLayout.regist_editBox.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });
        //에디터 클릭 리스너
        wrapperAnnounceLayout.regist_editBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        wrapperAnnounceLayout.regist_editBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        wrapperAnnounceLayout.regist_edit_urlBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The padding changes only apply when icon_link was found; without it the box
                // keeps its current padding.
                if(charSequence != null && !TextUtils.isEmpty(charSequence)){
                    if (wrapperAnnounceLayout.icon_link != null) {
                        wrapperAnnounceLayout.icon_link.setVisibility(View.GONE);
                        int padding = getResources().getDimensionPixelSize(R.dimen.announce_manage_textbox_inside_padding);
                        wrapperAnnounceLayout.regist_edit_urlBox.setPadding(padding,padding,padding,padding);
                    }
                }else{
                    if (wrapperAnnounceLayout.icon_link != null) {
                        wrapperAnnounceLayout.icon_link.setVisibility(View.VISIBLE);
                        int leftPadding = getResources().getDimensionPixelSize(R.dimen.announce_manage_textbox_left_padding);
                        int anotherPadding = getResources().getDimensionPixelSize(R.dimen.announce_manage_textbox_inside_padding);
                        wrapperAnnounceLayout.regist_edit_urlBox.setPadding(leftPadding, anotherPadding,anotherPadding,anotherPadding);
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initEmoticonClickEvent(CheckBox emoticonImageButton) {
        emoticonImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
                }
            }
        });
    }

    /**
     * Hides every section and the register button; switchVisibleView calls it first, so each mode
     * shows only what it turns back on.
     */
    private void initGone() {
        wrapperAnnounceLayout.history_list_rootview.setVisibility(View.GONE);
        wrapperAnnounceLayout.data_pull_box.setVisibility(View.GONE);
        wrapperAnnounceLayout.empty_text.setVisibility(View.GONE);
        wrapperAnnounceLayout.add_announce_box.setVisibility(View.GONE);
        wrapperAnnounceLayout.edit_announce_box.setVisibility(View.GONE);
        wrapperAnnounceLayout.regist_announce_box.setVisibility(View.GONE);
        wrapperAnnounceLayout.regist_announce.setVisibility(View.GONE);
    }

    /**
     * Looks up each view only while its field is null, so repeated calls reuse the references. The
     * adapter is created once over the electronicHistoryData list itself, so in-place list changes
     * appear after notifyDataSetChanged.
     */
    private void initView() {
        if (wrapperAnnounceLayout != null && wrapperAnnounceLayout.announce_listview == null) {
            wrapperAnnounceLayout.announce_listview = (RecyclerView) findViewById(R.id.history_list);
            wrapperAnnounceLayout.history_list_rootview = (RelativeLayout) findViewById(R.id.history_list_rootview);
        }

            if (wrapperAnnounceLayout != null && wrapperAnnounceLayout.announce_listview != null && announceHistoryViewAdapter == null) {
                announceHistoryViewAdapter = new AnnounceHistoryViewAdapter(AnnounceRegistActivity.this, electronicHistoryData, wrapperAnnounceLayout);
            }

            // The adapter and a vertical LinearLayoutManager are attached only the first time;
            // later calls just notify the adapter of changes.
            if (wrapperAnnounceLayout != null && wrapperAnnounceLayout.announce_listview != null && announceHistoryViewAdapter != null && wrapperAnnounceLayout.announce_listview.getAdapter() == null) {
                LinearLayoutManager linearManager = new LinearLayoutManager(this);
                linearManager.setOrientation(LinearLayoutManager.VERTICAL);
                wrapperAnnounceLayout.announce_listview.setAdapter(announceHistoryViewAdapter);
                wrapperAnnounceLayout.announce_listview.setLayoutManager(linearManager);

            } else if (wrapperAnnounceLayout != null && wrapperAnnounceLayout.announce_listview != null && announceHistoryViewAdapter != null && wrapperAnnounceLayout.announce_listview.getAdapter() != null) {
                announceHistoryViewAdapter.notifyDataSetChanged();
            }

        if (wrapperAnnounceLayout != null && wrapperAnnounceLayout.data_pull_box == null) {
            wrapperAnnounceLayout.data_pull_box = (LinearLayout) findViewById(R.id.data_pull_box);
        }

        if (wrapperAnnounceLayout != null && wrapperAnnounceLayout.add_announce == null) {
            wrapperAnnounceLayout.add_announce = (LinearLayout) findViewById(R.id.add_announce);
        }
        // Each action button is registered to this activity, whose onClick tells them apart by id.
        wrapperAnnounceLayout.add_announce.setOnClickListener(this);

        if (wrapperAnnounceLayout != null && wrapperAnnounceLayout.regist_announce == null) {
            wrapperAnnounceLayout.regist_announce = (LinearLayout) findViewById(R.id.regist_announce);
        }
        wrapperAnnounceLayout.regist_announce.setOnClickListener(this);

        if (wrapperAnnounceLayout != null && wrapperAnnounceLayout.edit_announce == null) {
            wrapperAnnounceLayout.edit_announce = (LinearLayout) findViewById(R.id.edit_announce);
        }
        wrapperAnnounceLayout.edit_announce.setOnClickListener(this);

        if (wrapperAnnounceLayout != null && wrapperAnnounceLayout.delete_announce == null) {
            wrapperAnnounceLayout.delete_announce = (LinearLayout) findViewById(R.id.delete_announce);
        }
        wrapperAnnounceLayout.delete_announce.setOnClickListener(this);

        if (wrapperAnnounceLayout != null && wrapperAnnounceLayout.regist_editBox == null) {
            wrapperAnnounceLayout.regist_editBox = (MessageEditText) findViewById(R.id.regist_announce_textview);
        }

        if (wrapperAnnounceLayout != null && wrapperAnnounceLayout.regist_edit_urlBox == null) {
            wrapperAnnounceLayout.regist_edit_urlBox = (EditText) findViewById(R.id.regist_announce_url_edit_text);
        }

        if (wrapperAnnounceLayout != null && wrapperAnnounceLayout.icon_link == null) {
            wrapperAnnounceLayout.icon_link = (ImageView) findViewById(R.id.icon_link);
        }

        if (wrapperAnnounceLayout != null && wrapperAnnounceLayout.add_announce_box == null) {
            wrapperAnnounceLayout.add_announce_box = (RelativeLayout) findViewById(R.id.add_box);
        }

        if (wrapperAnnounceLayout != null && wrapperAnnounceLayout.regist_announce_box == null) {
            wrapperAnnounceLayout.regist_announce_box = (RelativeLayout) findViewById(R.id.announce_regist_box);
        }

        if (wrapperAnnounceLayout != null && wrapperAnnounceLayout.edit_announce_box == null) {
            wrapperAnnounceLayout.edit_announce_box = (LinearLayout) findViewById(R.id.announce_edit_box);
        }

        if (wrapperAnnounceLayout != null && wrapperAnnounceLayout.empty_text == null) {
            wrapperAnnounceLayout.empty_text = (TextView) findViewById(R.id.empty_list);
        }

        if (wrapperAnnounceLayout != null && wrapperAnnounceLayout.listview_end_line == null) {
            wrapperAnnounceLayout.listview_end_line = (LinearLayout) findViewById(R.id.listview_end_line);
        }

        if (wrapperAnnounceLayout != null && wrapperAnnounceLayout.manage_title_text == null) {
            wrapperAnnounceLayout.manage_title_text = (TextView) findViewById(R.id.manage_title_text);
        }

        if (wrapperAnnounceLayout != null && wrapperAnnounceLayout.add_reception_text == null) {
            wrapperAnnounceLayout.add_reception_text = (TextView) findViewById(R.id.add_reception);
        }

        if (wrapperAnnounceLayout != null && wrapperAnnounceLayout.btnLivecastSetting == null) {
            wrapperAnnounceLayout.btnLivecastSetting = (TextView) findViewById(R.id.btn_livecast_setting);
        }
        if (wrapperAnnounceLayout != null && wrapperAnnounceLayout.btnLiveCastSettingSave == null) {
            wrapperAnnounceLayout.btnLiveCastSettingSave = (TextView) findViewById(R.id.btn_livecast_setting_save);
        }

        // Starts from the empty-list title with everything hidden. A list restored from the intent
        // is shown right away; otherwise page pageCount is fetched with no flag, which also shows
        // the progress dialog.
        initGone();
        setInitTitle(EMPTY_LIST_DATA);
        if (electronicHistoryData != null && !electronicHistoryData.isEmpty()) {
            announceHistoryViewAdapter.notifyDataSetChanged();

            if (electronicHistoryData.isEmpty()) {
                switchVisibleView(EMPTY_LIST_DATA);
            } else {
                switchVisibleView(HAD_LIST_DATA);
            }
        } else {
            getElectronicItemList(mRoomNo, pageCount, pageSize, null, null);
        }

    }

    /**
     * Takes the write lock, hides the keyboard and sends the change. The response body is not
     * inspected: inBackground returns null either way, and onPostExcute always releases the lock,
     * reloads and clears the text box. A null room number makes the call do nothing.
     */
    public void setElectronicHistoryUpdate(final String mRoomNo, String msg, final String flag, String ed_no, final String url) {

        if (mRoomNo != null) {
            try {
                writeLock.lock();
            } catch (Exception e) {
            }
            imm.hideSoftInputFromWindow(wrapperAnnounceLayout.regist_edit_urlBox.getWindowToken(), 0);
            imm.hideSoftInputFromWindow(wrapperAnnounceLayout.regist_editBox.getWindowToken(), 0);
            // "2" is a fixed argument of this request, and a null URL is sent as "".
            QMessageAPI.requestSetLiveChatEld(this, mRoomNo, msg, flag, ed_no, "2", (url == null) ? "" : url, new APIListener() {
                @Override
                protected Object inBackground(APIModel response) {
                    //통신 성공 및 데이터 있음
                    if (response != null && !TextUtils.isEmpty(response.getSuccessYN()) && response.getSuccessYN().equals("Y")) {
                    }
                    return null;
                }

                @Override
                protected void onPostExcute(Object o) {
                    try {
                        writeLock.unlock();
                    } catch (Exception e) {
                    }

                    // onClick passes the UPLOAD_TYPE_REGIST constant itself, so this identity
                    // comparison matches for registrations. The reload then uses pageSize 1, which
                    // makes unseen items be prepended.
                    if (flag == UPLOAD_TYPE_REGIST) {
                        getElectronicItemList(mRoomNo, FIRST, 1, flag, ed_no);
                    } else if (flag.equals(UPLOAD_TYPE_UPDATE) || flag.equals(UPLOAD_TYPE_DELETE)) {
                        // Requires temp_edPostion to be a key in the map. Delete uses (index - 1)
                        // / 5 + 1 and update uses index / 5 + 1. Example: index 5 gives 1 for
                        // delete and 2 for update; index 7 gives 2 for both.
                        int page = electronicDisplayConcurrentHashMap.get(temp_edPostion).index;
                        if (flag.equals(UPLOAD_TYPE_DELETE))
                            page = ((page - 1) / 5) + 1;
                        else
                            page = (page / 5) + 1;

                        // The requested page is FIRST; the computed value goes in as the pageSize
                        // argument, where it only decides whether new items are prepended (value
                        // 1) or appended.
                        getElectronicItemList(mRoomNo, FIRST, page, flag, ed_no);
                    }
                    // Runs after every response, success or not.
                    wrapperAnnounceLayout.regist_editBox.setText("");
                }
            });
        }
    }

    /**
     * Requests page pageCount and merges it into electronicHistoryData in the background callback.
     * If the list is still short it calls itself for the next page; otherwise it updates the
     * visible mode and the adapter. A null room number makes the call do nothing.
     */
    public void getElectronicItemList(final String mRoomNo, final int pageCount, final int pageSize, final String flag, final String ed_no) {

        if (mRoomNo != null) {
            try {
                writeLock.lock();
            } catch (Exception e) {
            }
            // Only plain fetches (no flag and no ed_no) show the progress dialog. After 5000 ms a
            // delayed task hides it and tries to release the write lock, whether or not the
            // response has arrived.
            if (TextUtils.isEmpty(flag) && TextUtils.isEmpty(ed_no)) {
                QProgressDialog.getInstance().show(AnnounceRegistActivity.this, null, false);
                // Posts on the calling thread's looper when it has one, otherwise on the main
                // looper.
                new Handler(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        QProgressDialog.getInstance().hideProgressDialog(getComponentName());
                        try {
                            writeLock.unlock();
                        } catch (Exception e) {
                        }
                    }
                }, 5000);

            }
            // Always asks for 50 rows of the given page; the pageSize parameter is not sent.
            QMessageAPI.requestGetLiveChatEld(this, mRoomNo, pageCount, 50, new APIListener<SquareBanner>() {
                // Written in inBackground and read in onPostExcute to decide whether to fetch
                // another page.
                boolean isContinue = false;

                @Override
                protected SquareBanner inBackground(APIModel response) {
                    isContinue = false;
                    if (response != null) {
                        //통신 성공 및 데이터 있음
                        if (response.isSuccessYN()) {
                            // Size before merging, compared later to tell whether this page added
                            // anything.
                            int prev = electronicHistoryData.size();
                            SquareBanner squareBanner = new SquareBanner().get(response.getResultStr());
                            int total_cnt = squareBanner.getTotla_msg_cnt();
                            // When a delete leaves the server with zero messages, the local list
                            // is cleared instead of merged.
                            if (total_cnt == 0 && !TextUtils.isEmpty(flag) && flag.equals(UPLOAD_TYPE_DELETE)) {
                                electronicHistoryData.clear();
                            } else {
                                // Unknown edNos are added only when their on/off value is "Y".
                                // Known edNos are replaced, dropped or kept depending on the flag
                                // and on their on/off value.
                                for (SquareBanner data : squareBanner.getData()) {
                                    if (!electronicDisplayConcurrentHashMap.containsKey(data.getEdNo())) {
                                        if (data.getStrOnOff().equals("Y")) {
                                            // pageSize equal to FIRST (the register reload) puts
                                            // the new item at the top and makes it priority one.
                                            // The list is trimmed first, so it never exceeds three
                                            // entries.
                                            if (pageSize == FIRST) {
                                                electronicHistoryData.add(0, data);
                                                // With three entries, the last is removed so the
                                                // insert at the front leaves three again.
                                                if (priorPosition.size() == 3) {
                                                    priorPosition.remove(2);
                                                }
                                                priorPosition.add(0, data.getEdNo());
                                                setPriorPosition();

                                                electronicDisplayConcurrentHashMap.put(data.getEdNo(), new IndexOfElectronicData(0, data));
                                            } else {
                                                // Appended items get their current list position,
                                                // size - 1; for example the sixth item gets 5.
                                                electronicHistoryData.add(data);
                                                electronicDisplayConcurrentHashMap.put(data.getEdNo(), new IndexOfElectronicData(electronicHistoryData.size() - 1, data));
                                            }
                                        }
                                    } else {
                                        try {
                                            // For the item being updated, a "Y" response replaces
                                            // the row in place at its mapped position. Any other
                                            // value only drops the map entry, and the row stays in
                                            // the list, so the rebuild below maps it again.
                                            if (!TextUtils.isEmpty(flag) && !TextUtils.isEmpty(ed_no) && flag.equals(UPLOAD_TYPE_UPDATE) && temp_edPostion == data.getEdNo()) {
                                                if (data.getStrOnOff().equals("Y")) {
                                                    electronicHistoryData.set(electronicDisplayConcurrentHashMap.get(data.getEdNo()).index, data);
                                                    electronicDisplayConcurrentHashMap.put(data.getEdNo(), new IndexOfElectronicData(electronicDisplayConcurrentHashMap.get(data.getEdNo()).index, data));
                                                } else {
                                                    electronicDisplayConcurrentHashMap.remove(data.getEdNo());
                                                }
                                            } else if (!TextUtils.isEmpty(flag) && !TextUtils.isEmpty(ed_no) && flag.equals(UPLOAD_TYPE_DELETE)) {
                                                // Removes the row mapped to temp_edPostion, not the
                                                // current response item. Its edNo is then taken out
                                                // of the priority list, the remaining ranks are
                                                // recomputed, and the priority list is emptied.
                                                electronicHistoryData.remove(electronicDisplayConcurrentHashMap.get(temp_edPostion).index);
                                                electronicDisplayConcurrentHashMap.remove(temp_edPostion);
                                                priorPosition.remove(priorPosition.indexOf(Integer.valueOf(temp_edPostion)));
                                                setPriorPosition();
                                                priorPosition.clear();
                                            } else {
                                                // Without a matching flag, a known item the server
                                                // now marks "N" is removed from the list and from
                                                // the map.
                                                if (data.getStrOnOff().equals("N")) {
                                                    electronicHistoryData.remove(electronicDisplayConcurrentHashMap.get(data.getEdNo()).index);
                                                    electronicDisplayConcurrentHashMap.remove(data.getEdNo());
                                                }
                                            }
                                        } catch (Exception e) {
                                            // Any failure while merging a known item, such as a
                                            // missing map entry, is logged, and the loop goes on
                                            // with the next item.
                                            Log.d("dd", "Exeption?");
                                        }
                                    }
                                }
                            }
                            // Rebuilds the map from list order so every index matches after
                            // inserts and removals. Example: a list of edNos [12, 7] maps 12 to 0
                            // and 7 to 1.
                            electronicDisplayConcurrentHashMap.clear();
                            int index = 0;
                            for (SquareBanner data : electronicHistoryData) {
                                electronicDisplayConcurrentHashMap.put(data.getEdNo(), new IndexOfElectronicData(index++, data));
                            }
                            // Asks for another page when the server has items but none were kept;
                            // when the total exceeds the list and this page added nothing; or when
                            // more than 5 exist but fewer than 5 are listed. Example: total 8 with
                            // 3 listed continues.
                            if ((total_cnt > 0) && (electronicHistoryData.isEmpty())
                                    || (total_cnt > electronicHistoryData.size() && electronicHistoryData.size() == prev)
                                    || (total_cnt > 5 && electronicHistoryData.size() < 5)) {
                                isContinue = true;
                            }
                            // Only a fetch of the current pageCount advances it. Example:
                            // pageCount 2, fetch of page 2 with total 9 makes it 3.
                            if (pageCount == getPageCount() && total_cnt > 0) incressPageCount();
                            return squareBanner;
                        }
                    }
                    return null;
                }

                @Override
                protected void onPostExcute(SquareBanner o) {
                    // On continuation the next page is requested first, and this call's write-lock
                    // hold is released afterwards. The nested call takes its own hold, and the
                    // dialog stays up until the final page.
                    if (isContinue) {
                        getElectronicItemList(mRoomNo, pageCount + 1, pageSize, flag, ed_no);
                        try {
                            writeLock.unlock();
                        } catch (Exception e) {
                        }
                    } else {
                        // Final step: it picks the empty or list mode, hands the list to the
                        // adapter, refreshes it, hides the progress dialog and releases the lock.
                        if (electronicHistoryData.isEmpty()) {
                            switchVisibleView(EMPTY_LIST_DATA);
                        } else {
                            switchVisibleView(HAD_LIST_DATA);
                        }
                        announceHistoryViewAdapter.setElectronicHistoryData(electronicHistoryData);
                        announceHistoryViewAdapter.notifyDataSetChanged();
                        if (!electronicHistoryData.isEmpty()) {
                        }
                        QProgressDialog.getInstance().hideProgressDialog(getComponentName());
                        try {
                            writeLock.unlock();
                        } catch (Exception e) {
                        }
                    }
                }
            });

        }
    }

    /**
     * Sets the subtitle for a mode; unknown values leave it unchanged.
     */
    public void setInitTitle(int mType) {
        switch (mType) {
            case EMPTY_LIST_DATA:
            case HAD_LIST_DATA:
                wrapperAnnounceLayout.manage_title_text.setText(getResources().getString(R.string.announce_sub_title_normal));
                break;
            case REGIST_ANNOUNCE_DATA:
                wrapperAnnounceLayout.manage_title_text.setText(getResources().getString(R.string.announce_sub_title_regist));
                break;
            case MODIFY_ANNOUNCE_DATA:
                wrapperAnnounceLayout.manage_title_text.setText(getResources().getString(R.string.announce_sub_title_modify));
                break;
        }
    }

    /**
     * Resets everything through initGone, shows the sections for the mode, then updates the
     * subtitle. The register mode empties both text boxes, while the modify mode keeps their text
     * for editing.
     */
    public void switchVisibleView(int mType) {
        initGone();
        switch (mType) {
            case EMPTY_LIST_DATA:
                wrapperAnnounceLayout.history_list_rootview.setVisibility(View.GONE);
                wrapperAnnounceLayout.empty_text.setVisibility(View.VISIBLE);
                wrapperAnnounceLayout.add_announce_box.setVisibility(View.VISIBLE);
                wrapperAnnounceLayout.btnLivecastSetting.setVisibility(View.GONE);
                break;
            case HAD_LIST_DATA:
                wrapperAnnounceLayout.history_list_rootview.setVisibility(View.VISIBLE);
                wrapperAnnounceLayout.empty_text.setVisibility(View.GONE);
                wrapperAnnounceLayout.add_announce_box.setVisibility(View.VISIBLE);
                wrapperAnnounceLayout.btnLivecastSetting.setVisibility(View.VISIBLE);
                break;
            case REGIST_ANNOUNCE_DATA:
                wrapperAnnounceLayout.regist_announce_box.setVisibility(View.VISIBLE);
                wrapperAnnounceLayout.regist_announce.setVisibility(View.VISIBLE);
                wrapperAnnounceLayout.regist_editBox.setText("");
                wrapperAnnounceLayout.regist_edit_urlBox.setText("");
                wrapperAnnounceLayout.btnLivecastSetting.setVisibility(View.GONE);
                break;
            case MODIFY_ANNOUNCE_DATA:
                wrapperAnnounceLayout.regist_announce_box.setVisibility(View.VISIBLE);
                wrapperAnnounceLayout.edit_announce_box.setVisibility(View.VISIBLE);
                wrapperAnnounceLayout.btnLivecastSetting.setVisibility(View.GONE);
                break;
        }
        setInitTitle(mType);
    }

    /**
     * Takes a View like a layout onClick handler. It turns on priority editing in the adapter,
     * swaps the setting button for the save button and hides the add box. The explanation dialog
     * appears unless the stored preference is exactly "Y".
     */
    public void onLivecastSetting(View v) {
        livecastSettingFlag = true;
        if (announceHistoryViewAdapter != null) {
            announceHistoryViewAdapter.setLivecastSettingFlag(livecastSettingFlag);
            announceHistoryViewAdapter.notifyDataSetChanged();
        }

        String messageQuestionCheckedYn = SharedPreferenceManager.getInstance().getMessageExplainQuestionCheckedYn();
        wrapperAnnounceLayout.btnLivecastSetting.setVisibility(View.GONE);
        wrapperAnnounceLayout.btnLiveCastSettingSave.setVisibility(View.VISIBLE);
        wrapperAnnounceLayout.listview_end_line.setVisibility(View.VISIBLE);
        wrapperAnnounceLayout.add_announce_box.setVisibility(View.GONE);

        if (TextUtils.isEmpty(messageQuestionCheckedYn) || !messageQuestionCheckedYn.equals("Y")) {
            CustomDialog explainDialog = CustomDialog.getInstance(this)
                    .Type(CustomDialog.TYPE.CUSTOM)
                    .LayoutId(R.layout.livecast_setting_dialog);

            // Ticking the dialog's checkbox stores "Y", which suppresses the dialog next time;
            // unticking stores "N". The confirm button dismisses the dialog through
            // CustomDialog.getInstance.
            CheckBox checkBtn = (CheckBox) explainDialog.dialog.findViewById(R.id.negative_check_btn);
            Button confirmBtn = (Button) explainDialog.dialog.findViewById(R.id.confirm_btn);
            confirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomDialog.getInstance(AnnounceRegistActivity.this).dismissDialog();
                }
            });
            checkBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        SharedPreferenceManager.getInstance().setMessageExplainQuestionCheckedYn("Y");
                    } else {
                        SharedPreferenceManager.getInstance().setMessageExplainQuestionCheckedYn("N");
                    }
                }
            });
            explainDialog.show();
        }
    }


    /**
     * Leaves priority editing and restores the buttons, then sends the ranks as "edNo^rank"
     * entries, each followed by "|". Example: priorPosition [12, 7] gives "12^1|7^2|". With no
     * priorities, every listed edNo is sent with an empty rank, such as "12^|7^|".
     */
    public void onLivecastSettingSave(View v) {
        String ednos = "";
        String castNo = "";
        String castPrior = "";
        livecastSettingFlag = false;
        if (announceHistoryViewAdapter != null) {
            announceHistoryViewAdapter.setLivecastSettingFlag(livecastSettingFlag);
            announceHistoryViewAdapter.notifyDataSetChanged();
        }
        wrapperAnnounceLayout.add_announce_box.setVisibility(View.VISIBLE);
        wrapperAnnounceLayout.btnLiveCastSettingSave.setVisibility(View.GONE);
        wrapperAnnounceLayout.btnLivecastSetting.setVisibility(View.VISIBLE);
        wrapperAnnounceLayout.listview_end_line.setVisibility(View.GONE);

        if (priorPosition.size() != 0) {
            for (int i = 0; i < priorPosition.size(); i++) {
                castNo = String.valueOf(priorPosition.get(i));
                castPrior = String.valueOf((i + 1));
                ednos += castNo + "^" + castPrior;
                if (i != priorPosition.size()) {
                    ednos += "|";
                }
            }
        } else {

            for (int i = 0; i < electronicHistoryData.size(); i++) {
                castNo = String.valueOf(electronicHistoryData.get(i).getEdNo());
                castPrior = "";
                ednos += castNo + "^" + castPrior;
                if (i != electronicHistoryData.size()) {
                    ednos += "|";
                }
            }
        }

        // A toast appears only when the response reports success; failures show nothing.
        QMessageAPI.setLivecasePriority(this, mRoomNo, ednos, true, new APIListener<APIModel>() {
            @Override
            protected APIModel inBackground(APIModel response) {

                if (response != null) {
                    if (response.isSuccessYN()) {
                        return response;
                    }
                }
                return null;
            }

            @Override
            protected void onPostExcute(APIModel o) {
                if (o != null) {
                    //통신 성공 및 데이터 있음
                    if (o.isSuccessYN()) {
                        Log.d("GGGGGGGGg", "Good");
                        ToastUtil.showToastTop(getResources().getString(R.string.livecast_setting_ok));
                    }
                }
            }
        });
    }


    /**
     * Appends the row's edNo to the priority list and sets the row's prior to that entry's 1-based
     * position. If the edNo is already present, indexOf returns its first position.
     */
    public void onPriorAdd(int position) {
        priorPosition.add((electronicHistoryData.get(position).getEdNo()));
        electronicHistoryData.get(position).setPrior(String.valueOf(priorPosition.indexOf(electronicHistoryData.get(position).getEdNo()) + 1));
        announceHistoryViewAdapter.notifyDataSetChanged();
    }

    /**
     * resetPrint Position
     */
    public void setPriorPosition() {
        // Recomputes rank text from priorPosition for every row whose prior is non-empty; rows
        // with an empty prior stay empty. Example: priorPosition [7, 12] gives rank "1" to edNo 7
        // and "2" to edNo 12. A ranked row whose edNo is absent gets "0", since indexOf returns
        // -1.
        for (int i = 0; i < electronicHistoryData.size(); i++) {
            if (!electronicHistoryData.get(i).getPrior().equals("")) {
                electronicHistoryData.get(i).setPrior(String.valueOf(priorPosition.indexOf(electronicHistoryData.get(i).getEdNo()) + 1));
            } else {
                electronicHistoryData.get(i).setPrior("");
            }
        }
    }

    /**
     * Inserts the item's edNo into priorPosition according to its prior value, keeping at most three entries.
     */
    public void setPrior(int position) {
        // Does nothing if the row's edNo is already listed or three entries exist. Prior "1" goes
        // to the front and "3" to the end. Prior "2" goes first into an empty list. Otherwise it
        // goes in front of a leading rank-3 item, or after a leading rank-1 item. Example: [5]
        // where item 5 has prior "1" becomes [5, new].
        boolean checked = true;
        for (int i = 0; i < priorPosition.size(); i++) {
            if (electronicHistoryData.get(position).getEdNo() == priorPosition.get(i)) {
                checked = false;
                break;
            }
        }
        if (checked && priorPosition.size() < 3) {
            if (electronicHistoryData.get(position).getPrior().equals("1")) {
                priorPosition.add(0, electronicHistoryData.get(position).getEdNo());
            } else if (electronicHistoryData.get(position).getPrior().equals("2")) {
                if (priorPosition.size() == 0) {
                    priorPosition.add(electronicHistoryData.get(position).getEdNo());
                } else {
                    for (int i = 0; i < electronicHistoryData.size(); i++) {
                        if (electronicHistoryData.get(i).getPrior().equals("3") && priorPosition.get(0) == electronicHistoryData.get(i).getEdNo()) {
                            priorPosition.add(0, electronicHistoryData.get(position).getEdNo());
                        } else if (electronicHistoryData.get(i).getPrior().equals("1") && priorPosition.get(0) == electronicHistoryData.get(i).getEdNo()) {
                            priorPosition.add(1, electronicHistoryData.get(position).getEdNo());
                        }
                    }
                }
            } else if (electronicHistoryData.get(position).getPrior().equals("3")) {
                priorPosition.add(electronicHistoryData.get(position).getEdNo());
            }
        }
    }

    /**
     * View references found by initView and read throughout the activity and by the adapter, which
     * receives this object.
     */
    public class WrapperAnnounceLayout {
        RelativeLayout add_announce_box;
        RelativeLayout history_list_rootview;
        RelativeLayout regist_announce_box;
        LinearLayout delete_announce;

        ImageView icon_link;

        RecyclerView announce_listview;

        LinearLayout data_pull_box;
        LinearLayout pull_down;
        LinearLayout scroll_up;
        LinearLayout add_announce;
        LinearLayout regist_announce;
        LinearLayout edit_announce;
        LinearLayout edit_announce_box;
        LinearLayout listview_end_line;

        TextView empty_text;
        TextView manage_title_text;
        TextView add_reception_text;
        TextView btnLivecastSetting;
        TextView btnLiveCastSettingSave;

        MessageEditText regist_editBox;
        EditText regist_edit_urlBox;
    }

    /**
     * Pairs an announcement with its position in electronicHistoryData, so update and delete can
     * reach the row from an edNo without searching the list.
     */
    private class IndexOfElectronicData {
        int index = -1;
        SquareBanner squareBanner;

        IndexOfElectronicData(int index, SquareBanner squareBanner) {
            this.index = index;
            this.squareBanner = squareBanner;
        }
    }
}
