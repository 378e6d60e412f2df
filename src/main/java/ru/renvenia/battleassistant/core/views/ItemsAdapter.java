/*
 * A VisUI list adapter that shows one table row per Item. A row holds an icon found in a
 * TextureAtlas under the lower-cased item id and a label with the matching ItemID constant's text.
 * If no constant matches, the label shows the raw id. Selection swaps the row background between
 * the two drawables of a skin style.
 */
package ru.renvenia.battleassistant.core.views;

import android.util.Log;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Array;
import com.kotcrab.vis.ui.VisUI;
import com.kotcrab.vis.ui.util.adapter.ArrayAdapter;
import com.kotcrab.vis.ui.util.adapter.SimpleListAdapter;
import com.kotcrab.vis.ui.widget.VisImage;
import com.kotcrab.vis.ui.widget.VisLabel;
import com.kotcrab.vis.ui.widget.VisTable;

import ru.renvenia.battleassistant.data.constant.ItemID;
import ru.renvenia.battleassistant.data.telemetry.object.Item;

public class ItemsAdapter extends ArrayAdapter<Item, VisTable> {
    private final SimpleListAdapter.SimpleListAdapterStyle style;
    /**
     * Only the padding depends on screen height here; the icon cell is fixed at 32×32.
     */
    private final float imageSize = Gdx.graphics.getHeight() * 0.0231f;
    private final float hPad = Gdx.graphics.getHeight() * 0.0096f;
    private final float vPad = Gdx.graphics.getHeight() * 0.0096f;
    private TextureAtlas atlas;

    /**
     * Leaves atlas null until setAtlas is called; meanwhile the icon lookup throws and is caught,
     * so rows get only a label.
     */
    public ItemsAdapter(Array<Item> array) {
        this(array, "default");
    }

    public ItemsAdapter(Array<Item> array, TextureAtlas atlas) {
        this(array, "default");
        this.atlas = atlas;
    }

    public ItemsAdapter(Array<Item> array, String styleName) {
        this(array, VisUI.getSkin().get(styleName, SimpleListAdapter.SimpleListAdapterStyle.class));

    }

    public ItemsAdapter(Array<Item> array, SimpleListAdapter.SimpleListAdapterStyle style) {
        super(array);
        this.style = style;
    }

    @Override
    protected VisTable createView(Item item) {
        VisTable visTable = new VisTable();
        visTable.left();

        // An item with a null id yields an empty row.
        if (item.getItemId() != null) {
            try {
                TextureAtlas.AtlasRegion region = atlas.findRegion(item.getItemId()
                        .toLowerCase());
                if (region != null) {
                    visTable.add(new VisImage(region))
                            .padRight(this.hPad)
                            .width(32)
                            .height(32);
                }
            } catch (Exception e) {
                Log.d("ItemsAdatpter", e.getMessage());
            }
            try {
                // Hyphens become underscores so the id can match an enum constant name, e.g.
                // "Ab-Cd" is looked up as "Ab_Cd". valueOf throws for unknown names, which sends
                // the row to the fallback.
                visTable.add(new VisLabel(ItemID
                        .valueOf(item.getItemId().replaceAll("-", "_"))
                        .toString())).padRight(this.hPad);
            } catch (Exception e) {
                visTable.add(new VisLabel(item.getItemId()))
                        .padRight(this.hPad);
            }
        }

        return visTable;
    }

    @Override
    protected void selectView(VisTable view) {
        view.setBackground(style.selection);
    }

    @Override
    protected void deselectView(VisTable view) {
        view.setBackground(style.background);
    }

    public void setAtlas(TextureAtlas atlas) {
        this.atlas = atlas;
    }

    /**
     * Holds the same two drawables as the library style it can copy from; the adapter's own field
     * uses the library class.
     */
    public static class SimpleListAdapterStyle {

        public Drawable background, selection;

        public SimpleListAdapterStyle() {
        }

        public SimpleListAdapterStyle(SimpleListAdapter.SimpleListAdapterStyle style) {
            this.background = style.background;
            this.selection = style.selection;
        }

        public SimpleListAdapterStyle(Drawable background, Drawable selection) {
            this.background = background;
            this.selection = selection;
        }
    }
}
