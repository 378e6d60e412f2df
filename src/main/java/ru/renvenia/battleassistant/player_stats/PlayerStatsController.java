/*
 * Shows one player's season statistics for the game mode currently selected in MainActivity. On
 * each attach it binds views, sets up the radar chart and ad banner, and registers listeners on
 * the application-wide mode buttons and the season spinner. A spinner selection saves the season
 * and asks the presenter for stats; the presenter hands the result to fillPlayerSeasonStats, which
 * caches it and lets loadSeasonData pick the mode's SeasonStats for fillStats to render. The mode
 * buttons re-render only from that cache. The floating button opens a name prompt whose search
 * result comes back through showPlayerFound.
 */
package ru.renvenia.battleassistant.player_stats;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.bluelinelabs.conductor.RouterTransaction;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hannesdorfmann.mosby.mvp.conductor.MvpController;

import java.util.List;

import ru.renvenia.battleassistant.MainActivity;
import ru.renvenia.battleassistant.PassApplication;
import ru.renvenia.battleassistant.R;
import ru.renvenia.battleassistant.compare.CompareController2;
import ru.renvenia.battleassistant.customs.Converters;
import ru.renvenia.battleassistant.customs.HealthBar;
import ru.renvenia.battleassistant.customs.RankImage;
import ru.renvenia.battleassistant.data.constant.Mode;
import ru.renvenia.battleassistant.data.null_data.PlayerSeasonNullData;
import ru.renvenia.battleassistant.data.player.GameModeStats;
import ru.renvenia.battleassistant.data.player.Player;
import ru.renvenia.battleassistant.data.player.PlayerSeasonData;
import ru.renvenia.battleassistant.data.player.SeasonStats;
import ru.renvenia.battleassistant.data.season.Season;
import ru.renvenia.battleassistant.dialogs.PlayerStatsDialog;

public class PlayerStatsController extends MvpController<PlayerStatsContract.View, PlayerStatsContract.Presenter> implements PlayerStatsContract.View {

	private NestedScrollView scrollView;
	private TextView playerName;
	private Spinner seasonsSpinner;
	private View.OnClickListener fppListener;
	private View.OnClickListener tppListener;
	private View.OnClickListener soloListener;
	private View.OnClickListener duoListener;
	private View.OnClickListener squadListener;
	private TextView totalRating;
	private TextView winPoints;
	private TextView killsPoints;
	private TextView kills;
	private TextView wins;
	private TextView top10s;
	private TextView heals;
	private TextView revives;
	private TextView teamkils;
	private TextView suicides;
	private TextView matchesPlayed;
	private TextView totalPlaytime;
	private LinearLayout progress;
	/**
	 * Placeholder stored instead of a null PlayerSeasonData, both in the constructor and in
	 * fillPlayerSeasonStats.
	 */
	private PlayerSeasonNullData nullData = new PlayerSeasonNullData();
	private PlayerSeasonData playerSeasonData;
	private final List<Season> seasonList;
	private final Player currentPlayer;
	private TextView survivedTime;
	private TextView longestKill;
	private TextView assists;
	private TextView headshots;
	private FloatingActionButton findPlayer;
	private String newName;
	private TextView winpointsCaption;
	private TextView killpointsCaption;
    private RankImage rankImage;
    private TextView killstreak;
    private LinearLayout banner;
    private HealthBar healthBar;
    private TextView kd, avgDamage, winProc, top10Proc;
    private RadarChart playerChart;

    /**
     * Conductor recreates controllers through a public no-argument or Bundle constructor; here
     * every argument is null, so initViews will finish the activity because seasonList is null.
     */
    public PlayerStatsController() {
        this(null,null,null);
	}

	/**
	 * The player and season list are fixed for the controller's life; playerSeasonData is replaced
	 * whenever the presenter delivers new data.
	 */
	public PlayerStatsController(PlayerSeasonData playerSeasonData, Player currentPlayer, final List<Season> seasonList) {
		this.playerSeasonData = playerSeasonData;
		this.currentPlayer = currentPlayer;
		this.seasonList = seasonList;
		if (this.playerSeasonData == null) this.playerSeasonData = nullData;
	}

