/*
 * Concrete binding for activity_webview: it finds the layout's views, watches four LiveData values
 * of WebViewModel, and hands them to CommonBindingComponent adapters that act on the drawer
 * layout. A bit mask records what changed. setViewModel sets 0x10, a change in an observed
 * LiveData sets its own bit through onFieldChange, and invalidateAll sets 0x20. requestRebind then
 * schedules executeBindings. That method snapshots and clears the mask under the lock and reruns
 * only the adapters whose bit groups are set. Because each group includes 0x10 and 0x20, a new
 * view model or a full invalidation re-registers every observer and reruns every adapter.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.view.CommonBindingComponent;

public class ActivityWebviewBindingImpl extends ActivityWebviewBinding  {

    /**
     * Null because the layout has no included layouts that carry their own bindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root drawer
     * layout, and slot 1 is a TextView with no id that the layout binds directly. Slots 2 to 36
     * come from this table, which makes the 37 slots requested in the public constructor.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.webview_root, 2);
        sViewsWithIds.put(R.id.coordinatorLayout, 3);
        sViewsWithIds.put(R.id.app_bar, 4);
        sViewsWithIds.put(R.id.collapsingToolbarLayout, 5);
        sViewsWithIds.put(R.id.web_haeder_layout, 6);
        sViewsWithIds.put(R.id.close_btn, 7);
        sViewsWithIds.put(R.id.title_layout, 8);
        sViewsWithIds.put(R.id.title_image, 9);
        sViewsWithIds.put(R.id.title, 10);
        sViewsWithIds.put(R.id.shop_nation_image, 11);
        sViewsWithIds.put(R.id.right_btn_layout, 12);
        sViewsWithIds.put(R.id.back_tothe_live10_btn, 13);
        sViewsWithIds.put(R.id.back_tothe_live10_image, 14);
        sViewsWithIds.put(R.id.navi_layout, 15);
        sViewsWithIds.put(R.id.navi_back_layout, 16);
        sViewsWithIds.put(R.id.navigator_back_button, 17);
        sViewsWithIds.put(R.id.image_button, 18);
        sViewsWithIds.put(R.id.qoobo_button, 19);
        sViewsWithIds.put(R.id.today_view_button, 20);
        sViewsWithIds.put(R.id.cart_button, 21);
        sViewsWithIds.put(R.id.cart_badge_view_bottom, 22);
        sViewsWithIds.put(R.id.qbox_button, 23);
        sViewsWithIds.put(R.id.webview_layout, 24);
        sViewsWithIds.put(R.id.affiliate_reward_container, 25);
        sViewsWithIds.put(R.id.affiliate_reward_text, 26);
        sViewsWithIds.put(R.id.seller_more_layout, 27);
        sViewsWithIds.put(R.id.header_layer_nation_address, 28);
        sViewsWithIds.put(R.id.seller_grade_img, 29);
        sViewsWithIds.put(R.id.seller_grade_text, 30);
        sViewsWithIds.put(R.id.fellow_count_text, 31);
        sViewsWithIds.put(R.id.sellershop_visit_layout_btn, 32);
        sViewsWithIds.put(R.id.visit_seller_shop_img, 33);
        sViewsWithIds.put(R.id.visit_text, 34);
        sViewsWithIds.put(R.id.url_copy_btn, 35);
        sViewsWithIds.put(R.id.qoobo_page_popup_layout, 36);
    }
    /**
     * TextView at slot 1, kept privately so executeBindings can set the join_to_fellow string on
     * it.
     */
    @NonNull
    private final android.widget.TextView mboundView1;

    /**
     * mapBindings walks the root's view tree once and returns the 37-slot array that the private
     * constructor unpacks.
     */
    public ActivityWebviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private ActivityWebviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of LiveData slots, 0 to 3, shared by onFieldChange and the
        // updateLiveDataRegistration calls in executeBindings.
        super(bindingComponent, root, 4
            , (android.widget.FrameLayout) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.view.View) bindings[22]
            , (android.widget.ImageButton) bindings[21]
            , (android.widget.ImageButton) bindings[7]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[5]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[3]
            , (net.sytador.qpost.main.sideview.DoubleDrawerLayout) bindings[0]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[28]
            , (android.widget.ImageButton) bindings[18]
            , (android.view.View) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.ImageButton) bindings[17]
            , (android.widget.ImageButton) bindings[23]
            , (android.widget.ImageButton) bindings[19]
            , (net.sytador.qpost.ui.web.QooboPagePopup) bindings[36]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageButton) bindings[20]
            , (android.widget.Button) bindings[35]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[2]
            );
        // Every adapter call in executeBindings goes through
        // mBindingComponent.getCommonBindingComponent(), so the component's presence is checked
        // here at construction rather than inside a later binding pass.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        // Clears the tag that mapBindings used to locate the view, leaving the view's tag free for
        // other use.
        this.drawerLayout.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        // Links this binding to the root view so that a later bind on the same root finds it again
        // instead of mapping the views a second time.
        setRootTag(root);
        // Overwrites the all-ones initial mask with 0x20, so the first pass is a full one.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, dropping any pending bits. That is harmless because
                // 0x20 is in all five masks tested in executeBindings. Example: right after
                // construction the mask is 0x20, so every block runs with a null view model, each
                // LiveData registration is cleared, and the string is set.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the mask under the same lock the writers use, so a bit set on another thread is
        // seen.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 27 is the property id for viewModel, the same one setViewModel reports. Any other id returns
     * false, telling the caller that this layout has no such variable. A value that is not a
     * WebViewModel makes the cast throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (27 == variableId) {
            setViewModel((net.sytador.qpost.viewmodel.WebViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable net.sytador.qpost.viewmodel.WebViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProgressMsg((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelCustomDialogBuilder((androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder>) object, fieldId);
            case 2 :
                return onChangeViewModelFinish((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelAction((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelProgressMsg(androidx.lifecycle.LiveData<java.lang.String> ViewModelProgressMsg, int fieldId) {
        // Only BR._all, which a LiveData change reports, sets bit 0x1; any other field id is
        // ignored and no rebind follows.
        switch (fieldId) {
            case net.sytador.qpost.BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelCustomDialogBuilder(androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder> ViewModelCustomDialogBuilder, int fieldId) {
        // Same rule as above for the dialog builder, setting bit 0x2.
        switch (fieldId) {
            case net.sytador.qpost.BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelFinish(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelFinish, int fieldId) {
        // Same rule for finish, setting bit 0x4.
        switch (fieldId) {
            case net.sytador.qpost.BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelAction(androidx.lifecycle.LiveData<java.lang.String> ViewModelAction, int fieldId) {
        // Same rule for action, setting bit 0x8.
        switch (fieldId) {
            case net.sytador.qpost.BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared in one locked step. A change that arrives during this
        // pass then sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> viewModelProgressMsg = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxViewModelProgressMsgGetValue = null;
        net.sytador.qpost.viewmodel.WebViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder> viewModelCustomDialogBuilder = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelFinish = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelAction = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxViewModelActionGetValue = null;
        net.sytador.qpost.ui.dialog.CustomDialog.Builder androidxDatabindingViewDataBindingSafeUnboxViewModelCustomDialogBuilderGetValue = null;
        net.sytador.qpost.viewmodel.CustomDialogModel viewModelCustomDialog = null;
        java.lang.Boolean androidxDatabindingViewDataBindingSafeUnboxViewModelFinishGetValue = null;

        // 0x3f covers all six bits, so the value reads are skipped entirely when nothing is dirty.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 is progressMsg 0x1 plus viewModel 0x10 plus full invalidation 0x20. Example: a
            // progressMsg change alone leaves the mask at 0x1, so only this block and the progress
            // adapter run.
            if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    // read viewModel.progressMsg
                    viewModelProgressMsg = viewModel.getProgressMsg();
                }
                // Moves the observer in slot 0 to the current LiveData; passing null removes any
                // earlier observer so an old model's data no longer triggers rebinds.
                updateLiveDataRegistration(0, viewModelProgressMsg);


                if (viewModelProgressMsg != null) {
                    // read viewModel.progressMsg.getValue()
                    androidxDatabindingViewDataBindingSafeUnboxViewModelProgressMsgGetValue = viewModelProgressMsg.getValue();
                }
            }
            // 0x32 covers the dialog builder. It is reached through two steps, and a null model or
            // null customDialog leaves the builder null, which then clears slot 1.
            if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    // read viewModel.customDialog
                    viewModelCustomDialog = viewModel.getCustomDialog();
                }

                if (viewModelCustomDialog != null) {
                    // read viewModel.customDialog.builder
                    viewModelCustomDialogBuilder = viewModelCustomDialog.getBuilder();
                }
                updateLiveDataRegistration(1, viewModelCustomDialogBuilder);


                if (viewModelCustomDialogBuilder != null) {
                    // read viewModel.customDialog.builder.getValue()
                    androidxDatabindingViewDataBindingSafeUnboxViewModelCustomDialogBuilderGetValue = viewModelCustomDialogBuilder.getValue();
                }
            }
            // 0x34 covers finish plus the viewModel and full-invalidation bits.
            if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    // read viewModel.finish
                    viewModelFinish = viewModel.getFinish();
                }
                updateLiveDataRegistration(2, viewModelFinish);


                if (viewModelFinish != null) {
                    // read viewModel.finish.getValue()
                    androidxDatabindingViewDataBindingSafeUnboxViewModelFinishGetValue = viewModelFinish.getValue();
                }
            }
            // 0x38 covers action plus the viewModel and full-invalidation bits.
            if ((dirtyFlags & 0x38L) != 0) {
                if (viewModel != null) {
                    // read viewModel.action
                    viewModelAction = viewModel.getAction();
                }
                updateLiveDataRegistration(3, viewModelAction);


                if (viewModelAction != null) {
                    // read viewModel.action.getValue()
                    androidxDatabindingViewDataBindingSafeUnboxViewModelActionGetValue = viewModelAction.getValue();
                }
            }
        }
        // Each adapter receives the LiveData object itself, which may be null, together with the
        // drawer layout. They run in this order: finish, action, progress, dialog, then the
        // string.
        if ((dirtyFlags & 0x34L) != 0) {

            mBindingComponent.getCommonBindingComponent().finish(this.drawerLayout, viewModelFinish);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            mBindingComponent.getCommonBindingComponent().handleAction(this.drawerLayout, viewModelAction);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            mBindingComponent.getCommonBindingComponent().progress(this.drawerLayout, viewModelProgressMsg);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            mBindingComponent.getCommonBindingComponent().showCustomDialog(this.drawerLayout, viewModelCustomDialogBuilder);
        }
        // 0x20 is set only by invalidateAll, and the string resource never changes, so the text is
        // applied only on a full invalidation such as the one at construction.
        if ((dirtyFlags & 0x20L) != 0) {

            mBindingComponent.getCommonBindingComponent().setString(this.mboundView1, R.string.join_to_fellow);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.progressMsg
        flag 1 (0x2L): viewModel.customDialog.builder
        flag 2 (0x4L): viewModel.finish
        flag 3 (0x8L): viewModel.action
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
