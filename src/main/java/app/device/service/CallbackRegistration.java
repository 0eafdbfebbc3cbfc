/*
 * Holds a callback's id prefix, internal transport, access level, version and security, and fills
 * them from iprot in read. read takes one field entry at a time with f, picks the member by the
 * entry's b (the ids 1 to 5 of the static descriptors), and stores a value only when the entry's a
 * equals the code in that member's descriptor. issetFlags records which of the three primitive
 * members were actually filled, since a primitive cannot be null to show absence.
 */
package app.device.service;

import java.io.Serializable;
import tg.g_2;
import ug.d;
import ug.i_2;
import ug.l_2;

/**
 * Callback settings: id prefix, internal transport, access level,
 * version and security.
 */
public final class CallbackRegistration implements Serializable {
 /**
  * Each descriptor pairs a member name with the code read checks in field.a and the id it matches
  * in field.b; ids run 1 to 5 in member order.
  */
 public static final d CB_ID_PREFIX_FIELD_DESC = new d("cbIdPrefix", (byte) 11, (short)1);
 public static final d INTERNAL_TRANSPORT_FIELD_DESC = new d("internalTransport", (byte) 11, (short)2);
 public static final d ACCESS_LEVEL_FIELD_DESC = new d("accessLevel", (byte) 8, (short)3);
 public static final d VERSION_FIELD_DESC = new d("version", (byte) 6, (short)4);
 public static final d SECURITY_FIELD_DESC = new d("security", (byte) 8, (short)5);

 
 public String cbIdPrefix;
 public String internalTransport;
 /**
  * accessLevel, version and security stay 0 until read or the five-argument constructor sets them
  * together with flags 0, 1 and 2, so a 0 whose flag is false means the value never arrived.
  */
 public int accessLevel;
 public short version;
 public int security;

 // Set flags for accessLevel, version and security
 public boolean[] issetFlags = new boolean[3];

 public void read(i_2 iprot) throws g_2 {
   iprot.t();
   while (true) {
     d field = iprot.f();
     // type 0 marks the end of the struct
     if (field.a == 0) {
       break;
     }
     // Unknown ids, and known ids whose code differs from their descriptor, go to l_2.b and leave
     // both the member and its flag unchanged; for example id 4 arriving with code 8 keeps version
     // at its previous value and issetFlags[1] as it was.
     switch (field.b) {
       case 1:
         if (field.a == 11) {
           cbIdPrefix = iprot.s();
         } else {
           l_2.b(iprot, field.a, Integer.MAX_VALUE);
         }
         break;
       case 2:
         if (field.a == 11) {
           internalTransport = iprot.s();
         } else {
           l_2.b(iprot, field.a, Integer.MAX_VALUE);
         }
         break;
       case 3:
         if (field.a == 8) {
           accessLevel = iprot.i();
           issetFlags[0] = true;
         } else {
           l_2.b(iprot, field.a, Integer.MAX_VALUE);
         }
         break;
       case 4:
         if (field.a == 6) {
           version = iprot.h();
           issetFlags[1] = true;
         } else {
           l_2.b(iprot, field.a, Integer.MAX_VALUE);
         }
         break;
       case 5:
         if (field.a == 8) {
           security = iprot.i();
           issetFlags[2] = true;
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

 
 // Constructors
 public CallbackRegistration() {
 }
 
 public CallbackRegistration(String cbIdPrefix, String internalTransport, int accessLevel, short version, int security) {
   this();
   this.cbIdPrefix = cbIdPrefix;
   this.internalTransport = internalTransport;
   this.accessLevel = accessLevel;
   issetFlags[0] = true;
   this.version = version;
   issetFlags[1] = true;
   this.security = security;
   issetFlags[2] = true;
 }
}
