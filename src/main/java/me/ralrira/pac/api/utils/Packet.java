/*
 * Wraps a raw packet object held as Object. It exposes the packet's class name and reflective
 * reads and writes of named fields, delegating each of these to Reflection.
 */
package me.ralrira.pac.api.utils;

import me.ralrira.protocolapi.Reflection;

@SuppressWarnings("all")
public class Packet {

	private Object packetObject;
	
	public Packet(Object packetObject) {
		this.packetObject = packetObject;
	}
	
	public String getName() {
		return packetObject.getClass().getSimpleName();
	}
	
	public Object getPacketObject() {
		return this.packetObject;
	}
	
	/**
	 * Reflection failures surface as checked exceptions, so callers must catch or declare them.
	 */
	public void setFieldValue(String fieldName, Object value) throws Exception {
		Reflection.setFieldValue(packetObject, fieldName, value);
	}
	public void setSuperFieldValue(String fieldName, Object value) throws Exception {
		Reflection.setSuperFieldValue(packetObject, fieldName, value);
	}
	
	public Object getFieldValue(String fieldName, Object ignored) throws Exception {
		return Reflection.getFieldValue(packetObject, fieldName);
	}
	public Object getSuperFieldValue(String fieldName, Object ignored) throws Exception {
		return Reflection.getSuperFieldValue(packetObject, fieldName);
	}
	
}
