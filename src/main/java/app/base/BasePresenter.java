/*
 * Turns each event of a response stream into view calls. The subscription is handed to the view,
 * and every response or error hides the loading state first. A successful response goes to the
 * subclass through onData, a failed one becomes an error message, and a null response shows the
 * empty state.
 */
package app.base;

import app.network.ApiResponse;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BasePresenter<T extends ApiResponse<?>> implements Observer<T> {

    private final MvpView view;

    protected BasePresenter(MvpView baseView) {
        this.view = baseView;
    }

    @Override
    public void onSubscribe(Disposable d) {
        this.view.addDisposable(d);
    }

    @Override
    public void onNext(T t) {
        this.view.hideLoading();
        if(t != null) {
            if (t.isSuccess()) {
                onData(t);
            } else {
                String message = t.getMessage();
                if (message == null) {
                    message = "";
                }
                view.showError(message);
            }
        }else{
            view.showEmpty();
        }
    }

    @Override
    public void onError(Throwable t) {
        this.view.hideLoading();
        String message = t.getMessage();
        // A throwable without a message falls back to its toString, so showError never receives
        // null here.
        if (message == null) {
            message = t.toString();
        }
        view.showError(message);
    }

    @Override
    public void onComplete() {

    }

    public abstract void onData(T response);
}
