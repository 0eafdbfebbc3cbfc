/*
 * Carries a Thrift application error as a type code and a message; a and write convert from and to
 * libthrift's TApplicationException through i_2.call, so protocol failures come out as g_2
 * subclasses.
 */
package tg;

import org.apache.thrift.TApplicationException;
import ug.i_2;

/**
 * Thrift's application exception (libthrift TApplicationException) as the generated clients use it:
 * a(prot) reads one from the protocol, write(prot) writes it.
 */
public class c_2 extends g_2 {
    public final int type;

    public c_2(int type, String message) {
        super(message);
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public static c_2 a(i_2 prot) throws g_2 {
        TApplicationException x = prot.call(() -> TApplicationException.readFrom(prot.protocol));
        // Only type and message are kept from the object read.
        return new c_2(x.getType(), x.getMessage());
    }

    public void write(i_2 prot) throws g_2 {
        prot.call(() -> {
            new TApplicationException(type, getMessage()).write(prot.protocol);
            return null;
        });
    }
}
