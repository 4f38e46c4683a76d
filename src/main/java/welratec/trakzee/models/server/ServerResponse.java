/*
 * Declares a type that the Simple XML framework maps to a root element named server.
 */
package welratec.trakzee.models.server;

import java.util.ArrayList;

import org.simpleframework.xml.Root;

@Root(name = "server")
public final class ServerResponse {

    public final ArrayList<Object> getItems() {
        throw null;
    }
}
