/*
 * Binds the simulcasting layout to a CastSimulCastingViewModel. It wires the two URL edit texts to
 * the view model's text-change handlers, shows progress and a custom dialog through the
 * CommonBindingComponent, and fills four label text views from string resources. Each change is
 * recorded as a bit in mDirtyFlags by setViewModel, invalidateAll or the LiveData callbacks in
 * onFieldChange. executeBindings takes and clears those bits under the lock, then reapplies only
 * the parts whose bits are set. The public constructor runs mapBindings first, because every view
 * field is read from the array it returns.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import net.sytador.qpost.R;
import net.sytador.qpost.view.CommonBindingComponent;

public class LiveSimulCastingBindingImpl extends LiveSimulCastingBinding {

    /**
     * Null because this layout has no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array: header view to 7 and facebook layout to 8. The
     * constructor reads slots 0 to 6 as tagged views and clears their tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_view, 7);
        sViewsWithIds.put(R.id.facebook_layout, 8);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    // listeners
    @Nullable
    private OnTextChangedImpl mYoutubeUrlTextChanged;
    @Nullable
    private OnTextChangedImpl1 mFacebookUrlTextChanged;
    /**
     * Bits: 0x1 means the dialog builder LiveData changed, 0x2 the progress message LiveData
     * changed, 0x4 the view model was replaced, and 0x8 a full rebind (set only by invalidateAll).
     * Starting at -1L marks everything dirty until the constructor's invalidateAll sets the field
     * to exactly 0x8.
     */
    private long mDirtyFlags = -1L;

    public LiveSimulCastingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 9-slot array: tagged views in slots 0 to 6, the header view in 7 and
        // the facebook layout in 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private LiveSimulCastingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the count of observed local fields, matching ids 0 and 1 used by
        // updateLiveDataRegistration and onFieldChange. The four cast arguments give the base
        // class its public view fields.
        super(bindingComponent, root, 2
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.EditText) bindings[3]
                , (net.sytador.qpost.ui.view.HeaderView) bindings[7]
                , (android.widget.EditText) bindings[6]
        );

        // executeBindings calls mBindingComponent.getCommonBindingComponent() for the progress,
        // dialog and label updates, so this fails at construction if no such component was
        // supplied.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        // mapBindings has finished with the binding tags, so each bound view's tag is cleared.
        this.facebookUrlEditText.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.youtubeUrlEditText.setTag(null);
        setRootTag(root);
        // Schedules the first bind as a full rebind with bit 0x8.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Bit 0x8 falls inside every mask in executeBindings (0xd,
            // 0xc, 0xe and 0x8), so one full pass covers whatever bits were already pending.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 27 is the view model variable, the same id notified in setViewModel. Any other id
        // returns false, so the caller learns this binding has no such variable.
        if (27 == variableId) {
            setViewModel((net.sytador.qpost.message.ui.square.camcoder2.viewmodel.CastSimulCastingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable net.sytador.qpost.message.ui.square.camcoder2.viewmodel.CastSimulCastingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x4 alone reruns the dialog, listener and progress blocks but not the labels.
            // After setViewModel, dirtyFlags is 0x4: 0x4 & 0xd, 0x4 & 0xc and 0x4 & 0xe are each
            // non-zero, while 0x4 & 0x8 is zero.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for the dialog builder
        // and 1 for the progress message. Returning true asks for a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelCustomDialogBuilder((androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder>) object, fieldId);
            case 1:
                return onChangeViewModelProgressMsg((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelCustomDialogBuilder(androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder> viewModelCustomDialogBuilder, int fieldId) {
        // fieldId 0 is the whole-value change a LiveData reports; any other id leaves the flags
        // alone and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelProgressMsg(androidx.lifecycle.LiveData<java.lang.String> viewModelProgressMsg, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing the flags under one lock means a change arriving during this
            // pass sets fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.sytador.qpost.message.ui.square.camcoder2.viewmodel.CastSimulCastingViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelProgressMsg = null;
        OnTextChangedImpl viewModelYoutubeUrlTextChangedAndroidX = null;
        androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder> viewModelCustomDialogBuilder = null;
        OnTextChangedImpl1 viewModelFacebookUrlTextChangedAndroidX = null;
        net.sytador.qpost.viewmodel.CustomDialogModel viewModelCustomDialog = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd = 0x8|0x4|0x1: the dialog is rebound on a full rebind, a new view model, or a
            // change in the builder LiveData.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.customDialog
                    viewModelCustomDialog = viewModel.getCustomDialog();
                }

                if (viewModelCustomDialog != null) {
                    // read viewModel.customDialog.builder
                    viewModelCustomDialogBuilder = viewModelCustomDialog.getBuilder();
                }

                // Points observer slot 0 at the current builder LiveData, or drops it when
                // viewModel or customDialog was null. onFieldChange then hears only from the
                // LiveData now in use.
                updateLiveDataRegistration(0, viewModelCustomDialogBuilder);

                if (viewModelCustomDialogBuilder != null) {
                    // read viewModel.customDialog.builder.getValue()
                    viewModelCustomDialogBuilder.getValue();
                }
            }
            // 0xc = 0x8|0x4: the listeners depend only on the view model object. Each listener
            // object is created once and reused; later passes only retarget it to the current view
            // model.
            if ((dirtyFlags & 0xcL) != 0) {

                if (viewModel != null) {
                    // read viewModel::onYoutubeUrlTextChanged
                    viewModelYoutubeUrlTextChangedAndroidX = (((mYoutubeUrlTextChanged == null) ? (mYoutubeUrlTextChanged = new OnTextChangedImpl()) : mYoutubeUrlTextChanged).setValue(viewModel));
                    // read viewModel::onFacebookUrlTextChanged
                    viewModelFacebookUrlTextChangedAndroidX = (((mFacebookUrlTextChanged == null) ? (mFacebookUrlTextChanged = new OnTextChangedImpl1()) : mFacebookUrlTextChanged).setValue(viewModel));
                }
            }
            // 0xe = 0x8|0x4|0x2. When only a new progress message arrives, dirtyFlags is 0x2: this
            // block and the progress call below run, while the dialog and listener blocks are
            // skipped.
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.progressMsg
                    viewModelProgressMsg = viewModel.getProgressMsg();
                }

                updateLiveDataRegistration(1, viewModelProgressMsg);

                if (viewModelProgressMsg != null) {
                    // read viewModel.progressMsg.getValue()
                    viewModelProgressMsg.getValue();
                }
            }
        }
        // When viewModel is null both handlers stay null, so neither edit text gets a callback
        // into a view model.
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.facebookUrlEditText, null, viewModelFacebookUrlTextChangedAndroidX, null, null);
            TextViewBindingAdapter.setTextWatcher(this.youtubeUrlEditText, null, viewModelYoutubeUrlTextChangedAndroidX, null, null);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // mboundView0 is the root layout. The progress and dialog adapters receive the
            // LiveData object itself, not its current value.
            this.mBindingComponent.getCommonBindingComponent().progress(this.mboundView0, viewModelProgressMsg);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.mBindingComponent.getCommonBindingComponent().showCustomDialog(this.mboundView0, viewModelCustomDialogBuilder);
        }
        // The labels depend only on string resources, so they are set only on a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView1, R.string.facebook);
            this.mBindingComponent.getCommonBindingComponent().setAppNameParamString(this.mboundView2, R.string.facebook_casting_detail);
            this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView4, R.string.youtube);
            this.mBindingComponent.getCommonBindingComponent().setAppNameParamString(this.mboundView5, R.string.youtube_casting_detail);
        }
    }
    // Listener Stub Implementations

    public static class OnTextChangedImpl implements TextViewBindingAdapter.OnTextChanged {
        private net.sytador.qpost.message.ui.square.camcoder2.viewmodel.CastSimulCastingViewModel value;

        /**
         * Returns this so the assignment in executeBindings can chain it, or null when given a
         * null view model.
         */
        public OnTextChangedImpl setValue(net.sytador.qpost.message.ui.square.camcoder2.viewmodel.CastSimulCastingViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onTextChanged(java.lang.CharSequence s, int start, int before, int count) {
            // Forwards each text change to the held view model's YouTube handler with the watcher
            // arguments unchanged.
            this.value.onYoutubeUrlTextChanged(s, start, before, count);
        }
    }

    public static class OnTextChangedImpl1 implements TextViewBindingAdapter.OnTextChanged {
        private net.sytador.qpost.message.ui.square.camcoder2.viewmodel.CastSimulCastingViewModel value;

        public OnTextChangedImpl1 setValue(net.sytador.qpost.message.ui.square.camcoder2.viewmodel.CastSimulCastingViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onTextChanged(java.lang.CharSequence s, int start, int before, int count) {
            // Same forwarding as OnTextChangedImpl, but to the view model's Facebook handler.
            this.value.onFacebookUrlTextChanged(s, start, before, count);
        }
    }
}
