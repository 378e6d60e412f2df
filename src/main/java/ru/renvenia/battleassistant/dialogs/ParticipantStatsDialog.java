/*
 * Shows one match participant's stats in a dialog with a favourite toggle and a compare button.
 * newInstance keeps the Participant, the application, its preference manager, the current shard
 * and a FavoritePlayer built from name, shard and id in plain fields rather than arguments, so a
 * fragment recreated by the system has them null, and onAttach and onCreateView then finish the
 * host activity. onResume sets the favourite state from preferences and writes the stats, choosing
 * between rank points and the win and kill point rows. The compare button calls the listener given
 * at creation and then closes the dialog.
 */
package ru.renvenia.battleassistant.dialogs;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ru.renvenia.battleassistant.PassApplication;
import ru.renvenia.battleassistant.R;
import ru.renvenia.battleassistant.customs.Converters;
import ru.renvenia.battleassistant.data.FavoritePlayer;
import ru.renvenia.battleassistant.data.constant.LogCateg;
import ru.renvenia.battleassistant.data.constant.LogEvent;
import ru.renvenia.battleassistant.match_details.models.Participant;
import ru.renvenia.battleassistant.pref.PreferencesDataManager;

public class ParticipantStatsDialog extends DialogFragment
{

	private ImageView cmpButton;
	private TextView killplace;
	private TextView kills;
	private TextView damage;
	private TextView survtime;
	private TextView headz;
	private TextView assists;
	private TextView heals;
	private TextView longest;
	private TextView playerName;
	private TextView winplace;
	private TextView winpointsdelta;
	private TextView killpoints;
	private TextView killpointsdelta;
	private Participant includedStats;
	private TextView winpoints;
	private ImageView favButton;
	private FavoritePlayer favoritePlayer;
	private String shardId;
	private PreferencesDataManager dataManager;
	private PassApplication application;
	private TextView kp;
	private TextView wp;
	private ParticipantDialogListener listener;

	/**
	 * shardId is read from preferences once here, so the favourite entry keeps the shard that was
	 * current when the dialog was built.
	 */
	public static ParticipantStatsDialog newInstance(Participant part, PassApplication app, ParticipantDialogListener listener)
	{
		ParticipantStatsDialog fragment = new ParticipantStatsDialog();
		fragment.setIncludedStats(part);
		fragment.application = app;
		fragment.dataManager = fragment.application.getPreferenceDataManager();
		fragment.shardId = fragment.dataManager.getShard();
		fragment.favoritePlayer = new FavoritePlayer(part.getName(),fragment.shardId,part.getId());
		fragment.listener = listener;
		return fragment;
	}

	@Override
	public void onAttach(Context context)
	{
		super.onAttach(context);
		// These fields are null when the system rebuilt the fragment through its default
		// constructor; finish closes the activity but does not stop this method.
		if (this.includedStats == null || this.dataManager == null || this.favoritePlayer == null) {
			getActivity().finish();
		}
	}

	public void setIncludedStats(Participant part)
	{
		this.includedStats = part;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.participant_dialog, container, false);
		// Finishing does not return from this method, so initView still runs on the inflated view
		// afterwards.
		if (this.includedStats == null || this.dataManager == null || this.favoritePlayer == null) {
			getActivity().finish();
		}

		if (this.includedStats == null || this.dataManager == null || this.favoritePlayer == null) {
			getActivity().finish();
		}

