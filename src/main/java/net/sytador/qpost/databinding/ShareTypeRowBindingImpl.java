/*
 * Binds one share-type row, where the Button shows a name and an image. Each of four setters
 * stores its value, ORs its own bit into a shared dirty mask under a lock, announces the change
 * and requests a rebind. executeBindings later reads the mask and pushes the name and image into
 * the Button. setVariable routes generic variable ids to those setters, and one id unpacks a
 * DrawableButton into both image and name. The constructor insists on a non-null binding component
 * because the name is applied through it.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ShareTypeRowBindingImpl extends ShareTypeRowBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(net.sytador.qpost.R.id.share_type, 1);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ShareTypeRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ShareTypeRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            );
        // Fails at construction rather than at the first rebind when no binding component was
        // supplied, since executeBindings calls through mBindingComponent.
        ensureBindingComponentIsNotNull(net.sytador.qpost.view.CommonBindingComponent.class);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the fifth flag. It sits outside the four setter bits but inside the 0x1f
                // mask, so a full invalidation still reaches the view updates.
                mDirtyFlags = 0x10L;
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
        // Each id matches the one its setter passes to notifyPropertyChanged. A value of the wrong
        // type throws a ClassCastException at the cast.
        if (27 == variableId) {
            setViewModel((net.sytador.qpost.viewmodel.ShareTypeModel) variable);
        }
        else if (21 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (10 == variableId) {
            setImage((java.lang.Integer) variable);
        }
        else if (19 == variableId) {
            setName((java.lang.Integer) variable);
        }
        else if (6 == variableId) {
            // CommonBaseAdapter, the share screen's list adapter, hands each row its DrawableButton as data
            net.sytador.qpost.model.DrawableButton data = (net.sytador.qpost.model.DrawableButton) variable;
            // A null DrawableButton sets both values to null, which executeBindings then skips, so
            // the button keeps what it showed before.
            setImage(data == null ? null : data.getDrawable());
            setName(data == null ? null : data.getText());
        }
        else {
            // Any other id is reported back as not handled.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable net.sytador.qpost.viewmodel.ShareTypeModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bits are ORed, so name (0x8) then image (0x4) set before the next frame leave 0xC
            // and share one executeBindings run.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells property listeners that id 21 changed before the rebind is scheduled.
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    public void setImage(@Nullable java.lang.Integer Image) {
        this.mImage = Image;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // The image is stored as a resource id and is not applied until executeBindings runs.
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public void setName(@Nullable java.lang.Integer Name) {
        this.mName = Name;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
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
            // Taking and zeroing the mask together means a setter called during the view updates
            // below sets a fresh bit for another pass.
            mDirtyFlags = 0;
        }
        // Any of the five bits passes this mask, so a change to viewModel or position alone still
        // reapplies the name and image.
        if ((dirtyFlags & 0x1fL) != 0) {
            net.sytador.qpost.viewmodel.ShareTypeModel viewModel = mViewModel;
            java.lang.Integer position = mPosition;
            java.lang.Integer image = mImage;
            java.lang.Integer name = mName;
            // A null name or image leaves the button's current text or drawable in place instead
            // of clearing it.
            if (mName != null) mBindingComponent.getCommonBindingComponent().setString(this.shareType, mName);
            // The image is used as a drawable resource id in the top position. The zeros remove
            // any left, right and bottom drawables.
            if (mImage != null) this.shareType.setCompoundDrawablesWithIntrinsicBounds(0, mImage, 0, 0);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): position
        flag 2 (0x4L): image
        flag 3 (0x8L): name
        flag 4 (0x10L): null
    flag mapping end*/
    //end
}
