/*
 * Binds a square's member list to a RecyclerView: each row shows the member's name, introduction,
 * seller or curator label, owner marker and profile image, and lets the user open a read-only
 * profile or toggle the member on or off the current room's panel. Panel membership is read from
 * SquarePanelTable once, in the constructor, into panelList. Each row's toggle state lives in the
 * button's tag as one of two drawable ids, which setPanelButton turns into an icon and text
 * colour. Adding goes through the work manager and inserts only if no panel exists for that room
 * and qid; deleting runs directly and then reloads the room's panel list. addMoreItem merges a
 * further page into the held data.
 */
package net.sytador.qpost.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.common.Work;
import net.sytador.qpost.data.MemberListInfo;
import net.sytador.qpost.data.SquareMemberListInfo;
import net.sytador.qpost.database.table.SquarePanelTable;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.message.data.livesquare.Panel;
import net.sytador.qpost.message.manager.ChatRoomManager;
import net.sytador.qpost.ui.dialog.ProfileDialog;
import net.sytador.qpost.util.QDateUtil;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.util.ToastUtil;

public class PanelMemberListAdapter extends RecyclerView.Adapter<MemberListHolder> {

    Context mContext;

    SquareMemberListInfo data;

    ChatRoomManager mRoomManager;

    /**
     * Panels of the room that was current at construction; used only to pick each row's starting
     * tag, and never reloaded by addPanel or deletePanel.
     */
    ArrayList<Panel> panelList;

    /**
     * Cleared after the first successful add, so the click_panel toast and the room panel-list
     * refresh in onPost happen at most once per adapter instance.
     */
    boolean panelToastFalg = true;

    public PanelMemberListAdapter(Context context, SquareMemberListInfo data) {
        mContext = context;
        this.data = data;
        mRoomManager = Veldaren.getInstance().getChatRoomManager();
        // The chat room manager must already have a current chat group here, since its room number
        // is read without a check.
        panelList = SquarePanelTable.getPanelList(mRoomManager.getCurrentChatGroupInfo().getRoom_no());
        panelToastFalg = true;
    }

