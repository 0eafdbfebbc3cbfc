package ke;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.jmdns.impl.DNSOutgoing;
import javax.jmdns.impl.DNSTaskStarter;

/**
 * An engine on the loopback interface that keeps what it sends. Its own probe, announce and renew tasks are only
 * noted in {@link #started}, so a test runs the tasks itself.
 */
public class LoopbackEngine extends l_2 {
    public static final List<String> started = new CopyOnWriteArrayList<>();
    public final List<DNSOutgoing> sent = new CopyOnWriteArrayList<>();

    private LoopbackEngine() throws IOException {
        super(InetAddress.getLoopbackAddress(), "tv");
    }

    public static LoopbackEngine open() throws IOException {
        started.clear();
        DNSTaskStarter.Factory.setClassDelegate(dns -> {
            DNSTaskStarter real = new DNSTaskStarter.DNSTaskStarterImpl(dns);
            return (DNSTaskStarter) Proxy.newProxyInstance(DNSTaskStarter.class.getClassLoader(),
                    new Class<?>[] {DNSTaskStarter.class}, (proxy, method, args) -> {
                        if (method.getName().matches("start(Prober|Announcer|Renewer)")) {
                            started.add(method.getName());
                            return null;
                        }
                        return method.invoke(real, args);
                    });
        });
        return new LoopbackEngine();
    }

    public void shut() {
        close();
        DNSTaskStarter.Factory.setClassDelegate(null);
    }

    @Override
    public void send(DNSOutgoing out) throws IOException {
        sent.add(out);
        super.send(out);
    }
}
