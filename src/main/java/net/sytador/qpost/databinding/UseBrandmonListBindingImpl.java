/*
 * Binds one row of use_brandmon_list: the icon and title come from the row's EToeknData. The count
 * text and the root's enabled state come from the view model applied to the row's amount. The
 * background and text colours depend on whether the view model reports the row's position as
 * checked. Each setter sets its own dirty bit and requests a rebind, and executeBindings reads and
 * clears the bits and recomputes only values whose inputs changed. A click on the root is passed
 * to the view model's checkedItem with the current position.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import net.sytador.qpost.R;
import net.sytador.qpost.view.CommonBindingComponent;

/**
 * Implements the click Listener so the root's click listener can call back into
 * _internalCallbackOnClick.
 */
public class UseBrandmonListBindingImpl extends UseBrandmonListBinding implements net.sytador.qpost.generated.callback.OnClickListener.Listener {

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
    // listeners
    private final View.OnClickListener mCallback67;

    public UseBrandmonListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four tagged views: the root at 0, the icon at 1, the count at 2 and the name at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private UseBrandmonListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // Required because executeBindings loads the icon image through the
        // CommonBindingComponent.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        this.brandmonCount.setTag(null);
        this.brandmonIcon.setTag(null);
        this.brandmonName.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The click listener built next is given this binding as its Listener with source id 1.
        setRootTag(root);
        // listeners
        mCallback67 = new net.sytador.qpost.generated.callback.OnClickListener(this, 1);
        // Runs after the listener exists, so the first pass, keyed on bit 0x8, attaches it to the
        // root.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 appears in every mask tested in executeBindings. Replacing the flags
                // with it therefore still recomputes everything, including values whose own bits
                // this drops.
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
        // Ids 21, 6 and 27 match those each setter passes to notifyPropertyChanged. An unknown id
        // returns false, and a value of the wrong type fails the cast.
        if (21 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (6 == variableId) {
            setData((net.sytador.qpost.data.EToeknData) variable);
        }
        else if (27 == variableId) {
            setViewModel((net.sytador.qpost.viewmodel.BrandmonSelectViewModel) variable);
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
            // The bits are 0x1 for position, 0x2 for data and 0x4 for the view model. Setters only
            // OR, so several calls before a frame merge into one pass; from a cleared state,
            // setData then setViewModel leaves 0x6.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable net.sytador.qpost.data.EToeknData Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable net.sytador.qpost.viewmodel.BrandmonSelectViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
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
        java.lang.Integer position = mPosition;
        net.sytador.qpost.data.EToeknData data = mData;
        net.sytador.qpost.viewmodel.BrandmonSelectViewModel viewModel = mViewModel;
        java.lang.String dataPrice = null;
        boolean viewModelIsCheckItem = false;
        int itemBackgroundColor = 0;
        java.lang.String dataImgUrl = null;
        java.lang.String dataTitle = null;
        java.lang.String viewModelGetCount = null;
        boolean viewModelItemEnable = false;
        int enabledCountColor = 0;
        int enabledNameColor = 0;
        int brandmonCountColor = 0;
        int brandmonNameColor = 0;

        // bits above 0x8L record which branch of each conditional expression is taken
        if ((dirtyFlags & 0xfL) != 0) {
            // 0x8 is set by invalidateAll. 0xd means position, view model or full refresh (check
            // state); 0xe means data, view model or full refresh (count and enabled state); 0xa
            // means data or full refresh (title and image). A null position unboxes to 0.
            int positionValue = ViewDataBinding.safeUnbox(position);
            if (viewModel != null) {
                // With no view model the row stays unchecked.
                viewModelIsCheckItem = viewModel.isCheckItem(positionValue);
            }
            // 0x200 records a checked row and 0x100 an unchecked one for the background colour.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModelIsCheckItem) {
                    dirtyFlags |= 0x200L;
                }
                else {
                    dirtyFlags |= 0x100L;
                }
            }
            // An unchecked row sets 0x400 for the name and 0x1000 for the count, meaning their
            // colours fall back to the enabled or disabled colour. A checked row sets 0x800 and
            // 0x2000 instead.
            if ((dirtyFlags & 0xfL) != 0) {
                if (viewModelIsCheckItem) {
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x2000L;
                }
                else {
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                // Checked rows get text_color_new, the others white.
                itemBackgroundColor = getColorFromResource(mboundView0, viewModelIsCheckItem ? R.color.text_color_new : R.color.white);
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Title and image depend on data only. A view-model-only change (0x4) passes 0xe but
            // fails 0xa, so they are skipped.
            if ((dirtyFlags & 0xaL) != 0 && data != null) {
                dataTitle = data.getTitle();
                dataImgUrl = data.getImgUrl();
            }
            // When data is null, dataPrice stays null and is still handed to the view model.
            if (data != null) {
                dataPrice = data.getAmount();
            }
            if (viewModel != null) {
                viewModelGetCount = viewModel.getCount(dataPrice);
                viewModelItemEnable = viewModel.itemEnable(dataPrice);
            }
            // For the fallback colours, 0x20 and 0x80 record an enabled row and 0x10 and 0x40 a
            // disabled one, for count and name respectively.
            if ((dirtyFlags & 0x1000L) != 0) {
                if (viewModelItemEnable) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x400L) != 0) {
                if (viewModelItemEnable) {
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x40L;
                }
            }
        }
        // Recomputes the amount and enabled state whenever a fallback colour is needed, because
        // the block above is skipped when only position changed. For example, setPosition alone
        // gives 0x1: the row is unchecked, so 0x400 and 0x1000 are set. 0xe then fails, and this
        // block still fetches itemEnable for the colours.
        if ((dirtyFlags & 0x1400L) != 0) {
            if (data != null) {
                dataPrice = data.getAmount();
            }
            if (viewModel != null) {
                viewModelItemEnable = viewModel.itemEnable(dataPrice);
            }
            if ((dirtyFlags & 0x1000L) != 0) {
                if (viewModelItemEnable) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x400L) != 0) {
                if (viewModelItemEnable) {
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x1000L) != 0) {
                // Enabled rows show popup_content, and disabled rows show color_a6a6a6.
                enabledCountColor = viewModelItemEnable ? getColorFromResource(brandmonCount, R.color.popup_content) : getColorFromResource(brandmonCount, R.color.color_a6a6a6);
            }
            if ((dirtyFlags & 0x400L) != 0) {
                enabledNameColor = viewModelItemEnable ? getColorFromResource(brandmonName, R.color.popup_content) : getColorFromResource(brandmonName, R.color.color_a6a6a6);
            }
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // A checked row shows both texts in app_theme_color whatever its enabled state.
            brandmonNameColor = viewModelIsCheckItem ? getColorFromResource(this.brandmonName, R.color.app_theme_color) : enabledNameColor;
            brandmonCountColor = viewModelIsCheckItem ? getColorFromResource(this.brandmonCount, R.color.app_theme_color) : enabledCountColor;
        }

