/*
 * Concrete binding for the forum report popup: it locates the layout's views, fills the fields of
 * PopupViewLiveForumReportBinding, and on its first binding pass sets the text of eight views from
 * string resources through the common binding component. The constructor collects the views into
 * an array with mapBindings, casts each slot into a field, clears the lookup tags and marks
 * everything dirty. The base class later calls executeBindings, which reads and clears mDirtyFlags
 * under the object lock and applies the strings if bit 0x1 is set. No variables or observable
 * fields feed it, so after that pass the binding only becomes dirty again when invalidateAll is
 * called.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;

public class PopupViewLiveForumReportBindingImpl extends PopupViewLiveForumReportBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout includes no sub-layouts, so none have to be mapped.
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slots 9 to 20 are found by id, slots 1 to
        // 8 hold the views that carry binding expressions, and slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.report_content_layout, 9);
        sViewsWithIds.put(R.id.report_popup_msg_layout, 10);
        sViewsWithIds.put(R.id.report_msg_layout, 11);
        sViewsWithIds.put(R.id.image_view, 12);
        sViewsWithIds.put(R.id.report_msg_view, 13);
        sViewsWithIds.put(R.id.report_msg_writer_info, 14);
        sViewsWithIds.put(R.id.report_reason_btn_layout, 15);
        sViewsWithIds.put(R.id.select_etc_detail_text, 16);
        sViewsWithIds.put(R.id.button_line, 17);
        sViewsWithIds.put(R.id.middle_line, 18);
        sViewsWithIds.put(R.id.report_btn, 19);
        sViewsWithIds.put(R.id.report_icon, 20);
    }
    /**
     * The root RelativeLayout from slot 0; it is kept so its lookup tag can be cleared.
     */
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public PopupViewLiveForumReportBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 21 slots, indices 0 to 20, which covers the highest slot number,
        // 20, in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private PopupViewLiveForumReportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[17]
            , (android.widget.Button) bindings[7]
            , (android.widget.ImageView) bindings[12]
            , (android.view.View) bindings[18]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ScrollView) bindings[9]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RadioGroup) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.EditText) bindings[16]
            );
        // executeBindings reaches every string setter through mBindingComponent, so construction
        // fails here, not later, when the binding component is null.
        ensureBindingComponentIsNotNull(net.sytador.qpost.view.CommonBindingComponent.class);
        // The tags on these views only serve the lookup in mapBindings, so each is reset to null
        // once its view is stored.
        this.closeBtn.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.reasonRadioAdult.setTag(null);
        this.reasonRadioEtc.setTag(null);
        this.reasonRadioFuck.setTag(null);
        this.reasonRadioSpam.setTag(null);
        this.reportCauseNotice.setTag(null);
        this.reportTextview.setTag(null);
        this.reportTitleView.setTag(null);
        // Tags the root with this binding, so a later bind call on the same view returns this
        // instance instead of building a new one.
        setRootTag(root);
        // Sets the only dirty bit, so the first executeBindings pass applies every string.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with 0x1, the only bit executeBindings
                // tests, and requestRebind then schedules that pass. Example: after construction
                // the flags are 0x1; executeBindings reads 0x1, stores 0 and applies the eight
                // strings; hasPendingBindings then returns false.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers zero local fields, so no observable field exists and no field
        // change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means that if invalidateAll runs on
        // another thread during a pass, its bit is not lost and waits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Each call hands a view and a string resource id to the common component; closeBtn
            // gets button_cancel, and each reason radio button gets its own report_select_type
            // string.
            mBindingComponent.getCommonBindingComponent().setString(this.closeBtn, R.string.button_cancel);
            mBindingComponent.getCommonBindingComponent().setString(this.reasonRadioAdult, R.string.report_select_type_adult);
            mBindingComponent.getCommonBindingComponent().setString(this.reasonRadioEtc, R.string.report_select_type_etc);
            mBindingComponent.getCommonBindingComponent().setString(this.reasonRadioFuck, R.string.report_select_type_fuck);
            mBindingComponent.getCommonBindingComponent().setString(this.reasonRadioSpam, R.string.report_select_type_spam);
            mBindingComponent.getCommonBindingComponent().setString(this.reportCauseNotice, R.string.report_cause_notice);
            mBindingComponent.getCommonBindingComponent().setString(this.reportTextview, R.string.report_action_text);
            mBindingComponent.getCommonBindingComponent().setString(this.reportTitleView, R.string.report_title);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
