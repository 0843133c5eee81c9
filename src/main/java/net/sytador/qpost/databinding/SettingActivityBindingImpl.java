/*
 * Binds the settings screen layout to a SettingViewModel. It caches the views found under the
 * root, fills their labels from string resources, and ties three LiveData values of the view model
 * (progress message, custom dialog builder and bottom-sheet dialog) to the root layout through
 * CommonBindingComponent adapters. setViewModel and onFieldChange record changes as bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits and runs
 * only the update blocks whose bits are set. A CommonBindingComponent must be supplied at
 * construction, because every view update goes through it, and each method here touches
 * mDirtyFlags only while holding the instance lock.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import net.sytador.qpost.R;
import net.sytador.qpost.main.NationSelectDialog;
import net.sytador.qpost.ui.component.BasicButtonView;
import net.sytador.qpost.ui.component.BasicRadio;
import net.sytador.qpost.ui.component.BasicSwitchView;
import net.sytador.qpost.ui.sign.LinkedNationPopup;
import net.sytador.qpost.ui.view.HeaderView;
import net.sytador.qpost.view.CommonBindingComponent;

/**
 * Holds the root layout and six label views that have no public field in SettingActivityBinding,
 * and carries the dirty-flag logic that decides which parts of the screen are refreshed on each
 * pass.
 */
public class SettingActivityBindingImpl extends SettingActivityBinding  {

