/*
 * Medal that reports the MedalNames.Null identifier and a count of zero, whatever state it
 * inherits from Medal.
 */
package ru.renvenia.battleassistant.data.null_data;

import ru.renvenia.battleassistant.data.mastery.Medal;
import ru.renvenia.battleassistant.data.mastery.MedalNames;

public class MedalNull extends Medal {

    @Override
    public MedalNames getMedalId() {
        return MedalNames.Null;
    }

    @Override
    public Integer getCount() {
        return 0;
    }
}
