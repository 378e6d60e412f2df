/*
 * Saves and loads serialized objects as files in the app's cache directory for a Store persister,
 * naming each file by a BarCode key's type followed by its key. read checks for the file when it
 * is called, but deserializes only once the returned Maybe is subscribed. write serializes when
 * its Single is subscribed, while writeRaw does the same work at once on the calling thread and
 * prints errors instead of returning them.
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

public class DiskPersister<Raw, Key> implements Persister<Raw, Key> {
    private final Context context;

    public DiskPersister(Context context) {
        this.context = context;
    }


    @Override public Maybe<Raw> read(Key key) {
        try {

            // Keys must be BarCode instances. Any other key throws ClassCastException here, and
            // the catch below turns it into an empty result. For example, type "match" with key
            // "42" maps to cacheDir/match42.
            File cacheFile = new File(this.context.getCacheDir(), File.separator + ((BarCode) key).getType() + ((BarCode) key).getKey());
            if (cacheFile.exists()) {
                // Existence is checked before subscription, so if the file is removed in between,
                // the subscriber receives an error rather than an empty result.
                return Maybe.fromCallable(() -> {
                    FileInputStream fis = new FileInputStream(cacheFile);
                    try {
                        ObjectInputStream ois = new ObjectInputStream(fis);

                        Raw r = (Raw) ois.readObject();


                        ois.close();
                        fis.close();

                        return r;
                    } finally {
                        fis.close();
                    }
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

            File cacheFile = new File(this.context.getCacheDir(), File.separator + ((BarCode) key).getType() + ((BarCode) key).getKey());

            FileOutputStream fos = new FileOutputStream(cacheFile);
            try {
                ObjectOutputStream oos = new ObjectOutputStream(fos);

                oos.writeObject(raw);
                oos.close();
            } catch (Exception e) {
                fos.close();
                // Deleting the file after a failed write keeps a half-written entry from being
                // read back later; the original exception is then rethrown as the Single's error.
                cacheFile.delete();
                throw e;
            }

            return true;
        });


    }


    public void writeRaw(Key key, Raw raw) {

        try {

            File cacheFile = new File(this.context.getCacheDir(), File.separator + ((BarCode) key).getType() + ((BarCode) key).getKey());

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
