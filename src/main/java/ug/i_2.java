/*
 * Funnels every read and write of generated Thrift code through call, which maps libthrift's
 * exceptions onto this layer's g_2 family. Reads copy libthrift's TMessage, TField, TList and TMap
 * into this layer's header types; writes build the libthrift objects back from those headers,
 * except FieldHeader, which already is a TField. Writes must follow Thrift's order of message
 * begin, struct begin, fields, field stop, struct end and message end, since nothing here checks
 * it.
 */
package ug;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.transport.TTransportException;

/**
 * Thrift's protocol (libthrift TProtocol) as the generated clients and structs use it. Every call is
 * handed on to the wrapped libthrift protocol; the one-letter methods are short forms of the others.
 * Field a is the transport.
 */
public class i_2 {
    /**
     * Public so that c_2 and ProtocolUtil can hand it to libthrift calls directly.
     */
    public final TProtocol protocol;
    public final wg.e_2 a;

    public i_2(TProtocol protocol) {
        this.protocol = protocol;
        // Made once here from the protocol's transport; MessageProtocol exposes this same object
        // as transport.
        this.a = new wg.e_2(protocol.getTransport());
    }

    /**
     * Like Callable but throwing TException, so libthrift calls fit in a lambda.
     */
    public interface Call<T> {
        T run() throws TException;
    }

    /** Runs one libthrift call, raising its failure under this layer's exception names. */
    public <T> T call(Call<T> call) throws tg.g_2 {
        // Catch order matters: g_2 comes first, so an exception already in this layer's types is
        // rethrown as is rather than wrapped again by the last catch; the three libthrift
        // subclasses precede their parent TException, which takes everything else as a plain g_2.
        try {
            return call.run();
        } catch (tg.g_2 e) {
            throw e;
        } catch (TProtocolException e) {
            throw new ProtocolError(e.getMessage(), e);
        } catch (TTransportException e) {
            throw new wg.f_2(e.getType(), e.getMessage(), e);
        } catch (TApplicationException e) {
            throw new tg.c_2(e.getType(), e.getMessage());
        } catch (TException e) {
            throw new tg.g_2(e.getMessage(), e);
        }
    }

    public h_2 readMessageBegin() throws tg.g_2 {
        // h_2 gives type and seqid by name or as b and c.
        TMessage m = call(protocol::readMessageBegin);
        return new h_2(m.name, m.type, m.seqid);
    }

    public void readMessageEnd() throws tg.g_2 {
        call(() -> { protocol.readMessageEnd(); return null; });
    }

    public void readStructBegin() throws tg.g_2 {
        // The TStruct read is discarded, so callers get no struct name.
        call(protocol::readStructBegin);
    }

    public void readStructEnd() throws tg.g_2 {
        call(() -> { protocol.readStructEnd(); return null; });
    }

    /**
     * A returned type of TType.STOP ends a struct's fields, so readers loop on this until they see
     * it.
     */
    public d readFieldBegin() throws tg.g_2 {
        org.apache.thrift.protocol.TField f = call(protocol::readFieldBegin);
        return new d(f.name, f.type, f.id);
    }

    public void readFieldEnd() throws tg.g_2 {
        call(() -> { protocol.readFieldEnd(); return null; });
    }

    public f_2 readListBegin() throws tg.g_2 {
        TList l = call(protocol::readListBegin);
        return new f_2(l.elemType, l.size);
    }

    public void readListEnd() throws tg.g_2 {
        call(() -> { protocol.readListEnd(); return null; });
    }

    public g_2 readMapBegin() throws tg.g_2 {
        TMap m = call(protocol::readMapBegin);
        return new g_2(m.keyType, m.valueType, m.size);
    }

    public void readMapEnd() throws tg.g_2 {
        call(() -> { protocol.readMapEnd(); return null; });
    }

    public boolean readBool() throws tg.g_2 {
        return call(protocol::readBool);
    }

    public short readI16() throws tg.g_2 {
        return call(protocol::readI16);
    }

    public int readI32() throws tg.g_2 {
        return call(protocol::readI32);
    }

    public String readString() throws tg.g_2 {
        return call(protocol::readString);
    }

    public void writeMessageBegin(MessageHeader m) throws tg.g_2 {
        // The header is copied into a new TMessage on every write.
        call(() -> { protocol.writeMessageBegin(new TMessage(m.name, m.type, m.seqid)); return null; });
    }

