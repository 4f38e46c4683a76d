/*
 * Plays a live dash-cam stream for one vehicle and lets the user switch between two camera
 * channels or open a landscape view. On creation it starts polling a status endpoint every ten
 * seconds, reads the vehicle id, IMEI and option model from the intent, builds entries for
 * channels "01" and "02" with RTMP URLs, and starts the player on "01". A channel switch flips
 * channelNumber, sets restartPending and asks the server to toggle the stream, and the player is
 * rebuilt only when that request succeeds. The player stops on pause and starts on resume, and the
 * polling and player are released on destroy.
 */
package welratec.trakzee.main.livecamera.dashcam

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import app.network.ApiClient
import app.network.ApiResponse
import app.network.MobileApi
import cn.nodemedia.NodePlayer
import com.trackindia.trackworld.R
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_dash_cam_video.*
import com.google.gson.JsonObject
import welratec.trakzee.extra.AppUtils
import welratec.trakzee.models.ChannelStatusXML
import welratec.trakzee.models.SingleVehicleOptionItem
import welratec.trakzee.models.VideoData
import welratec.trakzee.widget.GeofenceActivity
import java.util.LinkedHashMap
import java.util.Locale
import java.util.concurrent.TimeUnit

class DashCamVideoActivity : GeofenceActivity() {

    private var deviceImei: Long = 0
    private var vehicleId = 0
    private var player: NodePlayer? = null
    private var subscription: Disposable? = null
    /**
     * URL of the current channel; setupPlayer reads it, so it must be assigned before each call.
     */
    private var channelUrl = ""
    /**
     * Status key of the channel chosen in onCreate, forwarded to the landscape screen.
     */
    private var channelStatusUrl = ""
    private var channelNumber = ""

    enum class StreamType {
        HLS, RTMP
    }

