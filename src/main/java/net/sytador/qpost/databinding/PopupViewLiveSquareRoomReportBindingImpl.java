/*
 * Concrete binding for the square room report popup: it locates the layout's views, fills the
 * fields of PopupViewLiveSquareRoomReportBinding, and on its first binding pass sets text on nine
 * views through the common binding component. The constructor collects the views into a 23-slot
 * array with mapBindings, casts each slot into a field, clears the lookup tags and marks
 * everything dirty. executeBindings then reads and clears mDirtyFlags under the object lock and
 * applies the strings if bit 0x1 is set. The title differs from the forum popup: it goes through
 * setAppNameParamString instead of setString. With no variables or observed fields, only
 * invalidateAll makes the binding dirty again.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;

public class PopupViewLiveSquareRoomReportBindingImpl extends PopupViewLiveSquareRoomReportBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout includes no sub-layouts, so none have to be mapped.
        sIncludes = null;
        // Maps view ids to slots 10 to 22. Slots 1 to 9 hold the views that carry binding
        // expressions, and slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.report_content_layout, 10);
        sViewsWithIds.put(R.id.report_popup_msg_layout, 11);
        sViewsWithIds.put(R.id.report_msg_layout, 12);
        sViewsWithIds.put(R.id.image_view, 13);
        sViewsWithIds.put(R.id.report_msg_view, 14);
        sViewsWithIds.put(R.id.report_square_master, 15);
        sViewsWithIds.put(R.id.report_msg_writer_info, 16);
        sViewsWithIds.put(R.id.report_reason_btn_layout, 17);
        sViewsWithIds.put(R.id.select_etc_detail_text, 18);
        sViewsWithIds.put(R.id.button_line, 19);
        sViewsWithIds.put(R.id.middle_line, 20);
        sViewsWithIds.put(R.id.report_btn, 21);
        sViewsWithIds.put(R.id.report_icon, 22);
    }
    /**
     * The root here is a LinearLayout, unlike the forum popup; it is kept so its lookup tag can be
     * cleared.
     */
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public PopupViewLiveSquareRoomReportBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 23 slots, indices 0 to 22, which covers the highest slot number, 22, used by
        // report_icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private PopupViewLiveSquareRoomReportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[19]
            , (android.widget.Button) bindings[8]
            , (net.sytador.qpost.lib.ui.SYTADOR_ImageRoundedView) bindings[13]
            , (android.view.View) bindings[20]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ScrollView) bindings[10]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RadioGroup) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.EditText) bindings[18]
            );
        // Fails at construction when the binding component is null, because executeBindings
        // reaches every setter through mBindingComponent.
        ensureBindingComponentIsNotNull(net.sytador.qpost.view.CommonBindingComponent.class);
        // The tags on these ten views, the root included, only serve the lookup in mapBindings, so
        // each is reset to null once its view is stored.
        this.closeBtn.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.reasonRadioAdult.setTag(null);
        this.reasonRadioEtc.setTag(null);
        this.reasonRadioFuck.setTag(null);
        this.reasonRadioSpam.setTag(null);
        this.reportCauseNotice.setTag(null);
        this.reportTextview.setTag(null);
        this.reportTitleView.setTag(null);
        this.screenshotBtn.setTag(null);
        // Tags the root with this binding, so a later bind call on the same view returns this
        // instance.
        setRootTag(root);
        // Sets the only dirty bit, so the first executeBindings pass applies all nine texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with 0x1, the single bit executeBindings
                // checks, and requestRebind then schedules that pass. Example: after construction
                // the flags are 0x1; executeBindings reads 0x1, writes 0 and applies the texts;
                // hasPendingBindings then returns false.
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
        // change triggers a rebind.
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
            mBindingComponent.getCommonBindingComponent().setString(this.closeBtn, R.string.button_cancel);
            mBindingComponent.getCommonBindingComponent().setString(this.reasonRadioAdult, R.string.report_select_type_adult);
            mBindingComponent.getCommonBindingComponent().setString(this.reasonRadioEtc, R.string.report_select_type_etc);
            mBindingComponent.getCommonBindingComponent().setString(this.reasonRadioFuck, R.string.report_select_type_fuck);
            mBindingComponent.getCommonBindingComponent().setString(this.reasonRadioSpam, R.string.report_select_type_spam);
            mBindingComponent.getCommonBindingComponent().setString(this.reportCauseNotice, R.string.report_cause_notice);
            mBindingComponent.getCommonBindingComponent().setString(this.reportTextview, R.string.report_action_text);
            // The title alone goes through setAppNameParamString with square_report_title; every
            // other view here uses plain setString.
            mBindingComponent.getCommonBindingComponent().setAppNameParamString(this.reportTitleView, R.string.square_report_title);
            // screenshotBtn has its label set only here; reportSquareMaster is located by id but
            // gets no text from this binding.
            mBindingComponent.getCommonBindingComponent().setString(this.screenshotBtn, R.string.square_screenshot);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
