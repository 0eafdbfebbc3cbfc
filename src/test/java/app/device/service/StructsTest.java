/*
 * Round-trips the generated message structs through one in-memory binary protocol and checks
 * equality, hash codes, deep copies and string forms. Each test writes into the buffer behind prot
 * and then reads from it in the same order, so every read consumes exactly what the earlier writes
 * left behind; a test that writes two structs must read them back in that same order. Two tests
 * also write raw fields by hand, to see how read handles a field whose wire type does not match
 * and how the set flags end up afterwards.
 */
package app.device.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.transport.TMemoryBuffer;
import org.junit.Test;
import ug.MessageProtocol;

/** The message structs: write and read back, compare, hash, copy, print. */
public class StructsTest {
    /**
     * TMemoryBuffer grows past its 64-byte start as needed, and JUnit builds a fresh test instance
     * for each method, so every test begins with an empty buffer.
     */
    private final MessageProtocol prot = new MessageProtocol(new TBinaryProtocol(new TMemoryBuffer(64)));

    @Test
    public void deviceCallbackWritesReadsBackComparesAndCopies() throws Exception {
        DeviceCallback cb = Samples.callback();
        cb.write(prot);
        DeviceCallback back = new DeviceCallback();
        back.read(prot);
        assertEquals(cb, back);
        assertEquals(cb.hashCode(), back.hashCode());
        // The nested structs print through their own toString, which the expected text reuses;
        // only the sample's channel id, inet, is spelled out.
        assertEquals("DeviceCallback(device:" + cb.device + ", callbackService:" + cb.callbackService
                + ", commChannelId:inet)", back.toString());

        DeviceCallback copy = new DeviceCallback(cb);
        assertEquals(cb, copy);
        // The copy constructor deep-copies device: adding a route to the copy must leave cb
        // unchanged, and the inequality that follows proves it.
        assertNotSame(cb.device, copy.device);
        copy.device.routes.put("cloud", "x");
        assertNotEquals(cb, copy);
        copy.connInfo = "c";
        // fieldsEqual is checked from both sides with device null on one of them, so each call
        // must return false instead of failing on the missing field.
        back.device = null;
        assertFalse(cb.fieldsEqual(back));
        assertFalse(back.fieldsEqual(cb));
    }

    @Test
    public void serviceEndpointDataComparesFieldByField() {
        ServiceEndpointData a = new ServiceEndpointData(Samples.device(), Samples.service(), Arrays.asList("inet", "cloud"));
        ServiceEndpointData b = new ServiceEndpointData(Samples.device(), Samples.service(), Arrays.asList("inet", "cloud"));
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        assertEquals("ServiceEndpointData(device:" + a.device + ", serviceDescription:" + a.serviceDescription
                + ", channelIds:[inet, cloud])", b.toString());
        // The same two ids in the other order make the structs unequal, so channelIds is compared
        // as an ordered list.
        b.channelIds = Arrays.asList("cloud", "inet");
        assertNotEquals(a, b);
    }

    @Test
    public void userInfoLeavesOutUnsetFieldsAndSkipsMistypedOnes() throws Exception {
        UserInfo user = new UserInfo();
        user.userId = "u1";
        user.write(prot);
        // A second, hand-built UserInfo follows the first in the buffer; firstName is sent with
        // Thrift's i32 type code while lastName uses the string code.
        prot.protocol.writeStructBegin(new TStruct("UserInfo"));
        prot.protocol.writeFieldBegin(new TField("firstName", (byte) 8, (short) 2));
        prot.protocol.writeI32(7);
        prot.protocol.writeFieldBegin(new TField("lastName", (byte) 11, (short) 3));
        prot.protocol.writeString("Lee");
        prot.protocol.writeFieldStop();

        UserInfo back = new UserInfo();
        back.read(prot);
        assertEquals(user, back);
        assertEquals(user.hashCode(), back.hashCode());
        // This second read consumes the hand-built struct into the same object: userId stays from
        // the first read, the mistyped firstName is skipped and stays null, and lastName is taken.
        back.read(prot);
        assertEquals("u1", back.userId);
        assertNull(back.firstName);
        assertEquals("Lee", back.lastName);
        assertNotEquals(user, back);
    }

    @Test
    public void callbackRegistrationReadsItsFieldsAndSetFlags() throws Exception {
        // Writes the args struct by hand through MessageProtocol's own writers, adding a field 5
        // that carries a string, so read has to pass over it.
        prot.writeStructBegin(new ug.ResultHeader("args"));
        prot.writeFieldBegin(CallbackRegistration.CB_ID_PREFIX_FIELD_DESC);
        prot.writeString("cb");
        prot.writeFieldBegin(CallbackRegistration.VERSION_FIELD_DESC);
        prot.writeI16((short) 4);
        prot.writeFieldBegin(new ug.d("security", (byte) 11, (short) 5));
        prot.writeString("not an int");
        prot.writeFieldStop();

        CallbackRegistration args = new CallbackRegistration();
        args.read(prot);
        assertEquals("cb", args.cbIdPrefix);
        assertEquals(4, args.version);
        // Of the three set flags only index 1 ends up true after this read; indexes 0 and 2 stay
        // false even though field 5 was on the wire.
        assertTrue(args.issetFlags[1]);
        assertFalse(args.issetFlags[0] || args.issetFlags[2]);
    }
}
