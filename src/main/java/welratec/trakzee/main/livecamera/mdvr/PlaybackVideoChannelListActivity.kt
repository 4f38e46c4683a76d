/*
 * Lists the vehicle's camera channels for playback and opens PlaybackVideoActivity for a tapped
 * channel. onCreate reads the vehicle, time range and toolTipModel from the intent.
 * setupRecyclerView then fills the adapter from buildChannelList, which derives one entry per
 * channel from videoData. onChannelClick forwards the range, ids, chosen channel and the same
 * SingleVehicleOptionItem to the next screen.
 */
package welratec.trakzee.main.livecamera.mdvr

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.adapter.ChannelListAdapter
import com.trackindia.trackworld.R
import java.util.Locale
import kotlinx.android.synthetic.main.activity_playback_video_channel_list.*
import welratec.trakzee.models.SingleVehicleOptionItem
import welratec.trakzee.models.VideoData
import welratec.trakzee.widget.GeofenceActivity

class PlaybackVideoChannelListActivity : GeofenceActivity(), ChannelListAdapter.OnChannelClickListener {

    private var fromTime: Long = 0
    private var toTime: Long = 0
    private var vehicleId: Int = 0
    private var imei: Long = 0
    private var disposable: io.reactivex.disposables.Disposable? = null
    private val channels = ArrayList<VideoData>()
    private val channelNumbers = ArrayList<String>()
    private val channelStatusUrls = linkedMapOf<String, String>()
    private lateinit var channelListAdapter: ChannelListAdapter
    private lateinit var singleVehicleOptionItem: SingleVehicleOptionItem

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_playback_video_channel_list)
        setupToolbar()
        enableHomeUp()
        appHelper.setStatusBarColor(this, R.color.colorLiveStreamBg)
        toolbar.setNavigationIcon(R.drawable.ic_back_blue)
        toolbar.setTitle(getString(R.string.playback_video))
        if (intent.extras != null) {
            vehicleId = intent.getIntExtra("vehicleId", 0)
            imei = intent.getLongExtra("imeiNo", 0L)
            singleVehicleOptionItem =
                intent.getSerializableExtra("toolTipModel") as SingleVehicleOptionItem
            fromTime = intent.getLongExtra("from", 0L)
            toTime = intent.getLongExtra("to", 0L)
        }
        // Runs after the extras are read because buildChannelList depends on
        // singleVehicleOptionItem.
        setupRecyclerView()
    }

    /**
     * Numbers channels from 1 up to videoData.totalChannel, padded to two digits; for example,
     * totalChannel 3 gives "01", "02" and "03". The size check makes later calls reuse the cached
     * list, so channels and channelNumbers are not duplicated. With no videoData, or a
     * totalChannel of 0, the list stays empty.
     */
    private fun buildChannelList(): ArrayList<VideoData> {
        if (channels.size == 0) {
            singleVehicleOptionItem.videoData?.let { videoData ->
                for (i in 0 until videoData.totalChannel) {
                    val channelNumber =
                        String.format(
                            Locale.ENGLISH,
                            "%02d",
                            i + 1
                        )
                    channelNumbers.add(channelNumber)
                    // Each entry copies the storage server and camera type, so a click can forward
                    // them as channelReceiverUrl and channelCameraType.
                    val channel = VideoData().apply {
                        this.channelNumber = channelNumber
                        channelTitle = "${getString(R.string.channel)} $channelNumber"
                        storageServer = videoData.storageServer
                        cameraTypeName = videoData.cameraTypeName
                    }
                    channels.add(channel)
                }
            }
        }
        return channels
    }

    private fun setupRecyclerView() {
        rvPlaybackChannelList.layoutManager = LinearLayoutManager(this)
        channelListAdapter = ChannelListAdapter(this, this)
        rvPlaybackChannelList.adapter = channelListAdapter
        channelListAdapter.setChannels(buildChannelList())
    }

    /**
     * Writes the tapped channel number into the shared videoData first, so the model passed on as
     * toolTipModel carries it. Nothing happens when videoData is null. Without permissions the
     * user is asked for them and must tap again.
     */
    override fun onChannelClick(liveVideoItem: VideoData, channelNum: String) {
        val videoData = singleVehicleOptionItem.videoData
        if (videoData != null) {
            videoData.channelNumber = liveVideoItem.channelNumber
            if (hasPermissions()) {
                val intent = Intent(this, PlaybackVideoActivity::class.java)
                    .putExtra("from", fromTime)
                    .putExtra("to", toTime)
                    .putExtra("vehicleId", vehicleId)
                    .putExtra("imeiNo", imei)
                    .putExtra("channelReceiverUrl", liveVideoItem.storageServer)
                    .putExtra("channelCameraType", liveVideoItem.cameraTypeName)
                    .putExtra("channelName", liveVideoItem.channelTitle)
                    .putExtra("channelNumber", channelNum)
                    .putExtra("channelStatusUrl", channelStatusUrls[channelNum])
                startActivity(intent.putExtra("toolTipModel", singleVehicleOptionItem))
            } else {
                requestPermissions()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
    }
}
