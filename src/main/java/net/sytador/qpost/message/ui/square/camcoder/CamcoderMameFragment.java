/*
 * Shows a grid of items fetched from the server, lets the user pick one and enter a count, and
 * starts or stops a room event for that pick through ChattingAPI. onCreateView reads any running
 * event from the current chat group and sets the start/stop button and the event dates. onResume
 * then loads the list, restores or clears the selection, and calls setMamemonInfoLayout to draw
 * the selection panel. Grid clicks come back through onClickMamemon, and the start/stop button
 * goes through onMamemonEvent to setMamemonEvent, whose response flips isEventing and the button
 * state. The button's tag, isEventing and selectedMameMon are the shared state these steps read
 * and write.
 */
package net.sytador.qpost.message.ui.square.camcoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.data.APIModel;
import net.sytador.qpost.data.MameGoEventSettingInfo;
import net.sytador.qpost.message.adapter.MameMonGridAdapter;
import net.sytador.qpost.message.data.livesquare.MamemonEventInfo;
import net.sytador.qpost.message.data.MamemonInfo;
import net.sytador.qpost.message.listener.MamemonClickListener;
import net.sytador.qpost.message.manager.ChatRoomManager;
import net.sytador.qpost.server.APIManager;
import net.sytador.qpost.server.api.APIListener;
import net.sytador.qpost.server.api.ChattingAPI;
import net.sytador.qpost.ui.dialog.CustomDialog;
import net.sytador.qpost.ui.view.HeaderView;
import net.sytador.qpost.util.QDateUtil;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.util.ToastUtil;

/**
 * Of the listener methods implemented here, only onTouch (registered on the count field) and the
 * MamemonClickListener callbacks do work; the TextWatcher, focus, editor-action and click
 * callbacks have empty bodies.
 */
public class CamcoderMameFragment extends CamcoderFragment implements TextWatcher, View.OnTouchListener, View.OnFocusChangeListener, TextView.OnEditorActionListener, View.OnClickListener, MamemonClickListener {
    private static final String TAG = CamcoderMameFragment.class.getSimpleName();

    private View rootView;

    private Context mContext;

    HeaderView headerview;
    private ImageButton naviBackBtn;
    private ScrollView noneImageLayout;
    private GridView mamegoGridView;
    private ScrollView mamegoScrollView;
    private ImageView mameMonImg;
    private TextView mameMonText;
    private RelativeLayout mameMonCountLayout;
    private TextView mameMonCount;

    RelativeLayout mamegoEventCountLayout;
    EditText mamegoEventCountEditText;
    private TextView mamegoTitleView;
    private TextView mamegoToptextView;
    private TextView mamegoInSctrollToptextView;
    private TextView policyTextView1;
    private TextView policyTextView2;

    MameMonGridAdapter mameMonGridAdapter;
    private ArrayList<MamemonInfo> mamemonInfos;

    Button mamemonEventButton;
    /**
     * The item the event is set up for; null means nothing is picked. Its count holds the entered
     * or remaining event count, which is carried between list reloads.
     */
    MamemonInfo selectedMameMon = null;
    /**
     * Always 0 or 1, shown in the count label to say whether an item is picked.
     */
    int mameMonCnt = 0;

    private InputMethodManager imm;

    /**
     * True while the room has a running event. It is set from the chat group data on view creation
     * and from each successful start or stop response. While true, the count field stays read-only
     * and grid clicks are reported as disabled.
     */
    private boolean isEventing = false;

    private TextView event_ongoing;
    private TextView event_time;
    private TextView catchMamemon;
    private LinearLayout catchMamemonLayout;

    ChatRoomManager mRoomManager;
    String roomNo;

    /**
     * Event data for the current chat group, read once in onCreateView. Its tid and remaining
     * count restore the selection on the first list load.
     */
    MamemonEventInfo mamemonEventVeldarenData;

    public CamcoderMameFragment() {

    }

    /**
     * Keeps the context for system services and API calls. setRetainInstance(true) keeps this
     * instance across configuration changes, so the fields above survive a rotation.
     */
    public CamcoderMameFragment(Context context) {
        super(context);

        mContext = context;
        setRetainInstance(true);
    }

    public static CamcoderMameFragment newInstance(Context context) {
        CamcoderMameFragment fragment = new CamcoderMameFragment(context);
        return fragment;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.mamego_event_layout, container, false);

        // Each lookup step can be null, so event data is taken only when the manager, the current
        // group and its connect info all exist.
        mRoomManager = Veldaren.getInstance().getChatRoomManager();

