/*
 * Concrete binding for my_profile: it collects the inflated views into an array, hands the ones
 * with ids to the base class, and applies every binding through CommonBindingComponent. The long
 * mDirtyFlags records what must be redrawn. Setting the view model, or a change in any of its
 * three observed LiveData fields, sets a bit. invalidateAll sets the bit that also covers the
 * fixed texts. executeBindings takes and clears the mask under the object lock, re-reads only the
 * affected LiveData, re-registers observers for them and passes them to the root view. The fixed
 * string texts are applied only on the full pass that invalidateAll starts.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.sytador.qpost.R;
import net.sytador.qpost.view.CommonBindingComponent;

public class MyProfileBindingImpl extends MyProfileBinding  {

    /**
     * Null because my_profile pulls in no included layouts that would need their own sub-bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the resource id of each view that has an id but no binding expression to its slot
        // in the bindings array, slots 21 to 48. Slots 0 to 20 are not listed here; they hold
        // views that carry binding expressions, and the constructor later clears their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131297692, 21);
        sViewsWithIds.put(net.sytador.qpost.R.id.back_btn, 22);
        sViewsWithIds.put(net.sytador.qpost.R.id.myprofile_info_layout, 23);
        sViewsWithIds.put(net.sytador.qpost.R.id.my_profile_img_layout, 24);
        sViewsWithIds.put(net.sytador.qpost.R.id.profile_round_img, 25);
        sViewsWithIds.put(net.sytador.qpost.R.id.profile_name_text, 26);
        sViewsWithIds.put(net.sytador.qpost.R.id.my_profile_search_info_layout, 27);
        sViewsWithIds.put(net.sytador.qpost.R.id.profile_email_address_text, 28);
        sViewsWithIds.put(net.sytador.qpost.R.id.profile_qnumber_my_body, 29);
        sViewsWithIds.put(net.sytador.qpost.R.id.profile_phone_number_text, 30);
        sViewsWithIds.put(net.sytador.qpost.R.id.my_profile_qid_title, 31);
        sViewsWithIds.put(net.sytador.qpost.R.id.profile_qid_text, 32);
        sViewsWithIds.put(net.sytador.qpost.R.id.my_profile_store_layout, 33);
        sViewsWithIds.put(net.sytador.qpost.R.id.my_store_round_img, 34);
        sViewsWithIds.put(net.sytador.qpost.R.id.my_store_name_tv, 35);
        sViewsWithIds.put(net.sytador.qpost.R.id.my_store_follower_cnt_tv, 36);
        sViewsWithIds.put(net.sytador.qpost.R.id.my_profile_store_divide_line, 37);
        sViewsWithIds.put(net.sytador.qpost.R.id.my_store_visitor_cnt_tv, 38);
        sViewsWithIds.put(net.sytador.qpost.R.id.store_right_arrow, 39);
        sViewsWithIds.put(net.sytador.qpost.R.id.my_profile_callpoint_layout, 40);
        sViewsWithIds.put(net.sytador.qpost.R.id.profile_call_point_count_text, 41);
        sViewsWithIds.put(net.sytador.qpost.R.id.zoom_set_layout, 42);
        sViewsWithIds.put(net.sytador.qpost.R.id.my_profile_msg_forward_layout, 43);
        sViewsWithIds.put(net.sytador.qpost.R.id.my_profile_msg_forward_state_layout, 44);
        sViewsWithIds.put(net.sytador.qpost.R.id.my_profile_msg_forward_id_input, 45);
        sViewsWithIds.put(net.sytador.qpost.R.id.my_profile_msg_forward_qnumber_input, 46);
        sViewsWithIds.put(net.sytador.qpost.R.id.my_profile_basicphone_forward_layout, 47);
        sViewsWithIds.put(net.sytador.qpost.R.id.my_profile_basicphone_forward_recycler, 48);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Has no id, so this private field is the only way the binding reaches it; it receives the
     * profile_edit_btn_name text on a full pass.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Also unreachable by id; receives the show_qrcode text on a full pass.
     */
    @NonNull
    private final android.widget.TextView mboundView4;

    /**
     * mapBindings walks the whole tree under root and fills a 49-element array, which covers slots
     * 0 through 48, the highest slot used in sViewsWithIds and by the casts below.
     */
    public MyProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 49, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 3 as the local field count, one slot for each LiveData observed by executeBindings
     * and dispatched by onFieldChange (slots 0, 1 and 2). Each array index is cast to the type
     * that the base constructor expects in that position.
     */
    private MyProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (android.widget.ImageButton) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (android.widget.TextView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[47]
            , (androidx.recyclerview.widget.RecyclerView) bindings[48]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[40]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[43]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[44]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[37]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[35]
            , (net.sytador.qpost.lib.ui.SYTADOR_ImageRoundedView) bindings[34]
            , (android.widget.TextView) bindings[38]
            , (android.widget.ScrollView) bindings[23]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[29]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[25]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[42]
            );
        // Every binding in executeBindings calls mBindingComponent.getCommonBindingComponent(), so
        // a missing component is reported here at construction and not on the first binding pass.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The tags served only to locate bound views during mapBindings; clearing them leaves each
        // View's tag free for other code.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.myProfileBasicphoneForwardExplanation.setTag(null);
        this.myProfileBasicphoneForwardState.setTag(null);
        this.myProfileCallpointExplanation.setTag(null);
        this.myProfileCallpointTitle.setTag(null);
        this.myProfileIdTitle.setTag(null);
        this.myProfileMobileTitle.setTag(null);
        this.myProfileMsgForwardExplanation.setTag(null);
        this.myProfileMsgForwardIdTitle.setTag(null);
        this.myProfileMsgForwardQnumberTitle.setTag(null);
        this.myProfileMsgForwardState.setTag(null);
        this.myProfileQnumberTitle.setTag(null);
        this.myProfileSearchInfoExplanation.setTag(null);
        this.myProfileStatusMsgTv.setTag(null);
        this.myProfileStoreExplanation.setTag(null);
        this.titleText.setTag(null);
        this.zoomMeetingCnt.setTag(null);
        this.zoomSetBtn.setTag(null);
        this.zoomSetExplain.setTag(null);
        // Attaches this binding to the root view, so a later bind or lookup on the same view
        // returns this instance.
        setRootTag(root);
        // Schedules the first full binding pass; until it runs, the views show the layout's
        // defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask rather than ORing into it, so the all-ones start value becomes
                // 0x10. Because 0x19, 0x1a and 0x1c each contain 0x10, this one bit makes
                // executeBindings run every block: for example 0x10 & 0x19 = 0x10, which is
                // nonzero.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed; the read happens under the same lock that
            // the writers use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 27 is the property id used for viewModel, the same one passed to notifyPropertyChanged
        // below; any other id returns false so the caller can tell that this layout lacks that
        // variable. A non-TempViewModel value fails at the cast.
        if (27 == variableId) {
            setViewModel((net.sytador.qpost.viewmodel.TempViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable net.sytador.qpost.viewmodel.TempViewModel ViewModel) {
        // Stored before the dirty bit is set, so a pass triggered by this call reads the new
        // model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is part of 0x19, 0x1a and 0x1c, so a new model re-reads and re-observes all
            // three LiveData fields. Because 0x8 & 0x10 = 0, the fixed texts are not reapplied.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; returning true tells the
        // base class that a rebind is needed, and an unknown slot returns false.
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
        // fieldId 0 means that the LiveData's value itself changed; that change marks only bit
        // 0x1, so the next pass touches just the progress binding.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCustomDialogBuilder(androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder> ViewModelCustomDialogBuilder, int fieldId) {
        // Marks bit 0x2, which reruns only the custom-dialog block and its adapter call.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBottomSheetDialogData(androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomBottomSheetDialog> ViewModelBottomSheetDialogData, int fieldId) {
        // Marks bit 0x4, which reruns only the bottom-sheet block and its adapter call.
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
        // The mask is copied and cleared in one locked step, so a change that arrives while
        // bindings run sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All locals start as null. With no view model, each LiveData stays null, and registering
        // null in a slot removes that slot's earlier observer.
        java.lang.String viewModelProgressMsgGetValue = null;
        androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder> viewModelCustomDialogBuilder = null;
        net.sytador.qpost.ui.dialog.CustomBottomSheetDialog viewModelBottomSheetDialogDataGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelProgressMsg = null;
        net.sytador.qpost.ui.dialog.CustomDialog.Builder viewModelCustomDialogBuilderGetValue = null;
        androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomBottomSheetDialog> viewModelBottomSheetDialogData = null;
        net.sytador.qpost.viewmodel.CustomDialogModel viewModelCustomDialog = null;
        net.sytador.qpost.viewmodel.TempViewModel viewModel = mViewModel;

        // 0x1f covers all five flags, so a pass that has any bit set enters this section.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 = progressMsg 0x1 | viewModel 0x8 | full pass 0x10. For example, a progressMsg
            // change alone gives 0x1 & 0x19 = 0x1, so this block runs while the two below, 0x1 &
            // 0x1a = 0 and 0x1 & 0x1c = 0, do not.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.progressMsg
                        viewModelProgressMsg = viewModel.getProgressMsg();
                    }
                    // Observes the current progressMsg LiveData in slot 0, replacing any LiveData
                    // that slot held before, such as one from an earlier view model.
                    updateLiveDataRegistration(0, viewModelProgressMsg);


                    if (viewModelProgressMsg != null) {
                        // read viewModel.progressMsg.getValue()
                        viewModelProgressMsgGetValue = viewModelProgressMsg.getValue();
                    }
            }
            // 0x1a = builder 0x2 | viewModel 0x8 | full pass 0x10.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.customDialog
                        viewModelCustomDialog = viewModel.getCustomDialog();
                    }


                    // customDialog itself is read directly and is not observed; only its builder
                    // LiveData is. A different customDialog object is therefore picked up only
                    // when this block runs for another reason.
                    if (viewModelCustomDialog != null) {
                        // read viewModel.customDialog.builder
                        viewModelCustomDialogBuilder = viewModelCustomDialog.getBuilder();
                    }
                    // Observes the builder LiveData in slot 1, matching case 1 in onFieldChange.
                    updateLiveDataRegistration(1, viewModelCustomDialogBuilder);


                    if (viewModelCustomDialogBuilder != null) {
                        // read viewModel.customDialog.builder.getValue()
                        viewModelCustomDialogBuilderGetValue = viewModelCustomDialogBuilder.getValue();
                    }
            }
            // 0x1c = bottomSheetDialogData 0x4 | viewModel 0x8 | full pass 0x10.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.bottomSheetDialogData
                        viewModelBottomSheetDialogData = viewModel.getBottomSheetDialogData();
                    }
                    // Observes the bottom-sheet LiveData in slot 2, matching case 2 in
                    // onFieldChange.
                    updateLiveDataRegistration(2, viewModelBottomSheetDialogData);


                    if (viewModelBottomSheetDialogData != null) {
                        // read viewModel.bottomSheetDialogData.getValue()
                        viewModelBottomSheetDialogDataGetValue = viewModelBottomSheetDialogData.getValue();
                    }
            }
        }
        // The adapter receives the LiveData itself, which may be null, and the root RelativeLayout
        // as its anchor view.
        if ((dirtyFlags & 0x19L) != 0) {

            mBindingComponent.getCommonBindingComponent().progress(this.mboundView0, viewModelProgressMsg);
        }
        // Runs before the custom-dialog call whenever both bits are set, as on the first pass or
        // after a new view model.
        if ((dirtyFlags & 0x1cL) != 0) {

            mBindingComponent.getCommonBindingComponent().showBottomSheetDialog(this.mboundView0, viewModelBottomSheetDialogData);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Also gets the LiveData object, not its current value, and the same root view.
            mBindingComponent.getCommonBindingComponent().showCustomDialog(this.mboundView0, viewModelCustomDialogBuilder);
        }
        // Only invalidateAll sets 0x10, so these texts are applied on full passes. The three
        // explanation texts go through setAppNameParamString and the rest through setString.
        if ((dirtyFlags & 0x10L) != 0) {

            mBindingComponent.getCommonBindingComponent().setString(this.mboundView2, R.string.profile_edit_btn_name);
            mBindingComponent.getCommonBindingComponent().setString(this.mboundView4, R.string.show_qrcode);
            mBindingComponent.getCommonBindingComponent().setAppNameParamString(this.myProfileBasicphoneForwardExplanation, R.string.profile_basicphone_forwarding_explanation);
            mBindingComponent.getCommonBindingComponent().setString(this.myProfileBasicphoneForwardState, R.string.is_not_forward_state);
            mBindingComponent.getCommonBindingComponent().setAppNameParamString(this.myProfileCallpointExplanation, R.string.charge_callpoint_explanation);
            mBindingComponent.getCommonBindingComponent().setString(this.myProfileCallpointTitle, R.string.profile_call_point);
            mBindingComponent.getCommonBindingComponent().setString(this.myProfileIdTitle, R.string.profile_id_email);
            mBindingComponent.getCommonBindingComponent().setString(this.myProfileMobileTitle, R.string.profile_mobile_number);
            mBindingComponent.getCommonBindingComponent().setString(this.myProfileMsgForwardExplanation, R.string.profile_msg_forwarding_explanation);
            mBindingComponent.getCommonBindingComponent().setString(this.myProfileMsgForwardIdTitle, R.string.qoo10_id_equal);
            mBindingComponent.getCommonBindingComponent().setString(this.myProfileMsgForwardQnumberTitle, R.string.qoo10_qnumber_equal);
            mBindingComponent.getCommonBindingComponent().setString(this.myProfileMsgForwardState, R.string.is_not_forward_state);
            mBindingComponent.getCommonBindingComponent().setString(this.myProfileQnumberTitle, R.string.qnumber);
            mBindingComponent.getCommonBindingComponent().setString(this.myProfileSearchInfoExplanation, R.string.add_friends_by_info);
            mBindingComponent.getCommonBindingComponent().setString(this.myProfileStatusMsgTv, R.string.status_display);
            mBindingComponent.getCommonBindingComponent().setString(this.myProfileStoreExplanation, R.string.my_livestore_info);
            mBindingComponent.getCommonBindingComponent().setString(this.titleText, R.string.my_profile_title);
            mBindingComponent.getCommonBindingComponent().setString(this.zoomMeetingCnt, R.string.Contacts_Profile_ManageZoomInfo__msg_no_registered_zoom_info);
            mBindingComponent.getCommonBindingComponent().setString(this.zoomSetBtn, R.string.Contacts_Profile_ManageZoomInfo__btn_manage_zoom_info);
            mBindingComponent.getCommonBindingComponent().setAppNameParamString(this.zoomSetExplain, R.string.Contacts_Profile_ManageZoomInfo__desc_manage_zoom_info);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.progressMsg
        flag 1 (0x2L): viewModel.customDialog.builder
        flag 2 (0x4L): viewModel.bottomSheetDialogData
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): @androidx.databinding.Bindable BindingComponent
    flag mapping end*/
}
