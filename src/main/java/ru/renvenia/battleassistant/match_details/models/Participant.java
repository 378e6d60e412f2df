/*
 * Holds one participant's per-match statistics as a mutable bean that plugs into IncludedAdapter
 * through the AdapterObject interface. Values go in through setters and come back from the
 * matching getters; no method computes or checks anything, so the object keeps whatever a caller
 * last set.
 */
package ru.renvenia.battleassistant.match_details.models;

import ru.renvenia.battleassistant.match_details.IncludedAdapter;

public class Participant implements IncludedAdapter.AdapterObject {
  /**
   * Every field starts at zero or an empty string, so a freshly built instance returns non-null
   * values from all getters until a setter is handed null.
   */
  private String id = "";
  private String name = "";
  private Integer winPlace = 0;
  private Integer winPoints = 0;
  private Integer killPlace = 0;
  private Integer killPoints = 0;
  private Integer kills = 0;
  /**
   * Damage dealt and longest kill are kept as text, unlike the other counts, so a caller comparing
   * them by size has to parse them first.
   */
  private String damageDealt = "";
  private String longestKill = "";
  private Integer headshotKills = 0;
  private Integer assists = 0;
  private Integer heals = 0;
  /**
   * Time survived and rank points are floats; the remaining numbers are boxed integers.
   */
  private Float timeSurvived = 0f;
  private String deathType = "";
  private Float rankPoints = 0f;

  public String getId() {
    return id;
  }

  /**
   * Setters store the given value as is, with no null or range check, so passing null replaces the
   * default and the matching getter then returns null.
   */
  public void setId(String id) {
    this.id = id;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public Integer getWinPlace() {
    return winPlace;
  }

  public void setWinPlace(Integer winPlace) {
    this.winPlace = winPlace;
  }

  public Integer getWinPoints() {
    return winPoints;
  }

  public void setWinPoints(Integer winPoints) {
    this.winPoints = winPoints;
  }

  public Integer getKillPlace() {
    return killPlace;
  }

  public void setKillPlace(Integer killPlace) {
    this.killPlace = killPlace;
  }

  public Integer getKillPoints() {
    return killPoints;
  }

  public void setKillPoints(Integer killPoints) {
    this.killPoints = killPoints;
  }

  public Integer getKills() {
    return kills;
  }

  public void setKills(Integer kills) {
    this.kills = kills;
  }

  public String getDamageDealt() {
    return damageDealt;
  }

  public void setDamageDealt(String damageDealt) {
    this.damageDealt = damageDealt;
  }

  public String getLongestKill() {
    return longestKill;
  }

  public void setLongestKill(String longestKill) {
    this.longestKill = longestKill;
  }

  public Integer getHeadshotKills() {
    return headshotKills;
  }

  public void setHeadshotKills(Integer headshotKills) {
    this.headshotKills = headshotKills;
  }

  public Integer getAssists() {
    return assists;
  }

  public void setAssists(Integer assists) {
    this.assists = assists;
  }

  public Integer getHeals() {
    return heals;
  }

  public void setHeals(Integer heals) {
    this.heals = heals;
  }

  public Float getTimeSurvived() {
    return timeSurvived;
  }

  public void setTimeSurvived(Float timeSurvived) {
    this.timeSurvived = timeSurvived;
  }

  public String getDeathType() {
    return deathType;
  }

  public void setDeathType(String deathType) {
    this.deathType = deathType;
  }

  public Float getRankPoints() {
    return rankPoints;
  }

  public void setRankPoints(Float rankPoints) {
    this.rankPoints = rankPoints;
  }
}
