/*
 * Binds the member profile layout to a TempViewModel. The constructor collects 57 views into an
 * array, keeps the ones it writes to, and schedules a first pass. Setting the view model, or a
 * change in one of its three LiveData values, ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits under the lock and redoes only the steps whose
 * masks they hit. The fixed label texts run only on the invalidate-all bit, while the progress
 * message, custom dialog builder and bottom sheet data are re-read, re-observed and handed to the
 * common binding component along with the root view.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import net.sytador.qpost.R;
import net.sytador.qpost.view.CommonBindingComponent;

public class MemberProfileBindingImpl extends MemberProfileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout has no included layouts, so mapBindings receives null for them.
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots 20 to 56 hold views that are
        // found only by id. Slots 0 to 19 hold the views the constructor reads by index and whose
        // tags it clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 20);
        sViewsWithIds.put(R.id.profile_pic_image_btn, 21);
        sViewsWithIds.put(R.id.profile_name_text, 22);
        sViewsWithIds.put(R.id.action_buttons_layout, 23);
        sViewsWithIds.put(R.id.member_qphone_image_layout, 24);
        sViewsWithIds.put(R.id.member_qphone_image_btn, 25);
        sViewsWithIds.put(R.id.member_qmessage_image_layout, 26);
        sViewsWithIds.put(R.id.member_qmessage_image_btn, 27);
        sViewsWithIds.put(R.id.member_qrcode_image_layout, 28);
        sViewsWithIds.put(R.id.member_qrcode_image_btn, 29);
        sViewsWithIds.put(R.id.member_favorite_image_layout, 30);
        sViewsWithIds.put(R.id.member_favorite_image_btn, 31);
        sViewsWithIds.put(R.id.member_profile_contact_info_layout, 32);
        sViewsWithIds.put(R.id.qfriend_profile_phone_input, 33);
        sViewsWithIds.put(R.id.qfriend_home_phone, 34);
        sViewsWithIds.put(R.id.qfriend_profile_home_phone, 35);
        sViewsWithIds.put(R.id.qfriend_mobile_phone, 36);
        sViewsWithIds.put(R.id.qfriend_profile_mobile_phone, 37);
        sViewsWithIds.put(R.id.qfriend_work_phone, 38);
        sViewsWithIds.put(R.id.qfriend_profile_work_phone, 39);
        sViewsWithIds.put(R.id.qfriend_profile_qid_title, 40);
        sViewsWithIds.put(R.id.qfriend_profile_qid_input, 41);
        sViewsWithIds.put(R.id.liveforum_image_layout, 42);
        sViewsWithIds.put(R.id.member_store_round_img, 43);
        sViewsWithIds.put(R.id.member_store_name_tv, 44);
        sViewsWithIds.put(R.id.member_store_follower_cnt_tv, 45);
        sViewsWithIds.put(R.id.member_profile_store_divide_line, 46);
        sViewsWithIds.put(R.id.member_store_visitor_cnt_tv, 47);
        sViewsWithIds.put(R.id.member_follow_layout, 48);
        sViewsWithIds.put(R.id.profile_developer_layout, 49);
        sViewsWithIds.put(R.id.profile_qid, 50);
        sViewsWithIds.put(R.id.profile_qid_body, 51);
        sViewsWithIds.put(R.id.profile_line, 52);
        sViewsWithIds.put(R.id.frame_content, 53);
        sViewsWithIds.put(R.id.gallery_info_end_line, 54);
        sViewsWithIds.put(R.id.invite_btn_layout, 55);
        sViewsWithIds.put(R.id.event_badge, 56);
    }
    /**
     * Bit set of pending work, one bit per source in the flag mapping at the end. Starting at -1
     * (all bits set) makes hasPendingBindings report true until the constructor's invalidateAll
     * narrows it to 0x10.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView9;

    public MemberProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills a 57-slot array, indices 0 to 56, which the
        // private constructor then casts into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 57, sIncludes, sViewsWithIds));
    }
    private MemberProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of LiveData slots (0 to 2) used by updateLiveDataRegistration, matching
        // the cases in onFieldChange. Each cast must match the view type at that slot, or
        // construction throws ClassCastException.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[56]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.view.View) bindings[54]
            , (android.widget.RelativeLayout) bindings[53]
            , (net.sytador.qpost.ui.view.HeaderView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[55]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[42]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[48]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (android.view.View) bindings[46]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (android.widget.ImageView) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (android.widget.ImageView) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[44]
            , (net.sytador.qpost.lib.ui.SYTADOR_ImageRoundedView) bindings[43]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[49]
            , (android.view.View) bindings[52]
            , (android.widget.TextView) bindings[22]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[21]
            , (android.widget.RelativeLayout) bindings[50]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[40]
            , (android.widget.RelativeLayout) bindings[34]
            , (android.widget.RelativeLayout) bindings[36]
            , (android.widget.RelativeLayout) bindings[38]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[16]
            );
        // Fails at construction when no component was supplied, because executeBindings calls
        // getCommonBindingComponent on every pass.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        // Clears the tag mapBindings used to find each bound view, leaving the tag free. Together
        // with the mboundView lines below, every slot from 0 to 19 is cleared.
        this.editPhonenum.setTag(null);
        this.friendAddBtn.setTag(null);
        this.friendAddBtnMirror.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.memberBlockTv.setTag(null);
        this.memberFollowingTextview.setTag(null);
        this.memberNofollowerTextView.setTag(null);
        this.memberProfileStoreExplanation.setTag(null);
        this.profileCommentText.setTag(null);
        this.qfriendContactInfoExplanation.setTag(null);
        this.qfriendProfilePhoneTitle.setTag(null);
        this.textAddFriendExplain.setTag(null);
        // Ties this binding to root so that a later bind on the same view can find it.
        setRootTag(root);
        // Schedules the first executeBindings with only the invalidate-all bit set. That sets
        // every label, and the view model steps also run because 0x10 lies inside their masks
        // 0x19, 0x1a and 0x1c.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, dropping other pending bits. This is harmless because
                // 0x10 alone reaches every block in executeBindings.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any unread bit means executeBindings still has work to do. There are no included
            // child bindings to check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout does not declare, so callers can tell the variable was
        // ignored. A value of the wrong type for id 27 throws ClassCastException.
        boolean variableSet = true;
        // 27: id of the "viewModel" binding variable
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
        // Sets only bit 0x8. executeBindings then rereads all three LiveData values from the new
        // model, since 0x8 is inside 0x19, 0x1a and 0x1c, but leaves the fixed labels alone.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // notifyPropertyChanged(27) tells property listeners that viewModel changed, and
        // requestRebind then schedules executeBindings.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 is the progress
        // message, 1 the dialog builder and 2 the bottom sheet data. Returning true tells the base
        // class to request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProgressMsg((LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelCustomDialogBuilder((LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder>) object, fieldId);
            case 2 :
                return onChangeViewModelBottomSheetDialogData((LiveData<net.sytador.qpost.ui.dialog.CustomBottomSheetDialog>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelProgressMsg(LiveData<java.lang.String> ViewModelProgressMsg, int fieldId) {
        // fieldId 0 is the value change reported by the LiveData observer; any other id returns
        // false and marks nothing. Bit 0x1 reaches only the progress step.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCustomDialogBuilder(LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder> ViewModelCustomDialogBuilder, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 reaches only the dialog step: 0x2 & 0x1a is nonzero, but 0x2 & 0x19
                    // and 0x2 & 0x1c are zero.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBottomSheetDialogData(LiveData<net.sytador.qpost.ui.dialog.CustomBottomSheetDialog> ViewModelBottomSheetDialogData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 reaches only the bottom sheet step under mask 0x1c.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reads and clears the bits in one locked step. A change arriving during this pass then
        // sets a fresh bit and gets its own rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each LiveData local is assigned and used under the same mask, so its value at the calls
        // below always comes from this pass. It stays null when viewModel, or a link in the chain,
        // is null.
        androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder> viewModelCustomDialogBuilder = null;
        net.sytador.qpost.viewmodel.TempViewModel viewModel = mViewModel;
        net.sytador.qpost.ui.dialog.CustomBottomSheetDialog viewModelBottomSheetDialogData = null;
        androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomBottomSheetDialog> viewModelBottomSheetDialogData1 = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelProgressMsg = null;

        // 0x1f covers bits 0 to 4. Each inner mask adds its own LiveData bit to the view model bit
        // 0x8 and the invalidate-all bit 0x10; for example, 0x19 = 0x10 | 0x8 | 0x1.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    // read viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    java.lang.String viewModelProgressMsgGetValueInternal = null;

                    viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModelProgressMsg = viewModel.getProgressMsg();
                }

                // Observes the current progress LiveData in slot 0, or drops the old observer when
                // it is null, so later posts call onFieldChange with localFieldId 0.
                updateLiveDataRegistration(0, viewModelProgressMsg);


                if (viewModelProgressMsg != null) {
                    // read viewModel.getProgressMsg().getValue()
                    viewModelProgressMsgGetValueInternal = viewModelProgressMsg.getValue();
                }
            }
            // 0x1a = 0x10 | 0x8 | 0x2, so this step runs on invalidate-all, a new view model, or a
            // builder change.
            if ((dirtyFlags & 0x1aL) != 0) {


                    // read viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // read viewModel.getCustomDialog()
                    net.sytador.qpost.viewmodel.CustomDialogModel viewModelCustomDialog = null;
                    // read viewModel.getCustomDialog() != null
                    boolean viewModelCustomDialogJavaLangObjectNull = false;
                    net.sytador.qpost.ui.dialog.CustomDialog.Builder viewModelCustomDialogBuilderInternal = null;

                    viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // A null viewModel or a null customDialog leaves the builder LiveData null.
                    // That null is still registered in slot 1 and passed to showCustomDialog.
                    viewModelCustomDialog = viewModel.getCustomDialog();
                    viewModelCustomDialogJavaLangObjectNull = (viewModelCustomDialog) != (null);
                    if (viewModelCustomDialogJavaLangObjectNull) {




                        viewModelCustomDialogBuilder = viewModelCustomDialog.getBuilder();
                    }
                }

                updateLiveDataRegistration(1, viewModelCustomDialogBuilder);


                if (viewModelCustomDialogBuilder != null) {
                    // read viewModel.getCustomDialog().getBuilder().getValue()
                    viewModelCustomDialogBuilderInternal = viewModelCustomDialogBuilder.getValue();
                }
            }
        }

        // Sits outside the 0x1f block but uses the same scheme: 0x1c = 0x10 | 0x8 | 0x4. A bottom
        // sheet change alone (0x4) therefore skips the progress and dialog steps.
        if ((dirtyFlags & 0x1cL) != 0) {
                // read viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelBottomSheetDialogData1 = viewModel.getBottomSheetDialogData();
            }

            updateLiveDataRegistration(2, viewModelBottomSheetDialogData1);


            if (viewModelBottomSheetDialogData1 != null) {
                // read viewModel.getBottomSheetDialogData().getValue()
                viewModelBottomSheetDialogData = viewModelBottomSheetDialogData1.getValue();
            }
        }
        // These texts depend on no variable, so only invalidate-all sets them; a new view model
        // does not redo them.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mBindingComponent.getCommonBindingComponent().setString(this.editPhonenum, R.string.Contacts_Profile_EditContacts__title);
            // Both add-friend buttons go through setAppNameParamString rather than setString, with
            // the same resource.
            this.mBindingComponent.getCommonBindingComponent().setAppNameParamString(this.friendAddBtn, R.string.invite_in_app);
            this.mBindingComponent.getCommonBindingComponent().setAppNameParamString(this.friendAddBtnMirror, R.string.invite_in_app);
            this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView10, R.string.Contacts_Profile__label_secondary_phone);
            this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView11, R.string.Contacts_Profile__label_secondary_phone);
            this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView15, R.string.gallery_info);
            this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView2, R.string.qphone);
            this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView3, R.string.message);
            this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView4, R.string.profile_qrcd);
            this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView5, R.string.text_favorites);
            this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView9, R.string.Contacts_Profile__label_secondary_phone);
            this.mBindingComponent.getCommonBindingComponent().setString(this.memberBlockTv, R.string.block_cancel);
            this.mBindingComponent.getCommonBindingComponent().setString(this.memberFollowingTextview, R.string.friend_profile_cancel_follow);
            this.mBindingComponent.getCommonBindingComponent().setString(this.memberNofollowerTextView, R.string.square_join_follow);
            this.mBindingComponent.getCommonBindingComponent().setString(this.memberProfileStoreExplanation, R.string.qfriend_store_info_explanation);
            this.mBindingComponent.getCommonBindingComponent().setString(this.profileCommentText, R.string.status_display);
            this.mBindingComponent.getCommonBindingComponent().setString(this.qfriendContactInfoExplanation, R.string.qfriend_contact_info_explanation);
            this.mBindingComponent.getCommonBindingComponent().setString(this.qfriendProfilePhoneTitle, R.string.profile_mobile_number);
            this.mBindingComponent.getCommonBindingComponent().setString(this.textAddFriendExplain, R.string.add_friend_explain);
        }
        // Worked case: a progress post sets 0x1. 0x1 & 0x19 is nonzero while 0x1 & 0x1c and 0x1 &
        // 0x1a are zero, so of the three root-view calls only progress runs.
        if ((dirtyFlags & 0x19L) != 0) {

            this.mBindingComponent.getCommonBindingComponent().progress(this.mboundView0, viewModelProgressMsg);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Passes the LiveData itself, not its current value, so the component may receive null
            // here.
            this.mBindingComponent.getCommonBindingComponent().showBottomSheetDialog(this.mboundView0, viewModelBottomSheetDialogData1);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.mBindingComponent.getCommonBindingComponent().showCustomDialog(this.mboundView0, viewModelCustomDialogBuilder);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.progressMsg
        flag 1 (0x2L): viewModel.customDialog.builder
        flag 2 (0x4L): viewModel.bottomSheetDialogData
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): invalidateAll
    flag mapping end*/
}
