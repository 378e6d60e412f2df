/*
 * Fetches a match's telemetry in the background and turns chosen events into points on the view's
 * heat map. Each public create call passes a mode to createMap, which drops the previous load,
 * shows progress, subscribes to the store's telemetry stream and hands the event list to
 * fillHeatMap on the main thread. fillHeatMap picks the landing, movement or damage filler; each
 * clears the widget, scales event coordinates by a per-map divider and adds points, and the widget
 * is then refreshed. The composite is created on attach and disposed on detach, so pending loads
 * stop when the view goes away.
 */
package ru.renvenia.battleassistant.match_details.pages;

import android.widget.Toast;

import ca.hss.heatmaplib.HeatMap;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import ru.renvenia.battleassistant.customs.Converters;
import ru.renvenia.battleassistant.data.PUBGStore;
import ru.renvenia.battleassistant.data.matches.Match;
import ru.renvenia.battleassistant.data.telemetry.event.LogItemUnequip;
import ru.renvenia.battleassistant.data.telemetry.event.LogPlayerPosition;
import ru.renvenia.battleassistant.data.telemetry.event.LogPlayerTakeDamage;
import ru.renvenia.battleassistant.data.telemetry.event.TelemetryEvent;

public class HeatPagePresenter extends MvpBasePresenter<HeatPageContract.View> implements HeatPageContract.Presenter {
  /**
   * Mode codes carried from the public entry points through createMap to fillHeatMap.
   */
  private static final int LANDING = 1;
  private static final int MOVING = 2;
  private static final int DMG = 3;
  private PUBGStore pubgClient;
  private CompositeDisposable composite;
  /**
   * The latest subscription, kept so the next request can pull it out of the composite.
   */
  private Disposable currentLoad;

  @Override
  public void createLandingMap(Match currentMatch) {
    createMap(currentMatch,LANDING);
  }

  @Override
  public void createMovingMap(Match currentMatch) {
    createMap(currentMatch,MOVING);
  }

  @Override
  public void createDamageMap(Match currentMatch) {
    createMap(currentMatch,DMG);
  }

  @Override
  public void attachView(HeatPageContract.View view) {
    // A new composite is needed on each attach because a disposed CompositeDisposable immediately
    // disposes anything added to it later.
    composite = new CompositeDisposable();
    super.attachView(view);
  }

  @Override
  public void detachView(boolean retainInstance) {
    // Disposing cancels any running telemetry load, which also triggers its doFinally step.
    composite.dispose();
    super.detachView(retainInstance);
  }

  private void createMap(Match currentMatch, int mapType){
    String telemetryURL = Converters.getTelemetryURL(currentMatch);
    // A match without a telemetry URL leaves the map and progress untouched.
    if (telemetryURL == null) return;
    // CompositeDisposable.remove also disposes the removed subscription, so a new request cancels
    // the previous one and its results never reach the map.
    if (currentLoad != null) composite.remove(currentLoad);
    if (isViewAttached()) getView().showProgress(true);

    // getView is used here without an attached check, so this needs the view to be attached.
    pubgClient = getView().getPassContext().getPubgClient();
    // The request runs on the io scheduler, and results arrive on the main thread.
    // doFinally hides progress after success, error or cancellation.
    currentLoad = pubgClient.getTelemetry(telemetryURL)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doFinally(() -> {if (isViewAttached()) getView().showProgress(false);})
        .subscribe(events -> {
          // Results arriving after the view detaches are dropped.
          if (isViewAttached())
          {
            fillHeatMap(events, mapType, currentMatch);
          }
        }, t-> Toast.makeText(getView().getMainActivity(),t.getMessage(),Toast.LENGTH_SHORT).show());
    // Registered so a detach or the next request can cancel it.
    composite.add(currentLoad);
  }

  private void fillHeatMap(List<TelemetryEvent> events, int mapType, Match currentMatch) {
    if (!isViewAttached()) return;

    // Any unknown mode is drawn as damage, the same as DMG.
    switch (mapType){
      case LANDING:
        fillLanding(events, currentMatch);
        break;
      case MOVING:
        fillMoving(events, currentMatch);
        break;
      case DMG:
        fillDamage(events, currentMatch);
        break;
      default:
        fillDamage(events, currentMatch);
        break;
    }

    // Redraws once, after all points have been added.
    if (isViewAttached()) getView().getHeatMap().forceRefresh();
  }

