/*
 * Shows and stores the call quality choice. onCreate shows the stored value. Each high or normal
 * view calls selectQuality, which saves the value before showQuality updates both check box pairs
 * and the high-quality notice. The network test pings off the main thread and feeds its boolean
 * result into the same selectQuality path.
 */
package net.sytador.qpost.ui.qbox;

import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;

import net.sytador.qpost.R;
import net.sytador.qpost.common.PingTest;
import net.sytador.qpost.databinding.CallQualityBinding;
import net.sytador.qpost.manager.SharedPreferenceManager;
import net.sytador.qpost.ui.dialog.ProgressDialog;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.util.ToastUtil;
import net.sytador.qpost.view.ViewModelActivity;
import net.sytador.qpost.viewmodel.TempViewModel;

/**
 * Settings' call quality screen: the user picks high ("H") or normal ("L") sound, which the call
 * server requests send as codecQuality, or lets a ping test of the call server recommend one.
 */
public class CallQualityActivity extends ViewModelActivity {

    private CallQualityBinding binding;

    @Override
    public void onCreate() {
        setLayout(R.layout.call_quality, TempViewModel.class);
        binding = (CallQualityBinding) getViewBinding();

        // Only a stored "L" selects normal quality; anything else, none stored included, is high.
        showQuality(QUtil.safeEqual(SharedPreferenceManager.getInstance().getCallQulity(), "L") ? "L" : "H");

        // One listener per choice is shared by its two layouts and two check boxes, so whichever
        // is tapped, all four views for that choice stay in step.
        View.OnClickListener high = v -> selectQuality("H");
        View.OnClickListener normal = v -> selectQuality("L");
        binding.callQualityChooseHighLayout.setOnClickListener(high);
        binding.callQualityChooseHighChkbx.setOnClickListener(high);
        binding.qualityHighLayout.setOnClickListener(high);
        binding.qualityHighCheckbox.setOnClickListener(high);
        binding.callQualityChooseLowLayout.setOnClickListener(normal);
        binding.callQualityChooseLowChkbx.setOnClickListener(normal);
        binding.qualityNormalLayout.setOnClickListener(normal);
        binding.qualityNormalCheckbox.setOnClickListener(normal);
        binding.callQualityNetworkTestBtn.setOnClickListener(v -> startNetworkTest());
    }

    private void selectQuality(String quality) {
        SharedPreferenceManager.getInstance().setCallQulity(quality);
        showQuality(quality);
    }

    private void showQuality(String quality) {
        // Any value but "H" counts as normal, so exactly one choice is checked in each pair.
        boolean high = "H".equals(quality);
        binding.callQualityChooseHighChkbx.setChecked(high);
        binding.qualityHighCheckbox.setChecked(high);
        binding.callQualityChooseLowChkbx.setChecked(!high);
        binding.qualityNormalCheckbox.setChecked(!high);
        binding.highQualityNoticeLayout.setVisibility(high ? View.VISIBLE : View.GONE);
    }

    /** Pings the call server's host and selects the quality the result recommends. */
    private void startNetworkTest() {
        final ProgressDialog progress = ProgressDialog.getInstance(this);
        progress.show();
        // Only the host part of the stored server URL is pinged; a URL with no host part gives
        // null here.
        final String host = Uri.parse(SharedPreferenceManager.getInstance().getServerAsUrl()).getHost();
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                try {
                    // Runs on a background thread; the progress dialog is handed to the ping test
                    // as well.
                    return PingTest.getResult(host, progress);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception counts as a poor result, which then selects normal quality.
                    return false;
                }
            }

            @Override
            protected void onPostExecute(Boolean good) {
                progress.dismissProgressDialog();
                // The dialog is dismissed first; if the screen is already closing, the result is
                // neither stored nor shown.
                if (isFinishing()) return;
                selectQuality(good ? "H" : "L");
                ToastUtil.showToastCenter(getString(good ? R.string.recommend_high_sound : R.string.recommend_normal_sound));
            }
        }.execute();
    }
}
