package me.ralrira.pac.configuration.action;

/**
 * What a check does about a violation: put the player back, and alert the staff.
 */
public class ActionInfo {
	private boolean cancel;
	private boolean notify;

	public ActionInfo(boolean cancel, boolean notify) {
		this.cancel = cancel;
		this.notify = notify;
	}

	public boolean shouldCancel() {
		return cancel;
	}

	public boolean shouldNotify() {
		return notify;
	}
}