        if (mRoomManager != null && mRoomManager.getCurrentChatGroupInfo() != null) {
            if (mRoomManager.getCurrentChatGroupInfo().getConnectInfo() != null) {
                mamemonEventVeldarenData = mRoomManager.getCurrentChatGroupInfo().getConnectInfo().getMamemonEventVeldarenData();
            }
        }

        if (mamemonEventVeldarenData != null) {
            isEventing = true;
        }

        imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);

        headerview = (HeaderView) rootView.findViewById(R.id.header_layout);
        naviBackBtn = (ImageButton) rootView.findViewById(R.id.back_btn);
        naviBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onNaviBackButtonClick();
            }
        });

        noneImageLayout = (ScrollView) rootView.findViewById(R.id.none_mon_layout);
        mamegoGridView = (GridView) rootView.findViewById(R.id.mamemon_grid);
        mamegoScrollView = (ScrollView) rootView.findViewById(R.id.mamemon_scroll_view);

        mameMonImg = (ImageView) rootView.findViewById(R.id.mamemon_img);
        mameMonText = (TextView) rootView.findViewById(R.id.mamemon_text);
        mameMonCountLayout = (RelativeLayout) rootView.findViewById(R.id.mamemon_count_layout);
        mameMonCount = (TextView) rootView.findViewById(R.id.mamemon_count);

        mamegoEventCountLayout = (RelativeLayout) rootView.findViewById(R.id.mamego_event_count_layout);
        mamegoEventCountEditText = (EditText) rootView.findViewById(R.id.mamego_event_edittext);
        mamegoTitleView = (TextView) rootView.findViewById(R.id.mamego_gift_title_textview);

        mamegoToptextView = (TextView) rootView.findViewById(R.id.gite_title_text);
        mamegoInSctrollToptextView = (TextView) rootView.findViewById(R.id.mamego_gift_title_textview);

        // Starts on the empty layout; getMameMonEventList switches to the grid once a non-empty
        // list arrives.
        noneImageLayout.setVisibility(View.VISIBLE);
        mamegoScrollView.setVisibility(View.GONE);

        policyTextView1 = (TextView) rootView.findViewById(R.id.mamego_policy1);
        policyTextView2 = (TextView) rootView.findViewById(R.id.mamego_policy2);
        event_ongoing = (TextView) rootView.findViewById(R.id.event_ongoing);
        event_time = (TextView) rootView.findViewById(R.id.event_time);

        mamemonEventButton = (Button) rootView.findViewById(R.id.mamemon_event_start);
        mamemonEventButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onMamemonEvent();
            }
        });

        // Room number sent with every start and stop request in setMamemonEvent.
        roomNo =  getCamcorderActivity().getCurrentRoomInfo().getRoom_no();

        mamegoTitleView.setText(getResources().getString(R.string.mamego_event_top));
        mamegoToptextView.setText(getResources().getString(R.string.mamego_event_top));
        mamegoInSctrollToptextView.setText(getResources().getString(R.string.mamego_event_title));

        policyTextView1.setText(getResources().getString(R.string.mamego_event_policy1));
        policyTextView2.setText(getResources().getString(R.string.mamego_event_policy2));

        policyTextView2.setVisibility(View.VISIBLE);
        mamegoEventCountLayout.setVisibility(View.VISIBLE);
        mamemonEventButton.setVisibility(View.VISIBLE);

        mameMonCountLayout.setVisibility(View.GONE);

        mamemonEventButton.setTag(mamemonEventButton.getText());

        // Touches on the count field are handled in onTouch. Focusable-in-touch is set again there
        // and in setMamemonInfoLayout, because the branches below make the field unfocusable.
        mamegoEventCountEditText.setOnTouchListener(this);
        mamegoEventCountEditText.setFocusableInTouchMode(true);

        // The button's tag, not its text, decides in onMamemonEvent whether a tap starts or stops
        // the event, so both branches set the tag to the matching string resource.
        if (isEventing) {
            mamemonEventButton.setBackgroundResource(R.drawable.btn_eventstop_selector);
            mamemonEventButton.setText(getResources().getString(R.string.mamemon_event_stop));
            mamemonEventButton.setTag(getResources().getString(R.string.mamemon_event_stop));
            // Shows the remaining count of the running event; the field is read-only while the
            // event runs.
            mamegoEventCountEditText.setText(mamemonEventVeldarenData.getImgRemainCnt());
            mamegoEventCountEditText.setFocusable(false);

            // mamemonEventVeldarenData is non-null whenever isEventing was set here, so the else
            // branch runs only if isEventing became true after view creation.
            if (mamemonEventVeldarenData != null) {
                event_ongoing.setVisibility(View.VISIBLE);
                event_time.setVisibility(View.VISIBLE);
                policyTextView1.setVisibility(View.GONE);

                // convertToGMT returns an empty string when either date is missing, so the time
                // row can show blank.
                String eventTime = convertToGMT(mamemonEventVeldarenData.getImgdpStartDt(), mamemonEventVeldarenData.getImgdpEndDt());
                event_time.setText(eventTime);
            } else {
                policyTextView1.setVisibility(View.VISIBLE);
            }

        } else {
            mamemonEventButton.setTag(getResources().getString(R.string.mamemon_event_start));
            mamemonEventButton.setBackgroundResource(R.drawable.mamemon_btn_selector);
            mamemonEventButton.setText(getResources().getString(R.string.mamemon_event_start));
            mamegoEventCountEditText.setFocusable(false);
        }

        catchMamemon = (TextView) rootView.findViewById(R.id.catch_mamemon);
        catchMamemonLayout = (LinearLayout) rootView.findViewById(R.id.catch_mamemon_layout);
        SpannableString spanString = new SpannableString(getResources().getString(R.string.catch_mame));
        // The underline covers the whole string, from index 0 to its length.
        spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);
        catchMamemon.setText(spanString);


        return rootView;
    }

    /**
     * Fetches the item list in the background and then, in onPostExcute, swaps the empty layout
     * for the grid, restores the selection and redraws the panel. A null result (no response or no
     * result data) leaves the screen unchanged.
     */
    private void getMameMonEventList() {
        ChattingAPI.getApiMethodGetMameMonEventList(mContext, new APIListener<MamemonInfo>() {

            @Override
            protected MamemonInfo inBackground(APIModel response) {
                MamemonInfo data = null;
                if (response != null && response.getResultData() != null) {
                    data = APIManager.getDataArray(response.getResultStr(), MamemonInfo.class);
                }
                return data;
            }

            @Override
            protected void onPostExcute(MamemonInfo data) {
                if (data != null) {
                    // An empty list keeps the empty layout and also hides the catch link row.
                    if (data.getData().size() == 0) {
                        noneImageLayout.setVisibility(View.VISIBLE);
                        mamegoScrollView.setVisibility(View.GONE);
                        catchMamemonLayout.setVisibility(View.GONE);
                    } else {

                        mamemonInfos = data.getData();

                        // On the first load with no pick, if an event is running, the item whose
                        // tid matches the event's tid (compared as strings) is checked and given
                        // the event's remaining count. For example, tid 12 with remaining "30"
                        // becomes the pick with count 30.
                        if (selectedMameMon == null) {
                            if (mamemonEventVeldarenData != null ) {
                                for (int i = 0; i < mamemonInfos.size(); i++) {
                                    if (QUtil.safeEqual(mamemonEventVeldarenData.getTid(), String.valueOf(mamemonInfos.get(i).getTid()))) {
                                        mamemonInfos.get(i).setIsChecked(true);
                                        selectedMameMon = mamemonInfos.get(i);
                                        selectedMameMon.setCount(Integer.parseInt(mamemonEventVeldarenData.getImgRemainCnt()));
                                        break;
                                    }
                                }
                            }
                        } else {
                            // Reloads build new item objects, so a running event's pick is
                            // re-checked by tid in the new list. With no event running, the old
                            // pick is dropped and the user must choose again.
                            if( isEventing) {
                                for ( MamemonInfo mamemonInfo : mamemonInfos ) {
                                    if (mamemonInfo.getTid() == selectedMameMon.getTid()) {
                                        mamemonInfo.setIsChecked(true);
                                        break;
                                    }
                                }
                            } else {
                                selectedMameMon = null;
                            }
                        }

                        noneImageLayout.setVisibility(View.GONE);
                        mamegoScrollView.setVisibility(View.VISIBLE);

                        // A new adapter is built on each load, with this fragment as its click
                        // listener.
                        mameMonGridAdapter = new MameMonGridAdapter(mContext, mamemonInfos);
                        mameMonGridAdapter.setMamemonClickListener(CamcoderMameFragment.this);
                        mamegoGridView.setAdapter(mameMonGridAdapter);
                        // Sizes the grid for three items per row.
                        setGridViewHeightBasedOnChildren(mamegoGridView, 3);

                        setMamemonInfoLayout();
                    }

                }
            }
        });
    }

    @Override
    public void onResume() {
        // Reloads the list on every resume, so the selection and counts follow the server each
        // time the screen returns.
        getMameMonEventList();
        super.onResume();
    }

    public boolean getIsEventing() {
        return isEventing;
    }

    /**
     * Sets the grid height to a fixed 118dp row height times the row count. With 3 columns, 7
     * items give 7/3 = 2 with remainder 1, so 3 rows. 6 items give 2 rows. From 0 to 3 items, the
     * height stays at one row.
     */
    private void setGridViewHeightBasedOnChildren(GridView listView, int columns) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return;
        }

        int items = listAdapter.getCount();
        int rows = 0;
        int listViewItemHeight = dpToPixel(118);
        int totalHeight = listViewItemHeight;

        if (items > columns) {
            // items / columns is integer division, so x is already whole; the remainder test adds
            // the partial row.
            float x = items / columns;
            if (items % columns != 0)
                rows = (int) (x + 1);
            else
                rows = (int) (x);

            totalHeight = listViewItemHeight * rows;

        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight;
        listView.setLayoutParams(params);
    }

    /**
     * Converts using the display density; at density 2.0, 118dp becomes 236 pixels.
     */
    private int dpToPixel(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Leaves this screen by putting a new live camera fragment in place under the CAMCODER
     * navigation tag. Does nothing if the camcorder activity is gone.
     */
    public void onNaviBackButtonClick() {
        if ( getCamcorderActivity() != null) {
            String fragmentTAG = CamcoderFragmentAdapter.CamcoderNavigationType.CAMCODER.toString();
            CamcoderLiveCamFragment liveCamFragment = CamcoderLiveCamFragment.newInstance(getActivity());
             getCamcorderActivity().setCurrentFragment(liveCamFragment, fragmentTAG);
        }
    }

    /**
     * Redraws the selection panel from the first checked item in the list. That item becomes
     * selectedMameMon and takes over the previous pick's count when that count is non-zero. If no
     * item is checked, selectedMameMon keeps its current value, which the list load has already
     * cleared when no event runs.
     */
    public void setMamemonInfoLayout() {
        if (mamemonInfos != null) {
            for (MamemonInfo mamemonInfo : mamemonInfos) {
                if (mamemonInfo.isChecked()) {
                    try {

                        // With no event running, a checked item that is already the pick ends the
                        // method early, leaving the panel and the typed count as they are.
                        if (!isEventing && selectedMameMon != null && selectedMameMon.getTid() == mamemonInfo.getTid()) {
                            return;
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Keeps a count entered or restored earlier when the pick object changes, as
                    // after a reload replaces the objects.
                    if (selectedMameMon != null && selectedMameMon.getCount() != 0) {
                        mamemonInfo.setCount(selectedMameMon.getCount());
                    }
                    selectedMameMon = mamemonInfo;
                    break;
                }
            }

            // No pick: the panel shows a grey count of 0 and an empty, unfocusable count field.
            if (selectedMameMon == null) {
                mameMonImg.setVisibility(View.GONE);
                mameMonText.setText(R.string.mamemon_select_mon);
                mameMonCnt = 0;
                mameMonCount.setTextColor(Color.parseColor("#aaaaaa"));
                mameMonCount.setText(String.valueOf(mameMonCnt));

                mameMonCountLayout.setClickable(false);
                mamegoEventCountEditText.setText("");
                mamegoEventCountEditText.clearFocus();
                mamegoEventCountEditText.setFocusable(false);

                mameMonImg.setVisibility(View.GONE);
                mamegoEventCountEditText.setBackgroundColor(Color.parseColor("#ffffff"));
                mameMonText.setText(R.string.selected);
                mameMonText.setTextColor(Color.parseColor("#202020"));
            } else {
                mameMonImg.setVisibility(View.VISIBLE);

                //image loading library
                DisplayImageOptions option = new DisplayImageOptions.Builder()
                        .resetViewBeforeLoading(true)
                        .cacheInMemory(true)
                        .cacheOnDisc(true)
                        .imageScaleType(ImageScaleType.EXACTLY)
                        .bitmapConfig(Bitmap.Config.RGB_565).build();

                ImageLoader.getInstance().displayImage(selectedMameMon.getImg_url(), mameMonImg, option);

                mameMonCnt = 1;
                mameMonCount.setTextColor(Color.parseColor("#202020"));
                mameMonCount.setText(String.valueOf(mameMonCnt));

                // During an event, the field shows the stored count in grey and cannot be edited.
                // Otherwise it is preset to 1 and the keyboard is forced open for editing.
                if( isEventing) {
                    mameMonText.setText(selectedMameMon.getTitle() + " :");
                    mameMonText.setTextColor(Color.parseColor("#000000"));

                    int count = selectedMameMon.getCount();
                    mamegoEventCountEditText.setText(String.valueOf(count));
                    mamegoEventCountEditText.setBackgroundColor(Color.parseColor("#eeeeee"));
                    mamegoEventCountEditText.setTextColor(Color.parseColor("#cfcfcf"));
                    mamegoEventCountEditText.setFocusable(false);
                } else {
                    mameMonText.setText(selectedMameMon.getTitle() + " :");
                    mameMonText.setTextColor(Color.parseColor("#24b5e1"));
                    mamegoEventCountEditText.setText("1");
                    mamegoEventCountEditText.setBackgroundColor(Color.parseColor("#ffffff"));
                    mamegoEventCountEditText.setTextColor(Color.parseColor("#000000"));
                    mamegoEventCountEditText.setFocusableInTouchMode(true);//포커스 얻을 수 있게 함..
                    imm.showSoftInput(mamegoEventCountEditText, InputMethodManager.SHOW_FORCED);
                }
            }
        }
    }

    /**
     * Sends an on/off request for the room. onoff "Y" starts the event with the picked item's tid
     * and the count; "N" stops it, with no tid. The UI changes only when the response parses to
     * data, and both outcomes then end with onBackPressed.
     */
    public void setMamemonEvent(final String onoff, final String count) {

        String tid = null;
        // The tid is read only for a start request, so a stop does not need a pick.
        if (QUtil.safeEqualYn(onoff)) {
            tid = String.valueOf(selectedMameMon.getTid());
        }


        ChattingAPI.setApiMethodSetMamemonEvent(mContext, roomNo, onoff, tid, count,
                new APIListener<MameGoEventSettingInfo>() {

                    @Override
                    protected MameGoEventSettingInfo inBackground(APIModel response) {
                        MameGoEventSettingInfo data = null;
                        if (response != null && response.getResultData() != null) {
                            // A null response or missing result data gives null, which
                            // onPostExcute ignores.
                            data = APIManager.getDataArray(response.getResultStr(), MameGoEventSettingInfo.class);
                        }
                        return data;
                    }

                    @Override
                    protected void onPostExcute(MameGoEventSettingInfo memegoEventSettingInfo) {
                        if (memegoEventSettingInfo != null && memegoEventSettingInfo.data != null) {
                            if (QUtil.safeEqualYn(onoff)) {
                                isEventing = true;


                                ToastUtil.showToastCenter(getResources().getString(R.string.mamemon_count_ok));
                                mamemonEventButton.setBackgroundResource(R.drawable.btn_eventstop_selector);
                                mamemonEventButton.setText(getResources().getString(R.string.mamemon_event_stop));
                                mamemonEventButton.setTag(getResources().getString(R.string.mamemon_event_stop));
                                policyTextView1.setVisibility(View.GONE);
                                event_ongoing.setVisibility(View.VISIBLE);
                                event_time.setVisibility(View.VISIBLE);

                                // The event dates come from the first entry of the response data.
                                String convertData = convertToGMT(memegoEventSettingInfo.data.get(0).getDpStartDt(), memegoEventSettingInfo.data.get(0).getDpEndDt());
                                event_time.setText(convertData);

                            } else {
                                isEventing = false;
                                mamemonEventButton.setTag(getResources().getString(R.string.mamemon_event_start));
                                mamemonEventButton.setBackgroundResource(R.drawable.mamemon_btn_selector);
                                mamemonEventButton.setText(getResources().getString(R.string.mamemon_event_start));

                                policyTextView1.setVisibility(View.VISIBLE);
                                event_ongoing.setVisibility(View.GONE);
                                event_time.setVisibility(View.GONE);

                                ToastUtil.showToastCenter(getResources().getString(R.string.mamemon_event_stop_toast));
                            }
                            onBackPressed();
                        }
                    }

                });
    }

    /**
     * Handles the start/stop button. Start needs a pick and a count from 1 to 10001 that does not
     * exceed the item's amount. With amount 50, a count of 30 starts the event, 60 shows the
     * too-high toast, and 0 or empty input shows the too-low toast. Stop asks for confirmation
     * first. With no pick, the too-low toast shows.
     */
    public void onMamemonEvent() {
        if (mamegoEventCountEditText != null && selectedMameMon != null) {
            int mamemonEditTextcount;
            try {
                mamemonEditTextcount = Integer.parseInt("" + mamegoEventCountEditText.getText());
            } catch (NumberFormatException e) {
                // empty or non-numeric input counts as zero
                mamemonEditTextcount = 0;
            }

            if (mamemonEventButton.getTag() == getResources().getString(R.string.mamemon_event_start)) {
                if (mamemonEditTextcount < 1) {
                    ToastUtil.showToastCenter(getResources().getString(R.string.mamemon_count_low));
                } else if (mamemonEditTextcount <= 10001 && selectedMameMon.getAmount() >= mamemonEditTextcount) {
                    // Hides the keyboard and stores the count on the pick, so later layout redraws
                    // keep it.
                    imm.hideSoftInputFromWindow(mamegoEventCountEditText.getWindowToken(), 0);
                    selectedMameMon.setCount(mamemonEditTextcount);
                    setMamemonEvent("Y", String.valueOf(mamemonEditTextcount));
                } else {
                    ToastUtil.showToastCenter(getResources().getString(R.string.mamemon_count_high));
                }
            } else if (mamemonEventButton.getTag() == getResources().getString(R.string.mamemon_event_stop)) {
                initDialog();
            }
        } else {
            ToastUtil.showToastCenter(getResources().getString(R.string.mamemon_count_low));
        }
    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    /**
     * Asks the user to confirm stopping. Yes sends a stop request with the number currently in the
     * count field; No only closes the dialog.
     */
    public void initDialog() {
        CustomDialog.getInstance(mContext)
                .Type(CustomDialog.TYPE.CHECK)
                .Message(getResources().getString(R.string.mamemon_event_stop_alert))
                .positiveBtnName(getString(R.string.send_cancel_yes))
                .PositiveClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int mamemonEditTextcount = Integer.parseInt("" + mamegoEventCountEditText.getText());
                        setMamemonEvent("N", String.valueOf(mamemonEditTextcount));
                    }
                })
                .negativeBtnName(getString(R.string.send_cancel_no))
                .NegativeClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                })
                .show();
    }

    @Override
    public void onFocusChange(View view, boolean b) {

    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Reacts only to the count field, and only when the finger lifts. Returning false lets the
        // field still handle the touch itself, such as placing the cursor.
        switch (view.getId()) {
            case R.id.mamego_event_edittext:
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    // Without a pick, the field stays unfocusable and the too-low toast shows
                    // instead.
                    if (selectedMameMon == null) {
                        ToastUtil.showToastCenter(getResources().getString(R.string.mamemon_count_low));
                    } else {
                        // Editing opens only when no event is running.
                        if (!isEventing) {
                            mamegoEventCountEditText.setFocusableInTouchMode(true);
                            imm.showSoftInput(mamegoEventCountEditText, InputMethodManager.SHOW_FORCED);
                        }
                    }
                }
                break;
        }

        return false;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        return false;
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }


    /**
     * Formats both dates as "MM/dd, yyyy" joined by " ~ ", after QDateUtil converts each one to
     * milliseconds. i drops below zero when either date is empty, and the result is then an empty
     * string, so a period with only one known end is never shown.
     */
    public String convertToGMT(String startTime, String eventTime) {
        StringBuilder sb = new StringBuilder();


        int i = 0;
        if (!TextUtils.isEmpty(startTime)) {
            sb.append(QDateUtil.getMillisecToString(String.valueOf(QDateUtil.getCurrentTimeToGMTForMilli(startTime)), "MM/dd, yyyy"));
        } else {
            i--;
        }

        sb.append(" ~ ");

        if (!TextUtils.isEmpty(eventTime)) {
            sb.append(QDateUtil.getMillisecToString(String.valueOf(QDateUtil.getCurrentTimeToGMTForMilli(eventTime)), "MM/dd, yyyy"));
        } else {
            i--;
        }

        return i < 0 ? "" : sb.toString();
    }

    /**
     * Called after a grid click: refreshes the checked states shown in the grid, then the
     * selection panel.
     */
    @Override
    public void onClickMamemon() {
        mameMonGridAdapter.notifyDataSetChanged();
        setMamemonInfoLayout();
    }

    /**
     * Returns false while an event runs, telling the caller that the pick cannot change then.
     */
    @Override
    public boolean getClickEnable() {
        return !isEventing;
    }
}
