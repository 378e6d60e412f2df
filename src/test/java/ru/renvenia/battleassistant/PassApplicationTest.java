/*
 * Checks under Robolectric that the application object built from the manifest is a
 * PassApplication and already exposes a preference data manager.
 */
package ru.renvenia.battleassistant;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PassApplicationTest {

	@Test
	public void applicationFromManifestIsBuiltThroughTheNativeStandIn() {
		Object app = RuntimeEnvironment.getApplication();
		assertTrue(app instanceof PassApplication);
		assertNotNull(((PassApplication) app).getPreferenceDataManager());
	}
}
