package com.bangcle.andJni;

/** Bodies 1539-1557. */
final class WebBodies {

    static Object run(int number, Object[] a) throws Exception {
        switch (number) {
            default:
                throw JniLib1621565725.noBody(number);
        }
    }
}
