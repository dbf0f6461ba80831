/*
 * Declares one integer attribute resource identifier constant for the recyclerview package.
 */
package androidx.recyclerview;

public final class R$attr {

    public static final int recyclerViewStyle = 2130969529;
}
