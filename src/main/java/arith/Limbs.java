package arith;

import org.bouncycastle.math.raw.Nat;
import org.bouncycastle.math.raw.Nat224;

/** Unsigned 32-bit limb arithmetic (BouncyCastle's Nat and Nat224 under the names the field code calls). */
public final class Limbs {
    private Limbs() {
    }

    public static int add(int[] x, int[] y, int[] z) {
        return Nat224.add(x, y, z);
    }

    public static boolean greaterOrEqual(int[] x, int[] y) {
        return Nat224.gte(x, y);
    }

    public static int incrementAt(int len, int[] z, int pos) {
        return Nat.incAt(len, z, pos);
    }

    public static int decrementAt(int len, int[] z, int pos) {
        return Nat.decAt(len, z, pos);
    }

    public static int increment(int len, int[] x, int[] z) {
        return Nat.inc(len, x, z);
    }

    public static int shiftUpBit(int len, int[] x, int c, int[] z) {
        return Nat.shiftUpBit(len, x, c, z);
    }

    public static void multiply(int[] x, int[] y, int[] zz) {
        Nat224.mul(x, y, zz);
    }

    public static void square(int[] x, int[] zz) {
        Nat224.square(x, zz);
    }

    public static boolean isZero(int[] x) {
        return Nat224.isZero(x);
    }

    public static void setZero(int[] z) {
        Nat224.zero(z);
    }

    public static int subtract(int[] x, int[] y, int[] z) {
        return Nat224.sub(x, y, z);
    }
}
