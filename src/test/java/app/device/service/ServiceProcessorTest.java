/*
 * Feeds ServiceProcessor hand-encoded CALL messages from Samples.call and checks both sides: which
 * DeviceManager method the recording proxy saw and with which arguments, and the reply bytes
 * written to out. All replies in a test go to one memory buffer, so they are read back in the
 * order the calls were processed. The METHODS table shows that a wire name and the handler method
 * it reaches often differ; for example, search reaches registerServiceFor.
 */
package app.device.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.apache.thrift.TApplicationException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TMemoryBuffer;
import org.junit.Test;
import ug.ContainerHeader;
import ug.MessageProtocol;

/** The registrar service: ServiceProcessor dispatching wire calls to a DeviceManager. */
public class ServiceProcessorTest {
    private final List<Object[]> calls = new ArrayList<>();
    private final ServiceProcessor<DeviceManager> processor =
            new ServiceProcessor<>(Samples.recorder(DeviceManager.class, calls));
    /**
     * Shared across process calls in a test: each reply is appended here, and reads consume it, so
     * each reply must be read to its end before the next one is checked.
     */
    private final TMemoryBuffer out = new TMemoryBuffer(64);
    private final TProtocol reply = new TBinaryProtocol(out);

    private boolean process(TMemoryBuffer in) throws Exception {
        return processor.process(new TBinaryProtocol(in), reply);
    }

    /** Wire name, handler method, and the type of field 0 in the reply (0: none). */
    private static final Object[][] METHODS = {
        {"registerService", "registerService", 12}, {"deregisterService", "deregisterService", 0},
        {"registerCallback", "createDeviceExplorer", 12}, {"deregisterCallback", "removeExplorerListener", 0},
        {"getLocalRegisteredServices", "getAllServices", 15}, {"search", "registerServiceFor", 0},
        {"searchAll", "updateService", 0}, {"cancelSearch", "setExplorerIds", 0},
        {"addRegistrarListener", "addExplorerListener", 0}, {"removeRegistrarListener", "unregisterExplorer", 0},
        {"getKnownDevices", "listDevices", 15}, {"verifyConnectivity", "addDevices", 0},
        {"getFilteredServices", "findServices", 15}, {"getAllServices", "getServiceDevices", 15},
        {"getServicesByDevice", "findServicesOf", 15}, {"getDevice", "getDevice", 12},
        {"getDevicesAndAllExplorerRoutes", "getExplorerRoutes", 15}, {"getConnectionInfo", "getExplorerBySid", 12},
        {"getConnectionInfo2", "getExplorer", 12}, {"clearDiscoveredCache", "clearExternalDevices", 0},
        {"getAvailableExplorers", "getExplorerIds", 15}, {"setDiscoverable", "startDiscoveryWith", 0},
        {"registerDataExporter", "associateDataExporter", 0}, {"deregisterDataExporter", "removeDataExporter", 0},
        {"whisperlinkConsumerInit", "removeExplorer", 0}, {"getAppId", "getAppId", 11},
    };

    @Test
    public void everyRegistrarCallReachesItsHandlerMethodAndIsAnswered() throws Exception {
        // Starts at 40 and is pre-incremented, so the first call goes out with seqid 41, and each
        // reply must echo the id of its own call.
        int seqid = 40;
        for (Object[] m : METHODS) {
            String name = (String) m[0];
            // Calls carry no argument fields, so handlers receive absent values, and the recorder
            // still answers with a sample.
            assertTrue(process(Samples.call(name, ++seqid, null)));
            assertEquals(name, m[1], calls.get(calls.size() - 1)[0]);
            TMessage header = reply.readMessageBegin();
            assertEquals(name, header.name);
            // Type 2 is Thrift's REPLY message type.
            assertEquals(2, header.type);
            assertEquals(seqid, header.seqid);
            reply.readStructBegin();
            TField field = reply.readFieldBegin();
            if ((int) m[2] != 0) {
                assertEquals(name, 0, field.id);
                assertEquals(name, ((Integer) m[2]).byteValue(), field.type);
                // The result is skipped by its type, because only its presence and type are
                // checked; this leaves the reader at the next field header.
                org.apache.thrift.protocol.TProtocolUtil.skip(reply, field.type);
                reply.readFieldEnd();
                field = reply.readFieldBegin();
            }
            // A stop field has type 0, so nothing follows the result, or there was none.
            assertEquals(name, 0, field.type);
            reply.readStructEnd();
            reply.readMessageEnd();
        }
        // Exactly one handler call was made per wire call.
        assertEquals(METHODS.length, calls.size());
    }

