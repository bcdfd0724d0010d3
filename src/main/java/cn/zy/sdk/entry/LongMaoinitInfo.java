/*
 * A plain holder that setters fill with the ids, name and layout settings the game gives at init.
 */
package cn.zy.sdk.entry;

/** What the game hands the SDK at init. */
public class LongMaoinitInfo {
	/**
	 * Each field keeps its Java default (null, false or 0) until its setter runs.
	 */
	private String fromId;
	private String gameId;
	private String gameName;
	private String planId;
	private boolean landS;
	private int xLocation;
	private int yLocation;

	public String getFromId() { return fromId; }
	public void setFromId(String fromId) { this.fromId = fromId; }
	public String getGameId() { return gameId; }
	public void setGameId(String gameId) { this.gameId = gameId; }
	public String getGameName() { return gameName; }
	public void setGameName(String gameName) { this.gameName = gameName; }
	public String getPlanId() { return planId; }
	public void setPlanId(String planId) { this.planId = planId; }
	public boolean isLandS() { return landS; }
	public void setLandS(boolean landS) { this.landS = landS; }
	public void setxLocation(int xLocation) { this.xLocation = xLocation; }
	public void setyLocation(int yLocation) { this.yLocation = yLocation; }
}
