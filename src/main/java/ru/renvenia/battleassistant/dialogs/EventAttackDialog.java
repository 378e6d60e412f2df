/*
 * Displays one attack in detail: the victim's name, placing, kills, damage and survival time from
 * the victim's stats, the damage value, distance and damage-reason silhouette from playerEvent,
 * and the weapon image and its attachments from attackEvent. The inputs travel as Serializable
 * arguments and are read back in onAttach, which runs before onCreateView, so initView can already
 * use attackEvent. initView binds the views and builds the attachment row, onStart sets the window
 * size, and onResume writes the values each time the dialog comes to the foreground.
 */
package ru.renvenia.battleassistant.dialogs;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ru.renvenia.battleassistant.R;
import ru.renvenia.battleassistant.customs.Converters;
import ru.renvenia.battleassistant.customs.ItemDecorationLine;
import ru.renvenia.battleassistant.data.matches.ParticipantAttributes;
import ru.renvenia.battleassistant.data.telemetry.EventLong;
import ru.renvenia.battleassistant.match_telemetry.pages.map.AttachedItemsAdapter;

/**
 * Shows the victim's match stats next to one attack on that victim. newInstance puts the inputs in
 * the arguments Bundle, so a dialog the system makes anew reads them back too.
 */
public class EventAttackDialog extends DialogFragment
{

	private TextView killplace;
	private TextView kills;
	private TextView damage;
	private TextView survtime;
	private Button closeButton;
	private TextView playerName;
	private TextView winplace;
	private TextView shotDmg;
	private TextView shotDist;
	private ParticipantAttributes victim;
	private EventLong attackEvent;
	private EventLong playerEvent;
	private ImageView weapon;
	private ImageView siluette;
	private RecyclerView attachedItems;
	private AttachedItemsAdapter adapter;


	/**
	 * ev supplies the weapon and its attachments, playerEv the damage figures and reason, and part
	 * the victim's stats.
	 */
	public static EventAttackDialog newInstance(EventLong ev,
												EventLong playerEv,
												ParticipantAttributes part)
	{
		EventAttackDialog fragment = new EventAttackDialog();
		Bundle args = new Bundle();
		args.putSerializable("victim", part);
		args.putSerializable("attackEvent", ev);
		args.putSerializable("playerEvent", playerEv);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onAttach(Context context)
	{
		super.onAttach(context);
		// Relies on creation through newInstance; a fragment built without arguments gets null
		// from getArguments and fails here.
		this.victim = (ParticipantAttributes) getArguments().getSerializable("victim");
		this.attackEvent = (EventLong) getArguments().getSerializable("attackEvent");
		this.playerEvent = (EventLong) getArguments().getSerializable("playerEvent");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.event_attack_dialog, container, false);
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
		// Values are rewritten on every resume from the stored arguments, so they reappear after
		// returning from the background.
		fillIncludedStats();
	}

	private void initView(View v)
	{
		this.playerName = (TextView) v.findViewById(R.id.victim_name_ead);
		this.winplace = (TextView) v.findViewById(R.id.winplace_ead);
		this.survtime = (TextView) v.findViewById(R.id.time_ead);
		this.killplace = (TextView) v.findViewById(R.id.killplace_ead);
		this.kills = (TextView) v.findViewById(R.id.kills_ead);
		this.damage = (TextView) v.findViewById(R.id.damage_ead);
		this.closeButton = (Button) v.findViewById(R.id.close_ead);
		this.shotDmg = (TextView) v.findViewById(R.id.dmg_ead);
		this.shotDist = (TextView) v.findViewById(R.id.dist_ead);
		this.closeButton.setOnClickListener(view -> EventAttackDialog.this.dismiss());
		this.weapon = (ImageView) v.findViewById(R.id.weapon_image_ead);
		this.siluette = (ImageView) v.findViewById(R.id.target_image_ead);

		this.attachedItems = (RecyclerView) v.findViewById(R.id.attached_items_ead);
		// The attachment list must not be null; when it is empty the adapter stays null and the
		// RecyclerView keeps the visibility set in its layout.
		if (this.attackEvent.getWeapon().getAttachedItems().size()>0) {
			this.adapter = new AttachedItemsAdapter(this.attackEvent.getWeapon().getAttachedItems(), getActivity());
			this.attachedItems.setHasFixedSize(true);
			LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
			this.attachedItems.setLayoutManager(layoutManager);
			// Index 0 places the divider first in the decoration list, so it is drawn before any
			// other decoration.
			this.attachedItems.addItemDecoration(new ItemDecorationLine(getActivity()), 0);
			this.attachedItems.setAdapter(this.adapter);
			this.attachedItems.setVisibility(View.VISIBLE);
		}
	}

	private void fillIncludedStats()
	{
		this.playerName.setText(this.victim.getStats().getName());
		this.winplace.setText(String.valueOf(this.victim.getStats().getWinPlace()));
		this.kills.setText(String.valueOf(this.victim.getStats().getKills()));
		this.damage.setText(String.format(Converters.FLOAT_FORMAT, this.victim.getStats().getDamageDealt()));
		this.survtime.setText(Converters.secondsToText(this.victim.getStats().getTimeSurvived()));
		this.killplace.setText(String.valueOf(this.victim.getStats().getKillPlace()));
		// The damage and distance shown come from playerEvent, while the weapon image below comes
		// from attackEvent.
		this.shotDmg.setText(String.format(Converters.FLOAT_FORMAT, this.playerEvent.getValue()));
		this.shotDist.setText(String.valueOf(this.playerEvent.getDistance()));
		int drawWeapon = Converters.getDrawableId(getActivity(), this.attackEvent.getWeapon().getItemId());
		this.weapon.setImageResource(drawWeapon);
		// Colour is chosen from the first character of the formatted damage text: a leading minus
		// turns it red, anything else dark green, so -12.5 shows red and 30 green; the formatted
		// text must not be empty.
		if (this.shotDmg.getText().charAt(0) == '-')
		{
			this.shotDmg.setTextColor(ContextCompat.getColor(getActivity(), R.color.redColor));
		}
		else
			this.shotDmg.setTextColor(ContextCompat.getColor(getActivity(), R.color.greenColorDark));

		// The silhouette image is set from playerEvent's damage reason through Converters.
		Converters.setDmgReasonImage(this.siluette, this.playerEvent.getDamageReason());

	}


}
