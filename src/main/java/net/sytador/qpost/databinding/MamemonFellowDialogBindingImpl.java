/*
 * Binds the fellow dialog, whose layout includes the notice layout as a nested binding.
 * mapBindings fills five slots and places the included layout's binding at slot 2. The constructor
 * passes that binding with three views to the superclass and registers it with setContainedBinding
 * as the one local field. invalidateAll, hasPendingBindings and setLifecycleOwner each also act on
 * the nested binding. executeBindings writes the hint title string when bit 0x2 is set, then runs
 * the nested binding's pending work through executeBindingsOn.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import net.sytador.qpost.R;
import net.sytador.qpost.view.CommonBindingComponent;

public class MamemonFellowDialogBindingImpl extends MamemonFellowDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The IncludedLayouts size 5 equals the slot count. The include sits under slot 0, the
        // root, and its binding is stored at slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0
            , new String[] {"mamemon_dialog_notice_layout"}
            , new int[] {2}
            , new int[] {R.layout.mamemon_dialog_notice_layout});
        sViewsWithIds = new SparseIntArray();
        // Slots 3 and 4 come from view ids. Slot 1, the hint title text, has no entry.
        sViewsWithIds.put(R.id.btn_url_sellershop_go, 3);
        sViewsWithIds.put(R.id.fellow_url_text_view, 4);
    }
    @NonNull
    private final RelativeLayout mboundView0;
    // Bit 0x1: the included notice layout changed; bit 0x2: the static string binding is pending
    private long mDirtyFlags = -1L;

    public MamemonFellowDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private MamemonFellowDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: the single slot in which the contained notice binding is
        // tracked, as localFieldId 0.
        super(bindingComponent, root, 1, (Button) bindings[3], (TextView) bindings[1]
                , (TextView) bindings[4] , (MamemonDialogNoticeLayoutBinding) bindings[2]
                );
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        this.fellowHintTitleText.setTag(null);
        // Registering the nested binding lets its change notifications reach onFieldChange here
        // with localFieldId 0.
        setContainedBinding(this.mamemonNoticeLayout);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x2 is set here. The nested binding is invalidated on its own so that it
            // rewrites its own texts.
            mDirtyFlags = 0x2L;
        }
        mamemonNoticeLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding counts as pending for this binding too, so a caller
        // waiting on this binding also waits for the included layout.
        if (mamemonNoticeLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding keeps the included layout under the same lifecycle owner as the dialog.
        mamemonNoticeLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMamemonNoticeLayout((MamemonDialogNoticeLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMamemonNoticeLayout(MamemonDialogNoticeLayoutBinding MamemonNoticeLayout, int fieldId) {
        switch (fieldId) {
            // fieldId 0 is the data binding library's id for a change to the whole object. Any
            // other field id from the nested binding is reported as unhandled.
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            mBindingComponent.getCommonBindingComponent().setString(this.fellowHintTitleText, R.string.goto_sellershop_hint);
        }
        // Runs after this binding's own text, so the included notice layout is bound in the same
        // pass.
        executeBindingsOn(mamemonNoticeLayout);
    }
}
