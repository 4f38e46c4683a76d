/*
 * Contract the presenter relies on: keeping disposables and showing loading, empty and error
 * states.
 */
package app.base;

import io.reactivex.disposables.Disposable;

public interface MvpView {

    void addDisposable(Disposable d);
    void hideLoading();
    void showEmpty();
    void showError(String msg);
}
