/*
 * A scene2d actor standing for one participant of a replayed match. It keeps the name, id, team,
 * health, running damage, a death flag and two item lists: loose items in items and worn or held
 * gear in itemsEquipped. Replay code feeds pickup, use, drop and equip events into it and marks
 * frags and deaths. resetPlayer rewinds that state. A touch on the actor is passed to the
 * PlayerListener. draw reads the zoom of the parent stage's camera, so the actor must sit in a
 * group inside a stage whose camera is an OrthographicCamera before it is drawn.
 */
package ru.renvenia.battleassistant.core.model;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;

import ru.renvenia.battleassistant.data.constant.ItemCategory;
import ru.renvenia.battleassistant.data.telemetry.object.Item;

/**
 * Действующее лицо
 */
public class ReplayPlayer extends Actor {
    public final String name;
    public final String id;
    public final int teamId;
    public long lastTimestamp;
    public Array<Item> items = new Array<>();
    public Array<Item> itemsEquipped = new Array<>();
    /**
     * Starts at 100 and is restored to 100 by resetPlayer; this class itself never changes it.
     */
    public float health = 100;
    public float dmg = 0;
    public boolean isDead = false;
    /**
     * fragColor and deadColor replace color when the player is marked; defaultColor keeps the
     * constructor colour so resetPlayer can undo both.
     */
    private final Color fragColor = new Color(0.36f, 0.86f, 0.25f, 1);
    private final Color deadColor = new Color(0.86f, 0.25f, 0.31f, 1);
    /**
     * Integer division of the screen width at construction time, e.g. a 1400-px-wide screen gives
     * 20 px; later resizes do not change it.
     */
    public int sizePX = Gdx.graphics.getWidth() / 70;
    private final PlayerListener listener;
    private final Color defaultColor;
    private Color color;
    private boolean isFrag = false;
    public boolean isPlayer = false;
    private final Sprite sprite;
    private final Sprite sprite_dead;

