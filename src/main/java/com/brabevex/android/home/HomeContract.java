/*
 * In HomePresenter, every network answer reaches this View only after isReady returns true, and
 * the presenter's own constructor calls setPresenter, which comes from BaseView.
 */
package com.brabevex.android.home;

import android.content.Context;

import com.brabevex.android.blog.model.BlogPost;
import com.brabevex.android.common.BasePresenter;
import com.brabevex.android.common.BaseView;
import com.brabevex.android.invoice.data.InvoiceSummary;
import com.brabevex.android.model.CI.CIFeaturedPackages;
import com.brabevex.android.model.CI.CIPromotion;
import com.brabevex.android.model.Review;
import com.brabevex.android.model.SpecialOffer;

import java.util.List;

/** Pairs the older home screen (HomeFragment) with its presenter: the sections it draws and the loads it asks for. */
public interface HomeContract {
    interface View extends BaseView<Presenter> {
        void showReferralScreen(String referralPackage);
        void showAddonCard(Boolean isAddonCardVisible);
        void showRooms(List<RoomItem> roomList);
        void showReviews(List<Review> reviews);
        void showTrendingPackages(CIFeaturedPackages trendingPackages);
        void showStores(CIPromotion promotion);
        void showSubscription(InvoiceSummary invoiceSummary);
        void showReferralInvite(String referralPackageMsg);
        /**
         * HomePresenter passes null here when the remote-config special offer is not active.
         */
        void showSpecialOffer(SpecialOffer specialOffer);
        /**
         * HomePresenter calls this when the sections answer has neither trending packages nor
         * stores, and when that request fails.
         */
        void onDataEmpty();
        /**
         * HomePresenter calls this with index 0 for a special offer that has a link but no tag
         * query.
         */
        void openPromotion(CIPromotion.Promotion promotion, int promotionIndex);
        void openTagSearch(String query, String description);
        void showBlogPosts(List<BlogPost> blogPosts);
        void hideBlog();
        void setVideoIds(String deliveryId, String stayMobileId);
        boolean isReady();
    }

    interface Presenter extends BasePresenter {
        void setContext(Context context);
        void loadHomeSections();
        void loadRooms();
        void loadBlogPosts();
        void loadSubscription();
        void loadAddonOffer();
        void shareReferral();
        void clearCache();
        /**
         * In HomePresenter, reload runs all five loads, but the home sections are fetched again
         * only if clearCache ran first.
         */
        void reload();
        void openSpecialOffer();
    }
}
