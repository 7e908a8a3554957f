/*
 * Base for character predicates: subclasses implement matches, and the shared methods use it to
 * scan character sequences or the whole char range. forBitSet chooses a concrete matcher from a
 * set of chars by their count and spread, from a fixed empty matcher up to a hashed table. The
 * class also carries reflection and component-lookup helpers that do not call matches.
 */
package app.core;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.util.BitSet;
import java.util.Set;

import components.ComponentContainer;
import inject.InstanceProvider;

public abstract class CharMatcher implements ComponentContainer {
    /**
     * Throws UnsupportedOperationException naming the type when it is an interface or abstract
     * class. The interface test comes first because interfaces also carry the abstract modifier.
     */
    public static void checkInstantiable(Class<?> cls) {
        int modifiers = cls.getModifiers();
        if (Modifier.isInterface(modifiers)) {
            String name = cls.getName();
            throw new UnsupportedOperationException(name.length() != 0 ? "Interface can't be instantiated! Interface name: ".concat(name) : new String("Interface can't be instantiated! Interface name: "));
        } else if (Modifier.isAbstract(modifiers)) {
            String name2 = cls.getName();
            throw new UnsupportedOperationException(name2.length() != 0 ? "Abstract class can't be instantiated! Class name: ".concat(name2) : new String("Abstract class can't be instantiated! Class name: "));
        }
    }

    /**
     * i is treated as the number of set bits; 0, 1 and 2 get dedicated matchers whose chars are
     * read with nextSetBit.
     */
    public static CharMatcher forBitSet(int i, BitSet bitSet, String str) {
        NamedCharMatcher matcher;
        if (i == 0) {
            return EmptyMatcher.INSTANCE;
        }
        if (i == 1) {
            return new SingleCharMatcher((char) bitSet.nextSetBit(0));
        }
        if (i != 2) {
            int length = bitSet.length();
            // Dense or large sets use a plain bit set. With i = 3 and chars a, b and z, the length
            // is 123, within 3 * 64 = 192, so the hash table is reached only by sparse sets of at
            // most 1023 chars.
            if (i > 1023 || length <= i * 64) {
                matcher = new BitSetCharMatcher(bitSet, str);
            } else {
                int cardinality = bitSet.cardinality();
                boolean containsZero = bitSet.get(0);
                // Table size is a power of two at least twice the cardinality. For 3 chars,
                // highestOneBit(2) << 1 = 4, and the loop doubles that to 8 because 4 * 0.5 < 3.
                int highestOneBit = cardinality != 1 ? Integer.highestOneBit(cardinality - 1) << 1 : 2;
                while (((double) highestOneBit) * 0.5d < ((double) cardinality)) {
                    highestOneBit += highestOneBit;
                }
                // open-addressing table of the set bits
                char[] cArr = new char[highestOneBit];
                // Index mask; wrapping with it works because the size is a power of two.
                int i2 = highestOneBit - 1;
                long j = 0;
                int nextSetBit = bitSet.nextSetBit(0);
                while (nextSetBit != -1) {
                    // j is a 64-bit filter. Long shifts use only the low six bits, so char 65 sets
                    // bit 1.
                    j |= 1L << nextSetBit;
                    // Hashes the char into a slot, then probes linearly past occupied slots.
                    int rotateLeft = (Integer.rotateLeft(-862048943 * nextSetBit, 15) * 461845907) & i2;
                    // A zero slot counts as empty, so char 0 cannot be told apart in the table;
                    // containsZero records it instead.
                    while (cArr[rotateLeft] != 0) {
                        rotateLeft = (rotateLeft + 1) & i2;
                    }
                    cArr[rotateLeft] = (char) nextSetBit;
                    nextSetBit = bitSet.nextSetBit(nextSetBit + 1);
                }
                matcher = new HashedCharMatcher(cArr, j, containsZero, str);
            }
            return matcher;
        }
        char nextSetBit2 = (char) bitSet.nextSetBit(0);
        // The second char is found by searching past the first.
        return new TwoCharMatcher(nextSetBit2, (char) bitSet.nextSetBit(nextSetBit2 + 1));
    }

    public static String toUnicodeEscape(char c) {
        char[] cArr = new char[6];
        cArr[0] = '\\';
        cArr[1] = 'u';
        char c2 = c;
        for (int i = 0; i < 4; i++) {
            cArr[5 - i] = "0123456789ABCDEF".charAt(c2 & 15);
            c2 >>= 4;
        }
        return String.copyValueOf(cArr);
    }

    @Override
    public Object get(Class cls) {
        InstanceProvider provider = getProvider(cls);
        if (provider == null) {
            return null;
        }
        return provider.get();
    }

    @Override
    public Set setOf(Class cls) {
        return (Set) setOfProvider(cls).get();
    }

    /**
     * Sets a bit for every matching char among all 65536 values and leaves any bits already set.
     */
    public void collectMatchingChars(BitSet bitSet) {
        for (int i = 65535; i >= 0; i--) {
            if (matches((char) i)) {
                bitSet.set(i);
            }
        }
    }

    public abstract Object newInstance(Class cls) throws IllegalAccessException, InvocationTargetException;

    public abstract boolean matches(char c);

    public int firstMatchIndex(CharSequence charSequence) {
        return firstMatchIndexFrom(charSequence, 0);
    }

    /**
     * Checks.checkPositionIndex rejects i outside 0..length; i equal to length passes and returns
     * -1.
     */
    public int firstMatchIndexFrom(CharSequence charSequence, int i) {
        int length = charSequence.length();
        Checks.checkPositionIndex(i, length, "index");
        while (i < length) {
            if (matches(charSequence.charAt(i))) {
                return i;
            }
            i++;
        }
        return -1;
    }

    public boolean matchesAllOf(CharSequence charSequence) {
        // Scans from the end; an empty sequence returns true.
        for (int length = charSequence.length() - 1; length >= 0; length--) {
            if (!matches(charSequence.charAt(length))) {
                return false;
            }
        }
        return true;
    }

    /**
     * An empty sequence returns true.
     */
    public boolean matchesNoneOf(CharSequence charSequence) {
        return firstMatchIndex(charSequence) == -1;
    }
}
