/*
 * Binds the edit-phone-number layout to a TempViewModel. It holds the layout's views and applies
 * fixed labels and hints through CommonBindingComponent. It also hands the view model's
 * progress-message and dialog-builder LiveData to the root RelativeLayout. Setting the view model,
 * a LiveData change reported to onFieldChange, or invalidateAll each sets a bit in mDirtyFlags and
 * asks for a rebind; executeBindings later takes and clears those bits and refreshes only the
 * branches whose masks match. mDirtyFlags is only read or written inside synchronized(this)
 * blocks, and a non-null binding component is required because every view update goes through it.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.view.CommonBindingComponent;

public class EditFriendPhoneNumberBindingImpl extends EditFriendPhoneNumberBinding  {

    /**
     * No included layouts are mapped, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots in the bindings array: slots 8 to 26 are found by id, while slots
        // 0 to 7 hold the views that executeBindings updates.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(net.sytador.qpost.R.id.add_btn, 8);
        sViewsWithIds.put(net.sytador.qpost.R.id.edit_basic_profile_header, 9);
        sViewsWithIds.put(net.sytador.qpost.R.id.main_nation_text, 10);
        sViewsWithIds.put(net.sytador.qpost.R.id.number_divide_line, 11);
        sViewsWithIds.put(net.sytador.qpost.R.id.sub_number_layout1, 12);
        sViewsWithIds.put(net.sytador.qpost.R.id.delete_num1_btn_layout, 13);
        sViewsWithIds.put(net.sytador.qpost.R.id.num1_nation_text, 14);
        sViewsWithIds.put(net.sytador.qpost.R.id.number_divide_line1, 15);
        sViewsWithIds.put(net.sytador.qpost.R.id.delete_num1_btn, 16);
        sViewsWithIds.put(net.sytador.qpost.R.id.sub_number_layout2, 17);
        sViewsWithIds.put(net.sytador.qpost.R.id.delete_num2_btn_layout, 18);
        sViewsWithIds.put(net.sytador.qpost.R.id.num2_nation_text, 19);
        sViewsWithIds.put(net.sytador.qpost.R.id.number_divide_line2, 20);
        sViewsWithIds.put(net.sytador.qpost.R.id.delete_num2_btn, 21);
        sViewsWithIds.put(net.sytador.qpost.R.id.sub_number_layout3, 22);
        sViewsWithIds.put(net.sytador.qpost.R.id.delete_num3_btn_layout, 23);
        sViewsWithIds.put(net.sytador.qpost.R.id.num3_nation_text, 24);
        sViewsWithIds.put(net.sytador.qpost.R.id.number_divide_line3, 25);
        sViewsWithIds.put(net.sytador.qpost.R.id.delete_num3_btn, 26);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * The root and the two label views have no parameter in the base constructor, so only this
     * class holds them.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;

    public EditFriendPhoneNumberBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 27 covers slots 0 to 26: the eight updated views plus the 19 views
        // listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private EditFriendPhoneNumberBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields and matches LiveData slots 0 and 1 in
        // updateLiveDataRegistration and onFieldChange; each cast must match its slot, e.g. slot 7
        // is the add button and slot 8 the header.
        super(bindingComponent, root, 2
            , (net.sytador.qpost.ui.component.BasicButtonView) bindings[7]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[26]
            , (net.sytador.qpost.ui.view.HeaderView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[24]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            );
        // Fails during construction when no component is given, instead of later in
        // executeBindings at the first getCommonBindingComponent() call.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        // Clearing the tags on updated views removes the markers that mapBindings used to locate
        // them.
        this.addNumberBtn.setTag(null);
        this.mainPhoneInputEdit.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.num1InputEdit.setTag(null);
        this.num2InputEdit.setTag(null);
        this.num3InputEdit.setTag(null);
        // Tags the root with this binding so that a later bind on the same view can find it.
        setRootTag(root);
        // Schedules the first pass, which applies the static strings and both view model branches.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 3 is set, but the masks 0xd, 0xe and 0x8 in executeBindings all contain
                // it, so a full invalidation refreshes every binding; this also replaces the
                // all-ones start value.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work is pending while any bit remains; executeBindings resets the field to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 27 is the id that setViewModel also passes to notifyPropertyChanged; any other id
        // changes nothing and returns false.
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
        mViewModel = ViewModel;
        synchronized(this) {
            // Bit 2 selects both the progress branch (0xd) and the dialog branch (0xe) but not the
            // static strings, because 0x4 & 0x8 is 0.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for the progress message
        // and 1 for the dialog builder; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProgressMsg((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelCustomDialogBuilder((androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelProgressMsg(androidx.lifecycle.LiveData<java.lang.String> ViewModelProgressMsg, int fieldId) {
        // fieldId 0 means the LiveData value changed; returning true marks the binding for a
        // rebind, and bit 0 limits it to the progress branch (0x1 & 0xd is nonzero, 0x1 & 0xe is
        // 0).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCustomDialogBuilder(androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder> ViewModelCustomDialogBuilder, int fieldId) {
        // Same pattern with bit 1, which matches 0xe but not 0xd, so only the dialog branch runs
        // again.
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
        // Taking and clearing the bits under the lock means a change that arrives during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelProgressMsgGet = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelProgressMsg = null;
        net.sytador.qpost.ui.dialog.CustomDialog.Builder viewModelCustomDialogBuilderGet = null;
        net.sytador.qpost.viewmodel.TempViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder> viewModelCustomDialogBuilder = null;

        // 0xf is the union of all four bits, so the reads below are skipped when nothing is dirty.
        if ((dirtyFlags & 0xfL) != 0) {


                // Reads the progress LiveData when it, the view model, or everything changed; with
                // a null view model it stays null.
                if ((dirtyFlags & 0xdL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.progressMsg
                            viewModelProgressMsg = viewModel.getProgressMsg();
                        }
                        // Registering slot 0 is what routes later changes of this LiveData to
                        // onFieldChange with localFieldId 0.
                        updateLiveDataRegistration(0, viewModelProgressMsg);


                        if (viewModelProgressMsg != null) {
                            // read viewModel.progressMsg.getValue()
                            viewModelProgressMsgGet = viewModelProgressMsg.getValue();
                        }
                }
                if ((dirtyFlags & 0xeL) != 0) {

                        // The builder is two steps away, so either a null view model or a null
                        // customDialog leaves viewModelCustomDialogBuilder null.
                        if (viewModel != null) {
                            // read viewModel.customDialog
                            net.sytador.qpost.viewmodel.CustomDialogModel viewModelCustomDialog = viewModel.getCustomDialog();


                            if (viewModelCustomDialog != null) {
                                // read viewModel.customDialog.builder
                                viewModelCustomDialogBuilder = viewModelCustomDialog.getBuilder();
                            }
                        }
                        // Slot 1 registration, matching case 1 in onFieldChange.
                        updateLiveDataRegistration(1, viewModelCustomDialogBuilder);


                        if (viewModelCustomDialogBuilder != null) {
                            // read viewModel.customDialog.builder.getValue()
                            viewModelCustomDialogBuilderGet = viewModelCustomDialogBuilder.getValue();
                        }
                }
        }
        // Labels and hints depend on no view model value, so they are applied only on a full
        // invalidation.
        if ((dirtyFlags & 0x8L) != 0) {

            getBindingComponent().getCommonBindingComponent().setString(this.addNumberBtn, R.string.Contacts_Profile_EditContacts__btn_add_phone);
            getBindingComponent().getCommonBindingComponent().setHint(this.mainPhoneInputEdit, R.string.contact_number);
            getBindingComponent().getCommonBindingComponent().setString(this.mboundView1, R.string.Contacts_Profile_EditContacts__label_primary_phone);
            getBindingComponent().getCommonBindingComponent().setString(this.mboundView3, R.string.Contacts_Profile_EditContacts__label_secondary_phone);
            getBindingComponent().getCommonBindingComponent().setHint(this.num1InputEdit, R.string.contact_number);
            getBindingComponent().getCommonBindingComponent().setHint(this.num2InputEdit, R.string.contact_number);
            getBindingComponent().getCommonBindingComponent().setHint(this.num3InputEdit, R.string.contact_number);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The component receives the LiveData object itself, not its current value, and it is
            // null when there is no view model.
            getBindingComponent().getCommonBindingComponent().progress(this.mboundView0, viewModelProgressMsg);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The dialog adapter also targets the root view, alongside the progress adapter.
            getBindingComponent().getCommonBindingComponent().showCustomDialog(this.mboundView0, viewModelCustomDialogBuilder);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.progressMsg
        flag 1 (0x2L): viewModel.customDialog.builder
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
    // The generated code reads the component through this getter.
    private androidx.databinding.DataBindingComponent getBindingComponent() { return mBindingComponent; }
}
