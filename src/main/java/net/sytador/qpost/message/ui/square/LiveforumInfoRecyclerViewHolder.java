/*
 * Holds the views of one forum-info row in a RecyclerView and hands them out through getters that
 * look each view up lazily. Each getter checks its field and calls findViewById on itemView only
 * while that field is null. It then stores the result, so the first call pays for the search and
 * later calls return the cached reference. A RecyclerView reuses a holder with the same itemView
 * for many positions, so those cached references stay valid across rebinds. The constructor does
 * no lookups; it only stores a holderId of 0 or 1. The r_ and l_ members form mirrored sets whose
 * ids mostly start with gr_ and gl_.
 */
package net.sytador.qpost.message.ui.square;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.sytador.qpost.R;
import net.sytador.qpost.lib.ui.SYTADOR_ImageRoundedView;

/**
 * One instance per inflated row. Go through the getters rather than the public fields, because the
 * getters are what fill the fields.
 */
public class LiveforumInfoRecyclerViewHolder extends RecyclerView.ViewHolder {

    RelativeLayout header;
    /**
     * Each public view field is null until its getter has run on this holder at least once, so
     * reading the field directly before that yields null.
     */
    public RelativeLayout roomNameLayout;
    public TextView roomNameTextView;
    public TextView creatorText;
    public TextView followMemberText;
    public TextView likeText1;
    public TextView liveforumMultiJoinMemberBtn;
    public TextView makeSquareMuti;
    public TextView myForumCnt;
    public TextView postCount;
    public TextView liveforumJoinButton;
    public TextView creatorType;
    public TextView followingView;
    public TextView nofollower_textView;
    public TextView createDtTextView;
    public TextView liveforumShare;
    public TextView welcomeText;
    public TextView masterName;
    public TextView state;
    public TextView playTime;
    public TextView masterAnotherTextView;
    public TextView joinerCount;
    public TextView squareListCount;
    public TextView bazaarCount;
    public TextView liveDesk;

    /**
     * Right-hand set: the getters for these fields resolve ids beginning with gr_.
     */
    public RelativeLayout r_anotherNationBazaarLayout;
    public RelativeLayout r_anotherGridListLayout;
    public TextView r_anotherBazaarText;
    public TextView r_anotherJoinerCount;
    public TextView r_anotherNationTextView;
    public TextView r_anotherPlayTIme;
    public TextView r_anotherState;
    public TextView r_anotherTextName;
    public TextView r_livetalkTextView;
    public TextView r_qpayTextView;

    /**
     * Left-hand set: the same members as the r_ set, resolved from ids beginning with gl_ instead
     * of gr_.
     */
    public RelativeLayout l_anotherNationBazaarLayout;
    public RelativeLayout l_anotherGridListLayout;
    public TextView l_anotherBazaarText;
    public TextView l_anotherJoinerCount;
    public TextView l_anotherNationTextView;
    public TextView l_anotherPlayTIme;
    public TextView l_anotherState;
    public TextView l_anotherTextName;
    public TextView l_livetalkTextView;
    public TextView l_qpayTextView;

    public LinearLayout liveforumInfoLayout;
    public LinearLayout followInfoLayout;
    public LinearLayout infoTextLayout;
    public LinearLayout postBazaarLayout;

    public LinearLayout followYnLayout;
    public ImageView alphaView;
    public ImageView liveforumImageView;
    public ImageView livetalkImageView;
    public ImageView profileDivider;
    public ImageView btnChangeRoomName;
    public ImageView likeImageView1;
    /**
     * Typed as View rather than ImageView because getDivider stores the lookup result without a
     * cast.
     */
    public View divider;
    public ImageView playImageView;
    public ImageView videoStaus;
    public ImageView videoTypeBanner;
    public ImageView l_anotherNationImageView;
    public ImageView r_anotherNationImageView;
    public ImageView r_anotherAlphaView;
    public ImageView l_anotherAlphaView;
    public ImageView r_anotherVideoStaus;
    public ImageView r_anotherVideoType;
    public ImageView r_anotherVideoImageProfile;
    public ImageView l_anotherVideoStaus;
    public ImageView l_anotherVideoType;
    public ImageView l_anotherVideoImageProfile;

