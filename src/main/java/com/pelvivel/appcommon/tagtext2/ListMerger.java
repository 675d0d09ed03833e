/*
 * Finds the first value of list2, in list2's order, that list1 does not contain, and returns -1
 * when there is none. The add variant also appends that value to list1, so repeated calls move
 * list1 forward through list2 one value per call, as main traces.
 */
package com.pelvivel.appcommon.tagtext2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ListMerger{

    //添加进去
    public static Integer addFirstMissingElement(List<Integer> list1, List<Integer> list2) {

        // A null or empty list2 returns -1 at once, without reading or changing list1.
        if (list2==null ||list2.isEmpty())return -1;

        Integer result=-1;
        Set<Integer> set1 = new HashSet<>(list1);
        for (Integer num : list2) {
            if (!set1.contains(num)) {//不在list1中
                list1.add(num);//往第一个合并结果中添加
                result=num;
                // Returning inside the loop adds at most one value per call. With
                // list1=[11,14,5,6] and list2=[11,14,20,23], the first call appends 20, the second
                // appends 23, and the third returns -1.
                return result;//找到需要添加的元素了，就出去了。
            }
        }
        return  result;
    }

    //只获取，不添加
    public static Integer getFirstMissingElement(List<Integer> list1, List<Integer> list2) {
        // Same search without changing list1. The set is rebuilt on every call, so lookups reflect
        // list1's current contents.
        Set<Integer> set1 = new HashSet<>(list1);
        for (Integer num : list2) {
            if (!set1.contains(num)) {//不在list1中
                return num;
            }
        }
        return -1;
    }

    /**
     测试
     一个list1，一个list2
     测试代码：
     入参：
     list1=[11,14,5,6]
     list2=[11,14,20,23]
     */

    public static void main(String[] args) {
        // 测试1：常规场景
        List<Integer> list1 = new ArrayList<>(Arrays.asList(11, 14, 5, 6));
        List<Integer> list2 = new ArrayList<>(Arrays.asList(11, 14, 20, 23));
        Integer result1 = addFirstMissingElement(list1, list2);
        System.out.println("第一次添加的元素：" + result1); // 预期：20
        System.out.println("list1现在：" + list1); // 预期：[11,14,5,6,20]

        // 继续添加第二个缺失元素
        Integer result2 = addFirstMissingElement(list1, list2);
        System.out.println("第二次添加的元素：" + result2); // 预期：23
        System.out.println("list1现在：" + list1); // 预期：[11,14,5,6,20,23]

        // 再次尝试添加（应无元素可添加）
        Integer result3 = addFirstMissingElement(list1, list2);
        System.out.println("第三次添加的元素：" + result3); // 预期：-1
        System.out.println("list1现在：" + list1); // 预期：不变（[11,14,5,6,20,23]）

        // 测试2：list1为空
        List<Integer> emptyList = new ArrayList<>();
        Integer result4 = addFirstMissingElement(emptyList, list2);
        System.out.println("空list添加的元素：" + result4); // 预期：11
        System.out.println("emptyList现在：" + emptyList); // 预期：[11]
    }


}
