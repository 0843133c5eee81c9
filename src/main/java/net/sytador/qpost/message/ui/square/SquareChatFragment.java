/*
 * Runs the chat screen of a live square: a message list, an input bar with emoticon, sticker and
 * secretcon panels, a one-to-one notice strip and a banner for newly arrived messages. The message
 * list itself belongs to LiveSquareActivity (getMsgList, loadMsgList), and the bottom-bar type
 * lives in the shared ChatRoomManager. The fragment rebinds its adapter to that list and controls
 * scrolling. The manager and the activity call back through the ChatUiListener methods, possibly
 * off the main thread, so those methods check the main looper and post to the list view when
 * needed. Setup runs in order: onCreate fetches the manager, onCreateView inflates and caches the
 * views and builds the adapter, then onActivityCreated binds listeners, restores the draft text,
 * configures the bottom bar and applies read-only state. Scrolling to the top row pages in older
 * messages.
 */
package net.sytador.qpost.message.ui.square;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.ArrayList;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.address.Contacts;
import net.sytador.qpost.address.data.FriendInfo;
import net.sytador.qpost.album.EmoticonManager;
import net.sytador.qpost.data.APIModel;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.data.sharedPreference.UserInfo;
import net.sytador.qpost.data.sharedPreference.UserSetting;
import net.sytador.qpost.lib.ui.SYTADOR_ImageRoundedView;
import net.sytador.qpost.message.adapter.MessageListAdapter;
import net.sytador.qpost.message.data.chatroom.RoomInfo;
import net.sytador.qpost.message.data.EmoticonImageInfo;
import net.sytador.qpost.message.data.MessageInfo;
import net.sytador.qpost.message.listener.ChatListener;
import net.sytador.qpost.message.listener.ChatUiListener;
import net.sytador.qpost.message.listener.EmoticonListener;
import net.sytador.qpost.message.manager.ChatRoomManager;
import net.sytador.qpost.message.ui.customLayout.MessageEditText;
import net.sytador.qpost.message.ui.custom_layout.MessageListView;
import net.sytador.qpost.message.ui.customLayout.SecretconLayout;
import net.sytador.qpost.message.ui.custom_layout.StickerLayout;
import net.sytador.qpost.message.util.EmoticonTextChanger;
import net.sytador.qpost.message.util.QMessageFactory;
import net.sytador.qpost.server.api.APIListener;
import net.sytador.qpost.server.api.VeldarenAPI;
import net.sytador.qpost.ui.dialog.CustomDialog;
import net.sytador.qpost.ui.picture.customgallery.ui.PictureManager;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.util.ToastUtil;

public class SquareChatFragment extends SquareFragment implements ChatUiListener, EmoticonListener {
    public static final String PAGE_NO = "2339";

    /**
     * Shared chat room manager from the application singleton, fetched in onCreate. Most methods
     * skip their work while it is null.
     */
    public ChatRoomManager mRoomManager;
    /**
     * Adapter over the activity's message list, created once by createAdapter and rebound with
     * changeArgObject whenever the list changes.
     */
    public MessageListAdapter messageListAdapter;

    public View mChatViewMessage;
    public CheckBox keyboardEmoticonImageButton;
    public ImageView messageOptionBtn;
    public RelativeLayout messageOptionWhiteBoardBadge;
    public TextView sendButton;
    public MessageEditText messageInput;
    /**
     * Universal Image Loader wrapper around ConversationScrollListener. With both pause flags
     * false, image loading continues during scrolls and flings, and each scroll event is forwarded
     * to the inner listener.
     */
    public PauseOnScrollListener scrollListener;

    /**
     * Only ever stopped, in setBottomType, and only when it is non-null.
     */
    AnimationDrawable animationDrawable;

    private MessageListView chatListView;
    private ImageView callImg;
    private LinearLayout bottomLayout;
    private Button disableButton;
    private RelativeLayout newMessageLayout;
    private SYTADOR_ImageRoundedView newMessageImageView;
    private TextView newMessageNameTextView, newMessageContentTextView;
    private ImageView newMessageContentImageView;
    private LinearLayout newMessageContentProgressLayout;
    private boolean isPvLog = false;
    /**
     * Set by ACTION_DOWN on the list and cleared once a gesture counts as a drag. On ACTION_UP it
     * decides whether the touch was a tap that should close the emoticon panel.
     */
    private boolean isTouchDown = false;
    /**
     * Number of non-down, non-up touch events since the last ACTION_UP. Once it passes 4, the
     * touch stops counting as a tap.
     */
    private int isTouchMoveCnt = 0;
    /**
     * Set only by a tap on the input field, and cleared when the first-nickname dialog opens. The
     * dialog therefore appears only after a real tap, not on programmatic text changes such as
     * restoring a draft.
     */
    private boolean isClickEditText = false;

    private StickerLayout mStickerLayout; // 스티커 레이아웃

