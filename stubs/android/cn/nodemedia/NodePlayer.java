package cn.nodemedia;

import android.content.Context;

// Stand-in for NodeMedia's NodePlayer (not served; it decodes a live camera stream, which needs the device):
// it keeps the stream settings and the playing state; no video arrives, so it reports no events.
public class NodePlayer {
    private final Context context;
    private NodePlayerView playerView;
    private NodePlayerDelegate delegate;
    private String inputUrl;
    private boolean audioEnabled;
    private boolean playing;

    public NodePlayer(Context context) {
        this.context = context;
    }

    public void setPlayerView(NodePlayerView view) {
        this.playerView = view;
    }

    public void setInputUrl(String url) {
        this.inputUrl = url;
    }

    public void setAudioEnable(boolean enable) {
        this.audioEnabled = enable;
    }

    public void setNodePlayerDelegate(NodePlayerDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Only checks that a URL is set; the library's player connects and decodes here.
     */
    public int start() {
        playing = inputUrl != null && !inputUrl.isEmpty();
        return playing ? 0 : -1;
    }

    public int stop() {
        playing = false;
        return 0;
    }

    public int pause() {
        playing = false;
        return 0;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void release() {
        playing = false;
        delegate = null;
        playerView = null;
    }
}
