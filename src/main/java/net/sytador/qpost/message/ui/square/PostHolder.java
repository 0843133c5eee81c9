/*
 * Holds the views of one post row in a RecyclerView and resolves every view once in the
 * constructor rather than on demand. Its public fields are therefore ready as soon as the holder
 * exists. holderId is reduced to 0 or 1.
 */
package net.sytador.qpost.message.ui.square;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.sytador.qpost.R;
import net.sytador.qpost.lib.ui.SYTADOR_ImageRoundedView;

public class PostHolder extends RecyclerView.ViewHolder {
    RelativeLayout header;
    public RelativeLayout profileLayout;
    public RelativeLayout contents_layout;

    public ImageView imageView;
    public ImageView alphaView;
    public ImageView alphaViewPlay;

    public TextView nameText;

    public TextView textView;
    public TextView likeCount;
    public TextView replyCount;

    public SYTADOR_ImageRoundedView profileImage;
    public CheckBox likebtn;
    public WebView htmlView;
    public RelativeLayout htmlViewLayout;

    int holderId;

    /**
     * Any id other than 0 becomes 1; for example, an id of 3 gives holderId 1.
     */
    public PostHolder(View itemView, int id) {
        super(itemView);
        if (id == 0) holderId = 0;
        else holderId = 1;

        // Each lookup runs once per holder. An id absent from the inflated layout leaves its field
        // null, and a view of a different type makes the cast throw.
        likebtn = (CheckBox) itemView.findViewById(R.id.btn_like);

        imageView = (ImageView) itemView.findViewById(R.id.popular_image);
        alphaView = (ImageView) itemView.findViewById(R.id.post_alpha_view);
        alphaViewPlay = (ImageView) itemView.findViewById(R.id.post_play_imageview);

        textView = (TextView) itemView.findViewById(R.id.popular_text);
        likeCount = (TextView) itemView.findViewById(R.id.like_text);
        replyCount = (TextView) itemView.findViewById(R.id.reply_text);
        nameText = (TextView) itemView.findViewById(R.id.curator_id_text);

        profileLayout = (RelativeLayout) itemView.findViewById(R.id.post_profile_layout);
        // The cast requires post_profile_image to be a SYTADOR_ImageRoundedView.
        profileImage = (SYTADOR_ImageRoundedView) itemView.findViewById(R.id.post_profile_image);
        contents_layout = (RelativeLayout) itemView.findViewById(R.id.contents_layout);
        // The WebView stays with this holder, so it is reused for every position the holder is
        // bound to.
        htmlView = (WebView) itemView.findViewById(R.id.html_view);
        htmlViewLayout = (RelativeLayout) itemView.findViewById(R.id.html_view_layout);

    }

    /**
     * Returns 0 or 1, not the raw constructor id.
     */
    public int getHolderId() {
        return holderId;
    }



}