    // 1:1 메시지
    private View directNoticeView;
    private SecretconLayout mSecretconLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
        // The manager must be in place before onCreateView, because the reuse branch there and
        // createAdapter both rely on it.
        mRoomManager = Veldaren.getInstance().getChatRoomManager();
    }

    /**
     * Cached inflated view. A second onCreateView on the same instance returns it unchanged
     * instead of inflating a new hierarchy.
     */
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The first inflation wires every view. A later call reuses the cached tree and only asks
        // the manager to add unread messages to the adapter data.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_square_chat, container, false);

            sendButton = (TextView) rootView.findViewById(R.id.send_button);
            sendButton.setBackgroundResource(R.drawable.btn_send_square_selector);

            callImg = (ImageView) rootView.findViewById(R.id.call_img_view);
            mChatViewMessage = rootView.findViewById(R.id.chat_view_qmessage);

            messageInput = (MessageEditText) rootView.findViewById(R.id.messageInput);
            bottomLayout = (LinearLayout) rootView.findViewById(R.id.chat_bottom_include_layout);

            disableButton = (Button) rootView.findViewById(R.id.click_diable_button);

            keyboardEmoticonImageButton = (CheckBox) rootView.findViewById(R.id.chat_emoticon_checkbox);

            messageOptionBtn = (ImageView) rootView.findViewById(R.id.message_option_btn);
            messageOptionBtn.setImageResource(R.drawable.btn_message_option_square_selector);
            messageOptionWhiteBoardBadge = (RelativeLayout) rootView.findViewById(R.id.new_whiteboard_badge);

            // new message
            if (newMessageLayout == null) {
                newMessageLayout = (RelativeLayout) rootView.findViewById(R.id.chat_new_message_textview);
                newMessageImageView = (SYTADOR_ImageRoundedView) rootView.findViewById(R.id.chat_new_message_profile_imageview);
                newMessageNameTextView = (TextView) rootView.findViewById(R.id.chat_new_message_name_textview);
                newMessageContentTextView = (TextView) rootView.findViewById(R.id.chat_new_message_chat_textview);
                newMessageContentImageView = (ImageView) rootView.findViewById(R.id.chat_new_message_chat_imageview);
                newMessageContentProgressLayout = (LinearLayout) rootView.findViewById(R.id.chat_new_message_progress_layout);
                // An alpha of 200 out of 255 leaves the banner background about 78 percent opaque,
                // so the list shows faintly through it.
                newMessageLayout.getBackground().setAlpha(200);
            }

            // The emoticon toggle is disabled in landscape. Its previous enabled state is parked
            // on the activity as "Y"/"N", and the portrait case restores it. A null saved value
            // leaves the checkbox unchanged.
            int rotation = getResources().getConfiguration().orientation;
            String isPreEnableEmoticon = getSquareActivity().isPreEnableEmoticon;
            switch (rotation) {
                case Configuration.ORIENTATION_PORTRAIT:
                    if (isPreEnableEmoticon != null) {
                        keyboardEmoticonImageButton.setEnabled(isPreEnableEmoticon.equals("Y"));
                    }

                    break;
                case Configuration.ORIENTATION_LANDSCAPE:
                    if(keyboardEmoticonImageButton != null ) {
                        getSquareActivity().isPreEnableEmoticon = keyboardEmoticonImageButton.isEnabled() ? "Y" : "N";
                        keyboardEmoticonImageButton.setEnabled(false);
                    }
                    break;
            }

            // 스티커
            mStickerLayout = new StickerLayout(getActivity());
            mSecretconLayout = new SecretconLayout(getActivity());
            // 1:1 메시지 item
            directNoticeView = rootView.findViewById(R.id.direct_msg_notice_layout);

            // 스퀘어 접속 시 초기 대화 메시지 처리.
            if (getSquareActivity() != null && getSquareActivity().isSquareMsgLoad() == false) {
                ((ChatListener) getActivity()).setIsFirstLoading(true);
            }

            // createAdapter checks each piece for null, so the second call in onActivityCreated
            // does not build a second adapter or listener.
            createAdapter();

        } else {
            mRoomManager.addNotReadMessageAapterData();
        }

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With a room number, it is stored as the device's current chat room. Without one,
        // createAdapter runs again.
        if (!TextUtils.isEmpty(getRoomNo())) {
            new DeviceInfo().setCurrentChatRoomNo(getRoomNo());
        } else {
            createAdapter();
        }
        // Order matters here: listeners are attached before the draft is restored, so the restore
        // passes through the TextWatcher. initChatBottomView needs the bottom type and connection
        // info, and read-only state is applied last so it can hide the message area after the
        // bottom bar is configured.
        bindListener();

        initInputTextListener();

        // Restores the unsent text saved on the room info. Setting it fires onTextChanged, which
        // forwards the change to the emoticon text controller.
        if (!TextUtils.isEmpty(getCurrentChatGroupInfo().getLast_input_message())) {
            messageInput.setText(getCurrentChatGroupInfo().getLast_input_message());
        }

        initChatBottomView();

        initStateReadOnly(getCurrentChatGroupInfo().isReadOnly());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mRoomManager != null) {
            // Only runs when a room manager exists. The whiteboard badge state is mirrored both on
            // this fragment's badge and through EmoticonManager, so both copies show the same
            // visibility.
            mRoomManager.sendHandleCreateEmoticonLayout();  // 이모티콘 레이아웃 강제로 할당

            if (getSquareActivity() != null && getSquareActivity().isNewWhiteBoardMessage()) {
                messageOptionWhiteBoardBadge.setVisibility(View.VISIBLE);
                EmoticonManager.getInstance().setVisibleWhiteBoardBadge(View.VISIBLE);
            } else {
                messageOptionWhiteBoardBadge.setVisibility(View.GONE);
                EmoticonManager.getInstance().setVisibleWhiteBoardBadge(View.GONE);
            }
        }

        if (getSquareActivity() != null) {
            getSquareActivity().startAnnounceAnimation();
        }
    }

    /**
     * Returns null while the manager is missing. Callers such as onActivityCreated and
     * initChatBottomView dereference the result directly.
     */
    public RoomInfo getCurrentChatGroupInfo() {
        return mRoomManager != null ? mRoomManager.getCurrentChatGroupInfo() : null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Null when the fragment is not attached to a LiveSquareActivity. onActivityCreated treats
     * that the same as an empty room number.
     */
    public String getRoomNo() {
        return getSquareActivity() != null ? getSquareActivity().getRoomNo() : null;
    }

    /**
     * The emoticon button's behaviour is fixed here from the bottom type at bind time. In SMS mode
     * a tap switches to the Q message bar and hides the emoticon panel. Otherwise a tap toggles
     * the emoticon panel through EmoticonManager.
     */
    private void bindListener() {
        if (keyboardEmoticonImageButton != null) {
            if (mRoomManager != null && mRoomManager.isBottomType(ChatRoomManager.CHAT_BOTTOM_TYPE.SMS)) {
                // SMS 대화 전송 시 Q메시지 대화 유도를 위한 코드
                keyboardEmoticonImageButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setBottomType(ChatRoomManager.CHAT_BOTTOM_TYPE.QMESSAGE, true);
                    }
                });
            } else {
                keyboardEmoticonImageButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!EmoticonManager.getInstance().isShowEmoticonView()) {
                            EmoticonManager.getInstance().showEmoticonLayout(getActivity());
                        } else {
                            EmoticonManager.getInstance().hideEmoticonLayout();
                        }
                    }
                });
            }
        }

        if (messageOptionBtn != null) {
            // Toggles the message-option panel. When the bar is in SMS mode it also switches to
            // the Q message bar, but with false so the emoticon panel is not hidden on top of the
            // toggle.
            messageOptionBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!EmoticonManager.getInstance().isShowMessageOptionView()) {
                        EmoticonManager.getInstance().showMessageOptionView(getContext());
                    } else {
                        EmoticonManager.getInstance().hideMessageOptionView();
                    }

                    if (mRoomManager.isBottomType(ChatRoomManager.CHAT_BOTTOM_TYPE.SMS)) {
                        setBottomType(ChatRoomManager.CHAT_BOTTOM_TYPE.QMESSAGE, false);
                    }
                }
            });
        }

        if (newMessageLayout != null) {
            // Tapping the visible banner dismisses it and scrolls straight to the newest message
            // without the 300 ms delay.
            newMessageLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (newMessageLayout.isShown()) {
                        hideNewMessageLayout();
                        goLastPosition(false);
                    }
                }
            });
        }
    }

    /**
     * Read-only rooms lose the whole message-input area, and calls are switched off on the room
     * info. Non-read-only rooms have the area made visible again. Nothing happens before the view
     * exists.
     */
    public void initStateReadOnly(boolean isReadOnly) {
        if (mChatViewMessage != null) {
            if (isReadOnly) {
                mChatViewMessage.setVisibility(View.GONE);
                getCurrentChatGroupInfo().setEnableCall(false);
            } else {
                mChatViewMessage.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Null when detached or when hosted by another activity type. Most callers check for null
     * first.
     */
    public LiveSquareActivity getSquareActivity() {
        return getActivity() != null && getActivity() instanceof LiveSquareActivity ? ((LiveSquareActivity) getActivity()) : null;
    }

    /**
     * The focus, click and long-click listeners all ask the activity to show the keyboard for the
     * input field. Only the click also arms isClickEditText for the nickname dialog.
     */
    private void initInputTextListener() {
        if (messageInput != null) {
            messageInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (getSquareActivity() != null) {
                        if (hasFocus) {
                            getSquareActivity().showKeyboard(getMessageView());
                        }
                    }
                }
            });

            messageInput.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    isClickEditText = true;
                    LiveSquareActivity squareActivity = getSquareActivity();
                    if (squareActivity != null) {
                        squareActivity.showKeyboard(squareActivity.getMessageView());
                    }
                }
            });

            messageInput.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    getSquareActivity().showKeyboard(getMessageView());
                    return false;
                }
            });

            // While the user has no pen name and has not yet seen the nickname dialog, text
            // changes go to the dialog logic. Once the dialog flag is stored, every change is
            // forwarded to the emoticon text controller instead.
            messageInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    // 최초 닉네임 등록
                    if (TextUtils.isEmpty(Veldaren.getInstance().getMyInfo(getActivity()).getSquarePenName()) && !UserInfo.getUserInfo(getContext()).getIsFirstNicknameDialog()) {

                        // Runs at most once per tap, because the flag is cleared right away. The
                        // soft keyboard is hidden first so the dialog is not covered.
                        if (messageInput != null && isClickEditText) {

                            isClickEditText = false;
                            InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputMethodManager.hideSoftInputFromWindow(messageInput.getWindowToken(), 0);

                            // The name field is limited to 20 bytes. Only the positive callback
                            // validates input: an empty name shows a retry toast and leaves the
                            // dialog open.
                            CustomDialog.getInstance(getContext())
                                    .Type(CustomDialog.TYPE.CHANGE)
                                    .Message(getResources().getString(R.string.nickname_dialog_toast))
                                    .setHintText(Veldaren.getInstance().getMyInfo(getContext()).getCustNm())
                                    .positiveBtnName(getString(R.string.send_cancel_yes))
                                    .setHintText(Veldaren.getInstance().getMyInfo(getActivity()).getCustNm())
                                    .EditTextMaxByte(20)
                                    .useCustomOnClickListener()
                                    .ChangeTypePositiveClick(new CustomDialog.CustomDialogOnClickListener() {
                                        @Override
                                        public void onClick(View view, String penName) {

                                            if (!TextUtils.isEmpty(penName)) {
                                                VeldarenAPI.requestToserverSetLiveForumPenname(penName, new APIListener<APIModel>() {
                                                    @Override
                                                    protected APIModel inBackground(APIModel response) {
                                                        return response;
                                                    }

                                                    @Override
                                                    protected void onPostExcute(APIModel o) {
                                                        // Outcomes: success shows a toast, clears the typed
                                                        // text and closes the dialog. A result code of -2
                                                        // gets the name-taken toast and keeps the dialog
                                                        // open. A null response or any other code gets the
                                                        // server-failure toast.
                                                        if (o != null && o.isSuccessYN()) {
                                                            ToastUtil.showToastCenter(getString(R.string.success_nickname_store));
                                                            messageInput.setText("");
                                                            CustomDialog.getInstance(getContext()).dismissDialog();

                                                        } else if (o != null && o.getResultCd() == -2) {
                                                            ToastUtil.showToastCenter(getContext().getString(R.string.exist_nickname_retry));
                                                        } else {
                                                            ToastUtil.showToastCenter(getContext().getString(R.string.fail_acc_server));
                                                        }

                                                        // The seen-dialog flag is saved after every server
                                                        // reply, successful or not, so from then on typing
                                                        // goes to the emoticon controller and the dialog
                                                        // does not open again. The cancel button below saves
                                                        // the same flag.
                                                        UserInfo userInfo = UserInfo.getUserInfo(getContext());
                                                        userInfo.setIsFirstNicknameDialog(true);
                                                        userInfo.setSharedModel();
                                                    }
                                                });
                                            } else {
                                                ToastUtil.showToastCenter(getString(R.string.plz_nickname_again));
                                            }
                                        }
                                    })
                                    .negativeBtnName(getString(R.string.send_cancel_no))
                                    .NegativeClick(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            UserInfo userInfo = UserInfo.getUserInfo(getContext());
                                            userInfo.setIsFirstNicknameDialog(true);
                                            userInfo.setSharedModel();
                                        }
                                    })
                                    .show();
                        }

                    } else {
                        EmoticonManager.getInstance().getEditTextChangedController().setAfterTextChangeModel(String.valueOf(s), start, before, count);
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // Before-change data is recorded only once the first-nickname dialog flag is
                    // set, matching the else branch of onTextChanged that consumes it.
                    if (UserInfo.getUserInfo(getContext()).getIsFirstNicknameDialog()) {
                        EmoticonManager.getInstance().getEditTextChangedController().setBeforeTextChangeModel(String.valueOf(s), start, after, count);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // IME_ACTION_SEND always sends. A hardware Enter key sends only when the user's
            // enter-to-send setting is on, and also scrolls to the bottom. Returning false for
            // other keys lets the field handle them normally, for example inserting a line break.
            messageInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                    boolean handled = false;
                    if (actionId == EditorInfo.IME_ACTION_SEND) {
                        getSquareActivity().onSendButtonClick(null);
                        handled = true;
                    } else if (keyEvent != null) {
                        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER
                                && new UserSetting().getSharedModel().isKeyboardEnterOn()) {
                            getSquareActivity().onSendButtonClick(null);
                            goLastPosition(false);
                            handled = true;
                        }
                    }
                    return handled;
                }
            });
        }
    }

    /**
     * Each piece is created only if still null, so repeated calls from onCreateView,
     * onActivityCreated and initListAdapter share one adapter, one scroll listener and one list
     * binding. Each call ends by refreshing and jumping to the last message.
     */
    private void createAdapter() {
        if (mRoomManager != null || getActivity() != null) {
            if (messageListAdapter == null) {
                messageListAdapter = new MessageListAdapter(getActivity(), getMsgList(), getCurrentChatGroupInfo().getChatMembers());
            }

            if (scrollListener == null) {
                scrollListener = new PauseOnScrollListener(ImageLoader.getInstance(), false, false, new ConversationScrollListener());
            }

            if (chatListView == null) {
                chatListView = (MessageListView) rootView.findViewById(R.id.conversation_list);
                chatListView.setAdapter(messageListAdapter);
                chatListView.setOnScrollListener(scrollListener);

                // Trace: down, three moves, up leaves the counter at 3, so isTouchDown is still
                // true and the emoticon panel is hidden. Down and five moves push the counter to 5
                // (>4) and clear isTouchDown, so the up is ignored. Returning false lets the list
                // still scroll.
                chatListView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        LiveSquareActivity liveSquareActivity = getSquareActivity();
                        // Any touch on the list marks the activity as touched and clears its
                        // image-sending state before the gesture is classified.
                        liveSquareActivity.setIsImageSending(false);
                        liveSquareActivity.setIsTouch(true);

                        if(motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                            isTouchDown = true;
                        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                            if(isTouchDown) {
                                mRoomManager.sendHandleMessageHideEmoticonLayout();
                            }

                            isTouchDown = false;
                            isTouchMoveCnt = 0;
                        } else {
                            isTouchMoveCnt++;
                            if(isTouchMoveCnt > 4) {
                                isTouchDown = false;
                            }
                        }
                        return false;
                    }
                });
            }

            // Notifies the adapter immediately and scrolls to the end without delay.
            lastPostionAction(true, false);
        }
    }


    /**
     * The isShown check means a banner whose parent is hidden is left unchanged.
     */
    private void hideNewMessageLayout() {
        if (newMessageLayout != null && newMessageLayout.isShown()) {
            newMessageLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void notifyDataSetChanged() {
        if (messageListAdapter != null) {
            messageListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Rebinds the adapter to the activity's current list, then notifies on the UI thread, directly
     * or through a post on the list view. The !isFirstLoading() guard passes only when the square
     * activity exists and its own isFirstLoading() returns true.
     */
    @Override
    public void changeAdapterData() {
        if (messageListAdapter != null && mRoomManager != null && !isFirstLoading()) {
            messageListAdapter.changeArgObject(getMsgList());

            if (getChatCustomListView() != null) {
                if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                    messageListAdapter.notifyDataSetChanged();
                } else {
                    getChatCustomListView().post(new Runnable() {
                        @Override
                        public void run() {
                            messageListAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        }
    }

    /**
     * Returns true when there is no square activity or when the activity's isFirstLoading() is
     * false. It returns false only while the activity reports first loading.
     */
    public boolean isFirstLoading() {
        return getSquareActivity() == null || !getSquareActivity().isFirstLoading();
    }

    /**
     * Enabling shows the emoticon checkbox and enables the option button. Disabling hides the
     * checkbox, removing it from layout with GONE, and greys out the option button. Either view
     * may be missing.
     */
    @Override
    public void setContentEnable(boolean isEnable) {
        CheckBox checkBox = getEmoticonImageButton();
        ImageView imageView = getMessageOptionBtn();

        if (isEnable) {
            if (checkBox != null) {
                checkBox.setVisibility(View.VISIBLE);
            }

            if (imageView != null) {
                getMessageOptionBtn().setEnabled(true);
            }
        } else {
            if (checkBox != null) {
                checkBox.setVisibility(View.GONE);
            }

            if (imageView != null) {
                getMessageOptionBtn().setEnabled(false);
            }
        }
    }

    /**
     * Null when the host does not implement ChatListener.
     */
    public MessageInfo getLastMsg() {
        return getActivity() != null && getActivity() instanceof ChatListener ? ((ChatListener) getActivity()).getLastMsg() : null;
    }

    @Override
    public void goLastPosition(boolean isPost) {
        if (messageListAdapter != null && mRoomManager != null && getCurrentChatGroupInfo() != null) {
            if (getCurrentChatGroupInfo().isReadOnly() && getLastMsg() != null && !MessageInfo.FLAG.LEAVE.is(getLastMsg().getMsg_type())) {
                // 읽기 전용 그룹일 경우 종료 메시지를 추가.
                MessageInfo messageInfo = new MessageInfo();
                messageInfo.setMsg("");
                messageInfo.setReceive_msg_read_yn("Y");
                messageInfo.setMsg_type(MessageInfo.FLAG.LEAVE.getStr());
                messageInfo.setSend_msg_not_read_cnt("0");

                if (getActivity() != null && getActivity() instanceof ChatListener) {
                    ((ChatListener) getActivity()).addMsg(messageInfo);
                }
            }

            messageListAdapter.changeArgObject(getMsgList());

            if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                lastPostionAction(true, isPost);
            } else {
                mRoomManager.sendHandleLastPosition();
            }
        }
    }

    @Override
    public boolean isVisibleLastMessage(boolean isReceiveMessage) {
        boolean isVisible = false;
        if (getChatCustomListView() != null && getMsgList() != null) {
            int lastVisiblePosition = getChatCustomListView().getLastVisiblePosition();
            int chatListSize = getMsgList().size();

            if (isReceiveMessage) {
                lastVisiblePosition += 2;
            } else {
                lastVisiblePosition += 1;
            }

            if (lastVisiblePosition >= chatListSize) {
                isVisible = true;
            }
        }

        return isVisible;
    }

    @Override
    public void lastPostionAction(boolean isDoNotify, boolean isPost) {
        if (messageListAdapter != null) {
            if (isDoNotify) {
                if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                    messageListAdapter.notifyDataSetChanged();
                } else if (getChatCustomListView() != null) {
                    getChatCustomListView().post(new Runnable() {
                        @Override
                        public void run() {
                            messageListAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }
            if (getMsgList() != null) {
                try {
                    // The target index is size-1, or 0 for an empty list. Example: 5 messages
                    // select index 4. The large negative top offset pushes that row as high as the
                    // list allows; if setSelectionFromTop throws, a plain setSelection on the same
                    // index is used instead.
                    final int lastPosition = getMsgList().size();
                    final Runnable setSelection = new Runnable() {
                        public void run() {
                            MessageListView chatCustomListView = getChatCustomListView();
                            try {
                                if (chatCustomListView != null) {
                                    getChatCustomListView().setSelectionFromTop(lastPosition != 0 ? (lastPosition - 1) : lastPosition, -99999);
                                }
                            } catch (Exception e) {
                                getChatCustomListView().setSelection(lastPosition != 0 ? (lastPosition - 1) : lastPosition);
                            }
                        }
                    };

                    if (isPost && mRoomManager != null && !isFirstLoading()) {
                        if (getChatCustomListView() != null) {
                            getChatCustomListView().postDelayed(setSelection, 300);
                        }
                    } else {
                        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                            setSelection.run();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        if (mRoomManager != null) {
            // Leaves first-loading mode 300 ms after the jump, but only when the activity was not
            // opened with a "message_info" extra and the last message has a non-zero sequence.
            if (isFirstLoading() && getActivity() != null && getActivity().getIntent() != null && !getActivity().getIntent().hasExtra("message_info")) {
                if (getSquareActivity().checkMsgExist() && getLastMsg().getMsg_seq() != 0) {
                    if (getChatCustomListView() != null) {
                        getChatCustomListView().postDelayed(new Runnable() {
                            public void run() {
                                getSquareActivity().setIsFirstLoading(false);
                            }
                        }, 300);
                    }
                }
            }

            // Every jump to the bottom also dismisses the banner and clears the activity's
            // go-to-last flag.
            hideNewMessageLayout();
            setIsGoLastPosition(false);
        }
    }

    public void setIsGoLastPosition(boolean isGoLastPosition) {
        if (getSquareActivity() != null) {
            getSquareActivity().setIsGoLastPosition(isGoLastPosition);
        }
    }

    @Override
    public void goListSetSelection(final int addTopMsgSize) {
        if (!isFirstLoading()) {
            messageListAdapter.changeArgObject(getMsgList());
            if (getChatCustomListView() != null) {
                if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                    notifyDataSetChanged();
                    getChatCustomListView().setSelection(addTopMsgSize);
                } else {
                    getChatCustomListView().post(new Runnable() {
                        @Override
                        public void run() {
                            notifyDataSetChanged();
                            if (getChatCustomListView() != null) {
                                getChatCustomListView().setSelection(addTopMsgSize);
                            }
                        }
                    });
                }
            }
        }
    }

    @Override
    public void goVisibledLastPosition() {
        if (isVisibleLastMessage(false)) {
            goLastPosition(false);
        }
    }

    /**
     * Drives paging and the banner from scroll events. The idle/fling state is not used.
     */
    private class ConversationScrollListener implements AbsListView.OnScrollListener {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleIndex, int visibleItemCount, int totalItemCount) {
            syncOnScoll(firstVisibleIndex);

            // The end of the list is visible when first plus visible equals total. Example: first
            // 10, visible 5, total 15. The user has reached the newest message, so the banner is
            // dismissed.
            if (totalItemCount == firstVisibleIndex + visibleItemCount) {
                hideNewMessageLayout();
            }
        }
    }

    @Override
    public void setBottomType(ChatRoomManager.CHAT_BOTTOM_TYPE type, boolean hideEmoticonLayout) {
        if (type != null && mRoomManager != null && getActivity() != null) {
            MessageEditText messageInput = getMessageView();
            mRoomManager.setBottomType(type);
            sendButton.setEnabled(true);
            if (animationDrawable != null)
                animationDrawable.stop();
            callImg.setVisibility(View.GONE);

            switch (type) {
                case QMESSAGE:
                case DIRECT:
                    if ((getSquareActivity() != null && getSquareActivity().videoPlayerLayout != null && getSquareActivity().videoPlayerLayout.isPlaying())
                            || getSquareActivity() == null || getSquareActivity().videoPlayerLayout == null || !getSquareActivity().videoPlayerLayout.isYoutube()) {

                    }
                    // Clearing the filters removes any input limit or transform set on the field,
                    // and the text colour is reset for the Q message bar.
                    if (messageInput != null) {
                        messageInput.setTextColor(Color.parseColor("#271e1b"));
                        messageInput.setFilters(new InputFilter[]{});
                    }

                    sendButton.setText(R.string.chat_send);
                    sendButton.setBackgroundResource(R.drawable.btn_send_selector);

                    // start 1:1 메시지 처리
                    if (type == ChatRoomManager.CHAT_BOTTOM_TYPE.DIRECT) {
                        getMessageOptionBtn().setImageResource(R.drawable.btn_directmsg_option_selector);
                        sendButton.setBackgroundResource(R.drawable.btn_directmsg_selector);

                        // The one-to-one notice strip is shown only when neither the empty
                        // emoticon layout is bound nor the keyboard is up. It shows the target's
                        // image and name from the activity's directMsgTargetInfo, falling back to
                        // a default profile image and an empty name.
                        if (!(EmoticonManager.getInstance().isBindEmptyLayout() || EmoticonManager.getInstance().isShowKeyboard())) {
                            directNoticeView.setVisibility(View.VISIBLE);
                            SYTADOR_ImageRoundedView imageView = (SYTADOR_ImageRoundedView) directNoticeView.findViewById(R.id.direct_msg_profile);
                            TextView targetName = (TextView) directNoticeView.findViewById(R.id.direct_msg_target_name);
                            String url = "";
                            String sender_name = "";
                            // Each value is taken only when QUtil.emptyCheck accepts it; otherwise
                            // it stays the empty string initialised above.
                            if (getSquareActivity() != null && getSquareActivity().directMsgTargetInfo != null && QUtil.emptyCheck(getSquareActivity().directMsgTargetInfo.getShopping_talk_sender_img())) {
                                url = getSquareActivity().directMsgTargetInfo.getShopping_talk_sender_img();
                            }
                            if (getSquareActivity() != null && getSquareActivity().directMsgTargetInfo != null && QUtil.emptyCheck(getSquareActivity().directMsgTargetInfo.getSender_name())) {
                                sender_name = getSquareActivity().directMsgTargetInfo.getSender_name();
                            }
                            if (!TextUtils.isEmpty(url)) {
                                PictureManager.imageDownLoader(url, imageView, R.drawable.img_shoppingtalk70);
                                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                            } else {
                                imageView.setImageResource(R.drawable.img_profile_118);
                            }
                            targetName.setText(sender_name);
                        } else {
                            directNoticeView.setVisibility(View.GONE);
                        }
                    } else {
                        directNoticeView.setVisibility(View.GONE);
                        getMessageOptionBtn().setImageResource(R.drawable.btn_messageoption_selector);
                        sendButton.setBackgroundResource(R.drawable.btn_send_selector);
                    }
                    // end 1:1 메시지 처리

                    if (!getCurrentChatGroupInfo().isReadOnly() && !((ChatListener) getActivity()).isNotExistSendMember()) {
                        CheckBox view = getEmoticonImageButton();
                        if (view != null) {
                            view.setButtonDrawable(R.drawable.icon_sticker_selector);
                        }

                        setContentEnable(true);
                    }

                    break;
                default:
                    break;
            }

            getCurrentChatGroupInfo().setToggleMessage(true);

            if (messageInput != null) {
                messageInput.setGravity(Gravity.CENTER_VERTICAL);
            }

            // True means the emoticon panel is closed through the manager's handler and the
            // sticker panel is closed too.
            if (hideEmoticonLayout) {
                mRoomManager.sendHandleMessageHideEmoticonLayout();
                hideStickerLayout();
            }
        }
    }

    /**
     * When the manager has no bottom type yet, it defaults to SMS for SMS rooms and to Q message
     * otherwise. The emoticon panel is hidden during first load and whenever sending is off or Q&A
     * is closed ("Y"). The bar is shown only when the connection is on. Any exception from these
     * lookups, such as missing connect info, is swallowed, and the bar is left as it was.
     */
    public void initChatBottomView() {

        if (mRoomManager != null) {
            if (mRoomManager.getBottomType() == null) {
                if (getCurrentChatGroupInfo().isSmsTalk()) {
                    mRoomManager.setBottomType(ChatRoomManager.CHAT_BOTTOM_TYPE.SMS);
                } else {
                    mRoomManager.setBottomType(ChatRoomManager.CHAT_BOTTOM_TYPE.QMESSAGE);
                }
            }

            boolean initEmoticonLayout = isFirstLoading();
            try {
                if (!getCurrentChatGroupInfo().getConnectInfo().isOnOff() || QUtil.safeEqual(getCurrentChatGroupInfo().getConnectInfo().getQaClosed(), "Y")) {
                    // 전송 비활성화 상태. 이모티콘 레이아웃을 감춘다.
                    initEmoticonLayout = true;
                }

                if (getCurrentChatGroupInfo().getConnectInfo().isOnOff()) {
                    setBottomType(mRoomManager.getBottomType(), initEmoticonLayout);
                    showBottomLayout();
                } else {
                    hideBottomLayout();
                }
            } catch (Exception e) {
            }
        }
    }

    public void hideBottomLayout() {
        if (bottomLayout != null) {
            bottomLayout.setVisibility(View.GONE);
        }
    }

    public void showBottomLayout() {
        if (bottomLayout != null) {
            bottomLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Header views are not used on this screen, so both header callbacks do nothing.
     */
    @Override
    public void addHeaderView() {

    }

    @Override
    public void removeHeaderView() {

    }

    @Override
    public void setNewMessageLayout(MessageInfo messageInfo, boolean isNonCheckVisible) {
        try {
            if (!isNonCheckVisible) {
                if (newMessageLayout != null && !newMessageLayout.isShown()) {
                    return;
                }
            } else {
                if (newMessageLayout != null && !newMessageLayout.isShown()) {
                    newMessageLayout.setVisibility(View.VISIBLE);
                }
            }

            if (!TextUtils.isEmpty(messageInfo.getData_type())) {
                newMessageContentTextView.setVisibility(View.VISIBLE);
                newMessageContentImageView.setVisibility(View.GONE);

                if (messageInfo.getData_type().equals(QMessageFactory.QMessageDataType.TEXT.toString())) {
                    if (QUtil.safeEqual(messageInfo.getSub_msg(), "video")) {
                        newMessageContentTextView.setText(R.string.media_util_text_video_message);
                    } else if (!TextUtils.isEmpty(messageInfo.getStickerInfo())) {
                        // Stickers swap the text line for the image view. The message is stored as
                        // the view's tag before the asynchronous request, so the loader can check
                        // the target.
                        newMessageContentImageView.setVisibility(View.VISIBLE);
                        newMessageContentTextView.setVisibility(View.GONE);
                        newMessageContentImageView.setTag(messageInfo);

                        EmoticonTextChanger.requestContentsManager(getActivity(), messageInfo.getStickerInfo(), newMessageContentImageView, newMessageContentProgressLayout, 2, null);

                    } else if (messageInfo.getWhiteBoardMessage() != null) {
                        newMessageContentTextView.setText(R.string.white_board_message);
                    } else {
                        if (!TextUtils.isEmpty(messageInfo.getSub_msg())) {
                            newMessageContentTextView.setTag(messageInfo);
                            EmoticonTextChanger.requestContentsManager(getActivity(), messageInfo, newMessageContentTextView, null, false, false);
                        } else {
                            newMessageContentTextView.setText(messageInfo.getMsg());
                        }
                    }
                } else if (messageInfo.getData_type().equals(QMessageFactory.QMessageDataType.PICTURE.toString())) {
                    newMessageContentTextView.setText(R.string.chat_picture);
                } else if (messageInfo.getData_type().equals(QMessageFactory.QMessageDataType.VOICE.toString())) {
                    newMessageContentTextView.setText(R.string.media_util_text_voice_message);
                } else if (messageInfo.getData_type().equals(QMessageFactory.QMessageDataType.END_ONAIR.toString())) {
                    newMessageContentTextView.setText(R.string.ended_onair_message);
                }
            }

            // A sender found in contacts by qid shows the contact's name and profile image, with
            // gender passed for the default image. For the specific qid compared below, and for
            // unknown senders, the name and image carried on the message are used. An empty qid
            // leaves the previous sender shown.
            String sendq = messageInfo.getSender_qid();
            if (!TextUtils.isEmpty(sendq)) {
                FriendInfo friendInfo = Contacts.getInstance().findPersonByQidWithSA(sendq);
                if (friendInfo != null && !sendq.equals("15525470491")) {
                    newMessageNameTextView.setText(friendInfo.getName());
                    PictureManager.callToImageDownloaderFor118(friendInfo.getProfile_img_url(), newMessageImageView, friendInfo.getGender());
                } else {
                    newMessageNameTextView.setText(messageInfo.getSender_name());
                    PictureManager.callToImageDownloaderFor118(messageInfo.getShopping_talk_sender_img(), newMessageImageView, null);
                }
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Always ensures the adapter exists. A fresh message load, starting from sequence 0, runs when
     * requested or when the activity has no list yet. Returns the shared adapter.
     */
    public MessageListAdapter initListAdapter(boolean isNewCreateAdapter) {
        createAdapter();
        if (isNewCreateAdapter || getMsgList() == null) {
            loadMsgList(0);
        }

        return messageListAdapter;
    }

    /**
     * The fragment keeps no message list of its own. The activity's list is the single source, and
     * the result is null when the fragment is detached.
     */
    public ArrayList<MessageInfo> getMsgList() {
        ArrayList<MessageInfo> msgList = null;
        if (getSquareActivity() != null) {
            msgList = getSquareActivity().getMsgList();
        }
        return msgList;
    }

    /**
     * Paging is delegated to the activity. initListAdapter passes 0 for a fresh load; syncOnScoll
     * passes the sequence of the top message.
     */
    public void loadMsgList(long msgSeq) {
        if (getSquareActivity() != null) {
            getSquareActivity().loadMsgList(msgSeq);
        }
    }

    @Override
    public MessageEditText getMessageView() {
        return messageInput;
    }

    @Override
    public void hideStickerLayout() {
        if (mStickerLayout != null) {
            mStickerLayout.hideStickerLayout();
        }
    }

    @Override
    public CheckBox getEmoticonImageButton() {
        return keyboardEmoticonImageButton;
    }

    @Override
    public ImageView getMessageOptionBtn() {
        return messageOptionBtn;
    }

    /**
     * Forwards deletion to the activity and does nothing under any other host.
     */
    @Override
    public void deleteText(View view) {
        if (getActivity() != null && getActivity() instanceof LiveSquareActivity) {
            ((LiveSquareActivity) getActivity()).deleteText(view);
        }
    }


    @Override
    public void setIsShowStickerLayout(Context context, boolean isShow, EmoticonImageInfo emoticonImageInfo) { // 스티커 레이아웃 보여주기
        if (mStickerLayout == null) {
            if (context != null)
                mStickerLayout = new StickerLayout(context);
            else
                mStickerLayout = new StickerLayout(getActivity());
        }

        if (isShowSecretconLayout()) {
            setIsShowSecretconLayout(context, false, null);
        }

        mStickerLayout.setIsShowStickerLayout(isShow, emoticonImageInfo);
    }

    @Override
    public void setIsShowSecretconLayout(Context context, boolean isShow, EmoticonImageInfo emoticonImageInfo) {
        if (mSecretconLayout == null) {
            mSecretconLayout = new SecretconLayout(getActivity());
        }

        // 스티커 레이아웃이 보이면 감춘다
        if (isShowStickerLayout()) {
            setIsShowStickerLayout(context, false, null);
        }
        mSecretconLayout.setIsShowSecretconLayout(isShow, emoticonImageInfo);
    }

    @Override
    public MessageListView getChatCustomListView() {
        return chatListView;
    }

    @Override
    public LinearLayout getIncludeLayout() {
        return bottomLayout;
    }

    @Override
    public boolean isUseQlistContent() {
        boolean isUseQlistContent = false;
        try {
            isUseQlistContent = getSquareActivity().isUseQlistContent();
        } catch (Exception ignore) {
        }
        return isUseQlistContent;
    }

    /**
     * Reaching row 0 asks the activity for messages older than the top message's sequence. It runs
     * only when messages exist and the !isFirstLoading() guard passes. It is synchronized on the
     * fragment so overlapping scroll callbacks do not interleave requests.
     */
    public synchronized void syncOnScoll(int firstVisibleIndex) {
        if (mRoomManager != null && getActivity() != null && ((ChatListener) getActivity()).checkMsgExist()) {
            if (firstVisibleIndex == 0 && !isFirstLoading()) {
                MessageInfo tempInfo = ((ChatListener) getActivity()).getMsg(firstVisibleIndex);
                loadMsgList(tempInfo.getMsg_seq());
            }
        }
    }

    /**
     * Reports false when the panel was never created.
     */
    public boolean isShowStickerLayout() {
        return mStickerLayout != null ? mStickerLayout.isShowStickerLayout() : false;
    }

    public EmoticonImageInfo getCurrentStickerAlbumImageInfo() {
        return mStickerLayout != null ? mStickerLayout.getCurrentAlbumImageInfo() : null;
    }

    public boolean isShowSecretconLayout() {
        return mSecretconLayout != null ? mSecretconLayout.isShowSecretconLayout() : false;
    }

    public EmoticonImageInfo getCurrentSecretconAlbumImageInfo() {
        return mSecretconLayout != null ? mSecretconLayout.getCurrentAlbumImageInfo() : null;
    }

    @Override
    public void setCountDown() {

        if (getSquareActivity() != null) {
            getSquareActivity().setCountDown();
        }
    }

    /**
     * Looks the id up under the cached root view and silently ignores ids that are not found.
     * rootView must already be inflated.
     */
    public void setVisible(int id, int visiblity) {
        View view = rootView.findViewById(id);
        if (view != null) {
            view.setVisibility(visiblity);
        }
    }

    /**
     * Only a CheckBox is changed. A missing id or any other view type is ignored.
     */
    public void setCheckBox(int id, boolean check) {
        View view = rootView.findViewById(id);
        if (view instanceof CheckBox) {
            ((CheckBox) view).setChecked(check);
        }
    }
}
