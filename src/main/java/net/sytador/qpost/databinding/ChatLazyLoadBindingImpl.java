/*
 * Binds a ChatModel to the chat_lazy_load views, keeping the sticker layout in step with the
 * model's selected sticker. setViewModel and changes to the observed selectSticker LiveData set
 * bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the lock, then walks viewModel to chatMessageModel to selectSticker with a null check at
 * each step. It re-registers the LiveData observer and hands the LiveData to the
 * CommonBindingComponent's selectSticker adapter. A CommonBindingComponent must be supplied at
 * construction, because each rebind calls through it.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.view.CommonBindingComponent;

public class ChatLazyLoadBindingImpl extends ChatLazyLoadBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps layout ids to slots in the bindings array. Slots 0 and 1, the root and the sticker
        // layout, are found by their binding tags instead, so they are absent here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.goods_display_view, 2);
        sViewsWithIds.put(R.id.goods_btn_open, 3);
        sViewsWithIds.put(R.id.new_whiteboard_badge, 4);
        sViewsWithIds.put(R.id.new_whiteboard_image, 5);
        sViewsWithIds.put(R.id.sticker_cancel_imageview, 6);
        sViewsWithIds.put(R.id.sticker_contents_imageview, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ChatLazyLoadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the slot count: the root, the sticker layout, and the six id-mapped views at slots
        // 2 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ChatLazyLoadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; only the selectSticker LiveData is
        // tracked, as local field 0. Slot order differs from parameter order: goodsBtnOpen is slot
        // 3, while goodsDisplayView is slot 2.
        super(bindingComponent, root, 1
                , (net.sytador.qpost.message.ui.customLayout.StickerLayout) bindings[1]
                , (android.widget.ImageButton) bindings[3]
                , (net.sytador.qpost.message.ui.square.ChatGoods) bindings[2]
                , (android.widget.FrameLayout) bindings[4]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[7]
        );
        // Checks up front that a component was given, because executeBindings calls
        // getCommonBindingComponent on it at every rebind.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        // The binding tags were only needed to find these views in mapBindings, so they are reset
        // to null.
        this.chatStickerLayout.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so a later bind on the same view can find it.
        setRootTag(root);
        // Schedules the first full bind. Until it runs, the views show their layout defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only flag 2 (0x4), which still passes the 0x7 mask in executeBindings. For
            // example, 0x4 & 0x7 = 0x4, which is non-zero, so one pass recomputes everything.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means executeBindings still has work, whether it came from a setter, a
            // LiveData change or invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 27 is the id of the viewModel variable
        if (27 == variableId) {
            // A value that is not a ChatModel throws ClassCastException here.
            setViewModel((net.sytador.qpost.viewmodel.ChatModel) variable);
        } else {
            // Returning false tells the caller that this layout has no variable with that id.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable net.sytador.qpost.viewmodel.ChatModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Flag 1 (0x2) marks the model itself as changed. For example, clean flags 0 become
            // 0x2, which passes the 0x7 mask on the next rebind.
            mDirtyFlags |= 0x2L;
        }
        // Tells listeners of this binding that property 27, the viewModel, changed.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the selectSticker LiveData registered in executeBindings. Any other id
        // is ignored and returns false.
        switch (localFieldId) {
            case 0:
                return onChangeSelectSticker((androidx.lifecycle.LiveData<net.sytador.qpost.message.data.StickerImageInfo>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSelectSticker(androidx.lifecycle.LiveData<net.sytador.qpost.message.data.StickerImageInfo> SelectSticker, int fieldId) {
        // fieldId 0 reports a change to the LiveData's whole value. Returning true asks for a
        // rebind; any other id leaves the flags untouched.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock. A change that arrives while bindings run
        // then sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<net.sytador.qpost.message.data.StickerImageInfo> chatModelSelectSticker = null;
        net.sytador.qpost.viewmodel.ChatModel viewModel = mViewModel;
        net.sytador.qpost.message.data.StickerImageInfo chatModelGetSelectStickerStickerImageInfo = null;
        net.sytador.qpost.viewmodel.ChatMessageModel chatModelChatMessageModel = null;

        // 0x7 covers all three flags, so any change recomputes the whole chain: a sticker change,
        // a model change or a full invalidate.
        if ((dirtyFlags & 0x7L) != 0) {


            // A null model leaves every later value null.
            if (viewModel != null) {
                // read viewModel.chatMessageModel
                chatModelChatMessageModel = viewModel.getChatMessageModel();
            }


            if (chatModelChatMessageModel != null) {
                // read viewModel.chatMessageModel.selectSticker
                chatModelSelectSticker = chatModelChatMessageModel.getSelectSticker();
            }

            // This runs even when the LiveData is null. When the model changes, the observer
            // leaves the old LiveData and watches the new one, if there is one.
            updateLiveDataRegistration(0, chatModelSelectSticker);


            if (chatModelSelectSticker != null) {
                // read viewModel.chatMessageModel.selectSticker.getValue()
                chatModelGetSelectStickerStickerImageInfo = chatModelSelectSticker.getValue();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The adapter receives the LiveData itself, which may be null, not its current value.
            this.getBindingComponent().getCommonBindingComponent().selectSticker(this.chatStickerLayout, chatModelSelectSticker);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.chatMessageModel.selectSticker
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
    // The generated code reads the component through this getter.
    private androidx.databinding.DataBindingComponent getBindingComponent() { return mBindingComponent; }
}
