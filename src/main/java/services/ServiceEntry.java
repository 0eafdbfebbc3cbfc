package services;

import javax.jmdns.ServiceInfo;

/**
 * A service registered with the engine, seen through the names the browse task reads.
 */
public class ServiceEntry
{
	public final ServiceInfo info;
	
	public ServiceEntry(ServiceInfo aInfo)
	{
		info = aInfo;
	}
	
	public String getServiceName()
	{
		return info.getType();
	}
	
	public String getSubtypeName()
	{
		return info.getTypeWithSubtype();
	}
	
	public String getInstanceName()
	{
		return info.getQualifiedName();
	}
}
