/*
 * Draws a horizontal timeline in which each player's time fills a colored segment measured from
 * the bar's left edge, with a skull image above the end of each segment whose player is not alive.
 * A minute-tick ruler with labels every five minutes lies under the bar, and a vertical legend of
 * color squares with each name and formatted time follows the ruler. setPlayers builds paired
 * paint lists and sets the time that spans the full width; onMeasure and onDraw then share one
 * vertical layout: top padding, skull height, legend padding, bar, ruler, legend.
 */
package ru.renvenia.battleassistant.customs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ru.renvenia.battleassistant.R;

public class TimelineBar extends View {

    private int barHeight;

    private int legendTextSize;
    private int legendSize;
    private int legendMargin;
    private int legendPadding;

    private int baseColor;
    private int labelTextColor;

    private final Context context;
    private final AttributeSet attrs;

    private int deathHeight;
    private Paint barPaint;
    private Paint paintH2Line;
    private Paint paintV1Line;
    private Paint legendTextPaint;
    /**
     * Sorted by decreasing time in setPlayers, while legendItems keeps the callers' order; each
     * pair shares its Paint instance with the matching legend entry.
     */
    private ArrayList<PlayerAndPaint> playerAndPaints = new ArrayList<PlayerAndPaint>();
    private PlayerAndPaintSortedDec playerAndPaintSortedDec = new PlayerAndPaintSortedDec();

    private ArrayList<LegendItem> legendItems = new ArrayList<LegendItem>();

    private Bitmap death;
    /**
     * Time in seconds that maps to the full bar width; it keeps its previous value when setPlayers
     * is passed a null maximum.
     */
    private float maxY = 0;


    /**
     * Derived from the legend margin and padding in init rather than read from their own
     * attributes.
     */
    private int rulerBigStrokeLen;
    private int rulerSmallStrokeLen;
    private int rulerHeight;
    /**
     * Recomputed on every drawBar call from the current width and horizontal padding.
     */
    private float rulerLength;

