package me.ralrira.protocolapi;

import org.bukkit.Bukkit;

/**
 * Field names of the 1.8 server's packet and data watcher classes, and the version of the running
 * server.
 */
public enum FieldNames {
	POS_X("x"), POS_Y("y"), POS_Z("z"), POS_YAW("yaw"), POS_PITCH("pitch"), POS_ONGROUND("f"),
	CHAT_MESSAGE("a"), WINDOW_ID("id"), PAYLOAD_CHANNEL("a"), ENTITY_ID("a"), ITEMSTACK("c"),
	METADATA_ENTITY_ID("a"), WATCHABLE_OBJECT("b"), OBJECT_TYPE("a"), DATA_VALUE_ID("b"), WATCHED_OBJECT("c");

	private final String fieldName;

	FieldNames(String fieldName) {
		this.fieldName = fieldName;
	}

	public String getFieldName() {
		return fieldName;
	}

	/** The version part of the CraftBukkit package, such as v1_8_R3. */
	public static String getVersion() {
		String name = Bukkit.getServer().getClass().getPackage().getName();
		return name.substring(name.lastIndexOf('.') + 1);
	}

	public static String getMinecraftVersion() {
		return Bukkit.getServer().getBukkitVersion().split("-")[0];
	}

	public static String getServerVersion() {
		return Bukkit.getServer().getVersion();
	}

	public static String getSpigotName() {
		return Bukkit.getServer().getName();
	}
}
