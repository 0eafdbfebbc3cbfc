/*
 * Holds a ServiceInfo, a list of explorer ids and an accountOnly flag, and fills them from a
 * MessageProtocol stream in readFields. The headers give field ids 1 to 3 with type codes 12, 15
 * and 2. Only accountOnly has an __isset slot, so the other two values count as absent when they
 * are null.
 */
package app.device.service;

import java.util.ArrayList;
import java.util.List;
import tg.ProcessException;
import ug.ContainerHeader;
import ug.FieldHeader;
import ug.MessageProtocol;
import ug.ProtocolUtil;

public final class StartDiscoveryArgs implements java.io.Serializable
{
	public static final FieldHeader sdField = new FieldHeader( "sd", (byte) 12, (short) 1 );
	public static final FieldHeader explorerIdsField = new FieldHeader( "explorerIds", (byte) 15, (short) 2 );
	public static final FieldHeader accountOnlyField = new FieldHeader( "accountOnly", (byte) 2, (short) 3 );
	/**
	 * Has a single slot, for accountOnlyValue; sdValue and explorerIdList have no slot of their
	 * own.
	 */
	public boolean[] __isset = new boolean[1];
	public ServiceInfo sdValue;
	public List<String> explorerIdList;
	public boolean accountOnlyValue;
	public StartDiscoveryArgs() 
	{
	}

	/**
	 * Sets __isset[0] whatever accountOnly is, so a false passed here still counts as set.
	 */
	public StartDiscoveryArgs( final ServiceInfo sd, final List<String> explorerIds, final boolean accountOnly )
	{
		this();
		this.sdValue = sd;
		this.explorerIdList = explorerIds;
		this.accountOnlyValue = accountOnly;
		__isset[ 0 ] = true;
	}

	public void
	readFields(
		MessageProtocol	iprot )

		throws ProcessException
	{
    iprot.readStructBegin();
    // Loops until a field header has type 0; readFieldEnd follows each field, whether it was read
    // or skipped.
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
          if (_field.type == 12)
          {
            // A fresh ServiceInfo reads its own nested fields, replacing any earlier value.
            this.sdValue = new ServiceInfo();
            sdValue.read(iprot);
          }
          else
          {
            ProtocolUtil.skip(iprot, _field.type, java.lang.Integer.MAX_VALUE);
          }
          break;
        case 2:
          if (_field.type == 15)
          {
            ContainerHeader listHeader;
            listHeader = iprot.readListBegin();
            // Presized from the header count, with each element read through readString.
            this.explorerIdList = new ArrayList<String>(listHeader.size);
            for (int i = 0; i < listHeader.size; ++i)
            {
              String elem;
              elem = iprot.readString();
              this.explorerIdList.add(elem);
            }
            
            iprot.readListEnd();
          }
          else
          {
            ProtocolUtil.skip(iprot, _field.type, java.lang.Integer.MAX_VALUE);
          }
          break;
        case 3:
          if (_field.type == 2)
          {
            this.accountOnlyValue = iprot.readBool();
            __isset[ 0 ] = true;
          }
          else
          {
            ProtocolUtil.skip(iprot, _field.type, java.lang.Integer.MAX_VALUE);
          }
          break;
        // Unknown ids, like known ids that arrive with the wrong type, are skipped without
        // changing any value.
        default:
          ProtocolUtil.skip(iprot, _field.type, java.lang.Integer.MAX_VALUE);
      }
      iprot.readFieldEnd();
    }
    
    iprot.readStructEnd();

		}
}
