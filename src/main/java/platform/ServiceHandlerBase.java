package platform;

/**
 * The hosted-service base under the name the device manager service uses.
 */
public abstract class ServiceHandlerBase extends core.BaseService {
}
