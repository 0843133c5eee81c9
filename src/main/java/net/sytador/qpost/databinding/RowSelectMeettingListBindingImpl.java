/*
 * Draws one selectable meeting row and reports taps to a ZoomMeetingSelectViewModel. The
 * view-model and data setters each OR a bit into mDirtyFlags (0x2 and 0x4) and request a rebind,
 * and invalidateAll sets 0x8. executeBindings consumes these bits under the lock.
 * viewModel.isSelected(data) sets the selection state, which picks the radio drawable, two text
 * colors and the row border together. The meeting id and name come straight from the item. This
 * row observes no fields, so after a tap it redraws only when a variable is set again or
 * invalidateAll runs.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implements the callback listener itself, so a tap can reach the current view model and item.
 */
public class RowSelectMeettingListBindingImpl extends RowSelectMeettingListBinding implements net.sytador.qpost.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both mapped views carry binding expressions, so no id-only slots are needed.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.TextView mboundView1;
    @Nullable
    private final android.view.View.OnClickListener mCallback0;

    public RowSelectMeettingListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the row layout, 1 the radio text and 2 the text that shows the meeting
        // id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RowSelectMeettingListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.mboundView1 = (android.widget.TextView) bindings[2];
        this.mboundView1.setTag(null);
        this.radio.setTag(null);
        this.rowLayout.setTag(null);
        setRootTag(root);
        // Source id 1 is this row's only callback; it is attached during the first full refresh.
        mCallback0 = new net.sytador.qpost.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces pending bits with 0x8, which every mask in executeBindings contains, so
                // the next pass redraws everything.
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
        // Ids match the other rows: 21 position, 27 view model, 6 data; unknown ids return false
        // and a wrong type throws at the cast.
        if (21 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (27 == variableId) {
            setViewModel((net.sytador.qpost.viewmodel.ZoomMeetingSelectViewModel) variable);
        }
        else if (6 == variableId) {
            setData((net.sytador.qpost.data.ZoomMeeting) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the position without scheduling a rebind; no view reads it.
     */
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
    }
    public void setViewModel(@Nullable net.sytador.qpost.viewmodel.ZoomMeetingSelectViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Listeners hear about id 27 before the rebind, which later restyles the row for the new
        // model's selection.
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    public void setData(@Nullable net.sytador.qpost.data.ZoomMeeting Data) {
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
            // Copying and clearing under the lock keeps a setter that runs during the pass from
            // losing its bit.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelIsSelected = false;
        java.lang.String dataName = null;
        java.lang.String dataId = null;
        int idTextColor = 0;
        int rowLayoutBackgroundRes = 0;
        android.graphics.drawable.Drawable rowLayoutBackground = null;
        int radioTextColor = 0;
        net.sytador.qpost.viewmodel.ZoomMeetingSelectViewModel viewModel = mViewModel;
        android.graphics.drawable.Drawable radioDrawableEnd = null;
        net.sytador.qpost.data.ZoomMeeting data = mData;

        if ((dirtyFlags & 0xeL) != 0) {
            // Without a view model every row draws as unselected: off radio, disabled border and
            // the unselected colors.
            if (viewModel != null) {
                // read viewModel.isSelected(data)
                viewModelIsSelected = viewModel.isSelected(data);
            }
            if((dirtyFlags & 0xeL) != 0) {
                if(viewModelIsSelected) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
            }
                // radio indicator: on when selected, off otherwise
                radioDrawableEnd = androidx.appcompat.content.res.AppCompatResources.getDrawable(radio.getContext(), viewModelIsSelected ? net.sytador.qpost.R.drawable.basic_radio_on : net.sytador.qpost.R.drawable.basic_radio_off);
                // row border: theme color when selected, disabled color otherwise
                rowLayoutBackgroundRes = viewModelIsSelected ? net.sytador.qpost.R.drawable.rounded_rect_stroke_app_theme_color_rad_4 : net.sytador.qpost.R.drawable.rounded_rect_stroke_app_theme_disable_rad_4;
                // Both drawables are resolved with their own view's context, so each view's theme
                // applies.
                rowLayoutBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(rowLayout.getContext(), rowLayoutBackgroundRes);
                // Example: when selected, both the id text and the radio text get app_theme_color;
                // when not, the id text gets app_theme_radio_off_disable and the radio text gets
                // popup_content.
                idTextColor = viewModelIsSelected ? getColorFromResource(mboundView1, net.sytador.qpost.R.color.app_theme_color) : getColorFromResource(mboundView1, net.sytador.qpost.R.color.app_theme_radio_off_disable);
                radioTextColor = viewModelIsSelected ? getColorFromResource(radio, net.sytador.qpost.R.color.app_theme_color) : getColorFromResource(radio, net.sytador.qpost.R.color.popup_content);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Null data leaves the id and name null, which clears both texts.
            if (data != null) {
                // read data.getName()
                dataName = data.getName();
                // read data.getId()
                dataId = data.getId();
            }
        }
        // Selection styling reruns on either variable change, because isSelected depends on both
        // the model and the item.
        if ((dirtyFlags & 0xeL) != 0) {
            this.mboundView1.setTextColor(idTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.radio, radioDrawableEnd);
            this.radio.setTextColor(radioTextColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rowLayout, rowLayoutBackground);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dataId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.radio, dataName);
        }
        // The listener is attached only on a full refresh, not on every data or model change.
        if ((dirtyFlags & 0x8L) != 0) {
            this.rowLayout.setOnClickListener(mCallback0);
        }
    }

    /**
     * Reads the variables when the tap happens; with no view model nothing is called, while null
     * data is passed to selected as is.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
            net.sytador.qpost.viewmodel.ZoomMeetingSelectViewModel viewModel = mViewModel;
            net.sytador.qpost.data.ZoomMeeting data = mData;

            boolean viewModelNotNull = viewModel != null;
            if (viewModelNotNull) {
                viewModel.selected(data);
            }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
