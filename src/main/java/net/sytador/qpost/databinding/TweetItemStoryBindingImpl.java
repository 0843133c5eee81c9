/*
 * Implements TweetItemStoryBinding by collecting the layout's views into a 20-slot array, passing
 * them to the base constructor in its parameter order, and setting typeTitle to the
 * R.string.story_and_bazaar text. Only typeTitle is bound; the other views are found by id and
 * left for callers to fill through the public fields. invalidateAll sets a single dirty bit,
 * requestRebind schedules executeBindings, and executeBindings consumes that bit under a lock on
 * this. As a result, the title is written once after each invalidation.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.view.CommonBindingComponent;

public class TweetItemStoryBindingImpl extends TweetItemStoryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The ids here fill slots 2 to 19. Slot 0 is the root RelativeLayout and slot 1 is typeTitle,
     * the two views whose tags are cleared after the super call.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.top_margin, 2);
        sViewsWithIds.put(R.id.regist_date, 3);
        sViewsWithIds.put(R.id.story_big_layout, 4);
        sViewsWithIds.put(R.id.story_big_img, 5);
        sViewsWithIds.put(R.id.story_big_video_status, 6);
        sViewsWithIds.put(R.id.story_big_content, 7);
        sViewsWithIds.put(R.id.story_big_owner_profile, 8);
        sViewsWithIds.put(R.id.story_big_owner_name, 9);
        sViewsWithIds.put(R.id.story_big_like_cnt, 10);
        sViewsWithIds.put(R.id.story_big_comment_cnt, 11);
        sViewsWithIds.put(R.id.story_small_layout, 12);
        sViewsWithIds.put(R.id.story_small_img, 13);
        sViewsWithIds.put(R.id.story_small_video_status, 14);
        sViewsWithIds.put(R.id.story_small_content, 15);
        sViewsWithIds.put(R.id.story_small_owner_profile, 16);
        sViewsWithIds.put(R.id.story_small_owner_name, 17);
        sViewsWithIds.put(R.id.story_small_like_cnt, 18);
        sViewsWithIds.put(R.id.story_small_comment_cnt, 19);
    }

    public TweetItemStoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size is 20 because 19 is the highest slot index used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private TweetItemStoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index order differs from field order. The base constructor starts with registDate, so
        // bindings[3] comes first and the root in bindings[0] comes second. Changing a slot in
        // sViewsWithIds means changing the matching cast here.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[15]
            , (net.sytador.qpost.lib.ui.SYTADOR_ImageRoundedView) bindings[13]
            , (androidx.cardview.widget.CardView) bindings[12]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[16]
            , (android.widget.ImageView) bindings[14]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Fails at construction when no binding component was given, because executeBindings needs
        // getCommonBindingComponent.
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        this.rootView.setTag(null);
        this.typeTitle.setTag(null);
        setRootTag(root);
        // Runs last so that every field the rebind reads is already set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with 0x1, the only bit executeBindings
                // checks.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag value means executeBindings has work left.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The flags were cleared above, so a second executeBindings with no new invalidateAll
        // skips the title.
        if ((dirtyFlags & 0x1L) != 0) {

                this.mBindingComponent.getCommonBindingComponent().setString(this.typeTitle, R.string.story_and_bazaar);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
