/*
 * Undoes the static state one test can leave behind, then creates the adapter by class name as the
 * host does, so each test starts uninitialized with privacy, automatic-test and revenue settings
 * cleared.
 */
package com.tornetra.ironsource;

import com.cloud.sdk.commonutil.util.HSCoreUtil;
import com.tornetra.common.bean.AppStartInfo;
import com.tornetra.common.constant.ComConstants;
import com.tornetra.common.interfacz.IBaseAdSummary;
import com.tornetra.ironsource.check.ExistsCheck;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** The host's start before each test, with nothing left over from the test before. */
public final class TestHost {
    private TestHost() {
    }

    public static IBaseAdSummary start() throws ReflectiveOperationException {
        // ExistsCheck keeps its init state in statics, which outlive a test in Robolectric's sandbox.
        Field initialized = ExistsCheck.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        // Null targets the static field. It must stay a boolean named initialized, or this throws
        // NoSuchFieldException or IllegalArgumentException in every setUp.
        initialized.setBoolean(null, false);
        AppStartInfo.userConsent = false;
        AppStartInfo.ageRestrictedUser = false;
        ComConstants.AUTOMATIC_TEST_STATUS = false;
        System.clearProperty("levelplay.revenue");
        HSCoreUtil.init(RuntimeEnvironment.getApplication());
        return (IBaseAdSummary) Class.forName("com.tornetra.ironsource.check.ExistsCheck")
                .getDeclaredConstructor().newInstance();
    }
}
