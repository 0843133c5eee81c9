/*
 * Binds one chat-message row by pushing a MessageInfo, its list position and a ChatModel into a
 * bubble layout and five included sub-layouts. Each setter records which input changed as a bit in
 * mDirtyFlags and requests a rebind. executeBindings later takes those bits, recomputes only the
 * values whose masks match, applies them to the views, and then runs the included bindings. Text
 * size comes from a LiveData inside the view model, which is observed so that a size change alone
 * re-triggers the text size update. Two click listeners lead back into _internalCallbackOnClick,
 * which reads the current view model and message when the click happens.
 */
package net.sytador.qpost.databinding;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import net.sytador.qpost.R;
import net.sytador.qpost.message.data.MessageInfo;
import net.sytador.qpost.message.data.ReplyInfo;
import net.sytador.qpost.viewmodel.ChatModel;
import net.sytador.qpost.viewmodel.FontSizeViewModel;

/**
 * Implements the listener interface so that both row click listeners lead into one dispatch
 * method, keyed by the source id each listener was built with.
 */
public class ChatDefaultRowBindingImpl extends ChatDefaultRowBinding implements net.sytador.qpost.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Twenty views are collected in total. The five named sub-layouts are included inside the
        // view at slot 1, and their bindings land in slots 15 to 19, which the constructor casts
        // to the profile, name, resend, state and direct-reply bindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(1, 
            new String[] {"chat_profile_view", "chat_name_view", "chat_resend_view", "chat_state_view", "chat_direct_reply_view"},
            new int[] {15, 16, 17, 18, 19},
            new int[] {net.sytador.qpost.R.layout.chat_profile_view, net.sytador.qpost.R.layout.chat_name_view, net.sytador.qpost.R.layout.chat_resend_view, net.sytador.qpost.R.layout.chat_state_view, net.sytador.qpost.R.layout.chat_direct_reply_view});
        // No views are mapped by id alone, so mapBindings finds the row's views from the include
        // table and the layout's own binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    /**
     * State sub-layout from slot 18. It is given the view model, message and position during this
     * row's pass, and its own bindings run after this row's views are set.
     */
    @NonNull
    private final net.sytador.qpost.databinding.ChatStateViewBinding mboundView11;
    /**
     * Direct-reply sub-layout from slot 19, fed the same three variables as the state sub-layout.
     */
    @NonNull
    private final net.sytador.qpost.databinding.ChatDirectReplyViewBinding mboundView12;
    /**
     * View in slot 13 whose background comes from getMoreResource and whose visibility follows the
     * long-message check, in step with the more button.
     */
    @NonNull
    private final android.view.View mboundView13;
    /**
     * Image in slot 9 that shows the reply thumbnail, center-cropped.
     */
    @NonNull
    private final android.widget.ImageView mboundView9;
    // variables
    @NonNull
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Listener with source id 1. It is attached to the reply target info and reaches case 1 of
     * _internalCallbackOnClick.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback1;
    // dirty flags
    private long mDirtyFlags = -1L;

    /**
     * Collects the 20 views from the inflated root through mapBindings, then hands the filled
     * array to the private constructor.
     */
    public ChatDefaultRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ChatDefaultRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 passed up is the count of locally observed fields, matching localFieldId 0 to 3 in
        // onFieldChange. The remaining arguments are the named views taken from their slots, with
        // slot 0 being the root LinearLayout.
        super(bindingComponent, root, 4
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageButton) bindings[14]
            , (net.sytador.qpost.databinding.ChatNameViewBinding) bindings[16]
            , (net.sytador.qpost.databinding.ChatProfileViewBinding) bindings[15]
            , (android.view.View) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (net.sytador.qpost.databinding.ChatResendViewBinding) bindings[17]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[5]
            , (android.widget.ImageView) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        // Fails at construction when no binding component is supplied, because every pass calls
        // getCommonBindingComponent on it for themes, images, text and bias.
        this.ensureBindingComponentIsNotNull(net.sytador.qpost.view.CommonBindingComponent.class);
        // The tags only served mapBindings to locate views; clearing them leaves each view's tag
        // free.
        this.bubbleLayout.setTag(null);
        this.bubbleTopMargin.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (net.sytador.qpost.databinding.ChatStateViewBinding) bindings[18];
        // Marks the included binding as contained in this row, so its rebind requests are routed
        // through this row's pass.
        setContainedBinding(this.mboundView11);
        this.mboundView12 = (net.sytador.qpost.databinding.ChatDirectReplyViewBinding) bindings[19];
        setContainedBinding(this.mboundView12);
        this.mboundView13 = (android.view.View) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.message.setTag(null);
        this.messageLayout.setTag(null);
        this.moreBtn.setTag(null);
        setContainedBinding(this.name);
        setContainedBinding(this.profile);
        this.replyLine.setTag(null);
        this.replyTargetInfo.setTag(null);
        setContainedBinding(this.resendBtn);
        this.targerProfile.setTag(null);
        this.targetContentIcon.setTag(null);
        this.targetContentImg.setTag(null);
        this.targetMsg.setTag(null);
        this.targetProfileName.setTag(null);
        // Associates this binding with the root view so it can be looked up again from that view.
        setRootTag(root);
        // listeners
        mCallback2 = new net.sytador.qpost.generated.callback.OnClickListener(this, 2);
        mCallback1 = new net.sytador.qpost.generated.callback.OnClickListener(this, 1);
        // Sets the full-invalidation bit, so the first pass computes and applies every value and
        // attaches both click listeners.
        invalidateAll();
    }

    /**
     * Dirty bits: 0x1 profile, 0x2 font-size LiveData, 0x4 name, 0x8 resend, 0x10 data, 0x20
     * position, 0x40 view model, 0x80 everything. Assigning 0x80 instead of OR-ing is enough,
     * because every mask tested in executeBindings contains 0x80. The five included bindings are
     * invalidated as well before the rebind is scheduled.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        profile.invalidateAll();
        name.invalidateAll();
        resendBtn.invalidateAll();
        mboundView11.invalidateAll();
        mboundView12.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this row has any dirty bit or any of the five included bindings
     * does, returning at the first true.
     */
    @Override
    public boolean hasPendingBindings() {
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
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (mboundView12.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes a variable by id: 6, 21 and 27 are the ids the three setters below pass to
     * notifyPropertyChanged. Any other id leaves all state untouched and returns false. A value of
     * the wrong type for a known id fails on the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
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

    /**
     * Bit 0x10 is set under the lock, then the change is notified and a pass is scheduled.
     * Example: 0x10 & 0xe0 = 0 and 0x10 & 0xc2 = 0, so a new message alone reruns the 0x90, 0xd0
     * and 0xf0 sections but leaves the bubble theme, gap paddings and text size as they were.
     */
    @Override
    public void setData(@Nullable net.sytador.qpost.message.data.MessageInfo Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    /**
     * Bit 0x20 enters only the 0xf0, 0xe0 and 0xa0 masks. It covers the chat name, profile and top
     * margin, the bubble theme with its gap paddings, and the position handed to the state and
     * direct-reply sub-layouts.
     */
    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    /**
     * Bit 0x40 enters every mask except 0x90, 0xa0 and 0x80. A new model therefore also re-reads
     * the font-size LiveData, so the observer moves to the new model's LiveData.
     */
    @Override
    public void setViewModel(@Nullable net.sytador.qpost.viewmodel.ChatModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    /**
     * Hands the same owner to all five included bindings, so the LiveData they observe follows
     * this row's lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        profile.setLifecycleOwner(lifecycleOwner);
        name.setLifecycleOwner(lifecycleOwner);
        resendBtn.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
        mboundView12.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId 1 is the font-size LiveData registered during executeBindings, and 0, 2 and 3
     * are the profile, name and resend bindings. Returning true schedules a rebind; ids outside 0
     * to 3 return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProfile((net.sytador.qpost.databinding.ChatProfileViewBinding) object, fieldId);
            case 1 :
                return onChangeViewModelFontSizeViewModelSize((androidx.lifecycle.LiveData<java.lang.Float>) object, fieldId);
            case 2 :
                return onChangeName((net.sytador.qpost.databinding.ChatNameViewBinding) object, fieldId);
            case 3 :
                return onChangeResendBtn((net.sytador.qpost.databinding.ChatResendViewBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 sets the profile bit. Bit 0x1 matches no mask in executeBindings, so it only
     * causes a pass whose effect is running the included bindings.
     */
    private boolean onChangeProfile(net.sytador.qpost.databinding.ChatProfileViewBinding Profile, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 enters only the 0xf2 and 0xc2 masks, so a size change re-reads the value and
     * reapplies the message text size without touching anything else.
     */
    private boolean onChangeViewModelFontSizeViewModelSize(androidx.lifecycle.LiveData<java.lang.Float> ViewModelFontSizeViewModelSize, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Like the profile case: bit 0x4 only schedules a pass that runs the included bindings.
     */
    private boolean onChangeName(net.sytador.qpost.databinding.ChatNameViewBinding Name, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Like the profile case: bit 0x8 only schedules a pass that runs the included bindings.
     */
    private boolean onChangeResendBtn(net.sytador.qpost.databinding.ChatResendViewBinding ResendBtn, int fieldId) {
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
        long dirtyFlags = 0;
        // Copying and clearing the bits in one locked step means a setter firing during the pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Inputs are read once into locals, so every section of this pass sees the same values
        // even if a setter replaces a field midway.
        MessageInfo data = mData;
        java.lang.Integer position = mPosition;
        ChatModel viewModel = mViewModel;
        // Each value starts at null, 0 or false and keeps that default when the data or view model
        // is null. Defaults are still applied in the matching apply block; for example,
        // maxMessageWidth stays 0.
        java.lang.String chatName = null;
        int replyLineVisibility = 0;
        int safeUnboxPosition = 0;
        int replyLineColor = 0;
        ReplyInfo replyInfo = null;
        int messageMoreBtnVisibility = 0;
        float messageLayoutPaddingBottom = 0f;
        float targetMsgPaddingEnd = 0f;
        int bubbleTopMarginVisibility = 0;
        int viewModelMainTextColorTheme = 0;
        float messagePaddingStart = 0f;
        int viewModelReplyTextColorTheme = 0;
        java.lang.String replyMsgThumbnail = null;
        int viewModelProfileIcon = 0;
        java.lang.String profileUrl = null;
        boolean viewModelIsProfileVisible = false;
        java.lang.String chatProfileUrl = null;
        float textSize = 0f;
        float messagePaddingEnd = 0f;
        int viewModelMoreIcon = 0;
        java.lang.String replyTargetProfileName = null;
        int bubbleHorizontalBias = 0;
        float bubblePaddingEnd = 0f;
        int viewModelMoreResource = 0;
        int viewModelDirection = 0;
        int bubbleTheme = 0;
        float bubblePaddingStart = 0f;
        float mboundView1PaddingTop = 0f;
        int targetImgVisibility = 0;
        int targetContentIconVisibility = 0;
        int replyTargetInfoVisibility = 0;
        int maxMessageWidth = 0;

        // Runs on data, position, view-model or full changes and prepares the data-derived values.
        // A null position unboxes to 0 here, and the later position-based view-model calls use
        // that 0.
        if ((dirtyFlags & 0xf0L) != 0) {
            if ((dirtyFlags & 0x90L) != 0) {
                boolean dataIsLongLengthMsg = false;
                boolean dataIsReceive = false;
                // With null data both checks stay false, so the more button is GONE and the reply
                // line takes the send color.
                if (data != null) {
                    // read data.longLengthMsg
                    dataIsLongLengthMsg = data.isLongLengthMsg();
                    // read data.isReceive()
                    dataIsReceive = data.isReceive();
                }
                if ((dirtyFlags & 0x90L) != 0) {
                    if (dataIsLongLengthMsg) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                if ((dirtyFlags & 0x90L) != 0) {
                    if (dataIsReceive) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }

                // read dataIsLongLengthMsg ? android.view.View.VISIBLE : android.view.View.GONE
                messageMoreBtnVisibility = ((dataIsLongLengthMsg) ? (android.view.View.VISIBLE)
                        : (android.view.View.GONE));
                // read dataIsReceive ? R.color.chat_reply_line_receive : R.color.chat_reply_line_send
                replyLineColor = getColorFromResource(this.replyLine, dataIsReceive ? R.color.chat_reply_line_receive : R.color.chat_reply_line_send);
            }
            // replyInfo is re-read when either the data or the view model changes, not only the
            // data, because the view-model block below passes it to isReplyContentsVideo,
            // getReplyMsgThumbnail and getProfileUrl.
            if ((dirtyFlags & 0xd0L) != 0) {
                if (data != null) {
                    // read data.replyInfo
                    replyInfo = data.getReplyInfo();
                }
                // The reply line needs only the data bit. Example: a message with null replyInfo
                // gives GONE, and one with a ReplyInfo gives VISIBLE.
                if ((dirtyFlags & 0x90L) != 0) {
                    boolean replyInfoNotNull = replyInfo != null;
                    if ((dirtyFlags & 0x90L) != 0) {
                        if (replyInfoNotNull) {
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                        }
                    }
                    // read replyInfo != null ? android.view.View.VISIBLE : android.view.View.GONE
                    replyLineVisibility = (replyInfoNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                }
            }
            // read position
            safeUnboxPosition = ViewDataBinding.safeUnbox(position);
        }

        // Entered on any data, position, view-model, font-size or full change. Each inner block
        // narrows this with its own mask.
        if ((dirtyFlags & 0xf2L) != 0) {
            // Layout values that depend on the view model's reading of the message, recomputed
            // when the data or view model changes.
            if ((dirtyFlags & 0xd0L) != 0) {
                boolean viewModelIsReplyVisible = false;
                boolean viewModelIsReplyContentsVideo = false;
                boolean viewModelIsReceive = false;
                // With a null view model every boolean stays false and every id stays 0. The row
                // is then laid out as a sent bubble (bias 1, send paddings), with reply info,
                // video icon and thumbnail all GONE.
                if (viewModel != null) {
                    viewModelMainTextColorTheme = viewModel.getMainTextColorTheme(data);
                    viewModelMoreIcon = viewModel.getMoreIcon(data);
                    viewModelIsReplyVisible = viewModel.isReplyVisible(data);
                    viewModelIsReplyContentsVideo = viewModel.isReplyContentsVideo(replyInfo);
                    viewModelReplyTextColorTheme = viewModel.getReplyTextColorTheme(data);
                    viewModelMoreResource = viewModel.getMoreResource(data);
                    replyMsgThumbnail = viewModel.getReplyMsgThumbnail(replyInfo);
                    viewModelDirection = viewModel.getDirection(data);
                    viewModelProfileIcon = viewModel.getProfileIcon(data);
                    replyTargetProfileName = viewModel.getReplyTargetProfileName(data);
                    viewModelIsReceive = viewModel.isReceive(data);
                    profileUrl = viewModel.getProfileUrl(replyInfo);
                }
                if ((dirtyFlags & 0xd0L) != 0) {
                    if (viewModelIsReplyVisible) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                if ((dirtyFlags & 0xd0L) != 0) {
                    if (viewModelIsReplyContentsVideo) {
                            dirtyFlags |= 0x2000000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000000L;
                    }
                }
                if ((dirtyFlags & 0xd0L) != 0) {
                    if (viewModelIsReceive) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x800000L;
                            dirtyFlags |= 0x2000000L;
                            dirtyFlags |= 0x20000000L;
                            dirtyFlags |= 0x80000000L;
                            dirtyFlags |= 0x800000000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x400000L;
                            dirtyFlags |= 0x1000000L;
                            dirtyFlags |= 0x10000000L;
                            dirtyFlags |= 0x40000000L;
                            dirtyFlags |= 0x400000000L;
                    }
                }

                // read viewModel.isReplyVisible(data) ? android.view.View.VISIBLE : android.view.View.GONE
                replyTargetInfoVisibility = viewModelIsReplyVisible ? android.view.View.VISIBLE : android.view.View.GONE;
                // read viewModel.isReplyContentsVideo(replyInfo) ? android.view.View.VISIBLE : android.view.View.GONE
                targetContentIconVisibility = viewModelIsReplyContentsVideo ? android.view.View.VISIBLE : android.view.View.GONE;
                // Whether a reply thumbnail URL exists decides the thumbnail image's visibility
                // below.
                boolean replyMsgThumbnailNotNull = replyMsgThumbnail != null;
                // Each getDimension yields pixels. A received message gets
                // contents_bubble_inside_margin at the text start and bubble_start_padding at the
                // bubble start. A sent message mirrors this, with bubble_start_padding at the text
                // start, margin_none at the bubble start and chat_balloon_end_padding at the
                // bubble end.
                Resources messageResources = this.message.getResources();
                // read viewModelIsReceive ? @dimen/contents_bubble_inside_margin : @dimen/bubble_start_padding
                messagePaddingStart = viewModelIsReceive ? messageResources.getDimension(R.dimen.contents_bubble_inside_margin) : messageResources.getDimension(R.dimen.bubble_start_padding);
                // read viewModelIsReceive ? @dimen/message_no_margin : @dimen/chat_balloon_end_padding
                bubblePaddingEnd = this.bubbleLayout.getResources().getDimension(viewModelIsReceive ? R.dimen.message_no_margin : R.dimen.chat_balloon_end_padding);
                Resources bubbleResources = this.bubbleLayout.getResources();
                // read viewModelIsReceive ? @dimen/bubble_start_padding : @dimen/margin_none
                bubblePaddingStart = viewModelIsReceive ? bubbleResources.getDimension(R.dimen.bubble_start_padding) : bubbleResources.getDimension(R.dimen.margin_none);
                // read viewModelIsReceive ? @dimen/contents_bubble_outside_margin : @dimen/contents_bubble_inside_margin
                messagePaddingEnd = viewModelIsReceive ? this.message.getResources().getDimension(R.dimen.contents_bubble_outside_margin) : this.message.getResources().getDimension(R.dimen.contents_bubble_inside_margin);
                // read viewModelIsReceive ? @dimen/bubble_end_padding : @dimen/bubble_start_padding
                targetMsgPaddingEnd = viewModelIsReceive ? this.targetMsg.getResources().getDimension(R.dimen.bubble_end_padding) : this.targetMsg.getResources().getDimension(R.dimen.bubble_start_padding);
                // received bubbles lean to the start, sent ones to the end
                bubbleHorizontalBias = viewModelIsReceive ? 0 : 1;
                if ((dirtyFlags & 0xd0L) != 0) {
                    if (replyMsgThumbnailNotNull) {
                            dirtyFlags |= 0x200000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000L;
                    }
                }
                // read replyMsgThumbnail != null ? android.view.View.VISIBLE : android.view.View.GONE
                targetImgVisibility = replyMsgThumbnailNotNull ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // The size LiveData is found again through fontSizeViewModel on each view-model or
            // size change. A null model or null FontSizeViewModel leaves it null.
            if ((dirtyFlags & 0xc2L) != 0) {
                FontSizeViewModel viewModelFontSize = null;
                if (viewModel != null) {
                    // read viewModel.fontSizeViewModel
                    viewModelFontSize = viewModel.getFontSizeViewModel();
                }
                LiveData<java.lang.Float> viewModelFontSizeViewModelSize = null;
                if (viewModelFontSize != null) {
                    // read viewModel.fontSizeViewModel.size
                    viewModelFontSizeViewModelSize = viewModelFontSize.getSize();
                }
                // Registering slot 1 moves the observer to the current LiveData, or drops it when
                // null, which is what sends later size changes to
                // onChangeViewModelFontSizeViewModelSize. A null LiveData or null value unboxes to
                // 0f.
                updateLiveDataRegistration(1, viewModelFontSizeViewModelSize);
                // read viewModel.fontSizeViewModel.size.getValue()
                textSize = ViewDataBinding.safeUnbox(viewModelFontSizeViewModelSize != null ? viewModelFontSizeViewModelSize.getValue() : null);
            }
            // Chat name, profile visibility and profile URL depend on the message and its position
            // together, so this block reruns on any of the data, position or view-model bits.
            if ((dirtyFlags & 0xf0L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getChatName(data, position)
                    chatName = viewModel.getChatName(data, safeUnboxPosition);
                    // read viewModel.isProfileVisible(data, position)
                    viewModelIsProfileVisible = viewModel.isProfileVisible(data, safeUnboxPosition);
                    // read viewModel.getProfileUrl(data, position)
                    chatProfileUrl = viewModel.getProfileUrl(data, safeUnboxPosition);
                }
                if ((dirtyFlags & 0xf0L) != 0) {
                    if (viewModelIsProfileVisible) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                // The bubble top margin is shown only when the profile is shown, so the two appear
                // and disappear together.
                bubbleTopMarginVisibility = ((viewModelIsProfileVisible) ? (android.view.View.VISIBLE)
                        : (android.view.View.GONE));
            }
            // Depends only on position and view model. getBubble must run before isMessageGapShow,
            // which takes the theme it returned. With a null model the theme stays 0 and both
            // checks are false, giving message_no_margin at top and bottom.
            if ((dirtyFlags & 0xe0L) != 0) {
                boolean viewModelIsLastPostion = false;
                if (viewModel != null) {
                    // read viewModel.getBubble(position)
                    bubbleTheme = viewModel.getBubble(safeUnboxPosition);
                    // read viewModel.isLastPostion(position)
                    viewModelIsLastPostion = viewModel.isLastPostion(safeUnboxPosition);
                }
                if ((dirtyFlags & 0xe0L) != 0) {
                    if (viewModelIsLastPostion) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                boolean viewModelIsMessageGapShow = false;
                if (viewModel != null) {
                    // read viewModel.isMessageGapShow(bubble)
                    viewModelIsMessageGapShow = viewModel.isMessageGapShow(bubbleTheme);
                }
                if ((dirtyFlags & 0xe0L) != 0) {
                    if (viewModelIsMessageGapShow) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                // The last position gets bubble_message_gap as bottom padding on messageLayout.
                // The gap check separately adds the same dimen as top padding on the slot-1
                // container.
                Resources messageLayoutResources = this.messageLayout.getResources();
                // read isLastPostion ? @dimen/bubble_message_gap : @dimen/message_no_margin
                messageLayoutPaddingBottom = viewModelIsLastPostion ? messageLayoutResources.getDimension(R.dimen.bubble_message_gap) : messageLayoutResources.getDimension(R.dimen.message_no_margin);
                // read isMessageGapShow ? @dimen/bubble_message_gap : @dimen/message_no_margin
                mboundView1PaddingTop = viewModelIsMessageGapShow ? this.mboundView1.getResources().getDimension(R.dimen.bubble_message_gap) : this.mboundView1.getResources().getDimension(R.dimen.message_no_margin);
            }
            // With a null view model the width stays 0 and is still handed to setMaxWidth on both
            // text views below.
            if ((dirtyFlags & 0xc0L) != 0 && viewModel != null) {
                // read viewModel.maxMessageWidth
                maxMessageWidth = viewModel.getMaxMessageWidth();
            }
        }
        // batch finished
        if ((dirtyFlags & 0xe0L) != 0) {
            // Apply phase. Each block tests the same mask as the section that computed its values,
            // so views are touched only when their inputs changed.
            this.mBindingComponent.getCommonBindingComponent().setBackgroundTheme(this.bubbleLayout, bubbleTheme);
            ViewBindingAdapter.setPaddingTop(this.mboundView1, mboundView1PaddingTop);
            ViewBindingAdapter.setPaddingBottom(this.messageLayout, messageLayoutPaddingBottom);
        }
        // Values from the view model's reading of the message. Even a null replyInfo is passed on,
        // so the thumbnail and target-profile images are rebound with a null URL rather than left
        // stale.
        if ((dirtyFlags & 0xd0L) != 0) {
            ViewBindingAdapter.setPaddingStart(this.bubbleLayout, bubblePaddingStart);
            ViewBindingAdapter.setPaddingEnd(this.bubbleLayout, bubblePaddingEnd);
            this.mBindingComponent.getCommonBindingComponent().setLayoutConstraintHorizontalBias(this.bubbleLayout, bubbleHorizontalBias);
            // A resource id of 0, from a null view model, clears the view's background.
            this.mboundView13.setBackgroundResource(viewModelMoreResource);
            this.mBindingComponent.getCommonBindingComponent().setImage(this.mboundView9, replyMsgThumbnail, ImageView.ScaleType.CENTER_CROP, 0, false, 0, 0, null, null, false);
            ViewBindingAdapter.setPaddingStart(this.message, messagePaddingStart);
            ViewBindingAdapter.setPaddingEnd(this.message, messagePaddingEnd);
            this.mBindingComponent.getCommonBindingComponent().setTextColorTheme(this.message, viewModelMainTextColorTheme);
            // The int from getDirection is used directly as the gravity of messageLayout, placing
            // its contents by send or receive direction.
            this.messageLayout.setGravity(viewModelDirection);
            this.mBindingComponent.getCommonBindingComponent().setResourceImage(this.moreBtn, viewModelMoreIcon);
            this.replyTargetInfo.setVisibility(replyTargetInfoVisibility);
            this.mBindingComponent.getCommonBindingComponent().setImage(this.targerProfile, profileUrl, null, viewModelProfileIcon, false, 0, 0, null, null, false);
            this.targetContentIcon.setVisibility(targetContentIconVisibility);
            this.targetContentImg.setVisibility(targetImgVisibility);
            ViewBindingAdapter.setPaddingEnd(this.targetMsg, targetMsgPaddingEnd);
            this.mBindingComponent.getCommonBindingComponent().setTextColorTheme(this.targetMsg, viewModelReplyTextColorTheme);
            TextViewBindingAdapter.setText(this.targetProfileName, replyTargetProfileName);
            this.mBindingComponent.getCommonBindingComponent().setTextColorTheme(this.targetProfileName, viewModelReplyTextColorTheme);
        }
        // Values that need the message and its position together are handed to the top margin and
        // the name and profile sub-layouts.
        if ((dirtyFlags & 0xf0L) != 0) {
            this.bubbleTopMargin.setVisibility(bubbleTopMarginVisibility);
            this.name.setNameStr(chatName);
            this.profile.setProfileVisible(viewModelIsProfileVisible);
            this.profile.setProfileUrl(chatProfileUrl);
        }
        // The view model goes to all five sub-layouts, and one max width caps both the message and
        // the reply preview text.
        if ((dirtyFlags & 0xc0L) != 0) {
            this.mboundView11.setViewModel(viewModel);
            this.mboundView12.setViewModel(viewModel);
            this.message.setMaxWidth(maxMessageWidth);
            this.name.setViewModel(viewModel);
            this.profile.setViewModel(viewModel);
            this.resendBtn.setViewModel(viewModel);
            this.targetMsg.setMaxWidth(maxMessageWidth);
        }
        // Message-only values. The message and reply texts are bound through chatMessage and
        // replyMessage, and the reply line's color int is wrapped as a drawable for its
        // background.
        if ((dirtyFlags & 0x90L) != 0) {
            this.mboundView11.setMessageInfo(data);
            this.mboundView12.setMessageInfo(data);
            this.mboundView13.setVisibility(messageMoreBtnVisibility);
            this.mBindingComponent.getCommonBindingComponent().chatMessage(this.message, data);
            this.moreBtn.setVisibility(messageMoreBtnVisibility);
            this.name.setMessageInfo(data);
            this.profile.setMessageInfo(data);
            ViewBindingAdapter.setBackground(this.replyLine, Converters.convertColorToDrawable(replyLineColor));
            this.replyLine.setVisibility(replyLineVisibility);
            this.resendBtn.setMessageInfo(data);
            this.mBindingComponent.getCommonBindingComponent().replyMessage(this.targetMsg, replyInfo);
        }
        // Only the state and direct-reply sub-layouts take the position.
        if ((dirtyFlags & 0xa0L) != 0) {
            this.mboundView11.setPosition(position);
            this.mboundView12.setPosition(position);
        }
        // Also reached by the font-size bit 0x2 alone, so a size change reapplies only the text
        // size.
        if ((dirtyFlags & 0xc2L) != 0) {
            this.mBindingComponent.getCommonBindingComponent().setTextSize(this.message, textSize);
        }
        // Listeners are attached only on full invalidation. They read mViewModel and mData at
        // click time, so later variable changes need no reattachment.
        if ((dirtyFlags & 0x80L) != 0) {
            this.moreBtn.setOnClickListener(mCallback2);
            this.replyTargetInfo.setOnClickListener(mCallback1);
        }
        // The included bindings run last, after receiving this pass's variables, so they show the
        // same message in the same frame.
        executeBindingsOn(profile);
        executeBindingsOn(name);
        executeBindingsOn(resendBtn);
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView12);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        net.sytador.qpost.viewmodel.ChatModel viewModel = mViewModel;
        // data
        net.sytador.qpost.message.data.MessageInfo data = mData;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        // Case 2 is the more button: with a null view model the click is ignored, while the data
        // is passed on even if null.
        switch(sourceId) {
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                        viewModel.showMoreMessage(getRoot().getContext(),data);
                }
                break;
            }
            // Case 1 is the reply target info, which acts only when both the view model and
            // message are set.
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // data != null
                boolean dataJavaLangObjectNull = (data) != (null);
                // data != null & viewModel != null
                boolean dataJavaLangObjectNullViewModelJavaLangObjectNull = viewModelJavaLangObjectNull && dataJavaLangObjectNull;
                if (dataJavaLangObjectNullViewModelJavaLangObjectNull) {
                        // The reply info itself may be null and is passed on unchanged.
                        viewModel.replyMsgSearch(data.getReplyInfo());
                }
                break;
            }
        }
    }
}
