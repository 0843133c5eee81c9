/*
 * Binds a booth row from the StoreTweetInfo's booth and the MainTweetViewModel. It sets the
 * profile image, room name, four view visibilities, the name's right padding and a long-click
 * handler, and routes taps on the row and menu button to the view model. mDirtyFlags marks data as
 * 0x2, view model as 0x4 and full invalidation as 0x8, and executeBindings recomputes only what
 * those bits feed. Click listeners are attached once and read mData and mViewModel at tap time. A
 * binding component with BaseBindAdapter and CommonBindingComponent is required.
 */
package net.sytador.qpost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import net.sytador.qpost.R;
import net.sytador.qpost.address.data.FollowStoreInfo;
import net.sytador.qpost.message.data.livesquare.StoreTweetInfo;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.view.adapter.BaseBindAdapter;
import net.sytador.qpost.viewmodel.MainTweetViewModel;

public class TweetItemBoothMainBindingImpl extends TweetItemBoothMainBinding implements net.sytador.qpost.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * All seven views are mapped without an id table; the constructor then clears each view's tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Created with source ids 1 and 2 and this binding as listener; _internalCallbackOnClick
     * switches on that id.
     */
    private final android.view.View.OnClickListener mCallback100;
    private final android.view.View.OnClickListener mCallback101;

    public TweetItemBoothMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private TweetItemBoothMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // A null binding component is rejected here, because executeBindings calls
        // getBaseBindAdapter and getCommonBindingComponent on it.
        ensureBindingComponentIsNotNull(BaseBindAdapter.class);
        this.alramBadge.setTag(null);
        this.badge.setTag(null);
        this.menuBtn.setTag(null);
        this.name.setTag(null);
        this.newTalkMsg.setTag(null);
        this.profile.setTag(null);
        this.tweetItemBoothView.setTag(null);
        setRootTag(root);
        mCallback100 = new net.sytador.qpost.generated.callback.OnClickListener(this, 1);
        mCallback101 = new net.sytador.qpost.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-invalidation bit: with it set every block in executeBindings
                // runs, since the masks 0xe and 0xa both include it.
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
        // Ids 21, 6 and 27 route to position, data and view model; any other id returns false.
        if (21 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (6 == variableId) {
            setData((StoreTweetInfo) variable);
        }
        else if (27 == variableId) {
            setViewModel((MainTweetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
    }
    @Override
    public void setData(@Nullable StoreTweetInfo Data) {
        this.mData = Data;
        synchronized(this) {
            // 0x2 falls inside both masks 0xe and 0xa, so new data refreshes every data-driven
            // view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable MainTweetViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is inside 0xe but not 0xa, so a new view model alone refreshes the three badge
            // and menu visibilities and the profile image. It leaves the name, padding, long click
            // and newTalkMsg visibility as they were.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copy and clear under the lock, so a setter that runs during the pass re-marks its bit
        // for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The defaults stand when data, its booth or the view model is null; with no view model,
        // menuBtn and badge become GONE, alramBadge VISIBLE and the default image id 0.
        String dataBoothImgUrl = null;
        String dataBoothNewTweetYN = null;
        String dataBoothRoomName = null;
        String dataBoothLiveShoppingTalkYn = null;
        boolean safeEqualYnNewTweetYN = false;
        boolean safeEqualYnLiveShoppingTalkYn = false;
        boolean viewModelIsMenuYn = false;
        boolean viewModelExistNotReadMsg = false;
        boolean viewModelIsAlramYn = false;
        int viewModelBoothDefaltImage = 0;
        int menuBtnVisibility = 0;
        int badgeVisibility = 0;
        int alramBadgeVisibility = 0;
        int newTalkMsgVisibility = 0;
        FollowStoreInfo dataBooth = null;
        StoreTweetInfo data = mData;
        MainTweetViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0xeL) != 0) {
            if (data != null) {
                // When data is null, dataBooth stays null; every later booth read is guarded and
                // then yields null strings.
                dataBooth = data.getBooth();
            }
            if (viewModel != null) {
                // getBoothDefaltImage takes the whole StoreTweetInfo, possibly null, while the
                // three flag checks take only its booth.
                viewModelBoothDefaltImage = viewModel.getBoothDefaltImage(data);
                viewModelIsMenuYn = viewModel.isMenuYn(dataBooth);
                viewModelExistNotReadMsg = viewModel.existNotReadMsg(dataBooth);
                viewModelIsAlramYn = viewModel.isAlramYn(dataBooth);
            }
            // record which branch each condition took
            if ((dirtyFlags & 0xeL) != 0) {
                // The bits above 0x8 note which side of each condition was taken; the later checks
                // test only the masks 0xe, 0xa and 0x8, so these bits never change which blocks
                // run.
                dirtyFlags |= viewModelIsMenuYn ? 0x200L : 0x100L;
            }
            if ((dirtyFlags & 0xeL) != 0) {
                dirtyFlags |= viewModelExistNotReadMsg ? 0x800L : 0x400L;
            }
            if ((dirtyFlags & 0xeL) != 0) {
                dirtyFlags |= viewModelIsAlramYn ? 0x20L : 0x10L;
            }
            if (dataBooth != null) {
                dataBoothImgUrl = dataBooth.getImgUrl();
            }
            menuBtnVisibility = viewModelIsMenuYn ? View.VISIBLE : View.GONE;
            badgeVisibility = viewModelExistNotReadMsg ? View.VISIBLE : View.GONE;
            // alramBadge is inverted: it is shown when isAlramYn is false and hidden when it is
            // true.
            alramBadgeVisibility = viewModelIsAlramYn ? View.GONE : View.VISIBLE;

            // Name, new-tweet and live-shopping values depend on data alone, so they are skipped
            // when only the view model changed (0x4).
            if ((dirtyFlags & 0xaL) != 0) {
                if (dataBooth != null) {
                    dataBoothNewTweetYN = dataBooth.getNewTweetYN();
                    dataBoothRoomName = dataBooth.getRoomName();
                    dataBoothLiveShoppingTalkYn = dataBooth.getLiveShoppingTalkYn();
                }
                // safeEqualYn receives null when data or its booth is null; the two results feed
                // the name padding and the newTalkMsg visibility.
                safeEqualYnNewTweetYN = QUtil.safeEqualYn(dataBoothNewTweetYN);
                safeEqualYnLiveShoppingTalkYn = QUtil.safeEqualYn(dataBoothLiveShoppingTalkYn);
                if ((dirtyFlags & 0xaL) != 0) {
                    dirtyFlags |= safeEqualYnNewTweetYN ? 0x80L : 0x40L;
                }
                if ((dirtyFlags & 0xaL) != 0) {
                    dirtyFlags |= safeEqualYnLiveShoppingTalkYn ? 0x2000L : 0x1000L;
                }
                newTalkMsgVisibility = safeEqualYnLiveShoppingTalkYn ? View.VISIBLE : View.GONE;
            }
        }

        if ((dirtyFlags & 0xeL) != 0) {

            this.alramBadge.setVisibility(alramBadgeVisibility);
            this.badge.setVisibility(badgeVisibility);
            this.menuBtn.setVisibility(menuBtnVisibility);

                // The image URL may be null; the view model's default image id is passed alongside
                // it, and the remaining arguments are fixed.
                this.mBindingComponent.getCommonBindingComponent().setImage(this.profile, dataBoothImgUrl, null, viewModelBoothDefaltImage, false,
                    0, 0, null, null, false);
        }
        // Listeners and the fixed not_read_noti text are set only on a full invalidation, which
        // the constructor triggers.
        if ((dirtyFlags & 0x8L) != 0) {

            this.menuBtn.setOnClickListener(mCallback101);
            this.tweetItemBoothView.setOnClickListener(mCallback100);

                this.mBindingComponent.getCommonBindingComponent().setString(this.newTalkMsg, R.string.not_read_noti);
        }
        if ((dirtyFlags & 0xaL) != 0) {

                // The long-click handler receives the whole StoreTweetInfo, even when null, not
                // just its booth.
                this.mBindingComponent.getBaseBindAdapter().setLongClick(this.tweetItemBoothView, data);
                this.mBindingComponent.getCommonBindingComponent().tweetPaddingRight(this.name, safeEqualYnNewTweetYN);
            this.newTalkMsg.setVisibility(newTalkMsgVisibility);
                TextViewBindingAdapter.setText(this.name, dataBoothRoomName);
        }
    }

    /**
     * sourceId 1 is the row root and 2 the menu button, matching the listener ids from the
     * constructor. The fields are read at tap time, and a tap is ignored unless both the view
     * model and data are non-null; the booth passed on may still be null.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        MainTweetViewModel viewModel = mViewModel;
        // data != null
        boolean dataJavaLangObjectNull = false;
        FollowStoreInfo viewModelOnMenuDataBooth = null;
        StoreTweetInfo data = mData;
        FollowStoreInfo viewModelOnBoothClickDataBooth = null;

        switch(sourceId) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                dataJavaLangObjectNull = (data) != (null);

                if (viewModelJavaLangObjectNull && dataJavaLangObjectNull) {
                    viewModelOnBoothClickDataBooth = data.getBooth();
                    viewModel.onBoothClick(callbackArg_0, viewModelOnBoothClickDataBooth);
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                dataJavaLangObjectNull = (data) != (null);

                if (viewModelJavaLangObjectNull && dataJavaLangObjectNull) {
                    viewModelOnMenuDataBooth = data.getBooth();
                    viewModel.onMenu(callbackArg_0, viewModelOnMenuDataBooth);
                }
                break;
            }
        }
    }
    /**
     * Replaced by 0x8 when the constructor calls invalidateAll; setters OR their bits into it
     * afterwards.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
