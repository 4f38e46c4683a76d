/*
 * Declares callbacks a list view holder gets when a gesture starts and ends.
 */
package welratec.trakzee.widget.swipe;

public interface SwipeActionHolder {

    void onSwiped();

    void onClear();
}
