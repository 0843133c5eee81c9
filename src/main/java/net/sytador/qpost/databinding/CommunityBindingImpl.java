/*
 * Connects the community screen's views to a CommunityModel. The constructor maps eight views.
 * setViewModel and six LiveData callbacks set bits in mDirtyFlags. executeBindings snapshots those
 * bits and re-reads and re-observes only the affected values. It then hands them to
 * getBaseBindAdapter for the RecyclerView's items and change notices, and to
 * getCommonBindingComponent for the header title, finish, progress, dialog and text. The owner
 * title text comes from a plain method call, not LiveData, so it is refreshed only when the model
 * is replaced or everything is invalidated.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import net.sytador.qpost.R;
import net.sytador.qpost.message.data.livesquare.CommunityInfo;
import net.sytador.qpost.ui.dialog.CustomDialog;
import net.sytador.qpost.ui.view.HeaderView;
import net.sytador.qpost.view.CommonBindingComponent;
import net.sytador.qpost.viewmodel.ActivityHeaderModel;
import net.sytador.qpost.viewmodel.CommunityModel;
import net.sytador.qpost.viewmodel.CustomDialogModel;

/**
 * Dirty bits: 0x1 finish, 0x2 progress message, 0x4 dialog builder, 0x8 header title, 0x10 notify
 * change, 0x20 items, 0x40 view model replaced, 0x80 full invalidation. Each mask in
 * executeBindings is 0xc0 plus the one LiveData bit that feeds that view; for example, 0xd0 guards
 * the change notice.
 */