    /**
     * Package-private, unlike most neighbours, but still filled and returned by the public
     * getLiveforumImageLayout.
     */
    RelativeLayout liveforumImageLayout;
    public RelativeLayout liveforumAnotherLayout;
    public RelativeLayout squareProfileLayout;
    public RelativeLayout gridlistAnotherMainLayout;

    public LinearLayout l_anotherNationLayout;
    public LinearLayout r_anotherNationLayout;
    public LinearLayout gridAnotherLeftRightLayout;


    /**
     * Rounded image view type from the lib.ui package; getCreatorImageView casts the lookup result
     * to it.
     */
    public SYTADOR_ImageRoundedView creatorImageView;
    public ImageView r_anotherOnOff;
    public ImageView l_anotherOnOff;
    public ImageView r_anotherPlayImageView;
    public ImageView l_anotherPlayImageView;

    /**
     * Holds 0 or 1 after construction; see the constructor.
     */
    int holderId;

    /**
     * Collapses any id to two values: 0 stays 0 and every other value becomes 1, so an id of 7 or
     * -1 both give holderId 1. No view lookups happen here, so each view is searched for only when
     * its getter is first called.
     */
    public LiveforumInfoRecyclerViewHolder(View itemView, int id) {
        super(itemView);
        if (id==0) holderId = 0;
        else holderId = 1;

    }
    /**
     * Returns the normalized 0 or 1, not the raw id passed to the constructor.
     */
    public int getHolderId(){
        return holderId;
    }

    /**
     * Lazy pattern used by every getter below. If the id is absent from this row's layout,
     * findViewById returns null and the field stays null, so each later call repeats the search
     * and returns null again. If the view under that id is not a RelativeLayout, the cast throws
     * ClassCastException on the first call.
     */
    public RelativeLayout getLiveforumImageLayout(){
        if (liveforumImageLayout == null){
            liveforumImageLayout = (RelativeLayout) itemView.findViewById(R.id.liveforum_image_layout);
        }
        return liveforumImageLayout;
    }

    /**
     * The getter name differs from the field: this fills btnChangeRoomName, so code that reads
     * that field directly sees the same view once this has run.
     */
    public ImageView getEditRoomNameBtn(){
        if (btnChangeRoomName == null){
            btnChangeRoomName = (ImageView) itemView.findViewById(R.id.btn_change_room_name);
        }
        return btnChangeRoomName;
    }

    /**
     * Resolves livedesk_textview and caches it in liveDesk; the cast requires that id to be a
     * TextView or a subclass.
     */
    public TextView getLiveDesk(){
        if (liveDesk == null){
            liveDesk = (TextView) itemView.findViewById(R.id.livedesk_textview);
        }
        return liveDesk;
    }

    /**
     * No cast, so the view under divide_view may be any View subclass.
     */
    public View getDivider(){
        if (divider == null){
            divider = itemView.findViewById(R.id.divide_view);
        }
        return divider;
    }

    /**
     * Unlike getDivider, this casts, so divide_profile_view must be an ImageView.
     */
    public ImageView getProfileDivider(){
        if (profileDivider == null){
            profileDivider = (ImageView) itemView.findViewById(R.id.divide_profile_view);
        }
        return profileDivider;
    }

    /**
     * Resolves liveforum_imageView; its container, liveforum_image_layout, is fetched separately
     * by getLiveforumImageLayout, and each is cached on its own.
     */
    public ImageView getLiveforumImageView(){
        if (liveforumImageView == null){
            liveforumImageView = (ImageView) itemView.findViewById(R.id.liveforum_imageView);
        }
        return liveforumImageView;
    }

    /**
     * like_image_view1 and like_text1 (see getLikeText1) are cached separately, so calling one
     * getter does not fill the other's field.
     */
    public ImageView getLikeImageView1(){
        if (likeImageView1 == null){
            likeImageView1 = (ImageView) itemView.findViewById(R.id.like_image_view1);
        }
        return likeImageView1;
    }

    /**
     * follow_info_layout is cast to LinearLayout; a RelativeLayout under that id would make the
     * first call throw.
     */
    public LinearLayout getFollowInfoLayout(){
        if (followInfoLayout == null){
            followInfoLayout = (LinearLayout) itemView.findViewById(R.id.follow_info_layout);
        }
        return followInfoLayout;
    }