    public void writeMessageEnd() throws tg.g_2 {
        call(() -> { protocol.writeMessageEnd(); return null; });
    }

    public void writeStructBegin(ResultHeader s) throws tg.g_2 {
        call(() -> { protocol.writeStructBegin(new TStruct(s.name)); return null; });
    }

    public void writeStructEnd() throws tg.g_2 {
        call(() -> { protocol.writeStructEnd(); return null; });
    }

    public void writeFieldBegin(FieldHeader f) throws tg.g_2 {
        // FieldHeader is a TField, so it goes to libthrift with no copy.
        call(() -> { protocol.writeFieldBegin(f); return null; });
    }

    public void writeFieldEnd() throws tg.g_2 {
        call(() -> { protocol.writeFieldEnd(); return null; });
    }

    public void writeFieldStop() throws tg.g_2 {
        // Ends a struct's field list: it follows the last writeFieldEnd and precedes
        // writeStructEnd.
        call(() -> { protocol.writeFieldStop(); return null; });
    }

    public void writeListBegin(ContainerHeader l) throws tg.g_2 {
        // Exactly size elements must follow before writeListEnd, since the count is written up
        // front.
        call(() -> { protocol.writeListBegin(new TList(l.elemType, l.size)); return null; });
    }

    public void writeListEnd() throws tg.g_2 {
        call(() -> { protocol.writeListEnd(); return null; });
    }

    public void writeMapBegin(g_2 m) throws tg.g_2 {
        call(() -> { protocol.writeMapBegin(new TMap(m.keyType, m.valueType, m.size)); return null; });
    }

    public void writeMapEnd() throws tg.g_2 {
        call(() -> { protocol.writeMapEnd(); return null; });
    }

    public void writeBool(boolean b) throws tg.g_2 {
        call(() -> { protocol.writeBool(b); return null; });
    }

    public void writeI16(short i) throws tg.g_2 {
        call(() -> { protocol.writeI16(i); return null; });
    }

    public void writeI32(int i) throws tg.g_2 {
        call(() -> { protocol.writeI32(i); return null; });
    }

    public void writeString(String s) throws tg.g_2 {
        call(() -> { protocol.writeString(s); return null; });
    }

    // The short forms

    public h_2 o() throws tg.g_2 { return readMessageBegin(); }
    /**
     * p ends reading a message; t and u begin and end reading a struct, f and g a field, k and l a
     * list.
     */
    public void p() throws tg.g_2 { readMessageEnd(); }
    public void t() throws tg.g_2 { readStructBegin(); }
    public void u() throws tg.g_2 { readStructEnd(); }
    public d f() throws tg.g_2 { return readFieldBegin(); }
    public void g() throws tg.g_2 { readFieldEnd(); }
    public f_2 k() throws tg.g_2 { return readListBegin(); }
    public void l() throws tg.g_2 { readListEnd(); }
    /**
     * c, h, i and s read a bool, an i16, an i32 and a string.
     */
    public boolean c() throws tg.g_2 { return readBool(); }
    public short h() throws tg.g_2 { return readI16(); }
    public int i() throws tg.g_2 { return readI32(); }
    public String s() throws tg.g_2 { return readString(); }
    /**
     * G and H write a message's begin and end, K a struct's end, and w, x and y a field's begin,
     * end and stop.
     */
    public void G(MessageHeader m) throws tg.g_2 { writeMessageBegin(m); }
    public void H() throws tg.g_2 { writeMessageEnd(); }
    public void K() throws tg.g_2 { writeStructEnd(); }
    public void w(FieldHeader f) throws tg.g_2 { writeFieldBegin(f); }
    public void x() throws tg.g_2 { writeFieldEnd(); }
    public void y() throws tg.g_2 { writeFieldStop(); }
    public void C(ContainerHeader l) throws tg.g_2 { writeListBegin(l); }
    public void D() throws tg.g_2 { writeListEnd(); }
    public void E(g_2 m) throws tg.g_2 { writeMapBegin(m); }
    public void F() throws tg.g_2 { writeMapEnd(); }
    public void I(String s) throws tg.g_2 { writeString(s); }
    public void v(boolean b) throws tg.g_2 { writeBool(b); }
}
