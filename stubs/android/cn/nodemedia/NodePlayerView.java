/*
 * Only stores the scaling mode; the library's view shows the decoded video.
 */
package cn.nodemedia;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

// Stand-in for NodeMedia's video surface: an empty frame that keeps its scaling mode.
public class NodePlayerView extends FrameLayout {
    public enum UIViewContentMode { ScaleToFill, ScaleAspectFit, ScaleAspectFill }

    private UIViewContentMode contentMode = UIViewContentMode.ScaleAspectFit;

    public NodePlayerView(Context context) {
        super(context);
    }

    public NodePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUIViewContentMode(UIViewContentMode mode) {
        this.contentMode = mode;
    }

    public UIViewContentMode getUIViewContentMode() {
        return contentMode;
    }
}
