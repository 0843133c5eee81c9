/*
 * Binds one chat row that shows an image message to a MessageInfo, a list position and a
 * ChatModel, and forwards clicks and long clicks on the row back to the ChatModel. The setters
 * store a value, set a bit in mDirtyFlags and request a rebind; executeBindings later takes and
 * clears those bits, reads the ChatModel and MessageInfo values each bit needs, and applies only
 * the view updates whose mask matches. Four included child bindings (profile, name, resend button,
 * direct reply) receive the same inputs and are flushed at the end of each pass. The MessageInfo
 * send-progress ObservableInt is observed in local field slot 3, so progress ticks only redraw the
 * progress bar. mDirtyFlags is shared between the setters, the change callbacks and
 * executeBindings and is always read and written under the instance lock.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import net.sytador.qpost.R;
import net.sytador.qpost.message.data.MessageInfo;
import net.sytador.qpost.view.CommonBindingComponent;
import net.sytador.qpost.viewmodel.ChatModel;

public class ChatImageRowBindingImpl extends ChatImageRowBinding implements net.sytador.qpost.generated.callback.OnClickListener.Listener, net.sytador.qpost.generated.callback.OnLongClickListener.Listener {

    /**
     * Twenty binding slots; slot 1, the ConstraintLayout, hosts four included layouts that land in
     * slots 15 to 18 in the order profile, name, resend, direct reply, matching the casts in the
     * private constructor.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(1, 
            new String[] {"chat_profile_view", "chat_name_view", "chat_resend_view", "chat_direct_reply_view"},
            new int[] {15, 16, 17, 18},
            new int[] {net.sytador.qpost.R.layout.chat_profile_view, net.sytador.qpost.R.layout.chat_name_view, net.sytador.qpost.R.layout.chat_resend_view, net.sytador.qpost.R.layout.chat_direct_reply_view});
        // image_layout has an id but no expressions, so it is mapped to slot 19 only so that the
        // super constructor can receive it as a CardView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(net.sytador.qpost.R.id.image_layout, 19);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView10;
    /**
     * Direct reply child binding from slot 18; it is kept here rather than in the super class, so
     * this class invalidates, flushes and feeds it itself.
     */
    @NonNull
    private final net.sytador.qpost.databinding.ChatDirectReplyViewBinding mboundView11;
    @NonNull
    private final android.widget.LinearLayout mboundView12;
    @NonNull
    private final android.view.View mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.ImageView mboundView9;
    /**
     * Source ids 1 to 4 route these listeners back to the callback methods below: 1 row click, 2
     * row long click, 3 click on mboundView9, 4 click on mboundView10.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback82;
    @Nullable
    private final android.view.View.OnLongClickListener mCallback83;
    @Nullable
    private final android.view.View.OnClickListener mCallback84;
    @Nullable
    private final android.view.View.OnClickListener mCallback85;

    /**
     * Walks the inflated view tree once with the include and id tables to fill the 20-slot array
     * that the private constructor unpacks.
     */
    public ChatImageRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    /**
     * The 4 passed up is the number of observed local fields, matching localFieldId 0 to 3 in
     * onFieldChange.
     */
    private ChatImageRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[19]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[0]
            , (net.sytador.qpost.databinding.ChatNameViewBinding) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (net.sytador.qpost.databinding.ChatProfileViewBinding) bindings[15]
            , (android.widget.ProgressBar) bindings[8]
            , (net.sytador.qpost.databinding.ChatResendViewBinding) bindings[17]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[3]
            );
        // executeBindings calls getCommonBindingComponent on mBindingComponent for most setters,
        // so binding cannot work without a CommonBindingComponent.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        // Clears the tags that mapBindings used to locate the views so they carry no binding
        // markers afterwards.
        this.bubbleLayout.setTag(null);
        this.image.setTag(null);
        this.marginLayout.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.ImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (net.sytador.qpost.databinding.ChatDirectReplyViewBinding) bindings[18];
        // Registers each included binding as a child so that its changes reach this binding
        // through onFieldChange slots 0 to 2.
        setContainedBinding(this.mboundView11);
        this.mboundView12 = (android.widget.LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.messageLayout.setTag(null);
        setContainedBinding(this.name);
        this.notReadCnt.setTag(null);
        setContainedBinding(this.profile);
        this.progress.setTag(null);
        setContainedBinding(this.resendBtn);
        this.sendImageFailText.setTag(null);
        this.time.setTag(null);
        this.title.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // listeners
        mCallback82 = new net.sytador.qpost.generated.callback.OnClickListener(this, 1);
        mCallback83 = new net.sytador.qpost.generated.callback.OnLongClickListener(this, 2);
        mCallback84 = new net.sytador.qpost.generated.callback.OnClickListener(this, 3);
        mCallback85 = new net.sytador.qpost.generated.callback.OnClickListener(this, 4);
        // Schedules the first full pass; without it no listeners or fixed strings would ever be
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the full-refresh bit; every mask tested in executeBindings includes it,
                // so one pass after this recomputes every view, and the listener and fixed-text
                // block runs only under this bit.
                mDirtyFlags = 0x80L;
        }
        // Children are invalidated too, because their own pending flags are separate from this
        // one.
        profile.invalidateAll();
        name.invalidateAll();
        resendBtn.invalidateAll();
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any dirty bit here or pending work in any of the four children counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (profile.hasPendingBindings()) {
            return true;
        }
        if (name.hasPendingBindings()) {
            return true;
        }
        if (resendBtn.hasPendingBindings()) {
            return true;
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 6, 21 and 27 select data, position and view model; any other id leaves nothing
        // changed and returns false so the caller knows the variable is unknown here.
        if (6 == variableId) {
            setData((net.sytador.qpost.message.data.MessageInfo) variable);
        }
        else if (21 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (27 == variableId) {
            setViewModel((net.sytador.qpost.viewmodel.ChatModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable net.sytador.qpost.message.data.MessageInfo Data) {
        // Bit 0x10 marks the message; together with 0x80 it drives every block that reads Data.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Notifies property listeners for id 6 before rebinding, so observers of this binding see
        // the change too.
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        // Bit 0x20 marks the position; a position-only change reruns the ChatModel checks and
        // bottom padding but does not reread message size, progress or whiteboard state.
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable net.sytador.qpost.viewmodel.ChatModel ViewModel) {
        // Bit 0x40 marks the view model; it triggers the ChatModel reads and passes the model to
        // all four children.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is forwarded to every child so their observations follow the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        profile.setLifecycleOwner(lifecycleOwner);
        name.setLifecycleOwner(lifecycleOwner);
        resendBtn.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps each observed slot to its dirty bit: 0 profile 0x1, 1 name 0x2, 2 resend 0x4, 3
        // send progress 0x8; unknown slots are ignored and return false.
        switch (localFieldId) {
            case 0 :
                return onChangeProfile((net.sytador.qpost.databinding.ChatProfileViewBinding) object, fieldId);
            case 1 :
                return onChangeName((net.sytador.qpost.databinding.ChatNameViewBinding) object, fieldId);
            case 2 :
                return onChangeResendBtn((net.sytador.qpost.databinding.ChatResendViewBinding) object, fieldId);
            case 3 :
                return onChangeDataSendProgress((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 marks the child dirty; other field ids return false and trigger nothing.
     */
    private boolean onChangeProfile(net.sytador.qpost.databinding.ChatProfileViewBinding Profile, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeName(net.sytador.qpost.databinding.ChatNameViewBinding Name, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeResendBtn(net.sytador.qpost.databinding.ChatResendViewBinding ResendBtn, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * A progress value change sets 0x8, which alone matches only the 0x98 blocks, so the progress
     * value is reread and the bar updated without touching other views.
     */
    private boolean onChangeDataSendProgress(androidx.databinding.ObservableInt DataSendProgress, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a setter that runs during this pass sets
        // fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Snapshots the inputs so that every view in this pass is computed from one consistent set
        // of values.
        final net.sytador.qpost.message.data.MessageInfo Data = mData;
        final java.lang.Integer Position = mPosition;
        final net.sytador.qpost.viewmodel.ChatModel ViewModel = mViewModel;
        int dataMediaMsgWidth = 0;
        int dataMediaMsgHeight = 0;
        int dataSendProgressGet = 0;
        int dataIsWhiteboardVisibility = 0;
        int viewModelHasImageLinkReceiveVisibility = 0;
        int viewModelIsSendingVisibility = 0;
        int viewModelIsPlayDisplayVisibility = 0;
        int viewModelHasImageLinkSendVisibility = 0;
        int viewModelIsSendStateLayerGoneVisibility = 0;
        int viewModelIsSendStateLayerVisibility = 0;
        int viewModelIsSendFailVisibility = 0;
        int viewModelIsReceiveHorizontalBias = 0;
        boolean viewModelIsProfileVisible = false;
        String viewModelGetProfileUrl = null;
        String viewModelGetChatName = null;
        float messageLayoutPaddingBottom = 0f;
        float marginLayoutPaddingEnd = 0f;
        int viewModelGetTimeLayoutBackground = 0;
        int viewModelGetImageBubble = 0;
        String viewModelCreateThumbnailPath = null;
        int viewModelGetReplaceImage = 0;
        int viewModelGetMaxMessageWidth = 0;
        int viewModelGetDirection = 0;
        String viewModelGetImage = null;
        String viewModelGetPlayTime = null;
        String viewModelGetTime = null;
        String viewModelGetNotReadMsgCount = null;
        int viewModelGetSubTextColorTheme = 0;

        // 0xf8 is any of full refresh, view model, position, data or send progress; the nested
        // masks then narrow which reads are needed.
        if ((dirtyFlags & 0xf8L) != 0) {
            // Size is read for 0xd0 (full, view model or data); a null message leaves both at 0.
            if ((dirtyFlags & 0xd0L) != 0) {
                if (Data != null) {
                    dataMediaMsgWidth = Data.getMedia_msg_width();
                    dataMediaMsgHeight = Data.getMedia_msg_height();
                }
            }
            // Progress is reread for 0x98 (full, data or progress).
            if ((dirtyFlags & 0x98L) != 0) {
                ObservableInt dataSendProgress = null;
                if (Data != null) {
                    dataSendProgress = Data.getSendProgress();
                }
                // Moves the observer in slot 3 to the current message's ObservableInt, or drops it
                // when there is none, so a replaced message stops feeding progress into this row.
                updateRegistration(3, dataSendProgress);
                if (dataSendProgress != null) {
                    dataSendProgressGet = dataSendProgress.get();
                }
            }
            if ((dirtyFlags & 0x90L) != 0) {
                boolean dataIsWhiteboard = false;
                if (Data != null) {
                    dataIsWhiteboard = Data.isWhiteboard();
                }
                dirtyFlags |= dataIsWhiteboard ? 0x200L : 0x100L;
                // A null message counts as not a whiteboard, so the title is GONE.
                dataIsWhiteboardVisibility = dataIsWhiteboard ? View.VISIBLE : View.GONE;
            }
        }
        // ChatModel per-row checks run for 0xf0, so changes to data, position or model all
        // recompute them.
        if ((dirtyFlags & 0xf0L) != 0) {
            // A null position is treated as 0.
            int safeUnboxPosition = ViewDataBinding.safeUnbox(Position);
            boolean viewModelHasImageLinkReceive = false;
            boolean viewModelIsSending = false;
            boolean viewModelIsPlayDisplay = false;
            boolean viewModelHasImageLinkSend = false;
            boolean viewModelIsSendStateLayer = false;
            // With no view model every flag stays false, so all these views become GONE except
            // mboundView12, whose visibility is inverted below and so becomes VISIBLE.
            if (ViewModel != null) {
                viewModelHasImageLinkReceive = ViewModel.hasImageLinkReceive(Data, safeUnboxPosition);
                viewModelIsSending = ViewModel.isSending(Data, safeUnboxPosition);
                viewModelIsPlayDisplay = ViewModel.isPlayDisplay(Data, safeUnboxPosition);
                viewModelGetChatName = ViewModel.getChatName(Data, safeUnboxPosition);
                viewModelHasImageLinkSend = ViewModel.hasImageLinkSend(Data, safeUnboxPosition);
                viewModelIsSendStateLayer = ViewModel.isSendStateLayer(Data, safeUnboxPosition);
                viewModelIsProfileVisible = ViewModel.isProfileVisible(Data, safeUnboxPosition);
                viewModelGetProfileUrl = ViewModel.getProfileUrl(Data, safeUnboxPosition);
            }
            dirtyFlags |= viewModelHasImageLinkReceive ? 0x2000L : 0x1000L;
            dirtyFlags |= viewModelIsSending ? 0x8000000L : 0x4000000L;
            dirtyFlags |= viewModelIsPlayDisplay ? 0x20000000L : 0x10000000L;
            dirtyFlags |= viewModelHasImageLinkSend ? 0x200000L : 0x100000L;
            dirtyFlags |= viewModelIsSendStateLayer ? (0x80000L | 0x800000L) : (0x40000L | 0x400000L);

            viewModelHasImageLinkReceiveVisibility = viewModelHasImageLinkReceive ? View.VISIBLE : View.GONE;
            viewModelIsSendingVisibility = viewModelIsSending ? View.VISIBLE : View.GONE;
            viewModelIsPlayDisplayVisibility = viewModelIsPlayDisplay ? View.VISIBLE : View.GONE;
            viewModelHasImageLinkSendVisibility = viewModelHasImageLinkSend ? View.VISIBLE : View.GONE;
            // mboundView12 and mboundView5 are opposites: when the send-state layer is shown,
            // mboundView5 is VISIBLE and mboundView12 is GONE, and the reverse otherwise.
            viewModelIsSendStateLayerGoneVisibility = viewModelIsSendStateLayer ? View.GONE : View.VISIBLE;
            viewModelIsSendStateLayerVisibility = viewModelIsSendStateLayer ? View.VISIBLE : View.GONE;

            // The last-position check depends only on position and model (0xe0), not on the
            // message.
            if ((dirtyFlags & 0xe0L) != 0) {
                boolean viewModelIsLastPostion = false;
                if (ViewModel != null) {
                    viewModelIsLastPostion = ViewModel.isLastPostion(safeUnboxPosition);
                }
                dirtyFlags |= viewModelIsLastPostion ? 0x800L : 0x400L;
                // Example: for the last row the bottom padding is the bubble_message_gap
                // dimension, for every other row message_no_margin.
                messageLayoutPaddingBottom = this.messageLayout.getResources().getDimension(
                        viewModelIsLastPostion ? R.dimen.bubble_message_gap : R.dimen.message_no_margin);
            }
            // Message-specific ChatModel values are read for 0xd0; with no model they keep 0 or
            // null and the flags stay false.
            if ((dirtyFlags & 0xd0L) != 0) {
                boolean viewModelIsSendFail = false;
                boolean viewModelIsReceive = false;
                if (ViewModel != null) {
                    viewModelGetTimeLayoutBackground = ViewModel.getTimeLayoutBackground(Data);
                    viewModelGetImageBubble = ViewModel.getImageBubble(Data);
                    viewModelCreateThumbnailPath = ViewModel.createThumbnailPath(Data);
                    viewModelGetReplaceImage = ViewModel.getReplaceImage(Data);
                    viewModelGetMaxMessageWidth = ViewModel.getMaxMessageWidth();
                    viewModelGetDirection = ViewModel.getDirection(Data);
                    viewModelIsSendFail = ViewModel.isSendFail(Data);
                    viewModelIsReceive = ViewModel.isReceive(Data);
                    viewModelGetImage = ViewModel.getImage(Data);
                    viewModelGetPlayTime = ViewModel.getPlayTime(Data);
                    viewModelGetTime = ViewModel.getTime(Data);
                    viewModelGetNotReadMsgCount = ViewModel.getNotReadMsgCount(Data);
                    viewModelGetSubTextColorTheme = ViewModel.getSubTextColorTheme(Data);
                }
                dirtyFlags |= viewModelIsSendFail ? 0x2000000L : 0x1000000L;
                dirtyFlags |= viewModelIsReceive ? (0x8000L | 0x20000L) : (0x4000L | 0x10000L);

                viewModelIsSendFailVisibility = viewModelIsSendFail ? View.VISIBLE : View.GONE;
                // Received messages get message_button_margin as end padding, sent ones
                // bubble_message_gap.
                marginLayoutPaddingEnd = viewModelIsReceive
                        ? this.marginLayout.getResources().getDimension(R.dimen.message_button_margin)
                        : this.marginLayout.getResources().getDimension(R.dimen.bubble_message_gap);
                // Bias 0 pushes a received bubble to the start, 1 pushes a sent bubble to the end.
                viewModelIsReceiveHorizontalBias = viewModelIsReceive ? 0 : 1;
            }
        }
        // batch finished
        if ((dirtyFlags & 0xd0L) != 0) {
            // Applies every message-dependent value from the 0xd0 block in one place, including
            // bubble alignment and background.
            mBindingComponent.getCommonBindingComponent().setLayoutConstraintHorizontalBias(this.bubbleLayout, viewModelIsReceiveHorizontalBias);
            this.bubbleLayout.setBackgroundResource(viewModelGetImageBubble);
            // Loads the image with the thumbnail path and replacement resource from the model,
            // passing the message itself as the last data argument.
            mBindingComponent.getCommonBindingComponent().setImage(this.image, viewModelGetImage, null, viewModelGetReplaceImage, false, 0, 0, viewModelCreateThumbnailPath, Data, false);
            // Sizes the image from the message's media width and height, capped by the model's
            // maximum message width.
            mBindingComponent.getCommonBindingComponent().setLayoutSizeForChat(this.image, dataMediaMsgWidth, dataMediaMsgHeight, viewModelGetMaxMessageWidth);
            ViewBindingAdapter.setPaddingEnd(this.marginLayout, marginLayoutPaddingEnd);
            mBindingComponent.getCommonBindingComponent().setBackgroundTheme(this.mboundView12, viewModelGetTimeLayoutBackground);
            TextViewBindingAdapter.setText(this.mboundView6, viewModelGetPlayTime);
            this.messageLayout.setGravity(viewModelGetDirection);
            mBindingComponent.getCommonBindingComponent().setString(this.notReadCnt, viewModelGetNotReadMsgCount);
            mBindingComponent.getCommonBindingComponent().setTextColorTheme(this.notReadCnt, viewModelGetSubTextColorTheme);
            this.sendImageFailText.setVisibility(viewModelIsSendFailVisibility);
            mBindingComponent.getCommonBindingComponent().setString(this.time, viewModelGetTime);
        }
        // Listeners and fixed texts do not depend on inputs, so they are set only on a full
        // refresh.
        if ((dirtyFlags & 0x80L) != 0) {
            this.bubbleLayout.setOnClickListener(mCallback82);
            this.bubbleLayout.setOnLongClickListener(mCallback83);
            // mboundView10 (receive link) uses source id 4 and mboundView9 (send link) uses 3;
            // both end in goConnectLink.
            this.mboundView10.setOnClickListener(mCallback85);
            this.mboundView9.setOnClickListener(mCallback84);
            // Fixed strings for the send-failure notice and the whiteboard title.
            mBindingComponent.getCommonBindingComponent().setString(this.sendImageFailText, R.string.sticker_shop_dialog_main_text_fail);
            mBindingComponent.getCommonBindingComponent().setString(this.title, R.string.white_board_message);
        }
        // Applies the position-dependent visibilities and passes name and profile values down to
        // the children.
        if ((dirtyFlags & 0xf0L) != 0) {
            this.mboundView10.setVisibility(viewModelHasImageLinkReceiveVisibility);
            this.mboundView12.setVisibility(viewModelIsSendStateLayerGoneVisibility);
            this.mboundView5.setVisibility(viewModelIsSendStateLayerVisibility);
            this.mboundView6.setVisibility(viewModelIsPlayDisplayVisibility);
            this.mboundView9.setVisibility(viewModelHasImageLinkSendVisibility);
            this.name.setNameStr(viewModelGetChatName);
            this.profile.setProfileUrl(viewModelGetProfileUrl);
            this.profile.setProfileVisible(viewModelIsProfileVisible);
            this.progress.setVisibility(viewModelIsSendingVisibility);
        }
        // The current message goes to every child and drives the whiteboard title visibility.
        if ((dirtyFlags & 0x90L) != 0) {
            this.mboundView11.setMessageInfo(Data);
            this.name.setMessageInfo(Data);
            this.profile.setMessageInfo(Data);
            this.resendBtn.setMessageInfo(Data);
            this.title.setVisibility(dataIsWhiteboardVisibility);
        }
        // Only the direct reply child takes the position.
        if ((dirtyFlags & 0xa0L) != 0) {
            this.mboundView11.setPosition(Position);
        }
        // The view model is handed to all four children.
        if ((dirtyFlags & 0xc0L) != 0) {
            this.mboundView11.setViewModel(ViewModel);
            this.name.setViewModel(ViewModel);
            this.profile.setViewModel(ViewModel);
            this.resendBtn.setViewModel(ViewModel);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            // Applies the bottom padding chosen from the last-position check.
            ViewBindingAdapter.setPaddingBottom(this.messageLayout, messageLayoutPaddingBottom);
        }
        if ((dirtyFlags & 0x98L) != 0) {
            // Example: progress 40 in the ObservableInt sets the bar to 40; a null message or
            // progress object sets 0.
            this.progress.setProgress(dataSendProgressGet);
        }
        // Flushes the children now so the whole row, including included layouts, is drawn from the
        // same pass.
        executeBindingsOn(profile);
        executeBindingsOn(name);
        executeBindingsOn(resendBtn);
        executeBindingsOn(mboundView11);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reads the current fields at click time rather than at bind time, so a row reused for
        // another message reports the new one; source id 2 is handled by the long-click method.
        switch(sourceId) {
            case 1: {
                // ViewModel::goDetailPage
                boolean ViewModelJavaLangObjectNull1 = false;
                // Position
                java.lang.Integer Position1 = mPosition;
                // ViewModel
                net.sytador.qpost.viewmodel.ChatModel ViewModel2 = mViewModel;
                // Data
                net.sytador.qpost.message.data.MessageInfo Data3 = mData;

                // Without a view model the click does nothing.
                ViewModelJavaLangObjectNull1 = (ViewModel2) != (null);
                if (ViewModelJavaLangObjectNull1) {
                    ViewModel2.goDetailPage(callbackArg_0, Data3, Position1);
                }
                break;
            }
            case 3: {
                // ViewModel::goConnectLink
                boolean ViewModelJavaLangObjectNull1 = false;
                // ViewModel
                net.sytador.qpost.viewmodel.ChatModel ViewModel2 = mViewModel;
                // Data
                net.sytador.qpost.message.data.MessageInfo Data3 = mData;

                ViewModelJavaLangObjectNull1 = (ViewModel2) != (null);
                if (ViewModelJavaLangObjectNull1) {
                    // Uses the root view's context for the link action.
                    ViewModel2.goConnectLink(getRoot().getContext(), Data3);
                }
                break;
            }
            case 4: {
                // ViewModel::goConnectLink
                boolean ViewModelJavaLangObjectNull1 = false;
                // ViewModel
                net.sytador.qpost.viewmodel.ChatModel ViewModel2 = mViewModel;
                // Data
                net.sytador.qpost.message.data.MessageInfo Data3 = mData;

                ViewModelJavaLangObjectNull1 = (ViewModel2) != (null);
                // Same action as source id 3, for the receive-side link view.
                if (ViewModelJavaLangObjectNull1) {
                    ViewModel2.goConnectLink(getRoot().getContext(), Data3);
                }
                break;
            }
        }
    }
    /**
     * Handles source id 2 whatever the id passed, since the long-click listener is the only one
     * with that type.
     */
    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
        // ViewModel::onMessageLongClick
        boolean ViewModelJavaLangObjectNull1 = false;
        boolean viewModelOnMessageLongClickResult3 = false;
        // ViewModel
        net.sytador.qpost.viewmodel.ChatModel ViewModel2 = mViewModel;
        // Data
        net.sytador.qpost.message.data.MessageInfo Data1 = mData;

        ViewModelJavaLangObjectNull1 = (ViewModel2) != (null);
        if (ViewModelJavaLangObjectNull1) {
            viewModelOnMessageLongClickResult3 = ViewModel2.onMessageLongClick(Data1);
        }
        // Returns false when there is no view model, so the long click is not consumed; otherwise
        // it returns the model's result.
        return viewModelOnMessageLongClickResult3;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
