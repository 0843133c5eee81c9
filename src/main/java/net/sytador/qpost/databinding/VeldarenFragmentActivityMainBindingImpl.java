/*
 * Connects the main screen layout's views to a view model through the Android data binding
 * library. The static id table and the constructors fill a 77-slot view array and pass its entries
 * to the superclass's typed fields. Calling setViewModel, or a change in any of six observed
 * LiveData objects, sets bits in mDirtyFlags and requests a rebind. executeBindings then clears
 * those bits, re-reads and re-registers only the LiveData whose bits were set, and hands each one
 * to a CommonBindingComponent adapter with drawerLayout as the target. Static texts and the login
 * button's click listener are applied only on a full invalidation, and a click forwards to the
 * view model's onLogin when a model is present.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.sytador.qpost.R;
import net.sytador.qpost.generated.callback.OnClickListener;
import net.sytador.qpost.view.CommonBindingComponent;

/**
 * Implements the Listener interface so that the shared OnClickListener instance held in
 * mCallback49 can call back into _internalCallbackOnClick.
 */
public class VeldarenFragmentActivityMainBindingImpl extends VeldarenFragmentActivityMainBinding implements net.sytador.qpost.generated.callback.OnClickListener.Listener {

    /**
     * Null means the layout has no included layouts with bindings of their own for mapBindings to
     * resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the bindings array. Views listed here are found by id, while
     * slots 0 to 7, which have no entry here, are found through their binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each index must be unique and below the 77 passed to mapBindings, because it addresses
        // the bindings array. The highest index here is 76 (leftMenu) and the lowest is 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(net.sytador.qpost.R.id.main_page, 35);
        sViewsWithIds.put(net.sytador.qpost.R.id.page_title, 16);
        sViewsWithIds.put(net.sytador.qpost.R.id.mame, 37);
        sViewsWithIds.put(net.sytador.qpost.R.id.qr_image, 31);
        sViewsWithIds.put(net.sytador.qpost.R.id.gif_image_view, 18);
        sViewsWithIds.put(net.sytador.qpost.R.id.logo_main, 17);
        sViewsWithIds.put(net.sytador.qpost.R.id.root, 34);
        sViewsWithIds.put(net.sytador.qpost.R.id.header_margin, 15);
        sViewsWithIds.put(net.sytador.qpost.R.id.search_layout, 26);
        sViewsWithIds.put(net.sytador.qpost.R.id.search_btn, 19);
        sViewsWithIds.put(net.sytador.qpost.R.id.main_shop_btn, 21);
        sViewsWithIds.put(net.sytador.qpost.R.id.request_friend_badge, 23);
        sViewsWithIds.put(net.sytador.qpost.R.id.cart_badge_view, 24);
        sViewsWithIds.put(net.sytador.qpost.R.id.liveshopping_list_btn, 25);
        sViewsWithIds.put(net.sytador.qpost.R.id.main_menu_btn, 22);
        sViewsWithIds.put(net.sytador.qpost.R.id.header_alpha, 55);
        sViewsWithIds.put(net.sytador.qpost.R.id.search_alpha_view, 67);
        sViewsWithIds.put(net.sytador.qpost.R.id.header_search_layout, 28);
        sViewsWithIds.put(net.sytador.qpost.R.id.search_image, 30);
        sViewsWithIds.put(net.sytador.qpost.R.id.search_expand_image, 32);
        sViewsWithIds.put(net.sytador.qpost.R.id.main_search_edit, 33);
        sViewsWithIds.put(net.sytador.qpost.R.id.search_cancel_text, 27);
        sViewsWithIds.put(net.sytador.qpost.R.id.icon_layout, 29);
        sViewsWithIds.put(net.sytador.qpost.R.id.footer_layout, 66);
        sViewsWithIds.put(net.sytador.qpost.R.id.footer_center_btn, 65);
        sViewsWithIds.put(net.sytador.qpost.R.id.sticky_layout, 75);
        sViewsWithIds.put(net.sytador.qpost.R.id.center_footer_empty_button, 54);
        sViewsWithIds.put(net.sytador.qpost.R.id.leftMenu, 76);
        sViewsWithIds.put(net.sytador.qpost.R.id.footer_veldaren_layout, 71);
        sViewsWithIds.put(net.sytador.qpost.R.id.end_service_nation_layout, 72);
        sViewsWithIds.put(net.sytador.qpost.R.id.livecastbanner, 70);
        sViewsWithIds.put(net.sytador.qpost.R.id.arc_bg_view_layout, 38);
        sViewsWithIds.put(net.sytador.qpost.R.id.arc_bg_view, 39);
        sViewsWithIds.put(net.sytador.qpost.R.id.arc_layout, 56);
        sViewsWithIds.put(net.sytador.qpost.R.id.footer_center_bazaar_img, 64);
        sViewsWithIds.put(net.sytador.qpost.R.id.footer_center_livecast_img, 62);
        sViewsWithIds.put(net.sytador.qpost.R.id.footer_center_story_img, 58);
        sViewsWithIds.put(net.sytador.qpost.R.id.footer_center_tweet_img, 60);
        sViewsWithIds.put(net.sytador.qpost.R.id.footer_center_bazaar_btn, 63);
        sViewsWithIds.put(net.sytador.qpost.R.id.footer_center_livecast_btn, 61);
        sViewsWithIds.put(net.sytador.qpost.R.id.footer_center_story_btn, 57);
        sViewsWithIds.put(net.sytador.qpost.R.id.footer_center_tweet_btn, 59);
        sViewsWithIds.put(net.sytador.qpost.R.id.mainEventMenu, 68);
        sViewsWithIds.put(net.sytador.qpost.R.id.mainFloatingMenu, 69);
        sViewsWithIds.put(net.sytador.qpost.R.id.action_keypad_layout, 73);
        sViewsWithIds.put(net.sytador.qpost.R.id.action_keypad_button, 74);
        sViewsWithIds.put(net.sytador.qpost.R.id.keybord_envet_check_layout, 8);
        sViewsWithIds.put(net.sytador.qpost.R.id.coordinatorLayout, 9);
        sViewsWithIds.put(net.sytador.qpost.R.id.app_bar, 10);
        sViewsWithIds.put(net.sytador.qpost.R.id.collapsingToolbarLayout, 11);
        sViewsWithIds.put(net.sytador.qpost.R.id.explain_layout, 12);
        sViewsWithIds.put(net.sytador.qpost.R.id.contact_not_exist_layout, 13);
        sViewsWithIds.put(net.sytador.qpost.R.id.my_profile, 14);
        sViewsWithIds.put(net.sytador.qpost.R.id.main_wallet_btn, 20);
        sViewsWithIds.put(net.sytador.qpost.R.id.login_layout, 36);
        sViewsWithIds.put(net.sytador.qpost.R.id.main_menu_top_line, 40);
        sViewsWithIds.put(net.sytador.qpost.R.id.main_menu_layout, 41);
        sViewsWithIds.put(net.sytador.qpost.R.id.main_footer_home_button, 42);
        sViewsWithIds.put(net.sytador.qpost.R.id.main_footer_home_image, 43);
        sViewsWithIds.put(net.sytador.qpost.R.id.main_footer_wisfarm_button, 44);
        sViewsWithIds.put(net.sytador.qpost.R.id.main_footer_wisfarm_image, 45);
        sViewsWithIds.put(net.sytador.qpost.R.id.main_footer_square_button, 46);
        sViewsWithIds.put(net.sytador.qpost.R.id.main_footer_square_image, 47);
        sViewsWithIds.put(net.sytador.qpost.R.id.main_footer_tweet_badge, 48);
        sViewsWithIds.put(net.sytador.qpost.R.id.main_footer_qshopping_button, 49);
        sViewsWithIds.put(net.sytador.qpost.R.id.main_footer_qshopping_image, 50);
        sViewsWithIds.put(net.sytador.qpost.R.id.main_footer_buddy_button, 51);
        sViewsWithIds.put(net.sytador.qpost.R.id.main_footer_buddy_image, 52);
        sViewsWithIds.put(net.sytador.qpost.R.id.main_footer_buddy_badge, 53);
    }
    // listeners
    private final View.OnClickListener mCallback49;

    /**
     * mapBindings walks the view tree under root and fills an Object array of 77 slots, indices 0
     * to 76. It uses the tags for slots 0 to 7 and sViewsWithIds for the rest.
     */
    public VeldarenFragmentActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 77, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to the view type of the matching superclass field. If a view in the layout
     * has a different type, the cast throws ClassCastException here.
     */
    private VeldarenFragmentActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the count of observed local fields. It matches localFieldId 0 to 5 in
        // onFieldChange and the ids passed to updateLiveDataRegistration.
        super(bindingComponent, root, 6
            , (android.widget.ImageView) bindings[74]
            , (android.widget.LinearLayout) bindings[73]
            , (android.widget.ImageView) bindings[66]
            , (com.google.android.material.appbar.AppBarLayout) bindings[10]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.RelativeLayout) bindings[38]
            , (com.ogaclejapan.arclayout.ArcLayout) bindings[56]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[24]
            , (android.view.View) bindings[54]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[11]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[9]
            , (net.sytador.qpost.main.sideview.DoubleDrawerLayout) bindings[0]
            , (net.sytador.qpost.main.EndServiceNationLayout) bindings[72]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[63]
            , (android.widget.ImageView) bindings[64]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[65]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[61]
            , (android.widget.ImageView) bindings[62]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[57]
            , (android.widget.ImageView) bindings[58]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[59]
            , (android.widget.ImageView) bindings[60]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[18]
            , (android.view.View) bindings[55]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.view.View) bindings[15]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[29]
            , (net.sytador.qpost.ui.custom.SearchLayout) bindings[8]
            , (net.sytador.qpost.main.sideview.SideMenuView) bindings[76]
            , (net.sytador.qpost.ui.sign.LinkedNationPopup) bindings[71]
            , (net.sytador.qpost.main.LiveCastBannerView) bindings[70]
            , (android.widget.ImageView) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
            , (android.widget.ImageView) bindings[17]
            , (net.sytador.qpost.ui.view.FloatingEventView) bindings[68]
            , (net.sytador.qpost.ui.view.FloatingMenuView) bindings[69]
            , (android.widget.TextView) bindings[53]
            , (android.widget.RelativeLayout) bindings[51]
            , (android.widget.ImageView) bindings[52]
            , (android.widget.RelativeLayout) bindings[42]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.RelativeLayout) bindings[49]
            , (android.widget.ImageView) bindings[50]
            , (android.widget.RelativeLayout) bindings[46]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.TextView) bindings[48]
            , (android.widget.RelativeLayout) bindings[44]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.ImageButton) bindings[22]
            , (android.widget.RelativeLayout) bindings[41]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.FrameLayout) bindings[35]
            , (android.widget.EditText) bindings[33]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.ImageButton) bindings[21]
            , (android.widget.ImageButton) bindings[20]
            , (android.widget.ImageView) bindings[37]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.RelativeLayout) bindings[34]
            , (android.widget.ImageView) bindings[67]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.RelativeLayout) bindings[26]
            , (net.sytador.qpost.message.ui.customLayout.AddressBookStickyLayout) bindings[75]
            );
        // executeBindings calls mBindingComponent.getCommonBindingComponent() on every pass. This
        // check makes construction fail at once unless a binding component was supplied.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        // Exactly the eight tag-found views have their tags cleared after lookup, so the binding
        // markers do not stay on the views as tags.
        this.btnLoadContacts.setTag(null);
        this.drawerLayout.setTag(null);
        this.explain.setTag(null);
        this.footerCenterBazaarText.setTag(null);
        this.footerCenterLivecastText.setTag(null);
        this.footerCenterStoryText.setTag(null);
        this.footerCenterTweetText.setTag(null);
        this.mainSearchEditHint.setTag(null);
        // Stores this binding on the root view so that a later lookup of the binding for that view
        // returns this instance.
        setRootTag(root);
        // listeners
        mCallback49 = new OnClickListener(this, 1);
        // The listener created just above was given source id 1, so a click calls
        // _internalCallbackOnClick(1, view). invalidateAll then schedules the first full binding
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns the flags rather than ORing them, so earlier bits, including the
                // all-ones initial value, are replaced by 0x80. No work is lost, because every
                // mask tested in executeBindings includes 0x80.
                mDirtyFlags = 0x80L;
        }
        // requestRebind schedules executeBindings rather than running it in this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flags are checked, since the layout has no child bindings to
            // ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 27 is the variable id for viewModel, the same one passed to notifyPropertyChanged below.
        // Any other id leaves the state unchanged and returns false, so the caller learns the
        // layout has no such variable.
        if (27 == variableId) {
            setViewModel((net.sytador.qpost.viewmodel.Qoo10LiveMainModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Null is accepted. On the next pass each LiveData registration becomes null, so observation
     * stops, and every adapter receives null.
     */
    @Override
    public void setViewModel(@Nullable net.sytador.qpost.viewmodel.Qoo10LiveMainModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 is part of all six LiveData masks (0xc1, 0xc2, 0xc4, 0xc8, 0xd0, 0xe0) but
            // is not in the 0x80 test. Swapping the model therefore re-reads every LiveData
            // without reapplying the static texts.
            mDirtyFlags |= 0x40L;
        }
        // Tells property-change observers of this binding that the viewModel variable changed.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    /**
     * The library calls this when a registered LiveData emits. localFieldId is the id given to
     * updateLiveDataRegistration, and an unknown id returns false so no rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProgressMsg((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelCustomDialogBuilder((androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder>) object, fieldId);
            case 2 :
                return onChangeViewModelMainData((androidx.lifecycle.LiveData<net.sytador.qpost.data.MainDataModel>) object, fieldId);
            case 3 :
                return onChangeViewModelBottomSheetDialogData((androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomBottomSheetDialog>) object, fieldId);
            case 4 :
                return onChangeViewModelAction((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelFinish((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelProgressMsg(androidx.lifecycle.LiveData<java.lang.String> ViewModelProgressMsg, int fieldId) {
        // fieldId 0 means the whole observed object changed, which is how a LiveData change is
        // reported. Returning true makes the library request a rebind, and the bit set here
        // selects which section executeBindings redoes.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 1, which only the 0xc2 tests in executeBindings check, so only the custom dialog
     * builder is re-read and passed on.
     */
    private boolean onChangeViewModelCustomDialogBuilder(androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder> ViewModelCustomDialogBuilder, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 2, so the next pass re-reads mainData and calls refresh. The other five sections
     * are skipped unless their own bits are also set.
     */
    private boolean onChangeViewModelMainData(androidx.lifecycle.LiveData<net.sytador.qpost.data.MainDataModel> ViewModelMainData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBottomSheetDialogData(androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomBottomSheetDialog> ViewModelBottomSheetDialogData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAction(androidx.lifecycle.LiveData<java.lang.String> ViewModelAction, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFinish(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelFinish, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and clears them under the lock. Bits set while this pass
        // runs are kept for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelProgressMsgGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelFinish = null;
        androidx.lifecycle.LiveData<net.sytador.qpost.data.MainDataModel> viewModelMainData = null;
        java.lang.String viewModelActionGetValue = null;
        net.sytador.qpost.ui.dialog.CustomBottomSheetDialog viewModelBottomSheetDialogDataGetValue = null;
        net.sytador.qpost.ui.dialog.CustomDialog.Builder viewModelCustomDialogBuilderGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelAction = null;
        androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomBottomSheetDialog> viewModelBottomSheetDialogData = null;
        androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder> viewModelCustomDialogBuilder = null;
        java.lang.Boolean viewModelFinishGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelProgressMsg = null;
        net.sytador.qpost.data.MainDataModel viewModelMainDataGetValue = null;
        // mViewModel is read once, so the whole pass works with one model even if setViewModel
        // runs during it.
        net.sytador.qpost.viewmodel.Qoo10LiveMainModel viewModel = mViewModel;

        // 0xff covers bits 0 to 7, so model state is read only when at least one bit is set.
        if ((dirtyFlags & 0xffL) != 0) {


            // Example: 0xc1 = 0x80 | 0x40 | 0x1, so progressMsg is re-read on a full invalidation,
            // on a new view model, or on its own change. A change in mainData alone sets only 0x4
            // and skips this section.
            if ((dirtyFlags & 0xc1L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.progressMsg
                        viewModelProgressMsg = viewModel.getProgressMsg();
                    }
                    // Registration runs even when the LiveData is null. It replaces whatever was
                    // observed under id 0, so a new model's LiveData is observed and the old one
                    // dropped, and null only unregisters.
                    updateLiveDataRegistration(0, viewModelProgressMsg);


                    if (viewModelProgressMsg != null) {
                        // read viewModel.progressMsg.getValue()
                        viewModelProgressMsgGetValue = viewModelProgressMsg.getValue();
                    }
            }
            // 0xc4 = 0x80 | 0x40 | 0x4. The mainData LiveData is registered under id 2, which
            // matches case 2 in onFieldChange.
            if ((dirtyFlags & 0xc4L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.mainData
                        viewModelMainData = viewModel.getMainData();
                    }
                    updateLiveDataRegistration(2, viewModelMainData);


                    if (viewModelMainData != null) {
                        // read viewModel.mainData.getValue()
                        viewModelMainDataGetValue = viewModelMainData.getValue();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.bottomSheetDialogData
                        viewModelBottomSheetDialogData = viewModel.getBottomSheetDialogData();
                    }
                    updateLiveDataRegistration(3, viewModelBottomSheetDialogData);


                    if (viewModelBottomSheetDialogData != null) {
                        // read viewModel.bottomSheetDialogData.getValue()
                        viewModelBottomSheetDialogDataGetValue = viewModelBottomSheetDialogData.getValue();
                    }
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.action
                        viewModelAction = viewModel.getAction();
                    }
                    updateLiveDataRegistration(4, viewModelAction);


                    if (viewModelAction != null) {
                        // read viewModel.action.getValue()
                        viewModelActionGetValue = viewModelAction.getValue();
                    }
            }
            // The builder sits one level deeper, inside the model's custom dialog object. If
            // either the model or that object is null, the builder stays null and null is
            // registered under id 1.
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.customDialog
                        net.sytador.qpost.viewmodel.CustomDialogModel viewModelCustomDialog = viewModel.getCustomDialog();

                        // A null custom dialog object is tolerated and gives the same result as
                        // having no model.
                        if (viewModelCustomDialog != null) {
                            // read viewModel.customDialog.builder
                            viewModelCustomDialogBuilder = viewModelCustomDialog.getBuilder();
                        }
                    }
                    updateLiveDataRegistration(1, viewModelCustomDialogBuilder);


                    if (viewModelCustomDialogBuilder != null) {
                        // read viewModel.customDialog.builder.getValue()
                        viewModelCustomDialogBuilderGetValue = viewModelCustomDialogBuilder.getValue();
                    }
            }
            // 0xe0 = 0x80 | 0x40 | 0x20, so finish is re-read on a full invalidation, on a model
            // swap, or when its LiveData emits.
            if ((dirtyFlags & 0xe0L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.finish
                        viewModelFinish = viewModel.getFinish();
                    }
                    updateLiveDataRegistration(5, viewModelFinish);


                    if (viewModelFinish != null) {
                        // read viewModel.finish.getValue()
                        viewModelFinishGetValue = viewModelFinish.getValue();
                    }
            }
        }
        // Only invalidateAll sets 0x80, and neither setViewModel nor a LiveData change does. The
        // texts and the click listener are therefore set once per full invalidation.
        if ((dirtyFlags & 0x80L) != 0) {

            this.mBindingComponent.getCommonBindingComponent().setString(this.btnLoadContacts, R.string.do_login);
            // The listener is installed under the same bit and survives model swaps, because it
            // looks up the current model only when clicked.
            this.btnLoadContacts.setOnClickListener(mCallback49);
            // The explain text is set with a different CommonBindingComponent method from the
            // plain setString calls around it, using the tweet_is_have_to_login resource.
            this.mBindingComponent.getCommonBindingComponent().setAppNameParamString(this.explain, R.string.tweet_is_have_to_login);
            this.mBindingComponent.getCommonBindingComponent().setString(this.footerCenterBazaarText, R.string.footer_center_bazaar);
            this.mBindingComponent.getCommonBindingComponent().setString(this.footerCenterLivecastText, R.string.footer_center_livecast);
            this.mBindingComponent.getCommonBindingComponent().setString(this.footerCenterStoryText, R.string.footer_center_story);
            this.mBindingComponent.getCommonBindingComponent().setString(this.footerCenterTweetText, R.string.footer_center_tweet);
            this.mBindingComponent.getCommonBindingComponent().setString(this.mainSearchEditHint, R.string.room_name_member_search);
        }
        // Each adapter block reuses the mask of its read section above, so an adapter runs exactly
        // when its LiveData was re-read. Each adapter receives drawerLayout and the LiveData
        // object itself, which may be null.
        if ((dirtyFlags & 0xe0L) != 0) {

            this.mBindingComponent.getCommonBindingComponent().finish(this.drawerLayout, viewModelFinish);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            this.mBindingComponent.getCommonBindingComponent().handleAction(this.drawerLayout, viewModelAction);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // Runs on the same trigger as the progressMsg read (0xc1), passing that LiveData or
            // null when no model is set.
            this.mBindingComponent.getCommonBindingComponent().progress(this.drawerLayout, viewModelProgressMsg);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            this.mBindingComponent.getCommonBindingComponent().refresh(this.drawerLayout, viewModelMainData);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            this.mBindingComponent.getCommonBindingComponent().showBottomSheetDialog(this.drawerLayout, viewModelBottomSheetDialogData);
        }
        // Runs when bit 1, 6 or 7 is set, passing the builder LiveData reached through the custom
        // dialog object, or null if that path was broken.
        if ((dirtyFlags & 0xc2L) != 0) {

            this.mBindingComponent.getCommonBindingComponent().showCustomDialog(this.drawerLayout, viewModelCustomDialogBuilder);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        net.sytador.qpost.viewmodel.Qoo10LiveMainModel viewModel = mViewModel;



        // The model is read at click time, not at bind time, so a model set after binding still
        // receives clicks. With no model the click is dropped, and sourceId is not checked because
        // only one callback exists.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // Passes the clicked view through unchanged as the argument to onLogin.
            viewModel.onLogin(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.progressMsg
        flag 1 (0x2L): viewModel.customDialog.builder
        flag 2 (0x4L): viewModel.mainData
        flag 3 (0x8L): viewModel.bottomSheetDialogData
        flag 4 (0x10L): viewModel.action
        flag 5 (0x20L): viewModel.finish
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): invalidateAll
    flag mapping end*/
}
