/*
 * Binds the store cover layout to a TempViewModel through a bitmask of dirty flags. The
 * constructor locates sixteen views, clears their lookup tags and calls invalidateAll. After that,
 * setViewModel and the two LiveData change callbacks set flag bits and request a rebind.
 * executeBindings snapshots and clears the mask, and re-reads the progress message and dialog
 * builder LiveData only when a bit in their mask is set. It re-registers them as observed fields 0
 * and 1 and hands them to CommonBindingComponent, while the fixed string resources are written
 * only when bit 0x8 is set.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.view.CommonBindingComponent;

public class LivestoreCoverBindingImpl extends LivestoreCoverBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no binding expression, mapped to slots 6 to 15 of the bindings
        // array; slots 0 to 5 hold the views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.change_cover_btn, 6);
        sViewsWithIds.put(R.id.duplicate_chk_btn, 7);
        sViewsWithIds.put(R.id.store_background_change, 8);
        sViewsWithIds.put(R.id.title_text, 9);
        sViewsWithIds.put(R.id.profile_image, 10);
        sViewsWithIds.put(R.id.cover_title_text, 11);
        sViewsWithIds.put(R.id.title_bottom_layout, 12);
        sViewsWithIds.put(R.id.member_text, 13);
        sViewsWithIds.put(R.id.talk_text, 14);
        sViewsWithIds.put(R.id.square_fellow_icon, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;

    public LivestoreCoverBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the array size, so it must exceed the largest slot index used, 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private LivestoreCoverBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed fields, matching ids 0 and 1 used by
        // updateLiveDataRegistration and onFieldChange; the casts follow the superclass parameter
        // order, not slot order.
        super(bindingComponent, root, 2
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (net.sytador.qpost.ui.view.HeaderView) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[10]
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[12]
            );
        // executeBindings calls getCommonBindingComponent on every pass, so a missing component
        // makes construction fail here instead of during a later rebind.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        // Clears the tags that mapBindings used to find these views.
        this.communityJoinText.setTag(null);
        this.followerText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Schedules the first bind, replacing the all-ones initial mask with 0x8.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x8 alone is enough because both the 0xd and 0xe masks
                // include it, so the first pass writes the strings and also reads both LiveData.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one left by a change that arrived after
            // executeBindings took its snapshot.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 27 is the viewModel variable id, the same one notified in setViewModel; any other id
        // leaves state unchanged and returns false.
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
            // Bit 0x4 lies in both 0xd and 0xe, so a new view model makes the next pass re-read
            // and re-register both LiveData but not rewrite the static strings, since 0x8 is not
            // set.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the progress message LiveData registered in executeBindings;
                // field 1 is the dialog builder.
                return onChangeViewModelProgressMsg((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelCustomDialogBuilder((androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelProgressMsg(androidx.lifecycle.LiveData<java.lang.String> ViewModelProgressMsg, int fieldId) {
        // fieldId 0 means the observed LiveData itself changed; returning true tells the base
        // class a rebind is needed.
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
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the same lock the setters use means a change arriving while
        // views update sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelProgressMsgGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelProgressMsg = null;
        net.sytador.qpost.ui.dialog.CustomDialog.Builder viewModelCustomDialogBuilderGetValue = null;
        net.sytador.qpost.viewmodel.CustomDialogModel viewModelCustomDialog = null;
        androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder> viewModelCustomDialogBuilder = null;
        net.sytador.qpost.viewmodel.TempViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1, 0x4 and 0x8; for example, with flags 0x2 only, this block is skipped and
            // only the dialog builder branch runs.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.progressMsg
                    viewModelProgressMsg = viewModel.getProgressMsg();
                }
                // Called even with null, so a cleared view model, or one with no progress message,
                // drops the observer on the previous LiveData.
                updateLiveDataRegistration(0, viewModelProgressMsg);


                if (viewModelProgressMsg != null) {
                    // read viewModel.progressMsg.getValue()
                    viewModelProgressMsgGetValue = viewModelProgressMsg.getValue();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.customDialog
                    viewModelCustomDialog = viewModel.getCustomDialog();
                }


                // The builder is reached through customDialog, so a null view model or a null
                // customDialog leaves it null and unobserved.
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
        }
        // Only invalidateAll sets 0x8, so these resource strings are written on the first pass and
        // after later invalidations, never on plain view model or LiveData changes.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mBindingComponent.getCommonBindingComponent().setString(this.communityJoinText, R.string.community_join);
            this.mBindingComponent.getCommonBindingComponent().setString(this.followerText, R.string.follower_cnt);
            this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView1, R.string.store_cover_sub);
            this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView4, R.string.photo_background_select);
            this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView5, R.string.color_selected);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Passes the LiveData object itself, possibly null, to the root layout rather than its
            // current value.
            this.mBindingComponent.getCommonBindingComponent().progress(this.mboundView0, viewModelProgressMsg);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Same for the dialog builder, under mask 0xe (0x2, 0x4 and 0x8).
            this.mBindingComponent.getCommonBindingComponent().showCustomDialog(this.mboundView0, viewModelCustomDialogBuilder);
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
}
