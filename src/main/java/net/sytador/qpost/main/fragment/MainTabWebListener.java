package net.sytador.qpost.main.fragment;

public interface MainTabWebListener {
    /**
     * reigster webView main tab click listener
     *
     * @param mainTab    clickTab
     * @param isReTabify retabify
     */
    void onClickTab(MainWebFragment.MainTab mainTab, boolean isReTabify);

    /**
     * Called when the web view should switch back to its home tab.
     */
    void setHomeTab();

    void onPageFinished();

}
