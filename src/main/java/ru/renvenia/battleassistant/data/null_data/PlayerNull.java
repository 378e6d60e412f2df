/*
 * Player whose id and type are empty strings and whose attributes and relationships are the
 * empty-valued PlayerAttributesNull and PlayerRelationshipsNull. Chains such as
 * getAttributes().getName() or getRelationships().getMatchesList().getList() therefore end in an
 * empty value instead of a NullPointerException.
 */
package ru.renvenia.battleassistant.data.null_data;

import ru.renvenia.battleassistant.data.player.Player;
import ru.renvenia.battleassistant.data.player.PlayerAttributes;
import ru.renvenia.battleassistant.data.player.PlayerRelationships;

public class PlayerNull extends Player {

    /**
     * Both children are created once per PlayerNull and returned by reference on every call.
     */
    private final PlayerAttributesNull attributesNull = new PlayerAttributesNull();
    private final PlayerRelationshipsNull relationshipsNull = new PlayerRelationshipsNull();

    @Override
    public PlayerAttributes getAttributes() {
        return attributesNull;
    }

    @Override
    public PlayerRelationships getRelationships() {
        return relationshipsNull;
    }

    @Override
    public String getId() {
        return "";
    }

    @Override
    public String getType() {
        return "";
    }
}
