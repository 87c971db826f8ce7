/*
 * Builds a WatchableObject from an arbitrary object by reflectively reading its type, data value
 * id and value fields, using field names from FieldNames.
 */
package me.ralrira.pac.compatibility;

import me.ralrira.protocolapi.FieldNames;
import me.ralrira.protocolapi.Reflection;

public class TransformObject {

    public static DataWatcher.WatchableObject convert(Object nms) {
        try {
            int type = (Integer) Reflection.getFieldValue(nms, FieldNames.OBJECT_TYPE.getFieldName());
            int dataValueId = (Integer) Reflection.getFieldValue(nms, FieldNames.DATA_VALUE_ID.getFieldName());
            Object value = Reflection.getFieldValue(nms, FieldNames.WATCHED_OBJECT.getFieldName());

            return new DataWatcher.WatchableObject(type, dataValueId, value);
        } catch (Exception exception) {
            return null;
        }
    }
}
