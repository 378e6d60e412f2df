/*
 * Shows a list of item identifier strings in a RecyclerView, one row per string, each with an
 * image looked up from the identifier through Converters.getDrawableId. When the text layout is
 * chosen, each row also shows a display name. The given list is copied into the adapter's own list
 * when the adapter is built, and setData replaces that list as a whole. The showText flag is fixed
 * at construction and picks which row layout is inflated; binding copes with layouts that lack a
 * name view.
 */
package ru.renvenia.battleassistant.match_telemetry.pages.map;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.renvenia.battleassistant.R;
import ru.renvenia.battleassistant.customs.Converters;
import ru.renvenia.battleassistant.data.constant.ItemID;

/**
 * Адаптер аксессуаров события
 */
public class AttachedItemsAdapter extends RecyclerView.Adapter<AttachedItemsAdapter.ViewHolder> {
    private final Context context;

    /**
     * Owned copy of the identifiers, never null; a null input simply leaves it empty, and later
     * changes to the caller's list reach it only through setData.
     */
    private final List<String> items = new ArrayList<>();

    /**
     * Set only by the three-argument constructor; with false the plain row layout is inflated and
     * its name view may be absent.
     */
    private boolean showText = false;

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView attachImage;
        TextView itemName;

        ViewHolder(View itemView) {
            super(itemView);
            attachImage = itemView.findViewById(R.id.attach_image);
            // Holds null when the inflated layout has no such view, which onBindViewHolder checks
            // before setting text.
            itemName    = itemView.findViewById(R.id.item_name_ait);
        }
    }

    public AttachedItemsAdapter(List<String> items, Context context) {
        this.context = context;
        if(items != null) {
            this.items.addAll(items);
        }
    }

    public AttachedItemsAdapter(List<String> items, Context context, boolean showText) {
        this.context = context;
        this.showText = showText;
        if(items != null) {
            this.items.addAll(items);
        }
    }

    public void setData(List<String> items) {
        this.items.clear();
        if(items != null) {
            this.items.addAll(items);
        }
        // A full refresh is signalled because the entire content has been swapped.
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = showText ? R.layout.attached_item_text : R.layout.attached_item;
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.attachImage.setImageResource(Converters.getDrawableId(context, items.get(position)));
        if(holder.itemName != null) {
            try {
                // The identifier becomes an enum constant name by replacing every hyphen with an
                // underscore, e.g. "a-b" turns into "a_b"; the shown text is that constant's
                // toString.
                holder.itemName.setText(
                        ItemID
                                .valueOf(items.get(position).replaceAll("-", "_"))
                                .toString()
                );
            } catch (Exception e) {
                // valueOf throws for an identifier with no matching constant, and any such failure
                // shows the unknown-item name instead of breaking the bind.
                holder.itemName.setText(ItemID.Item_unknown.toString());
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
