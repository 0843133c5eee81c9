/*
 * Each setter stores its variable, ORs in a dirty bit and requests a rebind; executeBindings later
 * pushes the values into the views. The bits are 0x1 position, 0x2 view model, 0x4 data and 0x8
 * full refresh. Root padding depends on view model and position, the cancel button and profile
 * image on view model and data, and the name on data alone. A cancel-button click forwards the
 * current data to the view model's onCancelSelected. mDirtyFlags is only touched while holding
 * this object's monitor.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class SelectMemberRowBindingImpl extends SelectMemberRowBinding implements net.sytador.qpost.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Starts with every bit set so the binding reports pending work. The constructor then narrows
     * it to the full-refresh bit through invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public SelectMemberRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps four views by their binding tags, since there is no id table. Slot 0 is the root, 1
        // the profile image, 2 the cancel button and 3 the name.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SelectMemberRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable fields are watched, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            );
        // Throws early if no binding component was given, because executeBindings loads the
        // profile image through getCommonBindingComponent.
        ensureBindingComponentIsNotNull(net.sytador.qpost.view.CommonBindingComponent.class);
        this.cancelBtn.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name.setTag(null);
        this.profileImage.setTag(null);
        setRootTag(root);
        // listeners
        mCallback51 = new net.sytador.qpost.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x8 is part of every mask tested in executeBindings, so
                // this bit alone forces every view to be rewritten.
                mDirtyFlags = 0x8L;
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
        // Each id routes to one setter and must match the id that setter passes to
        // notifyPropertyChanged. An unknown id returns false, and a value of the wrong type throws
        // ClassCastException.
        if (21 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (27 == variableId) {
            setViewModel((net.sytador.qpost.viewmodel.SelectedMemberViewModel) variable);
        }
        else if (6 == variableId) {
            setData((net.sytador.qpost.address.data.FriendInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable net.sytador.qpost.viewmodel.SelectedMemberViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable net.sytador.qpost.address.data.FriendInfo Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the flags under the lock. A setter called during binding then
            // sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer position = mPosition;
        net.sytador.qpost.viewmodel.SelectedMemberViewModel viewModel = mViewModel;
        net.sytador.qpost.address.data.FriendInfo data = mData;
        int safeUnboxPosition = 0;
        int paddingStart = 0;
        int paddingEnd = 0;
        int cancelBtnVisibility = android.view.View.VISIBLE;
        boolean viewModelIsPixedMember = false;
        int viewModelGetMemberProfileRes = 0;
        java.lang.String dataGetProfileImgUrl = null;
        java.lang.String dataGetName = null;

        // 0xb covers a position, view model or full refresh. safeUnbox turns a null position into
        // 0, so a null position calls paddingStart(context, 0). With no view model both paddings
        // stay 0.
        if ((dirtyFlags & 0xbL) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(position)
                safeUnboxPosition = androidx.databinding.ViewDataBinding.safeUnbox(position);

                if (viewModel != null) {
                    // read viewModel.paddingStart(getRoot().getContext(), position)
                    paddingStart = viewModel.paddingStart(getRoot().getContext(), safeUnboxPosition);
                    // read viewModel.paddingEnd(getRoot().getContext(), position)
                    paddingEnd = viewModel.paddingEnd(getRoot().getContext(), safeUnboxPosition);
                }
        }
        // 0xe covers a view model, data or full refresh. With no view model the profile resource
        // stays 0 and isPixedMember stays false, so the cancel button stays visible.
        if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.getMemberProfileRes(data)
                    viewModelGetMemberProfileRes = viewModel.getMemberProfileRes(data);
                    // read viewModel.isPixedMember(data)
                    viewModelIsPixedMember = viewModel.isPixedMember(data);
                }

            if((dirtyFlags & 0xeL) != 0) {
                if(viewModelIsPixedMember) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                if (data != null) {
                    // read data.getProfile_img_url()
                    dataGetProfileImgUrl = data.getProfile_img_url();
                }

                // read (viewModel.isPixedMember(data)) ? (View.GONE) : (View.VISIBLE)
                cancelBtnVisibility = ((viewModelIsPixedMember) ? (android.view.View.GONE) : (android.view.View.VISIBLE));

            // 0xc covers only a data change or full refresh, so a new view model alone leaves the
            // name text untouched.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (data != null) {
                        // read data.getName()
                        dataGetName = data.getName();
                    }
            }
        }

        if ((dirtyFlags & 0x8L) != 0) {

            // The listener is attached only on a full refresh, because one callback object serves
            // for the binding's lifetime.
            this.cancelBtn.setOnClickListener(mCallback51);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // GONE when isPixedMember is true, which removes the button from layout; VISIBLE
            // otherwise.
            this.cancelBtn.setVisibility(cancelBtnVisibility);
            // Passes the URL from data, which is null when data is null, together with the view
            // model's resource id. The remaining arguments are fixed.
            this.mBindingComponent.getCommonBindingComponent().setImage(this.profileImage, dataGetProfileImgUrl, null, viewModelGetMemberProfileRes, false, 0, 0, null, null, false);
        }
        if ((dirtyFlags & 0xbL) != 0) {

                androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.mboundView0, paddingStart);
                androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.mboundView0, paddingEnd);
        }
        if ((dirtyFlags & 0xcL) != 0) {

                // read androidx.databinding.adapters.TextViewBindingAdapter.setText(name, data.getName())
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, dataGetName);
        }
    }
    /**
     * Created in the constructor with source id 1. That id comes back to _internalCallbackOnClick,
     * which ignores it because this is the only callback.
     */
    private final android.view.View.OnClickListener mCallback51;
    /**
     * Reads the fields at click time, so the click uses the latest data even if no rebind has run
     * yet. Data may be null and is passed on as is.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelNotNull = false;
        // viewModel
        net.sytador.qpost.viewmodel.SelectedMemberViewModel viewModel = mViewModel;
        // data
        net.sytador.qpost.address.data.FriendInfo data = mData;


        viewModelNotNull = (viewModel) != (null);
        if (viewModelNotNull) {


            viewModel.onCancelSelected(data);
        }
    }
}
