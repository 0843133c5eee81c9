/*
 * Controls which camcoder fragment is visible in the R.id.camcoder_fragment container. getFragment
 * turns a navigation type into a fragment and caches it by tag; the live-cam and photo instances
 * are also kept in fields. setCurrentFragment adds the fragment if the manager has none with that
 * tag, then hides every fragment the manager holds, shows the chosen one and commits.
 * setWebViewFragment does the same with a new web page fragment on each call. The constructor
 * shows the live-cam page first, which creates the live-cam fragment before any CAMCODER switch.
 */
package net.sytador.qpost.message.ui.square.camcoder;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.HashMap;

import net.sytador.qpost.R;
import net.sytador.qpost.util.QUtil;

public class CamcoderFragmentAdapter {
    FragmentManager mFragmentManager;
    /**
     * Fragments keyed by navigation-type name; entries are never removed while the adapter lives.
     */
    HashMap<String, CamcoderFragment> mPageReferenceMap;
    FragmentTransaction mCurTransaction;
    CamcoderFragment mCurrentFragment;

    LiveCamcoderActivity camcoderActivity;
    private CamcoderLiveCamFragment camcoderLiveCamFragment;
    private CamcoderPhotoFragment camcoderPhotoFragment;

    public CamcoderFragmentAdapter(FragmentManager fm, LiveCamcoderActivity camcoderActivity) {
        this.camcoderActivity = camcoderActivity;
        mFragmentManager = fm;
        mPageReferenceMap = new HashMap<>();
        // Going through getFragment fills camcoderLiveCamFragment, which the CAMCODER branch of
        // setCurrentFragment shows by field.
        setCurrentFragment(CamcoderNavigationType.CAMCODER);
    }

    public CamcoderFragment getFragment(CamcoderNavigationType tag) {
        if (tag == null) {
            tag = CamcoderNavigationType.CAMCODER;
        }

        CamcoderFragment fragment = mPageReferenceMap.get(tag.toString());
        if (fragment == null) {
            // WEBVIEW and PHOTOVIEWPAGER have no case, so they yield null and nothing is cached.
            // MAME and GIFT are built only on a cache miss.
            switch (tag) {
                case CAMCODER:
                    if (camcoderLiveCamFragment == null)
                        camcoderLiveCamFragment = CamcoderLiveCamFragment.newInstance(camcoderActivity);
                    fragment = camcoderLiveCamFragment;
                    break;
                case MAME:
                    fragment = CamcoderMameFragment.newInstance(camcoderActivity);
                    break;
                case GIFT:
                    fragment = CamcoderGiftFragment.newInstance(camcoderActivity);
                    break;
                case PHOTH:
                    if (camcoderPhotoFragment == null)
                        camcoderPhotoFragment = CamcoderPhotoFragment.newInstance(camcoderActivity);
                    fragment = camcoderPhotoFragment;
                    break;
            }
        }

        if (fragment != null) {
            // 메모리에서 해제되기전까지 프래그먼트 캐싱
            mPageReferenceMap.put(tag.toString(), fragment);
        }
        return fragment;
    }


    public CamcoderFragment getCurrentFragment() {
        return mCurrentFragment;
    }

    /**
     * type must not be null here, because its name is taken directly even though getFragment would
     * accept null.
     */
    public CamcoderFragment setCurrentFragment(CamcoderNavigationType type) {
        return setCurrentFragment(getFragment(type), type.toString());
    }


    /**
     * 구성된 프래그먼트들 분기처리를 위한 메소드
     *
     * @param fragment 구성된 프래그먼트들 필수
     * @param tag      프래그먼트 태그명 필수
     */
    public CamcoderFragment setCurrentFragment(CamcoderFragment fragment, String tag) {
        CamcoderFragment result = null;
        try {
            Fragment haveFragment;
            mCurTransaction = mFragmentManager.beginTransaction();


            // For the WEBVIEW tag a new web page fragment replaces the argument and is added on
            // every call, even if one with that tag already exists.
            if (QUtil.safeEqual(tag, CamcoderNavigationType.WEBVIEW.toString())) {
                fragment = CamcoderWebpageFragment.newInstance(camcoderActivity);
                mCurTransaction.add(R.id.camcoder_fragment, fragment, tag);
            } else {
                // Another tag is added only if the manager has no fragment under it, so repeated
                // switches reuse the one already added.
                haveFragment = mFragmentManager.findFragmentByTag(tag);
                if (haveFragment == null) {
                    mCurTransaction.add(R.id.camcoder_fragment, fragment, tag);
                    mPageReferenceMap.put(tag, fragment);
                }
            }

            // 추가된 프래그먼스 모두 숨김
            if (mFragmentManager.getFragments() != null) {
                for (int i = 0; i < mFragmentManager.getFragments().size(); i++) {
                    mCurTransaction.hide(mFragmentManager.getFragments().get(i));
                }
            }

            // CAMCODER always shows the cached live-cam field and not the argument, so the new
            // instance made in onBackPressed is shown only if no CAMCODER fragment was added
            // before.
            if (QUtil.safeEqual(tag, CamcoderNavigationType.CAMCODER.toString())) {
                mCurTransaction.show(camcoderLiveCamFragment);
                // commitAllowingStateLoss lets the switch go through after the activity has saved
                // its state, but such a change is not kept if that state is restored.
                mCurTransaction.commitAllowingStateLoss();
                mCurrentFragment = camcoderLiveCamFragment;
                result = camcoderLiveCamFragment;
            } else {
                mCurTransaction.show(fragment);
                mCurTransaction.commitAllowingStateLoss();
                mCurrentFragment = fragment;
                result = fragment;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * 웹뷰 로드를 위한 메소드
     * 프래그먼트 매니저를 사용해  ID값이 camcoder_fragment인 레이아웃에 Add 시켜준다.
     *
     * @param fragment 카코더 플래그먼측 nullable
     * @param webUrl   로드할 url  필수
     */
    public CamcoderFragment setWebViewFragment(CamcoderFragment fragment, String webUrl) {
        CamcoderWebpageFragment webPageFragment = null;
        try {
            mCurTransaction = mFragmentManager.beginTransaction();


            // The fragment argument is not used; the page is always a new fragment built for
            // webUrl and tagged WEBVIEW.
            webPageFragment = CamcoderWebpageFragment.newInstance(camcoderActivity, webUrl);
            mCurTransaction.add(R.id.camcoder_fragment, webPageFragment, CamcoderNavigationType.WEBVIEW.toString());
            // 추가된 프래그먼스 모두 숨김
            if (mFragmentManager.getFragments() != null) {
                for (int i = 0; i < mFragmentManager.getFragments().size(); i++) {
                    mCurTransaction.hide(mFragmentManager.getFragments().get(i));
                }
            }
            mCurTransaction.show(webPageFragment);
            mCurTransaction.commitAllowingStateLoss();
            mCurrentFragment = webPageFragment;
        } catch (Exception e) {
            e.printStackTrace();
            // Null signals failure to the caller, even if the fragment was built before the
            // exception.
            webPageFragment = null;
        }

        return webPageFragment;
    }


    /**
     * These names, through toString, are both the fragment-manager tags and the mPageReferenceMap
     * keys.
     */
    public enum CamcoderNavigationType {
        CAMCODER, WEBVIEW, GIFT, MAME, PHOTH, PHOTOVIEWPAGER
    }

}
