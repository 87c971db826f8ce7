// Stand-in for Bukkit's BlockFace (stubs/, not part of the plug-in): the faces the plug-in uses.
package org.bukkit.block;

public enum BlockFace {
	UP(1), DOWN(-1);

	private final int modY;

	BlockFace(int modY) {
		this.modY = modY;
	}

	public int getModY() {
		return modY;
	}
}
