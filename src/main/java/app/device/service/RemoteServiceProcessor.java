/*
 * Serves one RPC request per process call. It reads the message header and picks a branch by
 * method name. The branch decodes the argument struct field by field into locals, calls the
 * matching RemoteServiceHandler method, then writes a reply under the same name and sequence id
 * and flushes oprot.transport. Each argument loop reads fields until the stop marker and keeps
 * only known ids that have the expected type. Struct results go out through their own write method
 * under a success field header, and the void calls answer with an empty result struct. An unknown
 * name and a ProtocolError both get an ApplicationError reply instead of a result.
 */
package app.device.service;

import ug.ResultHeader;
import tg.ApplicationError;
import tg.ProcessException;
import tg.RequestProcessor;
import ug.FieldHeader;
import ug.MessageHeader;
import ug.MessageProtocol;
import ug.ProtocolError;
import ug.ProtocolUtil;

/**
 * Reads incoming calls, dispatches them to a RemoteServiceHandler and writes the replies.
 */
public class RemoteServiceProcessor<I extends RemoteServiceHandler> implements RequestProcessor
{
	/**
	 * Every incoming call is dispatched to this handler. The field is public, so it can be
	 * replaced between calls.
	 */
	public RemoteServiceHandler	handler;

	public
	RemoteServiceProcessor( RemoteServiceHandler	p_handler )
	{
		// There is no null check here. The handler must be set before process is called, because
		// every branch calls it without checking.
		handler = p_handler;
	}

	/**
	 * Handles exactly one message per call: read the request, call the handler, write one reply
	 * with the same sequence id, flush. Returns true when the message was handled, including an
	 * unknown method name. Returns false after a ProtocolError once the error reply is sent. Any
	 * other exception propagates with no reply written here.
	 */
	@Override
	public boolean
	process(
		MessageProtocol		iprot,
		MessageProtocol		oprot )