    @Override
    public MemberListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the row height comes from the layout params set in
        // onBindViewHolder instead of the XML root.
        View inflateView = LayoutInflater.from(mContext).inflate(R.layout.join_member_list, null);
        MemberListHolder mHolder = new MemberListHolder(inflateView);
        return mHolder;
    }

    @Override
    public void onBindViewHolder(final MemberListHolder mHolder, int position) {
        final MemberListInfo info = getItem(position);

        // Owner rows are 70dp high on a light grey background and other rows are 60dp on white.
        // The params are rebuilt on every bind because a recycled holder may have shown the other
        // kind of row.
        if (QUtil.safeEqualYn(info.getOwner_yn())) {
            RelativeLayout.LayoutParams listMasterLayoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, dpToPixel(70));
            mHolder.memberListLayout.setLayoutParams(listMasterLayoutParam);
            mHolder.memberListLayout.setBackgroundColor(Color.parseColor("#fbfbfb"));
        } else {
            RelativeLayout.LayoutParams listMasterLayoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, dpToPixel(60));
            mHolder.memberListLayout.setLayoutParams(listMasterLayoutParam);
            mHolder.memberListLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        }

        mHolder.memberListLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String senderQid = null;
                String senderName = null;
                String imageUrl = null;
                String homeUrl = null;

                if (info.getGalleryUrl() != null) {
                    homeUrl = info.getGalleryUrl();
                }
                if (info.getThumbnail_img() != null) {
                    imageUrl = info.getThumbnail_img();
                }
                if (info.getCust_name() != null) {
                    senderName = info.getCust_name();
                }

                senderName = info.getCust_name();
                imageUrl = info.getThumbnail_img();

                // Opens ProfileDialog read-only with the member's name, thumbnail and gallery URL,
                // using the ordinal of REQUEST_CODE_PROFILE_DIALOG as the request code.
                StartActivityManager.getInstance(mContext).activity(ProfileDialog.class)
                        .putExtra("profile_qid", senderQid)
                        .putExtra("profile_name", senderName)
                        .putExtra("image_url", imageUrl)
                        .putExtra("home_url", homeUrl)
                        .putExtra("read_only", true)
                        .setRequestCode(StartActivityManager.SET_REQUEST_CODE.REQUEST_CODE_PROFILE_DIALOG.ordinal())
                        .start();
            }
        });

        mHolder.memberName.setText(info.getCust_name());

        // An empty or null introduction hides the line with GONE, so it takes no space in the row.
        if (!TextUtils.isEmpty(info.getIntroduction())) {
            mHolder.memberContents.setText(info.getIntroduction());
            mHolder.memberContents.setVisibility(View.VISIBLE);
        } else {
            mHolder.memberContents.setVisibility(View.GONE);
        }

        // Type "S" shows the seller label and "C" shows the curator label. Any other value hides
        // the label, which also clears a label left on a recycled holder.
        if (QUtil.safeEqual(info.getType(), "S")) {
            mHolder.sellerYnText.setText(mContext.getString(R.string.liveforum_type_seller));
            mHolder.sellerYnText.setVisibility(View.VISIBLE);
        } else if (QUtil.safeEqual(info.getType(), "C")) {
            mHolder.sellerYnText.setText(mContext.getString(R.string.liveforum_type_curator));
            mHolder.sellerYnText.setVisibility(View.VISIBLE);
        } else {
            mHolder.sellerYnText.setVisibility(View.GONE);
        }

        if (QUtil.safeEqualYn(info.getOwner_yn())) {
            mHolder.masterYn.setVisibility(View.VISIBLE);
        } else {
            mHolder.masterYn.setVisibility(View.GONE);
        }

        // Without a thumbnail the default drawable is set directly; with one, the downloader gets
        // the same drawable as its fallback.
        if (!TextUtils.isEmpty(info.getThumbnail_img())) {
            setProfileImageView(mHolder.profileView, info.getThumbnail_img());
        } else {
            mHolder.profileView.setImageResource(R.drawable.img_lsprofile_d100);
        }

        mHolder.profileView.setRoundPixel(10);

        //panel 추가
        mHolder.panelBtn.setTag(R.drawable.btn_livesquare_panel_added);

        // The tag is first reset to the "added" id, meaning not on the panel, and switches to the
        // "check" id when the member's follower_qid matches any panel qid. For example, with panel
        // qids A and B, the row for B gets "check" and the row for C keeps "added".
        if (panelList != null) {
            int size = panelList.size();
            for (int i = 0; i < size; i++) {
                if (QUtil.safeEqual(info.getFollower_qid(), panelList.get(i).getQid())) {
                    mHolder.panelBtn.setTag(R.drawable.btn_livesquare_panel_check);
                }
            }
        }
        setPanelButton(mHolder);
        mHolder.panelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag holds a boxed resource id, so equals compares it by value. "Added" means
                // the member is not yet on the panel, so a click adds; otherwise it deletes. The
                // tag flips before the background insert, so the button changes at once.
                if (mHolder.panelBtn.getTag().equals(R.drawable.btn_livesquare_panel_added)) {
                    mHolder.panelBtn.setTag(R.drawable.btn_livesquare_panel_check);
                    addPanel(info);
                } else {
                    mHolder.panelBtn.setTag(R.drawable.btn_livesquare_panel_added);
                    deletePanel(info.getFollower_qid());
                }
                setPanelButton(mHolder);
            }
        });

        // On an owner row the button is hidden when the viewer's connect info also marks them as
        // owner; otherwise it only takes the owner background. Non-owner rows set VISIBLE again to
        // undo a GONE left by a recycled owner row.
        if (QUtil.safeEqualYn(info.getOwner_yn())) {
            if (mRoomManager.getCurrentChatGroupInfo().getConnectInfo() != null) {
                if (QUtil.safeEqualYn(mRoomManager.getCurrentChatGroupInfo().getConnectInfo().ownerYn)) {
                    mHolder.panelBtn.setVisibility(View.GONE);
                } else {
                    mHolder.panelBtn.setBackgroundColor(Color.parseColor("#fbfbfb"));
                }
            } else {
                mHolder.panelBtn.setBackgroundColor(Color.parseColor("#fbfbfb"));
            }
        } else {
            mHolder.panelBtn.setVisibility(View.VISIBLE);
            mHolder.panelBtn.setBackgroundColor(Color.parseColor("#ffffff"));
        }

    }

    /**
     * Converts dp to pixels with the display density and truncates to int; at density 2.0, 70 dp
     * gives 140 px.
     */
    private int dpToPixel(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, mContext.getResources().getDisplayMetrics());
    }

    /**
     * Only the tag is read, and a null tag leaves the button unchanged. "Added" gives the add icon
     * with blue text; any other tag gives the check icon with grey text.
     */
    public void setPanelButton(MemberListHolder mHolder) {
        if (mHolder.panelBtn != null) {
            if (mHolder.panelBtn.getTag() != null) {
                if (mHolder.panelBtn.getTag().equals(R.drawable.btn_livesquare_panel_added)) {
                    Drawable addImg = mContext.getResources().getDrawable(R.drawable.btn_livesquare_panel_added);

                    mHolder.panelBtn.setCompoundDrawablesWithIntrinsicBounds(addImg, null, null, null);
                    mHolder.panelBtn.setTextColor(Color.parseColor("#4e7ed6"));
                } else {
                    Drawable checkImg = mContext.getResources().getDrawable(R.drawable.btn_livesquare_panel_check);

                    mHolder.panelBtn.setCompoundDrawablesWithIntrinsicBounds(checkImg, null, null, null);
                    mHolder.panelBtn.setTextColor(Color.parseColor("#878787"));
                }
            }
        }

    }

    @Override
    public int getItemCount() {

        // Reads the member_list field directly, so data must be non-null whenever the RecyclerView
        // asks for the count.
        return this.data.member_list.size();
    }

    public MemberListInfo getItem(int position) {
        // Returns null when data is null or the position is at or past the list size.
        if (data != null && position < data.getMember_list().size()) {
            return data.getMember_list().get(position);
        }

        return null;
    }

    public void setProfileImageView(ImageView profileImageView, String strProfileImageSrc) {
        QUtil.imageDownLoader(strProfileImageSrc, profileImageView, R.drawable.img_lsprofile_d100);
    }

    /**
     * A page with members is appended to the current list, and is dropped if no data is held yet.
     * A page with a null or empty list replaces data entirely. Nothing is notified here, so the
     * RecyclerView sees the change only once the adapter is notified.
     */
    public void addMoreItem(SquareMemberListInfo data) {
        if (data.getMember_list() != null && data.getMember_list().size() > 0) {
            if (this.data != null) {
                this.data.getMember_list().addAll(data.getMember_list());
            }
        } else {
            this.data = data;
        }
    }

    public void addPanel(final MemberListInfo info) {
        // inBack reports whether a new panel was inserted, and that result is handed to onPost to
        // pick the toast.
        Veldaren.getInstance().getWorkManager().execute(new Work<Object, Boolean>() {
            @Override
            protected Boolean inBack(Object param) {
                boolean alertMsg = false;

                // Duplicates are detected by room number plus follower_qid. An existing entry
                // leaves alertMsg false, which leads to the "already added" toast.
                Panel chkPanel = SquarePanelTable.getPanel(mRoomManager.getCurrentChatGroupInfo().getRoom_no(), info.getFollower_qid());

                if(chkPanel == null) {
                    //* 추가 *//
                    String name = info.getCust_name();

                    Panel panel = new Panel();
                    panel.setRoomNo(mRoomManager.getCurrentChatGroupInfo().getRoom_no());
                    panel.setQid(info.getFollower_qid());
                    panel.setName(name);
                    panel.setPhotoPath(info.getThumbnail_img());
                    // The registration date is stored as the string form of the current GMT time
                    // in milliseconds from QDateUtil.
                    panel.setRegDt(String.valueOf(QDateUtil.getCurrentTimeToGMTForMilli(null)));
                    SquarePanelTable.insertPanel(panel);

                    alertMsg = true;
                }

                return alertMsg;
            }

            @Override
            protected void onPost(Boolean response) {
                if (response) {
                    if(panelToastFalg){
                        ToastUtil.showToastCenter(mContext.getString(R.string.click_panel));
                        mRoomManager.getCurrentChatGroupInfo().setPanelList(SquarePanelTable.getPanelList(mRoomManager.getCurrentChatGroupInfo().getRoom_no()));
                        panelToastFalg = false;
                    }
                } else { //패널 중복됨
                    ToastUtil.showToastCenter(mContext.getString(R.string.already_panel_add_notice));
                }
            }
        });
    }

    /**
     * Deletes at once on the calling thread, then reloads the room's panel list into the chat
     * group info. The adapter's own panelList is not changed.
     */
    public void deletePanel(String follower_qid) {
        //* 삭제 *//
        SquarePanelTable.deletePanel(mRoomManager.getCurrentChatGroupInfo().getRoom_no(), follower_qid);
        mRoomManager.getCurrentChatGroupInfo().setPanelList(SquarePanelTable.getPanelList(mRoomManager.getCurrentChatGroupInfo().getRoom_no()));
    }


}
