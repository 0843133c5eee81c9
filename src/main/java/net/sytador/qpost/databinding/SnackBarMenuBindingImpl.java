/*
 * Fills the snack-bar menu's two text views with resend and delete labels and wires their clicks
 * to the ChatModel. No model property is observed. Click listeners are created once, attached on a
 * full bind, and forward to _internalCallbackOnClick with a source id of 1 or 2. They read
 * mViewModel when the click happens, so the latest model is used without any rebind.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.generated.callback.OnClickListener;
import net.sytador.qpost.view.CommonBindingComponent;
import net.sytador.qpost.viewmodel.ChatModel;

public class SnackBarMenuBindingImpl extends SnackBarMenuBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    /**
     * Kept as final fields so the same listener objects are reattached on every full bind.
     */
    @Nullable
    private final View.OnClickListener mCallback28;
    @Nullable
    private final View.OnClickListener mCallback29;

    /**
     * Bit 0x1 marks a new view model and bit 0x2 a full invalidate; access is guarded by this.
     */
    private long mDirtyFlags = -1L;

    public SnackBarMenuBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0 and the two text views at 1 and 2. No views are mapped by id
        // alone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SnackBarMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A count of zero means no LiveData slots, which is why onFieldChange never reports a
        // change.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            );
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        this.cookie.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // The number passed to each listener becomes the sourceId in _internalCallbackOnClick: 1
        // for resend and 2 for delete.
        mCallback28 = new OnClickListener(this, 1);
        mCallback29 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns 0x2, the only bit executeBindings acts on, so a full invalidate always
            // reapplies labels and listeners.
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
        if (27 == variableId) {
            setViewModel((ChatModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ChatModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 triggers no view work in executeBindings. The model is reached only from
            // click callbacks, which read it at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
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
            mDirtyFlags = 0;
        }
        ChatModel viewModel = mViewModel;
        // Texts and listeners depend on nothing but resources, so they are applied only on a full
        // invalidate.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView1, R.string.re_send);
                this.mboundView1.setOnClickListener(mCallback28);
            this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView2, R.string.del);
                this.mboundView2.setOnClickListener(mCallback29);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // A click while the view model is null is ignored in both cases instead of throwing.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNotNull = false;
                // viewModel
                ChatModel viewModel = mViewModel;


                viewModelJavaLangObjectNotNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNotNull) {



                    // The clicked view is passed through to the model; the delete branch passes
                    // nothing.
                    viewModel.reSendMessage(callbackArg_0);
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNotNull = false;
                // viewModel
                ChatModel viewModel = mViewModel;


                viewModelJavaLangObjectNotNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNotNull) {



                    viewModel.deleteMessage();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
