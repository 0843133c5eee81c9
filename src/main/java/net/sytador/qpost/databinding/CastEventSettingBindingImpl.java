/*
 * Binds the cast event settings screen to a CastEventSettingViewModel. Six LiveData values and the
 * view model drive texts, a toggle image, an enabled state, a progress indicator and a custom
 * dialog, and click, text-change and seek-bar callbacks go back to the view model. Setters and
 * change handlers never touch views: they OR bits into mDirtyFlags and ask for a rebind.
 * executeBindings later takes and clears those bits under the lock and updates only the views
 * whose mask matches. Bits 0x1 to 0x20 stand for the LiveData fields with local ids 0 to 5, 0x40
 * for a new view model and 0x80 for a full refresh.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import net.sytador.qpost.R;
import net.sytador.qpost.view.CommonBindingComponent;

/**
 * Views passed to the super constructor are exposed as fields of the parent class; the private
 * mboundView fields hold the remaining bound views, each named after its slot in the bindings
 * array.
 */
public class CastEventSettingBindingImpl extends CastEventSettingBinding {

    /**
     * No included layouts are mapped, so mapBindings gets null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view resource ids to bindings-array slots 16 to 21, which sit after the tagged slots 0
     * to 15.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // mapBindings uses these entries to find views by id and store them in their slots; a slot
        // number here must match the index the private constructor reads.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_close, 16);
        sViewsWithIds.put(R.id.detail_layout, 17);
        sViewsWithIds.put(R.id.on_off_layout, 18);
        sViewsWithIds.put(R.id.character_select, 19);
        sViewsWithIds.put(R.id.target_layout, 20);
        sViewsWithIds.put(R.id.reward_layout, 21);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Clicking this image calls showPopup on the current view model.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    /**
     * mboundView12, 15, 2, 3, 7 and 8 only get fixed strings, and only on a full refresh.
     */
    @NonNull
    private final android.widget.TextView mboundView12;
    /**
     * Shows the mameUsedText value, or null when there is no view model or value.
     */
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * Clicking this row calls toggleEventEnable.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView4;
    /**
     * Its text and enabled state both follow eventEnable.
     */
    @NonNull
    private final android.widget.TextView mboundView5;
    /**
     * Shows the on or off toggle drawable chosen from eventEnable.
     */
    @NonNull
    private final android.widget.ImageView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    // variables
    private OnClickListenerImpl mViewModelShowPopupAndroidViewViewOnClickListener;
    /**
     * These listener stubs, together with the show-popup one above, are created on the first
     * rebind that has a view model and are then reused; each rebind only swaps the view model
     * inside them.
     */
    private OnClickListenerImpl1 mViewModelToggleEventEnableAndroidViewViewOnClickListener;
    private OnTextChangedImpl mViewModelRewardNumChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
    private OnTextChangedImpl1 mViewModelTargetChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
    private OnProgressChangedImpl mViewModelSeekProgressChangeAndroidxDatabindingAdaptersSeekBarBindingAdapterOnProgressChanged;

