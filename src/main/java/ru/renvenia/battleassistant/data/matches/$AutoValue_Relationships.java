/*
 * Holds two optional DataList<DataObject2> references, rosters and assets, as an immutable value
 * reached from the match header. Nothing is checked on construction. equals and hashCode treat a
 * null field as a value of its own.
 */
package ru.renvenia.battleassistant.data.matches;

import com.google.gson.annotations.SerializedName;

import ru.renvenia.battleassistant.data.DataObject2;

abstract class $AutoValue_Relationships extends Relationships {

    /**
     * Stores both lists as given; either may be null.
     */
    $AutoValue_Relationships(DataList<DataObject2> rosters,
                     DataList<DataObject2> assets) {
        this.rosters = rosters;
        this.assets = assets;
    }

    private final DataList<DataObject2> rosters;
    private final DataList<DataObject2> assets;

    @SerializedName("rosters")
    @Override
    public DataList<DataObject2> getRosters() {
        return rosters;
    }

    @SerializedName("assets")
    @Override
    public DataList<DataObject2> getAssets() {
        return assets;
    }

    @Override
    public String toString() {
        return "Relationships{"
                + "rosters=" + rosters + ", "
                + "assets=" + assets
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof Relationships) {
            Relationships that = (Relationships) o;
            // Two nulls match and a null against a list does not; both rosters and assets must
            // match for the result to be true.
            return ((this.rosters == null) ? (that.getRosters() == null) : this.rosters.equals(that.getRosters()))
                    && ((this.assets == null) ? (that.getAssets() == null) : this.assets.equals(that.getAssets()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // rosters is multiplied by 1000003 once more than assets, so swapping the two lists
        // generally changes the hash.
        int h = 1;
        h *= 1000003;
        h ^= (this.rosters == null) ? 0 : this.rosters.hashCode();
        h *= 1000003;
        h ^= (this.assets == null) ? 0 : this.assets.hashCode();
        return h;
    }

}
