/*
 * Binds the profile_dialog views to a TempViewModel by tracking changed inputs in a bit mask and
 * pushing them to the views when executeBindings runs. Bit 0x1 marks a change in the model's
 * progressMsg LiveData, 0x2 a newly set model, and 0x4 a full invalidation. setViewModel,
 * onFieldChange and invalidateAll set bits, and all but onFieldChange request a rebind themselves.
 * executeBindings takes and clears the mask under the object lock, re-registers the LiveData
 * observer, and applies progress and string updates. Every update goes through the
 * CommonBindingComponent obtained from the binding component, so a component must be supplied at
 * construction.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;

public class ProfileDialogBindingImpl extends ProfileDialogBinding {

    /**
     * Null because profile_dialog includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots in the bindings array for views found by id alone. Slot 0, the
        // root, and slots 1 to 4, the four buttons with string bindings, are found through their
        // binding tags instead, so they are absent here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.profile_img, 5);
        sViewsWithIds.put(R.id.close_btn_img, 6);
        sViewsWithIds.put(R.id.profile_body_layer, 7);
        sViewsWithIds.put(R.id.into_profile_layout, 8);
        sViewsWithIds.put(R.id.profile_name, 9);
        sViewsWithIds.put(R.id.into_profile_img, 10);
        sViewsWithIds.put(R.id.memo_text_view, 11);
        sViewsWithIds.put(R.id.profile_info_twice_layout, 12);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ProfileDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the size of the bindings array, slots 0 through 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ProfileDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-field slot: local field 0, the progressMsg LiveData. Each
        // bindings index must land on the parameter for the same view, for example slot 6 is the
        // close button.
        super(bindingComponent, root, 1
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // Fails here, rather than later in executeBindings, when no component providing
        // CommonBindingComponent was passed, since every binding call dereferences it.
        ensureBindingComponentIsNotNull(net.sytador.qpost.view.CommonBindingComponent.class);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the lookup tags now that the views are held in fields.
        this.mboundView0.setTag(null);
        this.profileinfoGalleryBtn.setTag(null);
        this.profileinfoGalleryTwiceBtn.setTag(null);
        this.profileinfoMessageBtn.setTag(null);
        this.profileinfoMessageTwiceBtn.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Schedules the first full bind; nothing is shown until it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x4 still refreshes everything, because executeBindings tests 0x7
                // for the progress work and 0x4 for the strings.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 27 is the id of the viewModel variable. Any other id returns false, telling the caller
        // this layout has no such variable.
        if (27 == variableId) {
            setViewModel((net.sytador.qpost.viewmodel.TempViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable net.sytador.qpost.viewmodel.TempViewModel ViewModel) {
        // The field is written before the bit is set, so a bind triggered by the bit reads the new
        // model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that the viewModel property changed.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the progressMsg LiveData registered in executeBindings; there are
            // no other observed fields.
            case 0 :
                return onChangeViewModelProgressMsg((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelProgressMsg(androidx.lifecycle.LiveData<java.lang.String> ViewModelProgressMsg, int fieldId) {
        // fieldId 0 marks a change of the observed object's whole value. Setting 0x1 and returning
        // true lets the base class request a rebind.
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
        androidx.lifecycle.LiveData<java.lang.String> viewModelProgressMsg = null;
        net.sytador.qpost.viewmodel.TempViewModel viewModel = mViewModel;
        java.lang.String viewModelProgressMsgGetValue = null;

        // The mask is snapshot and cleared under the lock, so a change that arrives during the
        // bind sets fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Entered for any of the three bits, because a new model, a new LiveData value or a full
        // refresh can each change which LiveData is observed.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.progressMsg
                    viewModelProgressMsg = viewModel.getProgressMsg();
                }
                // Moves the slot 0 observer from the previous LiveData to this one; a null model
                // or null LiveData leaves nothing observed.
                updateLiveDataRegistration(0, viewModelProgressMsg);


                if (viewModelProgressMsg != null) {
                    // read viewModel.progressMsg.getValue()
                    viewModelProgressMsgGetValue = viewModelProgressMsg.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Passes the LiveData itself, not its value. For example, after setViewModel the mask
            // is 0x2; 0x2 & 0x7 is nonzero, so this runs, while 0x2 & 0x4 is zero, so the strings
            // below are skipped.
            this.mBindingComponent.getCommonBindingComponent().progress(this.mboundView0, viewModelProgressMsg);
        }
        // The button labels come from fixed resources and do not depend on the model, so they are
        // set only on a full invalidation.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mBindingComponent.getCommonBindingComponent().setString(this.profileinfoGalleryBtn, R.string.livestore);
            this.mBindingComponent.getCommonBindingComponent().setString(this.profileinfoGalleryTwiceBtn, R.string.livestore);
            this.mBindingComponent.getCommonBindingComponent().setString(this.profileinfoMessageBtn, R.string.ptop_message_send);
            this.mBindingComponent.getCommonBindingComponent().setString(this.profileinfoMessageTwiceBtn, R.string.ptop_message_send);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