		this.initView(rootView);
		return rootView;
	}

	@Override
	public void onStart()
	{
		super.onStart();
		Dialog dialog = getDialog();
		if (dialog != null)
		{
			int width = ViewGroup.LayoutParams.MATCH_PARENT;
			// The window spans the full width but is only as tall as its content.
			int height = ViewGroup.LayoutParams.WRAP_CONTENT;
			dialog.getWindow().setLayout(width, height);
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();

		try {
			// Any exception from the favourite lookup is logged, and the toggle is then shown as
			// not selected.
			this.favButton.setSelected(this.dataManager.isPlayerFavorite(this.favoritePlayer));
		} catch (Exception e) {
			PassApplication.logEvent(e.getMessage(), LogCateg.EXCEPTION, LogEvent.EXCEPTION);
			this.favButton.setSelected(false);
		}
		// Stats are rewritten from the same Participant on every resume.
		fillIncludedStats(includedStats);
	}

	private void initView(View v)
	{
		this.playerName = (TextView) v.findViewById(R.id.participant_name_dlg);
		this.winpoints = (TextView) v.findViewById(R.id.winpoints_partnt_dlg);
		this.winplace = (TextView) v.findViewById(R.id.winplace_partnt_dlg);
		this.winpointsdelta = (TextView) v.findViewById(R.id.winpoints_delta_partnt_dlg);
		this.survtime = (TextView) v.findViewById(R.id.survtime_partnt_dlg);
		this.heals = (TextView) v.findViewById(R.id.heals_partnt_dlg);
		this.killplace = (TextView) v.findViewById(R.id.killplace_partnt_dlg);
		this.killpoints = (TextView) v.findViewById(R.id.killpoints_partnt_dlg);
		this.killpointsdelta = (TextView) v.findViewById(R.id.killpoints_delta_partnt_dlg);
		this.kills = (TextView) v.findViewById(R.id.kills_partnt_dlg);
		this.damage = (TextView) v.findViewById(R.id.damag_partnt_dlg);
		this.headz = (TextView) v.findViewById(R.id.heads_partnt_dlg);
		this.longest = (TextView) v.findViewById(R.id.longest_partnt_dlg);
		this.assists = (TextView) v.findViewById(R.id.assists_partnt_dlg);
		this.favButton = (ImageView) v.findViewById(R.id.fav_button_partnt_dlg);
		this.cmpButton = (ImageView) v.findViewById(R.id.pnd_compare_button);
		this.kp = (TextView) v.findViewById(R.id.kp_caption_partnt_dlg);
		this.wp = (TextView) v.findViewById(R.id.wp_caption_partnt_dlg);

		this.favButton.setOnClickListener(view -> ParticipantStatsDialog.this.favButtonClick());
		this.cmpButton.setOnClickListener(view -> {
			// The listener is called before dismiss; a null listener throws here and the dialog
			// stays open.
			ParticipantStatsDialog.this.listener.compareClick();
			ParticipantStatsDialog.this.dismiss();
		});
	}

	private void fillIncludedStats(Participant part)
	{
		this.playerName.setText(part.getName());
		this.winpoints.setText(String.valueOf(part.getWinPoints()));
		this.winplace.setText(String.valueOf(part.getWinPlace()));
		this.survtime.setText(Converters.secondsToText(part.getTimeSurvived()));
		this.heals.setText(String.valueOf(part.getHeals()));
		this.killplace.setText(String.valueOf(part.getKillPlace()));
		this.killpoints.setText(String.valueOf(part.getKillPoints()));
		this.kills.setText(String.valueOf(part.getKills()));
		this.damage.setText(part.getDamageDealt());
		this.headz.setText(String.valueOf(part.getHeadshotKills()));
		this.longest.setText(part.getLongestKill());
		this.assists.setText(String.valueOf(part.getAssists()));

		// Nonzero rank points switch to rank mode: the kill point row and both delta rows are
		// hidden, the win caption becomes the rank label, and the winpoints text set above is
		// replaced, so rankPoints 1500 shows 1500 in FLOAT_FORMAT under that label.
		if (part.getRankPoints() != null && part.getRankPoints() != 0) {
			this.kp.setVisibility(View.GONE);
			this.killpoints.setVisibility(View.GONE);
			this.killpointsdelta.setVisibility(View.GONE);
			this.winpointsdelta.setVisibility(View.GONE);
			this.wp.setText(R.string.rank_point);
			this.winpoints.setText(String.format(Converters.FLOAT_FORMAT, part.getRankPoints()));
		}
		// This runs after the block above. If rank points and win points are both missing or zero,
		// every points row and caption is hidden. For example, rankPoints 0 with winPoints 0 shows no
		// points at all.
		if ((part.getRankPoints() == null || part.getRankPoints() == 0) &&
				(part.getWinPoints() == null || part.getWinPoints() == 0)
				){
			// Unlike the rank branch, this also hides winpoints and both captions; with rankPoints
			// null and winPoints 20 neither branch runs, and every points row keeps its layout
			// visibility.
			this.killpoints.setVisibility(View.GONE);
			this.winpoints.setVisibility(View.GONE);
			this.killpointsdelta.setVisibility(View.GONE);
			this.winpointsdelta.setVisibility(View.GONE);
			this.wp.setVisibility(View.GONE);
			this.kp.setVisibility(View.GONE);
		}
	}

	private void favButtonClick()
	{
		// The toggle's selected state decides the click, with selected meaning remove and
		// otherwise add; the view is then flipped without reading preferences again.
		if (this.favButton.isSelected())
		{
			this.dataManager.delFromFavoritesPlayers(this.favoritePlayer);
			this.favButton.setSelected(false);
		}
		else
		{
			this.dataManager.addToFavoritesPlayers(this.favoritePlayer);
			this.favButton.setSelected(true);
			PassApplication application = (PassApplication) getActivity().getApplication();
			// Only additions are logged, with the shard followed by the nickname as the message.
			PassApplication.logEvent(this.favoritePlayer.getShard()+ this.favoritePlayer.getNickname(), LogCateg.SHARD_NICK, LogEvent.FAV_PLAYER);
		}
	}

	/**
	 * Implemented by the host to react to the compare button; the dialog dismisses itself right
	 * after calling it.
	 */
	public interface ParticipantDialogListener
	{
		void compareClick();
	}

}
