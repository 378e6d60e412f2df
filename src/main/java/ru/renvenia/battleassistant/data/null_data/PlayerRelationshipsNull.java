/*
 * PlayerRelationships whose matches list is a DataList with no matches and no errors, so looping
 * over either list does nothing and size checks report zero.
 */
package ru.renvenia.battleassistant.data.null_data;

import java.util.Collections;
import java.util.List;

import ru.renvenia.battleassistant.data.DataObject2;
import ru.renvenia.battleassistant.data.PubgError;
import ru.renvenia.battleassistant.data.matches.DataList;
import ru.renvenia.battleassistant.data.player.PlayerRelationships;

public class PlayerRelationshipsNull extends PlayerRelationships {

    /**
     * Anonymous DataList built once per instance. Collections.emptyList is immutable, so a caller
     * that tries to add a match or an error gets UnsupportedOperationException.
     */
    private final DataList<DataObject2> list = new DataList<DataObject2>() {
        @Override
        public List<DataObject2> getList() {
            return Collections.emptyList();
        }

        @Override
        public List<PubgError> getErrors() {
            return Collections.emptyList();
        }
    };

    @Override
    public DataList<DataObject2> getMatchesList() {
        return list;
    }
}
