/*
 * Concrete binding for the todays list layout: it locates its views once, fills the base class
 * fields, then sets eight text views from fixed string resources through CommonBindingComponent.
 * The constructor calls mapBindings to gather 21 views into an array, picks them out by index,
 * clears their binding tags and calls invalidateAll, which sets a dirty bit and requests a rebind.
 * executeBindings later reads and clears mDirtyFlags under the object lock and applies the strings
 * only when bit 0x1 was set. With no variables or observed fields, only invalidateAll sets that
 * bit again.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.view.CommonBindingComponent;

public class TodaysListViewBindingImpl extends TodaysListViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 9 to 20 of the bindings array, while slots 0 to 8 are filled from
        // the views' binding tags. R.id.title lands in slot 10, which the constructor hands to
        // headerLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 9);
        sViewsWithIds.put(R.id.title, 10);
        sViewsWithIds.put(R.id.exit_layout, 11);
        sViewsWithIds.put(R.id.todays_tab_layout, 12);
        sViewsWithIds.put(R.id.share_header, 13);
        sViewsWithIds.put(R.id.btn_share, 14);
        sViewsWithIds.put(R.id.select_number_text, 15);
        sViewsWithIds.put(R.id.webview_layout, 16);
        sViewsWithIds.put(R.id.list_view, 17);
        sViewsWithIds.put(R.id.login_layout, 18);
        sViewsWithIds.put(R.id.login_text, 19);
        sViewsWithIds.put(R.id.login_btn, 20);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView8;

    public TodaysListViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the array length, one slot for each index from 0 through 20.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private TodaysListViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast takes the slot that matches its field: btnShare gets slot 14, the slot
        // R.id.btn_share maps to, and noItemText gets tagged slot 7. The 0 tells the base class
        // there are no observed local fields.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[13]
            , (net.sytador.qpost.ui.view.TabLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[16]
            );
        // Construction fails when no binding component is supplied. This check is needed because
        // executeBindings calls getCommonBindingComponent on the component without a null check.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        // Clears the binding tags that mapBindings used to find these views, for every tagged view
        // in turn.
        this.btnShareMode.setTag(null);
        this.cancelText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.noItemText.setTag(null);
        this.selectedText.setTag(null);
        // Records this binding on the root view, so a later lookup of the binding from that root
        // finds this instance.
        setRootTag(root);
        // Schedules the first executeBindings so the string resources get applied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since 0x1 is the only bit this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until the first executeBindings clears the flags, and
            // again after each invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored, and every id is reported as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change can require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen together under the lock. If invalidateAll runs during the
        // pass, its bit survives for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Each call hands a view and a string resource id to the component. The mboundView
            // fields are tagged views that have no public field.
            this.mBindingComponent.getCommonBindingComponent().setString(this.btnShareMode, R.string.share);
            this.mBindingComponent.getCommonBindingComponent().setString(this.cancelText, R.string.cancel);
            this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView1, R.string.sidemenu_history);
            this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView4, R.string.private_directory_in_share_btn);
            this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView6, R.string.share_title);
            this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView8, R.string.sign_in);
            this.mBindingComponent.getCommonBindingComponent().setString(this.noItemText, R.string.todays_view_no_item);
            this.mBindingComponent.getCommonBindingComponent().setString(this.selectedText, R.string.select);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
