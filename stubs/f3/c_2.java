// Stands in for the asset-pack library's storage provider type.
package f3;

public interface c_2 extends n8.v_2 {
}
