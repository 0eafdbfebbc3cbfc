// Stands in for the asset-pack library's executor provider type.
package q4;

public interface a_2 extends n8.v_2 {
}
