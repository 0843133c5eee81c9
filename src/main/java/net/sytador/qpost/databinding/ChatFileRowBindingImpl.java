/*
 * Binds one chat row that shows a file message, turning a MessageInfo, a list position and a
 * ChatModel into text, paddings, visibility, gravity, progress and click handling on the row's
 * views and five included sub-layouts. The three setters and the change callbacks only OR bits
 * into mDirtyFlags and request a rebind. executeBindings later takes and clears those bits and
 * recomputes only the values whose inputs are marked. Most values come from ChatModel methods that
 * take the data, the position or both, and the included bindings get the same view model, data and
 * position before being executed at the end of each pass. The click and long-click listeners read
 * the current fields when they fire, so they need no rebinding when the inputs change.
 */
package net.sytador.qpost.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import net.sytador.qpost.R;
import net.sytador.qpost.generated.callback.OnClickListener;
import net.sytador.qpost.generated.callback.OnLongClickListener;
import net.sytador.qpost.message.data.MessageInfo;
import net.sytador.qpost.viewmodel.ChatModel;

/**
 * Concrete binding for the file row; it is also the target of both click listeners, which call
 * back into the two _internalCallback methods at the end.
 */
public class ChatFileRowBindingImpl extends ChatFileRowBinding implements OnLongClickListener.Listener, OnClickListener.Listener {

    /**
     * Describes which layouts are included and where their bindings land in the mapped bindings
     * array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Fifteen binding slots: indices 0 to 9 are views of this layout, 10 to 14 are the
        // included layouts.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        // All five includes sit inside the view at index 1, the ConstraintLayout kept as
        // mboundView1, and fill slots 10 to 14 in the order given, which is the order the
        // constructor casts them back out.
        sIncludes.setIncludes(1
            , new String[] {"chat_profile_view", "chat_name_view", "chat_resend_view", "chat_state_view", "chat_direct_reply_view"}
            , new int[] {10, 11, 12, 13, 14}
            , new int[] {R.layout.chat_profile_view, R.layout.chat_name_view, R.layout.chat_resend_view, R.layout.chat_state_view, R.layout.chat_direct_reply_view});
        // No views are located by id alone; every view used here is found through the binding
        // slots.
        sViewsWithIds = null;
    }
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    /**
     * Holds the chat_state_view binding from slot 13 and, like mboundView12 (slot 14), is kept
     * here rather than in the superclass.
     */
    @NonNull
    private final net.sytador.qpost.databinding.ChatStateViewBinding mboundView11;
    @NonNull
    private final net.sytador.qpost.databinding.ChatDirectReplyViewBinding mboundView12;
    // listeners
    @Nullable
    private final View.OnLongClickListener mCallback24;
    /**
     * Created once in the constructor and attached to bubbleLayout only when the full-invalidation
     * bit is set.
     */
    @Nullable
    private final View.OnClickListener mCallback25;