    /**
     * The id is liveforum_infoText_layout with mixed case, and it must match R.id exactly.
     */
    public LinearLayout getInfoTextLayout(){
        if (infoTextLayout == null){
            infoTextLayout = (LinearLayout) itemView.findViewById(R.id.liveforum_infoText_layout);
        }
        return infoTextLayout;
    }
    /**
     * live_forum_info_layout must be a LinearLayout for this cast to succeed.
     */
    public LinearLayout getLiveforumInfoLayout(){
        if (liveforumInfoLayout == null){
            liveforumInfoLayout = (LinearLayout) itemView.findViewById(R.id.live_forum_info_layout);
        }
        return liveforumInfoLayout;
    }
    public LinearLayout getPostBazaarLayout(){
        if (postBazaarLayout == null){
            postBazaarLayout = (LinearLayout) itemView.findViewById(R.id.post_bazaar_layout);
        }
        return postBazaarLayout;
    }
    /**
     * liveforum_another_layout is cast to RelativeLayout and cached in liveforumAnotherLayout.
     */
    public RelativeLayout getLiveforumAnotherLayout(){
        if (liveforumAnotherLayout == null){
            liveforumAnotherLayout = (RelativeLayout) itemView.findViewById(R.id.liveforum_another_layout);
        }
        return liveforumAnotherLayout;
    }

    /**
     * The id square_list_cnt is shaped differently from the field name squareListCount; renaming
     * the layout id means updating this call, since R.id fields are generated from the layout.
     */
    public TextView getSquareListCount(){
        if (squareListCount == null){
            squareListCount = (TextView) itemView.findViewById(R.id.square_list_cnt);
        }
        return squareListCount;
    }

    public RelativeLayout getRoomNameLayout(){
        if (roomNameLayout == null){
            roomNameLayout = (RelativeLayout) itemView.findViewById(R.id.room_name_layout);
        }
        return roomNameLayout;
    }

    /**
     * Reads the id bazzar_conunt_text exactly as R.id names it and caches it in bazaarCount.
     */
    public TextView getBazaarCount(){
        if (bazaarCount == null){
            bazaarCount = (TextView) itemView.findViewById(R.id.bazzar_conunt_text);
        }
        return bazaarCount;
    }

    /**
     * creator_text and creator_type (getCreatorType) are separate TextViews, each with its own
     * cached field.
     */
    public TextView getCreatorText(){
        if (creatorText == null){
            creatorText = (TextView) itemView.findViewById(R.id.creator_text);
        }
        return creatorText;
    }

    public TextView getFollowMemberText(){
        if (followMemberText == null){
            followMemberText = (TextView) itemView.findViewById(R.id.follow_member_text);
        }
        return followMemberText;
    }

    public TextView getLikeText1(){
        if (likeText1 == null){
            likeText1 = (TextView) itemView.findViewById(R.id.like_text1);
        }
        return likeText1;
    }

    /**
     * The field is liveforumMultiJoinMemberBtn while the id is
     * live_forum_multi_to_joinmember_button. Although the name says Btn, the cast is to TextView,
     * so the layout must declare it as a TextView or a subclass.
     */
    public TextView getLiveforumMultiJoinMemberBtn(){
        if (liveforumMultiJoinMemberBtn == null){
            liveforumMultiJoinMemberBtn = (TextView) itemView.findViewById(R.id.live_forum_multi_to_joinmember_button);
        }
        return liveforumMultiJoinMemberBtn;
    }
    /**
     * btn_make_square_multi is cast to TextView, so that id must also be a TextView or a subclass.
     */
    public TextView getMakeSquareMuti(){
        if (makeSquareMuti == null){
            makeSquareMuti = (TextView) itemView.findViewById(R.id.btn_make_square_multi);
        }
        return makeSquareMuti;
    }

    /**
     * Resolves my_forum_cnt; post_count_text below is a separate view with its own cache.
     */
    public TextView getMyForumCnt(){
        if (myForumCnt == null){
            myForumCnt = (TextView) itemView.findViewById(R.id.my_forum_cnt);
        }
        return myForumCnt;
    }

    public TextView getPostCount(){
        if (postCount == null){
            postCount = (TextView) itemView.findViewById(R.id.post_count_text);
        }
        return postCount;
    }


