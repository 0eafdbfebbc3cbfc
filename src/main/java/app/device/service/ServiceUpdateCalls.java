/*
 * Defines a service with two calls, servicesUpdate and refreshComplete, and a client that makes
 * each one as a request followed directly by reading its reply. A call writes a header with the
 * method name and the next sequence number, then writes the argument struct using the descriptors
 * in the Args holders, then reads the reply from the input protocol. An exception reply is rebuilt
 * and thrown, and a reply with a different sequence number is rejected. Otherwise the boolean in
 * field 0 is returned. Both calls on one client share its sequence counter.
 */
package app.device.service;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class ServiceUpdateCalls {
    /**
     * Holds only the argument descriptors: filter is id 1 with type 13, and the endpoint list is
     * id 2 with type 15.
     */
    public final static class ServicesUpdateArgs implements Serializable {
        public static final ug.d FILTER_FIELD = new ug.d("filter", (byte) 13, (short) 1);
        public static final ug.d SERVICE_ENDPOINT_LIST_FIELD = new ug.d("serviceEndpointList", (byte) 15, (short) 2);

    }

    /**
     * Only the filter descriptor lives here, because refreshComplete sends no endpoint list.
     */
    public final static class RefreshCompleteArgs implements Serializable {
        public static final ug.d FILTER_FIELD = new ug.d("filter", (byte) 13, (short) 1);

    }

    /**
     * Both calls return a boolean taken from the reply. The client below throws tg.c_2 for an
     * error reply, a sequence mismatch or a missing result.
     */
    public interface ServiceUpdateInterface {

        boolean servicesUpdate(Map<String, String> filter, List<ServiceEndpointData> serviceEndpointList) throws tg.g_2;

        boolean refreshComplete(Map<String, String> filter) throws tg.g_2;

    }

    public static class ServicesClient implements tg.j_2, ServiceUpdateInterface {

        public ug.i_2 inputProtocol;

        public ug.i_2 outputProtocol;

        /**
         * Incremented before each request and shared by both methods. The first call on a new
         * client uses 1 and the next call of either kind uses 2, and each reply must carry that
         * same value.
         */
        public int seqId;

        public ServicesClient(ug.i_2 inputProtocol, ug.i_2 outputProtocol) {
            this.inputProtocol = inputProtocol;
            this.outputProtocol = outputProtocol;
        }

        @Override
        public boolean servicesUpdate(Map<String, String> filter, List<ServiceEndpointData> serviceEndpointList) throws tg.g_2 {
            outputProtocol.G(new ug.h_2("servicesUpdate", (byte) 1, ++seqId));
            {
                ug.i_2 prot = outputProtocol;
                {
                    MessageWriter.begin("servicesUpdate_args", prot);

                    if (filter != null) {
                        prot.w(ServicesUpdateArgs.FILTER_FIELD);
                        {
                            // The map header gives type 11 for both key and value, plus the entry
                            // count. Each entry follows as key then value, in the map's iteration
                            // order; a null filter leaves the field out.
                            prot.E(new ug.g_2((byte) 11, (byte) 11, filter.size()));
                            for (Map.Entry<String, String> entry : filter.entrySet()) {
                                prot.I(entry.getKey());
                                prot.I(entry.getValue());
                            }
                            prot.F();
                        }
                        prot.x();
                    }

                    if (serviceEndpointList != null) {
                        prot.w(ServicesUpdateArgs.SERVICE_ENDPOINT_LIST_FIELD);
                        {
                            // Each endpoint is written as a type-12 element by its own write
                            // method, after a header that gives the list size.
                            prot.C(new ug.f_2((byte) 12, serviceEndpointList.size()));
                            for (ServiceEndpointData endpoint : serviceEndpointList) {
                                endpoint.write(prot);
                            }
                            prot.D();
                        }
                        prot.x();
                    }

                    prot.y();
                    prot.K();
                }
            }
            // H() and a.c() end the outgoing message before the reply is read. A client from
            // ClientFactory sends and receives through the same object.
            outputProtocol.H();
            outputProtocol.a.c();

            ug.h_2 msg = inputProtocol.o();
            // message type 3 is an exception reply
            if (msg.b == 3) {
                // The error is read and the reply is ended with p() before the throw. This check
                // comes before the sequence check, so an exception reply is thrown even when its
                // number differs.
                tg.c_2 error = tg.c_2.a(inputProtocol);
                inputProtocol.p();
                throw error;
            }
            // For example, after two calls seqId is 2, so a reply that carries 1 is rejected with
            // code 4 before its body is read.
            if(msg.c != seqId) throw new tg.c_2(4, "servicesUpdate failed: out of sequence response");
            boolean result = false;
            // A separate flag is needed because false is a valid result; it records whether field
            // 0 arrived with type 2 at all.
            boolean[] success = new boolean[1] ;
            {
                ug.i_2 prot = inputProtocol;
                prot.t();

                /* read fields until the stop marker (type 0); field 0 of type bool holds the result */
                while (true) {
                    ug.d schemeField = prot.f();
                    if (schemeField.a == 0) break;

                    switch (schemeField.b) {
                        case 0:
                            // Only field 0 with type 2 counts as the result. Any other field, or
                            // field 0 with another type, goes to ug.l_2.b.
                            if (schemeField.a == 2) {
                                boolean struct2 = prot.c();
                                result = struct2;
                                success[0] = true;
                            } else {
                                ug.i_2 prot2 = prot;
                                {
                                    ug.l_2.b(prot2, schemeField.a, Integer.MAX_VALUE);
                                }
                            }
                            break;
                        default:
                            ug.i_2 prot2 = prot;
                            {
                                ug.l_2.b(prot2, schemeField.a, Integer.MAX_VALUE);
                            }
                    }
                    prot.g();
                }
                prot.u();
            }
            inputProtocol.p();
            if (success[0]) {
                return result;
            }
            // Reached when the reply struct ends without a boolean field 0, for example when the
            // reply body is empty.
            throw new tg.c_2(5, "servicesUpdate failed: unknown result");
        }

        @Override
        public boolean refreshComplete(Map<String, String> filter) throws tg.g_2 {
            // Follows the same request and reply steps as servicesUpdate, but sends only the
            // filter argument.
            outputProtocol.G(new ug.h_2("refreshComplete", (byte) 1, ++seqId));
            {
                ug.i_2 prot = outputProtocol;
                {
                    MessageWriter.begin("refreshComplete_args", prot);

                    if (filter != null) {
                        prot.w(RefreshCompleteArgs.FILTER_FIELD);
                        {
                            prot.E(new ug.g_2((byte) 11, (byte) 11, filter.size()));
                            for (Map.Entry<String, String> entry : filter.entrySet()) {
                                prot.I(entry.getKey());
                                prot.I(entry.getValue());
                            }
                            prot.F();
                        }
                        prot.x();
                    }

                    prot.y();
                    prot.K();
                }
            }
            outputProtocol.H();
            outputProtocol.a.c();

            ug.h_2 msg = inputProtocol.o();
            // message type 3 is an exception reply
            if (msg.b == 3) {
                tg.c_2 error = tg.c_2.a(inputProtocol);
                inputProtocol.p();
                throw error;
            }
            if(msg.c != seqId) throw new tg.c_2(4, "refreshComplete failed: out of sequence response");
            boolean result = false;
            boolean[] success = new boolean[1] ;
            {
                ug.i_2 prot = inputProtocol;
                prot.t();

                /* read fields until the stop marker (type 0); field 0 of type bool holds the result */
                while (true) {
                    ug.d schemeField = prot.f();
                    if (schemeField.a == 0) break;

                    switch (schemeField.b) {
                        case 0:
                            if (schemeField.a == 2) {
                                boolean struct3 = prot.c();
                                result = struct3;
                                success[0] = true;
                            } else {
                                ug.i_2 prot2 = prot;
                                {
                                    ug.l_2.b(prot2, schemeField.a, Integer.MAX_VALUE);
                                }
                            }
                            break;
                        default:
                            ug.i_2 prot2 = prot;
                            {
                                ug.l_2.b(prot2, schemeField.a, Integer.MAX_VALUE);
                            }
                    }
                    prot.g();
                }
                prot.u();
            }
            inputProtocol.p();
            if (success[0]) {
                return result;
            }
            throw new tg.c_2(5, "refreshComplete failed: unknown result");
        }

        /**
         * Builds a client that reads and writes through the one protocol instance it is given.
         */
        public static class ClientFactory implements tg.k_2 {
            @Override
            public tg.j_2 a(ug.i_2 prot) {
                return new ServicesClient(prot, prot);
            }
        }
    }

}
