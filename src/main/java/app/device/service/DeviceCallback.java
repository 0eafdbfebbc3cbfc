/*
 * Pairs a Device with a callback ServiceInfo plus two optional strings, and moves them through a
 * protocol: read fills members from field entries, write emits only the non-null members, and the
 * copy constructor copies the nested structs. Equality, hashing and toString treat null as absent,
 * so two instances match only when each member is null on both sides or set and equal on both.
 * Nested Device and ServiceInfo values are handled by their own read, write, fieldsEqual and copy
 * constructor.
 */
package app.device.service;

import java.io.Serializable;
import org.apache.commons.lang.builder.HashCodeBuilder;
import tg.g_2;
import ug.d;
import ug.i_2;
import ug.l_2;

/**
 * A callback target, which consists of a "device" and a "callbackService",
 * with an optional communication channel id and connection info.
 */
public class DeviceCallback implements Serializable {
 public static final d DEVICE_FIELD_DESC = new d("device", (byte) 12, (short)1);
 public static final d CALLBACK_SERVICE_FIELD_DESC = new d("callbackService", (byte) 12, (short)2);
 public static final d COMM_CHANNEL_ID_FIELD_DESC = new d("commChannelId", (byte) 11, (short)3);
 public static final d CONN_INFO_FIELD_DESC = new d("connInfo", (byte) 11, (short)4);

 
 public Device device;
 public ServiceInfo callbackService;
 public String commChannelId;
 public String connInfo;

 public void read(i_2 iprot) throws g_2 {
   iprot.t();
   while (true) {
     d field = iprot.f();
     // type 0 marks the end of the struct
     if (field.a == 0) {
       break;
     }
     // Ids 1 and 2 expect code 12 and create a fresh Device or ServiceInfo that reads its own
     // fields from the same iprot before the loop continues; ids 3 and 4 expect code 11; anything
     // else goes to l_2.b and leaves the member untouched.
     switch (field.b) {
       case 1:
         if (field.a == 12) {
           device = new Device();
           device.read(iprot);
         } else {
           l_2.b(iprot, field.a, Integer.MAX_VALUE);
         }
         break;
       case 2:
         if (field.a == 12) {
           callbackService = new ServiceInfo();
           callbackService.read(iprot);
         } else {
           l_2.b(iprot, field.a, Integer.MAX_VALUE);
         }
         break;
       case 3:
         if (field.a == 11) {
           commChannelId = iprot.s();
         } else {
           l_2.b(iprot, field.a, Integer.MAX_VALUE);
         }
         break;
       case 4:
         if (field.a == 11) {
           connInfo = iprot.s();
         } else {
           l_2.b(iprot, field.a, Integer.MAX_VALUE);
         }
         break;
       default:
         l_2.b(iprot, field.a, Integer.MAX_VALUE);
     }
     iprot.g();
   }
   iprot.u();
 }

 /**
  * Members are emitted in id order 1 to 4, each between w with its descriptor and x; a null member
  * writes nothing at all, so this class's read would leave that member null on the receiving side.
  */
 public void write(i_2 oprot) throws g_2 {
   MessageWriter.begin("DeviceCallback", oprot);
   if (device != null) {
     oprot.w(DEVICE_FIELD_DESC);
     device.write(oprot);
     oprot.x();
   }
   if (callbackService != null) {
     oprot.w(CALLBACK_SERVICE_FIELD_DESC);
     callbackService.write(oprot);
     oprot.x();
   }
   if (commChannelId != null) {
     oprot.w(COMM_CHANNEL_ID_FIELD_DESC);
     oprot.I(commChannelId);
     oprot.x();
   }
   if (connInfo != null) {
     oprot.w(CONN_INFO_FIELD_DESC);
     oprot.I(connInfo);
     oprot.x();
   }
   oprot.y();
   oprot.K();
 }

