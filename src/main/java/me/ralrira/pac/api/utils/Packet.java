package me.ralrira.pac.api.utils;

import me.ralrira.protocolapi.Reflection;

/**
 * Thin wrapper around a raw protocol packet object; all field access goes through reflection by
 * name.
 */
@SuppressWarnings("all")
public class Packet {

	private Object packetObject;
	
	public Packet(Object paramObject) {
		this.packetObject = paramObject;
	}
	
	/**
	 * Uses the runtime class's simple name, so the result depends on the server's packet class
	 * names.
	 */
	public String getName() {
		return packetObject.getClass().getSimpleName();
	}
	
	public Object getPacketObject() {
		return this.packetObject;
	}
	
	/**
	 * Throws when the named field does not exist, so callers must handle failures per server
	 * version.
	 */
	public void setFieldValue(String paramString, Object paramObject) throws Exception {
		Reflection.setFieldValue(packetObject, paramString, paramObject);
	}
	/**
	 * Addresses a field declared in the packet's superclass rather than the packet class itself.
	 */
	public void setSuperFieldValue(String paramString, Object paramObject) throws Exception {
		Reflection.setSuperFieldValue(packetObject, paramString, paramObject);
	}
	
	public Object getFieldValue(String paramString, Object paramObject) throws Exception {
		return Reflection.getFieldValue(packetObject, paramString);
	}
	public Object getSuperFieldValue(String paramString, Object paramObject) throws Exception {
		return Reflection.getSuperFieldValue(packetObject, paramString);
	}
	
}
