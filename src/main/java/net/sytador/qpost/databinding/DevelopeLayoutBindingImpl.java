/*
 * Binds the developer settings screen and a TempViewModel to its root ScrollView. mapBindings
 * fills an array using the static id-to-slot table, and the constructor hands those views to the
 * superclass. Three LiveData values of the view model are observed in local field slots 0 to 2:
 * the progress message, the custom dialog builder and the bottom sheet data. Their change
 * callbacks and setViewModel record stale parts as bits in mDirtyFlags under the object lock.
 * executeBindings then snapshots those bits, re-reads only the affected LiveData and forwards each
 * one to a CommonBindingComponent adapter on the root.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.view.CommonBindingComponent;

public class DevelopeLayoutBindingImpl extends DevelopeLayoutBinding  {

    /**
     * No included layouts carry their own bindings, so mapBindings gets null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each R.id to the slot that mapBindings fills with that view; these views have ids
        // but no binding expressions. Slot 0 is kept for the root, so the slots run from 1 to 91,
        // and the array size in the public constructor must stay one more than the highest slot.
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, popup_anchor_view lands in slot 1, and the private constructor passes
        // bindings[1] cast to View for it.
        sViewsWithIds.put(R.id.popup_anchor_view, 1);
        sViewsWithIds.put(R.id.developer_info_id_layout, 2);
        sViewsWithIds.put(R.id.id_value, 3);
        sViewsWithIds.put(R.id.developer_info_qid_layout, 4);
        sViewsWithIds.put(R.id.qid_value, 5);
        sViewsWithIds.put(R.id.developer_info_registid_qps_token_layout, 6);
        sViewsWithIds.put(R.id.registid_qps_token_title, 7);
        sViewsWithIds.put(R.id.registid_qps_token_value, 8);
        sViewsWithIds.put(R.id.developer_info_registid_gcm_token_layout, 9);
        sViewsWithIds.put(R.id.registid_gcm_token_title, 10);
        sViewsWithIds.put(R.id.registid_gcm_token_value, 11);
        sViewsWithIds.put(R.id.token_select_layout, 12);
        sViewsWithIds.put(R.id.use_gcm, 13);
        sViewsWithIds.put(R.id.use_dev, 14);
        sViewsWithIds.put(R.id.use_fcm, 15);
        sViewsWithIds.put(R.id.developer_info_useragent_layout, 16);
        sViewsWithIds.put(R.id.useragent_title, 17);
        sViewsWithIds.put(R.id.useragent_value, 18);
        sViewsWithIds.put(R.id.developer_info_resource_layout, 19);
        sViewsWithIds.put(R.id.resource_title, 20);
        sViewsWithIds.put(R.id.resource_value, 21);
        sViewsWithIds.put(R.id.developer_info_send_db_layout, 22);
        sViewsWithIds.put(R.id.send_db_title, 23);
        sViewsWithIds.put(R.id.send_db_to_server, 24);
        sViewsWithIds.put(R.id.send_db_to_mail, 25);
        sViewsWithIds.put(R.id.clear_address, 26);
        sViewsWithIds.put(R.id.init_group_match, 27);
        sViewsWithIds.put(R.id.developer_log_setting_layout, 28);
        sViewsWithIds.put(R.id.log_setting_title, 29);
        sViewsWithIds.put(R.id.log_log_on_off_layout, 30);
        sViewsWithIds.put(R.id.logcat_setting_key, 31);
        sViewsWithIds.put(R.id.file_log_setting_key, 32);
        sViewsWithIds.put(R.id.toat_log_setting_key, 33);
        sViewsWithIds.put(R.id.pv_log_setting_key, 34);
        sViewsWithIds.put(R.id.log_send_layout, 35);
        sViewsWithIds.put(R.id.send_log, 36);
        sViewsWithIds.put(R.id.send_log_to_db, 37);
        sViewsWithIds.put(R.id.log_delete_layout, 38);
        sViewsWithIds.put(R.id.log_clear, 39);
        sViewsWithIds.put(R.id.log_all_delete, 40);
        sViewsWithIds.put(R.id.developer_call_layout, 41);
        sViewsWithIds.put(R.id.call_title, 42);
        sViewsWithIds.put(R.id.baresip_setting_on_btn_img, 43);
        sViewsWithIds.put(R.id.baresip_setting_off_btn_img, 44);
        sViewsWithIds.put(R.id.landing_buddy_tab_setting_on_btn_img, 45);
        sViewsWithIds.put(R.id.landing_buddy_tab_setting_off_btn_img, 46);
        sViewsWithIds.put(R.id.developer_chat_layout, 47);
        sViewsWithIds.put(R.id.chat_title, 48);
        sViewsWithIds.put(R.id.chat_send_log, 49);
        sViewsWithIds.put(R.id.switch_chat_cheat_key, 50);
        sViewsWithIds.put(R.id.developer_web_layout, 51);
        sViewsWithIds.put(R.id.web_title, 52);
        sViewsWithIds.put(R.id.mobile_path_setting_btn, 53);
        sViewsWithIds.put(R.id.mobile_path_setting_on_btn_img, 54);
        sViewsWithIds.put(R.id.mobile_path_setting_off_btn_img, 55);
        sViewsWithIds.put(R.id.url_show_setting_btn, 56);
        sViewsWithIds.put(R.id.url_show_setting_on_btn_img, 57);
        sViewsWithIds.put(R.id.url_show_setting_off_btn_img, 58);
        sViewsWithIds.put(R.id.url_edit_layout, 59);
        sViewsWithIds.put(R.id.web_text_delete_btn, 60);
        sViewsWithIds.put(R.id.web_open_btn, 61);
        sViewsWithIds.put(R.id.web_open_url_text, 62);
        sViewsWithIds.put(R.id.test_web_text, 63);
        sViewsWithIds.put(R.id.webview_open_btn, 64);
        sViewsWithIds.put(R.id.browser_open_btn, 65);
        sViewsWithIds.put(R.id.developer_test_layout, 66);
        sViewsWithIds.put(R.id.developer_camcoder_setting_layout, 67);
        sViewsWithIds.put(R.id.developer_server_setting_layout, 68);
        sViewsWithIds.put(R.id.developer_memory_leak_layout, 69);
        sViewsWithIds.put(R.id.memory_leak_text, 70);
        sViewsWithIds.put(R.id.memory_leak_btn_on, 71);
        sViewsWithIds.put(R.id.memory_leak_btn_off, 72);
        sViewsWithIds.put(R.id.intro_img_test_layout, 73);
        sViewsWithIds.put(R.id.img_test_onoff_chkbx, 74);
        sViewsWithIds.put(R.id.strings_test_layout, 75);
        sViewsWithIds.put(R.id.strings_test, 76);
        sViewsWithIds.put(R.id.livecast_limit_test_layout, 77);
        sViewsWithIds.put(R.id.livecast_limit_test_onoff_chkbx, 78);
        sViewsWithIds.put(R.id.component_layout, 79);
        sViewsWithIds.put(R.id.component, 80);
        sViewsWithIds.put(R.id.guide_640_layout, 81);
        sViewsWithIds.put(R.id.guide_640, 82);
        sViewsWithIds.put(R.id.guide_750, 83);
        sViewsWithIds.put(R.id.livecast_onair_container, 84);
        sViewsWithIds.put(R.id.livecast_onair_title, 85);
        sViewsWithIds.put(R.id.livecast_onair_open, 86);
        sViewsWithIds.put(R.id.livecast_onair_edit, 87);
        sViewsWithIds.put(R.id.livecast_play_container, 88);
        sViewsWithIds.put(R.id.livecast_player_title, 89);
        sViewsWithIds.put(R.id.livecast_play_open, 90);
        sViewsWithIds.put(R.id.livecast_player_url_edit, 91);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public DevelopeLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns a 92-element array: the root
        // ScrollView in slot 0 and the id-only views in slots 1 to 91.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 92, sIncludes, sViewsWithIds));
    }
    private DevelopeLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of local observed fields, matching the slots 0, 1 and 2 used by
        // updateLiveDataRegistration and onFieldChange. Each cast index must match the slot from
        // sViewsWithIds. For example, bindings[44] is baresip_setting_off_btn_img as a Button; a
        // view of another type fails here with ClassCastException.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[44]
            , (android.widget.Button) bindings[43]
            , (android.widget.Button) bindings[65]
            , (android.widget.TextView) bindings[42]
            , (android.widget.Button) bindings[49]
            , (android.widget.TextView) bindings[48]
            , (android.widget.Button) bindings[26]
            , (android.widget.Button) bindings[80]
            , (android.widget.RelativeLayout) bindings[79]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.RelativeLayout) bindings[67]
            , (android.widget.RelativeLayout) bindings[47]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[69]
            , (android.widget.RelativeLayout) bindings[68]
            , (android.widget.RelativeLayout) bindings[66]
            , (android.widget.RelativeLayout) bindings[51]
            , (android.widget.Switch) bindings[32]
            , (android.widget.Button) bindings[82]
            , (android.widget.RelativeLayout) bindings[81]
            , (android.widget.Button) bindings[83]
            , (android.widget.TextView) bindings[3]
            , (android.widget.CheckBox) bindings[74]
            , (android.widget.Button) bindings[27]
            , (android.widget.LinearLayout) bindings[73]
            , (android.widget.Button) bindings[46]
            , (android.widget.Button) bindings[45]
            , (android.widget.RelativeLayout) bindings[77]
            , (android.widget.CheckBox) bindings[78]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[84]
            , (android.widget.EditText) bindings[87]
            , (android.widget.Button) bindings[86]
            , (android.widget.TextView) bindings[85]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[88]
            , (android.widget.Button) bindings[90]
            , (android.widget.TextView) bindings[89]
            , (android.widget.EditText) bindings[91]
            , (android.widget.Button) bindings[40]
            , (android.widget.Button) bindings[39]
            , (android.widget.RelativeLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.RelativeLayout) bindings[35]
            , (android.widget.TextView) bindings[29]
            , (android.widget.Switch) bindings[31]
            , (android.widget.Button) bindings[72]
            , (android.widget.Button) bindings[71]
            , (android.widget.TextView) bindings[70]
            , (android.widget.RelativeLayout) bindings[53]
            , (android.widget.Button) bindings[55]
            , (android.widget.Button) bindings[54]
            , (android.view.View) bindings[1]
            , (android.widget.Switch) bindings[34]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[23]
            , (android.widget.Button) bindings[25]
            , (android.widget.Button) bindings[24]
            , (android.widget.Button) bindings[36]
            , (android.widget.Button) bindings[37]
            , (android.widget.Button) bindings[76]
            , (android.widget.RelativeLayout) bindings[75]
            , (android.widget.Switch) bindings[50]
            , (android.widget.TextView) bindings[63]
            , (android.widget.Switch) bindings[33]
            , (android.widget.RadioGroup) bindings[12]
            , (android.widget.RelativeLayout) bindings[59]
            , (android.widget.RelativeLayout) bindings[56]
            , (android.widget.Button) bindings[58]
            , (android.widget.Button) bindings[57]
            , (android.widget.RadioButton) bindings[14]
            , (android.widget.RadioButton) bindings[15]
            , (android.widget.RadioButton) bindings[13]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.Button) bindings[61]
            , (android.widget.EditText) bindings[62]
            , (android.widget.Button) bindings[60]
            , (android.widget.TextView) bindings[52]
            , (android.widget.Button) bindings[64]
            );
        // executeBindings calls mBindingComponent.getCommonBindingComponent() without a null
        // check, so construction fails at once when no binding component was supplied, rather than
        // on the first rebind.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        // The root ScrollView is the only view that receives bound values; all three adapter calls
        // target it.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the tag that data binding used to find this view during inflation.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Sets the invalidate-all bit and schedules the first pass, so all three adapters run once
        // even before a view model is set, receiving null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough, because every group mask in executeBindings includes
                // 0x10, so this bit alone re-reads all three LiveData values.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work, including the all-ones starting value of the
            // field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 27 is the binding id of the "viewModel" variable
        if (27 == variableId) {
            // Only id 27 is accepted. An object that is not a TempViewModel fails the cast with
            // ClassCastException.
            setViewModel((net.sytador.qpost.viewmodel.TempViewModel) variable);
        }
        else {
            // Other ids report false so the caller knows this layout declares no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable net.sytador.qpost.viewmodel.TempViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 3 appears in all three group masks (0x19, 0x1a and 0x1c), so a new view model
            // makes every LiveData be re-read and re-registered on the next pass.
            mDirtyFlags |= 0x8L;
        }
        // Tells property listeners on this binding that variable 27 changed; the rebind request
        // follows separately.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 for the progress
        // message, 1 for the dialog builder and 2 for the bottom sheet data. Unknown slots report
        // no change.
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
        // fieldId 0 means the LiveData value as a whole changed. Returning true lets the base
        // class schedule a rebind, and bit 0x1 selects only the progress group.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCustomDialogBuilder(androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder> ViewModelCustomDialogBuilder, int fieldId) {
        // Same pattern as the progress callback; bit 0x2 selects only the custom dialog group.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBottomSheetDialogData(androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomBottomSheetDialog> ViewModelBottomSheetDialogData, int fieldId) {
        // Same pattern; bit 0x4 selects only the bottom sheet group.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies the bits and resets them under the lock. A change that arrives during this pass
        // then sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelProgressMsgGetValue = null;
        // Reads the field once, so all three groups in this pass use the same view model instance.
        net.sytador.qpost.viewmodel.TempViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomBottomSheetDialog> viewModelBottomSheetDialogData = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelProgressMsg = null;
        net.sytador.qpost.ui.dialog.CustomDialog.Builder viewModelCustomDialogBuilderGetValue = null;
        androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder> viewModelCustomDialogBuilder = null;
        net.sytador.qpost.ui.dialog.CustomBottomSheetDialog viewModelBottomSheetDialogDataGetValue = null;
        net.sytador.qpost.viewmodel.CustomDialogModel viewModelCustomDialog = null;

        // 0x1f is the union of all five flag bits; with none set, nothing is re-read.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is 0x10 | 0x8 | 0x1, so the progress message is re-read on invalidate-all, a
            // new view model or a progress change. For example, a builder change alone gives flags
            // 0x2, and 0x2 & 0x19 is 0, so this group is skipped.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.progressMsg
                        viewModelProgressMsg = viewModel.getProgressMsg();
                    }
                    // Re-registering slot 0 replaces the LiveData observed before. When there is
                    // no view model, null is passed and the slot stops observing.
                    updateLiveDataRegistration(0, viewModelProgressMsg);


                if (viewModelProgressMsg != null) {
                    // read viewModel.progressMsg.getValue()
                    viewModelProgressMsgGetValue = viewModelProgressMsg.getValue();
                }
            }
            // 0x1c is 0x10 | 0x8 | 0x4, which covers invalidate-all, a new view model or a bottom
            // sheet change.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.bottomSheetDialogData
                        viewModelBottomSheetDialogData = viewModel.getBottomSheetDialogData();
                    }
                    // Slot 2 must match the case in onFieldChange that sets bit 0x4.
                    updateLiveDataRegistration(2, viewModelBottomSheetDialogData);


                if (viewModelBottomSheetDialogData != null) {
                    // read viewModel.bottomSheetDialogData.getValue()
                    viewModelBottomSheetDialogDataGetValue = viewModelBottomSheetDialogData.getValue();
                }
            }
            // 0x1a is 0x10 | 0x8 | 0x2. The builder LiveData sits one level deeper, under
            // getCustomDialog(), so both the view model and that result are null-checked.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.customDialog
                        viewModelCustomDialog = viewModel.getCustomDialog();
                    }


                    if (viewModelCustomDialog != null) {
                        // read viewModel.customDialog.builder
                        viewModelCustomDialogBuilder = viewModelCustomDialog.getBuilder();
                    }
                    // Slot 1 must match the case in onFieldChange that sets bit 0x2; null when
                    // either level is missing.
                    updateLiveDataRegistration(1, viewModelCustomDialogBuilder);


                if (viewModelCustomDialogBuilder != null) {
                    // read viewModel.customDialog.builder.getValue()
                    viewModelCustomDialogBuilderGetValue = viewModelCustomDialogBuilder.getValue();
                }
            }
        }
        // Uses the same mask as the read step, so the adapter runs exactly when slot 0 was
        // refreshed. It receives the LiveData object itself, or null.
        if ((dirtyFlags & 0x19L) != 0) {
            this.mBindingComponent.getCommonBindingComponent().progress(this.mboundView0, viewModelProgressMsg);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // Runs under the 0x1a mask and receives the builder LiveData, or null when the view
            // model or its custom dialog is missing.
            this.mBindingComponent.getCommonBindingComponent().showCustomDialog(this.mboundView0, viewModelCustomDialogBuilder);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // Runs under the 0x1c mask and receives the bottom sheet LiveData, or null.
            this.mBindingComponent.getCommonBindingComponent().showBottomSheetDialog(this.mboundView0, viewModelBottomSheetDialogData);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.progressMsg
        flag 1 (0x2L): viewModel.customDialogBuilder
        flag 2 (0x4L): viewModel.bottomSheetDialogData
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
