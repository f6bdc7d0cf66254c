/*
 * Pairs the home screen's view and presenter interfaces: the view shows rooms and an offer card
 * and reports whether it is active, while the presenter loads that data and releases its
 * subscriptions in dispose.
 */
package com.brabevex.android.home.statichome;

import android.content.Context;

import com.brabevex.android.common.BasePresenter;
import com.brabevex.android.common.BaseView;

import java.util.List;

public class HomeContract {
    public interface View extends BaseView<Presenter> {
        void displayRooms(List<Room> roomList);

        boolean isActive();

        void showOfferCard(String offerDisplayText);
    }

    public interface Presenter extends BasePresenter {
        void fetchUserBill();
        void fetchSiteWideOffer();
        void showRoomList(Context context);
        void dispose();
    }
}
