/*
 * Sends each device service call on outputProtocol and then, within the same call, reads and
 * decodes its reply from inputProtocol before returning. Every method follows one order: pass G an
 * h_2 built from the method name, 1 and a freshly incremented seqId, write the argument struct,
 * call H and outputProtocol.a.c, then read an h_2 with o. A reply whose b is 3 becomes a c_2 via
 * c_2.a and is thrown; one whose c differs from seqId throws c_2 with code 4; otherwise the result
 * is taken only from field id 0 with code 12, and code 5 is thrown if none came. Methods returning
 * void read and discard every reply field.
 */
package app.device.service;

import java.util.List;
import tg.c_2;
import tg.g_2;
import tg.j_2;
import tg.k_2;
import ug.d;
import ug.f_2;
import ug.h_2;
import ug.i_2;
import ug.l_2;

/**
 * Client stub that sends device service calls over a protocol and reads
 * the replies.
 */
public class DeviceServiceClient implements j_2, RemoteServiceHandler {

 /**
  * Builds a client that uses the single protocol it is given both for sending and for reading
  * replies.
  */
 public static class ClientFactory implements k_2 {
   @Override
   public j_2 a(i_2 prot) {
     return new DeviceServiceClient(prot, prot);
   }
 }

 /**
  * Separate fields let a caller send on one protocol and read on another; ClientFactory passes the
  * same one for both.
  */
 public i_2 inputProtocol;
 public i_2 outputProtocol;
 /**
  * Incremented before every call and sent with it, and the reply's c must equal it. It starts at
  * 0, so the first call uses 1; past Integer.MAX_VALUE it wraps to Integer.MIN_VALUE, and the
  * check is a plain int comparison.
  */
 public int seqId;

