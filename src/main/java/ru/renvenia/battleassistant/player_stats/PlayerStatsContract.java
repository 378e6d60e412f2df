/*
 * Defines the MVP pair for the player statistics screen: the view asks the presenter to load a
 * player's season stats, search another player by name, build radar chart data and work out a rank
 * flag, and the presenter answers through the view's methods for filling stats, showing progress,
 * errors, a found player or the rank image.
 */
package ru.renvenia.battleassistant.player_stats;

import com.github.mikephil.charting.data.RadarData;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;

import ru.renvenia.battleassistant.MainActivity;
import ru.renvenia.battleassistant.PassApplication;
import ru.renvenia.battleassistant.data.constant.Mode;
import ru.renvenia.battleassistant.data.player.GameModeStats;
import ru.renvenia.battleassistant.data.player.Player;
import ru.renvenia.battleassistant.data.player.PlayerSeasonData;
import ru.renvenia.battleassistant.data.player.SeasonStats;

public interface PlayerStatsContract {
	interface Presenter extends MvpPresenter<View> {
		void getStats(String shard, String id, String seasonID);

		/**
		 * The only presenter method that returns a value; the controller puts the result straight
		 * onto its radar chart.
		 */
		RadarData createRadarData(SeasonStats stats);

		void findPlayer(String playerName, String shard, String seasonID);
		
		void getIsLone(String shard, Mode mode, Float points);
	}

	interface View extends MvpView {
		void fillStats(SeasonStats stats);

		void fillPlayerSeasonStats(PlayerSeasonData playerSeasonData);

		MainActivity getMainActivity();

		PassApplication getPassContext();

		void showProgress(boolean show);

		void showPlayerFound(Player player, GameModeStats participantStats);

		void showError(String s);

		/**
		 * Takes the same Float points that getIsLone receives, plus the boolean it works out.
		 */
		void setLoneRankImage(Float rankPoints, boolean isLone);

	}
}