    /**
     * follow_yn_layout is cast to LinearLayout, unlike RelativeLayout containers such as
     * room_name_layout.
     */
    public LinearLayout getFollowYnLayout(){
        if (followYnLayout == null){
            followYnLayout = (LinearLayout) itemView.findViewById(R.id.follow_yn_layout);
        }
        return followYnLayout;
    }

    /**
     * live_forum_join_button is handled as a TextView, the same as the multi-join control above.
     */
    public TextView getLiveforumJoinButton(){
        if (liveforumJoinButton == null){
            liveforumJoinButton = (TextView) itemView.findViewById(R.id.live_forum_join_button);
        }
        return liveforumJoinButton;
    }

    /**
     * The cast requires creator_imageView to be a SYTADOR_ImageRoundedView in the layout, or this
     * call throws.
     */
    public SYTADOR_ImageRoundedView getCreatorImageView(){
        // Only the first successful call does the cast; later calls return the cached reference
        // without checking the type again.
        if (creatorImageView == null){
            creatorImageView = (SYTADOR_ImageRoundedView) itemView.findViewById(R.id.creator_imageView);
        }
        return creatorImageView;
    }

    /**
     * The id is create_date_text while the field is createDtTextView.
     */
    public TextView getCreateDtTextView(){
        if (createDtTextView == null){
            createDtTextView = (TextView) itemView.findViewById(R.id.create_date_text);
        }
        return createDtTextView;
    }

    public TextView getCreatorType(){
        if (creatorType == null){
            creatorType = (TextView) itemView.findViewById(R.id.creator_type);
        }
        return creatorType;
    }

    /**
     * Fills followingView from following_textview on first use.
     */
    public TextView getFollowingView(){
        if (followingView == null){
            followingView = (TextView) itemView.findViewById(R.id.following_textview);
        }
        return  followingView;
    }

    /**
     * The field and the id share the name nofollower_textView.
     */
    public TextView getNofollower_textView(){
        if (nofollower_textView == null){
            nofollower_textView = (TextView) itemView.findViewById(R.id.nofollower_textView);
        }
        return nofollower_textView;
    }


    public TextView getRoomNameTextView(){
        if (roomNameTextView == null){
            roomNameTextView = (TextView) itemView.findViewById(R.id.room_name_text);
        }
        return roomNameTextView;
    }

    /**
     * livetalk_imageview is the main row's image; the grid sets use separate livetalk text views
     * from getR_livetalkTextView and getL_livetalkTextView.
     */
    public ImageView getLivetalkImageView(){
        if (livetalkImageView == null){
            livetalkImageView = (ImageView) itemView.findViewById(R.id.livetalk_imageview);
        }
        return livetalkImageView;
    }
    public TextView getLiveforumShare(){
        if (liveforumShare == null){
            liveforumShare = (TextView) itemView.findViewById(R.id.liveforum_share);
        }
        return liveforumShare;
    }


    /**
     * Resolves room_welcome_text into welcomeText, and returns null if the row's layout lacks that
     * id.
     */
    public TextView getWelcomeText(){
        if (welcomeText == null){
            welcomeText = (TextView) itemView.findViewById(R.id.room_welcome_text);
        }
        return welcomeText;
    }

    public TextView getMasterAnotherTextView(){
        if (masterAnotherTextView == null){
            masterAnotherTextView = (TextView) itemView.findViewById(R.id.master_another_textView);
        }
        return masterAnotherTextView;
    }

    /**
     * Resolves alphaview; the grid sets have their own counterparts, gr_another_alphaview and
     * gl_another_alphaview.
     */
    public ImageView getAlphaView(){
        if (alphaView == null){
            alphaView = (ImageView) itemView.findViewById(R.id.alphaview);
        }
        return alphaView;
    }

    /**
     * The id is play_imgview; each grid side has its own play image id, with a gr_another_ or
     * gl_another_ prefix.
     */
    public ImageView getPlayImageView(){
        if (playImageView == null){
            playImageView = (ImageView) itemView.findViewById(R.id.play_imgview);
        }
        return playImageView;
    }

    /**
     * video_status is cached in the field videoStaus, and the getter name follows the field, not
     * the id.
     */
    public ImageView getVideoStaus(){
        if (videoStaus == null){
            videoStaus = (ImageView) itemView.findViewById(R.id.video_status);
        }
        return videoStaus;
    }

