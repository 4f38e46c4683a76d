/*
 * Plays a live video stream full screen from a URL passed in the launching intent, using a
 * NodePlayer made by AppUtils and bound to the layout's NodePlayerView. onCreate reads the extras,
 * builds the stream URL and starts the player. For launches marked isFromLive, it also starts a
 * timer that requests channel status every ten seconds from the address in preferences. Player
 * events show or hide the progress bar, or stop and release the player and reveal a play button
 * that starts a new one. Pause and resume stop and restart playback, and onDestroy ends the timer
 * and releases the player.
 */
package welratec.trakzee.main.livecamera.mdvr

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout

import app.ids.ViewIds
import app.network.MobileApi
import app.network.ApiClient

import cn.nodemedia.NodePlayer
import cn.nodemedia.NodePlayerDelegate
import cn.nodemedia.NodePlayerView

import com.trackindia.trackworld.R

import java.util.concurrent.TimeUnit

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import welratec.trakzee.extra.AppUtils
import welratec.trakzee.models.ChannelStatusXML
import welratec.trakzee.widget.GeofenceActivity

class LiveVideoLandscapeActivity : GeofenceActivity() {

    /**
     * Null until startPlayer runs and again after releasePlayer, so every use goes through a safe
     * call and does nothing while no player exists.
     */
    private var player: NodePlayer? = null
    /**
     * Holds either the full URL from the intent, or, for other launches, the intent's path with
     * the stream server URL from preferences put in front.
     */
    private var channelUrl: String = ""
    private var channelStatusUrl: String = ""
    private var channelNumber: String = ""
    private var vehicleId: Int = 0
    private var imeiNo: String = ""
    private var channelReceiverUrl: String = ""
    private var channelCameraType: String = ""
    /**
     * Kept so onDestroy can dispose the polling interval; without it the timer would keep firing
     * after the activity ends.
     */
    private var timerSubscription: Disposable? = null

    /**
     * Nulls the field after release, so later lifecycle calls and listeners find no player and
     * skip their work.
     */
    private fun releasePlayer() {
        player?.release()
        player = null
    }

    private fun startPolling() {
        // An initial delay of zero makes the first status request run at once, then one every ten
        // seconds, with ticks delivered on an io thread.
        Observable.interval(0, 10, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
            .subscribe(object : Observer<Long> {
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                    timerSubscription = d
                }

                override fun onNext(o: Long) {
                    fetchChannelStatus()
                }

                override fun onError(e: Throwable) {
                }
            })
    }

