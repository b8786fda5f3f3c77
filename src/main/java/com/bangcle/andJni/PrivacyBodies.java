package com.bangcle.andJni;

/** Bodies 271-312. */
final class PrivacyBodies {

    static Object run(int number, Object[] a) throws Exception {
        switch (number) {
            default:
                throw JniLib1621565725.noBody(number);
        }
    }
}
