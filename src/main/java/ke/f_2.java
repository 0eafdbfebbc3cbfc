package ke;

import javax.jmdns.impl.DNSQuestion;

/**
 * Questions (jmdns's DNSQuestion).
 */
public final class f_2 {
    public static DNSQuestion v(String name, le.c_2 type, le.b_2 recordClass, boolean unique) {
        return DNSQuestion.newQuestion(name, type.type, recordClass.recordClass, unique);
    }
}