        // A position-only change leaves the count text and the root's enabled state as they were.
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.brandmonCount, viewModelGetCount);
            this.mboundView0.setEnabled(viewModelItemEnable);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            this.brandmonCount.setTextColor(brandmonCountColor);
            this.brandmonName.setTextColor(brandmonNameColor);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // The remaining arguments are fixed; only the image url varies per row.
            mBindingComponent.getCommonBindingComponent().setImage(this.brandmonIcon, dataImgUrl, null, 0, false, 0, 0, null, null, false);
            TextViewBindingAdapter.setText(this.brandmonName, dataTitle);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The listener never changes, so it is attached only on a full refresh.
            this.mboundView0.setOnClickListener(mCallback67);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // convertColorToDrawable wraps the background colour in a ColorDrawable.
            ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(itemBackgroundColor));
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelIsCheckItemItemViewModel = false;
        // position
        java.lang.Integer position = mPosition;
        // viewModel
        net.sytador.qpost.viewmodel.BrandmonSelectViewModel viewModel = mViewModel;



        // Reads the fields at click time, so it uses the latest position and view model; without a
        // view model the click does nothing.
        viewModelIsCheckItemItemViewModel = (viewModel) != (null);
        if (viewModelIsCheckItemItemViewModel) {


            // The boxed position goes to checkedItem as stored, along with the root view's
            // context.
            viewModel.checkedItem(getRoot().getContext(), position);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
