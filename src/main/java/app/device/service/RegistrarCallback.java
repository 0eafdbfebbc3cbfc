/*
 * Client-side stub for the registrar callbacks. Each public method opens a call message with a
 * fresh sequence id and writes its non-null arguments as numbered fields of a name_args struct.
 * call then closes the struct, finishes the message and reads the reply from inputProtocol. The
 * reply is checked for an error message and for a matching sequence id, and its body is skipped
 * because none of these calls returns a value. Factory builds a Client that reads and writes
 * through one protocol.
 */
package app.device.service;

import tg.c_2;
import tg.g_2;
import ug.FieldHeader;
import ug.h_2;
import ug.i_2;

/**
 * The registrar callback service: told when a service is removed, and when a service exchange or
 * a discovery finished. Client is its Thrift client.
 */
public class RegistrarCallback {
    public interface Iface extends model.RegistrarCallbacks.Iface {
        void serviceRemoved(Device device, ServiceInfo description, String explorerId) throws g_2;
    }

    public static class Client implements Iface, tg.j_2 {
        public static class Factory implements rpc.ServiceClientFactory<Client> {
            @Override
            public Client a(i_2 prot) {
                // The same protocol object serves as both input and output.
                return new Client(prot, prot);
            }
        }

        public final i_2 inputProtocol;
        public final i_2 outputProtocol;
        /**
         * All calls share this counter, and begin pre-increments it, so the first call sends 1. A
         * call must finish reading its reply before the next call begins, because call compares
         * the reply against the current value.
         */
        public int seqId;

        public Client(i_2 inputProtocol, i_2 outputProtocol) {
            this.inputProtocol = inputProtocol;
            this.outputProtocol = outputProtocol;
        }

        @Override
        public void serviceRemoved(Device device, ServiceInfo description, String explorerId) throws g_2 {
            begin("serviceRemoved");
            // Null arguments are left out. device is field 1 and description is field 2, and both
            // are written as structs (type 12).
            if (device != null) {
                outputProtocol.writeFieldBegin(new FieldHeader("device", (byte) 12, (short) 1));
                device.write(outputProtocol);
                outputProtocol.writeFieldEnd();
            }
            if (description != null) {
                outputProtocol.writeFieldBegin(new FieldHeader("description", (byte) 12, (short) 2));
                description.write(outputProtocol);
                outputProtocol.writeFieldEnd();
            }
            writeString(3, "explorerId", explorerId);
            call("serviceRemoved");
        }

        @Override
        public void serviceComplete(String explorerId) throws g_2 {
            begin("serviceComplete");
            writeString(1, "explorerId", explorerId);
            call("serviceComplete");
        }

        @Override
        public void discoveryComplete(String explorerId) throws g_2 {
            begin("discoveryComplete");
            writeString(1, "explorerId", explorerId);
            call("discoveryComplete");
        }

        private void begin(String name) throws g_2 {
            // The byte 1 here differs from the 2 and 3 that the processor writes on its replies.
            outputProtocol.writeMessageBegin(new h_2(name, (byte) 1, ++seqId));
            MessageWriter.begin(name + "_args", outputProtocol);
        }

        private void writeString(int id, String name, String value) throws g_2 {
            if (value != null) {
                outputProtocol.writeFieldBegin(new FieldHeader(name, (byte) 11, (short) id));
                outputProtocol.writeString(value);
                outputProtocol.writeFieldEnd();
            }
        }

        /** Ends the arguments, sends them and reads the empty reply. */
        private void call(String name) throws g_2 {
            outputProtocol.writeFieldStop();
            outputProtocol.writeStructEnd();
            outputProtocol.writeMessageEnd();
            outputProtocol.a.c();
            h_2 msg = inputProtocol.readMessageBegin();
            // When the reply's b is 3, the type the processor uses for error replies, c_2.a
            // decodes it. The error is thrown only after the message end is read, so the input
            // stays aligned for the next reply.
            if (msg.b == 3) {
                c_2 x = c_2.a(inputProtocol);
                inputProtocol.readMessageEnd();
                throw x;
            }
            if (msg.c != seqId) {
                throw new c_2(4, name + " failed: out of sequence response");
            }
            // The result struct is skipped whole, because these calls return nothing.
            ug.ProtocolUtil.skip(inputProtocol, (byte) 12);
            inputProtocol.readMessageEnd();
        }
    }
}
