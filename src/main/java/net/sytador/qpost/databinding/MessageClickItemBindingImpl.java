/*
 * Concrete binding for the click-item layout that shows an optional start drawable and a
 * resource-id text on its TextView. The dirty bits are 0x1 for the image, 0x4 for the name and
 * 0x20 for a full invalidation. setImage and setName set their bit, notify observers and request a
 * rebind, while the position, view model and message setters only store their value.
 * executeBindings takes and clears the flags, then updates the drawable when they overlap 0x21 and
 * the text when they overlap 0x24.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class MessageClickItemBindingImpl extends MessageClickItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public MessageClickItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the root LinearLayout and 1 the message TextView, both found by tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private MessageClickItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.messageText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 lies outside both per-variable bits, and both masks in executeBindings
                // include it, so a full invalidation refreshes both the drawable and the text.
                mDirtyFlags = 0x20L;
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
        // Each id matches the one its setter passes to notifyPropertyChanged, such as 10 for the
        // image and 19 for the name. An unknown id returns false, so the caller learns the
        // variable was not taken.
        if (10 == variableId) {
            setImage((android.graphics.drawable.Drawable) variable);
        }
        else if (21 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (19 == variableId) {
            setName((java.lang.Integer) variable);
        }
        else if (27 == variableId) {
            setViewModel((net.sytador.qpost.viewmodel.ChatModel) variable);
        }
        else if (17 == variableId) {
            setMessage((net.sytador.qpost.message.data.MessageInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setImage(@Nullable android.graphics.drawable.Drawable Image) {
        this.mImage = Image;
        synchronized(this) {
            // ORed so that bits set by other setters since the last pass are kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public void setPosition(@Nullable java.lang.Integer Position) {
        // Only stored: with no dirty bit and no rebind, changing it does not refresh the view.
        this.mPosition = Position;
    }
    public void setName(@Nullable java.lang.Integer Name) {
        this.mName = Name;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    public void setViewModel(@Nullable net.sytador.qpost.viewmodel.ChatModel ViewModel) {
        this.mViewModel = ViewModel;
    }
    public void setMessage(@Nullable net.sytador.qpost.message.data.MessageInfo Message) {
        this.mMessage = Message;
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
        android.graphics.drawable.Drawable image = mImage;
        int name = 0;
        java.lang.Integer nameJavaLangInteger = mName;

        // Example: after only setName the flags are 0x4; 0x4 & 0x21 is 0, so the drawable is left
        // alone, and 0x4 & 0x24 is 0x4, so the text is rewritten.
        if ((dirtyFlags & 0x21L) != 0) {
                    androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.messageText, image);
        }
        if ((dirtyFlags & 0x24L) != 0) {
                // safeUnbox turns a null name into 0.
                name = androidx.databinding.ViewDataBinding.safeUnbox(nameJavaLangInteger);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            this.messageText.setText(name);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
