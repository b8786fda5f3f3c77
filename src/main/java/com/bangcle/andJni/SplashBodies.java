package com.bangcle.andJni;

/** Bodies 313-359. */
final class SplashBodies {

    static Object run(int number, Object[] a) throws Exception {
        switch (number) {
            default:
                throw JniLib1621565725.noBody(number);
        }
    }
}
