package welratec.trakzee.models;

// Item of the getUserData response; no caller reads its fields.
public final class UserBean {
}
