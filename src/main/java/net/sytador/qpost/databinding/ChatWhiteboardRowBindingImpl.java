/*
 * Binds one chat row for a whiteboard-style message: it takes a MessageInfo, an Integer position
 * and a ChatModel, asks the model for derived values, and pushes them into the row's views and
 * four included sub-layouts. Each setter records a bit in a shared dirty-flag word and schedules a
 * rebind. executeBindings later snapshots and clears that word under a lock, and reruns only the
 * blocks whose bit masks overlap it. The message's send-progress ObservableInt is observed, so
 * progress changes redraw just the progress bar. Clicks and long clicks on the bubble and link
 * icons come back through numbered callbacks that forward to the current ChatModel when one is
 * set.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.view.CommonBindingComponent;

/**
 * Holds the view references and the three bindable inputs for the row. It implements both callback
 * listener interfaces, so the four listener objects built in the constructor can route events back
 * here by source id.
 */
public class ChatWhiteboardRowBindingImpl extends ChatWhiteboardRowBinding implements net.sytador.qpost.generated.callback.OnClickListener.Listener, net.sytador.qpost.generated.callback.OnLongClickListener.Listener {

    /**
     * Describes the four sub-layouts included inside binding slot 1, the content ConstraintLayout.
     * They fill slots 15 to 18, in the same order as the layout names and resource ids given to
     * setIncludes.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 20 is the slot count passed to mapBindings. It must equal the highest slot used, 19,
        // plus one.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(1, 
            new String[] {"chat_profile_view", "chat_name_view", "chat_resend_view", "chat_direct_reply_view"},
            new int[] {15, 16, 17, 18},
            new int[] {net.sytador.qpost.R.layout.chat_profile_view, net.sytador.qpost.R.layout.chat_name_view, net.sytador.qpost.R.layout.chat_resend_view, net.sytador.qpost.R.layout.chat_direct_reply_view});
        sViewsWithIds = new android.util.SparseIntArray();
        // image_layout is found by its id rather than by a binding tag, and lands in slot 19,
        // which the constructor casts to the CardView.
        sViewsWithIds.put(net.sytador.qpost.R.id.image_layout, 19);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    /**
     * These views and the direct-reply binding are referenced only in this class and not in the
     * base binding, so they are kept here. Each is filled from its mapBindings slot in the
     * constructor.
     */
    private final android.widget.ImageView linkImageView;
    private final android.widget.LinearLayout timeLayout;
    private final android.widget.ImageView sendLinkImageView;
    private final android.widget.TextView playTimeText;
    private final android.view.View sendStateLayer;
    private final net.sytador.qpost.databinding.ChatDirectReplyViewBinding directReplyView;
    // listeners
    private final android.view.View.OnClickListener bubbleClickCallback;
    private final android.view.View.OnLongClickListener bubbleLongClickCallback;
    private final android.view.View.OnClickListener sendLinkClickCallback;
    private final android.view.View.OnClickListener linkClickCallback;
    // dirty flags
    private long mDirtyFlags = -1L;