		throws ProcessException
	{
    // msg is declared before the try so that the catch can still name the method in its error
    // reply.
    MessageHeader msg;
    msg = iprot.readMessageBegin();
    // Kept so every reply, error replies included, carries the caller's sequence id and can be
    // matched to its request.
    int seqid = msg.seqid;
    // successful stays false unless the try body runs to its end, so the ProtocolError path
    // returns false.
    boolean successful = false;
    // The try spans argument decoding, the handler call and writing the reply, so a ProtocolError
    // raised in any of these is answered by the catch.
    try
    {
      // This call takes no arguments, so every incoming field is skipped until the stop marker
      // (type 0).
      if (msg.name.equals("getFullDeviceInfo"))
      {
        iprot.readStructBegin();
        // Nothing is kept, so a caller that sends extra fields still gets the device info back.
        while (true)
        {
          FieldHeader field;
          field = iprot.readFieldBegin();
          // readFieldBegin returns type 0 at the end of the argument struct, and that is the only
          // way out of this loop.
          if (field.type == 0) {
            break;
          }
          // Skips the whole value, whatever its type, so the stream stays aligned for the next
          // field.
          ProtocolUtil.skip(iprot, field.type, java.lang.Integer.MAX_VALUE);
          iprot.readFieldEnd();
        }
        iprot.readStructEnd();
        iprot.readMessageEnd();
        // The request must be fully consumed, including readMessageEnd, before the handler runs
        // and the reply starts.
        Device result = handler.getFullDeviceInfo();
        // Message type 2 is used for normal replies. The error replies below use 3.
        oprot.writeMessageBegin(new MessageHeader("getFullDeviceInfo", (byte) 2, seqid));
        // The result struct is named after the method with _result appended, as in every branch
        // below.
        oprot.writeStructBegin(new ResultHeader( "getFullDeviceInfo_result"));
        // A null result writes no success field, so the reply struct holds only the stop marker.
        if (result != null)
        {
          // The success value is written as field id 0 holding a struct.
          oprot.writeFieldBegin( SuccessResponse.successField );
          result.write(oprot);
          oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
        oprot.writeMessageEnd();
        // A flush ends each branch, so the whole reply has left before process returns.
        oprot.transport.flush();
      }
      else if (msg.name.equals("registerUserListener"))
      {
        iprot.readStructBegin();
        // Arguments that are missing keep these defaults and reach the handler as null and false.
        DeviceCallback cb = null;
        boolean registerDevice = false;
        // Example: a field 2 sent as type 8 fails the type check below and is skipped, so
        // registerDevice stays false and the handler still runs.
        while (true)
        {
          FieldHeader field;
          field = iprot.readFieldBegin();
          if (field.type == 0) {
            break;
          }
          // Fields may arrive in any order. Unknown ids, and known ids with the wrong type, are
          // skipped rather than rejected. A repeated id overwrites the earlier value.
          switch (field.id)
          {
            case 1:
              // The callback is decoded only when the field is a struct (type 12).
              if (field.type == 12)
              {
                // A fresh DeviceCallback reads the nested struct itself, through to its own stop
                // marker.
                cb = new DeviceCallback();
                cb.read(iprot);
              }
              else
              {
                // A field 1 that is not a struct leaves cb as it was: null, unless an earlier
                // field 1 was a struct.
                ProtocolUtil.skip(iprot, field.type, java.lang.Integer.MAX_VALUE);
              }
              break;
            case 2:
              // Type 2 is a boolean.
              if (field.type == 2)
              {
                registerDevice = iprot.readBool();
              }
              else
              {
                ProtocolUtil.skip(iprot, field.type, java.lang.Integer.MAX_VALUE);
              }
              break;
            // Ids other than 1 and 2 are skipped whatever their type.
            default:
              ProtocolUtil.skip(iprot, field.type, java.lang.Integer.MAX_VALUE);
          }
          iprot.readFieldEnd();
        }
        iprot.readStructEnd();
        // A ProtocolError during decoding jumps to the catch before the handler is called, so a
        // malformed request never reaches registerUserListener.
        iprot.readMessageEnd();
        // The reply carries no fields; an empty struct tells the caller the call completed.
        handler.registerUserListener(cb, registerDevice);
        oprot.writeMessageBegin(new MessageHeader("registerUserListener", (byte) 2, seqid));
        oprot.writeStructBegin(new ResultHeader( "registerUserListener_result"));
        oprot.writeFieldStop();
        oprot.writeStructEnd();
        oprot.writeMessageEnd();
        oprot.transport.flush();
      }
      else if (msg.name.equals("deregisterUserListener"))
      {
        // Decoded like registerUserListener, but only field 1, the callback, is kept.
        iprot.readStructBegin();
        DeviceCallback cb = null;
        while (true)
        {
          FieldHeader field;
          field = iprot.readFieldBegin();
          if (field.type == 0) {
            break;
          }
          switch (field.id)
          {
            case 1:
              if (field.type == 12)
              {
                cb = new DeviceCallback();
                cb.read(iprot);
              }
              else
              {
                ProtocolUtil.skip(iprot, field.type, java.lang.Integer.MAX_VALUE);
              }
              break;
            default:
              ProtocolUtil.skip(iprot, field.type, java.lang.Integer.MAX_VALUE);
          }
          iprot.readFieldEnd();
        }
        iprot.readStructEnd();
        iprot.readMessageEnd();
        // cb is null if field 1 was absent or was not a struct.
        handler.deregisterUserListener(cb);
        // The reply has the same empty shape as registerUserListener's, under this method's name.
        oprot.writeMessageBegin(new MessageHeader("deregisterUserListener", (byte) 2, seqid));
        oprot.writeStructBegin(new ResultHeader( "deregisterUserListener_result"));
        oprot.writeFieldStop();
        oprot.writeStructEnd();
        oprot.writeMessageEnd();
        oprot.transport.flush();
      }
      else if (msg.name.equals("getCurrentUserInfo"))
      {
        iprot.readStructBegin();
        // detection reaches the handler as false when field 1 is missing or is not a boolean.
        boolean detection = false;
        while (true)
        {
          FieldHeader field;
          field = iprot.readFieldBegin();
          if (field.type == 0) {
            break;
          }
          switch (field.id)
          {
            case 1:
              if (field.type == 2)
              {
                detection = iprot.readBool();
              }
              else
              {
                ProtocolUtil.skip(iprot, field.type, java.lang.Integer.MAX_VALUE);
              }
              break;
            default:
              ProtocolUtil.skip(iprot, field.type, java.lang.Integer.MAX_VALUE);
          }
          iprot.readFieldEnd();
        }
        iprot.readStructEnd();
        iprot.readMessageEnd();
        UserInfo result = handler.getCurrentUserInfo(detection);
        oprot.writeMessageBegin(new MessageHeader("getCurrentUserInfo", (byte) 2, seqid));
        oprot.writeStructBegin(new ResultHeader( "getCurrentUserInfo_result"));
        if (result != null)
        {
          // Each result type is written under a header taken from its own holder class, and this
          // branch uses SuccessHolder.
          oprot.writeFieldBegin( SuccessHolder.successField );
          result.write(oprot);
          oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
        oprot.writeMessageEnd();
        oprot.transport.flush();
      }
      else if (msg.name.equals("getLocalService"))
      {
        iprot.readStructBegin();
        String id = null;
        while (true)
        {
          FieldHeader field;
          field = iprot.readFieldBegin();
          if (field.type == 0) {
            break;
          }
          switch (field.id)
          {
            case 1:
              // Type 11 is a string.
              if (field.type == 11)
              {
                id = iprot.readString();
              }
              else
              {
                ProtocolUtil.skip(iprot, field.type, java.lang.Integer.MAX_VALUE);
              }
              break;
            default:
              ProtocolUtil.skip(iprot, field.type, java.lang.Integer.MAX_VALUE);
          }
          iprot.readFieldEnd();
        }
        iprot.readStructEnd();
        iprot.readMessageEnd();
        // id is null when field 1 was absent or had another type.
        ServiceInfo result = handler.getLocalService(id);
        oprot.writeMessageBegin(new MessageHeader("getLocalService", (byte) 2, seqid));
        oprot.writeStructBegin(new ResultHeader( "getLocalService_result"));
        if (result != null)
        {
          oprot.writeFieldBegin( SuccessStatus.SUCCESS_FIELD );
          // ServiceInfo.write emits its own struct header, fields, stop marker and struct end
          // inside the success field.
          result.write(oprot);
          oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
        oprot.writeMessageEnd();
        oprot.transport.flush();
      }
      else if (msg.name.equals("getDeviceServices"))
      {
        iprot.readStructBegin();
        // getDeviceServices takes no arguments, so its loop discards every field, like
        // getFullDeviceInfo's loop.
        while (true)
        {
          FieldHeader field;
          field = iprot.readFieldBegin();
          if (field.type == 0) {
            break;
          }
          ProtocolUtil.skip(iprot, field.type, java.lang.Integer.MAX_VALUE);
          iprot.readFieldEnd();
        }
        iprot.readStructEnd();
        iprot.readMessageEnd();
        ExplorerRoute result = handler.getDeviceServices();
        oprot.writeMessageBegin(new MessageHeader("getDeviceServices", (byte) 2, seqid));
        oprot.writeStructBegin(new ResultHeader( "getDeviceServices_result"));
        if (result != null)
        {
          oprot.writeFieldBegin( SuccessWrapper.successField );
          result.write(oprot);
          oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
        oprot.writeMessageEnd();
        oprot.transport.flush();
      }
      else if (msg.name.equals("exchangeDeviceServices"))
      {
        iprot.readStructBegin();
        // Both arguments start as null. Field 1 is kept only as a struct and field 2 only as a
        // string.
        ExplorerRoute ed = null;
        String explorerId = null;
        while (true)
        {
          FieldHeader field;
          field = iprot.readFieldBegin();
          if (field.type == 0) {
            break;
          }
          switch (field.id)
          {
            case 1:
              if (field.type == 12)
              {
                // Each occurrence of field 1 builds a new ExplorerRoute, so a repeated field
                // replaces the earlier route instead of merging into it.
                ed = new ExplorerRoute();
                ed.read(iprot);
              }
              else
              {
                ProtocolUtil.skip(iprot, field.type, java.lang.Integer.MAX_VALUE);
              }
              break;
            case 2:
              // A field 2 of type 11 sets explorerId, and any other type leaves it unchanged.
              if (field.type == 11)
              {
                explorerId = iprot.readString();
              }
              else
              {
                ProtocolUtil.skip(iprot, field.type, java.lang.Integer.MAX_VALUE);
              }
              break;
            default:
              ProtocolUtil.skip(iprot, field.type, java.lang.Integer.MAX_VALUE);
          }
          iprot.readFieldEnd();
        }
        iprot.readStructEnd();
        iprot.readMessageEnd();
        // Either argument may be null if the caller omitted it.
        ExplorerRoute result = handler.exchangeDeviceServices(ed, explorerId);
        oprot.writeMessageBegin(new MessageHeader("exchangeDeviceServices", (byte) 2, seqid));
        oprot.writeStructBegin(new ResultHeader( "exchangeDeviceServices_result"));
        if (result != null)
        {
          // exchangeDeviceServices and getDeviceServicesBySid share the SuccessStructResult
          // header, while getDeviceServices uses SuccessWrapper, although all three return an
          // ExplorerRoute.
          oprot.writeFieldBegin( SuccessStructResult.successField );
          result.write(oprot);
          oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
        oprot.writeMessageEnd();
        oprot.transport.flush();
      }
      else if (msg.name.equals("getDeviceServicesBySid"))
      {
        iprot.readStructBegin();
        // Decoded exactly as in getLocalService: only field 1 of type 11 is kept.
        String id = null;
        while (true)
        {
          FieldHeader field;
          field = iprot.readFieldBegin();
          if (field.type == 0) {
            break;
          }
          switch (field.id)
          {
            case 1:
              if (field.type == 11)
              {
                id = iprot.readString();
              }
              else
              {
                ProtocolUtil.skip(iprot, field.type, java.lang.Integer.MAX_VALUE);
              }
              break;
            default:
              ProtocolUtil.skip(iprot, field.type, java.lang.Integer.MAX_VALUE);
          }
          iprot.readFieldEnd();
        }
        iprot.readStructEnd();
        iprot.readMessageEnd();
        ExplorerRoute result = handler.getDeviceServicesBySid(id);
        oprot.writeMessageBegin(new MessageHeader("getDeviceServicesBySid", (byte) 2, seqid));
        oprot.writeStructBegin(new ResultHeader( "getDeviceServicesBySid_result"));
        if (result != null)
        {
          oprot.writeFieldBegin( SuccessStructResult.successField );
          result.write(oprot);
          oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
        oprot.writeMessageEnd();
        oprot.transport.flush();
      }
      else if (msg.name.equals("remoteServicesFound"))
      {
        // ServiceExplorerResult reads the whole argument struct, including its begin and end, so
        // no field loop is needed here.
        ServiceExplorerResult ser = new ServiceExplorerResult();
        ser.read(iprot);
        iprot.readMessageEnd();
        handler.remoteServicesFound(ser.remoteDevice, ser.serviceDescriptions, ser.explorerId);
        oprot.writeMessageBegin(new MessageHeader("remoteServicesFound", (byte) 2, seqid));
        oprot.writeStructBegin(new ResultHeader( "remoteServicesFound_result"));
        // As in the other void calls, the reply is an empty result struct.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
        oprot.writeMessageEnd();
        oprot.transport.flush();
      }
      else if (msg.name.equals("remoteServicesLost"))
      {
        // Same pattern as remoteServicesFound, reading through ServiceExplorerResult.
        ServiceExplorerResult args = new ServiceExplorerResult();
        // A fresh ServiceExplorerResult is built for each call, so nothing from an earlier
        // remoteServicesFound carries over.
        args.read(iprot);
        iprot.readMessageEnd();
        handler.remoteServicesLost(args.remoteDevice, args.serviceDescriptions, args.explorerId);
        oprot.writeMessageBegin(new MessageHeader("remoteServicesLost", (byte) 2, seqid));
        oprot.writeStructBegin(new ResultHeader( "remoteServicesLost_result"));
        oprot.writeFieldStop();
        oprot.writeStructEnd();
        oprot.writeMessageEnd();
        oprot.transport.flush();
      }
      else if (msg.name.equals("getDataExporterFor"))
      {
        // The single string id is decoded as in getLocalService, but the handler's lookup returns
        // a DeviceCallback, which is written back as the result struct.
        iprot.readStructBegin();
        String id = null;
        while (true)
        {
          FieldHeader field;
          field = iprot.readFieldBegin();
          if (field.type == 0) {
            break;
          }
          switch (field.id)
          {
            case 1:
              if (field.type == 11)
              {
                id = iprot.readString();
              }
              else
              {
                ProtocolUtil.skip(iprot, field.type, java.lang.Integer.MAX_VALUE);
              }
              break;
            default:
              ProtocolUtil.skip(iprot, field.type, java.lang.Integer.MAX_VALUE);
          }
          iprot.readFieldEnd();
        }
        iprot.readStructEnd();
        iprot.readMessageEnd();
        DeviceCallback result = handler.getDataExporterFor(id);
        oprot.writeMessageBegin(new MessageHeader("getDataExporterFor", (byte) 2, seqid));
        oprot.writeStructBegin(new ResultHeader( "getDataExporterFor_result"));
        if (result != null)
        {
          oprot.writeFieldBegin( SuccessStructHolder.successField );
          result.write(oprot);
          oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
        oprot.writeMessageEnd();
        oprot.transport.flush();
      }
      else
      {
        // do not execute invalid remote method
        ProtocolUtil.skip( iprot, (byte) 12, Integer.MAX_VALUE );
        // The unknown method's arguments have just been skipped as one struct, keeping the stream
        // aligned for the next message. The handler is never called.
        iprot.readMessageEnd();
        // This branch is reached by any name not matched above, including names that differ only
        // in case, because String.equals is case-sensitive.
        ApplicationError x;
        // Application error code 1 answers an unknown method name. The reply echoes the name and
        // sequence id.
        x = new ApplicationError( 1, "Invalid method name: '" + msg.name + "'" );
        // msg.seqid holds the same value as seqid, so this error reply is matched to its request
        // like the others.
        oprot.writeMessageBegin( new MessageHeader( msg.name, (byte) 3, msg.seqid ));
        x.write( oprot );
        oprot.writeMessageEnd();
        oprot.transport.flush();
      }
      // Reached for every handled message, unknown method names included.
      successful = true;
    }
    catch( ProtocolError e )
    {
      // A ProtocolError is answered with application error code 7 carrying the error's message,
      // and the method then returns false.
      iprot.readMessageEnd();
      // The readMessageEnd above runs wherever the error arose, whether in decoding, in the
      // handler or while writing a reply.
      ApplicationError x;
      x = new ApplicationError( 7, e.getMessage() );
      // The reply uses msg.name and seqid, so it is tied to the failed request just like a normal
      // reply.
      oprot.writeMessageBegin( new MessageHeader( msg.name, (byte) 3, seqid ));
      x.write( oprot );
      oprot.writeMessageEnd();
      oprot.transport.flush();
    }
    return successful;

		}
}
