/*
 * Rebinds the one row whose checkbox was unchecked, using the position captured when that row was
 * bound.
 */
package app.adapter;

final class PortRefreshTask implements Runnable {
    final PortCheckListener checkListener;

    PortRefreshTask(PortCheckListener checkListener) {
        this.checkListener = checkListener;
    }

    @Override
    public final void run() {
        this.checkListener.adapter.notifyItemChanged(this.checkListener.position);
    }
}
