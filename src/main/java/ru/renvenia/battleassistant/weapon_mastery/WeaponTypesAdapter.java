/*
 * Binds a list of weapon type names to clickable rows. A click records that row's holder and
 * reports its position to the listener, and setSelected later toggles the selected state of that
 * holder's name. The adapter keeps and edits the list it was given, so setList replaces its
 * contents in place.
 */
package ru.renvenia.battleassistant.weapon_mastery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.renvenia.battleassistant.R;

public class WeaponTypesAdapter extends RecyclerView.Adapter<WeaponTypesAdapter.ViewHolder> {

    private final ArrayList<String> list;
    private final WeaponMasteryController.WMTListener listener;
    /**
     * Only the most recently clicked holder is tracked; until the first click it is null and
     * setSelected does nothing.
     */
    private ViewHolder prevHolder;

    public WeaponTypesAdapter(ArrayList<String> list, WeaponMasteryController.WMTListener listener) {
        this.list = list;
        this.listener = listener;
    }

    public void setList(List<String> list) {
        if (this.list == null) return;
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mastery_weapon_type_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The click listener is replaced on every bind and reports the position this row was bound
        // at.
        holder.root.setOnClickListener(view -> {
            prevHolder = holder;
            listener.onClick(position);
        });

        holder.name.setText(list.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows, and setList then leaves it alone.
        if (list == null) return 0;
        return list.size();
    }

    public void setSelected(boolean selected) {
        if (prevHolder == null) return;

        prevHolder.name.setSelected(selected);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView name;
        View root;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            root = itemView.findViewById(R.id.wmt_root);
            name = itemView.findViewById(R.id.wmt_name);
        }
    }
}
