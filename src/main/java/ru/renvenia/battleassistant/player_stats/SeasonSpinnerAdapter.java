/*
 * Supplies season entries to a spinner. It inflates one row layout per position, or reuses the
 * convertView when one is given. The lifetime entry shows its id unchanged; any other id is split
 * on the regex "official." (where the dot matches any character) and the second piece is shown, so
 * "x.official.pc-5" becomes "pc-5".
 */
package ru.renvenia.battleassistant.player_stats;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import ru.renvenia.battleassistant.PassApplication;
import ru.renvenia.battleassistant.R;
import ru.renvenia.battleassistant.data.season.Season;

public class SeasonSpinnerAdapter extends BaseAdapter {
    /**
     * Holds the caller's list reference, so changes made to that list appear after the spinner is
     * told its data changed.
     */
    private final List<Season> seasonList;
    private Context context;

    public SeasonSpinnerAdapter(List<Season> list, Context context) {

        this.seasonList = list;
        this.context = context;

    }

    @Override
    public int getCount() {
        return seasonList.size();
    }

    @Override
    public Season getItem(int position) {
        return seasonList.get(position);

    }

    @Override
    public long getItemId(int position) {
        // Every position reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View v = convertView;

        if (v == null) {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inflater.inflate(R.layout.season_spinner_item, parent, false);
        }


        // Any exception is swallowed, such as an out-of-bounds index when an id has no "official."
        // match, or a null id. The row then keeps its previous or default text.
        try {
            if(seasonList.get(position).getId().equals(PassApplication.LIFETIME)) {
                ((TextView) v.findViewById(R.id.season_id)).setText(seasonList.get(position).getId());
            } else {
                ((TextView) v.findViewById(R.id.season_id)).setText(seasonList.get(position).getId().split("official.")[1]);

            }

        } catch (Exception ignored) {

        }

        return v;

    }

}
