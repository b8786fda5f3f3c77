package com.bangcle.andJni;

/** Bodies 1559-1568. */
final class ReportBodies {

    static Object run(int number, Object[] a) throws Exception {
        switch (number) {
            default:
                throw JniLib1621565725.noBody(number);
        }
    }
}
