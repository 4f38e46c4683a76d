package welratec.trakzee.models;

// Response of getCommandStatus / getDoorCommandStatus; no caller reads its fields.
public final class StatusCommandBean {
}
