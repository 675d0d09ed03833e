/*
 * Builds three in-memory lists of BjyyBeanYewu11 tab data in one private method. The first holds
 * parent items, each carrying a child list whose first entry starts enabled. The second is a fixed
 * three-entry second-level list with three children each, and the third is a two-entry third-level
 * list. The lists are local to set1 and are neither stored nor returned.
 */
package com.talviria.appxhshouye.fg;

import com.example.libxhnet.newapi.ibean.BjyyBeanYewu11;
import com.example.libxhnet.newapi.ibean.FtkBean2;

import java.util.ArrayList;
import java.util.List;

public class Actnn {


    private void set1(){


        List<FtkBean2> ftkBean2s=new ArrayList<>();
        List<BjyyBeanYewu11> yewu2List=new ArrayList<>();
        List<BjyyBeanYewu11> itemLeftData=new ArrayList<>();
        for (int i=0;i<yewu2List.size();i++){
            List<BjyyBeanYewu11> child=new ArrayList<>();
            for (int j=0;j<ftkBean2s.size();j++){
                // Only j == 0 is created enabled, so each child list starts with its first entry
                // selected.
                if (j==0){
                    child.add(new BjyyBeanYewu11(ftkBean2s.get(j).getId(),ftkBean2s.get(j).getName(),true));
                }else {
                    child.add(new BjyyBeanYewu11(ftkBean2s.get(j).getId(),ftkBean2s.get(j).getName(),false));
                }
            }
            itemLeftData.add(new BjyyBeanYewu11(yewu2List.get(i).getId(),yewu2List.get(i).getName(),yewu2List.get(i).isEnable(),child));
        }


        List<BjyyBeanYewu11> nkpointList=new ArrayList<>();//================二级标题
        for (int i=0;i<3;i++){
            List<BjyyBeanYewu11> child=new ArrayList<>();
            for (int j=0;j<3;j++){
                // Child ids are "0" to "2" and names are the index followed by the text, for
                // example "1News Report".
                child.add(new BjyyBeanYewu11(j+"",j+"News Report",false));
            }
            if (i==0){
                nkpointList.add(new BjyyBeanYewu11(i+"","真题专项",false,child));
            }else if (i==1){
                nkpointList.add(new BjyyBeanYewu11(i+"","分题型练",false,child));
            }else {
                // Index 2 gets an empty name.
                nkpointList.add(new BjyyBeanYewu11(i+"","",false,child));
            }
        }

        List<BjyyBeanYewu11> courselist=new ArrayList<>();//===================三级级标题
        courselist.add(new BjyyBeanYewu11("1","课程",false));
        courselist.add(new BjyyBeanYewu11("2","书城",true));//三级标题选中状态

    }



}
