package welratec.trakzee.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

// Google Directions API response (getFindWayPoints): routes -> legs (distance/duration text) and the overview polyline.
public final class WayPointItem {

    @SerializedName("routes")
    private ArrayList<Route> routes = new ArrayList<>();

    @SerializedName("error_message")
    private String errorMessage = "";

    public final ArrayList<Route> getRoutes() {
        return routes;
    }

    public final String getErrorMessage() {
        return errorMessage;
    }

    public static final class Route {
        @SerializedName("legs")
        private ArrayList<Leg> legs = new ArrayList<>();

        @SerializedName("overview_polyline")
        private OverviewPolyline overviewPolyline;

        public final ArrayList<Leg> getLegs() {
            return legs;
        }

        public final OverviewPolyline getOverviewPolyline() {
            return overviewPolyline;
        }
    }

    public static final class Leg {
        @SerializedName("distance")
        private TextValue distance;

        @SerializedName("duration")
        private TextValue duration;

        public final TextValue getDistance() {
            return distance;
        }

        public final TextValue getDuration() {
            return duration;
        }
    }

    public static final class TextValue {
        @SerializedName("text")
        private String text = "";

        public final String getText() {
            return text;
        }
    }

    public static final class OverviewPolyline {
        @SerializedName("points")
        private String points = "";

        public final String getPoints() {
            return points;
        }
    }
}
