/*
 * Lets a caller switch debug behaviour on or off in an implementing class.
 */
package com.briritor.utilities.wheelview;

public interface IDebug {
	public void setDebug(boolean debug);
}
