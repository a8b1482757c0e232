/*
 * Drives the adapter's interstitial, video and banner through the host's BaseAd calls and asserts
 * the exact event sequence in one shared EventLog. Each test gets a freshly reset adapter from
 * TestHost and a running Activity. The fullscreen helper yields the interstitial before the video,
 * so each expected list gives the interstitial's events first.
 */
package com.tornetra.ironsource.excuter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.tornetra.common.base.BaseAd;
import com.tornetra.common.bean.Network;
import com.tornetra.common.interfacz.IBaseAdSummary;
import com.tornetra.ironsource.EventLog;
import com.tornetra.ironsource.TestHost;
import com.unity3d.mediation.FullscreenAdListener;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.banner.LevelPlayBannerAdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private static final Network GOOD = new Network("abc123", "seat1");
    /**
     * Expected when showing an ad that was never loaded or has an empty seat: code 2002, as in
     * ERROR_SHOW_EXCEPTION.
     */
    private static final String NOT_READY = "show error 2002 show exception";
    private final Context context = RuntimeEnvironment.getApplication();
    private final EventLog log = new EventLog();
    private IBaseAdSummary adapter;
    private Activity activity;

    @Before
    public void setUp() throws ReflectiveOperationException {
        adapter = TestHost.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * This must come before loadAd, since BaseAd drops events while no listener is set.
     */
    private <T extends BaseAd> T listen(T ad) {
        ad.setAdListener(log);
        return ad;
    }

    /** The interstitial and the video: each holds the same rules in code of its own. */
    private List<BaseAd> fullscreen(Network network) {
        return List.of(listen(adapter.getInterstitial(context, network)), listen(adapter.getVideo(context, network)));
    }

    private IronSourceBanner banner(Network network, int size) {
        return listen((IronSourceBanner) adapter.getBanner(context, network, size, 0));
    }

    /** Only a person clicks: the click comes in through the adapter's own LevelPlay listener. */
    private static void click(BaseAd ad) throws ReflectiveOperationException {
        // getDeclaredField searches only the concrete class, so each fullscreen class must declare
        // a FullscreenAdListener field named adListener, or this throws.
        Field adListener = ad.getClass().getDeclaredField("adListener");
        adListener.setAccessible(true);
        ((FullscreenAdListener) adListener.get(ad)).onAdClicked(new LevelPlayAdInfo("seat1"));
    }

    @Test
    public void interstitialAndVideoLoadWithTheirPriceShowAndAreClicked() throws ReflectiveOperationException {
        // Expected to arrive as price 200.0. TestHost clears the property, so tests that do not
        // set it see 0.0.
        System.setProperty("levelplay.revenue", "0.002");
        for (BaseAd ad : fullscreen(GOOD)) {
            ad.loadAd();
            ad.show(activity);
            // The click comes after show, so "click" follows "closed" in the log.
            click(ad);
        }

        assertEquals(List.of("loaded price=200.0", "impression", "closed", "click",
                "loaded price=200.0", "impression", "reward", "closed", "click"), log.events);
    }

    @Test
    public void bannerLoadsIsDisplayedAndIsDestroyed() {
        System.setProperty("levelplay.revenue", "0.002");
        IronSourceBanner ad = banner(GOOD, 0);

        ad.loadAd();
        ad.show(activity);
        // The banner's impression comes with its load, as revenueThatIsNotPositiveLeavesNoPrice
        // shows, so show adds no event of its own.
        assertEquals(List.of("loaded price=200.0", "impression"), log.events);
        assertSame(activity.findViewById(android.R.id.content), ad.getBanner().getParent());

        ad.destroyAd();
        ((LevelPlayBannerAdView) ad.getBanner()).loadAd();
        // After destroyAd, a load of the view itself no longer reaches the log, and the count
        // stays at the two events above.
        assertEquals(2, log.events.size());
    }

    @Test
    public void loadFailuresComeWithTheirCodes() {
        // Interstitial and video with no network fail with 30003, but the banner with no network
        // reports the generic 2000.
        for (BaseAd ad : fullscreen(null)) {
            ad.loadAd();
        }
        banner(null, 0).loadAd();
        // These run before any init with abc123: once init succeeds even a refused key answers
        // success, so moving this block later changes the list.
        for (BaseAd ad : fullscreen(new Network("not a key", "seat1"))) {
            ad.loadAd();
        }
        banner(new Network("not a key", "seat1"), 0).loadAd();
        // An empty seat fails with NO_FILL 509 and its message, for the banner too.
        for (BaseAd ad : fullscreen(new Network("abc123", ""))) {
            ad.loadAd();
        }
        banner(new Network("abc123", ""), 0).loadAd();

        assertEquals(List.of(
                "load failed 30003 network is null",
                "load failed 30003 network is null",
                "load failed 2000 ad request failed",
                "load failed 3001 invalid app key: not a key",
                "load failed 3001 invalid app key: not a key",
                "load failed 3001 invalid app key: not a key",
                "load failed 509 no ad for an empty ad unit id",
                "load failed 509 no ad for an empty ad unit id",
                "load failed 509 no ad for an empty ad unit id"), log.events);
    }

    @Test
    public void showNeedsASeatAndAReadyAdAndNothingShowsWithoutAnActivity() {
        for (BaseAd ad : fullscreen(GOOD)) {
            ad.show(activity);
        }
        for (BaseAd ad : fullscreen(new Network("abc123", ""))) {
            ad.show(activity);
        }
        assertEquals(List.of(NOT_READY, NOT_READY, NOT_READY, NOT_READY), log.events);

        log.events.clear();
        for (BaseAd ad : fullscreen(GOOD)) {
            ad.loadAd();
            // With no activity nothing is shown and nothing is reported, not even a show error.
            ad.show(null);
        }
        assertEquals(List.of("loaded price=0.0", "loaded price=0.0"), log.events);
    }

    @Test
    public void revenueThatIsNotPositiveLeavesNoPrice() {
        System.setProperty("levelplay.revenue", "-0.002");
        for (BaseAd ad : fullscreen(GOOD)) {
            ad.loadAd();
        }
        banner(GOOD, 0).loadAd();

        assertEquals(List.of("loaded price=0.0", "loaded price=0.0", "loaded price=0.0", "impression"), log.events);
    }

    @Test
    public void timeoutIsAFailureUnlessTheAdIsReady() {
        for (BaseAd ad : fullscreen(GOOD)) {
            // Before any load a timeout reports failure 2001. After a load the same call reports
            // loaded again, which gives timeOut, loaded, loaded for each ad.
            ad.onTimeOut();
            ad.loadAd();
            ad.onTimeOut();
        }
        String timeOut = "load failed 2001 ad request time out", loaded = "loaded price=0.0";
        assertEquals(List.of(timeOut, loaded, loaded, timeOut, loaded, loaded), log.events);
    }

    @Test
    public void aDestroyedAdLoadsAndShowsAgain() {
        for (BaseAd ad : fullscreen(GOOD)) {
            ad.loadAd();
            // destroyAd drops the loaded ad, so the next show fails as not ready until loadAd runs
            // again.
            ad.destroyAd();
            ad.show(activity);
            ad.loadAd();
            ad.show(activity);
        }

        assertEquals(List.of("loaded price=0.0", NOT_READY, "loaded price=0.0", "impression", "closed",
                "loaded price=0.0", NOT_READY, "loaded price=0.0", "impression", "reward", "closed"), log.events);
    }

    @Test
    public void bannerSizeFollowsTheHostsSizeAndTheViewIsMadeOnce() {
        float density = context.getResources().getDisplayMetrics().density;
        // Maps the host size to a height in dp: 0 and the unknown 9 give 50, 1 and 3 give 90, and
        // 2 gives 250.
        int[][] heights = {{0, 50}, {1, 90}, {2, 250}, {3, 90}, {9, 50}};
        for (int[] sizeAndHeight : heights) {
            IronSourceBanner ad = banner(GOOD, sizeAndHeight[0]);
            View view = ad.getBanner();
            // Heights are compared in pixels: at density 2.0, size 2 expects Math.round(250 * 2.0)
            // = 500.
            assertEquals(Math.round(sizeAndHeight[1] * density), view.getLayoutParams().height);
            assertSame(view, ad.getBanner());
        }
    }
}
