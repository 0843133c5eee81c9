/*
 * Keeps one bottom popup that shows how many members are checked in CheckedMemberManager, either
 * as a compact toast row or as an expanded list where each member can be removed. The two-argument
 * init inflates the views and wires them, and it must run before the fragment-only init, toggling
 * or showing. Each show path rebuilds the count text, the list adapter and the invite, favourite
 * and delete buttons from the manager's current state. Button actions go back to the stored
 * fragment or to the refresh listener. A pending ActionTimer entry keyed 5000 dismisses the toast
 * if the selection has not changed since it was posted and the list is not expanded.
 */
package net.sytador.qpost.common;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import net.sytador.qpost.R;
import net.sytador.qpost.adapter.SelectedMemberListAdapter;
import net.sytador.qpost.address.data.FriendInfo;
import net.sytador.qpost.data.sharedPreference.EventBanner;
import net.sytador.qpost.main.ActionAndOptionMenu;
import net.sytador.qpost.main.fragment.FriendsFragment;
import net.sytador.qpost.main.fragment.VeldaRenMainFragment;
import net.sytador.qpost.manager.ActionTimer;
import net.sytador.qpost.manager.CheckedMemberManager;
import net.sytador.qpost.util.QUtil;

public class SelectedMemberPopupWindow {
    private Context mContext;
    /**
     * Single shared instance, created lazily under a class lock with a second null check so that
     * only one instance is ever created.
     */
    private static volatile SelectedMemberPopupWindow sInstance;
    public PopupWindow popupWindow;
    private View popupView;

    /**
     * Optional callback run after init(Context) and after each member removal so the owning screen
     * can refresh its list; the argument is null or the clicked remove view.
     */
    private View.OnClickListener fragmentListReflash;

    private LinearLayout selectedMemberToast;
    private RelativeLayout selectedMemberAllShowLayout;
    private TextView memberCntTextView1;
    private TextView memberCntTextView2;
    private ListView selectedMemberListView;
    private SelectedMemberListAdapter checkedMemberAdapter;

    private String memberCntText;
    private View.OnClickListener showClickEvent;
    private View.OnClickListener removeMemberClickEvent;

    /**
     * Pixel offset from the bottom edge: the popup_margin_bottom dimension plus the soft bar
     * height.
     */
    private int marginBottomDP;
    private LinearLayout actionLayout;

    /**
     * True while the expanded list is visible; the timer callback checks it and does not hide the
     * popup while it is set.
     */
    private boolean isShowAllMember = false;
    /**
     * Read from EventBanner once per two-argument init; it controls the invite badge and gates the
     * toast invite button.
     */
    private boolean isEventMode = false;

    /**
     * Receiver of the favourite, delete and invite actions; a null argument to either init keeps
     * the previous fragment.
     */
    private VeldaRenMainFragment mFragment;

    public static SelectedMemberPopupWindow getInstance() {
        if (sInstance == null) {
            synchronized (SelectedMemberPopupWindow.class) {
                if (sInstance == null) sInstance = new SelectedMemberPopupWindow();
            }
        }
        return sInstance;
    }

    public SelectedMemberPopupWindow RefreshEvent(View.OnClickListener refreshEvent) {
        fragmentListReflash = refreshEvent;
        return this;
    }

    /**
     * Runs the full init without a fragment, so any fragment set earlier is kept, then fires the
     * refresh listener with a null view.
     */
    public SelectedMemberPopupWindow init(Context context) {
        init(null, context);
        if (fragmentListReflash != null)
            fragmentListReflash.onClick(null);
        return this;
    }

    /**
     * Context 가 지정 되어 있는 상태로 초기화
     */
    public SelectedMemberPopupWindow init(VeldaRenMainFragment fragment) {
        if (fragment != null)
            mFragment = fragment;

        Button toastDelButton = (Button) selectedMemberToast.findViewById(R.id.selected_del_btn);
        Button toastFavorButton = (Button) selectedMemberToast.findViewById(R.id.selected_favor_btn);

        if (fragment instanceof FriendsFragment) {
            //  멤버 삭제 버튼 추가
            toastDelButton.setVisibility(View.VISIBLE);
            toastFavorButton.setVisibility(View.VISIBLE);
        } else {
            //  멤버 삭제 버튼 삭제
            toastDelButton.setVisibility(View.GONE);
            toastFavorButton.setVisibility(View.GONE);
        }

        return this;
    }

