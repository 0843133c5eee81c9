/*
 * Applies a BooleanModel to the community_close views. Its booleanValue LiveData restyles the ok
 * and close buttons and their container, and its progressMsg LiveData goes to the common binding
 * component's progress handler on the root layout. Each change only sets a bit in mDirtyFlags and
 * asks for a rebind; executeBindings later copies and clears those bits and redoes only the work
 * each bit covers. Bit 0x1 means booleanValue changed, 0x2 progressMsg changed, 0x4 a new view
 * model and 0x8 a full refresh, so mask 0xd covers the styling, 0xe the progress work and 0xc the
 * click listener.
 */
package net.sytador.qpost.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import net.sytador.qpost.R;
import net.sytador.qpost.ui.view.HeaderView;
import net.sytador.qpost.view.CommonBindingComponent;
import net.sytador.qpost.viewmodel.BooleanModel;

public class CommunityCloseBindingImpl extends CommunityCloseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Only header_layout is looked up by id and stored in slot 5; slots 0 to 4 are located by
        // the binding tags in the layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_layout, 5);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView2;
    /**
     * Cached so that later view model changes reuse one listener object instead of creating a new
     * one each time.
     */
    @Nullable
    private OnClickListenerImpl mViewModelOnClickListener;

    public CommunityCloseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, matching the casts below: 0 root, 1 title, 2 inner layout, 3 ok button, 4
        // close button, 5 header.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private CommunityCloseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two observed-field ids: 0 for booleanValue and 1 for progressMsg,
        // matching onFieldChange and the updateLiveDataRegistration calls.
        super(bindingComponent, root, 2
                , (TextView) bindings[4]
                , (TextView) bindings[1]
                , (HeaderView) bindings[5]
                , (TextView) bindings[3]
        );
        // Every executeBindings pass calls getCommonBindingComponent on mBindingComponent, so its
        // presence is checked here at construction.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        // The binding tags were only needed to find these views, so they are cleared.
        this.closeBtn.setTag(null);
        this.communityTitleText.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.okBtn.setTag(null);
        setRootTag(root);
        // Schedules the first pass with only bit 0x8 set. That bit falls inside every mask
        // executeBindings tests, so all text, styling and the listener are applied once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs the bit, because 0x8 alone already enters every masked
            // block.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 27 is the id this binding treats as its viewModel variable; any other id returns false,
        // so the caller knows the value was not accepted.
        if (27 == variableId) {
            setViewModel((BooleanModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable BooleanModel ViewModel) {
        // The field is written before the bit is set, so the rebind scheduled below reads the new
        // model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Announces property 27 to listeners, then schedules executeBindings rather than running
        // it.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Returning true makes the base class mark the binding dirty and schedule a
                // rebind; false ignores the change.
                return onChangeViewModelBooleanValue((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelProgressMsg((LiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBooleanValue(LiveData<Boolean> ViewModelBooleanValue, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // Bit 0x1 limits the next pass to the booleanValue work under mask 0xd.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelProgressMsg(LiveData<String> ViewModelProgressMsg, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // Bit 0x2 triggers only the progress work under mask 0xe.
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<Boolean> viewModelBooleanValue = null;
        boolean viewModelBooleanValueGetValue = false;
        int okBtnTextColor = 0;
        int closeBtnTextColor = 0;
        BooleanModel viewModel = mViewModel;
        Drawable okBtnDrawableLeft = null;
        LiveData<String> viewModelProgressMsg = null;
        Drawable mboundView2Background = null;
        Drawable closeBtnBackground = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // Example: a booleanValue change alone gives dirtyFlags 0x1. Since 0x1 & 0xd is
            // nonzero, this block runs, while 0x1 & 0xe and 0x1 & 0xc are zero, so the progress
            // work and the click listener are left alone.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.booleanValue
                    viewModelBooleanValue = viewModel.getBooleanValue();
                }
                // Registration runs even when the model is null; passing null drops the earlier
                // LiveData, so an old model's changes no longer reach this binding.
                updateLiveDataRegistration(0, viewModelBooleanValue);

                // read viewModel.booleanValue.getValue(), null counts as false
                viewModelBooleanValueGetValue = ViewDataBinding.safeUnbox(viewModelBooleanValue != null ? viewModelBooleanValue.getValue() : null);
                if(viewModelBooleanValueGetValue) {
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
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelBooleanValueGetValue) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }

                // True picks white text on both buttons, the solid container background and a
                // check icon on ok; false picks the stroked background, no icon and the other
                // colour resources.
                okBtnTextColor = viewModelBooleanValueGetValue ? R.color.white : R.color.app_theme_button_confirm;
                mboundView2Background = AppCompatResources.getDrawable(mboundView2.getContext(), viewModelBooleanValueGetValue ? R.drawable.rounded_rect_solid_apptheme_rad_4 : R.drawable.rounded_rect_stroke_apptheme_rad_5);
                okBtnDrawableLeft = viewModelBooleanValueGetValue ? AppCompatResources.getDrawable(okBtn.getContext(), R.drawable.community_icon_check) : null;
                closeBtnBackground = AppCompatResources.getDrawable(closeBtn.getContext(), viewModelBooleanValueGetValue ? R.drawable.rounded_rect_solid_ff4141_rad_4 : R.drawable.rounded_rect_solid_eeeeee_rad_4);
                closeBtnTextColor = viewModelBooleanValueGetValue ? R.color.white : R.color.color_a7a7a7;
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.progressMsg
                    viewModelProgressMsg = viewModel.getProgressMsg();
                }
                // Same registration rule as for slot 0, here using slot 1.
                updateLiveDataRegistration(1, viewModelProgressMsg);

                if (viewModelProgressMsg != null) {
                    // read viewModel.progressMsg.getValue()
                    viewModelProgressMsg.getValue();
                }
            }
        }

        if ((dirtyFlags & 0x8L) != 0) {
            // The strings do not depend on the model, so they are set only on a full refresh.
            mBindingComponent.getCommonBindingComponent().setString(this.closeBtn, R.string.close_community_close);
            mBindingComponent.getCommonBindingComponent().setString(this.communityTitleText, R.string.close_community_title);
            mBindingComponent.getCommonBindingComponent().setString(this.okBtn, R.string.close_community_ok);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The close button accepts clicks only while booleanValue is true; a null model or a
            // null value counts as false.
            this.closeBtn.setClickable(viewModelBooleanValueGetValue);
            mBindingComponent.getCommonBindingComponent().setBackgroundResource(this.closeBtn, closeBtnBackground);
            mBindingComponent.getCommonBindingComponent().setTextColor(this.closeBtn, closeBtnTextColor);
            mBindingComponent.getCommonBindingComponent().setBackgroundResource(this.mboundView2, mboundView2Background);
            // A null drawable removes the check icon when the value is false.
            TextViewBindingAdapter.setDrawableLeft(this.okBtn, okBtnDrawableLeft);
            mBindingComponent.getCommonBindingComponent().setTextColor(this.okBtn, okBtnTextColor);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Receives the LiveData itself, which may be null, not its current value.
            mBindingComponent.getCommonBindingComponent().progress(this.mboundView0, viewModelProgressMsg);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // With a null model the listener is removed; otherwise the cached OnClickListenerImpl
            // is pointed at the current model.
            this.mboundView2.setOnClickListener(((((dirtyFlags & 0xcL) != 0) && (viewModel != null))) ? (((mViewModelOnClickListener == null) ? (mViewModelOnClickListener = new OnClickListenerImpl()) : mViewModelOnClickListener).setValue(viewModel)) : null);
        }
    }

    /**
     * Forwards clicks on the inner layout to the held model's onClickUI.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private BooleanModel value;

        public OnClickListenerImpl setValue(BooleanModel value) {
            this.value = value;
            // Returns null for a null model, so the caller sets no listener at all.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            value.onClickUI(arg0);
        }
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites this with 0x8
     * before any pass runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
