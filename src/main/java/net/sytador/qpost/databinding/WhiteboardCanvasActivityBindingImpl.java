/*
 * Connects the whiteboard layout's views to a TempViewModel through a bitmask of dirty flags.
 * Changes to the model, to its progressMsg LiveData or to its customDialog.builder LiveData each
 * set a bit and schedule a rebind. executeBindings then takes the bits and pushes new values into
 * the root view through the component's progress and showCustomDialog calls. A separate
 * full-invalidation bit sets the fixed string resources on the text views and buttons. The
 * constructor maps the views into an array of 62 slots, hands them to the parent constructor and
 * starts with a full invalidation.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.view.CommonBindingComponent;

/**
 * Concrete binding that the parent's inflate and bind factories cast to
 * WhiteboardCanvasActivityBinding.
 */
public class WhiteboardCanvasActivityBindingImpl extends WhiteboardCanvasActivityBinding {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, using slots 13 to 61. For example,
        // R.id.canvas_tool_btn maps to slot 14, and bindings[14] is passed as canvasToolBtn. Slots
        // 0 to 12 are not in this map and are filled by mapBindings for views that carry binding
        // expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.whiteboardview, 13);
        sViewsWithIds.put(R.id.canvas_tool_btn, 14);
        sViewsWithIds.put(R.id.whiteboard_toolbox, 15);
        sViewsWithIds.put(R.id.whiteboard_toolbox1, 16);
        sViewsWithIds.put(R.id.canvas_tool_pen_btn, 17);
        sViewsWithIds.put(R.id.canvas_tool_camera_btn, 18);
        sViewsWithIds.put(R.id.canvas_tool_eraser_btn, 19);
        sViewsWithIds.put(R.id.canvas_tool_move_btn, 20);
        sViewsWithIds.put(R.id.canvas_save_btn, 21);
        sViewsWithIds.put(R.id.whiteboard_toolbox2, 22);
        sViewsWithIds.put(R.id.canvas_markinglink_btn, 23);
        sViewsWithIds.put(R.id.canvas_cavnas_btn, 24);
        sViewsWithIds.put(R.id.canvas_setting_btn, 25);
        sViewsWithIds.put(R.id.whiteboard_toolbox_pen, 26);
        sViewsWithIds.put(R.id.textView6, 27);
        sViewsWithIds.put(R.id.pen_width_7, 28);
        sViewsWithIds.put(R.id.pen_width_12, 29);
        sViewsWithIds.put(R.id.pen_color_000000, 30);
        sViewsWithIds.put(R.id.pen_color_fff000, 31);
        sViewsWithIds.put(R.id.pen_color_ffffff, 32);
        sViewsWithIds.put(R.id.pen_color_3eda54, 33);
        sViewsWithIds.put(R.id.pen_color_bdbdbd, 34);
        sViewsWithIds.put(R.id.pen_color_25a2e9, 35);
        sViewsWithIds.put(R.id.pen_color_ff1111, 36);
        sViewsWithIds.put(R.id.pen_color_c14be8, 37);
        sViewsWithIds.put(R.id.pen_color_ff317f, 38);
        sViewsWithIds.put(R.id.pen_color_632cc7, 39);
        sViewsWithIds.put(R.id.whiteboard_toolbox_camera, 40);
        sViewsWithIds.put(R.id.image_move_layout, 41);
        sViewsWithIds.put(R.id.whiteboard_toolbox_export, 42);
        sViewsWithIds.put(R.id.export_option_save_img_btn, 43);
        sViewsWithIds.put(R.id.export_option_save_img_send_btn, 44);
        sViewsWithIds.put(R.id.canvas_setting_layout, 45);
        sViewsWithIds.put(R.id.canvas_setting_only_layout, 46);
        sViewsWithIds.put(R.id.canvas_setting_only_button, 47);
        sViewsWithIds.put(R.id.canvas_list_layout, 48);
        sViewsWithIds.put(R.id.canvas_list, 49);
        sViewsWithIds.put(R.id.canvas_new_message_layout, 50);
        sViewsWithIds.put(R.id.canvas_new_message_profile_imageview, 51);
        sViewsWithIds.put(R.id.canvas_new_message_name_textview, 52);
        sViewsWithIds.put(R.id.canvas_new_message_chat_textview, 53);
        sViewsWithIds.put(R.id.canvas_new_message_chat_imageview, 54);
        sViewsWithIds.put(R.id.canvas_new_message_progress_layout, 55);
        sViewsWithIds.put(R.id.canvas_new_message_alert_view, 56);
        sViewsWithIds.put(R.id.canvas_openkeypad_imageview, 57);
        sViewsWithIds.put(R.id.button_whiteboard_image_quality, 58);
        sViewsWithIds.put(R.id.viewpager_quality_layout, 59);
        sViewsWithIds.put(R.id.canvas_chat_input_layout, 60);
        sViewsWithIds.put(R.id.canvas_message_edittextcontorl, 61);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Private references to views that have expressions but no public field. There is no
     * mboundView7 because bindings[7] is passed to the parent as canvasSettingText.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.Button mboundView3;
    @NonNull
    private final android.widget.Button mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView8;

