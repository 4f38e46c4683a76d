/*
 * Resolves a user-typed server name into a server configuration before login. checkServerName asks
 * the current base URL for that name. On success it takes the first returned object's SERVERNAME,
 * IPADDRESS, SERVERURL and optional SENDERID, saves them and opens login. On a failed but active
 * response it works through BuildConfig.SERVER_URL_ARRAY, setting each entry as the base URL and
 * retrying. counterServerUrls tracks its position across these recursive calls. An inactive
 * response, or running out of URLs, resets the base URL to the default. initListeners keeps the
 * connect button tied to whether the input field has text.
 */
package welratec.trakzee.main

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.core.BuildConfig
import app.network.DataListResponse
import app.network.ProjectApiClient
import com.trackindia.trackworld.R
import kotlinx.android.synthetic.main.activity_server_connect.*
import welratec.trakzee.util.DialogHelper
import welratec.trakzee.widget.GeofenceActivity

class ServerConnectActivity : GeofenceActivity() {

    /**
     * Index of the next fallback URL in BuildConfig.SERVER_URL_ARRAY. It goes back to 0 only when
     * the list is exhausted or onError runs.
     */
    private var counterServerUrls = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_server_connect)

        initListeners()
    }

    private fun checkServerName() {
        setProgressVisible(true)

        // The name is sent untrimmed, but it is trimmed when saved to preferences after success.
        apiService
            .getToConnectStatus(
                edServerConnect.text.toString()
            )
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .onErrorReturn(ErrorToEmptyResponseMapper)
            .subscribe(object : io.reactivex.Observer<DataListResponse> {
                override fun onComplete() {}

                override fun onSubscribe(d: io.reactivex.disposables.Disposable) {

                }

                override fun onNext(response: DataListResponse) {
                    if (response.isSuccess) {
                        setProgressVisible(false)
                        // A null data list does nothing beyond hiding progress. Otherwise the
                        // first element is read, so the list must hold at least one object.
                        response.data?.let {
                            val obj = it[0]
                            val serverName =
                                obj["SERVERNAME"].asString
                            val ipAddress =
                                obj["IPADDRESS"].asString
                            // SENDERID is optional, and without it the fixed placeholder string is
                            // stored.
                            val senderId: String = if (obj.has("SENDERID")) {
                                obj["SENDERID"].asString
                            } else
                                "YOUR_SENDER_ID"
                            val serverUrl =
                                obj["SERVERURL"].asString

                            (ProjectApiClient.Companion).clear()

                            preferences
                                .saveServerConfig(
                                    edServerConnect.getText().toString().trim(), serverName,
                                    ipAddress, senderId, serverUrl
                                )
                            openActivity(LoginActivity::class.java)
                            finish()
                        }
                    } else {
                        (ProjectApiClient.Companion).clear()
                        // An inactive response means the name is invalid, so no fallback URLs are
                        // tried. Example with two fallback URLs: the first failure sets URL[0] and
                        // the counter to 1, and the second sets URL[1] and the counter to 2. The
                        // third failure finds 2 == size, so it resets and shows the error dialog.
                        // That makes at most size+1 requests per attempt.
                        if (!response.isActive) {
                            preferences.setBaseUrl("https://www.default-server.example/")
                            setProgressVisible(false)
                            showShortToast(getString(R.string.invalid_server_name))
                        } else if (counterServerUrls < BuildConfig.SERVER_URL_ARRAY.size) {
                            val nextServerUrl = BuildConfig.SERVER_URL_ARRAY[counterServerUrls]
                            preferences.setBaseUrl(nextServerUrl)
                            counterServerUrls++
                            checkServerName()
                        } else {
                            setProgressVisible(false)
                            counterServerUrls = 0
                            preferences.setBaseUrl("https://www.default-server.example/")
                            showConnectionErrorDialog()
                            showServerError()
                        }
                    }
                }

                // Resets the counter and base URL before the dialog, so Retry starts again from
                // the default URL.
                override fun onError(e: Throwable) {
                    setProgressVisible(false)
                    counterServerUrls = 0
                    preferences.setBaseUrl("https://www.default-server.example/")
                    showConnectionErrorDialog()
                    showServerError()
                }
            })
    }

    /**
     * The button starts disabled and is enabled only while the field is non-empty. The click
     * handler still checks for empty text, and the keyboard's Done action can also trigger the
     * click.
     */
    private fun initListeners() {
        btnConnect.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (hasPermissions()) {
                    if (edServerConnect.getText() == null || edServerConnect.getText()
                            .isEmpty()
                    ) {
                        showShortToast(getString(R.string.please_enter_server_name))
                    } else {
                        checkServerName()
                    }
                } else {
                    requestPermissions()
                }
            }
        })

        btnConnect.setEnabled(false);
        edServerConnect.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // A null CharSequence counts as empty and keeps the button disabled.
                btnConnect.setEnabled(!(s?.isEmpty() ?: true))
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        edServerConnect.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Done triggers a click only when the trimmed text is non-empty. Otherwise it
                    // returns false so the keyboard's default handling runs.
                    if (edServerConnect.getText().trim().length > 0) {
                        btnConnect.performClick()
                        return true
                    }
                }
                return false
            }
        })
    }

    /**
     * Built on applicationContext, and any exception while showing it is printed and otherwise
     * ignored. Retry runs checkServerName again if permissions are held, or else closes the screen
     * with a no-connection toast; Close just finishes.
     */
    private fun showConnectionErrorDialog() {
        try {
            DialogHelper.showCancelableConfirmDialog(
                applicationContext, getString(R.string.server_unreachable),
                getString(R.string.server_is_out_of_reach_please_try_again_later),
                getString(R.string.re_try), getString(R.string.close), false,
                object : DialogHelper.DialogCallback {
                    override fun onPositiveClick() {
                        if (hasPermissions()) {
                            checkServerName()
                        } else {
                            finish()
                            showShortToast(getString(R.string.internet_connection_not_available))
                        }
                    }

                    override fun onNegativeClick() {
                        finish()
                    }
                })
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
