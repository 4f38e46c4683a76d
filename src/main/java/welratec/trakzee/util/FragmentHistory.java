/*
 * Runs fragment transactions and keeps a process-wide list of fragments that were added. The
 * single Transactions instance offers three ways to put a fragment into a container: addFragment
 * adds it with slide animations and records it in the shared list, while replaceFragment and
 * swapFragment replace whatever the container holds, set no animations and record nothing. Each
 * call begins its own transaction, optionally pushes a back-stack entry named after the fragment's
 * class, and commits.
 */
package welratec.trakzee.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.trackindia.trackworld.R;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FragmentHistory {
    /**
     * Static, so it outlives any activity; within this class only addFragment appends to it.
     */
    private static final ArrayList<Fragment> fragments = new ArrayList();

    /**
     * Returns the live list itself, not a copy, so every caller shares and can change it.
     */
    public static final ArrayList getFragments() {
        return fragments;
    }

    public static final class Transactions {

        /**
         * Add fragment with animation, optionally adding it to the back stack, and remember it
         */
        public final void addFragment(FragmentManager fragmentManager, Fragment fragment, int container, String tag,
                                      boolean addToBackStack) {
            // Each null argument throws at once, before any transaction begins.
            Intrinsics.checkParameterIsNotNull(fragmentManager, "fragmentManager");
            Intrinsics.checkParameterIsNotNull(fragment, "fragment");
            Intrinsics.checkParameterIsNotNull(tag, "tag");
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            Intrinsics.checkExpressionValueIsNotNull(fragmentTransaction, "fragmentManager.beginTransaction()");
            // The four animations are enter, exit, pop-enter and pop-exit, so going back plays the
            // right-slide pair.
            fragmentTransaction.setCustomAnimations(
                    R.anim.fragment_slide_left_enter, R.anim.fragment_slide_left_exit,
                    R.anim.fragment_slide_right_enter, R.anim.fragment_slide_right_exit);
            fragmentTransaction.add(container, fragment, tag);
            if (addToBackStack) {
                // The entry is named by the fragment's simple class name, so popBackStack with
                // that name can return to or past it.
                fragmentTransaction.addToBackStack(fragment.getClass().getSimpleName());
            }
            // commit schedules the transaction to run later on the main thread; the fragment is
            // not yet attached when this returns.
            fragmentTransaction.commit();

            // Recorded right after commit, so the list can hold a fragment whose transaction has
            // not run yet.
            FragmentHistory.getFragments().add(fragment);
        }

        public final void replaceFragment(FragmentManager fragmentManager, Fragment fragment, int container, String tag, boolean addToBackStack) {
            Intrinsics.checkParameterIsNotNull(fragmentManager, "fragmentManager");
            Intrinsics.checkParameterIsNotNull(fragment, "fragment");
            Intrinsics.checkParameterIsNotNull(tag, "tag");
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            Intrinsics.checkExpressionValueIsNotNull(fragmentTransaction, "fragmentManager.beginTransaction()");
            // Removes every fragment currently in the container and adds this one; unlike
            // addFragment, nothing is recorded in the list.
            fragmentTransaction.replace(container, fragment, tag);
            if (addToBackStack) {
                fragmentTransaction.addToBackStack(fragment.getClass().getSimpleName());
            }
            fragmentTransaction.commit();
        }

        /**
         * Replace fragment without animation, optionally adding it to the back stack
         */
        public final void swapFragment(FragmentManager fragmentManager, Fragment fragment, int container, String tag, boolean addToBackStack) {
            Intrinsics.checkParameterIsNotNull(fragmentManager, "fragmentManager");
            Intrinsics.checkParameterIsNotNull(fragment, "fragment");
            Intrinsics.checkParameterIsNotNull(tag, "tag");
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            Intrinsics.checkExpressionValueIsNotNull(fragmentTransaction, "fragmentManager.beginTransaction()");
            fragmentTransaction.replace(container, fragment, tag);
            if (addToBackStack) {
                fragmentTransaction.addToBackStack(fragment.getClass().getSimpleName());
            }
            fragmentTransaction.commit();
        }

        /**
         * Instances come only from the shared field below.
         */
        private Transactions() {
        }

        public /* synthetic */ Transactions(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    /**
     * Single shared Transactions instance; the marker argument is ignored.
     */
    public static final Transactions transactions = new Transactions(null);
}
