/*
 * Runs the getter, setter and text-form bodies of two bean classes, with the bean always in a[0]
 * and each field reached through Reflect by its name. For BonusConfig, the body number picks an
 * index into one shared field list, so a getter and its setter stay five numbers apart.
 */
package com.bangcle.andJni;

/** Bodies 1569-1579,1642-1646: the open beans BonusConfig and SuperAdResult. */
final class OpenBodies {

    /**
     * Order matters: getters index this by number minus 1569 and setters by number minus 1574. So
     * 1571 reads roleName and 1576 sets it, and describe lists the fields in this same order.
     */
    private static final String[] BONUS_FIELDS = {"openId", "roleId", "roleName", "serverId", "serverName"};

    static Object run(int number, Object[] a) throws Exception {
        switch (number) {
            case 1569: case 1570: case 1571: case 1572: case 1573:
                return Reflect.get(a[0], BONUS_FIELDS[number - 1569]);
            case 1574: case 1575: case 1576: case 1577: case 1578:
                // a[1] is the new value; the setter bodies return null because their methods are
                // void.
                Reflect.set(a[0], BONUS_FIELDS[number - 1574], a[1]);
                return null;
            case 1579:
                return describe(a[0], BONUS_FIELDS);
            case 1642:
                return Reflect.get(a[0], "codeId");
            case 1643:
                return Reflect.get(a[0], "rewardAmount");
            case 1644:
                return Reflect.get(a[0], "rewardName");
            case 1645:
                return Reflect.get(a[0], "rewardVerify");
            case 1646:
                // The text lists rewardAmount third, while its getter number 1643 comes before
                // rewardName's 1644.
                return describe(a[0], new String[]{"codeId", "rewardName", "rewardAmount", "rewardVerify"});
            default:
                throw JniLib1621565725.noBody(number);
        }
    }

    /** "Name{field=value, ...}" over the given fields. */
    private static String describe(Object bean, String[] fields) throws ReflectiveOperationException {
        // Uses the runtime class's simple name, so a BonusConfig gives "BonusConfig{openId=...,
        // roleId=..., ...}".
        StringBuilder text = new StringBuilder(bean.getClass().getSimpleName()).append('{');
        for (int i = 0; i < fields.length; i++) {
            // The cast makes append take an Object, so each value prints through String.valueOf
            // and a null field shows as "null".
            text.append(i == 0 ? "" : ", ").append(fields[i]).append('=').append((Object) Reflect.get(bean, fields[i]));
        }
        return text.append('}').toString();
    }
}
