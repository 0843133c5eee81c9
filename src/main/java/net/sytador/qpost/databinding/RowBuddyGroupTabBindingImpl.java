/*
 * Binds a GroupInfo, its list position and a GroupViewModel to a group tab row. From the data, the
 * view model decides whether the badge shows and whether the tab looks selected, which sets the
 * name's text color and background. The whole row forwards clicks to the view model with the
 * current data and position. Setters set a bit in mDirtyFlags (0x1 position, 0x2 view model, 0x4
 * data) and 0x8 marks a full refresh. executeBindings takes and clears these bits and uses masks
 * to choose which views to touch.
 */
package net.sytador.qpost.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.generated.callback.OnClickListener;

public class RowBuddyGroupTabBindingImpl extends RowBuddyGroupTabBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is located by id alone; all three mapped views are the root or carry binding
        // expressions.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public RowBuddyGroupTabBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array holds three views: 0 is the root layout, 1 the name, 2 the badge.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RowBuddyGroupTabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.badge.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.name.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns only the full-refresh bit, which satisfies every mask in
                // executeBindings. The first pass therefore attaches the listener and draws the
                // badge, the styling and the name.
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
        // Ids 21, 27 and 6 are position, viewModel and data, and any other id returns false. A
        // value of the wrong type throws ClassCastException.
        if (21 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (27 == variableId) {
            setViewModel((net.sytador.qpost.viewmodel.GroupViewModel) variable);
        }
        else if (6 == variableId) {
            setData((net.sytador.qpost.address.data.GroupInfo) variable);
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
            // Bit 0x1 lies outside both the 0xe and 0xc masks, so a position change schedules a
            // pass that updates no view; the new value matters only when the row is clicked.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable net.sytador.qpost.viewmodel.GroupViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 reruns the badge and selection styling but not the name text, which depends only
            // on data.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable net.sytador.qpost.address.data.GroupInfo Data) {
        this.mData = Data;
        synchronized(this) {
            // 0x4 matches both masks, so new data refreshes the badge, the styling and the name
            // text.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Snapshots all three inputs so a single pass works with consistent values.
        java.lang.Integer position = mPosition;
        net.sytador.qpost.viewmodel.GroupViewModel viewModel = mViewModel;
        net.sytador.qpost.address.data.GroupInfo data = mData;
        // read viewModel.isBadgeExist(data) ? View.VISIBLE : View.GONE
        int viewModelIsBadgeExistDataViewVISIBLEViewGONE = 0;
        // read viewModel.isCheckSelect(data) ? @color/main_side_view_bg : @color/color_666666
        int viewModelIsCheckSelectDataMainSideViewBgColor666666 = 0;
        // read viewModel.isCheckSelect(data) ? @drawable/rounded_rect_solid_buddy_tab : @drawable/rounded_rect_solid_buddy_tab_default
        Drawable viewModelIsCheckSelectDataRoundedRectSolidBuddyTabRoundedRectSolidBuddyTabDefault = null;
        // read data.name
        String dataName = null;
        // 0xe covers view model, data and full refresh. With a null view model both checks stay
        // false: badge GONE, color_666666 text and the default tab background. Otherwise data is
        // passed to both checks as is, even when null.
        if ((dirtyFlags & 0xeL) != 0) {
            // read viewModel.isBadgeExist(data)
            boolean viewModelIsBadgeExistData = false;
            // read viewModel.isCheckSelect(data)
            boolean viewModelIsCheckSelectData = false;

            if (viewModel != null) {
                // read viewModel.isBadgeExist(data)
                viewModelIsBadgeExistData = viewModel.isBadgeExist(data);
                // read viewModel.isCheckSelect(data)
                viewModelIsCheckSelectData = viewModel.isCheckSelect(data);
            }
            // The branch bits (0x80/0x40 badge, 0x20 and 0x200 selected, 0x10 and 0x100 not
            // selected) are set only in this local copy.
            if((dirtyFlags & 0xeL) != 0) {
                if(viewModelIsBadgeExistData) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0xeL) != 0) {
                if(viewModelIsCheckSelectData) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                }
            }


            // read viewModel.isBadgeExist(data) ? View.VISIBLE : View.GONE
            viewModelIsBadgeExistDataViewVISIBLEViewGONE = ((viewModelIsBadgeExistData) ? (View.VISIBLE) : (View.GONE));
            // read viewModel.isCheckSelect(data) ? @color/main_side_view_bg : @color/color_666666
            viewModelIsCheckSelectDataMainSideViewBgColor666666 = getColorFromResource(this.name, (viewModelIsCheckSelectData) ? (R.color.main_side_view_bg) : (R.color.color_666666));
            // read viewModel.isCheckSelect(data) ? @drawable/rounded_rect_solid_buddy_tab : @drawable/rounded_rect_solid_buddy_tab_default
            viewModelIsCheckSelectDataRoundedRectSolidBuddyTabRoundedRectSolidBuddyTabDefault = ((viewModelIsCheckSelectData) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(this.name.getContext(), R.drawable.rounded_rect_solid_buddy_tab)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(this.name.getContext(), R.drawable.rounded_rect_solid_buddy_tab_default)));
            // The name is needed only when data changed or on a full refresh. Since 0xc lies
            // within 0xe, every pass that sets the text has computed it here.
            if ((dirtyFlags & 0xcL) != 0) {
                if (data != null) {
                    // read data.name
                    dataName = data.getName();
                }
            }
        }
        // The row listener never changes, so it is attached only on a full refresh.
        if ((dirtyFlags & 0x8L) != 0) {

            this.rootLayout.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.badge.setVisibility(viewModelIsBadgeExistDataViewVISIBLEViewGONE);
            this.name.setTextColor(viewModelIsCheckSelectDataMainSideViewBgColor666666);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.name, viewModelIsCheckSelectDataRoundedRectSolidBuddyTabRoundedRectSolidBuddyTabDefault);
        }
        // Example: after setData alone the flags are 0x4, and both 0x4 & 0xe and 0x4 & 0xc are
        // nonzero, so badge, styling and text all refresh. After setPosition alone (0x1) none of
        // these blocks run.
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, dataName);
        }
    }

    /**
     * Ignores sourceId because only one listener exists. It reports the data and position current
     * at click time, either of which may be null, and does nothing without a view model.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // position
        java.lang.Integer position = mPosition;
        // viewModel
        net.sytador.qpost.viewmodel.GroupViewModel viewModel = mViewModel;
        // data
        net.sytador.qpost.address.data.GroupInfo data = mData;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onGroupClick(data, position);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