    private fun fetchChannelStatus() {
        (ApiClient.Companion).getClient("http://" + preferences.getIpAddress() + "/").create(MobileApi::class.java).getChannelStatusXml("stat")
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ChannelStatusXML> {
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(response: ChannelStatusXML) {
                    // The !! operator throws if the response carries no server element.
                    val server = response.server!!
                    server.items
                }
                override fun onError(e: Throwable) { Log.d("liveVideo", e.message) }
            })
    }
    @SuppressLint("InlinedApi")
    private fun hideSystemUi() {
        // Hides the status and navigation bars; with the sticky immersive flag, a swipe shows them
        // only briefly before they hide again.
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LOW_PROFILE
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }

    private fun startPlayer() {
        player = AppUtils.startStream(
            this,
            findViewById(ViewIds.nodePlayerView),
            channelUrl,
            true
        )
        player?.setNodePlayerDelegate(object : NodePlayerDelegate {
            override fun onEventCallback(player: NodePlayer, event: Int, msg: String) {
                Log.d("NodePlayer", "Event: $event Message: $msg")
                // Codes 1101 and 1102 show and hide the progress bar, and 1103 tears playback
                // down; any other code is only logged. Each change is posted to the player view so
                // it runs on the UI thread.
                when (event) {
                    1101 -> findViewById<NodePlayerView>(ViewIds.nodePlayerView).post {
                        findViewById<ProgressBar>(ViewIds.progressBar).visibility = View.VISIBLE
                    }

                    1103 -> {
                        // Skips the teardown when the player is missing or not playing, so it runs
                        // only while a stream is active.
                        if (this@LiveVideoLandscapeActivity.player?.isPlaying != true) return
                        findViewById<NodePlayerView>(ViewIds.nodePlayerView).post {
                            this@LiveVideoLandscapeActivity.player?.stop()
                            // Because releasePlayer nulls the field, the play button's listener
                            // builds a fresh player through startPlayer.
                            releasePlayer()
                            findViewById<AppCompatImageButton>(ViewIds.btnVideoPlay).visibility =
                                View.VISIBLE
                        }
                    }

                    1102 -> findViewById<NodePlayerView>(ViewIds.nodePlayerView).post {
                        findViewById<ProgressBar>(ViewIds.progressBar).visibility = View.GONE
                    }
                }
            }

        })
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The same params object is assigned back at the end, which asks the view to lay itself
        // out again after the content mode changes.
        val params = findViewById<NodePlayerView>(ViewIds.nodePlayerView).layoutParams as ConstraintLayout.LayoutParams
        // Portrait keeps the video's aspect ratio, while landscape stretches it to fill the whole
        // view.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            findViewById<NodePlayerView>(ViewIds.nodePlayerView).setUIViewContentMode(NodePlayerView.UIViewContentMode.ScaleAspectFit)
        } else {
            findViewById<NodePlayerView>(ViewIds.nodePlayerView).setUIViewContentMode(NodePlayerView.UIViewContentMode.ScaleToFill)
        }
        findViewById<NodePlayerView>(ViewIds.nodePlayerView).layoutParams = params
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_landscape)
        hideSystemUi()
        // With no extras, no player is created, and the listeners and lifecycle calls that need
        // one return early or do nothing.
        if (intent.extras != null) {
            channelUrl = intent.getStringExtra("channelUrl")

            // Live launches pass a complete URL along with the channel details. Other launches
            // pass a path that is joined to the stream server URL.
            if (intent.getBooleanExtra("isFromLive", false)) {
                startPolling()
                findViewById<TextView>(ViewIds.tvChannelTitle).text =
                    intent.getStringExtra("channelName")
                channelNumber = intent.getStringExtra("channelNumber")
                vehicleId = intent.getIntExtra("vehicle_id", 0)
                channelStatusUrl = intent.getStringExtra("channelStatusUrl")
                imeiNo = intent.getStringExtra("imeiNo")
                channelReceiverUrl = intent.getStringExtra("channelReceiverUrl")
                channelCameraType = intent.getStringExtra("channelCameraType")

            } else {
                channelUrl = preferences.getStreamServerUrl() + channelUrl
            }
            startPlayer()
        }
        findViewById<CheckBox>(ViewIds.volumeControl).setOnCheckedChangeListener { _, b ->
            val player = this.player ?: return@setOnCheckedChangeListener
            player.setAudioEnable(b)
        }
        findViewById<ImageButton>(ViewIds.btnBack).setOnClickListener {
            // Releases the player before finish so playback stops at once instead of at onDestroy.
            releasePlayer()
            finish()
        }

        findViewById<AppCompatImageButton>(ViewIds.btnVideoPlay)
            .setOnClickListener {
                // Starts a new player only while the button is showing, then hides it until the
                // next teardown shows it again.
                if (it.visibility == View.VISIBLE) {
                    startPlayer()
                    it.visibility = View.GONE
                }
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the polling so no status requests are sent after the activity is destroyed.
        timerSubscription?.dispose()
        player?.release()
    }

    override fun onPause() {
        super.onPause()
        // Stops on pause and starts again on resume; once the player has been released, both calls
        // do nothing.
        player?.stop()
    }

    override fun onResume() {
        super.onResume()
        player?.start()
    }
}
