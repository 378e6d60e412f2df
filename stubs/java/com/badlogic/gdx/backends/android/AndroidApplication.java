/* Stand-in for libGDX's Android backend AndroidApplication: an Activity that hosts a libGDX
 * ApplicationListener. It runs the game's own code on libGDX's desktop pieces with no GL surface:
 * the desktop natives are loaded (Pixmap decoding and BufferUtils are native), internal files are
 * read from the app's assets, the graphics report a 1920x1080 landscape screen, the input keeps the
 * processor it is given (so touches can be sent to it), and GL20 draws nothing but reports every
 * shader compiled and linked and every uniform and attribute found. Frames are rendered on the main
 * looper about 60 times a second while the activity is resumed; pause, resume and destroy are
 * handed to the listener, and exit() finishes the activity. */
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Debug;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.ApplicationLogger;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.LifecycleListener;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.Clipboard;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

public class AndroidApplication extends Activity implements Application {

    /** The screen the game is drawn for: a landscape phone. */
    private static final int WIDTH = 1920;
    private static final int HEIGHT = 1080;
    /** About 60 frames a second. */
    private static final long FRAME_MILLIS = 16;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ApplicationListener listener;
    private ScreenGraphics graphics;
    private KeptInput input;
    private Files files;
    private int logLevel = LOG_INFO;
    private boolean paused;
    private long lastFrameTime;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            // The frame time comes from the looper's clock, so a test that advances the main
            // looper advances the game by the same time.
            long now = SystemClock.uptimeMillis();
            graphics.deltaTime = (now - lastFrameTime) / 1000f;
            lastFrameTime = now;
            graphics.incrementFrameId();
            listener.render();
            handler.postDelayed(this, FRAME_MILLIS);
        }
    };

    public void initialize(ApplicationListener listener, AndroidApplicationConfiguration config) {
        Gdx.app = this;
        GdxNativesLoader.load();
        this.listener = listener;

        GL20 gl = newGL20();
        graphics = new ScreenGraphics(config.numSamples);
        graphics.setGL20(gl);
        input = new KeptInput();
        files = new AssetFiles(getAssets());

        Gdx.graphics = graphics;
        Gdx.gl = gl;
        Gdx.gl20 = gl;
        Gdx.input = input;
        Gdx.files = files;

        listener.create();
        listener.resize(graphics.getWidth(), graphics.getHeight());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume starts the frames; only a resume after a pause is passed on.
        if (paused) {
            paused = false;
            listener.resume();
        }
        lastFrameTime = SystemClock.uptimeMillis();
        handler.post(frame);
    }

    @Override
    protected void onPause() {
        handler.removeCallbacks(frame);
        paused = true;
        listener.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(frame);
        listener.dispose();
        super.onDestroy();
    }

    @Override
    public ApplicationListener getApplicationListener() {
        return listener;
    }

    @Override
    public Graphics getGraphics() {
        return graphics;
    }

    /** No sound is played by the game. */
    @Override
    public Audio getAudio() {
        return null;
    }

    @Override
    public Input getInput() {
        return input;
    }

    @Override
    public Files getFiles() {
        return files;
    }

    /** The game makes no network calls through libGDX. */
    @Override
    public Net getNet() {
        return null;
    }

    @Override
    public void log(String tag, String message) {
        if (logLevel >= LOG_INFO) Log.i(tag, message);
    }

    @Override
    public void log(String tag, String message, Throwable exception) {
        if (logLevel >= LOG_INFO) Log.i(tag, message, exception);
    }

    @Override
    public void error(String tag, String message) {
        if (logLevel >= LOG_ERROR) Log.e(tag, message);
    }

    @Override
    public void error(String tag, String message, Throwable exception) {
        if (logLevel >= LOG_ERROR) Log.e(tag, message, exception);
    }

    @Override
    public void debug(String tag, String message) {
        if (logLevel >= LOG_DEBUG) Log.d(tag, message);
    }

    @Override
    public void debug(String tag, String message, Throwable exception) {
        if (logLevel >= LOG_DEBUG) Log.d(tag, message, exception);
    }

    @Override
    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    @Override
    public int getLogLevel() {
        return logLevel;
    }

    /** Messages always go to android.util.Log; another logger is not taken. */
    @Override
    public void setApplicationLogger(ApplicationLogger applicationLogger) {
    }

    @Override
    public ApplicationLogger getApplicationLogger() {
        return null;
    }

    @Override
    public ApplicationType getType() {
        return ApplicationType.Android;
    }

    @Override
    public int getVersion() {
        return Build.VERSION.SDK_INT;
    }

    @Override
    public long getJavaHeap() {
        return Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
    }

    @Override
    public long getNativeHeap() {
        return Debug.getNativeHeapAllocatedSize();
    }

    /** The game keeps its settings in Android's SharedPreferences, not libGDX's. */
    @Override
    public Preferences getPreferences(String name) {
        return null;
    }

    @Override
    public Clipboard getClipboard() {
        return null;
    }

    /** Runs on the main looper, the thread the frames are rendered on. */
    @Override
    public void postRunnable(Runnable runnable) {
        handler.post(runnable);
    }

    @Override
    public void exit() {
        finish();
    }

    /** Nothing in the game registers one. */
    @Override
    public void addLifecycleListener(LifecycleListener listener) {
    }

    @Override
    public void removeLifecycleListener(LifecycleListener listener) {
    }

    /**
     * A GL20 that draws nothing. Shaders compile and programs link, every uniform and attribute is
     * found at location 0, created and generated objects get names 1, 2, 3…, strings are empty and
     * every other call returns 0 or false.
     */
    private static GL20 newGL20() {
        return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[]{GL20.class},
                new InvocationHandler() {
                    private int lastName;

                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        String name = method.getName();
                        Class<?> type = method.getReturnType();
                        if ((name.startsWith("glCreate") || name.startsWith("glGen")) && type == int.class) {
                            return ++lastName;
                        }
                        if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
                            int pname = (Integer) args[1];
                            ((IntBuffer) args[2]).put(0, pname == GL20.GL_COMPILE_STATUS
                                    || pname == GL20.GL_LINK_STATUS ? 1 : 0);
                            return null;
                        }
                        if (type == String.class) return "";
                        if (type == int.class) return 0;
                        if (type == boolean.class) return false;
                        return null;
                    }
                });
    }

    /** The screen size, the buffer format and the frame time of the activity. */
    private static class ScreenGraphics extends MockGraphics {
        private final BufferFormat bufferFormat;
        private float deltaTime;

        ScreenGraphics(int numSamples) {
            bufferFormat = new BufferFormat(8, 8, 8, 8, 16, 0, numSamples, false);
        }

        @Override
        public int getWidth() {
            return WIDTH;
        }

        @Override
        public int getHeight() {
            return HEIGHT;
        }

        @Override
        public int getBackBufferWidth() {
            return WIDTH;
        }

        @Override
        public int getBackBufferHeight() {
            return HEIGHT;
        }

        @Override
        public float getDeltaTime() {
            return deltaTime;
        }

        @Override
        public BufferFormat getBufferFormat() {
            return bufferFormat;
        }
    }

    /** An input with no device behind it; it keeps the processor so touches can be sent to it. */
    private static class KeptInput extends MockInput {
        private InputProcessor processor;

        @Override
        public void setInputProcessor(InputProcessor processor) {
            this.processor = processor;
        }

        @Override
        public InputProcessor getInputProcessor() {
            return processor;
        }
    }

    /** Internal files come from the app's assets; the other kinds are the desktop's. */
    private static class AssetFiles implements Files {
        private final AssetManager assets;
        private final Files desktop = new HeadlessFiles();

        AssetFiles(AssetManager assets) {
            this.assets = assets;
        }

        @Override
        public FileHandle getFileHandle(String path, FileType type) {
            if (type == FileType.Internal) return internal(path);
            return desktop.getFileHandle(path, type);
        }

        @Override
        public FileHandle classpath(String path) {
            return desktop.classpath(path);
        }

        @Override
        public FileHandle internal(String path) {
            return new AssetFileHandle(assets, new File(path));
        }

        @Override
        public FileHandle external(String path) {
            return desktop.external(path);
        }

        @Override
        public FileHandle absolute(String path) {
            return desktop.absolute(path);
        }

        @Override
        public FileHandle local(String path) {
            return desktop.local(path);
        }

        @Override
        public String getExternalStoragePath() {
            return desktop.getExternalStoragePath();
        }

        @Override
        public boolean isExternalStorageAvailable() {
            return desktop.isExternalStorageAvailable();
        }

        @Override
        public String getLocalStoragePath() {
            return desktop.getLocalStoragePath();
        }

        @Override
        public boolean isLocalStorageAvailable() {
            return desktop.isLocalStorageAvailable();
        }
    }

    /** A file in the app's assets, found by its path inside assets/. */
    private static class AssetFileHandle extends FileHandle {
        private final AssetManager assets;

        AssetFileHandle(AssetManager assets, File file) {
            super(file, FileType.Internal);
            this.assets = assets;
        }

        @Override
        public InputStream read() {
            try {
                return assets.open(path());
            } catch (IOException e) {
                throw new GdxRuntimeException("Error reading file: " + file + " (Internal)", e);
            }
        }

        @Override
        public boolean exists() {
            try {
                assets.open(path()).close();
                return true;
            } catch (IOException e) {
                return false;
            }
        }

        @Override
        public long length() {
            try (InputStream input = read()) {
                return input.available();
            } catch (IOException e) {
                return 0;
            }
        }

        @Override
        public FileHandle child(String name) {
            if (file.getPath().isEmpty()) return new AssetFileHandle(assets, new File(name));
            return new AssetFileHandle(assets, new File(file, name));
        }

        @Override
        public FileHandle sibling(String name) {
            return new AssetFileHandle(assets, new File(file.getParent(), name));
        }

        @Override
        public FileHandle parent() {
            File parent = file.getParentFile();
            return new AssetFileHandle(assets, parent == null ? new File("") : parent);
        }
    }
}
