/*
 * Serves a fixed set of named remote calls: for each call it decodes the argument struct from
 * iprot, invokes one matching method on the DeviceManager handler and encodes a reply on oprot.
 * Every known call follows the same order. It reads the message begin, then reads argument fields
 * until a field of type 0, closes the struct and the message, calls the handler, then writes a
 * reply carrying the request's sequence id, a result struct, an optional success field and the
 * stop marker, and flushes. The handler field is the only state kept between calls. An unknown
 * method name gets an ApplicationError reply and dispatch returns true; a ProtocolError caught
 * while handling a call also gets an ApplicationError reply, and dispatch returns false.
 */
package app.device.service;

import ug.ResultHeader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import tg.ApplicationError;
import tg.ProcessException;
import tg.RequestProcessor;
import ug.ContainerHeader;
import ug.FieldHeader;
import ug.MessageHeader;
import ug.MessageProtocol;
import ug.ProtocolError;
import ug.ProtocolUtil;

/**
 * Routes every decoded call to the one handler given at construction. dispatch keeps all per-call
 * data in locals, so a single instance can serve one call after another on the same protocol pair.
 */
public class ServiceProcessor<I extends DeviceManager> implements RequestProcessor {
   /**
    * Public and not final, so it can be reassigned. Each branch of dispatch reads it only after
    * that call's arguments are fully read, so the handler in place at that moment receives the
    * call.
    */
   public DeviceManager handler;

   /**
    * Stores the handler as given without checking it. Every known method name ends in a call on
    * this handler, so it must be non-null before any such call is dispatched.
    */
   public ServiceProcessor(DeviceManager handler) {
      this.handler = handler;
   }

   /**
    * Passes a null header to dispatch and returns its result. That result is true after a normal
    * reply or an unknown-name error reply, and false after a ProtocolError was turned into an
    * error reply.
    */
   @Override
   public boolean process(MessageProtocol iprot, MessageProtocol oprot) throws ProcessException {
      return this.dispatch(iprot, oprot, (MessageHeader)null);
   }

