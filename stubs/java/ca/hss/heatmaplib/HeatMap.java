/* Stand-in for the HeatMap view of ca.hss.heatmaplib: keeps data points (x and y as fractions
 * 0..1 of the view's size, each with a value). On a refresh each point lays a spot whose strength
 * is its value's place between the minimum and the maximum, fading to nothing at the radius (in
 * pixels); overlapping spots build up like layers of translucent paint. Each spot of heat is then
 * painted with the colour of the colour stops at its strength (blended between the two nearest
 * stops), its opacity growing with the strength. */
package ca.hss.heatmaplib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class HeatMap extends View {

    /** The heat is worked out on cells of this many pixels a side, then scaled up to the view. */
    private static final int CELL = 4;

    private final List<DataPoint> data = new ArrayList<>();
    private TreeMap<Float, Integer> colorStops = new TreeMap<>();
    private double minimum = 0.0;
    private double maximum = 100.0;
    private double radius = 200.0;
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private Bitmap heat;
    private boolean dirty = true;

    public HeatMap(Context context) {
        super(context);
    }

    public HeatMap(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMinimum(double min) {
        minimum = min;
    }

    public void setMaximum(double max) {
        maximum = max;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }

    /** Colours by the fraction (0..1) of the way from the minimum to the maximum. */
    public void setColorStops(Map<Float, Integer> stops) {
        colorStops = new TreeMap<>(stops);
    }

    public void addData(DataPoint point) {
        data.add(point);
    }

    public void clearData() {
        data.clear();
    }

    /** Works the heat out again from the current points and redraws. */
    public void forceRefresh() {
        dirty = true;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        dirty = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getWidth() == 0 || getHeight() == 0) return;
        if (dirty) {
            heat = render(getWidth(), getHeight());
            dirty = false;
        }
        canvas.drawBitmap(heat, null, new Rect(0, 0, getWidth(), getHeight()), bitmapPaint);
    }

    private Bitmap render(int width, int height) {
        int cols = (width + CELL - 1) / CELL;
        int rows = (height + CELL - 1) / CELL;
        float[] clear = new float[cols * rows];
        Arrays.fill(clear, 1f);
        float r = (float) radius / CELL;
        for (DataPoint point : data) {
            float strength = (float) ((point.value - minimum) / (maximum - minimum));
            strength = Math.max(0f, Math.min(1f, strength));
            float px = point.x * width / CELL;
            float py = point.y * height / CELL;
            int fromX = Math.max(0, (int) (px - r));
            int toX = Math.min(cols - 1, (int) (px + r));
            int fromY = Math.max(0, (int) (py - r));
            int toY = Math.min(rows - 1, (int) (py + r));
            for (int y = fromY; y <= toY; y++) {
                for (int x = fromX; x <= toX; x++) {
                    float d = (float) Math.hypot(x + 0.5f - px, y + 0.5f - py);
                    if (d < r) {
                        clear[y * cols + x] *= 1f - strength * (1f - d / r);
                    }
                }
            }
        }
        int[] pixels = new int[cols * rows];
        for (int i = 0; i < clear.length; i++) {
            float fraction = 1f - clear[i];
            if (fraction > 0f) {
                int color = colorAt(fraction);
                pixels[i] = Color.argb((int) (Color.alpha(color) * fraction),
                        Color.red(color), Color.green(color), Color.blue(color));
            }
        }
        return Bitmap.createBitmap(pixels, cols, rows, Bitmap.Config.ARGB_8888);
    }

    private int colorAt(float fraction) {
        Map.Entry<Float, Integer> below = colorStops.floorEntry(fraction);
        Map.Entry<Float, Integer> above = colorStops.ceilingEntry(fraction);
        if (below == null) return above.getValue();
        if (above == null || above.getKey().equals(below.getKey())) return below.getValue();
        float t = (fraction - below.getKey()) / (above.getKey() - below.getKey());
        int a = below.getValue();
        int b = above.getValue();
        return Color.argb(
                Math.round(Color.alpha(a) + (Color.alpha(b) - Color.alpha(a)) * t),
                Math.round(Color.red(a) + (Color.red(b) - Color.red(a)) * t),
                Math.round(Color.green(a) + (Color.green(b) - Color.green(a)) * t),
                Math.round(Color.blue(a) + (Color.blue(b) - Color.blue(a)) * t));
    }

    /** A point at x and y (fractions of the width and height) with its value. */
    public static class DataPoint {
        public float x;
        public float y;
        public double value;

        public DataPoint(float x, float y, double value) {
            this.x = x;
            this.y = y;
            this.value = value;
        }
    }
}