    /**
     * Public entry point: mapBindings walks the inflated view tree and fills a 15-slot array that
     * the private constructor then unpacks.
     */
    public ChatFileRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ChatFileRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots this binding can register: ids 0 to 3, matching
        // the cases in onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.RelativeLayout) bindings[3]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (net.sytador.qpost.databinding.ChatNameViewBinding) bindings[11]
            , (net.sytador.qpost.databinding.ChatProfileViewBinding) bindings[10]
            , (android.widget.ProgressBar) bindings[7]
            , (net.sytador.qpost.databinding.ChatResendViewBinding) bindings[12]
            , (android.widget.ImageView) bindings[6]
            );
        // Fails early if no component providing getCommonBindingComponent was supplied, because
        // executeBindings calls it for bias, image, background and size adapters.
        this.ensureBindingComponentIsNotNull(net.sytador.qpost.view.CommonBindingComponent.class);
        // Clears the tags that were used to locate each view while mapping, once the view is held
        // in a field.
        this.bubbleLayout.setTag(null);
        this.bubbleTopMargin.setTag(null);
        this.fileName.setTag(null);
        this.fileSize.setTag(null);
        this.iconLayout.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (net.sytador.qpost.databinding.ChatStateViewBinding) bindings[13];
        // Registers the included binding as a child so it follows this binding's lifecycle and
        // rebind scheduling.
        this.setContainedBinding(this.mboundView11);
        this.mboundView12 = (net.sytador.qpost.databinding.ChatDirectReplyViewBinding) bindings[14];
        this.setContainedBinding(this.mboundView12);
        this.message.setTag(null);
        this.messageLayout.setTag(null);
        this.setContainedBinding(this.name);
        this.setContainedBinding(this.profile);
        this.progress.setTag(null);
        this.setContainedBinding(this.resendBtn);
        this.uploadExt.setTag(null);
        // Attaches this binding to the root view so it can be found again from that view.
        setRootTag(root);
        // listeners
        mCallback24 = new OnLongClickListener(this, 1);
        // The second argument is a source id; each callback type has a single source here, so the
        // handlers below ignore it.
        mCallback25 = new OnClickListener(this, 2);
        // Marks everything dirty so the first executeBindings pass sets every value and attaches
        // the listeners.
        invalidateAll();
    }

    /**
     * Resets this binding to the single full-invalidation bit, then invalidates every included
     * binding, so the whole tree is rebuilt on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: 0x80 alone implies every other input, because every mask in
                // executeBindings that reads an input also includes 0x80.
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
     * Reports true if this row has unapplied bits or any of the five included bindings still has
     * pending work; the includes are checked in the same order they are executed.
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
     * Generic setter used by code that only knows variable ids: 6 is data, 21 is position and 27
     * is viewModel, the same ids the typed setters announce. A value of the wrong type fails with
     * ClassCastException in the cast.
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
            // Unknown ids are not an error; returning false lets the caller know this layout has
            // no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the message first, then marks bit 0x10 under the lock, so a pass running concurrently
     * either sees the new value or leaves the bit set for a later pass.
     */
    public void setData(@Nullable net.sytador.qpost.message.data.MessageInfo Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(6);
        // Only schedules executeBindings; nothing is drawn until that pass runs.
        super.requestRebind();
    }
    /**
     * A null position is allowed; executeBindings unboxes it to 0 for the ChatModel calls, while
     * the click handler and included bindings receive the Integer as is.
     */
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    /**
     * Bit 0x40 is part of every value mask except 0x90, 0xa0 and 0x98, so a new view model
     * recomputes almost all row values and is pushed to all five includes.
     */
    public void setViewModel(@Nullable net.sytador.qpost.viewmodel.ChatModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    /**
     * Propagates the owner to each included binding so they observe with the same lifecycle as the
     * row.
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
     * Routes a change on observable slot 0 to 3 to the handler that marks its bit; returning false
     * for other slots means no rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
        // No other local field ids are registered by this binding.
        return false;
    }
    /**
     * fieldId 0 means the whole observed object changed. Bits 0x1, 0x2 and 0x4 are in none of the
     * masks in executeBindings; setting them keeps hasPendingBindings true until the next pass
     * clears them.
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
     * Fires when the MessageInfo's send progress value changes; bit 0x8 reruns only the progress
     * read and ProgressBar update, without touching the other row values.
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

    /**
     * Bit layout of mDirtyFlags: 0x8 data.sendProgress, 0x10 data, 0x20 position, 0x40 viewModel,
     * 0x80 full invalidation. Each block below tests a mask of exactly the inputs it reads, so
     * 0xd0 means viewModel, data or full, and 0xe0 means viewModel, position or full. Example:
     * after only setPosition the flags are 0x20, so the 0xf0, 0xe0 and 0xa0 blocks run while the
     * 0xd0, 0xc0, 0x90 and 0x98 blocks are skipped.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags atomically, so a setter called during this pass sets fresh
        // bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when the view model or data is null: empty
        // text, zero resource, GONE visibility and zero padding.
        int dataSendProgressGet = 0;
        ObservableInt dataSendProgress = null;
        MessageInfo data = mData;
        Integer position = mPosition;
        ChatModel viewModel = mViewModel;
        int androidxDatabindingViewDataBindingSafeUnboxPosition = 0;
        boolean viewModelIsSending = false;
        String viewModelGetChatName = null;
        boolean viewModelIsProfileVisible = false;
        String viewModelGetProfileUrl = null;
        boolean viewModelIsFileIconVisible = false;
        int viewModelIsSendingViewVISIBLEViewGONE = 0;
        int viewModelIsProfileVisibleViewVISIBLEViewGONE = 0;
        int viewModelIsFileIconVisibleViewVISIBLEViewGONE = 0;
        int viewModelGetBubble = 0;
        boolean viewModelIsLastPostion = false;
        boolean viewModelIsMessageGapShow = false;
        float messageLayoutPaddingBottom = 0;
        float mboundView1PaddingTop = 0;
        int viewModelGetMaxMessageWidth = 0;
        String viewModelGetFileSize = null;
        int viewModelGetDirection = 0;
        String viewModelGetFileName = null;
        boolean viewModelIsReceive = false;
        boolean viewModelIsReceiveNot = false;
        int viewModelGetUploadExtResource = 0;
        float bubbleLayoutPaddingStart = 0;
        float bubbleLayoutPaddingEnd = 0;
        float iconLayoutPaddingStart = 0;
        float iconLayoutPaddingEnd = 0;
        float messagePaddingStart = 0;
        float messagePaddingEnd = 0;

        // Outer guard for every input-driven computation; only the include-change bits 0x1 to 0x4
        // fall outside it.
        if ((dirtyFlags & 0xf8L) != 0) {
                // The progress source is re-read when the message, the progress object itself or
                // everything changed.
                if ((dirtyFlags & 0x98L) != 0) {
                        if (data != null) {
                            // read data.sendProgress
                            dataSendProgress = data.getSendProgress();
                        }
                    // Moves observer slot 3 to the current message's progress object, so changes
                    // on it reach onChangeDataSendProgress. A null data or null progress leaves
                    // the slot unregistered and the bar at 0.
                    updateRegistration(3, dataSendProgress);


                        if (dataSendProgress != null) {
                            // read data.sendProgress.get()
                            dataSendProgressGet = dataSendProgress.get();
                        }
                }
        }
        // Inputs here depend on data and position; safeUnbox turns a null position into 0 before
        // it is passed to the view model.
        if ((dirtyFlags & 0xf0L) != 0) {
            // read ViewDataBinding.safeUnbox(position)
            androidxDatabindingViewDataBindingSafeUnboxPosition = ViewDataBinding.safeUnbox(position);
            // Without a view model the row shows nothing sending, no name, no profile and no file
            // icon.
            if (viewModel != null) {
                // read viewModel.isSending(data, position)
                viewModelIsSending = viewModel.isSending(data, androidxDatabindingViewDataBindingSafeUnboxPosition);
                // read viewModel.getChatName(data, position)
                viewModelGetChatName = viewModel.getChatName(data, androidxDatabindingViewDataBindingSafeUnboxPosition);
                // read viewModel.isProfileVisible(data, position)
                viewModelIsProfileVisible = viewModel.isProfileVisible(data, androidxDatabindingViewDataBindingSafeUnboxPosition);
                // read viewModel.getProfileUrl(data, position)
                viewModelGetProfileUrl = viewModel.getProfileUrl(data, androidxDatabindingViewDataBindingSafeUnboxPosition);
                // read viewModel.isFileIconVisible(data, position)
                viewModelIsFileIconVisible = viewModel.isFileIconVisible(data, androidxDatabindingViewDataBindingSafeUnboxPosition);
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
                if(viewModelIsProfileVisible) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
            if((dirtyFlags & 0xf0L) != 0) {
                if(viewModelIsFileIconVisible) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
                // read viewModelIsSending ? View.VISIBLE : View.GONE
                viewModelIsSendingViewVISIBLEViewGONE = ((viewModelIsSending) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModelIsProfileVisible ? View.VISIBLE : View.GONE
                viewModelIsProfileVisibleViewVISIBLEViewGONE = ((viewModelIsProfileVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModelIsFileIconVisible ? View.VISIBLE : View.GONE
                viewModelIsFileIconVisibleViewVISIBLEViewGONE = ((viewModelIsFileIconVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

            // Bubble style and vertical spacing depend only on position and view model, not on the
            // message.
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getBubble(position)
                        viewModelGetBubble = viewModel.getBubble(androidxDatabindingViewDataBindingSafeUnboxPosition);
                        // read viewModel.isLastPostion(position)
                        viewModelIsLastPostion = viewModel.isLastPostion(androidxDatabindingViewDataBindingSafeUnboxPosition);
                    }
                    if((dirtyFlags & 0xe0L) != 0) {
                            if(viewModelIsLastPostion) {
                                    dirtyFlags |= 0x20000L;
                            }
                            else {
                                    dirtyFlags |= 0x10000L;
                            }
                    }
                    // Must run after getBubble, since the gap decision takes the bubble value
                    // computed just above rather than the position.
                    if (viewModel != null) {
                        // read viewModel.isMessageGapShow(bubble)
                        viewModelIsMessageGapShow = viewModel.isMessageGapShow(viewModelGetBubble);
                    }
                    if((dirtyFlags & 0xe0L) != 0) {
                            if(viewModelIsMessageGapShow) {
                                    dirtyFlags |= 0x200L;
                            }
                            else {
                                    dirtyFlags |= 0x100L;
                            }
                    }
                    // read viewModelIsLastPostion ? bubble_message_gap : message_no_margin
                    messageLayoutPaddingBottom = ((viewModelIsLastPostion) ? (messageLayout.getResources().getDimension(R.dimen.bubble_message_gap)) : (messageLayout.getResources().getDimension(R.dimen.message_no_margin)));
                    // read viewModelIsMessageGapShow ? bubble_message_gap : message_no_margin
                    mboundView1PaddingTop = ((viewModelIsMessageGapShow) ? (mboundView1.getResources().getDimension(R.dimen.bubble_message_gap)) : (mboundView1.getResources().getDimension(R.dimen.message_no_margin)));
            }
            // The maximum width depends on the view model alone, so only a new view model or full
            // invalidation reads it again.
            if ((dirtyFlags & 0xc0L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getMaxMessageWidth()
                        viewModelGetMaxMessageWidth = viewModel.getMaxMessageWidth();
                    }
            }
            // Direction, file text, upload icon and the side paddings depend only on the message
            // and view model.
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getFileSize(data)
                        viewModelGetFileSize = viewModel.getFileSize(data);
                        // read viewModel.getDirection(data)
                        viewModelGetDirection = viewModel.getDirection(data);
                        // read viewModel.getFileName(data)
                        viewModelGetFileName = viewModel.getFileName(data);
                        // read viewModel.isReceive(data)
                        viewModelIsReceive = viewModel.isReceive(data);
                        // read viewModel.getUploadExtResource(data)
                        viewModelGetUploadExtResource = viewModel.getUploadExtResource(data);
                    }
                    if((dirtyFlags & 0xd0L) != 0) {
                            if(viewModelIsReceive) {
                                    dirtyFlags |= 0x800L | 0x2000L | 0x8000L | 0x800000L | 0x2000000L | 0x8000000L | 0x20000000L;
                            }
                            else {
                                    dirtyFlags |= 0x400L | 0x1000L | 0x4000L | 0x400000L | 0x1000000L | 0x4000000L | 0x10000000L;
                            }
                    }
                    // Each padding pair is mirrored by direction. Example: a received message gets
                    // bubble start and end paddings bubble_start_padding and bubble_end_padding,
                    // and inside then outside margins on the icon and message; a sent one gets the
                    // reverse.
                    Resources iconLayoutResources = iconLayout.getResources();
                    iconLayoutPaddingEnd = ((viewModelIsReceive) ? (iconLayoutResources.getDimension(R.dimen.contents_bubble_outside_margin)) : (iconLayoutResources.getDimension(R.dimen.contents_bubble_inside_margin)));
                    Resources bubbleLayoutResources = bubbleLayout.getResources();
                    bubbleLayoutPaddingStart = ((viewModelIsReceive) ? (bubbleLayoutResources.getDimension(R.dimen.bubble_start_padding)) : (bubbleLayoutResources.getDimension(R.dimen.bubble_end_padding)));
                    Resources iconLayoutResources1 = iconLayout.getResources();
                    iconLayoutPaddingStart = ((viewModelIsReceive) ? (iconLayoutResources1.getDimension(R.dimen.contents_bubble_inside_margin)) : (iconLayoutResources1.getDimension(R.dimen.contents_bubble_outside_margin)));
                    Resources messageResources = message.getResources();
                    messagePaddingStart = ((viewModelIsReceive) ? (messageResources.getDimension(R.dimen.contents_bubble_inside_margin)) : (messageResources.getDimension(R.dimen.contents_bubble_outside_margin)));
                    Resources messageResources1 = message.getResources();
                    messagePaddingEnd = ((viewModelIsReceive) ? (messageResources1.getDimension(R.dimen.contents_bubble_outside_margin)) : (messageResources1.getDimension(R.dimen.contents_bubble_inside_margin)));
                    // read !viewModelIsReceive
                    viewModelIsReceiveNot = !viewModelIsReceive;
                    // The bubble's end padding mirrors its start padding: bubble_end_padding for
                    // received messages and bubble_start_padding for sent ones.
                    bubbleLayoutPaddingEnd = ((viewModelIsReceive) ? (bubbleLayout.getResources().getDimension(R.dimen.bubble_end_padding)) : (bubbleLayout.getResources().getDimension(R.dimen.bubble_start_padding)));
            }
        }
        // batch finished
        if ((dirtyFlags & 0xd0L) != 0) {
            // Applies the bias with the negated receive flag, so received and sent bubbles get
            // opposite horizontal bias.
            this.mBindingComponent.getCommonBindingComponent().setLayoutConstraintHorizontalBias(this.bubbleLayout, viewModelIsReceiveNot);
            ViewBindingAdapter.setPaddingStart(this.bubbleLayout, bubbleLayoutPaddingStart);
            ViewBindingAdapter.setPaddingEnd(this.bubbleLayout, bubbleLayoutPaddingEnd);
            TextViewBindingAdapter.setText(this.fileName, viewModelGetFileName);
            TextViewBindingAdapter.setText(this.fileSize, viewModelGetFileSize);
            ViewBindingAdapter.setPaddingStart(this.iconLayout, iconLayoutPaddingStart);
            ViewBindingAdapter.setPaddingEnd(this.iconLayout, iconLayoutPaddingEnd);
            ViewBindingAdapter.setPaddingStart(this.message, messagePaddingStart);
            ViewBindingAdapter.setPaddingEnd(this.message, messagePaddingEnd);
            // The direction value from the view model is used directly as the gravity of the
            // message layout.
            this.messageLayout.setGravity(viewModelGetDirection);
            this.mBindingComponent.getCommonBindingComponent().setResourceImage(this.uploadExt, viewModelGetUploadExtResource);
        }
        // Listeners are set only on full invalidation; they read the current fields when fired, so
        // data or position changes need no reattachment.
        if ((dirtyFlags & 0x80L) != 0) {
            this.bubbleLayout.setOnLongClickListener(mCallback24);
            this.bubbleLayout.setOnClickListener(mCallback25);
        }
        // Values derived from position and view model are written in the same pass they were
        // computed, keyed on the same 0xe0 mask.
        if ((dirtyFlags & 0xe0L) != 0) {
            this.mBindingComponent.getCommonBindingComponent().setBackgroundTheme(this.bubbleLayout, viewModelGetBubble);
            ViewBindingAdapter.setPaddingTop(this.mboundView1, mboundView1PaddingTop);
            ViewBindingAdapter.setPaddingBottom(this.messageLayout, messageLayoutPaddingBottom);
        }
        // Profile visibility drives both the included profile view and the spacer above the
        // bubble, so the two stay in step.
        if ((dirtyFlags & 0xf0L) != 0) {
            this.bubbleTopMargin.setVisibility(viewModelIsProfileVisibleViewVISIBLEViewGONE);
            this.name.setNameStr(viewModelGetChatName);
            this.profile.setProfileUrl(viewModelGetProfileUrl);
            this.profile.setProfileVisible(viewModelIsProfileVisible);
            this.progress.setVisibility(viewModelIsSendingViewVISIBLEViewGONE);
            this.uploadExt.setVisibility(viewModelIsFileIconVisibleViewVISIBLEViewGONE);
        }
        // A new view model is handed to every included binding here, and the same width is used
        // both as the file size's maximum and as the message's minimum.
        if ((dirtyFlags & 0xc0L) != 0) {
            this.fileSize.setMaxWidth(viewModelGetMaxMessageWidth);
            this.mboundView11.setViewModel(viewModel);
            this.mboundView12.setViewModel(viewModel);
            this.message.setMinWidth(viewModelGetMaxMessageWidth);
            // The two zeros are passed through to the layout size adapter as given; only the last
            // argument varies with the view model.
            this.mBindingComponent.getCommonBindingComponent().setLayoutSizeForChat(this.message, 0, 0, viewModelGetMaxMessageWidth);
            this.name.setViewModel(viewModel);
            this.profile.setViewModel(viewModel);
            this.resendBtn.setViewModel(viewModel);
        }
        // Included bindings receive the raw message even when it is null.
        if ((dirtyFlags & 0x90L) != 0) {
            this.mboundView11.setMessageInfo(data);
            this.mboundView12.setMessageInfo(data);
            this.name.setMessageInfo(data);
            this.profile.setMessageInfo(data);
            this.resendBtn.setMessageInfo(data);
        }
        // Only the state and direct reply includes take the position.
        if ((dirtyFlags & 0xa0L) != 0) {
            this.mboundView11.setPosition(position);
            this.mboundView12.setPosition(position);
        }
        // The bar is updated on any change of the message, of its progress object or of its value,
        // all of which re-read dataSendProgressGet above.
        if ((dirtyFlags & 0x98L) != 0) {
            this.progress.setProgress(dataSendProgressGet);
        }
        // Runs the included bindings after all values were pushed into them above, so they bind
        // with the view model, data and position of this same pass.
        executeBindingsOn(profile);
        executeBindingsOn(name);
        executeBindingsOn(resendBtn);
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView12);
    }
    // Listener Stub Implementations
    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel.onMessageLongClick(data)
        boolean viewModelOnMessageLongClickData = false;
        // viewModel
        net.sytador.qpost.viewmodel.ChatModel viewModel = mViewModel;
        // data
        net.sytador.qpost.message.data.MessageInfo data = mData;
        // viewModel != null
        boolean viewModelNull = viewModel != null;

        // Without a view model the long click is reported as not consumed.
        if (viewModelNull) {
            // viewModel.onMessageLongClick(data)
            viewModelOnMessageLongClickData = viewModel.onMessageLongClick(data);
        }
        // The view model's answer decides whether the long click counts as consumed.
        return viewModelOnMessageLongClickData;
    }
    /**
     * Tapping the bubble opens the detail page through the view model, passing the tapped view
     * along with the current data and position.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        net.sytador.qpost.viewmodel.ChatModel viewModel = mViewModel;
        // data
        net.sytador.qpost.message.data.MessageInfo data = mData;
        // position
        java.lang.Integer position = mPosition;
        // viewModel != null
        boolean viewModelNull = viewModel != null;

        // Nothing happens on a tap while no view model is set.
        if (viewModelNull) {
            // viewModel.goDetailPage(callbackArg_0, data, position)
            viewModel.goDetailPage(callbackArg_0, data, position);
        }
    }
}
