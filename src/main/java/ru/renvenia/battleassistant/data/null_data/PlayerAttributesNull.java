/*
 * PlayerAttributes whose five string getters all return the empty string instead of null, so calls
 * such as getName().length() give 0 rather than throwing.
 */
package ru.renvenia.battleassistant.data.null_data;

import ru.renvenia.battleassistant.data.player.PlayerAttributes;

public class PlayerAttributesNull extends PlayerAttributes {

    @Override
    public String getName() {
        return "";
    }

    @Override
    public String getPatchVersion() {
        return "";
    }

    @Override
    public String getShardId() {
        return "";
    }

    @Override
    public String getStats() {
        return "";
    }

    @Override
    public String getTitleId() {
        return "";
    }
}
