/*
 * A VisUI list adapter that turns each ReplayEvent into one table row. A row holds the source
 * character's name, an icon for the damage causer looked up in a TextureAtlas, and the target
 * character's name. Parts whose data is null are left out. Selection and deselection swap the row
 * background between the two drawables of a SimpleListAdapter style from the VisUI skin.
 */
package ru.renvenia.battleassistant.core.views;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Array;
import com.kotcrab.vis.ui.VisUI;
import com.kotcrab.vis.ui.util.adapter.ArrayAdapter;
import com.kotcrab.vis.ui.util.adapter.SimpleListAdapter;
import com.kotcrab.vis.ui.widget.VisLabel;
import com.kotcrab.vis.ui.widget.VisTable;

import ru.renvenia.battleassistant.core.model.ReplayEvent;

/**
 * Адаптер для отображения событий
 */
public class EventsAdapter extends ArrayAdapter<ReplayEvent, VisTable> {
    private final SimpleListAdapter.SimpleListAdapterStyle style;
    /**
     * Sizes scale with the screen, e.g. a screen 1080 px high gives an icon height of about 24.9
     * px and padding of about 10.4 px.
     */
    private final float imageSize = Gdx.graphics.getHeight() * 0.0231f;
    private final float imageSizeW = Gdx.graphics.getWidth() * 0.0231f;
    private final float hPad = Gdx.graphics.getHeight() * 0.0096f;
    private final float vPad = Gdx.graphics.getHeight() * 0.0096f;
    private TextureAtlas atlas;

    /**
     * Without an atlas, getDamageCauserImage returns null and rows show names only.
     */
    public EventsAdapter(Array<ReplayEvent> array, TextureAtlas atlas) {
        this(array, "default");
        this.atlas = atlas;
    }

    public EventsAdapter(Array<ReplayEvent> array, String styleName) {
        // The style is taken from the VisUI skin, so VisUI must be loaded before this adapter is
        // built.
        this(array, VisUI.getSkin().get(styleName, SimpleListAdapter.SimpleListAdapterStyle.class));
    }

    public EventsAdapter(Array<ReplayEvent> array, SimpleListAdapter.SimpleListAdapterStyle style) {
        super(array);
        this.style = style;
    }

    @Override
    protected VisTable createView(ReplayEvent item) {
        VisTable visTable = new VisTable();
        visTable.left();

        if (item.sourceChar != null) {
            visTable.add(new VisLabel(item.sourceChar.name))
                    .padRight(this.hPad);
        }


        if (item.damageCauserName != null) {
            Sprite damageCauserImage = getDamageCauserImage(item.damageCauserName);

            if (damageCauserImage != null) {
                Image dcImage = new Image(damageCauserImage);
                // Keeps the icon's aspect ratio at the fixed row height, e.g. a 64×32 image with
                // an icon height of 25 gives a width of 50.
                float scale = imageSize / dcImage.getHeight();
                float w = dcImage.getWidth() * scale;

                visTable.add(dcImage)
                        .prefHeight(imageSize)
                        .prefWidth(w)
                        .padRight(this.hPad)
                        .padTop(this.vPad);
            }
        }

        if (item.destChar != null) {
            visTable.add(new VisLabel(item.destChar.name))
                    .padRight(this.hPad);
        }

        // This call replaces the earlier left(), so the finished row is aligned to the right.
        visTable.right();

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

    private Sprite getDamageCauserImage(String damageCauserName) {

        if (atlas == null) return null;

        // Имя региона в атласе: дефисы заменены, номер версии сведён к "_00_"
        damageCauserName = damageCauserName.replaceAll("-", "_")
                .replaceAll("_0\\d_", "_00_")
                .toLowerCase();

        // E.g. "Ab-Cd_03_X" becomes "ab_cd_00_x" before the lookup; a missing region makes the
        // method return null.
        TextureAtlas.AtlasRegion region = atlas.findRegion(damageCauserName);
        Sprite atlasRegionImg = (region == null) ? null : new Sprite(region);
        if (region != null) atlasRegionImg.setSize(32, 32);

        return atlasRegionImg;
    }

    public void setAtlas(TextureAtlas atlas) {
        this.atlas = atlas;
    }

    /**
     * The adapter itself uses the library's SimpleListAdapterStyle; this nested class holds the
     * same two drawables and can be built from one.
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
