/*
 * Shows telemetry characters by name in a RecyclerView and reports taps through
 * CharacterItemsListener. Both the constructor and setData copy the caller's list into the
 * adapter's own, so later changes to that list don't show. setData then redraws every row.
 */
package ru.renvenia.battleassistant.match_telemetry;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.renvenia.battleassistant.R;
import ru.renvenia.battleassistant.data.telemetry.object.CharacterTelemetry;

/**
 * One row per character (players killed or damaged), showing the name. A tap on a row hands its
 * character to the listener.
 */
public class CharacterListAdapter extends RecyclerView.Adapter<CharacterListAdapter.ViewHolder> {

    private final CharacterItemsListener listener;
    /**
     * The adapter's own copy, so setData never clears a list the caller still holds.
     */
    private final List<CharacterTelemetry> items = new ArrayList<>();

    /**
     * Copies the given list. A null list throws here, from addAll.
     */
    public CharacterListAdapter(CharacterItemsListener listener, List<CharacterTelemetry> items) {
        this.listener = listener;
        this.items.addAll(items);
    }

    /**
     * Replaces the whole contents and redraws every row, so no per-item change animations run.
     */
    public void setData(ArrayList<CharacterTelemetry> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.character_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CharacterTelemetry character = items.get(position);
        holder.name.setText(character.getName());
        // Reset on every bind so that a recycled row reports the character it now shows.
        holder.itemView.setOnClickListener(v -> listener.click(character));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;

        ViewHolder(View v) {
            super(v);
            name = v.findViewById(R.id.character_name_ci);
        }
    }

    public interface CharacterItemsListener {
        void click(CharacterTelemetry character);
    }
}
