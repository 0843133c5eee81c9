/*
 * Implements the call button binding: it picks light or dark top drawables for the accept, cancel
 * and menu buttons from the CallModel's isLightTheme LiveData, and sets their labels through
 * CommonBindingComponent. setViewModel marks bit 0x2 and requests a rebind. executeBindings then
 * registers the LiveData in observable slot 0, so later value changes reach onFieldChange, which
 * marks bit 0x1 and schedules another pass. LiveData registered this way only delivers changes
 * once a lifecycle owner is set on the binding.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.view.CommonBindingComponent;
import net.sytador.qpost.viewmodel.CallModel;

public class CallBottomBtnLayoutCallBindingImpl extends CallBottomBtnLayoutCallBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There are no id-only views: all four views carry bound expressions and are located by
        // their tags.
        sViewsWithIds = null;
    }

    public CallBottomBtnLayoutCallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The four slots are the root at 0 and the accept, cancel and menu buttons at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CallBottomBtnLayoutCallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields, matching the single LiveData slot 0 that
        // executeBindings registers.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // This is required because executeBindings calls getCommonBindingComponent() to set the
        // button labels.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        this.callAccept.setTag(null);
        this.callCancel.setTag(null);
        this.callMenu.setTag(null);
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidation bit. It is in both the 0x7 and the 0x4 masks, so it
                // redoes the drawables and the labels.
                mDirtyFlags = 0x4L;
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
        // 27 is the same id setViewModel passes to notifyPropertyChanged. Any other id returns
        // false.
        if (27 == variableId) {
            setViewModel((CallModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CallModel ViewModel) {
        // The model is stored before the bit is set, so the rebind reads the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds viewModel.isLightTheme(), which is why the object is cast to
                // LiveData<Boolean>.
                return onChangeViewModelIsLightTheme((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsLightTheme(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsLightTheme, int fieldId) {
        // LiveData value changes arrive with fieldId 0. Returning true after setting 0x1 tells the
        // base class to schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared under the lock, so a change that arrives during this pass
        // sets bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.sytador.qpost.viewmodel.CallModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsLightTheme = null;
        java.lang.Boolean viewModelIsLightThemeGetValue = null;
        boolean viewModelIsLightThemeGetValueBoolean = false;
        android.graphics.drawable.Drawable callCancelDrawable = null;
        android.graphics.drawable.Drawable callMenuDrawable = null;
        android.graphics.drawable.Drawable callAcceptDrawable = null;

        // 0x7 covers a theme value change, a new view model and a full invalidation. For example,
        // setViewModel(model) alone gives 0x2, so the drawables are recomputed but the labels are
        // not.
        if ((dirtyFlags & 0x7L) != 0) {


            // A null model leaves the LiveData null.
            if (viewModel != null) {
                    // read viewModel.isLightTheme()
                    viewModelIsLightTheme = viewModel.isLightTheme();
            }

            // The registration is redone on every pass, so a new model's LiveData replaces the old
            // one in slot 0, and null unregisters it.
            updateLiveDataRegistration(0, viewModelIsLightTheme);


            // A missing LiveData or a null value leaves the Boolean null. safeUnbox turns that
            // into false, which selects the dark selectors.
            if (viewModelIsLightTheme != null) {
                // read viewModel.isLightTheme().getValue()
                viewModelIsLightThemeGetValue = viewModelIsLightTheme.getValue();
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLightTheme().getValue())
                viewModelIsLightThemeGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsLightThemeGetValue);
            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModelIsLightThemeGetValueBoolean) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
                if (viewModelIsLightThemeGetValueBoolean) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
                if (viewModelIsLightThemeGetValueBoolean) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read viewModel.isLightTheme().getValue() ? @drawable/call_end_light_btn_selector : @drawable/call_end_dark_btn_selector
                callCancelDrawable = viewModelIsLightThemeGetValueBoolean ? androidx.appcompat.content.res.AppCompatResources.getDrawable(callCancel.getContext(), R.drawable.call_end_light_btn_selector) : androidx.appcompat.content.res.AppCompatResources.getDrawable(callCancel.getContext(), R.drawable.call_end_dark_btn_selector);
                // read viewModel.isLightTheme().getValue() ? @drawable/call_accept_light_selector : @drawable/call_accept_dark_selector
                callAcceptDrawable = viewModelIsLightThemeGetValueBoolean ? androidx.appcompat.content.res.AppCompatResources.getDrawable(callAccept.getContext(), R.drawable.call_accept_light_selector) : androidx.appcompat.content.res.AppCompatResources.getDrawable(callAccept.getContext(), R.drawable.call_accept_dark_selector);
                // read viewModel.isLightTheme().getValue() ? @drawable/call_menu_light_selector : @drawable/call_menu_dark_selector
                callMenuDrawable = viewModelIsLightThemeGetValueBoolean ? androidx.appcompat.content.res.AppCompatResources.getDrawable(callMenu.getContext(), R.drawable.call_menu_light_selector) : androidx.appcompat.content.res.AppCompatResources.getDrawable(callMenu.getContext(), R.drawable.call_menu_dark_selector);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Each chosen selector is placed above its button's text.
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableTop(this.callAccept, callAcceptDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableTop(this.callCancel, callCancelDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableTop(this.callMenu, callMenuDrawable);
        }
        // The labels depend on no variable, so only a full invalidation (0x4) sets them. A theme
        // change or setViewModel leaves them as they are.
        if ((dirtyFlags & 0x4L) != 0) {

            mBindingComponent.getCommonBindingComponent().setString(this.callAccept, R.string.call_accept);
            mBindingComponent.getCommonBindingComponent().setString(this.callCancel, R.string.hang_up_call);
            mBindingComponent.getCommonBindingComponent().setString(this.callMenu, R.string.menu);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isLightTheme()
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.isLightTheme().getValue() ? true : false
        flag 4 (0x10L): viewModel.isLightTheme().getValue() ? true : false
        flag 5 (0x20L): viewModel.isLightTheme().getValue() ? true : false
        flag 6 (0x40L): viewModel.isLightTheme().getValue() ? true : false
        flag 7 (0x80L): viewModel.isLightTheme().getValue() ? true : false
        flag 8 (0x100L): viewModel.isLightTheme().getValue() ? true : false
    flag mapping end*/
}