    /**
     * mapBindings walks the inflated tree and fills a 22-slot array (indices 0 to 21) from layout
     * tags and sViewsWithIds; the private constructor then reads the views from it.
     */
    public CastEventSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private CastEventSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable local fields and matches ids 0 to 5 in onFieldChange.
        // The array slots passed here must follow the parent constructor's parameter order.
        super(bindingComponent, root, 6
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.EditText) bindings[13]
            , (net.sytador.qpost.ui.view.HeaderView) bindings[16]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.SeekBar) bindings[10]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.EditText) bindings[9]
            );
        // Fails early when the binding component lacks a CommonBindingComponent. executeBindings
        // calls getCommonBindingComponent for progress, dialogs and strings and would otherwise
        // fail later.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        // mapBindings has already used the layout tags to locate these views, so the tags are
        // cleared and the tag slot is left free.
        this.eachPersonText.setTag(null);
        this.mameCntText.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.RelativeLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.seekBar.setTag(null);
        this.targetNumber.setTag(null);
        // Stores this binding on the root view so later lookups from that view return this
        // instance.
        setRootTag(root);
        // Marks a full refresh, so the first executeBindings pass sets every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces any earlier bits instead of adding to them. 0x80 alone is enough because every
        // mask in executeBindings contains it; for example, 0xc1 & 0x80 is non-zero.
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        // Schedules executeBindings instead of running it now; executePendingBindings forces it to
        // run.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any change bit is waiting for executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 27 is the only variable this layout accepts, and setViewModel notifies the same id.
        // Any other id returns false and leaves the binding unchanged. An object of the wrong type
        // makes the cast throw ClassCastException.
        if (27 == variableId) {
            setViewModel((net.sytador.qpost.message.ui.square.camcoder2.viewmodel.CastEventSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable net.sytador.qpost.message.ui.square.camcoder2.viewmodel.CastEventSettingViewModel ViewModel) {
        // Bit 0x40 is in every mask except the static-strings one, so the next pass re-reads all
        // six LiveData values and re-points all five listeners at the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        // Tells listeners of this binding that the variable with id 27 changed; the views
        // themselves wait for the scheduled rebind.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateLiveDataRegistration in executeBindings, so each
        // case's cast depends on that numbering. A true result makes the base class request a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEventEnable((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelProgressMsg((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelCustomDialogBuilder((androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder>) object, fieldId);
            case 3 :
                return onChangeViewModelMameUsedText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelTargetNumber((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelMameHaveNumber((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * A fieldId of 0 means the LiveData value itself changed. Any other id is ignored and causes
     * no rebind. Each of the six handlers works the same way and sets only its own bit.
     */
    private boolean onChangeViewModelEventEnable(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelEventEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgressMsg(androidx.lifecycle.LiveData<java.lang.String> ViewModelProgressMsg, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only the builder LiveData inside customDialog is observed; the customDialog object itself is
     * not.
     */
    private boolean onChangeViewModelCustomDialogBuilder(androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder> ViewModelCustomDialogBuilder, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMameUsedText(androidx.lifecycle.LiveData<java.lang.String> ViewModelMameUsedText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTargetNumber(androidx.lifecycle.LiveData<java.lang.String> ViewModelTargetNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMameHaveNumber(androidx.lifecycle.LiveData<java.lang.String> ViewModelMameHaveNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags in one locked step keeps any bits set during this pass, so
        // they trigger the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The locals start as null or false, so a missing view model or LiveData passes null (or
        // false) to the view setters below.
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelEventEnable = null;
        boolean viewModelEventEnableBoxed = false;
        androidx.lifecycle.LiveData<java.lang.String> viewModelMameUsedText = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelMameHaveNumber = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTargetNumber = null;
        net.sytador.qpost.message.ui.square.camcoder2.viewmodel.CastEventSettingViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelProgressMsg = null;
        java.lang.String viewModelMameHaveNumberAndroidxLifecycleLiveDataGetValue = null;
        net.sytador.qpost.viewmodel.CustomDialogModel viewModelCustomDialog = null;
        androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder> viewModelCustomDialogGetBuilder = null;
        java.lang.String viewModelMameUsedTextAndroidxLifecycleLiveDataGetValue = null;
        java.lang.String viewModelTargetNumberAndroidxLifecycleLiveDataGetValue = null;
        int viewModelEventEnableAndroidRRStringStoreUsableAndroidRRStringNoEventSetting = 0;
        java.lang.Boolean viewModelEventEnableAndroidxLifecycleLiveDataGetValue = null;
        net.sytador.qpost.ui.dialog.CustomDialog.Builder viewModelCustomDialogBuilderGetValue = null;
        java.lang.String viewModelProgressMsgAndroidxLifecycleLiveDataGetValue = null;
        android.graphics.drawable.Drawable viewModelEventEnableAndroidxLifecycleLiveDataGetValueViewModelEventEnableViewGetContextGetDrawableViewModelEventEnableAndroidxDatabindingViewDataBindingSafeUnboxViewModelEventEnableAndroidRRDrawableLive10SettingsNewtoggleS2XAndroidRRDrawableLive10SettingsNewtoggleN2X = null;
        OnClickListenerImpl viewModelShowPopupAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 viewModelToggleEventEnableAndroidViewViewOnClickListener = null;
        OnTextChangedImpl viewModelRewardNumChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = null;
        OnTextChangedImpl1 viewModelTargetChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = null;
        OnProgressChangedImpl viewModelSeekProgressChangeAndroidxDatabindingAdaptersSeekBarBindingAdapterOnProgressChanged = null;

        // 0xff covers all eight request bits. All reads from the view model happen in this block,
        // and the view writes come after it.
        if ((dirtyFlags & 0xffL) != 0) {


            // Runs for an eventEnable change (0x1), a new view model (0x40) or a full refresh
            // (0x80). If only targetNumber changed (0x10), then 0x10 & 0xc1 is 0 and this block is
            // skipped.
            if ((dirtyFlags & 0xc1L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.eventEnable
                        viewModelEventEnable = viewModel.getEventEnable();
                    }
                    // Moves the observer for local id 0 to the current LiveData, or removes it
                    // when that is null. Later value changes then reach onFieldChange case 0.
                    updateLiveDataRegistration(0, viewModelEventEnable);


                    if (viewModelEventEnable != null) {
                        // read viewModel.eventEnable.getValue()
                        viewModelEventEnableAndroidxLifecycleLiveDataGetValue = viewModelEventEnable.getValue();
                    }

                    // safeUnbox turns null into false. So with no view model or no value, the
                    // screen shows the off drawable and the no_event_setting text, and mboundView5
                    // is disabled.
                    viewModelEventEnableBoxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEventEnableAndroidxLifecycleLiveDataGetValue);
                if ((dirtyFlags & 0xc1L) != 0) {
                    if(viewModelEventEnableBoxed) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                }

                    // read viewModel.eventEnable ? androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView6.getContext(), R.drawable.live_10_settings_newtoggle_s_2_x) : androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView6.getContext(), R.drawable.live_10_settings_newtoggle_n_2_x)
                    viewModelEventEnableAndroidxLifecycleLiveDataGetValueViewModelEventEnableViewGetContextGetDrawableViewModelEventEnableAndroidxDatabindingViewDataBindingSafeUnboxViewModelEventEnableAndroidRRDrawableLive10SettingsNewtoggleS2XAndroidRRDrawableLive10SettingsNewtoggleN2X = viewModelEventEnableBoxed ? androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView6.getContext(), R.drawable.live_10_settings_newtoggle_s_2_x) : androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView6.getContext(), R.drawable.live_10_settings_newtoggle_n_2_x);
                    // read viewModel.eventEnable ? @string/store_usable : @string/no_event_setting
                    viewModelEventEnableAndroidRRStringStoreUsableAndroidRRStringNoEventSetting = viewModelEventEnableBoxed ? R.string.store_usable : R.string.no_event_setting;
            }
            // Only the LiveData reference is needed below; its value is read but not passed to any
            // view.
            if ((dirtyFlags & 0xc2L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.progressMsg
                        viewModelProgressMsg = viewModel.getProgressMsg();
                    }
                    updateLiveDataRegistration(1, viewModelProgressMsg);


                    if (viewModelProgressMsg != null) {
                        // read viewModel.progressMsg.getValue()
                        viewModelProgressMsgAndroidxLifecycleLiveDataGetValue = viewModelProgressMsg.getValue();
                    }
            }
            // Reaches the builder through customDialog. When the view model or customDialog is
            // null, the builder stays null and its observer is dropped.
            if ((dirtyFlags & 0xc4L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.customDialog
                        viewModelCustomDialog = viewModel.getCustomDialog();
                    }


                    if (viewModelCustomDialog != null) {
                        // read viewModel.customDialog.builder
                        viewModelCustomDialogGetBuilder = viewModelCustomDialog.getBuilder();
                    }
                    // A different customDialog object on the same view model is only picked up the
                    // next time this block runs, for example after a builder change or a new view
                    // model.
                    updateLiveDataRegistration(2, viewModelCustomDialogGetBuilder);


                    if (viewModelCustomDialogGetBuilder != null) {
                        // read viewModel.customDialog.builder.getValue()
                        viewModelCustomDialogBuilderGetValue = viewModelCustomDialogGetBuilder.getValue();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.mameUsedText
                        viewModelMameUsedText = viewModel.getMameUsedText();
                    }
                    updateLiveDataRegistration(3, viewModelMameUsedText);


                    if (viewModelMameUsedText != null) {
                        // read viewModel.mameUsedText.getValue()
                        viewModelMameUsedTextAndroidxLifecycleLiveDataGetValue = viewModelMameUsedText.getValue();
                    }
            }
            if ((dirtyFlags & 0xd0L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.targetNumber
                        viewModelTargetNumber = viewModel.getTargetNumber();
                    }
                    updateLiveDataRegistration(4, viewModelTargetNumber);


                    if (viewModelTargetNumber != null) {
                        // read viewModel.targetNumber.getValue()
                        viewModelTargetNumberAndroidxLifecycleLiveDataGetValue = viewModelTargetNumber.getValue();
                    }
            }
            if ((dirtyFlags & 0xe0L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.mameHaveNumber
                        viewModelMameHaveNumber = viewModel.getMameHaveNumber();
                    }
                    updateLiveDataRegistration(5, viewModelMameHaveNumber);


                    if (viewModelMameHaveNumber != null) {
                        // read viewModel.mameHaveNumber.getValue()
                        viewModelMameHaveNumberAndroidxLifecycleLiveDataGetValue = viewModelMameHaveNumber.getValue();
                    }
            }
                // Listeners depend only on the view model, so LiveData changes alone (bits 0x1 to
                // 0x20) never rebuild them.
                if ((dirtyFlags & 0xc0L) != 0) {
                        // setValue re-points the cached stub and returns it. With a null view
                        // model the local stays null, so the views below lose their listener.
                        if (viewModel != null) {
                            // read (viewModel::showPopup)
                            if (mViewModelShowPopupAndroidViewViewOnClickListener == null) {
                                mViewModelShowPopupAndroidViewViewOnClickListener = new OnClickListenerImpl();
                            }
                            viewModelShowPopupAndroidViewViewOnClickListener = mViewModelShowPopupAndroidViewViewOnClickListener.setValue(viewModel);
                        }
                        if (viewModel != null) {
                            // read (viewModel::toggleEventEnable)
                            if (mViewModelToggleEventEnableAndroidViewViewOnClickListener == null) {
                                mViewModelToggleEventEnableAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                            }
                            viewModelToggleEventEnableAndroidViewViewOnClickListener = mViewModelToggleEventEnableAndroidViewViewOnClickListener.setValue(viewModel);
                        }
                        if (viewModel != null) {
                            // read (viewModel::rewardNumChanged)
                            if (mViewModelRewardNumChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null) {
                                mViewModelRewardNumChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = new OnTextChangedImpl();
                            }
                            viewModelRewardNumChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = mViewModelRewardNumChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged.setValue(viewModel);
                        }
                        if (viewModel != null) {
                            // read (viewModel::targetChanged)
                            if (mViewModelTargetChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null) {
                                mViewModelTargetChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = new OnTextChangedImpl1();
                            }
                            viewModelTargetChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = mViewModelTargetChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged.setValue(viewModel);
                        }
                        if (viewModel != null) {
                            // read (viewModel::seekProgressChange)
                            if (mViewModelSeekProgressChangeAndroidxDatabindingAdaptersSeekBarBindingAdapterOnProgressChanged == null) {
                                mViewModelSeekProgressChangeAndroidxDatabindingAdaptersSeekBarBindingAdapterOnProgressChanged = new OnProgressChangedImpl();
                            }
                            viewModelSeekProgressChangeAndroidxDatabindingAdaptersSeekBarBindingAdapterOnProgressChanged = mViewModelSeekProgressChangeAndroidxDatabindingAdaptersSeekBarBindingAdapterOnProgressChanged.setValue(viewModel);
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0xc0L) != 0) {

            // Only the on-text-changed callback is forwarded, to rewardNumChanged; the before and
            // after callbacks and attribute-change listener get null.
            TextViewBindingAdapter.setTextWatcher(this.eachPersonText, null, viewModelRewardNumChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged, null, null);
            this.mboundView1.setOnClickListener(viewModelShowPopupAndroidViewViewOnClickListener);
            this.mboundView4.setOnClickListener(viewModelToggleEventEnableAndroidViewViewOnClickListener);
            // Only progress changes are forwarded, to seekProgressChange; start and stop tracking
            // get no callback.
            SeekBarBindingAdapter.setOnSeekBarChangeListener(this.seekBar, null, null, viewModelSeekProgressChangeAndroidxDatabindingAdaptersSeekBarBindingAdapterOnProgressChanged, null);
            TextViewBindingAdapter.setTextWatcher(this.targetNumber, null, viewModelTargetChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged, null, null);
        }
        // Runs on a mameHaveNumber change, a new view model or a full refresh.
        if ((dirtyFlags & 0xe0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mameCntText, viewModelMameHaveNumberAndroidxLifecycleLiveDataGetValue);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // progress receives the LiveData object, not its value, together with the root layout.
            this.mBindingComponent.getCommonBindingComponent().progress(this.mboundView0, viewModelProgressMsg);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // showCustomDialog receives the builder LiveData, or null when the view model,
            // customDialog or builder is missing.
            this.mBindingComponent.getCommonBindingComponent().showCustomDialog(this.mboundView0, viewModelCustomDialogGetBuilder);
        }
        // These strings come from fixed resources, so only a full refresh sets them.
        if ((dirtyFlags & 0x80L) != 0) {

            this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView12, R.string.target_for_persion);
            this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView15, R.string.event_detail_text);
            this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView2, R.string.event_detial);
            this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView3, R.string.use_setting);
            this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView7, R.string.select_character);
            this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView8, R.string.target_num);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, viewModelMameUsedTextAndroidxLifecycleLiveDataGetValue);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // With eventEnable true, mboundView5 is enabled and shows store_usable, and
            // mboundView6 shows the s_2_x drawable. With false or null, mboundView5 is disabled,
            // shows no_event_setting and the n_2_x drawable is used.
            this.mboundView5.setEnabled(viewModelEventEnableBoxed);
            this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView5, viewModelEventEnableAndroidRRStringStoreUsableAndroidRRStringNoEventSetting);
                androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView6, viewModelEventEnableAndroidxLifecycleLiveDataGetValueViewModelEventEnableViewGetContextGetDrawableViewModelEventEnableAndroidxDatabindingViewDataBindingSafeUnboxViewModelEventEnableAndroidRRDrawableLive10SettingsNewtoggleS2XAndroidRRDrawableLive10SettingsNewtoggleN2X);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // TextViewBindingAdapter.setText skips text equal to the current text. A different
            // value fires the watcher attached above, so targetChanged also runs for values pushed
            // from the view model.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.targetNumber, viewModelTargetNumberAndroidxLifecycleLiveDataGetValue);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private net.sytador.qpost.message.ui.square.camcoder2.viewmodel.CastEventSettingViewModel value;
        /**
         * Returns null for a null view model, so the caller puts no listener on the view instead
         * of a stub whose onClick would dereference null.
         */
        public OnClickListenerImpl setValue(net.sytador.qpost.message.ui.square.camcoder2.viewmodel.CastEventSettingViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // While attached, value is non-null, because the binding only attaches the stub that
            // setValue returned.
            this.value.showPopup(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private net.sytador.qpost.message.ui.square.camcoder2.viewmodel.CastEventSettingViewModel value;
        /**
         * Same contract as OnClickListenerImpl.setValue: null in gives null out.
         */
        public OnClickListenerImpl1 setValue(net.sytador.qpost.message.ui.square.camcoder2.viewmodel.CastEventSettingViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked row to toggleEventEnable.
            this.value.toggleEventEnable(arg0); 
        }
    }
    public static class OnTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private net.sytador.qpost.message.ui.square.camcoder2.viewmodel.CastEventSettingViewModel value;
        public OnTextChangedImpl setValue(net.sytador.qpost.message.ui.square.camcoder2.viewmodel.CastEventSettingViewModel value) {
            this.value = value;
            // A null view model yields null, which clears the text watcher.
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence arg0, int arg1, int arg2, int arg3) {
            // Arguments follow TextWatcher.onTextChanged: the new text, the start index, the
            // replaced length and the inserted length.
            this.value.rewardNumChanged(arg0, arg1, arg2, arg3); 
        }
    }
    public static class OnTextChangedImpl1 implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private net.sytador.qpost.message.ui.square.camcoder2.viewmodel.CastEventSettingViewModel value;
        public OnTextChangedImpl1 setValue(net.sytador.qpost.message.ui.square.camcoder2.viewmodel.CastEventSettingViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence arg0, int arg1, int arg2, int arg3) {
            // Called for user edits and also when the binding sets targetNumber's text.
            this.value.targetChanged(arg0, arg1, arg2, arg3); 
        }
    }
    public static class OnProgressChangedImpl implements androidx.databinding.adapters.SeekBarBindingAdapter.OnProgressChanged{
        private net.sytador.qpost.message.ui.square.camcoder2.viewmodel.CastEventSettingViewModel value;
        public OnProgressChangedImpl setValue(net.sytador.qpost.message.ui.square.camcoder2.viewmodel.CastEventSettingViewModel value) {
            this.value = value;
            // A null view model yields null, which removes the progress callback.
            return value == null ? null : this;
        }
        @Override
        public void onProgressChanged(android.widget.SeekBar arg0, int arg1, boolean arg2) {
            // Passes the seek bar, the new progress and whether the user caused the change.
            this.value.seekProgressChange(arg0, arg1, arg2); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
