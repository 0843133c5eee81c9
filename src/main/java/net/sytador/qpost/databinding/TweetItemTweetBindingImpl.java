/*
 * Fills three fixed texts in the tweet_item_tweet layout from string resources; nothing in this
 * layout depends on runtime data. The constructor maps the view tree into the base class's fields.
 * invalidateAll then sets the single dirty bit and schedules a pass, and executeBindings applies
 * the strings through the binding component's CommonBindingComponent. No setter ever sets that bit
 * again, so the strings are written on the first pass and repeated only after a later
 * invalidateAll.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class TweetItemTweetBindingImpl extends TweetItemTweetBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Id-only views take slots 4 to 14; slots 0 to 3 hold the root, typeTitle, feedingExplain
        // and mboundView3, which are found through their layout tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(net.sytador.qpost.R.id.top_margin, 4);
        sViewsWithIds.put(net.sytador.qpost.R.id.regist_date, 5);
        sViewsWithIds.put(net.sytador.qpost.R.id.tweet_cardview_layout, 6);
        sViewsWithIds.put(net.sytador.qpost.R.id.tweet_img, 7);
        sViewsWithIds.put(net.sytador.qpost.R.id.admon_share_btn_click_layout, 8);
        sViewsWithIds.put(net.sytador.qpost.R.id.brandmon_icon, 9);
        sViewsWithIds.put(net.sytador.qpost.R.id.admon_icon, 10);
        sViewsWithIds.put(net.sytador.qpost.R.id.admon_share_btn, 11);
        sViewsWithIds.put(net.sytador.qpost.R.id.tweet_mameq, 12);
        sViewsWithIds.put(net.sytador.qpost.R.id.tweet_title, 13);
        sViewsWithIds.put(net.sytador.qpost.R.id.admon_tweet_html_feeding_layout, 14);
    }

    /**
     * Only bit 0x1 is ever tested: invalidateAll sets it and executeBindings consumes it.
     */
    private long mDirtyFlags;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Has no field in the base class, so it is kept here for executeBindings to write its text.
     */
    @NonNull
    private final android.widget.TextView mboundView3;

    public TweetItemTweetBindingImpl(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private TweetItemTweetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
        , (android.widget.RelativeLayout) bindings[14]
        , (de.hdodenhof.circleimageview.CircleImageView) bindings[9]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[5]
        , (android.view.View) bindings[4]
        , (androidx.cardview.widget.CardView) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[1]
        );
        this.mDirtyFlags = -1L;
        // Required because executeBindings calls getCommonBindingComponent; without a binding
        // component, construction stops with an exception.
        ensureBindingComponentIsNotNull(net.sytador.qpost.view.CommonBindingComponent.class);
        this.feedingExplain.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.typeTitle.setTag(null);
        setRootTag(root);
        // Must come after the fields are assigned, since the pass it schedules reads mboundView3
        // and the base class views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound (the local field count passed up is 0), so there is
        // nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the mask together means a concurrent invalidateAll sets the bit
        // again and gets another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

            // setString receives a resource id, not text, so CommonBindingComponent decides how
            // the string is resolved and shown.
            this.mBindingComponent.getCommonBindingComponent().setString(this.feedingExplain, net.sytador.qpost.R.string.tweet_feeding);
            this.mBindingComponent.getCommonBindingComponent().setString(this.mboundView3, net.sytador.qpost.R.string.tweet_feeding_html_btn);
            this.mBindingComponent.getCommonBindingComponent().setString(this.typeTitle, net.sytador.qpost.R.string.tweet);
        }
    }
}
