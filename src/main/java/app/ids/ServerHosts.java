/*
 * Holds a fixed array of three server base URLs, each ending in a slash, for other code to pick by
 * index.
 */
package app.ids;

public final class ServerHosts {
  public static final String[] hosts = {"http://203.0.113.10/", "http://203.0.113.11/", "http://203.0.113.12/"};
}