	@Override
	protected View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
		return inflater.inflate(R.layout.player_stats_view, container, false);
	}

	@NonNull
	@Override
	public PlayerStatsContract.Presenter createPresenter() {
		return new PlayerStatsPresenter();
	}

	@Override
	public PassApplication getPassContext() {
		return  (PassApplication) getApplicationContext();
	}

	@Override
	public MainActivity getMainActivity() {
		return (MainActivity) getActivity();
	}

	@Override
	public void fillStats(SeasonStats stats) {
		playerName.setText(currentPlayer.getAttributes().getName());
        // Reset first so values from a previous mode don't linger when neither branch below
        // applies.
        totalRating.setText("0");
        winPoints.setText("0");
        killsPoints.setText("0");
		// Uses the win/kill point rating when winPoints is non-null and non-zero and killPoints is
		// non-zero; otherwise falls back to rankPoints with the rank image. If rankPoints is also
		// null, the totals stay "0" and visibilities keep whatever the previous call set.
		if (!(stats.getWinPoints() == null || stats.getWinPoints() == 0 || stats.getKillPoints() == 0)) {
			totalRating.setText(String.valueOf(Converters.getTotalRating(stats.getWinPoints(), stats.getKillPoints())));
			winPoints.setText(String.format(Converters.FLOAT_FORMAT, stats.getWinPoints()));
			killsPoints.setText(String.format(Converters.FLOAT_FORMAT, stats.getKillPoints()));
			winpointsCaption.setVisibility(View.VISIBLE);
			killpointsCaption.setVisibility(View.VISIBLE);
			winPoints.setVisibility(View.VISIBLE);
			killsPoints.setVisibility(View.VISIBLE);
			rankImage.setVisibility(View.GONE);
		} else {
			if (stats.getRankPoints() != null) {
				totalRating.setText(String.format(Converters.FLOAT_FORMAT, stats.getRankPoints()));
				winpointsCaption.setVisibility(View.GONE);
				winPoints.setVisibility(View.GONE);
				killsPoints.setVisibility(View.GONE);
				killpointsCaption.setVisibility(View.GONE);
				rankImage.setRank(stats.getRankPoints());
// rank
				rankImage.setVisibility(View.VISIBLE);
			}
		}
		wins.setText(String.valueOf(stats.getWins()));
		top10s.setText(String.valueOf(stats.getTop10()));
		kills.setText(String.valueOf(stats.getKills()));
		heals.setText(String.valueOf(stats.getHeals()));
		revives.setText(String.valueOf(stats.getRevives()));
		suicides.setText(String.valueOf(stats.getSuicides()));
		teamkils.setText(String.valueOf(stats.getTeamKills()));
		matchesPlayed.setText(String.valueOf(stats.getRoundPlayed()));
		totalPlaytime.setText(Converters.secondsToText(stats.getTimeSurvd()));
		// Average survival per match is total survived seconds divided by rounds played, e.g. 3600
		// seconds over 4 rounds gives 900.
		survivedTime.setText(Converters.secondsToText(stats.getTimeSurvd() / stats.getRoundPlayed()));
		longestKill.setText(String.format(Converters.FLOAT_FORMAT, stats.getLongestKill()));
		assists.setText(String.valueOf(stats.getAssists()));
		headshots.setText(String.valueOf(stats.getHeadshotKills()));
		kd.setText(Converters.calcKD(stats.getKills(), stats.getRoundPlayed(), stats.getWins()));
		avgDamage.setText(Converters.calcAvgDmg(stats.getDamageDealt(), stats.getRoundPlayed()));
		winProc.setText(Converters.calcWinProc(stats.getWins(), stats.getRoundPlayed()));
		// calcWinProc is reused here with the top-10 count as the numerator, giving the top-10
		// percentage.
		top10Proc.setText(Converters.calcWinProc(stats.getTop10(), stats.getRoundPlayed()));
		killstreak.setText(String.valueOf(stats.getMaxKillStreaks()));

	// invalidate forces the chart to redraw with the new data set.
	playerChart.setData(getPresenter().createRadarData(stats));
		playerChart.invalidate();
	}

	@Override
	public void fillPlayerSeasonStats(PlayerSeasonData playerSeasonData) {
		this.playerSeasonData = playerSeasonData;
		if (this.playerSeasonData == null) this.playerSeasonData = nullData;
		loadSeasonData(getMainActivity().getCurrentMode());
        playerChart.invalidate();
	}

	@Override
	public void showProgress(boolean show) {
		getMainActivity().showProgress(show);
	}

	@Override
	public void showPlayerFound(final Player player, GameModeStats participantStats) {
	    // Returns without a dialog when the activity is already closing.
	    if (getActivity().isFinishing())
	        return;
		PlayerStatsDialog.newInstance(participantStats, player, getPassContext().getPreferenceDataManager(),
                new PlayerStatsDialog.Listener() {
                    @Override
                    public void compare() {
                        // Compare pushes CompareController2 with the application's season list and
                        // current player plus the found player's name.
                        getRouter()
                                .pushController(RouterTransaction.with(new CompareController2(getPassContext().getSeasonList(),
										getPassContext().getCurrentPlayer(),
										player.getAttributes().getName())));
					}

					@Override
					public void onDismiss() {

					}
				})
				.show(getActivity().getFragmentManager(), "ParticipantStatsDialog");
	}

	@Override
	protected void onAttach(@NonNull View view) {
		super.onAttach(view);
		// initViews must run before addListeners, which attaches a listener to the seasonsSpinner
		// that initViews assigns.
		initViews(view);
		addListeners();
	}

	@Override
	protected void onDetach(@NonNull View view) {
		super.onDetach(view);
		// The mode button listeners live in PassApplication, so the same instances stored in the
		// fields are removed here to stop them calling this controller after detach.
		removeListeners();
	}

	private void initViews(View view) {
		// Only the spinner setup below is guarded against a null list; the rest of the setup still
		// runs.
		if (seasonList == null)
			getActivity().finish();
		// Persists the current mode's enum name through the preference manager each time the view
		// attaches.
		getPassContext().getPreferenceDataManager().saveMode(getMainActivity().getCurrentMode().name());
		getMainActivity().showButtonsLayout(true);
		getMainActivity().showSearchButton(true);
		scrollView = view.findViewById(R.id.stats_scroll);
		playerName = view.findViewById(R.id.player_stats_nick_ps);
		totalRating = view.findViewById(R.id.total_rating_ps);
		winPoints = view.findViewById(R.id.winpoints_ps);
		killsPoints = view.findViewById(R.id.killpoints_ps);
		wins = view.findViewById(R.id.wins_ps);
		top10s = view.findViewById(R.id.top10s_ps);
		kills = view.findViewById(R.id.kills_ps);
		heals = view.findViewById(R.id.heals_ps);
		revives = view.findViewById(R.id.revives_ps);
		suicides = view.findViewById(R.id.suicides_ps);
		teamkils = view.findViewById(R.id.teamkills_ps);
		progress = view.findViewById(R.id.progressBarStats);
		matchesPlayed = view.findViewById(R.id.matches_played_ps);
		totalPlaytime = view.findViewById(R.id.total_playtime_ps);
		survivedTime = view.findViewById(R.id.agv_survd_time_ps);
		longestKill = view.findViewById(R.id.longestkill_ps);
		assists = view.findViewById(R.id.assists_ps);
		headshots = view.findViewById(R.id.headshots_ps);
		// The floating button belongs to the activity layout, not this controller's view.
		findPlayer = getActivity().findViewById(R.id.fab);
		winpointsCaption = view.findViewById(R.id.winpoints_caption_ps);
		killpointsCaption = view.findViewById(R.id.killpoints_caption_ps);
        rankImage = view.findViewById(R.id.rank_image_ps);
        killstreak = view.findViewById(R.id.maxkillstreak_psv);
        banner = view.findViewById(R.id.banner_stats);
        addBanner(banner);
        kd = view.findViewById(R.id.kills_deaths_ps);
        avgDamage = view.findViewById(R.id.avg_dmg_ps);
        winProc = view.findViewById(R.id.win_proc_ps);
        top10Proc = view.findViewById(R.id.top10_proc_ps);
        playerChart = view.findViewById(R.id.player_chart);

		findPlayer.setOnClickListener(v -> findPlayer());

		scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
			// Hides the button while scrolling down and shows it on any other scroll change.
			if (scrollY > oldScrollY)
				findPlayer.hide();
			else
				findPlayer.show();
		});

		seasonsSpinner = view.findViewById(R.id.season_spinner_ps);

		if (seasonList != null) {
			seasonsSpinner.setAdapter(new SeasonSpinnerAdapter(seasonList, getMainActivity()));
			if (seasonList.size() > 0) {
                // Restores the saved season; the spinner reports the selection to the listener
                // registered in addListeners, which then requests that season's stats.
                seasonsSpinner.setSelection(getCurrentSeasonListID());
            }
        }
        playerChart.getDescription().setEnabled(false);
        playerChart.setTouchEnabled(false);
		playerChart.animateXY(
				150, 150,
				Easing.EasingOption.EaseInOutBack, Easing.EasingOption.EaseInOutBack);

		XAxis xAxis = playerChart.getXAxis();
		xAxis.setTextSize(9f);
		xAxis.setYOffset(0f);
		xAxis.setXOffset(0f);
		xAxis.setValueFormatter(new IAxisValueFormatter() {

			// Labels are looked up by entry index, so the order of entries built by
			// createRadarData decides which label each axis gets.
			private String[] mActivities = new String[]{
					getMainActivity().getString(R.string.survive),
					getMainActivity().getString(R.string.damage),
					getMainActivity().getString(R.string.agressive),
					getMainActivity().getString(R.string.support),
					getMainActivity().getString(R.string.moving)};

			@Override
			public String getFormattedValue(float value, AxisBase axis) {
				// The axis value wraps modulo the five labels, e.g. 6 % 5 = 1 selects the damage
				// label.
				return mActivities[(int) value % mActivities.length];
			}
		});
		xAxis.setTextColor(getResources().getColor(R.color.whiteColor));

		YAxis yAxis = playerChart.getYAxis();
		yAxis.setLabelCount(5, false);
		yAxis.setTextColor(getResources().getColor(R.color.whiteColor));
		yAxis.setTextSize(9f);
		yAxis.setYOffset(0f);
		yAxis.setXOffset(0f);
		// A zero minimum anchors the radar at its centre; value labels are hidden so only the
		// shape shows.
		yAxis.setAxisMinimum(0f);
		yAxis.setDrawLabels(false);
	}

	private void addListeners() {
		// All five mode listeners do the same thing: re-render from the cached playerSeasonData
		// using MainActivity's current mode, with no new request to the presenter.
		fppListener = v -> {
            loadSeasonData(getMainActivity().getCurrentMode());
        };
		tppListener = v -> {
            loadSeasonData(getMainActivity().getCurrentMode());
        };
		soloListener = v -> loadSeasonData(getMainActivity().getCurrentMode());
		duoListener = v -> loadSeasonData(getMainActivity().getCurrentMode());
		squadListener = v -> loadSeasonData(getMainActivity().getCurrentMode());
		getPassContext().getFppButtonListener().addOnClickListener(fppListener);
		getPassContext().getTppButtonListener().addOnClickListener(tppListener);
		getPassContext().getSoloButtonListener().addOnClickListener(soloListener);
		getPassContext().getDuoButtonListener().addOnClickListener(duoListener);
		getPassContext().getSquadButtonListener().addOnClickListener(squadListener);
  		seasonsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// The chosen season is saved before the request, so getCurrentSeasonListID
				// restores it on the next attach; the shard comes from stored preferences.
				getPassContext().getPreferenceDataManager().saveSeason(seasonList.get(position).getId());
				getPresenter().getStats(getPassContext().getPreferenceDataManager().getShard(),
						currentPlayer.getId(),
						seasonList.get(position).getId());
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}

	private void removeListeners() {
		getPassContext().getFppButtonListener().delOnClickListener(fppListener);
		getPassContext().getTppButtonListener().delOnClickListener(tppListener);
		getPassContext().getSoloButtonListener().delOnClickListener(soloListener);
		getPassContext().getDuoButtonListener().delOnClickListener(duoListener);
		getPassContext().getSquadButtonListener().delOnClickListener(squadListener);

	}

	private void loadSeasonData(Mode mode) {
		// Maps each of the six shown modes to its GameModeStats getter; any other Mode value
		// leaves the screen unchanged.
		switch (mode) {
			case SOLO:
				fillStats(playerSeasonData.getAttributes().getGameModeStats().getSolo());
				break;
			case SOLO_FIRST_PERSON:
				fillStats(playerSeasonData.getAttributes().getGameModeStats().getSoloFpp());
				break;
			case DUO:
				fillStats(playerSeasonData.getAttributes().getGameModeStats().getDuo());
				break;
			case DUO_FIRST_PERSON:
				fillStats(playerSeasonData.getAttributes().getGameModeStats().getDuoFpp());
				break;
			case SQUAD:
				fillStats(playerSeasonData.getAttributes().getGameModeStats().getSquad());
				break;
			case SQUAD_FIRST_PERSON:
				fillStats(playerSeasonData.getAttributes().getGameModeStats().getSquadFpp());
				break;
			default:
				break;
		}

	}

	/**
	 * Prompts for a player name and searches within the season currently shown in the spinner.
	 */
	private void findPlayer() {

		AlertDialog.Builder builder = new AlertDialog.Builder(getMainActivity());
		builder.setTitle(R.string.player_name);

		final EditText input = new EditText(getMainActivity());
		input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
		builder.setView(input);
		builder.setPositiveButton(R.string.find, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// An empty name, or a spinner with no selection (negative position), closes the
				// dialog without searching.
				if (input.getText().toString().isEmpty()) return;
				if (seasonsSpinner.getSelectedItemPosition() < 0) return;
				getPresenter().findPlayer(input.getText().toString(), getPassContext().getPreferenceDataManager().getShard(),
						seasonList.get(seasonsSpinner.getSelectedItemPosition()).getId());
			}
		});
		builder.show();
	}

	@Override
	public void showError(@NonNull String string) {
		Toast.makeText(getActivity(), string, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Returns the list index of the saved season id, or the last index when it isn't found, e.g. 2
	 * for a three-season list. initViews calls it only for a non-empty list, so the result there
	 * is never negative.
	 */
	private int getCurrentSeasonListID() {
		String season = getPassContext().getPreferenceDataManager().getSeason();
		for (Season season1 : seasonList) {
			if (season1.getId().equals(season))
				return seasonList.indexOf(season1);
		}
		return seasonList.size() - 1;
	}

	@Override
	public void setLoneRankImage(Float rankPoints, boolean isLone) {
		// Passes the rank points and flag from getIsLone straight to the rank image.
		rankImage.setLone(rankPoints, isLone);
	}

	private void addBanner(LinearLayout layout) {
		// Premium users get no banner.
		if(getMainActivity().isPremiumEnabled())
			return;

		// onAttach runs on every attach, so an AdView already in the layout is kept rather than
		// adding a second one.
		for (int i = 0; i < layout.getChildCount(); i++) {
			if (layout.getChildAt(i) instanceof AdView)
				return;
		}

		AdView mAdView = new AdView(getMainActivity());
		mAdView.setAdSize(AdSize.SMART_BANNER);
		mAdView.setAdUnitId("YOUR_AD_UNIT_ID");
		Bundle extras = new Bundle();
		// Without personalised consent, the AdMob "npa" extra set to "1" requests non-personalised
		// ads.
		if (!getMainActivity().getConsStatus().equals(ConsentStatus.PERSONALIZED)) {
			extras.putString("npa", "1");
		}
		AdRequest adRequest = new AdRequest.Builder()
				.addNetworkExtrasBundle(AdMobAdapter.class, extras)
				.build();
		mAdView.loadAd(adRequest);

		layout.addView(mAdView);
	}

}
