/*
 * Binds the buddy-link creation page layout to a BuddyLinkViewModel, tracking pending work as bits
 * in mDirtyFlags. setViewModel and invalidateAll set their own bits, and onFieldChange sets bits
 * 1, 2, 4 and 8 when one of four observed LiveData (progress message, member check, name check,
 * dialog builder) changes. Each change then leads to a rebind. executeBindings takes and clears
 * the flags under the lock and re-reads and re-registers only the LiveData whose bits are set. It
 * binds the fixed strings only after invalidateAll, and passes the progress and dialog LiveData to
 * the CommonBindingComponent on the root view. A CommonBindingComponent must be supplied, because
 * every text, the progress hook and the dialog hook go through it.
 */
package net.sytador.qpost.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import net.sytador.qpost.R;
import net.sytador.qpost.ui.dialog.CustomDialog;
import net.sytador.qpost.ui.view.HeaderView;
import net.sytador.qpost.view.CommonBindingComponent;
import net.sytador.qpost.viewmodel.BuddyLinkViewModel;
import net.sytador.qpost.viewmodel.CustomDialogModel;

public class BuddyLinkMakePageBindingImpl extends BuddyLinkMakePageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to fixed slots 21 to 30 of the bindings array; slots 0 to 20 are located by
     * mapBindings without this table.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Views with no id, held by their slot in the bindings array: slot 0 is the root, and the text
     * views show fixed strings, with 2 and 4 also showing a check drawable.
     */
    private final LinearLayout mboundView0;
    private final TextView mboundView10;
    private final TextView mboundView11;
    private final TextView mboundView16;
    private final TextView mboundView17;
    private final TextView mboundView18;
    private final TextView mboundView2;
    private final TextView mboundView3;
    private final TextView mboundView4;
    private final TextView mboundView5;
    private final TextView mboundView8;
    private final TextView mboundView9;
    /**
     * Pending work as bits, guarded by synchronized(this): 1 progress message, 2 member check, 4
     * name check, 8 dialog builder, 16 new view model, 32 full refresh; 0 means nothing is
     * pending.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.drawerViewGroup, 21);
        sViewsWithIds.put(R.id.root_layout, 22);
        sViewsWithIds.put(R.id.buddy_link_name_edit_text, 23);
        sViewsWithIds.put(R.id.member_selected_layout, 24);
        sViewsWithIds.put(R.id.member_cnt, 25);
        sViewsWithIds.put(R.id.buddy_link_image, 26);
        sViewsWithIds.put(R.id.buddy_link_option_layout, 27);
        sViewsWithIds.put(R.id.btn_share_buddy_link, 28);
        sViewsWithIds.put(R.id.btn_private, 29);
        sViewsWithIds.put(R.id.buddy_edit_option_layout, 30);
    }

    public BuddyLinkMakePageBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 31 is the size of the bindings array, covering slots 0 to 30.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }

    private BuddyLinkMakePageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of LiveData observer slots, matching cases 0 to 3 of onFieldChange; each
        // bindings index pairs a view with its field, so these indices must agree with
        // sViewsWithIds and the layout.
        super(bindingComponent, root, 4, (ConstraintLayout) bindings[29], (Button) bindings[20], (ConstraintLayout) bindings[28], (LinearLayout) bindings[30], (TextView) bindings[1], (ImageView) bindings[26], (EditText) bindings[23], (LinearLayout) bindings[27], (CheckBox) bindings[14], (RelativeLayout) bindings[6], (HeaderView) bindings[21], (TextView) bindings[25], (TextView) bindings[7], (LinearLayout) bindings[24], (TextView) bindings[15], (LinearLayout) bindings[22], (TextView) bindings[19], (CheckBox) bindings[12], (TextView) bindings[13]);
        // -1 keeps every bit pending until invalidateAll below narrows it to 32.
        this.mDirtyFlags = -1;
        // Fails at construction unless a binding component is present, since executeBindings calls
        // getCommonBindingComponent for every string, the progress and the dialog.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        // Clears the binding tags left on these views once they have been mapped into fields.
        this.btnSave.setTag(null);
        this.buddyLinkExplain.setTag(null);
        this.checkPrivate.setTag(null);
        this.groupProfileLayout.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView16 = (TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.memberIcon.setTag(null);
        this.privateExplain.setTag(null);
        this.saveExplain.setTag(null);
        this.shareBuddyLink.setTag(null);
        this.shareBuddyLinkExplain.setTag(null);
        // Links this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Schedules the first executeBindings with bit 32, so the fixed strings are bound and all
        // four LiveData get registered.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 32 lies inside every mask executeBindings tests (0x3f,
            // 0x31, 0x32, 0x34, 0x38), so dropping earlier bits loses no work.
            this.mDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, that is between a change and the next executeBindings.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 27 is the only variable id handled here, the view model; any other id is declined with
        // false.
        if (27 != variableId) {
            return false;
        }
        setViewModel((BuddyLinkViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(BuddyLinkViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 16 is in every LiveData mask, so with flags 0x10 the next pass re-fetches all
            // four LiveData from the new model and moves their observers (0x10 & 0x31 is nonzero),
            // but skips the fixed strings (0x10 & 0x20 is 0).
            this.mDirtyFlags |= 16;
        }
        // Tells property observers of this binding that variable 27 changed.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration in executeBindings,
        // so the numbers here and there must stay paired.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelProgressMsg((LiveData) object, fieldId);
            case 1:
                return onChangeViewModelIsVerifyMember((LiveData) object, fieldId);
            case 2:
                return onChangeViewModelIsVerifyName((LiveData) object, fieldId);
            case 3:
                return onChangeViewModelCustomDialogBuilder((LiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelProgressMsg(LiveData<String> ViewModelProgressMsg, int fieldId) {
        // Only field id 0 marks the bit; any other id returns false and leaves the flags as they
        // were.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 1 alone passes only the 0x31 tests, so the next pass re-reads progressMsg and
            // calls progress, and touches nothing else.
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelIsVerifyMember(LiveData<Boolean> ViewModelIsVerifyMember, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 2 alone refreshes only the member title's check drawable.
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewModelIsVerifyName(LiveData<Boolean> ViewModelIsVerifyName, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 4 alone refreshes only the name title's check drawable.
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeViewModelCustomDialogBuilder(LiveData<CustomDialog.Builder> ViewModelCustomDialogBuilder, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 8 alone refreshes only the dialog hand-off on the root view.
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Each block below runs only when its mask meets the flags, and a value left null by a skipped
     * block is never used, because the view calls at the end test the same masks.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags inside the lock means a change arriving during this
            // pass sets fresh bits for a later pass instead of being wiped.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        BuddyLinkViewModel viewModel = this.mViewModel;
        LiveData<String> progressMsg;
        Drawable memberTitleDrawable;
        Drawable nameTitleDrawable;
        LiveData<CustomDialog.Builder> builder;
        // 0x3f is the union of all six bits, so this is false only when nothing is pending.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    progressMsg = viewModel.getProgressMsg();
                } else {
                    progressMsg = null;
                }
                // Points slot 0 at the current LiveData, so a replaced view model's old LiveData
                // stops driving this binding; with no view model, null is registered.
                updateLiveDataRegistration(0, progressMsg);
                if (progressMsg != null) {
                    String progressValue = progressMsg.getValue();
                }
            } else {
                progressMsg = null;
            }
            long memberFlags = dirtyFlags & 0x32L;
            if (memberFlags != 0) {
                LiveData<Boolean> verifyMember;
                if (viewModel != null) {
                    verifyMember = viewModel.isVerifyMember();
                } else {
                    verifyMember = null;
                }
                updateLiveDataRegistration(1, verifyMember);
                // safeUnbox turns a null Boolean into false, so with no view model or no value yet
                // the member counts as unverified and the mark is shown.
                boolean memberVerified = ViewDataBinding.safeUnbox(verifyMember != null ? verifyMember.getValue() : null);
                if (memberFlags != 0) {
                    dirtyFlags |= memberVerified ? 128L : 64L;
                }
                if (!memberVerified) {
                    // Unverified shows the noncheck drawable; verified gives null, which removes
                    // the right-hand drawable from the member title.
                    memberTitleDrawable = AppCompatResources.getDrawable(this.mboundView4.getContext(), R.drawable.noncheck);
                } else {
                    memberTitleDrawable = null;
                }
            } else {
                memberTitleDrawable = null;
            }
            long nameFlags = dirtyFlags & 0x34L;
            if (nameFlags != 0) {
                LiveData<Boolean> verifyName;
                if (viewModel != null) {
                    verifyName = viewModel.isVerifyName();
                } else {
                    verifyName = null;
                }
                updateLiveDataRegistration(2, verifyName);
                // Same rule as for the member check: a null or false value shows the noncheck mark
                // on the name title.
                boolean nameVerified = ViewDataBinding.safeUnbox(verifyName != null ? verifyName.getValue() : null);
                if (nameFlags != 0) {
                    dirtyFlags |= nameVerified ? 512L : 256L;
                }
                if (!nameVerified) {
                    nameTitleDrawable = AppCompatResources.getDrawable(this.mboundView2.getContext(), R.drawable.noncheck);
                } else {
                    nameTitleDrawable = null;
                }
            } else {
                nameTitleDrawable = null;
            }
            if ((dirtyFlags & 0x38L) != 0) {
                CustomDialogModel customDialog;
                if (viewModel != null) {
                    // The builder LiveData sits one level down, inside the view model's
                    // CustomDialogModel; a null at either level registers null in slot 3.
                    customDialog = viewModel.getCustomDialog();
                } else {
                    customDialog = null;
                }
                if (customDialog != null) {
                    builder = customDialog.getBuilder();
                } else {
                    builder = null;
                }
                updateLiveDataRegistration(3, builder);
                if (builder != null) {
                    CustomDialog.Builder builderValue = builder.getValue();
                }
            } else {
                builder = null;
            }
        } else {
            builder = null;
            progressMsg = null;
            nameTitleDrawable = null;
            memberTitleDrawable = null;
        }
        // 0x20 is set only by invalidateAll: bind the static texts once
        if ((dirtyFlags & 0x20L) != 0) {
            this.mBindingComponent.getCommonBindingComponent().setString(this.btnSave, R.string.doing_save);
            this.mBindingComponent.getCommonBindingComponent().setString(this.buddyLinkExplain, R.string.buddy_link_explain);
            this.mBindingComponent.getCommonBindingComponent().setString(this.checkPrivate, R.string.buddy_link_use_type_private);
            this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView10, R.string.buddy_link_section_share_title);
            this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView11, R.string.buddy_link_use_type_explain);
            this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView16, R.string.buddy_link_delete);
            this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView17, R.string.buddy_link_delete_explain);
            this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView18, R.string.buddy_link_delete);
            this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView2, R.string.buddy_link_section_name_title);
            this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView3, R.string.buddy_link_name_hint);
            this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView4, R.string.buddy_link_section_member_title);
            this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView5, R.string.buddy_link_please_select_member);
            this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView8, R.string.buddy_link_section_image_title);
            this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView9, R.string.buddy_link_section_image_explain);
            this.mBindingComponent.getCommonBindingComponent().setString(this.memberIcon, R.string.select_friend);
            this.mBindingComponent.getCommonBindingComponent().setString(this.privateExplain, R.string.buddy_link_use_type_private_explain);
            this.mBindingComponent.getCommonBindingComponent().setString(this.saveExplain, R.string.buddy_store_save_explain);
            this.mBindingComponent.getCommonBindingComponent().setString(this.shareBuddyLink, R.string.buddy_link_use_type_share);
            this.mBindingComponent.getCommonBindingComponent().setString(this.shareBuddyLinkExplain, R.string.buddy_link_use_type_share_explain);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // The LiveData itself, not its current value, is handed to the component on the root
            // view, and it may be null.
            this.mBindingComponent.getCommonBindingComponent().progress(this.mboundView0, progressMsg);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // As with progress, the builder LiveData object, possibly null, is passed rather than
            // a dialog.
            this.mBindingComponent.getCommonBindingComponent().showCustomDialog(this.mboundView0, builder);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // A null drawable clears the mark once the name check is true.
            TextViewBindingAdapter.setDrawableRight(this.mboundView2, nameTitleDrawable);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setDrawableRight(this.mboundView4, memberTitleDrawable);
        }
    }
}
