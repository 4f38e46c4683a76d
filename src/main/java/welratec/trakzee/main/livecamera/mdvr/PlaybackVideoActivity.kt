/*
 * Shows the recorded video clips of one camera channel for a time range and opens a chosen clip
 * for playback. onCreate reads the range, channel and vehicle from the intent. fetchHistoryList
 * then asks the server to prepare a history list and keeps its REQUEST_ID.
 * requestFileListWithRetry polls for the file list with that id, every 10 seconds for up to 5
 * requests, fills videoList and ends in setupRecyclerView on the UI thread. A tap goes through
 * onVideoClick to startPlayback, which asks the server to stream that clip and then opens
 * LiveVideoLandscapeActivity with its RTMP URL.
 */
package welratec.trakzee.main.livecamera.mdvr

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.PlaybackVideoAdapter
import app.base.BasePresenter
import app.network.ApiResponse
import com.google.gson.JsonObject
import com.trackindia.trackworld.R
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.activity_playback_video.*
import welratec.trakzee.models.PlaybackVideoListItem
import welratec.trakzee.models.SingleVehicleOptionItem
import welratec.trakzee.models.VideoData
import welratec.trakzee.widget.GeofenceActivity

class PlaybackVideoActivity : GeofenceActivity(), PlaybackVideoAdapter.OnVideoClickListener {

    /**
     * Picks the URL shape built by buildStreamUrl; this screen requests RTMP for every clip.
     */
    enum class StreamProtocol { HLS, RTMP }

    private var vehicleId: Int = 0
    private var imei: Long = 0
    private var channelName: String = ""
    private var channelNumber: String = ""
    private var channelReceiverUrl: String = ""
    private var channelCameraType: String = ""
    /**
     * Bounds of the whole search range from the "from" and "to" extras; each clip later carries
     * its own bounds.
     */
    private var fromTime: Long = 0
    private var toTime: Long = 0

