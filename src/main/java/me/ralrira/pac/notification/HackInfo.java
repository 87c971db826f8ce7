/*
 * Holds a fixed description of one detected cheat: its category, a name, a description, a numeric
 * level and an attributes array, all set by the constructor and only read afterwards.
 */
package me.ralrira.pac.notification;

import me.ralrira.pac.api.utils.Attribute;
import me.ralrira.pac.module.HackType;

public class HackInfo {
	private HackType hackType;
	private String name;
	private String description;
	private int level;
	private Attribute[] attributes;

	public HackInfo(HackType hackType, String name, String description, int level, Attribute[] attributes) {
		this.hackType = hackType;

		this.name = name;
		this.description = description;
		this.level = level;
		this.attributes = attributes;
	}

	public HackType getHackType() {
		return hackType;
	}

	/**
	 * Delegates to the category, so a null hackType given to the constructor makes this throw
	 * NullPointerException.
	 */
	public String getTypeName() {
		return hackType.getName();
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public int getLevel() {
		return level;
	}

	/**
	 * Returns the stored array itself, so a caller that changes its elements changes this record
	 * too.
	 */
	public Attribute[] getAttributes() {
		return attributes;
	}
}
