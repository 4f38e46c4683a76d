/*
 * Declares a check of whether items at two list positions may swap.
 */
package welratec.trakzee.widget.swipe;

public interface CanSwapCallback {
    boolean canSwap(int fromPosition, int toPosition);
}
