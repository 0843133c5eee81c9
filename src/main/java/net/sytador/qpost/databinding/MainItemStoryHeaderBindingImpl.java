/*
 * Carries out the story header binding, which needs a binding component of type
 * CommonBindingComponent. On the first binding pass it writes three string resources into the done
 * button, the add-item text and the title through that component's setString. A single dirty bit
 * represents the whole binding. invalidateAll sets it, and executeBindings clears it and, if it
 * was set, applies the strings. No variables or observable fields exist, so nothing else causes
 * the strings to be written again.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.view.CommonBindingComponent;

public class MainItemStoryHeaderBindingImpl extends MainItemStoryHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // story_setting_btn has no binding expressions and is found by id into slot 4. The other
        // four views are found through their binding tags.
        sViewsWithIds.put(R.id.story_setting_btn, 4);
    }

    public MainItemStoryHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Five slots: 0 is the RelativeLayout root, 1 is storyAddItem, 2 is storyTitle, 3 is
        // rightDoneBtn and 4 is storySettingBtn.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MainItemStoryHeaderBindingImpl(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Fails at construction if the binding component is null, so the later calls through
        // mBindingComponent cannot hit a missing component.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        // Clears the tags on the four tag-found views after they are captured. storySettingBtn was
        // found by id and keeps its tag.
        this.headerLayout.setTag(null);
        this.rightDoneBtn.setTag(null);
        this.storyAddItem.setTag(null);
        this.storyTitle.setTag(null);
        setRootTag(root);
        // Sets the only bit, 0x1, so the first pass applies the strings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial mask with just the bit executeBindings checks.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True until a pass has cleared the bit.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the lock, so an invalidateAll that arrives during a pass still
        // causes a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only bit 0x1 exists. A pass with a mask of 0 skips the setString calls, so the strings
        // are written once for each invalidation.
        if ((dirtyFlags & 0x1L) != 0) {

                // The view and a string resource id go to the component's setString, which is
                // where the text is actually resolved and applied.
                this.mBindingComponent.getCommonBindingComponent().setString(this.rightDoneBtn, R.string.button_done);
                this.mBindingComponent.getCommonBindingComponent().setString(this.storyAddItem, R.string.add_board);
                this.mBindingComponent.getCommonBindingComponent().setString(this.storyTitle, R.string.setting_board_manage_title);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
