/*
 * Performs modular arithmetic on numbers held as seven 32-bit int limbs, least significant first
 * as Nat224 uses, next to two unrelated factory methods. Each helper computes a raw result with
 * Nat or Nat224. It then calls subtractModulus once when a carry left the top limb, or when the
 * top limb is all ones and the value is at least FIELD_PRIME_LIMBS. Products are formed in 14
 * limbs and folded back to seven by reduceWide. asInterface turns an IBinder into an
 * IAppUpdateService, and create returns a new StateHolder.
 */
package androidx.camera.core;

import android.os.IBinder;
import android.os.IInterface;

import appupdate.AppUpdateServiceProxy;
import appupdate.AppUpdateServiceStub;
import appupdate.IAppUpdateService;
import appupdate.ServiceBinding;
import appupdate.ServiceInterfaceFactory;
import holders.StateHolder;
import lang.Checks;
import properties.PropertyBag;
import properties.PropertyKey;
import providers.InstanceFactory;

import org.bouncycastle.math.raw.Nat;
import org.bouncycastle.math.raw.Nat224;

public class d_2 implements InstanceFactory, ServiceInterfaceFactory, ServiceBinding {
    public static final int[] FIELD_PRIME_LIMBS = {1, 0, 0, -1, -1, -1, -1};
    public static final int[] NEG_PRIME_LIMBS = {-1, -1, -1, 1, 0, 0, -1, -3, -1, -1, 1};
    public static final d_2 INSTANCE = new d_2();
    public static final int[] TWO_PRIME_LIMBS = {1, 0, 0, -2, -1, -1, 0, 2, 0, 0, -2, -1, -1, -1};

    public static void addAndReduce(int[] x, int[] y, int[] z) {
        // At most one subtraction is applied, so x and y are expected to be reduced already. The
        // z[6] == -1 test is a cheap filter before the full gte comparison.
        if (Nat224.add(x, y, z) != 0 || z[6] == -1 && Nat224.gte(z, FIELD_PRIME_LIMBS)) {
            subtractModulus(z);
        }

    }

    public static void addSmallInt(int value, int[] z) {
        long carry;
        if (value != 0) {
            long small = (long) value & 4294967295L;
            // Masking with 4294967295L reads a limb as unsigned, so >> 32 afterwards yields the
            // signed borrow or carry. value is subtracted at limb 0 and added at limb 3. Example:
            // z[0] = 0 and value = 1 give limb0 = -1, so z[0] becomes all ones and a borrow of -1
            // moves through limbs 1 and 2 into limb 3.
            long limb0 = ((long) z[0] & 4294967295L) - small + 0L;
            z[0] = (int) limb0;
            long borrow = limb0 >> 32;
            if (borrow != 0L) {
                long limb1 = borrow + ((long) z[1] & 4294967295L);
                z[1] = (int) limb1;
                long limb2 = (limb1 >> 32) + ((long) z[2] & 4294967295L);
                z[2] = (int) limb2;
                borrow = limb2 >> 32;
            }

            long limb3 = (4294967295L & (long) z[3]) + small + borrow;
            z[3] = (int) limb3;
            carry = limb3 >> 32;
        } else {
            carry = 0L;
        }

        // Nat.incAt carries a limb-3 overflow into limbs 4 to 6. subtractModulus runs only if that
        // carry also leaves limb 6, or if the result is at least the prime.
        if (carry != 0L && Nat.incAt(7, z, 4) != 0 || z[6] == -1 && Nat224.gte(z, FIELD_PRIME_LIMBS)) {
            subtractModulus(z);
        }

    }

    /**
     * Returns the bag's stored value for key, or null when there is none. Both arguments are
     * checked for null first.
     */
    public static final Object getValueOrNull(PropertyBag bag, PropertyKey key) {
        Checks.checkNotNull(bag, "<this>");
        Checks.checkNotNull(key, "key");
        Object value = bag.values.get(key);
        if (value == null) {
            value = null;
        }

        return value;
    }

    public static void multiplyMod(int[] x, int[] y, int[] z) {
        int[] wide = new int[14];
        Nat224.mul(x, y, wide);
        reduceWide(wide, z);
    }

    public static void negate(int[] x, int[] z) {
        // Zero is handled separately so its negation stays 0 instead of becoming the prime, which
        // a plain subtraction from the prime would give.
        if (Nat224.isZero(x)) {
            Nat224.zero(z);
        } else {
            Nat224.sub(FIELD_PRIME_LIMBS, x, z);
        }

    }