    /**
     * No other layouts are included here, so null is passed to mapBindings for the include table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the bindings array built by mapBindings. These 37 entries fill
     * slots 47 to 83, the upper part of the 84-slot array, and the constructor reads its other
     * fields from slots 0 to 46.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Some keys are literal view ids and others are R.id constants. Each key must stay unique,
        // because SparseIntArray.put with a repeated key overwrites the earlier slot.
        sViewsWithIds.put(2131297692, 47);
        sViewsWithIds.put(2131299525, 48);
        sViewsWithIds.put(2131299526, 49);
        sViewsWithIds.put(R.id.language_layout, 50);
        sViewsWithIds.put(2131297927, 51);
        sViewsWithIds.put(R.id.font_size_layout, 52);
        sViewsWithIds.put(R.id.font_size_text, 53);
        sViewsWithIds.put(2131297146, 54);
        sViewsWithIds.put(2131297148, 55);
        sViewsWithIds.put(2131299450, 56);
        sViewsWithIds.put(2131297211, 57);
        sViewsWithIds.put(R.id.change_user_mode_layout, 58);
        sViewsWithIds.put(2131299990, 59);
        sViewsWithIds.put(2131299987, 60);
        sViewsWithIds.put(2131299984, 61);
        sViewsWithIds.put(2131298388, 62);
        sViewsWithIds.put(2131298389, 63);
        sViewsWithIds.put(2131297560, 64);
        sViewsWithIds.put(R.id.friend_auto_agree_line, 65);
        sViewsWithIds.put(2131297562, 66);
        sViewsWithIds.put(2131296465, 67);
        sViewsWithIds.put(2131296466, 68);
        sViewsWithIds.put(2131296764, 69);
        sViewsWithIds.put(2131298275, 70);
        sViewsWithIds.put(2131298301, 71);
        sViewsWithIds.put(2131298299, 72);
        sViewsWithIds.put(R.id.customer_help_setting, 73);
        sViewsWithIds.put(2131297203, 74);
        sViewsWithIds.put(2131296580, 75);
        sViewsWithIds.put(2131300013, 76);
        sViewsWithIds.put(R.id.open_source_set_layout, 77);
        sViewsWithIds.put(R.id.open_source_title, 78);
        sViewsWithIds.put(R.id.open_source_btn, 79);
        sViewsWithIds.put(2131298465, 80);
        sViewsWithIds.put(2131297987, 81);
        sViewsWithIds.put(R.id.setting_grid, 82);
        sViewsWithIds.put(R.id.developer_option_button, 83);
    }
    /**
     * The root RelativeLayout from slot 0. It serves as the anchor view for the progress, custom
     * dialog and bottom-sheet adapters in executeBindings.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * mboundView1 to mboundView6 are label TextViews from slots 1 to 6 that are only reachable
     * through these fields. Their text is set in the full-refresh block of executeBindings.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;

    /**
     * mapBindings walks the root view tree once and returns an array of 84 slots, so the size must
     * be larger than the highest slot index used, which is 83.
     */
    public SettingActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 84, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the filled bindings array and passes each slot, cast to its view type, to the
     * parent constructor in that constructor's parameter order. A slot paired with the wrong
     * parameter would throw ClassCastException or put the wrong view into a field.
     */
    private SettingActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed local fields, matching localFieldId 0 to 2 in onFieldChange
        // and the slots passed to updateLiveDataRegistration.
        super(bindingComponent, root, 3
            , (ConstraintLayout) bindings[67]
            , (BasicSwitchView) bindings[68]
            , (TextView) bindings[22]
            , (TextView) bindings[21]
            , (TextView) bindings[20]
            , (TextView) bindings[42]
            , (ConstraintLayout) bindings[75]
            , (BasicButtonView) bindings[43]
            , (TextView) bindings[41]
            , (TextView) bindings[24]
            , (ConstraintLayout) bindings[69]
            , (BasicButtonView) bindings[25]
            , (TextView) bindings[23]
            , (TextView) bindings[8]
            , (ConstraintLayout) bindings[58]
            , (TextView) bindings[7]
            , (FrameLayout) bindings[54]
            , (TextView) bindings[55]
            , (TextView) bindings[45]
            , (ConstraintLayout) bindings[73]
            , (ConstraintLayout) bindings[74]
            , (TextView) bindings[39]
            , (BasicButtonView) bindings[40]
            , (TextView) bindings[38]
            , (TextView) bindings[57]
            , (Button) bindings[83]
            , (FrameLayout) bindings[52]
            , (TextView) bindings[53]
            , (ConstraintLayout) bindings[64]
            , (View) bindings[65]
            , (BasicSwitchView) bindings[66]
            , (TextView) bindings[19]
            , (TextView) bindings[18]
            , (TextView) bindings[17]
            , (HeaderView) bindings[47]
            , (TextView) bindings[36]
            , (TextView) bindings[37]
            , (TextView) bindings[35]
            , (FrameLayout) bindings[50]
            , (TextView) bindings[51]
            , (LinkedNationPopup) bindings[81]
            , (TextView) bindings[30]
            , (TextView) bindings[27]
            , (ConstraintLayout) bindings[70]
            , (BasicButtonView) bindings[28]
            , (TextView) bindings[26]
            , (RadioGroup) bindings[72]
            , (ConstraintLayout) bindings[71]
            , (TextView) bindings[29]
            , (ConstraintLayout) bindings[62]
            , (BasicSwitchView) bindings[63]
            , (TextView) bindings[16]
            , (TextView) bindings[15]
            , (TextView) bindings[14]
            , (NationSelectDialog) bindings[80]
            , (TextView) bindings[79]
            , (ConstraintLayout) bindings[77]
            , (TextView) bindings[78]
            , (BasicRadio) bindings[31]
            , (BasicRadio) bindings[34]
            , (BasicRadio) bindings[33]
            , (BasicRadio) bindings[32]
            , (GridView) bindings[82]
            , (FrameLayout) bindings[56]
            , (FrameLayout) bindings[48]
            , (TextView) bindings[49]
            , (TextView) bindings[13]
            , (CheckBox) bindings[61]
            , (TextView) bindings[12]
            , (TextView) bindings[11]
            , (CheckBox) bindings[60]
            , (TextView) bindings[10]
            , (TextView) bindings[9]
            , (ConstraintLayout) bindings[59]
            , (TextView) bindings[46]
            , (ConstraintLayout) bindings[76]
            , (TextView) bindings[44]
            );
        // Fails here if no CommonBindingComponent was supplied, rather than later in
        // executeBindings, which calls mBindingComponent.getCommonBindingComponent() for every
        // view it updates.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        // Once a view has been captured into its field, the tag that marked it for lookup during
        // mapBindings is cleared.
        this.autoJoinCheckTitle.setTag(null);
        this.autoJoinContents.setTag(null);
        this.autoJoinTitle.setTag(null);
        this.blockFriendContents.setTag(null);
        this.blockFriendSetBtn.setTag(null);
        this.blockFriendTitle.setTag(null);
        this.callQualityContents.setTag(null);
        this.callQualitySetBtn.setTag(null);
        this.callQualityTitle.setTag(null);
        this.changeUserModeContents.setTag(null);
        this.changeUserModeTitle.setTag(null);
        this.currentVersionTextview.setTag(null);
        this.deleteRecordContents.setTag(null);
        this.deleteRecordSetBtn.setTag(null);
        this.deleteRecordTitle.setTag(null);
        this.friendAutoCheckTitle.setTag(null);
        this.friendAutoContents.setTag(null);
        this.friendAutoTitle.setTag(null);
        this.helpSettingContents.setTag(null);
        this.helpSettingSetBtn.setTag(null);
        this.helpSettingTitle.setTag(null);
        // The root and slots 1 to 6 are cast and stored here because the parent constructor takes
        // no parameter for them.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mesageSaveContents.setTag(null);
        this.messageAlarmContents.setTag(null);
        this.messageAlarmSetBtn.setTag(null);
        this.messageAlarmTitle.setTag(null);
        this.messageSaveTitle.setTag(null);
        this.myInfoSearchCheckTitle.setTag(null);
        this.myInfoSearchContents.setTag(null);
        this.myInfoSearchTitle.setTag(null);
        this.saveAll.setTag(null);
        this.saveOneMon.setTag(null);
        this.saveSixMon.setTag(null);
        this.saveYear.setTag(null);
        this.userModeAboutCuratorBtn.setTag(null);
        this.userModeBasicSubText.setTag(null);
        this.userModeBasicText.setTag(null);
        this.userModeCuratorSubText.setTag(null);
        this.userModeCuratorText.setTag(null);
        this.versionNoticeSetBtn.setTag(null);
        this.versionNoticeTitle.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with 0x10 and schedules the first
        // pass. That pass sets every static label and reads all three LiveData values.
        invalidateAll();
    }

    /**
     * Bit 0x10 is the full-refresh bit, and it appears in every mask tested in executeBindings
     * (0x1f, 0x19, 0x1a, 0x1c). Assigning it therefore makes the next pass run every block, which
     * is why overwriting any other pending bits loses nothing.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Reports true while any bit is set, meaning a pass is still owed. It does not run the pass
     * itself.
     */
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
        if (27 == variableId) {
            setViewModel((net.sytador.qpost.viewmodel.SettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable net.sytador.qpost.viewmodel.SettingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
    /**
     * Only a report with fieldId 0 sets bit 0x1 and returns true, which asks for a rebind. For
     * example, when progressMsg changes, dirty becomes 0x1. Then 0x1 & 0x19 is nonzero, while 0x1
     * & 0x1c and 0x1 & 0x1a are both zero, so only the progress read and the progress call run.
     */
    private boolean onChangeViewModelProgressMsg(androidx.lifecycle.LiveData<java.lang.String> ViewModelProgressMsg, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x2 for the builder slot, which selects the 0x1a blocks. Any fieldId other than 0
     * leaves the flags untouched and returns false.
     */
    private boolean onChangeViewModelCustomDialogBuilder(androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder> ViewModelCustomDialogBuilder, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x4 for the bottom-sheet slot, which selects the 0x1c blocks. Any fieldId other
     * than 0 leaves the flags untouched and returns false.
     */
    private boolean onChangeViewModelBottomSheetDialogData(androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomBottomSheetDialog> ViewModelBottomSheetDialogData, int fieldId) {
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
        // The flags are copied and zeroed under one lock. A change that arrives during this pass
        // sets a fresh bit and leads to another pass instead of being wiped out by a later reset.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelProgressMsgGetValue = null;
        net.sytador.qpost.ui.dialog.CustomBottomSheetDialog viewModelBottomSheetDialogDataGetValue = null;
        // mViewModel is read once, so every block in this pass works on the same model even if
        // setViewModel runs during the pass.
        net.sytador.qpost.viewmodel.SettingViewModel viewModel = mViewModel;
        net.sytador.qpost.ui.dialog.CustomDialog.Builder viewModelCustomDialogBuilderGetValue = null;
        net.sytador.qpost.viewmodel.CustomDialogModel viewModelCustomDialog = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelProgressMsg = null;
        androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomBottomSheetDialog> viewModelBottomSheetDialogData = null;
        androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder> viewModelCustomDialogBuilder = null;

        // 0x1f covers all five flag bits, so any pending bit enters the read section. Each inner
        // block then tests its own mask.
        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 is 0x10, 0x8 and 0x1 combined, so this block runs on a full refresh, on a model
            // change, or on a progressMsg change.
            if ((dirtyFlags & 0x19L) != 0) {
                // With a null model the LiveData stays null, and the registration below then
                // clears slot 0.
                if (viewModel != null) {
                    // read ViewModel.progressMsg
                    viewModelProgressMsg = viewModel.getProgressMsg();
                }
                // Passing null removes any earlier observer in slot 0, so the LiveData of a
                // replaced model no longer triggers onFieldChange.
                updateLiveDataRegistration(0, viewModelProgressMsg);

                if (viewModelProgressMsg != null) {
                    // read ViewModel.progressMsg.getValue()
                    viewModelProgressMsgGetValue = viewModelProgressMsg.getValue();
                }
            }
            // 0x1c is 0x10, 0x8 and 0x4 combined: a full refresh, a model change, or a change to
            // bottomSheetDialogData.
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    // read ViewModel.bottomSheetDialogData
                    viewModelBottomSheetDialogData = viewModel.getBottomSheetDialogData();
                }
                updateLiveDataRegistration(2, viewModelBottomSheetDialogData);

                if (viewModelBottomSheetDialogData != null) {
                    // read ViewModel.bottomSheetDialogData.getValue()
                    viewModelBottomSheetDialogDataGetValue = viewModelBottomSheetDialogData.getValue();
                }
            }
            // 0x1a is 0x10, 0x8 and 0x2 combined. Here the LiveData is reached in two steps, first
            // customDialog and then its builder, and a null at either step leaves the builder
            // null.
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read ViewModel.customDialog
                    viewModelCustomDialog = viewModel.getCustomDialog();
                }
                if (viewModelCustomDialog != null) {
                    // read ViewModel.customDialog.builder
                    viewModelCustomDialogBuilder = viewModelCustomDialog.getBuilder();
                }
                // Registered under slot 1, matching the case 1 branch in onFieldChange, and
                // removed when the builder is null.
                updateLiveDataRegistration(1, viewModelCustomDialogBuilder);

                if (viewModelCustomDialogBuilder != null) {
                    // read ViewModel.customDialog.builder.getValue()
                    viewModelCustomDialogBuilderGetValue = viewModelCustomDialogBuilder.getValue();
                }
            }
        }
        // Labels are set only when bit 0x10 is pending. setViewModel (0x8) and LiveData changes
        // (0x1, 0x2, 0x4) never reach this block.
        if ((dirtyFlags & 0x10L) != 0) {
            mBindingComponent.getCommonBindingComponent().setString(this.autoJoinCheckTitle, R.string.auto_join);
            mBindingComponent.getCommonBindingComponent().setString(this.autoJoinContents, R.string.auto_join_buddy_contents);
            mBindingComponent.getCommonBindingComponent().setString(this.autoJoinTitle, R.string.auto_join_buddy_when_create);
            mBindingComponent.getCommonBindingComponent().setString(this.blockFriendContents, R.string.block_friend_contents);
            mBindingComponent.getCommonBindingComponent().setString(this.blockFriendSetBtn, R.string.block_list_btn_title);
            mBindingComponent.getCommonBindingComponent().setString(this.blockFriendTitle, R.string.qbox_manage_blocked_contacts);
            mBindingComponent.getCommonBindingComponent().setString(this.callQualityContents, R.string.call_quality_contents);
            mBindingComponent.getCommonBindingComponent().setString(this.callQualitySetBtn, R.string.call_quality_setting);
            mBindingComponent.getCommonBindingComponent().setString(this.callQualityTitle, R.string.call_quality);
            mBindingComponent.getCommonBindingComponent().setString(this.changeUserModeContents, R.string.change_user_mode_explain_for_enable);
            mBindingComponent.getCommonBindingComponent().setString(this.changeUserModeTitle, R.string.setting_change_user_mode_title);
            mBindingComponent.getCommonBindingComponent().setString(this.currentVersionTextview, R.string.current_version);
            mBindingComponent.getCommonBindingComponent().setString(this.deleteRecordContents, R.string.data_manage_setting_description);
            mBindingComponent.getCommonBindingComponent().setString(this.deleteRecordSetBtn, R.string.data_manage_delete_btn_title);
            mBindingComponent.getCommonBindingComponent().setString(this.deleteRecordTitle, R.string.data_manage_setting_title);
            mBindingComponent.getCommonBindingComponent().setString(this.friendAutoCheckTitle, R.string.auto_add_friend);
            mBindingComponent.getCommonBindingComponent().setString(this.friendAutoContents, R.string.auto_agree_friend_contents);
            mBindingComponent.getCommonBindingComponent().setString(this.friendAutoTitle, R.string.auto_agree_friend_add);
            // This label alone goes through setAppNameParamString rather than setString.
            mBindingComponent.getCommonBindingComponent().setAppNameParamString(this.helpSettingContents, R.string.customer_help_setting_contents);
            mBindingComponent.getCommonBindingComponent().setString(this.helpSettingSetBtn, R.string.setting);
            mBindingComponent.getCommonBindingComponent().setString(this.helpSettingTitle, R.string.customer_help_setting);
            mBindingComponent.getCommonBindingComponent().setString(this.mboundView1, R.string.setting_my_shopping_info);
            mBindingComponent.getCommonBindingComponent().setString(this.mboundView2, R.string.connected_site);
            mBindingComponent.getCommonBindingComponent().setString(this.mboundView3, R.string.default_language);
            mBindingComponent.getCommonBindingComponent().setString(this.mboundView4, R.string.font_size);
            mBindingComponent.getCommonBindingComponent().setString(this.mboundView5, R.string.currency);
            mBindingComponent.getCommonBindingComponent().setString(this.mboundView6, R.string.sidemenu_shipt_to_nation);
            mBindingComponent.getCommonBindingComponent().setString(this.mesageSaveContents, R.string.message_save_contents);
            mBindingComponent.getCommonBindingComponent().setString(this.messageAlarmContents, R.string.message_alarm_contents);
            mBindingComponent.getCommonBindingComponent().setString(this.messageAlarmSetBtn, R.string.message_alarm_setting_btn_title);
            mBindingComponent.getCommonBindingComponent().setString(this.messageAlarmTitle, R.string.qmessage_alert_setting);
            mBindingComponent.getCommonBindingComponent().setString(this.messageSaveTitle, R.string.message_save_title);
            mBindingComponent.getCommonBindingComponent().setString(this.myInfoSearchCheckTitle, R.string.search_access);
            mBindingComponent.getCommonBindingComponent().setString(this.myInfoSearchContents, R.string.my_info_search_contents);
            mBindingComponent.getCommonBindingComponent().setString(this.myInfoSearchTitle, R.string.my_info_allow_search);
            mBindingComponent.getCommonBindingComponent().setString(this.saveAll, R.string.save_all);
            mBindingComponent.getCommonBindingComponent().setString(this.saveOneMon, R.string.save_one_mon);
            mBindingComponent.getCommonBindingComponent().setString(this.saveSixMon, R.string.save_six_mon);
            mBindingComponent.getCommonBindingComponent().setString(this.saveYear, R.string.save_year);
            mBindingComponent.getCommonBindingComponent().setString(this.userModeAboutCuratorBtn, R.string.user_mode_more);
            mBindingComponent.getCommonBindingComponent().setString(this.userModeBasicSubText, R.string.user_mode_gallery);
            mBindingComponent.getCommonBindingComponent().setString(this.userModeBasicText, R.string.user_mode_basic);
            mBindingComponent.getCommonBindingComponent().setString(this.userModeCuratorSubText, R.string.livestore);
            mBindingComponent.getCommonBindingComponent().setString(this.userModeCuratorText, R.string.user_mode_curator);
            mBindingComponent.getCommonBindingComponent().setString(this.versionNoticeSetBtn, R.string.details);
            mBindingComponent.getCommonBindingComponent().setString(this.versionNoticeTitle, R.string.version_and_notice);
        }
        // Uses the same mask as the read block above, so viewModelProgressMsg holds this pass's
        // value, or null. The LiveData object itself is passed with the root view as the anchor.
        if ((dirtyFlags & 0x19L) != 0) {
            mBindingComponent.getCommonBindingComponent().progress(this.mboundView0, viewModelProgressMsg);
        }
        // Receives the builder LiveData read in the 0x1a block, or null when the model or its
        // customDialog is null.
        if ((dirtyFlags & 0x1aL) != 0) {
            mBindingComponent.getCommonBindingComponent().showCustomDialog(this.mboundView0, viewModelCustomDialogBuilder);
        }
        // Receives the bottom-sheet LiveData read in the 0x1c block, anchored on the same root
        // view.
        if ((dirtyFlags & 0x1cL) != 0) {
            mBindingComponent.getCommonBindingComponent().showBottomSheetDialog(this.mboundView0, viewModelBottomSheetDialogData);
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
