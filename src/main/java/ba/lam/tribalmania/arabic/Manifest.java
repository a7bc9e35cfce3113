/*
 * Declares the permission name used for C2D messages as a compile-time string constant.
 */
package ba.lam.tribalmania.arabic;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="ba.lam.tribalmania.arabic.permission.C2D_MESSAGE";
    }
}