    @Test
    public void argumentsAreDecodedAndTheResultIsWritten() throws Exception {
        ServiceInfo sd = Samples.service();
        process(Samples.call("registerService", 1, p -> {
            // Writing with the argument class's field descriptors gives the ids and types the
            // processor decodes.
            p.writeFieldBegin(StartDiscoveryArgs.sdField);
            sd.write(p);
            p.writeFieldEnd();
            p.writeFieldBegin(StartDiscoveryArgs.explorerIdsField);
            // Element type 11 is string, and the list holds two entries.
            p.writeListBegin(new ContainerHeader((byte) 11, 2));
            p.writeString("inet");
            p.writeString("cloud");
            p.writeListEnd();
            p.writeFieldEnd();
        }));
        Object[] args = (Object[]) calls.get(0)[1];
        assertEquals(sd, args[0]);
        assertEquals(Arrays.asList("inet", "cloud"), args[1]);

        MessageProtocol in = new MessageProtocol(reply);
        in.readMessageBegin();
        in.readStructBegin();
        assertEquals(0, in.readFieldBegin().id);
        ServiceInfo result = new ServiceInfo();
        result.read(in);
        // The recorder answered with Samples.service(), built the same way as sd, so the struct
        // written back compares equal to sd.
        assertEquals(sd, result);
    }

    @Test
    public void setDiscoverablePassesFlagTimeoutAndExplorersInOrder() throws Exception {
        process(Samples.call("setDiscoverable", 1, p -> {
            p.writeFieldBegin(DiscoveryOptions.isDiscoverableField);
            p.writeBool(true);
            p.writeFieldEnd();
            p.writeFieldBegin(DiscoveryOptions.timeoutField);
            p.writeI32(3000);
            p.writeFieldEnd();
        }));
        Object[] args = (Object[]) calls.get(0)[1];
        // Only the flag and timeout are sent, so startDiscoveryWith receives them in declared
        // order with null for the third argument.
        assertEquals(Arrays.asList(true, 3000, null), Arrays.asList(args));
    }

    @Test
    public void unknownMethodGetsAnApplicationException() throws Exception {
        assertTrue(process(Samples.call("noSuchCall", 9, null)));
        assertTrue(calls.isEmpty());
        TMessage header = reply.readMessageBegin();
        // Type 3 is Thrift's EXCEPTION message type, and the reply still echoes the seqid of the
        // call.
        assertEquals(3, header.type);
        assertEquals(9, header.seqid);
        TApplicationException x = TApplicationException.readFrom(reply);
        assertEquals(TApplicationException.UNKNOWN_METHOD, x.getType());
        assertEquals("Invalid method name: 'noSuchCall'", x.getMessage());
    }

    @Test
    public void malformedArgumentsGetAProtocolErrorAndFalse() throws Exception {
        boolean handled = process(Samples.call("getAppId", 4, p -> {
            p.writeFieldBegin(SidArgs.sidField);
            // The field header goes through the wrapper, but the length is written straight to the
            // underlying protocol with no value or field end; call() then appends the stop field.
            p.protocol.writeI32(-5); // a string of negative length
        }));
        // The processor returns false here but still writes an exception reply, unlike the
        // unknown-method case, which returns true.
        assertFalse(handled);
        assertTrue(calls.isEmpty());
        assertEquals(3, reply.readMessageBegin().type);
        assertEquals(TApplicationException.PROTOCOL_ERROR, TApplicationException.readFrom(reply).getType());
    }
}