    public SelectedMemberPopupWindow init(VeldaRenMainFragment fragment, Context context) {
        mContext = context;
        if (fragment != null)
            mFragment = fragment;

        // Snapshot: a change in event state takes effect only at the next two-argument init.
        isEventMode = new EventBanner().getSharedModel().isHasEvent();

        LayoutInflater lf = (LayoutInflater) (mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        // The view and the PopupWindow are created only on the first call, so later calls
        // re-attach fresh listeners to the same views.
        if (popupView == null)
            popupView = lf.inflate(R.layout.selected_member_popup_view, null);

        initListener();

        selectedMemberToast = ((LinearLayout) popupView.findViewById(R.id.selected_member_toast));
        selectedMemberAllShowLayout = (RelativeLayout) popupView.findViewById(R.id.selected_member_all_show_layout);

        final Button memberAllShowBtn = (Button) selectedMemberToast.findViewById(R.id.selected_all_member_show_btn);
        final TextView closeAllMemberLayout = (TextView) selectedMemberAllShowLayout.findViewById(R.id.close_btn_all_member_layout);

        memberAllShowBtn.setOnClickListener(showClickEvent);
        closeAllMemberLayout.setOnClickListener(showClickEvent);

        memberCntTextView1 = (TextView) selectedMemberToast.findViewById(R.id.selected_member_cnt_text);
        // This looks up the same close view as closeAllMemberLayout, so the close label in the
        // expanded layout also shows the count text.
        memberCntTextView2 = (TextView) selectedMemberAllShowLayout.findViewById(R.id.close_btn_all_member_layout);

        memberCntText = context.getString(R.string.selected_count_text);

        selectedMemberListView = (ListView) selectedMemberAllShowLayout.findViewById(R.id.selected_member_list_view);

        marginBottomDP = mContext.getResources().getDimensionPixelSize(R.dimen.popup_margin_bottom);
        marginBottomDP += QUtil.getSoftbarHeight(context);

        if (popupWindow == null)
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // The anchor comes from the context only when it implements PopupWindowListener and
        // returns a LinearLayout; otherwise actionLayout keeps its previous value.
        if (mContext instanceof PopupWindowListener) {
            View view = ((PopupWindowListener) mContext).getPopupWindowTargetView();
            if (view instanceof LinearLayout)
                actionLayout = (LinearLayout) view;
        }

        // The callback is registered under the key 5000 that hidePopupWindowTimer posts with. It
        // hides only when msg.arg1, the count taken when the timer was posted, still equals the
        // manager's size. For example, a timer posted with 3 members does nothing if a fourth was
        // checked meanwhile.
        ActionTimer.getInstance().addAction(5000, new ActionTimer.ActionTimerListener() {
            @Override
            public void action(Message msg) {
                if (!isShowAllMember && msg.arg1 == CheckedMemberManager.getInstance().size()) {
                    hidePopupWindow();
                }
            }
        });

        return this;
    }

    private void initAdapterData() {
        // A new adapter is built from the manager's current list on each call, and
        // removeMemberClickEvent is passed in so each row's remove control comes back to this
        // class.
        checkedMemberAdapter = new SelectedMemberListAdapter(mContext, CheckedMemberManager.getInstance().getCheckedMemberListDuplicateQid(), removeMemberClickEvent);
        selectedMemberListView.setAdapter(checkedMemberAdapter);
        checkedMemberAdapter.notifyDataSetChanged();
    }

    private int getNavigationBarHeight(Context context, int orientation) {
        Resources resources = context.getResources();

        int id = resources.getIdentifier(
                orientation == Configuration.ORIENTATION_PORTRAIT ? "navigation_bar_height" : "navigation_bar_height_landscape",
                "dimen", "android");
        if (id > 0) {
            return resources.getDimensionPixelSize(id);
        }
        return 0;
    }

    private void initListener() {
        // One listener serves both the toast's show-all button and the expanded layout's close
        // label; showLayout branches on the clicked view's id.
        showClickEvent = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLayout(v.getId());
            }
        };

        removeMemberClickEvent = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked view's tag must be a CheckedMember, or the cast fails.
                CheckedMemberManager.CheckedMember member = (CheckedMemberManager.CheckedMember) v.getTag();

                CheckedMemberManager.getInstance().remove(member.getKey());

