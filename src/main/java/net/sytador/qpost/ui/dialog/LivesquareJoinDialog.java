/*
 * Builds and immediately shows a yes/no join question through the shared CustomDialog. Each button
 * reports its answer to joinDialogResult only when the context is a LiveSquareActivity; other
 * contexts get no callback.
 */
package net.sytador.qpost.ui.dialog;

import android.content.Context;
import android.view.View;

import net.sytador.qpost.R;
import net.sytador.qpost.message.ui.square.LiveSquareActivity;

/***************  라이브스퀘어 가입 유도 Dialog **************/
public class LivesquareJoinDialog {
    private Context mContext;

    /**
     * Called by Builder.build(), so the dialog appears as soon as it is built. The message and
     * both button labels come from string resources.
     */
    public void init() {
        CustomDialog.getInstance(mContext).Type(CustomDialog.TYPE.CHECK)
                .Message(mContext.getResources().getString(R.string.liveforum_join_question))
                .positiveBtnName(mContext.getString(R.string.send_cancel_yes))
                .PositiveClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mContext instanceof LiveSquareActivity) {
                            ((LiveSquareActivity) mContext).joinDialogResult(true);
                        }
                    }
                })
                .negativeBtnName(mContext.getString(R.string.send_cancel_no))
                .NegativeClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mContext instanceof LiveSquareActivity) {
                            ((LiveSquareActivity) mContext).joinDialogResult(false);
                        }
                    }
                })
                .show();
    }

    public static class Builder {
        private LivesquareJoinDialog dialog;

        /**
         * The context must be set before build(), since init reads its resources and strings.
         */
        public Builder(Context context) {
            dialog = new LivesquareJoinDialog();
            dialog.mContext = context;
        }

        public LivesquareJoinDialog build() {
            dialog.init();
            return dialog;
        }
    }
}
