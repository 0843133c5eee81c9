/*
 * Builds the header binding from an inflated view. mapBindings collects the root and 27 id-bearing
 * views into a 28-slot array, the private constructor casts each slot for the superclass, and the
 * root is kept in mboundView0. The layout declares no variables, so setVariable stores nothing and
 * onFieldChange never reports a change. executeBindings only clears the dirty flag that
 * invalidateAll sets and that hasPendingBindings reads under the object's lock.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;

/**
 *  Cast - Header
 */
public class CastHeaderLayoutBindingImpl extends CastHeaderLayoutBinding  {




    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id gets its own slot; for example, R.id.btn_profile goes to slot 19, which the
     * constructor passes on as btnProfile. Slot numbers must stay unique and below the array size
     * of 28.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.exitPlayer, 1);
        sViewsWithIds.put(R.id.btn_action1, 2);
        sViewsWithIds.put(R.id.rec_header_container, 3);
        sViewsWithIds.put(R.id.total_time, 4);
        sViewsWithIds.put(R.id.time_current, 5);
        sViewsWithIds.put(R.id.progress_layout, 6);
        sViewsWithIds.put(R.id.play, 7);
        sViewsWithIds.put(R.id.progress_ui, 8);
        sViewsWithIds.put(R.id.mediacontroller_progress, 9);
        sViewsWithIds.put(R.id.live_header_container, 10);
        sViewsWithIds.put(R.id.btn_live, 11);
        sViewsWithIds.put(R.id.time_text_view, 12);
        sViewsWithIds.put(R.id.header_mamego_count, 13);
        sViewsWithIds.put(R.id.header_quiz_count, 14);
        sViewsWithIds.put(R.id.header_coupon_count, 15);
        sViewsWithIds.put(R.id.cast_info_btn, 16);
        sViewsWithIds.put(R.id.cast_info_container, 17);
        sViewsWithIds.put(R.id.header_profile_container, 18);
        sViewsWithIds.put(R.id.btn_profile, 19);
        sViewsWithIds.put(R.id.header_profile_status, 20);
        sViewsWithIds.put(R.id.cast_title, 21);
        sViewsWithIds.put(R.id.cast_name, 22);
        sViewsWithIds.put(R.id.cast_time, 23);
        sViewsWithIds.put(R.id.view_text, 24);
        sViewsWithIds.put(R.id.like_text, 25);
        sViewsWithIds.put(R.id.header_btn_mamego, 26);
        sViewsWithIds.put(R.id.header_btn_quiz, 27);
    }
    /**
     * This is the root view from slot 0, which has no id entry in the table above.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public CastHeaderLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array size of 28 is the 27 mapped ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private CastHeaderLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass's alphabetical parameter order, not slot order. The
        // first argument is slot 2 (btn_action1) and the ninth is slot 1 (exitPlayer).
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[21]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[25]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.SeekBar) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (net.sytador.qpost.ui.seekbar.RoundCornerProgressBar) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[24]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag attaches this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks the base class to schedule the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single bit 0x1. Any nonzero value makes hasPendingBindings return true.
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, Object variable)  {
            // Returns true for every id and stores nothing, because this layout has no variables.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so there is never a
        // change to report.
        return false;
    }










    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets the flag under the same lock that hasPendingBindings uses; no view is
            // touched.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
