/*
 * Holds one match as an immutable value: a required header, a required list of included entries
 * and an optional win flag. Each is exposed through a getter that carries a JSON key name. Value
 * semantics come from equals and hashCode, which compare and hash the same three fields. Two
 * instances built from equal parts are therefore interchangeable as set members or map keys.
 */
package ru.renvenia.battleassistant.data.matches;

import com.google.gson.annotations.SerializedName;

import java.util.List;

abstract class $AutoValue_Match extends Match {

    /**
     * Rejects a null header or included list with a NullPointerException that names the field,
     * checked before the next field is set; rosterWon may be null.
     */
    $AutoValue_Match(MatchHeader header,
             List<MatchIncluded> included,
             Boolean rosterWon) {
        if (header == null) {
            throw new NullPointerException("Null header");
        }
        this.header = header;
        if (included == null) {
            throw new NullPointerException("Null included");
        }
        this.included = included;
        this.rosterWon = rosterWon;
    }

    private final MatchHeader header;
    private final List<MatchIncluded> included;
    private final Boolean rosterWon;

    /**
     * The JSON key "data" differs from the getter and field name header.
     */
    @SerializedName("data")
    @Override
    public MatchHeader getHeader() {
        return header;
    }

    @SerializedName("included")
    @Override
    public List<MatchIncluded> getIncluded() {
        return included;
    }

    @SerializedName("won")
    @Override
    public Boolean getRosterWon() {
        return rosterWon;
    }

    @Override
    public String toString() {
        return "Match{"
                + "header=" + header + ", "
                + "included=" + included + ", "
                + "rosterWon=" + rosterWon
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof Match) {
            Match that = (Match) o;
            // header and included are used without null checks because the constructor forbids
            // null. List equality is element by element in order, so the same entries in another
            // order are not equal.
            return (this.header.equals(that.getHeader()))
                    && (this.included.equals(that.getIncluded()))
                    && ((this.rosterWon == null) ? (that.getRosterWon() == null) : this.rosterWon.equals(that.getRosterWon()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        // Each step multiplies by 1000003 and XORs in one field hash, with int overflow wrapping.
        // A null rosterWon adds 0, Boolean.TRUE adds 1231 and FALSE adds 1237, so the three cases
        // hash apart.
        h *= 1000003;
        h ^= this.header.hashCode();
        h *= 1000003;
        h ^= this.included.hashCode();
        h *= 1000003;
        h ^= (this.rosterWon == null) ? 0 : this.rosterWon.hashCode();
        return h;
    }

}
