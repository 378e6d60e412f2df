package ru.renvenia.battleassistant.customs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A ProgressBar that keeps a text copy of its current progress and a paint whose colour depends on
 * the isProgress flag.
 */
public class TextProgressBar extends ProgressBar {

    private String text;
    private Paint textPaint;

    /**
     * this constructor is used when creating the view
     * @param context
     */
    public TextProgressBar(Context context) {
        super(context);
        initView(true);
    }

    /**
     * this constructor is used when inflating the view from XML
     * @param context
     * @param attrs
     */
    public TextProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(true);
    }

    /**
     * this constructor is used when inflating the view from XML and applying a
     * style
     *
     * @param context
     * @param attrs
     * @param defStyle
     */
    public TextProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(true);

    }

    public TextProgressBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(true);
    }

    /**
     * The argument is the progress value. initView recreates the paint (green for progress, red
     * otherwise) and resets the text to "0". setProgress then replaces that text with the new
     * value.
     */
    public void setText(int text, boolean isProgress) {
        initView(isProgress);
        this.setProgress(text,true);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        Rect bounds = new Rect();
        // text is never null here: initView sets it to "0", and both setProgress overrides replace
        // it with the progress value.
        textPaint.getTextBounds(this.text, 0, this.text.length(), bounds);
        int x = getWidth() / 2 - bounds.centerX();
        int y = getHeight() / 2 - bounds.centerY();
    }

    @Override
    public void setProgress(int progress, boolean animate) {
        // Both setProgress overrides update the text, so the label matches the progress whichever
        // overload is called.
        this.text = String.valueOf(progress);
        super.setProgress(progress, animate);
    }


    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        this.text = String.valueOf(progress);
    }

    private void initView(boolean isProgress) {
        this.text = "0";
        textPaint = new Paint();
        if (isProgress) {
            textPaint.setColor(Color.GREEN);
        } else {
            textPaint.setColor(Color.RED);
        }
    }
}
