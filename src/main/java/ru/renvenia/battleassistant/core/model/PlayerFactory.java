/*
 * Builds ReplayPlayer actors through one lazily created instance, picks their colors and adds them
 * to a shared world group. setWorld must be called before makePlayer, which adds each player to
 * that group. Team colors persist in a map across calls. setPlayerId picks which player gets the
 * highlight color.
 */
package ru.renvenia.battleassistant.core.model;

import android.util.Log;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;

import java.util.HashMap;

import ru.renvenia.battleassistant.customs.Converters;

public class PlayerFactory {
	
	private final Color normalColor = new Color(0.26f, 0.55f, 0.96f, 1f);
	private final Color myColor = new Color(0.95f, 0.78f, 0.09f, 1f);
	private final Color teamColor = new Color(0.26f, 0.75f, 0.05f, 1f);
	
	/**
	 * One generated color per non-negative team id, kept for the instance's lifetime so later
	 * players of the same team match.
	 */
	private final HashMap<Integer, Color> teamColors = new HashMap<Integer, Color>();
	private Group world;
	private String playerId;
	
	private static PlayerFactory thisInstance;
	
	private PlayerFactory() {
		this.playerId = "";
	}
	
	public static PlayerFactory getInstance() {
		
		if (thisInstance == null) {
			thisInstance = new PlayerFactory();
		}
		
		return thisInstance;
	}
	
	public void setWorld(Group w) {
		world = w;
	}
	
	public ReplayPlayer makePlayer(String playerName, String playerId, Integer teamId,
			ReplayPlayer.PlayerListener listener, float x, float y) {
		
		if (world == null) {
			Log.e("PlayerFactory", "null world");
		}
		
		Color tColor = normalColor;
		
		int zIndex = 1;
		boolean isMe = false;

		// each team gets its own randomly generated color
		if (teamId != null && teamId >= 0) {
			tColor = teamColors.get(teamId);
			
			if (tColor == null) {
				tColor = Converters.genColor();
				teamColors.put(teamId, tColor);
			}
		}
		
        // A matching id overrides any team color and raises the z-index from 1 to 2, so this
        // player draws above the others.
        if (this.playerId.equals(playerId)) {
			tColor = myColor;
			zIndex++;
			isMe = true;
		}
        
        if (playerName == null) {
        	playerName = "";
        }
        
        // Replaced only after the color lookup, so a null team still gets the normal color and is
        // stored as -1.
        if (teamId == null) {
        	teamId = -1;
        }
		
		ReplayPlayer rp = new ReplayPlayer(playerName, playerId, teamId, listener, tColor, isMe);
		
		rp.setPosition(x, y);
		rp.setDebug(world.getDebug());
		world.addActor(rp);

		// Set after addActor, because scene2d ignores a z-index change on an actor that has no
		// parent.
		rp.setZIndex(zIndex);
		
		return rp;
	}

	public void setPlayerId(String pid) {
		this.playerId = pid;
	}
}
