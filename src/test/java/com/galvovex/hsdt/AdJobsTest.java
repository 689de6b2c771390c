/*
 * Robolectric tests of how ads are chosen and shown. The station entry and exit screens pick one
 * ad from competing bids, the self banner loads through its listener and records taps, and the
 * banner flow ad can be closed. setUp starts the test server and the main screen; tearDown closes
 * the other screens before releasing main. The checks poll with waitFor, find views by their exact
 * shown text with withText, and then read the events and clicks that the server recorded.
 */
package com.galvovex.hsdt;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.galvovex.hsdt.core.home.bean.HomeBean;
import com.galvovex.hsdt.core.home.bean.StationStationMachinbean;
import com.galvovex.hsdt.core.home.view.DefaultBannerAdapter;
import com.galvovex.hsdt.core.home.view.StationInActivity;
import com.galvovex.hsdt.core.home.view.StationOutActivity;
import com.lanmevik.media.banner.PandaSelfBannerManager;
import com.lanmevik.media.data.YTJsonSelfBannerResult;
import com.lanmevik.media.interaction.YtAdWebviewActivity;
import com.lanmevik.media.listener.PandaSelfBannerListener;
import com.lanmevik.media.view.banner.YTBanner;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

import static com.galvovex.hsdt.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Ads after the start (the agreement accepted, so the home tab has started the ad SDKs): the
 * mediation host stand-in loads the placement's adapters by class name and shows the winner's ad
 * on the station screens; the self banner, with the caller's part of the README example.
 */
@RunWith(RobolectricTestRunner.class)
public class AdJobsTest {

    /**
     * A fresh server starts for each test; it answers the app's ad calls and keeps the events and
     * clicks it receives.
     */
    private StandInServer server;
    private MainActivity main;

    @Before
    public void setUp() {
        server = TestServer.start();
        main = Screens.main();
    }

    @After
    public void tearDown() {
        // The other screens are closed before the main screen is released.
        closeAll();
        Screens.release(main);
    }

    // ---- jobs ----

    @Test
    public void stationEntryShowsTheHighestBiddersAdAndReportsItsClick() {
        // The station travels as a Parcelable extra built by stationIn.
        StationInActivity station = open(StationInActivity.class, stationIn());
        FrameLayout ad = station.findViewById(R.id.fl_container);
        // Domob bids 300, JuTui 100: Domob's self-render ad for its own placement wins
        waitFor(() -> ad.getVisibility() == View.VISIBLE && withText(ad, "AD dm-station-in") != null);
        assertNull(withText(ad, "AD jtu-station-in"));
        // The show event reaches the server asynchronously, so the test polls for it rather than
        // asserting at once.
        waitFor(() -> server.adEvents().contains("YOUR_AD_SLOT_ID domob_self show"));

        tap(withText(ad, "AD dm-station-in"));
        waitFor(() -> server.adEvents().contains("YOUR_AD_SLOT_ID domob_self click"));
    }

    @Test
    public void selfBannerShowsAndATapOpensItsPageAndIsRecorded() {
        // A plain activity with a null intent serves as host for the banner.
        Activity page = open(Activity.class, null);
        FrameLayout container = new FrameLayout(page);
        page.setContentView(container);
        List<YTJsonSelfBannerResult.SelfBannerAd> got = new ArrayList<>();
        // the caller's part, as in the README
        PandaSelfBannerManager.get().getBanner(page, "home_top", null, new PandaSelfBannerListener() {
            @Override
            public void onAdFailed(String message) {
            }

            @Override
            public void onAdMsg(List<YTJsonSelfBannerResult.SelfBannerAd> bannerAds) {
                got.addAll(bannerAds);
            }

            @Override
            public void onAdLoaded(View banner) {
                container.addView(banner);
            }
        });
        waitFor(() -> container.getChildCount() == 1);
        // Two ads came back through onAdMsg, and the pager holds one page per ad, so both counts
        // are 2.
        assertEquals(2, got.size());
        YTBanner banner = (YTBanner) container.getChildAt(0);
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        assertEquals(2, pager.getAdapter().getCount());

        // Tapping the first page must start the web activity with the page URL for ad 801 under
        // the server's base URL. The server must then count exactly one click for it.
        tap(pager.getChildAt(0));
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(YtAdWebviewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(server.baseUrl() + "/ad/page/801", opened.getStringExtra("url"));
        waitFor(() -> server.bannerClicks("801") == 1);
    }

    // ---- rules ----

    @Test
    public void aBidBelowAWaterfallPriceLoses() {
        Intent in = new Intent(main, StationOutActivity.class);
        in.putExtra("title", "新华广场");
        StationOutActivity station = open(StationOutActivity.class, in);
        FrameLayout ad = station.findViewById(R.id.fl_container);
        // Huanxiao bids 200, the JuTui channel is priced 250
        waitFor(() -> withText(ad, "AD jtu-station-out") != null);
        assertNull(withText(ad, "AD hxu-station-out"));
    }

    @Test
    public void closingTheBannersFlowAdDropsTheFirstPage() {
        Activity page = open(Activity.class, null);
        Banner banner = new Banner(page);
        // A fixed 400 px height gives the banner a size, so it is laid out and its close mark can
        // actually be shown.
        page.setContentView(banner, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 400));
        List<HomeBean> list = new ArrayList<>();
        list.add(new HomeBean());
        list.add(new HomeBean());
        banner.setAdapter(new DefaultBannerAdapter(page, banner, list, "YOUR_BANNER_FLOW_AD_ID"));
        // The close mark "×" only counts once it is really on screen, not merely present in the
        // tree.
        waitFor(() -> withText(banner, "\u00d7") != null && withText(banner, "\u00d7").isShown());

        tap(withText(banner, "\u00d7"));
        // Closing removes one page, so the real count goes from 2 to 1, and no close mark is left.
        waitFor(() -> banner.getRealCount() == 1);
        assertNull(withText(banner, "\u00d7"));
    }

    // ---- helpers ----

    private Intent stationIn() {
        // Name, id and line of the station, for the entry screen to show.
        StationStationMachinbean.StationInfobean bean = new StationStationMachinbean.StationInfobean();
        bean.setStationName("新华广场");
        bean.setStationNameID("0133");
        bean.setStationLine("01");
        Intent in = new Intent(main, StationInActivity.class);
        in.putExtra("bean", bean);
        return in;
    }

    /** The first view under root that shows exactly this text, or null. */
    static TextView withText(View root, String text) {
        // The search is depth-first with parents before children, so the first match in layout
        // order wins. The text must match exactly after toString().
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = withText(((ViewGroup) root).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }
}
