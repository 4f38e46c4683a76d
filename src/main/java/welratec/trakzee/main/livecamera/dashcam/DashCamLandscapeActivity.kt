/*
 * Plays a dash-cam video stream full-screen through NodePlayer. onCreate reads the stream URL from
 * the intent: live sessions also start a ten-second poll of the channel status endpoint and take
 * vehicle details, while other sessions prefix the URL with the stored stream server address. The
 * nodePlayer field holds the current player; createPlayer assigns it, and the player delegate or
 * releasePlayer clears it. Lifecycle callbacks stop and restart playback, and the timer
 * subscription is disposed on back press and on destroy.
 */
package welratec.trakzee.main.livecamera.dashcam

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import cn.nodemedia.NodePlayer
import cn.nodemedia.NodePlayerView
import com.trackindia.trackworld.R
import kotlinx.android.synthetic.main.activity_dash_cam_landscape.*
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import app.network.MobileApi
import app.network.ApiClient
import java.util.concurrent.TimeUnit
import welratec.trakzee.extra.AppUtils
import welratec.trakzee.models.ChannelStatusXML
import welratec.trakzee.models.SingleVehicleOptionItem
import welratec.trakzee.widget.GeofenceActivity

class DashCamLandscapeActivity : GeofenceActivity() {
    /**
     * Used as given for live sessions; otherwise onCreate prefixes it with the stream server URL.
     */
    private var channelUrl = ""
    private var nodePlayer: NodePlayer? = null
    /**
     * Handle for the status polling timer; it stays null unless a live session started the timer.
     */
    private var disposable: Disposable? = null
    private var channelStatusUrl = ""
    private var imeiNo: Long = 0
    private var vehicleId: Int = 0
    private var toolTipModel: SingleVehicleOptionItem? = null

    /**
     * The null check makes repeated calls do nothing after the first one.
     */
    private fun releasePlayer() {
        if (nodePlayer != null) {
            nodePlayer?.release()
            nodePlayer = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dash_cam_landscape)
        hideSystemUi()
        val intent = intent

        // With no extras, nothing is read and no player is created here.
        if (intent.extras != null) {

            channelUrl = intent.getStringExtra("channelUrl")
            val fromLive = intent.getBooleanExtra("isFromLive", false)
            if (fromLive) {
                // The initial delay is zero, so the first status request goes out at once on an IO
                // thread.
                startTimer()
                // Only checked for presence
                val channelNumber: String = intent.getStringExtra("channelNumber")
                channelStatusUrl = intent.getStringExtra("channelStatusUrl")
                vehicleId = intent.getIntExtra("vehicleId", 0)
                imeiNo = intent.getLongExtra("imeiNo", 0)
                toolTipModel = intent.getSerializableExtra("toolTipModel") as SingleVehicleOptionItem
            } else {

                // Plain concatenation with no separator added, so the stored server URL must end
                // where the channel path begins.
                channelUrl = preferences.getStreamServerUrl() + channelUrl


            }

            createPlayer()

        }
        btnBack.setOnClickListener {


            onBackPressed()

        }

        // The checked state is also passed to AppUtils.startStream, so a player created later gets
        // the same audio setting.
        volumeControl.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                if (nodePlayer == null) return@setOnCheckedChangeListener
                nodePlayer!!.setAudioEnable(true)
            } else {
                if (nodePlayer == null) return@setOnCheckedChangeListener
                nodePlayer!!.setAudioEnable(false)
            }
        }

        // The delegate makes this button visible after it stops the stream; a tap while it is
        // visible builds a new player and hides the button.
        btnVideoPlay.setOnClickListener {
            if (it.visibility == View.VISIBLE) {
                createPlayer()

                it.visibility = View.GONE
            }

        }


    }

    @SuppressLint("InlinedApi")
    private fun hideSystemUi() {
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                // Lay the content out under the navigation bar so that it
                // doesn't resize when the system bars hide and show.
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                // Hide the nav bar and status bar
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LOW_PROFILE)
    }

    private fun startTimer() {
        // Emits every ten seconds starting immediately, and each tick triggers a status request;
        // onSubscribe stores the handle so that onBackPressed and onDestroy can stop the polling.
        Observable.interval(0, 10, TimeUnit.SECONDS).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(object : Observer<Long> {
            @SuppressLint("CheckResult")
            override fun onComplete() {
            }

            override fun onNext(value: Long) {
                subscribeChannelStatus()
            }

            override fun onError(e: Throwable) {
            }

            override fun onSubscribe(d: Disposable) {
                disposable = d
            }


        })
    }


    /**
     * Builds a client for the stored IP address on every call, requests the "stat" XML off the
     * main thread, and delivers the result on the main thread.
     */
    private fun subscribeChannelStatus() {
        (ApiClient.Companion).getClient("http://" + preferences.getIpAddress() + "/").create(MobileApi::class.java).getChannelStatusXml("stat").subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(object : Observer<ChannelStatusXML> {
                override fun onComplete() {
                }

                override fun onNext(response: ChannelStatusXML) {
                    response.server!!.items
                }

                override fun onError(e: Throwable) {
                    // Failures are only logged, and the polling timer keeps running.
                    Log.d("liveVideo", e.message.toString())
                }

                override fun onSubscribe(d: Disposable) {

                }


            })
    }


    private fun createPlayer() {

        nodePlayer = AppUtils.startStream(this, nodePlayerView, channelUrl, volumeControl.isChecked)


        // View changes go through nodePlayerView.post so they run on the UI thread, whichever
        // thread reports the event.
        nodePlayer?.setNodePlayerDelegate { player, event, msg ->
            Log.d("NodePlayer", "Event: $event Message: $msg")
            // 1101/1102 show and hide the loading indicator, 1103 stops the player and offers a replay
            when (event) {
                1101 -> nodePlayerView.post {
                    loadingNodePlayer.visibility = View.VISIBLE
                }
                1102 -> nodePlayerView.post {
                    loadingNodePlayer.visibility = View.GONE
                }

                // Only a player that is still playing is torn down; the identity check stops a
                // newer player from being nulled when the event came from an older one.
                1103 -> if (player.isPlaying) {
                    nodePlayerView.post {
                        player.stop()
                        player.release()
                        if (nodePlayer === player) nodePlayer = null
                        btnVideoPlay.visibility = View.VISIBLE


                    }

                }


            }
        }
    }

    override fun onBackPressed() {
        // Disposing first stops status polling before the player is released and the activity
        // finishes.
        disposable?.dispose()
        releasePlayer()

        super.onBackPressed()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)


        val nodeParams = nodePlayerView.layoutParams as ConstraintLayout.LayoutParams

        // Portrait fits the whole frame in the view, and landscape stretches the frame to fill it.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            (nodePlayerView as NodePlayerView).setUIViewContentMode(
                NodePlayerView.UIViewContentMode.ScaleAspectFit)
        } else {
            (nodePlayerView as NodePlayerView).setUIViewContentMode(
                NodePlayerView.UIViewContentMode.ScaleToFill)
        }

        // Reassigning the params makes the view request a new layout pass.
        nodePlayerView.layoutParams = nodeParams
    }


    override fun onDestroy() {
        super.onDestroy()
        // Covers exits that skip onBackPressed.
        disposable?.dispose()

    }

    override fun onResume() {
        super.onResume()
        // Resumes a player that onPause stopped, and does nothing when there is none.
        nodePlayer?.start()

    }

    override fun onPause() {
        super.onPause()
        // Stops playback while the activity is hidden but keeps the player object for onResume.
        nodePlayer?.stop()

    }
}
