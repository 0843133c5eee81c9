/*
 * Binds a TempViewModel to the registration screen: four labels come from string resources and the
 * root layout shows the model's progress state. Only progressMsg is observed. Its change, a new
 * model, or a full invalidate each set a bit in mDirtyFlags, and executeBindings reads and clears
 * those bits. Labels are set only on a full invalidate, while the progress section runs for any
 * pending bit.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import net.sytador.qpost.R;
import net.sytador.qpost.ui.view.HeaderView;
import net.sytador.qpost.view.CommonBindingComponent;
import net.sytador.qpost.viewmodel.TempViewModel;

public class SnsRegistActivityBindingImpl extends SnsRegistActivityBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 5 to 9 hold views that have ids but no expressions. Several of them are still
        // exposed through the base class fields.
        sViewsWithIds.put(R.id.header_layout, 5);
        sViewsWithIds.put(R.id.linked_detail_text, 6);
        sViewsWithIds.put(R.id.id_text, 7);
        sViewsWithIds.put(R.id.login_save_check_box, 8);
        sViewsWithIds.put(R.id.see_terms_of_service, 9);
    }
    /**
     * These are views with bound expressions but no public field, kept here so executeBindings can
     * reach them.
     */
    private final RelativeLayout mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView2;
    private final Button mboundView4;

    /**
     * Bits per the mapping at the end: 0x1 is progressMsg, 0x2 is the view model and 0x4 is a full
     * invalidate; access is guarded by this.
     */
    private long mDirtyFlags = -1L;

    public SnsRegistActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Ten slots: 0 to 4 hold the tagged views, with the root at 0, and 5 to 9 hold the views
        // found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private SnsRegistActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed LiveData slot, progressMsg, registered as slot 0 in executeBindings.
        super(bindingComponent, root, 1
            , (HeaderView) bindings[5]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (CheckBox) bindings[8]
            , (Button) bindings[3]
            , (RelativeLayout) bindings[9]
            );
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        this.mainSigninButton.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (Button) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than OR-ing; 0x4 lies inside the 0x7 mask as well, so a full
            // invalidate refreshes both the labels and the progress state.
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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 27 is accepted; any other id makes this return false.
        if (27 == variableId) {
            setViewModel((TempViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TempViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes executeBindings re-read progressMsg from the new model and move the
            // observer in slot 0.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, which matches the single updateLiveDataRegistration
        // call.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProgressMsg((LiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelProgressMsg(LiveData<String> ViewModelProgressMsg, int fieldId) {
        // A fieldId of 0 is a value change of the LiveData; returning true lets the base class
        // schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change posted during binding sets new
            // bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<java.lang.String> viewModelProgressMsg = null;
        TempViewModel viewModel = mViewModel;
        java.lang.String viewModelProgressMsgGetValue = null;

        // Mask 0x7 covers all three bits, so any pending change re-reads progressMsg. With no
        // model it stays null.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.progressMsg
                    viewModelProgressMsg = viewModel.getProgressMsg();
                }
                // Points slot 0 at the current LiveData. Passing null drops the observer of the
                // previous model.
                updateLiveDataRegistration(0, viewModelProgressMsg);


                if (viewModelProgressMsg != null) {
                    // read viewModel.progressMsg.getValue()
                    viewModelProgressMsgGetValue = viewModelProgressMsg.getValue();
                }
        }
        // Only a full invalidate (0x4) sets these resource strings. A progressMsg-only change
        // (0x1) gives 0x1 & 0x4 = 0, so the labels are left alone.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mBindingComponent.getCommonBindingComponent().setString(this.mainSigninButton, R.string.register);
            this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView1, R.string.terms_of_service_agree);
            this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView2, R.string.see_terms_of_service);
            this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView4, R.string.cancel_broadcast);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Receives the LiveData object itself, which may be null, rather than the value read
            // above.
            this.mBindingComponent.getCommonBindingComponent().progress(this.mboundView0, viewModelProgressMsg);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.progressMsg
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