    /**
     * Public entry point: finds every tagged view under root and places it into a 20-slot array,
     * then delegates to the private constructor, which reads views out of that array by slot
     * index.
     */
    public ChatWhiteboardRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ChatWhiteboardRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of locally observed fields, ids 0 to 3, which matches the cases handled
        // in onFieldChange.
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
        // Fails early if the binding component cannot supply the CommonBindingComponent used by
        // the adapter calls in executeBindings.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        // Clearing the tags removes the binding markers that mapBindings used to find these views.
        this.bubbleLayout.setTag(null);
        this.image.setTag(null);
        this.marginLayout.setTag(null);
        this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.linkImageView = (android.widget.ImageView) bindings[10];
        this.linkImageView.setTag(null);
        this.directReplyView = (net.sytador.qpost.databinding.ChatDirectReplyViewBinding) bindings[18];
        // Links each included binding to this one as its container. Their own pending work is run
        // by the executeBindingsOn calls at the end of executeBindings.
        setContainedBinding(this.directReplyView);
        this.timeLayout = (android.widget.LinearLayout) bindings[12];
        this.timeLayout.setTag(null);
        this.sendLinkImageView = (android.widget.ImageView) bindings[9];
        this.sendLinkImageView.setTag(null);
        this.playTimeText = (android.widget.TextView) bindings[6];
        this.playTimeText.setTag(null);
        this.sendStateLayer = (android.view.View) bindings[5];
        this.sendStateLayer.setTag(null);
        this.messageLayout.setTag(null);
        setContainedBinding(this.name);
        this.notReadCnt.setTag(null);
        setContainedBinding(this.profile);
        this.progress.setTag(null);
        setContainedBinding(this.resendBtn);
        this.sendImageFailText.setTag(null);
        this.time.setTag(null);
        this.title.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // listeners
        bubbleClickCallback = new net.sytador.qpost.generated.callback.OnClickListener(this, 1);
        bubbleLongClickCallback = new net.sytador.qpost.generated.callback.OnLongClickListener(this, 2);
        sendLinkClickCallback = new net.sytador.qpost.generated.callback.OnClickListener(this, 3);
        linkClickCallback = new net.sytador.qpost.generated.callback.OnClickListener(this, 4);
        // Replaces the initial all-ones dirty word with the single 0x80 full-refresh bit and
        // schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x80 is part of every mask tested in executeBindings. On its own it makes every block
        // run, including the one that attaches listeners and fixed strings.
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        // The included bindings keep their own dirty state, so each is invalidated separately.
        profile.invalidateAll();
        name.invalidateAll();
        resendBtn.invalidateAll();
        directReplyView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding or any of the four included bindings has unapplied
        // changes. The lock guards only the read of mDirtyFlags.
        synchronized(this) {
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
        if (directReplyView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 6, 21 and 27 are the same ids the setters pass to notifyPropertyChanged. Any other
        // id returns false and changes nothing. A value of the wrong type throws
        // ClassCastException from the cast.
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
    public void setData(net.sytador.qpost.message.data.MessageInfo Data) {
        // Bit 0x10 falls inside the 0xf8, 0xf0, 0xd0, 0x98 and 0x90 masks, so a new message makes
        // nearly every view be recomputed.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setPosition(java.lang.Integer Position) {
        // Bit 0x20 feeds the 0xf0, 0xe0 and 0xa0 masks. Example: moving a row from position 3 to 4
        // reruns the visibility work, the bubble background and the bottom padding, and hands 4 to
        // directReplyView. It skips the image and padding-direction block.
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setViewModel(net.sytador.qpost.viewmodel.ChatModel ViewModel) {
        // Bit 0x40 covers the 0xf0, 0xe0, 0xd0 and 0xc0 masks. Apart from a full refresh, it is
        // the only input that hands the model to the included bindings.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the owner down so the included bindings observe lifecycle-aware data the same way
        // this one does.
        super.setLifecycleOwner(lifecycleOwner);
        profile.setLifecycleOwner(lifecycleOwner);
        name.setLifecycleOwner(lifecycleOwner);
        resendBtn.setLifecycleOwner(lifecycleOwner);
        directReplyView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 to 2 are the included bindings. Id 3 is the message's send-progress
        // ObservableInt, registered in executeBindings. Any other id is ignored.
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
    private boolean onChangeProfile(net.sytador.qpost.databinding.ChatProfileViewBinding Profile, int fieldId) {
        // Only fieldId 0, a change of the whole object, marks bit 0x1. No mask in executeBindings
        // tests bits 0x1 to 0x4, so such changes lead only to the executeBindingsOn calls at its
        // end.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeName(net.sytador.qpost.databinding.ChatNameViewBinding Name, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeResendBtn(net.sytador.qpost.databinding.ChatResendViewBinding ResendBtn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 lies only in the 0xf8 and 0x98 masks. A progress tick therefore re-reads
     * sendProgress and calls progress.setProgress and nothing else. Example: the value going from
     * 10 to 40 causes one rebind that sets the bar to 40.
     */
    private boolean onChangeDataSendProgress(androidx.databinding.ObservableInt DataSendProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock. A setter that runs during this pass sets its bit on
        // the cleared word and triggers another pass, so the change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The inputs are read once into locals, so every block below sees the same values even if
        // a setter changes the fields in the meantime.
        net.sytador.qpost.message.data.MessageInfo data = mData;
        java.lang.Integer position = mPosition;
        net.sytador.qpost.viewmodel.ChatModel viewModel = mViewModel;
        // Defaults used when the message or model is null: false, 0 or null. These hide every
        // optional view below except timeLayout.
        java.lang.String viewModelGetChatName = null;
        boolean viewModelHasImageLinkReceive = false;
        int dataMediaMsgWidth = 0;
        int dataMediaMsgHeight = 0;
        java.lang.String viewModelGetTime = null;
        androidx.databinding.ObservableInt dataSendProgress = null;
        int dataSendProgressGet = 0;
        int viewModelGetTimeLayoutBackground = 0;
        int viewModelGetReplaceImage = 0;
        int positionInt = 0;
        boolean viewModelIsLastPostion = false;
        int viewModelGetBubble = 0;
        boolean viewModelIsSending = false;
        java.lang.String viewModelCreateThumbnailPath = null;
        int viewModelGetMaxMessageWidth = 0;
        boolean viewModelIsPlayDisplay = false;
        int viewModelGetDirection = 0;
        boolean viewModelIsSendFail = false;
        boolean viewModelIsReceive = false;
        boolean viewModelHasImageLinkSend = false;
        java.lang.String viewModelGetImage = null;
        boolean viewModelIsSendStateLayer = false;
        boolean viewModelIsProfileVisible = false;
        java.lang.String viewModelGetProfileUrl = null;
        java.lang.String viewModelGetNotReadMsgCount = null;
        java.lang.String viewModelGetPlayTime = null;
        int viewModelGetSubTextColorTheme = 0;
        boolean dataIsWhiteboard = false;
        int titleVisibility = 0;
        int linkImageVisibility = 0;
        int sendLinkImageVisibility = 0;
        int progressVisibility = 0;
        int playTimeVisibility = 0;
        int timeLayoutVisibility = 0;
        int sendStateLayerVisibility = 0;
        int sendImageFailTextVisibility = 0;
        float messageLayoutPaddingBottom = 0;
        float bubbleLayoutPaddingStart = 0;
        float bubbleLayoutPaddingEnd = 0;
        float marginLayoutPaddingEnd = 0;
        int bubbleLayoutHorizontalBias = 0;

        // 0xf8 groups the progress, message, position, model and full-refresh bits. Values read
        // straight from the message are computed inside it.
        if ((dirtyFlags & 0xf8L) != 0) {


            // The media width and height are needed only by the 0xd0 apply block, so they are read
            // under the same mask.
            if ((dirtyFlags & 0xd0L) != 0) {
                    if (data != null) {
                        // read data.media_msg_width
                        dataMediaMsgWidth = data.getMedia_msg_width();
                        // read data.media_msg_height
                        dataMediaMsgHeight = data.getMedia_msg_height();
                    }
            }
            // 0x98 means the progress, the message or a full refresh.
            if ((dirtyFlags & 0x98L) != 0) {


                    if (data != null) {
                        // read data.sendProgress
                        dataSendProgress = data.getSendProgress();
                    }
                    // Moves the local-field-3 observer to the current message's ObservableInt.
                    // With a null message the observer is removed, so a previous message's
                    // progress can no longer dirty this binding.
                    updateRegistration(3, dataSendProgress);


                    // A missing progress object leaves the bar value at 0.
                    if (dataSendProgress != null) {
                        // read data.sendProgress.get()
                        dataSendProgressGet = dataSendProgress.get();
                    }
            }
            // With a null message isWhiteboard stays false, and the title is GONE.
            if ((dirtyFlags & 0x90L) != 0) {


                    if (data != null) {
                        // read data.isWhiteboard()
                        dataIsWhiteboard = data.isWhiteboard();
                    }
                if((dirtyFlags & 0x90L) != 0) {
                    if(dataIsWhiteboard) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read data.isWhiteboard() ? View.VISIBLE : View.GONE
                    titleVisibility = ((dataIsWhiteboard) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }

        // 0xf0 means the message, position, model or a full refresh. Every model query in this
        // first group takes both the message and the position.
        if ((dirtyFlags & 0xf0L) != 0) {

                    // A null position unboxes to 0, so the model is asked about row 0 instead of
                    // failing.
                    positionInt = ViewDataBinding.safeUnbox(position);

                    // Without a model the flags stay false. linkImageView, progress, playTimeText
                    // and sendLinkImageView then become GONE, timeLayout VISIBLE and
                    // sendStateLayer GONE.
                    if (viewModel != null) {
                        // read viewModel.hasImageLinkReceive(data, position)
                        viewModelHasImageLinkReceive = viewModel.hasImageLinkReceive(data, positionInt);
                        // read viewModel.isSending(data ,position)
                        viewModelIsSending = viewModel.isSending(data ,positionInt);
                        // read viewModel.isPlayDisplay(data,position)
                        viewModelIsPlayDisplay = viewModel.isPlayDisplay(data,positionInt);
                        // read viewModel.getChatName(data ,position)
                        viewModelGetChatName = viewModel.getChatName(data ,positionInt);
                        // read viewModel.hasImageLinkSend(data, position)
                        viewModelHasImageLinkSend = viewModel.hasImageLinkSend(data, positionInt);
                        // read viewModel.isSendStateLayer(data, position)
                        viewModelIsSendStateLayer = viewModel.isSendStateLayer(data, positionInt);
                        // read viewModel.isProfileVisible(data ,position)
                        viewModelIsProfileVisible = viewModel.isProfileVisible(data ,positionInt);
                        // read viewModel.getProfileUrl(data ,position)
                        viewModelGetProfileUrl = viewModel.getProfileUrl(data ,positionInt);
                    }
            if((dirtyFlags & 0xf0L) != 0) {
                if(viewModelHasImageLinkReceive) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            if((dirtyFlags & 0xf0L) != 0) {
                if(viewModelIsSending) {
                        dirtyFlags |= 0x80000000L;
                }
                else {
                        dirtyFlags |= 0x40000000L;
                }
            }
            if((dirtyFlags & 0xf0L) != 0) {
                if(viewModelIsPlayDisplay) {
                        dirtyFlags |= 0x200000000L;
                }
                else {
                        dirtyFlags |= 0x100000000L;
                }
            }
            if((dirtyFlags & 0xf0L) != 0) {
                if(viewModelHasImageLinkSend) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }
            if((dirtyFlags & 0xf0L) != 0) {
                if(viewModelIsSendStateLayer) {
                        dirtyFlags |= 0x800000L;
                        dirtyFlags |= 0x8000000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x4000000L;
                }
            }


                    // GONE rather than INVISIBLE, so hidden views take no room in the row.
                    // timeLayout and sendStateLayer are driven by the same flag in opposite
                    // directions, so exactly one of the two is shown.
                    linkImageVisibility = ((viewModelHasImageLinkReceive) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    progressVisibility = ((viewModelIsSending) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    playTimeVisibility = ((viewModelIsPlayDisplay) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    sendLinkImageVisibility = ((viewModelHasImageLinkSend) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModelIsSendStateLayer ? View.GONE : View.VISIBLE
                    timeLayoutVisibility = ((viewModelIsSendStateLayer) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read viewModelIsSendStateLayer ? View.VISIBLE : View.GONE
                    sendStateLayerVisibility = ((viewModelIsSendStateLayer) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

            // 0xe0 means the position, model or a full refresh. A change of message alone does not
            // touch the bubble background or the bottom padding.
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getBubble(position)
                        viewModelGetBubble = viewModel.getBubble(positionInt);
                        // read viewModel.isLastPostion(position)
                        viewModelIsLastPostion = viewModel.isLastPostion(positionInt);
                    }
                if((dirtyFlags & 0xe0L) != 0) {
                    if(viewModelIsLastPostion) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // The last row gets bubble_message_gap as its bottom padding and other rows
                    // get message_no_margin. With no model, a row is treated as not last.
                    if (viewModelIsLastPostion) {
                        // read @dimen/bubble_message_gap
                        messageLayoutPaddingBottom = messageLayout.getResources().getDimension(R.dimen.bubble_message_gap);
                    } else {
                        // read @dimen/message_no_margin
                        messageLayoutPaddingBottom = messageLayout.getResources().getDimension(R.dimen.message_no_margin);
                    }
            }
            // 0xd0 means the message, model or a full refresh. These queries take only the
            // message, so a position change does not repeat them.
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getTimeLayoutBackground(data)
                        viewModelGetTimeLayoutBackground = viewModel.getTimeLayoutBackground(data);
                        // read viewModel.getReplaceImage(data)
                        viewModelGetReplaceImage = viewModel.getReplaceImage(data);
                        // read viewModel.createThumbnailPath(data )
                        viewModelCreateThumbnailPath = viewModel.createThumbnailPath(data );
                        // read viewModel.getMaxMessageWidth()
                        viewModelGetMaxMessageWidth = viewModel.getMaxMessageWidth();
                        // read viewModel.getDirection(data)
                        viewModelGetDirection = viewModel.getDirection(data);
                        // read viewModel.isSendFail(data)
                        viewModelIsSendFail = viewModel.isSendFail(data);
                        // read viewModel.isReceive(data)
                        viewModelIsReceive = viewModel.isReceive(data);
                        // read viewModel.getImage(data)
                        viewModelGetImage = viewModel.getImage(data);
                        // read viewModel.getPlayTime(data)
                        viewModelGetPlayTime = viewModel.getPlayTime(data);
                        // read viewModel.getTime(data)
                        viewModelGetTime = viewModel.getTime(data);
                        // read viewModel.getNotReadMsgCount(data)
                        viewModelGetNotReadMsgCount = viewModel.getNotReadMsgCount(data);
                        // read viewModel.getSubTextColorTheme(data)
                        viewModelGetSubTextColorTheme = viewModel.getSubTextColorTheme(data);
                    }
                if((dirtyFlags & 0xd0L) != 0) {
                    if(viewModelIsSendFail) {
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                    }
                }
                // isReceive picks the layout direction. A received message puts
                // bubble_start_padding at the bubble's start and bubble_end_padding_for_whiteboard
                // at its end, gives marginLayout message_button_margin at its end, and sets bias
                // 0. A sent message swaps the two bubble paddings, uses bubble_message_gap and
                // sets bias 1.
                if((dirtyFlags & 0xd0L) != 0) {
                    if(viewModelIsReceive) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x100000L;
                    }
                }


                    // read viewModel.isSendFail(data) ? View.VISIBLE : View.GONE
                    sendImageFailTextVisibility = ((viewModelIsSendFail) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read isReceive ? (@dimen/bubble_end_padding_for_whiteboard) : (@dimen/bubble_start_padding)
                    bubbleLayoutPaddingEnd = ((viewModelIsReceive) ? (bubbleLayout.getResources().getDimension(R.dimen.bubble_end_padding_for_whiteboard)) : (bubbleLayout.getResources().getDimension(R.dimen.bubble_start_padding)));
                    // read isReceive ? (@dimen/bubble_start_padding) : (@dimen/bubble_end_padding_for_whiteboard)
                    bubbleLayoutPaddingStart = ((viewModelIsReceive) ? (bubbleLayout.getResources().getDimension(R.dimen.bubble_start_padding)) : (bubbleLayout.getResources().getDimension(R.dimen.bubble_end_padding_for_whiteboard)));
                    // read isReceive ? (@dimen/message_button_margin) : (@dimen/bubble_message_gap)
                    marginLayoutPaddingEnd = ((viewModelIsReceive) ? (marginLayout.getResources().getDimension(R.dimen.message_button_margin)) : (marginLayout.getResources().getDimension(R.dimen.bubble_message_gap)));
                    // read !isReceive
                    bubbleLayoutHorizontalBias = ((viewModelIsReceive) ? (0) : (1));
            }
        }

        // Applies the position-dependent values. With no model, the bubble theme receives 0.
        if ((dirtyFlags & 0xe0L) != 0) {
                mBindingComponent.getCommonBindingComponent().setBackgroundTheme(this.bubbleLayout, viewModelGetBubble);
                androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.messageLayout, messageLayoutPaddingBottom);
        }
        // Applies everything derived from the message through the model. That includes the image
        // load, which also gets the fallback image, the thumbnail path and the message itself. It
        // also includes the image size, taken from the message's media width and height and the
        // model's maximum message width.
        if ((dirtyFlags & 0xd0L) != 0) {
                androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.bubbleLayout, bubbleLayoutPaddingStart);
                androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.bubbleLayout, bubbleLayoutPaddingEnd);
                mBindingComponent.getCommonBindingComponent().setLayoutConstraintHorizontalBias(this.bubbleLayout, bubbleLayoutHorizontalBias);
                mBindingComponent.getCommonBindingComponent().setImage(this.image, viewModelGetImage, (android.widget.ImageView.ScaleType) null, viewModelGetReplaceImage, false, 0, 0, viewModelCreateThumbnailPath, data, false);
                mBindingComponent.getCommonBindingComponent().setLayoutSizeForChat(this.image, dataMediaMsgWidth, dataMediaMsgHeight, viewModelGetMaxMessageWidth);
                androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.marginLayout, marginLayoutPaddingEnd);
                mBindingComponent.getCommonBindingComponent().setBackgroundTheme(this.timeLayout, viewModelGetTimeLayoutBackground);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.playTimeText, viewModelGetPlayTime);
                // The value from getDirection is used directly as the gravity of messageLayout.
                this.messageLayout.setGravity(viewModelGetDirection);
                mBindingComponent.getCommonBindingComponent().setString(this.notReadCnt, viewModelGetNotReadMsgCount);
                mBindingComponent.getCommonBindingComponent().setTextColorTheme(this.notReadCnt, viewModelGetSubTextColorTheme);
                this.sendImageFailText.setVisibility(sendImageFailTextVisibility);
                mBindingComponent.getCommonBindingComponent().setString(this.time, viewModelGetTime);
        }
        // Runs only on a full refresh. Listeners and fixed text do not depend on the inputs, so
        // they are set once per invalidate.
        if ((dirtyFlags & 0x80L) != 0) {
            this.bubbleLayout.setOnClickListener(bubbleClickCallback);
            this.bubbleLayout.setOnLongClickListener(bubbleLongClickCallback);
            this.linkImageView.setOnClickListener(linkClickCallback);
            this.sendLinkImageView.setOnClickListener(sendLinkClickCallback);
            mBindingComponent.getCommonBindingComponent().setString(this.sendImageFailText, net.sytador.qpost.R.string.sticker_shop_dialog_main_text_fail);
            mBindingComponent.getCommonBindingComponent().setString(this.title, net.sytador.qpost.R.string.white_board_message);
        }
        // Applies the message-and-position results. name and profile take theirs through their own
        // setters and render when they are executed below.
        if ((dirtyFlags & 0xf0L) != 0) {
                this.linkImageView.setVisibility(linkImageVisibility);
                this.timeLayout.setVisibility(timeLayoutVisibility);
                this.sendStateLayer.setVisibility(sendStateLayerVisibility);
                this.playTimeText.setVisibility(playTimeVisibility);
                this.sendLinkImageView.setVisibility(sendLinkImageVisibility);
                this.name.setNameStr(viewModelGetChatName);
                this.profile.setProfileVisible(viewModelIsProfileVisible);
                this.profile.setProfileUrl(viewModelGetProfileUrl);
                this.progress.setVisibility(progressVisibility);
        }
        // 0xc0 means the model reaches the included bindings only when it changes or on a full
        // refresh.
        if ((dirtyFlags & 0xc0L) != 0) {
                this.directReplyView.setViewModel(viewModel);
                this.name.setViewModel(viewModel);
                this.profile.setViewModel(viewModel);
                this.resendBtn.setViewModel(viewModel);
        }
        // 0x90 hands the message to all four included bindings. The title visibility shares this
        // mask because it depends only on the message.
        if ((dirtyFlags & 0x90L) != 0) {
                this.directReplyView.setMessageInfo(data);
                this.name.setMessageInfo(data);
                this.profile.setMessageInfo(data);
                this.resendBtn.setMessageInfo(data);
                this.title.setVisibility(titleVisibility);
        }
        // directReplyView is the only included binding that takes the position.
        if ((dirtyFlags & 0xa0L) != 0) {
                this.directReplyView.setPosition(position);
        }
        // Lets progress ticks update just the bar, without the other blocks.
        if ((dirtyFlags & 0x98L) != 0) {
                this.progress.setProgress(dataSendProgressGet);
        }
        // The included bindings run last, after their inputs were set above, so they apply the new
        // values in the same pass.
        executeBindingsOn(profile);
        executeBindingsOn(name);
        executeBindingsOn(resendBtn);
        executeBindingsOn(directReplyView);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Id 1 opens the detail page with the message and the boxed position. Unlike
        // executeBindings, that position is not unboxed, so a null reaches goDetailPage as null.
        // Ids 3 and 4 both pass the root view's context and the message to goConnectLink. With no
        // model, a click does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                java.lang.Integer position = mPosition;
                net.sytador.qpost.viewmodel.ChatModel viewModel = mViewModel;
                net.sytador.qpost.message.data.MessageInfo data = mData;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.goDetailPage(callbackArg_0, data, position);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                net.sytador.qpost.viewmodel.ChatModel viewModel = mViewModel;
                net.sytador.qpost.message.data.MessageInfo data = mData;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                        // getRoot().getContext()
                        android.content.Context rootViewModelGetContext = getRoot().getContext();
                    viewModel.goConnectLink(rootViewModelGetContext, data);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                net.sytador.qpost.viewmodel.ChatModel viewModel = mViewModel;
                net.sytador.qpost.message.data.MessageInfo data = mData;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                        // getRoot().getContext()
                        android.content.Context rootViewModelGetContext = getRoot().getContext();
                    viewModel.goConnectLink(rootViewModelGetContext, data);
                }
                break;
            }
        }
    }
    /**
     * Only one long-click listener exists, id 2, so sourceId is not checked. Returning false when
     * no model is set leaves the long click unconsumed, as View.OnLongClickListener defines;
     * otherwise the result of onMessageLongClick decides.
     */
    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        net.sytador.qpost.viewmodel.ChatModel viewModel = mViewModel;
        net.sytador.qpost.message.data.MessageInfo data = mData;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        boolean viewModelOnMessageLongClickDataJavaLangObjectNullFalseBoolean0 = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModelOnMessageLongClickDataJavaLangObjectNullFalseBoolean0 = viewModel.onMessageLongClick(data);
        }
        return viewModelOnMessageLongClickDataJavaLangObjectNullFalseBoolean0;
    }
}
