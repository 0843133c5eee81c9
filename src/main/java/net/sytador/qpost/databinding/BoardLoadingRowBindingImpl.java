/*
 * Binds one board row: a RelativeLayout root with title, item-count and memo text views and a
 * selection image. It is driven by three plain variables (position, viewModel, data) rather than
 * observables, so rebinds come only from the setters or invalidateAll. executeBindings derives the
 * selected state from viewModel.isChecked(position) and shows the select image and a highlight
 * background when it is true. Otherwise the background follows data.getUseYn(). A click on the
 * root goes through a generated OnClickListener into _internalCallbackOnClick, which passes the
 * current data and position to viewModel.onRowClick.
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

import net.sytador.qpost.R;
import net.sytador.qpost.generated.callback.OnClickListener;
import net.sytador.qpost.message.data.livesquare.BoardListInfo;
import net.sytador.qpost.view.CommonBindingComponent;
import net.sytador.qpost.viewmodel.BoardLoadingModel;

public class BoardLoadingRowBindingImpl extends BoardLoadingRowBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final TextView mboundView3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // dirty flag
    private long mDirtyFlags = -1L;

    public BoardLoadingRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills five slots by tag: 0 root, 1 title, 2 item count, 3 memo text, 4
        // select image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private BoardLoadingRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observables are tracked, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0, (TextView) bindings[2], (ImageView) bindings[4], (TextView) bindings[1]);
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        boardItemCount.setTag(null);
        boardSelect.setTag(null);
        boardTitle.setTag(null);
        mboundView0 = (RelativeLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView3 = (TextView) bindings[3];
        mboundView3.setTag(null);
        // Links the root view to this binding so it can be found again from the view.
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is in every mask below and is the only bit that attaches the click listener, so
            // the listener is set once per full rebind.
            mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 21, 27 and 6 match the ids each setter passes to notifyPropertyChanged; other ids return
        // false.
        if (21 == variableId) {
            setPosition((Integer) variable);
        } else if (27 == variableId) {
            setViewModel((BoardLoadingModel) variable);
        } else if (6 == variableId) {
            setData((BoardListInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPosition(@Nullable Integer Position) {
        mPosition = Position;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable BoardLoadingModel ViewModel) {
        mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void setData(@Nullable BoardListInfo Data) {
        mData = Data;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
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
        synchronized (this) {
            // Snapshot and clear under the lock, so a setter call during binding sets bits for a
            // later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataGetTitle = null;
        int mboundView0ViewColorColor_f1f6ffMainBackgroundViewColorMainBackground = 0;
        java.lang.Integer position = mPosition;
        net.sytador.qpost.viewmodel.BoardLoadingModel viewModel = mViewModel;
        int android_view_ViewColor_color_f1f6ffMainBackgroundInt0mboundView0ViewColorColor_f1f6ffMainBackgroundViewColorMainBackground = 0;
        java.lang.String viewModelSetBoardItemCountData = null;
        int position1 = 0;
        int viewModelIsCheckedViewBoardSelectVISIBLEViewBoardSelectGONE = 0;
        net.sytador.qpost.message.data.livesquare.BoardListInfo data = mData;
        boolean viewModelIsChecked = false;
        java.lang.String dataGetMemo = null;
        boolean dataGetUseYn = false;

        // 0xf covers position, viewModel, data and invalidate, so selection is re-evaluated
        // whenever any input changes.
        if ((dirtyFlags & 0xfL) != 0) {


            // read position
            position1 = androidx.databinding.ViewDataBinding.safeUnbox(position);


            // A null position unboxes to 0, so isChecked(0) is asked. A null viewModel leaves the
            // row unchecked.
            if (viewModel != null) {
                // read viewModel.isChecked(position)
                viewModelIsChecked = viewModel.isChecked(position1);
            }
            if ((dirtyFlags & 0xbL) != 0) {
                if (viewModelIsChecked) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0xfL) != 0) {
                if (viewModelIsChecked) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }


            // read viewModel.isChecked(position) ? View.VISIBLE : View.GONE
            viewModelIsCheckedViewBoardSelectVISIBLEViewBoardSelectGONE = ((viewModelIsChecked) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0xe is viewModel, data or invalidate; position does not affect the item-count text.
        if ((dirtyFlags & 0xeL) != 0) {
            if (viewModel != null) {
                // read viewModel.setBoardItemCount(data)
                viewModelSetBoardItemCountData = viewModel.setBoardItemCount(data);
            }
        }
        // 0xc is data or invalidate, so title and memo are re-read only when the data changes or
        // on a full rebind.
        if ((dirtyFlags & 0xcL) != 0) {


            if (data != null) {
                // read data.getTitle()
                dataGetTitle = data.getTitle();
                // read data.getMemo()
                dataGetMemo = data.getMemo();
            }
        }
        // Bit 0x100 is set just above only when the row is unchecked, so useYn and its color are
        // read only when needed. A null data reads as false and gives main_background.
        if ((dirtyFlags & 0x100L) != 0) {
            if (data != null) {
                // read data.getUseYn()
                dataGetUseYn = data.getUseYn();
            }
            if ((dirtyFlags & 0x100L) != 0) {
                if (dataGetUseYn) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }


            // read data.getUseYn() ? @color/btn_background_gray : @color/main_background
            mboundView0ViewColorColor_f1f6ffMainBackgroundViewColorMainBackground = ((dataGetUseYn) ? (getColorFromResource(mboundView0, R.color.btn_background_gray)) : (getColorFromResource(mboundView0, R.color.main_background)));
        }
        // For example, a checked row gets color_f1f6ff whatever useYn is, and an unchecked row
        // with useYn true gets btn_background_gray.
        if ((dirtyFlags & 0xfL) != 0) {


            // read viewModel.isChecked(position) ? @color/color_f1f6ff : data.getUseYn() color
            android_view_ViewColor_color_f1f6ffMainBackgroundInt0mboundView0ViewColorColor_f1f6ffMainBackgroundViewColorMainBackground = ((viewModelIsChecked) ? (getColorFromResource(mboundView0, R.color.color_f1f6ff)) : (mboundView0ViewColorColor_f1f6ffMainBackgroundViewColorMainBackground));
        }
        // batch finished
        if ((dirtyFlags & 0xeL) != 0) {

            // The text is whatever viewModel.setBoardItemCount(data) returned, or null when the
            // view model is null.
            this.mBindingComponent.getCommonBindingComponent().setString(this.boardItemCount, viewModelSetBoardItemCountData);
        }
        // 0xb leaves out the data bit, since visibility depends only on position and viewModel.
        if ((dirtyFlags & 0xbL) != 0) {

            this.boardSelect.setVisibility(viewModelIsCheckedViewBoardSelectVISIBLEViewBoardSelectGONE);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.boardTitle, dataGetTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dataGetMemo);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // The chosen color int is wrapped in a drawable before being set as the root
            // background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(android_view_ViewColor_color_f1f6ffMainBackgroundInt0mboundView0ViewColorColor_f1f6ffMainBackgroundViewColorMainBackground));
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView0.setOnClickListener(mCallback1);
        }
    }

    /**
     * Reads the fields at click time, so the latest data and position are passed even if they
     * changed after the last bind. position may be null, and a click with no view model does
     * nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // data
        net.sytador.qpost.message.data.livesquare.BoardListInfo data = mData;
        // viewModel
        net.sytador.qpost.viewmodel.BoardLoadingModel viewModel = mViewModel;
        // position
        java.lang.Integer position = mPosition;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onRowClick(data, position);
        }
    }

    // flag mapping
    //   flag 0 (0x1L) : position
    //   flag 1 (0x2L) : viewModel
    //   flag 2 (0x4L) : data
    //   flag 3 (0x8L) : null
    //   flag 4 (0x10L) : data.getUseYn() ? @color/btn_background_gray : @color/main_background
    //   flag 5 (0x20L) : data.getUseYn() ? @color/btn_background_gray : @color/main_background
    //   flag 6 (0x40L) : viewModel.isChecked(position) ? View.VISIBLE : View.GONE
    //   flag 7 (0x80L) : viewModel.isChecked(position) ? View.VISIBLE : View.GONE
    //   flag 8 (0x100L) : viewModel.isChecked(position) ? @color/color_f1f6ff : data.getUseYn() color
    //   flag 9 (0x200L) : viewModel.isChecked(position) ? @color/color_f1f6ff : data.getUseYn() color
    // flag mapping end
}
