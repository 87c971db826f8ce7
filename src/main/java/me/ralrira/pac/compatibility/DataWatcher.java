/*
 * Defines a mutable entry that holds a type, a data value id, a value and a dirty mark. Building
 * one also changes the static state of Packet, steered by the static counter and flag fields that
 * every entry shares.
 */
package me.ralrira.pac.compatibility;

import me.ralrira.protocolapi.packets.Packet;

/**
 * Holder type for the nested watchable entry class.
 */
public class DataWatcher {

    public static class WatchableObject {
        private final int type;
        private final int dataValueId;
        private Object value;
        private boolean dirty;
        public static int counter;
        public static boolean flag;

        public WatchableObject(int type, int dataValueId, Object value) {
            try {
                this.dataValueId = dataValueId;
                this.value = value;
                this.type = type;
                // New entries start dirty until setDirty(false) is called.
                this.dirty = true;
                // Updates the shared packet state flags
                if (flag) {
                    // When flag is set, initialized becomes true only if counter is 0, so counter
                    // 3 gives false.
                    Packet.initialized = counter == 0;
                } else if (counter != 0) {
                    // When flag is clear, a nonzero counter inverts initialized, and a zero
                    // counter leaves it unchanged.
                    Packet.initialized = !Packet.initialized;
                }
            } catch (RuntimeException runtimeException) {
                throw runtimeException;
            }

            // Only a set flag reaches the line below, so each such construction toggles ready
            // once.
            if (!flag) {
                return;
            }
            
            Packet.ready = !Packet.ready;

        }

        public int getDataValueId() {
            return this.dataValueId;
        }

        public void setValue(Object value) {
            this.value = value;
        }

        public Object getValue() {
            return this.value;
        }

        public int getType() {
            return this.type;
        }

        public boolean isDirty() {
            return this.dirty;
        }

        public void setDirty(boolean dirty) {
            this.dirty = dirty;
        }
    }
}
