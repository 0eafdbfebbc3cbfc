/*
 * Test fixtures shared by the service tests. sample() maps a reflected type to a fixed value,
 * recorder() builds a proxy handler that logs calls and answers with those values, call() encodes
 * a Thrift CALL message, and Loopback lets a blocking client reach a processor in one thread.
 * Because the proxy's answers and sampleArgs() both come from sample(), a test can use equals to
 * compare what crossed the wire with a freshly built sample.
 */
package app.device.service;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.transport.TMemoryBuffer;
import ug.MessageProtocol;

/** Sample structs, a recording handler and call/reply plumbing over in-memory transports. */
public final class Samples {
    static ServiceInfo service() {
        ServiceInfo sd = new ServiceInfo("amzn.test", "Test", 1, 0, 2, (short) 3);
        sd.details = Collections.singletonMap("k", "v");
        return sd;
    }

    static Device device() {
        Device device = new Device("uuid-1", "TV", 7);
        device.routes = new java.util.HashMap<>(Collections.singletonMap("inet", "127.0.0.1:4000"));
        return device;
    }

    static DeviceCallback callback() {
        DeviceCallback cb = new DeviceCallback(device(), service());
        cb.commChannelId = "inet";
        return cb;
    }

    static Object sample(Type type) {
        // Any generic type, such as List<ServiceInfo>, becomes a one-element list sampled from its
        // first type argument.
        if (type instanceof ParameterizedType) {
            List<Object> list = new ArrayList<>();
            list.add(sample(((ParameterizedType) type).getActualTypeArguments()[0]));
            return list;
        }
        if (type == ServiceInfo.class) return service();
        if (type == Device.class) return device();
        if (type == DeviceCallback.class) return callback();
        if (type == ExplorerRoute.class) return new ExplorerRoute(device(), Collections.singletonList(service()));
        if (type == String.class) return "app-1";
        if (type == boolean.class) return true;
        if (type == int.class) return 5000;
        if (type == short.class) return (short) 2;
        if (type == UserInfo.class) {
            UserInfo user = new UserInfo();
            user.userId = "u1";
            user.firstName = "Ann";
            return user;
        }
        if (type == ConnectionInfo.class) {
            ConnectionInfo info = new ConnectionInfo();
            info.status = 0;
            info.issetFlags[0] = true;
            info.localDevice = device();
            info.servicesHash = "h";
            return info;
        }
        if (type == DeviceFilter.class) return new DeviceFilter();
        // Types not listed, void among them, give null, which is also what the proxy then returns
        // for a void handler method.
        return null;
    }

    /** A handler that records each call (name, then arguments) and answers a sample value. */
    @SuppressWarnings("unchecked")
    static <T> T recorder(Class<T> iface, List<Object[]> calls) {
        return (T) Proxy.newProxyInstance(iface.getClassLoader(), new Class<?>[] {iface}, (proxy, m, args) -> {
            // The proxy gets null args for methods without parameters; an empty array lets tests
            // call Arrays.asList on every recorded entry.
            calls.add(new Object[] {m.getName(), args == null ? new Object[0] : args});
            return sample(m.getGenericReturnType());
        });
    }

    static Object[] sampleArgs(Method m) {
        // Generic parameter types keep list element types, so sample can fill a List parameter
        // with the right kind of element.
        Type[] types = m.getGenericParameterTypes();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            args[i] = sample(types[i]);
        }
        return args;
    }

    interface ArgWriter {
        void write(MessageProtocol prot) throws TException;
    }

    /** A call message as a remote caller would send it. */
    static TMemoryBuffer call(String name, int seqid, ArgWriter args) throws TException {
        TMemoryBuffer buffer = new TMemoryBuffer(64);
        TProtocol prot = new TBinaryProtocol(buffer);
        // Message type 1 is Thrift's CALL, and the arguments struct is named after the method plus
        // _args.
        prot.writeMessageBegin(new TMessage(name, (byte) 1, seqid));
        prot.writeStructBegin(new TStruct(name + "_args"));
        // With null args the struct holds only the stop field, so every argument arrives absent.
        if (args != null) {
            args.write(new MessageProtocol(prot));
        }
        // Writers supply fields only; the stop field and struct end are added here for all
        // callers.
        prot.writeFieldStop();
        prot.writeStructEnd();
        prot.writeMessageEnd();
        return buffer;
    }

    /**
     * A transport whose writes are a request; flush runs the processor on it and later reads get
     * the reply, so a blocking client can talk to a processor in one thread.
     */
    public static final class Loopback extends org.apache.thrift.transport.TTransport {
        private final org.apache.thrift.TProcessor processor;
        /**
         * request is replaced after each flush, while reply stays a single buffer that reads drain
         * in order.
         */
        private TMemoryBuffer request = new TMemoryBuffer(64);
        private final TMemoryBuffer reply = new TMemoryBuffer(64);

        public Loopback(org.apache.thrift.TProcessor processor) {
            this.processor = processor;
        }

        @Override
        public boolean isOpen() {
            return true;
        }

        @Override
        public void open() {
        }

        @Override
        public void close() {
        }

        @Override
        public void write(byte[] buf, int off, int len) {
            request.write(buf, off, len);
        }

        @Override
        public int read(byte[] buf, int off, int len) {
            return reply.read(buf, off, len);
        }

        @Override
        public void flush() throws org.apache.thrift.transport.TTransportException {
            try {
                // flush marks a complete request, so the processor runs here and its reply is
                // ready for the client's next read.
                processor.process(new TBinaryProtocol(request), new TBinaryProtocol(reply));
            } catch (TException e) {
                // The processor's TException is wrapped because flush may only throw
                // TTransportException.
                throw new org.apache.thrift.transport.TTransportException(e);
            }
            // A fresh buffer keeps the next call from seeing bytes of the request just processed.
            request = new TMemoryBuffer(64);
        }
    }
}