    public TimelineBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.attrs = attrs;
        init();
    }

    /**
     * Both lists are cleared first, so each call replaces the previous player set; nothing here
     * requests a relayout or redraw.
     */
    public void setPlayers(List<PlayerTimeObject> players, Integer maxY) {
        playerAndPaints.clear();
        legendItems.clear();
        if (maxY!=null) {
            this.maxY = maxY.floatValue();
        }


        for (PlayerTimeObject playerTimeObject: players) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(playerTimeObject.getColor());
            playerAndPaints.add(new PlayerAndPaint(playerTimeObject, paint));

            // Each legend label is the player's name, a space, then the time formatted by
            // secondsToText.
            legendItems.add(new LegendItem(
                    playerTimeObject.getName() + " "
                            + secondsToText(playerTimeObject.getTime())
                            , paint)
            );

        }

        // Every segment starts at the same left edge, so drawing the longest first lets the
        // shorter segments paint over it and stay visible.
        Collections.sort(playerAndPaints, playerAndPaintSortedDec);

    }

    class PlayerAndPaintSortedDec implements Comparator<PlayerAndPaint>{
        @Override
        public int compare(PlayerAndPaint first, PlayerAndPaint second) {
            // Times are truncated to whole seconds, and second is compared to first, which gives
            // descending order; players whose times truncate to the same value compare as equal.
            return Integer.valueOf(second.getPlayerTimeObject().getTime().intValue())
                    .compareTo(Integer.valueOf(first.getPlayerTimeObject().getTime().intValue()));
        }
    }


    class PlayerAndPaint {
        private PlayerTimeObject playerTimeObject;
        private Paint paint;

        public PlayerAndPaint(PlayerTimeObject playerTimeObject, Paint paint) {
            this.playerTimeObject = playerTimeObject;
            this.paint = paint;
        }

        public PlayerTimeObject getPlayerTimeObject() {
            return playerTimeObject;
        }

        public Paint getPaint() {
            return paint;
        }
    }
    private void init() {
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.TimelineBar,
                0, 0);
        // Attribute indices within R.styleable.TimelineBar
        barHeight = a.getDimensionPixelSize(0, 0);
        // Decoded once here; its height reserves the strip above the bar in which skulls are
        // drawn, and it is used in measuring, the bar center and the ruler position.
        death = BitmapFactory.decodeResource(getContext().getResources(),
                R.mipmap.scull_red_mapx3);
        deathHeight = death.getHeight();

        legendMargin = a.getDimensionPixelSize(9, 0);
        legendPadding = a.getDimensionPixelSize(10, 0);
        legendSize = a.getDimensionPixelSize(11, 0);
        legendTextSize = a.getDimensionPixelSize(12, 0);
        labelTextColor = a.getColor(7, ContextCompat.getColor(context, R.color.textColor));
        baseColor = a.getColor(1, ContextCompat.getColor(context, R.color.transparent25w));
        a.recycle();

        legendTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        legendTextPaint.setTextSize(legendTextSize);
        legendTextPaint.setColor(labelTextColor);
        legendTextPaint.setTextAlign(Paint.Align.LEFT);
        legendTextPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.ITALIC));

        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barPaint.setColor(this.baseColor);

        paintH2Line = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintH2Line.setStrokeWidth(2);
        paintH2Line.setColor(ContextCompat.getColor(context, R.color.whiteColor));
        paintH2Line.setStyle(Paint.Style.STROKE);

        paintV1Line = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintV1Line.setStrokeWidth(1);
        paintV1Line.setColor(ContextCompat.getColor(context, R.color.textColor));
        paintV1Line.setStyle(Paint.Style.STROKE);

        rulerBigStrokeLen = legendMargin;
        rulerSmallStrokeLen = legendPadding;
        // With margin 10, padding 5 and text size 12, the ruler takes 10+2+5*2+12 = 34 px: a long
        // tick, the 2 px line, and room for the label.
        rulerHeight = rulerBigStrokeLen+2+rulerSmallStrokeLen*2+legendTextSize;


    }

    /**
     * Determines the height of this view
     *
     * @param measureSpec A measureSpec packed into an int
     * @return The height of the view, honoring constraints
     */
    private int measureHeight(int measureSpec) {
        // Sums the bar, the skull strip with its padding, one legend row of size plus padding per
        // player plus a margin, and the ruler height, before the vertical view padding is added.
        int textSize = barHeight + (deathHeight +legendPadding) + (legendItems.size()*(legendSize + legendPadding) + legendMargin) + rulerHeight;

        int result = getPaddingTop() + getPaddingBottom() +  textSize;

        return resolveSizeAndState(result, measureSpec, 0);
    }

    /**
     * Determines the width of this view
     *
     * @param measureSpec A measureSpec packed into an int
     * @return The width of the view
     */
    private int measureWidth(int measureSpec) {
        int result = MeasureSpec.getSize(measureSpec);
        return result;
    }

    /**
     * Measures the view
     *
     * @see View#measure(int, int)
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
        drawRuler(canvas);
    }

    private void drawBar(Canvas canvas) {

        rulerLength = getWidth() - getPaddingRight() - getPaddingLeft();

        float y1 = getBarCenter();

        float barHeightCenter = barHeight/2;

        float x1rect = getPaddingLeft();
        float y1rect = y1 - barHeightCenter;

        float x2rect = getPaddingLeft() + rulerLength;
        float y2rect = y1 + barHeightCenter;


        canvas.drawRect(new RectF(x1rect,y1rect,x2rect,y2rect),barPaint);

        for (PlayerAndPaint playerAndPaint: playerAndPaints) {

            float x1l = x1rect;
            // A segment's length is its share of maxY times the ruler length; for example 150 s of
            // a 600 s maximum on a 400 px ruler ends 100 px from the left edge.
            float x2l = x1rect + (playerAndPaint.playerTimeObject.getTime()/maxY)*rulerLength;

            float y1l = y1rect;
            float y2l = y2rect;

            canvas.drawRect(new RectF(x1l,y1l,x2l,y2l),playerAndPaint.getPaint());

            if (!playerAndPaint.playerTimeObject.isAlive()) {
                // The skull is shifted left by half its height from the segment end and drawn from
                // the view's top edge.
                canvas.drawBitmap(death, x2l - deathHeight / 2, 0, null);
            }


        }

        float x1 = x1rect + this.legendMargin;
        float x2 = x1 + this.legendSize;

        // Starts at the bar's bottom edge; the ruler height and a margin are added below so the
        // legend clears the ruler.
        float y1l = y1rect + barHeightCenter*2;

        // legend goes below the ruler
        y1l = y1l + this.legendMargin + this.rulerHeight;

        float y2 = y1l + this.legendSize;

        float padding = this.legendPadding;

        for (LegendItem legendItem: legendItems) {
            canvas.drawRect(new RectF(x1,y1l,x2,y2),legendItem.getPaint());

            canvas.drawText(legendItem.getText(), x2+padding, y2, legendTextPaint);

            // Each legend row steps down by the square size plus the padding.
            y1l = y1l + this.legendSize+padding;
            y2 = y1l + this.legendSize;
        }



    }

    private float getBarCenter() {
        // Places the bar center below the top padding, the full skull height and the legend
        // padding, matching the order used in measureHeight.
        return barHeight/2 + getPaddingTop() + deathHeight + legendPadding;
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

    private String secondsToText(Float time_sec) {

        // Fractions are dropped, so 125.7 becomes 125 seconds and formats as "2 min, 5 sec".
        int time_sec_i = time_sec.intValue();

        String ret = String.format("%d min, %d sec",
                TimeUnit.SECONDS.toMinutes(time_sec_i),
                TimeUnit.SECONDS.toSeconds(time_sec_i) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.SECONDS.toMinutes(time_sec_i))
        );
        return ret;
    }

    private void drawRuler(Canvas canvas) {
        int x1 = getPaddingLeft();
        // Puts the ruler line below the skull strip and the bar, one long-tick length down, so the
        // long ticks drawn upward from it end just under the bar.
        int y1 = barHeight + legendPadding + 2 + rulerBigStrokeLen + (deathHeight +legendPadding);
        int x2 = getWidth() - getPaddingRight() - getPaddingLeft();
        int y2 = y1;

        //h2 - 5 min
        //v1 - 1 min
        canvas.drawLine(x1,y2,x2,y2,paintH2Line);

        // Number of whole five-minute intervals in maxY; for example 900 s gives 3, so the loop
        // draws long ticks 0 to 3.
        int cellH2 = (int)maxY/300;

        // Pixels per second across the ruler; over a 300 px span with maxY 900 this is 1/3, so one
        // minute is 20 px and five minutes are 100 px.
        float scale = (x2 - x1)/maxY;

        int scaleH2 = (int) (scale*60);

        int scaleV1 = (int) (scale*5*60);

        // The bound is inclusive so a long tick is also drawn at the end of the last full
        // five-minute interval.
        for (int idx=0; idx<=cellH2; idx++ ) {
            int h2intervalIdx = scaleV1*idx;

            int xH2_1 = x1 + h2intervalIdx;
            int yH2_1 = y1 - rulerBigStrokeLen;
            int yH2_2 = y2;

            canvas.drawLine(xH2_1,yH2_2,xH2_1,yH2_1,paintH2Line);

            // Four short ticks fill the 1- to 4-minute marks between consecutive long ticks.
            for (int idx2=1; idx2<5; idx2++ ) {
                int v1intervalIdx = h2intervalIdx + scaleH2*idx2;

                int xV1_1 = x1 + v1intervalIdx;
                int yV1_1 = y1 - rulerSmallStrokeLen;
                int xV1_2 = xV1_1;
                int yV1_2 = y2;

                canvas.drawLine(xV1_1,yV1_2,xV1_2,yV1_1,paintV1Line);
            }

            // The zero tick gets no label; the others read 5, 10, 15 and so on minutes, set below
            // the line and shifted left by the legend margin.
            if (idx>0) {
                String text = String.valueOf(idx*5)+" min";
                canvas.drawText(text,xH2_1-legendMargin,y1+legendTextSize+legendPadding,legendTextPaint);
            }



        }

    }

}
