/*
 * Binds one selectable nation row: four views from the row layout are shown using a position, a
 * NationSelectViewModel and a nation-code string. Each setter stores its value, sets its own dirty
 * bit and requests a rebind. executeBindings later reads and clears the bits under the object lock
 * and redraws only the views whose inputs changed. Selection state comes from
 * viewModel.isCheckItem(position), while the icon and label come from the view model keyed by the
 * code. A click anywhere on the row comes back through _internalCallbackOnClick to
 * viewModel.checkedItem.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.generated.callback.OnClickListener;
import net.sytador.qpost.view.CommonBindingComponent;

/**
 * Implements OnClickListener.Listener so the row's click listener, built with source id 1, can
 * call back into this binding.
 */
public class NationSelectRowBindingImpl extends NationSelectRowBinding implements OnClickListener.Listener {

    /**
     * Both static tables are null, so every view this binding exposes is reached by its index, 0
     * to 3, in the array from mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback47;

    /**
     * mapBindings walks the inflated row and returns an array of 4 views, indexed as the private
     * constructor casts them: 0 layout, 1 image, 2 name, 3 check icon.
     */
    public NationSelectRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private NationSelectRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the observed-field count, since none of the three variables is observed for
        // changes.
        super(bindingComponent, root, 0
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            );
        // Requires a binding component up front, because executeBindings calls
        // getCommonBindingComponent on it to load the flag image.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        // Clears the tag each view carried in the layout, once mapBindings has used it to find the
        // view.
        this.nationImg.setTag(null);
        this.nationMainLayout.setTag(null);
        this.nationName.setTag(null);
        this.selectedIcon.setTag(null);
        setRootTag(root);
        // listeners
        mCallback47 = new OnClickListener(this, 1);
        // Marks everything dirty so the first executeBindings pass draws all views and attaches
        // the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces, rather than ORs, the flags with the full-refresh bit 0x8; both masks
                // in executeBindings contain 0x8, so every view is redrawn and the listener set
                // again.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a change has not yet reached the views; executeBindings zeroes the
            // flags when it runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes a variable id to its typed setter: 21 to position, 27 to the view model, 6 to the
        // data string. Any other id returns false, so the caller knows this layout has no such
        // variable. A value of the wrong type fails at the cast.
        if (21 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (27 == variableId) {
            setViewModel((net.sytador.qpost.viewmodel.NationSelectViewModel) variable);
        }
        else if (6 == variableId) {
            setData((java.lang.String) variable);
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
            // Bit 0x1 falls only in the selection mask 0xb, so a new position redraws colours and
            // the check icon but not the flag or name.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable net.sytador.qpost.viewmodel.NationSelectViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 falls in both masks 0xb and 0xe, since the view model feeds selection as
            // well as icon and label.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable java.lang.String Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x4 falls only in mask 0xe: a new nation code redraws the flag and name, not the
            // selection colours.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation here, so there is never a field change to react
        // to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and zeroes the flags in one locked step; a setter that runs during this pass sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the fields once into locals so the whole pass works from one consistent set of
        // inputs.
        java.lang.Integer position = mPosition;
        net.sytador.qpost.viewmodel.NationSelectViewModel viewModel = mViewModel;
        java.lang.String nationCode = mData;

        int colorInt = 0;
        int colorName = 0;
        int visibility = 0;
        int viewModelGetNationIconNationCode = 0;
        java.lang.String viewModelGetNationTextNationCode = null;

        // Example: after setPosition(2) alone the flags are 0x1; 0x1 & 0xb is non-zero so
        // selection is recomputed, while 0x1 & 0xe is zero so the flag and name stay as they are.
        if ((dirtyFlags & 0xbL) != 0) {
                // read viewModel.isCheckItem(position); false without a view model
                boolean viewModelIsCheckItem = false;
                if (viewModel != null) {
                    // safeUnbox turns a null position into 0, so an unset position asks the view
                    // model about index 0.
                    viewModelIsCheckItem = viewModel.isCheckItem(ViewDataBinding.safeUnbox(position));
                }

                if((dirtyFlags & 0xbL) != 0) {
                    if(viewModelIsCheckItem) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                }

                // read viewModelIsCheckItem ? @color/app_theme_color_list_select : @color/white
                colorInt = viewModelIsCheckItem ? getColorFromResource(nationMainLayout, R.color.app_theme_color_list_select) : getColorFromResource(nationMainLayout, R.color.white);
                // read viewModelIsCheckItem ? @color/app_theme_color : @color/color_303030
                colorName = viewModelIsCheckItem ? getColorFromResource(nationName, R.color.app_theme_color) : getColorFromResource(nationName, R.color.color_303030);
                // read viewModelIsCheckItem ? View.VISIBLE : View.GONE
                visibility = viewModelIsCheckItem ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0xeL) != 0) {
                // Without a view model the icon stays 0 and the label null, and these defaults are
                // still pushed to the views below.
                if (viewModel != null) {
                    // read viewModel.getNationIcon(nationCode)
                    viewModelGetNationIconNationCode = viewModel.getNationIcon(nationCode);
                    // read viewModel.getNationText(nationCode)
                    viewModelGetNationTextNationCode = viewModel.getNationText(nationCode);
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The int from getNationIcon goes unchanged to setResourceImage on the binding
            // component.
            this.mBindingComponent.getCommonBindingComponent().setResourceImage(this.nationImg, viewModelGetNationIconNationCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nationName, viewModelGetNationTextNationCode);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // Selected rows get the list-select background, a theme-coloured name and a visible
            // check icon; unselected rows get white, color_303030 and GONE, which also takes the
            // icon out of the layout.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.nationMainLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(colorInt));
            this.nationName.setTextColor(colorName);
            this.selectedIcon.setVisibility(visibility);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Attached only on a full refresh (bit 0x8), since the listener object is built once
            // in the constructor and never replaced.
            this.nationMainLayout.setOnClickListener(mCallback47);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        net.sytador.qpost.viewmodel.NationSelectViewModel viewModel = mViewModel;
        // position
        java.lang.Integer position = mPosition;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // Works on local copies of the fields; a null view model makes the click do nothing, and
        // the position goes to checkedItem as is, possibly null, with the row's context. sourceId
        // is not checked, as the only listener here has id 1.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.checkedItem(getRoot().getContext(), position);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