    /**
     * Its videoData supplies the storage server, camera type and streaming server used by every
     * request and URL here.
     */
    private lateinit var singleVehicleOptionItem: SingleVehicleOptionItem
    private lateinit var playbackVideoAdapter: PlaybackVideoAdapter
    /**
     * Filled from the polling response on a background thread, then handed to the adapter once
     * polling stops.
     */
    private val videoList = ArrayList<PlaybackVideoListItem>()
    /**
     * Id returned by the history_list request; each file-list poll sends it to fetch the prepared
     * result.
     */
    private var requestId: Int = 0
    /**
     * Counts calls to requestFileListWithRetry, including the call that stops polling; with
     * maxRetries 5 the sixth call ends it.
     */
    private var retryCount: Int = 0
    /**
     * Set once a poll returns a non-empty FILE_LIST, so the next call shows the list instead of
     * polling.
     */
    private var fileListReceived: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_playback_video)
        setupToolbar()
        enableHomeUp()
        appHelper.setStatusBarColor(this, R.color.colorLiveStreamBg)
        toolbar.setNavigationIcon(R.drawable.ic_back_blue)

        if (intent.extras != null) {
            vehicleId = intent.getIntExtra("vehicleId", 0)
            imei = intent.getLongExtra("imeiNo", 0L)
            fromTime = intent.getLongExtra("from", 0L)
            toTime = intent.getLongExtra("to", 0L)
            channelName = intent.getStringExtra("channelName")
            singleVehicleOptionItem =
                intent.getSerializableExtra("toolTipModel") as SingleVehicleOptionItem
            channelNumber = intent.getStringExtra("channelNumber")
            channelReceiverUrl = intent.getStringExtra("channelReceiverUrl")
            channelCameraType = intent.getStringExtra("channelCameraType")
        }
        toolbar.setTitle(channelName)
        showProgress()

        singleVehicleOptionItem.videoData?.let { videoData ->
            fetchHistoryList(videoData)
        }
    }

    /**
     * Sends the "history_list" action for this channel over fromTime..toTime. The reply only
     * carries a REQUEST_ID, so the files are fetched later by polling.
     */
    private fun fetchHistoryList(videoData: VideoData) {
        apiService.setStreamingStatusForTimeRange(
            vehicleId,
            "history_list",
            fromTime,
            toTime,
            channelNumber,
            videoData.storageServer,
            videoData.cameraTypeName,
            imei,
            preferences.getUserId()
        ).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : BasePresenter<ApiResponse<JsonObject>>(this@PlaybackVideoActivity) {
                override fun onData(response: ApiResponse<JsonObject>) {
                    if (response.isSuccess()) {
                        response.data?.let { data ->
                            requestId = data.get("REQUEST_ID").asInt
                            requestFileListWithRetry()
                        }
                    }
                }
            })
    }

    /**
     * Sends the "history" action for one clip's own range and channel. Only after a successful
     * reply does it open the landscape player with the clip's RTMP URL and status name.
     */
    private fun startPlayback(item: PlaybackVideoListItem) {
        showProgress()
        apiService.setStreamingStatusForTimeRange(
            vehicleId,
            "history",
            item.fromTime,
            item.toTime,
            item.channelNumber,
            singleVehicleOptionItem.videoData!!.storageServer,
            singleVehicleOptionItem.videoData!!.cameraTypeName,
            imei,
            preferences.getUserId()
        )
            .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : BasePresenter<ApiResponse<JsonObject>>(this@PlaybackVideoActivity) {
                override fun onData(response: ApiResponse<JsonObject>) {
                    // The loader is hidden whether or not the request succeeded; on failure the
                    // user stays on the list.
                    hideLoading()
                    if (response.isSuccess()) {
                        startActivity(
                            Intent(applicationContext, LiveVideoLandscapeActivity::class.java)
                                .putExtra("vehicle_id", this@PlaybackVideoActivity.vehicleId)
                                .putExtra("imeiNo", this@PlaybackVideoActivity.imei)
                                .putExtra(
                                    "channelReceiverUrl",
                                    this@PlaybackVideoActivity.channelReceiverUrl
                                )
                                .putExtra(
                                    "channelCameraType",
                                    this@PlaybackVideoActivity.channelCameraType
                                )
                                .putExtra("channelUrl", item.videoUrl)
                                .putExtra(
                                    "channelName",
                                    this@PlaybackVideoActivity.channelName
                                )
                                .putExtra("channelNumber", this@PlaybackVideoActivity.channelNumber)
                                .putExtra("channelStatusUrl", item.channelStatusUrl)
                                .putExtra("isFromLive", false)
                        )
                    }
                }
            })
    }

    /**
     * Each call increments retryCount, then either stops or sends one request whose completion
     * schedules the next call 10 seconds later. Polling stops after 5 requests or once files have
     * arrived. Trace: calls 1 to 5 each send a request, and call 6 sees retryCount 6 and shows
     * whatever videoList holds.
     */
    private fun requestFileListWithRetry() {
        val maxRetries = 5
        val delaySeconds = 10

        retryCount++

        if (retryCount > maxRetries || fileListReceived) {
            // Max retries reached or file list received: stop polling and populate UI
            runOnUiThread {
                // This branch can be reached from RxJava background threads, hence runOnUiThread
                // around the view work.
                hideLoading()
                setupRecyclerView()
            }
            return
        }

        // Errors become an empty response so the stream still completes. Without that,
        // doOnComplete would not run and polling would end at the first failure.
        apiService.getVideoHistoryFileList(requestId, preferences.getUserId())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .onErrorReturn { error -> (ApiResponse.Companion).empty<JsonObject>() }
            .flatMap { response ->
                if (response.isSuccess()) {
                    response.data?.let { data ->
                        if (data.has("FILE_LIST")) {
                            val fileList = data.getAsJsonArray("FILE_LIST")
                            // An empty FILE_LIST counts as not ready yet, so polling continues.
                            if (fileList.size() > 0) {
                                fileListReceived = true
                                for (it in fileList) {
                                    val fileObj = it.asJsonObject
                                    // channel_id is padded to two digits, for example 3 becomes
                                    // "03", both for the stream name and for the item's channel.
                                    val streamUrlPair = buildStreamUrl(
                                        String.format(
                                            Locale.ENGLISH,
                                            "%02d",
                                            fileObj["channel_id"].asInt
                                        ),
                                        fileObj.get("from_time").asLong,
                                        StreamProtocol.RTMP
                                    )
                                    // Keeps the file's duration, date strings, name and epoch
                                    // bounds together with the stream URL, padded channel and
                                    // status name. startPlayback reads the bounds, channel and
                                    // both URLs back.
                                    videoList.add(
                                        PlaybackVideoListItem(
                                            fileObj.get("duration").asString,
                                            fileObj.get("from_date_time").asString,
                                            fileObj.get("to_date_time").asString,
                                            fileObj.get("filename").asString,
                                            fileObj.get("from_time").asLong,
                                            fileObj.get("to_time").asLong,
                                            streamUrlPair.first,
                                            String.format(
                                                Locale.ENGLISH,
                                                "%02d",
                                                fileObj["channel_id"].asInt
                                            ),
                                            streamUrlPair.second
                                        )
                                    )
                                }
                                // fileListReceived is set, so this call shows the list
                                requestFileListWithRetry()
                            }
                        }
                    }
                }
                // The response passes through unchanged; the flatMap matters only for its effects
                // on videoList and the flag.
                io.reactivex.Observable.just(response)
            }
            .doOnComplete {
                // Poll again after a delay
                io.reactivex.Observable.timer(delaySeconds.toLong(), TimeUnit.SECONDS)
                    .onErrorReturn { err -> 0L }
                    .doOnComplete { requestFileListWithRetry() }
                    .subscribe()
            }
            .subscribe()
    }

    private fun buildStreamUrl(
        channelId: String,
        fromTime: Long,
        protocol: StreamProtocol
    ): Pair<String, String> {
        val stream: String
        val statusUrl: String
        if (protocol == StreamProtocol.HLS) {
            statusUrl = "live_${imei}_${channelId}_00_${fromTime}_hi"
            stream = "http://" +
                    singleVehicleOptionItem.videoData!!.streamingServer +
                    "/" +
                    statusUrl +
                    ".m3u8"
        } else {
            statusUrl = "live_${imei}_${channelId}_00_${fromTime}"
            stream = "rtmp://" +
                    singleVehicleOptionItem.videoData!!.streamingServer +
                    "/live" + "/" +
                    statusUrl
        }
        return Pair(stream, statusUrl)
    }

    /**
     * Creates a fresh adapter on each call and shows the empty-state view instead when videoList
     * has no items, for example after 5 polls without files.
     */
    private fun setupRecyclerView() {
        rvPlaybackVideoList.layoutManager = LinearLayoutManager(this)
        playbackVideoAdapter = PlaybackVideoAdapter(this, this)
        rvPlaybackVideoList.adapter = playbackVideoAdapter
        playbackVideoAdapter.setData(videoList)

        no_data_view_white.visibility = View.GONE
        rvPlaybackVideoList.visibility = View.VISIBLE
        if (videoList.size == 0) {
            no_data_view_white.visibility = View.VISIBLE
            rvPlaybackVideoList.visibility = View.GONE
        }
    }

    /**
     * Without permissions the user is asked for them and the tap is not replayed.
     */
    override fun onVideoClick(liveVideoItem: PlaybackVideoListItem) {
        if (hasPermissions()) {
            startPlayback(liveVideoItem)
        } else {
            requestPermissions()
        }
    }
}
