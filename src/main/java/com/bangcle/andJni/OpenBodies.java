package com.bangcle.andJni;

/** Bodies 1569-1579,1642-1646. */
final class OpenBodies {

    static Object run(int number, Object[] a) throws Exception {
        switch (number) {
            default:
                throw JniLib1621565725.noBody(number);
        }
    }
}
