/*
 * Lists the kinds of API resource objects as constants, which Gson fills in from JSON strings such
 * as "playerSeason" by matching the @SerializedName values.
 */
package ru.renvenia.battleassistant.data.constant;

import com.google.gson.annotations.SerializedName;

public enum Type {

  @SerializedName("participant") PARTICIPANT("PARTICIPANT"),
  @SerializedName("roster") ROSTER("ROSTER"),
  @SerializedName("leaderboard") LEADERBOARD("LEADERBOARD"),
  @SerializedName("match") MATCH("MATCH"),
  @SerializedName("player") PLAYER("PLAYER"),
  @SerializedName("asset") ASSET("ASSET"),
  @SerializedName("season") SEASON("SEASON"),
  @SerializedName("playerSeason") PLAYERSEASON("PLAYERSEASON");

  /**
   * Upper-case label given to each constant; it matches the constant's own name.
   */
  private final String type;

  Type(String type) {
    this.type = type;
  }
}
