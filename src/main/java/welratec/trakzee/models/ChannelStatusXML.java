/*
 * Maps an XML document whose root element is "rtmp" through Simple XML and keeps only its "server"
 * child; strict = false lets the other elements pass without error.
 */
package welratec.trakzee.models;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import welratec.trakzee.models.server.ServerResponse;

@Root(name = "rtmp", strict = false)
public final class ChannelStatusXML {
    @Element(name = "server")
    private ServerResponse server;

    public final ServerResponse getServer() {
        return this.server;
    }

    public final void setServer(ServerResponse serverResponse) {
        this.server = serverResponse;
    }
}
