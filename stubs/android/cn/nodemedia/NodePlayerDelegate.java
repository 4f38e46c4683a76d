package cn.nodemedia;

// Stand-in for NodeMedia's player event callback.
public interface NodePlayerDelegate {
    void onEventCallback(NodePlayer player, int event, String msg);
}
