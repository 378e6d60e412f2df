/*
 * Fetches one season's stats for two players and feeds a side-by-side comparison into the view's
 * cards and charts. getStats looks up the right player by name only once and falls back to
 * PlayerNull. getSeasonStats then requests both players' season data in parallel and passes the
 * pair to prepareData, which stores it and calls fillStats for the activity's current mode.
 * fillStats picks each side's SeasonStats for that mode and fills the view through helpers that
 * build pie entries, bar sets and maps of derived numbers. attachView must run before getStats,
 * because it creates the CompositeDisposable that every request is added to and that detachView
 * disposes.
 */
package ru.renvenia.battleassistant.compare;

import android.content.Context;
import android.util.Pair;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;

import ru.renvenia.battleassistant.R;
import ru.renvenia.battleassistant.customs.Converters;
import ru.renvenia.battleassistant.data.constant.Mode;
import ru.renvenia.battleassistant.data.null_data.PlayerNull;
import ru.renvenia.battleassistant.data.null_data.SeasonStatsNull;
import ru.renvenia.battleassistant.data.player.Player;
import ru.renvenia.battleassistant.data.player.PlayerSeason;
import ru.renvenia.battleassistant.data.player.PlayerSeasonData;
import ru.renvenia.battleassistant.data.player.SeasonStats;

