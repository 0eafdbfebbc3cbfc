/*
 * Sets up the static PlatformManager so discovery runs entirely inside the test process. The
 * fixture is both the inet channel factory and the Thrift processor behind every transport it
 * opens. Each incoming call is read just far enough to record its name and argument shape in
 * calls, and is answered with a boolean taken from answer, which tests may set to false. Helpers
 * build local and remote callbacks and poll a condition for about five seconds.
 */
package device.registry;

import app.device.service.Device;
import app.device.service.DeviceCallback;
import app.device.service.Samples;
import app.device.service.ServiceInfo;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import org.apache.thrift.TException;
import org.apache.thrift.TProcessor;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import platform.PlatformManager;
import transport.ChannelFactory;
import util.DeviceUtil;

/**
 * A fresh platform with one explorer ("mdns" on inet) and an in-process inet channel whose
 * callback services record each call they get, e.g. "servicesUpdate 1" (name, list sizes and
 * strings), and then a registrar on it.
 */
class Fixture implements TProcessor, ChannelFactory {
    /**
     * Copy-on-write because processor threads append while the test thread reads and clears the
     * list.
     */
    final List<String> calls = new CopyOnWriteArrayList<>();
    final DiscoverableService explorer = new DiscoverableService("inet", "mdns");
    final RegistrarService registrar;
    final DeviceManagerService deviceManager;
    /**
     * Volatile so processor threads see a value the test changes after construction.
     */
    volatile boolean answer = true;

    Fixture() {
        // The static instance is replaced before the registrar and device manager are created, so
        // each test starts with only this explorer and channel.
        PlatformManager.instance = new PlatformManager();
        PlatformManager.instance.explorerProviders.add(() -> new Discoverable[] {explorer});
        PlatformManager.instance.channels.put("inet", this);
        registrar = new RegistrarService();
        deviceManager = new DeviceManagerService(registrar.discoveryManager);
    }

    static DeviceCallback callback(String serviceId) {
        // Callbacks on the local device with the inet channel, so calls to them come back into
        // process() here.
        DeviceCallback cb = new DeviceCallback(DeviceUtil.getLocalDevice(true), new ServiceInfo(serviceId, null, 1, 0, 0, (short) 1));
        cb.commChannelId = "inet";
        return cb;
    }

    static Device remoteDevice() {
        Device device = new Device("remote-1", "TV", 1);
        // The one route is on inet, the only channel the fixture registers, and the map is
        // mutable.
        device.routes = new java.util.HashMap<>(java.util.Collections.singletonMap("inet", "10.0.0.2"));
        return device;
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 250 checks 20 ms apart, about 5 s, followed by one last check before failing.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    @Override
    public boolean process(TProtocol in, TProtocol out) throws TException {
        TMessage msg = in.readMessageBegin();
        StringBuilder call = new StringBuilder(msg.name);
        in.readStructBegin();
        // Fields are read until the stop marker, type 0.
        for (TField f = in.readFieldBegin(); f.type != 0; f = in.readFieldBegin()) {
            // List fields add their size and skip their elements, string fields add their text,
            // and anything else is skipped; so a call carrying only a one-item list records as its
            // name plus " 1".
            if (f.type == 15) {
                TList list = in.readListBegin();
                call.append(' ').append(list.size);
                for (int i = 0; i < list.size; i++) {
                    TProtocolUtil.skip(in, list.elemType);
                }
            } else if (f.type == 11) {
                call.append(' ').append(in.readString());
            } else {
                TProtocolUtil.skip(in, f.type);
            }
        }
        calls.add(call.toString());
        // The reply reuses the request's name and seqid so the client can match it, and carries a
        // boolean success field with id 0.
        out.writeMessageBegin(new TMessage(msg.name, (byte) 2, msg.seqid));
        out.writeStructBegin(new TStruct("result"));
        out.writeFieldBegin(new TField("success", (byte) 2, (short) 0));
        out.writeBool(answer);
        out.writeFieldStop();
        // Flushing sends the reply back over the transport.
        out.getTransport().flush();
        return true;
    }

    @Override
    public String getChannelId() {
        return "inet";
    }

    @Override
    public wg.e_2 openTransport(String serviceId, int timeoutMillis) {
        // Every service id and timeout gets a new transport whose far end is this fixture.
        return new wg.e_2(new Samples.Loopback(this));
    }

    @Override
    public wg.e_2 openUnsecuredTransport(String serviceId, int timeoutMillis) {
        return openTransport(serviceId, timeoutMillis);
    }
}
