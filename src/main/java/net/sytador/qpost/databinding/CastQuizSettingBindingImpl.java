/*
 * Binds the quiz-setting screen's views to a CastQuizSettingViewModel, watching five of its
 * LiveData fields and repainting only the views tied to whichever one changed. Setting the view
 * model, a LiveData change or invalidateAll sets bits in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the lock, then re-reads the affected
 * LiveData and re-registers the observers. It then pushes values to the views, the click listeners
 * and the CommonBindingComponent adapters. Two cached click listener objects forward taps to the
 * view model's toggleQuizEnable and toggleListView.
 */
package net.sytador.qpost.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.lifecycle.LiveData;

import net.sytador.qpost.R;
import net.sytador.qpost.message.ui.square.camcoder2.viewmodel.CastQuizSettingViewModel;
import net.sytador.qpost.ui.dialog.CustomDialog;
import net.sytador.qpost.viewmodel.CustomDialogModel;

public class CastQuizSettingBindingImpl extends CastQuizSettingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps R.id.header_layout to slot 11 of the array that mapBindings fills, so a view that has
     * only an id and no binding expression still reaches the header field passed to the super
     * constructor.
     */
    @NonNull
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.header_layout, 11);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.RelativeLayout mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.RelativeLayout mboundView8;
    // listeners
    @Nullable
    private OnClickListenerImpl mViewModelToggleQuizEnableAndroidViewViewOnClickListener;
    /**
     * Each listener field is created the first time a non-null view model is bound and is reused
     * afterwards; later binds only swap the target view model through setValue.
     */
    @Nullable
    private OnClickListenerImpl1 mViewModelToggleListViewAndroidViewViewOnClickListener;
    // state
    private long mDirtyFlags = -1L;

    public CastQuizSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: 0 to 10 are views tagged for binding in the layout, and 11 comes from the
        // id table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private CastQuizSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindingComponents) {
        // The 5 is the number of LiveData observer slots, matching the localFieldId values 0 to 4
        // used by onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 5, (net.sytador.qpost.ui.view.HeaderView) bindingComponents[11],
                (androidx.recyclerview.widget.RecyclerView) bindingComponents[10],
                (android.widget.TextView) bindingComponents[9]);
        // Fails early when no binding component was supplied, since executeBindings calls
        // getCommonBindingComponent and getBaseBindAdapter on it.
        this.ensureBindingComponentIsNotNull(net.sytador.qpost.view.CommonBindingComponent.class);
        this.mboundView0 = (android.widget.RelativeLayout) bindingComponents[0];
        // Each view's binding tag has served mapBindings once the view is in the array, so it is
        // cleared here; the same holds for every setTag(null) below.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindingComponents[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindingComponents[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.RelativeLayout) bindingComponents[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindingComponents[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindingComponents[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindingComponents[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindingComponents[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.RelativeLayout) bindingComponents[8];
        this.mboundView8.setTag(null);
        this.quizListView.setTag(null);
        this.quizSelectText.setTag(null);
        // Stores this binding on the root view, so a later lookup of the root's binding returns
        // this object.
        setRootTag(root);
        // Schedules the first full bind; without it the fixed strings and click listeners would
        // not be applied until some field changed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Dirty bits: 0x1 quizEnable, 0x2 quizListVisible, 0x4 progressMsg, 0x8 customDialog
            // builder, 0x10 notifyChange, 0x20 view model, 0x40 full refresh. Setting 0x40 alone
            // forces a full pass because every mask tested in executeBindings includes it; for
            // example 0x61 is 0x40 | 0x20 | 0x1.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means executeBindings has work left, including the -1 that the field
            // starts with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 27 is the id this binding uses for its viewModel variable, the same id passed to
        // notifyPropertyChanged below; any other id returns false, telling the caller this layout
        // has no such variable.
        if (27 == variableId) {
            setViewModel((net.sytador.qpost.message.ui.square.camcoder2.viewmodel.CastQuizSettingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable net.sytador.qpost.message.ui.square.camcoder2.viewmodel.CastQuizSettingViewModel ViewModel) {
        // The field is written before the bit is set, so the rebind reads the new view model. Bit
        // 0x20 is part of every group mask in executeBindings, so all five LiveData are fetched
        // again from the new model.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings, and
        // each case maps one slot to its dirty bit; an unknown slot reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelQuizEnable((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelQuizListVisible((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeViewModelProgressMsg((androidx.lifecycle.LiveData<String>) object, fieldId);
            case 3:
                return onChangeViewModelCustomDialogBuilder((androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder>) object, fieldId);
            case 4:
                return onChangeViewModelNotifyChange((androidx.lifecycle.LiveData<Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelQuizEnable(androidx.lifecycle.LiveData<Boolean> ViewModelQuizEnable, int fieldId) {
        // Only a whole-value change (BR._all) of the LiveData marks bit 0x1. Returning true tells
        // the base class to schedule a rebind, and any other field id is ignored.
        if (fieldId == net.sytador.qpost.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelQuizListVisible(androidx.lifecycle.LiveData<Boolean> ViewModelQuizListVisible, int fieldId) {
        // Same rule as for quizEnable, applied to bit 0x2.
        if (fieldId == net.sytador.qpost.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelProgressMsg(androidx.lifecycle.LiveData<String> ViewModelProgressMsg, int fieldId) {
        // Same rule, applied to bit 0x4.
        if (fieldId == net.sytador.qpost.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCustomDialogBuilder(androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder> ViewModelCustomDialogBuilder, int fieldId) {
        // Same rule, applied to bit 0x8.
        if (fieldId == net.sytador.qpost.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelNotifyChange(androidx.lifecycle.LiveData<Integer> ViewModelNotifyChange, int fieldId) {
        // Same rule, applied to bit 0x10.
        if (fieldId == net.sytador.qpost.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are copied and cleared in one locked step, so a change that arrives while
            // views are being updated sets fresh bits and triggers another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean viewModelQuizEnableGetValue = null;
        boolean quizEnabled = false;
        int quizEnableTextId = 0;
        LiveData<Boolean> viewModelQuizListVisible = null;
        Boolean viewModelQuizListVisibleGetValue = null;
        boolean quizListVisible = false;
        int quizListViewVisibility = 0;
        int quizSelectTextVisibility = 0;
        LiveData<Boolean> viewModelQuizEnable = null;
        LiveData<Integer> viewModelNotifyChange = null;
        CustomDialogModel viewModelCustomDialog = null;
        Drawable quizEnableToggleDrawable = null;
        LiveData<String> viewModelProgressMsg = null;
        CastQuizSettingViewModel viewModel = mViewModel;
        LiveData<CustomDialog.Builder> viewModelCustomDialogBuilder = null;
        OnClickListenerImpl viewModelToggleQuizEnableListener = null;
        OnClickListenerImpl1 viewModelToggleListViewListener = null;

        // 0x7f covers all seven dirty bits; with none set, nothing is read from the view model.
        if ((dirtyFlags & 0x7fL) != 0) {

            // This group runs for a quizEnable change (0x1), a new view model (0x20) or a full
            // refresh (0x40).
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.quizEnable
                        viewModelQuizEnable = viewModel.getQuizEnable();
                    }
                    // Registering slot 0 with the current LiveData replaces any observer left on a
                    // previous view model's LiveData; passing null just stops observing.
                    updateLiveDataRegistration(0, viewModelQuizEnable);

                    if (viewModelQuizEnable != null) {
                        // read viewModel.quizEnable.getValue()
                        viewModelQuizEnableGetValue = viewModelQuizEnable.getValue();
                    }
                    // A null view model, a null LiveData or a null value all unbox to false. For
                    // example, true picks R.string.store_usable and the _s_ toggle drawable, while
                    // false or null picks R.string.no_event_setting and the _n_ drawable.
                    quizEnabled = ViewDataBinding.safeUnbox(viewModelQuizEnableGetValue);
                if((dirtyFlags & 0x61L) != 0) {
                    if(quizEnabled) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x2000L;
                    }
                }

                    // read quizEnable ? @string/store_usable : @string/no_event_setting
                    quizEnableTextId = quizEnabled ? R.string.store_usable : R.string.no_event_setting;
                    // read quizEnable ? @drawable/live_10_settings_newtoggle_s_2_x : @drawable/live_10_settings_newtoggle_n_2_x
                    quizEnableToggleDrawable = AppCompatResources.getDrawable(mboundView5.getContext(),
                            quizEnabled ? R.drawable.live_10_settings_newtoggle_s_2_x
                            : R.drawable.live_10_settings_newtoggle_n_2_x);
            }
            // The listeners depend only on the view model, so this group runs only for bit 0x20 or
            // a full refresh.
            if (((dirtyFlags & 0x60L) != 0)) {

                    // With no view model both listener locals stay null, and the
                    // setOnClickListener calls further down then clear the click handlers.
                    if (viewModel != null) {
                        // read viewModel::toggleQuizEnable
                        viewModelToggleQuizEnableListener = (((mViewModelToggleQuizEnableAndroidViewViewOnClickListener == null) ? (mViewModelToggleQuizEnableAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelToggleQuizEnableAndroidViewViewOnClickListener).setValue(viewModel));
                    }
                    if (viewModel != null) {
                        // read viewModel::toggleListView
                        viewModelToggleListViewListener = (((mViewModelToggleListViewAndroidViewViewOnClickListener == null) ? (mViewModelToggleListViewAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelToggleListViewAndroidViewViewOnClickListener).setValue(viewModel));
                    }
            }
            // Runs for quizListVisible (0x2), a new view model or a full refresh; a null value
            // unboxes to false, which shows the select prompt and hides the list.
            if (((dirtyFlags & 0x62L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.quizListVisible
                        viewModelQuizListVisible = viewModel.getQuizListVisible();
                    }
                    updateLiveDataRegistration(1, viewModelQuizListVisible);

                    if (viewModelQuizListVisible != null) {
                        // read viewModel.quizListVisible.getValue()
                        viewModelQuizListVisibleGetValue = viewModelQuizListVisible.getValue();
                    }
                    // read safeUnbox(viewModel.quizListVisible.getValue())
                    quizListVisible = ViewDataBinding.safeUnbox(viewModelQuizListVisibleGetValue);
                if((dirtyFlags & 0x62L) != 0) {
                    if(quizListVisible) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x800L;
                    }
                }

                    // the select prompt is hidden while the list is shown
                    quizSelectTextVisibility = quizListVisible ? View.GONE : View.VISIBLE;
                    quizListViewVisibility = quizListVisible ? View.VISIBLE : View.GONE;
            }
            // This group only re-registers slot 2 and reads its value; the progress adapter call
            // further down receives the LiveData object itself.
            if (((dirtyFlags & 0x64L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.progressMsg
                        viewModelProgressMsg = viewModel.getProgressMsg();
                    }
                    updateLiveDataRegistration(2, viewModelProgressMsg);

                    if (viewModelProgressMsg != null) {
                        // read viewModel.progressMsg.getValue()
                        viewModelProgressMsg.getValue();
                    }
            }
            // The builder LiveData is reached through getCustomDialog(), so a null view model or a
            // null CustomDialogModel both leave it null, which unregisters slot 3.
            if (((dirtyFlags & 0x68L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.customDialog
                        viewModelCustomDialog = viewModel.getCustomDialog();
                    }

                    if (viewModelCustomDialog != null) {
                        // read viewModel.customDialog.builder
                        viewModelCustomDialogBuilder = viewModelCustomDialog.getBuilder();
                    }
                    updateLiveDataRegistration(3, viewModelCustomDialogBuilder);

                    if (viewModelCustomDialogBuilder != null) {
                        // read viewModel.customDialog.builder.getValue()
                        viewModelCustomDialogBuilder.getValue();
                    }
            }
            // notifyChange is observed in slot 4 so that each new value reruns the notifyChange
            // adapter call on the list.
            if (((dirtyFlags & 0x70L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.notifyChange
                        viewModelNotifyChange = viewModel.getNotifyChange();
                    }
                    updateLiveDataRegistration(4, viewModelNotifyChange);

                    if (viewModelNotifyChange != null) {
                        // read viewModel.notifyChange.getValue()
                        viewModelNotifyChange.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // mboundView0 is the root layout; the progress and dialog adapters are attached to it
            // and receive the LiveData objects, which may be null.
            mBindingComponent.getCommonBindingComponent().progress(this.mboundView0, viewModelProgressMsg);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            mBindingComponent.getCommonBindingComponent().showCustomDialog(this.mboundView0, viewModelCustomDialogBuilder);
        }
        // These strings depend on no variable, so they are applied only on a full refresh, which
        // includes the first bind.
        if ((dirtyFlags & 0x40L) != 0) {
            mBindingComponent.getCommonBindingComponent().setString(this.mboundView1, R.string.cast_quiz_detail);
            mBindingComponent.getCommonBindingComponent().setString(this.mboundView2, R.string.use_setting);
            mBindingComponent.getCommonBindingComponent().setString(this.mboundView6, R.string.select_quiz_seq);
            mBindingComponent.getCommonBindingComponent().setString(this.mboundView7, R.string.select_quiz_seq_detail);
            mBindingComponent.getCommonBindingComponent().setString(this.quizSelectText, R.string.select_quiz_seq);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // mboundView3 and mboundView8 are the tap targets; a null listener removes the
            // previous one.
            this.mboundView3.setOnClickListener(viewModelToggleQuizEnableListener);
            this.mboundView8.setOnClickListener(viewModelToggleListViewListener);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // The enabled state, the text id and the drawable all come from the same quizEnabled
            // value computed in the 0x61 group, so they always change together.
            this.mboundView4.setEnabled(quizEnabled);
            mBindingComponent.getCommonBindingComponent().setString(this.mboundView4, quizEnableTextId);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView5, quizEnableToggleDrawable);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            this.quizListView.setVisibility(quizListViewVisibility);
            this.quizSelectText.setVisibility(quizSelectTextVisibility);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            // getBaseBindAdapter is a second adapter on the same component; it receives the list
            // view and the notifyChange LiveData.
            mBindingComponent.getBaseBindAdapter().notifyChange(this.quizListView, viewModelNotifyChange);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Target view model, replaced by setValue each time a non-null view model is bound.
         */
        private net.sytador.qpost.message.ui.square.camcoder2.viewmodel.CastQuizSettingViewModel value;
        public OnClickListenerImpl setValue(net.sytador.qpost.message.ui.square.camcoder2.viewmodel.CastQuizSettingViewModel value) {
            this.value = value;
            // Returning null for a null target lets the caller pass the result straight to
            // setOnClickListener and clear the handler.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // setValue is called only with a non-null view model, and with a null view model the
            // views get a null listener instead, so an attached listener always has a target.
            this.value.toggleQuizEnable(arg0); 
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, but taps go to toggleListView.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private net.sytador.qpost.message.ui.square.camcoder2.viewmodel.CastQuizSettingViewModel value;
        public OnClickListenerImpl1 setValue(net.sytador.qpost.message.ui.square.camcoder2.viewmodel.CastQuizSettingViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.toggleListView(arg0); 
        }
    }
}
