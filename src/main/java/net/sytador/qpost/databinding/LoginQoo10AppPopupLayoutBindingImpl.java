/*
 * Keeps the popup's root view tied to the view model's progress message and fills its two buttons
 * with fixed text. executeBindings is driven by three bits in mDirtyFlags. Bit 0x4 marks static
 * text and is set by invalidateAll; bit 0x2 marks a new model and is set by setViewModel; bit 0x1
 * marks a change in the observed progressMsg LiveData and is set through onFieldChange. Each pass
 * rereads progressMsg and re-registers it in observer slot 0, so its later changes come back
 * through onFieldChange, and then hands the LiveData to the component's progress method on the
 * root.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LoginQoo10AppPopupLayoutBindingImpl extends LoginQoo10AppPopupLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only the six views with ids are listed, in slots 3 to 8. The root and the two buttons
        // are not in the map and take slots 0 to 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(net.sytador.qpost.R.id.login_qoo10_popup_title, 3);
        sViewsWithIds.put(net.sytador.qpost.R.id.loginqoo10popuplayout, 4);
        sViewsWithIds.put(net.sytador.qpost.R.id.qoo10_app_image, 5);
        sViewsWithIds.put(net.sytador.qpost.R.id.qoo10_app_name, 6);
        sViewsWithIds.put(net.sytador.qpost.R.id.top_line, 7);
        sViewsWithIds.put(net.sytador.qpost.R.id.middle_line, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView1;
    @NonNull
    private final android.widget.Button mboundView2;

    public LoginQoo10AppPopupLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots cover the three unlisted views and the six views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LoginQoo10AppPopupLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one local field: the progressMsg LiveData, watched in slot 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.view.View) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[7]
            );
        this.ensureBindingComponentIsNotNull(net.sytador.qpost.view.CommonBindingComponent.class);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the static-text bit is set here, but the 0x7 mask in executeBindings
                // includes it, so the progress binding is refreshed as well.
                mDirtyFlags = 0x4L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (27 == variableId) {
            setViewModel((net.sytador.qpost.viewmodel.TempViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable net.sytador.qpost.viewmodel.TempViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Listeners of this binding are told that variable 27 changed before the rebind is
        // scheduled.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable; any other slot returns false, so no rebind
        // follows.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProgressMsg((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelProgressMsg(androidx.lifecycle.LiveData<java.lang.String> ViewModelProgressMsg, int fieldId) {
        switch (fieldId) {
            // fieldId 0 is what the base class reports for a LiveData value change. Returning true
            // makes it schedule a rebind.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> viewModelProgressMsg = null;
        net.sytador.qpost.viewmodel.TempViewModel viewModel = mViewModel;

        // Example: after setViewModel the flags are 0x2. Since 0x2 & 0x7 is non-zero, progressMsg
        // is reread and rebound; since 0x2 & 0x4 is zero, the button text is left alone.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.progressMsg
                    viewModelProgressMsg = viewModel.getProgressMsg();
                }
                // This replaces whatever slot 0 watched before and unregisters it when the new
                // value is null. LiveData is observed only while a lifecycle owner is set on the
                // binding.
                updateLiveDataRegistration(0, viewModelProgressMsg);


                if (viewModelProgressMsg != null) {
                    // read ViewModel.progressMsg.getValue()
                    viewModelProgressMsg.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // This block uses the same 0x7 mask as the read block, so it runs only after
            // viewModelProgressMsg has been looked up. The value is still null when no model is
            // set.
            this.mBindingComponent.getCommonBindingComponent().progress(this.mboundView0, viewModelProgressMsg);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView1, net.sytador.qpost.R.string.button_cancel);
            this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView2, net.sytador.qpost.R.string.do_login);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.progressMsg
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
