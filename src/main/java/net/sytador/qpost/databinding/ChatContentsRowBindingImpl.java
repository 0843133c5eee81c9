/*
 * Binds one chat message row in an Android data-binding layout. The row takes a MessageInfo, a
 * boxed position and a ChatModel, and routes their values to text, images, paddings, visibility
 * and click handlers. Each setter records a bit in mDirtyFlags and asks for a rebind.
 * executeBindings then snapshots and clears those bits, and only recomputes and reapplies the view
 * groups whose inputs changed. Three included bindings (name, resend button, direct reply) receive
 * the same data and view model, and are flushed at the end of each pass.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.view.CommonBindingComponent;

/**
 * Implements both generated callback listener interfaces, so the four pre-built click and
 * long-click callbacks route back into this object. They arrive with a numeric source id: 1 is the
 * profile long click, 2 the bubble click, 3 the bubble long click and 4 the button area click.
 */
public class ChatContentsRowBindingImpl extends ChatContentsRowBinding implements net.sytador.qpost.generated.callback.OnLongClickListener.Listener, net.sytador.qpost.generated.callback.OnClickListener.Listener {

    /**
     * Describes the three included layouts that are nested inside the view at binding slot 1, so
     * mapBindings can inflate and bind them into slots 15, 16 and 17.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that carry no binding expressions to their slots (18 to 20), so mapBindings
     * can still hand those views to the superclass constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 21 must match the slot count passed to mapBindings and the highest index read
        // from the bindings array (20) plus one.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(1,
                new String[] {"chat_name_view", "chat_resend_view", "chat_direct_reply_view"},
                new int[] {15, 16, 17},
                new int[] {R.layout.chat_name_view, R.layout.chat_resend_view, R.layout.chat_direct_reply_view});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 18);
        sViewsWithIds.put(R.id.content_line, 19);
        sViewsWithIds.put(R.id.image_layout, 20);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    /**
     * Direct-reply included binding; it is held here rather than in the superclass, so this class
     * alone forwards variables, lifecycle owner and invalidation to it.
     */
    @NonNull
    private final net.sytador.qpost.databinding.ChatDirectReplyViewBinding mboundView11;
    @NonNull
    private final android.widget.RelativeLayout mboundView8;
    @NonNull
    private final android.widget.ImageView mboundView9;
    // callbacks
    @Nullable
    private final android.view.View.OnLongClickListener mCallback90;
    /**
     * The callbacks are final and built once in the constructor, but they are attached to views
     * only when the all-invalidated bit 0x20 is set in executeBindings.
     */
    @Nullable
    private final android.view.View.OnLongClickListener mCallback88;
    @Nullable
    private final android.view.View.OnClickListener mCallback91;
    @Nullable
    private final android.view.View.OnClickListener mCallback89;
    // listeners
    private OnClickListenerImpl mViewModelGotoProfileAndroidViewViewOnClickListener;

