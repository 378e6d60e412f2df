/*
 * Checks two data-layer rules without the network: the Gson date adapter reads ISO timestamps as
 * UTC with and without milliseconds, and the season disk persister reports a cached record as
 * missing, fresh or stale from the file's last-modified time against the duration it was built
 * with. The adapter is called directly with null type and context.
 */
package ru.renvenia.battleassistant.data;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.google.gson.JsonPrimitive;
import com.nytimes.android.external.store3.base.RecordState;
import com.nytimes.android.external.store3.base.impl.BarCode;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataRulesTest {

	@Test
	public void datesAreReadAsUtcWithAndWithoutMilliseconds() {
		GsonUTCDateAdapter adapter = new GsonUTCDateAdapter();
		assertEquals(1523077178927L, adapter.deserialize(new JsonPrimitive("2018-04-07T04:59:38.927Z"), null, null).getTime());
		// The two results differ by 1,511,927 ms, that is, 25 min 11.927 s, the same as the
		// difference of the clock times; the second value, with no fraction, ends in 000.
		assertEquals(1523075667000L, adapter.deserialize(new JsonPrimitive("2018-04-07T04:34:27Z"), null, null).getTime());
	}

	@Test
	public void seasonRecordsGoStaleAfterTheirDuration() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		DiskPersisterSeason<String, BarCode> persister = new DiskPersisterSeason<>(context, 15, TimeUnit.MINUTES);
		BarCode key = new BarCode("season", "steam_id_2018-09");
		assertEquals(RecordState.MISSING, persister.getRecordState(key));
		// The persister's file sits in the cache directory under the type and the key joined with
		// nothing between them.
		File file = new File(context.getCacheDir(), "season" + "steam_id_2018-09");
		file.createNewFile();
		assertEquals(RecordState.FRESH, persister.getRecordState(key));
		// Sixteen minutes back, one minute past the 15-minute duration, turns the record stale.
		file.setLastModified(System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(16));
		assertEquals(RecordState.STALE, persister.getRecordState(key));
	}
}
