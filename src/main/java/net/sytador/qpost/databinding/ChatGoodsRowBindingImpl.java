/*
 * Binds a chat row that shows a goods message to a ChatModel, a MessageInfo and a list position,
 * and passes clicks on the row back to the model. Setters and include-change callbacks set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits, asks the
 * model only for the groups of values whose inputs changed, and writes the results into the views
 * and the three included bindings. The listener objects are built once in the constructor and
 * attached on the full bind. They read the current fields when clicked, so later setters take
 * effect without reattaching anything.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.message.data.MessageInfo;
import net.sytador.qpost.view.CommonBindingComponent;
import net.sytador.qpost.viewmodel.ChatModel;

/**
 * Implements both callback listener interfaces so the three listener objects built in the
 * constructor call back into _internalCallbackOnClick and _internalCallbackOnLongClick with their
 * source ids.
 */
public class ChatGoodsRowBindingImpl extends ChatGoodsRowBinding implements net.sytador.qpost.generated.callback.OnClickListener.Listener, net.sytador.qpost.generated.callback.OnLongClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Thirteen slots match the 13 passed to mapBindings. View index 1 (mboundView1) hosts the
        // three included layouts, which land in slots 9, 10 and 11 in the same order as the names
        // and layout ids.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1,
                new String[] {"chat_name_view", "chat_resend_view", "chat_state_view"},
                new int[] {9, 10, 11},
                new int[] {R.layout.chat_name_view, R.layout.chat_resend_view, R.layout.chat_state_view});
        sViewsWithIds = new android.util.SparseIntArray();
        // image_layout is found by its id and placed in slot 12, which becomes the CardView
        // argument of the superclass constructor.
        sViewsWithIds.put(R.id.image_layout, 12);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    /**
     * This included state binding is held only here and has no local field id, so changes inside
     * it never set a dirty bit in this binding; it still receives the view model, message and
     * position in executeBindings.
     */
    @NonNull
    private final net.sytador.qpost.databinding.ChatStateViewBinding mboundView11;
    /**
     * RecyclerView of goods, shown in place of image when isGoodsJustOne is false.
     */
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView8;
    // variables
    @Nullable
    private OnClickListenerImpl mViewModelGotoProfileAndroidViewViewOnClickListener;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback32;
    /**
     * Source ids: mCallback31 (1) is the profile's long click, mCallback32 (2) is the bubble's
     * click and mCallback33 (3) is the bubble's long click. The _internalCallback methods switch
     * on these ids.
     */
    @Nullable
    private final android.view.View.OnLongClickListener mCallback31;
    @Nullable
    private final android.view.View.OnLongClickListener mCallback33;
    // bits: 0 name, 1 resendBtn, 2 data, 3 position, 4 viewModel, 5 everything
    private long mDirtyFlags = -1L;

    /**
     * Used on inflation: mapBindings walks the root and collects tagged views, id-only views and
     * included bindings into a 13-slot array, which the private constructor unpacks.
     */
    public ChatGoodsRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ChatGoodsRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of locally observed fields: index 0 is name and index 1 is
        // resendBtn, matching onFieldChange. The slot indices must agree with the layout's tags
        // and with sIncludes and sViewsWithIds.
        super(bindingComponent, root, 2
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[0]
            , (net.sytador.qpost.databinding.ChatNameViewBinding) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            , (net.sytador.qpost.databinding.ChatResendViewBinding) bindings[10]
            , (android.widget.TextView) bindings[4]
            );
        // Requires a component that supplies CommonBindingComponent, because executeBindings calls
        // getCommonBindingComponent on mBindingComponent for images, strings, tags, backgrounds
        // and the goods adapter.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        // Clears the tags that mapBindings used to locate each view.
        this.bubbleLayout.setTag(null);
        this.image.setTag(null);
        this.mainText.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (net.sytador.qpost.databinding.ChatStateViewBinding) bindings[11];
        setContainedBinding(this.mboundView11);
        this.mboundView8 = (androidx.recyclerview.widget.RecyclerView) bindings[8];
        this.mboundView8.setTag(null);
        this.messageLayout.setTag(null);
        setContainedBinding(this.name);
        this.price.setTag(null);
        this.profile.setTag(null);
        setContainedBinding(this.resendBtn);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback32 = new net.sytador.qpost.generated.callback.OnClickListener(this, 2);
        mCallback31 = new net.sytador.qpost.generated.callback.OnLongClickListener(this, 1);
        mCallback33 = new net.sytador.qpost.generated.callback.OnLongClickListener(this, 3);
        // Marks everything dirty, so the first executeBindings sets every view and attaches the
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, because 0x20 is the everything bit and every mask
                // tested in executeBindings includes it, so any other pending bits would add
                // nothing.
                mDirtyFlags = 0x20L;
        }
        // The includes are invalidated separately, since their flags are not part of mDirtyFlags.
        name.invalidateAll();
        resendBtn.invalidateAll();
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's own bits under the lock first and then each include, so a pending
        // change anywhere in the row counts.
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
        // Any id not handled here returns false, telling the caller that this layout has no such
        // variable.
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
        // Each setter stores the value, sets its own dirty bit (data 0x4, position 0x8, view model
        // 0x10), notifies observers of the same id and schedules a rebind. Nothing reaches the
        // views until executeBindings runs.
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
        // Passed on to the three includes, because each of them keeps its own lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        name.setLifecycleOwner(lifecycleOwner);
        resendBtn.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the constructor order: 0 is name and 1 is resendBtn. The return
        // value tells the caller whether a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeName((net.sytador.qpost.databinding.ChatNameViewBinding) object, fieldId);
            case 1 :
                return onChangeResendBtn((net.sytador.qpost.databinding.ChatResendViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeName(net.sytador.qpost.databinding.ChatNameViewBinding Name, int fieldId) {
        // Only field id 0, meaning the whole object changed, is acted on; other field ids from the
        // include are ignored. Bit 0x1 is in none of the masks executeBindings checks, so it only
        // keeps a rebind pending, and that rebind's final step flushes the include.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeResendBtn(net.sytador.qpost.databinding.ChatResendViewBinding ResendBtn, int fieldId) {
        // Same rule as onChangeName, setting bit 0x2 for resendBtn.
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
        // Takes and clears the flags under the lock. A setter that runs during this pass therefore
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read once into locals, so the whole pass works from a single set of inputs.
        MessageInfo Data = mData;
        java.lang.Integer Position = mPosition;
        ChatModel viewModel = mViewModel;
        OnClickListenerImpl viewModelGotoProfileAndroidViewViewOnClickListener = null;
        int PositionValue = 0;
        int ViewModelProfile = 0;
        java.lang.String viewModelChatNameMDataPosition = null;
        boolean viewModelIsprofileVisibleCast = false;
        java.lang.String viewModelProfileUrlMDataPosition = null;
        int viewModelIsProfileVisibleMDataPositionViewGONEViewVISIBLE = 0;
        int DataBubbleColor = 0;
        boolean viewModelIsLastPostionPosition = false;
        float messageLayoutPaddingBottom = 0;
        java.lang.String viewModelContentsMainTextMData = null;
        boolean viewModelIsGoodsJustOne = false;
        java.lang.String viewModelGoodsPriceMData = null;
        java.lang.String viewModelContentsTitleMData = null;
        int viewModelDirectionMData = 0;
        boolean DataViewModelIsSendFail = false;
        boolean DataViewModelIsReceive = false;
        java.lang.String viewModelImageMData = null;
        int DataImageVisibility = 0;
        int viewModelIsGoodsJustOneGONEVISIBLE = 0;
        int DataViewModelIsSendFailVISIBLEGONE = 0;
        float mainTextPaddingEnd = 0;
        float bubbleLayoutPaddingStart = 0;
        float bubbleLayoutPaddingEnd = 0;
        float mboundView1PaddingStart = 0;
        float mboundView1PaddingEnd = 0;

        // Mask 0x3c means data, position, view model or everything. Example: after only setData,
        // dirtyFlags is 0x4. 0x4 & 0x3c passes. 0x4 & 0x38 fails, so bubble color and bottom
        // padding are left alone. 0x4 & 0x34 passes, so the content is recomputed. 0x4 & 0x30
        // fails, so listeners and include view models are untouched.
        if ((dirtyFlags & 0x3cL) != 0) {

                // read safeUnbox(Position)
                PositionValue = ViewDataBinding.safeUnbox(Position);

                // safeUnbox turns a null position into 0 first. With a null view model, every
                // value keeps its default: profile hidden, strings null, bubble color 0 and
                // gravity 0.
                if (viewModel != null) {
                    // read viewModel.getProfileIcon(Data)
                    ViewModelProfile = viewModel.getProfileIcon(Data);
                }
                if (viewModel != null) {
                    // read viewModel.getChatName(Data,PositionValue)
                    viewModelChatNameMDataPosition = viewModel.getChatName(Data, PositionValue);
                    // read viewModel.isProfileVisible(Data,PositionValue)
                    viewModelIsprofileVisibleCast = viewModel.isProfileVisible(Data, PositionValue);
                    // read viewModel.getProfileUrl(Data,PositionValue)
                    viewModelProfileUrlMDataPosition = viewModel.getProfileUrl(Data, PositionValue);
                }

                if ((dirtyFlags & 0x3cL) != 0) {
                    // One flag drives both the profile image and the name include's root, so the
                    // sender's name and avatar are shown or hidden together.
                    if (viewModelIsprofileVisibleCast) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }

                // read viewModelIsprofileVisibleCast ? View.VISIBLE : View.GONE
                viewModelIsProfileVisibleMDataPositionViewGONEViewVISIBLE = ((viewModelIsprofileVisibleCast) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

            // Mask 0x38 means position, view model or everything. Bubble color and last-row
            // spacing depend on the position but not on the message.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getBubble(PositionValue)
                        DataBubbleColor = viewModel.getBubble(PositionValue);
                        // read viewModel.isLastPostion(PositionValue)
                        viewModelIsLastPostionPosition = viewModel.isLastPostion(PositionValue);
                    }

                    if ((dirtyFlags & 0x38L) != 0) {
                        // The last position gets bubble_message_gap below it; any other row gets
                        // message_no_margin.
                        if (viewModelIsLastPostionPosition) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }

                    // read viewModelIsLastPostionPosition ? @dimen/bubble_message_gap : @dimen/message_no_margin
                    messageLayoutPaddingBottom = ((viewModelIsLastPostionPosition) ? (messageLayout.getResources().getDimension(R.dimen.bubble_message_gap)) : (messageLayout.getResources().getDimension(R.dimen.message_no_margin)));
            }
            // Mask 0x34 means data, view model or everything. These values depend on the message
            // but not on the position.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getContentsMainText(Data)
                        viewModelContentsMainTextMData = viewModel.getContentsMainText(Data);
                        // read viewModel.isGoodsJustOne(Data)
                        viewModelIsGoodsJustOne = viewModel.isGoodsJustOne(Data);
                        // read viewModel.getGoodsPrice(Data)
                        viewModelGoodsPriceMData = viewModel.getGoodsPrice(Data);
                        // read viewModel.getContentsTitle(Data)
                        viewModelContentsTitleMData = viewModel.getContentsTitle(Data);
                        // read viewModel.getDirection(Data)
                        viewModelDirectionMData = viewModel.getDirection(Data);
                        // read viewModel.isSendFail(Data)
                        DataViewModelIsSendFail = viewModel.isSendFail(Data);
                        // read viewModel.isReceive(Data)
                        DataViewModelIsReceive = viewModel.isReceive(Data);
                        // read viewModel.getImage(Data)
                        viewModelImageMData = viewModel.getImage(Data);
                    }

                    if ((dirtyFlags & 0x34L) != 0) {
                        // A single-item goods message shows image and hides the RecyclerView;
                        // otherwise the reverse applies, so exactly one of the two is visible.
                        if (viewModelIsGoodsJustOne) {
                                dirtyFlags |= 0x80L;
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                                dirtyFlags |= 0x10000L;
                        }
                    }

                    if ((dirtyFlags & 0x34L) != 0) {
                        // A failed send makes the resend include's root visible; otherwise the
                        // root is GONE.
                        if (DataViewModelIsSendFail) {
                                dirtyFlags |= 0x80000L;
                        }
                        else {
                                dirtyFlags |= 0x40000L;
                        }
                    }

                    if ((dirtyFlags & 0x34L) != 0) {
                        // Received and sent messages mirror each other. bubbleLayout's start and
                        // end paddings swap between bubble_start_padding_for_tweet and
                        // bubble_end_padding_for_tweet. mboundView1 takes contents_message_gap at
                        // its end when received and at its start when sent. mainText's end padding
                        // uses the outside margin when received and the inside margin when sent.
                        if (DataViewModelIsReceive) {
                                dirtyFlags |= 0x2000L;
                                dirtyFlags |= 0x8000L;
                                dirtyFlags |= 0x200000L;
                                dirtyFlags |= 0x800000L;
                                dirtyFlags |= 0x2000000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                                dirtyFlags |= 0x4000L;
                                dirtyFlags |= 0x100000L;
                                dirtyFlags |= 0x400000L;
                                dirtyFlags |= 0x1000000L;
                        }
                    }

                    // read viewModelIsGoodsJustOne ? View.VISIBLE : View.GONE
                    DataImageVisibility = ((viewModelIsGoodsJustOne) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModelIsGoodsJustOne ? View.GONE : View.VISIBLE
                    viewModelIsGoodsJustOneGONEVISIBLE = ((viewModelIsGoodsJustOne) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read DataViewModelIsSendFail ? View.VISIBLE : View.GONE
                    DataViewModelIsSendFailVISIBLEGONE = ((DataViewModelIsSendFail) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read DataViewModelIsReceive ? @dimen/contents_bubble_outside_margin : @dimen/contents_bubble_inside_margin
                    mainTextPaddingEnd = mainText.getResources().getDimension((DataViewModelIsReceive) ? (R.dimen.contents_bubble_outside_margin) : (R.dimen.contents_bubble_inside_margin));
                    // read DataViewModelIsReceive ? @dimen/bubble_start_padding_for_tweet : @dimen/bubble_end_padding_for_tweet
                    bubbleLayoutPaddingStart = ((DataViewModelIsReceive) ? (bubbleLayout.getResources().getDimension(R.dimen.bubble_start_padding_for_tweet)) : (bubbleLayout.getResources().getDimension(R.dimen.bubble_end_padding_for_tweet)));
                    // read DataViewModelIsReceive ? @dimen/contents_message_gap : @dimen/message_no_margin
                    mboundView1PaddingEnd = ((DataViewModelIsReceive) ? (mboundView1.getResources().getDimension(R.dimen.contents_message_gap)) : (mboundView1.getResources().getDimension(R.dimen.message_no_margin)));
                    // read DataViewModelIsReceive ? @dimen/bubble_end_padding_for_tweet : @dimen/bubble_start_padding_for_tweet
                    bubbleLayoutPaddingEnd = ((DataViewModelIsReceive) ? (bubbleLayout.getResources().getDimension(R.dimen.bubble_end_padding_for_tweet)) : (bubbleLayout.getResources().getDimension(R.dimen.bubble_start_padding_for_tweet)));
                    // read DataViewModelIsReceive ? @dimen/message_no_margin : @dimen/contents_message_gap
                    mboundView1PaddingStart = ((DataViewModelIsReceive) ? (mboundView1.getResources().getDimension(R.dimen.message_no_margin)) : (mboundView1.getResources().getDimension(R.dimen.contents_message_gap)));
            }
            // Mask 0x30 means view model or everything. With a null view model the listener stays
            // null, so the profile's click listener is removed below.
            if ((dirtyFlags & 0x30L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.gotoProfile(android.view.View)
                        viewModelGotoProfileAndroidViewViewOnClickListener = (((mViewModelGotoProfileAndroidViewViewOnClickListener == null) ? (mViewModelGotoProfileAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelGotoProfileAndroidViewViewOnClickListener).setValue(viewModel));
                    }
            }
        }

        // Apply phase: each block writes only views whose inputs changed. Each uses the same mask
        // as the block that computed its values, so nothing is applied while still at its default
        // because its computation was skipped.
        if ((dirtyFlags & 0x38L) != 0) {

            mBindingComponent.getCommonBindingComponent().setBackgroundTheme(this.bubbleLayout, DataBubbleColor);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.messageLayout, messageLayoutPaddingBottom);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.bubbleLayout, bubbleLayoutPaddingStart);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.bubbleLayout, bubbleLayoutPaddingEnd);
            this.image.setVisibility(DataImageVisibility);
            mBindingComponent.getCommonBindingComponent().setImage(this.image, viewModelImageMData, null, 0, false, 0, 0, null, null, false);
            mBindingComponent.getCommonBindingComponent().setString(this.mainText, viewModelContentsMainTextMData);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.mainText, mainTextPaddingEnd);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.mboundView1, mboundView1PaddingStart);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.mboundView1, mboundView1PaddingEnd);
            this.mboundView8.setVisibility(viewModelIsGoodsJustOneGONEVISIBLE);
            // The gravity is the integer getDirection returns; with a null view model it is 0.
            this.messageLayout.setGravity(viewModelDirectionMData);
            mBindingComponent.getCommonBindingComponent().setString(this.price, viewModelGoodsPriceMData);
            this.resendBtn.getRoot().setVisibility(DataViewModelIsSendFailVISIBLEGONE);
            mBindingComponent.getCommonBindingComponent().setString(this.title, viewModelContentsTitleMData);
        }
        // Only the full bind (0x20) attaches the fixed callbacks, since they never change after
        // construction.
        if ((dirtyFlags & 0x20L) != 0) {

            this.bubbleLayout.setOnClickListener(mCallback32);
            this.bubbleLayout.setOnLongClickListener(mCallback33);
            this.profile.setOnLongClickListener(mCallback31);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            this.mboundView11.setViewModel(viewModel);
            this.name.setViewModel(viewModel);
            // With a null view model this passes null and clears the profile's click listener,
            // while its long-click callback from the full bind stays.
            this.profile.setOnClickListener(viewModelGotoProfileAndroidViewViewOnClickListener);
            this.resendBtn.setViewModel(viewModel);
        }
        // Mask 0x24 means data or everything. The message goes to the includes, to the goods
        // adapter of the RecyclerView and to the profile's tag.
        if ((dirtyFlags & 0x24L) != 0) {

            this.mboundView11.setMessageInfo(Data);
            mBindingComponent.getCommonBindingComponent().setGoodsAdapter(this.mboundView8, Data);
            this.name.setMessageInfo(Data);
            mBindingComponent.getCommonBindingComponent().setTag(this.profile, Data);
            this.resendBtn.setMessageInfo(Data);
        }
        // Position is passed still boxed, so a null position reaches the state include as null,
        // not 0.
        if ((dirtyFlags & 0x28L) != 0) {

            this.mboundView11.setPosition(Position);
        }
        // Name text, visibility and the profile image depend on data, position and view model
        // together, so any of those bits triggers this block. getProfileIcon's result is passed to
        // setImage next to the profile URL.
        if ((dirtyFlags & 0x3cL) != 0) {

            this.name.setNameStr(viewModelChatNameMDataPosition);
            this.name.getRoot().setVisibility(viewModelIsProfileVisibleMDataPositionViewGONEViewVISIBLE);
            this.profile.setVisibility(viewModelIsProfileVisibleMDataPositionViewGONEViewVISIBLE);
            mBindingComponent.getCommonBindingComponent().setImage(this.profile, viewModelProfileUrlMDataPosition, null, ViewModelProfile, false, 0, 0, null, null, false);
        }
        // Flushes the includes in the same pass, after their variables were set above, so the
        // whole row is up to date when this method returns.
        executeBindingsOn(name);
        executeBindingsOn(resendBtn);
        executeBindingsOn(mboundView11);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        net.sytador.qpost.viewmodel.ChatModel viewModel = mViewModel;
        // position
        java.lang.Integer Position = mPosition;
        // data
        net.sytador.qpost.message.data.MessageInfo Data = mData;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.goDetailPage(callbackArg_0, Data, Position);
        }
    }

    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId, android.view.View callbackArg_0) {
        // The profile long click (1) and bubble long click (3) behave the same: the view model's
        // onMessageLongClick decides whether the event is consumed. A null view model or an
        // unknown id returns false, so the event is not consumed.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                net.sytador.qpost.viewmodel.ChatModel viewModel = mViewModel;
                // data
                net.sytador.qpost.message.data.MessageInfo Data = mData;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    return viewModel.onMessageLongClick(Data);
                }
                return false;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                net.sytador.qpost.viewmodel.ChatModel viewModel = mViewModel;
                // data
                net.sytador.qpost.message.data.MessageInfo Data = mData;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    return viewModel.onMessageLongClick(Data);
                }
                return false;
            }
            default: {
            }
        }
        return false;
    }
    /**
     * Shared profile click listener. setValue returns null for a null model, so the caller
     * installs no listener instead of one whose onClick would call gotoProfile on null.
     */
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
}
