/*
 * Shows telemetry events as RecyclerView rows, one row per EventLong in the list passed in. Each
 * bind fills the type, partner name and formatted value, and picks an icon first from the damage
 * category, which the event type may then override. It also sets the distance label, damage-reason
 * image and health bar. The value colour and distance visibility are reset at the start of each
 * bind, since recycled rows keep what the previous item set. Row taps and image taps are forwarded
 * to the listener with the bound event.
 */
package ru.renvenia.battleassistant.match_telemetry;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.renvenia.battleassistant.R;
import ru.renvenia.battleassistant.customs.Converters;
import ru.renvenia.battleassistant.customs.HealthBar;
import ru.renvenia.battleassistant.data.telemetry.EventLong;

public class EventsAdapter extends RecyclerView.Adapter<EventsAdapter.ViewHolder> {


    private final EventsAdapter.EventItemsListener listener;
    /**
     * Held by reference, and getItemCount and every bind read it directly. Changes to the list
     * therefore need a notify call from the owner before they show.
     */
    private final List<EventLong> items;
    private final Context context;

    public EventsAdapter(EventsAdapter.EventItemsListener listener, List<EventLong> items, Context context) {
        this.listener = listener;
        this.items = items;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.event_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {

        viewHolder.eventTypeText.setText(items.get(position).getType().toString());
        // An event without a destination character gets an empty name, so a recycled row does not
        // keep the previous partner's name.
        if (items.get(position).getDestChar() != null)
            viewHolder.partnerNameText.setText(items.get(position).getDestChar().getName());
        else
            viewHolder.partnerNameText.setText("");

        // The lambdas capture the bind-time position, so a tap reports the item that was at that
        // index when the row was bound.
        viewHolder.layout.setOnClickListener(view -> listener.click(items.get(position)));

        viewHolder.image.setOnClickListener(vS -> listener.clickSiluette(items.get(position)));

        // The category icon is set first and the type switch below may replace it, so the order of
        // these two switches matters.
        switch (items.get(position).getDamageTypeCategory()) {
            case DAMAGE_INSTANT_FALL:
                viewHolder.image.setImageResource(R.drawable.ic_fall);
                break;
            case DAMAGE_BLUEZONE:
                viewHolder.image.setImageResource(R.drawable.ic_bluezone);
                break;
            case DAMAGE_EXPLOSION_VEHICLE:
                viewHolder.image.setImageResource(R.drawable.ic_vehicle_explosion);
                break;
            case DAMAGE_DROWN:
                viewHolder.image.setImageResource(R.drawable.ic_drown);
                break;
            case DAMAGE_EXPLOSION_REDZONE:
                viewHolder.image.setImageResource(R.drawable.ic_redzone);
                break;
            case DAMAGE_GROGGY:
                viewHolder.image.setImageResource(R.drawable.ic_groggy);
                break;
        }

        viewHolder.valueText.setText(String.format(Converters.FLOAT_FORMAT4, items.get(position).getValue()));
        // Resets to the colour the layout had when the holder was created. Attack and damage-taken
        // rows recolour it below, and without this reset a reused row would keep green or red.
        viewHolder.valueText.setTextColor(viewHolder.defaultValueColor);

        // Hidden by default. Only the four log types below show it, and only when the distance is
        // zero or more; for example, a distance of 85 becomes "85" followed by the metre suffix
        // string.
        viewHolder.distance.setVisibility(View.GONE);
        switch (items.get(position).getType()) {
            case DUMMY:
                viewHolder.image.setImageResource(R.mipmap.ic_launcher_round);
                break;
            case LOGPLAYERKILL:
                // A kill always uses the green death icon, replacing whatever the category switch
                // set.
                viewHolder.image.setImageResource(R.drawable.ic_death_green);

                if (items.get(position).getDistance() >= 0) {
                    viewHolder.distance.setText(String.format("%s%s", String.valueOf(items.get(position).getDistance()), context.getString(R.string._m)));
                    viewHolder.distance.setVisibility(View.VISIBLE);
                }
                break;
            case LOGPLAYERATTACK:
                // no_image means no drawable matches the item id, and the category icon stays in place.
                int id = Converters.getDrawableId(context, items.get(position).getItemId());
                if (id != R.drawable.no_image)
                    viewHolder.image.setImageResource(id);

                viewHolder.valueText.setTextColor(ContextCompat.getColor(context, R.color.greenColor));
                if (items.get(position).getDistance() >= 0) {
                    viewHolder.distance.setText(String.format("%s%s", String.valueOf(items.get(position).getDistance()), context.getString(R.string._m)));
                    viewHolder.distance.setVisibility(View.VISIBLE);
                }
                break;
            case LOGPLAYERKILLED:
                viewHolder.image.setImageResource(R.drawable.ic_death);

                if (items.get(position).getDistance() >= 0) {
                    viewHolder.distance.setText(String.format("%s%s", String.valueOf(items.get(position).getDistance()), context.getString(R.string._m)));
                    viewHolder.distance.setVisibility(View.VISIBLE);
                }
                break;
            case LOGPLAYERTAKEDAMAGE:
                // Same item-icon lookup as the attack case: the category icon stays when no
                // drawable matches.
                int idId = Converters.getDrawableId(context, items.get(position).getItemId());
                if (idId != R.drawable.no_image)
                    viewHolder.image.setImageResource(idId);


                // Damage taken is shown in red, against the green used for attacks.
                viewHolder.valueText.setTextColor(ContextCompat.getColor(context, R.color.redColor));
                if (items.get(position).getDistance() >= 0) {
                    viewHolder.distance.setText(String.format("%s%s", String.valueOf(items.get(position).getDistance()), context.getString(R.string._m)));
                    viewHolder.distance.setVisibility(View.VISIBLE);
                }
                break;
        }

        // The health bar gets the event's health and its value, the same value shown as text
        // above.
        Converters.setDmgReasonImage(viewHolder.dmgImage, items.get(position).getDamageReason());
        viewHolder.healthBar.setHealth(
                items.get(position).getHealth(),
                items.get(position).getValue()
        );
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView eventTypeText;
        TextView partnerNameText;
        TextView valueText;
        int defaultValueColor;
        ImageView image;
        ImageView dmgImage;
        TextView distance;
        HealthBar healthBar;
        ConstraintLayout layout;

        ViewHolder(View v) {
            super(v);
            eventTypeText = v.findViewById(R.id.event_type_text);
            partnerNameText = v.findViewById(R.id.partner_name_text);
            valueText = v.findViewById(R.id.value_event_text);
            // Captured before any bind changes the colour, so it always holds the layout's own
            // colour, which onBindViewHolder uses to reset the value text.
            defaultValueColor = valueText.getCurrentTextColor();
            image = v.findViewById(R.id.event_image);
            dmgImage = v.findViewById(R.id.dmg_image);
            distance = v.findViewById(R.id.distance_ei);
            healthBar = v.findViewById(R.id.health_ei);
            layout = v.findViewById(R.id.layout_ea);
        }
    }

    /**
     * Callbacks for a tap on the whole row and a tap on the event image.
     */
    public interface EventItemsListener {
        void click(EventLong eventLong);

        void clickSiluette(EventLong eventLong);
    }

}
