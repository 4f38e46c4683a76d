/*
 * Singleton Kotlin one-argument function that unboxes its Integer argument to an int, passes it to
 * the empty acceptIndex method and returns Unit.INSTANCE. A null argument throws
 * NullPointerException.
 */
package welratec.trakzee.fragment.dashboard;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NoOpIndexConsumerT extends Lambda<Unit> implements Function1<Integer, Unit> {
    public static final NoOpIndexConsumerT INSTANCE = new NoOpIndexConsumerT();

    NoOpIndexConsumerT() {
        super(1);
    }

    @Override
    public Unit invoke(Integer object) {
        acceptIndex(((Number) object).intValue());
        return Unit.INSTANCE;
    }

    public final void acceptIndex(int index) {
    }
}
