package net.sytador.qpost.message.listener;

import android.view.View;

/**
 * Handlers for the chat option menu entries; the ones taking a View receive the view that was
 * tapped.
 */
public interface ChatOptionMenuListener {
    void showSetting(boolean isShow);

    void showLiveBazaar();

    void optionAddFriends(View v);

    void showPostEventSetting();

    void optionInvite();

    void optionLiveSquare();

    void optionFavorite();

    void optionSellerShop();

    void optionSquareReport();

    void optionBlock(View v);

    void optionChangeName();

    /** The square's name and welcome message after a rename from its info list. */
    void optionChangeName(String roomName, String welcomeMsg);

    void optionProfile();
}
