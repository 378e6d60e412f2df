/*
 * Season built without JSON: type SEASON, id PassApplication.LIFETIME, and lifetime attributes
 * that mark it as not current and off-season.
 */
package ru.renvenia.battleassistant.data.season;

import ru.renvenia.battleassistant.PassApplication;
import ru.renvenia.battleassistant.data.constant.Type;

public class SeasonLifetime extends Season{

    /**
     * Each SeasonLifetime makes its own SeasonAttributesLifetime, and getAttributes returns that
     * same object every time.
     */
    SeasonAttributes attributes = new SeasonAttributesLifetime();

     @Override
    public Type getType() {
        return Type.SEASON;
    }

    @Override
    public String getId() {
        return PassApplication.LIFETIME;
    }

    @Override
    public SeasonAttributes getAttributes() {
        return attributes;
    }
}
