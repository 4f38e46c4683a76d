package welratec.trakzee.extra;

// The vehicle states the live-tracking screens count and filter by; ALL stands for every state.
public enum StatusFilter {
    /**
     * ALL matches every state and is never the state of a single vehicle.
     */
    ALL, RUNNING, IDLE, STOP, INACTIVE, NODATA
}