    // Reduces a 14-limb value modulo the field prime into 7 limbs.
    public static void reduceWide(int[] wide, int[] z) {
        long high10 = (long) wide[10] & 4294967295L;
        long high11 = (long) wide[11] & 4294967295L;
        long high12 = (long) wide[12] & 4294967295L;
        long high13 = (long) wide[13] & 4294967295L;
        // Limbs 7 to 13 form the high half. They are combined into partial sums and folded into
        // limbs 0 to 6 by subtracting at some positions and adding at others. Each acc picks up
        // the signed borrow of the previous one through acc >> 32.
        long sum7 = ((long) wide[7] & 4294967295L) + high11 - 1L;
        long sum8 = ((long) wide[8] & 4294967295L) + high12;
        long sum9 = ((long) wide[9] & 4294967295L) + high13;
        long acc0 = ((long) wide[0] & 4294967295L) - sum7 + 0L;
        long low0 = acc0 & 4294967295L;
        long acc1 = ((long) wide[1] & 4294967295L) - sum8 + (acc0 >> 32);
        z[1] = (int) acc1;
        long acc2 = ((long) wide[2] & 4294967295L) - sum9 + (acc1 >> 32);
        z[2] = (int) acc2;
        long acc3 = ((long) wide[3] & 4294967295L) + sum7 - high10 + (acc2 >> 32);
        long acc4 = ((long) wide[4] & 4294967295L) + sum8 - high11 + (acc3 >> 32);
        z[4] = (int) acc4;
        long acc5 = ((long) wide[5] & 4294967295L) + sum9 - high12 + (acc4 >> 32);
        z[5] = (int) acc5;
        long acc6 = ((long) wide[6] & 4294967295L) + high10 - high13 + (acc5 >> 32);
        z[6] = (int) acc6;
        // The top carry, biased by one, is added at limb 3 and subtracted at limb 0. A resulting
        // borrow from limb 0 ripples through limbs 1 and 2 into limb 3.
        long overflow = (acc6 >> 32) + 1L;
        long limb3 = (acc3 & 4294967295L) + overflow;
        long limb0 = low0 - overflow;
        z[0] = (int) limb0;
        long borrow = limb0 >> 32;
        if (borrow != 0L) {
            long limb1 = borrow + (z[1] & 4294967295L);
            z[1] = (int) limb1;
            long limb2 = (limb1 >> 32) + (4294967295L & (long) z[2]);
            z[2] = (int) limb2;
            limb3 += limb2 >> 32;
        }

        z[3] = (int) limb3;
        // Returns early only when no carry leaves limb 3 or limb 6 and the value is below the
        // prime; otherwise one final subtractModulus runs.
        if (limb3 >> 32 == 0L || Nat.incAt(7, z, 4) == 0) {
            if (z[6] != -1 || !Nat224.gte(z, FIELD_PRIME_LIMBS)) {
                return;
            }
        }

        subtractModulus(z);
    }

    public static void scaleMod(int[] x, int[] z) {
        // Doubles x by a one-bit left shift. The bit shifted out of the top limb is the carry that
        // triggers reduction.
        long carry = Nat.shiftUpBit(7, x, 0, z);
        if (carry != 0L || z[6] == -1 && Nat224.gte(z, FIELD_PRIME_LIMBS)) {
            subtractModulus(z);
        }

    }

    public static void squareAndReduce(int[] x, int[] z) {
        // Nat.inc writes x plus one into z and returns the carry from the top limb.
        long carry = Nat.inc(7, x, z);
        if (carry != 0L || z[6] == -1 && Nat224.gte(z, FIELD_PRIME_LIMBS)) {
            subtractModulus(z);
        }

    }

    public static void squareMod(int[] x, int[] z) {
        int[] wide = new int[14];
        Nat224.square(x, wide);
        reduceWide(wide, z);
    }

    // On a borrow from the limb subtraction, adds the field prime back to z.
    public static void subtractAndReduce(int[] x, int[] y, int[] z) {
        if (Nat224.sub(x, y, z) != 0) {
            long limb0 = (z[0] & 4294967295L) + 1L;
            z[0] = (int) limb0;
            long carry = limb0 >> 32;
            if (carry != 0L) {
                long limb1 = carry + (z[1] & 4294967295L);
                z[1] = (int) limb1;
                long limb2 = (limb1 >> 32) + (z[2] & 4294967295L);
                z[2] = (int) limb2;
                carry = limb2 >> 32;
            }

            long limb3 = (4294967295L & z[3]) - 1L + carry;
            z[3] = (int) limb3;
            if (limb3 >> 32 != 0L) {
                Nat.decAt(7, z, 4);
            }
        }

    }

    // Subtracts the field prime from z in place.
    public static void subtractModulus(int[] z) {
        // Performs the same limb steps as addSmallInt with a value of 1, without its final range
        // check.
        long limb0 = (z[0] & 4294967295L) - 1L;
        z[0] = (int) limb0;
        long borrow = limb0 >> 32;
        if (borrow != 0L) {
            long limb1 = borrow + (z[1] & 4294967295L);
            z[1] = (int) limb1;
            long limb2 = (limb1 >> 32) + (z[2] & 4294967295L);
            z[2] = (int) limb2;
            borrow = limb2 >> 32;
        }

        long limb3 = (4294967295L & z[3]) + 1L + borrow;
        z[3] = (int) limb3;
        if (limb3 >> 32 != 0L) {
            Nat.incAt(7, z, 4);
        }

    }

    @Override
    public Object asInterface(IBinder binder) {
        int stubState = AppUpdateServiceStub.STATE;
        IAppUpdateService service;
        // A null binder gives null. A binder whose local interface already implements
        // IAppUpdateService is returned as is; any other binder is wrapped in
        // AppUpdateServiceProxy.
        if (binder == null) {
            service = null;
        } else {
            IInterface local = binder.queryLocalInterface("com.google.android.play.core.appupdate.protocol.IAppUpdateService");
            if (local instanceof IAppUpdateService) {
                service = (IAppUpdateService) local;
            } else {
                service = new AppUpdateServiceProxy(binder);
            }
        }

        return service;
    }

    @Override
    public Object create() {
        return new StateHolder();
    }
}
