/*
 * Shows the panels of the current chat room and lets the user delete them. onCreate takes the
 * current room from the chat room manager, styles the status bar and header, then calls
 * initLayout. initLayout shows either the list or an empty notice, depending on the room's panel
 * list. Each row's delete button calls back into this activity's deletePanel, which removes the
 * row from SquarePanelTable, reloads the room's panel list from that table and rebuilds the
 * layout. The adapter casts its context to this activity, so it only works when built with this
 * activity as context.
 */
package net.sytador.qpost.message.ui.square;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.R;
import net.sytador.qpost.adapter.RecyclerAdapter;
import net.sytador.qpost.adapter.RecyclerHolder;
import net.sytador.qpost.database.table.SquarePanelTable;
import net.sytador.qpost.lib.ui.SYTADOR_ImageRoundedView;
import net.sytador.qpost.main.CommonActivity;
import net.sytador.qpost.message.data.chatroom.RoomInfo;
import net.sytador.qpost.message.data.livesquare.ConnectInfo;
import net.sytador.qpost.message.data.livesquare.Panel;
import net.sytador.qpost.message.manager.ChatRoomManager;
import net.sytador.qpost.ui.picture.customgallery.ui.PictureManager;
import net.sytador.qpost.ui.view.HeaderView;
import net.sytador.qpost.util.QDateUtil;
import net.sytador.qpost.util.QUtil;

public class LiveForumPanelManagement extends CommonActivity{


    ChatRoomManager mRoomManager;
    RecyclerView panelList;
    RoomInfo chatRoomInfo;
    ConnectInfo connectInfo;

    ListAdapter adapter;
    public HeaderView headerView;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBarColor only exists from API 21, so older devices keep their default bar. The
        // colour matches the one handed to the header below.
        if(Build.VERSION.SDK_INT >= 21){
            getWindow().setStatusBarColor(Color.parseColor("#7198de"));
        }
        setContentView(R.layout.live_forum_panel_management);
        // initLayout reads the panel list from this object, and deletePanel refreshes it through
        // mRoomManager.getCurrentChatGroupInfo(). Both calls reach the same room only while the
        // manager's current group stays unchanged.
        this.chatRoomInfo = Veldaren.getInstance().getChatRoomManager().getCurrentChatGroupInfo();
        this.connectInfo = chatRoomInfo.getConnectInfo();
        this.mRoomManager = Veldaren.getInstance().getChatRoomManager();

        headerView = (HeaderView) findViewById(R.id.header_layout);
        headerView.oldStyleSetting(true,"#7198de");
        headerView.setVisibleRightBtn();



        initLayout();

    }

    /**
     * Runs from onCreate and again after every delete. Each call builds a fresh ListAdapter over
     * the current panel list rather than updating the old one. A null or empty list shows the
     * empty notice and hides the RecyclerView.
     */
    public void initLayout(){


        View emptyView= findViewById(R.id.empty_panel_list_notice);

        panelList = (RecyclerView) findViewById(R.id.panel_list);


        if(chatRoomInfo.getPanelList() != null && chatRoomInfo.getPanelList().size() != 0){
            emptyView.setVisibility(View.GONE);

            // For example, after the last panel is deleted, the reloaded list is either null or
            // empty, and both cases fall to the else branch.
            this.adapter = new ListAdapter(this,R.layout.panel_list_row,chatRoomInfo.getPanelList());

            panelList.setVisibility(View.VISIBLE);
            panelList.setAdapter(adapter);
            this.adapter.notifyDataSetChanged();
        }
        else{
            emptyView.setVisibility(View.VISIBLE);
            panelList.setVisibility(View.GONE);
        }

    }

    /**
     * The order matters. The panel is removed from the table first, keyed by room number and panel
     * qid, so that the reload right after no longer contains it. Only then does initLayout rebuild
     * the rows.
     */
    public void deletePanel(Panel panel){
        SquarePanelTable.deletePanel(chatRoomInfo.getRoom_no(), panel.getQid());
        mRoomManager.getCurrentChatGroupInfo().setPanelList(SquarePanelTable.getPanelList(mRoomManager.getCurrentChatGroupInfo().getRoom_no()));
        initLayout();
    }



    public void onCloseButtonClick(View view) {
        onBackPressed();
    }





    public  class ListAdapter extends RecyclerAdapter<ListAdapter.ViewWrapper, Panel> {




        /**
         * Looks up the row's views once, when the holder is created, so each bind reuses them.
         */
        public class ViewWrapper extends RecyclerHolder
        {
            View base= null;

            SYTADOR_ImageRoundedView profileImgView = null;
            ImageButton deleteBtn = null;

            TextView nameText = null;
            TextView dateText = null;

            int viewType;

            public ViewWrapper(View itemView, int viewType) {
                super(itemView, viewType);

                this.base= itemView;
                this.viewType = viewType;
                this.profileImgView = (SYTADOR_ImageRoundedView) findView(R.id.profile_image_view);
                this.deleteBtn =(ImageButton) findView(R.id.delete_button);
                this.nameText = (TextView) findView(R.id.nickname_text_view);


                this.nameText = (TextView) findView(R.id.nickname_text_view);
                this.dateText = (TextView) findView(R.id.reg_date_text_view);

            }

            public SYTADOR_ImageRoundedView getProfileImgView(){
                return this.profileImgView;
            }

            public ImageButton getDeleteBtn(){
                return this.deleteBtn;
            }

            public TextView getNameText(){
                return this.nameText;
            }
            public TextView getDateText(){
                return this.dateText;
            }

        }

        public ListAdapter(Context context, int iRowLayoutResID, ArrayList<Panel> listData) {
            super(context, iRowLayoutResID, listData);
        }

        @Override
        public ViewWrapper onCreateViewHolder(ViewGroup parent, final int viewType) {
            return new ViewWrapper(getView(parent, viewType), viewType);
        }

        @Override
        public void onBindHolder(ViewWrapper holder, final int position) {

            final Panel panel = (Panel)getItem(position);

            TextView nameTextView = holder.getNameText();
            nameTextView.setText(panel.getName());

            TextView dataTextView = holder.getDateText();
            // The registration time is read as epoch milliseconds and shown as its calendar day
            // only, in yyyy-MM-dd form.
            String reportTime = QDateUtil.getMillisecToString(panel.getRegDt(), "yyyy-MM-dd");
            dataTextView.setText(reportTime);
            ImageButton actionButton = holder.getDeleteBtn();

            // The listener captures this bind's panel. Rebinding sets a new listener, so a
            // recycled row always deletes the panel it currently shows.
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((LiveForumPanelManagement)getContext()).deletePanel(panel);
                }
            });

            SYTADOR_ImageRoundedView profileImageView = holder.getProfileImgView();
            profileImageView.setRoundPixel(10);

            // When QUtil.emptyCheck accepts the photo path, the image is loaded through
            // PictureManager with the default profile drawable as fallback. Otherwise that
            // drawable is set at once, so the row does not keep the previous panel's photo.
            if(QUtil.emptyCheck(panel.getPhotoPath())){
                PictureManager.imageDownLoader(panel.getPhotoPath(),profileImageView,R.drawable.img_lsprofile_d100);
            }else{
                profileImageView.setImageResource(R.drawable.img_lsprofile_d100);
            }


        }
    }



}
