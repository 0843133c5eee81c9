/*
 * Keeps the share contents screen in step with a ShareTypeModel. setViewModel stores the model and
 * requests a rebind; executeBindings reads the model's LiveData values and plain getters and
 * pushes them into the views, mostly through the CommonBindingComponent. The long mDirtyFlags
 * holds one bit per source: 0x1 to 0x100 for the nine LiveData fields registered at indices 0 to
 * 8, 0x200 for a new view model and 0x400 for invalidateAll. LiveData emissions arrive in
 * onFieldChange, which sets the matching bit. Each step in executeBindings runs only if its mask
 * meets the pending bits, so one emission rewrites just its own views.
 */
package net.sytador.qpost.databinding;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import net.sytador.qpost.R;
import net.sytador.qpost.model.DrawableButton;
import net.sytador.qpost.ui.view.HeaderView;
import net.sytador.qpost.view.CommonBindingComponent;
import net.sytador.qpost.viewmodel.ShareTypeModel;

public class ShareContentsLayoutBindingImpl extends ShareContentsLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Views with ids but no expressions go in slots 12 to 15, after the root at 0 and the
        // tagged views at 1 to 11.
        sViewsWithIds.put(R.id.header_layout, 12);
        sViewsWithIds.put(R.id.contents, 13);
        sViewsWithIds.put(R.id.explain_layout, 14);
        sViewsWithIds.put(R.id.explain_img, 15);
    }

    /**
     * -1 keeps the binding pending until the constructor's invalidateAll replaces it with 0x400.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;
    /**
     * Not exposed as a field. Its visibility follows isExistFinalText: it is shown only when that
     * value is true.
     */
    private final RelativeLayout mboundView7;

    public ShareContentsLayoutBindingImpl(@NonNull DataBindingComponent bindingComponent,
                                          @NonNull View root) {
        // 16 is the length of the bindings array, covering slots 0 to 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ShareContentsLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 local fields match the nine LiveData registrations. The views follow the
        // superclass parameter order, not their slot numbers, e.g. slot 13 comes first.
        super(bindingComponent, root, 9
                , (CardView) bindings[13], (ImageView) bindings[2], (ConstraintLayout) bindings[1], (ImageView) bindings[15], (LinearLayout) bindings[14]
                , (TextView) bindings[9], (TextView) bindings[8], (HeaderView) bindings[12], (TextView) bindings[4], (RecyclerView) bindings[11]
                , (ImageView) bindings[5], (TextView) bindings[6], (TextView) bindings[3], (TextView) bindings[10]
        );
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        this.contentsImage.setTag(null);
        this.contentsMsgInfo.setTag(null);
        this.explainText.setTag(null);
        this.explainTitle.setTag(null);
        this.itemExplain.setTag(null);
        this.listView.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView7 = (RelativeLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.plannedItemImage.setTag(null);
        this.plannedItemTitle.setTag(null);
        this.priceText.setTag(null);
        this.shareSelectType.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flags are assigned rather than OR'd. invalidateAll alone sets only 0x400, which
            // every read mask in executeBindings includes, so all values are re-read and the
            // static strings are written again.
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 27 is the same id this binding reports in notifyPropertyChanged for viewModel. Any other
        // id is ignored and returns false.
        if (27 == variableId) {
            setViewModel((ShareTypeModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ShareTypeModel ViewModel) {
        // The field is written before the bit is set, so the next executeBindings sees the new
        // model. Setting the same model again still forces a full re-read, because no equality
        // check is made.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        // Notifies listeners on this binding that the viewModel property changed.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index passed to updateLiveDataRegistration in executeBindings. For
        // example, case 3 is itemPrice and leads to bit 0x8.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelItemPlanedTitle((LiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelProgressMsg((LiveData<String>) object, fieldId);
            case 2 :
                return onChangeViewModelItemImage((LiveData<String>) object, fieldId);
            case 3 :
                return onChangeViewModelItemPrice((LiveData<String>) object, fieldId);
            case 4 :
                return onChangeViewModelIsExistFinalText((LiveData<Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelItems((LiveData<ArrayList<DrawableButton>>) object, fieldId);
            case 6 :
                return onChangeViewModelItemFinalText((LiveData<SpannableString>) object, fieldId);
            case 7 :
                return onChangeViewModelItemPlanedImage((LiveData<String>) object, fieldId);
            case 8 :
                return onChangeViewModelItemTitle((LiveData<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change of the whole LiveData value, marks the bit and returns true. Any
     * other id returns false and leaves the flags alone.
     */
    private boolean onChangeViewModelItemPlanedTitle(LiveData<String> ViewModelItemPlanedTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgressMsg(LiveData<String> ViewModelProgressMsg, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItemImage(LiveData<String> ViewModelItemImage, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItemPrice(LiveData<String> ViewModelItemPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsExistFinalText(LiveData<Boolean> ViewModelIsExistFinalText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItems(LiveData<ArrayList<DrawableButton>> ViewModelItems, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItemFinalText(LiveData<SpannableString> ViewModelItemFinalText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItemPlanedImage(LiveData<String> ViewModelItemPlanedImage, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItemTitle(LiveData<String> ViewModelItemTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and then cleared under the lock. An emission that arrives mid-pass
        // sets a new bit and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer itemPlanedImgVisible = null;
        int viewModelContentImageVisible = 0;
        int viewModelItemPlanedImgVisibleSafeUnbox = 0;
        int viewModelVisible = 0;
        java.lang.String viewModelProgressMsgGetValue = null;
        java.lang.String viewModelItemImageGetValue = null;
        java.lang.String viewModelItemPriceGetValue = null;
        boolean viewModelIsExistFinalTextGetValue = false;
        int viewModelIsExistFinalTextViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.util.ArrayList<net.sytador.qpost.model.DrawableButton>> viewModelItems = null;
        java.util.ArrayList<net.sytador.qpost.model.DrawableButton> viewModelItemsGetValue = null;
        net.sytador.qpost.viewmodel.ShareTypeModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelItemPlanedTitle = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelProgressMsg = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelItemImage = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelItemPrice = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsExistFinalText = null;
        java.lang.String viewModelItemPlanedImageGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelItemTitle = null;
        android.text.SpannableString viewModelItemFinalTextGetValue = null;
        androidx.lifecycle.LiveData<android.text.SpannableString> viewModelItemFinalText = null;
        java.lang.String viewModelItemPlanedTitleGetValue1 = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelItemPlanedImage = null;
        java.lang.Boolean viewModelIsExistFinalTextGetValue1 = null;
        java.lang.String viewModelItemTitleGetValue = null;

        // 0x7ff covers bits 0x1 through 0x400. When none is set nothing is read, and every apply
        // step below is skipped as well.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // 0x600 means a new model or invalidateAll. These three visibility values come from
            // plain getters, not LiveData, so a change inside the same model is not seen until
            // setViewModel or invalidateAll runs. With a null model, safeUnbox turns the null
            // Integer into 0, which is View.VISIBLE, and the other two also fall back to 0.
            if ((dirtyFlags & 0x600L) != 0) {

                    // read viewModel.itemPlanedImgVisible
                    itemPlanedImgVisible = (viewModel != null) ? viewModel.getItemPlanedImgVisible() : null;
                    // read viewModel.contentImageVisible
                    viewModelContentImageVisible = (viewModel != null) ? viewModel.getContentImageVisible() : 0;
                    // read viewModel.visible
                    viewModelVisible = (viewModel != null) ? viewModel.getVisible() : 0;
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.itemPlanedImgVisible)
                    viewModelItemPlanedImgVisibleSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(itemPlanedImgVisible);
            }
            // Each LiveData block uses 0x600 plus its own bit, e.g. 0x601 = 0x400 | 0x200 | 0x1.
            // The value is re-read on invalidate, on a new model, or when this LiveData emitted.
            if ((dirtyFlags & 0x601L) != 0) {

                    // read viewModel.itemPlanedTitle
                    viewModelItemPlanedTitle = (viewModel != null) ? viewModel.getItemPlanedTitle() : null;
                    // Index 0 must match case 0 in onFieldChange. Passing null when the model is
                    // null drops the observer on the previously registered LiveData.
                    updateLiveDataRegistration(0, viewModelItemPlanedTitle);


                    if (viewModelItemPlanedTitle != null) {
                        // read viewModel.itemPlanedTitle.getValue()
                        viewModelItemPlanedTitleGetValue1 = viewModelItemPlanedTitle.getValue();
                    }
            }
            if ((dirtyFlags & 0x602L) != 0) {

                    // read viewModel.progressMsg
                    viewModelProgressMsg = (viewModel != null) ? viewModel.getProgressMsg() : null;
                    updateLiveDataRegistration(1, viewModelProgressMsg);


                    if (viewModelProgressMsg != null) {
                        // read viewModel.progressMsg.getValue()
                        viewModelProgressMsgGetValue = viewModelProgressMsg.getValue();
                    }
            }
            if ((dirtyFlags & 0x604L) != 0) {

                    // read viewModel.itemImage
                    viewModelItemImage = (viewModel != null) ? viewModel.getItemImage() : null;
                    updateLiveDataRegistration(2, viewModelItemImage);


                    if (viewModelItemImage != null) {
                        // read viewModel.itemImage.getValue()
                        viewModelItemImageGetValue = viewModelItemImage.getValue();
                    }
            }
            if ((dirtyFlags & 0x608L) != 0) {

                    // read viewModel.itemPrice
                    viewModelItemPrice = (viewModel != null) ? viewModel.getItemPrice() : null;
                    updateLiveDataRegistration(3, viewModelItemPrice);


                    if (viewModelItemPrice != null) {
                        // read viewModel.itemPrice.getValue()
                        viewModelItemPriceGetValue = viewModelItemPrice.getValue();
                    }
            }
            if ((dirtyFlags & 0x610L) != 0) {

                    // read viewModel.isExistFinalText
                    viewModelIsExistFinalText = (viewModel != null) ? viewModel.isExistFinalText() : null;
                    updateLiveDataRegistration(4, viewModelIsExistFinalText);


                    // A null LiveData or a null value unboxes to false, so the RelativeLayout at
                    // slot 7 ends up GONE.
                    if (viewModelIsExistFinalText != null) {
                        // read viewModel.isExistFinalText.getValue()
                        viewModelIsExistFinalTextGetValue1 = viewModelIsExistFinalText.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isExistFinalText.getValue())
                    viewModelIsExistFinalTextGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsExistFinalTextGetValue1);
                if((dirtyFlags & 0x610L) != 0) {
                    if(viewModelIsExistFinalTextGetValue) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isExistFinalText.getValue()) ? View.VISIBLE : View.GONE
                    viewModelIsExistFinalTextViewVISIBLEViewGONE = ((viewModelIsExistFinalTextGetValue) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x620L) != 0) {

                    // read viewModel.items
                    viewModelItems = (viewModel != null) ? viewModel.getItems() : null;
                    // setItems below receives this LiveData holder itself; the value read from it
                    // is not passed there.
                    updateLiveDataRegistration(5, viewModelItems);


                    if (viewModelItems != null) {
                        // read viewModel.items.getValue()
                        viewModelItemsGetValue = viewModelItems.getValue();
                    }
            }
            if ((dirtyFlags & 0x640L) != 0) {

                    // read viewModel.itemFinalText
                    viewModelItemFinalText = (viewModel != null) ? viewModel.getItemFinalText() : null;
                    updateLiveDataRegistration(6, viewModelItemFinalText);


                    if (viewModelItemFinalText != null) {
                        // read viewModel.itemFinalText.getValue()
                        viewModelItemFinalTextGetValue = viewModelItemFinalText.getValue();
                    }
            }
            if ((dirtyFlags & 0x680L) != 0) {

                    // read viewModel.itemPlanedImage
                    viewModelItemPlanedImage = (viewModel != null) ? viewModel.getItemPlanedImage() : null;
                    updateLiveDataRegistration(7, viewModelItemPlanedImage);


                    if (viewModelItemPlanedImage != null) {
                        // read viewModel.itemPlanedImage.getValue()
                        viewModelItemPlanedImageGetValue = viewModelItemPlanedImage.getValue();
                    }
            }
            if ((dirtyFlags & 0x700L) != 0) {

                    // read viewModel.itemTitle
                    viewModelItemTitle = (viewModel != null) ? viewModel.getItemTitle() : null;
                    updateLiveDataRegistration(8, viewModelItemTitle);


                    if (viewModelItemTitle != null) {
                        // read viewModel.itemTitle.getValue()
                        viewModelItemTitleGetValue = viewModelItemTitle.getValue();
                    }
            }
        }
        // Apply phase: each view is written only when its own source bit, a new model or
        // invalidateAll is pending.
        if ((dirtyFlags & 0x600L) != 0) {

            this.contentsImage.setVisibility(viewModelContentImageVisible);
            this.contentsMsgInfo.setVisibility(viewModelVisible);
            this.plannedItemImage.setVisibility(viewModelItemPlanedImgVisibleSafeUnbox);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            // The image is set with CENTER_CROP, and the remaining arguments are fixed literals. A
            // null value from itemImage is passed through unchanged.
            this.mBindingComponent.getCommonBindingComponent().setImage(this.contentsImage, viewModelItemImageGetValue, android.widget.ImageView.ScaleType.CENTER_CROP, 0, false, 0, 0, null, null, false);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            // The adapter receives the itemFinalText LiveData holder, not the value read from it.
            this.mBindingComponent.getCommonBindingComponent().setSpannableString(this.explainText, viewModelItemFinalText);
        }
        // Bit 0x400 alone controls this step. The two string resources do not depend on the model,
        // so they are rewritten only after invalidateAll.
        if ((dirtyFlags & 0x400L) != 0) {

            this.mBindingComponent.getCommonBindingComponent().setString(this.explainTitle, R.string.share_explain_title);
            this.mBindingComponent.getCommonBindingComponent().setString(this.shareSelectType, R.string.share_select_type);
        }
        if ((dirtyFlags & 0x700L) != 0) {

            this.mBindingComponent.getCommonBindingComponent().setString(this.itemExplain, viewModelItemTitleGetValue);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            // setItems comes from getBaseBindAdapter, not the CommonBindingComponent, and gets the
            // RecyclerView with the items LiveData.
            this.mBindingComponent.getBaseBindAdapter().setItems(this.listView, viewModelItems);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            // progress is given the root view together with the progressMsg LiveData holder.
            this.mBindingComponent.getCommonBindingComponent().progress(this.mboundView0, viewModelProgressMsg);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            // VISIBLE when isExistFinalText holds true, GONE otherwise, including when it is null.
            this.mboundView7.setVisibility(viewModelIsExistFinalTextViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            this.mBindingComponent.getCommonBindingComponent().setImage(this.plannedItemImage, viewModelItemPlanedImageGetValue, android.widget.ImageView.ScaleType.CENTER_CROP, 0, false, 0, 0, null, null, false);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            // Uses the value read under mask 0x601; it stays null when the model or its LiveData
            // is null.
            this.mBindingComponent.getCommonBindingComponent().setString(this.plannedItemTitle, viewModelItemPlanedTitleGetValue1);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            this.mBindingComponent.getCommonBindingComponent().setString(this.priceText, viewModelItemPriceGetValue);
        }
    }

}