  /**
   * Adds one point of intensity 25 for each player position event, so busy areas build heat
   * through overlapping points rather than through weight.
   */
  private void fillMoving(List<TelemetryEvent> events, Match currentMatch) {
    HeatMap heatMap = getView().getHeatMap();
    if(heatMap == null) return;

    final float divider = selectDivider(currentMatch);
    // Clearing first makes each mode replace the previous mode's points instead of adding to them.
    heatMap.clearData();
    for (TelemetryEvent event:events ) {
      float longitude;
      float latitude;
      // Null entries in the telemetry list are skipped.
      if (event == null) continue;

      // The type string decides the cast, so an event reporting this type must be a
      // LogPlayerPosition or the cast throws.
      if (event.getType().equals("LogPlayerPosition")){
        LogPlayerPosition positionEvent = (LogPlayerPosition)event;
        // Raw coordinates are divided by the map's divider; with 816000, x 408000 becomes 0.5.
        longitude = positionEvent.getCharacter().getLocation().getX()/divider;
        latitude = positionEvent.getCharacter().getLocation().getY()/divider;

        heatMap.addData(
            new HeatMap.DataPoint(
                longitude,
                latitude,
                25));
      }
    }
  }

  /**
   * Weights each point by the damage taken, placed at the victim's location when hit.
   */
  private void fillDamage(List<TelemetryEvent> events, Match currentMatch) {
    HeatMap heatMap = getView().getHeatMap();
    if(heatMap == null) return;

    final float divider = selectDivider(currentMatch);
    heatMap.clearData();
    for (TelemetryEvent event:events ) {
      float longitude;
      float latitude;
      if (event == null) continue;

      if (event.getType().equals("LogPlayerTakeDamage")){
        LogPlayerTakeDamage damageEvent = (LogPlayerTakeDamage)event;
        longitude = damageEvent.getVictim().getLocation().getX()/divider;
        latitude = damageEvent.getVictim().getLocation().getY()/divider;

        heatMap.addData(
            new HeatMap.DataPoint(
                longitude,
                latitude,
                damageEvent.getDamage().floatValue()));
      }
    }
  }

  /**
   * Adds one full-intensity point of 100 for each start-parachute unequip, at the character's
   * position at that moment.
   */
  private void fillLanding(List<TelemetryEvent> events, Match currentMatch) {
    HeatMap heatMap = getView().getHeatMap();
    if(heatMap == null) return;

    final float divider = selectDivider(currentMatch);
    heatMap.clearData();
    for (TelemetryEvent event:events ) {
      float longitude;
      float latitude;
      if (event == null) continue;

      // Landing spots are where the starting parachute gets unequipped
      if (event.getType().equals("LogItemUnequip") &&
          (((LogItemUnequip)event).getItem().getItemId().equals("Item_Back_B_01_StartParachutePack_C") ||
              ((LogItemUnequip)event).getItem().getItemId().equals("WarModeStartParachutePack_C")
          ))
        {
        LogItemUnequip itemUnequip = (LogItemUnequip)event;
        longitude = itemUnequip.getCharacter().getLocation().getX()/divider;
        latitude = itemUnequip.getCharacter().getLocation().getY()/divider;

        heatMap.addData(
            new HeatMap.DataPoint(
                longitude,
                latitude,
                100.0));
      }
    }
  }

  /**
   * Returns the divisor that scales raw world coordinates for this map; ERANGEL_MAIN, BALTIC_MAIN
   * and DESERT_MAIN share 816000, and any unlisted map keeps the default 816000. A null map name
   * makes the switch throw NullPointerException.
   */
  private float selectDivider(Match currentMatch) {
    float divider = 816000f;

    switch (currentMatch.getHeader().getAttributes().getMapName()){
      case ERANGEL_MAIN:
      case BALTIC_MAIN:
      case DESERT_MAIN:
        divider = 816000f;
        break;
      case VIKENDI:
        divider = 614400f;
        break;
      case SANHOK:
        divider = 408000f;
        break;
      case TRAIN_CAMP:
        divider = 204000f;
        break;
    }
    return divider;
  }

  private double clamp(double x, double in_min, double in_max) {
    double result = x * (in_max - in_min) + in_min;
    return result;
  }

  private float clamp(float x, float in_min, float in_max) {
    float result = x * (in_max - in_min) + in_min;
    return result;
  }
}