                // The count is refreshed first; at zero members it also dismisses the popup before
                // the list and buttons are rebuilt.
                initMemberCount();
                initAdapterData();
                initInviteButton();

                if (fragmentListReflash != null)
                    fragmentListReflash.onClick(v);
            }
        };

    }

    /**
     * The id selects the direction: the show-all id expands to the list, and the close id
     * collapses back to the toast. Any other id changes nothing.
     */
    private void showLayout(int layoutId) {
        Animation anim_in = AnimationUtils.loadAnimation(mContext, R.anim.fadein);
        Animation anim_out = AnimationUtils.loadAnimation(mContext, R.anim.fadeout);

        switch (layoutId) {
            case R.id.selected_all_member_show_btn:
                selectedMemberAllShowLayout.setVisibility(View.VISIBLE);
                selectedMemberToast.setVisibility(View.GONE);
                initAdapterData();
                // Expanding cancels the pending auto-hide, so the list stays open until it is
                // closed explicitly.
                ActionTimer.getInstance().removeActionCall(5000);
                isShowAllMember = true;
                break;
            case R.id.close_btn_all_member_layout:
                selectedMemberAllShowLayout.setVisibility(View.GONE);
                selectedMemberToast.setVisibility(View.VISIBLE);
                // Collapsing drops the adapter and starts a new auto-hide countdown with the
                // current count.
                checkedMemberAdapter = null;
                isShowAllMember = false;
                hidePopupWindowTimer();
                break;
        }
    }

    private void initMemberCount() {

        try {
            // The count text is built by replacing %d in the template with the count, then
            // colouring and bolding the first place where the count's digits appear. For example,
            // a count of 12 gives a two-character span. Both count views get the same text.
            final int selectedMemberCount = CheckedMemberManager.getInstance().getCheckedMemberListDuplicateQid().size();
            final String selectedMemberCountStr = selectedMemberCount + "";

            final String selectedMemberText = memberCntText.replace("%d", selectedMemberCountStr);
            final int startIdx = selectedMemberText.indexOf(selectedMemberCountStr);
            final int endIdx = startIdx + selectedMemberCountStr.length();

            SpannableStringBuilder selectedText = new SpannableStringBuilder(selectedMemberText);
            selectedText.setSpan(new ForegroundColorSpan(Color.parseColor("#5e8ce1")), startIdx, endIdx, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            selectedText.setSpan(new StyleSpan(Typeface.BOLD), startIdx, endIdx, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            memberCntTextView1.setText(selectedText);
            memberCntTextView2.setText(selectedText);

            if (selectedMemberCount == 0) {
                hidePopupWindow();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void togglePopupWindow() {
        // popupWindow must already exist here, since it is used without a null check. After
        // showing, initMemberCount can dismiss the popup again at once if nothing is checked.
        if (popupWindow.isShowing())
            hidePopupWindow();
        else {
            popupWindow.showAtLocation(actionLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, marginBottomDP);
            initMemberCount();
            initAdapterData();
        }
    }

    public void showPopupWindow() {
        // With no checked members the popup is hidden instead of shown.
        if (CheckedMemberManager.getInstance().getCheckedMemberListDuplicateQid().size() >= 1) {
            if (popupWindow != null && !popupWindow.isShowing()) {
                popupWindow.showAtLocation(actionLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, marginBottomDP);
                // A fresh show always starts in toast form; the close-id branch also resets
                // isShowAllMember and starts a timer.
                showLayout(R.id.close_btn_all_member_layout);
            }
            // The countdown restarts on every call, so repeated checks keep the toast visible with
            // a timer based on the latest count.
            hidePopupWindowTimer();

            initMemberCount();
            initAdapterData();
            initInviteButton();
        } else {
            hidePopupWindow();
        }
    }

    private void hidePopupWindowTimer() {
        Message msg = new Message();
        msg.what = 5000;
        msg.arg1 = CheckedMemberManager.getInstance().size();

        // Any pending 5000 entry is removed before posting, so at most one hide countdown is
        // queued from here. arg1 holds the size at posting time.
        ActionTimer.getInstance().removeActionCall(5000);
        ActionTimer.getInstance().action(msg, 5000);
    }

    public void hidePopupWindow() {
        try {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false when an open popup consumed the call: an expanded list collapses to the toast,
     * otherwise the popup is dismissed. Returns true when nothing was showing.
     */
    public boolean hideFirstAllShowPopupWindow() {
        boolean isNeedFinish = true;
        try {
            if (popupWindow != null && popupWindow.isShowing())     //  팝업이 열려 있을떄는
            {
                if (isShowAllMember)                    // 여러명 보여지고 있을때는 하나만
                    showLayout(R.id.close_btn_all_member_layout);
                else
                    popupWindow.dismiss();

                isNeedFinish = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isNeedFinish;
    }


    //  select memberLayout 오픈시 초대 stext 오픈
    private void initInviteButton() {
        //  초대 text button 오픈 부분
        if (selectedMemberToast == null || selectedMemberAllShowLayout == null)
            return;

        final Button toastInviteButton = (Button) selectedMemberToast.findViewById(R.id.selected_invite_btn);
        final Button toastFavorButton = (Button) selectedMemberToast.findViewById(R.id.selected_favor_btn);
        final Button toastDelButton = (Button) selectedMemberToast.findViewById(R.id.selected_del_btn);
        final ImageView toastInviteImageView = (ImageView) popupView.findViewById(R.id.invite_event_badge_bottom);
        final Button listInviteButton = (Button) selectedMemberAllShowLayout.findViewById(R.id.selected_all_member_invite_btn);

        // The favourite button shows cancel only when every checked member is a favourite. The
        // click handler checks this again at click time, because the selection can change while
        // the popup is open.
        if (CheckedMemberManager.getInstance().IsAllFavorite()) {
            toastFavorButton.setText(R.string.favorite_cancel);
            toastFavorButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_xfavor_white, 0, 0);

        } else {
            toastFavorButton.setText(R.string.text_favorites);
            toastFavorButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_favor_white, 0, 0);
        }
        toastFavorButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mFragment != null) {
                    if (CheckedMemberManager.getInstance().IsAllFavorite())
                        mFragment.onFavoriteCancelButtonClick(v);
                    else
                        mFragment.onOptionMenuButtonClick(v, ActionAndOptionMenu.OptionMenuButtonsType.FAVORITE_BUTTON);
                }
            }
        });

        if (toastInviteImageView != null) {
            // The badge appears only in event mode, and its image shows whether the invite event
            // is currently enabled for the selection.
            if (isEventMode) {
                toastInviteImageView.setVisibility(View.VISIBLE);
                if (CheckedMemberManager.getInstance().isEnableInviteEvent())
                    toastInviteImageView.setImageResource(R.drawable.img_inviteevent_qpoint50_n);
                else
                    toastInviteImageView.setImageResource(R.drawable.img_inviteevent_qpoint50_d);
            } else {
                toastInviteImageView.setVisibility(View.GONE);
            }
        }
        // When every checked member is already a friend, both invite buttons and the badge are
        // hidden, and no invite listeners are set.
        if (CheckedMemberManager.getInstance().isAllFriend()) {
            toastInviteButton.setVisibility(View.GONE);
            listInviteButton.setVisibility(View.GONE);

            toastInviteImageView.setVisibility(View.GONE);
        } else {
            toastInviteButton.setVisibility(View.VISIBLE);
            listInviteButton.setVisibility(View.VISIBLE);

            toastInviteButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // In event mode the toast invite runs only while the event is enabled. It
                    // sends only the checked members who are not friends and skips the request
                    // when none remain.
                    if (mFragment != null && (!isEventMode || CheckedMemberManager.getInstance().isEnableInviteEvent())) {
                        if (!CheckedMemberManager.getInstance().isAllFriend()) {
                            ArrayList<FriendInfo> friendInfos = new ArrayList<>();
                            for (FriendInfo friendInfo : CheckedMemberManager.getInstance().getMemberListDuplicateQid())
                                if (!friendInfo.isFriend())
                                    friendInfos.add(friendInfo);

                            if (friendInfos.size() > 0)
                                mFragment.requestToServerInviteFriends(friendInfos);
                        }
                    }
                }
            });

            listInviteButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mFragment != null) {
                        // Unlike the toast button, this sends the whole checked list without
                        // filtering out friends.
                        mFragment.requestToServerInviteFriends(CheckedMemberManager.getInstance().getMemberListDuplicateQid());
                    }
                }
            });
        }

        toastDelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFragment != null) {
                    mFragment.onOptionMenuButtonClick(v, ActionAndOptionMenu.OptionMenuButtonsType.REMOVE_BUTTON);
                }
            }
        });

    }
}
