/*
 * Binds the live-cast start screen's views to a CastStartViewModel. The constructor finds every
 * view once. Each LiveData change from the view model sets a bit in a dirty mask, and
 * executeBindings later reads only the marked values and writes them to the views. Each of the 17
 * observed LiveData fields owns one bit, from 0x1 up to 0x10000. A new view model sets 0x20000 and
 * a full invalidation sets 0x40000. Clicks come back through four numbered callbacks routed by
 * _internalCallbackOnClick, or through small listener objects pointed at the current view model.
 * The dirty mask is the state shared between the change hooks and executeBindings, and it is only
 * read or written while holding the instance lock.
 */
package net.sytador.qpost.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import net.sytador.qpost.R;
import net.sytador.qpost.common.CustomPopupWindow;
import net.sytador.qpost.message.ui.square.camcoder2.viewmodel.CastStartViewModel;
import net.sytador.qpost.ui.dialog.CustomBottomSheetDialog;
import net.sytador.qpost.ui.dialog.CustomDialog;
import net.sytador.qpost.view.CommonBindingComponent;
import net.sytador.qpost.viewmodel.ActivityHeaderModel;
import net.sytador.qpost.viewmodel.CustomDialogModel;

/**
 * Implements the numbered click-callback listener interface so that one method,
 * _internalCallbackOnClick, serves all four OnClickListener instances built in the constructor.
 * Each instance carries its own source id, and the switch in that method tells the clicks apart by
 * that id.
 */
public class LiveCastStartBindingImpl extends LiveCastStartBinding implements net.sytador.qpost.generated.callback.OnClickListener.Listener {

