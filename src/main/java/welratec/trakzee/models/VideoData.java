/*
 * Describes a device's camera video setup as parsed from JSON: streaming and storage servers,
 * channel count, camera type, broadcast and receiver URLs and a list of camera features. Alongside
 * these it keeps four fields with neither Expose nor SerializedName, namely videoUrl,
 * channelNumber, channelTitle and isSelected, that hold per-channel display state. The no-arg
 * constructor seeds every String field except cameraFeatureIds with an empty string, the feature
 * list with an empty list, and isSelected with true. Most String setters and the list setter
 * reject null, so those setters cannot make their fields null.
 */
package welratec.trakzee.models;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class VideoData implements Serializable {
    @Expose
    @SerializedName(value = "streaming_serevre_ip")
    private String streamingServer;
    @Expose
    @SerializedName(value = "total_channel")
    private int totalChannel;
    @Expose
    @SerializedName(value = "storage_server_ip")
    private String storageServer;
    @Expose
    @SerializedName(value = "camera_type_name")
    private String cameraTypeName;
    @Expose
    @SerializedName(value = "camera_type_id")
    private int cameraTypeId;
    @Expose
    @SerializedName(value = "broadcast_url")
    private String broadcastUrl;
    @Expose
    @SerializedName(value = "receiver_url")
    private String receiverUrl;
    /**
     * Held as one string apart from the cameraFeature list; nothing here keeps the two in step,
     * and it is the only String the constructor leaves null.
     */
    @Expose
    @SerializedName(value = "camera_feature_ids")
    private String cameraFeatureIds;
    @Expose
    @SerializedName(value = "camera_feature")
    private ArrayList<CameraFeature> cameraFeature;

    /**
     * Lacking Expose, this and the three fields below are skipped by a Gson instance that requires
     * Expose; with default Gson settings they are matched by their field names.
     */
    private String videoUrl;

    private String channelNumber;

    private String channelTitle;
    /**
     * Set to true in the constructor, so a new item starts out selected.
     */
    private boolean isSelected;

    public final String getBroadcastUrl() {
        return this.broadcastUrl;
    }

    public final ArrayList<CameraFeature> getCameraFeature() {
        return this.cameraFeature;
    }

    public final String getCameraFeatureIds() {
        return this.cameraFeatureIds;
    }

    public final int getCameraTypeId() {
        return this.cameraTypeId;
    }

    public final String getCameraTypeName() {
        return this.cameraTypeName;
    }

    public final String getChannelNumber() {
        return this.channelNumber;
    }

    public final String getChannelTitle() {
        return this.channelTitle;
    }

    public final String getReceiverUrl() {
        return this.receiverUrl;
    }

    public final String getStorageServer() {
        return this.storageServer;
    }

    public final String getStreamingServer() {
        return this.streamingServer;
    }

    public final int getTotalChannel() {
        return this.totalChannel;
    }

    public final String getVideoUrl() {
        return this.videoUrl;
    }

    public final boolean isSelected() {
        return this.isSelected;
    }

    public final void setBroadcastUrl(String broadcastUrl) {
        Intrinsics.checkParameterIsNotNull(broadcastUrl, "<set-?>");
        this.broadcastUrl = broadcastUrl;
    }

    public final void setCameraFeature(ArrayList<CameraFeature> cameraFeature) {
        Intrinsics.checkParameterIsNotNull(cameraFeature, "<set-?>");
        this.cameraFeature = cameraFeature;
    }

    /**
     * Unlike the other String setters it has no null check, so null can be stored.
     */
    public final void setCameraFeatureIds(String cameraFeatureIds) {
        this.cameraFeatureIds = cameraFeatureIds;
    }

    public final void setCameraTypeId(int cameraTypeId) {
        this.cameraTypeId = cameraTypeId;
    }

    public final void setCameraTypeName(String cameraTypeName) {
        Intrinsics.checkParameterIsNotNull(cameraTypeName, "<set-?>");
        this.cameraTypeName = cameraTypeName;
    }

    public final void setChannelNumber(String channelNumber) {
        Intrinsics.checkParameterIsNotNull(channelNumber, "<set-?>");
        this.channelNumber = channelNumber;
    }

    public final void setChannelTitle(String channelTitle) {
        Intrinsics.checkParameterIsNotNull(channelTitle, "<set-?>");
        this.channelTitle = channelTitle;
    }

    public final void setReceiverUrl(String receiverUrl) {
        Intrinsics.checkParameterIsNotNull(receiverUrl, "<set-?>");
        this.receiverUrl = receiverUrl;
    }

    public final void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public final void setStorageServer(String storageServer) {
        Intrinsics.checkParameterIsNotNull(storageServer, "<set-?>");
        this.storageServer = storageServer;
    }

    public final void setStreamingServer(String streamingServer) {
        Intrinsics.checkParameterIsNotNull(streamingServer, "<set-?>");
        this.streamingServer = streamingServer;
    }

    public final void setTotalChannel(int totalChannel) {
        this.totalChannel = totalChannel;
    }

    public final void setVideoUrl(String videoUrl) {
        Intrinsics.checkParameterIsNotNull(videoUrl, "<set-?>");
        this.videoUrl = videoUrl;
    }

    /**
     * Gson uses this no-arg constructor when it creates the object, so these defaults remain for
     * any key the JSON omits.
     */
    public VideoData() {
        this.streamingServer = "";
        this.storageServer = "";
        this.cameraTypeName = "";
        this.cameraFeature = new ArrayList<CameraFeature>();
        this.broadcastUrl = "";
        this.receiverUrl = "";
        this.videoUrl = "";
        this.channelNumber = "";
        this.channelTitle = "";
        this.isSelected = true;
    }

    /**
     * One camera feature as an id and name pair; the constructor sets the name to an empty string,
     * and the id starts at 0.
     */
    public static final class CameraFeature
            implements Serializable {


        @Expose
        @SerializedName(value = "feature_id")
        private int featureId;

        @Expose
        @SerializedName(value = "feature_name")
        private String featureName;


        public final int getFeatureId() {
            return this.featureId;
        }

        public final String getFeatureName() {
            return this.featureName;
        }

        public final void setFeatureId(int featureId) {
            this.featureId = featureId;
        }


        public final void setFeatureName(String featureName) {
            Intrinsics.checkParameterIsNotNull(featureName, "<set-?>");
            this.featureName = featureName;
        }


        public CameraFeature() {

            this.featureName = "";

        }

    }

}
