/*
 * Declares three hooks; onRun returns a boolean, and onAfter takes one.
 */
package cn.ixsario.ZHXY.util;

public interface Callback {

	 boolean onRun();

	 void onBefore();

	 void onAfter(boolean result);

}
