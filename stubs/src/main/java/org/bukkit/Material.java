// Stand-in for Bukkit's Material (stubs/, not part of the plug-in): a few block types.
package org.bukkit;

public enum Material {
	AIR(false), STONE(true), DIRT(true), GRASS(true), WATER(false);

	private final boolean solid;

	Material(boolean solid) {
		this.solid = solid;
	}

	public boolean isSolid() {
		return solid;
	}
}
