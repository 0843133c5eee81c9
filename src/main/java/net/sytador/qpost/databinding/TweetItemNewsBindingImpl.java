/*
 * Fills one news row. The type title gets a fixed string, the profile image comes from the view
 * model and the content text comes from the item. The date text is the view model's conversion of
 * the item's reg_dt. Setters mark bits in mDirtyFlags (0x2 view model, 0x4 data, 0x8 full
 * refresh). executeBindings recomputes each output whose input bits are set. Position is stored
 * but no binding reads it, so setPosition sets no bit and requests no rebind.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import net.sytador.qpost.R;
import net.sytador.qpost.message.data.livesquare.StoreTweetInfo;
import net.sytador.qpost.view.CommonBindingComponent;
import net.sytador.qpost.viewmodel.TweetViewModel;

public class TweetItemNewsBindingImpl extends TweetItemNewsBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // top_margin, card_layout and comment_line have no binding expression but get slots 5 to 7
        // here, so mapBindings can find them. That brings the array to eight slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_margin, 5);
        sViewsWithIds.put(R.id.card_layout, 6);
        sViewsWithIds.put(R.id.comment_line, 7);
    }

    // views
    private long mDirtyFlags = -1L;
    private final RelativeLayout rootLayout;

    public TweetItemNewsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private TweetItemNewsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CardView) bindings[6]
            , (android.view.View) bindings[7]
            , (net.sytador.qpost.ui.custom.MaxCharTextView) bindings[4]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        // Only the views with binding expressions and the root have their tags cleared; the three
        // id-only views are left as they are.
        this.content.setTag(null);
        this.image.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.registDate.setTag(null);
        this.typeTitle.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x8 alone forces a full refresh, because every mask tested in
                // executeBindings (0xe, 0xa, 0xc and 0x8) includes it.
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
        // The same ids as elsewhere, 21 for position, 27 for view model and 6 for data; any other
        // id returns false.
        if (21 == variableId) {
            setPosition((Integer) variable);
        }
        else if (27 == variableId) {
            setViewModel((TweetViewModel) variable);
        }
        else if (6 == variableId) {
            setData((StoreTweetInfo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPosition(@Nullable Integer Position) {
        mPosition = Position;
    }
    @Override
    public void setViewModel(@Nullable TweetViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable StoreTweetInfo Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.sytador.qpost.viewmodel.TweetViewModel viewModel = mViewModel;
        net.sytador.qpost.message.data.livesquare.StoreTweetInfo data = mData;
        java.lang.String viewModelGetShopProfileImg = null;
        java.lang.String dataRegDt = null;
        java.lang.String viewModelGetCompareTimeByGMTDataRegDt = null;
        java.lang.String dataContent = null;

        // The mask 0xe matches a change to either variable or a full refresh.
        if ((dirtyFlags & 0xeL) != 0) {



                // The profile image depends only on the view model, so it uses mask 0xa (view
                // model or full refresh).
                if ((dirtyFlags & 0xaL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getShopProfileImg()
                            viewModelGetShopProfileImg = viewModel.getShopProfileImg();
                        }
                }
                // reg_dt is read whenever either variable changed, because the date text combines
                // both. Null data passes a null reg_dt to getCompareTimeByGMT.
                if (data != null) {
                    // read data.reg_dt
                    dataRegDt = data.getReg_dt();
                }

                if (viewModel != null) {
                    // read viewModel.getCompareTimeByGMT(data.reg_dt)
                    viewModelGetCompareTimeByGMTDataRegDt = viewModel.getCompareTimeByGMT(dataRegDt);
                }
                // Example: after only setData, dirtyFlags is 0x4. Since 0x4 & 0xc is nonzero, the
                // content updates; 0x4 & 0xe also updates the date. Since 0x4 & 0xa is 0, the
                // image is not reloaded.
                if ((dirtyFlags & 0xcL) != 0) {
                        if (data != null) {
                            // read data.content
                            dataContent = data.getContent();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.content, dataContent);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.mBindingComponent.getCommonBindingComponent().setImage(this.image, viewModelGetShopProfileImg, null, 0, false, 0, 0, null, null, false);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.registDate, viewModelGetCompareTimeByGMTDataRegDt);
        }
        // The title is set only on a full refresh, because its string resource never depends on
        // the variables.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mBindingComponent.getCommonBindingComponent().setString(this.typeTitle, R.string.news);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This binding observes no fields (the local field count passed to super is 0), so no
        // field change triggers a rebind.
        return false;
    }
}
