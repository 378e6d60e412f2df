/*
 * Persists serialized objects under the app's files directory, using the same type-plus-key file
 * names as DiskPersister, so reads also find entries that exist only in the cache directory. read
 * prefers the files directory, falls back to the cache directory, and returns empty when neither
 * holds the file. write and writeRaw always target the files directory, the first lazily through a
 * Single and the second at once on the calling thread.
 */
package ru.renvenia.battleassistant.data;

import android.content.Context;

import com.nytimes.android.external.store3.base.Persister;
import com.nytimes.android.external.store3.base.impl.BarCode;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import timber.log.Timber;

public class DiskPersisterData<Raw, Key>
        implements Persister<Raw, Key> {
    private final Context context;

    public DiskPersisterData(Context context) {
        this.context = context;
    }


    @Override
    public Maybe<Raw> read(Key key) {
        try {

            // The BarCode cast fails for other key types, and that exception is caught below,
            // logged and turned into an empty Maybe.
            File cacheFile = new File(this.context.getFilesDir(), File.separator + ((BarCode) key).getType() + ((BarCode) key).getKey());
            // Fall back to the cache directory when the files directory has no entry
            if (!cacheFile.exists()) {
                cacheFile = new File(this.context.getCacheDir(), File.separator + ((BarCode) key).getType() + ((BarCode) key).getKey());
            }
            // The lambda needs an effectively final reference, and cacheFile may have been
            // reassigned by the fallback.
            final File finalCacheFile = cacheFile;

            if (cacheFile.exists()) {
                return Maybe.fromCallable(() -> {
                    FileInputStream fis = new FileInputStream(finalCacheFile);
                    Raw r;
                    try {
                        ObjectInputStream ois = new ObjectInputStream(fis);
                        r = (Raw) ois.readObject();
                        ois.close();
                        fis.close();
                    } finally {
                        fis.close();
                    }

                    return r;
                });
            }

        } catch (Exception e) {
            Timber.e(e.getMessage());
        }
        return Maybe.empty();

    }

    @Override
    public Single<Boolean> write(Key key, Raw raw) {

        return Single.fromCallable(() -> {

            // A serialization error reaches the subscriber as the Single's error after the stream
            // is closed. The file, already created when the stream was opened, stays in place.
            File cacheFile = new File(this.context.getFilesDir(), File.separator + ((BarCode) key).getType() + ((BarCode) key).getKey());

            FileOutputStream fos = new FileOutputStream(cacheFile);
            try {
                ObjectOutputStream oos = new ObjectOutputStream(fos);

                oos.writeObject(raw);
                oos.close();
            } finally {
                fos.close();
            }

            return true;
        });


    }


    public void writeRaw(Key key, Raw raw) {

        try {

            // Errors are printed and swallowed, so callers get no signal that the entry was not
            // saved.
            File cacheFile = new File(this.context.getFilesDir(), File.separator + ((BarCode) key).getType() + ((BarCode) key).getKey());

            FileOutputStream fos = new FileOutputStream(cacheFile);
            try {
                ObjectOutputStream oos = new ObjectOutputStream(fos);

                oos.writeObject(raw);
                oos.close();
            } finally {
                fos.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
