/*
 * Lists the medal kinds a Medal can carry, each paired with a readable label such as Double Kill;
 * the constant Null pairs with an empty label.
 */
package ru.renvenia.battleassistant.data.mastery;

public enum MedalNames {
MedalAnnihilation ("Annihilation"),
MedalAssassin("Assassin"),
MedalDeadeye("Deadeye"),
MedalDoubleKill("Double Kill"),
MedalFirstBlood("First Blood"),
MedalFrenzy("Frenzy"),
MedalLastManStanding("Last Man Standing"),
MedalLongshot("Longshot"),
MedalPunisher("Punisher"),
MedalQuadKill("Quad Kill"),
MedalRampage("Rampage"),
MedalTripleKill("Triple Kill"),
Null("");

    /**
     * Set once per constant from the constructor argument.
     */
    private final String medal;

    MedalNames(String medal) {
        this.medal=medal;
    }

}
