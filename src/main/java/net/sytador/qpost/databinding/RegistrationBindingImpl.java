/*
 * Binds a layout of 34 id-mapped views plus the root to a RegistFirstModel. It shows four of the
 * model's LiveData values and sets four string resources through a common binding component. A
 * dirty-flag word drives the work: setViewModel sets bit 4, onFieldChange sets bits 0 to 3 when
 * one of the four LiveData emits, and invalidateAll sets bit 5. executeBindings snapshots and
 * clears the word, re-reads and re-registers the LiveData whenever any bit is set, then updates
 * only the views whose bits are dirty.
 */
package net.sytador.qpost.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import net.sytador.qpost.ui.view.HeaderView;
import net.sytador.qpost.viewmodel.RegistFirstModel;

public class RegistrationBindingImpl extends RegistrationBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each view id gets a fixed slot from 1 to 34, and the private constructor casts the same
        // slots to the parent's fields in the same order, so adding a view means changing both
        // lists.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(net.sytador.qpost.R.id.captcha_cert_title, 1);
        sViewsWithIds.put(net.sytador.qpost.R.id.captcha_verify_number_edittext, 2);
        sViewsWithIds.put(net.sytador.qpost.R.id.captcha_view, 3);
        sViewsWithIds.put(net.sytador.qpost.R.id.container, 4);
        sViewsWithIds.put(net.sytador.qpost.R.id.first_regist_btn, 5);
        sViewsWithIds.put(net.sytador.qpost.R.id.header_layout, 6);
        sViewsWithIds.put(net.sytador.qpost.R.id.header_line, 7);
        sViewsWithIds.put(net.sytador.qpost.R.id.mobile_phone_number_layout, 8);
        sViewsWithIds.put(net.sytador.qpost.R.id.mobile_phone_number_title, 9);
        sViewsWithIds.put(net.sytador.qpost.R.id.password_check_status_text, 10);
        sViewsWithIds.put(net.sytador.qpost.R.id.password_input_check_edit, 11);
        sViewsWithIds.put(net.sytador.qpost.R.id.password_input_check_hide_img, 12);
        sViewsWithIds.put(net.sytador.qpost.R.id.password_input_check_layout, 13);
        sViewsWithIds.put(net.sytador.qpost.R.id.password_input_check_status_img, 14);
        sViewsWithIds.put(net.sytador.qpost.R.id.password_input_edit, 15);
        sViewsWithIds.put(net.sytador.qpost.R.id.password_input_hide_img, 16);
        sViewsWithIds.put(net.sytador.qpost.R.id.password_input_layout, 17);
        sViewsWithIds.put(net.sytador.qpost.R.id.password_input_status_img, 18);
        sViewsWithIds.put(net.sytador.qpost.R.id.password_layout, 19);
        sViewsWithIds.put(net.sytador.qpost.R.id.password_title, 20);
        sViewsWithIds.put(net.sytador.qpost.R.id.phone_nation_input_layout, 21);
        sViewsWithIds.put(net.sytador.qpost.R.id.phone_nation_select_img, 22);
        sViewsWithIds.put(net.sytador.qpost.R.id.phone_nation_select_layout, 23);
        sViewsWithIds.put(net.sytador.qpost.R.id.phone_nation_select_text, 24);
        sViewsWithIds.put(net.sytador.qpost.R.id.phone_num_input_edit, 25);
        sViewsWithIds.put(net.sytador.qpost.R.id.phone_num_nation_select_line_view, 26);
        sViewsWithIds.put(net.sytador.qpost.R.id.phone_num_nation_select_text, 27);
        sViewsWithIds.put(net.sytador.qpost.R.id.phone_number_cert_btn, 28);
        sViewsWithIds.put(net.sytador.qpost.R.id.phone_number_cert_title, 29);
        sViewsWithIds.put(net.sytador.qpost.R.id.step_one_num_title, 30);
        sViewsWithIds.put(net.sytador.qpost.R.id.step_one_text_title, 31);
        sViewsWithIds.put(net.sytador.qpost.R.id.step_one_title_layout, 32);
        sViewsWithIds.put(net.sytador.qpost.R.id.web_container, 33);
        sViewsWithIds.put(net.sytador.qpost.R.id.web_refresh_btn, 34);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public RegistrationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 35 slots: the root at index 0 plus the 34 ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private RegistrationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 4 reserves observer slots 0 to 3, which executeBindings fills through
        // updateLiveDataRegistration and onFieldChange accepts.
        super(bindingComponent, root, 4
            , (TextView) bindings[1]
            , (EditText) bindings[2]
            , (LinearLayout) bindings[3]
            , (RelativeLayout) bindings[4]
            , (TextView) bindings[5]
            , (HeaderView) bindings[6]
            , (View) bindings[7]
            , (RelativeLayout) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (EditText) bindings[11]
            , (ImageView) bindings[12]
            , (RelativeLayout) bindings[13]
            , (ImageView) bindings[14]
            , (EditText) bindings[15]
            , (ImageView) bindings[16]
            , (RelativeLayout) bindings[17]
            , (ImageView) bindings[18]
            , (RelativeLayout) bindings[19]
            , (TextView) bindings[20]
            , (RelativeLayout) bindings[21]
            , (ImageView) bindings[22]
            , (RelativeLayout) bindings[23]
            , (TextView) bindings[24]
            , (EditText) bindings[25]
            , (View) bindings[26]
            , (TextView) bindings[27]
            , (TextView) bindings[28]
            , (TextView) bindings[29]
            , (TextView) bindings[30]
            , (TextView) bindings[31]
            , (RelativeLayout) bindings[32]
            , (RelativeLayout) bindings[33]
            , (ImageView) bindings[34]
            );
        // Throws during construction when no binding component was supplied, rather than later in
        // executeBindings, which calls getCommonBindingComponent on it.
        ensureBindingComponentIsNotNull(net.sytador.qpost.view.CommonBindingComponent.class);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 5 (0x20), which lies inside every mask tested in executeBindings,
                // so a full pass follows. For example, 0x20 & 0x3f re-reads the LiveData, and 0x20
                // & 0x31, 0x32, 0x34 and 0x38 all equal 0x20, so all four values and the four
                // strings are applied.
                mDirtyFlags = 0x20L;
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
        // 27 is the only variable id accepted, and setViewModel reports changes with the same id;
        // any other id changes nothing and returns false.
        if (27 == variableId) {
            setViewModel((RegistFirstModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable RegistFirstModel ViewModel) {
        // Stores the model before marking bit 4 (0x10), so the pass this requests sees the new
        // model. With 0x10 alone, the 0x3f block re-reads the four LiveData and each view mask
        // (0x31, 0x32, 0x34, 0x38) matches, but the 0x20 string block is skipped.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; fieldId 0 is a new value.
        if (localFieldId < 0 || localFieldId > 3 || fieldId != 0) {
            // Slots outside 0 to 3 and any fieldId other than 0 mark nothing dirty.
            return false;
        }
        synchronized(this) {
                // Maps slot n to bit n. For example, a new value on slot 2 sets 1L << 2 = 0x4; the
                // 0x3f block re-registers, and of the view updates only the 0x34 image block
                // matches.
                mDirtyFlags |= 1L << localFieldId;
        }
        // True tells ViewDataBinding the change matters, which makes it request a rebind.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the word under the lock keeps any bits set while this pass runs
            // for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so the whole pass works from one model even if setViewModel runs meanwhile.
        RegistFirstModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelNationNumberStr = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelNationNameStr = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelNationImgRes = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelPasswordStatusStr = null;

        // 0x3f covers bits 0 to 5, so any dirty bit re-reads the four LiveData. With a null model
        // they stay null, and each updateLiveDataRegistration call drops its slot's observer.
        if ((dirtyFlags & 0x3fL) != 0) {
            if (viewModel != null) {
                // read viewModel.nationNumberStr, nationNameStr, nationImgRes, passwordStatusStr
                viewModelNationNumberStr = viewModel.getNationNumberStr();
                viewModelNationNameStr = viewModel.getNationNameStr();
                viewModelNationImgRes = viewModel.getNationImgRes();
                viewModelPasswordStatusStr = viewModel.getPasswordStatusStr();
            }
            // Slot numbers here equal flag bits 0 to 3 in the mapping below, and onFieldChange
            // relies on that to shift 1L by the slot.
            updateLiveDataRegistration(0, viewModelNationNumberStr);
            updateLiveDataRegistration(1, viewModelNationNameStr);
            updateLiveDataRegistration(2, viewModelNationImgRes);
            updateLiveDataRegistration(3, viewModelPasswordStatusStr);
        }
        // batch finished
        if ((dirtyFlags & 0x31L) != 0) {
            // 0x31 is bit 0 (this LiveData), bit 4 (the model) and bit 5 (invalidateAll); a null
            // LiveData sets the text from null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneNumNationSelectText, viewModelNationNumberStr != null ? viewModelNationNumberStr.getValue() : null);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneNationSelectText, viewModelNationNameStr != null ? viewModelNationNameStr.getValue() : null);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // The Integer is checked before unboxing, so a null LiveData or null value yields
            // resource 0 instead of a NullPointerException.
            java.lang.Integer nationImgRes = viewModelNationImgRes != null ? viewModelNationImgRes.getValue() : null;
            this.phoneNationSelectImg.setImageResource(nationImgRes != null ? nationImgRes : 0);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordCheckStatusText, viewModelPasswordStatusStr != null ? viewModelPasswordStatusStr.getValue() : null);
        }
        // Bit 5 is set only by invalidateAll and the all-ones initial value, so these strings are
        // applied on full refreshes and never on model or LiveData changes.
        if ((dirtyFlags & 0x20L) != 0) {
            this.mBindingComponent.getCommonBindingComponent().setString(this.mobilePhoneNumberTitle, net.sytador.qpost.R.string.phone_number);
            this.mBindingComponent.getCommonBindingComponent().setString(this.phoneNumberCertBtn, net.sytador.qpost.R.string.verify_phone_number);
            this.mBindingComponent.getCommonBindingComponent().setString(this.passwordTitle, net.sytador.qpost.R.string.password);
            this.mBindingComponent.getCommonBindingComponent().setString(this.firstRegistBtn, net.sytador.qpost.R.string.next_register);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.nationNumberStr
        flag 1 (0x2L): viewModel.nationNameStr
        flag 2 (0x4L): viewModel.nationImgRes
        flag 3 (0x8L): viewModel.passwordStatusStr
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
    //end
}
