/*
 * Basic contract for a named, resettable entity with an identifier.
 */
package device.registry;

public interface Entity
{
    String getName();

    void reset();

    String getId();
}
