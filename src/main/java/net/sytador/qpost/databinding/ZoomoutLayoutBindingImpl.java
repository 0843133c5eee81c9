/*
 * Binds a ZoomOutEditModel to a layout holding a title TextView, an EditText and two ImageViews.
 * Setting the view model, a change in either observed LiveData, or invalidateAll each sets a bit
 * in mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits under the
 * object lock and refreshes only the views whose mask matches. The title LiveData's current value
 * goes to the TextView, while the msg LiveData object itself is handed to the
 * CommonBindingComponent for the EditText. Text edits flow back to the view model through
 * OnTextChangedImpl.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.sytador.qpost.R;

public class ZoomoutLayoutBindingImpl extends ZoomoutLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with ids but no binding expression; mapBindings stores them at slots 3 and 4 of the
     * bindings array, which the constructor passes to the base class as the two ImageViews.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.board_detail_message_zoomout, 3);
        sViewsWithIds.put(R.id.board_detail_message_ok, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // listeners
    private OnTextChangedImpl mViewModelSetEditTextAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
    // mDirtyFlags
    private long mDirtyFlags = -1L;

    public ZoomoutLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 5 slots: 0 is the root LinearLayout, 1 the title TextView, 2 the EditText,
        // and 3 and 4 the ImageViews.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ZoomoutLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable local fields, matching ids 0 (title) and 1 (msg) used
        // in onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.EditText) bindings[2]
            );
        // executeBindings calls getCommonBindingComponent, so a binding component providing it
        // must be supplied.
        this.ensureBindingComponentIsNotNull(net.sytador.qpost.view.CommonBindingComponent.class);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags that mapBindings used to find the bound views.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.zoomoutEdittext.setTag(null);
        setRootTag(root);
        // Starts with the rebind-all bit set, so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits in mDirtyFlags are 0x1 title changed, 0x2 msg changed, 0x4 view model
                // replaced and 0x8 rebind all. Because 0x8 is in every mask executeBindings tests,
                // all three bindings run. Assigning rather than OR-ing drops the other bits, which
                // 0x8 already covers.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 27 is the variable id of the view model and is also sent in notifyPropertyChanged; any
        // other id is not handled and returns false.
        if (27 == variableId) {
            setViewModel((net.sytador.qpost.viewmodel.ZoomOutEditModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable net.sytador.qpost.viewmodel.ZoomOutEditModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in masks 0xc, 0xd and 0xe, so a new view model rereads the title, the msg and
            // the text listener.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the title LiveData and 1 is the msg LiveData, as registered by
        // updateLiveDataRegistration in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelMsg((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.lifecycle.LiveData<java.lang.String> ViewModelTitle, int fieldId) {
        // Only a whole-value change marks the field dirty; returning true lets the base class
        // schedule a rebind.
        if (fieldId == net.sytador.qpost.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMsg(androidx.lifecycle.LiveData<java.lang.String> ViewModelMsg, int fieldId) {
        if (fieldId == net.sytador.qpost.BR._all) {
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
        synchronized(this) {
            // Copying and clearing the flags under the lock means a change arriving during binding
            // sets fresh bits and causes another pass, instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitleGetValue = null;
        net.sytador.qpost.viewmodel.ZoomOutEditModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTitle = null;
        net.sytador.qpost.databinding.ZoomoutLayoutBindingImpl.OnTextChangedImpl viewModelOnZoomEditTextChangedAndroidX = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelMsg = null;
        java.lang.String viewModelMsgGetValue = null;

        if ((dirtyFlags & 0xfL) != 0) {

            // The listener depends only on the view model bit (0x4) or a full rebind (0x8), so
            // LiveData changes leave it alone.
            if ((dirtyFlags & 0xcL) != 0) {
                    // One OnTextChangedImpl is created lazily and reused, with only its target
                    // model replaced. With a null model the variable stays null and the watcher is
                    // cleared below.
                    if (viewModel != null) {
                        // read viewModel::setEditText
                        viewModelOnZoomEditTextChangedAndroidX = (((mViewModelSetEditTextAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null) ? (mViewModelSetEditTextAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = new OnTextChangedImpl()) : mViewModelSetEditTextAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged).setValue(viewModel));
                    }
            }
            // 0xd is 0x1 | 0x4 | 0x8, so for example a msg change alone (0x2) skips this block.
            if ((dirtyFlags & 0xdL) != 0) {
                    // read viewModel.title
                    viewModelTitle = (viewModel != null) ? viewModel.getTitle() : null;
                    // Moves the slot-0 observer to the new LiveData, or drops it when the model or
                    // its title is null.
                    updateLiveDataRegistration(0, viewModelTitle);

                    if (viewModelTitle != null) {
                        viewModelTitleGetValue = viewModelTitle.getValue();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                    // read viewModel.msg
                    viewModelMsg = (viewModel != null) ? viewModel.getMsg() : null;
                    updateLiveDataRegistration(1, viewModelMsg);

                    if (viewModelMsg != null) {
                        viewModelMsgGetValue = viewModelMsg.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {
            // Receives null when there is no model, no title LiveData or no value yet.
            mBindingComponent.getCommonBindingComponent().setString(this.mboundView1, viewModelTitleGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Unlike the title, the LiveData object itself is passed here, not its current value.
            mBindingComponent.getCommonBindingComponent().setEditText(this.zoomoutEdittext, viewModelMsg);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Only the on-change callback is installed; the before, after and inverse listeners
            // are null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.zoomoutEdittext, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)viewModelOnZoomEditTextChangedAndroidX, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
        }
    }
    // Listener Stub Implementations
    public static class OnTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private net.sytador.qpost.viewmodel.ZoomOutEditModel value;
        /**
         * Returning null for a null model keeps the binding from installing a listener that has no
         * target.
         */
        public OnTextChangedImpl setValue(net.sytador.qpost.viewmodel.ZoomOutEditModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence p0, int p1, int p2, int p3){
                // Forwards the text, start, before and count arguments unchanged to the view
                // model.
                value.setEditText(p0, p1, p2, p3);
        }
    }
}
