/*
 * Base for the fragments shown inside LiveCamcoderActivity. It keeps a context that is given at
 * construction or through setContext. onBackPressed switches back to a new live-cam fragment and
 * returns false when the activity's current option is not CAMCODER; otherwise it returns true.
 */
package net.sytador.qpost.message.ui.square.camcoder;

import android.content.Context;
import androidx.fragment.app.Fragment;

import net.sytador.qpost.viewmodel.ChatMessageModel;

public abstract class CamcoderFragment extends Fragment {
    protected Context mActivityContext;

    public CamcoderFragment() {
    }

    public CamcoderFragment(Context context) {
        mActivityContext = context;
    }


    public void setContext(Context context) {
        mActivityContext = context;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Empty hook for subclasses. Fragment has no such callback, so the host must forward it.
     */
    public void onWindowFocusChanged(boolean focus) {
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * backButton 누를시 카코더 메인인지 확인
     *
     * @return boolean 카코더메인일 경우 true
     */
    public boolean onBackPressed() {
        boolean result = true;
        if (getCamcorderActivity() != null && getCamcorderActivity().getCurrentOptionBtn() != ChatMessageModel.OptionType.CAMCODER) {
            result = false;
            getCamcorderActivity().setCurrentFragment(CamcoderLiveCamFragment.newInstance(getActivity()), CamcoderFragmentAdapter.CamcoderNavigationType.CAMCODER.toString());
        }

        return result;
    }

    public LiveCamcoderActivity getCamcorderActivity() {
        // Assumes the host activity is a LiveCamcoderActivity; another host makes this cast throw.
        return (getActivity() == null) ? null : (LiveCamcoderActivity) getActivity();
    }
}
