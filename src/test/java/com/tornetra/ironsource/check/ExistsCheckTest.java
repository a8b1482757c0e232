/*
 * Tests the adapter's entry class: that the host can load it and get its formats, and how its
 * static initIronSource handles privacy flags, repeated calls and failures. Init answers land in
 * answers through the one listener. Privacy results are read back from IronSource, which here
 * keeps what it is given. TestHost resets the init state before each test, so each test starts
 * uninitialized.
 */
package com.tornetra.ironsource.check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ironsource.mediationsdk.IronSource;
import com.tornetra.common.bean.AdSourceConfig;
import com.tornetra.common.bean.AppStartInfo;
import com.tornetra.common.bean.Network;
import com.tornetra.common.constant.ComConstants;
import com.tornetra.common.interfacz.IBaseAdSummary;
import com.tornetra.ironsource.TestHost;
import com.tornetra.ironsource.excuter.IronSourceBanner;
import com.tornetra.ironsource.excuter.IronSourceInterstitial;
import com.tornetra.ironsource.excuter.IronSourceVideo;
import com.tornetra.mock_util.ironsource.MockIronSourceInterstitial;
import com.unity3d.mediation.LevelPlayConfiguration;
import com.unity3d.mediation.LevelPlayInitError;
import com.unity3d.mediation.LevelPlayInitListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExistsCheckTest {
    private static final Network NETWORK = new Network("abc123", "seat1");
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new instance for each test method, so this list starts empty in every test.
     */
    private final List<String> answers = new ArrayList<>();
    private final LevelPlayInitListener listener = new LevelPlayInitListener() {
        @Override
        public void onInitSuccess(LevelPlayConfiguration configuration) {
            answers.add("success");
        }

        @Override
        public void onInitFailed(LevelPlayInitError error) {
            // Only the code is kept, so the expected lists compare codes, not messages.
            answers.add("failed " + error.getErrorCode());
        }
    };
    private IBaseAdSummary adapter;

    @Before
    public void setUp() throws ReflectiveOperationException {
        adapter = TestHost.start();
    }

    @Test
    public void hostLoadsTheAdapterAndGetsItsThreeFormats() {
        adapter.init(context, new AdSourceConfig());

        assertTrue(adapter.getInterstitial(context, NETWORK) instanceof IronSourceInterstitial);
        assertTrue(adapter.getVideo(context, NETWORK) instanceof IronSourceVideo);
        assertTrue(adapter.getBanner(context, NETWORK, 0, 0) instanceof IronSourceBanner);
        // Formats the adapter does not serve are expected as null, not as an exception.
        assertNull(adapter.getSplash(context, NETWORK));
        assertNull(adapter.getNative(context, NETWORK, 0));
        assertNull(adapter.getNativeViewHolder());
        assertNull(adapter.getQueryPrice());
    }

    @Test
    public void initPushesPrivacyOnEveryCallAndThenAnswersAtOnce() {
        AppStartInfo.userConsent = true;
        // The first call with a good key initializes. With consent on and no age restriction,
        // do_not_sell and is_child_directed both read "false".
        ExistsCheck.initIronSource("abc123", listener);
        assertTrue(IronSource.getConsent());
        assertEquals("false", IronSource.getMetaData("do_not_sell"));
        assertEquals("false", IronSource.getMetaData("is_child_directed"));

        // Initialized: even a key the SDK refuses answers success, and changed flags still reach it.
        AppStartInfo.userConsent = false;
        AppStartInfo.ageRestrictedUser = true;
        // The adapter is already initialized, so this bad key still answers success, yet the flags
        // are pushed again: consent off turns do_not_sell "true", and the age restriction turns
        // is_child_directed "true".
        ExistsCheck.initIronSource("not a key", listener);
        assertEquals(List.of("success", "success"), answers);
        assertFalse(IronSource.getConsent());
        assertEquals("true", IronSource.getMetaData("do_not_sell"));
        assertEquals("true", IronSource.getMetaData("is_child_directed"));
    }

    @Test
    public void initWithAnEmptyKeyFailsAndAFailureIsTriedAgain() {
        ExistsCheck.initIronSource("", listener);
        assertEquals(List.of("failed 2003"), answers);

        // A failed init is not remembered as done, so each call reaches the SDK again and both
        // calls answer 3001.
        ExistsCheck.initIronSource("not a key", listener);
        ExistsCheck.initIronSource("not a key", listener);
        assertEquals(List.of("failed 2003", "failed 3001", "failed 3001"), answers);
    }

    @Test
    public void automaticTestSwapsInTheMockWhereTheMakerHasOne() {
        // No init is called here; the flag alone switches the interstitial to the mock.
        ComConstants.AUTOMATIC_TEST_STATUS = true;

        assertTrue(adapter.getInterstitial(context, NETWORK) instanceof MockIronSourceInterstitial);
        // No mock video is on the class path: the adapter's own video stays.
        assertTrue(adapter.getVideo(context, NETWORK) instanceof IronSourceVideo);
    }
}
