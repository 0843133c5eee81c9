/*
 * Binds the profile_picture_edit views, keeping two untyped text views privately besides those
 * exposed by the base class. setVariable accepts the viewModel variable, but setViewModel only
 * stores the reference: it sets no dirty bit and requests no rebind, and executeBindings never
 * reads the model. The only bit tested is 0x2, set by invalidateAll. It makes executeBindings
 * write the save and open-photo-link labels from string resources through the
 * CommonBindingComponent.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;

public class ProfilePictureEditBindingImpl extends ProfilePictureEditBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps ids to binding slots for views found by id alone. Slot 0, the root, and slots 1 and
        // 2, the two label views, are found by their binding tags, so they are absent here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.profile_multi_touch_image_view, 3);
        sViewsWithIds.put(R.id.profile_spinner, 4);
        sViewsWithIds.put(R.id.profile_top_menu_layout, 5);
        sViewsWithIds.put(R.id.profile_option_imagebutton, 6);
        sViewsWithIds.put(R.id.picture_save_layout, 7);
        sViewsWithIds.put(R.id.picture_link_layout, 8);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ProfilePictureEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, 0 through 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ProfilePictureEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields. The root view itself, slot 0, is the editPictureMainLayout field.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (net.sytador.qpost.ui.picture.customgallery.ui.MediaPager) bindings[3]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            );
        // Fails at construction when no component providing CommonBindingComponent was passed,
        // since executeBindings dereferences it.
        ensureBindingComponentIsNotNull(net.sytador.qpost.view.CommonBindingComponent.class);
        this.editPictureMainLayout.setTag(null);
        // These two text views have no field in the base class; they are held here only to receive
        // their labels.
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the bit executeBindings tests, so this forces the labels to be written.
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
        // 27 is the viewModel variable id; any other id returns false to show this layout has no
        // such variable.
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
        // Only the reference is stored. Nothing is flagged dirty or rebound, so setting a model
        // leaves the views as they are.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so no change is reported from here.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;

        // Snapshot and clear under the lock, so a bit set during the bind survives for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Runs only after invalidateAll has set 0x2, which the constructor does once.
        if ((dirtyFlags & 0x2L) != 0) {

                this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView1, R.string.save);
                this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView2, R.string.open_photo_link);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
