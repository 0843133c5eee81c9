/*
 * Fills a cast-preview row from a CastInfo and a CastPreviewListModel and sends row clicks back to
 * the model. Setting the view model or data ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits under the lock and refreshes only the views
 * that depend on them. Bit 0x2 stands for the view model, 0x4 for the data, and 0x8 for a full
 * refresh from invalidateAll, which the constructor calls so the first pass binds everything. The
 * view model decides whether the two already-cast marks are shown, and one click callback is
 * attached to the root layout.
 */
package net.sytador.qpost.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import net.sytador.qpost.R;
import net.sytador.qpost.view.CommonBindingComponent;

/**
 * Acts as the listener for its own click callback, so the click handler reads whichever variables
 * are current at the moment of the click.
 */
public class RowPreviewListBindingImpl extends RowPreviewListBinding implements net.sytador.qpost.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // image_layout has no binding expression, but it is given slot 6 of the seven-slot view
        // array so the base class can expose it as imageLayout.
        sViewsWithIds.put(R.id.image_layout, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;
    @Nullable
    private final android.view.View.OnClickListener mCallback0;

    public RowPreviewListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated layout once and collects the seven bound or id-carrying
        // views into an array indexed by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private RowPreviewListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        // Fails at construction, rather than at the first bind, when no binding component was
        // supplied; executeBindings calls getCommonBindingComponent on it.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        this.date.setTag(null);
        this.image.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[2];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.title.setTag(null);
        // Tags root with this binding so that a later bind() on the same view finds this instance
        // instead of mapping the views again.
        setRootTag(root);
        // Source id 1 is the only callback this row creates; it is attached to the root during the
        // first full-refresh pass.
        mCallback0 = new net.sytador.qpost.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x8 instead of ORing it in; because the masks 0xe and 0xc both
     * contain 0x8, the next pass rebinds every view and reattaches the click listener.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        if (21 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (27 == variableId) {
            setViewModel((net.sytador.qpost.viewmodel.CastPreviewListModel) variable);
        }
        else if (6 == variableId) {
            setData((net.sytador.qpost.message.data.livesquare.CastInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the value: it sets no dirty bit and requests no rebind, because no view in this
     * row reads the position.
     */
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
    }
    public void setViewModel(@Nullable net.sytador.qpost.viewmodel.CastPreviewListModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Property listeners are told about id 27 before the rebind is scheduled, so observers see
        // the new value before the views change.
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    public void setData(@Nullable net.sytador.qpost.message.data.livesquare.CastInfo Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means a setter that runs during this pass
        // sets a fresh bit and causes another pass, so its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelIsCasted = false;
        int castedMarkVisibility = 0;
        java.lang.String dataTimeText = null;
        java.lang.String dataPreviewTitle = null;
        java.lang.String dataPreviewImgPath = null;
        net.sytador.qpost.viewmodel.CastPreviewListModel viewModel = mViewModel;
        net.sytador.qpost.message.data.livesquare.CastInfo data = mData;

        // Example: after setData alone the flags are 0x4, so this block and the 0xc blocks run and
        // update the texts, image and marks. The 0x8 block is skipped, so the click listener and
        // fixed label are left untouched.
        if ((dirtyFlags & 0xeL) != 0) {
            if ((dirtyFlags & 0xcL) != 0) {
                // With null data the texts and image path stay null and clear their views.
                // isCasted is still called with that null, and a null view model leaves the marks
                // hidden.
                if (data != null) {
                    // read data.getTimeText()
                    dataTimeText = data.getTimeText();
                    // read data.previewImgPath
                    dataPreviewImgPath = data.previewImgPath;
                    // read data.previewTitle
                    dataPreviewTitle = data.previewTitle;
                }
            }

            // read viewModel.isCasted(data)
            viewModelIsCasted = viewModel != null ? viewModel.isCasted(data) : false;
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModelIsCasted) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }
            // the "already cast" marks are shown only for rows that were already cast
            castedMarkVisibility = viewModelIsCasted ? android.view.View.VISIBLE : android.view.View.GONE;
        }

        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.date, dataTimeText);

            // Loads the preview image into image with center crop; the other arguments are
            // constants handed to the shared binding component.
            mBindingComponent.getCommonBindingComponent().setImage(this.image, dataPreviewImgPath,
                    ImageView.ScaleType.CENTER_CROP,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    false);

            TextViewBindingAdapter.setText(this.title, dataPreviewTitle);
        }

        // Only a full refresh reaches here, so the listener and the fixed already-cast label are
        // set once per invalidateAll rather than on every data change.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView0.setOnClickListener(mCallback0);
            mBindingComponent.getCommonBindingComponent().setString(this.mboundView3, R.string.aleady_cast_preview);
        }

        // Runs on a view-model change as well as a data change, because the cast state depends on
        // both the model and the item.
        if ((dirtyFlags & 0xeL) != 0) {
            this.mboundView1.setVisibility(castedMarkVisibility);
            this.mboundView3.setVisibility(castedMarkVisibility);
        }
    }

    /**
     * Reads the variables at click time; when there is no view model the click does nothing, while
     * null data is passed on to onRowClick as is.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
            net.sytador.qpost.viewmodel.CastPreviewListModel viewModel = mViewModel;
            net.sytador.qpost.message.data.livesquare.CastInfo data = mData;

            boolean viewModelNotNull = viewModel != null;
            if (viewModelNotNull) {
                viewModel.onRowClick(data);
            }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
