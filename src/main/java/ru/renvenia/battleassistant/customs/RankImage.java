/*
 * Shows a rank badge as the image view's background, picking one of eight tier icons from a
 * numeric rank in steps of 1000. An optional boolean XML attribute switches the whole icon set to
 * the small variants, and a separate flag set through setLone chooses between the two icons of the
 * highest tier. Both flags must be set before setRank runs, because it reads them when choosing
 * the resource.
 */
package ru.renvenia.battleassistant.customs;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import ru.renvenia.battleassistant.R;

public class RankImage extends AppCompatImageView {
    /**
     * Resource ids for the full-size badges, one per tier plus an unranked image.
     */
    private static final int bronze = R.mipmap.rank_icon_01_bronze_145x145;
    private static final int silver = R.mipmap.rank_icon_02_silver_145x145;
    private static final int gold = R.mipmap.rank_icon_03_gold_145x145;
    private static final int platinum = R.mipmap.rank_icon_04_platinum_145x145;
    private static final int diamond = R.mipmap.rank_icon_05_diamond_145x145;
    private static final int elite = R.mipmap.rank_icon_06_elite_145x145;
    private static final int master = R.mipmap.rank_icon_07_master_145x145;
    private static final int grandmaster = R.mipmap.rank_icon_08_grandmaster_145x145;
    private static final int unranked = R.mipmap.rank_icon_unranked_145x145;

    /**
     * Resource ids for the small badges, used in place of the full-size ones whenever isSmall is
     * true.
     */
    private static final int bronzeSmall = R.mipmap.rank_icon_01_bronze_s;
    private static final int silverSmall = R.mipmap.rank_icon_02_silver_s;
    private static final int goldSmall = R.mipmap.rank_icon_03_gold_s;
    private static final int platinumSmall = R.mipmap.rank_icon_04_platinum_s;
    private static final int diamondSmall = R.mipmap.rank_icon_05_diamond_s;
    private static final int eliteSmall = R.mipmap.rank_icon_06_elite_s;
    private static final int masterSmall = R.mipmap.rank_icon_07_master_s;
    private static final int grandmasterSmall = R.mipmap.rank_icon_08_grandmaster_s;
    private static final int unrankedSmall = R.mipmap.rank_icon_01_bronze_s;

    /**
     * Read only from the XML attribute in the two-argument constructor; views built in code keep
     * the full-size icons.
     */
    private boolean isSmall = false;
    /**
     * Only consulted for ranks of 6000 and above.
     */
    private boolean isLone = false;

    private Context context;
    public RankImage(Context context) {
        super(context);
        this.context = context;
        // Views created in code start with the full-size unranked image.
        setBackground(context.getResources().getDrawable(unranked));
    }

    public RankImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RankImage);

        // getIndexCount covers only the attributes actually set, and getIndex returns each one's
        // position within R.styleable.RankImage; position 0 is read as the small-icon flag.
        for (int i = 0; i < a.getIndexCount(); ++i) {
            int attr = a.getIndex(i);

            switch (attr)
            {
                case 0:
                    isSmall = a.getBoolean(i, false);
                    break;
            }
        }
        a.recycle();

        // Initial background shown until setRank picks a tier.
        if (isSmall) {
            this.setBackgroundResource(bronzeSmall);

        } else {
            this.setBackgroundResource(unranked);
        }
    }

    /**
     * The flag is stored before setRank is called because setRank reads it for the top tier. The
     * boxed rank is unboxed on the call, so a null rank throws NullPointerException.
     */
    public void setLone (Float rank, boolean isLone) {
        this.isLone = isLone;
        setRank(rank);
    }

    /**
     * Each branch checks the next upper bound of 1000, so for example 2500 fails the 1000 and 2000
     * tests and lands on gold, and 6000 or more reaches the final branch.
     */
    public void setRank (float rank) {
        // Below 1 the background is left unchanged and only a redraw is requested.
        if (rank<1f) {
            this.invalidate();
        }
           else if (rank<1000) {
                this.setBackgroundResource(isSmall?bronzeSmall:bronze);
                this.invalidate();
           } else if (rank<2000) {
                this.setBackgroundResource(isSmall?silverSmall:silver);
                this.invalidate();
            } else if (rank<3000) {
                this.setBackgroundResource(isSmall?goldSmall:gold);
                this.invalidate();
            }else if (rank<4000) {
                this.setBackgroundResource(isSmall?platinumSmall:platinum);
                this.invalidate();
            }else if (rank<5000) {
                this.setBackgroundResource(isSmall?diamondSmall:diamond);
                this.invalidate();
            }else if (rank<6000) {
                this.setBackgroundResource(isSmall?eliteSmall:elite);
                this.invalidate();
            }else {
            // At the top tier the lone flag chooses the grandmaster icon over the master icon.
            if (this.isLone) {
                this.setBackgroundResource(isSmall?grandmasterSmall:grandmaster);
            } else {
                this.setBackgroundResource(isSmall?masterSmall:master);
            }
            this.invalidate();
        }
    }


}
