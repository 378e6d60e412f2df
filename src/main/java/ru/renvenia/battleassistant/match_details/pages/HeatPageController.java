/*
 * Shows a match's map image under a heat map overlay, with three buttons that choose which
 * telemetry the presenter plots. On attach it looks up its views, wires the buttons, sets the heat
 * map's range, radius and a green-to-red color scale, and loads the bundled map image with
 * Picasso. A click marks only that button as selected and, when a match was given, asks the
 * presenter for that kind of map; the presenter then reads the widget back through getHeatMap and
 * toggles progress through the hosting activity.
 */
package ru.renvenia.battleassistant.match_details.pages;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import ca.hss.heatmaplib.HeatMap;

import com.hannesdorfmann.mosby.mvp.conductor.MvpController;
import com.squareup.picasso.Picasso;

import java.util.Map;

import ru.renvenia.battleassistant.MainActivity;
import ru.renvenia.battleassistant.PassApplication;
import ru.renvenia.battleassistant.R;
import ru.renvenia.battleassistant.data.matches.Match;

public class HeatPageController extends MvpController<HeatPageContract.View, HeatPageContract.Presenter> implements HeatPageContract.View {

  /**
   * Null when built through the no-argument constructor; then button clicks only change selection
   * and the map image falls back to the no-map asset.
   */
  private final Match currentMatch;

  private ImageView mapImage;
  private Button land;
  private Button move;
  private Button dmg;
  private HeatMap heatMap;

  public HeatPageController() {
    super();
    currentMatch = null;
  }

  public HeatPageController(Match currentMatch) {
    super();
    this.currentMatch = currentMatch;
  }

  /**
   * Returns a color between from and to for the position of value within min..max, blending hue,
   * saturation and brightness rather than RGB channels. Values at or beyond either bound return
   * that bound's color unchanged, which keeps frac within 0..1 and avoids dividing by zero when
   * min equals max.
   */
  private static int doGradient(double value, double min, double max, int from, int to) {
    if (value >= max) {
      return to;
    }
    if (value <= min) {
      return from;
    }
    float[] fromHsv = new float[3];
    float[] toHsv = new float[3];
    // Example: value 25 with min 0 and max 100 gives frac 0.25.
    float frac = (float) ((value - min) / (max - min));
    Color.RGBToHSV(Color.red(from), Color.green(from), Color.blue(from), fromHsv);
    Color.RGBToHSV(Color.red(to), Color.green(to), Color.blue(to), toHsv);
    float[] retval = new float[3];
    // Each HSV component moves the same fraction of the way; hue is blended linearly, not along
    // the shorter way round the color wheel.
    for (int i = 0; i < 3; i++) {
      retval[i] = interpolate(fromHsv[i], toHsv[i], frac);
    }
    return Color.HSVToColor(retval);
  }

  /**
   * Proportion 0 gives a, 1 gives b, and 0.5 gives their midpoint.
   */
  private static float interpolate(float a, float b, float proportion) {
    return (a + ((b - a) * proportion));
  }

