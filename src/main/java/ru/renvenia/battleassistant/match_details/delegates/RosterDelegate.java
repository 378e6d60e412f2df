/*
 * Renders Roster entries of the included-items list as cards showing the roster id and rank, each
 * with a nested vertical list of its participants. The delegate claims a position only when its
 * item is a Roster, inflates the roster card layout, and on bind builds a SmallParticipantAdapter
 * that forwards participant clicks to the listener passed in.
 */
package ru.renvenia.battleassistant.match_details.delegates;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;

import java.util.List;

import ru.renvenia.battleassistant.R;
import ru.renvenia.battleassistant.match_details.IncludedAdapter;
import ru.renvenia.battleassistant.match_details.SmallParticipantAdapter;
import ru.renvenia.battleassistant.match_details.models.Roster;

public class RosterDelegate extends AdapterDelegate<List<IncludedAdapter.AdapterObject>> {

    /**
     * Must be an Activity, since onBindViewHolder casts it to one for the layout manager.
     */
    private final Context context;
    private final IncludedAdapter.ParticipantClickListener listener;

    public RosterDelegate(Context context, IncludedAdapter.ParticipantClickListener listener) {

        this.context = context;
        this.listener = listener;

    }

    @Override
    protected boolean isForViewType(List<IncludedAdapter.AdapterObject> items, int position) {
        // The instanceof check leaves non-Roster items to the other delegates of the same adapter.
        return items.get(position) instanceof Roster;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.included_roster_card, parent, false);
        return new ViewHolderRoster(view);
    }

    @Override
    protected void onBindViewHolder(List<IncludedAdapter.AdapterObject> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        ViewHolderRoster vh = (ViewHolderRoster) holder;

        Roster rosterItem = (Roster) items.get(position);

        vh.id.setText(((Roster)items.get(position)).getId());
        vh.rank.setText(String.valueOf(((Roster)items.get(position)).getRank()));

        // A new participant adapter and layout manager are created on every bind, replacing
        // whatever a recycled holder showed before.
        SmallParticipantAdapter smallParticipantAdapter = new SmallParticipantAdapter(rosterItem.getParticipantList(), this.listener);

        vh.participantsRecycler.setHasFixedSize(true);
        vh.participantsRecycler.setLayoutManager(new LinearLayoutManager((Activity)context));
        vh.participantsRecycler.setAdapter(smallParticipantAdapter);
    }

    /**
     * Looks up the three views once per inflated card, so binding does not repeat findViewById.
     */
    private static class ViewHolderRoster extends RecyclerView.ViewHolder {

        TextView id;
        TextView rank;
        RecyclerView participantsRecycler;

        public ViewHolderRoster(View v) {
            super(v);

            id = v.findViewById(R.id.roster_id);
            rank = v.findViewById(R.id.roster_card_rank);
            participantsRecycler = v.findViewById(R.id.roster_card_part_list);

        }
    }
}
