/*
 * Declares one callback, onRemove, receiving an int argument named which.
 */
package com.ralvelor.techbench;

public interface RemoveListener {
	public void onRemove(int which);
}