    /**
     * mapBindings walks the inflated root and fills a 21-slot array, using the include and id
     * tables above. The private constructor then distributes that array to typed fields.
     */
    public ChatContentsRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ChatContentsRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The literal 2 is the count of observable local fields, matching the two cases in
        // onFieldChange (0 for name, 1 for resendBtn).
        super(bindingComponent, root, 2
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.ProgressBar) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[19]
            , (android.widget.TextView) bindings[10]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[20]
            , (android.widget.LinearLayout) bindings[0]
            , (net.sytador.qpost.databinding.ChatNameViewBinding) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            , (net.sytador.qpost.databinding.ChatResendViewBinding) bindings[16]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[18]
            );
        // Every binding adapter call in executeBindings goes through getCommonBindingComponent, so
        // construction fails early unless the supplied component provides that type.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        // Clearing the tags removes the layout markers that mapBindings used to locate each view,
        // so the tags are free for other use afterwards.
        this.bubbleLayout.setTag(null);
        this.circleProgressBar.setTag(null);
        this.content.setTag(null);
        this.detailText.setTag(null);
        this.icon.setTag(null);
        this.image.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (net.sytador.qpost.databinding.ChatDirectReplyViewBinding) bindings[17];
        // Registers the include as a child binding, so its pending state and lifecycle are tied to
        // this parent.
        setContainedBinding(this.mboundView11);
        this.mboundView8 = (android.widget.RelativeLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.messageLayout.setTag(null);
        setContainedBinding(this.name);
        this.notReadCnt.setTag(null);
        this.profile.setTag(null);
        setContainedBinding(this.resendBtn);
        this.sendFailImage.setTag(null);
        this.time.setTag(null);
        this.title.setTag(null);
        // Tags the root with this binding, so that a later lookup from the root view can find this
        // binding again.
        setRootTag(root);
        // listeners
        mCallback90 = new net.sytador.qpost.generated.callback.OnLongClickListener(this, 3);
        mCallback88 = new net.sytador.qpost.generated.callback.OnLongClickListener(this, 1);
        mCallback91 = new net.sytador.qpost.generated.callback.OnClickListener(this, 4);
        mCallback89 = new net.sytador.qpost.generated.callback.OnClickListener(this, 2);
        // Forces the first full bind. It overwrites the all-ones initial flag value with 0x20, and
        // every executeBindings mask includes 0x20, so every view group is set on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: it replaces any pending bits with the single all-invalidated
                // bit 0x20, which every mask in executeBindings already covers.
                mDirtyFlags = 0x20L;
        }
        // The included bindings are invalidated too, because they hold their own dirty flags and
        // would otherwise keep stale values.
        name.invalidateAll();
        resendBtn.invalidateAll();
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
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
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable net.sytador.qpost.viewmodel.ChatModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        name.setLifecycleOwner(lifecycleOwner);
        resendBtn.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeName((net.sytador.qpost.databinding.ChatNameViewBinding) object, fieldId);
            case 1 :
                return onChangeResendBtn((net.sytador.qpost.databinding.ChatResendViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeName(net.sytador.qpost.databinding.ChatNameViewBinding Name, int fieldId) {
        // field id 0 means the whole object changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeResendBtn(net.sytador.qpost.databinding.ChatResendViewBinding ResendBtn, int fieldId) {
        // field id 0 means the whole object changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot-and-clear under the lock means a setter called while views are being updated
        // re-marks its bit for a later pass, instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelGetContentsMainTextMData = null;
        int viewModelGetBtnBackgroundMData = 0;
        int viewModelGetProfileIcon = 0;
        boolean viewModelIsSendFail = false;
        int mPositionValue = 0;
        net.sytador.qpost.message.data.MessageInfo mData = this.mData;
        boolean viewModelIsProfileVisible = false;
        boolean viewModelIsSending = false;
        java.lang.Boolean viewModelVisibleContentsBtn = null;
        java.lang.Integer mPosition = this.mPosition;
        java.lang.String viewModelGetBtnIcon = null;
        boolean mDataIsShowIconImg = false;
        int viewModelGetDirection = 0;
        java.lang.String viewModelGetProfileUrl = null;
        int viewModelGetButtonTextColor = 0;
        int viewModelGetBubble = 0;
        int viewBindingAdapterIntegerViewSendFailVISIBLEViewGONE = 0;
        net.sytador.qpost.viewmodel.ChatModel viewModel = this.mViewModel;
        int viewModelGetReplaceImage = 0;
        boolean viewModelIsLastPostion = false;
        java.lang.String viewModelGetImage = null;
        java.lang.String viewModelGetTime = null;
        java.lang.String viewModelGetNotReadMsgCount = null;
        boolean viewModelIsReceive = false;
        java.lang.String viewModelGetContentsBtnText = null;
        java.lang.String viewModelGetChatName = null;
        android.view.View.OnClickListener mViewModelGotoProfileAndroidViewViewOnClickListener = null;
        int mDataIsShowIconImgViewIconVISIBLEViewGONE = 0;
        int viewModelIsSendingViewVISIBLEViewGONE = 0;
        int viewModelIsProfileVisibleViewVISIBLEViewGONE = 0;
        boolean viewModelVisibleContentsBtnViewBindingAdapterIntegerViewContentsBtnVisibleVISIBLEViewINVISIBLE = false;
        java.lang.String viewModelGetContentsTitle = null;
        java.lang.String viewModelGetContentsIcon = null;
        float bubbleLayout_setPaddingStartMPositionEQRightBubbleStartPadding = 0;
        float bubbleLayout_setPaddingEndMPositionEQRightBubbleEndPaddingForImageBubbleStartPadding = 0;
        int viewModelVisibleContentsBtnViewBindingAdapterIntegerViewContentsBtnVisibleVISIBLEIntegerViewMargin = 0;
        float messageLayout_setPaddingBottomMessageNoMarginMessageLastMsgMargin = 0;
        float mboundView1MboundView1PaddingStartMMessageNoMarginMBubbleStartPadding = 0;
        float mboundView1MboundView1PaddingEndMPositionEQRightMessageNoMarginMBubbleStartPadding = 0;
        int bubbleLayoutBiasViewINTEGERIntegerViewHorizontalBias = 0;

        // 0x3c is data, position, viewModel or the full invalidation. This block computes the
        // sending state, the profile visibility, the chat name and the profile image.
        if ((dirtyFlags & 0x3cL) != 0) {
            if((dirtyFlags & 0x24L) != 0) {
                // A null message is treated as having no icon, so the icon view becomes GONE.
                mDataIsShowIconImg = (mData != null) ? mData.isShowIconImg() : false;
                if(mDataIsShowIconImg) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
                mDataIsShowIconImgViewIconVISIBLEViewGONE = ((mDataIsShowIconImg) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
                // safeUnbox turns a null position into 0, so the view model is queried as if for
                // the first row rather than throwing.
                mPositionValue = androidx.databinding.ViewDataBinding.safeUnbox(mPosition);


                if (viewModel != null) {
                    // read viewModel.getProfileIcon(mData)
                    viewModelGetProfileIcon = viewModel.getProfileIcon(mData);
                }
                if (viewModel != null) {
                    // read viewModel.isSending(mData,mPositionValue)
                    viewModelIsSending = viewModel.isSending(mData,mPositionValue);
                    // read viewModel.getChatName(mData,mPositionValue)
                    viewModelGetChatName = viewModel.getChatName(mData,mPositionValue);
                    // read viewModel.isProfileVisible(mData,mPositionValue)
                    viewModelIsProfileVisible = viewModel.isProfileVisible(mData,mPositionValue);
                    // read viewModel.getProfileUrl(mData,mPositionValue)
                    viewModelGetProfileUrl = viewModel.getProfileUrl(mData,mPositionValue);
                }
                if((dirtyFlags & 0x3cL) != 0) {
                    // The bits set here record the chosen branch only in the local copy of the
                    // flags; mDirtyFlags is unaffected.
                    if(viewModelIsSending) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                if((dirtyFlags & 0x3cL) != 0) {
                    if(viewModelIsProfileVisible) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                // Sending true shows the circular progress bar; false removes it with GONE, so it
                // takes no layout space.
                viewModelIsSendingViewVISIBLEViewGONE = ((viewModelIsSending) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                viewModelIsProfileVisibleViewVISIBLEViewGONE = ((viewModelIsProfileVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0x38 covers position, viewModel or the full invalidation: bubble background and last-row
        // spacing depend only on position, not on the message.
        if ((dirtyFlags & 0x38L) != 0) {



                if (viewModel != null) {
                    // read viewModel.getBubble(mPositionValue)
                    viewModelGetBubble = viewModel.getBubble(mPositionValue);
                    // read viewModel.isLastPostion(mPositionValue)
                    viewModelIsLastPostion = viewModel.isLastPostion(mPositionValue);
                }
                if((dirtyFlags & 0x38L) != 0) {
                    if(viewModelIsLastPostion) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                // For example, when isLastPostion is true the bottom padding is the
                // bubble_message_gap dimension; otherwise it is message_no_margin. A null view
                // model counts as not last.
                messageLayout_setPaddingBottomMessageNoMarginMessageLastMsgMargin = ((viewModelIsLastPostion) ? (messageLayout.getResources().getDimension(R.dimen.bubble_message_gap)) : (messageLayout.getResources().getDimension(R.dimen.message_no_margin)));
            }
        // 0x34 covers data, viewModel or the full invalidation. This block loads every per-message
        // display value in a single view model pass.
        if ((dirtyFlags & 0x34L) != 0) {



                if (viewModel != null) {
                    // read viewModel.getContentsIcon(mData)
                    viewModelGetContentsIcon = viewModel.getContentsIcon(mData);
                    // read viewModel.getContentsMainText(mData)
                    viewModelGetContentsMainTextMData = viewModel.getContentsMainText(mData);
                    // read viewModel.getBtnIcon(mData)
                    viewModelGetBtnIcon = viewModel.getBtnIcon(mData);
                    // read viewModel.getReplaceImage(mData)
                    viewModelGetReplaceImage = viewModel.getReplaceImage(mData);
                    // read viewModel.getContentsBtnText(mData)
                    viewModelGetContentsBtnText = viewModel.getContentsBtnText(mData);
                    // read viewModel.getContentsTitle(mData)
                    viewModelGetContentsTitle = viewModel.getContentsTitle(mData);
                    // read viewModel.getDirection(mData)
                    viewModelGetDirection = viewModel.getDirection(mData);
                    // read viewModel.visibleContentsBtn(mData)
                    viewModelVisibleContentsBtn = viewModel.visibleContentsBtn(mData);
                    // read viewModel.getButtonTextColor(mData)
                    viewModelGetButtonTextColor = viewModel.getButtonTextColor(mData);
                    // read viewModel.isSendFail(mData)
                    viewModelIsSendFail = viewModel.isSendFail(mData);
                    // read viewModel.getBtnBackground(mData)
                    viewModelGetBtnBackgroundMData = viewModel.getBtnBackground(mData);
                    // read viewModel.isReceive(mData)
                    viewModelIsReceive = viewModel.isReceive(mData);
                    // read viewModel.getImage(mData)
                    viewModelGetImage = viewModel.getImage(mData);
                    // read viewModel.getTime(mData)
                    viewModelGetTime = viewModel.getTime(mData);
                    // read viewModel.getNotReadMsgCount(mData)
                    viewModelGetNotReadMsgCount = viewModel.getNotReadMsgCount(mData);
                }
                if((dirtyFlags & 0x34L) != 0) {
                    if(viewModelIsSendFail) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                if((dirtyFlags & 0x34L) != 0) {
                    if(viewModelIsReceive) {
                            dirtyFlags |= 0x2000L | 0x8000L | 0x20000L | 0x800000L | 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L | 0x4000L | 0x10000L | 0x400000L | 0x4000000L;
                    }
                }
                // A null Boolean from visibleContentsBtn unboxes to false, so a missing answer
                // hides the button.
                viewModelVisibleContentsBtnViewBindingAdapterIntegerViewContentsBtnVisibleVISIBLEViewINVISIBLE = androidx.databinding.ViewDataBinding.safeUnbox(viewModelVisibleContentsBtn);
                viewBindingAdapterIntegerViewSendFailVISIBLEViewGONE = ((viewModelIsSendFail) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // isReceive flips the bubble side. Received messages get message_no_margin at the
                // start and bubble_start_padding_for_image at the end. Sent ones get
                // bubble_end_padding at the start and bubble_start_padding at the end.
                bubbleLayout_setPaddingStartMPositionEQRightBubbleStartPadding = ((viewModelIsReceive) ? (bubbleLayout.getResources().getDimension(R.dimen.message_no_margin)) : (bubbleLayout.getResources().getDimension(R.dimen.bubble_end_padding)));
                bubbleLayout_setPaddingEndMPositionEQRightBubbleEndPaddingForImageBubbleStartPadding = ((viewModelIsReceive) ? (bubbleLayout.getResources().getDimension(R.dimen.bubble_start_padding_for_image)) : (bubbleLayout.getResources().getDimension(R.dimen.bubble_start_padding)));
                // Horizontal bias 0 pins the bubble to the start for received messages, and 1 pins
                // it to the end for sent ones or when there is no view model.
                bubbleLayoutBiasViewINTEGERIntegerViewHorizontalBias = ((viewModelIsReceive) ? (0) : (1));
                // The outer container is padded on the opposite side from the bubble:
                // contents_message_gap at the end when received, or at the start when sent.
                mboundView1MboundView1PaddingEndMPositionEQRightMessageNoMarginMBubbleStartPadding = ((viewModelIsReceive) ? (mboundView1.getResources().getDimension(R.dimen.contents_message_gap)) : (mboundView1.getResources().getDimension(R.dimen.message_no_margin)));
                mboundView1MboundView1PaddingStartMMessageNoMarginMBubbleStartPadding = ((viewModelIsReceive) ? (mboundView1.getResources().getDimension(R.dimen.message_no_margin)) : (mboundView1.getResources().getDimension(R.dimen.contents_message_gap)));
                if((dirtyFlags & 0x34L) != 0) {
                    if(viewModelVisibleContentsBtnViewBindingAdapterIntegerViewContentsBtnVisibleVISIBLEViewINVISIBLE) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }
                // 0 is View.VISIBLE and 4 is View.INVISIBLE, so a hidden button keeps its layout
                // space instead of collapsing as GONE would.
                viewModelVisibleContentsBtnViewBindingAdapterIntegerViewContentsBtnVisibleVISIBLEIntegerViewMargin = ((viewModelVisibleContentsBtnViewBindingAdapterIntegerViewContentsBtnVisibleVISIBLEViewINVISIBLE) ? (0) : (4));
            }
        if ((dirtyFlags & 0x30L) != 0) {


            if (viewModel != null) {
                // the listener instance is created once and reused
                if (this.mViewModelGotoProfileAndroidViewViewOnClickListener == null) {
                    this.mViewModelGotoProfileAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                // setValue returns null when the view model is null, so the profile click listener
                // is removed instead of holding a listener that would throw.
                mViewModelGotoProfileAndroidViewViewOnClickListener = this.mViewModelGotoProfileAndroidViewViewOnClickListener.setValue(viewModel);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x34L) != 0) {

            // Applies the message-dependent values, including bias, paddings, strings, theme
            // colours and images, for data or view model changes.
            this.mBindingComponent.getCommonBindingComponent().setLayoutConstraintHorizontalBias(this.bubbleLayout, bubbleLayoutBiasViewINTEGERIntegerViewHorizontalBias);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.bubbleLayout, bubbleLayout_setPaddingStartMPositionEQRightBubbleStartPadding);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.bubbleLayout, bubbleLayout_setPaddingEndMPositionEQRightBubbleEndPaddingForImageBubbleStartPadding);
            this.mBindingComponent.getCommonBindingComponent().setString(this.content, viewModelGetContentsMainTextMData);
            this.mBindingComponent.getCommonBindingComponent().setString(this.detailText, viewModelGetContentsBtnText);
            this.mBindingComponent.getCommonBindingComponent().setTextColorTheme(this.detailText, viewModelGetButtonTextColor);
            // For the icon, the replace image from the view model is passed as the alternative
            // drawable, while the other views pass 0. The remaining fixed arguments are identical
            // in each setImage call.
            this.mBindingComponent.getCommonBindingComponent().setImage(this.icon, viewModelGetContentsIcon, null, viewModelGetReplaceImage, false, 0, 0, null, null, false);
            this.mBindingComponent.getCommonBindingComponent().setImage(this.image, viewModelGetImage, null, 0, false, 0, 0, null, null, false);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.mboundView1, mboundView1MboundView1PaddingStartMMessageNoMarginMBubbleStartPadding);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.mboundView1, mboundView1MboundView1PaddingEndMPositionEQRightMessageNoMarginMBubbleStartPadding);
            this.mboundView8.setVisibility(viewModelVisibleContentsBtnViewBindingAdapterIntegerViewContentsBtnVisibleVISIBLEIntegerViewMargin);
            this.mBindingComponent.getCommonBindingComponent().setBackgroundTheme(this.mboundView8, viewModelGetBtnBackgroundMData);
            this.mBindingComponent.getCommonBindingComponent().setImage(this.mboundView9, viewModelGetBtnIcon, null, 0, false, 0, 0, null, null, false);
            this.messageLayout.setGravity(viewModelGetDirection);
            this.mBindingComponent.getCommonBindingComponent().setString(this.notReadCnt, viewModelGetNotReadMsgCount);
            this.sendFailImage.setVisibility(viewBindingAdapterIntegerViewSendFailVISIBLEViewGONE);
            this.mBindingComponent.getCommonBindingComponent().setString(this.time, viewModelGetTime);
            this.mBindingComponent.getCommonBindingComponent().setString(this.title, viewModelGetContentsTitle);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // Bubble background and bottom padding are applied only when position, view model or
            // the full bind changes.
            this.mBindingComponent.getCommonBindingComponent().setBackgroundTheme(this.bubbleLayout, viewModelGetBubble);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.messageLayout, messageLayout_setPaddingBottomMessageNoMarginMessageLastMsgMargin);
        }
        // The fixed callbacks are attached only on a full invalidation, because they read the
        // current data at click time and never need rewiring.
        if ((dirtyFlags & 0x20L) != 0) {

            this.bubbleLayout.setOnClickListener(mCallback89);
            this.bubbleLayout.setOnLongClickListener(mCallback90);
            this.mboundView8.setOnClickListener(mCallback91);
            this.profile.setOnLongClickListener(mCallback88);
        }
        if ((dirtyFlags & 0x3cL) != 0) {

            this.circleProgressBar.setVisibility(viewModelIsSendingViewVISIBLEViewGONE);
            // Pushes the chat name into the include as a variable; the include renders it when its
            // own bindings execute at the end of this pass.
            this.name.setNameStr(viewModelGetChatName);
            this.profile.setVisibility(viewModelIsProfileVisibleViewVISIBLEViewGONE);
            this.mBindingComponent.getCommonBindingComponent().setImage(this.profile, viewModelGetProfileUrl, null, viewModelGetProfileIcon, false, 0, 0, null, null, false);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            this.icon.setVisibility(mDataIsShowIconImgViewIconVISIBLEViewGONE);
            this.mboundView11.setMessageInfo(mData);
            this.name.setMessageInfo(mData);
            // Stores the message as the profile view's tag, so code that receives the clicked view
            // can recover the message.
            this.mBindingComponent.getCommonBindingComponent().setTag(this.profile, mData);
            this.resendBtn.setMessageInfo(mData);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // The view model reaches the includes and the profile click handler together, so both
            // always refer to the same model.
            this.mboundView11.setViewModel(viewModel);
            this.name.setViewModel(viewModel);
            this.profile.setOnClickListener(mViewModelGotoProfileAndroidViewViewOnClickListener);
            this.resendBtn.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            // Only the direct-reply include receives the position, and only when position changes
            // or on a full bind.
            this.mboundView11.setPosition(mPosition);
        }
        // The children run after their variables are set above, so each include renders the values
        // from this same pass.
        executeBindingsOn(name);
        executeBindingsOn(resendBtn);
        executeBindingsOn(mboundView11);
    }
    // Listener Stub Implementations
    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        net.sytador.qpost.viewmodel.ChatModel viewModel = this.mViewModel;
        // mData
        net.sytador.qpost.message.data.MessageInfo mData = this.mData;
        // viewModel.onMessageLongClick(mData)
        boolean viewModelOnMessageLongClickMDataCallbackArg0ViewInBooleanTrueReturnCallbackArg0ViewInBooleanFalseReturn = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        switch(sourceId) {
            // Sources 1 (profile) and 3 (bubble) both forward to onMessageLongClick with the
            // current message. The view model's result decides whether the long click is consumed;
            // a null model yields false, so the event is not consumed.
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModelOnMessageLongClickMDataCallbackArg0ViewInBooleanTrueReturnCallbackArg0ViewInBooleanFalseReturn = viewModel.onMessageLongClick(mData);
                }
                return viewModelOnMessageLongClickMDataCallbackArg0ViewInBooleanTrueReturnCallbackArg0ViewInBooleanFalseReturn;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModelOnMessageLongClickMDataCallbackArg0ViewInBooleanTrueReturnCallbackArg0ViewInBooleanFalseReturn = viewModel.onMessageLongClick(mData);
                }
                return viewModelOnMessageLongClickMDataCallbackArg0ViewInBooleanTrueReturnCallbackArg0ViewInBooleanFalseReturn;
            }
            default: {
                return false;
            }
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // position
        java.lang.Integer position = this.mPosition;
        // viewModel
        net.sytador.qpost.viewmodel.ChatModel viewModel = this.mViewModel;
        // mData
        net.sytador.qpost.message.data.MessageInfo mData = this.mData;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        switch(sourceId) {
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {








                    viewModel.goDetailPage(callbackArg_0, mData, position);
                }
                break;
            }
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {








                    viewModel.goDetailPage(callbackArg_0, mData, position);
                }
                break;
            }
        }
    }
    // Listener Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private net.sytador.qpost.viewmodel.ChatModel value;
        public OnClickListenerImpl setValue(net.sytador.qpost.viewmodel.ChatModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.gotoProfile(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
