/*
 * Writes fixed string resources into the title, the question and both buttons of
 * url_detection_popup, and leaves the divider and url views untouched. With no variables or
 * observed fields, one dirty bit drives all the work. The constructor sets it through
 * invalidateAll and requestRebind schedules executeBindings. That pass reads and clears the bit
 * before making four setString calls on the CommonBindingComponent.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.view.CommonBindingComponent;

public class UrlDetectionPopupBindingImpl extends UrlDetectionPopupBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id but no binding take indices after the tagged ones, line at 5 and url at
        // 6, so mapBindings can place them in the same array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.line, 5);
        sViewsWithIds.put(R.id.url, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public UrlDetectionPopupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 7 covers the root at 0, the four tagged views at 1 to 4 and the two id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private UrlDetectionPopupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[5]
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        // Fails fast when no binding component is set, before executeBindings ever uses it.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        this.cancelBtn.setTag(null);
        this.detectionTitle.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.positiveBtn.setTag(null);
        this.question.setTag(null);
        // Links root to this binding so a later lookup of the binding for root returns this
        // instance.
        setRootTag(root);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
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
        // With the bit clear, a rebind writes nothing.
        if ((dirtyFlags & 0x1L) != 0) {
            mBindingComponent.getCommonBindingComponent().setString(this.cancelBtn, R.string.cancel);
            mBindingComponent.getCommonBindingComponent().setString(this.detectionTitle, R.string.url_detection);
            mBindingComponent.getCommonBindingComponent().setString(this.positiveBtn, R.string.apply);
            mBindingComponent.getCommonBindingComponent().setString(this.question, R.string.url_detection_question);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
