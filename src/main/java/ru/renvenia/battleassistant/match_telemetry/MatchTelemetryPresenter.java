/*
 * Draws one player's match events onto a map image and builds a Branch share link for the match.
 * attachView checks that a match and player were given, then builds the share object with player,
 * match and shard metadata; detachView drops it. createMapBitmap loads the map image, which is
 * cached in source, and copies it onto a new bitmap. paintPlayerDotsFast then walks the events,
 * draws markers and the movement route, and fills the three lists that the getters return. Those
 * lists hold data only after createMapBitmap has run. eventList is rebuilt on every call, while
 * killedList and damagedList keep entries from earlier calls.
 */
package ru.renvenia.battleassistant.match_telemetry;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.content.ContextCompat;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.branch.referral.SharingHelper;
import io.branch.referral.util.LinkProperties;
import io.branch.referral.util.ShareSheetStyle;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import ru.renvenia.battleassistant.R;
import ru.renvenia.battleassistant.data.matches.Match;
import ru.renvenia.battleassistant.data.player.Player;
import ru.renvenia.battleassistant.data.telemetry.Event;
import ru.renvenia.battleassistant.data.telemetry.event.TelemetryEvent;
import ru.renvenia.battleassistant.data.telemetry.object.CharacterTelemetry;

public class MatchTelemetryPresenter extends MvpBasePresenter<MatchTelemetryContract.View> implements MatchTelemetryContract.Presenter {
final private List<TelemetryEvent> telemetryEvents;
private List<Event> eventList = new ArrayList<>();
private List<CharacterTelemetry> killedList = new ArrayList<>();
private List<CharacterTelemetry> damagedList = new ArrayList<>();
/**
 * Exists only between attachView and detachView, and initiateSharing dereferences it, so sharing
 * must be started while the view is attached.
 */
private BranchUniversalObject branchUniversalObject;

/**
 * The composited map; each createMapBitmap call replaces it with a new bitmap.
 */
private Bitmap mapBitmap = null;
/**
 * The decoded map image, reused by later createMapBitmap calls so the asset is decoded once.
 */
private Bitmap source = null;
final private Match currentMatch;
final private Player currentPlayer;
final private List<Event> events;
/**
 * Circle radii in pixels: attacks and damage use MICRO_DOT, while player creation and DUMMY events
 * use SMALL_DOT.
 */
private static final int MICRO_DOT = 3;
private static final int SMALL_DOT = 5;
private static final int MED_DOT = 8;
private static final int BIG_DOT = 12;
private static final int DIVIDER = 400;

/**
 * Leaves every field null, so attachView finishes the activity.
 */
public MatchTelemetryPresenter() {
    this(null, null, null, null);
}

/**
 * The lists and objects are stored as given, not copied.
 */
public MatchTelemetryPresenter(final List<TelemetryEvent> telemetryEvents, final Match currentMatch, final Player currentPlayer, final List<Event> events) {
    this.telemetryEvents = telemetryEvents;
    this.currentMatch = currentMatch;
    this.currentPlayer = currentPlayer;
    this.events = events;
}

@Override
public void attachView(final MatchTelemetryContract.View view) {
    super.attachView(view);
    // finish() does not return from this method, so createSharingObjects still runs; with a null
    // match or player it throws, and its catch finishes the activity again.
    if (currentMatch == null || currentPlayer == null) view.getMainActivity().finish();
    createSharingObjects();
}

@Override
public void initiateSharing() {
    // Only the feature is set; the other link properties keep their defaults.
    LinkProperties linkProperties = new LinkProperties().setFeature("sharing");

    // The share sheet style
    ShareSheetStyle style = new ShareSheetStyle(getView().getMainActivity(), getView().getMainActivity().getResources().getString(R.string.branch_message_title), getView().getMainActivity().getResources().getString(R.string.branch_message_body)).setCopyUrlStyle(ContextCompat.getDrawable(getView().getMainActivity(), android.R.drawable.ic_menu_send), getView().getMainActivity().getResources().getString(R.string.branch_label_copylink), getView().getMainActivity().getResources().getString(R.string.branch_link_added)).setMoreOptionStyle(ContextCompat.getDrawable(getView().getMainActivity(), android.R.drawable.ic_menu_search), getView().getMainActivity().getResources().getString(R.string.branch_show_more))
        .addPreferredSharingOption(SharingHelper.SHARE_WITH.FACEBOOK).addPreferredSharingOption(SharingHelper.SHARE_WITH.WHATS_APP).addPreferredSharingOption(SharingHelper.SHARE_WITH.TWITTER)
        .addPreferredSharingOption(SharingHelper.SHARE_WITH.EMAIL).addPreferredSharingOption(SharingHelper.SHARE_WITH.MESSAGE).addPreferredSharingOption(SharingHelper.SHARE_WITH.INSTAGRAM);

    // Share link using ShareSheet
    branchUniversalObject.showShareSheet(getView().getMainActivity(), linkProperties, style, new Branch.BranchLinkShareListener() {
        // All four callbacks are empty, so the result of sharing, including any BranchError, is
        // not passed back to the view.
        @Override
        public void onShareLinkDialogLaunched() {
        }

        @Override
        public void onShareLinkDialogDismissed() {
        }

        @Override
        public void onLinkShareResponse(String sharedLink, String sharedChannel, BranchError error) {
        }

        @Override
        public void onChannelSelected(String channelName) {
        }
    });
}

/**
 * Builds the share object from string resources plus player_id, match_id, player_name and shard
 * metadata. Any exception thrown along the way, such as a null header or attributes, ends in the
 * catch below.
 */
private void createSharingObjects() {
    try {
        branchUniversalObject = new BranchUniversalObject().setCanonicalIdentifier(getView().getMainActivity().getResources().getString(R.string.item_id_text)).setTitle(getView().getMainActivity().getResources().getString(R.string.branch_content_title)).setContentDescription(getView().getMainActivity().getResources().getString(R.string.branch_content_descr)).setContentImageUrl(getView().getMainActivity().getResources().getString(R.string.branch_content_image))
             .addContentMetadata("player_id", currentPlayer.getId()).addContentMetadata("match_id", currentMatch.getHeader().getId()).addContentMetadata("player_name", currentPlayer.getAttributes().getName()).addContentMetadata("shard", getView().getPassContext().getPreferenceDataManager().getShard());
        // Reports a view of this content to Branch, then asks Branch to list it for search
        // indexing.
        branchUniversalObject.registerView();
        branchUniversalObject.listOnGoogleSearch(getView().getMainActivity());
    }
    catch (Exception e) {
        // The view can be detached by then, so the activity is finished only if it is still
        // reachable.
        if (isViewAttached()) getView().getMainActivity().finish();
    }
}

@Override
public void detachView(final boolean retainInstance) {
    // Every detach drops the share object, and the next attachView builds a new one.
    freeSharingObjects();
    super.detachView(retainInstance);
}

private void freeSharingObjects() {
    branchUniversalObject = null;
}

@Override
public Bitmap createMapBitmap() {

    // Hides any running indicator, sets the parsing message, then shows the indicator again. Both
    // return paths hide it.
    getView().showProgress(false);
    getView().showProgressText(true, getView().getMainActivity().getString(R.string.parsing_telemetry));
    getView().showProgress(true);

    // source is only loaded here, from the no_map drawable or the map's asset, and is kept for
    // later calls.
    if (currentMatch.getHeader().getAttributes().getMapName() == null) {
        // With no map name, the placeholder is decoded on every call and replaces any cached
        // image.
        source = BitmapFactory.decodeResource(getView().getMainActivity().getResources(), R.drawable.no_map);
    } else if (source == null) {
        String asset;
        switch (currentMatch.getHeader().getAttributes().getMapName()) {
            case DESERT_MAIN: asset = "miramar.png"; break;
            case TRAIN_CAMP: asset = "camp.png"; break;
            case SANHOK: asset = "sanhok.png"; break;
            case VIKENDI: asset = "vikendi.png"; break;
            // Erangel and Baltic share the Erangel image.
            default: asset = "erangel.png";
        }
        // try-with-resources closes the asset stream. If the asset cannot be opened, the
        // placeholder is used.
        try (InputStream istr = getView().getMainActivity().getAssets().open(asset)) {
            source = BitmapFactory.decodeStream(istr);
        } catch (IOException e) {
            source = BitmapFactory.decodeResource(getView().getMainActivity().getResources(), R.drawable.no_map);
        }
    }
    // decodeResource and decodeStream return null when they cannot decode, so source can still be
    // null here. Callers must handle a null return.
    if (source == null) {
        getView().showProgress(false);
        return null;
    }
    // RGB_565 uses 2 bytes per pixel and has no alpha channel, so a 4096x4096 map takes
    // 4096*4096*2 = 33,554,432 bytes (32 MiB) on top of source.
    mapBitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.RGB_565);