    /**
     * mapBindings fills an array of 62 slots, indices 0 to 61, which the private constructor reads
     * by index.
     */
    public WhiteboardCanvasActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 62, sIncludes, sViewsWithIds));
    }
    /**
     * The casts must follow the parent constructor's parameter order exactly. The 2 is the number
     * of observed LiveData slots, 0 and 1, which onFieldChange and updateLiveDataRegistration use.
     */
    private WhiteboardCanvasActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[58]
            , (android.widget.Button) bindings[9]
            , (android.widget.CheckBox) bindings[24]
            , (android.widget.RelativeLayout) bindings[60]
            , (androidx.recyclerview.widget.RecyclerView) bindings[49]
            , (android.widget.RelativeLayout) bindings[48]
            , (android.widget.CheckBox) bindings[23]
            , (net.sytador.qpost.message.ui.customLayout.MessageEditText) bindings[61]
            , (net.sytador.qpost.ui.view.NewMessageAlertView) bindings[56]
            , (android.widget.ImageView) bindings[54]
            , (android.widget.TextView) bindings[53]
            , (android.widget.RelativeLayout) bindings[50]
            , (android.widget.TextView) bindings[52]
            , (net.sytador.qpost.lib.ui.SYTADOR_ImageRoundedView) bindings[51]
            , (android.widget.LinearLayout) bindings[55]
            , (android.widget.ImageView) bindings[57]
            , (android.widget.CheckBox) bindings[21]
            , (android.widget.Button) bindings[12]
            , (android.widget.CheckBox) bindings[25]
            , (android.widget.RelativeLayout) bindings[45]
            , (android.widget.CheckBox) bindings[47]
            , (android.widget.RelativeLayout) bindings[46]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageButton) bindings[14]
            , (android.widget.CheckBox) bindings[18]
            , (android.widget.CheckBox) bindings[19]
            , (android.widget.CheckBox) bindings[20]
            , (android.widget.CheckBox) bindings[17]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.LinearLayout) bindings[41]
            , (android.view.View) bindings[30]
            , (android.view.View) bindings[35]
            , (android.view.View) bindings[33]
            , (android.view.View) bindings[39]
            , (android.view.View) bindings[34]
            , (android.view.View) bindings[37]
            , (android.view.View) bindings[36]
            , (android.view.View) bindings[38]
            , (android.view.View) bindings[31]
            , (android.view.View) bindings[32]
            , (android.view.View) bindings[29]
            , (android.view.View) bindings[27]
            , (android.view.View) bindings[28]
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[10]
            , (android.widget.RelativeLayout) bindings[59]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.LinearLayout) bindings[26]
            , (net.sytador.qpost.ui.whiteboard.WhiteBoardView) bindings[13]
            );
        // Fails at construction when no binding component is available, instead of failing later
        // inside executeBindings, where mBindingComponent is dereferenced.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        // Clears the tags that were used to find these views during mapping, so the views' tags
        // start empty.
        this.buttonWhiteboardSend.setTag(null);
        this.canvasSendButton.setTag(null);
        this.canvasSettingText.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.Button) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.Button) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.viewpagerHighQualityTextview.setTag(null);
        this.viewpagerNormalQualityTextview.setTag(null);
        // Links the root view to this binding, so the binding can be looked up again from the
        // root.
        setRootTag(root);
        // Schedules the first pass, which sets every string and reads the view model even though
        // it is still null.
        invalidateAll();
    }

    /**
     * Assigns 0x8 instead of OR-ing it in. This is enough because 0x8 is inside the 0xd and 0xe
     * masks, so every block in executeBindings runs.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set, meaning a change has not yet reached the views.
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
     * Returns false for ids it doesn't know, and the view model is left unchanged. The 27 here is
     * a variable id and has no link to slot 27 in sViewsWithIds.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 27: id of the viewModel variable
        if (27 == variableId) {
            setViewModel((net.sytador.qpost.viewmodel.TempViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x4, which lies in both the 0xd and 0xe masks but not in 0x8. So the next pass
     * reads both LiveData values again, re-registers their observers and skips the string block.
     */
    public void setViewModel(@Nullable net.sytador.qpost.viewmodel.TempViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies listeners on this binding that the viewModel property changed.
        notifyPropertyChanged(27);
        // Only schedules executeBindings and does not run it immediately, so several changes close
        // together share one pass.
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration: 0 for progressMsg and 1 for
     * the dialog builder. A true result makes the base class schedule a rebind, and any other slot
     * returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProgressMsg((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelCustomDialogBuilder((androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder>) object, fieldId);
        }
        return false;
    }
    /**
     * Sets bit 0x1, which only the 0xd mask contains. A new progressMsg value therefore reruns the
     * progress call and does not touch the dialog or the strings.
     */
    private boolean onChangeViewModelProgressMsg(androidx.lifecycle.LiveData<java.lang.String> ViewModelProgressMsg, int fieldId) {
        // 0: any property changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x2, which only the 0xe mask contains, so only showCustomDialog runs again.
     */
    private boolean onChangeViewModelCustomDialogBuilder(androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder> ViewModelCustomDialogBuilder, int fieldId) {
        // 0: any property changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock. A change that arrives while this pass runs
        // sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelProgressMsgGet = null;
        androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder> viewModelCustomDialogBuilder = null;
        net.sytador.qpost.viewmodel.TempViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelProgressMsg = null;
        net.sytador.qpost.viewmodel.CustomDialogModel viewModelCustomDialog = null;
        net.sytador.qpost.ui.dialog.CustomDialog.Builder viewModelCustomDialogBuilderGet = null;

        // 0xf covers all four bits, so any pending change enters the model-reading block.
        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd is viewModel, progressMsg or full invalidation. When the model is null, the
            // locals stay null and progress gets null.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.progressMsg
                    viewModelProgressMsg = viewModel.getProgressMsg();
                }
                // Must run even when the LiveData is null. It moves observation off any earlier
                // LiveData, so an old model's progressMsg stops triggering rebinds.
                updateLiveDataRegistration(0, viewModelProgressMsg);


                if (viewModelProgressMsg != null) {
                    // read viewModel.progressMsg.getValue()
                    viewModelProgressMsgGet = viewModelProgressMsg.getValue();
                }
            }
            // 0xe is viewModel, customDialog.builder or full invalidation. A null model or a null
            // customDialog leaves the builder null.
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.customDialog
                    viewModelCustomDialog = viewModel.getCustomDialog();
                }
                if (viewModelCustomDialog != null) {
                    // read viewModel.customDialog.builder
                    viewModelCustomDialogBuilder = viewModelCustomDialog.getBuilder();
                }


                // Same re-registration for slot 1. Without it, a replaced model's dialog LiveData
                // would still be observed.
                updateLiveDataRegistration(1, viewModelCustomDialogBuilder);


                if (viewModelCustomDialogBuilder != null) {
                    // read viewModel.customDialog.builder.getValue()
                    viewModelCustomDialogBuilderGet = viewModelCustomDialogBuilder.getValue();
                }
            }
        }
        // Runs only when 0x8 is set, which happens after invalidateAll. The text is fixed string
        // resources that no model change alters.
        if ((dirtyFlags & 0x8L) != 0) {

            mBindingComponent.getCommonBindingComponent().setString(this.buttonWhiteboardSend, R.string.member_select_send);
            mBindingComponent.getCommonBindingComponent().setString(this.canvasSendButton, R.string.chat_send);
            mBindingComponent.getCommonBindingComponent().setString(this.canvasSettingText, R.string.white_board_only_room_master);
            mBindingComponent.getCommonBindingComponent().setString(this.mboundView1, R.string.take_photo);
            mBindingComponent.getCommonBindingComponent().setString(this.mboundView2, R.string.choose_photo);
            mBindingComponent.getCommonBindingComponent().setString(this.mboundView3, R.string.button_cancel);
            mBindingComponent.getCommonBindingComponent().setString(this.mboundView4, R.string.white_board_image_complete);
            mBindingComponent.getCommonBindingComponent().setString(this.mboundView5, R.string.white_board_imagesave);
            mBindingComponent.getCommonBindingComponent().setString(this.mboundView6, R.string.member_select_send);
            mBindingComponent.getCommonBindingComponent().setString(this.mboundView8, R.string.sticker);
            mBindingComponent.getCommonBindingComponent().setString(this.viewpagerHighQualityTextview, R.string.gallery_high_definition);
            mBindingComponent.getCommonBindingComponent().setString(this.viewpagerNormalQualityTextview, R.string.gallery_normal_definition);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Passes the current progressMsg value, which may be null, to the component with the
            // root view.
            mBindingComponent.getCommonBindingComponent().progress(this.mboundView0, viewModelProgressMsgGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Also acts on the root view and passes the current builder value, which may be null.
            mBindingComponent.getCommonBindingComponent().showCustomDialog(this.mboundView0, viewModelCustomDialogBuilderGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.progressMsg
        flag 1 (0x2L): viewModel.customDialog.builder
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
