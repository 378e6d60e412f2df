/*
 * Draws a single row of legend entries, each a filled colored square followed by an italic text
 * label. init reads the three fixed square colors from app color resources and the margin,
 * padding, size, text size and text color from the view's styled attributes. setTexts rebuilds the
 * entry list, onMeasure sizes the view from that list, and onDraw lays the entries out left to
 * right. setTexts does not request a new layout or redraw, so the new entries appear on the next
 * measure and draw pass.
 */
package ru.renvenia.battleassistant.customs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import ru.renvenia.battleassistant.R;

public class LegendSquares extends View {

    /**
     * Kept so init can resolve colors and styled attributes after the super constructor has run.
     */
    private final Context context;
    private final AttributeSet attrs;

    private Paint barPaint;
    private Paint squareGreen;
    private Paint squareYellow;
    private Paint squareGrey;

    private int soloColor;
    private int duoColor;
    private int squadColor;

    private int labelTextColor;

    private int legendTextSize;
    private int legendSize;
    private int legendMargin;
    private int legendPadding;

    private Paint legendTextPaint;

    /**
     * Filled only by setTexts and drawn in list order; each entry shares one of the three square
     * paints rather than owning a copy.
     */
    private ArrayList<LegendItem> legendItems = new ArrayList<LegendItem>();

    public LegendSquares(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.attrs = attrs;
        init();
    }

    /**
     * The solo entry is always added with the green paint; duo and squad are skipped when null, so
     * the list holds one to three entries. Callers that change texts after layout must trigger a
     * relayout and redraw themselves.
     */
    public void setTexts (String solo, String duo, String squad) {

        // Clearing first makes each call replace the previous entries instead of appending to
        // them.
        legendItems.clear();

        legendItems.add(new LegendItem(solo,squareGreen));

        if (duo!=null) {
            legendItems.add(new LegendItem(duo,squareYellow));
        }

        if (squad!=null) {
            legendItems.add(new LegendItem(squad,squareGrey));
        }
    }

    private void init() {
        soloColor = ContextCompat.getColor(context, R.color.greenColor);
        duoColor = ContextCompat.getColor(context, R.color.yellowColor);
        squadColor = ContextCompat.getColor(context, R.color.textColor);

        squareGreen = new Paint(Paint.ANTI_ALIAS_FLAG);
        squareGreen.setColor(soloColor);

        squareYellow = new Paint(Paint.ANTI_ALIAS_FLAG);
        squareYellow.setColor(duoColor);

        squareGrey = new Paint(Paint.ANTI_ALIAS_FLAG);
        squareGrey.setColor(squadColor);

        // Dimensions absent from the XML come back as 0, and a missing text color falls back to
        // -1, which as an ARGB int is opaque white.
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.LegendSquares,
                0, 0);
        // Attribute indices within R.styleable.LegendSquares
        legendMargin = a.getDimensionPixelSize(0, 0);
        legendPadding = a.getDimensionPixelSize(1, 0);
        legendSize = a.getDimensionPixelSize(2, 0);
        legendTextSize = a.getDimensionPixelSize(4, 0);
        labelTextColor = a.getColor(3, -1);
        // The TypedArray must be recycled once all values are read; reading from it afterwards is
        // not allowed.
        a.recycle();

        legendTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        legendTextPaint.setTextSize(legendTextSize);
        legendTextPaint.setColor(labelTextColor);
        legendTextPaint.setTextAlign(Paint.Align.LEFT);
        legendTextPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.ITALIC));

        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }


    /**
     * Determines the height of this view
     *
     * @param measureSpec A measureSpec packed into an int
     * @return The height of the view, honoring constraints
     */
    private int measureHeight(int measureSpec) {
        // Adds one square size plus padding per entry, plus the margin; for example 3 entries,
        // size 20, padding 5 and margin 10 give 3*25+10 = 85, and the final height adds another 5
        // plus the vertical view padding.
        int textSize = legendItems.size() * (this.legendSize + this.legendPadding) + this.legendMargin;

        int result = getPaddingTop() + getPaddingBottom() + this.legendPadding + textSize;

        return resolveSizeAndState(result, measureSpec, 0);
    }

    /**
     * Determines the width of this view
     *
     * @param measureSpec A measureSpec packed into an int
     * @return The width of the view
     */
    private int measureWidth(int measureSpec) {
        // The width always takes the full size offered by the parent, whatever the spec mode.
        int result = MeasureSpec.getSize(measureSpec);
        return result;
    }

    /**
     * Measures the view
     *
     * @see android.view.View#measure(int, int)
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredWidth = measureWidth(widthMeasureSpec);
        int measuredHeight = measureHeight(heightMeasureSpec);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawBar(canvas);
    }

    private void drawBar(Canvas canvas) {
        float x1 = 0;

        // Every square sits at the same top edge, one legend margin below the view's top, so all
        // entries share one row.
        float y1 = this.legendMargin;

        float x1l = x1 + getPaddingLeft();
        float x2l = x1 + this.legendSize + getPaddingLeft() ;

        float y1l = y1;
        float y2l = y1l + this.legendSize;


        for (LegendItem legendItem: legendItems) {
            canvas.drawRect(new RectF(x1l,y1l,x2l,y2l),legendItem.getPaint());
            // The label's baseline is the square's bottom edge, so the text sits level with the
            // square, starting one margin to its right.
            canvas.drawText(legendItem.getText(), x2l+this.legendMargin, y2l, legendTextPaint);

            float x2legText = x2l + this.legendMargin*3;

            Rect result = new Rect();
            legendTextPaint.getTextBounds(legendItem.getText(),0, legendItem.getText().length(), result);

            // The next square starts three margins plus the measured text width after this
            // square's right edge; with left padding 0, size 20, margin 10 and a 50 px label, the
            // first square spans 0..20 and the next spans 100..120.
            x1l = x2legText+result.width();
            x2l = x1l + this.legendSize;


        }



    }
    class LegendItem {
        public LegendItem(String text, Paint paint) {
            this.text = text;
            this.paint = paint;
        }

        public String getText() {
            return text;
        }

        public Paint getPaint() {
            return paint;
        }

        private String text;
        private Paint paint;
    }


}
