/*
 * Shows a non-cancellable progress dialog while a sticker album downloads through StickerLoader,
 * keyed by creator and album ids. Callers chain the setters and then call show(). show() builds
 * the dialog through init, which always resets the type to 1, so a download starts. Progress
 * callbacks write a percentage into the dialog. On completion the attached WebView's JavaScript
 * callback is told the album id, and the dialog closes after one second. Every dismissal, by the
 * cancel button or after completion, also cancels the request in AlbumContentsManager under the
 * same key.
 */
package net.sytador.qpost.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.qpost.R;
import net.sytador.qpost.album.AlbumContentsManager;
import net.sytador.qpost.message.listener.AlbumDownLoadListener;
import net.sytador.qpost.message.util.StickerLoader;
import net.sytador.qpost.util.MultilangUtil;
import net.sytador.qpost.util.ToastUtil;
import net.sytador.qpost.view.CommonBindingComponent;

public class EmoticonDialog {
    private static final String TAG = "EmoticonDialog";

    private Context mContext;
    private Dialog mDialog;

    private ViewDataBinding binding;

    private TextView downloadStateText;
    private WebView mWebView;
    private TextView progressText;
    private ProgressBar progressBar;
    private TextView cancelBtn;

    /**
     * Decides what show() does after displaying the dialog; init resets it to 1 through clearType,
     * and only 1 starts a download.
     */
    private int mCurrentDialogType;

    /**
     * Defaults to false; init only calls setCancelable for the false case, so Cancelable(true)
     * just leaves the Dialog's own default in place.
     */
    private boolean isCancelable = false;

    private String mAlbumID;
    private String mCreatorQid;
    private String mGiftAuthKey;


    /** The older way a screen makes one: a new dialog for the context. */
    public static EmoticonDialog getInstance(Context context) {
        return new EmoticonDialog(context);
    }

    public EmoticonDialog(Context context) {
        this.mContext = context;
    }

    /**
     * Each setter stores its value and returns this for chaining; call them before show(), because
     * init and startDownload read the fields then.
     */
    public EmoticonDialog AlbumID(String albumID) {
        this.mAlbumID = albumID;
        return this;
    }

    public EmoticonDialog CreatorQid(String creatorQid) {
        this.mCreatorQid = creatorQid;
        return this;
    }

    public EmoticonDialog GiftAuthKey(String giftAuthkey) {
        this.mGiftAuthKey = giftAuthkey;
        return this;
    }

    public EmoticonDialog Cancelable(boolean isCancelable) {
        this.isCancelable = isCancelable;
        return this;
    }

    public EmoticonDialog WebView(WebView webView) {
        this.mWebView = webView;
        return this;
    }

    /**
     * The same key is used to start the download and to cancel it; creator "q1" and album "a9"
     * give "q1/a9", and an unset value is concatenated as "null".
     */
    private String getRequestKey() {
        return mCreatorQid + "/" + mAlbumID;
    }

    public EmoticonDialog show() {
        // A new Dialog and new views are built only when none is visible, so calling show() again
        // while it is showing keeps the current views.
        if (mDialog == null || !mDialog.isShowing()) {
            init();
            mDialog.show();
        }

        // type 1: download dialog
        if (mCurrentDialogType == 1)
            startDownload();

        return this;
    }

    private void dismiss() {
        // The cancel call runs before the window closes, including on the timed close after a
        // successful download.
        AlbumContentsManager.getInstance().onCancel(getRequestKey());
        if (mDialog != null) {
            // Any exception from dismissing is printed and swallowed, so neither the cancel button
            // nor the completion timer sees it.
            try {
                mDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void clearType() {
        mCurrentDialogType = 1;
    }

    private void init() {
        mDialog = new Dialog(mContext, R.style.Thema_Dialog);
        // Inflated with no parent and CommonBindingComponent; executePendingBindings applies the
        // bindings at once, before the views are looked up below.
        binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.emoticon_download_dialog, null, false, new CommonBindingComponent());
        View view = binding.getRoot();
        binding.executePendingBindings();
        if (view != null)
            mDialog.setContentView(view);

        if (!isCancelable)
            mDialog.setCancelable(isCancelable);

        downloadStateText = view.findViewById(R.id.download_text);
        progressBar = view.findViewById(R.id.emoticon_dialog_progressbar);
        progressText = view.findViewById(R.id.emoticon_dialog_progress_text);
        cancelBtn = view.findViewById(R.id.download_cancel_btn);

        // Runs on every init, so each freshly built dialog is a download dialog.
        clearType();
        setOnClickListener();
    }

    private void setOnClickListener() {
        cancelBtn.setOnClickListener(view -> dismiss());
    }

    private void startDownload() {
        StickerLoader.requestContentsManager(mContext, getRequestKey(), mGiftAuthKey, progressBar, new AlbumDownLoadListener() {
            @Override
            public void onProgress(int progress) {
                // The update is posted to progressText's queue, so the text changes on the UI
                // thread whatever thread reports progress; 42 becomes "42%".
                progressText.post(() -> progressText.setText(String.valueOf(progress) + "%"));
            }

            @Override
            public void onComplete() {
                if (mWebView != null) {
                    // For album "a9" this loads "javascript:updateAlbumStateCallback('a9', 'P');"
                    // in the WebView.
                    String callUrl = String.format("javascript:%s('%s', '%s');", "updateAlbumStateCallback", mAlbumID, "P");
                    mWebView.loadUrl(callUrl);
                }

                downloadStateText.setText(R.string.complete_downloading);
                // After 1000 ms the dialog is closed only if it is still showing, so one already
                // closed by the cancel button is not dismissed again.
                downloadStateText.postDelayed(() -> {
                    if (mDialog != null) {
                        if (mDialog.isShowing())
                            dismiss();
                    }
                }, 1000);

            }

            @Override
            public void onFail() {
                // A failure only shows a centered toast; the dialog stays open until the user
                // cancels.
                ToastUtil.Companion.showToastCenter(MultilangUtil.getMultiLang(R.string.media_util_failed_to_download_notice));
            }
        });
    }

}
