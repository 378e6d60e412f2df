/*
 * Accumulates lifetime statistics across several inputs: each set method adds its argument to the
 * running total instead of replacing it, except setLongestkill, which keeps the largest value
 * seen. clear() resets every total to zero.
 */
package ru.renvenia.battleassistant.data;

public class LifetimeStatsValues{

    /**
     * Fields start as null, so clear() must run before any set method; otherwise the += unboxes
     * null and throws NullPointerException.
     */
    private Integer rounds, suicides, total_time, top10, wins, kills, heals, teamkills, assists, revives, headshots;
    private Float damage, survived_time, longestkill;

    public void clear(){
        rounds = 0;
        suicides = 0;
        total_time = 0;
        survived_time = 0f;
        top10 = 0;
        wins = 0;
        kills = 0;
        heals = 0;
        teamkills = 0;
        assists = 0;
        revives = 0;
        headshots = 0;
        damage = 0f;
        longestkill = 0f;
    }

    public Float getDamage() {
        return damage;
    }

    /**
     * Adds to the total: calls with 10.5 and then 4.5 after clear() leave damage at 15.0.
     */
    public void setDamage(Float damage) {
        this.damage += damage;
    }

    public Integer getRounds() {
        return rounds;
    }

    public void setRounds(Integer rounds) {
        this.rounds += rounds;
    }

    public Integer getSuicides() {
        return suicides;
    }

    public void setSuicides(Integer suicides) {
        this.suicides += suicides;
    }

    public Integer getTotal_time() {
        return total_time;
    }

    public void setTotal_time(Integer total_time) {
        this.total_time += total_time;
    }

    public Float getSurvived_time() {
        return survived_time;
    }

    public void setSurvived_time(Float survived_time) {
        this.survived_time += survived_time;
    }

    public Integer getTop10() {
        return top10;
    }

    public void setTop10(Integer top10) {
        this.top10 += top10;
    }

    public Integer getWins() {
        return wins;
    }

    public void setWins(Integer wins) {
        this.wins += wins;
    }

    public Integer getKills() {
        return kills;
    }

    public void setKills(Integer kills) {
        this.kills += kills;
    }

    public Integer getHeals() {
        return heals;
    }

    public void setHeals(Integer heals) {
        this.heals += heals;
    }

    public Integer getTeamkills() {
        return teamkills;
    }

    public void setTeamkills(Integer teamkills) {
        this.teamkills += teamkills;
    }

    public Integer getAssists() {
        return assists;
    }

    public void setAssists(Integer assists) {
        this.assists += assists;
    }

    public Integer getRevives() {
        return revives;
    }

    public void setRevives(Integer revives) {
        this.revives += revives;
    }

    public Integer getHeadshots() {
        return headshots;
    }

    public void setHeadshots(Integer headshots) {
        this.headshots += headshots;
    }

    public Float getLongestkill() {
        return longestkill;
    }

    /**
     * Keeps the maximum: with 120.0 stored, passing 80.0 leaves 120.0 while passing 250.0 replaces
     * it; a null argument throws on unboxing.
     */
    public void setLongestkill(Float longestkill) {
        if (this.longestkill < longestkill)
            this.longestkill = longestkill;
    }
}
