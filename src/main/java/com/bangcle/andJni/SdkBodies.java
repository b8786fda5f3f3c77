package com.bangcle.andJni;

/** Bodies 170-210. */
final class SdkBodies {

    static Object run(int number, Object[] a) throws Exception {
        switch (number) {
            default:
                throw JniLib1621565725.noBody(number);
        }
    }
}
