/*
 * Concrete binding for the chat picture list screen. It locates ten views by id and the root by
 * its tag, passes them to the parent constructor, and keeps a TempViewModel reference.
 * executeBindings reads no variable and updates no view; it only clears the dirty bits. The
 * constructor's invalidateAll therefore schedules a single pass that changes nothing on screen.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ChatPictureListActivityBindingImpl extends ChatPictureListActivityBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to a slot in the 11-entry array built by mapBindings, and slot 0 is left
        // for the root layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(net.sytador.qpost.R.id.img_viewpager, 1);
        sViewsWithIds.put(net.sytador.qpost.R.id.message_img_top_menu_layout, 2);
        sViewsWithIds.put(net.sytador.qpost.R.id.img_sender_name, 3);
        sViewsWithIds.put(net.sytador.qpost.R.id.img_date, 4);
        sViewsWithIds.put(net.sytador.qpost.R.id.img_list, 5);
        sViewsWithIds.put(net.sytador.qpost.R.id.progressbar, 6);
        sViewsWithIds.put(net.sytador.qpost.R.id.img_bottom_layout, 7);
        sViewsWithIds.put(net.sytador.qpost.R.id.img_save_text, 8);
        sViewsWithIds.put(net.sytador.qpost.R.id.img_indicator, 9);
        sViewsWithIds.put(net.sytador.qpost.R.id.img_share_text, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ChatPictureListActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the root plus the ten views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ChatPictureListActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing observable is registered, which matches the empty
        // switch in onFieldChange.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (net.sytador.qpost.lib.ui.dotindicator.DotsIndicator) bindings[9]
            , (net.sytador.qpost.ui.component.BasicIconView) bindings[5]
            , (net.sytador.qpost.ui.component.BasicIconView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (net.sytador.qpost.ui.component.BasicIconView) bindings[10]
            , (net.sytador.qpost.ui.picture.customgallery.ui.MediaPager) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ProgressBar) bindings[6]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared after mapBindings has used it to find the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // bindings
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the only bit ever set. It keeps hasPendingBindings true until executeBindings
            // clears it.
            mDirtyFlags = 0x2L;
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
        // Only the viewModel id is accepted; every other id returns false.
        if (27 == variableId) {
            setViewModel((net.sytador.qpost.viewmodel.TempViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable net.sytador.qpost.viewmodel.TempViewModel ViewModel) {
        // Only the reference is stored. No dirty bit is set and no rebind is requested, and
        // executeBindings reads nothing from it.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the bits ends the pending state, and no view updates follow.
            mDirtyFlags = 0;
        }
    }
}
