package com.bangcle.andJni;

/**
 * The packer's dispatcher. Each packed method hands its receiver (none for a static method), its
 * arguments in order, boxed, and its body's number last; the body runs here in Java. Bodies are
 * grouped, by the SDK package they serve, in the package-private classes beside this one.
 */
public class JniLib1621565725 {

    public static void cV(Object[] args) {
        call(args);
    }

    public static Object cL(Object[] args) {
        return call(args);
    }

    public static boolean cZ(Object[] args) {
        return (Boolean) call(args);
    }

    public static int cI(Object[] args) {
        return (Integer) call(args);
    }

    public static long cJ(Object[] args) {
        return (Long) call(args);
    }

    private static Object call(Object[] args) {
        int number = (Integer) args[args.length - 1];
        try {
            switch (number / 10) {
                case 0: case 1: case 2: case 3: case 4: case 5: case 6: case 7: case 8: case 9: case 10: case 11: case 12:
                    return ApiBodies.run(number, args);
                case 13: case 14: case 15: case 16:
                    return ParserBodies.run(number, args);
                case 17: case 18: case 19: case 20: case 21:
                    return SdkBodies.run(number, args);
                case 27: case 28: case 29: case 30: case 31:
                    return number < 313 ? PrivacyBodies.run(number, args) : SplashBodies.run(number, args);
                case 32: case 33: case 34: case 35:
                    return SplashBodies.run(number, args);
                case 153: case 154: case 155:
                    return number < 1559 ? WebBodies.run(number, args) : ReportBodies.run(number, args);
                case 156: case 157: case 164:
                    return number < 1569 ? ReportBodies.run(number, args) : OpenBodies.run(number, args);
                case 174: case 175: case 176:
                    return AdapterBodies.run(number, args);
                default:
                    throw noBody(number);
            }
        } catch (Exception e) {
            // Like native code, a body may throw a checked exception that its method declares.
            throw JniLib1621565725.<RuntimeException>sneaky(e);
        }
    }

    static UnsupportedOperationException noBody(int number) {
        return new UnsupportedOperationException("no body for number " + number);
    }

    @SuppressWarnings("unchecked")
    private static <E extends Exception> E sneaky(Exception e) throws E {
        throw (E) e;
    }
}