 /**
  * Treats null on both sides as equal and null on one side as unequal; for example commChannelId
  * "a" against null returns false even when both devices and both callbackServices are null, while
  * two default-constructed instances compare equal.
  */
 public boolean fieldsEqual(DeviceCallback other) {
   if (other == null) return false;
   boolean theseSet = device != null;
   boolean othersSet = other.device != null;
   if (theseSet || othersSet) {
     if (!theseSet || !othersSet || !device.fieldsEqual(other.device)) {
       return false;
     }
   }
   theseSet = callbackService != null;
   othersSet = other.callbackService != null;
   if (theseSet || othersSet) {
     if (!theseSet || !othersSet || !callbackService.fieldsEqual(other.callbackService)) {
       return false;
     }
   }
   theseSet = commChannelId != null;
   othersSet = other.commChannelId != null;
   if (theseSet || othersSet) {
     if (!theseSet || !othersSet || !commChannelId.equals(other.commChannelId)) {
       return false;
     }
   }
   theseSet = connInfo != null;
   othersSet = other.connInfo != null;
   if (theseSet || othersSet) {
     if (!theseSet || !othersSet || !connInfo.equals(other.connInfo)) {
       return false;
     }
   }
   return true;
 }

 public boolean equals(Object other) {
   if (other == null) return false;
   // instanceof also accepts subclasses, and only the four members are compared, through
   // fieldsEqual.
   if (other instanceof DeviceCallback) { 
     return fieldsEqual((DeviceCallback)other);
   }
   return false;
 }

 /**
  * A presence boolean is appended before each member's value, so absent members still contribute
  * false and the position of each member affects the result.
  */
 public int hashCode() {
   HashCodeBuilder builder = new HashCodeBuilder();
   boolean isset = (device != null);
   builder.append(isset);
   if (isset) {
     builder.append(device);
   }
   isset = (callbackService != null);
   builder.append(isset);
   if (isset) {
     builder.append(callbackService);
   }
   isset = (commChannelId != null);
   builder.append(isset);
   if (isset) {
     builder.append(commChannelId);
   }
   isset = (connInfo != null);
   builder.append(isset);
   if (isset) {
     builder.append(connInfo);
   }
   return builder.toHashCode();
 }

 /**
  * device and callbackService always appear, as "null" when absent, while commChannelId and
  * connInfo appear only when set; a default instance prints DeviceCallback(device:null,
  * callbackService:null).
  */
 public String toString() {
   StringBuffer result = new StringBuffer("DeviceCallback");
   result.append("(");
   result.append("device:");
   if (device == null) {
     result.append("null");
   } else {
     result.append(device);
   }
   result.append(", ");
   result.append("callbackService:");
   if (callbackService == null) {
     result.append("null");
   } else {
     result.append(callbackService);
   }
   if (commChannelId != null) {
     result.append(", ");
     result.append("commChannelId:");
     if (commChannelId == null) {
       result.append("null");
     } else {
       result.append(commChannelId);
     }
   }
   if (connInfo != null) {
     result.append(", ");
     result.append("connInfo:");
     if (connInfo == null) {
       result.append("null");
     } else {
       result.append(connInfo);
     }
   }
   result.append(")");
   return result.toString();
 }
 
 
 // Constructors
 public DeviceCallback() {
 }
 
 /**
  * Leaves commChannelId and connInfo null, so write and toString omit them.
  */
 public DeviceCallback(Device device, ServiceInfo callbackService) {
   this();
   this.device = device;
   this.callbackService = callbackService;
 }

 /**
  * other must be non-null; nested Device and ServiceInfo get new instances through their own copy
  * constructors, while the String references are shared because Java strings are immutable.
  */
 public DeviceCallback(DeviceCallback other) {
   if (other.device != null) {
     device = new Device(other.device);
   }
   if (other.callbackService != null) {
     callbackService = new ServiceInfo(other.callbackService);
   }
   if (other.commChannelId != null) {
     commChannelId = other.commChannelId;
   }
   if (other.connInfo != null) {
     connInfo = other.connInfo;
   }
 }
}
