/*
 * Entity that can also describe itself with a ServiceInfo value.
 */
package device.registry;

import app.device.service.ServiceInfo;

public interface DescribedEntity extends Entity
{
    ServiceInfo getDescription();
}
