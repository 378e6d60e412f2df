/*
 * Builds the map image for one match: it loads the base map picture chosen by the match's map
 * name, copies it into a new bitmap and draws the telemetry events on top. A single pass over the
 * events draws dots, lines, skull and package icons. The same pass traces the player's route as
 * one path, collects the events shown in the list and indexes attack records by attack id. Both
 * collections are filled only by createMapBitmap, so getEventsList and getAttackEvent give empty
 * results until it has run. Each step reads resources through the attached view, so a view must be
 * attached while the bitmap is built.
 */
package ru.renvenia.battleassistant.match_telemetry.pages.map;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.content.ContextCompat;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ru.renvenia.battleassistant.R;
import ru.renvenia.battleassistant.data.matches.Match;
import ru.renvenia.battleassistant.data.telemetry.EventLong;

public class TelemetryMapPresenter extends MvpBasePresenter<TelemetryMapContract.View> implements TelemetryMapContract.Presenter {
    private final Match currentMatch;
    private final List<EventLong> events;
    /**
     * Attack records from the latest drawing pass, cleared at the start of each pass; a later
     * record with the same id replaces an earlier one.
     */
    private final HashMap<Integer, EventLong> attackMap = new HashMap<>();
    /**
     * The same list object is cleared and refilled on each pass, so anyone holding the reference
     * sees the new contents.
     */
    private List<EventLong> eventList = new ArrayList<>();

    /**
     * Circle radii in bitmap pixels for Canvas.drawCircle.
     */
    private static final int BIG_DOT = 12;
    private static final int MED_DOT = 8;
    private static final int SMALL_DOT = 5;
    private static final int MICRO_DOT = 3;

    private static final int DIVIDER = 400;

    public TelemetryMapPresenter(Match currentMatch, List<EventLong> events) {
        this.currentMatch = currentMatch;
        this.events = events;
    }

    public TelemetryMapPresenter() {
        this(null, null);
    }

