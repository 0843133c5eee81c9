/*
 * Passes page progress to an optional ProgressBar, hiding the bar at 100, and answers JavaScript
 * alert and confirm calls with AlertDialogs that cannot be cancelled and whose buttons confirm or
 * cancel the JsResult. Dialogs are shown only while the context is an Activity that is not
 * finishing; otherwise the default WebChromeClient handling runs. onDestory clears all three
 * references, after which progress is no longer shown and dialogs fall back to the default.
 */
package net.sytador.qpost.ui.web;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * Chrome client of the app's web pages: shows the load progress on the given bar and the page's
 * alert and confirm dialogs as native dialogs.
 */
public class QooWebChromeClient extends WebChromeClient {
    private Context mContext;
    private ProgressBar mProgressBar;
    private WebView mWebView;

    public QooWebChromeClient(Context context) {
        mContext = context;
    }

    public void setProgressBar(ProgressBar progressBar) {
        mProgressBar = progressBar;
    }

    public void setWebView(WebView webView) {
        mWebView = webView;
    }

    /**
     * Drops the references to the screen once it is gone.
     */
    public void onDestory() {
        mContext = null;
        mProgressBar = null;
        mWebView = null;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (mProgressBar != null) {
            mProgressBar.setProgress(newProgress);
            // The bar stays visible for any value below 100, so it shows again whenever progress
            // drops back under 100.
            mProgressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        // Returning true after the dialog is shown tells the WebView that the page's result will
        // be settled through the JsResult, which for an alert happens only through the OK button,
        // since the dialog cannot be cancelled.
        if (!canShowDialog()) return super.onJsAlert(view, url, message, result);
        new AlertDialog.Builder(mContext)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                })
                .show();
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
        if (!canShowDialog()) return super.onJsConfirm(view, url, message, result);
        new AlertDialog.Builder(mContext)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.cancel();
                    }
                })
                .show();
        return true;
    }

    /**
     * A null or non-Activity context fails the instanceof test, so this is false once onDestory
     * has run.
     */
    private boolean canShowDialog() {
        return mContext instanceof Activity && !((Activity) mContext).isFinishing();
    }
}
