/*
 * Draws a vertical bar with a strip rising from the bottom, sized by the health percentage and
 * coloured green, yellow or red, with an orange damage strip painted over its top. setHealth
 * stores the values and invalidates the view. onDraw saves the canvas into a field and drawBar
 * paints with it, so drawBar only works when called from onDraw.
 */
package ru.renvenia.battleassistant.customs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

@SuppressWarnings("AccessStaticViaInstance")
public class HealthBar extends View {

    private Canvas canvas;
    private Paint paint
            = new Paint();
    private Paint paintDmg
            = new Paint();

    private Rect rect
            = new Rect();
    private Rect rectDmg
            = new Rect();

    private int defaultWidth = 24;
    private int defaultHeight = 256;
    private int width;
    private int height;
    private int health = 100;
    private int dmg = 0;

    public HealthBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.RED);
        paintDmg.setColor(Color.parseColor("#ff9000"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        this.canvas = canvas;
        drawBar();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Any mode other than an exact size, such as wrap_content, falls back to 24 by 256 pixels,
        // even when an AT_MOST limit is given.
        if (widthMode != MeasureSpec.EXACTLY) {
            width = defaultWidth;
        } else {
            width = widthSize;
        }

        if (heightMode != MeasureSpec.EXACTLY) {
            height = defaultHeight;
        } else {
            height = heightSize;
        }
        setMeasuredDimension(width, height);
    }

    /**
     * Устанавливаем здоровье
     * @param health
     * @param dmg
     */
    public void setHealth(float health, float dmg) {
        // Устанавливаем здоровье
        this.health = Float.valueOf(health).intValue();
        this.dmg = Math.abs(Float.valueOf(dmg).intValue());
        // Красим в зависимости от здоровья
        if (health >= 75) {
            paint.setColor(Color.GREEN);
        } else if (health >= 35) {
           paint.setColor(Color.YELLOW);
        } else if (health < 35) {
            paint.setColor(Color.RED);
        }
        this.invalidate();
    }

    /**
     * Рисуем бар
     */
    private void drawBar() {
        // Высота полос здоровья и урона в пикселях
        int healthBar = (health * height) / 100;
        // With a height of 256, health 60 and dmg 20, the health strip is 153 px and the damage
        // strip 51 px. Values above 100 make a strip taller than the view.
        int dmgBar = (dmg * height) / 100;

        rect.set(0, height, width, height - healthBar);
        // The damage rectangle starts at the top of the health strip and reaches dmgBar pixels
        // down, so in the example it covers rows 103 to 154 and is drawn second, over the top of
        // the health strip.
        rectDmg.set(0, height - healthBar, width, (height - healthBar) + dmgBar);
        canvas.drawRect(rect, paint);
        canvas.drawRect(rectDmg, paintDmg);
    }
}
