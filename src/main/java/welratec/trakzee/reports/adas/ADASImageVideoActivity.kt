/*
 * Shows one ADAS event either as a full-screen image or as a streamed video, picked from intent
 * extras in setupViews. Images load through Glide behind a progress indicator. Videos start
 * through AppUtils.startStream, and a player delegate shows and hides the progress bar and play
 * button as player events arrive. The nodePlayer field is the shared state: the play button,
 * onResume, onPause and onDestroy all act on it, and the end-of-playback event sets it back to
 * null. A posted Handler task hides the play button again after hideDelayMillis.
 */
package welratec.trakzee.reports.adas

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.view.View
import cn.nodemedia.NodePlayer
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.signature.ObjectKey
import com.trackindia.trackworld.R
import kotlinx.android.synthetic.main.activity_adasimage_video.*
import welratec.trakzee.extra.AppUtils
import welratec.trakzee.models.ADASDetailModel
import welratec.trakzee.widget.GeofenceActivity

class ADASImageVideoActivity : GeofenceActivity() {

    /**
     * Filled from the "adasDetailData" extra and supplies the image path, video path and vehicle
     * number used for the title.
     */
    private lateinit var adasEventDetail: ADASDetailModel.AdasEventDetail
    /**
     * Null until playVideo runs, and null again after the 1103 event releases it. The play button
     * treats null as "build a new stream" and non-null as "toggle pause".
     */
    private var nodePlayer: NodePlayer? = null
    private var driverName = ""
    /**
     * How long the play button stays visible after a tap on the video view or a resume before a
     * posted task hides it.
     */
    private val hideDelayMillis = 3000L // 3 seconds

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_adasimage_video)
        setupViews()
    }


    private fun setupViews() {
        setupToolbar()
        enableHomeUp()
        if (intent != null) {
            adasEventDetail =
                intent.getSerializableExtra("adasDetailData") as ADASDetailModel.AdasEventDetail
            driverName = intent.getStringExtra("driverName")
            val imageVideoType = intent.getStringExtra("imageVideoType")
            // Any value other than "image", including a missing extra, takes the video branch.
            if (imageVideoType == "image") {
                layImage.visibility = View.VISIBLE
                layVideo.visibility = View.GONE
                var imageUrl =
                    "${preferences.getBaseUrl()}/${adasEventDetail.imagePath}"
                loadImage(imageUrl)
            } else {
                layImage.visibility = View.GONE
                layVideo.visibility = View.VISIBLE
                playVideo(adasEventDetail.videoPath)
            }
            setActionBarTitle(adasEventDetail.vehicleNumber)
            setSubtitle(driverName)
            appHelper.setStatusBarColor(this, R.color.colorLiveStreamBg)
            toolbar.setNavigationIcon(R.drawable.ic_back_blue)
            toolbar.setSubtitleTextColor(Color.parseColor("#4986F7"))
        }

        // There are three cases. A playing stream pauses, shows the play icon and returns before
        // the icon is switched back. A paused stream restarts. With no player, the progress bar
        // shows and a new stream is built. The last two cases fall through to the pause icon.
        btnVideoPlay.setOnClickListener {
            if (nodePlayer != null) {
                if (nodePlayer?.isPlaying == true) {
                    updatePlayIcon(false)
                    nodePlayer?.pause()
                    it.visibility = View.VISIBLE
                    return@setOnClickListener
                }
                nodePlayer?.start()
            } else {
                progressBar.visibility = View.VISIBLE
                playVideo(adasEventDetail.videoPath)
            }
            updatePlayIcon(true)
        }

        nodePlayerView.setOnClickListener {
            // Taps toggle the button only while no buffering progress is shown. Hiding it does not
            // cancel a task posted by an earlier tap.
            if (progressBar.visibility == View.GONE) {
                if (btnVideoPlay.visibility == View.VISIBLE) {
                    btnVideoPlay.visibility = View.GONE
                } else {
                    btnVideoPlay.visibility = View.VISIBLE

                    Handler().postDelayed({
                        btnVideoPlay.visibility = View.GONE
                    }, hideDelayMillis)
                }
            }
        }
    }

    private fun updatePlayIcon(isPlaying: Boolean) {
        btnVideoPlay.setImageResource(if (isPlaying) R.drawable.ic_adas_video_pause_blue else R.drawable.ic_adas_video_play_blue)
    }

    override fun onResume() {
        super.onResume()
        // Only an existing, non-playing player is restarted. After the 1103 event the field is
        // null, so a finished video stays stopped.
        nodePlayer?.let {
            if (!it.isPlaying) {
                updatePlayIcon(true)
                nodePlayer?.start()
                if (progressBar.visibility != View.VISIBLE) {
                    btnVideoPlay.visibility = View.VISIBLE
                    Handler().postDelayed({
                        btnVideoPlay.visibility = View.GONE
                    }, hideDelayMillis)
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Any existing player pauses, and the play button is shown unless buffering progress is
        // visible, so a paused stream can be restarted from the button.
        nodePlayer?.let {
            updatePlayIcon(false)
            nodePlayer?.pause()
            if (progressBar.visibility != View.VISIBLE) {
                btnVideoPlay.visibility = View.VISIBLE
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases a player that still exists. After the 1103 event the field is already null and
        // this does nothing.
        nodePlayer?.release()
    }

    private fun loadImage(imageUrl: String) {
        // Without permissions, nothing loads and only requestPermissions is called. Nothing here
        // retries the load afterward.
        if (hasPermissions()) {
            fullScreeImageProgress.visibility = View.VISIBLE
            Glide.with(this)
                .load(imageUrl)
                .placeholder(R.drawable.kyc_placeholder)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        fullScreeImageProgress.visibility = View.GONE
                        showShortToast(getString(R.string.fail_to_load_image))
                        // Returning false leaves Glide's default handling of the target in place.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        fullScreeImageProgress.visibility = View.GONE
                        return false
                    }

                })
                .signature(ObjectKey(System.currentTimeMillis()))
                .dontAnimate()
                .into(ivAdasImage)
        } else {
            requestPermissions()
        }
    }

    private fun playVideo(url: String) {
        if (hasPermissions()) {
            btnVideoPlay.visibility = View.GONE
            val player = AppUtils.startStream(this, nodePlayerView, url, true)
            nodePlayer = player
            // Each branch moves its view changes onto the UI thread with nodePlayerView.post
            // before touching views.
            nodePlayer?.setNodePlayerDelegate { _, eventId, _ ->
                when (eventId) {
                    // buffering started
                    1101 -> {
                        nodePlayerView.post {
                            btnVideoPlay.visibility = View.GONE
                            progressBar.visibility = View.VISIBLE

                        }
                    }
                    // buffering finished
                    1102 -> {
                        nodePlayerView.post {
                            progressBar.visibility = View.GONE
                        }
                    }
                    // playback finished: drop the player and show the play button again
                    1103 -> {
                        // The null check runs when the event arrives, but the release runs later
                        // inside the posted block. The safe calls there do nothing if the field
                        // was cleared in between.
                        if (nodePlayer != null) {
                            nodePlayerView.post {
                                nodePlayer?.stop()
                                nodePlayer?.release()
                                nodePlayer = null
                                btnVideoPlay.visibility = View.VISIBLE
                                updatePlayIcon(false)
                            }
                        }

                    }
                }
            }
        } else {
            // As in loadImage, no stream starts without permissions, and nodePlayer stays null.
            requestPermissions()
        }
    }


}
