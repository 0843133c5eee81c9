/*
 * Binds one action row. Setting the view model or the row data sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings then clears the mask and acts on the bits that were set: it
 * attaches a click listener that forwards to the view model's clickActionMenu, or it pushes the
 * row's tag, image, title colour and text into the views. One OnClickListenerImpl instance is
 * reused across rebinds; only its target view model changes.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import net.sytador.qpost.R;
import net.sytador.qpost.view.CommonBindingComponent;
import net.sytador.qpost.viewmodel.ChatProfileActionMenu;
import net.sytador.qpost.viewmodel.ChatProfileActionViewModel;

public class ChatProfileActionDialogItemBindingImpl extends ChatProfileActionDialogItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There are no id-mapped views; the icon and title are found by their binding tags in
        // slots 1 and 2.
        sViewsWithIds = null;
    }
    @NonNull
    private final LinearLayout rootLayout;
    private OnClickListenerImpl clickListener;

    /**
     * Bits: 0x1 view model set, 0x2 row data set, 0x4 full rebind from invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ChatProfileActionDialogItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ChatProfileActionDialogItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observer slots, so onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        // executeBindings needs getCommonBindingComponent(), so a missing component fails here.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.profileActionImg.setTag(null);
        this.profileActionTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is in both masks used by executeBindings, 0x5 and 0x6, so the first pass
                // sets the listener and all row views.
                mDirtyFlags = 0x4L;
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
        // 27 selects viewModel and 6 selects data. Other ids return false, and a value of the
        // wrong type throws ClassCastException.
        if (27 == variableId) {
            setViewModel((ChatProfileActionViewModel) variable);
        }
        else if (6 == variableId) {
            setData((ChatProfileActionMenu) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ChatProfileActionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void setData(@Nullable ChatProfileActionMenu Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int dataTitleColor = 0;
        String dataTitle = null;
        int dataImage = 0;
        boolean cancelRequest = false;
        ChatProfileActionViewModel viewModel = mViewModel;
        ChatProfileActionMenu data = mData;
        OnClickListenerImpl onClickAndroidViewViewClickViewModel = null;

        // 0x5 means the view model was set or a full rebind is due. With a null view model the
        // listener stays null, and the root loses its click handler.
        if ((dirtyFlags & 0x5L) != 0) {


                if (viewModel != null) {
                    // read (viewModel)::clickActionMenu
                    onClickAndroidViewViewClickViewModel = (((clickListener == null) ? (clickListener = new OnClickListenerImpl()) : clickListener).setValue(viewModel));
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {


                // With null data the defaults hold: a null title, image 0 and cancelRequest false,
                // which picks the normal colour.
                if (data != null) {
                    // read data.title
                    dataTitle = data.getTitle();
                    // read data.image
                    dataImage = data.getImage();
                    // read data.cancelRequest
                    cancelRequest = data.isCancelRequest();
                }
                // Records the chosen branch, 0x10 for cancel and 0x8 otherwise, in the local copy
                // only; mDirtyFlags is left unchanged.
                if((dirtyFlags & 0x6L) != 0) {
                    if(cancelRequest) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }

                // read cancelRequest ? color_e94547 : color_303030
                dataTitleColor = cancelRequest ? getColorFromResource(profileActionTitle, R.color.color_e94547) : getColorFromResource(profileActionTitle, R.color.color_303030);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.rootLayout.setOnClickListener(onClickAndroidViewViewClickViewModel);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            mBindingComponent.getCommonBindingComponent().setTag(this.rootLayout, data);
            // The data's image id is the only value that varies here; every other argument is
            // fixed.
            mBindingComponent.getCommonBindingComponent().setImage(this.profileActionImg, null, null, dataImage, false, 0, 0, null, null, false);
            this.profileActionTitle.setTextColor(dataTitleColor);
            TextViewBindingAdapter.setText(this.profileActionTitle, dataTitle);
        }
    }
    /**
     * Holds the current view model, so one listener object serves all rebinds.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private ChatProfileActionViewModel value;
        public OnClickListenerImpl setValue(ChatProfileActionViewModel value) {
            this.value = value;
            // Returns null for a null view model, so the caller sets no listener instead of one
            // whose onClick would call through null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked root view on to the view model's clickActionMenu.
            this.value.clickActionMenu(arg0);
        }
    }

}
