/*
 * Binds a MemberViewModel to a group-info row. It resolves nine views from the inflated layout and
 * fills them from the view model: badge and booth visibility, the group name and image, and the
 * setting button label. It also routes five click listeners back to view-model handlers. Setters
 * and invalidateAll set bits in mDirtyFlags under the object lock and request a rebind;
 * executeBindings later takes and clears those bits and updates only the views whose bits are set.
 * Bit 0x1 means the view model changed and 0x2 means a full refresh, which is the only time
 * listeners and the section title are applied.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.generated.callback.OnClickListener;
import net.sytador.qpost.view.CommonBindingComponent;

public class RowBuddyGroupInfoBindingImpl extends RowBuddyGroupInfoBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The profile card has no binding expression, so it is located by id alone and lands at
        // index 8 of the bindings array, which is then passed to the superclass as the CardView.
        sViewsWithIds.put(R.id.profile, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.ImageView groupImage;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public RowBuddyGroupInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into an array of nine views: index 0 is the root
        // layout, 3 is the group image, and the rest go to the superclass constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private RowBuddyGroupInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (android.widget.TextView) bindings[1]
            );
        // executeBindings calls mBindingComponent.getCommonBindingComponent() for the label, the
        // image and the title, so construction checks up front that a component of that type was
        // supplied.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        this.badge.setTag(null);
        this.btnBooth.setTag(null);
        this.btnChatGroup.setTag(null);
        this.btnSettingOption.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.groupImage = (android.widget.ImageView) bindings[3];
        this.groupImage.setTag(null);
        this.name.setTag(null);
        this.sectionTitle.setTag(null);
        // Stores this binding on the root view so the view can be mapped back to its binding
        // later.
        setRootTag(root);
        // listeners
        mCallback5 = new OnClickListener(this, 4);
        mCallback3 = new OnClickListener(this, 1);
        this.mCallback1 = new OnClickListener(this, 5);
        this.mCallback6 = new OnClickListener(this, 3);
        this.mCallback4 = new OnClickListener(this, 2);
        // Sets the full-refresh bit, so the first pass attaches the listeners and fills every view
        // even before any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x2 alone already satisfies both the 0x3 data mask and
                // the 0x2 listener mask, so a pending 0x1 is still covered.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including a view-model change that has not yet been bound.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 27 is the id this layout uses for viewModel, and any other id returns false. A value of
        // the wrong type throws ClassCastException from the cast.
        if (27 == variableId) {
            setViewModel((net.sytador.qpost.viewmodel.MemberViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable net.sytador.qpost.viewmodel.MemberViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Only bit 0x1 is set, so the next pass refreshes the view-model-driven views but does
            // not reattach listeners or rewrite the title.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding's viewModel property that it changed, before the rebind
        // is requested.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given zero local fields, so nothing is observed and no field change
        // ever triggers a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the flags and clears them in one locked step. A setter that runs during this pass
        // therefore sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so the whole pass uses one view model even if setViewModel is called
        // meanwhile.
        net.sytador.qpost.viewmodel.MemberViewModel viewModel = mViewModel;
        // read ${viewModel.defaultGroupImage}
        int viewModelDefaultGroupImage = 0;
        // read ${viewModel.expandBuddy.name}
        String viewModelExpandBuddyName = null;
        // read ${viewModel.expandBuddy.imgUrl}
        String viewModelExpandBuddyImgUrl = null;
        // read ${viewModel.existBadge ? View.VISIBLE : View.GONE}
        int viewModelExistBadgeViewVISIBLEViewGONE = 0;
        // read ${viewModel.shareYn ? View.VISIBLE : View.GONE}
        int viewModelShareYnViewVISIBLEViewGONE = 0;
        // read ${viewModel.myGroup ? @string/setting : @string/secession}
        int viewModelMyGroupStringSettingStringSecession = 0;
        // Runs for a new view model (0x1) or a full refresh (0x2). With a null view model every
        // value keeps its default: badge and booth GONE, the secession label, no image URL, image
        // resource 0 and no name.
        if ((dirtyFlags & 0x3L) != 0) {
            // read ${viewModel.existBadge}
            boolean viewModelExistBadge = false;
            // read ${viewModel.shareYn}
            boolean viewModelShareYn = false;
            // read ${viewModel.myGroup}
            boolean viewModelMyGroup = false;
            // read ${viewModel.expandBuddy}
            net.sytador.qpost.address.data.GroupInfo viewModelExpandBuddy = null;

            if (viewModel != null) {
                // read ${viewModel.expandBuddy}
                viewModelExpandBuddy = viewModel.getExpandBuddy();
                // read ${viewModel.shareYn}
                viewModelShareYn = viewModel.isShareYn();
                // read ${viewModel.defaultGroupImage}
                viewModelDefaultGroupImage = viewModel.getDefaultGroupImage();
                // read ${viewModel.myGroup}
                viewModelMyGroup = viewModel.isMyGroup();
                // read ${viewModel.existBadge}
                viewModelExistBadge = viewModel.isExistBadge();
            }
            // These bits record which branch each ternary took (0x80/0x40 badge, 0x8/0x4 share,
            // 0x20/0x10 my group) in this local copy only; mDirtyFlags is left unchanged.
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelExistBadge) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelShareYn) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelMyGroup) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

            // A null expandBuddy leaves the name and image URL null even when the view model
            // exists.
            if (viewModelExpandBuddy != null) {
                // read ${viewModel.expandBuddy.name}
                viewModelExpandBuddyName = viewModelExpandBuddy.getName();
                // read ${viewModel.expandBuddy.imgUrl}
                viewModelExpandBuddyImgUrl = viewModelExpandBuddy.getImgUrl();
            }

            // read ${viewModel.existBadge ? View.VISIBLE : View.GONE}
            viewModelExistBadgeViewVISIBLEViewGONE = ((viewModelExistBadge) ? (View.VISIBLE) : (View.GONE));
            // read ${viewModel.shareYn ? View.VISIBLE : View.GONE}
            viewModelShareYnViewVISIBLEViewGONE = ((viewModelShareYn) ? (View.VISIBLE) : (View.GONE));
            // read ${viewModel.myGroup ? @string/setting : @string/secession}
            viewModelMyGroupStringSettingStringSecession = ((viewModelMyGroup) ? (net.sytador.qpost.R.string.setting) : (net.sytador.qpost.R.string.secession));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.badge.setVisibility(viewModelExistBadgeViewVISIBLEViewGONE);
            this.btnBooth.setVisibility(viewModelShareYnViewVISIBLEViewGONE);
            // Example: isMyGroup() true picks R.string.setting and false picks R.string.secession;
            // the resource id is then handed to the binding component to apply.
            mBindingComponent.getCommonBindingComponent().setString(this.btnSettingOption, viewModelMyGroupStringSettingStringSecession);
            // Passes the buddy image URL and the view model's default group image resource; every
            // other argument is a constant.
            mBindingComponent.getCommonBindingComponent().setImage(this.groupImage, viewModelExpandBuddyImgUrl, null, viewModelDefaultGroupImage, false, 0, 0, null, null, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, viewModelExpandBuddyName);
        }
        // Listeners and the section title do not depend on the view model, so they are applied
        // only on a full refresh.
        if ((dirtyFlags & 0x2L) != 0) {

            this.btnBooth.setOnClickListener(mCallback5);
            this.btnChatGroup.setOnClickListener(mCallback1);
            this.btnSettingOption.setOnClickListener(mCallback3);
            this.groupImage.setOnClickListener(mCallback4);
            this.name.setOnClickListener(mCallback6);
            mBindingComponent.getCommonBindingComponent().setString(this.sectionTitle, net.sytador.qpost.R.string.buddy_info);
        }
    }

    /**
     * Source 1 (setting button) calls onClickSetting, and sources 2 (group image) and 3 (name)
     * both call onClickGroup. Source 4 (booth) calls onBooth and source 5 (chat) calls
     * onClickChat. mViewModel is read at click time, and a click with no view model does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        switch(sourceId) {
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                net.sytador.qpost.viewmodel.MemberViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onClickSetting(callbackArg_0);
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                net.sytador.qpost.viewmodel.MemberViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClickGroup(callbackArg_0);
                }
                break;
            }
            case 3: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                net.sytador.qpost.viewmodel.MemberViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClickGroup(callbackArg_0);
                }
                break;
            }
            case 4: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                net.sytador.qpost.viewmodel.MemberViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onBooth(callbackArg_0);
                }
                break;
            }
            case 5: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                net.sytador.qpost.viewmodel.MemberViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClickChat(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
