package welratec.trakzee.models;

import java.io.Serializable;

// The "sensor_data" block of TooltipItem; no caller reads its fields.
public final class SensorDataModel implements Serializable {
}
