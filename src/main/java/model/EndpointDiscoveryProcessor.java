/*
 * Decodes one discovery request, calls the matching interface method and writes the reply. process
 * reads the message header, then the argument struct field by field. It writes the reply header
 * through reply and closes the reply through finish, which also flushes the transport. An unknown
 * method name or a bad argument struct gets an ApplicationError message instead of a result.
 */
package model;

import app.device.service.DeviceCallback;
import java.util.HashMap;
import java.util.Map;
import tg.ApplicationError;
import tg.ProcessException;
import tg.RequestProcessor;
import ug.FieldHeader;
import ug.MessageHeader;
import ug.MessageProtocol;
import ug.ProtocolError;
import ug.ProtocolUtil;
import ug.ResultHeader;
import ug.g_2;

/**
 * Serves the endpoint-discovery calls: startSearch(filter, callback) and refresh(filter, callback),
 * whose arguments are field 1, a map of strings, and field 2, the callback struct.
 */
public class EndpointDiscoveryProcessor<I extends EndpointDiscoveryIface> implements RequestProcessor {
    public final I iface;

    public EndpointDiscoveryProcessor(I iface) {
        this.iface = iface;
    }

    @Override
    public boolean process(MessageProtocol in, MessageProtocol out) throws ProcessException {
        MessageHeader msg = in.readMessageBegin();
        if (!msg.name.equals("startSearch") && !msg.name.equals("refresh")) {
            // The unread arguments are skipped as one value of type 12, the type the callback is
            // read under, so the input ends at the message end.
            ProtocolUtil.skip(in, (byte) 12);
            in.readMessageEnd();
            reply(out, msg, (byte) 3);
            new ApplicationError(1, "Invalid method name: '" + msg.name + "'").write(out);
            finish(out);
            return true;
        }
        // Both stay null when their field is absent, and the interface then receives null.
        Map<String, String> filter = null;
        DeviceCallback callback = null;
        try {
            in.readStructBegin();
            for (FieldHeader field = in.readFieldBegin(); field.type != 0; field = in.readFieldBegin()) {
                // A field counts only when its id and its type both match; anything else is
                // skipped like an unknown field.
                if (field.id == 1 && field.type == 13) {
                    g_2 map = in.readMapBegin();
                    // A repeated field 1 starts a fresh map, and a repeated key keeps its last
                    // value.
                    filter = new HashMap<String, String>();
                    for (int i = 0; i < map.size; i++) {
                        String key = in.readString();
                        filter.put(key, in.readString());
                    }
                    in.readMapEnd();
                } else if (field.id == 2 && field.type == 12) {
                    callback = new DeviceCallback();
                    callback.read(in);
                } else {
                    ProtocolUtil.skip(in, field.type);
                }
                in.readFieldEnd();
            }
            in.readStructEnd();
            in.readMessageEnd();
        } catch (ProtocolError e) {
            reply(out, msg, (byte) 3);
            new ApplicationError(7, e.getMessage()).write(out);
            finish(out);
            return false;
        }
        reply(out, msg, (byte) 2);
        if (msg.name.equals("startSearch")) {
            iface.startSearch(filter, callback);
        } else {
            boolean result = iface.refresh(filter, callback);
            // The result struct holds this one boolean field, id 0, for refresh, and no field for
            // startSearch.
            out.writeFieldBegin(new FieldHeader("success", (byte) 2, (short) 0));
            out.writeBool(result);
            out.writeFieldEnd();
        }
        out.writeFieldStop();
        out.writeStructEnd();
        finish(out);
        return true;
    }

    private static void reply(MessageProtocol out, MessageHeader msg, byte type) throws ProcessException {
        out.writeMessageBegin(new MessageHeader(msg.name, type, msg.seqid));
        if (type == 2) {
            out.writeStructBegin(new ResultHeader(msg.name + "_result"));
        }
    }

    private static void finish(MessageProtocol out) throws ProcessException {
        out.writeMessageEnd();
        out.getTransport().flush();
    }
}
