package me.ralrira.pac.compatibility;

/**
 * Empty holder type whose nested watchable entry class is defined as DataWatcher$WatchableObject.
 */
public class DataWatcher {
}
