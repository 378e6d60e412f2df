/*
 * Binds a participant list to team_participant_item rows. onCreateViewHolder inflates a row and
 * caches its six text views in a holder, and onBindViewHolder fills them for one position and sets
 * the tap handler. The list is kept as given, not copied, so the adapter sees any change its owner
 * makes to it.
 */
package ru.renvenia.battleassistant.match_details;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.renvenia.battleassistant.R;
import ru.renvenia.battleassistant.match_details.models.Participant;

/**
 * The nested list of a roster card: one row per participant, in the roster's order. A tap on a
 * row hands its participant to the listener.
 */
public class SmallParticipantAdapter extends RecyclerView.Adapter<SmallParticipantAdapter.ViewHolder> {

    /**
     * Held by reference, for example a Roster's own list. getItemCount and binding read it live,
     * so a change made without notifying the adapter leaves the rows out of step.
     */
    private final List<Participant> items;
    private final IncludedAdapter.ParticipantClickListener listener;

    public SmallParticipantAdapter(List<Participant> items, IncludedAdapter.ParticipantClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row take its layout params from the
        // RecyclerView, while the RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.team_participant_item, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Participant participant = items.get(position);
        holder.fill(participant);
        // The listener is set again on every bind because a recycled row shows a new participant.
        // The lambda captures this participant, not the position.
        holder.itemView.setOnClickListener(v -> listener.click(participant));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nickname;
        TextView killplace;
        TextView headshots;
        TextView kills;
        TextView deathtype;
        TextView heals;

        /**
         * Looks each view up once per holder, so later binds skip findViewById.
         */
        ViewHolder(View itemView) {
            super(itemView);
            nickname = itemView.findViewById(R.id.nickname_tpi);
            killplace = itemView.findViewById(R.id.killplace_tpi);
            headshots = itemView.findViewById(R.id.headshots_tpi);
            kills = itemView.findViewById(R.id.kills_tpi);
            deathtype = itemView.findViewById(R.id.deathtype_tpi);
            heals = itemView.findViewById(R.id.heals_tpi);
        }

        void fill(Participant item) {
            nickname.setText(item.getName());
            // Same row format as the team list: kill place through R.string.n, the rest as plain
            // numbers.
            killplace.setText(itemView.getContext().getString(R.string.n, item.getKillPlace()));
            // Counts go through String.valueOf because setText with an int would treat the number
            // as a string resource id.
            headshots.setText(String.valueOf(item.getHeadshotKills()));
            kills.setText(String.valueOf(item.getKills()));
            deathtype.setText(item.getDeathType());
            heals.setText(String.valueOf(item.getHeals()));
        }
    }
}