 public DeviceServiceClient(i_2 iprot, i_2 oprot) {
   inputProtocol = iprot;
   outputProtocol = oprot;
 }

 
 @Override
 public UserInfo getCurrentUserInfo(boolean returnUserinfo) throws g_2 {
   outputProtocol.G(new h_2("getCurrentUserInfo", (byte) 1, ++seqId));
   ReturnUserinfoArgs args = new ReturnUserinfoArgs(returnUserinfo);
   MessageWriter.begin("getCurrentUserInfo_args", outputProtocol);
   outputProtocol.w(ReturnUserinfoArgs.returnUserinfoField);
   // The boolean is always written, whereas object arguments elsewhere in this class are left out
   // when null.
   outputProtocol.v(args.returnUserinfo);
   outputProtocol.x();
   outputProtocol.y();
   outputProtocol.K();
   outputProtocol.H();
   outputProtocol.a.c();

   h_2 msg = inputProtocol.o();
   // message type 3 is an exception reply
   if (msg.b == 3) {
     // p runs before the throw, the same p that ends a normal reply.
     c_2 x = c_2.a(inputProtocol);
     inputProtocol.p();
     throw x;
   }
   // Replies are matched only by seqId: a reply carrying any other value, such as one meant for an
   // earlier call, throws code 4 before the result is read.
   if (msg.c != seqId) {
     throw new c_2(4, "getCurrentUserInfo failed: out of sequence response");
   }
   UserInfo success = null;
   inputProtocol.t();
   while (true) {
     d field = inputProtocol.f();
     byte type = field.a;
     if (type == 0) {
       inputProtocol.u();
       inputProtocol.p();
       // Reaching the end with no usable id 0 field, for example a reply holding only other ids,
       // throws code 5 instead of returning null.
       if (success == null) {
         throw new c_2(5, "getCurrentUserInfo failed: unknown result");
       }
       return success;
     }
     // Only a field with id 0 and code 12 becomes the result; any other id, or id 0 with another
     // code, goes to l_2.b. If id 0 with code 12 arrives twice, the later value replaces the
     // earlier one.
     if (field.b != 0) {
       l_2.b(inputProtocol, type, Integer.MAX_VALUE);
     } else if (type == 12) {
       success = new UserInfo();
       success.read(inputProtocol);
     } else {
       l_2.b(inputProtocol, type, Integer.MAX_VALUE);
     }
     inputProtocol.g();
   }
 }
 
 
 @Override
 public ExplorerRoute getDeviceServices() throws g_2 {
   outputProtocol.G(new h_2("getDeviceServices", (byte) 1, ++seqId));
   // No arguments, so writeEmpty is called in place of begin followed by y and K.
   MessageWriter.writeEmpty("getDeviceServices_args", outputProtocol);
   outputProtocol.H();
   outputProtocol.a.c();

   h_2 msg = inputProtocol.o();
   if (msg.b == 3) {
     c_2 x = c_2.a(inputProtocol);
     inputProtocol.p();
     throw x;
   }
   if (msg.c != seqId) {
     throw new c_2(4, "getDeviceServices failed: out of sequence response");
   }
   // The result is decoded into an ExplorerRoute, the same type getDeviceServicesBySid and
   // exchangeDeviceServices return.
   ExplorerRoute success = null;
   inputProtocol.t();
   while (true) {
     d field = inputProtocol.f();
     byte type = field.a;
     if (type == 0) {
       inputProtocol.u();
       inputProtocol.p();
       if (success == null) {
         throw new c_2(5, "getDeviceServices failed: unknown result");
       }
       return success;
     }
     if (field.b != 0) {
       l_2.b(inputProtocol, type, Integer.MAX_VALUE);
     } else if (type == 12) {
       success = new ExplorerRoute();
       success.read(inputProtocol);
     } else {
       l_2.b(inputProtocol, type, Integer.MAX_VALUE);
     }
     inputProtocol.g();
   }
 }
 
 
 @Override
 public void deregisterUserListener(DeviceCallback listener) throws g_2 {
   outputProtocol.G(new h_2("deregisterUserListener", (byte) 1, ++seqId));
   MessageWriter.begin("deregisterUserListener_args", outputProtocol);
   // A null listener leaves the field out entirely, so the argument struct is then written with no
   // fields.
   if (listener != null) {
     outputProtocol.w(ListenerRequest.listenerField);
     listener.write(outputProtocol);
     outputProtocol.x();
   }
   outputProtocol.y();
   outputProtocol.K();
   outputProtocol.H();
   outputProtocol.a.c();

   h_2 msg = inputProtocol.o();
   if (msg.b == 3) {
     c_2 x = c_2.a(inputProtocol);
     inputProtocol.p();
     throw x;
   }
   if (msg.c != seqId) {
     throw new c_2(4, "deregisterUserListener failed: out of sequence response");
   }
   // the reply carries no result; skip all of its fields
   inputProtocol.t();
   while (true) {
     byte type = inputProtocol.f().a;
     if (type == 0) {
       inputProtocol.u();
       inputProtocol.p();
       return;
     }
     l_2.b(inputProtocol, type, Integer.MAX_VALUE);
     inputProtocol.g();
   }
 }
 
 
 @Override
 public void registerUserListener(DeviceCallback listener, boolean returnUserData) throws g_2 {
   outputProtocol.G(new h_2("registerUserListener", (byte) 1, ++seqId));
   // The arguments are wrapped in ListenerRegistration and read back from it: listener is written
   // only when non-null, returnUserInfo always.
   ListenerRegistration args = new ListenerRegistration(listener, returnUserData);
   MessageWriter.begin("registerUserListener_args", outputProtocol);
   if (args.listener != null) {
     outputProtocol.w(ListenerRegistration.LISTENER_FIELD);
     args.listener.write(outputProtocol);
     outputProtocol.x();
   }
   outputProtocol.w(ListenerRegistration.RETURN_USER_INFO_FIELD);
   outputProtocol.v(args.returnUserInfo);
   outputProtocol.x();
   outputProtocol.y();
   outputProtocol.K();
   outputProtocol.H();
   outputProtocol.a.c();

   h_2 msg = inputProtocol.o();
   if (msg.b == 3) {
     c_2 x = c_2.a(inputProtocol);
     inputProtocol.p();
     throw x;
   }
   if (msg.c != seqId) {
     throw new c_2(4, "registerUserListener failed: out of sequence response");
   }
   // As in deregisterUserListener, the method returns at the first entry whose code is 0, after u
   // and p, and passes every earlier field to l_2.b.
   inputProtocol.t();
   while (true) {
     byte type = inputProtocol.f().a;
     if (type == 0) {
       inputProtocol.u();
       inputProtocol.p();
       return;
     }
     l_2.b(inputProtocol, type, Integer.MAX_VALUE);
     inputProtocol.g();
   }
 }
 
 
 @Override
 public ExplorerRoute getDeviceServicesBySid(String sid) throws g_2 {
   outputProtocol.G(new h_2("getDeviceServicesBySid", (byte) 1, ++seqId));
   MessageWriter.begin("getDeviceServicesBySid_args", outputProtocol);
   // sid is sent under SidHolder.sidField only when non-null; a null sid gives an argument struct
   // with no fields.
   if (sid != null) {
     outputProtocol.w(SidHolder.sidField);
     outputProtocol.I(sid);
     outputProtocol.x();
   }
   outputProtocol.y();
   outputProtocol.K();
   outputProtocol.H();
   outputProtocol.a.c();

   h_2 msg = inputProtocol.o();
   if (msg.b == 3) {
     c_2 x = c_2.a(inputProtocol);
     inputProtocol.p();
     throw x;
   }
   if (msg.c != seqId) {
     throw new c_2(4, "getDeviceServicesBySid failed: out of sequence response");
   }
   ExplorerRoute success = null;
   inputProtocol.t();
   while (true) {
     d field = inputProtocol.f();
     byte type = field.a;
     if (type == 0) {
       inputProtocol.u();
       inputProtocol.p();
       if (success == null) {
         throw new c_2(5, "getDeviceServicesBySid failed: unknown result");
       }
       return success;
     }
     if (field.b != 0) {
       l_2.b(inputProtocol, type, Integer.MAX_VALUE);
     } else if (type == 12) {
       success = new ExplorerRoute();
       success.read(inputProtocol);
     } else {
       l_2.b(inputProtocol, type, Integer.MAX_VALUE);
     }
     inputProtocol.g();
   }
 }
 
 
 @Override
 public ExplorerRoute exchangeDeviceServices(ExplorerRoute deviceServiceDescriptions, String explorerId) throws g_2 {
   outputProtocol.G(new h_2("exchangeDeviceServices", (byte) 1, ++seqId));
   MessageWriter.begin("exchangeDeviceServices_args", outputProtocol);
   // Either argument may be null and is then left out; both descriptors come from
   // DeviceServicesResult, and the descriptions struct writes its own fields between w and x.
   if (deviceServiceDescriptions != null) {
     outputProtocol.w(DeviceServicesResult.deviceServicesField);
     deviceServiceDescriptions.write(outputProtocol);
     outputProtocol.x();
   }
   if (explorerId != null) {
     outputProtocol.w(DeviceServicesResult.explorerIdField);
     outputProtocol.I(explorerId);
     outputProtocol.x();
   }
   outputProtocol.y();
   outputProtocol.K();
   outputProtocol.H();
   outputProtocol.a.c();

   h_2 msg = inputProtocol.o();
   if (msg.b == 3) {
     c_2 x = c_2.a(inputProtocol);
     inputProtocol.p();
     throw x;
   }
   if (msg.c != seqId) {
     throw new c_2(4, "exchangeDeviceServices failed: out of sequence response");
   }
   ExplorerRoute success = null;
   inputProtocol.t();
   while (true) {
     d field = inputProtocol.f();
     byte type = field.a;
     if (type == 0) {
       inputProtocol.u();
       inputProtocol.p();
       if (success == null) {
         throw new c_2(5, "exchangeDeviceServices failed: unknown result");
       }
       return success;
     }
     if (field.b != 0) {
       l_2.b(inputProtocol, type, Integer.MAX_VALUE);
     } else if (type == 12) {
       success = new ExplorerRoute();
       success.read(inputProtocol);
     } else {
       l_2.b(inputProtocol, type, Integer.MAX_VALUE);
     }
     inputProtocol.g();
   }
 }
 
 
 @Override
 public ServiceInfo getLocalService(String sessionId) throws g_2 {
   outputProtocol.G(new h_2("getLocalService", (byte) 1, ++seqId));
   MessageWriter.begin("getLocalService_args", outputProtocol);
   // The session id goes under SessionIdArgs.SID_FIELD, and the result is read as a ServiceInfo.
   if (sessionId != null) {
     outputProtocol.w(SessionIdArgs.SID_FIELD);
     outputProtocol.I(sessionId);
     outputProtocol.x();
   }
   outputProtocol.y();
   outputProtocol.K();
   outputProtocol.H();
   outputProtocol.a.c();

   h_2 msg = inputProtocol.o();
   if (msg.b == 3) {
     c_2 x = c_2.a(inputProtocol);
     inputProtocol.p();
     throw x;
   }
   if (msg.c != seqId) {
     throw new c_2(4, "getLocalService failed: out of sequence response");
   }
   ServiceInfo success = null;
   inputProtocol.t();
   while (true) {
     d field = inputProtocol.f();
     byte type = field.a;
     if (type == 0) {
       inputProtocol.u();
       inputProtocol.p();
       if (success == null) {
         throw new c_2(5, "getLocalService failed: unknown result");
       }
       return success;
     }
     if (field.b != 0) {
       l_2.b(inputProtocol, type, Integer.MAX_VALUE);
     } else if (type == 12) {
       success = new ServiceInfo();
       success.read(inputProtocol);
     } else {
       l_2.b(inputProtocol, type, Integer.MAX_VALUE);
     }
     inputProtocol.g();
   }
 }
 
 
 @Override
 public DeviceCallback getDataExporterFor(String dataProviderKey) throws g_2 {
   outputProtocol.G(new h_2("getDataExporterFor", (byte) 1, ++seqId));
   MessageWriter.begin("getDataExporterFor_args", outputProtocol);
   // The key is sent under DataProviderArgs.dataProviderField, and the result is decoded into a
   // new DeviceCallback through its read.
   if (dataProviderKey != null) {
     outputProtocol.w(DataProviderArgs.dataProviderField);
     outputProtocol.I(dataProviderKey);
     outputProtocol.x();
   }
   outputProtocol.y();
   outputProtocol.K();
   outputProtocol.H();
   outputProtocol.a.c();

   h_2 msg = inputProtocol.o();
   if (msg.b == 3) {
     c_2 x = c_2.a(inputProtocol);
     inputProtocol.p();
     throw x;
   }
   if (msg.c != seqId) {
     throw new c_2(4, "getDataExporterFor failed: out of sequence response");
   }
   DeviceCallback success = null;
   inputProtocol.t();
   while (true) {
     d field = inputProtocol.f();
     byte type = field.a;
     if (type == 0) {
       inputProtocol.u();
       inputProtocol.p();
       if (success == null) {
         throw new c_2(5, "getDataExporterFor failed: unknown result");
       }
       return success;
     }
     if (field.b != 0) {
       l_2.b(inputProtocol, type, Integer.MAX_VALUE);
     } else if (type == 12) {
       success = new DeviceCallback();
       success.read(inputProtocol);
     } else {
       l_2.b(inputProtocol, type, Integer.MAX_VALUE);
     }
     inputProtocol.g();
   }
 }
 
 
 @Override
 public Device getFullDeviceInfo() throws g_2 {
   outputProtocol.G(new h_2("getFullDeviceInfo", (byte) 1, ++seqId));
   // Takes no arguments; the result is a Device decoded by Device.read.
   MessageWriter.writeEmpty("getFullDeviceInfo_args", outputProtocol);
   outputProtocol.H();
   outputProtocol.a.c();

   h_2 msg = inputProtocol.o();
   if (msg.b == 3) {
     c_2 x = c_2.a(inputProtocol);
     inputProtocol.p();
     throw x;
   }
   if (msg.c != seqId) {
     throw new c_2(4, "getFullDeviceInfo failed: out of sequence response");
   }
   Device success = null;
   inputProtocol.t();
   while (true) {
     d field = inputProtocol.f();
     byte type = field.a;
     if (type == 0) {
       inputProtocol.u();
       inputProtocol.p();
       if (success == null) {
         throw new c_2(5, "getFullDeviceInfo failed: unknown result");
       }
       return success;
     }
     if (field.b != 0) {
       l_2.b(inputProtocol, type, Integer.MAX_VALUE);
     } else if (type == 12) {
       success = new Device();
       success.read(inputProtocol);
     } else {
       l_2.b(inputProtocol, type, Integer.MAX_VALUE);
     }
     inputProtocol.g();
   }
 }
 
 
 @Override
 public void remoteServicesFound(Device device, List<ServiceInfo> services, String explorerId) throws g_2 {
   outputProtocol.G(new h_2("remoteServicesFound", (byte) 1, ++seqId));
   MessageWriter.begin("remoteServicesFound_args", outputProtocol);
   // device, services and explorerId are each written only when non-null, in that order, under the
   // ServiceExplorerResult descriptors.
   if (device != null) {
     outputProtocol.w(ServiceExplorerResult.REMOTE_DEVICE_FIELD);
     device.write(outputProtocol);
     outputProtocol.x();
   }
   if (services != null) {
     outputProtocol.w(ServiceExplorerResult.SERVICE_DESCRIPTIONS_FIELD);
     // The list is opened with code 12 and the element count, each ServiceInfo then writes itself,
     // and D closes it; an empty list writes a count of 0 and no elements, and every element must
     // be non-null since write is called on it.
     outputProtocol.C(new f_2((byte) 12, services.size()));
     for (ServiceInfo service : services) {
       service.write(outputProtocol);
     }
     outputProtocol.D();
     outputProtocol.x();
   }
   if (explorerId != null) {
     outputProtocol.w(ServiceExplorerResult.EXPLORER_ID_FIELD);
     outputProtocol.I(explorerId);
     outputProtocol.x();
   }
   outputProtocol.y();
   outputProtocol.K();
   outputProtocol.H();
   outputProtocol.a.c();

   h_2 msg = inputProtocol.o();
   if (msg.b == 3) {
     c_2 x = c_2.a(inputProtocol);
     inputProtocol.p();
     throw x;
   }
   if (msg.c != seqId) {
     throw new c_2(4, "remoteServicesFound failed: out of sequence response");
   }
   // No result is returned, so the reply loop only discards fields until the entry with code 0.
   inputProtocol.t();
   while (true) {
     byte type = inputProtocol.f().a;
     if (type == 0) {
       inputProtocol.u();
       inputProtocol.p();
       return;
     }
     l_2.b(inputProtocol, type, Integer.MAX_VALUE);
     inputProtocol.g();
   }
 }
 
 
 @Override
 public void remoteServicesLost(Device device, List<ServiceInfo> services, String explorerId) throws g_2 {
   // Uses exactly the argument layout of remoteServicesFound, differing only in the method name
   // given to G and used in the error text.
   outputProtocol.G(new h_2("remoteServicesLost", (byte) 1, ++seqId));
   MessageWriter.begin("remoteServicesLost_args", outputProtocol);
   if (device != null) {
     outputProtocol.w(ServiceExplorerResult.REMOTE_DEVICE_FIELD);
     device.write(outputProtocol);
     outputProtocol.x();
   }
   if (services != null) {
     outputProtocol.w(ServiceExplorerResult.SERVICE_DESCRIPTIONS_FIELD);
     outputProtocol.C(new f_2((byte) 12, services.size()));
     for (ServiceInfo service : services) {
       service.write(outputProtocol);
     }
     outputProtocol.D();
     outputProtocol.x();
   }
   if (explorerId != null) {
     outputProtocol.w(ServiceExplorerResult.EXPLORER_ID_FIELD);
     outputProtocol.I(explorerId);
     outputProtocol.x();
   }
   outputProtocol.y();
   outputProtocol.K();
   outputProtocol.H();
   outputProtocol.a.c();

   h_2 msg = inputProtocol.o();
   if (msg.b == 3) {
     c_2 x = c_2.a(inputProtocol);
     inputProtocol.p();
     throw x;
   }
   if (msg.c != seqId) {
     throw new c_2(4, "remoteServicesLost failed: out of sequence response");
   }
   // As in remoteServicesFound, reply fields are discarded and the method returns at the entry
   // with code 0.
   inputProtocol.t();
   while (true) {
     byte type = inputProtocol.f().a;
     if (type == 0) {
       inputProtocol.u();
       inputProtocol.p();
       return;
     }
     l_2.b(inputProtocol, type, Integer.MAX_VALUE);
     inputProtocol.g();
   }
 }
 

}