    @Override
    public Bitmap createMapBitmap() {
        // Hiding and then showing progress restarts the indicator with the parsing message already
        // set.
        getView().showProgress(false);
        getView().showProgressText(true, getView().getMainActivity().getString(R.string.parsing_telemetry));
        getView().showProgress(true);

        Bitmap mBitmap;

        // A null map name goes straight to the bundled no-map drawable resource.
        if (currentMatch.getHeader().getAttributes().getMapName() == null) {
            mBitmap = BitmapFactory.decodeResource(getView().getMainActivity().getResources(), R.drawable.no_map);
        } else {
            try {
                AssetManager assetManager = getView().getMainActivity().getAssets();
                InputStream istr;

                // Each known map name opens its own asset image, and any other name opens a
                // generic no-map asset; two of the names share one asset.
                switch (currentMatch.getHeader().getAttributes().getMapName()) {
                    case ERANGEL_MAIN:
                        istr = assetManager.open("erangel.png");
                        break;
                    case DESERT_MAIN:
                        istr = assetManager.open("miramar.png");
                        break;
                    case TRAIN_CAMP:
                        istr = assetManager.open("camp.png");
                        break;
                    case BALTIC_MAIN:
                        istr = assetManager.open("erangel.png");
                        break;
                    case SANHOK:
                        istr = assetManager.open("sanhok.png");
                        break;
                    case VIKENDI:
                        istr = assetManager.open("vikendi.png");
                        break;
                    default:
                        istr = assetManager.open("no_map.png");
                }
                // The stream is closed even when decoding throws; an IOException from opening or
                // closing is handled by the outer catch.
                try {
                    mBitmap = BitmapFactory.decodeStream(istr);
                } finally {
                    istr.close();
                }
            } catch (IOException e) {
                // Any IOException while reading the asset falls back to the no-map drawable
                // resource.
                mBitmap = BitmapFactory.decodeResource(getView().getMainActivity().getResources(), R.drawable.no_map);
            }

        }

        // Decoding yields null when the data cannot be decoded; the caller then gets null, nothing
        // is drawn and the progress indicator is left on.
        if (mBitmap == null) {
            return null;
        }

        // Drawing needs a mutable bitmap of the same size, because decoded bitmaps are immutable
        // by default. RGB_565 drops alpha and uses two bytes per pixel, e.g. a 4096x4096 map takes
        // 32 MiB.
        Bitmap resultBitmap = Bitmap.createBitmap(mBitmap.getWidth(), mBitmap.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(resultBitmap);
        canvas.drawBitmap(mBitmap, 0, 0, null);

        canvas = paintPlayerDotsFast(canvas);
        getView().showProgress(false);
        return resultBitmap;
    }

    @Override
    public List<EventLong> getEventsList() {
        return eventList;
    }

    /**
     * Event coordinates are used directly as bitmap pixels. Events paint in list order, so later
     * ones cover earlier ones, and the route path is stroked last, above everything.
     */
    private Canvas paintPlayerDotsFast(Canvas canvas) {
        final List<EventLong> pointEventsList = events;
        attackMap.clear();

        // Icons are drawn with their top-left corner at the event point, not centred on it.
        Bitmap careBitmap  = BitmapFactory.decodeResource(getView().getMainActivity().getResources(), R.mipmap.ic_care_package_40);
        Bitmap greenSkull  = BitmapFactory.decodeResource(getView().getMainActivity().getResources(), R.mipmap.scull_green_map);
        Bitmap redSkull    = BitmapFactory.decodeResource(getView().getMainActivity().getResources(), R.mipmap.scull_red_map);

        Paint circlePaint = new Paint();
        circlePaint.setColor(ContextCompat.getColor(getView().getMainActivity(), R.color.blueColor));
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setAntiAlias(true);

        Paint redPaint = new Paint();
        redPaint.setColor(ContextCompat.getColor(getView().getMainActivity(), R.color.redColor));

        Paint greenPaint = new Paint();
        greenPaint.setColor(ContextCompat.getColor(getView().getMainActivity(), R.color.greenColor));

        Paint yellowPaint = new Paint();
        yellowPaint.setColor(ContextCompat.getColor(getView().getMainActivity(), R.color.yellowColor));

        Paint whitePaint = new Paint();
        whitePaint.setColor(ContextCompat.getColor(getView().getMainActivity(), R.color.whiteColor));

        Paint bluePaint = new Paint();
        bluePaint.setColor(ContextCompat.getColor(getView().getMainActivity(), R.color.blueColor));

        Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pathPaint.setStrokeWidth(2);
        pathPaint.setColor(ContextCompat.getColor(getView().getMainActivity(), R.color.fuchColor));
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setAntiAlias(true);

        Paint redLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        redLinePaint.setStrokeWidth(1);
        redLinePaint.setColor(ContextCompat.getColor(getView().getMainActivity(), R.color.redColor));
        redLinePaint.setStyle(Paint.Style.STROKE);
        redLinePaint.setAntiAlias(true);

        Paint greenLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        greenLinePaint.setStrokeWidth(1);
        greenLinePaint.setColor(ContextCompat.getColor(getView().getMainActivity(), R.color.greenColor));
        greenLinePaint.setStyle(Paint.Style.STROKE);
        greenLinePaint.setAntiAlias(true);

        // Player route
        Path path = new Path();

        // Cleared first so that repeated calls do not list events twice.
        this.eventList.clear();

        for(EventLong locationPoint: pointEventsList) {
            // Null entries are skipped.
            if(locationPoint == null) {
                continue;
            }
            switch (locationPoint.getType()) {
                case DUMMY:
                    canvas.drawCircle(locationPoint.getX(), locationPoint.getY(), SMALL_DOT, redPaint);
                    break;
                case LOGPLAYERCREATE:
                    canvas.drawCircle(locationPoint.getX(), locationPoint.getY(), SMALL_DOT, redPaint);
                    this.eventList.add(locationPoint);
                    break;
                case LOGPLAYERPOSITION:
                    // Positions with any negative coordinate are left out of the route. The first
                    // valid position starts the path with moveTo, and later ones extend it with
                    // straight segments.
                    if(locationPoint.getX() < 0 || locationPoint.getY() < 0) {
                        break;
                    }
                    if(path.isEmpty()) {
                        path.moveTo(locationPoint.getX(), locationPoint.getY());
                    } else {
                        path.lineTo(locationPoint.getX(), locationPoint.getY());
                    }
                    break;
                case LOGPLAYERTAKEDAMAGE:
                    // The second point extends the route; on a still empty path, lineTo starts the
                    // segment from (0,0).
                    path.lineTo(locationPoint.getX2(), locationPoint.getY2());

                    // A first point with either coordinate zero counts as missing, and then only a
                    // dot at the second point is drawn. Otherwise a red line joins both points,
                    // with a dot at the first. E.g. first (0,250) with second (100,200) draws only
                    // the dot at (100,200).
                    if (locationPoint.getX() != 0 && locationPoint.getY() != 0) {
                        canvas.drawLine(locationPoint.getX(), locationPoint.getY(), locationPoint.getX2(), locationPoint.getY2(), redLinePaint);
                        canvas.drawCircle(locationPoint.getX(), locationPoint.getY(), MICRO_DOT, redPaint);
                    } else {
                        canvas.drawCircle(locationPoint.getX2(), locationPoint.getY2(), MICRO_DOT, redPaint);
                    }

                    this.eventList.add(locationPoint);
                    break;
                case LOGPLAYERKILL:
                    canvas.drawBitmap(greenSkull, locationPoint.getX(), locationPoint.getY(), null);
                    this.eventList.add(locationPoint);
                    break;
                case LOGPLAYERKILLED:
                    canvas.drawBitmap(redSkull, locationPoint.getX(), locationPoint.getY(), null);
                    // The route is extended to the point where the player was killed.
                    path.lineTo(locationPoint.getX(), locationPoint.getY());
                    this.eventList.add(locationPoint);
                    break;
                case LOGCAREPACKAGELAND:
                    canvas.drawBitmap(careBitmap, locationPoint.getX(), locationPoint.getY(), null);
                    break;
                case LOGPLAYERATTACK:
                    canvas.drawCircle(locationPoint.getX(), locationPoint.getY(), MICRO_DOT, greenPaint);
                    // The green line needs both second coordinates non-zero. Attacks without a
                    // target character are drawn but are not listed.
                    if(locationPoint.getX2() != 0 && locationPoint.getY2() != 0) {
                        canvas.drawLine(locationPoint.getX(), locationPoint.getY(), locationPoint.getX2(), locationPoint.getY2(), greenLinePaint);
                    }

                    if(locationPoint.getDestChar() != null) {
                        this.eventList.add(locationPoint);
                    }
                    break;
                case LOGPLAYERATTACKID:
                    // These records are only indexed, never drawn; getAttackEvent returns them by
                    // id.
                    attackMap.put(locationPoint.getAttackId(), locationPoint);
                    break;
                default:
                    break;
            }
        }
        // The whole route is stroked as one path after the loop, so it lies on top of all dots and
        // icons.
        canvas.drawPath(path, pathPaint);
        return canvas;
    }

    @Override
    public EventLong getAttackEvent(Integer id) {
        // Events without an attack id get null straight away rather than a lookup.
        if(id == null) {
            return null;
        }
        return attackMap.get(id);
    }
}
