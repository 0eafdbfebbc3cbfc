package gf;

import kotlin.reflect.KProperty;

/**
 * kotlin.properties.ObservableProperty under the renamed name and member names the offer SDK's
 * Java fragments use: c is afterChange, a is setValue.
 */
public abstract class ObservableProperty<V> extends kotlin.properties.ObservableProperty<V> {
    public ObservableProperty(V initialValue) {
        super(initialValue);
    }

    public abstract void c(KProperty<?> property, V oldValue, V newValue);

    @Override
    protected void afterChange(KProperty<?> property, V oldValue, V newValue) {
        c(property, oldValue, newValue);
    }

    public final void a(Object thisRef, KProperty<?> property, V value) {
        setValue(thisRef, property, value);
    }
}
