package com.bangcle.andJni;

/** Bodies 130-169. */
final class ParserBodies {

    static Object run(int number, Object[] a) throws Exception {
        switch (number) {
            default:
                throw JniLib1621565725.noBody(number);
        }
    }
}