   // Reads one call from iprot, hands it to the handler and writes the reply to oprot.
   // A field type of 0 marks the end of an argument struct.
   public boolean dispatch(MessageProtocol iprot, MessageProtocol oprot, MessageHeader header) throws ProcessException {
      // This read sits outside the try block, so an exception thrown while reading the message
      // header is not turned into an error reply by the catch below and leaves dispatch directly.
      MessageHeader mh = iprot.readMessageBegin();
      // Copied once so every reply, including the error reply in the catch block, echoes the
      // caller's sequence id and the caller can match the reply to its request.
      int seqId = mh.seqid;

      try {
         // Names are compared exactly and case-sensitively, one after another. The first equal
         // name chooses the branch, and a name matching none reaches the final else.
         if(mh.name.equals("registerService")) {
            iprot.readStructBegin();
            // Both locals stay null if their field never arrives or arrives with an unexpected
            // type, and null is then passed to the handler unchanged.
            ServiceInfo service = null;
            ArrayList<String> explorerIds = null;

            // Fields may come in any order, and the loop exits only by returning once the stop
            // field is seen. A field id sent twice replaces the earlier value, because a new
            // object or list is built each time.
            while(true) {
               FieldHeader field = iprot.readFieldBegin();
               byte fieldType = field.type;
               // The stop field carries no id or payload, so it is tested before field.id is used.
               // The argument struct and the message are closed before the handler runs, which
               // leaves iprot at the start of the next message.
               if(fieldType == 0) {
                  iprot.readStructEnd();
                  iprot.readMessageEnd();
                  // The handler runs only after every argument is read. If it throws anything
                  // other than ProtocolError, no reply is written and the exception leaves
                  // dispatch.
                  ServiceInfo result = this.handler.registerService(service, explorerIds);
                  // Byte 2 is the message type this class writes on every normal reply. The name
                  // matches the request and seqId is the request's own.
                  oprot.writeMessageBegin(new MessageHeader("registerService", (byte)2, seqId));
                  oprot.writeStructBegin(new ResultHeader("registerService_result"));
                  // A null result writes no success field, so the result struct holds only the
                  // stop marker and the caller gets an empty result rather than an error.
                  if(result != null) {
                     oprot.writeFieldBegin(SuccessResponse.successField);
                     result.write(oprot);
                     oprot.writeFieldEnd();
                  }

                  // Written whether or not a success field came first. It ends the result struct,
                  // so a reader of the reply knows no more fields follow.
                  oprot.writeFieldStop();
                  oprot.writeStructEnd();
                  oprot.writeMessageEnd();
                  // Pushes the whole reply onto the transport before returning, so it does not
                  // stay buffered while the caller waits.
                  oprot.getTransport().flush();
                  return true;
               }

               // The id is read only for non-stop fields. Ids 1 and 2 have cases of their own, and
               // every other id goes to the default skip.
               short fieldId = field.id;
               switch(fieldId) {
               case 1:
                  // Field 1 is parsed as a ServiceInfo only when its type is 12; any other type is
                  // skipped so the stream stays aligned. Example: field 1 sent with type 11 is
                  // skipped, and registerService receives a null service.
                  if(fieldType == 12) {
                     service = new ServiceInfo();
                     service.read(iprot);
                  } else {
                     ProtocolUtil.skip(iprot, fieldType, Integer.MAX_VALUE);
                  }
                  break;
               case 2:
                  if(fieldType == 15) {
                     // The list header gives the element count. A new list is built even for a
                     // count of 0, so an empty list on the wire reaches the handler as an empty,
                     // non-null list.
                     ContainerHeader list = iprot.readListBegin();
                     explorerIds = new ArrayList();

                     // Reads exactly list.size strings. For example, a header of size 3 reads
                     // three strings in wire order, and the list keeps that order.
                     for(int i = 0; i < list.size; ++i) {
                        explorerIds.add(iprot.readString());
                     }

                     iprot.readListEnd();
                  } else {
                     ProtocolUtil.skip(iprot, fieldType, Integer.MAX_VALUE);
                  }
                  break;
               // Unknown field ids are skipped by their type, so extra fields do not stop the
               // remaining fields from being decoded.
               default:
                  ProtocolUtil.skip(iprot, fieldType, Integer.MAX_VALUE);
               }

               // Closes each field, whether it was parsed or skipped, before the next field header
               // is read.
               iprot.readFieldEnd();
            }
         } else if(mh.name.equals("deregisterService")) {
            // Only field id 1, as a struct, is read. The parsed ServiceInfo, or null, goes to
            // handler.deregisterService.
            iprot.readStructBegin();
            ServiceInfo service = null;

            while(true) {
               FieldHeader field = iprot.readFieldBegin();
               byte fieldType = field.type;
               if(fieldType == 0) {
                  iprot.readStructEnd();
                  iprot.readMessageEnd();
                  // deregisterService returns nothing, so the result struct written next contains
                  // only the stop marker.
                  this.handler.deregisterService(service);
                  oprot.writeMessageBegin(new MessageHeader("deregisterService", (byte)2, seqId));
                  oprot.writeStructBegin(new ResultHeader("deregisterService_result"));
                  oprot.writeFieldStop();
                  oprot.writeStructEnd();
                  oprot.writeMessageEnd();
                  oprot.getTransport().flush();
                  return true;
               }

               short fieldId = field.id;
               if(fieldId == 1) {
                  if(fieldType == 12) {
                     service = new ServiceInfo();
                     service.read(iprot);
                  } else {
                     ProtocolUtil.skip(iprot, fieldType, Integer.MAX_VALUE);
                  }
               } else {
                  ProtocolUtil.skip(iprot, fieldType, Integer.MAX_VALUE);
               }

               iprot.readFieldEnd();
            }
         } else if(mh.name.equals("registerCallback")) {
            // The whole argument struct is read by CallbackRegistration.read instead of a field
            // loop here, and readMessageEnd follows it directly.
            CallbackRegistration args = new CallbackRegistration();
            args.read(iprot);
            iprot.readMessageEnd();
            // The five decoded values are passed by position to createDeviceExplorer. Its
            // DeviceCallback result, when not null, becomes the success field under
            // SuccessWrapper.successField.
            DeviceCallback result = this.handler.createDeviceExplorer(args.cbIdPrefix, args.internalTransport, args.accessLevel, args.version, args.security);
            oprot.writeMessageBegin(new MessageHeader("registerCallback", (byte)2, seqId));
            oprot.writeStructBegin(new ResultHeader("registerCallback_result"));
            if(result != null) {
               oprot.writeFieldBegin(SuccessWrapper.successField);
               result.write(oprot);
               oprot.writeFieldEnd();
            }

            oprot.writeFieldStop();
            oprot.writeStructEnd();
            oprot.writeMessageEnd();
            // This branch does not return here. Like searchAll, setDiscoverable and the
            // unknown-name branch, it falls through to the return after the name chain.
            oprot.getTransport().flush();
         } else if(mh.name.equals("deregisterCallback")) {
            iprot.readStructBegin();
            // Holds the DeviceCallback from field 1. It stays null when field 1 is absent or not
            // of type 12, and that null is passed to removeExplorerListener.
            DeviceCallback callback = null;

            while(true) {
               FieldHeader field = iprot.readFieldBegin();
               byte fieldType = field.type;
               if(fieldType == 0) {
                  iprot.readStructEnd();
                  iprot.readMessageEnd();
                  this.handler.removeExplorerListener(callback);
                  oprot.writeMessageBegin(new MessageHeader("deregisterCallback", (byte)2, seqId));
                  oprot.writeStructBegin(new ResultHeader("deregisterCallback_result"));
                  oprot.writeFieldStop();
                  oprot.writeStructEnd();
                  oprot.writeMessageEnd();
                  oprot.getTransport().flush();
                  return true;
               }

               short fieldId = field.id;
               if(fieldId == 1) {
                  if(fieldType == 12) {
                     callback = new DeviceCallback();
                     callback.read(iprot);
                  } else {
                     ProtocolUtil.skip(iprot, fieldType, Integer.MAX_VALUE);
                  }
               } else {
                  ProtocolUtil.skip(iprot, fieldType, Integer.MAX_VALUE);
               }

               iprot.readFieldEnd();
            }
         } else if(mh.name.equals("getLocalRegisteredServices")) {
            // No argument is read. Every field that arrives before the stop field is skipped by
            // its type.
            iprot.readStructBegin();

            while(true) {
               FieldHeader field = iprot.readFieldBegin();
               byte fieldType = field.type;
               if(fieldType == 0) {
                  iprot.readStructEnd();
                  iprot.readMessageEnd();
                  // Despite the message name, the list comes from the handler's getAllServices.
                  List<ServiceInfo> services = this.handler.getAllServices();
                  oprot.writeMessageBegin(new MessageHeader("getLocalRegisteredServices", (byte)2, seqId));
                  oprot.writeStructBegin(new ResultHeader("getLocalRegisteredServices_result"));
                  if(services != null) {
                     oprot.writeFieldBegin(SuccessListHolder.successField);
                     // The count is taken from size() and written before any element, so the list
                     // must not change while the loop below writes it. Example: two services write
                     // a header with count 2 and element type 12, then two ServiceInfo structs.
                     oprot.writeListBegin(new ContainerHeader((byte)12, services.size()));
                     Iterator it = services.iterator();

                     while(it.hasNext()) {
                        ServiceInfo service = (ServiceInfo)it.next();
                        service.write(oprot);
                     }

                     oprot.writeListEnd();
                     oprot.writeFieldEnd();
                  }

                  oprot.writeFieldStop();
                  oprot.writeStructEnd();
                  oprot.writeMessageEnd();
                  oprot.getTransport().flush();
                  return true;
               }

               ProtocolUtil.skip(iprot, fieldType, Integer.MAX_VALUE);
               iprot.readFieldEnd();
            }
         } else if(mh.name.equals("search")) {
            // Same wire shape as registerService: field 1 is a ServiceInfo struct and field 2 a
            // list of strings. The pair goes to registerServiceFor, and the reply holds no success
            // field.
            iprot.readStructBegin();
            ServiceInfo service = null;
            ArrayList<String> explorerIds = null;

            while(true) {
               FieldHeader field = iprot.readFieldBegin();
               byte fieldType = field.type;
               if(fieldType == 0) {
                  iprot.readStructEnd();
                  iprot.readMessageEnd();
                  this.handler.registerServiceFor(service, explorerIds);
                  oprot.writeMessageBegin(new MessageHeader("search", (byte)2, seqId));
                  oprot.writeStructBegin(new ResultHeader("search_result"));
                  oprot.writeFieldStop();
                  oprot.writeStructEnd();
                  oprot.writeMessageEnd();
                  oprot.getTransport().flush();
                  return true;
               }

               short fieldId = field.id;
               switch(fieldId) {
               case 1:
                  if(fieldType == 12) {
                     service = new ServiceInfo();
                     service.read(iprot);
                  } else {
                     ProtocolUtil.skip(iprot, fieldType, Integer.MAX_VALUE);
                  }
                  break;
               case 2:
                  if(fieldType == 15) {
                     ContainerHeader list = iprot.readListBegin();
                     explorerIds = new ArrayList();

                     for(int i = 0; i < list.size; ++i) {
                        explorerIds.add(iprot.readString());
                     }

                     iprot.readListEnd();
                  } else {
                     ProtocolUtil.skip(iprot, fieldType, Integer.MAX_VALUE);
                  }
                  break;
               default:
                  ProtocolUtil.skip(iprot, fieldType, Integer.MAX_VALUE);
               }

               iprot.readFieldEnd();
            }
         } else if(mh.name.equals("searchAll")) {
            // StartDiscoveryArgs.readFields reads the argument struct. Its sdValue, explorerIdList
            // and accountOnlyValue are then passed to updateService in that order.
            StartDiscoveryArgs args = new StartDiscoveryArgs();
            args.readFields(iprot);
            iprot.readMessageEnd();
            this.handler.updateService(args.sdValue, args.explorerIdList, args.accountOnlyValue);
            oprot.writeMessageBegin(new MessageHeader("searchAll", (byte)2, seqId));
            oprot.writeStructBegin(new ResultHeader("searchAll_result"));
            oprot.writeFieldStop();
            oprot.writeStructEnd();
            oprot.writeMessageEnd();
            oprot.getTransport().flush();
         } else if(mh.name.equals("cancelSearch")) {
            // Only field 1, as a list of strings, is read. That list, or null when the field is
            // absent or not of type 15, goes to setExplorerIds.
            iprot.readStructBegin();
            ArrayList<String> explorerIds = null;

            while(true) {
               FieldHeader field = iprot.readFieldBegin();
               byte fieldType = field.type;
               if(fieldType == 0) {
                  iprot.readStructEnd();
                  iprot.readMessageEnd();
                  this.handler.setExplorerIds(explorerIds);
                  oprot.writeMessageBegin(new MessageHeader("cancelSearch", (byte)2, seqId));
                  oprot.writeStructBegin(new ResultHeader("cancelSearch_result"));
                  oprot.writeFieldStop();
                  oprot.writeStructEnd();
                  oprot.writeMessageEnd();
                  oprot.getTransport().flush();
                  return true;
               }

               short fieldId = field.id;
               if(fieldId == 1) {
                  if(fieldType == 15) {
                     ContainerHeader list = iprot.readListBegin();
                     explorerIds = new ArrayList();

                     for(int i = 0; i < list.size; ++i) {
                        explorerIds.add(iprot.readString());
                     }

                     iprot.readListEnd();
                  } else {
                     ProtocolUtil.skip(iprot, fieldType, Integer.MAX_VALUE);
                  }
               } else {
                  ProtocolUtil.skip(iprot, fieldType, Integer.MAX_VALUE);
               }

               iprot.readFieldEnd();
            }
         } else if(mh.name.equals("addRegistrarListener")) {
            iprot.readStructBegin();
            // The DeviceCallback from field 1 goes to addExplorerListener. A missing field, or one
            // not of type 12, leaves it null.
            DeviceCallback callback = null;

            while(true) {
               FieldHeader field = iprot.readFieldBegin();
               byte fieldType = field.type;
               if(fieldType == 0) {
                  iprot.readStructEnd();
                  iprot.readMessageEnd();
                  this.handler.addExplorerListener(callback);
                  oprot.writeMessageBegin(new MessageHeader("addRegistrarListener", (byte)2, seqId));
                  oprot.writeStructBegin(new ResultHeader("addRegistrarListener_result"));
                  oprot.writeFieldStop();
                  oprot.writeStructEnd();
                  oprot.writeMessageEnd();
                  oprot.getTransport().flush();
                  return true;
               }

               short fieldId = field.id;
               if(fieldId == 1) {
                  if(fieldType == 12) {
                     callback = new DeviceCallback();
                     callback.read(iprot);
                  } else {
                     ProtocolUtil.skip(iprot, fieldType, Integer.MAX_VALUE);
                  }
               } else {
                  ProtocolUtil.skip(iprot, fieldType, Integer.MAX_VALUE);
               }

               iprot.readFieldEnd();
            }
         } else if(mh.name.equals("removeRegistrarListener")) {
            iprot.readStructBegin();
            // The DeviceCallback from field 1, or null, goes to unregisterExplorer. The reply
            // struct carries only the stop marker.
            DeviceCallback callback = null;

            while(true) {
               FieldHeader field = iprot.readFieldBegin();
               byte fieldType = field.type;
               if(fieldType == 0) {
                  iprot.readStructEnd();
                  iprot.readMessageEnd();
                  this.handler.unregisterExplorer(callback);
                  oprot.writeMessageBegin(new MessageHeader("removeRegistrarListener", (byte)2, seqId));
                  oprot.writeStructBegin(new ResultHeader("removeRegistrarListener_result"));
                  oprot.writeFieldStop();
                  oprot.writeStructEnd();
                  oprot.writeMessageEnd();
                  oprot.getTransport().flush();
                  return true;
               }

               short fieldId = field.id;
               if(fieldId == 1) {
                  if(fieldType == 12) {
                     callback = new DeviceCallback();
                     callback.read(iprot);
                  } else {
                     ProtocolUtil.skip(iprot, fieldType, Integer.MAX_VALUE);
                  }
               } else {
                  ProtocolUtil.skip(iprot, fieldType, Integer.MAX_VALUE);
               }

               iprot.readFieldEnd();
            }
         } else if(mh.name.equals("getKnownDevices")) {
            iprot.readStructBegin();
            // An optional DeviceFilter from field 1. It stays null when absent, and listDevices
            // receives that null.
            DeviceFilter filter = null;

            while(true) {
               FieldHeader field = iprot.readFieldBegin();
               byte fieldType = field.type;
               if(fieldType == 0) {
                  iprot.readStructEnd();
                  iprot.readMessageEnd();
                  List<Device> devices = this.handler.listDevices(filter);
                  oprot.writeMessageBegin(new MessageHeader("getKnownDevices", (byte)2, seqId));
                  oprot.writeStructBegin(new ResultHeader("getKnownDevices_result"));
                  // Each Device is written as a struct under SuccessListHolder.successField after
                  // a header counting devices.size(). A null list from listDevices writes no
                  // success field.
                  if(devices != null) {
                     oprot.writeFieldBegin(SuccessListHolder.successField);
                     oprot.writeListBegin(new ContainerHeader((byte)12, devices.size()));
                     Iterator it = devices.iterator();

                     while(it.hasNext()) {
                        Device device = (Device)it.next();
                        device.write(oprot);
                     }

                     oprot.writeListEnd();
                     oprot.writeFieldEnd();
                  }

                  oprot.writeFieldStop();
                  oprot.writeStructEnd();
                  oprot.writeMessageEnd();
                  oprot.getTransport().flush();
                  return true;
               }

               short fieldId = field.id;
               if(fieldId == 1) {
                  if(fieldType == 12) {
                     filter = new DeviceFilter();
                     filter.read(iprot);
                  } else {
                     ProtocolUtil.skip(iprot, fieldType, Integer.MAX_VALUE);
                  }
               } else {
                  ProtocolUtil.skip(iprot, fieldType, Integer.MAX_VALUE);
               }

               iprot.readFieldEnd();
            }
         } else if(mh.name.equals("verifyConnectivity")) {
            iprot.readStructBegin();
            // Field 1 must be of type 15. Its elements are each read into a new Device, in wire
            // order, and the whole list goes to addDevices.
            ArrayList<Device> devices = null;

            while(true) {
               FieldHeader field = iprot.readFieldBegin();
               byte fieldType = field.type;
               if(fieldType == 0) {
                  iprot.readStructEnd();
                  iprot.readMessageEnd();
                  this.handler.addDevices(devices);
                  oprot.writeMessageBegin(new MessageHeader("verifyConnectivity", (byte)2, seqId));
                  oprot.writeStructBegin(new ResultHeader("verifyConnectivity_result"));
                  oprot.writeFieldStop();
                  oprot.writeStructEnd();
                  oprot.writeMessageEnd();
                  oprot.getTransport().flush();
                  return true;
               }

               short fieldId = field.id;
               if(fieldId == 1) {
                  if(fieldType == 15) {
                     ContainerHeader list = iprot.readListBegin();
                     devices = new ArrayList();

                     // One Device is read per element in the header's count. For example, a count
                     // of 2 reads two Device structs and leaves devices with two entries.
                     for(int i = 0; i < list.size; ++i) {
                        Device device = new Device();
                        device.read(iprot);
                        devices.add(device);
                     }

                     iprot.readListEnd();
                  } else {
                     ProtocolUtil.skip(iprot, fieldType, Integer.MAX_VALUE);
                  }
               } else {
                  ProtocolUtil.skip(iprot, fieldType, Integer.MAX_VALUE);
               }

               iprot.readFieldEnd();
            }
         } else if(mh.name.equals("getFilteredServices")) {
            iprot.readStructBegin();
            // The DeviceFilter from field 1, or null, is passed to findServices. The matching
            // ServiceInfo list is written the same way as the other service lists.
            DeviceFilter filter = null;

            while(true) {
               FieldHeader field = iprot.readFieldBegin();
               byte fieldType = field.type;
               if(fieldType == 0) {
                  iprot.readStructEnd();
                  iprot.readMessageEnd();
                  List<ServiceInfo> services = this.handler.findServices(filter);
                  oprot.writeMessageBegin(new MessageHeader("getFilteredServices", (byte)2, seqId));
                  oprot.writeStructBegin(new ResultHeader("getFilteredServices_result"));
                  if(services != null) {
                     oprot.writeFieldBegin(SuccessListHolder.successField);
                     oprot.writeListBegin(new ContainerHeader((byte)12, services.size()));
                     Iterator it = services.iterator();

                     while(it.hasNext()) {
                        ServiceInfo service = (ServiceInfo)it.next();
                        service.write(oprot);
                     }

                     oprot.writeListEnd();
                     oprot.writeFieldEnd();
                  }

                  oprot.writeFieldStop();
                  oprot.writeStructEnd();
                  oprot.writeMessageEnd();
                  oprot.getTransport().flush();
                  return true;
               }

               short fieldId = field.id;
               if(fieldId == 1) {
                  if(fieldType == 12) {
                     filter = new DeviceFilter();
                     filter.read(iprot);
                  } else {
                     ProtocolUtil.skip(iprot, fieldType, Integer.MAX_VALUE);
                  }
               } else {
                  ProtocolUtil.skip(iprot, fieldType, Integer.MAX_VALUE);
               }

               iprot.readFieldEnd();
            }
         } else if(mh.name.equals("getAllServices")) {
            // Takes no arguments. getServiceDevices supplies a list of ExplorerRoute structs,
            // written under SuccessListResult.successField.
            iprot.readStructBegin();

            while(true) {
               FieldHeader field = iprot.readFieldBegin();
               byte fieldType = field.type;
               if(fieldType == 0) {
                  iprot.readStructEnd();
                  iprot.readMessageEnd();
                  List<ExplorerRoute> routes = this.handler.getServiceDevices();
                  oprot.writeMessageBegin(new MessageHeader("getAllServices", (byte)2, seqId));
                  oprot.writeStructBegin(new ResultHeader("getAllServices_result"));
                  if(routes != null) {
                     oprot.writeFieldBegin(SuccessListResult.successField);
                     oprot.writeListBegin(new ContainerHeader((byte)12, routes.size()));
                     Iterator it = routes.iterator();

                     while(it.hasNext()) {
                        ExplorerRoute route = (ExplorerRoute)it.next();
                        route.write(oprot);
                     }

                     oprot.writeListEnd();
                     oprot.writeFieldEnd();
                  }

                  oprot.writeFieldStop();
                  oprot.writeStructEnd();
                  oprot.writeMessageEnd();
                  oprot.getTransport().flush();
                  return true;
               }

               ProtocolUtil.skip(iprot, fieldType, Integer.MAX_VALUE);
               iprot.readFieldEnd();
            }
         } else if(mh.name.equals("getServicesByDevice")) {
            iprot.readStructBegin();
            // The Device struct from field 1 goes to findServicesOf. The ServiceInfo list it
            // returns is written under SuccessListHolder.successField.
            Device device = null;

            while(true) {
               FieldHeader field = iprot.readFieldBegin();
               byte fieldType = field.type;
               if(fieldType == 0) {
                  iprot.readStructEnd();
                  iprot.readMessageEnd();
                  List<ServiceInfo> services = this.handler.findServicesOf(device);
                  oprot.writeMessageBegin(new MessageHeader("getServicesByDevice", (byte)2, seqId));
                  oprot.writeStructBegin(new ResultHeader("getServicesByDevice_result"));
                  if(services != null) {
                     oprot.writeFieldBegin(SuccessListHolder.successField);
                     oprot.writeListBegin(new ContainerHeader((byte)12, services.size()));
                     Iterator it = services.iterator();

                     while(it.hasNext()) {
                        ServiceInfo service = (ServiceInfo)it.next();
                        service.write(oprot);
                     }

                     oprot.writeListEnd();
                     oprot.writeFieldEnd();
                  }

                  oprot.writeFieldStop();
                  oprot.writeStructEnd();
                  oprot.writeMessageEnd();
                  oprot.getTransport().flush();
                  return true;
               }

               short fieldId = field.id;
               if(fieldId == 1) {
                  if(fieldType == 12) {
                     device = new Device();
                     device.read(iprot);
                  } else {
                     ProtocolUtil.skip(iprot, fieldType, Integer.MAX_VALUE);
                  }
               } else {
                  ProtocolUtil.skip(iprot, fieldType, Integer.MAX_VALUE);
               }

               iprot.readFieldEnd();
            }
         } else if(mh.name.equals("getDevice")) {
            iprot.readStructBegin();
            // Field 1 is read as a string only when its type is 11. Otherwise id stays null and
            // getDevice receives null.
            String id = null;

            while(true) {
               FieldHeader field = iprot.readFieldBegin();
               byte fieldType = field.type;
               if(fieldType == 0) {
                  iprot.readStructEnd();
                  iprot.readMessageEnd();
                  Device device = this.handler.getDevice(id);
                  oprot.writeMessageBegin(new MessageHeader("getDevice", (byte)2, seqId));
                  oprot.writeStructBegin(new ResultHeader("getDevice_result"));
                  // A device found by getDevice is written as one struct under
                  // SuccessAck.SUCCESS_FIELD. A null device leaves the result struct empty.
                  if(device != null) {
                     oprot.writeFieldBegin(SuccessAck.SUCCESS_FIELD);
                     device.write(oprot);
                     oprot.writeFieldEnd();
                  }

                  oprot.writeFieldStop();
                  oprot.writeStructEnd();
                  oprot.writeMessageEnd();
                  oprot.getTransport().flush();
                  return true;
               }

               short fieldId = field.id;
               if(fieldId == 1) {
                  if(fieldType == 11) {
                     id = iprot.readString();
                  } else {
                     ProtocolUtil.skip(iprot, fieldType, Integer.MAX_VALUE);
                  }
               } else {
                  ProtocolUtil.skip(iprot, fieldType, Integer.MAX_VALUE);
               }

               iprot.readFieldEnd();
            }
         } else if(mh.name.equals("getDevicesAndAllExplorerRoutes")) {
            // Takes no arguments. The ExplorerRoute list from getExplorerRoutes is written element
            // by element with a count from routes.size().
            iprot.readStructBegin();

            while(true) {
               FieldHeader field = iprot.readFieldBegin();
               byte fieldType = field.type;
               if(fieldType == 0) {
                  iprot.readStructEnd();
                  iprot.readMessageEnd();
                  List<ExplorerRoute> routes = this.handler.getExplorerRoutes();
                  oprot.writeMessageBegin(new MessageHeader("getDevicesAndAllExplorerRoutes", (byte)2, seqId));
                  oprot.writeStructBegin(new ResultHeader("getDevicesAndAllExplorerRoutes_result"));
                  if(routes != null) {
                     oprot.writeFieldBegin(SuccessListResult.successField);
                     oprot.writeListBegin(new ContainerHeader((byte)12, routes.size()));
                     Iterator it = routes.iterator();

                     while(it.hasNext()) {
                        ExplorerRoute route = (ExplorerRoute)it.next();
                        route.write(oprot);
                     }

                     oprot.writeListEnd();
                     oprot.writeFieldEnd();
                  }

                  oprot.writeFieldStop();
                  oprot.writeStructEnd();
                  oprot.writeMessageEnd();
                  oprot.getTransport().flush();
                  return true;
               }

               ProtocolUtil.skip(iprot, fieldType, Integer.MAX_VALUE);
               iprot.readFieldEnd();
            }
         } else if(mh.name.equals("getConnectionInfo")) {
            iprot.readStructBegin();
            // Field 1, when it has type 11, is the string passed to getExplorerBySid. The
            // ConnectionInfo it returns goes under SuccessResult.SUCCESS_FIELD.
            String id = null;

            while(true) {
               FieldHeader field = iprot.readFieldBegin();
               byte fieldType = field.type;
               if(fieldType == 0) {
                  iprot.readStructEnd();
                  iprot.readMessageEnd();
                  ConnectionInfo info = this.handler.getExplorerBySid(id);
                  oprot.writeMessageBegin(new MessageHeader("getConnectionInfo", (byte)2, seqId));
                  oprot.writeStructBegin(new ResultHeader("getConnectionInfo_result"));
                  if(info != null) {
                     oprot.writeFieldBegin(SuccessResult.SUCCESS_FIELD);
                     info.write(oprot);
                     oprot.writeFieldEnd();
                  }

                  oprot.writeFieldStop();
                  oprot.writeStructEnd();
                  oprot.writeMessageEnd();
                  oprot.getTransport().flush();
                  return true;
               }

               short fieldId = field.id;
               if(fieldId == 1) {
                  if(fieldType == 11) {
                     id = iprot.readString();
                  } else {
                     ProtocolUtil.skip(iprot, fieldType, Integer.MAX_VALUE);
                  }
               } else {
                  ProtocolUtil.skip(iprot, fieldType, Integer.MAX_VALUE);
               }

               iprot.readFieldEnd();
            }
         } else if(mh.name.equals("getConnectionInfo2")) {
            // This branch has the same wire shape as getConnectionInfo but calls getExplorer, and
            // it writes its result under SuccessResponse.successField.
            iprot.readStructBegin();
            String id = null;

            while(true) {
               FieldHeader field = iprot.readFieldBegin();
               byte fieldType = field.type;
               if(fieldType == 0) {
                  iprot.readStructEnd();
                  iprot.readMessageEnd();
                  // Field 1 supplies id, as in getConnectionInfo; a missing or mistyped field
                  // passes null to getExplorer.
                  ConnectionInfo info = this.handler.getExplorer(id);
                  oprot.writeMessageBegin(new MessageHeader("getConnectionInfo2", (byte)2, seqId));
                  oprot.writeStructBegin(new ResultHeader("getConnectionInfo2_result"));
                  if(info != null) {
                     oprot.writeFieldBegin(SuccessResponse.successField);
                     info.write(oprot);
                     oprot.writeFieldEnd();
                  }

                  oprot.writeFieldStop();
                  oprot.writeStructEnd();
                  oprot.writeMessageEnd();
                  oprot.getTransport().flush();
                  return true;
               }

               short fieldId = field.id;
               if(fieldId == 1) {
                  if(fieldType == 11) {
                     id = iprot.readString();
                  } else {
                     ProtocolUtil.skip(iprot, fieldType, Integer.MAX_VALUE);
                  }
               } else {
                  ProtocolUtil.skip(iprot, fieldType, Integer.MAX_VALUE);
               }

               iprot.readFieldEnd();
            }
         } else if(mh.name.equals("clearDiscoveredCache")) {
            // Takes no arguments and calls clearExternalDevices.
            iprot.readStructBegin();

            while(true) {
               FieldHeader field = iprot.readFieldBegin();
               byte fieldType = field.type;
               if(fieldType == 0) {
                  iprot.readStructEnd();
                  iprot.readMessageEnd();
                  // Runs only after the empty argument struct and the message are fully read. The
                  // reply then carries no success field.
                  this.handler.clearExternalDevices();
                  oprot.writeMessageBegin(new MessageHeader("clearDiscoveredCache", (byte)2, seqId));
                  oprot.writeStructBegin(new ResultHeader("clearDiscoveredCache_result"));
                  oprot.writeFieldStop();
                  oprot.writeStructEnd();
                  oprot.writeMessageEnd();
                  oprot.getTransport().flush();
                  return true;
               }

               ProtocolUtil.skip(iprot, fieldType, Integer.MAX_VALUE);
               iprot.readFieldEnd();
            }
         } else if(mh.name.equals("getAvailableExplorers")) {
            // Takes no arguments. The handler's getExplorerIds supplies the strings written in the
            // reply.
            iprot.readStructBegin();

            while(true) {
               FieldHeader field = iprot.readFieldBegin();
               byte fieldType = field.type;
               if(fieldType == 0) {
                  iprot.readStructEnd();
                  iprot.readMessageEnd();
                  List<String> explorerIds = this.handler.getExplorerIds();
                  oprot.writeMessageBegin(new MessageHeader("getAvailableExplorers", (byte)2, seqId));
                  oprot.writeStructBegin(new ResultHeader("getAvailableExplorers_result"));
                  if(explorerIds != null) {
                     oprot.writeFieldBegin(SuccessListResult.successField);
                     // The header uses element type 11 because each element is written with
                     // writeString. An empty list writes count 0 and no elements, which differs
                     // from a null list, which writes no success field at all.
                     oprot.writeListBegin(new ContainerHeader((byte)11, explorerIds.size()));
                     Iterator it = explorerIds.iterator();

                     while(it.hasNext()) {
                        String s = (String)it.next();
                        oprot.writeString(s);
                     }

                     oprot.writeListEnd();
                     oprot.writeFieldEnd();
                  }

                  oprot.writeFieldStop();
                  oprot.writeStructEnd();
                  oprot.writeMessageEnd();
                  oprot.getTransport().flush();
                  return true;
               }

               ProtocolUtil.skip(iprot, fieldType, Integer.MAX_VALUE);
               iprot.readFieldEnd();
            }
         } else if(mh.name.equals("setDiscoverable")) {
            // DiscoveryOptions.readFields reads the argument struct. isDiscoverable, timeout and
            // explorerIds are then passed to startDiscoveryWith in that order.
            DiscoveryOptions options = new DiscoveryOptions();
            options.readFields(iprot);
            iprot.readMessageEnd();
            this.handler.startDiscoveryWith(options.isDiscoverable, options.timeout, options.explorerIds);
            oprot.writeMessageBegin(new MessageHeader("setDiscoverable", (byte)2, seqId));
            oprot.writeStructBegin(new ResultHeader("setDiscoverable_result"));
            oprot.writeFieldStop();
            oprot.writeStructEnd();
            oprot.writeMessageEnd();
            oprot.getTransport().flush();
         } else if(mh.name.equals("registerDataExporter")) {
            // Field 1 is a ServiceInfo struct and field 2 a list of strings. Both are passed to
            // associateDataExporter.
            iprot.readStructBegin();
            ServiceInfo service = null;
            ArrayList<String> explorerIds = null;

            while(true) {
               FieldHeader field = iprot.readFieldBegin();
               byte fieldType = field.type;
               if(fieldType == 0) {
                  iprot.readStructEnd();
                  iprot.readMessageEnd();
                  // Runs with whichever of service and explorerIds arrived. Either one may be
                  // null, and the reply is an empty result struct.
                  this.handler.associateDataExporter(service, explorerIds);
                  oprot.writeMessageBegin(new MessageHeader("registerDataExporter", (byte)2, seqId));
                  oprot.writeStructBegin(new ResultHeader("registerDataExporter_result"));
                  oprot.writeFieldStop();
                  oprot.writeStructEnd();
                  oprot.writeMessageEnd();
                  oprot.getTransport().flush();
                  return true;
               }

               short fieldId = field.id;
               switch(fieldId) {
               case 1:
                  if(fieldType == 12) {
                     service = new ServiceInfo();
                     service.read(iprot);
                  } else {
                     ProtocolUtil.skip(iprot, fieldType, Integer.MAX_VALUE);
                  }
                  break;
               case 2:
                  if(fieldType == 15) {
                     ContainerHeader list = iprot.readListBegin();
                     explorerIds = new ArrayList();

                     for(int i = 0; i < list.size; ++i) {
                        explorerIds.add(iprot.readString());
                     }

                     iprot.readListEnd();
                  } else {
                     ProtocolUtil.skip(iprot, fieldType, Integer.MAX_VALUE);
                  }
                  break;
               default:
                  ProtocolUtil.skip(iprot, fieldType, Integer.MAX_VALUE);
               }

               iprot.readFieldEnd();
            }
         } else if(mh.name.equals("deregisterDataExporter")) {
            // The ServiceInfo from field 1 is passed to removeDataExporter.
            iprot.readStructBegin();
            ServiceInfo service = null;

            while(true) {
               FieldHeader field = iprot.readFieldBegin();
               byte fieldType = field.type;
               if(fieldType == 0) {
                  iprot.readStructEnd();
                  iprot.readMessageEnd();
                  // No success field follows, because removeDataExporter's outcome is not written
                  // back.
                  this.handler.removeDataExporter(service);
                  oprot.writeMessageBegin(new MessageHeader("deregisterDataExporter", (byte)2, seqId));
                  oprot.writeStructBegin(new ResultHeader("deregisterDataExporter_result"));
                  oprot.writeFieldStop();
                  oprot.writeStructEnd();
                  oprot.writeMessageEnd();
                  oprot.getTransport().flush();
                  return true;
               }

               short fieldId = field.id;
               if(fieldId == 1) {
                  if(fieldType == 12) {
                     service = new ServiceInfo();
                     service.read(iprot);
                  } else {
                     ProtocolUtil.skip(iprot, fieldType, Integer.MAX_VALUE);
                  }
               } else {
                  ProtocolUtil.skip(iprot, fieldType, Integer.MAX_VALUE);
               }

               iprot.readFieldEnd();
            }
         } else if(mh.name.equals("whisperlinkConsumerInit")) {
            iprot.readStructBegin();
            // Field 1, read as a string when its type is 11, is passed to removeExplorer. The
            // reply holds only the stop marker.
            String id = null;

            while(true) {
               FieldHeader field = iprot.readFieldBegin();
               byte fieldType = field.type;
               if(fieldType == 0) {
                  iprot.readStructEnd();
                  iprot.readMessageEnd();
                  this.handler.removeExplorer(id);
                  oprot.writeMessageBegin(new MessageHeader("whisperlinkConsumerInit", (byte)2, seqId));
                  oprot.writeStructBegin(new ResultHeader("whisperlinkConsumerInit_result"));
                  oprot.writeFieldStop();
                  oprot.writeStructEnd();
                  oprot.writeMessageEnd();
                  oprot.getTransport().flush();
                  return true;
               }

               short fieldId = field.id;
               if(fieldId == 1) {
                  if(fieldType == 11) {
                     id = iprot.readString();
                  } else {
                     ProtocolUtil.skip(iprot, fieldType, Integer.MAX_VALUE);
                  }
               } else {
                  ProtocolUtil.skip(iprot, fieldType, Integer.MAX_VALUE);
               }

               iprot.readFieldEnd();
            }
         } else if(mh.name.equals("getAppId")) {
            iprot.readStructBegin();
            // The string from field 1 is passed to getAppId. A null id string in the result
            // writes no success field.
            String id = null;

            while(true) {
               FieldHeader field = iprot.readFieldBegin();
               byte fieldType = field.type;
               if(fieldType == 0) {
                  iprot.readStructEnd();
                  iprot.readMessageEnd();
                  // The returned string, when not null, is written under
                  // SuccessStringResult.successField.
                  String appId = this.handler.getAppId(id);
                  oprot.writeMessageBegin(new MessageHeader("getAppId", (byte)2, seqId));
                  oprot.writeStructBegin(new ResultHeader("getAppId_result"));
                  if(appId != null) {
                     oprot.writeFieldBegin(SuccessStringResult.successField);
                     oprot.writeString(appId);
                     oprot.writeFieldEnd();
                  }

                  oprot.writeFieldStop();
                  oprot.writeStructEnd();
                  oprot.writeMessageEnd();
                  oprot.getTransport().flush();
                  return true;
               }

               short fieldId = field.id;
               if(fieldId == 1) {
                  if(fieldType == 11) {
                     id = iprot.readString();
                  } else {
                     ProtocolUtil.skip(iprot, fieldType, Integer.MAX_VALUE);
                  }
               } else {
                  ProtocolUtil.skip(iprot, fieldType, Integer.MAX_VALUE);
               }

               iprot.readFieldEnd();
            }
         } else {
            // Skips the unread argument struct as type 12 so the request is fully consumed before
            // the error reply. Example: a call named ping gets an ApplicationError with code 1
            // whose message reads Invalid method name: 'ping'.
            ProtocolUtil.skip(iprot, (byte)12);
            iprot.readMessageEnd();
            ApplicationError error = new ApplicationError(1, "Invalid method name: '" + mh.name + "'");
            // Byte 3 marks an error reply: an ApplicationError is written in place of a result
            // struct. mh.seqid holds the same value as seqId.
            oprot.writeMessageBegin(new MessageHeader(mh.name, (byte)3, mh.seqid));
            error.write(oprot);
            oprot.writeMessageEnd();
            oprot.getTransport().flush();
         }

         // Reached only by the four branches that do not return from inside a field loop:
         // registerCallback, searchAll, setDiscoverable and unknown names.
         return true;
      } catch (ProtocolError e) {
         iprot.readMessageEnd();
         // Code 7 with the exception's message is sent back under the request's name and seqId,
         // using the same message type 3 as the unknown-name reply.
         ApplicationError appError = new ApplicationError(7, e.getMessage());
         oprot.writeMessageBegin(new MessageHeader(mh.name, (byte)3, seqId));
         appError.write(oprot);
         oprot.writeMessageEnd();
         oprot.getTransport().flush();
         // Returning false lets the caller tell a ProtocolError from a handled call or an
         // unknown-name error, both of which return true.
         return false;
      }
   }
}
