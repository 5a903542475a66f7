/*
 * Sorts a list in place by one property, read through reflection from the public no-argument
 * getter named get plus the field name with its first letter upper-cased. Values are compared as
 * strings, so numbers sort lexically: 10 comes before 9.
 */
package com.bradafen.wallet.utils;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 类描述：列表排序
 */
public class ListSorter<T> {
    /**
     * 根据列表里对象的字段名称进行排序
     *
     * @param list       泛型列表
     * @param fieldName  对象字段名称
     * @param ascending  如果为true 则为正序排列，否则为倒序排列
     */
    public static <T> void sortByField(List<T> list, final String fieldName,
                                final boolean ascending) {
        // Lists of fewer than two items and a null or empty field name leave the list unchanged.
        if (list == null || list.size() < 2) {
            return;
        }
        if (fieldName == null || "".equals(fieldName)) {
            return;
        }

        Collections.sort(list, new Comparator<Object>() {
            @Override
            public int compare(Object a, Object b) {
                int result = 0;
                try {
                    String methodSuffix = fieldName.substring(0, 1).toUpperCase()
                            + fieldName.substring(1);

                    Method methodA = a.getClass().getMethod("get" + methodSuffix);
                    Method methodB = b.getClass().getMethod("get" + methodSuffix);

                    // String 类型
                    if (ascending) {
                        result = methodA.invoke(a).toString()
                                .compareTo(methodB.invoke(b).toString());
                    } else {
                        // Descending order swaps the operands rather than negating the result.
                        result = methodB.invoke(b).toString()
                                .compareTo(methodA.invoke(a).toString());
                    }
                } catch (Exception e) {
                    // Any failure, such as a missing getter or a null value, is printed and
                    // counted as equal.
                    System.out.println("List<" + a.getClass().getName()
                            + ">排序异常！");
                    e.printStackTrace();
                }
                return result;
            }
        });
    }
}
