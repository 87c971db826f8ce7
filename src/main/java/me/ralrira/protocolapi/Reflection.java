/*
 * Accesses fields of server objects by name through reflection. findField walks from a class up
 * through its superclasses, makes the first field of that name accessible and returns it. The get
 * and set methods start either at the object's runtime class or one class above it. The plain ones
 * pass checked exceptions on, while setField and setSuperclassField wrap them in
 * IllegalStateException.
 */
package me.ralrira.protocolapi;

import java.lang.reflect.Field;

/**
 * Reads and writes fields of server objects by name; a field is looked up on the object's class
 * and then on its superclasses.
 */
public class Reflection {
	public static boolean passThrough;
	public static boolean shortCircuit;

	/**
	 * Stops at the first declaring class, so a field in a subclass hides one of the same name
	 * higher up; the error names the starting class and field.
	 */
	private static Field findField(Class clazz, String name) throws NoSuchFieldException {
		for (Class current = clazz; current != null; current = current.getSuperclass()) {
			try {
				Field field = current.getDeclaredField(name);
				field.setAccessible(true);
				return field;
			} catch (NoSuchFieldException ex) {
				// look further up the hierarchy
			}
		}
		throw new NoSuchFieldException(clazz.getName() + "." + name);
	}

	public static Object getFieldValue(Object object, String name) throws Exception {
		// ChecksTest reads a packet's on-ground flag this way through its field f.
		return findField(object.getClass(), name).get(object);
	}

	public static Object readFieldValue(Object object, String name) throws Exception {
		// Same lookup and result as getFieldValue.
		return getFieldValue(object, name);
	}

	public static Object getSuperFieldValue(Object object, String name) throws Exception {
		// Starting one class up reaches a superclass field hidden by a field of the same name in
		// the object's own class.
		return findField(object.getClass().getSuperclass(), name).get(object);
	}

	public static void setFieldValue(Object object, String name, Object value) throws Exception {
		findField(object.getClass(), name).set(object, value);
	}

	public static void setSuperFieldValue(Object object, String name, Object value) throws Exception {
		findField(object.getClass().getSuperclass(), name).set(object, value);
	}

	public static void setField(Object object, String name, Object value) {
		try {
			setFieldValue(object, name, value);
		} catch (Exception ex) {
			throw new IllegalStateException(ex);
		}
	}

	public static void setSuperclassField(Object object, String name, Object value) {
		try {
			setSuperFieldValue(object, name, value);
		} catch (Exception ex) {
			throw new IllegalStateException(ex);
		}
	}
}