    private var vehicleOption: SingleVehicleOptionItem? = null
    /**
     * Keyed by two-digit channel numbers "01" and "02", the same keys used by statusUrlMap and
     * channelNumber.
     */
    private val videoDataMap = LinkedHashMap<String, VideoData>()
    private val statusUrlMap = LinkedHashMap<String, String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dash_cam_video)
        setupToolbar()
        enableHomeUp()
        appHelper.setStatusBarColor(this, R.color.colorLiveStreamBg)

        toolbar.setNavigationIcon(R.drawable.ic_back_blue)

        toolbar.run {
            title = getString(R.string.live_video)
        }

        startPeriodicUpdate()
        if (intent.extras != null) {
            vehicleId = intent.getIntExtra("vehicleId", 0)
            deviceImei = intent.getLongExtra("imeiNo", 0)
            vehicleOption =
                intent.getSerializableExtra("toolTipModel") as SingleVehicleOptionItem
            // vehicleOption must be assigned first, because populateChannels dereferences its
            // videoData with !!.
            populateChannels()
            channelNumber = "01"
            // The !! cannot fail once populateChannels has run, since it always fills both "01"
            // and "02".
            channelUrl = videoDataMap[channelNumber]?.videoUrl!!
            channelStatusUrl = statusUrlMap[channelNumber]!!
            setupPlayer()
        }

        // Switching works only while a stream is playing; "01" becomes "02", and "02" or any other
        // value becomes "01".
        btnSwitchCam.setOnClickListener {
            if (player?.isPlaying == true) {
                channelNumber = if (channelNumber == "01") "02" else "01"
                channelUrl = videoDataMap[channelNumber]?.videoUrl!!
                // Set before the request so the onNext in requestLiveToggle knows to rebuild the
                // player for the new channelUrl.
                restartPending = true
                requestLiveToggle(channelNumber)
            }
        }

        btnMaxCam.setOnClickListener {
            startActivity(
                Intent(this@DashCamVideoActivity, DashCamLandscapeActivity::class.java)
                    .putExtra("isFromLive", true)
                    .putExtra("vehicleId", vehicleId)
                    .putExtra("imeiNo", deviceImei)
                    .putExtra("toolTipModel", vehicleOption)
                    .putExtra("channelNumber", channelNumber)
                    .putExtra("channelUrl", channelUrl)
                    .putExtra("channelStatusUrl", channelStatusUrl)
            )

        }
    }

    /**
     * Periodically fetch status of both channel every 10 second using Disposable
     * */
    private fun startPeriodicUpdate() {
        // The initial delay of 0 makes the first status request fire immediately, then every 10
        // seconds until the subscription is disposed.
        Observable.interval(0, 10, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())  // Perform the background work on the IO thread
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    // Kept so onDestroy can stop the polling.
                    subscription = d
                }

                override fun onError(e: Throwable) {
                }

                override fun onComplete() {

                }

                override fun onNext(t: Long) {
                    subscribeToStatus()
                }

            })
    }

    /**
     * Cleared by the first successful toggle response; a failed response leaves it true, so the
     * next successful toggle restarts the player.
     */
    private var restartPending = false

    /**
     * Request liveToggle for channel 1 or channel 2
     * */
    private fun requestLiveToggle(channelNo: String) {
        // The camera type of the chosen channel is sent with the toggle action; results are
        // observed on the main thread because setupPlayer touches views.
        apiService.setStreamingStatusByDeviceType(
            vehicleId,
            DASH_CAM_LIVE_TOGGLE,
            videoDataMap[channelNo]?.cameraTypeName,
            deviceImei
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ApiResponse<JsonObject>> {
                override fun onSubscribe(d: Disposable) {
                    Log.d("liveVideo", "onSubscribe")
                }

                override fun onError(e: Throwable) {
                    Log.d("liveVideo", e.message)
                }

                override fun onComplete() {
                    Log.d("liveVideo", "onComplete")
                }

                override fun onNext(t: ApiResponse<JsonObject>) {
                    Log.d("liveVideo", t.toString())
                    // A successful response with no pending switch leaves the current player
                    // running.
                    if (t.isSuccess() && restartPending) {
                        restartPending = false
                        setupPlayer() // Restart player only once API call is complete
                    }
                }

            })
    }

    /**
     * Populate video data model for channel 1 or channel 2
     * */
    private fun populateChannels() {
        for (i in 1..2) {
            // Zero-pads the loop index, e.g. 1 -> "01", so keys match the literals used in
            // onCreate and the switch button.
            val channelNo = String.format(Locale.ENGLISH, "%02d", i)
            val channel = VideoData()
            // buildStreamUrl takes no channel argument, so the URL and status key depend only on
            // the IMEI and streaming server.
            val urls = buildStreamUrl(StreamType.RTMP)
            channel.videoUrl = urls.first
            channel.channelNumber = channelNo
            channel.channelTitle = "${getString(R.string.channel)} $channelNo"
            channel.storageServer =
                vehicleOption?.videoData!!.storageServer
            channel.cameraTypeName = vehicleOption?.videoData!!.cameraTypeName
            videoDataMap[channelNo] = channel
            statusUrlMap[channelNo] = urls.second
        }
    }

    /**
     * Builds the stream url pair: first -> url, second -> statusUrl (imei based)
     * */
    private fun buildStreamUrl(type: StreamType): Pair<String, String> {
        // The RTMP branch has no file extension, so extension is null there and only the HLS
        // branch appends it.
        val (scheme, extension) = when (type) {
            StreamType.HLS -> "http" to "m3u8"
            StreamType.RTMP -> "rtmp" to null
        }

        // With IMEI 123 this gives "123_hi" for HLS and "123" for RTMP.
        val statusUrl = when (type) {
            StreamType.HLS -> "${deviceImei}_hi"
            StreamType.RTMP -> "${deviceImei}"
        }

        val url = StringBuilder().apply {
            append("$scheme://")
            when (type) {
                StreamType.HLS -> {
                    append("${vehicleOption?.videoData!!.streamingServer}/")
                    append("$statusUrl.$extension")
                }

                StreamType.RTMP -> {
                    append("${vehicleOption?.videoData!!.streamingServer}/")
                    append("live")
                    append("/$statusUrl")
                }
            }
        }.toString()

        return Pair(url, statusUrl)
    }

    /**
     * Builds a client for the IP stored in preferences on every tick, so a changed address takes
     * effect on the next poll.
     */
    private fun subscribeToStatus() {
        (ApiClient.Companion).getClient("http://" + preferences.getIpAddress() + "/").create(MobileApi::class.java)
            .getChannelStatusXml("stat")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ChannelStatusXML> {
                override fun onSubscribe(d: Disposable) {

                }

                // Errors are only logged; the interval keeps firing, so the next tick sends a new
                // request.
                override fun onError(e: Throwable) {
                    Log.d("liveVideo", e.message)
                }

                override fun onComplete() {

                }

                /**
                 * Handle live status response
                 * */
                override fun onNext(response: ChannelStatusXML) {
                    response.server!!.items
                }

            })
    }

    private fun setupPlayer() {
        // The previous player is stopped and released before a new one is created, so two streams
        // never play into the same view.
        player?.stop()
        player?.release()
        player = AppUtils.startStream(this, nodePlayerView, channelUrl, false)
        // Each event is posted to nodePlayerView, so the loading indicator changes run on the UI
        // thread.
        player?.setNodePlayerDelegate { nodePlayer, event, msg ->
            Log.d("NodePlayer", "Event: $event Message: $msg")
            when (event) {
                // show the loading indicator
                1101 -> {
                    nodePlayerView.post(Runnable {
                        loadingNodePlayer.visibility = View.VISIBLE
                    })
                }

                // hide the loading indicator
                1102 -> {
                    nodePlayerView.post(Runnable {
                        loadingNodePlayer.visibility = View.GONE
                    })
                }

                // hide the loading indicator, then stop and release the player
                1103 -> {
                    nodePlayerView.post(Runnable {
                        loadingNodePlayer.visibility = View.GONE
                        // The identity check keeps a late 1103 event from an older, replaced
                        // player from releasing or clearing the current one.
                        if (player === nodePlayer) {
                            nodePlayer.stop()
                            nodePlayer.release()
                            player = null
                        }
                    })
                }
            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the ten-second status polling along with the activity.
        subscription?.dispose()
        player?.release()
    }

    override fun onPause() {
        super.onPause()
        // The player is kept, not released, so onResume can start the same stream again.
        player?.stop()
    }

    override fun onResume() {
        super.onResume()
        player?.start()
    }

    companion object {
        /**
         * Action name sent to the streaming-status endpoint when switching channels.
         */
        const val DASH_CAM_LIVE_TOGGLE = "dashcamp_live_toggle"
    }
}
