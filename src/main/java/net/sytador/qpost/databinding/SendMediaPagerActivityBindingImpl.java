/*
 * Maps 32 views from the root and, on a full refresh only, sets six fixed texts through the
 * CommonBindingComponent. It also watches two LiveData values of the TempViewModel: the progress
 * message and the builder held by its custom dialog. The dirty bits are 0x1 progress message
 * changed, 0x2 dialog builder changed, 0x4 view model replaced and 0x8 full refresh.
 * executeBindings rebinds only the parts whose bits are set, and hands each LiveData to the
 * component together with the root layout. mDirtyFlags is only touched while holding this object's
 * monitor.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.BR;
import net.sytador.qpost.R;

public class SendMediaPagerActivityBindingImpl extends SendMediaPagerActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by plain id go to binding slots 7 to 31. Slots 0 to 6 hold the views located
        // by binding tag: the root and the six texts written in executeBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.viewpager, 7);
        sViewsWithIds.put(R.id.alphaView, 8);
        sViewsWithIds.put(R.id.back_layout, 9);
        sViewsWithIds.put(R.id.back_layout_image, 10);
        sViewsWithIds.put(R.id.modeTitle, 11);
        sViewsWithIds.put(R.id.selectLayout, 12);
        sViewsWithIds.put(R.id.onOff_image, 13);
        sViewsWithIds.put(R.id.cnt_textView, 14);
        sViewsWithIds.put(R.id.modeLayout, 15);
        sViewsWithIds.put(R.id.penView, 16);
        sViewsWithIds.put(R.id.cropView, 17);
        sViewsWithIds.put(R.id.photo_icon, 18);
        sViewsWithIds.put(R.id.emoticon_icon, 19);
        sViewsWithIds.put(R.id.gallery_layout, 20);
        sViewsWithIds.put(R.id.emoticonLayout, 21);
        sViewsWithIds.put(R.id.qualityRootLayout, 22);
        sViewsWithIds.put(R.id.qualityLayout, 23);
        sViewsWithIds.put(R.id.orignalLayout, 24);
        sViewsWithIds.put(R.id.orignal_image, 25);
        sViewsWithIds.put(R.id.nomalLayout, 26);
        sViewsWithIds.put(R.id.nomal_image, 27);
        sViewsWithIds.put(R.id.progress_bar_layout, 28);
        sViewsWithIds.put(R.id.upload, 29);
        sViewsWithIds.put(R.id.progress_bar, 30);
        sViewsWithIds.put(R.id.is_video_icon, 31);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * mboundView3 and mboundView6 have no public field and receive only fixed strings.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView6;
    /**
     * Starts with all bits set; invalidateAll in the constructor replaces them with 0x8.
     */
    private long mDirtyFlags = -1L;

    public SendMediaPagerActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 32 slots, one per entry of sViewsWithIds plus the seven tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private SendMediaPagerActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2: slot 0 observes the progress message LiveData and slot 1 the dialog
        // builder LiveData, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[19]
            , (net.sytador.qpost.ui.picture.customgallery.ui.EmoticonLayout) bindings[21]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[18]
            , (com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar) bindings[30]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[2]
            , (net.sytador.qpost.ui.picture.customgallery.ui.MediaPager) bindings[7]
            );
        // Throws early if no binding component was given, because executeBindings calls
        // getCommonBindingComponent for every update.
        ensureBindingComponentIsNotNull(net.sytador.qpost.view.CommonBindingComponent.class);
        this.backLayoutText.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.nomalText.setTag(null);
        this.orignalText.setTag(null);
        this.uploadText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x8, which every mask in executeBindings includes, so the strings and
                // both LiveData paths are all refreshed.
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
        // Only id 27 is accepted, and it must equal the id notified in setViewModel. Any other id
        // returns false and changes nothing.
        if (27 == variableId) {
            setViewModel((net.sytador.qpost.viewmodel.TempViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable net.sytador.qpost.viewmodel.TempViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // A new model sets only 0x4. executeBindings then rereads both LiveData from it and
            // moves the observers onto them.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when an observed LiveData emits; the slot number selects which dirty bit to set.
        // Unknown slots return false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProgressMsg((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelCustomDialogBuilder((androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelProgressMsg(androidx.lifecycle.LiveData<java.lang.String> ViewModelProgressMsg, int fieldId) {
        // Only a whole-object change (BR._all) counts. Returning true lets the base class schedule
        // a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCustomDialogBuilder(androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder> ViewModelCustomDialogBuilder, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so bits set during this pass trigger a
        // later one instead of being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelProgressMsgGetValue = null;
        androidx.lifecycle.LiveData<net.sytador.qpost.ui.dialog.CustomDialog.Builder> viewModelCustomDialogBuilder = null;
        net.sytador.qpost.ui.dialog.CustomDialog.Builder viewModelCustomDialogBuilderGetValue = null;
        net.sytador.qpost.viewmodel.CustomDialogModel viewModelCustomDialog = null;
        net.sytador.qpost.viewmodel.TempViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelProgressMsg = null;

        // 0xf is true when any bit is set.
        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd covers a progress message change, a new view model or a full refresh.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getProgressMsg()
                        viewModelProgressMsg = viewModel.getProgressMsg();
                    }
                    // Runs even when the view model is null, so slot 0 is re-registered to the
                    // current LiveData or to null. An old observer is not left on a replaced
                    // model.
                    updateLiveDataRegistration(0, viewModelProgressMsg);

                    if (viewModelProgressMsg != null) {
                        // read viewModel.getProgressMsg().getValue()
                        viewModelProgressMsgGetValue = viewModelProgressMsg.getValue();
                    }
            }
            // 0xe covers a dialog builder change, a new view model or a full refresh. A null model
            // or null dialog leaves the builder null, and slot 1 is then registered to null.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getCustomDialog()
                        viewModelCustomDialog = viewModel.getCustomDialog();
                    }

                    if (viewModelCustomDialog != null) {
                        // read viewModel.getCustomDialog().getBuilder()
                        viewModelCustomDialogBuilder = viewModelCustomDialog.getBuilder();
                    }
                    updateLiveDataRegistration(1, viewModelCustomDialogBuilder);

                    if (viewModelCustomDialogBuilder != null) {
                        // read viewModel.getCustomDialog().getBuilder().getValue()
                        viewModelCustomDialogBuilderGetValue = viewModelCustomDialogBuilder.getValue();
                    }
            }
        }
        // These strings depend on no variable, so they are written only when the full-refresh bit
        // is set.
        if ((dirtyFlags & 0x8L) != 0) {

            // read component.setString(backLayoutText, R.string.cancel)
            this.mBindingComponent.getCommonBindingComponent().setString(backLayoutText, R.string.cancel);


            // read component.setString(mboundView3, R.string.select_image_quality)
            this.mBindingComponent.getCommonBindingComponent().setString(mboundView3, R.string.select_image_quality);


            // read component.setString(mboundView6, R.string.abort)
            this.mBindingComponent.getCommonBindingComponent().setString(mboundView6, R.string.abort);


            // read component.setString(nomalText, R.string.image_nomal)
            this.mBindingComponent.getCommonBindingComponent().setString(nomalText, R.string.image_nomal);


            // read component.setString(orignalText, R.string.image_orignal)
            this.mBindingComponent.getCommonBindingComponent().setString(orignalText, R.string.image_orignal);


            // read component.setString(uploadText, R.string.upload)
            this.mBindingComponent.getCommonBindingComponent().setString(uploadText, R.string.upload);
        }

        if ((dirtyFlags & 0xdL) != 0) {

                // Passes the LiveData object itself, possibly null, rather than its current value,
                // together with the root layout.
                this.mBindingComponent.getCommonBindingComponent().progress(this.mboundView0, viewModelProgressMsg);
        }
        if ((dirtyFlags & 0xeL) != 0) {

                // Same pattern for the dialog builder LiveData, which is null when the model or
                // its dialog is missing.
                this.mBindingComponent.getCommonBindingComponent().showCustomDialog(this.mboundView0, viewModelCustomDialogBuilder);
        }
    }
}
