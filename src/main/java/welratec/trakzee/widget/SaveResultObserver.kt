package welratec.trakzee.widget

import android.app.Activity

import app.network.ApiResponse

import com.trackindia.trackworld.R

import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

// The answer to an editor's save or delete: the server's message, then the editor closes with RESULT_OK;
// a refusal only shows its message.
class SaveResultObserver(private val editor: GeofenceActivity) : SingleObserver<ApiResponse<Any>> {

    override fun onSubscribe(d: Disposable) {
        // The editor holds the subscription so it can dispose of the pending call.
        editor.addDisposable(d)
    }

    override fun onSuccess(response: ApiResponse<Any>) {
        // The progress goes on every server answer, refused or not.
        editor.setProgressVisible(false)
        if (response.isSuccess()) {
            // The server's message is preferred; the resource text is only used when it is null.
            editor.showShortToast(response.getMessage() ?: editor.getString(R.string.saved_successfully))
            editor.setResult(Activity.RESULT_OK)
            editor.finish()
        } else {
            editor.showShortToast(response.getMessage() ?: editor.getString(R.string.try_again))
        }
    }

    override fun onError(e: Throwable) {
        editor.setProgressVisible(false)
        // Failures with no server answer get the generic error, with no message to show.
        editor.showServerError()
    }
}