    public ReplayPlayer(String name,
                        String id,
                        int teamId,
                        PlayerListener l,
                        Color color,
                        boolean isPlayer) {
        this.name = name;
        this.id = id;
        this.teamId = teamId;
        listener = l;

        this.color = color;
        this.isPlayer = isPlayer;

        // The debug outline is drawn only for the actor flagged as the user's own player.
        setDebug(isPlayer);

        // Every construction loads two new Textures from the internal assets, one for the alive
        // icon and one for the dead icon.
        sprite = new Sprite(new Texture(Gdx.files.internal("player/player_tex.png")));
        sprite_dead = new Sprite(new Texture(Gdx.files.internal("player/player_dead_tex" +
                ".png")));

        setBounds(0, 0, sizePX, sizePX);
        setTouchable(Touchable.enabled);

        addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {
                // Returning true from touchDown makes this listener receive the matching touchUp,
                // which is also marked handled, so the touch does not reach other listeners as
                // unhandled.
                event.handle();

                if (listener != null) {
                    listener.click(getInstance());
                }
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                event.handle();
            }
        });

        defaultColor = color;
    }

    /**
     * Returns the player to its start-of-replay state; lastTimestamp is left as it is.
     */
    public void resetPlayer() {
        color = defaultColor;
        health = 100;
        dmg = 0;
        isDead = false;
        isFrag = false;
        items.clear();
        itemsEquipped.clear();
    }

    /**
     * Sets only the colour and flag; isDead is a public field that callers set themselves.
     */
    public void setFrag() {
        color = fragColor;
        isFrag = true;
    }

    /**
     * Changes only the tint; it does not set isDead, so the dead sprite appears only once a caller
     * sets that field.
     */
    public void setPlayerDead() {
        color = deadColor;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color c = getColor();
        // The zoom is capped at 1, so icons shrink when the camera zooms in but never grow past
        // sizePX when it zooms out: with sizePX 20, zoom 0.5 gives 10×10 and zoom 3 gives 20×20.
        float cameraZoom = ((OrthographicCamera) this.getParent()
                .getStage()
                .getCamera()).zoom;

        if (cameraZoom > 1) cameraZoom = 1;


        // The bounds are refreshed every frame so the touch area matches the drawn size.
        setBounds(getX(), getY(), sizePX * cameraZoom,
                sizePX * cameraZoom);


        if (isDead) {
            // A dead actor is tinted with its own colour only if it was fragged or is the user's
            // player; otherwise the dead sprite uses whatever colour the batch already has.
            if (isFrag || isPlayer) {
                batch.setColor(color.r, color.g, color.b, c.a);
            }
            batch.draw(sprite_dead, getX(), getY(), sizePX * cameraZoom,
                    sizePX * cameraZoom);
        } else {
            batch.setColor(color.r, color.g, color.b, c.a);

            batch.draw(sprite, getX(), getY(), sizePX * cameraZoom, sizePX * cameraZoom);
        }
        // Leaves the batch tinted with the actor's scene2d colour, not with this player's colour.
        batch.setColor(c);
    }

    public void equipItem(Item item) {
        itemsEquipped.add(item);
    }

    /**
     * Moves the last equipped entry whose id matches back into items; if nothing matches, both
     * lists stay unchanged.
     */
    public void unequipItem(Item item) {
        int index = -1;

// Удаляем экипированный предмет из списка предметов и возвращаем в рюкзак

        for (int i = 0; i < itemsEquipped.size; i++) {
            if (itemsEquipped.get(i)
                    .getItemId()
                    .equals(item.getItemId())) {
                index = i;
            }
        }

        if (index < 0) {
            return;
        }

        items.add(itemsEquipped.get(index));
        itemsEquipped.removeIndex(index);
    }

    /**
     * For USE items, every matching entry's stack is set to the incoming item's count minus one,
     * e.g. an incoming count of 3 stores 2. Other categories keep their count.
     */
    public void useItem(Item item) {
        // Удаляем 1 штуку предметов из списка предметов

        int pckIndex = -1;
        for (int i = 0; i < items.size; i++) {
            if (items.get(i)
                    .getItemId()
                    .equals(item.getItemId())) {

                if (item.getCategory()
                        .equals(ItemCategory.USE)) {
                    items.get(i)
                            .setStackCount(item.getStackCount() - 1);
                }

                pckIndex = i;
            }
        }

        // Only the last matching entry is checked, and it is removed once its stack is 0 or below.
        if (pckIndex >= 0) {
            if (items.get(pckIndex)
                    .getStackCount() <= 0) {
                items.removeIndex(pckIndex);
            }
        }

        // Удаляем 1 штуку предметов из списка экипировки персона

        int eqIndex = -1;
        for (int i = 0; i < itemsEquipped.size; i++) {
            if (itemsEquipped.get(i)
                    .getItemId()
                    .equals(item.getItemId())) {

                if (item.getCategory()
                        .equals(ItemCategory.USE)) {
                    itemsEquipped.get(i)
                            .setStackCount(item.getStackCount() - 1);
                }

                eqIndex = i;
            }
        }

        if (eqIndex >= 0) {
            if (itemsEquipped.get(eqIndex)
                    .getStackCount() <= 0) {
                itemsEquipped.removeIndex(eqIndex);
            }
        }
    }

    /**
     * An AMMUNITION or USE item whose id is already in items does not add a new entry; the incoming
     * count is added to the stored stack, e.g. 30 onto 20 gives 50. Weapons and equipment always go to
     * itemsEquipped, even when the id is already there.
     */
    public void pickupItem(Item item) {
        if (item.getCategory()
                .equals(ItemCategory.AMMUNITION) || item.getCategory()
                .equals(ItemCategory.USE)) {

            for (Item itmz : items) {
                if (itmz.getItemId()
                        .equals(item.getItemId())) {
                    itmz.setStackCount(itmz.getStackCount() +
                            item.getStackCount());
                    return;
                }
            }
        }

        if (item.getCategory()
                .equals(ItemCategory.WEAPON) || item.getCategory()
                .equals(ItemCategory.EQUIPMENT)) {
            equipItem(item);
        } else {
            items.add(item);
        }
    }

    /**
     * The first match in items is removed; only if none is found is itemsEquipped searched. An
     * AMMUNITION item with a matching id leaves both lists untouched.
     */
    public void dropItem(Item item) {


        for (int i = 0; i < items.size; i++) {
            if (items.get(i)
                    .getItemId()
                    .equals(item.getItemId())) {

                if (item.getCategory()
                        .equals(ItemCategory.AMMUNITION)) {
                    return;
                }

                items.removeIndex(i);
                return;
            }
        }

        for (int i = 0; i < itemsEquipped.size; i++) {
            if (itemsEquipped.get(i)
                    .getItemId()
                    .equals(item.getItemId())) {

                if (item.getCategory()
                        .equals(ItemCategory.AMMUNITION)) {
                    return;
                }

                itemsEquipped.removeIndex(i);
                return;
            }
        }
    }

    /**
     * Running total; resetPlayer() clears it.
     */
    public void addDamage(float dmg) {
        this.dmg += dmg;
    }

    /**
     * Lets the anonymous ClickListener hand the enclosing actor to the PlayerListener.
     */
    public ReplayPlayer getInstance() {
        return this;
    }


    /**
     * Called from touchDown with the touched actor; a null listener simply skips the call.
     */
    public interface PlayerListener {
        void click(ReplayPlayer actor);
    }
}
