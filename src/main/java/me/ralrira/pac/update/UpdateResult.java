/*
 * An empty type with no fields or methods.
 */
package me.ralrira.pac.update;

public class UpdateResult {
}