    /**
     * video_type_banner belongs to the main row; the grid sides use gr_video_type_banner and
     * gl_video_type_banner.
     */
    public ImageView getVideoTypeBanner(){
        if (videoTypeBanner == null){
            videoTypeBanner = (ImageView) itemView.findViewById(R.id.video_type_banner);
        }
        return videoTypeBanner;
    }

    public RelativeLayout getSquareProfileLayout(){
        if(squareProfileLayout == null) {
            squareProfileLayout = (RelativeLayout) itemView.findViewById(R.id.square_profile_layout);
        }
        return squareProfileLayout;
    }

    /**
     * joiner_count and play_time belong to the main row; the r_ and l_ getters below fetch the
     * matching views for each side.
     */
    public TextView getJoinerCount(){
        if (joinerCount == null){
            joinerCount = (TextView) itemView.findViewById(R.id.joiner_count);
        }
        return joinerCount;
    }
    public TextView getPlayTime(){
        if (playTime == null){
            playTime = (TextView) itemView.findViewById(R.id.play_time);
        }
        return playTime;
    }


    /**
     * grid_another_left_right_layout is a LinearLayout, while gridlist_another_main_layout below
     * is a RelativeLayout; each cast must match the type the layout declares.
     */
    public LinearLayout getGridAnotherLeftRightLayout(){
        if (gridAnotherLeftRightLayout == null){
            gridAnotherLeftRightLayout = (LinearLayout) itemView.findViewById(R.id.grid_another_left_right_layout);
        }
        return gridAnotherLeftRightLayout;
    }

    public RelativeLayout getGridlistAnotherMainLayout(){
        if (gridlistAnotherMainLayout == null){
            gridlistAnotherMainLayout = (RelativeLayout) itemView.findViewById(R.id.gridlist_another_main_layout);
        }
        return gridlistAnotherMainLayout;
    }

    /**
     * From here on, the r_ getters resolve gr_ ids; for example, r_anotherAlphaView comes from
     * gr_another_alphaview.
     */
    public ImageView getR_anotherAlphaView(){
        if (r_anotherAlphaView == null){
            r_anotherAlphaView = (ImageView) itemView.findViewById(R.id.gr_another_alphaview);
        }
        return r_anotherAlphaView;
    }

    public ImageView getR_anotherNationImageView(){
        if (r_anotherNationImageView == null){
            r_anotherNationImageView = (ImageView) itemView.findViewById(R.id.gr_another_nation_imageview);
        }
        return r_anotherNationImageView;
    }


    /**
     * gr_another_on_off is cast to ImageView.
     */
    public ImageView getR_anotherOnOff(){
        if (r_anotherOnOff == null){
            r_anotherOnOff = (ImageView) itemView.findViewById(R.id.gr_another_on_off);
        }
        return r_anotherOnOff;
    }

    public ImageView getR_anotherPlayImageView(){
        if (r_anotherPlayImageView == null){
            r_anotherPlayImageView = (ImageView) itemView.findViewById(R.id.gr_another_play_imgview);
        }
        return r_anotherPlayImageView;
    }

    /**
     * gr_another_video_image_profile is cast to plain ImageView, not the rounded type used for
     * creator_imageView.
     */
    public ImageView getR_anotherVideoImageProfile(){
        if (r_anotherVideoImageProfile == null){
            r_anotherVideoImageProfile = (ImageView) itemView.findViewById(R.id.gr_another_video_image_profile);
        }
        return r_anotherVideoImageProfile;
    }

    public ImageView getR_anotherVideoStaus(){
        if (r_anotherVideoStaus == null){
            r_anotherVideoStaus = (ImageView) itemView.findViewById(R.id.gr_another_video_status);
        }
        return r_anotherVideoStaus;
    }

    /**
     * This nation container is a LinearLayout, while the gridlist and nation-bazaar containers
     * below are RelativeLayouts.
     */
    public LinearLayout getR_anotherNationLayout(){
        if (r_anotherNationLayout == null){
            r_anotherNationLayout = (LinearLayout) itemView.findViewById(R.id.gr_another_nation_layout);
        }
        return r_anotherNationLayout;
    }

    public RelativeLayout getR_anotherGridListLayout(){
        if (r_anotherGridListLayout == null){
            r_anotherGridListLayout = (RelativeLayout) itemView.findViewById(R.id.gr_another_gridlist_layout);
        }
        return r_anotherGridListLayout;
    }

