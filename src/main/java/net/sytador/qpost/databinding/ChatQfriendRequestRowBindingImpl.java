/*
 * Binds one chat row showing a friend request: title, content, time, and accept and decline
 * buttons. Setting the position, data or view model marks a dirty bit and requests a rebind.
 * executeBindings then recomputes only the values whose inputs changed, asking the ChatModel for
 * texts, button visibility, maximum width and whether the row is last. Both buttons share one
 * click entry point, _internalCallbackOnClick, which tells them apart by source id and passes the
 * current data and position to onQfriendAccept or onQfriendDecline. A CommonBindingComponent must
 * be available, because all text is set through it.
 */
package net.sytador.qpost.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import net.sytador.qpost.R;
import net.sytador.qpost.generated.callback.OnClickListener;
import net.sytador.qpost.view.CommonBindingComponent;
import net.sytador.qpost.viewmodel.ChatModel;

public class ChatQfriendRequestRowBindingImpl extends ChatQfriendRequestRowBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // These three views have ids but no bound properties; they take slots 6 to 8, after the
        // six tagged views in slots 0 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bubble_layout, 6);
        sViewsWithIds.put(R.id.icon, 7);
        sViewsWithIds.put(R.id.content_line, 8);
    }

    // listener
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    // listener
    @Nullable
    private final android.view.View.OnClickListener mCallback5;

    public ChatQfriendRequestRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the six bound views plus the three id-only views registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ChatQfriendRequestRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is 0 messageLayout (the root), 1 title, 2 content, 3 okBtn, 4 cancelBtn, 5
        // time.
        super(bindingComponent, root, 0
                , (android.widget.RelativeLayout) bindings[6]
                , (android.widget.Button) bindings[4]
                , (android.widget.TextView) bindings[2]
                , (android.view.View) bindings[8]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.Button) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[1]
        );
        ensureBindingComponentIsNotNull(CommonBindingComponent.class);
        // Tags are cleared only on the six tagged views, not on the id-only ones.
        this.cancelBtn.setTag(null);
        this.content.setTag(null);
        this.messageLayout.setTag(null);
        this.okBtn.setTag(null);
        this.time.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new net.sytador.qpost.generated.callback.OnClickListener(this, 2);
        mCallback5 = new net.sytador.qpost.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 alone reaches every branch, because each mask tested in executeBindings (0xd,
            // 0xc, 0xe, 0x8) contains it.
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
        // These ids match the ones the setters pass to notifyPropertyChanged; any other id returns
        // false.
        if (21 == variableId) {
            setPosition((java.lang.Integer) variable);
        } else if (6 == variableId) {
            setData((net.sytador.qpost.message.data.MessageInfo) variable);
        } else if (27 == variableId) {
            setViewModel((net.sytador.qpost.viewmodel.ChatModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPosition(@Nullable Integer Position) {
        this.mPosition = Position;
        synchronized (this) {
            // Bit 0x1 feeds only the bottom padding (mask 0xd).
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public void setData(@Nullable net.sytador.qpost.message.data.MessageInfo Data) {
        this.mData = Data;
        synchronized (this) {
            // Bit 0x2 feeds the texts and the button visibility (mask 0xe).
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable net.sytador.qpost.viewmodel.ChatModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x4 is in every mask except 0x8, since all derived values come from the view
            // model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the bits together under the lock makes a concurrent setter's bit
            // land in the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer position = mPosition;
        float messageBottomPadding = 0;
        net.sytador.qpost.message.data.MessageInfo data = mData;
        ChatModel viewModel = mViewModel;
        int position_ = 0;
        boolean lastPosition = false;
        java.lang.String contentText = null;
        java.lang.String timeText = null;
        int maxMessageWidth = 0;
        boolean qfriendResponseNothing = false;
        int buttonVisibility = 0;
        java.lang.String titleText = null;

        // Example: setPosition(4) leaves the flags at 0x1. Since 0x1 & 0xd is nonzero, the padding
        // is recomputed. Since 0x1 & 0xc and 0x1 & 0xe are zero, widths, texts and visibility keep
        // their previous values.
        if ((dirtyFlags & 0xdL) != 0) {

            // A null position leaves position_ at 0, and that 0 is what isLastPostion receives.
            if (position != null) {
                // read safeUnbox(position)
                position_ = ViewDataBinding.safeUnbox(position);
            }
            // Without a view model lastPosition stays false, so the padding falls back to
            // message_no_margin.
            if (viewModel != null) {
                // read viewModel.isLastPostion(safeUnbox(position))
                lastPosition = viewModel.isLastPostion(position_);
            }

            // read isLastPostion(safeUnbox(position)) ? @dimen/bubble_message_gap : @dimen/message_no_margin
            messageBottomPadding = ((lastPosition) ? (messageLayout.getResources().getDimension(R.dimen.bubble_message_gap)) : (messageLayout.getResources().getDimension(R.dimen.message_no_margin)));
        }
        if ((dirtyFlags & 0xcL) != 0) {


                // maxMessageWidth stays 0 without a view model and is still applied to both
                // buttons.
                if (viewModel != null) {
                    // read viewModel.getMaxMessageWidth()
                    maxMessageWidth = viewModel.getMaxMessageWidth();
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {


                // Without a view model all four texts stay null and qfriendResponseNothing stays
                // false, so the buttons become GONE.
                if (viewModel != null) {
                    // read viewModel.isQfriendResponseNothing(data)
                    qfriendResponseNothing = viewModel.isQfriendResponseNothing(data);
                    // read viewModel.getContentsMainText(data)
                    contentText = viewModel.getContentsMainText(data);
                    // read viewModel.getTime(data)
                    timeText = viewModel.getTime(data);
                    // read viewModel.getContentsTitle(data)
                    titleText = viewModel.getContentsTitle(data);
                }

                // read isQfriendResponseNothing(data) ? View.VISIBLE : View.GONE
                buttonVisibility = qfriendResponseNothing ? View.VISIBLE : View.GONE;
        }
        // The listeners and fixed resource strings depend on no variable, so they are applied only
        // on a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {

            this.cancelBtn.setOnClickListener(mCallback6);
            // On a full rebind the 0xe block below also runs and calls setString on content again
            // with contentText, after this resource string.
            mBindingComponent.getCommonBindingComponent().setString(this.content, R.string.qfriend_invite_message);
            mBindingComponent.getCommonBindingComponent().setString(this.cancelBtn, R.string.decline);
            mBindingComponent.getCommonBindingComponent().setString(this.okBtn, R.string.qfriend_invite_message_accept);
            this.okBtn.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.cancelBtn.setMaxWidth(maxMessageWidth);
            this.okBtn.setMaxWidth(maxMessageWidth);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Both buttons share one visibility value: they are shown only while
            // isQfriendResponseNothing(data) is true.
            this.cancelBtn.setVisibility(buttonVisibility);
            mBindingComponent.getCommonBindingComponent().setString(this.content, contentText);
            this.okBtn.setVisibility(buttonVisibility);
            mBindingComponent.getCommonBindingComponent().setString(this.time, timeText);
            mBindingComponent.getCommonBindingComponent().setString(this.title, titleText);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // messageBottomPadding comes from getDimension, so it is already in pixels.
            ViewBindingAdapter.setPaddingBottom(this.messageLayout, messageBottomPadding);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // position
        java.lang.Integer position = mPosition;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        net.sytador.qpost.viewmodel.ChatModel viewModel = mViewModel;
        // data
        net.sytador.qpost.message.data.MessageInfo data = mData;



        // Both branches read the data and the boxed position held at click time, and the position
        // may be null. Nothing happens when there is no view model, and no other source id is
        // handled.
        if(sourceId == 2) {
            // callback impl 2

            viewModelJavaLangObjectNull = (viewModel) != (null);

            if (viewModelJavaLangObjectNull) {

                viewModel.onQfriendDecline(data, position);
            }
        }
        else if(sourceId == 1) {
            // callback impl 1

            viewModelJavaLangObjectNull = (viewModel) != (null);

            if (viewModelJavaLangObjectNull) {

                viewModel.onQfriendAccept(data, position);
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes are never handled.
        switch (localFieldId) {
            default:
                return false;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): position
        flag 1 (0x2L): data
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): full rebind
    flag mapping end*/
}
