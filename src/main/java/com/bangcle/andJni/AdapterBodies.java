package com.bangcle.andJni;

/** Bodies 1747-1762. */
final class AdapterBodies {

    static Object run(int number, Object[] a) throws Exception {
        switch (number) {
            default:
                throw JniLib1621565725.noBody(number);
        }
    }
}