    /**
     * gr_another_nation_bazaar_layout is a RelativeLayout cached in r_anotherNationBazaarLayout.
     */
    public RelativeLayout getR_anotherNationBazaarLayout(){
        if (r_anotherNationBazaarLayout == null){
            r_anotherNationBazaarLayout = (RelativeLayout) itemView.findViewById(R.id.gr_another_nation_bazaar_layout);
        }
        return r_anotherNationBazaarLayout;
    }

    public TextView getR_anotherBazaarText(){
        if (r_anotherBazaarText == null){
            r_anotherBazaarText = (TextView) itemView.findViewById(R.id.gr_another_bazaar_text);
        }
        return r_anotherBazaarText;
    }

    /**
     * The livetalk and qpay ids drop the another segment: they are gr_livetalk_textview and
     * gr_qpay_textview.
     */
    public TextView getR_livetalkTextView(){
        if (r_livetalkTextView == null){
            r_livetalkTextView = (TextView) itemView.findViewById(R.id.gr_livetalk_textview);
        }
        return r_livetalkTextView;
    }

    public TextView getR_qpayTextView(){
        if (r_qpayTextView == null){
            r_qpayTextView = (TextView) itemView.findViewById(R.id.gr_qpay_textview);
        }
        return r_qpayTextView;
    }

    /**
     * gr_another_joiner_count is the right-hand counterpart of joiner_count.
     */
    public TextView getR_anotherJoinerCount(){
        if (r_anotherJoinerCount == null){
            r_anotherJoinerCount = (TextView) itemView.findViewById(R.id.gr_another_joiner_count);
        }
        return r_anotherJoinerCount;
    }

    public TextView getR_anotherNationTextView(){
        if (r_anotherNationTextView == null){
            r_anotherNationTextView = (TextView) itemView.findViewById(R.id.gr_another_nation_textview);
        }
        return r_anotherNationTextView;
    }

    /**
     * The field and getter are spelled r_anotherPlayTIme with a capital I, while the id is
     * gr_another_play_time.
     */
    public TextView getR_anotherPlayTIme(){
        if (r_anotherPlayTIme == null){
            r_anotherPlayTIme = (TextView) itemView.findViewById(R.id.gr_another_play_time);
        }
        return r_anotherPlayTIme;
    }

    public TextView getR_anotherState(){
        if (r_anotherState == null){
            r_anotherState = (TextView) itemView.findViewById(R.id.gr_another_state);
        }
        return r_anotherState;
    }

    public TextView getR_anotherTextName(){
        if (r_anotherTextName == null){
            r_anotherTextName = (TextView) itemView.findViewById(R.id.gr_another_text_name);
        }
        return r_anotherTextName;
    }


    /**
     * The id gr_video_type_banner has no another segment, unlike most gr_ ids.
     */
    public ImageView getR_anotherVideoType(){
        if (r_anotherVideoType == null){
            r_anotherVideoType = (ImageView) itemView.findViewById(R.id.gr_video_type_banner);
        }
        return r_anotherVideoType;
    }

    /**
     * The left-hand getters mirror the right-hand ones, swapping gr_ for gl_; this one resolves
     * gl_another_alphaview.
     */
    public ImageView getL_anotherAlphaView(){
        if (l_anotherAlphaView == null){
            l_anotherAlphaView = (ImageView) itemView.findViewById(R.id.gl_another_alphaview);
        }
        return l_anotherAlphaView;
    }

    public ImageView getL_anotherNationImageView(){
        if (l_anotherNationImageView == null){
            l_anotherNationImageView = (ImageView) itemView.findViewById(R.id.gl_another_nation_imageview);
        }
        return l_anotherNationImageView;
    }


    /**
     * gl_another_on_off is cast to ImageView, matching its gr_ twin.
     */
    public ImageView getL_anotherOnOff(){
        if (l_anotherOnOff == null){
            l_anotherOnOff = (ImageView) itemView.findViewById(R.id.gl_another_on_off);
        }
        return l_anotherOnOff;
    }

    public ImageView getL_anotherPlayImageView(){
        if (l_anotherPlayImageView == null){
            l_anotherPlayImageView = (ImageView) itemView.findViewById(R.id.gl_another_play_imgview);
        }
        return l_anotherPlayImageView;
    }