public class ComparePresenter2 extends MvpBasePresenter<CompareContract.View>
implements CompareContract.Presenter {

	/**
	 * Recreated on every attachView and disposed in detachView, so each attach cycle gets a
	 * composite that still accepts subscriptions.
	 */
	private CompositeDisposable composite2;

	/**
	 * Null means the name lookup has not finished yet; once set, even to PlayerNull, getStats
	 * skips the lookup.
	 */
	private Player rightPlayer = null;
	private final Player leftPlayer;
	private final String rightPlayername;
	/**
	 * Set by prepareData and kept, so fillStats can redraw for another mode without fetching
	 * again.
	 */
	private PlayerSeasonData leftSeasonData;
	private PlayerSeasonData rightSeasonData;

	/**
	 * Reused for the radar chart; it always holds exactly the left stats and then the right stats.
	 */
	private ArrayList<SeasonStats> statsArrayList = new ArrayList<>();
	private ArrayList<PieEntry> rankPieEntries = new ArrayList<>();
	private ArrayList<PieEntry> dmgPieEntries = new ArrayList<>();
	/**
	 * Each bar list holds one BarDataSet with two entries: x=0 for the left player and x=1 for the
	 * right player.
	 */
	private ArrayList<IBarDataSet> dataSetWalk = new ArrayList<>();
	private ArrayList<IBarDataSet> dataSetRide = new ArrayList<>();
	private ArrayList<IBarDataSet> dataSetSwim = new ArrayList<>();
	private ArrayList<IBarDataSet> dataSetLongest = new ArrayList<>();

	public ComparePresenter2(Player leftPlayer, String rightPlayername) {
		this.leftPlayer = leftPlayer;
		this.rightPlayername = rightPlayername;
	}

	public ComparePresenter2() {
		// Builds a presenter with a PlayerNull on the left and an empty right player name.
		this(new PlayerNull(), "");
	}

	@Override
	public void getStats(final String season) {
		// With no view attached it returns before showing progress, so no progress indicator is
		// left spinning.
		if (!isViewAttached()) {
			return;
		}
		getView().showProgress(true);
		if (rightPlayer == null) {

			// The lookup result is the first match, or PlayerNull on an empty list or an error.
			// doAfterTerminate runs after success and after error, so getSeasonStats always
			// follows with a non-null rightPlayer.
			composite2.add(
				getView().getPassContext()
					.getPubgClient()
					.getPlayers(
						getView()
							.getPassContext()
							.getPreferenceDataManager()
							.getShard(),
						rightPlayername)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.doAfterTerminate(() -> getSeasonStats(season))
					.subscribe(players -> rightPlayer = players.getList().isEmpty()
							? new PlayerNull() : players.getList().get(0),
						throwable -> rightPlayer = new PlayerNull()));

		} else {
			getSeasonStats(season);
		}

	}

	private void getSeasonStats(final String season) {
		if (!isViewAttached()) {
			return;
		}

		// zip waits for both requests; Pair::new puts the left player's result in first and the
		// right player's in second. If either request fails, nothing is drawn and only the
		// progress indicator is hidden.
		composite2.add(
			Single.zip(
				getView()
					.getPassContext()
					.getPubgClient()
					.getPlayerSeasonData(
						getView()
							.getPassContext()
							.getPreferenceDataManager()
							.getShard(),
						leftPlayer.getId(),
						season),
				getView()
					.getPassContext()
					.getPubgClient()
					.getPlayerSeasonData(
						getView()
							.getPassContext()
							.getPreferenceDataManager()
							.getShard(),
						rightPlayer.getId(),
						season), Pair::new)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.doAfterTerminate(() -> {
					// Checked again because the view may have detached while the requests were
					// running.
					if (isViewAttached()) {
						getView().showProgress(false);
					}
				})
				.subscribe(res -> prepareData(res), throwable -> {
				})

		);
	}

	private void prepareData(Pair<PlayerSeason, PlayerSeason> res) {


		// first is the left player because of the argument order in the zip inside getSeasonStats.
		leftSeasonData = res.first.getData();
		rightSeasonData = res.second.getData();

		// Draws for whichever mode the main activity currently shows.
		final Mode currentMode = getView().getMainActivity().getCurrentMode();
		fillStats(currentMode);

	}

	private void fillStatsAtNew() {

		fillStats(Mode.SOLO);

	}

	/**
	 * Needs leftSeasonData and rightSeasonData to be set by prepareData first, and needs
	 * rightPlayer to be set as well, because it reads both.
	 */
	private void fillStats(Mode mode) {

		if (!isViewAttached()) {
			return;
		}

		SeasonStats leftStats;
		SeasonStats rightStats;


		switch (mode) {

			case SOLO:
				leftStats = leftSeasonData.getAttributes().getGameModeStats().getSolo();
				rightStats = rightSeasonData.getAttributes().getGameModeStats().getSolo();

				break;
			case SOLO_FIRST_PERSON:
				leftStats = leftSeasonData.getAttributes()
					.getGameModeStats()
					.getSoloFpp();
				rightStats = rightSeasonData.getAttributes()
					.getGameModeStats()
					.getSoloFpp();

				break;
			case DUO:
				leftStats = leftSeasonData.getAttributes().getGameModeStats().getDuo();
				rightStats = rightSeasonData.getAttributes().getGameModeStats().getDuo();
				break;

			case DUO_FIRST_PERSON:
				leftStats = leftSeasonData.getAttributes().getGameModeStats().getDuoFpp();
				rightStats = rightSeasonData.getAttributes().getGameModeStats().getDuoFpp();
				break;

			case SQUAD:
				leftStats = leftSeasonData.getAttributes().getGameModeStats().getSquad();
				rightStats = rightSeasonData.getAttributes().getGameModeStats().getSquad();
				break;

			case SQUAD_FIRST_PERSON:
				leftStats = leftSeasonData.getAttributes()
					.getGameModeStats()
					.getSquadFpp();
				rightStats = rightSeasonData.getAttributes()
					.getGameModeStats()
					.getSquadFpp();
				break;

			// Any mode without a case gets SeasonStatsNull on both sides.
			default:
				leftStats = new SeasonStatsNull();
				rightStats = new SeasonStatsNull();
				break;


		}

		// Cleared before adding so repeated redraws don't grow the list past the two players.
		statsArrayList.clear();
		statsArrayList.add(leftStats);
		statsArrayList.add(rightStats);

		// card1
		getView().fill11(leftPlayer.getAttributes()
				.getName(), leftStats.getRankPoints(), rightPlayer.getAttributes()
				.getName(),
			rightStats.getRankPoints());

		//chart1
		getView().fill21(Converters.createRadarData(statsArrayList, getView().getMainActivity()));

		// chart2
		createRankPointsData(leftStats, rightStats);

		//card2
		getView().fill23(create23Map(leftStats), create23Map(rightStats));

		//card3
		getView().fill31(create31Map(leftStats), create31Map(rightStats));

		//Bar Data

		createBarData(leftStats, rightStats);

		//card4
		getView().fill32(create32Map(leftStats), create32Map(rightStats));

		//chart2_2

		createDmgData(leftStats, rightStats);

		// card5
		getView().fill42(create42Map(leftStats), create42Map(rightStats));

		//card6
		getView().fill43(create43Map(leftStats), create43Map(rightStats));

		//card7
		getView().fill51(dataSetLongest,
			create51Map(leftStats),
			create51Map(rightStats));

		// Called after every fill so the charts refresh once with all the new data.
		getView().notifyChartDataChanged();


	}


	/**
	 * Builds walk, swim, ride and longest-kill bar sets. Distances are divided by 1000 for the
	 * bars; for example, a swim distance of 2500 becomes 2.5. The longest-kill set is only stored
	 * here and reaches the view later through fill51, so this must run before that call.
	 */
	private void createBarData(SeasonStats leftStats, SeasonStats rightStats) {

		dataSetWalk.clear();
		dataSetSwim.clear();
		dataSetRide.clear();
		dataSetLongest.clear();

		final ArrayList<BarEntry> entries_left = new ArrayList<>();
		entries_left.add(new BarEntry(0, leftStats.getWalkDistance() / 1000));
		entries_left.add(new BarEntry(1, rightStats.getWalkDistance() / 1000));
		// The whole set is labelled with the left player's name, even though it holds both
		// players' bars.
		BarDataSet barDataSet = new BarDataSet(entries_left, leftPlayer.getAttributes()
			.getName());

		// The colours apply to the entries in turn, so squadColor1 marks the left bar and
		// squadColor2 the right bar.
		barDataSet.setColors(new int[] {
			ContextCompat.getColor(getView().getMainActivity(), R.color.squadColor1),
			ContextCompat.getColor(getView().getMainActivity(), R.color.squadColor2),
		});
		dataSetWalk.add(barDataSet);

		final ArrayList<BarEntry> entries_left2 = new ArrayList<>();
		// A null swim distance becomes a 0 bar instead of being divided.
		entries_left2.add(new BarEntry(0, leftStats.getSwimDistance() != null ? leftStats.getSwimDistance() / 1000 : 0F));
		entries_left2.add(new BarEntry(1, rightStats.getSwimDistance() != null ? rightStats.getSwimDistance() / 1000 : 0F));
		BarDataSet barDataSet2 = new BarDataSet(entries_left2, leftPlayer.getAttributes()
			.getName());

		barDataSet2.setColors(new int[] {
			ContextCompat.getColor(getView().getMainActivity(), R.color.squadColor1),
			ContextCompat.getColor(getView().getMainActivity(), R.color.squadColor2),
		});
		dataSetSwim.add(barDataSet2);

		final ArrayList<BarEntry> entries_left3 = new ArrayList<>();
		entries_left3.add(new BarEntry(0, leftStats.getRideDist() / 1000));
		entries_left3.add(new BarEntry(1, rightStats.getRideDist() / 1000));
		BarDataSet barDataSet3 = new BarDataSet(entries_left3, leftPlayer.getAttributes()
			.getName());

		barDataSet3.setColors(new int[] {
			ContextCompat.getColor(getView().getMainActivity(), R.color.squadColor1),
			ContextCompat.getColor(getView().getMainActivity(), R.color.squadColor2),
		});
		dataSetRide.add(barDataSet3);

		//longest

		final ArrayList<BarEntry> entries_left_long = new ArrayList<>();
		entries_left_long.add(new BarEntry(0, leftStats.getLongestKill()));
		entries_left_long.add(new BarEntry(1, rightStats.getLongestKill()));
		BarDataSet barDataSet4 = new BarDataSet(entries_left_long, leftPlayer.getAttributes()
			.getName());

		barDataSet4.setColors(new int[] {
			ContextCompat.getColor(getView().getMainActivity(), R.color.squadColor1),
			ContextCompat.getColor(getView().getMainActivity(), R.color.squadColor2),
		});
		dataSetLongest.add(barDataSet4);


		// Only walk, swim and ride go to the view here.
		getView().fill31Charts(dataSetWalk, dataSetSwim, dataSetRide);
	}

	/**
	 * Each slice uses Converters.getTotalRating when win points are non-null and non-zero and kill
	 * points are non-zero. Otherwise it uses rank points; for example, winPoints 0 falls back to
	 * getRankPoints.
	 */
	private void createRankPointsData(SeasonStats stats1, SeasonStats stats2) {
		rankPieEntries.clear();

		if (stats1.getWinPoints() != null && stats1.getWinPoints() != 0
			&& stats1.getKillPoints() != 0) {
			rankPieEntries.add(
				new PieEntry(Converters.getTotalRating(stats1.getWinPoints(), stats1.getKillPoints()), leftPlayer
					.getAttributes()
					.getName()));
		} else {
			rankPieEntries.add(
				new PieEntry(stats1.getRankPoints(), leftPlayer.getAttributes().getName()));
		}

		if (stats2.getWinPoints() != null && stats2.getWinPoints() != 0
			&& stats2.getKillPoints() != 0) {
			rankPieEntries.add(
				new PieEntry(Converters.getTotalRating(stats2.getWinPoints(), stats2.getKillPoints()), rightPlayer
					.getAttributes()
					.getName()));
		} else {
			rankPieEntries.add(
				new PieEntry(stats2.getRankPoints(), rightPlayer.getAttributes().getName()));
		}
		getView().fill22(rankPieEntries);

	}

	/**
	 * Two slices, left player first, each sized by total damage dealt.
	 */
	private void createDmgData(SeasonStats stats1, SeasonStats stats2) {
		dmgPieEntries.clear();

		dmgPieEntries.add(
			new PieEntry(stats1.getDamageDealt(), leftPlayer.getAttributes()
				.getName()));

		dmgPieEntries.add(
			new PieEntry(stats2.getDamageDealt(), rightPlayer.getAttributes()
				.getName()));

		getView().fill41(dmgPieEntries);

	}


	/**
	 * Per-round averages in raw units, without the /1000 applied to the bars. For example, a walk
	 * distance of 30000 over 10 rounds gives 3000. Zero rounds gives 0 instead of dividing.
	 */
	private HashMap<String, Float> create31Map(SeasonStats seasonStats) {
		final HashMap<String, Float> map = new HashMap<>();
		if (seasonStats.getRoundPlayed() != 0) {
			map.put("avg_walk",
				seasonStats.getWalkDistance() / seasonStats.getRoundPlayed());
		} else {
			map.put("avg_walk", 0F);
		}

		// A null swim distance and zero rounds both give 0.
		if (seasonStats.getSwimDistance() != null && seasonStats.getRoundPlayed() != 0) {
			map.put("avg_swim",
				seasonStats.getSwimDistance() / seasonStats.getRoundPlayed());
		} else {
			map.put("avg_swim", 0F);
		}

		if (seasonStats.getRoundPlayed() != 0) {
			map.put("avg_ride",
				seasonStats.getRideDist() / seasonStats.getRoundPlayed());
		} else {
			map.put("avg_ride", 0F);
		}

		return map;

	}

	/**
	 * Daily and weekly wins may be null and then become 0; days is converted without a null check.
	 */
	private HashMap<String, Float> create32Map(SeasonStats seasonStats) {
		final HashMap<String, Float> map = new HashMap<>();
		map.put("days", seasonStats.getDays().floatValue());

		if (seasonStats.getDailyWins() != null) {
			map.put("d_wins", seasonStats.getDailyWins().floatValue());
		} else {
			map.put("d_wins", 0F);
		}

		map.put("d_kills", (float) seasonStats.getDailyKills());

		if (seasonStats.getWeeklyWins() != null) {
			map.put("w_wins", seasonStats.getWeeklyWins().floatValue());
		} else {
			map.put("w_wins", 0F);
		}

		map.put("w_kills", (float) seasonStats.getWeeklyKills());

		return map;

	}

	/**
	 * Average survival time uses float division; for example, timeSurvd 1800 over 4 rounds gives
	 * 450. Zero rounds gives 0.
	 */
	private HashMap<String, Float> create23Map(SeasonStats seasonStats) {
		final HashMap<String, Float> map = new HashMap<>();
		map.put("rounds", (float) seasonStats.getRoundPlayed());
		map.put("wins", (float) seasonStats.getWins());
		map.put("top10s", (float) seasonStats.getTop10());
		if (seasonStats.getRoundPlayed() != 0) {
			map.put("avgsurvtime",
				(float) seasonStats.getTimeSurvd() / (float) seasonStats.getRoundPlayed());
		} else {
			map.put("avgsurvtime", 0F);
		}
		map.put("losses", (float) seasonStats.getLosses());

		return map;
	}

	/**
	 * Damage per kill is damageDealt divided by kills; for example, 500 over 4 kills gives 125.
	 * Zero kills gives 0, and zero rounds gives an average damage of 0.
	 */
	private HashMap<String, Float> create42Map(SeasonStats seasonStats) {
		final HashMap<String, Float> map = new HashMap<>();
		map.put("kills", (float) seasonStats.getKills());
		map.put("assits", (float) seasonStats.getAssists());
		map.put("dbno", (float) seasonStats.getDBNOs());
		if (seasonStats.getKills() != 0) {
			map.put("dmgtokill",
				(float) seasonStats.getDamageDealt() / (float) seasonStats.getKills());
		} else {
			map.put("dmgtokill", 0F);
		}

		if (seasonStats.getRoundPlayed() != 0) {
			map.put("avgdmg",
				(float) seasonStats.getDamageDealt() / (float) seasonStats.getRoundPlayed());
		} else {
			map.put("avgdmg", 0F);
		}

		return map;

	}

	/**
	 * Plain counts cast to float, with no derived values.
	 */
	private HashMap<String, Float> create43Map(SeasonStats seasonStats) {
		final HashMap<String, Float> map = new HashMap<>();
		map.put("boosts", (float) seasonStats.getBoosts());
		map.put("heals", (float) seasonStats.getHeals());
		map.put("revives", (float) seasonStats.getRevives());
		map.put("teamkills", (float) seasonStats.getTeamKills());
		map.put("suicides", (float) seasonStats.getSuicides());

		return map;

	}

	/**
	 * Plain counts cast to float, with no derived values.
	 */
	private HashMap<String, Float> create51Map(SeasonStats seasonStats) {
		final HashMap<String, Float> map = new HashMap<>();
		map.put("mostkills", (float) seasonStats.getRoundMostKills());
		map.put("weapacq", (float) seasonStats.getWeaponAcquired());
		map.put("vehicledestr", (float) seasonStats.getVehicleDestroys());
		map.put("roadkills", (float) seasonStats.getRoadKills());
		map.put("headshots", (float) seasonStats.getHeadshotKills());
		map.put("killstr", (float) seasonStats.getMaxKillStreaks());

		return map;

	}

	/**
	 * Redraws every card for the given mode from the stored season data, so that data must already
	 * be loaded. The context is not read, and the returned list is always empty.
	 */
	@Override
	public ArrayList<PlayersStatItem> getStatsList(Context context, Mode mode) {

		fillStats(mode);

		return new ArrayList<>();
	}

	@Override
	public void attachView(CompareContract.View view) {
		// Created before super.attachView so that a getStats call right after attaching has a
		// composite to add to.
		composite2 = new CompositeDisposable();
		view.notifyChartDataChanged();

		super.attachView(view);
	}

	@Override
	public void detachView(boolean retainInstance) {
		// Disposing cancels pending requests, so their callbacks don't run after detach;
		// attachView creates a fresh composite next time.
		composite2.dispose();
		super.detachView(retainInstance);
	}
}
