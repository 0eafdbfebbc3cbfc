package tg;

import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * commons-lang's HashCodeBuilder as the structs' hashCode uses it: d and b append, a is the hash so far.
 */
public class a_2 extends HashCodeBuilder {
    public int a = toHashCode();

    public a_2 d(boolean value) {
        append(value);
        a = toHashCode();
        return this;
    }

    public a_2 b(Object value) {
        append(value);
        a = toHashCode();
        return this;
    }
}
