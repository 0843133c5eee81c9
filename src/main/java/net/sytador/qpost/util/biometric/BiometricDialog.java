/*
 * Shows a bottom-sheet prompt for biometric authentication, with a title, subtitle, description,
 * status text, a cancel button and the app's own icon as its logo. The layout is inflated and its
 * views are bound in the constructor, so the setters can be called right after construction. A
 * caller may attach a CancellationSignal. Any dismissal, by the cancel button or otherwise,
 * cancels that signal and reports onAuthenticationCancelled to the callback.
 */
package net.sytador.qpost.util.biometric;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.os.CancellationSignal;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import net.sytador.qpost.R;

public class BiometricDialog extends BottomSheetDialog implements View.OnClickListener {
    private Context mContext;

    private TextView mTitle;
    private TextView mSubTitle;
    private TextView mDescription;

    private Button mCancelBtn;

    private ImageView mLogoImage;

    private TextView mStatus;

    private CancellationSignal mCancellationSignal;
    private BiometricCallback mBiometricCallback;

    public BiometricDialog(Context context, BiometricCallback callback) {
        super(context, R.style.Theme_Design_BottomSheetDialog);

        // Only the application context is kept; it supplies the package name used to look up the
        // logo.
        mContext = context.getApplicationContext();
        mBiometricCallback = callback;

        setDialogView();
    }

    private void setDialogView() {
        @SuppressLint("InflateParams") View view = getLayoutInflater().inflate(R.layout.view_bottom_sheet, null);

        setContentView(view);

        mCancelBtn = findViewById(R.id.btn_cancel);
        mCancelBtn.setOnClickListener(this);

        mLogoImage = findViewById(R.id.img_logo);

        mTitle = findViewById(R.id.item_title);
        mSubTitle = findViewById(R.id.item_subtitle);
        mDescription = findViewById(R.id.item_description);

        mStatus = findViewById(R.id.item_status);

        updateLogo();
    }

    public void setCancellation(CancellationSignal cancellationSignal) {
        mCancellationSignal = cancellationSignal;
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setSubTitle(String subtitle) {
        mSubTitle.setText(subtitle);
    }

    public void setDescription(String description) {
        mDescription.setText(description);
    }

    public void setNegativeButtonText(String text) {
        mCancelBtn.setText(text);
    }

    public void updateStatus(String statusMessage) {
        mStatus.setText(statusMessage);
    }

    /**
     * Loads the installed app's icon by package name; if the lookup fails, the stack trace is
     * printed and the logo keeps whatever the layout set.
     */
    private void updateLogo() {
        try {
            PackageManager packageManager = getContext().getPackageManager();
            Drawable appIcon = packageManager.getApplicationIcon(mContext.getPackageName());
            mLogoImage.setImageDrawable(appIcon);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * The cancel button is the only view given this listener, so a tap goes through the same
     * dismiss path as any other close.
     */
    @Override
    public void onClick(View view) {
        dismiss();
    }

    /**
     * Cancels the attached signal at most once and clears it, so a second dismiss does not cancel
     * again; the callback is still notified on every dismiss.
     */
    @Override
    public void dismiss() {
        super.dismiss();

        if (mCancellationSignal != null) {
            mCancellationSignal.cancel();
            mCancellationSignal = null;
        }

        mBiometricCallback.onAuthenticationCancelled();
    }
}