    Canvas newCanvas = new Canvas(mapBitmap);
    // Event coordinates are used as pixel positions in this image, with no scaling.
    newCanvas.drawBitmap(source, 0, 0, null);
    paintPlayerDotsFast(newCanvas);

    getView().showProgress(false);
    return mapBitmap;
}

/**
 * Returns the live list; it is empty until createMapBitmap has run.
 */
@Override
public List<Event> getEventsList() {
    return eventList;
}

@Override
public List<CharacterTelemetry> getKilledList() {
    return killedList;
}

@Override
public List<CharacterTelemetry> getDamagedList() {
    return damagedList;
}

/**
 * Decodes the icons and sets up the paints on each call, then draws every event in list order onto
 * the canvas it was given and returns that same canvas. Item events only extend the route, while
 * kill, attack, damage and create events also fill the lists.
 */
private Canvas paintPlayerDotsFast(final Canvas canvas) {
    Bitmap scullGreen = BitmapFactory.decodeResource(getView().getMainActivity().getResources(), R.mipmap.scull_green_map);
    Bitmap scullRed = BitmapFactory.decodeResource(getView().getMainActivity().getResources(), R.mipmap.scull_red_map);
    Bitmap carepackage = BitmapFactory.decodeResource(getView().getMainActivity().getResources(), R.mipmap.ic_care_package_40);

    Paint playerPointBlue = new Paint();
    playerPointBlue.setColor(ContextCompat.getColor(getView().getMainActivity(), R.color.blueColor));
    playerPointBlue.setStyle(Paint.Style.STROKE);
    playerPointBlue.setAntiAlias(true);

    Paint playerPointRed = new Paint();
    playerPointRed.setColor(ContextCompat.getColor(getView().getMainActivity(), R.color.redColor));

    Paint playerPointGreen = new Paint();
    playerPointGreen.setColor(ContextCompat.getColor(getView().getMainActivity(), R.color.greenColor));

    Paint playerPointYellow = new Paint();
    playerPointYellow.setColor(ContextCompat.getColor(getView().getMainActivity(), R.color.yellowColor));

    Paint playerPointWhite = new Paint();
    playerPointWhite.setColor(ContextCompat.getColor(getView().getMainActivity(), R.color.whiteColor));

    Paint playerPointFuch = new Paint();
    playerPointFuch.setColor(ContextCompat.getColor(getView().getMainActivity(), R.color.fuchColor));

    Paint playerPointBlueCir = new Paint();
    playerPointBlueCir.setColor(ContextCompat.getColor(getView().getMainActivity(), R.color.blueColor));

    Paint linePathWhite = new Paint(Paint.ANTI_ALIAS_FLAG);
    linePathWhite.setStrokeWidth(2);
    linePathWhite.setColor(ContextCompat.getColor(getView().getMainActivity(), R.color.whiteColor));
    linePathWhite.setStyle(Paint.Style.STROKE);
    linePathWhite.setAntiAlias(true);

    Paint linePathRed = new Paint(Paint.ANTI_ALIAS_FLAG);
    linePathRed.setStrokeWidth(1);
    linePathRed.setColor(ContextCompat.getColor(getView().getMainActivity(), R.color.redColor));
    linePathRed.setStyle(Paint.Style.STROKE);
    linePathRed.setAntiAlias(true);

    Paint linePathGreen = new Paint(Paint.ANTI_ALIAS_FLAG);
    linePathGreen.setStrokeWidth(1);
    linePathGreen.setColor(ContextCompat.getColor(getView().getMainActivity(), R.color.greenColor));
    linePathGreen.setStyle(Paint.Style.STROKE);
    linePathGreen.setAntiAlias(true);

    // Player's movement route, drawn after all events
    Path fastPath = new Path();

    // Cleared so that repeated map builds do not repeat events.
    eventList.clear();
    for (Event event : events) {
        if (event == null) continue;

        switch (event.getType()) {
            case LOGPLAYERPOSITION:
                // Only positions with both coordinates non-negative count. The first of them
                // starts the route with moveTo, and each later one adds a segment.
                if (event.getX() >= 0 && event.getY() >= 0) {
                    if (fastPath.isEmpty()) {
                        fastPath.moveTo(event.getX(), event.getY());
                    }
                    else {
                        fastPath.lineTo(event.getX(), event.getY());
                    }
                }

                break;

            case LOGPLAYERCREATE:
                canvas.drawCircle(event.getX(), event.getY(), SMALL_DOT, playerPointRed);
                eventList.add(event);
                break;
            case LOGPLAYERATTACK:
                canvas.drawCircle(event.getX(), event.getY(), MICRO_DOT, playerPointGreen);

                // The line is drawn only when both second coordinates are non-zero, so (0, 150)
                // draws just the dot.
                if (event.getX2() != 0 && event.getY2() != 0) {
                    canvas.drawLine(event.getX(), event.getY(), event.getX2(), event.getY2(), linePathGreen);
                }

                // Attacks without a target only draw. Those with a target are also recorded, with
                // the target deduplicated by name.
                if (event.getDestChar() != null) {
                    addDamaged(event.getDestChar());
                    eventList.add(event);
                }

                break;

            case DUMMY:
                canvas.drawCircle(event.getX(), event.getY(), SMALL_DOT, playerPointRed);
                break;
            case LOGITEMATTACH:
                // Item events extend the route without the non-negative check. If one comes before
                // any position, Android's Path starts the empty contour at (0,0).
                fastPath.lineTo(event.getX(), event.getY());

                break;
            case LOGITEMEQUIP:
                fastPath.lineTo(event.getX(), event.getY());
                break;
            case LOGITEMPICKUP:
                fastPath.lineTo(event.getX(), event.getY());
                break;
            case LOGCAREPACKAGELAND:
                // drawBitmap puts the icon's top-left corner at the event point, not its centre;
                // the skull icons below are placed the same way.
                canvas.drawBitmap(carepackage, event.getX(), event.getY(), null);

                break;

            case LOGITEMUNEQUIP:
                fastPath.lineTo(event.getX(), event.getY());
                break;
            case LOGITEMUSE:
                fastPath.lineTo(event.getX(), event.getY());
                break;
            case LOGITEMDROP:
                fastPath.lineTo(event.getX(), event.getY());
                break;
            case LOGITEMDETACH:
                fastPath.lineTo(event.getX(), event.getY());
                break;

            case LOGPLAYERKILL:
                canvas.drawBitmap(scullGreen, event.getX(), event.getY(), null);
                addKilled(event.getDestChar());
                eventList.add(event);
                break;
            case LOGPLAYERKILLED:
                canvas.drawBitmap(scullRed, event.getX(), event.getY(), null);
                fastPath.lineTo(event.getX(), event.getY());
                eventList.add(event);
                break;
            case LOGPLAYERTAKEDAMAGE:
                // The route always extends to the second point. If both first coordinates are
                // non-zero, a red line joins the two points and the dot goes on the first;
                // otherwise the dot goes on the second.
                fastPath.lineTo(event.getX2(), event.getY2());
                if (event.getX() != 0 && event.getY() != 0) {
                    canvas.drawLine(event.getX(), event.getY(), event.getX2(), event.getY2(), linePathRed);
                    canvas.drawCircle(event.getX(), event.getY(), MICRO_DOT, playerPointRed);
                }
                else {
                    canvas.drawCircle(event.getX2(), event.getY2(), MICRO_DOT, playerPointRed);
                }
                eventList.add(event);
                break;

            default:
                break;
        }
    }
    // Runs after the loop, so a character both damaged and killed ends up only in killedList.
    distinctCharLists();

    // Drawn last, so the route lies over every marker.
    canvas.drawPath(fastPath, linePathWhite);
    return canvas;
}

/**
 * Adds the character unless one with an equal name is already listed. For example, killing "A"
 * twice leaves a single entry. The scan runs over the whole list on each call.
 */
private void addKilled(final CharacterTelemetry character) {
    boolean isOkay = true;

    for (CharacterTelemetry killedChar : killedList) {
        if (killedChar.getName().equals(character.getName())) {
            isOkay = false;
        }
    }
    if (isOkay) {
        killedList.add(character);
    }
}

/**
 * Same name-based deduplication as addKilled, applied to damaged targets.
 */
private void addDamaged(final CharacterTelemetry character) {
    boolean isOkay = true;

    for (CharacterTelemetry damageedChar : damagedList) {
        if (damageedChar.getName().equals(character.getName())) {
            isOkay = false;
        }
    }
    if (isOkay) {
        damagedList.add(character);
    }
}

// Killed characters are kept only in the killed list
private void distinctCharLists() {
    // Matches use CharacterTelemetry.equals, not the name comparison of addKilled and addDamaged.
    // Removing from damagedList while iterating killedList touches a different list, so the loop
    // is not disturbed.
    for (CharacterTelemetry killedChar : killedList) {
        if (damagedList.contains(killedChar)) damagedList.remove(killedChar);
    }
}
}