    /**
     * Stays null because this layout pulls in no other binding layouts, so mapBindings has no
     * included layouts to resolve for it.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array for views that have an id but no binding
     * expression. These slots run from 52 to 71, after the slots used by the views that carry
     * expressions.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry pairs an R.id with the array slot the base class fills, and it must agree
        // with the index read in the private constructor. For example, R.id.streaming_cast_title
        // goes to slot 52, which is cast there to StickyScrollView, and
        // R.id.preview_setting_container goes to slot 71, cast to CastImageVideoSelectorLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.streaming_cast_title, 52);
        sViewsWithIds.put(R.id.cast_type_radio, 53);
        sViewsWithIds.put(R.id.cast_type_general_text, 54);
        sViewsWithIds.put(R.id.thumb_image_layout, 55);
        sViewsWithIds.put(R.id.thumb_image_background, 56);
        sViewsWithIds.put(R.id.banner_setting_container, 57);
        sViewsWithIds.put(R.id.banner_setting_check_btn, 58);
        sViewsWithIds.put(R.id.banner_setting_brandmon_icon, 59);
        sViewsWithIds.put(R.id.target_info_view, 60);
        sViewsWithIds.put(R.id.category_txt, 61);
        sViewsWithIds.put(R.id.keyword_txt, 62);
        sViewsWithIds.put(R.id.minimum_age_txt, 63);
        sViewsWithIds.put(R.id.region_txt, 64);
        sViewsWithIds.put(R.id.dummy, 65);
        sViewsWithIds.put(R.id.layout_cast_url, 66);
        sViewsWithIds.put(R.id.layout_console_link, 67);
        sViewsWithIds.put(R.id.livecast_create_confirm, 68);
        sViewsWithIds.put(R.id.bottom_background_line, 69);
        sViewsWithIds.put(R.id.cast_start_vertical_guideline, 70);
        sViewsWithIds.put(R.id.preview_setting_container, 71);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * These unnamed views come from fixed slots of the bindings array and are reached only from
     * executeBindings. mboundView0 is the root that hosts the progress, dialog and bottom-sheet
     * adapters, and mboundView7 and mboundView9 swap backgrounds when the start mode flips.
     */
    @NonNull
    private final android.widget.TextView mboundView33;
    @NonNull
    private final android.widget.TextView mboundView45;
    @NonNull
    private final android.widget.TextView mboundView46;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    private final android.widget.LinearLayout mboundView9;
    // listeners
    private OnClickListenerImpl mViewModelGotoSimulCastingAndroidViewViewOnClickListener;
    /**
     * Listener objects created lazily the first time executeBindings runs with a view model. Each
     * later pass re-points the same object at the current view model through setValue instead of
     * allocating a new one.
     */
    private OnClickListenerImpl1 mViewModelGotoChargeBrandMonAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mViewModelGotoChargeMameQAndroidViewViewOnClickListener;
    private OnTextChangedImpl mViewModelOnTextTitleChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
    /**
     * The four numbered callbacks are created once in the constructor and attached only during a
     * full refresh. They fetch mViewModel when clicked, so a later setViewModel does not require
     * reattaching them.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback70;
    @Nullable
    private final android.view.View.OnClickListener mCallback71;
    @Nullable
    private final android.view.View.OnClickListener mCallback69;
    @Nullable
    private final android.view.View.OnClickListener mCallback68;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root view and fills a 72-slot array, indices 0 to 71. It places tagged
     * views and the ids listed in sViewsWithIds into the slots that the private constructor then
     * reads.
     */
    public LiveCastStartBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 72, sIncludes, sViewsWithIds));
    }
    /**
     * Hands the located views to the base class in its field order, clears the marker tags, keeps
     * the unnamed views, builds the numbered callbacks and finally schedules the first full
     * binding.
     */
    private LiveCastStartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 17 is the number of observable local fields. It matches the cases 0 to 16 in
        // onFieldChange and the registration ids given to updateLiveDataRegistration in
        // executeBindings.
        super(bindingComponent, root, 17
            , (android.widget.TextView) bindings[37]
            , (android.view.View) bindings[70]
            , (net.sytador.qpost.ui.component.BasicRadio) bindings[23]
            , (android.widget.LinearLayout) bindings[24]
            , (net.sytador.qpost.ui.component.BasicButtonView) bindings[22]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.ImageView) bindings[59]
            , (android.widget.FrameLayout) bindings[25]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[26]
            , (net.sytador.qpost.ui.component.BasicSwitchView) bindings[58]
            , (android.widget.TextView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[57]
            , (net.sytador.qpost.ui.component.BasicButtonView) bindings[19]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[15]
            , (net.sytador.qpost.ui.component.BasicRadio) bindings[30]
            , (android.widget.TextView) bindings[29]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[14]
            , (android.widget.RelativeLayout) bindings[69]
            , (net.sytador.qpost.message.ui.square.camcoder2.CastImageVideoSelectorLayout) bindings[71]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[53]
            , (android.widget.TextView) bindings[68]
            , (android.view.View) bindings[65]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[64]
            , (android.widget.TextView) bindings[63]
            , (android.widget.TextView) bindings[62]
            , (android.widget.TextView) bindings[61]
            , (androidx.recyclerview.widget.RecyclerView) bindings[41]
            , (net.sytador.qpost.ui.view.HeaderView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[66]
            , (android.widget.LinearLayout) bindings[67]
            , (net.sytador.qpost.ui.component.BasicRadio) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
            , (net.sytador.qpost.ui.component.BasicRadio) bindings[10]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[49]
            , (android.widget.FrameLayout) bindings[44]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[35]
            , (android.widget.LinearLayout) bindings[34]
            , (net.sytador.qpost.message.ui.square.camcoder2.view.stickyScrollView.StickyScrollView) bindings[52]
            , (android.widget.TextView) bindings[32]
            , (android.widget.LinearLayout) bindings[60]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[56]
            , (androidx.cardview.widget.CardView) bindings[55]
            , (android.widget.EditText) bindings[3]
            );
        // executeBindings calls getCommonBindingComponent() and getBaseBindAdapter() on the
        // binding component in most of its blocks. This check therefore fails at construction,
        // rather than at the first rebind, when no suitable component was supplied.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        // Clearing each view's tag removes the marker that mapBindings used to find the view, so
        // the tag is free once binding is set up.
        this.addSettingBtn.setTag(null);
        this.bannerSettingBrandmonBtn.setTag(null);
        this.bannerSettingBrandmonChange.setTag(null);
        this.bannerSettingBrandmonCharge.setTag(null);
        this.bannerSettingBrandmonContainer.setTag(null);
        this.bannerSettingBrandmonIconContainer.setTag(null);
        this.bannerSettingBrandmonMsg.setTag(null);
        // Unlike its neighbours, the Brandmon name view gets the string "0" as its tag instead of
        // null, so any code reading that view's tag finds "0".
        this.bannerSettingBrandmonName.setTag("0");
        this.bannerSettingCheckTitle.setTag(null);
        this.bannerSettingMameqCharge.setTag(null);
        this.bannerSettingMameqContainer.setTag(null);
        this.bannerSettingMameqMsg.setTag(null);
        this.bannerSettingMsg.setTag(null);
        this.bannerSettingQcashBtn.setTag(null);
        this.bannerSettingQcashCharge.setTag(null);
        this.bannerSettingQcashContainer.setTag(null);
        this.bannerSettingQcashMsg.setTag(null);
        this.bannerSettingTitle.setTag(null);
        this.castNoticeExplain.setTag(null);
        this.castStartExplain.setTag(null);
        this.castStartTimeText.setTag(null);
        this.castTimeTitle.setTag(null);
        this.explainConsole.setTag(null);
        this.explainExternalCast.setTag(null);
        this.explainRecommend.setTag(null);
        this.explainSametimeCast.setTag(null);
        this.goodsListView.setTag(null);
        this.headerLayout.setTag(null);
        this.keywordDeleteBtn.setTag(null);
        this.liveCast.setTag(null);
        this.livecastTitle.setTag(null);
        // Slot 0 is the layout root. It is kept as the anchor view for the progress, custom dialog
        // and bottom-sheet adapters that executeBindings drives.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView33 = (android.widget.TextView) bindings[33];
        this.mboundView33.setTag(null);
        this.mboundView45 = (android.widget.TextView) bindings[45];
        this.mboundView45.setTag(null);
        this.mboundView46 = (android.widget.TextView) bindings[46];
        this.mboundView46.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.moreSetttingLayout.setTag(null);
        this.previewCast.setTag(null);
        this.rtmpUrl.setTag(null);
        this.sametimeSetting.setTag(null);
        this.sectionConsole.setTag(null);
        this.sectionExternalCast.setTag(null);
        this.sectionRecommend.setTag(null);
        this.sectionSametimeCast.setTag(null);
        this.startBtn.setTag(null);
        this.startLayout.setTag(null);
        this.targetExplain.setTag(null);
        this.targetSettingTitle.setTag(null);
        this.thumbExplain.setTag(null);
        this.thumbImage.setTag(null);
        this.titleEditText.setTag(null);
        // Stores this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // listeners
        mCallback70 = new net.sytador.qpost.generated.callback.OnClickListener(this, 3);
        // With the line above, each listener forwards to _internalCallbackOnClick with its own id:
        // 1 for the keyword delete button, 2 for the simultaneous-cast section, 3 for the
        // external-cast section and 4 for the console section. These pairings are wired in the
        // full-refresh block of executeBindings.
        mCallback71 = new net.sytador.qpost.generated.callback.OnClickListener(this, 4);
        mCallback69 = new net.sytador.qpost.generated.callback.OnClickListener(this, 2);
        mCallback68 = new net.sytador.qpost.generated.callback.OnClickListener(this, 1);
        // Runs last so that every field, including the callbacks, already exists when the
        // scheduled first executeBindings reads them.
        invalidateAll();
    }

    /**
     * Replaces the mask with the full-refresh bit 0x40000 instead of OR-ing it in. No pending
     * change is lost, because every update mask in executeBindings contains that bit: 0x60001 is
     * 0x40000 | 0x20000 | 0x1. requestRebind then schedules the pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40000L;
        }
        requestRebind();
    }

    /**
     * Any set bit means a change that has not yet reached the views. Once executeBindings clears
     * the mask, this returns false until the next hook, setViewModel or invalidateAll sets a bit
     * again.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Variable id 27 is the view model, the same id setViewModel passes to notifyPropertyChanged.
     * Any other id returns false and changes nothing, so a caller can tell that the variable does
     * not belong to this layout. A non-CastStartViewModel object under id 27 fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (27 == variableId) {
            setViewModel((net.sytador.qpost.message.ui.square.camcoder2.viewmodel.CastStartViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x20000, which every update mask except the full-refresh-only one contains, so the
     * next pass re-reads each LiveData from the new model and re-registers the observers. With a
     * null model, every registration receives null, which drops the observers, and the computed
     * values fall back to null, false or zero.
     */
    @Override
    public void setViewModel(@Nullable net.sytador.qpost.message.ui.square.camcoder2.viewmodel.CastStartViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    /**
     * localFieldId is the id given to updateLiveDataRegistration, so this switch must stay in step
     * with it; for example, id 3 is the qcash state and id 16 is the start mode. Returning true
     * makes the base class schedule a rebind. An unknown id returns false and nothing is redrawn.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMoreSettingViewVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelBottomSheetDialogData((androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomBottomSheetDialog>) object, fieldId);
            case 2 :
                return onChangeViewModelExtRtmpUrl((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelQcashState((androidx.lifecycle.LiveData<net.sytador.qpost.message.ui.square.camcoder2.viewmodel.CastStartViewModel.BannerState>) object, fieldId);
            case 4 :
                return onChangeViewModelPreviewCastDate((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelCustomPopupWindow((androidx.lifecycle.LiveData<net.sytador.qpost.common.CustomPopupWindow.Builder>) object, fieldId);
            case 6 :
                return onChangeViewModelMameqState((androidx.lifecycle.LiveData<net.sytador.qpost.message.ui.square.camcoder2.viewmodel.CastStartViewModel.BannerState>) object, fieldId);
            case 7 :
                return onChangeViewModelClickStartBnt((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelProgressMsg((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelCustomDialogBuilder((androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder>) object, fieldId);
            case 10 :
                return onChangeViewModelHeaderModelTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeViewModelSimulSetting((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 12 :
                return onChangeViewModelCastTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 13 :
                return onChangeViewModelBrandmonState((androidx.lifecycle.LiveData<net.sytador.qpost.message.ui.square.camcoder2.viewmodel.CastStartViewModel.BannerState>) object, fieldId);
            case 14 :
                return onChangeViewModelBannerState((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 15 :
                return onChangeViewModelNotifyChange((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 16 :
                return onChangeViewModelStartMode((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Like each hook below, this one only records its bit when the LiveData reports a change under
     * BR._all and leaves reading the value to executeBindings. Bit 0x1 reruns the more-setting
     * icon and the visibility of moreSetttingLayout.
     */
    private boolean onChangeViewModelMoreSettingViewVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelMoreSettingViewVisible, int fieldId) {
        if (fieldId == net.sytador.qpost.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 reruns only the bottom-sheet dialog adapter attached to the root view.
     */
    private boolean onChangeViewModelBottomSheetDialogData(androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomBottomSheetDialog> ViewModelBottomSheetDialogData, int fieldId) {
        if (fieldId == net.sytador.qpost.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 reruns only the text of rtmpUrl.
     */
    private boolean onChangeViewModelExtRtmpUrl(androidx.lifecycle.LiveData<java.lang.String> ViewModelExtRtmpUrl, int fieldId) {
        if (fieldId == net.sytador.qpost.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 reruns the qcash container, colour and charge visibility. Through the 0x64008 masks
     * it also reruns the qcash enable flags, which depend on the banner state too.
     */
    private boolean onChangeViewModelQcashState(androidx.lifecycle.LiveData<net.sytador.qpost.message.ui.square.camcoder2.viewmodel.CastStartViewModel.BannerState> ViewModelQcashState, int fieldId) {
        if (fieldId == net.sytador.qpost.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 reruns only the text of castStartTimeText.
     */
    private boolean onChangeViewModelPreviewCastDate(androidx.lifecycle.LiveData<java.lang.String> ViewModelPreviewCastDate, int fieldId) {
        if (fieldId == net.sytador.qpost.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 reruns only the popup adapter anchored on startLayout.
     */
    private boolean onChangeViewModelCustomPopupWindow(androidx.lifecycle.LiveData<net.sytador.qpost.common.CustomPopupWindow.Builder> ViewModelCustomPopupWindow, int fieldId) {
        if (fieldId == net.sytador.qpost.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 reruns the mameq container, message colour and charge visibility.
     */
    private boolean onChangeViewModelMameqState(androidx.lifecycle.LiveData<net.sytador.qpost.message.ui.square.camcoder2.viewmodel.CastStartViewModel.BannerState> ViewModelMameqState, int fieldId) {
        if (fieldId == net.sytador.qpost.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 reruns the enabled state of startBtn and startLayout.
     */
    private boolean onChangeViewModelClickStartBnt(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelClickStartBnt, int fieldId) {
        if (fieldId == net.sytador.qpost.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 reruns only the progress adapter on the root view.
     */
    private boolean onChangeViewModelProgressMsg(androidx.lifecycle.LiveData<java.lang.String> ViewModelProgressMsg, int fieldId) {
        if (fieldId == net.sytador.qpost.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 reruns only the custom dialog adapter on the root view.
     */
    private boolean onChangeViewModelCustomDialogBuilder(androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder> ViewModelCustomDialogBuilder, int fieldId) {
        if (fieldId == net.sytador.qpost.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 reruns only the header title.
     */
    private boolean onChangeViewModelHeaderModelTitle(androidx.lifecycle.LiveData<java.lang.String> ViewModelHeaderModelTitle, int fieldId) {
        if (fieldId == net.sytador.qpost.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 reruns the enabled state and text of the simultaneous-cast setting view
     * mboundView45.
     */
    private boolean onChangeViewModelSimulSetting(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelSimulSetting, int fieldId) {
        if (fieldId == net.sytador.qpost.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000 reruns only the text of titleEditText.
     */
    private boolean onChangeViewModelCastTitle(androidx.lifecycle.LiveData<java.lang.String> ViewModelCastTitle, int fieldId) {
        if (fieldId == net.sytador.qpost.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2000 reruns the Brandmon button, colours and visibilities. Through the 0x66000 masks
     * it also reruns the Brandmon enable flags, which depend on the banner state too.
     */
    private boolean onChangeViewModelBrandmonState(androidx.lifecycle.LiveData<net.sytador.qpost.message.ui.square.camcoder2.viewmodel.CastStartViewModel.BannerState> ViewModelBrandmonState, int fieldId) {
        if (fieldId == net.sytador.qpost.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4000 is read by the qcash, Brandmon and banner-state blocks, because the banner state
     * takes part in the enable flags of both banners and in the check title colour.
     */
    private boolean onChangeViewModelBannerState(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelBannerState, int fieldId) {
        if (fieldId == net.sytador.qpost.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8000 reruns only the notifyChange call on goodsListView.
     */
    private boolean onChangeViewModelNotifyChange(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelNotifyChange, int fieldId) {
        if (fieldId == net.sytador.qpost.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10000 reruns every view that switches between start mode and preview mode.
     */
    private boolean onChangeViewModelStartMode(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelStartMode, int fieldId) {
        if (fieldId == net.sytador.qpost.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Computes every value first and only then writes to the views, each write guarded by the same
     * mask as its computation. The locals start at null, false or zero, so when the model is null,
     * views are given empty text, unchecked or disabled states and null listeners.
     */
    @Override
    protected void executeBindings() {
        // The mask is copied and cleared under the lock. A change arriving during this pass
        // therefore sets fresh bits and requests another pass instead of being wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so that a setViewModel on another thread cannot switch models
        // halfway through the pass.
        CastStartViewModel viewModel = mViewModel;
        Drawable viewModelMoreSettingViewVisibleDrawable = null;
        int viewModelMoreSettingViewVisibility = 0;
        LiveData<String> viewModelHeaderModelTitle = null;
        LiveData<CustomBottomSheetDialog> viewModelBottomSheetDialogData = null;
        OnClickListenerImpl viewModelGotoSimulCastingAndroidViewViewOnClickListenerValue = null;
        OnClickListenerImpl1 viewModelGotoChargeBrandMonAndroidViewViewOnClickListenerValue = null;
        OnClickListenerImpl2 viewModelGotoChargeMameQAndroidViewViewOnClickListenerValue = null;
        OnTextChangedImpl viewModelOnTextTitleChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = null;
        String viewModelPreviewImage = null;
        String viewModelExtRtmpUrlValue = null;
        CastStartViewModel.BannerState viewModelQcashStateValue = null;
        int viewModelQcashStateContainerRes = 0;
        int viewModelQcashStateMsgColor = 0;
        int viewModelQcashChargeVisibility = 0;
        String viewModelPreviewCastDateValue = null;
        LiveData<CustomPopupWindow.Builder> viewModelCustomPopupWindow = null;
        int viewModelMameqStateContainerRes = 0;
        int viewModelMameqStateMsgColor = 0;
        int viewModelMameqChargeVisibility = 0;
        boolean viewModelClickStartBntValue = false;
        LiveData<String> viewModelProgressMsg = null;
        boolean viewModelSimulSettingValue = false;
        int viewModelSimulSettingText = 0;
        String viewModelCastTitleValue = null;
        CastStartViewModel.BannerState viewModelBrandmonStateValue = null;
        int viewModelBrandmonStateBrandmonBtn = 0;
        int viewModelBrandmonStateNameColor = 0;
        int viewModelBrandmonStateContainerRes = 0;
        int viewModelBrandmonStateMsgColor = 0;
        int viewModelBrandmonChargeVisibility = 0;
        int viewModelBrandmonIconContainerVisibility = 0;
        LiveData<CustomDialog.Builder> viewModelCustomDialogBuilder = null;
        boolean viewModelQcashRadioBtnEnable = false;
        boolean viewModelQcashBannerBtnEnable = false;
        boolean viewModelBrandmonRadioBtnEnable = false;
        boolean viewModelBrandmonBannerBtnEnable = false;
        int viewModelBannerStateCheckTitleColor = 0;
        LiveData<Integer> viewModelNotifyChange = null;
        boolean viewModelStartModeValue = false;
        boolean viewModelStartModeNotValue = false;
        int viewModelStartBtnText = 0;
        int viewModelThumbExplainText = 0;
        Drawable viewModelStartModeMboundView7Background = null;
        Drawable viewModelStartModeMboundView9Background = null;
        Drawable viewModelStartModeCastStartTimeTextBackground = null;
        int viewModelStartModeCastStartTimeTextColor = 0;

        // 0x7ffff covers all 19 bits: the 17 fields, the view-model bit and the full-refresh bit.
        // With none set, nothing is computed, and the write blocks below also find nothing to do.
        if ((dirtyFlags & 0x7ffffL) != 0) {

            // True selects the moreup icon and shows the extra settings. False, or a missing value
            // that safeUnbox turns into false, selects moredown and hides them with GONE.
            if ((dirtyFlags & 0x60001L) != 0) {
                // read viewModel.getMoreSettingViewVisible()
                LiveData<Boolean> viewModelMoreSettingViewVisible = null;
                if (viewModel != null) {
                    viewModelMoreSettingViewVisible = viewModel.getMoreSettingViewVisible();
                }
                // Registers the current LiveData under local id 0 in place of any earlier one, so
                // a replaced or null LiveData stops reaching onFieldChange.
                updateLiveDataRegistration(0, viewModelMoreSettingViewVisible);
                boolean viewModelMoreSettingViewVisibleValue = ViewDataBinding.safeUnbox(viewModelMoreSettingViewVisible != null ? viewModelMoreSettingViewVisible.getValue() : null);
                if (viewModelMoreSettingViewVisibleValue) {
                    dirtyFlags |= 0x100000000L | 0x1000000000L;
                }
                else {
                    dirtyFlags |= 0x80000000L | 0x800000000L;
                }
                // The drawable is loaded with addSettingBtn's own context, so it resolves against
                // that view's theme.
                viewModelMoreSettingViewVisibleDrawable = AppCompatResources.getDrawable(addSettingBtn.getContext(), viewModelMoreSettingViewVisibleValue ? R.drawable.moreup : R.drawable.moredown);
                viewModelMoreSettingViewVisibility = viewModelMoreSettingViewVisibleValue ? View.VISIBLE : View.GONE;
            }
            // The title LiveData itself, not its value, is handed to setTitle further down, so the
            // header adapter reads the value on its own. Id 10 means a title change sets 0x400 and
            // reruns only this block and its write block.
            if ((dirtyFlags & 0x60400L) != 0) {
                // read viewModel.headerModel
                ActivityHeaderModel viewModelHeaderModel = null;
                if (viewModel != null) {
                    viewModelHeaderModel = viewModel.getHeaderModel();
                }
                if (viewModelHeaderModel != null) {
                    // read viewModel.headerModel.title
                    viewModelHeaderModelTitle = viewModelHeaderModel.getTitle();
                }
                updateLiveDataRegistration(10, viewModelHeaderModelTitle);
                if (viewModelHeaderModelTitle != null) {
                    viewModelHeaderModelTitle.getValue();
                }
            }
            // The bottom-sheet LiveData object is handed as-is to showBottomSheetDialog on the
            // root view.
            if ((dirtyFlags & 0x60002L) != 0) {
                // read viewModel.getBottomSheetDialogData()
                if (viewModel != null) {
                    viewModelBottomSheetDialogData = viewModel.getBottomSheetDialogData();
                }
                updateLiveDataRegistration(1, viewModelBottomSheetDialogData);
                if (viewModelBottomSheetDialogData != null) {
                    viewModelBottomSheetDialogData.getValue();
                }
            }
            // Mask 0x60000 holds only the view-model and full-refresh bits, so the listener
            // wrappers and the preview image change only when the model is replaced or everything
            // is invalidated. getPreviewImage is a plain getter, so a new preview image reaches
            // thumbImage only through setViewModel or invalidateAll.
            if ((dirtyFlags & 0x60000L) != 0) {
                // read viewModel != null ? viewModel::gotoSimulCasting : null
                viewModelGotoSimulCastingAndroidViewViewOnClickListenerValue = ((viewModel != null) ? (((mViewModelGotoSimulCastingAndroidViewViewOnClickListener == null) ? (mViewModelGotoSimulCastingAndroidViewViewOnClickListener = new OnClickListenerImpl()) : (mViewModelGotoSimulCastingAndroidViewViewOnClickListener)).setValue(viewModel)) : (null));
                // read viewModel != null ? viewModel::gotoChargeBrandMon : null
                viewModelGotoChargeBrandMonAndroidViewViewOnClickListenerValue = ((viewModel != null) ? (((mViewModelGotoChargeBrandMonAndroidViewViewOnClickListener == null) ? (mViewModelGotoChargeBrandMonAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : (mViewModelGotoChargeBrandMonAndroidViewViewOnClickListener)).setValue(viewModel)) : (null));
                // read viewModel != null ? viewModel::gotoChargeMameQ : null
                viewModelGotoChargeMameQAndroidViewViewOnClickListenerValue = ((viewModel != null) ? (((mViewModelGotoChargeMameQAndroidViewViewOnClickListener == null) ? (mViewModelGotoChargeMameQAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : (mViewModelGotoChargeMameQAndroidViewViewOnClickListener)).setValue(viewModel)) : (null));
                // read viewModel != null ? viewModel::onTextTitleChanged : null
                viewModelOnTextTitleChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = ((viewModel != null) ? (((mViewModelOnTextTitleChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null) ? (mViewModelOnTextTitleChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = new OnTextChangedImpl()) : (mViewModelOnTextTitleChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged)).setValue(viewModel)) : (null));
                if (viewModel != null) {
                    // read viewModel.getPreviewImage()
                    viewModelPreviewImage = viewModel.getPreviewImage();
                }
            }
            // A null model or a null value leaves viewModelExtRtmpUrlValue null, which is then
            // written to rtmpUrl.
            if ((dirtyFlags & 0x60004L) != 0) {
                // read viewModel.getExtRtmpUrl()
                LiveData<String> viewModelExtRtmpUrl = null;
                if (viewModel != null) {
                    viewModelExtRtmpUrl = viewModel.getExtRtmpUrl();
                }
                updateLiveDataRegistration(2, viewModelExtRtmpUrl);
                if (viewModelExtRtmpUrl != null) {
                    viewModelExtRtmpUrlValue = viewModelExtRtmpUrl.getValue();
                }
            }
            // The outer mask 0x64008 includes the banner-state bit 0x4000 because the banner-state
            // block below needs viewModelQcashStateValue. For example, a banner-state-only change
            // re-reads the qcash value here but skips the inner block.
            if ((dirtyFlags & 0x64008L) != 0) {
                // read viewModel.getQcashState()
                LiveData<CastStartViewModel.BannerState> viewModelQcashState = null;
                if (viewModel != null) {
                    viewModelQcashState = viewModel.getQcashState();
                }
                updateLiveDataRegistration(3, viewModelQcashState);
                if (viewModelQcashState != null) {
                    viewModelQcashStateValue = viewModelQcashState.getValue();
                }
                // The inner mask 0x60008 drops 0x4000, so the container resource, message colour
                // and charge visibility are recomputed only when the qcash state itself, the model
                // or a full refresh calls for it.
                if ((dirtyFlags & 0x60008L) != 0) {
                    boolean viewModelQcashBannerViewEnable = false;
                    if (viewModel != null) {
                        // The view model turns the BannerState, possibly null, into a background
                        // resource, a text colour and a usable flag. These are applied through the
                        // binding component in the 0x60008 write block.
                        viewModelQcashStateContainerRes = viewModel.setBannerContainerRes(viewModelQcashStateValue);
                        viewModelQcashStateMsgColor = viewModel.setBannerMsgColor(viewModelQcashStateValue);
                        viewModelQcashBannerViewEnable = viewModel.isBannerViewEnable(viewModelQcashStateValue);
                    }
                    if (viewModelQcashBannerViewEnable) {
                        dirtyFlags |= 0x4000000000L;
                    }
                    else {
                        dirtyFlags |= 0x2000000000L;
                    }
                    // the charge button is hidden while the banner is usable
                    viewModelQcashChargeVisibility = viewModelQcashBannerViewEnable ? View.GONE : View.VISIBLE;
                }
            }
            // The date string goes unchanged into castStartTimeText, null included.
            if ((dirtyFlags & 0x60010L) != 0) {
                // read viewModel.getPreviewCastDate()
                LiveData<String> viewModelPreviewCastDate = null;
                if (viewModel != null) {
                    viewModelPreviewCastDate = viewModel.getPreviewCastDate();
                }
                updateLiveDataRegistration(4, viewModelPreviewCastDate);
                if (viewModelPreviewCastDate != null) {
                    viewModelPreviewCastDateValue = viewModelPreviewCastDate.getValue();
                }
            }
            // The popup LiveData object is later given to showCustomPopup, anchored on
            // startLayout.
            if ((dirtyFlags & 0x60020L) != 0) {
                // read viewModel.getCustomPopupWindow()
                if (viewModel != null) {
                    viewModelCustomPopupWindow = viewModel.getCustomPopupWindow();
                }
                updateLiveDataRegistration(5, viewModelCustomPopupWindow);
                if (viewModelCustomPopupWindow != null) {
                    viewModelCustomPopupWindow.getValue();
                }
            }
            // Unlike the qcash and Brandmon blocks, this one needs no outer and inner split,
            // because the banner-state block never reads the mameq value. When the mameq banner is
            // usable, its charge button is GONE; otherwise it is VISIBLE.
            if ((dirtyFlags & 0x60040L) != 0) {
                // read viewModel.getMameqState()
                LiveData<CastStartViewModel.BannerState> viewModelMameqState = null;
                if (viewModel != null) {
                    viewModelMameqState = viewModel.getMameqState();
                }
                updateLiveDataRegistration(6, viewModelMameqState);
                CastStartViewModel.BannerState viewModelMameqStateValue = null;
                if (viewModelMameqState != null) {
                    viewModelMameqStateValue = viewModelMameqState.getValue();
                }
                boolean viewModelMameqBannerViewEnable = false;
                if (viewModel != null) {
                    viewModelMameqStateContainerRes = viewModel.setBannerContainerRes(viewModelMameqStateValue);
                    viewModelMameqBannerViewEnable = viewModel.isBannerViewEnable(viewModelMameqStateValue);
                    viewModelMameqStateMsgColor = viewModel.setBannerMsgColor(viewModelMameqStateValue);
                }
                if (viewModelMameqBannerViewEnable) {
                    dirtyFlags |= 0x4000000000000L;
                }
                else {
                    dirtyFlags |= 0x2000000000000L;
                }
                viewModelMameqChargeVisibility = viewModelMameqBannerViewEnable ? View.GONE : View.VISIBLE;
            }
            // A missing value unboxes to false, which disables both startBtn and startLayout.
            if ((dirtyFlags & 0x60080L) != 0) {
                // read viewModel.getClickStartBnt()
                LiveData<Boolean> viewModelClickStartBnt = null;
                if (viewModel != null) {
                    viewModelClickStartBnt = viewModel.getClickStartBnt();
                }
                updateLiveDataRegistration(7, viewModelClickStartBnt);
                viewModelClickStartBntValue = ViewDataBinding.safeUnbox(viewModelClickStartBnt != null ? viewModelClickStartBnt.getValue() : null);
            }
            // The progress LiveData object is given to the progress adapter on the root view.
            if ((dirtyFlags & 0x60100L) != 0) {
                // read viewModel.getProgressMsg()
                if (viewModel != null) {
                    viewModelProgressMsg = viewModel.getProgressMsg();
                }
                updateLiveDataRegistration(8, viewModelProgressMsg);
                if (viewModelProgressMsg != null) {
                    viewModelProgressMsg.getValue();
                }
            }
            // The same boolean drives both the enabled state of mboundView45 and its text, so the
            // text and the enabled look always agree.
            if ((dirtyFlags & 0x60800L) != 0) {
                // read viewModel.getSimulSetting()
                LiveData<Boolean> viewModelSimulSetting = null;
                if (viewModel != null) {
                    viewModelSimulSetting = viewModel.getSimulSetting();
                }
                updateLiveDataRegistration(11, viewModelSimulSetting);
                viewModelSimulSettingValue = ViewDataBinding.safeUnbox(viewModelSimulSetting != null ? viewModelSimulSetting.getValue() : null);
                if (viewModelSimulSettingValue) {
                    dirtyFlags |= 0x10000000L;
                }
                else {
                    dirtyFlags |= 0x8000000L;
                }
                // True shows R.string.store_usable. False, or a missing value, shows
                // R.string.crew_no_used.
                viewModelSimulSettingText = viewModelSimulSettingValue ? R.string.store_usable : R.string.crew_no_used;
            }
            // The title value is written back into titleEditText in the last write block.
            if ((dirtyFlags & 0x61000L) != 0) {
                // read viewModel.getCastTitle()
                LiveData<String> viewModelCastTitle = null;
                if (viewModel != null) {
                    viewModelCastTitle = viewModel.getCastTitle();
                }
                updateLiveDataRegistration(12, viewModelCastTitle);
                if (viewModelCastTitle != null) {
                    viewModelCastTitleValue = viewModelCastTitle.getValue();
                }
            }
            // As with qcash, the outer mask 0x66000 includes 0x4000 because the banner-state block
            // needs viewModelBrandmonStateValue. The inner mask 0x62000 limits the button, colour
            // and visibility work to real Brandmon changes, a new model or a full refresh.
            if ((dirtyFlags & 0x66000L) != 0) {
                // read viewModel.getBrandmonState()
                LiveData<CastStartViewModel.BannerState> viewModelBrandmonState = null;
                if (viewModel != null) {
                    viewModelBrandmonState = viewModel.getBrandmonState();
                }
                updateLiveDataRegistration(13, viewModelBrandmonState);
                if (viewModelBrandmonState != null) {
                    viewModelBrandmonStateValue = viewModelBrandmonState.getValue();
                }
                if ((dirtyFlags & 0x62000L) != 0) {
                    boolean viewModelBrandmonBannerViewEnable = false;
                    if (viewModel != null) {
                        viewModelBrandmonStateBrandmonBtn = viewModel.setBannerBrandmonBtn(viewModelBrandmonStateValue);
                        viewModelBrandmonStateNameColor = viewModel.setBannerBrandmonNameColor(viewModelBrandmonStateValue);
                        viewModelBrandmonBannerViewEnable = viewModel.isBannerViewEnable(viewModelBrandmonStateValue);
                        viewModelBrandmonStateContainerRes = viewModel.setBannerContainerRes(viewModelBrandmonStateValue);
                        viewModelBrandmonStateMsgColor = viewModel.setBannerMsgColor(viewModelBrandmonStateValue);
                    }
                    if (viewModelBrandmonBannerViewEnable) {
                        dirtyFlags |= 0x400000000000L | 0x1000000000000L;
                    }
                    else {
                        dirtyFlags |= 0x200000000000L | 0x800000000000L;
                    }
                    // The two visibilities are opposites. A usable banner shows the icon container
                    // and hides the charge button. An unusable one hides the icon and shows the
                    // charge button.
                    viewModelBrandmonChargeVisibility = viewModelBrandmonBannerViewEnable ? View.GONE : View.VISIBLE;
                    viewModelBrandmonIconContainerVisibility = viewModelBrandmonBannerViewEnable ? View.VISIBLE : View.GONE;
                }
            }
            // Follows two links, model to dialog model to builder LiveData. If either link is
            // null, null is registered under id 9 and null is handed to showCustomDialog.
            if ((dirtyFlags & 0x60200L) != 0) {
                // read viewModel.getCustomDialog()
                CustomDialogModel viewModelCustomDialog = null;
                if (viewModel != null) {
                    viewModelCustomDialog = viewModel.getCustomDialog();
                }
                if (viewModelCustomDialog != null) {
                    // read viewModel.customDialog.getBuilder()
                    viewModelCustomDialogBuilder = viewModelCustomDialog.getBuilder();
                }
                updateLiveDataRegistration(9, viewModelCustomDialogBuilder);
                if (viewModelCustomDialogBuilder != null) {
                    viewModelCustomDialogBuilder.getValue();
                }
            }
            // Must run after the qcash and Brandmon blocks, because it combines their values with
            // the banner state. Mask 0x66008 is bits 14, 13 and 3, plus the view-model and
            // full-refresh bits.
            if ((dirtyFlags & 0x66008L) != 0) {
                // read viewModel.getBannerState()
                LiveData<Boolean> viewModelBannerState = null;
                if (viewModel != null) {
                    viewModelBannerState = viewModel.getBannerState();
                }
                updateLiveDataRegistration(14, viewModelBannerState);
                boolean viewModelBannerStateValue = ViewDataBinding.safeUnbox(viewModelBannerState != null ? viewModelBannerState.getValue() : null);
                // Checks 0x64000, the banner-state, view-model and full-refresh bits. It is true
                // only when the banner-state value itself must be re-applied, not when only qcash
                // or Brandmon changed.
                if ((dirtyFlags & 0x64000L) != 0) {
                    if (viewModelBannerStateValue) {
                        dirtyFlags |= 0x10000000000L;
                    }
                    else {
                        dirtyFlags |= 0x8000000000L;
                    }
                }
                // A Brandmon-only change with mask 0x2000 fails this test, because 0x64008 &
                // 0x2000 is 0. The matching write block uses the same mask, so the qcash button
                // and container keep their current enabled states. A null model leaves both flags
                // false, which disables those views.
                if ((dirtyFlags & 0x64008L) != 0 && viewModel != null) {
                    viewModelQcashRadioBtnEnable = viewModel.isRadioBtnEnable(viewModelBannerStateValue, viewModelQcashStateValue);
                    viewModelQcashBannerBtnEnable = viewModel.isBannerBtnEnable(viewModelBannerStateValue, viewModelQcashStateValue);
                }
                if ((dirtyFlags & 0x64000L) != 0) {
                    // A checked banner state colours the check title with R.color.app_theme_color,
                    // and an unchecked or missing one with R.color.popup_content.
                    viewModelBannerStateCheckTitleColor = viewModelBannerStateValue ? getColorFromResource(this.bannerSettingCheckTitle, R.color.app_theme_color) : getColorFromResource(this.bannerSettingCheckTitle, R.color.popup_content);
                }
                // Needs both the banner state and the Brandmon state. A qcash-only change (0x8)
                // fails 0x66000 & 0x8, so the Brandmon enable flags are left alone.
                if ((dirtyFlags & 0x66000L) != 0 && viewModel != null) {
                    viewModelBrandmonRadioBtnEnable = viewModel.isRadioBtnEnable(viewModelBannerStateValue, viewModelBrandmonStateValue);
                    viewModelBrandmonBannerBtnEnable = viewModel.isBannerBtnEnable(viewModelBannerStateValue, viewModelBrandmonStateValue);
                }
            }
            // The LiveData object, not its integer value, goes to the base bind adapter together
            // with goodsListView.
            if ((dirtyFlags & 0x68000L) != 0) {
                // read viewModel.getNotifyChange()
                if (viewModel != null) {
                    viewModelNotifyChange = viewModel.getNotifyChange();
                }
                updateLiveDataRegistration(15, viewModelNotifyChange);
                if (viewModelNotifyChange != null) {
                    viewModelNotifyChange.getValue();
                }
            }
            // One boolean drives all the start-versus-preview differences. True selects the start
            // button text, the live thumbnail hint, a theme border on mboundView7, a grey border
            // on mboundView9 and a grey, disabled start-time field. False selects preview_save,
            // the preview hint, the swapped borders and an enabled start-time field in the confirm
            // colour. A missing value counts as false.
            if ((dirtyFlags & 0x70000L) != 0) {
                // read viewModel.getStartMode()
                LiveData<Boolean> viewModelStartMode = null;
                if (viewModel != null) {
                    viewModelStartMode = viewModel.getStartMode();
                }
                updateLiveDataRegistration(16, viewModelStartMode);
                viewModelStartModeValue = ViewDataBinding.safeUnbox(viewModelStartMode != null ? viewModelStartMode.getValue() : null);
                if (viewModelStartModeValue) {
                    dirtyFlags |= 0x100000L | 0x400000L | 0x1000000L | 0x4000000L | 0x40000000L | 0x400000000L
                            | 0x40000000000L | 0x100000000000L;
                }
                else {
                    dirtyFlags |= 0x80000L | 0x200000L | 0x800000L | 0x2000000L | 0x20000000L | 0x200000000L
                            | 0x20000000000L | 0x80000000000L;
                }
                // The negated value enables castStartTimeText and checks previewCast, so liveCast
                // and previewCast always show opposite checked states.
                viewModelStartModeNotValue = !viewModelStartModeValue;
                viewModelStartBtnText = viewModelStartModeValue ? R.string.start : R.string.preview_save;
                viewModelThumbExplainText = viewModelStartModeValue ? R.string.live_thumb_preview_image : R.string.preview_contents_set_detail;
                viewModelStartModeMboundView7Background = AppCompatResources.getDrawable(mboundView7.getContext(), viewModelStartModeValue ? R.drawable.rounded_rect_white_border_theme
            : R.drawable.rounded_rect_white_border_e5e5e5);
                viewModelStartModeCastStartTimeTextColor = viewModelStartModeValue ? getColorFromResource(castStartTimeText, R.color.color_a6a6a6) : getColorFromResource(castStartTimeText, R.color.app_theme_button_confirm);
                viewModelStartModeMboundView9Background = AppCompatResources.getDrawable(mboundView9.getContext(), viewModelStartModeValue ? R.drawable.rounded_rect_white_border_e5e5e5
            : R.drawable.rounded_rect_white_border_theme);
                viewModelStartModeCastStartTimeTextBackground = AppCompatResources.getDrawable(castStartTimeText.getContext(), viewModelStartModeValue ? R.drawable.rounded_rect_color_eeeeee_border_d0d0d0
            : R.drawable.rounded_rect_solid_f1fffc_rad_4);
            }
        }

        // Each write block repeats the mask of the block that computed its values, so it never
        // writes a value that was not computed in this pass.
        if ((dirtyFlags & 0x60001L) != 0) {
            TextViewBindingAdapter.setDrawableEnd(this.addSettingBtn, viewModelMoreSettingViewVisibleDrawable);
            this.moreSetttingLayout.setVisibility(viewModelMoreSettingViewVisibility);
        }
        // The fixed texts, the hint and the four numbered click listeners are set only on a full
        // refresh, which includes the constructor's first pass. setViewModel does not repeat them
        // because none of them read the model; the callbacks fetch it when clicked.
        if ((dirtyFlags & 0x40000L) != 0) {
            mBindingComponent.getCommonBindingComponent().setString(this.addSettingBtn, R.string.more_setting);
            mBindingComponent.getCommonBindingComponent().setString(this.bannerSettingBrandmonCharge, R.string.charge);
            mBindingComponent.getCommonBindingComponent().setString(this.bannerSettingCheckTitle, R.string.banner_setting_post);
            mBindingComponent.getCommonBindingComponent().setString(this.bannerSettingMameqCharge, R.string.charge);
            mBindingComponent.getCommonBindingComponent().setAppNameParamString(this.bannerSettingMsg, R.string.banner_setting_msg);
            mBindingComponent.getCommonBindingComponent().setString(this.bannerSettingQcashCharge, R.string.leak_qcash);
            mBindingComponent.getCommonBindingComponent().setString(this.bannerSettingTitle, R.string.banner_setting_title);
            mBindingComponent.getCommonBindingComponent().setString(this.castNoticeExplain, R.string.cast_start_notice);
            mBindingComponent.getCommonBindingComponent().setString(this.castStartExplain, R.string.starting_time_detail);
            mBindingComponent.getCommonBindingComponent().setString(this.castTimeTitle, R.string.starting_time);
            mBindingComponent.getCommonBindingComponent().setString(this.explainConsole, R.string.livecast_console_explanation);
            mBindingComponent.getCommonBindingComponent().setString(this.explainExternalCast, R.string.onair_url_detail);
            mBindingComponent.getCommonBindingComponent().setString(this.explainRecommend, R.string.recomm_goods_reg_detail);
            mBindingComponent.getCommonBindingComponent().setString(this.explainSametimeCast, R.string.sametime_broadcast_detail);
            // Callback 1 calls onDeleteText on the current model.
            this.keywordDeleteBtn.setOnClickListener(mCallback68);
            mBindingComponent.getCommonBindingComponent().setString(this.liveCast, R.string.start_now_cast);
            mBindingComponent.getCommonBindingComponent().setString(this.livecastTitle, R.string.title);
            mBindingComponent.getCommonBindingComponent().setString(this.mboundView33, R.string.setting);
            mBindingComponent.getCommonBindingComponent().setString(this.mboundView46, R.string.setting);
            mBindingComponent.getCommonBindingComponent().setString(this.previewCast, R.string.cast_day_select);
            // Callback 4 on the console section and callback 3 on the external-cast section both
            // end in openExternalCastGuide.
            this.sectionConsole.setOnClickListener(mCallback71);
            mBindingComponent.getCommonBindingComponent().setString(this.sectionConsole, R.string.livecast_connect_console);
            mBindingComponent.getCommonBindingComponent().setString(this.sectionExternalCast, R.string.onair_url);
            this.sectionExternalCast.setOnClickListener(mCallback70);
            mBindingComponent.getCommonBindingComponent().setString(this.sectionRecommend, R.string.recommend_goods);
            mBindingComponent.getCommonBindingComponent().setString(this.sectionSametimeCast, R.string.sametime_broadcast);
            // Callback 2 calls sameTimeCast with the root view's context.
            this.sectionSametimeCast.setOnClickListener(mCallback69);
            mBindingComponent.getCommonBindingComponent().setString(this.targetExplain, R.string.target_setting_description);
            mBindingComponent.getCommonBindingComponent().setString(this.targetSettingTitle, R.string.target_setting_title);
            mBindingComponent.getCommonBindingComponent().setHint(this.titleEditText, R.string.title_enter);
        }
        // These enabled states combine the banner state with the Brandmon state, so they follow a
        // change to either one.
        if ((dirtyFlags & 0x66000L) != 0) {
            this.bannerSettingBrandmonBtn.setEnabled(viewModelBrandmonRadioBtnEnable);
            this.bannerSettingBrandmonChange.setEnabled(viewModelBrandmonBannerBtnEnable);
            this.bannerSettingBrandmonContainer.setEnabled(viewModelBrandmonBannerBtnEnable);
        }
        if ((dirtyFlags & 0x62000L) != 0) {
            // The resource ids from the view model are applied through the binding component, not
            // set directly on the views.
            mBindingComponent.getCommonBindingComponent().setBackgroundResourceId(this.bannerSettingBrandmonChange, viewModelBrandmonStateBrandmonBtn);
            this.bannerSettingBrandmonCharge.setVisibility(viewModelBrandmonChargeVisibility);
            mBindingComponent.getCommonBindingComponent().setBackgroundResourceId(this.bannerSettingBrandmonContainer, viewModelBrandmonStateContainerRes);
            this.bannerSettingBrandmonIconContainer.setVisibility(viewModelBrandmonIconContainerVisibility);
            mBindingComponent.getCommonBindingComponent().setTextColor(this.bannerSettingBrandmonMsg, viewModelBrandmonStateMsgColor);
            mBindingComponent.getCommonBindingComponent().setTextColor(this.bannerSettingBrandmonName, viewModelBrandmonStateNameColor);
        }
        // With a null model these listeners are null, which removes click handling from the two
        // charge buttons and from sametimeSetting.
        if ((dirtyFlags & 0x60000L) != 0) {
            this.bannerSettingBrandmonCharge.setOnClickListener(viewModelGotoChargeBrandMonAndroidViewViewOnClickListenerValue);
            this.bannerSettingMameqCharge.setOnClickListener(viewModelGotoChargeMameQAndroidViewViewOnClickListenerValue);
            this.sametimeSetting.setOnClickListener(viewModelGotoSimulCastingAndroidViewViewOnClickListenerValue);
            // Loads the preview image path into thumbImage with CENTER_CROP scaling and
            // R.color.color_eeeeee passed in. The remaining arguments are fixed values.
            mBindingComponent.getCommonBindingComponent().setImage(this.thumbImage, viewModelPreviewImage, android.widget.ImageView.ScaleType.CENTER_CROP, R.color.color_eeeeee, false, 0, 0, null, null, false);
            // Installs a watcher that reports only onTextChanged to the model's
            // onTextTitleChanged. It is installed before the title write at the end of this
            // method, so the title text set during the same pass also reaches onTextTitleChanged
            // when it differs from the current text.
            TextViewBindingAdapter.setTextWatcher(this.titleEditText, null, viewModelOnTextTitleChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged, null, null);
        }
        if ((dirtyFlags & 0x64000L) != 0) {
            // Uses the colour already resolved from resources, so no resource lookup happens here.
            this.bannerSettingCheckTitle.setTextColor(viewModelBannerStateCheckTitleColor);
        }
        if ((dirtyFlags & 0x60040L) != 0) {
            this.bannerSettingMameqCharge.setVisibility(viewModelMameqChargeVisibility);
            mBindingComponent.getCommonBindingComponent().setBackgroundResourceId(this.bannerSettingMameqContainer, viewModelMameqStateContainerRes);
            mBindingComponent.getCommonBindingComponent().setTextColor(this.bannerSettingMameqMsg, viewModelMameqStateMsgColor);
        }
        // Uses the mask that also covers banner-state changes, since both flags depend on the
        // banner state as well as the qcash state.
        if ((dirtyFlags & 0x64008L) != 0) {
            this.bannerSettingQcashBtn.setEnabled(viewModelQcashRadioBtnEnable);
            this.bannerSettingQcashContainer.setEnabled(viewModelQcashBannerBtnEnable);
        }
        if ((dirtyFlags & 0x60008L) != 0) {
            this.bannerSettingQcashCharge.setVisibility(viewModelQcashChargeVisibility);
            mBindingComponent.getCommonBindingComponent().setBackgroundResourceId(this.bannerSettingQcashContainer, viewModelQcashStateContainerRes);
            mBindingComponent.getCommonBindingComponent().setTextColor(this.bannerSettingQcashMsg, viewModelQcashStateMsgColor);
        }
        if ((dirtyFlags & 0x70000L) != 0) {
            // The start-time field gets its background, enabled state and colour together, so it
            // never shows the start-mode look while still editable.
            ViewBindingAdapter.setBackground(this.castStartTimeText, viewModelStartModeCastStartTimeTextBackground);
            this.castStartTimeText.setEnabled(viewModelStartModeNotValue);
            this.castStartTimeText.setTextColor(viewModelStartModeCastStartTimeTextColor);
            // CompoundButtonBindingAdapter.setChecked calls setChecked only when the state
            // differs, so rebinding an unchanged mode fires no check-change events.
            CompoundButtonBindingAdapter.setChecked(this.liveCast, viewModelStartModeValue);
            ViewBindingAdapter.setBackground(this.mboundView7, viewModelStartModeMboundView7Background);
            ViewBindingAdapter.setBackground(this.mboundView9, viewModelStartModeMboundView9Background);
            CompoundButtonBindingAdapter.setChecked(this.previewCast, viewModelStartModeNotValue);
            mBindingComponent.getCommonBindingComponent().setString(this.startBtn, viewModelStartBtnText);
            mBindingComponent.getCommonBindingComponent().setString(this.thumbExplain, viewModelThumbExplainText);
        }
        if ((dirtyFlags & 0x60010L) != 0) {
            // TextViewBindingAdapter.setText leaves the view alone when the new text equals the
            // current one.
            TextViewBindingAdapter.setText(this.castStartTimeText, viewModelPreviewCastDateValue);
        }
        if ((dirtyFlags & 0x68000L) != 0) {
            mBindingComponent.getBaseBindAdapter().notifyChange(this.goodsListView, viewModelNotifyChange);
        }
        if ((dirtyFlags & 0x60400L) != 0) {
            mBindingComponent.getCommonBindingComponent().setTitle(this.headerLayout, viewModelHeaderModelTitle, null);
        }
        if ((dirtyFlags & 0x60100L) != 0) {
            // The progress, custom dialog and bottom-sheet adapters are all anchored on the root
            // view and receive their LiveData objects, which may be null when no model is set.
            mBindingComponent.getCommonBindingComponent().progress(this.mboundView0, viewModelProgressMsg);
        }
        if ((dirtyFlags & 0x60200L) != 0) {
            mBindingComponent.getCommonBindingComponent().showCustomDialog(this.mboundView0, viewModelCustomDialogBuilder);
        }
        if ((dirtyFlags & 0x60002L) != 0) {
            mBindingComponent.getCommonBindingComponent().showBottomSheetDialog(this.mboundView0, viewModelBottomSheetDialogData);
        }
        if ((dirtyFlags & 0x60800L) != 0) {
            // Enables mboundView45 and sets its text from the same simultaneous-cast value.
            this.mboundView45.setEnabled(viewModelSimulSettingValue);
            mBindingComponent.getCommonBindingComponent().setString(this.mboundView45, viewModelSimulSettingText);
        }
        if ((dirtyFlags & 0x60004L) != 0) {
            TextViewBindingAdapter.setText(this.rtmpUrl, viewModelExtRtmpUrlValue);
        }
        if ((dirtyFlags & 0x60080L) != 0) {
            // Both the button and its surrounding layout share one flag, so neither can be enabled
            // without the other.
            this.startBtn.setEnabled(viewModelClickStartBntValue);
            this.startLayout.setEnabled(viewModelClickStartBntValue);
        }
        if ((dirtyFlags & 0x60020L) != 0) {
            // The popup is anchored on startLayout, the same view whose enabled state follows the
            // click-start value above.
            mBindingComponent.getCommonBindingComponent().showCustomPopup(this.startLayout, viewModelCustomPopupWindow);
        }
        if ((dirtyFlags & 0x61000L) != 0) {
            // If the model writes the same title back to castTitle after onTextTitleChanged,
            // setText finds equal text and leaves the EditText, including its cursor, untouched.
            TextViewBindingAdapter.setText(this.titleEditText, viewModelCastTitleValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // From the keyword delete button: asks the model to clear the text.
            case 1: {
                CastStartViewModel viewModel = mViewModel;
                // localized boolean for viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onDeleteText();
                }
                break;
            }
            // From the console section: opens the external cast guide with the root view's
            // context, the same action as source 3.
            case 4: {
                CastStartViewModel viewModel = mViewModel;
                // localized boolean for viewModel != null
                boolean viewModelJavaLangObjectNull1 = false;

                viewModelJavaLangObjectNull1 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull1) {


                    viewModel.openExternalCastGuide(getRoot().getContext());
                }
                break;
            }
            // From the external-cast section: opens the external cast guide with the root view's
            // context.
            case 3: {
                CastStartViewModel viewModel = mViewModel;
                // localized boolean for viewModel != null
                boolean viewModelJavaLangObjectNull2 = false;

                viewModelJavaLangObjectNull2 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull2) {


                    viewModel.openExternalCastGuide(getRoot().getContext());
                }
                break;
            }
            // From the simultaneous-cast section: starts sameTimeCast with the root view's
            // context.
            case 2: {
                CastStartViewModel viewModel = mViewModel;
                // localized boolean for viewModel != null
                boolean viewModelJavaLangObjectNull3 = false;

                viewModelJavaLangObjectNull3 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull3) {


                    viewModel.sameTimeCast(getRoot().getContext());
                }
                break;
            }
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The model this listener calls into. It is replaced on each pass that sees the view-model
         * or full-refresh bit.
         */
        private net.sytador.qpost.message.ui.square.camcoder2.viewmodel.CastStartViewModel value;
        /**
         * Returns null for a null model, so executeBindings attaches no listener. Otherwise it
         * returns this object, so the call can be used directly as the listener to attach.
         */
        public OnClickListenerImpl setValue(net.sytador.qpost.message.ui.square.camcoder2.viewmodel.CastStartViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Calls gotoSimulCasting without a null check, so it requires that setValue was last given
         * a non-null model before this object was attached to a view.
         */
        @Override
        public void onClick(android.view.View arg0) {
            this.value.gotoSimulCasting(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        /**
         * The model this listener calls into, re-pointed by setValue on each pass with a model.
         */
        private net.sytador.qpost.message.ui.square.camcoder2.viewmodel.CastStartViewModel value;
        /**
         * Null in gives null out, so a view never receives a listener that holds no model.
         */
        public OnClickListenerImpl1 setValue(net.sytador.qpost.message.ui.square.camcoder2.viewmodel.CastStartViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Forwards the clicked view to gotoChargeBrandMon. It is attached only to
         * bannerSettingBrandmonCharge.
         */
        @Override
        public void onClick(android.view.View arg0) {
            this.value.gotoChargeBrandMon(arg0);
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        /**
         * The model this listener calls into, re-pointed by setValue on each pass with a model.
         */
        private net.sytador.qpost.message.ui.square.camcoder2.viewmodel.CastStartViewModel value;
        /**
         * Null in gives null out, so a view never receives a listener that holds no model.
         */
        public OnClickListenerImpl2 setValue(net.sytador.qpost.message.ui.square.camcoder2.viewmodel.CastStartViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Forwards the clicked view to gotoChargeMameQ. It is attached only to
         * bannerSettingMameqCharge.
         */
        @Override
        public void onClick(android.view.View arg0) {
            this.value.gotoChargeMameQ(arg0);
        }
    }
    /**
     * Adapts the text-changed callback of TextViewBindingAdapter to the model's
     * onTextTitleChanged. It is installed only on titleEditText.
     */
    public static class OnTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        /**
         * The model that receives title edits, re-pointed by setValue on each pass with a model.
         */
        private net.sytador.qpost.message.ui.square.camcoder2.viewmodel.CastStartViewModel value;
        /**
         * Null in gives null out, so setTextWatcher is given no text-changed handler when the
         * model is null.
         */
        public OnTextChangedImpl setValue(net.sytador.qpost.message.ui.square.camcoder2.viewmodel.CastStartViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence arg0, int arg1, int arg2, int arg3) {
            this.value.onTextTitleChanged(arg0, arg1, arg2, arg3);
        }
    }
}