  @Override
  protected View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
    return inflater.inflate(R.layout.heat_view, container, false);
  }

  @NonNull
  @Override
  public HeatPageContract.Presenter createPresenter() {
    return new HeatPagePresenter();
  }

  @Override
  protected void onAttach(@NonNull View view) {
    // Views are looked up again on every attach, so listeners, color stops and the map image are
    // set anew each time the controller attaches.
    initViews(view);
  }

  private void initViews(@NonNull View view) {
    land = view.findViewById(R.id.landing_btn_hv);
    move = view.findViewById(R.id.move_btn_hv);
    dmg = view.findViewById(R.id.dmg_btn_hv);

    heatMap = view.findViewById(R.id.heatmap);

    // Each listener selects only its own button, so exactly one button shows as selected after any
    // click, then requests the matching map if a match exists.
    land.setOnClickListener(v -> {
      land.setSelected(true);
      move.setSelected(false);
      dmg.setSelected(false);
      if (currentMatch != null)
        getPresenter().createLandingMap(currentMatch);
    });

    move.setOnClickListener(v -> {
      land.setSelected(false);
      move.setSelected(true);
      dmg.setSelected(false);
      if (currentMatch != null)
        getPresenter().createMovingMap(currentMatch);
    });

    dmg.setOnClickListener(v -> {
      land.setSelected(false);
      move.setSelected(false);
      dmg.setSelected(true);
      if (currentMatch != null)
        getPresenter().createDamageMap(currentMatch);
    });

    // The scale runs from 0 to 100; the presenter gives landing points intensity 100, movement
    // points 25 and damage points their damage value.
    heatMap.setMinimum(0.0);
    heatMap.setMaximum(100.0);
    heatMap.setRadius(80.0);

    Map<Float, Integer> colors = new ArrayMap<>();
    // Builds 21 stops at positions 0, 0.05 ... 1.0, passing i*5 to the gradient; for example i=10
    // gives position 0.5 colored halfway between green and red in HSV, a yellow hue.
    for (int i = 0; i < 21; i++) {
      int color = doGradient(i * 5, 0, 100, Color.GREEN, Color.RED);
      colors.put((float) i / 20.0f, color);
    }

    heatMap.setColorStops(colors);

    mapImage = view.findViewById(R.id.map_hv);

    // Loads the asset URI chosen for the match's map and fits it to the image view's size.
    Picasso.get().load(selectMapAsset()).fit().into(mapImage);
  }

  @Override
  public PassApplication getPassContext() {
    // The cast throws ClassCastException if the application is of another type; the same holds for
    // the activity below.
    return (PassApplication) getApplicationContext();
  }

  @Override
  public MainActivity getMainActivity() {
    return (MainActivity) getActivity();
  }

  @Override
  public void showProgress(boolean visible) {
    // Progress is drawn by the hosting activity, so this needs the controller to be attached to a
    // MainActivity.
    getMainActivity().showProgress(visible);
  }

  @Override
  public HeatMap getHeatMap() {
    return heatMap;
  }

  /**
   * Picks the bundled image for the match's map. Erangel and Baltic share one image, and unlisted
   * maps or no match get the no-map image. The initial value is always replaced by the switch.
   */
  private String selectMapAsset() {
    if (currentMatch == null) {
      return "file:///android_asset/no_map.png";
    }
    String mapUri = "file:///android_asset/erangel.png";

    // Switching on an enum throws NullPointerException if getMapName returns null.
    switch (currentMatch.getHeader().getAttributes().getMapName()) {
      case ERANGEL_MAIN:
      case BALTIC_MAIN:
        mapUri = "file:///android_asset/erangel.png";
        break;
      case VIKENDI:
        mapUri = "file:///android_asset/vikendi.png";
        break;
      case DESERT_MAIN:
        mapUri = "file:///android_asset/miramar.png";
        break;
      case SANHOK:
        mapUri = "file:///android_asset/sanhok.png";
        break;
      case TRAIN_CAMP:
        mapUri = "file:///android_asset/camp.png";
        break;
      default:
        mapUri = "file:///android_asset/no_map.png";
    }

    return mapUri;
  }

  /**
   * Shows a one-time tip dialog about the heat map unless the stored preference says it was
   * already shown.
   */
  private void showMessage(){

    if(getPassContext().getPreferenceDataManager().getHeatTipShown()) return;

    AlertDialog.Builder builder = new AlertDialog.Builder(getMainActivity());
    // The dialog is not cancelable, so back or an outside touch won't close it; only the Ok button
    // closes it, recording the tip as shown first.
    builder.setTitle(getActivity().getResources().getString(R.string.heatmap_title))
        .setMessage(getActivity().getResources().getString(R.string.hetmap_tip))
        .setIcon(R.drawable.ic_book)
        .setCancelable(false)
        .setNegativeButton("Ok",
            new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int id) {
                getPassContext().getPreferenceDataManager().setHeatTipShown(true);
                dialog.cancel();
              }
            });
    AlertDialog alert = builder.create();
    alert.show();
  }

}
