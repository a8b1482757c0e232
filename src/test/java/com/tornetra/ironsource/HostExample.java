/*
 * Runs one ad through the host's sequence under Robolectric, set up by system properties. It sets
 * the host context and privacy flags, loads the adapter by class name, gets the chosen format and
 * attaches an EventLog that also prints each event. After loadAd it advances the main looper by a
 * minute of virtual time, past BaseAd's 10 000 ms timer. It shows the ad only if a load was
 * reported, then destroys it.
 */
package com.tornetra.ironsource;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.cloud.sdk.commonutil.util.HSCoreUtil;
import com.tornetra.common.base.BaseAd;
import com.tornetra.common.bean.AdSourceConfig;
import com.tornetra.common.bean.AppStartInfo;
import com.tornetra.common.bean.Network;
import com.tornetra.common.constant.ComConstants;
import com.tornetra.common.interfacz.IBaseAdSummary;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The start: does the host's part for one ad and prints every event. Run alone:
 * mvn -B -q test -Dtest=HostExample -Dformat=interstitial -Dapp.key=abc123 -Dseat=seat1
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        HSCoreUtil.init(context);
        AppStartInfo.userConsent = Boolean.getBoolean("consent");
        AppStartInfo.ageRestrictedUser = Boolean.getBoolean("child");
        if (Boolean.getBoolean("autotest")) {
            ComConstants.AUTOMATIC_TEST_STATUS = true;
        }

        IBaseAdSummary adapter = (IBaseAdSummary) Class.forName("com.tornetra.ironsource.check.ExistsCheck")
                .getDeclaredConstructor().newInstance();
        adapter.init(context, new AdSourceConfig());
        // An unset app.key or seat becomes an empty string, not null; AdsTest expects an empty
        // seat to fail loads with 509.
        Network network = new Network(System.getProperty("app.key", ""), System.getProperty("seat", ""));

        String format = System.getProperty("format", "interstitial");
        BaseAd ad;
        switch (format) {
            case "interstitial":
                ad = adapter.getInterstitial(context, network);
                break;
            case "video":
                ad = adapter.getVideo(context, network);
                break;
            case "banner":
                // Integer.getInteger gives 0 for an unset or non-numeric size, and the banner test
                // expects 0 to give a 50 dp height.
                ad = adapter.getBanner(context, network, Integer.getInteger("size", 0), 0);
                break;
            default:
                throw new IllegalArgumentException("format is interstitial, video or banner: " + format);
        }
        System.out.println(format + " " + ad.getClass().getName());
        // Overrides add so that each event is both kept for the loaded check and printed as it
        // arrives.
        EventLog log = new EventLog() {
            @Override
            protected void add(String event) {
                super.add(event);
                System.out.println(event);
            }
        };
        // This must come before loadAd: BaseAd drops events while no listener is set, and the SDK
        // classes used here call back at once.
        ad.setAdListener(log);
        ad.loadAd();
        // past the ad's timeout
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        if (log.events.stream().anyMatch(event -> event.startsWith("loaded"))) {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            ad.show(activity);
        }
        ad.destroyAd();
        System.out.println("destroyed");
    }
}
