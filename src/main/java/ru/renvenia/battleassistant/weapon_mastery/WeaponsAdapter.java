/*
 * Shows the weapons of one type: list holds the weapon keys in display order and items maps keys
 * to their mastery data, both copied in by setItems. Each row gets an image and tier icon resolved
 * through Converters, a name from the ItemID enum, an XP bar for the current level and a short
 * stats line; keys without data fall back to WeaponItemNull. A row click hands its item and key to
 * the listener.
 */
package ru.renvenia.battleassistant.weapon_mastery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import ru.renvenia.battleassistant.R;
import ru.renvenia.battleassistant.customs.Converters;
import ru.renvenia.battleassistant.data.constant.ItemID;
import ru.renvenia.battleassistant.data.mastery.ItemWeapon;
import ru.renvenia.battleassistant.data.null_data.WeaponItemNull;

public class WeaponsAdapter extends RecyclerView.Adapter<WeaponsAdapter.ViewHolder> {

    /**
     * Owned copies, so later changes to the caller's collections do not reach the adapter until
     * setItems is called again.
     */
    private final HashMap<String, ItemWeapon> items = new HashMap<>();
    private final ArrayList<String> list = new ArrayList<>();
    private final WeaponMasteryController.WMListener listener;
    private final Context context;
    private final WeaponItemNull weaponNull;

    /**
     * XP needed per mastery level; used both as the bar maximum and to find the XP already spent
     * on earlier levels.
     */
    public static final int XP = 5500;

    public WeaponsAdapter(WeaponMasteryController.WMListener listener, Context context) {
        this.listener = listener;
        this.context = context;
        weaponNull = new WeaponItemNull();
    }

    /**
     * A null argument leaves that collection as it was, yet the list is still refreshed.
     */
    public void setItems(ArrayList<String> list, HashMap<String, ItemWeapon> items) {
        if (list != null) {
            this.list.clear();
            this.list.addAll(list);
        }

        if (items != null) {
            this.items.clear();
            this.items.putAll(items);
        }

        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mastery_weapons_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        int resImgId = Converters.getDrawableId(context, Converters.getWhiteName(list.get(position)));
        holder.image.setImageResource(resImgId);

        try {
            // Keys use hyphens where the enum constant names use underscores, so "a-b" is looked
            // up as a_b; a key with no matching constant throws from valueOf and shows
            // Item_unknown instead.
            holder.name.setText(ItemID.valueOf(list.get(position).replaceAll("-", "_")).toString());
        } catch (Exception e) {
            holder.name.setText(ItemID.Item_unknown.toString());
        }

        // A missing key yields null, which setItem draws as WeaponItemNull while the click
        // listener still receives null.
        ItemWeapon temp = items.get(list.get(position));

        holder.setItem(temp);
        final ItemWeapon finalTemp = temp;

        holder.root.setOnClickListener(view ->
                listener.onClick(view, finalTemp, list.get(position).replaceAll("-", "_")));

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        View root;
        TextView name;
        ImageView image;
        ImageView tier;
        ProgressBar progress;
        TextView info;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            root = itemView.findViewById(R.id.mastery_weapon_item_root);
            name = itemView.findViewById(R.id.mwi_name);
            image = itemView.findViewById(R.id.mwi_weapon_img);
            tier = itemView.findViewById(R.id.mwi_tier_img);
            progress = itemView.findViewById(R.id.mwi_progress_xp);
            info = itemView.findViewById(R.id.mwi_short_info);

        }

        /**
         * Fills the tier icon, the XP bar and the info line, which holds the current level, total
         * kills and player damage formatted with FLOAT_FORMAT.
         */
        public void setItem(ItemWeapon temp) {

            if (temp == null) temp = weaponNull;

            // Example: level 3 with 12000 total XP gives 12000 - 5500 * 2 = 1000. The bar max
            // is 5500.
            int xpInCurrentLevel = temp.getXPTotal() - XP * (temp.getLevelCurrent() - 1);
            tier.setImageResource(Converters.getDrawableId(context, Converters.getTierImgName(temp.getTierCurrent())));
            progress.setMax(XP);
            progress.setProgress(xpInCurrentLevel);
            info.setText(
                    context.getString(R.string.weap_info,
                            temp.getLevelCurrent(),
                            temp.getStatsTotal().getKills(),
                            String.format(Converters.FLOAT_FORMAT, temp.getStatsTotal().getDamagePlayer()))

            );
        }
    }
}
