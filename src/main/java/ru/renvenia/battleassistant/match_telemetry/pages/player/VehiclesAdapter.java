/*
 * Shows vehicles as a RecyclerView of icons and lets one be selected. The adapter keeps its own
 * copy of the list, and setData skips null entries. Each bind sets the icon from the vehicle id
 * and highlights the row's line view when that id equals selectedId. A click stores the id, moves
 * the highlight, rebinds every row and then reports the item to the VehicleListener.
 */
package ru.renvenia.battleassistant.match_telemetry.pages.player;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.renvenia.battleassistant.R;
import ru.renvenia.battleassistant.customs.Converters;
import ru.renvenia.battleassistant.data.telemetry.VehicleItem;

public class VehiclesAdapter extends RecyclerView.Adapter<VehiclesAdapter.ViewHolder> {

    private final List<VehicleItem> items = new ArrayList<>();
    private final Context context;
    private final VehicleListener listener;

    /**
     * Selection is kept by vehicle id, not by position or holder, so it survives recycling; rows
     * sharing an id all highlight.
     */
    private String selectedId;

    /**
     * The holder highlighted last; its line is cleared on the next click before the new one is
     * set.
     */
    private ViewHolder lastVH;

    public VehiclesAdapter(List<VehicleItem> items, Context context, VehicleListener listener) {

        this.context = context;
        this.listener = listener;

        if (items != null)
            this.items.addAll(items);

    }

    public void setData(ArrayList<VehicleItem> items){
        this.items.clear();

        if(items != null){
            for (VehicleItem i: items
                 ) {
                if(i != null)
                    this.items.add(i);
            }
        }

        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the attached_item row layout; ViewHolder looks up attach_image, root_item and
        // line in it.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.attached_item,parent,false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The icon comes from Converters by vehicle id, with R.drawable.vc_uaz_a_00_c passed as
        // the third argument.
        holder.attachImage.setImageResource(Converters.getDrawableIdVehicleColor(context, items.get(position).getVehicle().getVehicleId(), R.drawable.vc_uaz_a_00_c));

        if(items.get(position).getVehicle().getVehicleId().equals(selectedId))
            holder.line.setSelected(true);
        else
            holder.line.setSelected(false);


        // The lambda captures this bind's position; since every click calls notifyDataSetChanged,
        // rows are rebound and get fresh positions.
        holder.root.setOnClickListener(view -> {
            if(lastVH != null)
                lastVH.line.setSelected(false);

            holder.line.setSelected(true);

            selectedId = items.get(position).getVehicle().getVehicleId();

            lastVH = holder;

            // Rebinds so a previously selected row in another holder loses its highlight.
            notifyDataSetChanged();

            // The listener runs only after the selection state has been updated.
            listener.click(items.get(position));
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        ConstraintLayout root;
        ImageView attachImage;
        View line;

        ViewHolder(View itemView) {
            super(itemView);

            attachImage = itemView.findViewById(R.id.attach_image);
            root = itemView.findViewById(R.id.root_item);
            line = itemView.findViewById(R.id.line);
        }
    }

    public interface VehicleListener{
        void click(VehicleItem item);
    }
}
