/*
 * Holds a user id, a first name and a last name as optional strings, and moves them to and from a
 * protocol struct under ids 1 to 3. read fills whichever fields arrive and write emits only the
 * non-null ones. equals, hashCode and toString treat null as a distinct state instead of failing
 * on it.
 */
package app.device.service;

import java.io.Serializable;
import org.apache.commons.lang.builder.HashCodeBuilder;

public class UserInfo implements Serializable {
    public String userId;
    public String firstName;
    public String lastName;

    public static final ug.d USER_ID_FIELD = new ug.d("userId", (byte) 11, (short) 1);
    public static final ug.d FIRST_NAME_FIELD = new ug.d("firstName", (byte) 11, (short) 2);
    public static final ug.d LAST_NAME_FIELD = new ug.d("lastName", (byte) 11, (short) 3);

    /**
     * Fields are matched by id and must have type 11; a mismatch or an unknown id goes to ug.l_2.b
     * and the field stays as it was. Nothing is reset first, so fields missing from the input keep
     * their earlier values.
     */
    public void read (ug.i_2 prot) throws tg.g_2 {
        prot.t();

        // field type 0 marks the end of the struct; type 11 is a string
        while(true) {
            ug.d schemeField = prot.f();
            if (schemeField.a == 0) break;

            switch (schemeField.b) {
                case 1:
                    if (schemeField.a == 11) {
                        this.userId = prot.s();
                    } else { 
                        ug.l_2.b(prot, schemeField.a, Integer.MAX_VALUE);
                    }
                    break;
                case 2:
                    if (schemeField.a == 11) {
                        this.firstName = prot.s();
                    } else { 
                        ug.l_2.b(prot, schemeField.a, Integer.MAX_VALUE);
                    }
                    break;
                case 3:
                    if (schemeField.a == 11) {
                        this.lastName = prot.s();
                    } else { 
                        ug.l_2.b(prot, schemeField.a, Integer.MAX_VALUE);
                    }
                    break;
                default:
                    ug.l_2.b(prot, schemeField.a, Integer.MAX_VALUE);
            }

            // g() ends each field whether or not it was stored, and u() runs only after the stop
            // marker.
            prot.g();

        }

        prot.u();

    }

    /**
     * Leaves all three fields null until read fills them or they are assigned directly.
     */
    public UserInfo() {
    }

    /**
     * Writes in id order: userId, firstName, lastName. For example, if only userId "u1" is set,
     * one field with id 1 is written, followed by the closing y() and K() calls.
     */
    public void write(ug.i_2 prot) throws tg.g_2 {
        MessageWriter.begin("UserInfo", prot);

        if (this.userId != null) {
            prot.w(USER_ID_FIELD);
            prot.I(this.userId);
            prot.x();
        }

        if (this.firstName != null) {
            if (this.firstName != null) {
                prot.w(FIRST_NAME_FIELD);
                prot.I(this.firstName);
                prot.x();
            }
        }

        if (this.lastName != null) {
            if (this.lastName != null) {
                prot.w(LAST_NAME_FIELD);
                prot.I(this.lastName);
                prot.x();
            }
        }

        prot.y();
        prot.K();
    }


    @Override
    public boolean equals(Object other) {
        if (other == null) return false;

        if (!(other instanceof UserInfo)) {
            return false;
        }

        UserInfo that = (UserInfo) other;

        // If both values are null they match, and if exactly one is null the objects differ. If
        // both are set they are compared with String.equals, which is case-sensitive, so "A" and
        // "a" differ.
        boolean thatPresentUserId = true && (that.userId != null);
        boolean thisPresentUserId = true && (this.userId != null);
        if (thisPresentUserId || thatPresentUserId) {
            if (!thisPresentUserId || !thatPresentUserId) return false;
            if (!this.userId.equals(that.userId)) return false;
        }
        boolean thatPresentFirstName = true && (that.firstName != null);
        boolean thisPresentFirstName = true && (this.firstName != null);
        if (thisPresentFirstName || thatPresentFirstName) {
            if (!thisPresentFirstName || !thatPresentFirstName) return false;
            if (!this.firstName.equals(that.firstName)) return false;
        }
        boolean thatPresentLastName = true && (that.lastName != null);
        boolean thisPresentLastName = true && (this.lastName != null);
        if (thisPresentLastName || thatPresentLastName) {
            if (!thisPresentLastName || !thatPresentLastName) return false;
            if (!this.lastName.equals(that.lastName)) return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // A presence flag goes in before each value, so a null name and an empty name feed
        // different inputs. Equal objects always hash alike, because both methods rely on String
        // equality.
        HashCodeBuilder builder = new HashCodeBuilder();

        boolean presentUserId = true && (userId != null);
        builder.append(presentUserId);
        if (presentUserId) builder.append(userId);
        boolean presentFirstName = true && (firstName != null);
        builder.append(presentFirstName);
        if (presentFirstName) builder.append(firstName);
        boolean presentLastName = true && (lastName != null);
        builder.append(presentLastName);
        if (presentLastName) builder.append(lastName);

        return builder.toHashCode();
    }

    @Override
    public String toString() {
        // userId is always printed, with null shown as the text null, while firstName and lastName
        // appear only when set. For example, userId u1 with lastName x gives UserInfo(userId:u1,
        // lastName:x), and an object with every field null gives UserInfo(userId:null).
        StringBuffer output = new StringBuffer("UserInfo(");

        output.append("userId:");
        if (userId == null) {
            output.append("null");
        } else {
            output.append(userId);
        }

        if (this.firstName != null) {
            output.append(", ");
            output.append("firstName:");
            if (firstName == null) {
                output.append("null");
            } else {
                output.append(firstName);
            }
        }

        if (this.lastName != null) {
            output.append(", ");
            output.append("lastName:");
            if (lastName == null) {
                output.append("null");
            } else {
                output.append(lastName);
            }
        }

        return output.append(")").toString();
    }
}
