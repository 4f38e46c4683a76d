/*
 * Singleton Kotlin zero-argument function whose invoke calls the empty doNothing method and
 * returns Unit.INSTANCE, so invoking it has no effect.
 */
package welratec.trakzee.fragment.dashboard;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NoOpActionO extends Lambda<Unit> implements Function0<Unit> {
    public static final NoOpActionO INSTANCE = new NoOpActionO();

    NoOpActionO() {
        super(0);
    }

    @Override
    public Unit invoke() {
        doNothing();
        return Unit.INSTANCE;
    }

    public final void doNothing() {
    }
}
