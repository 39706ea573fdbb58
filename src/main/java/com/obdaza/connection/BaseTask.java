/*
 * Pairs an action number with its parameters; BaseExecutor reads both fields directly from the
 * same package.
 */
package com.obdaza.connection;

public class BaseTask {
	final int action;
	final Object[] params;

	public BaseTask(int action, Object... params) {
		this.action = action;
		this.params = params;
	}
}
