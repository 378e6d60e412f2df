package ru.renvenia.battleassistant.data;

import android.content.Context;

import com.nytimes.android.external.store3.base.RecordProvider;
import com.nytimes.android.external.store3.base.RecordState;
import com.nytimes.android.external.store3.base.impl.BarCode;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * A DiskPersister that also tells the store how old a record is: a record written longer ago
 * than the given duration is STALE. Reads still return it; a store opened with refreshOnStale
 * hands it out and refreshes it from the network in the background.
 */
public class DiskPersisterSeason<Raw, Key> extends DiskPersister<Raw, Key> implements RecordProvider<Key> {
    private final Context context;
    private final long expirationMillis;

    public DiskPersisterSeason(Context context, long duration, TimeUnit unit) {
        super(context);
        this.context = context;
        this.expirationMillis = unit.toMillis(duration);
    }

    @Override
    public RecordState getRecordState(Key key) {

        // Same file as DiskPersister reads and writes: cache directory, type followed by key.
        File cacheFile = new File(this.context.getCacheDir(), File.separator + ((BarCode) key).getType() + ((BarCode) key).getKey());

        if (!cacheFile.exists()) {
            return RecordState.MISSING;
        }
        if (System.currentTimeMillis() - cacheFile.lastModified() > expirationMillis) {
            return RecordState.STALE;
        }
        return RecordState.FRESH;
    }
}
