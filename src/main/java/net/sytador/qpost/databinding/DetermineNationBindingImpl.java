/*
 * Binds the determine_nation screen to a TempViewModel, setting four fixed texts and passing the
 * model's progress message LiveData to the root layout. Three dirty bits feed executeBindings: 0x1
 * when the observed message changes, 0x2 when a new model is set and 0x4 for a full invalidation.
 * setViewModel and the LiveData callback in onFieldChange set bits and request a rebind.
 * executeBindings clears all bits under the lock, re-reads and re-registers the message on any
 * bit, writes the static texts only for 0x4, then hands the message to
 * CommonBindingComponent.progress.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import net.sytador.qpost.R;
import net.sytador.qpost.ui.view.HeaderView;
import net.sytador.qpost.view.CommonBindingComponent;
import net.sytador.qpost.viewmodel.TempViewModel;

public class DetermineNationBindingImpl extends DetermineNationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These three views are located by resource id rather than by binding tag; the numbers are
        // their slots in the bindings array passed to the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_layout, 5);
        sViewsWithIds.put(R.id.button_verification_site, 6);
        sViewsWithIds.put(R.id.select_nation_image, 7);
    }
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final Button mboundView4;

    public DetermineNationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 is the root, 1 to 4 are the tagged views that get texts, and 5 to 7 come
        // from the id table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DetermineNationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives one observation slot, index 0, which executeBindings uses
        // for the progress message LiveData.
        super(bindingComponent, root, 1
            , (RelativeLayout) bindings[6]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (HeaderView) bindings[5]
            , (ImageView) bindings[7]
            , (TextView) bindings[3]
            );
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        // Only views that were found by binding tag have their tags cleared; the three views found
        // by id keep theirs.
        this.determineNationBody.setTag(null);
        this.determineNationSubtitle.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (Button) bindings[4];
        this.mboundView4.setTag(null);
        this.selectNationText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the static-text bit. Because executeBindings checks the 0x7 mask, this
                // still makes it re-read the model's message.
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
        // 27 is the id this binding matches for the view model; any other id returns false so a
        // caller can tell the variable was not accepted.
        if (27 == variableId) {
            setViewModel((TempViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TempViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR keeps any pending bits, such as 0x4 from construction, so replacing the model
            // never skips the first pass that writes the texts.
            mDirtyFlags |= 0x2L;
        }
        // Raises the change under id 27 so observers of this binding learn the model was replaced.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 always holds the progress message LiveData, which is why the object is
                // cast to LiveData of String.
                return onChangeViewModelProgressMsg((LiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelProgressMsg(LiveData<String> ViewModelProgressMsg, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Returning true after marking 0x1 tells the base class a rebind is
                        // needed, so a new message reaches the root layout on the next pass.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<String> viewModelProgressMsg = null;
        TempViewModel viewModel = mViewModel;
        String viewModelProgressMsgGetValue = null;

        // Any of the three bits makes the message be read. For example, setViewModel(null) sets
        // 0x2, leaves the message null, drops the old observation in slot 0 and passes null to
        // progress.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.progressMsg
                    viewModelProgressMsg = viewModel.getProgressMsg();
                }
                // Called even when the message is null, so a LiveData from a previous model stops
                // being observed.
                updateLiveDataRegistration(0, viewModelProgressMsg);

                if (viewModelProgressMsg != null) {
                    // read viewModel.progressMsg.getValue()
                    viewModelProgressMsgGetValue = viewModelProgressMsg.getValue();
                }
        }
        // Only a full invalidation rewrites the texts; a message change (0x1) or a model swap
        // (0x2) leaves them as they are.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mBindingComponent.getCommonBindingComponent().setString(this.determineNationBody, R.string.determine_body);
            this.mBindingComponent.getCommonBindingComponent().setString(this.determineNationSubtitle, R.string.determine_subtitle);
            this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView4, R.string.save);
            this.mBindingComponent.getCommonBindingComponent().setString(this.selectNationText, R.string.select_nation);
        }
        // Runs on any bit, so the root always gets the current LiveData, possibly null, after
        // every pass.
        if ((dirtyFlags & 0x7L) != 0) {
            this.mBindingComponent.getCommonBindingComponent().progress(this.mboundView0, viewModelProgressMsg);
        }
    }
    // bit 0x1: progress message changed, 0x2: view model set, 0x4: static texts need to be set
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
