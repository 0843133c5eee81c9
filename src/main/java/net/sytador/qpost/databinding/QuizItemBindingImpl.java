/*
 * Binds a quiz list row: the QuizSequenceData title goes into quizTitle, and a click on the root
 * layout is reported to the CastQuizSettingViewModel. Setters record what changed as bits in
 * mDirtyFlags and request a rebind; executeBindings later takes and clears those bits under the
 * object's lock and updates only the views whose inputs changed. Bit 0x1 marks quiz data, 0x4 the
 * view model and 0x8 a full refresh. The click path reads the fields directly when the click
 * happens, so it never waits for a binding pass.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import net.sytador.qpost.R;
import net.sytador.qpost.generated.callback.OnClickListener;
import net.sytador.qpost.message.ui.square.camcoder2.data.QuizSequenceData;
import net.sytador.qpost.message.ui.square.camcoder2.viewmodel.CastQuizSettingViewModel;

public class QuizItemBindingImpl extends QuizItemBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Views found by id go to slots 2 and 3 of the bindings array; slots 0 and 1 hold the root
        // and the title view, which are not in this table.
        sViewsWithIds.put(R.id.quizClick, 2);
        sViewsWithIds.put(R.id.deView, 3);
    }

    @NonNull
    private final RelativeLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback98;
    // State change dirty flag
    private long mDirtyFlags = -1L;

    public QuizItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private QuizItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (View) bindings[3]
                , (ImageView) bindings[2]
                , (TextView) bindings[1]
        );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the tags the mapping step read, so these views carry no leftover tag.
        this.mboundView0.setTag(null);
        this.quizTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback98 = new OnClickListener(this, 1);
        // Marks a full refresh so the first pass both installs the click listener and sets the
        // title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing because 0x8 alone already makes every guarded step in
            // executeBindings run.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit counts, including one set by a setter whose requested pass has not run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (24 == variableId) {
            setQuizData((QuizSequenceData) variable);
        } else if (21 == variableId) {
            setPosition((Integer) variable);
        } else if (27 == variableId) {
            setViewModel((CastQuizSettingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setQuizData(@Nullable QuizSequenceData QuizData) {
        this.mQuizData = QuizData;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public void setPosition(@Nullable Integer Position) {
        // Only stores the value: no dirty bit, notification or rebind, so changing the position
        // alone leaves the views untouched.
        this.mPosition = Position;
    }

    public void setViewModel(@Nullable CastQuizSettingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing under the lock means a setter running during this pass leaves a
            // fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String quizDataTitle = null;
        QuizSequenceData quizData = mQuizData;
        CastQuizSettingViewModel viewModel = mViewModel;

        // Mask 0x9 means quiz data changed or a full refresh; a view model change alone (0x4)
        // skips this. With quizData null the title stays null and the text view is given null
        // text.
        if ((dirtyFlags & 0x9L) != 0) {


            if (quizData != null) {
                // read quizData.title
                quizDataTitle = quizData.getTitle();
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Runs only on a full refresh; the callback object is final, so later passes need not
            // set it again.
            this.mboundView0.setOnClickListener(mCallback98);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            TextViewBindingAdapter.setText(this.quizTitle, quizDataTitle);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        CastQuizSettingViewModel viewModel = mViewModel;
        // quizData
        QuizSequenceData quizData = mQuizData;


        // A click with no view model does nothing; quizData is passed as it is and may be null.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.setItemClick(quizData);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
