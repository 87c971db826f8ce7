/*
 * Name-value pair with no setters, used in the Attribute arrays that notifications and violation
 * events carry.
 */
package me.ralrira.pac.api.utils;

@SuppressWarnings("all")
public class Attribute {

	private String name;
	/**
	 * May hold any type, including null, so callers must cast it.
	 */
	private Object value;
	
	public Attribute(String name, Object value) {
		this.name = name;
		this.value = value;
	}
	
	public static Attribute get(String name, Object value) {
		return new Attribute(name, value);
	}
	
	public String getName() {
		return this.name;
	}
	
	public Object getValue() {
		return this.value;
	}
	
}
