/*
 * PlayerSeasonData tagged Type.PLAYERSEASON whose attributes are the all-zero
 * PlayerSeasonAttributesNull. The attribute chain needs no null checks, but the relationships do.
 */
package ru.renvenia.battleassistant.data.null_data;

import ru.renvenia.battleassistant.data.constant.Type;
import ru.renvenia.battleassistant.data.player.PlayerSeasonAttributes;
import ru.renvenia.battleassistant.data.player.PlayerSeasonData;
import ru.renvenia.battleassistant.data.player.PlayerSeasonRelationships;

public class PlayerSeasonNullData extends PlayerSeasonData {

    private PlayerSeasonAttributesNull playerSeasonAttributesNull = new PlayerSeasonAttributesNull();

    @Override
    public Type getType() {
        return Type.PLAYERSEASON;
    }

    @Override
    public PlayerSeasonAttributes getAttributes() {
        return playerSeasonAttributesNull;
    }

    @Override
    public PlayerSeasonRelationships getRelationships() {
        // Unlike the attributes, this returns null, so code reading relationships from this object
        // has to handle null itself.
        return null;
    }
}
