/*
 * Binds the environment popup. It collects the layout's ten views and writes seven of their texts
 * from string resources through CommonBindingComponent; there are no variables or observed fields.
 * The constructor places views by index, clears their binding tags and calls invalidateAll.
 * invalidateAll sets dirty bit 0x1 and schedules a rebind. executeBindings then reads and clears
 * mDirtyFlags under the object lock and, if that bit was set, makes the setString calls. Only
 * another invalidateAll sets the bit again, so the texts are written once per invalidation.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;

public class TestMyEnvironmentPopupBindingImpl extends TestMyEnvironmentPopupBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no expression get slots 8 and 9, after the expression-bound
        // views in slots 0 to 7; mapBindings uses this table to place them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.quality_test_result_enviroment_layout, 8);
        sViewsWithIds.put(R.id.quality_test_result_type_layout, 9);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;

    public TestMyEnvironmentPopupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the size of the bindings array: eight tagged views plus the two id-only layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private TestMyEnvironmentPopupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The indexes are fixed to this layout: 6 is dialogMessage, 3 the network text, 8 and 9
        // the layouts, 1 the title and 7 the button.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.Button) bindings[7]
            );
        // Each setString call below goes through mBindingComponent, so construction fails early if
        // no component was supplied.
        ensureBindingComponentIsNotNull(net.sytador.qpost.view.CommonBindingComponent.class);
        // Removes the binding tag from each expression-bound view now that mapBindings has located
        // it.
        this.dialogMessage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.myEnvironmentNetwork.setTag(null);
        this.qualityTestResultTitleTv.setTag(null);
        this.selectBtn.setTag(null);
        // Stores this binding on the root so a later lookup on that view returns this instance.
        setRootTag(root);
        // Forces the first pass; without it the static texts would never be applied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR is enough because 0x1 is the only flag this layout
                // uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true from construction until the first executeBindings, because the field
            // starts at all ones and invalidateAll sets 0x1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so the id and value are ignored and true is returned for any
        // id.
        boolean variableSet = true;
            return variableSet;
    }



    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and resetting the mask together means an invalidateAll that arrives after
            // this point schedules a new pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

                // This block only picks the string resource for each view; how the text is applied
                // is up to CommonBindingComponent.setString.
                this.mBindingComponent.getCommonBindingComponent().setString(this.dialogMessage, R.string.recommend_high_sound);
                this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView2, R.string.column_network);
                this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView4, R.string.device_type);
                this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView5, R.string.os_android);
                this.mBindingComponent.getCommonBindingComponent().setString(this.myEnvironmentNetwork, R.string.text_3g);
                this.mBindingComponent.getCommonBindingComponent().setString(this.qualityTestResultTitleTv, R.string.recommended_normal_quality);
                this.mBindingComponent.getCommonBindingComponent().setString(this.selectBtn, R.string.ok);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