    /**
     * gl_another_video_image_profile is a plain ImageView, the same as the right side.
     */
    public ImageView getL_anotherVideoImageProfile(){
        if (l_anotherVideoImageProfile == null){
            l_anotherVideoImageProfile = (ImageView) itemView.findViewById(R.id.gl_another_video_image_profile);
        }
        return l_anotherVideoImageProfile;
    }

    public ImageView getL_anotherVideoStaus(){
        if (l_anotherVideoStaus == null){
            l_anotherVideoStaus = (ImageView) itemView.findViewById(R.id.gl_another_video_status);
        }
        return l_anotherVideoStaus;
    }

    /**
     * The left nation container is a LinearLayout, like the right one.
     */
    public LinearLayout getL_anotherNationLayout(){
        if (l_anotherNationLayout == null){
            l_anotherNationLayout = (LinearLayout) itemView.findViewById(R.id.gl_another_nation_layout);
        }
        return l_anotherNationLayout;
    }

    public RelativeLayout getL_anotherGridListLayout(){
        if (l_anotherGridListLayout == null){
            l_anotherGridListLayout = (RelativeLayout) itemView.findViewById(R.id.gl_another_gridlist_layout);
        }
        return l_anotherGridListLayout;
    }

    /**
     * gl_another_nation_bazaar_layout is a RelativeLayout cached in l_anotherNationBazaarLayout.
     */
    public RelativeLayout getL_anotherNationBazaarLayout(){
        if (l_anotherNationBazaarLayout == null){
            l_anotherNationBazaarLayout = (RelativeLayout) itemView.findViewById(R.id.gl_another_nation_bazaar_layout);
        }
        return l_anotherNationBazaarLayout;
    }

    public TextView getL_anotherBazaarText(){
        if (l_anotherBazaarText == null){
            l_anotherBazaarText = (TextView) itemView.findViewById(R.id.gl_another_bazaar_text);
        }
        return l_anotherBazaarText;
    }

    /**
     * Like the right side, these ids drop the another segment: gl_livetalk_textview and
     * gl_qpay_textview.
     */
    public TextView getL_livetalkTextView(){
        if (l_livetalkTextView == null){
            l_livetalkTextView = (TextView) itemView.findViewById(R.id.gl_livetalk_textview);
        }
        return l_livetalkTextView;
    }

    public TextView getL_qpayTextView(){
        if (l_qpayTextView == null){
            l_qpayTextView = (TextView) itemView.findViewById(R.id.gl_qpay_textview);
        }
        return l_qpayTextView;
    }

    /**
     * gl_another_joiner_count is the left-hand counterpart of joiner_count.
     */
    public TextView getL_anotherJoinerCount(){
        if (l_anotherJoinerCount == null){
            l_anotherJoinerCount = (TextView) itemView.findViewById(R.id.gl_another_joiner_count);
        }
        return l_anotherJoinerCount;
    }

    public TextView getL_anotherNationTextView(){
        if (l_anotherNationTextView == null){
            l_anotherNationTextView = (TextView) itemView.findViewById(R.id.gl_another_nation_textview);
        }
        return l_anotherNationTextView;
    }

    public TextView getL_anotherPlayTIme(){
        if (l_anotherPlayTIme == null){
            l_anotherPlayTIme = (TextView) itemView.findViewById(R.id.gl_another_play_time);
        }
        return l_anotherPlayTIme;
    }

    public TextView getL_anotherState(){
        if (l_anotherState == null){
            l_anotherState = (TextView) itemView.findViewById(R.id.gl_another_state);
        }
        return l_anotherState;
    }

    /**
     * gl_another_text_name is cast to TextView and cached in l_anotherTextName.
     */
    public TextView getL_anotherTextName(){
        if (l_anotherTextName == null){
            l_anotherTextName = (TextView) itemView.findViewById(R.id.gl_another_text_name);
        }
        return l_anotherTextName;
    }


    /**
     * Like its right-hand twin, this resolves gl_video_type_banner without the another segment.
     */
    public ImageView getL_anotherVideoType(){
        if (l_anotherVideoType == null){
            l_anotherVideoType = (ImageView) itemView.findViewById(R.id.gl_video_type_banner);
        }
        return l_anotherVideoType;
    }


}
