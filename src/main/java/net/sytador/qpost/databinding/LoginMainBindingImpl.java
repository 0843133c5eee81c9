/*
 * Concrete binding for login_main that maps 45 view slots, sets the screen's string resources, and
 * forwards three view-model LiveData sources to the common binding component on the container
 * view. The three sources are the progress message, the custom dialog builder and the bottom sheet
 * dialog. Each source owns one dirty bit, the view model owns 0x8, and 0x10 stands for a full
 * rebind. Setters and LiveData callbacks raise bits and request a rebind; executeBindings then
 * takes the bits, re-reads only the affected getters, and re-registers observers in slots 0 to 2.
 * It then calls each handler whose mask matches. Strings are applied only under the full-rebind
 * bit, which invalidateAll sets during construction.
 */
package net.sytador.qpost.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.sytador.qpost.R;

public class LoginMainBindingImpl extends LoginMainBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 15 to 44 are found by view id; slots 0 to 14 are the views whose tags the
        // constructor clears after mapping.
        sViewsWithIds.put(R.id.header, 15);
        sViewsWithIds.put(R.id.live10_layout, 16);
        sViewsWithIds.put(R.id.live10_image, 17);
        sViewsWithIds.put(R.id.close_layout, 18);
        sViewsWithIds.put(R.id.top_layout, 19);
        sViewsWithIds.put(R.id.phone_layout, 20);
        sViewsWithIds.put(R.id.id_layout, 21);
        sViewsWithIds.put(R.id.phone_edit_layout, 22);
        sViewsWithIds.put(R.id.phone_site_icon, 23);
        sViewsWithIds.put(R.id.phone_site_tv, 24);
        sViewsWithIds.put(R.id.nation_icon, 25);
        sViewsWithIds.put(R.id.nation_name_text, 26);
        // Slot 27 (nation_select_img) is the one the constructor casts to RelativeLayout and
        // stores as mobileInputLayout.
        sViewsWithIds.put(R.id.nation_select_img, 27);
        sViewsWithIds.put(R.id.nation_number_text, 28);
        sViewsWithIds.put(R.id.number_divide_line, 29);
        sViewsWithIds.put(R.id.mobile_number_edit, 30);
        sViewsWithIds.put(R.id.id_edit_layout, 31);
        sViewsWithIds.put(R.id.id_site_icon, 32);
        sViewsWithIds.put(R.id.id_site_tv, 33);
        sViewsWithIds.put(R.id.id_input_layout, 34);
        sViewsWithIds.put(R.id.login_icon, 35);
        sViewsWithIds.put(R.id.id_edit_view, 36);
        sViewsWithIds.put(R.id.pw_input_layout, 37);
        sViewsWithIds.put(R.id.password_icon, 38);
        sViewsWithIds.put(R.id.pw_edit_view, 39);
        sViewsWithIds.put(R.id.save_checkbox_layout, 40);
        sViewsWithIds.put(R.id.save_id_checkbox, 41);
        sViewsWithIds.put(R.id.icon_recyclerview, 42);
        sViewsWithIds.put(R.id.nation_select_dialog, 43);
        sViewsWithIds.put(R.id.linked_nation_popup, 44);
    }
    // views
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView12;
    @NonNull
    private final TextView mboundView13;
    @NonNull
    private final TextView mboundView14;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final TextView mboundView8;
    @NonNull
    private final TextView mboundView9;

    public LoginMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 45 is the size of the bindings array, covering slots 0 to 44.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
    }
    private LoginMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 local fields are observed: slot 0 progressMsg, slot 1 customDialog.builder, slot 2
        // bottomSheetDialogData. The casts follow LoginMainBinding's parameter order; for example
        // slot 18 becomes closeLayout and slot 0, the root, becomes container.
        super(bindingComponent, root, 3
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[42]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.EditText) bindings[36]
            , (android.widget.RelativeLayout) bindings[34]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[3]
            , (net.sytador.qpost.ui.sign.LinkedNationPopup) bindings[44]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.RelativeLayout) bindings[16]
            , (net.sytador.qpost.ui.component.BasicButtonView) bindings[11]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.EditText) bindings[30]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[28]
            , (net.sytador.qpost.main.NationSelectDialog) bindings[43]
            , (android.view.View) bindings[29]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[39]
            , (android.widget.RelativeLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.CheckBox) bindings[41]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[19]
            );
        // executeBindings calls getCommonBindingComponent on every bind, so a component lacking
        // CommonBindingComponent fails here at construction.
        ensureBindingComponentIsNotNull(net.sytador.qpost.view.CommonBindingComponent.class);
        // Tags on slots 0 to 14 were needed only to find those views during mapping, so each is
        // cleared once its view is held.
        this.container.setTag(null);
        this.idText.setTag(null);
        this.loginBtn.setTag(null);
        // These private TextViews (slots 1, 4 to 9 and 12 to 14) have no public field; they are
        // kept so executeBindings can set their strings.
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.phoneText.setTag(null);
        this.saveIdTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x10 is needed: it is part of the masks 0x19, 0x1a and 0x1c, so all three
                // LiveData sections run, and it alone enables the strings section.
                mDirtyFlags = 0x10L;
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
        // 27 is the id this binding uses for viewModel; other ids return false.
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
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is part of masks 0x19, 0x1a and 0x1c, so a new view model re-reads and
            // re-observes all three sources but does not set the strings again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, so each case maps one
        // observed LiveData to its own dirty bit.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProgressMsg((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelCustomDialogBuilder((androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder>) object, fieldId);
            case 2 :
                return onChangeViewModelBottomSheetDialogData((androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomBottomSheetDialog>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelProgressMsg(androidx.lifecycle.LiveData<java.lang.String> ViewModelProgressMsg, int fieldId) {
        // Only fieldId 0 raises the bit; any other value returns false and no rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCustomDialogBuilder(androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder> ViewModelCustomDialogBuilder, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 selects only the custom-dialog section, through mask 0x1a.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBottomSheetDialogData(androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomBottomSheetDialog> ViewModelBottomSheetDialogData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 selects only the bottom-sheet section, through mask 0x1c.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock, so updates that arrive while binding
            // raise fresh bits for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder> viewModelCustomDialogBuilder = null;
        net.sytador.qpost.viewmodel.CustomDialogModel viewModelCustomDialog = null;
        java.lang.String viewModelProgressMsgGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelProgressMsg = null;
        net.sytador.qpost.ui.dialog.CustomDialog.Builder viewModelCustomDialogBuilderGetValue = null;
        net.sytador.qpost.viewmodel.TempViewModel viewModel = mViewModel;
        net.sytador.qpost.ui.dialog.CustomBottomSheetDialog viewModelBottomSheetDialogGetValue = null;
        androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomBottomSheetDialog> viewModelBottomSheetDialogData = null;

        // 0x1f covers all five bits; with none set, no getter or handler is called.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Example: a progressMsg update sets only 0x1. 0x1 & 0x19 is nonzero, so this block
            // runs, while 0x1 & 0x1a and 0x1 & 0x1c are 0, so the dialog getters are skipped and
            // only progress is called below.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.progressMsg
                        viewModelProgressMsg = viewModel.getProgressMsg();
                    }
                    // Slot 0 is re-registered with the current LiveData, or with null when there
                    // is no view model, which detaches the observer from any earlier one.
                    updateLiveDataRegistration(0, viewModelProgressMsg);


                    if (viewModelProgressMsg != null) {
                        // read viewModel.progressMsg.getValue()
                        viewModelProgressMsgGetValue = viewModelProgressMsg.getValue();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                    // The builder is reached through customDialog; if either viewModel or
                    // customDialog is null, slot 1 is registered with null.
                    if (viewModel != null) {
                        // read viewModel.customDialog
                        viewModelCustomDialog = viewModel.getCustomDialog();
                    }


                    if (viewModelCustomDialog != null) {
                        // read viewModel.customDialog.builder
                        viewModelCustomDialogBuilder = viewModelCustomDialog.getBuilder();
                    }
                    updateLiveDataRegistration(1, viewModelCustomDialogBuilder);


                    if (viewModelCustomDialogBuilder != null) {
                        // read viewModel.customDialog.builder.getValue()
                        viewModelCustomDialogBuilderGetValue = viewModelCustomDialogBuilder.getValue();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.bottomSheetDialogData
                        viewModelBottomSheetDialogData = viewModel.getBottomSheetDialogData();
                    }
                    // As with the other slots, slot 2 is registered with null when there is no
                    // view model.
                    updateLiveDataRegistration(2, viewModelBottomSheetDialogData);


                    if (viewModelBottomSheetDialogData != null) {
                        // read viewModel.bottomSheetDialogData.getValue()
                        viewModelBottomSheetDialogGetValue = viewModelBottomSheetDialogData.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x19L) != 0) {

            // Each handler gets the container and the LiveData itself, which may be null, rather
            // than its current value.
            mBindingComponent.getCommonBindingComponent().progress(this.container, viewModelProgressMsg);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            mBindingComponent.getCommonBindingComponent().showCustomDialog(this.container, viewModelCustomDialogBuilder);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            mBindingComponent.getCommonBindingComponent().showBottomSheetDialog(this.container, viewModelBottomSheetDialogData);
        }
        // 0x10 comes only from invalidateAll, including the call in the constructor, so these
        // strings are set on the first bind and again only after later invalidateAll calls.
        if ((dirtyFlags & 0x10L) != 0) {

            mBindingComponent.getCommonBindingComponent().setString(this.idText, R.string.qoo10_id);
            mBindingComponent.getCommonBindingComponent().setString(this.loginBtn, R.string.login);
            mBindingComponent.getCommonBindingComponent().setString(this.mboundView1, R.string.login);
            mBindingComponent.getCommonBindingComponent().setString(this.mboundView12, R.string.register);
            mBindingComponent.getCommonBindingComponent().setString(this.mboundView13, R.string.id_pwd_find);
            mBindingComponent.getCommonBindingComponent().setString(this.mboundView14, R.string.other_app_login);
            mBindingComponent.getCommonBindingComponent().setString(this.mboundView4, R.string.Member_SignIn__label_service_site);
            mBindingComponent.getCommonBindingComponent().setString(this.mboundView5, R.string.Member_SignIn__label_country_number);
            mBindingComponent.getCommonBindingComponent().setString(this.mboundView6, R.string.Member_SignIn__label_phone_number);
            mBindingComponent.getCommonBindingComponent().setString(this.mboundView7, R.string.Member_SignIn__label_service_site);
            mBindingComponent.getCommonBindingComponent().setString(this.mboundView8, R.string.Member_SignIn__label_id);
            mBindingComponent.getCommonBindingComponent().setString(this.mboundView9, R.string.Member_SignIn__label_password);
            mBindingComponent.getCommonBindingComponent().setString(this.phoneText, R.string.phone_number);
            mBindingComponent.getCommonBindingComponent().setString(this.saveIdTitle, R.string.save_login_info);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.progressMsg
        flag 1 (0x2L): viewModel.customDialog.builder
        flag 2 (0x4L): viewModel.bottomSheetDialogData
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
