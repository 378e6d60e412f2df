/*
 * Shows one replay player's inventory, equipped items and current health and damage in a modal
 * window. The constructor sizes the window from the stage, makes it consume its own touches and
 * builds three side-by-side columns divided by separators. showWindow adds the window to the stage
 * given at construction. The two texture atlases loaded in createTable back the item lists and are
 * disposed once the window is actually removed from its parent.
 */
package ru.renvenia.battleassistant.core.views;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.kotcrab.vis.ui.building.OneRowTableBuilder;
import com.kotcrab.vis.ui.building.utilities.CellWidget;
import com.kotcrab.vis.ui.building.utilities.Padding;
import com.kotcrab.vis.ui.building.utilities.layouts.ActorLayout;
import com.kotcrab.vis.ui.util.adapter.AbstractListAdapter;
import com.kotcrab.vis.ui.widget.ListView;
import com.kotcrab.vis.ui.widget.Separator;
import com.kotcrab.vis.ui.widget.VisLabel;
import com.kotcrab.vis.ui.widget.VisTable;
import com.kotcrab.vis.ui.widget.VisWindow;

import ru.renvenia.battleassistant.core.model.ReplayPlayer;
import ru.renvenia.battleassistant.customs.Converters;

public class PlayerWindow extends VisWindow {

    private static final float uiPadding = 5f;

    private ItemsAdapter itemsAdapter;
    private ItemsAdapter equipAdapter;
    private TextureAtlas itemsAtlas;
    private TextureAtlas equipAtlas;
    private final Padding padding = new Padding(2f, 3f);

    private final Stage stage;
    private final ReplayPlayer player;

    public PlayerWindow(Stage stage, ReplayPlayer player) {
        // The window title is the player's name.
        super(player.name, true);
        this.stage = stage;
        this.player = player;

        setModal(true);
        addCloseButton();
        // Width and height are 75% of the stage; with an 800×600 stage that gives 600×450. The
        // position is later replaced by centerWindow.
        setBounds(10, stage.getHeight() * .75f - 10, stage.getWidth() * .75f, stage.getHeight() * .75f);

        setDebug(false);

        // Marks every touch-down inside the window as handled, so it does not reach actors behind
        // it; the super call keeps ClickListener's press tracking.
        addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                event.handle();
                super.touchDown(event, x, y, pointer, button);
                return true;
            }
        });

        createTable();
    }

    public void showWindow() {
        stage.addActor(this);
    }

    /**
     * The atlases are disposed only when super.remove reports that the window was actually
     * detached.
     */
    @Override
    public boolean remove() {
        boolean removed = super.remove();
        if (removed) {
            itemsAtlas.dispose();
            equipAtlas.dispose();
        }
        return removed;
    }

    private void createTable() {
        // Each window loads its own atlases for inventory and equipped items, and remove releases
        // them.
        itemsAtlas = new TextureAtlas(Gdx.files.internal("items/items.atlas"));
        itemsAdapter = new ItemsAdapter(player.items, itemsAtlas);
        itemsAdapter.setSelectionMode(AbstractListAdapter.SelectionMode.DISABLED);

        equipAtlas = new TextureAtlas(Gdx.files.internal("weapons/weapons.atlas"));
        equipAdapter = new ItemsAdapter(player.itemsEquipped, equipAtlas);
        equipAdapter.setSelectionMode(AbstractListAdapter.SelectionMode.DISABLED);

        centerWindow();

        VisTable invTable = new VisTable();
        VisTable statTable = new VisTable();
        VisTable equipTable = new VisTable();

        ListView invView = new ListView<>(itemsAdapter);
        ListView equipView = new ListView<>(equipAdapter);


        invTable.add(new VisLabel("Inventory")).growX();
        invTable.row();

        invTable.addSeparator();
        invTable.row();
        invTable.add(invView.getMainTable()).fillX();

        equipTable.add(new VisLabel("Equipped")).growX();
        equipTable.row();

        equipTable.addSeparator();
        equipTable.row();
        equipTable.add(equipView.getMainTable()).fillX();

        statTable.add(new VisLabel("Current stats")).growX();
        statTable.row();

        statTable.addSeparator();
        statTable.row();



            VisTable entries = new VisTable();
            entries.add(new VisLabel("Health")).growX();
            // Health and damage are formatted with the shared converter pattern.
            entries.add(new VisLabel(String.format(Converters.FLOAT_FORMAT, player.health))).right();
            entries.row();

            entries.add(new VisLabel("DMG")).growX();
            entries.add(new VisLabel(String.format(Converters.FLOAT_FORMAT, player.dmg))).right();
            entries.row();

            statTable.add(entries).growX();


        // Column widths are 40%, 40% and 20% of the window width set in the constructor.
        add(invTable).prefWidth(getWidth() * .4f).top().expandY();
        add(new Separator()).fillY();
        add(equipTable).prefWidth(getWidth() * .4f).top().expandY();
        add(new Separator()).fillY();
        add(statTable).prefWidth(getWidth() * .2f).top().expandY();

        // Centred again after the columns are added.
        centerWindow();

    }


    /**
     * Lays out actors in a single padded row by feeding each one to a OneRowTableBuilder with the
     * given padding.
     */
    private class RowLayout implements ActorLayout {

        private Padding padding;

        public RowLayout(Padding padding) {
            this.padding = padding;
        }

        @Override
        public Actor convertToActor(Actor... rows) {
            // Wraps plain actors as cell widgets and delegates to the overload below.
            return convertToActor(CellWidget.wrap(rows));
        }

        @Override
        public Actor convertToActor(CellWidget<?>... rows) {
            OneRowTableBuilder builder = new OneRowTableBuilder(padding);
            for (CellWidget widget : rows)
                builder.append(widget);

            return builder.build();
        }
    }

}
