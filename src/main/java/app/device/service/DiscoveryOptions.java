/*
 * Carries discovery settings and fills itself from a MessageProtocol stream in readFields. The
 * three static headers give field ids 1 to 3 with type codes 2, 8 and 15, and these match the
 * cases readFields accepts. The __isset array records which scalar fields were set, while
 * explorerIds counts as absent when it is null.
 */
package app.device.service;

import java.util.ArrayList;
import java.util.List;
import tg.ProcessException;
import ug.ContainerHeader;
import ug.FieldHeader;
import ug.MessageProtocol;
import ug.ProtocolUtil;

public final class DiscoveryOptions implements java.io.Serializable
{
	public static final FieldHeader isDiscoverableField = new FieldHeader( "isDiscoverable", (byte) 2, (short) 1 );
	public static final FieldHeader timeoutField = new FieldHeader( "timeout", (byte) 8, (short) 2 );
	public static final FieldHeader explorerIdsField = new FieldHeader( "explorerIds", (byte) 15, (short) 3 );
	/**
	 * Slot 0 tracks isDiscoverable and slot 1 tracks timeout; a false slot means the field still
	 * holds its Java default.
	 */
	public boolean[] __isset = new boolean[2];
	public boolean isDiscoverable;
	public int timeout;
	public List<String> explorerIds;
	public DiscoveryOptions() 
	{
	}

	/**
	 * Marks both scalar flags as set; explorerIds is stored as passed, even when it is null.
	 */
	public DiscoveryOptions( final boolean isDiscoverable, final int timeout, final List<String> explorerIds )
	{
		this();
		this.isDiscoverable = isDiscoverable;
		__isset[ 0 ] = true;
		this.timeout = timeout;
		__isset[ 1 ] = true;
		this.explorerIds = explorerIds;
	}

	public void
	readFields(
		MessageProtocol	iprot )

		throws ProcessException
	{
    iprot.readStructBegin();
    // Reads one field on each pass until a header with type 0 ends the struct; fields missing from
    // the stream keep their earlier values.
    while (true)
    {
      FieldHeader _field;
      _field = iprot.readFieldBegin();
      if (_field.type == 0) {
        break;
      }
      switch (_field.id)
      {
        case 1:
          if (_field.type == 2)
          {
            this.isDiscoverable = iprot.readBool();
            __isset[ 0 ] = true;
          }
          else
          {
            // A known id that arrives with the wrong type is skipped, so field 1 sent with type 8
            // leaves both isDiscoverable and __isset[0] unchanged.
            ProtocolUtil.skip(iprot, _field.type, java.lang.Integer.MAX_VALUE);
          }
          break;
        case 2:
          if (_field.type == 8)
          {
            this.timeout = iprot.readI32();
            __isset[ 1 ] = true;
          }
          else
          {
            ProtocolUtil.skip(iprot, _field.type, java.lang.Integer.MAX_VALUE);
          }
          break;
        case 3:
          if (_field.type == 15)
          {
            ContainerHeader listHeader;
            listHeader = iprot.readListBegin();
            // Replaces any earlier list and presizes it to the header count; a count of 0 gives an
            // empty list, not null.
            this.explorerIds = new ArrayList<String>(listHeader.size);
            for (int i = 0; i < listHeader.size; ++i)
            {
              String elem;
              elem = iprot.readString();
              this.explorerIds.add(elem);
            }
            
            iprot.readListEnd();
          }
          else
          {
            ProtocolUtil.skip(iprot, _field.type, java.lang.Integer.MAX_VALUE);
          }
          break;
        // Unknown ids are skipped, so extra fields from a sender do not break the read.
        default:
          ProtocolUtil.skip(iprot, _field.type, java.lang.Integer.MAX_VALUE);
      }
      iprot.readFieldEnd();
    }
    
    iprot.readStructEnd();

		}
}