public class CommunityBindingImpl extends CommunityBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists only the three views found by id; slots 0 to 4 are reached through binding tags, which
     * the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.mine_layout, 5);
        sViewsWithIds.put(R.id.no_mine_layout, 6);
        sViewsWithIds.put(R.id.profile_image, 7);
    }
    /**
     * The root layout is the target of the finish, progress and dialog adapters.
     */
    private final LinearLayout mboundView0;
    private final TextView mboundView2;
    /**
     * Receives a resource string on a full invalidation, then the owner title text in the same
     * pass.
     */
    private final TextView mboundView3;

    public CommunityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 8 slots: 0 is the root, 1 the header, 2 and 3 text views, 4 the list, and 5 to 7 the
        // id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private CommunityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 observable local fields, one for each LiveData case in onFieldChange.
        super(bindingComponent, root, 6
            , (RecyclerView) bindings[4]
            , (HeaderView) bindings[1]
            , (RelativeLayout) bindings[5]
            , (RelativeLayout) bindings[6]
            , (CircleImageView) bindings[7]
            );
        // Fails early without a binding component, since every update in executeBindings goes
        // through mBindingComponent.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        this.communityListRecyclerView.setTag(null);
        this.headerLayout.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Schedules the first pass with 0x80, which every mask includes, so all views are filled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags; 0x80 alone refreshes every view.
                mDirtyFlags = 0x80L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 27 is accepted; other ids return false and change nothing.
        if (27 == variableId) {
            setViewModel((CommunityModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CommunityModel ViewModel) {
        // Null is allowed; the next pass then passes null LiveData to the adapters and drops all
        // six observers.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x40 matches every model-driven mask but not the 0x80-only block, so the
            // make_community strings are not rewritten.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls: 0 finish, 1 progress, 2 dialog
        // builder, 3 header title, 4 notify change, 5 items.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFinish((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelProgressMsg((LiveData<String>) object, fieldId);
            case 2 :
                return onChangeViewModelCustomDialogBuilder((LiveData<CustomDialog.Builder>) object, fieldId);
            case 3 :
                return onChangeViewModelHeaderModelTitle((LiveData<String>) object, fieldId);
            case 4 :
                return onChangeViewModelNotifyChange((LiveData<Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelItems((LiveData<ArrayList<CommunityInfo>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFinish(LiveData<Boolean> ViewModelFinish, int fieldId) {
        // Each handler here and below marks its own bit only for field id 0 and returns true so a
        // rebind is scheduled; other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgressMsg(LiveData<String> ViewModelProgressMsg, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCustomDialogBuilder(LiveData<CustomDialog.Builder> ViewModelCustomDialogBuilder, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHeaderModelTitle(LiveData<String> ViewModelHeaderModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNotifyChange(LiveData<Integer> ViewModelNotifyChange, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItems(LiveData<ArrayList<CommunityInfo>> ViewModelItems, int fieldId) {
        // Bit 0x20 appears only in the 0xe0 mask, so a new list reaches setItems without touching
        // the other views.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and cleared under the lock, so a bit set during this pass
        // survives for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ArrayList<CommunityInfo> viewModelItemsGetValue = null;
        CustomDialog.Builder viewModelCustomDialogBuilderGetValue = null;
        LiveData<ArrayList<CommunityInfo>> viewModelItems = null;
        CommunityModel viewModel = mViewModel;
        String viewModelProgressMsgGetValue = null;
        String viewModelHeaderModelTitleGetValue = null;
        LiveData<Integer> viewModelNotifyChange = null;
        LiveData<Boolean> viewModelFinish = null;
        String viewModelCommunityTitleOwner = null;
        Integer viewModelNotifyChangeGetValue = null;
        LiveData<String> viewModelProgressMsg = null;
        LiveData<String> viewModelHeaderModelTitle = null;
        ActivityHeaderModel viewModelHeaderModel = null;
        LiveData<CustomDialog.Builder> viewModelCustomDialog = null;
        Boolean viewModelFinishGetValue = null;
        CustomDialogModel viewModelCustomDialog_ = null;

        // 0xff covers every bit, so this only skips the reads when nothing is dirty.
        if ((dirtyFlags & 0xffL) != 0) {


            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.finish
                        viewModelFinish = viewModel.getFinish();
                    }
                    // A null here, when the model is unset, removes the observer from any earlier
                    // finish LiveData.
                    updateLiveDataRegistration(0, viewModelFinish);


                    if (viewModelFinish != null) {
                        // read viewModel.finish.getValue()
                        viewModelFinishGetValue = viewModelFinish.getValue();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.progressMsg
                        viewModelProgressMsg = viewModel.getProgressMsg();
                    }
                    updateLiveDataRegistration(1, viewModelProgressMsg);


                    if (viewModelProgressMsg != null) {
                        // read viewModel.progressMsg.getValue()
                        viewModelProgressMsgGetValue = viewModelProgressMsg.getValue();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.customDialog
                        viewModelCustomDialog_ = viewModel.getCustomDialog();
                    }

                    if (viewModelCustomDialog_ != null) {
                        // read viewModel.customDialog.builder
                        viewModelCustomDialog = viewModelCustomDialog_.getBuilder();
                    }
                    updateLiveDataRegistration(2, viewModelCustomDialog);


                    if (viewModelCustomDialog != null) {
                        // read viewModel.customDialog.builder.getValue()
                        viewModelCustomDialogBuilderGetValue = viewModelCustomDialog.getValue();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.headerModel
                        viewModelHeaderModel = viewModel.getHeaderModel();
                    }

                    // The title LiveData sits two levels down, so a missing header model leaves it
                    // null and unobserved.
                    if (viewModelHeaderModel != null) {
                        // read viewModel.headerModel.title
                        viewModelHeaderModelTitle = viewModelHeaderModel.getTitle();
                    }
                    updateLiveDataRegistration(3, viewModelHeaderModelTitle);


                    if (viewModelHeaderModelTitle != null) {
                        // read viewModel.headerModel.title.getValue()
                        viewModelHeaderModelTitleGetValue = viewModelHeaderModelTitle.getValue();
                    }
            }
            if ((dirtyFlags & 0xc0L) != 0) {

                    // setCommunityTitleOwner returns a plain String, so nothing is registered for
                    // it, and its text changes only when the model is replaced or everything is
                    // invalidated.
                    if (viewModel != null) {
                        // read viewModel.setCommunityTitleOwner()
                        viewModelCommunityTitleOwner = viewModel.setCommunityTitleOwner();
                    }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.notifyChange
                        viewModelNotifyChange = viewModel.getNotifyChange();
                    }
                    updateLiveDataRegistration(4, viewModelNotifyChange);


                    if (viewModelNotifyChange != null) {
                        // read viewModel.notifyChange.getValue()
                        viewModelNotifyChangeGetValue = viewModelNotifyChange.getValue();
                    }
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.items
                        viewModelItems = viewModel.getItems();
                    }
                    updateLiveDataRegistration(5, viewModelItems);


                    if (viewModelItems != null) {
                        // read viewModel.items.getValue()
                        viewModelItemsGetValue = viewModelItems.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // The list adapters receive the LiveData objects, not the values read above; on passes
            // where both are dirty, such as the first, the change notice is applied before the
            // items.
            mBindingComponent.getBaseBindAdapter().notifyChange(this.communityListRecyclerView, viewModelNotifyChange);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            mBindingComponent.getBaseBindAdapter().setItems(this.communityListRecyclerView, viewModelItems);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            // The third argument to setTitle is always null here.
            mBindingComponent.getCommonBindingComponent().setTitle(this.headerLayout, viewModelHeaderModelTitle, null);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            mBindingComponent.getCommonBindingComponent().finish(this.mboundView0, viewModelFinish);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            mBindingComponent.getCommonBindingComponent().progress(this.mboundView0, viewModelProgressMsg);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            mBindingComponent.getCommonBindingComponent().showCustomDialog(this.mboundView0, viewModelCustomDialog);
        }
        if ((dirtyFlags & 0x80L) != 0) {

            // On a full invalidation both text views receive the same resource string.
            mBindingComponent.getCommonBindingComponent().setString(this.mboundView2, R.string.make_community);
            mBindingComponent.getCommonBindingComponent().setString(this.mboundView3, R.string.make_community);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // This runs after the 0x80 block, so on a full pass (0x80 lies within 0xc0)
            // mboundView3's resource string is at once replaced by the owner text; after
            // setViewModel (0x40) only this line updates it.
            mBindingComponent.getCommonBindingComponent().setString(this.mboundView3, viewModelCommunityTitleOwner);
        }
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll then replaces this with 0x80
     * before any pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
