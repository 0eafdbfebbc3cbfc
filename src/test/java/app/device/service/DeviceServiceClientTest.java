/*
 * Tests DeviceServiceClient and ServicesClient over the Thrift binary protocol wrapped in
 * MessageProtocol. The first test wires the client to RemoteServiceProcessor through
 * Samples.Loopback, so each call is encoded, dispatched to a recording proxy and answered in one
 * thread. The other tests feed the client hand-built reply bytes from reply() and read back what
 * it wrote into a memory buffer. errorCode turns a thrown tg.c_2 into its type, so Thrift's
 * standard application error codes can be compared.
 */
package app.device.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import org.apache.thrift.TApplicationException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.transport.TMemoryBuffer;
import org.junit.Test;
import ug.MessageProtocol;

/** The remote device manager (DeviceServiceClient against RemoteServiceProcessor) and the update client. */
public class DeviceServiceClientTest {
    private final List<Object[]> calls = new ArrayList<>();

    @Test
    public void everyClientCallReachesTheHandlerAndReturnsItsAnswer() throws Exception {
        RemoteServiceProcessor<RemoteServiceHandler> processor =
                new RemoteServiceProcessor<>(Samples.recorder(RemoteServiceHandler.class, calls));
        MessageProtocol prot = new MessageProtocol(new TBinaryProtocol(new Samples.Loopback(processor)));
        DeviceServiceClient client = (DeviceServiceClient) new DeviceServiceClient.ClientFactory().a(prot);
        Method[] methods = RemoteServiceHandler.class.getMethods();
        for (Method m : methods) {
            Object[] args = Samples.sampleArgs(m);
            // Reflective invoke on client works only because DeviceServiceClient implements
            // RemoteServiceHandler; the arguments cross the wire and are decoded before the
            // recorder sees them.
            Object result = m.invoke(client, args);
            Object[] call = calls.get(calls.size() - 1);
            assertEquals(m.getName(), call[0]);
            assertEquals(m.getName(), Arrays.asList(args), Arrays.asList((Object[]) call[1]));
            // The recorder also answers with sample of the return type, so equality here shows the
            // result survived encoding and decoding.
            assertEquals(m.getName(), Samples.sample(m.getGenericReturnType()), result);
        }
        assertEquals(11, methods.length);
        // The client counts its calls; eleven calls leave the counter at 11, consistent with the
        // first call using sequence id 1.
        assertEquals(11, client.seqId);
    }

    /** A client whose replies are the given bytes; what it sends goes to sent. */
    private DeviceServiceClient clientReading(TMemoryBuffer replies, TMemoryBuffer sent) {
        return new DeviceServiceClient(new MessageProtocol(new TBinaryProtocol(replies)),
                new MessageProtocol(new TBinaryProtocol(sent)));
    }

    private static TMemoryBuffer reply(String name, byte type, int seqid, boolean withResult) throws Exception {
        TMemoryBuffer buffer = new TMemoryBuffer(64);
        TProtocol p = new TBinaryProtocol(buffer);
        p.writeMessageBegin(new TMessage(name, type, seqid));
        // Message type 3 is Thrift's EXCEPTION, whose body is a TApplicationException with code 6,
        // INTERNAL_ERROR. Any other type gets a result struct whose optional field 0 is a bool
        // (type 2) set to false.
        if (type == 3) {
            new TApplicationException(6, "remote failed").write(p);
        } else {
            p.writeStructBegin(new TStruct("result"));
            if (withResult) {
                p.writeFieldBegin(new TField("success", (byte) 2, (short) 0));
                p.writeBool(false);
                p.writeFieldEnd();
            }
            p.writeFieldStop();
            p.writeStructEnd();
        }
        p.writeMessageEnd();
        return buffer;
    }

    /**
     * Only a tg.c_2 counts as the expected failure; any other exception becomes an AssertionError,
     * and a call that returns normally fails the test.
     */
    private static int errorCode(ThrowingCall call) {
        try {
            call.run();
        } catch (tg.c_2 e) {
            return e.getType();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("no exception");
        return -1;
    }

    interface ThrowingCall {
        void run() throws Exception;
    }

    @Test
    public void clientRejectsWrongSequenceMissingResultAndRethrowsRemoteErrors() throws Exception {
        TMemoryBuffer sent = new TMemoryBuffer(64);
        // Code 4 is BAD_SEQUENCE_ID: the reply carries seqid 99 where the client's first call used
        // 1.
        assertEquals(4, errorCode(() -> clientReading(reply("getFullDeviceInfo", (byte) 2, 99, false), sent)
                .getFullDeviceInfo()));
        // Code 5 is MISSING_RESULT: the reply struct has no success field.
        assertEquals(5, errorCode(() -> clientReading(reply("getLocalService", (byte) 2, 1, false), sent)
                .getLocalService("sid")));
        // The remote INTERNAL_ERROR code 6 comes through unchanged.
        assertEquals(6, errorCode(() -> clientReading(reply("getDeviceServices", (byte) 3, 1, false), sent)
                .getDeviceServices()));
    }

    @Test
    public void servicesClientPushesUpdatesAndReadsTheAnswer() throws Exception {
        TMemoryBuffer sent = new TMemoryBuffer(64);
        TMemoryBuffer replies = reply("servicesUpdate", (byte) 2, 1, true);
        TMemoryBuffer second = reply("refreshComplete", (byte) 2, 2, false);
        // Both replies sit back to back in one buffer with seqids 1 and 2, matching the client's
        // two calls in order.
        replies.write(second.getArray(), 0, second.length());
        ServiceUpdateCalls.ServicesClient client = new ServiceUpdateCalls.ServicesClient(
                new MessageProtocol(new TBinaryProtocol(replies)), new MessageProtocol(new TBinaryProtocol(sent)));
        Map<String, String> filter = Collections.singletonMap("sid", "amzn.test");
        ServiceEndpointData endpoint = new ServiceEndpointData(Samples.device(), Samples.service(), Arrays.asList("inet"));

        assertFalse(client.servicesUpdate(filter, Collections.singletonList(endpoint)));
        assertEquals(5, errorCode(() -> client.refreshComplete(filter)));

        MessageProtocol in = new MessageProtocol(new TBinaryProtocol(sent));
        assertEquals("servicesUpdate", in.readMessageBegin().name);
        in.readStructBegin();
        // Field 1 of servicesUpdate's arguments holds the filter map and field 2 the endpoint
        // list.
        assertEquals(1, in.readFieldBegin().id);
        assertEquals(1, in.readMapBegin().size);
        assertEquals(filter, Collections.singletonMap(in.readString(), in.readString()));
        assertEquals(2, in.readFieldBegin().id);
        assertEquals(1, in.readListBegin().size);
        in.readStructBegin();
        // The first field inside the single endpoint struct holds the device.
        in.readFieldBegin();
        Device device = new Device();
        device.read(in);
        assertEquals(endpoint.device, device);
    }
}
