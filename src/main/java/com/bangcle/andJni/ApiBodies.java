package com.bangcle.andJni;

/** Bodies 0-129. */
final class ApiBodies {

    static Object run(int number, Object[] a) throws Exception {
        switch (number) {
            default:
                throw JniLib1621565725.noBody(number);
        }
    }
}
