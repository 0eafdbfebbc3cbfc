// Stands in for the asset-pack library's file-writer provider.
package j5;

public final class n_2 implements n8.v_2 {
    @Override
    public Object zza() {
        return new app.extractor.OutputWriter();
    }
}
